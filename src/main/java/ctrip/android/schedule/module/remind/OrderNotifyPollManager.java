/*
 * Polls the server for order notifications and turns the reply into red-point badges. poll gates
 * on login state, network and a ten-second window stamped in lastPollTime, clears the order red
 * points, then builds a request from OrderNotifySender around the shared cacheBean and sends it
 * through CtripServerManager with serverCallback attached. On success the callback posts
 * refreshRedPoints to the main looper. refreshRedPoints reads that same cacheBean and asks
 * CtsRedPointController to judge each badge kind, passing whether the current activity is in the
 * traveller view. One instance is kept per process.
 */
package ctrip.android.schedule.module.remind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.sender.OrderNotifySender;
import ctrip.android.schedule.business.sender.cachebean.OrderNotifyCacheBean;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

public class OrderNotifyPollManager {
	private static OrderNotifyPollManager instance;
	String tag = OrderNotifyPollManager.class.getSimpleName();
	private int pollLimit = 15;
	int batchSize = 50;
	int retryCount = 0;
	Context context;
	boolean sending = false;
	long lastPollTime = 0;
	long pollIntervalMillis = 10L * 1000L;
	protected Handler mainHandler = new Handler(Looper.getMainLooper());
	OrderNotifyCacheBean cacheBean = new OrderNotifyCacheBean();

	private OrderNotifyPollManager(Context context) {
		this.retryCount = 0;
		this.context = context;
	}

	/**
	 * Only the context from the first call is stored; contexts passed on later calls are ignored.
	 */
	public static OrderNotifyPollManager getInstance(Context context) {
		if (instance == null) {
			instance = new OrderNotifyPollManager(context);
		}
		return instance;
	}

	/**
	 * Requests order notifications when logged in and online, at most once per poll interval.
	 */
	public void poll() {
		boolean login = CtsStatusSysMgr.isLogin();
		// When the user is logged out and auto login has finished, badges are cleared and no poll
		// happens. While auto login is still running, the call falls through and may still poll.
		if (!login && CtsStatusSysMgr.isAutoLoginFinish()) {
			// 需要清空红点
			CtsRedPointController.getInstance().clearAppointRed();
			return;
		}
		boolean connected = CtsStatusSysMgr.isNetworkConnected();
		if (!connected) {
			return;
		}
		// The stamp is written only after the check passes, so a skipped call does not restart
		// the window.
		long oldTime = this.lastPollTime;
		long now = System.currentTimeMillis();
		// On the first call oldTime is 0, so interval is the whole epoch time, far above 10000,
		// and the poll runs. A call 4000 ms after the last stamp gives 4000 and returns. A zero or
		// negative interval also lets the poll through.
		long interval = now - oldTime;
		if ((0 < interval && interval < this.pollIntervalMillis) || CtsTestDebugMgr.isTestAllToastOn()) {
			return;
		}
		this.lastPollTime = now;
		CtsLog.d(tag, "CtsPollTaskManager sendOrderNotify");
		clearOrderRedPoint();// clear panel red point
		this.sendOrderNotify();
	}


	private void sendOrderNotify() {
		// The shared cacheBean goes into the request and is also set as view data.
		// refreshRedPoints later reads results from this same object.
		SenderResultModel senderResultModel = OrderNotifySender.getInstance().sendOrderNotifySenderWithCacheBean(this.cacheBean);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
				 new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
		builder.setJumpFirst(false).setViewData(cacheBean);
		CtripBussinessExchangeModel businessModel = builder.create();
		businessModel.addServerInterface(serverCallback);
		try {
			// Any exception from sending is routed to testForceCrash instead of reaching the
			// caller.
			CtripServerManager.getTargetNow(businessModel, null, null);
		} catch (Exception e) {
			CtsTestDebugMgr.testForceCrash(e);
		}

	}

	private BaseServerInterface serverCallback = new BaseServerInterface() {
		@Override
		public void bussinessStar(SenderResultModel senderResultModel) {

		}

		@Override
		public void bussinessSuccess(final String id, final ResponseModel responseModel, boolean fromCache) {
			// The badge update is posted to mainHandler so it runs on the main looper, whatever
			// thread delivers the callback.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						refreshRedPoints();
					} catch (Exception e) {
						CtsTestDebugMgr.testForceCrash(e);
					}
				}
			});
		}

		@Override
		public void bussinessFail(String s, ResponseModel responseModel, boolean b) {

		}

		@Override
		public void bussinessCancel(String s, ResponseModel responseModel) {

		}

	};

	private Runnable pollRunnable = new Runnable() {
		@Override
		public void run() {
			sendOrderNotify();
		}
	};

	private void refreshRedPoints() {
		CtsRedPointController controller = CtsRedPointController.getInstance(context);
		CtripBaseActivity activity = CtsAppMgr.getCurrentActivity();
		// inTraveller is false when there is no current activity.
		boolean inTraveller = (activity != null && CtsStatusSysMgr.isInTraveller(activity)) ? true : false;
		CtsLog.d("autorefresh", "isInTraveller: " + inTraveller);
		controller.judgeNewOrderOrChangeRedPoint(this.cacheBean, inTraveller);
		controller.judgeHasDateTravelPlanRedPoint(this.cacheBean, inTraveller);
		controller.judgeNoDateTravelPlanRedPoint(this.cacheBean, inTraveller);
		controller.judgeAuthenticationRedPoint(this.cacheBean, inTraveller);
	}

	public void clearOrderRedPoint() {
		// The order reason flags are removed from RemindReasonStore before the matching badges are
		// cleared through setOrClear with false.
		RemindReasonStore.removeOrderReasonFlags(0x300);
		CtsRedPointController controller = CtsRedPointController.getInstance(context);
		controller.setOrClear(0xB00, false);
	}

}
