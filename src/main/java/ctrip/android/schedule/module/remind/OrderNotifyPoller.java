/*
 * Polls the order-notify service and turns its response into red-point badges. A caller invokes
 * poll() on the singleton. poll() drops the request when logged out, offline or within ten seconds
 * of the last send. Otherwise it sends the request through CtripServerManager, using the shared
 * cacheBean as both request and view data. On success, the callback posts refreshRedPoints() to
 * the main looper, which reads the same cacheBean to decide each badge, so the bean is the only
 * link between request and badge logic.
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
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

public class OrderNotifyPoller {

	String tag = OrderNotifyPoller.class.getSimpleName();
	/**
	 * Process-wide singleton, created lazily by getInstance without any locking.
	 */
	private static OrderNotifyPoller instance;
	Context context;
	private int retryLimit = 15;
	int pollLimit = 50;
	int sendCount = 0;
	boolean isRunning = false;
	long lastSendTime = 0;
	/**
	 * Minimum gap between sends, in milliseconds: a poll 9,000 ms after the last send is dropped,
	 * one 10,000 ms after proceeds.
	 */
	long minSendInterval = 10 * 1000;
	/**
	 * Bound to the main looper so the success callback can hand red-point work to the main thread.
	 */
	protected Handler mainHandler = new Handler(Looper.getMainLooper());
	OrderNotifyCacheBean cacheBean = new OrderNotifyCacheBean();

	private OrderNotifyPoller(Context context) {
		this.context = context;

		sendCount = 0;// 初始化赋值
	}

	public void poll() {
		// The logout branch runs only once auto-login has finished, so a user still being logged
		// in automatically is not treated as logged out and keeps their badges.
		if (!CtsStatusSysMgr.isLogin() && CtsStatusSysMgr.isAutoLoginFinish()) {//
			// 采用自动登录的逻辑，所以需要保证自动登录已经完成
			// 未登录且自动登录已完成时，清除提醒红点
			CtsRedPointController.getInstance().clearAppointRed();
			return;
		} else if (!CtsStatusSysMgr.isNetworkConnected()) {// 无网络
			return;
		}

		// lastSendTime is updated only after the interval check passes, so a skipped call does not
		// restart the window. The very first call compares against 0 and always passes.
		long lastTime = lastSendTime;
		long now = System.currentTimeMillis();
		long interval = now - lastTime;
		// A zero or negative interval also passes, for example when the clock moves backwards, so
		// the request is sent instead of being blocked indefinitely.
		if (0 < interval && interval < minSendInterval) { // 距离上次发送时间短
			return;
		}
		// Stamped before the debug check, so a poll that is cut short by the test toggle still
		// uses up the ten-second window.
		lastSendTime = now;

		if (CtsTestDebugMgr.isTestAllToastOn()) { // 测试轮询通知
			return;
		}

		CtsLog.d(tag, "CtsPollTaskManager sendOrderNotify");
		// The flag is reset before the red points are cleared, so the clearing happens once per
		// request for it rather than on every later poll.
		if (CtsCardsListShowDataMgr.getInstance().isNeedClearRedMap) { // 需要清除红点时，先重置红点
			CtsCardsListShowDataMgr.getInstance().isNeedClearRedMap =false;
			resetRedPoint();
		}
		
		sendOrderNotify();

	}

	/**
	 * Sends asynchronously; results arrive only through serverCallback, and a failure while
	 * dispatching is handed to the debug crash helper rather than thrown to poll().
	 */
	private void sendOrderNotify() {
		SenderResultModel senderModel = OrderNotifySender.getInstance().sendOrderNotifySenderWithCacheBean(cacheBean);
		CtripBussinessExchangeModel.BussinessSendModelBuilder modelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		modelBuilder.setJumpFirst(false).setViewData(cacheBean);
		CtripBussinessExchangeModel bussinessExchangeModel = modelBuilder.create();
		bussinessExchangeModel.addServerInterface(serverCallback);
		try {
			CtripServerManager.getTargetNow(bussinessExchangeModel, null, null);
		} catch (Exception e) {
			CtsTestDebugMgr.testForceCrash(e);
		}

	}

	/**
	 * Called only after a successful response; each judge call reads the response data that the
	 * sender wrote into cacheBean, and whether the traveller page is in front is passed to every
	 * one of them.
	 */
	private void refreshRedPoints() {
		CtripBaseActivity currentActivity = CtsAppMgr.getCurrentActivity();
		boolean currentPageIsTravel = currentActivity != null && CtsStatusSysMgr.isInTraveller(currentActivity);
		CtsLog.d("autorefresh", "isInTraveller: " + currentPageIsTravel);
		CtsRedPointController.getInstance(context).judgeNewOrderOrChangeRedPoint(cacheBean, currentPageIsTravel); // 判断行程状态
		CtsRedPointController.getInstance(context).judgeHasDateTravelPlanRedPoint(cacheBean, currentPageIsTravel); // 判断有日期行程
		CtsRedPointController.getInstance(context).judgeNoDateTravelPlanRedPoint(cacheBean, currentPageIsTravel); // 判断无日期行程
		CtsRedPointController.getInstance(context).judgeAuthenticationRedPoint(cacheBean, currentPageIsTravel); // 判断用户认证信息
	}

	private BaseServerInterface serverCallback = new BaseServerInterface() {

		@Override
		public void bussinessStar(SenderResultModel modelArg) {

		}

		@Override
		public void bussinessSuccess(String serviceCode, final ResponseModel responseModel,
				boolean fromCache) {

			// Posted rather than run inline so the badge and view updates happen on the main
			// thread; exceptions are caught inside the runnable because nothing above it would
			// catch them.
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
		public void bussinessFail(String serviceCode, final ResponseModel responseModel,
				boolean fromCache) {
		}

		@Override
		public void bussinessCancel(String serviceCode, ResponseModel responseModel) {

		}
	};

	/**
	 * 发送消息的任务
	 */
	private Runnable sendTask = new Runnable() {
		@Override
		public void run() {
			sendOrderNotify();
		}
	};

	/**
	 * The context from the first call is kept for the lifetime of the singleton; contexts passed
	 * on later calls are ignored.
	 */
	public static OrderNotifyPoller getInstance(Context context) {
		if (instance == null) {
			instance = new OrderNotifyPoller(context);
		}
		return instance;
	}
	
	/**
	 * Removes the given order reason flags from RemindReasonStore and clears the matching red
	 * points, using the fixed values as written.
	 */
	public void resetRedPoint(){
		RemindReasonStore.removeOrderReasonFlags(768);
		CtsRedPointController.getInstance(context).setOrClear(2816, false); 
	}

}
