/*
 * Edits the text and date of one memo card in a draggable overlay and sends the change to the
 * server. onCreate reads the arguments. onCreateView wires the click, touch and drag listeners,
 * then fillViews shows the memo and the parsed date. The date can change through the calendar
 * fragment opened by showCalendar or through handleCalendarCallBack; both update selectedDate and
 * the date label. On submit the input is checked, an unchanged memo just closes, and otherwise an
 * update request is sent; on success the overlay fades out and removes itself.
 */
package ctrip.android.schedule.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.imm.CtripInputMethodManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.TLog;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 备忘录卡片编辑
 *
 */
@SuppressLint("InlinedApi")
@SuppressWarnings("deprecation")
public class ScheduleMemoEditFragment extends CtripServiceFragment {

    public static final String TAG = "TravelMemorandumEdit";
    /**
     * Both start at -1. They stay -1 only when there are no arguments, because Bundle.getInt
     * returns 0 for a missing key; in that case onCreate sets them to 15.
     */
    private int bizType = -1;
    private int subBizType = -1;
    /**
     * Original memo text and date-time string from the arguments. submitMemo compares the current
     * input against them to detect an edit that changed nothing.
     */
    private String  memo = "";
    private String timeZoneId = "";
    private String date = "";
    /**
     * Date shown in the label. It stays null until fillViews parses date or the user picks one
     * from the calendar; submitMemo passes a null time when it is null.
     */
    private Calendar selectedDate;
    /**
     * Read with getLong, so a missing "smartid" key gives 0 rather than null.
     */
    private Long smartId;

    private RelativeLayout totalLayout;
    private TextView dateText;
    private EditText memoEdit;
    private TextView countText;
    AnimHelper animHelper;

    private CtsOuterVerticalDragView rootView;
    private View dragView;

