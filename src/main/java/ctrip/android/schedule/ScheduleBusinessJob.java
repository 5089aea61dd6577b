/*
 * Routes business codes from an H5 page to the schedule module and answers the supplied
 * BusinessResultListener for codes that return data. doBusinessJob reads an optional smartTripId
 * once, then branches on the code. Most branches act on shared singletons such as the card list
 * data manager, the red point controller and the bus manager. Card lookups and image encoding go
 * through handleCardRequest and loadImageBase64, which reply through callbackSuccess or
 * callbackFailure; the image path may reply later from the image loader's callback. Exceptions
 * inside a branch go to CtsTestDebugMgr.testForceCrash instead of propagating.
 */
package ctrip.android.schedule;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsJsBridge;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsBase64Util;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsQRCodeUtil;
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

import org.json.JSONObject;

public class ScheduleBusinessJob extends H5BusinessJob {
    private static final String LOG_TAG = ScheduleBusinessJob.class.getSimpleName();

    @Override
    public void doBusinessJob(String busCode, H5Fragment h5Fragment, JSONObject jsonObject,
            BusinessResultListener listener) {
        // The parent class handles the call first; an empty busCode then stops all schedule
        // handling.
        super.doBusinessJob(busCode, h5Fragment, jsonObject, listener);
        if (TextUtils.isEmpty(busCode)) {
            return;
        }
        try {
            // Stays 0 when there is no fragment or no smartTripId key, so the red point branch
            // does nothing and the card lookups search for id 0.
            long smartTripId = 0;
            if (h5Fragment != null && jsonObject.has("smartTripId")) {
                smartTripId = jsonObject.getLong("smartTripId");
            }
            // Codes are matched ignoring case, and only the codes listed here act; any other code
            // falls through with no reply to the listener.
            if (busCode.equalsIgnoreCase("10086")) {
                handleCardRequest(jsonObject, listener);
            } else if (busCode.equalsIgnoreCase("70002")) {
                CtsJsBridge.openFlightDelayPanel(jsonObject);
            } else if (busCode.equalsIgnoreCase("70003")) {
                CtsJsBridge.openCardFromJson(mUseActivity, jsonObject);
            } else if (busCode.equalsIgnoreCase("70004")) {
                CtsJsBridge.addCalendarFromJson(mUseActivity, jsonObject);
            } else if (busCode.equalsIgnoreCase("70005")) {
                // H5修改行程日期
                SenderResultModel senderResultModel = MyTravelListSender.getInstance().
                        sendGetMyTravelList4ChangeDate(smartTripId, (int) CtsCardsListShowDataMgr.getInstance().cityId);
                // Sends the change-date request at once and passes no callbacks, so nothing here
                // waits for its result.
                CtripServerManager.getTargetNow(new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).create(), null, null);
            } else if (busCode.equalsIgnoreCase("70006")) {
                // H5跳转凭证页
                CtsBusMgr.jump2Voucher(mUseActivity, smartTripId);
            } else if (busCode.equalsIgnoreCase("70001")) {
                // Red point reasons are recorded only when a fragment is present and the user is
                // not currently in a trip.
                if (h5Fragment == null || CtsStatusMemoryMgr.instance.isInTravel()) {
                    return;
                }
                int reason = jsonObject.getInt("reason");
                // Reason 1 maps to category 4096 and reason 2 to 8192, and any other reason keeps
                // -1 so nothing is set. For example, reason 2 with smartTripId 55 sets red point
                // 8192 and stores reason 8192 under the key "55".
                int category = -1;
                if (reason == 1) {
                    category = 4096;
                } else if (reason == 2) {
                    category = 8192;
                }
                if (category != -1 && smartTripId > 0) {
                    CtsRedPointController.getInstance(mUseActivity).setOrClear(category, true);
                    RemindReasonStore.addSmartReason(String.valueOf(smartTripId), category);
                }
            } else if (busCode.equalsIgnoreCase("70007")) {
                // 下载图片到base64
                loadImageBase64(jsonObject, listener);
            } else if (busCode.equalsIgnoreCase("70008")) {
                // 70008 needs no handling
            } else if (busCode.equalsIgnoreCase("70009")) {
                // Both keys are required: org.json getInt and getLong throw when a key is missing,
                // the outer catch takes the exception, and no refresh is flagged.
                int isJumpSchedule = jsonObject.getInt("isJumpSchedule");
                long travelPlanId = jsonObject.getLong("travelPlanId");
                // 0 only flags a data refresh, 1 also opens the schedule home page anchored on
                // travelPlanId, and other values do nothing.
                if (isJumpSchedule == 0) {
                    // 刷新数据
                    CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                } else if (isJumpSchedule == 1) {
                    // 刷新数据并跳转行程首页
                    CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                    if (h5Fragment != null) {
                        CtsBusMgr.gotToScheduleHomePageAndAnchorByTravelPlanId(h5Fragment.getActivity(), travelPlanId);
                    }
                }
            } else if (busCode.equalsIgnoreCase("80000")) {
                TravelCardInformationModel model = CtsCardsListShowDataMgr.getInstance()
                        .getTravelCardInformationBysmartTripId(smartTripId);
                if (model != null) {
                    // The unread count is cleared and an event is posted once for each operation
                    // of type 1, so two such operations post two events.
                    for (CardOperateInformationModel operate : model.hotelCardModel.operationList) {
                        if (operate.operationType == 1) {
                            model.hotelCardModel.unreadCount = "";
                            CtripEventBus.post(new MainFragmentEvent("SERVIER_MANAGER_EVENT"));
                        }
                    }
                }
            } else if (busCode.equalsIgnoreCase("80001")) {
                // Encodes qrurl into a QR bitmap, converts it to Base64 and returns it under
                // base64_qr. Besides 10086 and 70007, this is the only branch that replies to the
                // listener.
                Bitmap qrImage = CtsQRCodeUtil.createQRImage(jsonObject.optString("qrurl"));
                String base64_qr = CtsBase64Util.bitmap2Base64(qrImage);
                JSONObject json = new JSONObject();
                json.put("base64_qr", base64_qr);
                listener.businessResult(eBusinessResultCode.BusinessResultCode_Sucess, json, null);

            }
        } catch (Exception e) {
            // An exception thrown in any branch ends here, so the listener gets no callback for
            // that request.
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * A missing or unreadable smartTripId is reported and left at 0, and the card lookup still
     * runs with that id.
     */
    private void handleCardRequest(JSONObject jsonObject, final BusinessResultListener listener) {
        long smartTripId = 0;
        try {
            smartTripId = jsonObject.getLong("smartTripId");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        CtsLog.d(LOG_TAG, "smartTripId-->" + smartTripId);
        JSONObject jsonObj = buildCardJson(smartTripId);
        if (jsonObj == null)
            callbackFailure(listener);
        else
            callbackSuccess(listener, jsonObj);
    }

    private void callbackFailure(BusinessResultListener listener) {
        listener.businessResult(eBusinessResultCode.BusinessResultCode_Faild, null, null);
    }

    private void callbackSuccess(BusinessResultListener listener, JSONObject json) {
        listener.businessResult(eBusinessResultCode.BusinessResultCode_Sucess, json, null);
    }

    /**
     * Builds an object holding token and card. Card is the fastjson serialization of the card that
     * matches smartTripId, or an empty string when none matches. If a put throws, the partly
     * filled object is still returned.
     */
    private JSONObject buildCardJson(long smartTripId) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            jsonObj.put("token", MyTravelListCacheBean.getInstance().getCurrentToken());
            TravelCardInformationModel cardModel = CtsCardsListShowDataMgr.getInstance()
                    .getTravelCardInformationBysmartTripId(smartTripId);
            jsonObj.put("card", cardModel != null ? JSON.toJSONString(cardModel) : "");
            CtsLog.d(LOG_TAG, "jsonObj-->" + jsonObj.toString());
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return jsonObj;
    }

    /**
     * Reads image_url and fails at once when it is missing or empty; otherwise it loads the bitmap
     * asynchronously and replies from the loader callbacks.
     */
    private void loadImageBase64(JSONObject jsonObject, final BusinessResultListener listener) {
        String image_url = "";
        try {
            image_url = jsonObject.getString("image_url");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        CtsLog.d(LOG_TAG, "image_url-->" + image_url);
        if (TextUtils.isEmpty(image_url)) {
            callbackFailure(listener);
        } else {
            ImageLoader.getInstance().loadImage(image_url, new ImageLoadingListener() {

                // Starting needs no reply; the result comes from the failed, complete or cancelled
                // callback.
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // A failed load replies with failure and no data.
                    callbackFailure(listener);
                }

                @Override
                public void onLoadingComplete(String s, View data, Bitmap bitmap) {
                    try {
                        JSONObject json = new JSONObject();
                        // A completed load with a null bitmap is treated as a failure.
                        if (bitmap != null) {
                            String imageBase64 = CtsBase64Util.bitmap2Base64(bitmap);
                            json.put("base64_data", imageBase64);
                            callbackSuccess(listener, json);
                        } else {
                            callbackFailure(listener);
                        }
                    } catch (Exception e) {
                        // If encoding or the put throws, the listener is not called for this
                        // request.
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    // Cancellation is reported as a failure, so the page still gets a reply.
                    callbackFailure(listener);
                }
            });

        }
    }

}
