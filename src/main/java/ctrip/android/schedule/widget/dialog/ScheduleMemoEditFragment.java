/*
 * Edits one memo card in a sheet-style fragment. The arguments give the memo text, its date
 * string, a time zone id and the card id. onCreateView binds these into an EditText and a date
 * label. The user can pick a new day through a calendar fragment, or drag the sheet to close it.
 * Saving validates the input and skips the request when neither the text nor the date changed;
 * otherwise it sends an update through MyTravelListSender and closes on success. selectedDate is
 * shared by binding, both date callbacks and saveMemo, and dismiss fades the sheet out before
 * removing this fragment.
 */
package ctrip.android.schedule.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import ctrip.android.schedule.R;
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

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ScheduleMemoEditFragment extends ScheduleBaseFragment {

    private RelativeLayout totalLayout;
    private TextView countView;
    CtsAnimHelper animHelper;

    /**
     * Maximum memo length. afterTextChanged cuts longer text back to this many characters and
     * shows the current length against it.
     */
    private int LIMITE_COUNT = 150;
    private Long smartId;
    /**
     * bizType and cardType start at -1 so onCreate can tell when they were left unset.
     */
    private int bizType = -1;
    private int cardType = -1;
    /**
     * These hold the original memo and date from the arguments; saveMemo compares the edited
     * values with them to decide whether anything changed.
     */
    private String memo = "";
    private String timeZoneId = "";
    private String date = "";
    private TextView dateView;
    /**
     * Currently chosen day. It is null until the argument date is parsed or the user picks a day,
     * and saveMemo formats it for the request.
     */
    private Calendar selectedDate;
    EditText memoEditText;
    public static final String TAG = "TravelMemorandumEdit";
    private View needDragView;
    private CtsOuterVerticalDragView outerDragView;
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Ignores a click that comes too soon after any previous click, so a double tap cannot
            // send two save requests or open two pickers.
            if (CtsCheckFastClick.isFastDoubleClickGlobal())
                return;
            switch (view.getId()) {
                case R.id.travelEditTotal:
                    dismiss();
                    break;
                case R.id.travelMemEditDate:
                    CtsActionLogUtil.logCode("c_edit_memo_date");
                    // The keyboard is hidden before the calendar opens so it does not cover the
                    // picker.
                    CtripInputMethodManager.hideSoftInput(getActivity(), memoEditText);
                    showDatePicker();
                    break;
                case R.id.travelMemEditButton:
                    CtsActionLogUtil.logCode("c_edit_memo_card");
                    saveMemo();
                    break;
                default:
                    break;
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The count is shown before truncating. For example, pasting to 151 characters first
            // shows "151/150". setText then trims the text to 150, which fires this watcher again
            // and shows "150/150".
            String countStr = String.format("%d/" + LIMITE_COUNT, s.length());
            countView.setText(countStr);
            if (s.length() > LIMITE_COUNT) {
                memoEditText.setText(s.subSequence(0, LIMITE_COUNT));
            }

            // The counter is hidden while the field is empty.
            if (s.length() > 0) {
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    };

    public static ScheduleMemoEditFragment getInstance(Bundle bundle) {
        ScheduleMemoEditFragment fragment = new ScheduleMemoEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field keeps its default, including the -1 markers.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            bizType = bundle.getInt("bizType");
            cardType = bundle.getInt("cardType");
            memo = bundle.getString("memo");
            timeZoneId = bundle.getString("timeZoneID");
            date = bundle.getString("date");
            smartId = bundle.getLong("smartid");
        }
        // 防止没有传bizType字段过来，发生错误
        if (bizType == -1 || cardType == -1) {
            // If either marker is still -1, both are set to 15; for example, this happens when the
            // fragment gets no arguments at all.
            bizType = cardType = 15;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is a drag container. The sheet content inside it, needDragView, is what the
        // fade animations and a touch listener act on.
        outerDragView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_travel_schedule_memoedit, container, false);
        final Context activity = getActivity();
        totalLayout = (RelativeLayout) outerDragView.findViewById(R.id.travelEditTotal);
        memoEditText = (EditText) outerDragView.findViewById(R.id.travelMemEditInfo);

        countView = (TextView) outerDragView.findViewById(R.id.memEditCount);
        dateView = ((TextView) outerDragView.findViewById(R.id.travelMemEditDate));
        dateView.setOnClickListener(clickListener);
        totalLayout.setOnClickListener(clickListener);
        memoEditText.addTextChangedListener(textWatcher);
        outerDragView.findViewById(R.id.travelMemEditButton).setOnClickListener(clickListener);
        // Runs after the text watcher is attached, so setting the initial memo already updates and
        // shows the counter.
        bindMemoAndDate();

        needDragView = outerDragView.findViewById(R.id.cts_need_drag_view);
        // Starting a drag on the sheet hides the keyboard. Returning false lets the touch continue
        // to the view's normal handling.
        needDragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    CtripInputMethodManager.hideSoftInput(activity, memoEditText);
                }
                return false;
            }
        });

        // Scrolling inside the text also hides the keyboard without consuming the event, so the
        // EditText still handles the touch itself.
        memoEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    CtripInputMethodManager.hideSoftInput(activity, memoEditText);
                }
                return false;
            }
        });

        // Tells the container when a vertical drag may move the sheet instead of scrolling the
        // text. A pull may start only when the text is scrolled to its top. A pull may end only
        // when scrollY plus the visible height reaches the full text height. A drag that exits
        // closes the fragment.
        outerDragView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismiss();
            }

            @Override
            public View obtainSpecialView() {
                return memoEditText;
            }

            @Override
            public boolean isReadyForPullStart() {
                return memoEditText.getScrollY() == 0;
            }

            @Override
            public boolean isReadyForPullEnd() {
                return memoEditText.getScrollY() + memoEditText.getHeight() >= ScheduleUtilV2.getTextViewHeight(memoEditText);
            }
        });

        // Created here and used again in dismiss, so dismiss works only after the view has been
        // created.
        animHelper = new CtsAnimHelper();
        animHelper.startDialogFadeIn(needDragView);


        return outerDragView;
    }

    private void bindMemoAndDate() {
        memoEditText.setText(memo);
        // A date string of seven or fewer characters is ignored. That leaves selectedDate null and
        // the label unchanged.
        if (!StringUtil.emptyOrNull(date) && date.length() > 7) {
            TimeZone timeZone = CtsDateUtil.makeTimeZone(timeZoneId);
            Calendar cal = CtsDateUtil.getCalendarByDateTimeStr(timeZone, date);
            selectedDate = cal;
            // Calendar.MONTH is zero-based, so 1 is added to get the month number; the day and a
            // weekday string follow.
            String dateStr = cal.get(Calendar.MONTH) + 1 +
                    "月" + cal.get(Calendar.DAY_OF_MONTH) +
                    "日 " + DateUtil.getShowWeekByCalendar2(cal);
            dateView.setText(dateStr);
        }
    }

    private void showDatePicker() {
        Bundle bundle = new Bundle();
        // Passes the current selection, which may be null, so the calendar can start from it.
        bundle.putSerializable("CHECK_IN_DATE", selectedDate);
        ScheduleCalendarViewBase fragmentCalendarMemo = ScheduleCalendarViewBase.newInstance(bundle);

        fragmentCalendarMemo.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendar, int flag) {
                // Updates selectedDate and the label together, so saveMemo sends the day that is
                // shown.
                selectedDate = calendar;
                String dateStr = calendar.get(Calendar.MONTH) + 1 +
                        "月" + calendar.get(Calendar.DAY_OF_MONTH) +
                        "日 " + DateUtil.getShowWeekByCalendar2(calendar);
                dateView.setText(dateStr);
            }
        });

        fragmentCalendarMemo.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar calendar, Calendar endCalendar) {
                return getDatePrompt(calendar);
            }

            @Override
            public String getToast(Calendar calendar, Calendar endCalendar) {
                return getToastPrompt();
            }
        });
        try {
            // Any exception while showing the calendar fragment is handed to
            // CtsTestDebugMgr.testForceCrash instead of propagating.
            ScheduleCalendarViewBase.showFragmentAnim(getActivity().getSupportFragmentManager(), fragmentCalendarMemo,
                    "ScheduleCalendarViewBase", CtsAppMgr.getId_Home_switch_base());
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    private String getDatePrompt(Calendar calendar) {
        // A null calendar falls back to the same prompt string that is used for the toast.
        if (calendar != null) {
            int monthOfYear = calendar.get(Calendar.MONTH) + 1;
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            return monthOfYear + "月" + dayOfMonth + "日 ";
        }
        return getToastPrompt();
    }

    private String getToastPrompt() {
        return getString(R.string.schedule_calendar_prompt_memo);
    }

    public void handleCalendarCallBack(Intent data) {
        // The intent must carry a Calendar under this key. If the extra is missing, calendar is
        // null and the next call throws.
        Calendar calendar = (Calendar) data.getSerializableExtra("key_calendar_single_date");
        selectedDate = calendar;
        String countStr = calendar.get(Calendar.MONTH) + 1 +
                "月" + calendar.get(Calendar.DAY_OF_MONTH) +
                "日 " + DateUtil.getShowWeekByCalendar2(calendar);
        dateView.setText(countStr);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment leaves the foreground.
        CtripInputMethodManager.hideSoftInput(this);
    }

    public void dismiss() {
        // Removal waits until the fade-out ends. commitAllowingStateLoss lets it commit even after
        // the activity state has been saved, where a plain commit would throw.
        animHelper.startDialogFadeOut(needDragView, new CtsAnimHelper.OnAnimEndListener() {
            @Override
            public void onEnd() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(ScheduleMemoEditFragment.this);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    private void onSaveSuccess() {
        dismiss();
    }

    private void saveMemo() {
        // Invalid input stops here, after validateInput has shown a toast and marked the field.
        if (!validateInput()) {
            return;
        }

        String selectDateStr = null;
        TimeZone curTimeZone = TimeZone.getDefault();
        // 防止selectedDate 为null
        Date date = null;
        // With no selected day, date stays null and is still passed to the formatter.
        if (selectedDate != null) {
            date = selectedDate.getTime();
        }
        selectDateStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(curTimeZone, date, "yyyyMMddHHmmss");
        // The no-change shortcut applies only when the original memo, the original date and the
        // new formatted date are all nonempty. The original date must also match the
        // yyyyMMddHHmmss form exactly to count as equal.
        if (!TextUtils.isEmpty(memo) && !TextUtils.isEmpty(this.date) && !TextUtils.isEmpty(selectDateStr)) {
            CtsLog.d("ScheduleMemoEditFragment", "date-->" + this.date + "  selectDate-->" + selectDateStr);
            if (memo.equals(memoEditText.getText().toString()) && this.date.equals(selectDateStr)) {
                // 没有修改则直接返回
                dismiss();
                return;
            }
        }
        // Passes the formatted string through the string overload of the same helper, with the
        // same pattern, before it is sent.
        selectDateStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(curTimeZone, selectDateStr, "yyyyMMddHHmmss");

        // The request uses the device's default time zone, not the timeZoneId read from the
        // arguments.
        String timeZoneId = CtsDateUtil.getTimeZoneID(curTimeZone);
        String token = MyTravelListCacheBean.getInstance().getCurrentToken();
        // The memo is sent trimmed, and the token comes from the shared travel list cache.
        SenderResultModel senderResultModel = MyTravelListSender.getInstance()
                .sendUpdateMemoSmartTrip(2, token, timeZoneId, smartId, selectDateStr, memoEditText.getText().toString().trim(), null);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        // The user cannot cancel the exchange. It shows a covering progress view with its own
        // text, and server error info is displayed.
        CtripBussinessExchangeModel exchangeModel = builder.
                setbIsCancleable(false).
                setbIsShowErrorInfo(true).
                setJumpFirst(false).
                setProcessText("修改中").
                setbShowCover(true).
                setbShowProcess(true).create();
        exchangeModel.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String processTxt, ResponseModel responseModel, boolean success) {
                // Success closes the sheet whatever value the success flag carries.
                onSaveSuccess();
            }

            @Override
            public void bussinessStar(SenderResultModel senderModel) {
            }

            @Override
            public void bussinessFail(String processTxt, ResponseModel responseModel, boolean success) {
                // Failure keeps the sheet open with the user's edits and shows an error tip built
                // from the response.
                ScheduleUtilV2.showAddCardErrorInfoTip(getActivity(), responseModel);
            }

            @Override
            public void bussinessCancel(String token, ResponseModel responseModel) {
            }
        });
        // Sends the request immediately, tied to this fragment and its activity. The activity must
        // be the base activity type it is cast to, or the cast throws.
        CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivity) getActivity());
    }

    public String getTagName() {
        return TAG;
    }

    private boolean validateInput() {
        // Clears the marks left by an earlier failed attempt before checking again.
        resetErrorState();
        Context context = getActivity();
        // The memo is checked before the date, so at most one field is marked per attempt. Text
        // made only of whitespace counts as empty.
        if (StringUtil.emptyOrNull(memoEditText.getText().toString().trim())) {
            CommonUtil.showToast(context.getResources().getString(R.string.travel_schedule_memo_content_toast));
            memoEditText.setBackgroundColor(context.getResources().getColor(R.color.highligt_color));
            return false;
        } else if (StringUtil.emptyOrNull(dateView.getText().toString())) {
            CommonUtil.showToast(context.getResources().getString(R.string.travel_schedule_memo_date_toast));
            dateView.setSelected(true);
            return false;
        }
        return true;
    }

    private void resetErrorState() {
        dateView.setSelected(false);
        memoEditText.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
    }

}
