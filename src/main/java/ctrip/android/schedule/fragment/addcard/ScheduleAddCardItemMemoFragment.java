/*
 * Builds the memo-card form and submits it as a new schedule card. The user types up to 150
 * characters, picks a date in a calendar overlay, and taps add. onCreateView looks up every view
 * field and attaches the listeners, so it must run before any other method touches them.
 * selectedDate is shared: the calendar listener writes it and submitMemo reads it. A successful
 * request reports AddType.MEMO to the optional callback, and a failed one goes to ErrorUtil.
 */
package ctrip.android.schedule.fragment.addcard;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripInputMethodManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.IMMResult;
import ctrip.android.schedule.R;
import ctrip.android.schedule.activity.addcard.AddCardCallback;
import ctrip.android.schedule.activity.addcard.ScheduleAddCardActivity.AddType;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.ClickUtil;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.view.svg.SVGImageView;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.Calendar;
import java.util.TimeZone;

public class ScheduleAddCardItemMemoFragment extends CtripServiceFragment {

    private View rootView;
    private View toolView;
    EditText memoEdit;
    TextView hintText;
    SVGImageView hintImage;
    TextView countView;
    private TextView addButton;
    private View dateLayout;
    TextView dateText;
    /**
     * Null until the user picks a date in the calendar overlay; it is also handed back to the
     * picker as its starting date.
     */
    Calendar selectedDate;
    /**
     * Stays null unless set through the constructor or setCallback; a successful submit is then
     * simply not reported.
     */
    AddCardCallback callback = null;
    private String memoTitle = "";
    private String memoSubtitle = "";

    public ScheduleAddCardItemMemoFragment() {
    }

