/*
 * Shows a month calendar as a sliding overlay fragment in which the user picks one date, or a
 * check-in and check-out range when double selection is on. onCreate reads options and any
 * preselected dates from the arguments, which saved state layers over. It can also preselect the
 * trip date recorded for the arrival city. initViews flattens the months from
 * CtsDateUtil.getMonthDates into seven-day rows for a ListView and records where each month starts
 * in monthMap. That index drives the year/month header and the snap-to-month scrolling. Day taps
 * update selectedInDate and selectedOutDate and rebind the rows, and the confirm button passes the
 * result to OnCalendarSelectListener before the exit animation removes the fragment.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import ctrip.android.schedule.R;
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

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.base.MyAdapter;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsDateUtil.DayEntity;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.foundation.FoundationContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 日历控件基础类
 */
public class ScheduleCalendarViewBase extends ScheduleBaseFragment {
  public static final String TAG = "ScheduleCalendarViewBase";
  /**
   * Action-log codes read from ACTION_LOG_CONFIRM and ACTION_LOG_CANCEL; a button click logs its
   * code only when the code is non-empty.
   */
  private String confirmLogCode = "";
  private String cancelLogCode = "";

  public static final String RECOMSUBTYPE = "RECOMSUBTYPE";// 推荐子标
  public static final String ARRIVE_CITY = "ARRIVE_CITY";
  public static final String NEED_DOUBLE_DATE = "NEED_DOUBLE_DATE";// 是否需要双日历
  public static final String CHECK_IN_DATE = "CHECK_IN_DATE";
  public static final String CHECK_OUT_DATE = "CHECK_OUT_DATE";
  public static final String NEED_CALCU_TRIP = "NEED_CALCU_TRIP";// 是否需要计算行程日期
  public static final String NEED_SHOW_BULE_POINT = "NEED_SHOW_BULE_POINT";// 是否需要展示蓝点
  public static final String IS_LOAD_CALENDAR = "IS_LOAD_CALENDAR";// 是否是Load日历
  public static final String NUMBER_OF_DAYS = "NUMBER_OF_DAYS";
  public static final String ACTION_LOG_CONFIRM = "ACTION_LOG_CONFIRM";// 确定按钮点击log
  public static final String ACTION_LOG_CANCEL = "ACTION_LOG_CANCEL";// 取消按钮点击log

  protected int recomSubType;// 推荐子标
  protected String arriveCityName;// 城市名

  protected boolean isCalcuTrip = false;// 是否需要计算行程日期
  protected boolean isShowBluePoint = true;// 是否需要展示蓝点
  protected boolean isDoubleSelect = false;// 是否需要双日历
  protected boolean isLoadCalendar = false;// 是否是load日历

  protected int numberOfMonth = 12;// 显示下来几个月
  /**
   * Not read anywhere in this class; the day-tap handler uses its own 28 and 29 day limits
   * instead.
   */
  protected int maxDays = 28;

  protected boolean canTouchCancel = true;// 是否能响应点击外部区域取消
  /**
   * When false, a successful confirm still calls the listener but leaves the calendar open.
   */
  protected boolean isPressOkAutoCancel = true;// 点击完成，日历是否自动关闭

  protected CancelListener mCancelListener;
  protected AfterSelectedListener mAfterSelectedListener;
  protected OnCalendarSelectListener onCalendarSelectListener;

  protected Calendar selectedInDate;// 在住日期
  protected Calendar selectedOutDate;// 离店日期

  /**
   * Set to today at midnight in onCreate; days before it are greyed and cannot be tapped, and a
   * preselected arrival date earlier than it is moved up to it.
   */
  protected Calendar startDate;// 起始日期（目前是当前日期在流行的情况下不能选择之前的日期）

  public interface CancelListener {
    public void onCancel();
  }

  public interface AfterSelectedListener {
    /**
     * Called after a tap that lands after the check-in in double mode, whether or not that tap was
     * accepted as the check-out.
     */
    public void oDoubleSelect();

    public void onSingleSelect();
  }

  /**
   * 设置日历选择结束监听
   * 
   * @param listener
   */
  public void setAfterSelectedListener(AfterSelectedListener listener) {
    this.mAfterSelectedListener = listener;
  }

