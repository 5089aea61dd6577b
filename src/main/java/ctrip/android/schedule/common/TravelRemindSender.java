/*
 * Sends a travel change check request for a logged-in user when the red point controller reports
 * the last request as expired. The login check, the expiry check and the in-flight flag are all
 * guarded by one shared lock, so two callers cannot both see isSending false and both start a
 * send. A send clears one red point state and collects the viewed travel log list. It then submits
 * that list through the server manager with a listener whose callbacks are empty.
 */
package ctrip.android.schedule.common;

import android.content.Context;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.model.TravelViewedLogInformationModel;
import ctrip.android.schedule.business.sender.DiscoverySender;
import ctrip.android.schedule.business.sender.cachebean.TravelRemindModelCacheBean;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 行程变更检测接口。
 */

public class TravelRemindSender {

    /**
     * Set to true when a send starts; while it is true, later calls skip sending.
     */
    public static boolean isSending = false;

    final static Lock lock = new ReentrantLock();

    public static void sendTravelRemindIfNeeded(Context context) {
        if (context == null) {
            return;
        }

        CtsRedPointController controller = CtsRedPointController.getInstance(context);
        lock.lock();
        try{
            if (CtsStatusSysMgr.isLogin() && controller.isLastRequestTravelRemindDataTimeExpired()) {
                if (!isSending) {
                    CtsLog.d("travel_remind", "sendTravelRemind");
                    isSending = true;
                    // Clears red point state 32 through the foundation context rather than through
                    // the caller's context.
                    CtsRedPointController.getInstance(FoundationContextHolder.context).setOrClear(32, false);
                    ArrayList<TravelViewedLogInformationModel> list = CtsAppMgr.getTravelViewedLogList();
                    sendTravelRemind(list);
                }
            }
        }catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }finally {
            lock.unlock();
        }

    }

    private static void sendTravelRemind(ArrayList<TravelViewedLogInformationModel> modelList) {
        TravelRemindModelCacheBean requestBeanWithHeader = new TravelRemindModelCacheBean();
        SenderResultModel resultModel = DiscoverySender.getInstance().sendGetTravelRemind(requestBeanWithHeader, modelList);
        // A null sender result means no request is made.
        if (resultModel != null) {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel).create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel resultModel) {

                }

                @Override
                public void bussinessCancel(String key, ResponseModel response) {

                }

                @Override
                public void bussinessFail(String key, ResponseModel response, boolean isServerError) {

                }

                @Override
                public void bussinessSuccess(String key, ResponseModel response, boolean isServerData) {

                }
            });
            // Fires the request. The listener above does nothing on any outcome, so nothing here
            // reacts to success or failure.
            CtripServerManager.getTargetNow(exchangeModel, null, null);
        }

    }

}
