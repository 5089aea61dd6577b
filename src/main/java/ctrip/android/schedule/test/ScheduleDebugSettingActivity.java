/*
 * Debug screen that lists test switches and one-off actions, and lets the tester edit the CRN root
 * address and pick the mini program type. onCreate binds the views and attaches the adapter and
 * click listener, then initData loads saved values and registers listeners. Each row of items
 * drives both the adapter, which draws a checkbox for switch rows, and onItemClick, which picks an
 * action by row position. Switch rows keep their state in CtsSwitchMgr; other rows write
 * SchedulePreference keys, run red-point tests or open the add-card page.
 */
package ctrip.android.schedule.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.AbsBaseAdapter;
import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.business.generatesoa.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.sender.cachebean.OrderNotifyCacheBean;
import ctrip.android.schedule.common.CtsMonthKeyHelper;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.addcard.AddCardCalendar;
import ctrip.android.schedule.module.mainlist.smartspace.CtsSmartSpaceV2HeadMgr;
import ctrip.android.schedule.module.passengerfilter.SchedulePersonalFilterHelper;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.share.CtsShareHelper;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ScheduleDebugSettingActivity extends ScheduleBaseActivity implements AdapterView.OnItemClickListener {

	public final static String TAG = ScheduleDebugSettingActivity.class.getSimpleName();

	ListView ctsScheduleLv;
	EditText ctsScheduleEt;
	EditText ctsInputEt;
	RadioGroup cts_wapp_rg;

	String CTS_CRN_ROOT_TEXT = "CTS_CRN_ROOT_TEXT";
	final int CONSTANT_CEHCKBOX = 9;
	/**
	 * Each row is {label number, text, kind, key}. Kind "0" marks a switch row whose fourth entry
	 * is the CtsSwitchMgr key, and kind "1" marks an action row with only three entries. Positions
	 * 0 to 8 are the switch rows, which onItemClick relies on.
	 */
	String[][] items = {
			{"-2", "0 test switch 3", "0", CtsTestDebugMgr.CTS_TEST_WE_APP_TEST_3},
			{"-1", "0 test switch 2", "0", CtsTestDebugMgr.CTS_TEST_WE_APP_TEST_2},
			{"0", "0 test switch 1", "0", CtsTestDebugMgr.CTS_TEST_WE_APP_TEST_1},
			{"1", "1 所有log的开关", "0", CtsTestDebugMgr.CTS_TEST_SHOW_LOG},
			{"2", "2 所有测试Toast", "0", CtsTestDebugMgr.CTS_TEST_ALL_TOAST_DEBUG_KEY},
			{"3", "3 切换至本地测试数据", "0", CtsTestDebugMgr.CTS_CHANGE2NATIVEDATA},
			{"4", "4 添加页crn是否使用本地地址","0",CtsTestDebugMgr.CTS_TEST_CRN_KEY},
			{"5", "5 开发阶段强制crash","0",CtsTestDebugMgr.CTS_TEST_CRASH_INFO_KEY},
			{"6", "6 test switch 0", "0", CtsTestDebugMgr.CTS_TEST_WE_APP_TEST_0},
			{"7", "7 红点测试--提醒服务", "1"},
			{"8", "8 红点测试--轮询服务", "1"},
			{"9", "9 清除xxxxPreference", "1"},
			{"10", "10 删除无日期旅行日程", "1"},
			{"11", "11 过期旅行日程", "1"},
			{"12","12 用户已筛选过出行人，当超出一段时间周期7天","1"},
			{"13", "13 红点测试--冲突", "1"},

			{"14","14 test1","1"},
			{"15","15 test2","1"},
			{"16","16 test3","1"},
	};


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
		// which is the row position in items, not the number shown at the start of the label; for
		// example position 9 shows "7" and runs testRemindRedPoint. Positions with no case do
		// nothing.
		switch (which) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			// getView stored the checkbox ImageView as the row's tag and the switch state as the
			// checkbox's tag, so this reads the state as drawn and then flips it.
			boolean flagCheckBox = (boolean) ((ImageView)view.getTag()).getTag();
			if (flagCheckBox) {
				CtsSwitchMgr.trunOff(items[which][3]);
			} else {
				CtsSwitchMgr.trunOn(items[which][3]);
			}
			CtsToast.showToast(items[which][3] + CtsSwitchMgr.isOn(items[which][3]));
			// Redraws the rows so the checkbox image follows the new switch state.
			adapter.notifyDataSetChanged();
			break;
		case 9:
			testRemindRedPoint();
			break;
		case 10:
			testPollingRedPoint();
			break;
		case 11:{
			SchedulePreference.getInstance().setBoolean("CTS_KEY_HAS_SHOWED_ZHIDAO",false);
			// Month keys carry CtsMonthKeyHelper's suffix, so only the entries for the current
			// suffix are reset to "0".
			SchedulePreference.getInstance().setString("CTS_KEY_HAS_SHOWED_AUTH_GUIDE_ONEMONTH" + CtsMonthKeyHelper.getKeySuffix(), "0");
			SchedulePreference.getInstance().setString("CTS_KEY_HAS_SHOWED_POP_WINDOW_ONEMONTH" + CtsMonthKeyHelper.getKeySuffix(), "0");

			break;}
		case 13:{
			SchedulePreference.getInstance().setString(CtsRedPointController.CTS_NO_DATE_TRAVEL_PLAN_TAB_REDPOINT,"");
			SchedulePreference.getInstance().setString(CtsRedPointController.CTS_NO_DATE_TRAVEL_PLAN_NEW,"");

			break;}

		case 14:{
			// Replaces the saved personal-filter time with a fixed timestamp.
			SchedulePreference.getInstance().setString(SchedulePersonalFilterHelper.KEY_CTS_POP_FILTER_TIME,"20170402121212");

			break;
		}
		case 16:{
			CtsSmartSpaceV2HeadMgr.INSTANCE.clearAllData();
			break;
		}

		// Opens the add-card page with the showAddWish flag; position 18 below does the same with
		// iscleardate instead.
		case 17: {
			HashMap<String, Object> params = new HashMap<>();
			params.put("showAddWish", true);
			AddCardCalendar.openAddCard(this, null, params);
			break;
		}

		case 18: {
			HashMap<String, Object> params = new HashMap<>();
			params.put("iscleardate", true);
			AddCardCalendar.openAddCard(this, null, params);
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cts_schedule_debug_setting_activity);
		ctsScheduleLv = (ListView) findViewById(R.id.cts_schedule_lv);
		ctsScheduleEt = (EditText) findViewById(R.id.cts_schedule_et);
		ctsInputEt = (EditText) findViewById(R.id.cts_input_et);
		cts_wapp_rg = (RadioGroup) findViewById(R.id.cts_wapp_rg);

		// The adapter is already built here because field initializers run at construction, before
		// onCreate.
		ctsScheduleLv.setAdapter(adapter);
		ctsScheduleLv.setOnItemClickListener(this);

		initData();


	}

	private void initData() {
		// The saved text is put in before the watcher is added, so loading it does not write it
		// back.
		ctsScheduleEt.setText(CtsTestDebugMgr.getCrnRootId());
		ctsScheduleEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable et) {
				// Only non-empty text is saved; clearing the field keeps the last stored root.
				if (et != null && CtsStringUtil.isNotEmpty(et.toString())) {
					CtsTestDebugMgr.setCrnRootId(et.toString());
				}
			}
		});

		String type = CtsShareHelper.INSTANCE.getMiniProgramType();
		// Types "1" and "2" check debug and test; "0" and any other value check online.
		switch (type) {
		case "1":
			((RadioButton)cts_wapp_rg.findViewById(R.id.cts_wapp_rb_debug)).setChecked(true);
			break;
		case "2":
			((RadioButton)cts_wapp_rg.findViewById(R.id.cts_wapp_rb_test)).setChecked(true);
			break;
		case "0":
			((RadioButton)cts_wapp_rg.findViewById(R.id.cts_wapp_rb_online)).setChecked(true);
			break;
		default:
			((RadioButton)cts_wapp_rg.findViewById(R.id.cts_wapp_rb_online)).setChecked(true);
			break;
		}
		// Added after the initial check so that restoring the saved type does not call
		// setMiniProgramType.
		cts_wapp_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.cts_wapp_rb_online) {
					CtsShareHelper.INSTANCE.setMiniProgramType("0");
					return;
				}
				if (checkedId == R.id.cts_wapp_rb_debug) {
					CtsShareHelper.INSTANCE.setMiniProgramType("1");
					return;
				}
				if (checkedId == R.id.cts_wapp_rb_test) {
					CtsShareHelper.INSTANCE.setMiniProgramType("2");
					return;
				}
			}
		});
	}

	/**
	 * Built from Arrays.asList(items), a list view over the same array; items is declared above,
	 * so it is already filled when this initializer runs.
	 */
	AbsBaseAdapter<String[]> adapter = new AbsBaseAdapter<String[]>(Arrays.asList(items)) {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_schedule_debug_setting_lv_item, parent, false);
			} else {
				view = convertView;
			}
			TextView tv_item = (TextView) view.findViewById(R.id.cts_item_tv);
			ImageView iv = (ImageView) view.findViewById(R.id.cts_item_checkbox_iv);
			String[] temp = (String[]) getData(position);
			// The checkbox is hidden first because rows are reused through convertView, and an
			// action row must not keep the checkbox of an earlier switch row.
			iv.setVisibility(View.GONE);
			tv_item.setText(temp[1]);
			if (temp[2].equals("0")) {
				iv.setVisibility(View.VISIBLE);
				// The tag holds the switch state read from CtsSwitchMgr at draw time, and the
				// row's own tag points to this ImageView for onItemClick.
				iv.setTag(CtsSwitchMgr.isOn(temp[3]));
				iv.setImageResource(((boolean)iv.getTag()) ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
				view.setTag(iv);
			}
			return view;
		}
	};

	/**
	 * Builds a cache bean with two order notices, both event type 1 and biz type 3 and differing
	 * only in orderId through clone, sets activity id 22, and passes it with the current in-travel
	 * state to the red-point check.
	 */
	private void testPollingRedPoint(){
		boolean isInTravel = CtsStatusMemoryMgr.instance.isInTravel();
		OrderNotifyCacheBean bean = new OrderNotifyCacheBean();
		ArrayList<OrderNotifyInformationModel> orderNotifyList = new ArrayList<>();
		OrderNotifyInformationModel data1 = new OrderNotifyInformationModel();
		data1.eventType = 1; // 消息类型
		data1.orderId = BetaDataMakeUtil.newOrderOrderId1;
		data1.bizType = 3; // 业务id
		OrderNotifyInformationModel data2 = data1.clone();
		data2.orderId = BetaDataMakeUtil.newOrderOrderId2;
		orderNotifyList.add(data1);
		orderNotifyList.add(data2);
		bean.orderNotifyList = orderNotifyList;
		bean.activityNotify.activityId = 22;
		CtsRedPointController.getInstance().judgeNewOrderOrChangeRedPoint(bean, isInTravel);
	}

	private void testRemindRedPoint(){
	}
}
