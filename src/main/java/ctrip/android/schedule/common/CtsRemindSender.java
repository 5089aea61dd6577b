/*
 * Fires two kinds of server requests through CtripServerManager without waiting on their results.
 * The travel-remind path checks login, an expiry kept by CtsRedPointController and a static sent
 * flag under a shared lock, then sends CtsAppMgr's viewed-log list. The check-in voucher path
 * scans the cached travel list for hotel cards that carry a voucher URL and requests vouchers for
 * their smartTripIds. Both paths build a request model through a sender singleton and wrap it in
 * an exchange model. The callbacks they register do nothing beyond one success log.
 */
package ctrip.android.schedule.common;

import android.content.Context;
import android.text.TextUtils;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.model.SmartTripIdWrapperModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelViewedLogInformationModel;
import ctrip.android.schedule.business.sender.DiscoverySender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.HotelCheckInVoucherCacheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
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
 * Sends travel remind and hotel check-in voucher requests.
 */
public class CtsRemindSender {

    /**
     * Set to true the first time a remind request is issued, and read and written under
     * remindLock. Nothing in this class sets it back, so later calls skip sending even when the
     * expiry check passes again.
     */
    public static boolean travelRemindSent = false;
    /**
     * Serialises the check-and-set of travelRemindSent, so two concurrent callers cannot both pass
     * the check and send twice.
     */
    static final Lock remindLock = new ReentrantLock();

    /**
     * Send travel remind request once when logged in and the last request has expired
     *
     * @param context
     */
    public static void sendTravelRemindIfNeeded(Context context) {
        // A null context skips everything, including taking the lock.
        if (context != null) {
            CtsRedPointController controller = CtsRedPointController.getInstance(context);
            remindLock.lock();
            try {
                if (CtsStatusSysMgr.isLogin() && controller.isLastRequestTravelRemindDataTimeExpired() && !travelRemindSent) {
                    CtsLog.d("travel_remind", "sendTravelRemind");
                    // The flag is set before sending, so if the send throws, the flag stays true
                    // and no retry happens here.
                    travelRemindSent = true;
                    // This setOrClear call uses the FoundationContextHolder context rather than
                    // the caller's context.
                    CtsRedPointController.getInstance(FoundationContextHolder.context).setOrClear(32, false);
                    sendTravelRemind(CtsAppMgr.getTravelViewedLogList());
                }
            } catch (Exception e) {
                // Any exception from the checks or the send goes to CtsTestDebugMgr.testForceCrash
                // instead of propagating.
                CtsTestDebugMgr.testForceCrash(e);
            } finally {
                // The unlock sits in finally so that an exception cannot leave the lock held and
                // block later callers.
                remindLock.unlock();
            }
        }
    }

    public static void prepareRemind() {
    }

    private static void sendTravelRemind(ArrayList<TravelViewedLogInformationModel> list) {
        TravelRemindModelCacheBean cache = new TravelRemindModelCacheBean();
        // A null result means no request was built, and nothing is sent.
        SenderResultModel resultModel = DiscoverySender.getInstance().sendGetTravelRemind(cache, list);
        if (resultModel != null) {
            CtripBussinessExchangeModel busExchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel).create();
            busExchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel modelList) {

                }

                @Override
                public void bussinessSuccess(String exchangeKey, ResponseModel response, boolean isSync) {

                }

                @Override
                public void bussinessFail(String exchangeKey, ResponseModel response, boolean isSync) {

                }

                @Override
                public void bussinessCancel(String exchangeKey, ResponseModel response) {

                }
            });
            // All callbacks are empty, so the outcome of the remind request is not observed here.
            CtripServerManager.getTargetNow(busExchangeModel, null, null);
        }
    }

    public static void sendCheckInVoucherIfNeeded() {
        //酒店卡片(bizType 3/4)且有入住凭证标记时，请求入住凭证
        MyTravelListCacheBean myTravelListCacheBean = MyTravelListCacheBean.getInstance();
        // An empty cache means no request is made and the stored voucher list is left untouched.
        if (!myTravelListCacheBean.isEmpty()) {
            ArrayList<SmartTripIdWrapperModel> list = new ArrayList<>();
            for (ScheduleCardInformationModel item : myTravelListCacheBean.getCardList()) {
                if (item.cardType == 3 || item.cardType == 4) {
                    // For cardType 3 or 4 hotelCardModel must be non-null, or this loop throws.
                    if (!TextUtils.isEmpty(item.hotelCardModel.checkInVoucherUrl)) {
                        SmartTripIdWrapperModel modelID = new SmartTripIdWrapperModel();
                        modelID.smartTripId = item.smartTripId;
                        list.add(modelID);
                    }
                }
            }
            // For example, cached cards of type 1, type 3 with a voucher URL, and type 4 with an
            // empty URL yield one id, so a single request carrying that smartTripId is sent.
            if (list.size() > 0) {
                // The old voucher list is cleared right before requesting, and only when at least
                // one card qualifies.
                HotelCheckInVoucherCacheBean.getInstance().clearCheckInVoucherList();
                sendCheckInVoucher(list);
            }
        }
    }

    private static void sendCheckInVoucher(ArrayList<SmartTripIdWrapperModel> list) {
        SenderResultModel resultModel = MyTravelListSender.getInstance().sendGetHotelCheckInVoucher(list);
        if (resultModel != null) {
            CtripBussinessExchangeModel busExchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel).create();
            busExchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String exchangeKey, ResponseModel response, boolean isSync) {
                    // Success is only logged, and the response is not read here.
                    CtsLog.d("lastRequestExpired-->bussinessSuccess");
                }

                @Override
                public void bussinessFail(String exchangeKey, ResponseModel response, boolean isSync) {

                }

                @Override
                public void bussinessCancel(String exchangeKey, ResponseModel response) {

                }
            });
            CtripServerManager.getTargetNow(busExchangeModel, null, null);
        }

    }
}