    public static ScheduleMemoEditFragment getInstance(Bundle bundle){
        ScheduleMemoEditFragment  fragment = new ScheduleMemoEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any string key missing from the bundle leaves its field null, not the empty default.
        if(getArguments() != null){
            Bundle bundle = getArguments();
            bizType = bundle.getInt("bizType");
            subBizType = bundle.getInt("subBizType");
            memo = bundle.getString("memo");
            timeZoneId = bundle.getString("timeZoneID");
            date = bundle.getString("date");
            smartId = bundle.getLong("smartid");
        }
        // If either type is still -1, both are reset to 15 together.
        if(bizType == -1 || subBizType == -1){
            bizType = 15;
            subBizType = 15;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores clicks inside the global fast-click window, so a double tap cannot send two
            // updates or open two calendars.
            if(CheckFastClick.isFastDoubleClickGlobal()){
                return;
            }
            int id = v.getId();
            // The outer layout covers the area around the card, so tapping outside the card closes
            // the overlay.
            if (id == R.id.travelEditTotal) {
                dismiss();

            } else if (id == R.id.travelMemEditDate) {
                CtripActionLogUtil.logCode("c_edit_memo_date");
                // Hides the keyboard first so it does not sit over the calendar overlay.
                CtripInputMethodManager.hideSoftInput(getActivity(), memoEdit);
                showCalendar();

            } else if (id == R.id.travelMemEditButton) {
                CtripActionLogUtil.logCode("c_edit_memo_card");
                submitMemo();

            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the current length against the 150-character limit, for example 42
            // characters gives "42/150".
            String value = String.format("%d/150", s.length());
            countText.setText(value);
            // Longer text, such as a large paste, is cut to its first 150 characters. setText
            // fires afterTextChanged again with length 150, which redraws the counter as
            // "150/150".
            if (s.length() > 150) {
                memoEdit.setText(s.subSequence(0, 150));
            }

            // The counter is shown only while there is text.
            if (s.length() > 0) {
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is a vertical drag container; dragging the card far enough calls
        // onVerticalDragExit.
        rootView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_travel_schedule_memoedit, container, false );
        final Context activity = getActivity();
        totalLayout = (RelativeLayout) rootView.findViewById(R.id.travelEditTotal);
        memoEdit = (EditText) rootView.findViewById(R.id.travelMemEditInfo);
        countText = (TextView) rootView.findViewById(R.id.memEditCount);
        dateText = (TextView) rootView.findViewById(R.id.travelMemEditDate);
        dateText.setOnClickListener(clickListener);
        totalLayout.setOnClickListener(clickListener);

        memoEdit.addTextChangedListener(textWatcher);
        rootView.findViewById(R.id.travelMemEditButton).setOnClickListener(clickListener);
        // Runs after the text watcher is attached, so setting the initial memo also updates and
        // shows the counter.
        fillViews();

        dragView = rootView.findViewById(R.id.cts_need_drag_view);
        // A move gesture on the card hides the keyboard. Returning false leaves the event to
        // normal scrolling and dragging.
        dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    CtripInputMethodManager.hideSoftInput(activity, memoEdit);
                }

                return false;
            }
        });
        // Same as above for moves inside the edit text.
        memoEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    CtripInputMethodManager.hideSoftInput(activity, memoEdit);
                }
                return false;
            }
        });

        rootView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {

            @Override
            public void onVerticalDragExit() {
                dismiss();
            }

            @Override
            public View obtainSpecialView() {
                return memoEdit;
            }

            @Override
            public boolean isReadyForPullStart() {
                if (memoEdit.getScrollY() == 0) {
                    return true;
                }
                return false;
            }

            // True when the visible bottom, scrollY plus view height, has reached the full text
            // height, so an upward pull only starts after the text is scrolled to its end.
            @Override
            public boolean isReadyForPullEnd() {
                // 拉到底部
                if (memoEdit.getScrollY() + memoEdit.getHeight() >= ScheduleUtil.getTextViewHeight(memoEdit)) {
                    return true;
                }
                return false;
            }
        });

        // dismiss relies on this helper, so it may only be called once onCreateView has run.
        animHelper = new AnimHelper();
        animHelper.startDialogFadeIn(dragView);
        return rootView;
    }

    private void fillViews() {
        memoEdit.setText(memo);

        // The date is parsed only when it is non-empty and longer than 7 characters, in the zone
        // built from timeZoneId. Calendar.MONTH is zero-based, so MONTH 2 with day 5 becomes "3月5日
        // " followed by the weekday.
        if (!StringUtil.emptyOrNull(date) && date.length() > 7) {
            selectedDate = ScheduleDateUtil.getCalendarByDateTimeStr(ScheduleDateUtil.makeTimeZone(timeZoneId), date);
            dateText.setText(selectedDate.get(Calendar.MONTH) + 1 + "月" + selectedDate.get(Calendar.DAY_OF_MONTH) + "日 " + DateUtil.getShowWeekByCalendar2(selectedDate));
        }
    }

     /**
     * OPEN日期日历
     */
    private void showCalendar() {
        // Passes the current selectedDate as "CHECK_IN_DATE" so the calendar opens on it; the
        // listener writes the picked date back and relabels it in the same format.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("CHECK_IN_DATE", selectedDate);
        ScheduleCalendarViewBase calendarReceiver = ScheduleCalendarViewBase.newInstance(bundle);
        calendarReceiver.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar date, int dateType) {
                selectedDate = date;
                dateText.setText(selectedDate.get(Calendar.MONTH) + 1 + "月" + selectedDate.get(Calendar.DAY_OF_MONTH) + "日 " + DateUtil.getShowWeekByCalendar2(selectedDate));
            }
        });

        // The prompt is the picked date without weekday, or the memo prompt string when none is
        // picked; the toast is always the memo prompt string.
        calendarReceiver.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar date, Calendar targetInitCal) {
                return formatDate(date);
            }

            @Override
            public String getToast(Calendar date, Calendar targetInitCal) {
                return getCalendarPrompt();
            }
        });
        // Any exception while showing the calendar is caught and ignored, and the memo screen
        // stays as it was.
        try {
            ScheduleCalendarViewBase.showFragmentAnim(getActivity().getSupportFragmentManager(),
                    calendarReceiver, "ScheduleCalendarViewBase", ScheduleAppUtil.getId_Home_switch_base());
        } catch (Exception e) {
        }
    }

    /**
     * A null date yields the calendar prompt string instead of a formatted date.
     */
    private String formatDate(Calendar date) {
        String strDate = null;

        strDate = date != null
                ? (date.get(Calendar.MONTH) + 1 + "月" + date.get(Calendar.DAY_OF_MONTH) + "日 ")
                : getCalendarPrompt();
        return strDate;
    }

    private String getCalendarPrompt() {
        return getString(R.string.schedule_calendar_prompt_memo);
    }

    /**
     * Takes the picked date from the "key_calendar_single_date" extra and updates both
     * selectedDate and the label; the intent must carry that extra.
     */
    public void handleCalendarCallBack(Intent data){
        Calendar selectedDate = (Calendar) data.getSerializableExtra("key_calendar_single_date");
        this.selectedDate = selectedDate;
        dateText.setText(selectedDate.get(Calendar.MONTH) + 1 + "月"
                + selectedDate.get(Calendar.DAY_OF_MONTH) + "日 " + DateUtil.getShowWeekByCalendar2(selectedDate));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment is paused.
        CtripInputMethodManager.hideSoftInput(this);
    }

    /**
     * Fades out the card, then removes this fragment. commitAllowingStateLoss lets the removal
     * complete even if the activity saved its state during the animation.
     */
    public void dismiss() {
        animHelper.startDialogFadeOut(dragView,
                new AnimHelper.OnAnimEndListener() {

                    @Override
                    public void onEnd() {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.remove(ScheduleMemoEditFragment.this);
                        ft.commitAllowingStateLoss();
                    }
                });
    }

    private void dismissAfterSave() {
        dismiss();
    }

    private void submitMemo() {

        if (validateInput()) {
            // The device's default time zone is used both to format the selected date and as the
            // zone ID sent with the request.
            TimeZone timeZone = TimeZone.getDefault();
            // Formats the selected date as yyyyMMddHHmmss; a null selectedDate passes a null time.
            String selectDate = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZone, selectedDate != null ? selectedDate.getTime() : null, "yyyyMMddHHmmss");
            // The no-change shortcut is checked only when the original memo, the original date and
            // the formatted date are all non-empty. It compares the untrimmed text with memo and
            // requires date to match the yyyyMMddHHmmss string exactly.
            if (!(TextUtils.isEmpty(memo) || TextUtils.isEmpty(date) || TextUtils.isEmpty(selectDate))) {
                TLog.d("ScheduleMemoEditFragment", "date" + "-->" + date + "  " + "selectDate" + "-->" + selectDate);
                // 内容和日期均未修改时直接关闭
                if (memo.equals(memoEdit.getText().toString()) && date.equals(selectDate)) {
                    dismiss();
                    return;
                }
            }
            // Request time derived from the formatted date string in the same pattern and zone.
            String requestTime = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZone, selectDate, "yyyyMMddHHmmss");
            String requestTimeZoneID = ScheduleDateUtil.getTimeZoneID(timeZone);
            String  token = MyTravelListCacheBean.getInstance().getCurrentToken();
            // Sends the trimmed memo with the current token, the zone ID, smartId and the request
            // time.
            SenderResultModel senderResultModel = MyTravelListSender.getInstance()
                    .sendUpdateMemoSmartTrip(token, requestTimeZoneID, smartId, requestTime, memoEdit.getText().toString().trim());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            // The request cannot be cancelled; it shows a cover, the "修改中" progress text and
            // server error info.
            builder.setbIsCancleable(false)
                    .setbIsShowErrorInfo(true)
                    .setJumpFirst(false)
                    .setProcessText("修改中")
                    .setbShowCover(true)
                    .setbShowProcess(true);
            final CtripBussinessExchangeModel exchangeModel = builder.create();
            // Success closes the overlay; failure shows the add-card error tip built from the
            // response; start and cancel do nothing.
            exchangeModel.addServerInterface(new BaseServerInterface() {

                @Override
                public void bussinessSuccess(String sender, ResponseModel responseModel, boolean serviceisSucess) {
                    dismissAfterSave();
                }

                @Override
                public void bussinessStar(SenderResultModel resultModel) {
                }

                @Override
                public void bussinessFail(String sender, ResponseModel responseModel, boolean serviceisSucess) {
                    ScheduleUtil.showAddCardErrorInfoTip(getActivity(), responseModel);
                }

                @Override
                public void bussinessCancel(String sender, ResponseModel responseModel) {
                }
            });
            // Sends immediately; the cast requires the host activity to be a CtripBaseActivityV2.
            CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivityV2) getActivity());
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Clears earlier error marks, then stops at the first failing check. An empty trimmed memo
     * shows a toast and the error background. An empty date label, which stays empty until a date
     * is parsed or picked, shows a toast and marks the label selected.
     */
    private boolean validateInput() {
        boolean valid = false;
        resetInputState();
        final Context context = this.getActivity();
        if (StringUtil.emptyOrNull(memoEdit.getText().toString().trim())) {
            CommonUtil.showToast(context.getResources().getString(R.string.travel_schedule_memo_content_toast));
            memoEdit.setBackgroundColor(context.getResources().getColor(R.color.travel_schedule_add_edit_error_text_backgroud_color));
        } else if (StringUtil.emptyOrNull(dateText.getText().toString())) {
            CommonUtil.showToast(context.getResources().getString(R.string.travel_schedule_memo_date_toast));
            dateText.setSelected(true);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Restores the normal edit background and clears the date label's selected state before each
     * validation.
     */
    private void resetInputState() {
        dateText.setSelected(false);
        memoEdit.setBackgroundColor(getActivity().getResources().getColor(R.color.travel_schedule_add_edit_text_backgroud_color));
    }

}
