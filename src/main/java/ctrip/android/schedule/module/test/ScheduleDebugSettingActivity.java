/*
 * Debug screen that lists seventeen rows. Rows 0 to 6 are checkboxes bound to CtsSwitchMgr keys
 * from CtsTestDebugMgr. Rows 7 to 16 are one-shot actions that feed hand-built test responses into
 * CtsRedPointController, or reset preferences and cached list data. The constructor builds the row
 * table and its adapter, onCreate attaches them to the ListView, and onItemClick dispatches on the
 * clicked position. Checkbox state travels through view tags: getView stores the switch state on
 * the ImageView and the ImageView on the row, and onItemClick reads both back.
 */
package ctrip.android.schedule.module.test;

import android.os.Bundle;
import ctrip.android.schedule.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.schedule.base.AbsBaseAdapter;
import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.business.generate.TravelRemindResponse;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.NoDatesTravelPlanotifyInformationModel;
import ctrip.android.schedule.business.generate.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.sender.cachebean.OrderNotifyCacheBean;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;
import ctrip.android.schedule.module.passengerfilter.SchedulePersonalFilterHelper;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>   Description:设置一些开关，便于调试
 */
public class ScheduleDebugSettingActivity extends ScheduleBaseActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = ScheduleDebugSettingActivity.class.getSimpleName();
    final int CONSTANT_CEHCKBOX = 7;
    /**
     * Each row holds the index, a label, a type flag and a switch key. Type "0" marks a checkbox
     * row whose key is in column 3. Type "1" rows have only three entries, so reading column 3 of
     * them would throw ArrayIndexOutOfBoundsException.
     */
    String[][] items;
    ListView ctsScheduleLv;
    EditText ctsScheduleEt;
    AbsBaseAdapter<String[]> adapter;

    /**
     * items and adapter are built here rather than in onCreate, so both exist before setAdapter
     * runs.
     */
    public ScheduleDebugSettingActivity() {
        items = new String[][]{{"0", "0 红点蓝条", "0", CtsTestDebugMgr.CTS_TEST_SHOW_AUTH_TEXT_SWITCH},
                {"1", "1 所有log的开关", "0", CtsTestDebugMgr.CTS_TEST_SHOW_LOG},
                {"2", "2 所有测试Toast", "0", CtsTestDebugMgr.CTS_TEST_ALL_TOAST_DEBUG_KEY},
                {"3", "3 切换至本地测试数据", "0", CtsTestDebugMgr.CTS_CHANGE2NATIVEDATA},
                {"4", "4 添加页crn是否使用本地地址", "0", CtsTestDebugMgr.CTS_TEST_CRN_KEY},
                {"5", "5 开发阶段强制crash", "0", CtsTestDebugMgr.CTS_TEST_CRASH_INFO_KEY},
                {"6", "6 开启cts埋点log", "0", CtsTestDebugMgr.CTS_TEST_ACTION_LOG_KEY},
                {"7", "7 红点测试--提醒服务", "1"},
                {"8", "8 红点测试--轮询服务", "1"},
                {"9", "9 清除xxxxPreference", "1"},
                {"10", "10 删除无日期旅行日程", "1"},
                {"11", "11 过期旅行日程", "1"},
                {"12", "12 用户已筛选过出行人，当超出一段时间周期7天", "1"},
                {"13", "13 红点测试--冲突", "1"},
                {"14", "14 test1", "1"},
                {"15", "15 test2", "1"},
                {"16", "16 test3", "1"},};


        // The list comes from Arrays.asList over items, so adapter positions match items indices
        // and the case numbers in onItemClick.
        adapter = new AbsBaseAdapter<String[]>(Arrays.asList(items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses recycled rows and inflates a new one only when none is offered.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_debug_setting_item, parent, false);
                }
                TextView ctsDebugSettingTv = (TextView) convertView.findViewById(R.id.cts_debug_setting_tv);
                ImageView ctsDebugSettingIv = (ImageView) convertView.findViewById(R.id.cts_debug_setting_iv);
                String[] data = getItem(position);
                // The checkbox is hidden first because a recycled view from a checkbox row would
                // otherwise keep showing it on an action row.
                ctsDebugSettingIv.setVisibility(View.GONE);
                ctsDebugSettingTv.setText(data[1]);
                if (data[2].equals("0")) {
                    ctsDebugSettingIv.setVisibility(View.VISIBLE);
                    // The switch state is re-read on every bind, so notifyDataSetChanged refreshes
                    // the icon after a toggle.
                    ctsDebugSettingIv.setTag(CtsSwitchMgr.isOn(data[3]));
                    ctsDebugSettingIv.setImageResource((Boolean) ctsDebugSettingIv.getTag() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                    // The row's tag points at the ImageView so that onItemClick can reach the
                    // Boolean state from the clicked view.
                    convertView.setTag(ctsDebugSettingIv);
                }
                return convertView;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_schedule_setting_layout);
        ctsScheduleLv = (ListView) findViewById(R.id.ctsScheduleLv);
        ctsScheduleEt = (EditText) findViewById(R.id.ctsScheduleEt);
        ctsScheduleLv.setAdapter(adapter);
        ctsScheduleLv.setOnItemClickListener(this);
        initData();
    }

    private void initData() {
        // The field is seeded before the watcher is attached, so this setText does not write back
        // into CTS_CRN_ROOT.
        ctsScheduleEt.setText(CtsTestDebugMgr.CTS_CRN_ROOT);
        ctsScheduleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke overwrites the static field at once. Nothing here writes the
                // CTS_CRN_IP_KEY preference, so getCrnRootId sees this value only as its fallback.
                CtsTestDebugMgr.CTS_CRN_ROOT = s.toString();
                CtsLog.d(TAG, CtsTestDebugMgr.CTS_CRN_ROOT);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cases follow row positions in items, so reordering or inserting rows means
        // renumbering these cases.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // This reads the state that getView stored: the row tag is the ImageView, and its
                // tag is the switch's Boolean state. The switch is then flipped to the opposite
                // value.
                if ((Boolean) ((ImageView) view.getTag()).getTag()) {
                    CtsSwitchMgr.trunOff(items[position][3]);
                } else {
                    CtsSwitchMgr.trunOn(items[position][3]);
                }
                // The key and its new state are joined into one string, e.g. CTS_TEST_SHOW_LOGtrue
                // after turning logging on.
                CtsToast.showToast(items[position][3] + CtsSwitchMgr.isOn(items[position][3]));
                adapter.notifyDataSetChanged();
                break;
            case 7:
                testRemindRedPoint();
                break;
            case 8:
                testPollingRedPoint();
                break;
            case 9:
                // Clears the flag for the auth guide shown this month and turns the auth guide tip
                // switch off, so the guide state starts fresh.
                UserAuthorizedManager.getInstance().saveHasShowedAuthGuideInMonth(false);
                CtsSwitchMgr.trunOff(CtsSwitchMgr.KEY_AUTH_GUIDE_TIP);
                break;
            case 10:


                // Builds a cache bean with one no-date plan notification (plan id 1212, actionType
                // 0, fixed expiry) and runs the no-date red point check on it with the current
                // in-travel state.
                boolean inTravel = CtsStatusMemoryMgr.instance.isInTravel();
                final OrderNotifyCacheBean orderNotifyCacheBean = new OrderNotifyCacheBean();
                ArrayList<NoDatesTravelPlanotifyInformationModel> noDatesTravelPlanNotifyList = new ArrayList<>();

                NoDatesTravelPlanotifyInformationModel informationModel = new NoDatesTravelPlanotifyInformationModel();
                informationModel.myTravelPlanId = 1212;
                informationModel.actionType = 0;
                informationModel.expiredTime = "20170410121212";
                noDatesTravelPlanNotifyList.add(informationModel);
                orderNotifyCacheBean.noDatesTravelPlanNotifyList = noDatesTravelPlanNotifyList;

                CtsRedPointController.getInstance().judgeNoDateTravelPlanRedPoint(orderNotifyCacheBean, inTravel);
                break;
            case 11:
                // Both no-date travel plan red point preferences are cleared by storing an empty
                // string.
                SchedulePreference.getInstance().setString(CtsRedPointController.CTS_NO_DATE_TRAVEL_PLAN_TAB_REDPOINT, "");
                SchedulePreference.getInstance().setString(CtsRedPointController.CTS_NO_DATE_TRAVEL_PLAN_NEW, "");
                break;
            case 12:
                // Stores a fixed timestamp under the passenger filter time key. The row label
                // describes the case where the stored filter time is past a seven-day period.
                SchedulePreference.getInstance().setString(SchedulePersonalFilterHelper.KEY_CTS_POP_FILTER_TIME, "20170402121212");

                break;
            case 13:
                // ################### 冲突服务
                SchedulePreference.getInstance().setString("CONFLICT_REMINDER_KEY", "testToken1");
                TravelRemindResponse response = new TravelRemindResponse();
                ArrayList<ConflictReminderInformationModel> conflictList = new ArrayList<>();
                ConflictReminderInformationModel conflictReminderInformationModel = new ConflictReminderInformationModel();
                conflictReminderInformationModel.token = "testToke2";
                conflictReminderInformationModel.expiredTime = "20170620102030";
                conflictReminderInformationModel.attachedSmartTripId = 741852963l;
                conflictReminderInformationModel.message = "conflictReminderInformationModel.message";
                conflictList.add(conflictReminderInformationModel);
                response.conflictReminderTokenList = conflictList;
                CtsRedPointController.getInstance().judgeConflict(response);

                break;
            case 14:
                CtsCardsListShowDataMgr.getInstance().setPushMap();
                break;
            case 15:
                // This assumes at least one group that holds at least one sub-group; on an empty
                // list get(0) throws IndexOutOfBoundsException.
                CtsCardsListShowDataMgr.getInstance().mSortedGroupList.get(0).subGroupList.get(0).videoUploadUrl="http://www.baidu.com";
                break;
            case 16:
                // Stores -10 under the live-city key and turns the new guide switch on.
                SchedulePreference.getInstance().setInt(CtsCardExpandableAdapter.liveCityKey,-10);
                CtsSwitchMgr.trunOn(CtsSwitchMgr.KEY_CTS_NEW_GUIDE_SWITCH);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a reminder response with redDotFlag 1 and a fixed expiry and message to judgeReminder.
     * Unlike the other tests, it obtains the controller through getInstance with the application
     * context.
     */
    private void testRemindRedPoint() {
        TravelRemindResponse remindResponse = new TravelRemindResponse();
        remindResponse.redDotFlag = 1;
        remindResponse.nearestCardExpiredTime = "201904062323112";
        remindResponse.nearestReminderMessage = "test 行程提醒";
        CtsRedPointController.getInstance(FoundationContextHolder.context).judgeReminder(remindResponse);

    }

    /**
     * Builds one order notification (notifyType 1, orderId 951753, bizType 7). The same bean is
     * then passed, in sequence, to the five red point checks along with the current in-travel
     * state.
     */
    private void testPollingRedPoint() {
        boolean inTravel = CtsStatusMemoryMgr.instance.isInTravel();
        final OrderNotifyCacheBean orderNotifyCacheBean = new OrderNotifyCacheBean();
        ArrayList<OrderNotifyInformationModel> orderNotifyList = new ArrayList<>();
        OrderNotifyInformationModel informationModel = new OrderNotifyInformationModel();
        informationModel.notifyType = 1;
        informationModel.orderId = 951753l;
        informationModel.bizType = 7;
        orderNotifyList.add(informationModel);
        orderNotifyCacheBean.orderNotifyList = orderNotifyList;

        CtsRedPointController.getInstance().judgeNewOrderOrChangeRedPoint(orderNotifyCacheBean, inTravel);
        CtsRedPointController.getInstance().judgeCollectionRedPoint(orderNotifyCacheBean, inTravel);
        CtsRedPointController.getInstance().judgeHasDateTravelPlanRedPoint(orderNotifyCacheBean, inTravel);
        CtsRedPointController.getInstance().judgeNoDateTravelPlanRedPoint(orderNotifyCacheBean, inTravel);
        CtsRedPointController.getInstance().judgeAuthenticationRedPoint(orderNotifyCacheBean, inTravel);
    }

}
