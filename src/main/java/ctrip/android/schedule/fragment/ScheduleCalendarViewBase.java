/*
 * Shows a slide-up calendar of week rows and lets the user pick either one date or a
 * check-in/check-out pair. onCreate reads the arguments, or merges saved state over them, and may
 * move the check-in to a trip date taken from TripHelper. onCreateView asks ScheduleDateUtil for
 * the months, cuts them into 7-cell rows and records where each month's first row sits in
 * monthIndexMap, then scrolls to the selected month. Tapping a day changes
 * selectedInDate/selectedOutDate, refreshes the prompt and redraws the rows through the adapter,
 * which calls getWeekView. The confirm button reports the choice to OnCalendarSelectListener,
 * dismissal plays a mask fade and a slide-out, and the scroll listener snaps the list to a month
 * start when a touch scroll ends.
 */
package ctrip.android.schedule.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.MyAdapter;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleDateUtil.DateCell;
import ctrip.android.schedule.util.TripHelper;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.FoundationContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Works as an overlay: the root view swallows all touches, and only the calendar panel inside it
 * reacts to clicks.
 */
public class ScheduleCalendarViewBase extends CtripServiceFragment {

    public static final String TAG = "ScheduleCalendarViewBase";

    /**
     * Keys for the arguments Bundle, read in readArguments; NEED_DOUBLE_DATE, CHECK_IN_DATE and
     * CHECK_OUT_DATE are also written by saveState.
     */
    public static final String ARRIVE_CITY = "ARRIVE_CITY";
    public static final String NEED_CALCU_TRIP = "NEED_CALCU_TRIP";
    public static final String NEED_SHOW_BULE_POINT = "NEED_SHOW_BULE_POINT";
    public static final String NEED_DOUBLE_DATE = "NEED_DOUBLE_DATE";
    public static final String CHECK_IN_DATE = "CHECK_IN_DATE";
    public static final String CHECK_OUT_DATE = "CHECK_OUT_DATE";
    public static final String IS_LOAD_CALENDAR = "IS_LOAD_CALENDAR";
    /**
     * In double mode with a check-in, a positive value replaces CHECK_OUT_DATE with the check-in
     * plus that many days.
     */
    public static final String NUMBER_OF_DAYS = "NUMBER_OF_DAYS";
    /**
     * Action-log codes sent through CtripActionLogUtil when confirm or cancel is tapped, but only
     * when they are not empty.
     */
    public static final String ACTION_LOG_CONFIRM = "ACTION_LOG_CONFIRM";
    public static final String ACTION_LOG_CANCEL  = "ACTION_LOG_CANCEL";

    /**
     * readArguments replaces these with bundle.getString, which can return null; the click
     * handlers check them with TextUtils.isEmpty, which handles both null and "".
     */
    private String confirmLogCode = "";
    private String cancelLogCode  = "";

    protected String arriveCityName;

    private View rootView;
    private View calendarLayout;
    private ListView calendarList;
    private CalendarRowAdapter adapter;
    protected LayoutInflater inflater;
    /**
     * Reassigned on every getWeekView call, so it only ever refers to the holder of the row being
     * bound at that moment.
     */
    WeekRowHolder rowHolder;
    /**
     * The start of today in local time; day cells before it are disabled, and resetToPosition uses
     * its month.
     */
    protected Calendar startDate;

    private TextView yearText;
    private TextView monthText;

    private TextView promptView;

    protected Calendar selectedInDate;     //入住时间
    protected Calendar selectedOutDate;    //离店时间
    /**
     * All three listeners are optional; each call site checks for null first.
     */
    protected CancelListener mCancelListener;
    protected AfterSelectedListener mAfterSelectedListener;
    protected OnCalendarSelectListener onCalendarSelectListener;
    protected PromptMsg promptMsg;

