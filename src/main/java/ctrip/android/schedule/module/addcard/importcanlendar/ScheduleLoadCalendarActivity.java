/*
 * This screen imports events from the device's calendar accounts as trip cards. onCreate finds the
 * views, builds one row per calendar account (each selected by default), and keeps the account
 * list and the date text hidden. The switch callback opens a date-range fragment. Its selection
 * callback stores beginDate and endDate, shows the range, and sets isHasEvent by checking every
 * account for events in that range. Confirm then queries events for the selected accounts only and
 * sends them with the current token and local time zone; on success it opens the home activity
 * with a locate-card action. A delete row, shown only while the switch is off and the cache bean
 * reports calendar cards, asks for confirmation and then deletes the imported cards.
 */
package ctrip.android.schedule.module.addcard.importcanlendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.base.AbsBaseAdapter;
import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.business.generate.model.CalendarEventInformationModel;
import ctrip.android.schedule.business.sender.AddSmartTripForCalendarSender;
import ctrip.android.schedule.business.sender.cachebean.AddSmartTripForCalendarCacheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.ScheduleCardUtil;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CTSSwitch;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @功能 加载日历
 */
public class ScheduleLoadCalendarActivity extends ScheduleBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, CTSSwitch.OnSwitchListener, CtripHandleDialogFragmentEvent {
    View cts_calendar_title_cancel_tv;
    TextView cts_calendar_title_confirm_tv;
    TextView cts_calendar_result_date_tv;
    ListView cts_calendar_choose_lv;
    View cts_calendar_choose_layout;
    /**
     * Account rows backing the list. The adapter is built on this same list object, row taps flip
     * each item's selected flag, and confirmSend reads the flags.
     */
    List<CalendarAccountItem> mList = new ArrayList<>();
    CalendarChooseAdapter mLoadCalendarAdapter;
    View cts_calendar_holdspace_view;
    CTSSwitch cts_calendar_switch;
    /**
     * Both dates stay null until a range is picked in the date fragment. endDate is derived from
     * beginDate plus the chosen day count.
     */
    Calendar beginDate;
    Calendar endDate;
    /**
     * Rebuilt from scratch on each confirm, holding only the rows that are selected at that
     * moment.
     */
    List<CalendarAccountItem> resultList = new ArrayList<>();
    AddSmartTripForCalendarCacheBean mAddSmartTripForCalendarCacheBean;
    /**
     * Replaced with a new fragment each time showCalendar runs.
     */
    private ScheduleCalendarViewBase calendarFragment;
    View cts_delete_all_calendar_layout;
    TextView cts_delete_all_calendar_tv;
    /**
     * Tag of the delete-confirmation dialog, matched again in onPositiveBtnClick.
     */
    public static final String TAG_DEL_CALENDAR_DIALOG = "tag_del_calendar_dialog";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. initView must fill the view fields before bindView and bindListener use
        // them, and bindView creates the adapter before initDate notifies it.
        super.onCreate(savedInstanceState);
        logPage("schedule_calendar_page");
        setContentView(R.layout.cts_travel_schedule_load_calendar_activity_layout);
        initView();
        bindView();
        bindListener();
    }

    private void initDate() {
        // Rebuilds mList from the current calendar accounts. With a null or empty result the list
        // stays empty and the adapter is not notified.
        List<CtsCalendarsMgr.CalendarAccount> list = CtsCalendarsMgr.queryCalendarAccountNames(this);
        mList.clear();
        if (list != null && list.size() > 0) {
            for (CtsCalendarsMgr.CalendarAccount item : list) {
                List<String> accountTypes = item.accountTypeList;
                String accountName = item.accountName;
                CalendarAccountItem mCalendarAccountItem = new CalendarAccountItem(accountTypes, accountName);
                mList.add(mCalendarAccountItem);
                // The adapter is notified after every add, so the last call leaves it showing the
                // full list.
                mLoadCalendarAdapter.notifyDataSetChanged(mList);
            }
        }

    }

    private void initView() {
        cts_calendar_title_cancel_tv = findViewById(R.id.cts_calendar_title_cancel_tv);
        cts_calendar_title_confirm_tv = findViewById(R.id.cts_calendar_title_confirm_tv);
        cts_calendar_result_date_tv = findViewById(R.id.cts_calendar_result_date_tv);
        cts_calendar_holdspace_view = findViewById(R.id.cts_calendar_holdspace_view);
        cts_calendar_switch = findViewById(R.id.cts_calendar_switch);
        cts_calendar_choose_layout = findViewById(R.id.cts_calendar_choose_layout);
        cts_calendar_choose_lv = findViewById(R.id.cts_calendar_choose_lv);
        cts_delete_all_calendar_layout = findViewById(R.id.cts_delete_all_calendar_layout);
        cts_delete_all_calendar_tv = findViewById(R.id.cts_delete_all_calendar_tv);
    }

    private void bindView() {
        // The account list stays hidden until a chosen range turns out to contain events.
        cts_calendar_choose_layout.setVisibility(View.GONE);
        // Starts with the placeholder shown in place of the date text.
        setDateVisibility(false);
        mLoadCalendarAdapter = new CalendarChooseAdapter(this, mList);
        cts_calendar_choose_lv.setAdapter(mLoadCalendarAdapter);
        // Runs after initView, so the switch state it reads is already bound.
        setDeleteLayout();
        initDate();
    }

    private void setDeleteLayout() {
        if (null != cts_delete_all_calendar_layout) {
            CtsLog.d("setDeleteLayout-->" + cts_calendar_switch.isOnCurrent());
            // The delete row is visible only when the switch is not on and the cached trip list
            // reports at least one calendar card; otherwise it is gone.
            if (null != cts_calendar_switch && !cts_calendar_switch.isOnCurrent()
                    && MyTravelListCacheBean.getInstance().isHasCalendarCard()) {
                cts_delete_all_calendar_layout.setVisibility(View.VISIBLE);
            } else {
                cts_delete_all_calendar_layout.setVisibility(View.GONE);
            }
        }
    }

    private void bindListener() {
        cts_calendar_title_cancel_tv.setOnClickListener(this);
        cts_calendar_title_confirm_tv.setOnClickListener(this);
        cts_calendar_result_date_tv.setOnClickListener(this);
        cts_calendar_switch.setOnSwitchListener(this);
        cts_calendar_choose_lv.setOnItemClickListener(this);
        cts_delete_all_calendar_tv.setOnClickListener(this);
        // Sets the initial confirm color and clickability from the switch state.
        setConfirmStatus(cts_calendar_title_confirm_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cts_calendar_title_cancel_tv:
                CtsActionLogUtil.logCode("c_calendar_cancel_click");
                finish();
                break;
            case R.id.cts_calendar_title_confirm_tv:
                CtsActionLogUtil.logCode("c_calendar_ok_click");
                //判断日历开关是否打开
                if (beginDate == null || endDate == null || !cts_calendar_switch.isOnCurrent()) {
                    ScheduleUtilV2.jumpScheduleCardList(this);
                } else {
                    // isHasEvent comes from the most recent range selection. If that range had no
                    // events in any account, a toast is shown instead of sending.
                    if (isHasEvent) {
                        confirmSend();
                    } else {
                        CommonUtil.showToast(getResources().getString(R.string.cts_calendar_text_1));
                    }

                }
                break;
            case R.id.cts_calendar_result_date_tv:
                // Skips opening when a fragment with the calendar tag is already in the manager.
                // The current dates are passed so the fragment can start from them.
                if (!isCalendarHasShow()) {
                    showCalendar(beginDate, endDate);
                }
                break;
            case R.id.cts_delete_all_calendar_tv:
                CtsActionLogUtil.logCode("c_calendar_delete_click");
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        // Builds a tagged confirm/cancel dialog that can be closed with back or by tapping
        // outside. This activity handles the button callbacks.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, TAG_DEL_CALENDAR_DIALOG);
        model.setBackable(true).setSpaceable(true).setDialogContext("是否要删除所有从日历导入的活动卡片？");
        model.setNegativeText(getString(R.string.cancel)).setPostiveText(getString(R.string.confirm_delete));
        CtripDialogExchangeModel exchangeModel = model.creat();
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), exchangeModel, null, this);
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // The tag is compared case-insensitively, and other dialogs' positive clicks are ignored.
        if (TAG_DEL_CALENDAR_DIALOG.equalsIgnoreCase(tag)) {
            ScheduleCardUtil.deleteCaleadarCard(this, deleteCalendarListener);
        }
    }

    /**
     * Callback for the delete request. On success it opens the home activity with the locate-card
     * action and no trip id; on failure it shows a toast.
     */
    BaseServerInterface deleteCalendarListener = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String haulType, ResponseModel model, boolean bHitCache) {
            Intent intent = new Intent(ScheduleLoadCalendarActivity.this, CtsAppMgr.getCtripHomeActivityClass());
            intent.setAction("ctrip.android.schedule.action.locateCard");
            startActivity(intent);
        }

        @Override
        public void bussinessFail(String haulType, ResponseModel model, boolean bHitCache) {
            CommonUtil.showToast("删除失败，请稍后重试");
        }

        @Override
        public void bussinessCancel(String haulType, ResponseModel model) {
        }
    };

    @Override
    public void onNegtiveBtnClick(String tag) {

    }

    /**
     * Set only by the date-selection callback, so it is false until a range has been picked and
     * afterwards reflects the last range.
     */
    boolean isHasEvent = false;

    /**
     * Works from the rows' selected flags. Example: account A with types [x] selected and account
     * B with types [y, z] deselected gives accountTypes [x]. If both are selected, it gives [x, y,
     * z], and duplicates are kept.
     */
    private void confirmSend() {
        resultList.clear();
        for (CalendarAccountItem item : mList) {
            if (item.selected) {
                resultList.add(item);
            }
        }
        // If every row has been tapped off, a toast is shown and nothing is queried.
        if (resultList.size() == 0) {
            CommonUtil.showToast(getResources().getString(R.string.cts_calendar_text_2));
            return;
        }

        List<String> accountTypes = new ArrayList<>();
        for (CalendarAccountItem item : resultList) {
            accountTypes.addAll(item.accountTypes);
        }

        // Returns early if either date is still unset.
        if (beginDate == null || endDate == null) {
            return;
        }
        // Unlike isHasEvent, this query uses only the selected accounts' types. It can therefore
        // come back empty even though confirm was allowed, which leads to the empty-event toast.
        // The result is cast because the sender method takes an ArrayList.
        ArrayList<CalendarEventInformationModel> eventInformationModels = (ArrayList<CalendarEventInformationModel>) CtsCalendarsMgr.queryEventInstances(this,
                accountTypes, beginDate.getTimeInMillis(), endDate.getTimeInMillis());
        if (eventInformationModels == null || eventInformationModels.isEmpty()) {
            CommonUtil.showToast(getResources().getString(R.string.cts_calendar_event_empty));
            return;
        }

        // The device time zone id is sent along with the events.
        String localTimeZoneID = CtsDateUtil.getLocalTimeZoneID();
        sendAddSmartTripForCalendar(localTimeZoneID, eventInformationModels);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CtsActionLogUtil.logCode("c_calendar_type_choose_click");
        // Toggles the tapped row's selected flag. Nothing is sent here; the flags are read on
        // confirm.
        mList.get(position).selected = !(mList.get(position).selected);
        mLoadCalendarAdapter.notifyDataSetChanged(mList);
    }

    private void showCalendar(Calendar startCalendar, Calendar endCalendar) {
        Bundle bundle = new Bundle();
        // Two-date mode flags for the fragment. When opened from the switch, both check dates are
        // null.
        bundle.putBoolean("NEED_DOUBLE_DATE", true);
        bundle.putBoolean("IS_LOAD_CALENDAR", true);
        bundle.putSerializable("CHECK_IN_DATE", startCalendar);
        bundle.putSerializable("CHECK_OUT_DATE", endCalendar);
        calendarFragment = ScheduleCalendarViewBase.newInstance(bundle);
        calendarFragment.setPressOkAutoCancel(true);
        // Receives the start day and a day count.
        calendarFragment.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar beginCalendar, int mDayCounts) {
                CtsActionLogUtil.logCode("c_calendar_date_choose_ok_click");
                beginDate = beginCalendar;
                // Adds mDayCounts days to beginDate. A count of 3 makes endDate three days after
                // beginDate, and the text reads "yyyy/MM/dd-yyyy/MM/dd" for the two days.
                endDate = DateUtil.calculateCalendar(beginDate, Calendar.DATE, mDayCounts);
                String beginDateText = CtsDateUtil.getDateFromCalendar(beginDate, "yyyy/MM/dd");
                String endDateText = CtsDateUtil.getDateFromCalendar(endDate, "yyyy/MM/dd");
                setDateVisibility(true);
                cts_calendar_result_date_tv.setText(beginDateText + "-" + endDateText);
                setConfirmStatus(cts_calendar_title_confirm_tv);
                // Checks events across all accounts, not only the selected ones, and shows the
                // account list only when some exist.
                isHasEvent = isHasEvent(beginDate.getTimeInMillis(), endDate.getTimeInMillis());
                if (!isHasEvent) {
                    cts_calendar_choose_layout.setVisibility(View.GONE);
                } else {
                    cts_calendar_choose_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        calendarFragment.setCancelListener(new ScheduleCalendarViewBase.CancelListener() {
            @Override
            public void onCancel() {
                CtsActionLogUtil.logCode("c_calendar_date_choose_cancel_click");
                // On cancel, the switch is set to whether a date range is currently displayed. A
                // first-time cancel with no range shown therefore sets it to false.
                cts_calendar_switch.changeStatusWithCallback(View.VISIBLE == cts_calendar_result_date_tv.getVisibility());
                setConfirmStatus(cts_calendar_title_confirm_tv);
            }
        });
        // Prompt and toast texts for the current half-picked state come from getPromptStr and
        // getToastStr.
        calendarFragment.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar fristDate, Calendar endDate) {
                return getPromptStr(fristDate, endDate);
            }

            @Override
            public String getToast(Calendar fristDate, Calendar endDate) {
                return getToastStr(fristDate, endDate);
            }
        });
        try {
            // Shown into the cts_load_calendar_view container under the same tag that
            // isCalendarHasShow looks up. Exceptions from showing are caught here.
            ScheduleCalendarViewBase.showFragmentAnim(getSupportFragmentManager(), calendarFragment, "ScheduleCalendarViewBase", R.id.cts_load_calendar_view);
        } catch (Exception e) {
        }
    }

    /**
     * 获取提示语
     */
    private String getPromptStr(Calendar fristDate, Calendar endDate) {
        // No start date gives the load-calendar prompt; a start but no end gives the no-arrival
        // prompt; both set gives an empty string.
        if (fristDate == null) {
            return getResources().getString(R.string.schedule_calendar_prompt_load_calendar);
        } else if (endDate == null) {
            return getResources().getString(R.string.schedule_load_depart_no_arrive);
        }
        return "";
    }

    /**
     * 获取toast提示语
     */
    private String getToastStr(Calendar fristDate, Calendar endDate) {
        // Same three cases as getPromptStr, using the toast strings.
        if (fristDate == null) {
            return getResources().getString(R.string.schedule_calendar_load_please_select_depart_date);
        } else if (endDate == null) {
            return getResources().getString(R.string.schedule_calendar_load_please_select_arrive_date);
        }
        return "";
    }

    /**
     * 根据日历时间查询选择时间范围内的日程
     */
    private boolean isHasEvent(long eventStartTime, long eventEndTime) {//用来判断日历中是否有该时间段的日程
        // Gathers the types of every account. With no accounts it returns false without querying
        // events.
        List<CtsCalendarsMgr.CalendarAccount> calendarAccountNames = CtsCalendarsMgr.queryCalendarAccountNames(this);
        boolean isHas = false;
        List<String> accountTypes = new ArrayList<>();
        if (calendarAccountNames != null && calendarAccountNames.size() > 0) {

            for (CtsCalendarsMgr.CalendarAccount item : calendarAccountNames) {
                accountTypes.addAll(item.accountTypeList);
            }

            ArrayList<CalendarEventInformationModel> eventInformationModels = (ArrayList<CalendarEventInformationModel>) CtsCalendarsMgr.queryEventInstances(this,
                    accountTypes, eventStartTime, eventEndTime);
            // True when at least one event instance falls between the two times.
            if (eventInformationModels == null || eventInformationModels.size() <= 0) {
                isHas = false;
            } else {
                isHas = true;
            }
        } else {
            isHas = false;
        }
        return isHas;
    }

    private void sendAddSmartTripForCalendar(String localTimeZoneID, ArrayList<CalendarEventInformationModel> eventInformationModels) {
        // A fresh cache bean is created for each request and handed to the builder as view data.
        mAddSmartTripForCalendarCacheBean = new AddSmartTripForCalendarCacheBean();
        final String token = MyTravelListCacheBean.getInstance().getCurrentToken();
        SenderResultModel mSenderResultModel = AddSmartTripForCalendarSender.getInstance()
                .sendAddSmartTripForCalendarRequest(mAddSmartTripForCalendarCacheBean, token, localTimeZoneID, eventInformationModels);
        // If the sender returns null, nothing is sent and no message is shown.
        if (mSenderResultModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(mSenderResultModel);
            // The request cannot be cancelled, shows a covering progress view with its text, and
            // displays error info.
            builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false).setProcessText("正在添加...").setbShowCover(true)
                    .setbShowProcess(true).setViewData(mAddSmartTripForCalendarCacheBean);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(baseinterface);
            CtripServerManager.getTargetNow(exchangeModel, null, this);
        }
    }

    /**
     * Callback for the import request.
     */
    private BaseServerInterface baseinterface = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel mSenderResultModel) {

        }

        @Override
        public void bussinessSuccess(String businessTypeString, ResponseModel mResponseModel, boolean isCacheData) {
            Intent intent = new Intent(ScheduleLoadCalendarActivity.this, CtsAppMgr.getCtripHomeActivityClass());
            intent.setAction("ctrip.android.schedule.action.locateCard");
            // The new trip id is read from the sender singleton after success, so the home screen
            // can locate that card.
            intent.putExtra("smartTripID", AddSmartTripForCalendarSender.getInstance().smartTripID);
            startActivity(intent);
        }

        @Override
        public void bussinessFail(String businessTypeString, ResponseModel mResponseModel, boolean isCacheData) {
            CommonUtil.showToast("导入失败请重试");
        }

        @Override
        public void bussinessCancel(String businessTypeString, ResponseModel mResponseModel) {
        }
    };

    @Override
    public void onChangeClickAfter(boolean isOn) {
        // Refreshes the delete row once the switch has changed.
        setDeleteLayout();
    }

    @Override
    public boolean onChangeClickBefore(boolean changeToOn) {
        // Returning false vetoes the switch change. This happens when called with false while the
        // date fragment is already showing; otherwise the fragment opens with no preset dates.
        if (!changeToOn) {
            CtsActionLogUtil.logCode("c_calendar_switch on_click");
            //日历弹层已展示时不切换开关
            if (isCalendarHasShow()) {
                return false;
            }
            showCalendar(null, null);
        } else {
            CtsActionLogUtil.logCode("c_calendar_switch off_click");
            // Hides the date text and the account list. beginDate and endDate are not cleared, but
            // confirm still checks the switch.
            setDateVisibility(false);
            if (cts_calendar_choose_layout != null) {
                cts_calendar_choose_layout.setVisibility(View.GONE);
            }
        }
        setDeleteLayout();
        return true;
    }

    /**
     * 设置选择的日期或空白占位view的显隐
     */
    private void setDateVisibility(boolean isShow) {
        // Either the date text or the placeholder is visible, never both. If either view is null,
        // nothing changes.
        if (cts_calendar_result_date_tv != null && cts_calendar_holdspace_view != null) {
            cts_calendar_result_date_tv.setVisibility(isShow ? View.VISIBLE : View.GONE);
            cts_calendar_holdspace_view.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 日历弹层是否展示
     */
    private boolean isCalendarHasShow() {
        // True when any fragment with the calendar tag is present, whichever call added it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("ScheduleCalendarViewBase");
            if (fragment != null && fragment instanceof ScheduleCalendarViewBase) {
                return true;
            }
        }
        return false;
    }

    /**
     * One row per calendar account. selected starts true, so every account is included unless its
     * row is tapped.
     */
    class CalendarAccountItem {
        List<String> accountTypes;
        String accountName;
        boolean selected = true;

        public CalendarAccountItem(List<String> accountTypes, String accountName) {
            this.accountTypes = accountTypes;
            this.accountName = accountName;
        }
    }

    /**
     * 日历选择项adapter
     */
    class CalendarChooseAdapter extends AbsBaseAdapter<CalendarAccountItem> {
        Context context;

        public CalendarChooseAdapter(Context context, List<CalendarAccountItem> list) {
            super(list);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cts_add_calendar_choose_layout, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.cts_calendar_name_tv);
                holder.checkView = (SVGImageView) convertView.findViewById(R.id.cts_calendar_check_sv);
                holder.dividerView = convertView.findViewById(R.id.cts_calendar_divider);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Hides the divider on the last row only. With 3 rows, position 2 has no divider.
            holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            CalendarAccountItem item = getItem(position);
            holder.nameText.setText(item.accountName);
            // The check icon shows whether the account is selected.
            holder.checkView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            SVGImageView checkView;
            View dividerView;
        }
    }

    /**
     * 根据开关状态设置确认按钮的颜色和可点击状态
     */
    private void setConfirmStatus(TextView mConfirmTv) {
        // Confirm is clickable with the title color only while the switch is on; otherwise it is
        // grey and unclickable. If either view is null, it does nothing.
        if (mConfirmTv == null || cts_calendar_switch == null) {
            return;
        }
        if (cts_calendar_switch.isOnCurrent()) {
            mConfirmTv.setTextColor(getResources().getColor(R.color.cts_tiblebar_text_color));
            mConfirmTv.setClickable(true);
        } else {
            mConfirmTv.setTextColor(getResources().getColor(R.color.cts_color_777777));
            mConfirmTv.setClickable(false);
        }
    }
}