  /**
   * 设置日历选择结束监听
   * 
   * @param listener
   */
  public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
    onCalendarSelectListener = listener;
  }

  /**
   * 设置取消事件
   * 
   * @param listener
   */
  public void setCancelListener(CancelListener listener) {
    this.mCancelListener = listener;
  }

  /**
   * 提示语实现
   */
  public interface PromptMsg {
    /**
     * 获得当前日历选择结果提示语
     * 
     * @param inDate
     * @param outDate
     * @return
     */
    public String getPrompt(Calendar inDate, Calendar outDate);

    /**
     * 当点击完成时显示当前日历选择结果提示语
     * 
     * @param inDate
     * @param outDate
     * @return
     */
    public String getToast(Calendar inDate, Calendar outDate);
  }

  protected PromptMsg promptMsg;

  /**
   * 设置提示语
   * 
   * @param listener
   */
  public void setPromptMSg(PromptMsg listener) {
    promptMsg = listener;
  }

  /**
   * Returns "" instead of null, so callers can pass the result straight to setText or test it for
   * emptiness.
   */
  protected String getPrompt(Calendar inDate, Calendar outDate) {
    String prompt = null;
    if (promptMsg != null) {
      prompt = promptMsg.getPrompt(inDate, outDate);
    }
    return prompt == null ? "" : prompt;
  }

  protected String getToast(Calendar inDate, Calendar outDate) {
    String toast = null;
    if (promptMsg != null) {
      toast = promptMsg.getToast(inDate, outDate);
    }
    return toast == null ? "" : toast;
  }

  /**
   * Arguments are the keys declared above; a null bundle leaves every field at its declared
   * default.
   */
  public static ScheduleCalendarViewBase newInstance(Bundle arguments) {
    ScheduleCalendarViewBase fragment = new ScheduleCalendarViewBase();
    fragment.setArguments(arguments);
    return fragment;
  }

  protected CalendarCardIndex tripHelper;// 计算行程时间的doc

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Created before super.onCreate so it exists before anything else in this method touches it.
    tripHelper = new CalendarCardIndex();

    super.onCreate(savedInstanceState);
    // Time fields are zeroed so that before() comparisons treat any moment today as not earlier
    // than startDate.
    startDate = CtsDateUtil.getLocalCalendar();
    startDate.set(Calendar.HOUR_OF_DAY, 0);
    startDate.set(Calendar.MINUTE, 0);
    startDate.set(Calendar.SECOND, 0);
    startDate.set(Calendar.MILLISECOND, 0);// 设置开始日期

    // Saved state is layered over the arguments. It holds only NEED_DOUBLE_DATE,
    // CHECK_IN_DATE and CHECK_OUT_DATE, so after a restore every other field keeps its value from
    // the arguments.
    if (savedInstanceState != null) {
      Bundle merged = new Bundle();
      if (getArguments() != null) {
        merged.putAll(getArguments());
      }
      // Dropping NUMBER_OF_DAYS keeps loadArguments from recomputing the check-out from the
      // original length, so the restored CHECK_OUT_DATE wins.
      merged.remove(NUMBER_OF_DAYS);
      merged.putAll(savedInstanceState);
      loadArguments(merged);
    } else {
      loadArguments(getArguments());
    }

    // The arrival-city date is only preselected while blue points are on; it overrides a check-in
    // that came from the arguments, and a date already past is clamped to today.
    if (isShowBluePoint) {
      tripHelper.rebuild();
      if (!TextUtils.isEmpty(arriveCityName)) {
        if (tripHelper.sortTimeByCardKey.containsKey(arriveCityName)) {
          Calendar arrdate =
              CtsDateUtil.getCalendarByDateTimeStr(tripHelper.sortTimeByCardKey
                  .get(arriveCityName));
          if (CtsDateUtil.isDateBefore(arrdate, startDate)) {
            selectedInDate = (Calendar) startDate.clone();
          } else {
            selectedInDate = arrdate;
          }
        }
      }
    }
  }

  /**
   * Fills the option fields from a bundle; a null bundle changes nothing. Note that
   * NEED_CALCU_TRIP defaults to true here although the field itself starts false.
   */
  private void loadArguments(Bundle bundle) {
    if (bundle != null) {
      this.recomSubType = bundle.getInt(RECOMSUBTYPE);
      this.arriveCityName = bundle.getString(ARRIVE_CITY);
      this.isCalcuTrip = bundle.getBoolean(NEED_CALCU_TRIP, true);
      this.isShowBluePoint = bundle.getBoolean(NEED_SHOW_BULE_POINT, true);
      this.isDoubleSelect = bundle.getBoolean(NEED_DOUBLE_DATE, false);
      this.isLoadCalendar = bundle.getBoolean(IS_LOAD_CALENDAR, false);
      Serializable checkinDate = bundle.getSerializable(CHECK_IN_DATE);
      confirmLogCode = bundle.getString(ACTION_LOG_CONFIRM);
      cancelLogCode = bundle.getString(ACTION_LOG_CANCEL);

      // Copied so that later edits to the selection never touch the caller's Calendar.
      if (checkinDate instanceof Calendar) {
        selectedInDate = (Calendar) ((Calendar) checkinDate).clone();
      }

      // A check-out is only read in double mode with a check-in present. A positive NUMBER_OF_DAYS
      // then replaces any CHECK_OUT_DATE: with check-in on the 1st and 3 days, the check-out
      // becomes the date calculateCalendar gives for three days later.
      if (isDoubleSelect && null != selectedInDate) {
        Serializable checkoutDate = bundle.getSerializable(CHECK_OUT_DATE);
        if (checkoutDate instanceof Calendar) {
          selectedOutDate = (Calendar) ((Calendar) checkoutDate).clone();
        }
        int num = bundle.getInt(NUMBER_OF_DAYS, -1);
        if (num > 0) {
          selectedOutDate = CtsDateUtil.calculateCalendar(selectedInDate, Calendar.DATE, num);
        }
      }
    }
  }

  /************************************************************
   * start====恢复 保存位置（防止应用被系统杀死后无法记住选中的日期）
   ************************************************************/
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    saveSelection(outState);
  }

  /**
   * Only the mode and the two dates are saved; onCreate merges them back over the arguments.
   */
  private void saveSelection(Bundle outState) {
    // save selected parameter
    if (outState != null) {
      outState.putBoolean(NEED_DOUBLE_DATE, isDoubleSelect);
      outState.putSerializable(CHECK_IN_DATE, selectedInDate);
      outState.putSerializable(CHECK_OUT_DATE, selectedOutDate);
    }
  }

  /************************************************************
   * end--恢复 保存位置
   ************************************************************/


  /***********************************************************
   * 显示的方式，作为fragment的方式 然后关闭的时候，dismiss
   **********************************************************/
  public static void showFragmentAnim(FragmentManager fragmentManager, Fragment fragment,
      String tag, int id) {
    // Adds any fragment without animation; a ScheduleCalendarViewBase still plays its own enter
    // animation from onCreateView.
    if (fragmentManager == null)
      return;
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(id, fragment, tag);
    ft.commit();
  }

  /**
   * 显示日历页面
   * 
   * @param activity
   * @param id
   * @param listener
   */
  public static void showFragmentAnim(CtripBaseActivity activity, int id,
      OnCalendarSelectListener listener) {
    // This shortcut always hides the trip blue points and shows no prompt or toast text.
    Bundle bundle = new Bundle();
    bundle.putBoolean(NEED_SHOW_BULE_POINT, false);
    showFragmentAnim(activity, id, bundle, listener, null);
  }

  /**
   * 显示日历页面
   * 
   * @param activity
   * @param id
   * @param bundle
   */
  public static void showFragmentAnim(CtripBaseActivity activity, int id, Bundle bundle,
      OnCalendarSelectListener listener) {
    showFragmentAnim(activity, id, bundle, listener, null);
  }

  /**
   * 显示日历页面
   * 
   * @param activity
   * @param id
   * @param bundle
   * @param msg
   */
  public static void showFragmentAnim(CtripBaseActivity activity, int id, Bundle bundle,
      OnCalendarSelectListener listener, PromptMsg msg) {
    // Commits with commit(), so a call after the activity has saved its state follows the
    // FragmentTransaction rules for that case.
    if (activity == null)
      return;
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    ScheduleCalendarViewBase calendarFragment = ScheduleCalendarViewBase.newInstance(bundle);
    calendarFragment.setOnCalendarSelectListener(listener);
    calendarFragment.setPromptMSg(msg);

    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(id, calendarFragment, "ScheduleCalendarViewBase");
    ft.commit();
  }

  private boolean isAnimating = false;

  /**
   * 是否正在显示动画
   * 
   * @return
   */
  public boolean isAnim() {
    return isAnimating;
  }

  /**
   * close
   */
  public void dismissSelfAnim() {
    dismissSelfAnim(null);
  }


  /**
   * @param listener
   */
  public void dismissSelfAnim(final Animation.AnimationListener listener) {
    // The flag makes repeated taps during the exit animation no-ops; it is cleared only when the
    // slide-out ends.
    if (isAnimating)
      return;
    isAnimating = true;
    calendarLayout.clearAnimation();
    FragmentActivity activity = getActivity();
    if (activity == null)
      return;
    // The mask fades out at once, while the calendar slide-out starts after a 100 ms delay;
    // dismissSelf and the caller's listener run when the slide-out ends.
    final View maskview = rootView.findViewById(R.id.schedule_calendar_mask_view);
    Animation maskAlphaOut =
        AnimationUtils.loadAnimation(getActivity(), R.anim.cts_schedule_alpha_hide);
    maskAlphaOut.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {}

      @Override
      public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        maskview.setVisibility(View.GONE);
      }
    });
    maskview.setAnimation(maskAlphaOut);
    maskAlphaOut.start();

    final Animation hideAnimation = AnimationUtils.loadAnimation(activity,
        R.anim.cts_travel_schedule_calendar_down_out);
    hideAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {}

      @Override
      public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        dismissSelf();
        isAnimating = false;
        if (null != listener) {
          listener.onAnimationEnd(animation);
        }
      }
    });


    calendarLayout.postDelayed(new Runnable() {

      @Override
      public void run() {
        calendarLayout.startAnimation(hideAnimation);
      }
    }, 100);


  }



  /**
   * 点击完成后日历是否自动关闭
   * 
   * @param isPressOkAutoCancel true或false
   */
  public void setPressOkAutoCancel(boolean isPressOkAutoCancel) {
    this.isPressOkAutoCancel = isPressOkAutoCancel;
  }

  /*************************************************************************/

  protected LayoutInflater inflater;

  /**
   * 选择器监听
   */
  public interface OnCalendarSelectListener {
    /**
     * 日历选择后回调接口
     * 
     * @param date
     * @param number
     */
    public void onCalendarSelected(Calendar date, int number);
  }


  protected static final int DAY_COUNT_OF_ONE_WEEK = 7;

  /**
   * daytitle name
   */
  protected static String[] weeks = new String[] {"日", "一", "二", "三", "四", "五", "六"};

  /**
   * event handler callback
   */
  public interface OnDayClickListener<T> {
    public void onDayClick(View view, T day);
  }

  private View rootView;
  private View calendarLayout;
  private ListView dayListView;
  private TextView promptView;
  private TextView yearText, monthText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    this.inflater = inflater;

    rootView =
        inflater.inflate(R.layout.cts_travel_schedule_calendar_layout, container, false);

    initViews(rootView);
    rootView.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only the root view gets this listener. calendarLayout is made clickable in initViews, so
        // touches on the calendar itself are consumed there and do not cancel. Returning true here
        // consumes every touch on the backdrop.
        if (canTouchCancel && event.getAction() == MotionEvent.ACTION_DOWN) {
          if (mCancelListener != null) {
            mCancelListener.onCancel();
          }
          // Outside taps notify the cancel listener before the exit animation, while the cancel
          // button does it after starting the animation.
          dismissSelfAnim();
        }
        return true;
      }
    });
    showEnterAnimation();

    return rootView;
  }

  private void showEnterAnimation() {
    FragmentActivity activity = getActivity();
    if (activity == null)
      return;

    final Animation showAnimation =
        AnimationUtils.loadAnimation(activity, R.anim.cts_schedule_alpha_show);
    final Animation slideInAnimation =
        AnimationUtils.loadAnimation(activity, R.anim.cts_travel_schedule_calendar_down_in);

    // The panel slides in immediately, but the mask becomes visible and fades in only after 200
    // ms.
    calendarLayout.setAnimation(slideInAnimation);
    slideInAnimation.start();
    final View maskview = rootView.findViewById(R.id.schedule_calendar_mask_view);
    maskview.setAnimation(showAnimation);
    maskview.postDelayed(new Runnable() {

      @Override
      public void run() {
        maskview.setVisibility(View.VISIBLE);
        showAnimation.start();
      }
    }, 200);

  }

  /**
   * Order matters: calendarLayout and promptView must be found before the animations and
   * setPromptText use them, and monthRows must be filled before scrollToMonth looks up monthMap.
   */
  private void initViews(View view) {
    calendarLayout = view.findViewById(R.id.schedule_calendar_layout);
    calendarLayout.setClickable(true);
    View calendarcancel = view.findViewById(R.id.schedule_calendar_cancel);
    promptView = (TextView) view.findViewById(R.id.schedule_calendar_prompt);
    // The prompt reflects the dates preselected in onCreate before any tap.
    String prompt = getPrompt(selectedInDate, selectedOutDate);
    promptView.setText(prompt);
    View calendarconfirm = view.findViewById(R.id.schedule_calendar_confirm);

    calendarcancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(cancelLogCode)) {
          CtsActionLogUtil.logCode(cancelLogCode);
        }
        dismissSelfAnim();
        if (mCancelListener != null) {
          mCancelListener.onCancel();
        }
      }
    });

    calendarconfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(confirmLogCode)) {
          CtsActionLogUtil.logCode(confirmLogCode);
        }
        // A missing date shows the PromptMsg toast, if any, and keeps the calendar open. With no
        // select listener set, isSuccess stays true and confirm just closes.
        boolean isSuccess = true;
        FragmentActivity activity = getActivity();
        if (onCalendarSelectListener != null) {
          if (isDoubleSelect) {
            if (null == selectedInDate) {
              selectedOutDate = null;
              String toast = getToast(selectedInDate, selectedOutDate);
              if (CtsStringUtil.isNoEmpty(toast)) {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
              }
              isSuccess = false;
            } else if (null != selectedOutDate) {
              // Double mode reports the check-in plus the day count from getCalenderDayDuration;
              // single mode reports -1 as the count.
              int number = CtsDateUtil.getCalenderDayDuration(selectedInDate, selectedOutDate);
              onCalendarSelectListener.onCalendarSelected(selectedInDate, number);
            } else {
              String toast = getToast(selectedInDate, selectedOutDate);
              if (CtsStringUtil.isNoEmpty(toast)) {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
              }
              isSuccess = false;
            }
          } else {
            if (null == selectedInDate) {
              String toast = getToast(selectedInDate, selectedOutDate);
              if (CtsStringUtil.isNoEmpty(toast)) {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
              }
              isSuccess = false;
            } else {
              selectedOutDate = null;
              onCalendarSelectListener.onCalendarSelected(selectedInDate, -1);
            }
          }
        }
        if (ScheduleCalendarViewBase.this.isPressOkAutoCancel && isSuccess) {
          dismissSelfAnim();
        }
      }
    });
    dayListView = (ListView) view.findViewById(R.id.schedule_calender_list);
    weekAdapter = new WeekAdapter();
    final ArrayList<ArrayList<CtsDateUtil.DayEntity>> monthlist =
        CtsDateUtil.getMonthDates(numberOfMonth);
    // Cleared so that recreating the view does not append a second copy of the rows. monthMap
    // keeps its first entries, which have the same indexes when the month list is the same.
    monthRows.clear();
    fillMonthRows(monthRows, monthlist);
    weekAdapter.setItemList(monthRows);
    dayListView.setAdapter(weekAdapter);
    dayListView.setOnScrollListener(scrollListener);
    drawTopMonth(view);

    // Scrolls to the check-in's month, or else to the month of the first list's eighth day, which
    // is its second row's first cell and so inside that month.
    Calendar scrollTargetCalendar = null;
    if (null != selectedInDate) {
      scrollTargetCalendar = (Calendar) selectedInDate.clone();
    } else if (!monthlist.isEmpty()) {
      ArrayList<CtsDateUtil.DayEntity> firstmonth = monthlist.get(0);
      DayEntity firstDay = firstmonth.get(7);
      if (null != firstDay) {
        scrollTargetCalendar = (Calendar) firstDay.getCalendar().clone();
      }
    }
    // Each call appends seven more header cells to the week layout.
    drawWeek(view);
    scrollToMonth(scrollTargetCalendar, false);
  }

  private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
          // Snaps after a drag stops. With the current month at row 5, a first visible row of 8 or
          // more moves to the next month and 3 or less moves to the previous one; anything between
          // returns to the current month.
          if (isFromTouchScroll) {// 由于滚动条也是listview的onScroll回调的，所以当由手动触摸滚动引起要重新设置定位
            isFromTouchScroll = false;
            int topIndex = dayListView.getFirstVisiblePosition();
            int topValue = currentIndex;
            if (null != currentMonth && null != currentMonth.firstDay) {
              if (topIndex - topValue >= 2) {//大于两排
                Calendar nextCalendar = (Calendar) currentMonth.firstDay.clone();
                nextCalendar.set(Calendar.MONTH, nextCalendar.get(Calendar.MONTH) + 1);
                scrollToMonth(nextCalendar, true);
              } else if (topValue - topIndex >= 2) {
                Calendar nextCalendar = (Calendar) currentMonth.firstDay.clone();
                nextCalendar.set(Calendar.MONTH, nextCalendar.get(Calendar.MONTH) - 1);
                scrollToMonth(nextCalendar, true);
              } else {
                scrollToMonth(currentMonth.firstDay, true);
              }
            } else {
              // With no current month known, it falls back to row 0 and takes the header from
              // startDate's month.
              scrollToRowFromStart(0, true);
            }
          }
          break;

        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
          //手动滚动 标记起来
          isFromTouchScroll = true;
          break;

        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
          break;
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {}
  };

  private ArrayList<ArrayList<CtsDateUtil.DayEntity>> monthRows =
      new ArrayList<ArrayList<DayEntity>>();
  private LinkedHashMap<String, MonthIndex> monthMap = new LinkedHashMap<String, MonthIndex>();//月份索引
  private int currentIndex = 0;//当前索引（最上一排）
  private MonthIndex currentMonth = null;//当前月份索引
  /**
   * Starts true, so the first idle event snaps even without a drag having been seen.
   */
  protected boolean isFromTouchScroll = true;

  /**
   * One buffer collects days across all months and emits a row every seven. A month whose day
   * count is not a multiple of seven shares a row with the next month, and a final partial row is
   * never added. Each month's index is recorded before its days are added, so it is the row where
   * that month's days begin.
   */
  private void fillMonthRows(ArrayList<ArrayList<CtsDateUtil.DayEntity>> dest,
      ArrayList<ArrayList<CtsDateUtil.DayEntity>> newList) {
    if (newList == null) {
      return;
    }
    ArrayList<DayEntity> cloneList = new ArrayList<DayEntity>();
    for (ArrayList<DayEntity> month : newList) {
      registerMonthIndex(dest, month);
      for (DayEntity day : month) {
        cloneList.add(day);
        if (cloneList.size() == DAY_COUNT_OF_ONE_WEEK) {
          ArrayList<DayEntity> row = (ArrayList<DayEntity>) cloneList.clone();
          dest.add(row);
          cloneList.clear();
        }
      }
    }
  }

  //注册月份索引
  private void registerMonthIndex(ArrayList<ArrayList<CtsDateUtil.DayEntity>> dest,
      ArrayList<DayEntity> month) {
    if (month != null) {
      // Assumes each month list has at least eight entries and takes the eighth, the first cell of
      // the second row, because the first row may hold days of the previous month. That day is
      // then moved to the 1st to get the month's key.
      DayEntity posday = month.get(7);
      Calendar firstDayCal = (Calendar) posday.getCalendar().clone();
      firstDayCal.set(Calendar.DAY_OF_MONTH, 1);
      String datestr = monthKey(firstDayCal);
      int index = dest.size();

      // The first registration of a month wins, so later calls never shift its row index.
      if (!monthMap.containsKey(datestr)) {
        MonthIndex monthindex = new MonthIndex();
        monthindex.index = index;
        monthindex.firstDay = (Calendar) firstDayCal.clone();
        monthMap.put(datestr, monthindex);
      }
    }
  }

  /**
   * Does nothing when the month is not indexed, for example past the last generated month, so the
   * header and currentIndex stay as they were.
   */
  private void scrollToMonth(Calendar currcalendar, boolean smooth) {
    MonthIndex month = findMonth(currcalendar);
    if (month != null) {
      currentMonth = month;
      currentIndex = currentMonth.index;
      scrollToRow(currentMonth.index, smooth);
      bindTopMonth(currentMonth.firstDay);
    }
  }

  @SuppressLint("NewApi")
  private void scrollToRow(final int row, boolean smooth) {
    // The smooth scroll is posted so that it runs after pending layout; it aligns the row to the
    // top over 300 ms. Otherwise, or on very old platforms, it jumps there.
    if (smooth && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      dayListView.post(new Runnable() {
        @Override
        public void run() {
          dayListView.smoothScrollToPositionFromTop(row, 0, 300);
        }
      });
    } else {
      dayListView.setSelection(row);
    }

  }

  private void scrollToRowFromStart(final int row, boolean smooth) {
    String datestr = monthKey(startDate);
    currentMonth = monthMap.containsKey(datestr) ? monthMap.get(datestr) : null;
    this.currentIndex = row;
    scrollToRow(row, smooth);
    if (null != currentMonth) {
      bindTopMonth(currentMonth.firstDay);
    }
  }

  private MonthIndex findMonth(Calendar currcalendar) {
    if (currcalendar == null) {
      return null;
    }
    String datestr = monthKey(currcalendar);
    return findMonthByKey(datestr);
  }

  private MonthIndex findMonthByKey(String key) {
    return TextUtils.isEmpty(key) || !monthMap.containsKey(key) ? null : monthMap.get(key);
  }

  /**
   * The key is year + "年" + one-based month + "月", matching the header text. A null calendar gives
   * "", which findMonthByKey treats as not found.
   */
  private String monthKey(Calendar currcalendar) {
    if (currcalendar == null) {
      return "";
    }
    return currcalendar.get(Calendar.YEAR) + "年" + (currcalendar.get(Calendar.MONTH) + 1) + "月";
  }

  /**
   * Maps a month to the ListView row where its days begin and to a Calendar set to its 1st.
   */
  private class MonthIndex {
    int index = -1;//当前月份索引
    Calendar firstDay;//月份1号的Calendar
    public MonthIndex() {}


    @Override
    public String toString() {
      return "currentIndex:" + this.index;
    }
  }

  /**
   * 当前
   * 
   * @param view
   */
  public void drawTopMonth(View view) {
    yearText = (TextView) view.findViewById(R.id.schedule_calendar_year_text);
    monthText = (TextView) view.findViewById(R.id.schedule_calendar_month_text);
  }

  /**
   * Both overloads set the same year and one-based month text. They need drawTopMonth to have
   * found the header views first.
   */
  public void bindTopMonth(DayEntity day) {
    if (null == day)
      return;
    String year = day.getCalendar().get(Calendar.YEAR) + "年";
    String month = (day.getCalendar().get(Calendar.MONTH) + 1) + "月";
    yearText.setText(year);
    monthText.setText(month);
  }

  public void bindTopMonth(Calendar day) {
    if (null == day)
      return;
    String year = day.get(Calendar.YEAR) + "年";
    String month = (day.get(Calendar.MONTH) + 1) + "月";
    yearText.setText(year);
    monthText.setText(month);
  }

  /**
   * 绘制星期标题栏
   * 
   * @param view
   * @return
   */
  public View drawWeek(View view) {
    // Inflates one equal-weight cell per entry of weeks, starting with Sunday, so the header lines
    // up with the seven day cells in each row.
    LinearLayout layout =
        (LinearLayout) view.findViewById(R.id.schedule_calendar_week_layout);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.weight = 1;
    for (String wname : weeks) {
      View item = inflater.inflate(R.layout.cts_travel_schedule_calendar_week_item, null);
      item.setLayoutParams(params);
      TextView weekview = (TextView) item.findViewById(R.id.schedule_week_name);
      weekview.setText(wname);
      layout.addView(item);
    }
    return layout;

  }


  /**
   * Shared by every row bind; it only holds the views of the row currently being bound by
   * getWeekView.
   */
  WeekRowHolder rowHolder;

  class WeekRowHolder {
    View selectedView;
    View[] dayViews = new View[7];// 天view
    TextView[] dayNameViews = new TextView[7];// 天显示（如 12，13，一）
    TextView[] daySpecialViews = new TextView[7];// 天显示上标（如 春节等）

    TextView[] dayTravelViews = new TextView[7];// 天显示上蓝点(如行程在住文字)
  }

  /**
   * 得到每一行的view
   * 
   * @param position
   * @param convertView
   * @param dataItem
   * @return
   */
  public View getWeekView(int position, View convertView, ArrayList<CtsDateUtil.DayEntity> dataItem) {
    // Rows are recycled. A new row gets seven day cells and its holder stored as the tag, and a
    // recycled row reuses its holder, so every view state set below must be reset on each bind.
    if (null == dataItem)// 如果为空不画
      return null;
    final Context context = FoundationContextHolder.context;
    int daycount = dataItem.size();
    View week = convertView;

    if (week == null) {// 第一次缓存
      rowHolder = new WeekRowHolder();
      week = inflater.inflate(R.layout.cts_travel_schedule_calendar_row_layout, null);
      LinearLayout layout = (LinearLayout) week.findViewById(R.id.schedule_day_row_layout);
      layout.removeAllViews();
      rowHolder.selectedView =
          week.findViewById(R.id.schedule_day_selected_view);

      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.weight = 1;

      for (int index = 0; index < 7; index++) {
        rowHolder.dayViews[index] =
            inflater.inflate(R.layout.cts_travel_schedule_calendar_day_item, null);
        rowHolder.dayViews[index].setLayoutParams(params);
        rowHolder.dayNameViews[index] =
            (TextView) rowHolder.dayViews[index].findViewById(R.id.schedule_calendar_day_name);// 日期
        rowHolder.daySpecialViews[index] =
            (TextView) rowHolder.dayViews[index].findViewById(R.id.schedule_calendar_day_specail);// 文字
        rowHolder.dayTravelViews[index] =
            (TextView) rowHolder.dayViews[index].findViewById(R.id.schedule_calendar_day_travel);// 行程
        layout.addView(rowHolder.dayViews[index]);
      }
      week.setTag(rowHolder);
    } else {
      rowHolder = (WeekRowHolder) week.getTag();
    }

    for (int index = 0; index < 7 && index < daycount; index++) {
      final DayEntity dayEntity = dataItem.get(index);
      rowHolder.dayNameViews[index].setText(dayEntity.getShowText());

      final Calendar day = dayEntity.getCalendar();
      String key = CtsDateUtil.getDateAndWeekByTimeStr(day);
      // A day with trip cards shows the travel marker instead of its special text, unless blue
      // points are off.
      if (tripHelper.cardsByDate.containsKey(key) && tripHelper.cardsByDate.get(key) != null
          && !tripHelper.cardsByDate.get(key).isEmpty() && isShowBluePoint) {
        rowHolder.daySpecialViews[index].setVisibility(View.GONE);
        rowHolder.dayTravelViews[index].setVisibility(View.VISIBLE);
      } else {
        rowHolder.dayTravelViews[index].setVisibility(View.GONE);
        rowHolder.daySpecialViews[index].setVisibility(View.VISIBLE);
        rowHolder.daySpecialViews[index]
            .setText(dayEntity.isSpecial() ? dayEntity.getSpecialText() : "");
      }
      // The last selectable day is one year after now, minus one day. Days after it, days before
      // today, and padding days from other months are greyed and have their click listener
      // removed.
      Calendar nowCalendar = CtsDateUtil.getLocalCalendar();
      nowCalendar.add(Calendar.YEAR, 1);
      nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
      // 小于当前日期判定为置灰相关
      if (day.before(startDate) || !dayEntity.isWithinCurrentMonth() || day.after(nowCalendar)) {
        rowHolder.dayNameViews[index].setTextAppearance(context, R.style.text_calendar_day_enable);
        rowHolder.dayViews[index].setOnClickListener(null);
      } else {
        rowHolder.dayNameViews[index].setTextAppearance(context, R.style.text_calendar_day_normal);
        View.OnClickListener listener = new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            if (isLoadCalendar) {
              CtsActionLogUtil.logCode("c_calendar_date_choose_click");
            }
            // Range rule in double mode: with no check-in, with a full range, or when the tap is
            // on or before the check-in, the tap starts a new check-in. A later tap becomes the
            // check-out if it is within 28 days, or 29 for a load calendar; with check-in on the
            // 1st, the hotel range accepts the 29th but rejects the 30th.
            if (ScheduleCalendarViewBase.this.isDoubleSelect) {
              if (selectedInDate == null) {
                selectedInDate = day;
                showRangeToast(selectedInDate);
                selectedOutDate = null;
              } else if (selectedOutDate != null) {
                selectedInDate = day;
                showRangeToast(selectedInDate);
                selectedOutDate = null;
              } else if (!day.after(selectedInDate)) {
                selectedInDate = day;
                showRangeToast(selectedInDate);
                selectedOutDate = null;
              } else {
                // 选酒店与load日历的最长天数不同
                Calendar hotelCal = CtsDateUtil.calculateCalendar(selectedInDate, Calendar.DATE, 28);
                Calendar loadCal = CtsDateUtil.calculateCalendar(selectedInDate, Calendar.DATE, 29);
                if (day.after(hotelCal) && !isLoadCalendar) {// 选酒店
                  Toast
                      .makeText(context, R.string.schedule_calendar_hotel_maxday_toast,
                          Toast.LENGTH_SHORT)
                      .show();
                } else if (day.after(loadCal) && isLoadCalendar) {// load
                  Toast
                      .makeText(context, R.string.schedule_calendar_load_maxday_toast,
                          Toast.LENGTH_SHORT)
                      .show();
                } else {
                  selectedOutDate = day;
                  showRangeToast(selectedOutDate);
                }
                // 点完之后才回调
                if (mAfterSelectedListener != null) {
                  mAfterSelectedListener.oDoubleSelect();
                }
              }
            } else {
              if (mAfterSelectedListener != null) {
                mAfterSelectedListener.onSingleSelect();
              }
              // 单独日历
              selectedInDate = day;
              showRangeToast(selectedInDate);
              selectedOutDate = null;

            }

            // The prompt is refreshed, and the whole list is rebound to move the highlights.
            setPromptText(promptView, getPrompt(selectedInDate, selectedOutDate));
            weekAdapter.notifyDataSetChanged();
          }
        };
        rowHolder.dayViews[index].setOnClickListener(listener);
      }
      // These resets undo the selected state that a recycled row may still carry.
      rowHolder.dayNameViews[index].setSelected(false);
      rowHolder.selectedView.setVisibility(View.GONE);
      if (selectedInDate != null) {
        if (isDoubleSelect && selectedOutDate != null) {
          SelectedRange selectedRange =
              findSelectedRange(dataItem, selectedInDate, selectedOutDate);
          if (selectedRange.dayCount > 0) {
            if (index >= selectedRange.startIndex && index <= selectedRange.endIndex) {
              rowHolder.dayNameViews[index]
                  .setTextAppearance(context, R.style.text_calendar_day_middle);
              rowHolder.daySpecialViews[index].setText("");
            }
            // The highlight bar runs from the left edge of the first selected day's name to the
            // right edge of the last. With a width of 700 and a name size of 40, each cell is 100.
            // For indexes 2 to 6, start is 230 and end is 630, giving a bar 440 wide with a left
            // margin of 230.
            float width = dayListView.getMeasuredWidth() * 1f / 7;
            float centerwidth =
                context.getResources().getDimension(R.dimen.schedule_calendar_day_name_size);
            float start = selectedRange.startIndex * width + (width - centerwidth) / 2f;
            float end = selectedRange.endIndex * width + (width - centerwidth) / 2f;
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) rowHolder.selectedView.getLayoutParams();
            params.width = (int) (end - start + centerwidth);
            params.leftMargin = (int) start;
            rowHolder.selectedView.setLayoutParams(params);
            rowHolder.selectedView.setVisibility(View.VISIBLE);
          }

          if (dayEntity.isWithinCurrentMonth() && CtsDateUtil.isDateEqual(selectedOutDate, day)) {
            rowHolder.dayNameViews[index].setSelected(true);
            rowHolder.dayNameViews[index]
                .setTextAppearance(context, R.style.text_calendar_day_selected);
            rowHolder.daySpecialViews[index].setText("");
            rowHolder.dayTravelViews[index].setVisibility(View.GONE);
          }
        }
        if (dayEntity.isWithinCurrentMonth() && CtsDateUtil.isDateEqual(selectedInDate, day)) {
          rowHolder.dayNameViews[index].setSelected(true);
          rowHolder.dayNameViews[index]
              .setTextAppearance(context, R.style.text_calendar_day_selected);
          rowHolder.daySpecialViews[index].setText("");
          rowHolder.dayTravelViews[index].setVisibility(View.GONE);

          // Shows the trip description for the check-in once, the first time that day is bound,
          // then turns the flag off.
          if (isCalcuTrip && isShowBluePoint) {
            showRangeToast(selectedInDate);
            isCalcuTrip = false;
          }
        }
      }
    }

    return week;

  }

  /**
   * Always writes to promptView; the view argument is not used.
   */
  private void setPromptText(TextView view, String text) {
    promptView.setText(text);
  }

  /**
   * Text that CalendarCardIndex.describeDay returns for the day slides in on a highlighted
   * background. An empty description or a null day slides the banner out and makes the background
   * transparent.
   */
  private void showRangeToast(Calendar day) {
    View toastlayout = rootView.findViewById(R.id.cts_calendar_toast_layout);
    TextView toastview = (TextView) rootView.findViewById(R.id.cts_calendar_toast_txt);

    String txtmessage = tripHelper.describeDay(day);
    if (day != null && !TextUtils.isEmpty(txtmessage)) {
      toastlayout.setBackgroundColor(getResources()
          .getColor(R.color.schedule_calendar_day_specail));
      toastview.setText(txtmessage);
      CtsAnimHelper.showAnimWithDownIn(toastview);
    } else {
      CtsAnimHelper.showAnimWithDownOut(toastview);
      toastview.setText(txtmessage);
      toastlayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

  }

  /**
   * Finds which cells of one row fall within the inclusive range from in to out, skipping padding
   * days from other months. For a row from Sunday to Saturday with check-in on Tuesday and
   * check-out next week, startIndex is 2, endIndex is 6 and dayCount is 5. A row outside the range
   * keeps dayCount 0.
   */
  private SelectedRange findSelectedRange(List<DayEntity> dataItem, Calendar inDate,
      Calendar outDate) {
    SelectedRange result = new SelectedRange();
    int daycount = dataItem.size();
    for (int index = 0; index < daycount; index++) {
      DayEntity dayEntity = dataItem.get(index);
      if (dayEntity == null || !dayEntity.isWithinCurrentMonth()) {
        continue;
      }
      Calendar calendar = dayEntity.getCalendar();
      if ((CtsDateUtil.isDateBefore(inDate, calendar) || CtsDateUtil.isDateEqual(inDate,
          calendar))
          && (CtsDateUtil.isDateAfter(outDate, calendar) || CtsDateUtil
              .isDateEqual(outDate, calendar))) {
        if (result.startIndex == -1)
          result.startIndex = index;
        result.endIndex = index;
      }
    }
    if (result.startIndex >= 0 && result.endIndex >= 0) {
      result.dayCount = result.endIndex - result.startIndex + 1;
    }
    return result;
  }

  class SelectedRange {
    int startIndex = -1;
    int endIndex = -1;
    int dayCount = 0;
  }


  private class WeekAdapter extends MyAdapter<ArrayList<CtsDateUtil.DayEntity>> {
    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {
      // Each list item is one week row of DayEntity values, bound by getWeekView.
      ArrayList<CtsDateUtil.DayEntity> data = getItem(position);
      return getWeekView(position, convertView, data);

    }

  }

  private WeekAdapter weekAdapter;


  /** Drops the chosen dates, so the days show unselected again. */
  public void clearSelection() {
    // The prompt text is not refreshed here; only the grid is rebound.
    selectedInDate = null;
    selectedOutDate = null;
    if (weekAdapter != null) {
      weekAdapter.notifyDataSetChanged();
    }
  }
}