    /**
     * Asks promptMsg for the prompt text and returns "" when there is no PromptMsg or it returns
     * null, so setText never receives null.
     */
    protected String getPrompt(Calendar indateCalendar,Calendar outdateCalendar){
        String prompt =null;
        if (promptMsg!=null){
            prompt = promptMsg.getPrompt(indateCalendar,outdateCalendar);
        }
        return prompt==null?"":prompt;
    }
    /**
     * Works the same way as getPrompt, but for the toast shown when confirm is pressed before the
     * selection is complete.
     */
    protected  String getToast(Calendar indateCalendar,Calendar outdateCalendar){
        String toast=null;
        if (promptMsg!=null){
            toast = promptMsg.getToast(indateCalendar,outdateCalendar);
        }
        return toast==null?"":toast;
    }
    public void setAfterSelectedListener(AfterSelectedListener mListener){
        mAfterSelectedListener = mListener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener onCalendarSelectListener) {
        this.onCalendarSelectListener = onCalendarSelectListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    /**
     * initViews reads the prompt once, so a PromptMsg set after onCreateView only shows up after
     * the next day tap.
     */
    public void setPromptMSg(PromptMsg promptMSg) {
        this.promptMsg = promptMSg;
    }

    /**
     * The field starts false, but readArguments sets it to true when arguments are present and the
     * key is missing. getWeekView clears it after it first shows the trip hint for the check-in,
     * so the hint appears once.
     */
    protected boolean isCalcuTrip = false;
    /**
     * Controls whether trips are loaded in onCreate and whether days with trips show the travel
     * marker in place of the special label.
     */
    protected boolean isShowBluePoint = true;
    protected boolean isDoubleSelect = false;
    protected boolean isLoadCalendar = false; //是否增加相关的日历操作
    protected TripHelper tripHelper;
    /**
     * The number of months requested from ScheduleDateUtil.getMonthDates, which sets how long the
     * list is.
     */
    protected int numberOfMonth = 12;
    protected int maxDays = 28;
    /**
     * When true, pressing down on the root outside the clickable calendar panel cancels and
     * dismisses the calendar.
     */
    protected boolean canTouchCancel = true;
    /**
     * When false, a valid confirm reports the selection but leaves the calendar on screen.
     */
    protected boolean isPressOkAutoCancel = true;

    /**
     * The adapter's items: one list of exactly 7 DateCells per week row, with all months laid end
     * to end.
     */
    private final ArrayList<ArrayList<DateCell>> monthRows = new ArrayList<ArrayList<DateCell>>();
    /**
     * Maps a monthKey string to the row index where that month begins; if a key appears twice, the
     * first registration is kept.
     */
    private final LinkedHashMap<String, MonthEntry> monthIndexMap = new LinkedHashMap<String, MonthEntry>();
    /**
     * The month the list last snapped to and its row index; the scroll listener measures how far
     * the user dragged from this row.
     */
    private MonthEntry currentMonth = null;
    private int currentIndex = 0;
    /**
     * Set on a touch scroll and cleared when the list goes idle, so an idle state that no touch
     * scroll came before, such as the end of the snap's own smooth scroll, does not snap again.
     */
    protected boolean isFromTouchScroll = true;
    /**
     * Blocks dismissSelfAnim from starting again while an exit animation is pending.
     */
    private boolean isAnimating=false;
    /**
     * monthStart is the first day of the month, and index is the row in monthRows where that
     * month's rows begin.
     */
    private class MonthEntry {

        Calendar monthStart;
        int index = -1;

        @Override
        public String toString() {
            return "currentIndex:"+index;
        }
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // After a touch scroll ends, the list snaps by month. With currentIndex 10, a first
            // visible row of 12 or more goes to the next month, 8 or less goes to the previous
            // month, and 9 to 11 returns to the current month's start.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (isFromTouchScroll) {
                        isFromTouchScroll = false;
                        int firstPos = calendarList.getFirstVisiblePosition();
                        int currentIndex = ScheduleCalendarViewBase.this.currentIndex;

                        if (currentMonth != null && currentMonth.monthStart != null) {
                            if (firstPos - currentIndex >= 2) {
                                Calendar cal = (Calendar) currentMonth.monthStart.clone();
                                // Calendar.set is lenient by default, so adding 1 to the last
                                // month rolls into the first month of the next year. If the target
                                // month is not in monthIndexMap, scrollToDate does nothing and the
                                // list stays where it stopped.
                                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
                                scrollToDate(cal, true);
                            } else if (currentIndex - firstPos >= 2) {
                                Calendar cal = (Calendar) currentMonth.monthStart.clone();
                                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
                                scrollToDate(cal, true);
                            } else {
                                scrollToDate(currentMonth.monthStart, true);
                            }

                        } else {
                            // With no current month known, the list jumps back to the top row, and
                            // the header shows today's month if it is listed.
                            resetToPosition(0, true);
                        }
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    isFromTouchScroll = true;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    };

    /**
     * Creates the fragment with the given arguments, which onCreate reads through readArguments.
     */
    public static ScheduleCalendarViewBase newInstance(Bundle arguments) {
        ScheduleCalendarViewBase fragment = new ScheduleCalendarViewBase();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tripHelper = new TripHelper();
        super.onCreate(savedInstanceState);
        // The time is cleared to midnight so that comparisons with day cells, and the isDateBefore
        // check below, work on the start of today.
        startDate = ScheduleDateUtil.getLocalCalendar();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // Only NEED_DOUBLE_DATE, CHECK_IN_DATE and CHECK_OUT_DATE are saved. On restore they are
        // layered over the arguments, so the other flags keep their values from the arguments.
        if (savedInstanceState != null) {
            Bundle merged = new Bundle();
            if (getArguments() != null) {
                merged.putAll(getArguments());
            }
            // Dropped so that readArguments keeps the restored CHECK_OUT_DATE and does not
            // recompute it from the argument's day count.
            merged.remove(NUMBER_OF_DAYS);
            merged.putAll(savedInstanceState);
            readArguments(merged);
        } else {
            readArguments(getArguments());
        }
        // When the arrival city has a trip date, that date replaces any CHECK_IN_DATE from the
        // arguments (not the dates restored from saved state), and a check-out moves with it. A
        // date before today is raised to today.
        if(isShowBluePoint){
            tripHelper.loadTrips();
            Calendar calendar = null;
            String resultDateTimeStr = null;

            // Runs only on first creation. The check-in becomes the arrival city's trip date from
            // tripHelper.cityDateMap, and that date is raised to today if it is earlier.
            if (savedInstanceState == null && !TextUtils.isEmpty(arriveCityName) && tripHelper.cityDateMap.containsKey(arriveCityName)){
                resultDateTimeStr = tripHelper.cityDateMap.get(arriveCityName);
                calendar = ScheduleDateUtil.getCalendarByDateTimeStr(resultDateTimeStr);
                //选择的时间在当前时间之前
                if(ScheduleDateUtil.isDateBefore(calendar,startDate)){
                    calendar = (Calendar) startDate.clone();
                }
                // The check-out moves with the check-in and keeps its day count.
                if (selectedOutDate != null) {
                    // The duration is measured against the old selectedInDate before the next line
                    // replaces it. For example, a check-in on the 3rd, a check-out on the 5th and
                    // a trip date on the 10th give a check-out on the 12th.
                    selectedOutDate = ScheduleDateUtil.calculateCalendar(calendar, Calendar.DAY_OF_MONTH,
                            ScheduleDateUtil.getCalenderDayDuration(selectedInDate, selectedOutDate));
                }
                selectedInDate = calendar;
            }
        }

    }


    /**
     * Each call resets every flag, using these defaults for missing keys: trip calculation true,
     * blue points true, double select false, load calendar false. The dates are changed only when
     * present, and the check-out is read only in double mode with a check-in. Both dates are
     * cloned, so later changes here do not touch the caller's Calendar objects.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            arriveCityName = bundle.getString(ARRIVE_CITY);
            isCalcuTrip = bundle.getBoolean(NEED_CALCU_TRIP, true);
            isShowBluePoint = bundle.getBoolean(NEED_SHOW_BULE_POINT, true);
            isDoubleSelect = bundle.getBoolean(NEED_DOUBLE_DATE,false);
            isLoadCalendar =bundle.getBoolean(IS_LOAD_CALENDAR, false);

            Serializable serInBundle = bundle.getSerializable(CHECK_IN_DATE);

            confirmLogCode = bundle.getString(ACTION_LOG_CONFIRM);
            cancelLogCode  = bundle.getString(ACTION_LOG_CANCEL);
            if(serInBundle instanceof Calendar) {
                this.selectedInDate = (Calendar) ((Calendar) serInBundle).clone();
            }
            if (isDoubleSelect && selectedInDate!=null) {
                Serializable serOutBundle = bundle.getSerializable(CHECK_OUT_DATE);
                if(serOutBundle instanceof Calendar){
                    this.selectedOutDate = (Calendar) ((Calendar) serOutBundle).clone();
                }
                int numberOfDays = bundle.getInt(NUMBER_OF_DAYS, -1);
                //如果设置了入住的天数。更需要根据入住时间和天数算出离店时间
                if(numberOfDays>0){
                    // Example: a check-in on the 5th with NUMBER_OF_DAYS 3 gives a check-out on
                    // the 8th, whatever CHECK_OUT_DATE held.
                    selectedOutDate = ScheduleDateUtil.calculateCalendar(selectedInDate, Calendar.DAY_OF_MONTH, numberOfDays);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    /**
     * Saves the selection mode and both dates as Serializable; onCreate layers these values over
     * the arguments when the fragment is restored.
     */
    private void saveState(Bundle out) {
        if (out != null) {
            out.putBoolean(NEED_DOUBLE_DATE, isDoubleSelect);
            out.putSerializable(CHECK_IN_DATE, selectedInDate);
            out.putSerializable(CHECK_OUT_DATE, selectedOutDate);
        }
    }


    /**
     * 显示Fragment
     * @param fragmentManager
     * @param fragment
     * @param tag
     * @param containerId
     */
    public static void showFragmentAnim(FragmentManager fragmentManager, Fragment fragment,
                                       String tag, int containerId) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerId, fragment, tag);
            transaction.commit();
        }
    }
    /**
     * True from the start of dismissSelfAnim until its slide-out animation ends.
     */
    public boolean isAnim(){
        return isAnimating;
    }
    public void dismissSelfAnim(){
        dismissSelfAnim(null);
    }

    /**
     * Fades the mask out and hides it, then starts the calendar slide-out 100 ms later. When the
     * slide-out ends, it calls dismissSelf, clears isAnimating and passes only onAnimationEnd on
     * to the caller's listener.
     */
    public void dismissSelfAnim(final Animation.AnimationListener loadAnimation){
        if(isAnimating){
            return;
        }
        isAnimating = true;

        // Stops any enter animation still running, so the exit animation starts from a known
        // state.
        calendarLayout.clearAnimation();
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final View maskView = rootView.findViewById(R.id.schedule_calendar_mask_view);
            Animation alphAnim = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.cts_schedule_alpha_hide);
            alphAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    maskView.setVisibility(View.GONE);
                }
            });
            maskView.setAnimation(alphAnim);
            alphAnim.start();

            final Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.cts_travel_schedule_calendar_down_out);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissSelf();
                    isAnimating=false;
                    if (loadAnimation!=null){
                        loadAnimation.onAnimationEnd(animation);
                    }
                }
            });
            // The short delay lets the mask fade begin before the panel moves.
            calendarLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    calendarLayout.startAnimation(animation);
                }
            }, 100);
        }
    }

    public void setCanTouchCancel(boolean canTouchCancel) {
        this.canTouchCancel = canTouchCancel;
    }

    public void setPressOkAutoCancel(boolean pressOkAutoCancel){
        this.isPressOkAutoCancel = pressOkAutoCancel;
    }

    /**
     * Stores the inflater, which drawWeek and getWeekView need later, builds the views and starts
     * the enter animation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.cts_travel_schedule_calendar_layout, container, false);
        initViews(rootView);
        // calendarLayout is clickable, so touches inside the panel never reach this listener.
        // Returning true consumes every touch, so views underneath the overlay get none.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canTouchCancel && event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mCancelListener != null) {
                        mCancelListener.onCancel();
                    }
                    dismissSelfAnim();
                }
                return true;
            }
        });
        showEnterAnimation();
        return rootView;
    }

    /**
     * The panel slides in at once; after 200 ms the mask becomes visible and fades in.
     */
    private void showEnterAnimation() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final Animation alphAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.cts_schedule_alpha_show);
            Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.cts_travel_schedule_calendar_down_in);
            calendarLayout.setAnimation(animation);
            animation.start();
            final View maskView = rootView.findViewById(R.id.schedule_calendar_mask_view);
            maskView.setAnimation(alphAnim);
            maskView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    maskView.setVisibility(View.VISIBLE);
                    alphAnim.start();
                }
            }, 200);
        }
    }

    /**
     * Connects the buttons, fills the row list and scrolls to the check-in month, or to the first
     * month when there is no check-in.
     */
    private void initViews(View root) {
        calendarLayout = root.findViewById(R.id.schedule_calendar_layout);
        calendarLayout.setClickable(true);
        View cancelBtn = root.findViewById(R.id.schedule_calendar_cancel);
        promptView = (TextView) root.findViewById(R.id.schedule_calendar_prompt);
        String prompt = getPrompt(selectedInDate,selectedOutDate);
        promptView.setText(prompt);
        View okBtn = root.findViewById(R.id.schedule_calendar_confirm);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(!TextUtils.isEmpty(cancelLogCode)){
                    CtripActionLogUtil.logCode(cancelLogCode);
                }
                dismissSelfAnim();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(!TextUtils.isEmpty(confirmLogCode)){
                    CtripActionLogUtil.logCode(confirmLogCode);
                }
                // Stays true when no OnCalendarSelectListener is set, so confirm then just
                // dismisses without reporting anything.
                boolean canDimiss = true;
                FragmentActivity activity = getActivity();
                if (onCalendarSelectListener != null) {
                    // Double mode needs both dates: it reports the check-in and the day count from
                    // getCalenderDayDuration. Otherwise it shows the toast and keeps the calendar
                    // open.
                    if (isDoubleSelect) {
                        if (selectedInDate == null) {
                            canDimiss = false;
                            selectedOutDate = null;
                            Toast.makeText(activity, getToast(selectedInDate,selectedOutDate), Toast.LENGTH_SHORT).show();
                        } else if (selectedOutDate != null) {
                            int day = ScheduleDateUtil.getCalenderDayDuration(selectedInDate,
                                    selectedOutDate);
                            //计算相差天数
                            onCalendarSelectListener.onCalendarSelected(selectedInDate, day);
                        } else {
                            canDimiss = false;
                            Toast.makeText(activity, getToast(selectedInDate,selectedOutDate), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Single mode reports the check-in with -1 as the day count.
                        if (selectedInDate != null) {
                            selectedOutDate = null;
                            onCalendarSelectListener.onCalendarSelected(selectedInDate, -1);
                        } else {
                            canDimiss = false;
                            Toast.makeText(activity, getToast(selectedInDate,selectedOutDate), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                if (isPressOkAutoCancel && canDimiss){
                    dismissSelfAnim();
                }
            }
        });
        calendarList = (ListView) root.findViewById(R.id.schedule_calender_list);
        adapter = new CalendarRowAdapter();
        // Each inner list holds one month's cells. fillMonthRows flattens them into week rows and
        // registers where each month begins.
        ArrayList<ArrayList<DateCell>> mm = ScheduleDateUtil.getMonthDates(numberOfMonth);
        monthRows.clear();
        fillMonthRows(monthRows, mm);
        adapter.setItemList(monthRows);
        calendarList.setAdapter(adapter);
        calendarList.setOnScrollListener(scrollListener);
        drawTopMonth(root);

        Calendar date = selectedInDate == null ? null : (Calendar) selectedInDate.clone();
        if (date == null) {
            if (!mm.isEmpty()) {
                ArrayList<DateCell> list = mm.get(0);
                // Index 7, the first cell of the second row, is the same cell registerMonth uses
                // to name the month, so the fallback date always finds a registered entry. This
                // needs at least 8 cells in the first month.
                DateCell cell = list.get(DAY_COUNT_OF_ONE_WEEK);
                if (cell != null) {
                    date = (Calendar) cell.getCalendar2().clone();
                }
            }
        }

        drawWeek(root);
        // Not smooth, so the list jumps straight to the row with setSelection.
        scrollToDate(date, false);
    }

    /**
     * Cuts the cells into rows every 7 cells, continuing across month boundaries. The row is
     * cloned because temp is cleared and reused; for example, 35 cells give 5 rows.
     */
    private void fillMonthRows(
            ArrayList<ArrayList<DateCell>> result,
            ArrayList<ArrayList<DateCell>> datas) {

        if (datas == null) {
            return;
        }
        ArrayList<DateCell> temp = new ArrayList<DateCell>();
        for (ArrayList<DateCell> data : datas) {
            // Registered before this month's cells are added, so result.size() is the index of the
            // month's first row. If the first month has 5 rows, the second month's index is 5.
            registerMonth(result, data);
            for (DateCell cell : data) {
                temp.add(cell);
                if (temp.size() == DAY_COUNT_OF_ONE_WEEK) {
                    result.add((ArrayList<DateCell>) temp.clone());
                    temp.clear();
                }
            }
        }
    }

    private void registerMonth(
            ArrayList<ArrayList<DateCell>> result, ArrayList<DateCell> datas) {
        if (datas == null) {
            return;
        }

        // Takes the cell at index 7 as the month's representative and moves it to day 1 to get
        // monthStart.
        Calendar cal = (Calendar) datas.get(DAY_COUNT_OF_ONE_WEEK).getCalendar2().clone();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String key = monthKey(cal);
        int index = result.size();
        if (!monthIndexMap.containsKey(key)) {
            MonthEntry m = new MonthEntry();
            m.index = index;
            m.monthStart = (Calendar) cal.clone();
            monthIndexMap.put(key, m);
        }
    }

    /**
     * Snaps the list and the header to the month that contains the date; a null date or an
     * unlisted month changes nothing.
     */
    private void scrollToDate(Calendar date, boolean smooth) {

        MonthEntry m = findMonth(date);
        if (m != null) {
            currentMonth = m;
            currentIndex = currentMonth.index;
            scrollToPosition(currentMonth.index, smooth);
            bindTopMonth(currentMonth.monthStart);
        }
    }

    @SuppressLint("NewApi")
    private void scrollToPosition(final int position, boolean smooth) {
        // Smooth scrolling from top uses API 11 calls. It is posted to the list's queue and
        // scrolls the row to the top over 300 ms.
        if (smooth && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            calendarList.post(new Runnable() {

                @Override
                public void run() {
                    calendarList.smoothScrollToPositionFromTop(position, 0, 300);
                }
            });
        } else {
            calendarList.setSelection(position);
        }
    }

    /**
     * The month always comes from startDate, whatever index is passed; the header only updates
     * when today's month is listed.
     */
    private void resetToPosition(int index, boolean smooth) {
        String key = monthKey(startDate);
        currentMonth = monthIndexMap.containsKey(key) ? monthIndexMap.get(key) : null;
        this.currentIndex = index;
        scrollToPosition(index, smooth);

        if (currentMonth != null) {
            bindTopMonth(currentMonth.monthStart);
        }
    }

    private MonthEntry findMonth(Calendar target) {
        return target == null ? null : findMonthByKey(monthKey(target));
    }

    private MonthEntry findMonthByKey(String key) {
        return TextUtils.isEmpty(key) ? null : (monthIndexMap.containsKey(key) ? monthIndexMap.get(key) : null);
    }

    /**
     * Builds the map key from the year and the 1-based month; for example, a zero-based MONTH of 2
     * in year Y gives "Y年3月". A null Calendar gives "", which findMonthByKey treats as no match.
     */
    private String monthKey(Calendar calendar) {
        return calendar == null ? "" : (calendar.get(Calendar.YEAR) + "年")
                + (calendar.get(Calendar.MONTH) + 1 + "月");
    }

    /**
     * Only looks up and caches the header TextViews; it must run before bindTopMonth, which is why
     * initViews calls it before scrollToDate.
     */
    public void drawTopMonth(View rootView) {
        yearText = (TextView) rootView.findViewById(R.id.schedule_calendar_year_text);
        monthText = (TextView) rootView.findViewById(R.id.schedule_calendar_month_text);
    }

    /**
     * Sets the same header text as the Calendar overload, using the cell's calendar.
     */
    public void bindTopMonth(DateCell cell) {
        if (cell == null) {
            return;
        }
        String year = new StringBuilder().append(cell.getCalendar2().get(Calendar.YEAR)).append("年").toString();
        String month = (cell.getCalendar2().get(Calendar.MONTH) + 1) + "月";
        yearText.setText(year);
        monthText.setText(month);
    }

    public void bindTopMonth(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        String year = new StringBuilder().append(calendar.get(Calendar.YEAR)).append("年").toString();
        String month = (calendar.get(Calendar.MONTH) + 1) + "月";
        yearText.setText(year);
        monthText.setText(month);
    }


    /**
     * Sets the number of columns per row; both the week header and every row holder are sized by
     * it.
     */
    protected static final int DAY_COUNT_OF_ONE_WEEK = 7;
    /**
     * Column headings starting with Sunday; drawWeek adds one header view per entry.
     */
    protected static String[] weeks = new String[]{"日", "一", "二", "三", "四",
            "五", "六"};

    /**
     * Each heading gets width 0 and weight 1, so the 7 columns share the width equally and line up
     * with the day columns in getWeekView.
     */
    public View drawWeek(View rootView) {

        LinearLayout weekLayout = (LinearLayout) rootView.findViewById(R.id.schedule_calendar_week_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        for (String aWeek : weeks) {
            View week = inflater.inflate(R.layout.cts_travel_schedule_calendar_week_item, null);
            week.setLayoutParams(layoutParams);
            TextView weekTv = (TextView) week.findViewById(R.id.schedule_week_name);
            weekTv.setText(aWeek);
            weekLayout.addView(week);
        }
        return weekLayout;
    }

    /**
     * Binds one week row, reusing the holder stored in the recycled view's tag. For each cell it
     * sets the trip marker or label, whether the cell is enabled and its click action, and the
     * selection styling.
     */
    public View getWeekView(int position, View view, ArrayList<DateCell> datas) {

        if (datas == null) {
            return null;
        }
        final Context context = FoundationContextHolder.context;
        int N = datas.size();
        //如果view为空的话，让他初始化所有需要的view，并且绑定相应的操作
        if (view == null) {
            rowHolder = new WeekRowHolder();
            view = inflater.inflate(R.layout.cts_travel_schedule_calendar_row_layout, null);

            LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.schedule_day_row_layout);
            rowLayout.removeAllViews();
            rowHolder.selectedView = view.findViewById(R.id.schedule_day_selected_view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;

            for (int i = 0; i < DAY_COUNT_OF_ONE_WEEK; i++) {
                rowHolder.dayRows[i] = inflater.inflate(R.layout.cts_travel_schedule_calendar_day_item, null);
                rowHolder.dayRows[i].setLayoutParams(layoutParams);
                rowHolder.dayNames[i] = (TextView) rowHolder.dayRows[i].findViewById(R.id.schedule_calendar_day_name);
                rowHolder.daySpecial[i] = (TextView) rowHolder.dayRows[i].findViewById(R.id.schedule_calendar_day_specail);
                rowHolder.dayTravel[i] = (TextView) rowHolder.dayRows[i].findViewById(R.id.schedule_calendar_day_travel);
                rowLayout.addView(rowHolder.dayRows[i]);
            }

            view.setTag(rowHolder);
        } else {
            rowHolder = (WeekRowHolder) view.getTag();
        }
        for (int i = 0; i < DAY_COUNT_OF_ONE_WEEK; i++) {
            if (i >= N) {
                break;
            }
            final DateCell mCell = datas.get(i);

            rowHolder.dayNames[i].setText(mCell.getText());

            final Calendar cal = mCell.getCalendar2();
            String log = ScheduleDateUtil.getDateAndWeekByTimeStr(cal);
            // The travel marker shows only when blue points are on and dateTripMap has a non-empty
            // list for the cell's date-and-week key; otherwise the cell shows the label if it is
            // highlighted, or nothing.
            if (tripHelper.dateTripMap.containsKey(log) && tripHelper.dateTripMap.get(log) != null && !tripHelper.dateTripMap.get(log).isEmpty() && isShowBluePoint) {
                rowHolder.daySpecial[i].setVisibility(View.GONE);
                rowHolder.dayTravel[i].setVisibility(View.VISIBLE);
            } else {
                rowHolder.dayTravel[i].setVisibility(View.GONE);
                rowHolder.daySpecial[i].setVisibility(View.VISIBLE);
                rowHolder.daySpecial[i].setText(mCell.getHighlighted() ? mCell
                        .getLabel() : "");
            }
            // The last day that can be picked is one day before today's date next year. Cells
            // after it, before today or outside their row's month are greyed out and lose their
            // click listener.
            Calendar endDate = ScheduleDateUtil.getLocalCalendar();
            endDate.add(Calendar.YEAR, 1);
            endDate.add(Calendar.DATE, -1);
            if (cal.before(startDate) || !mCell.getCurrentMonth()
                    || cal.after(endDate)) {

                rowHolder.dayNames[i].setTextAppearance(context, R.style.text_calendar_day_enable);
                rowHolder.dayRows[i].setOnClickListener(null);

            } else {
                rowHolder.dayNames[i].setTextAppearance(context, R.style.text_calendar_day_normal);
                View.OnClickListener listner = new View.OnClickListener() {
                    public void onClick(View v) {

                        if (isLoadCalendar){
                            CtripActionLogUtil.logCode("c_calendar_date_choose_click");
                        }
                        String prompt = "";
                        // In double mode, a tap picks the check-in when none is set, when both
                        // dates are already set, or when the tapped day is not after the check-in.
                        // Any later day becomes the check-out.
                        if (isDoubleSelect) {
                            if (selectedInDate == null) {
                                // This stores the cell's own Calendar object as the selection, not
                                // a copy.
                                selectedInDate = cal;
                                showTripHint(selectedInDate);
                                //转成double模式的时候，将chechoutdate设置为空
                                selectedOutDate = null;
                            } else if (selectedOutDate != null) {
                                selectedInDate = cal;
                                showTripHint(selectedInDate);
                                selectedOutDate = null;
                            } else if (!cal.after(selectedInDate)) {
                                selectedInDate = cal;
                                showTripHint(selectedInDate);
                                selectedOutDate = null;
                            } else  {
                                // With a check-in on the 1st, the hotel limit allows the 29th (28
                                // days) and rejects the 30th. With isLoadCalendar it allows the
                                // 30th (29 days) and rejects the 31st. A rejected tap shows a
                                // toast and leaves the check-out unset.
                                Calendar maxOutDate = ScheduleDateUtil.calculateCalendar(selectedInDate,Calendar.DAY_OF_MONTH,28);
                                Calendar limitCal = ScheduleDateUtil.calculateCalendar(selectedInDate,Calendar.DAY_OF_MONTH,29);

                                if (cal.after(maxOutDate)&&!isLoadCalendar){
                                    //酒店28天
                                    Toast.makeText(context, R.string.schedule_calendar_hotel_maxday_toast, Toast.LENGTH_SHORT).show();
                                } else if(cal.after(limitCal) && isLoadCalendar){
                                    Toast.makeText(context, R.string.schedule_calendar_load_maxday_toast, Toast.LENGTH_SHORT).show();
                                }else{
                                    selectedOutDate = cal;
                                    showTripHint(selectedOutDate);
                                }
                                // Called after every check-out attempt, including rejected ones.
                                if (mAfterSelectedListener!=null){
                                    mAfterSelectedListener.oDoubleSelect();
                                }
                            }
                        } else {//单日模式
                            // Called before the single-mode selection changes.
                            if (mAfterSelectedListener!=null){
                                mAfterSelectedListener.onSingleSelect();
                            }
                            selectedInDate = cal;
                            showTripHint(selectedInDate);
                            selectedOutDate = null;
                        }
                        prompt = getPrompt(selectedInDate, selectedOutDate);
                        setPromptText(promptView, prompt);
                        // The selection can change rows other than this one, so every visible row
                        // is rebound.
                        adapter.notifyDataSetChanged();
                    }
                };

                rowHolder.dayRows[i].setOnClickListener(listner);
            }
            // Recycled rows may still carry styling from an earlier binding, so it is cleared
            // before the selection is applied again.
            rowHolder.dayNames[i].setSelected(false);
            rowHolder.selectedView.setVisibility(View.GONE);

            //选中日期的样式
            if (selectedInDate != null) {
                if (isDoubleSelect && selectedOutDate != null) {
                    // Finds which columns of this row fall within the check-in to check-out range,
                    // counting both ends.
                    SpanRange s = computeSpan(datas, selectedInDate, selectedOutDate);
                    if (s.spanCount > 0) {
                        if (i >= s.spanStart && i <= s.spanEnd) {
                                rowHolder.dayNames[i].setTextAppearance(context, R.style.text_calendar_day_middle);
                                rowHolder.daySpecial[i].setText("");
                        }
                        // Draws the range bar from the centre of the first text to the centre of
                        // the last. For example, a width of 700, a text width of 40 and span 2..4
                        // give a column of 100, a start of 230, an end of 430, a bar width of 240
                        // and a left margin of 230.
                        int totalWidth = calendarList.getMeasuredWidth();
                        float singleWidth = totalWidth * 1.0f / 7;
                        float textWidth = context.getResources().getDimension(R.dimen.schedule_calendar_day_name_size);

                        float startOffset = s.spanStart * singleWidth + (singleWidth - textWidth) / 2 + 0;
                        float endOffset = (s.spanEnd) * singleWidth + (singleWidth - textWidth) / 2;
                        RelativeLayout.LayoutParams dayParams = (RelativeLayout.LayoutParams) rowHolder.selectedView.getLayoutParams();
                        dayParams.width = (int) (endOffset - startOffset + textWidth);
                        dayParams.leftMargin = (int) startOffset;
                        rowHolder.selectedView.setLayoutParams(dayParams);
                        rowHolder.selectedView.setVisibility(View.VISIBLE);
                    }
                    // Out-of-month padding cells are never marked, even when their date matches.
                    if (mCell.getCurrentMonth() && ScheduleDateUtil.isDateEqual(selectedOutDate, cal)) {
                        rowHolder.dayNames[i].setSelected(true);
                        rowHolder.dayNames[i].setTextAppearance(context,R.style.text_calendar_day_selected);
                        rowHolder.daySpecial[i].setText("");
                        rowHolder.dayTravel[i].setVisibility(View.GONE);
                    }
                }

                //当离店和入住时间相等的时候，只要加一个处理一次就可以了
                if (mCell.getCurrentMonth() && ScheduleDateUtil.isDateEqual(selectedInDate, cal)) {
                    rowHolder.dayNames[i].setSelected(true);
                    rowHolder.dayNames[i].setTextAppearance(context,R.style.text_calendar_day_selected);
                    rowHolder.daySpecial[i].setText("");
                    rowHolder.dayTravel[i].setVisibility(View.GONE);

                    // Shows the trip hint for the initial check-in the first time its cell is
                    // bound, then clears the flag so later bindings do not show it again.
                    if (isCalcuTrip && isShowBluePoint) {
                        showTripHint(selectedInDate);
                        isCalcuTrip = false;
                    }
                }
            }

        }
        return view;
    }

    /**
     * Writes the text into the promptView field.
     */
    private void setPromptText(TextView promptTextView,String promptText){
        promptView.setText(promptText);
    }

    /**
     * With no hint text, the tip gets the default background and the down-out animation; otherwise
     * it gets the special-day colour, the hint text and the down-in animation.
     */
    private void showTripHint(Calendar tripDate) {
        View weekTipView = rootView.findViewById(R.id.cts_calendar_toast_layout);
        TextView weekTipTxt = (TextView) rootView.findViewById(R.id.cts_calendar_toast_txt);
        String text = tripHelper.getTripHint(tripDate);
        if (tripDate == null || TextUtils.isEmpty(text)) {
            AnimHelper.showAnimWithDownOut(weekTipTxt);
            weekTipTxt.setText(text);
            weekTipView.setBackgroundColor(getResources().getColor(ctrip.business.R.color.host_calendar_week_tip_bg));
        } else {
            weekTipView.setBackgroundColor(getResources().getColor(R.color.schedule_calendar_day_specail));
            weekTipTxt.setText(text);
            AnimHelper.showAnimWithDownIn(weekTipTxt);
        }
    }

    /**
     * Supplies the week rows from monthRows, and each row is bound by getWeekView.
     */
    private class CalendarRowAdapter extends MyAdapter<ArrayList<DateCell>> {

        @Override
        protected View getRowView(int position, View convertView, ViewGroup parent) {
            final ArrayList<DateCell> datas = (ArrayList<DateCell>) getItem(position);
            return getWeekView(position, convertView, datas);
        }

    }



    /**
     * Holds the views of one row, 7 slots each, plus the range bar; it is kept in the row view's
     * tag so a recycled row skips inflating again.
     */
    class WeekRowHolder {
        View[] dayRows = new View[DAY_COUNT_OF_ONE_WEEK];
        TextView[] dayNames = new TextView[DAY_COUNT_OF_ONE_WEEK];
        TextView[] daySpecial = new TextView[DAY_COUNT_OF_ONE_WEEK];
        TextView[] dayTravel = new TextView[DAY_COUNT_OF_ONE_WEEK];
        View selectedView;
    }



    /**
     * days is the check-in to check-out day count in double mode, and -1 in single mode.
     */
    public interface OnCalendarSelectListener {
        void onCalendarSelected(Calendar start, int days);
    }

    public interface OnDayClickListener<T> {
        void onDayClick(View view, T data);
    }

    /**
     * oDoubleSelect runs after every tap in double mode that tries to set a check-out;
     * onSingleSelect runs on every tap in single mode.
     */
    public interface AfterSelectedListener {
        void oDoubleSelect();

        void onSingleSelect();
    }

    public interface CancelListener {
        void onCancel();
    }
    /**
     * Either method may return null; getPrompt and getToast turn null into "".
     */
    public interface PromptMsg{
        String getPrompt(Calendar inDate, Calendar outDate);
        String getToast(Calendar inDate, Calendar outDate);
    }


    /**
     * Returns the first and last column of the row whose in-month date lies in [start, end], ends
     * included. Padding cells are skipped, so the bar never covers them. A check-in in column 2
     * with the check-out in a later row gives start 2, end 6, count 5.
     */
    private SpanRange computeSpan(List<DateCell> datas, Calendar start, Calendar end) {

        SpanRange s = new SpanRange();
        int count = datas.size();
        for (int i = 0; i < count; i++) {
            DateCell cell = datas.get(i);
            if (cell == null || !cell.getCurrentMonth()) {
                continue;
            }

            Calendar ca = cell.getCalendar2();
            boolean isSpan =
                    (ScheduleDateUtil.isDateBefore(start, ca) || ScheduleDateUtil.isDateEqual(start, ca)) && (ScheduleDateUtil.isDateAfter(end, ca)
                            || ScheduleDateUtil.isDateEqual(end, ca));

            if (isSpan) {
                if (s.spanStart == -1) {
                    s.spanStart = i;
                }
                s.spanEnd = i;
            }
        }

        if (s.spanStart >= 0 && s.spanEnd >= 0) {
            s.spanCount = s.spanEnd - s.spanStart + 1;
        }
        return s;
    }

    /**
     * The -1 values and a count of 0 mean no cell in the row falls within the range.
     */
    class SpanRange {
        int spanCount; // = 0
        int spanStart = -1;
        int spanEnd = -1;
    }
}