    /**
     * Sets the callback at construction time; the no-argument constructor leaves it null until
     * setCallback is called.
     */
    public ScheduleAddCardItemMemoFragment(AddCardCallback callback) {
        setCallback(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cts_schedule_add_card_memoinfo_layout, container, false);
        toolView = rootView.findViewById(R.id.travel_Memo_tool);
        memoEdit = (EditText) rootView.findViewById(R.id.travelMemInfo);
        hintText = (TextView) rootView.findViewById(R.id.schedule_hint_tv);
        hintImage = (SVGImageView) rootView.findViewById(R.id.schedule_hint_sv);
        countView = (TextView) rootView.findViewById(R.id.memCount);
        dateText = (TextView) rootView.findViewById(R.id.travelMemDate);
        dateLayout = rootView.findViewById(R.id.travelMemDateView);
        addButton = (TextView) rootView.findViewById(R.id.travelMemButton);

        // Touches on the date row open the calendar, the add button submits, and each edit updates
        // the character counter and the hint.
        dateLayout.setOnTouchListener(dateTouchListener);
        addButton.setOnClickListener(addClickListener);
        memoEdit.addTextChangedListener(textWatcher);

        return rootView;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable textEntered) {
            // The counter is written before truncation, so a paste that reaches 160 characters
            // first shows "160/150". The setText below re-enters this watcher with 150 characters
            // and overwrites it with "150/150".
            String count = String.format("%d/150", textEntered.length());
            countView.setText(count);
            if (textEntered.length() > 150) {
                memoEdit.setText(textEntered.subSequence(0, 150));
            }

            // The counter and the hint (text plus image) are mutually exclusive: any text shows
            // the counter, and an empty field shows the hint.
            if (textEntered.length() > 0) {
                countView.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                hintImage.setVisibility(View.GONE);
            } else {
                countView.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                hintImage.setVisibility(View.VISIBLE);
            }
        }

    };

    private View.OnTouchListener dateTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP opens the picker, but returning true consumes every touch event on
            // the date row.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (!ClickUtil.isFastDoubleClick() && v.getId() == R.id.travelMemDateView) {
                        //当前页点击日历视图
                        CtripActionLogUtil.logCode("c_memo_date");
                        // The keyboard is hidden first so it does not cover the calendar overlay.
                        CtripInputMethodManager.hideSoftInput(memoEdit);
                        showDatePicker();
                    }
                    break;
            }
            return true;
        }
    };

    final void showDatePicker() {
        Bundle args = new Bundle();
        // Passes the current choice (null on first open) under "CHECK_IN_DATE" so the picker can
        // start from it.
        args.putSerializable("CHECK_IN_DATE", selectedDate);
        ScheduleCalendarViewBase calendar = ScheduleCalendarViewBase.newInstance(args);
        calendar.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar checkInDate, int checkTypeIndex) {
                selectedDate = checkInDate;
                // Calendar.MONTH is zero-based, hence the +1: MONTH 0 and DAY_OF_MONTH 5 give
                // "1月5日" followed by a space and DateUtil's weekday text.
                dateText.setText(
                        (checkInDate.get(Calendar.MONTH) + 1) + "月" + checkInDate.get(Calendar.DAY_OF_MONTH) + "日"
                                + " " + DateUtil.getShowWeekByCalendar2(checkInDate));
            }
        });
        calendar.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {

            @Override
            public String getPrompt(Calendar checkin, Calendar checkOut) {
                // A null check-in yields the memo prompt, the same text as the toast.
                return formatDate(checkin);
            }

            @Override
            public String getToast(Calendar checkin, Calendar checkOut) {
                return getMemoPrompt();
            }

        });

        // Any exception while showing the overlay in add_card_layout is caught and dropped, so the
        // tap then has no visible effect.
        try {
            ScheduleCalendarViewBase.showFragmentAnim(getActivity().getSupportFragmentManager(), calendar, "ScheduleCalendarViewBase", R.id.add_card_layout);
        } catch (Exception ex) {
        }
    }

    private String formatDate(Calendar date) {
        if (date != null) { // 如果输入日期不为空，则拼接
            // Month is shifted from zero-based as in the picker label; the result keeps a trailing
            // space, e.g. "3月12日 ".
            return (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日 ";
        } else { //如果输入日期为空，则返回枚举时间的提示文案
            return getMemoPrompt();
        }
    }

    final String getMemoPrompt() {
        // getString needs the fragment to be attached, which holds while the calendar overlay it
        // serves is on screen.
        return getString(R.string.schedule_calendar_prompt_memo);
    }

    /**
     * 设置添加回调
     */
    public void setCallback(AddCardCallback callback) {
        this.callback = callback;
    }

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that ClickUtil judges too fast after the previous one are dropped, so a double
            // tap sends only one request.
            if (!ClickUtil.isFastDoubleClick()) {
                if (v.getId() == R.id.travelMemButton) {
                    CtripActionLogUtil.logCode("c_add_memo_card");
                    submitMemo();
                }
            }
        }
    };


    /**
     * 添加备忘接口
     */
    final void submitMemo() {
        // Nothing is sent unless validation passes; validation shows its own toast on failure.
        if (validateMemo()) {
            AnalysisTravelViewModel model = new AnalysisTravelViewModel();
            model.bizType = 15;
            model.subBizType = 15;
            // The memo is trimmed here, matching the trim used in validation.
            model.memo = memoEdit.getText().toString().trim();
            TimeZone tzChina = TimeZone.getDefault();
            // The date is formatted as yyyyMMddHHmmss in the device's default time zone, and that
            // zone's id goes with the request so both agree.
            String memoDate = CalendarUtil.format(tzChina, selectedDate != null ? selectedDate.getTime() : null, "yyyyMMddHHmmss");
            model.departDate = memoDate;
            String tzId = CalendarUtil.getTimeZoneId(tzChina);
            // The request cannot be cancelled, covers the screen with a "添加中" progress indicator
            // and lets the framework show error info.
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(MyTravelListSender.getInstance().sendAddMyTravelCard(tzId, model)).setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false).setProcessText("添加中").setbShowCover(true).setbShowProcess(true).create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel resultModel) {
                }

                @Override
                public void bussinessSuccess(String bussinessName, ResponseModel responseModel, boolean isHTTPSOverTime) {
                    // Reports only the card type; the caller decides what to do after a successful
                    // add.
                    if (callback != null) {
                        callback.onCardAdded(AddType.MEMO);
                    }
                }

                @Override
                public void bussinessFail(String bussinessName, ResponseModel responseModel, boolean isHTTPSOverTime) {
                    ErrorUtil.showError(getActivity(), responseModel);
                }

                @Override
                public void bussinessCancel(String bussinessName, ResponseModel responseModel) {
                }
            });
            // The cast requires the hosting activity to be a CtripBaseActivityV2.
            CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * 备忘信息验证
     *
     * @return true 验证成功  ：false 验证失败
     */
    private boolean validateMemo() {
        boolean ret = false;
        // Hides the keyboard before checking so the toast is visible.
        CtripInputMethodManager.hideSoftInput(memoEdit);
        String memoText = memoEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast appears.
        // Whitespace-only text counts as empty because of the trim.
        if (StringUtil.emptyOrNull(memoText)) {
            CommonUtil.showToast(CtripBaseApplication.getInstance().getResources().getString(R.string.travel_schedule_memo_content_toast));
        } else if (StringUtil.emptyOrNull(dateText.getText().toString())) {
            CommonUtil.showToast(CtripBaseApplication.getInstance().getResources().getString(R.string.travel_schedule_memo_date_toast));
            // Puts the date label in its selected state to point at the missing field.
            dateText.setSelected(true);
        } else {
            ret = true;
        }
        return ret;
    }

    public void hideKeyboard() {
        if (memoEdit != null) {
            final InputMethodManager systemService = (InputMethodManager) FoundationContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding waits 200 ms and re-checks memoEdit inside the delayed task before using its
            // window token.
            memoEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMMResult result = new IMMResult();
                    if (memoEdit != null) {
                        systemService.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0, result);
                    }
                }
            }, 200L);
        }
    }

    public void showKeyboard() {
        if (memoEdit != null) {
            InputMethodManager systemService = (InputMethodManager) FoundationContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            final IMMResult result = new IMMResult();
            // showSoftInput reports its outcome asynchronously through result, which is read 900
            // ms later.
            systemService.showSoftInput(memoEdit, 0, result);
            final InputMethodManager finalSystemService = systemService;
            memoEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int i = result.getResult();
                    // Unless the result is RESULT_SHOWN or RESULT_UNCHANGED_SHOWN, the keyboard
                    // is toggled on with SHOW_FORCED.
                    if (i != InputMethodManager.RESULT_SHOWN && i != InputMethodManager.RESULT_UNCHANGED_SHOWN) {
                        finalSystemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            }, 900l);
            // Focus is requested right away, before the delayed check runs.
            memoEdit.requestFocus();
        }
    }

}
