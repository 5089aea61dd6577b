/*
 * Dispatches business codes sent from an H5 page to schedule actions and, for some codes, answers
 * through the BusinessResultListener. doBusinessJob reads an optional smartTripId, then picks one
 * branch by a case-insensitive code match. The branches work through shared singletons such as the
 * card list data manager, the status memory and the red point controller. Card lookup, image
 * loading and QR generation return a JSON result through the private sendSuccess and sendFailure
 * helpers; image loading replies later, from the loader's listener. Exceptions thrown while a code
 * is handled go to the debug manager rather than to the callback.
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
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.cardimpl.HotelCard2;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.SmartTripJsHandler;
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

import java.util.List;

public class ScheduleH5BusinessJob extends H5BusinessJob {
    private static final String TAG = ScheduleH5BusinessJob.class.getSimpleName();

    @Override
    public void doBusinessJob(String businessCode, H5Fragment h5Fragment, JSONObject paramsJSON, BusinessResultListener callBack) {
        // The base implementation runs before the empty-code check, so it also sees empty codes.
        super.doBusinessJob(businessCode, h5Fragment, paramsJSON, callBack);
        if (TextUtils.isEmpty(businessCode)) {
            return;
        }
        try {
            // smartTripId stays 0 when there is no fragment or the key is absent; branches that
            // need a real trip, such as 70001, check for a positive value.
            long smartTripId;
            if (h5Fragment != null && paramsJSON.has("smartTripId")) {
                smartTripId = paramsJSON.getLong("smartTripId");
            } else {
                smartTripId = 0;
            }
            // Only the first matching branch runs, and this method sends no reply for an unknown
            // code.
            if (businessCode.equalsIgnoreCase("10086")) {
                handleSmartTripCard(paramsJSON, callBack);
            } else if (businessCode.equalsIgnoreCase("70002")) {
                SmartTripJsHandler.showFlightDelayPanel(paramsJSON);
            } else if (businessCode.equalsIgnoreCase("70003")) {
                SmartTripJsHandler.openTravelCards(mUseActivity, paramsJSON);
            } else if (businessCode.equalsIgnoreCase("70004")) {
                SmartTripJsHandler.addTravelCalendar(mUseActivity, paramsJSON);
            } else if (businessCode.equalsIgnoreCase("70005")) {
                // Requests the trip list for a date change with the current smartTripId and the
                // list's cityId narrowed to int; getTargetNow gets null listeners, so no result is
                // handled here.
                SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendGetMyTravelList4ChangeDate(smartTripId, (int) CtsCardsListShowDataMgr.getInstance().cityId);
                CtripServerManager.getTargetNow(new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).create(), null, null);
            } else if (businessCode.equalsIgnoreCase("70006")) {
                CtsBusMgr.jump2Voucher(mUseActivity, smartTripId);
            } else if (businessCode.equalsIgnoreCase("70001")) {//开关状态管理scheme

                if (h5Fragment != null) {
                    // Acts only when a fragment is present and the status memory reports not being
                    // in travel.
                    if (!CtsStatusMemoryMgr.instance.isInTravel()) {
                        // Example: reason 2 with smartTripId 123 gives type 8192, sets that red
                        // point and stores the reason under key "123"; any other reason leaves
                        // type at -1 and nothing is stored.
                        int reason = paramsJSON.getInt("reason");
                        int type = -1;
                        if (reason == 1) {
                            type = 4096;
                        } else if (reason == 2) {
                            type = 8192;
                        }
                        if (type != -1 && smartTripId > 0) {
                            CtsRedPointController.getInstance(mUseActivity).setOrClear(type, true);
                            RemindReasonStore.addSmartReason(String.valueOf(smartTripId), type);
                        }
                    }
                }
            } else if (businessCode.equalsIgnoreCase("70007")) {//讲图片转化为base64数据传给h5
                loadImageAsBase64(paramsJSON, callBack);
            } else if (businessCode.equalsIgnoreCase("70008")) {
                // nothing to do for this code
            } else if (businessCode.equalsIgnoreCase("70009")) {
                // Both keys are read before the flag is checked, so a missing travelPlanId throws
                // and skips even the refresh when isJumpSchedule is 0.
                int isJumpSchedule = paramsJSON.getInt("isJumpSchedule");
                long planId = paramsJSON.getLong("travelPlanId");
                // 0 only marks the list for refresh; 1 also opens the schedule home page anchored
                // on planId when the fragment exists; any other value does nothing.
                if (isJumpSchedule == 0) {
                    CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                } else if (isJumpSchedule == 1) {
                    CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                    if (h5Fragment != null) {
                        CtsBusMgr.gotToScheduleHomePageAndAnchorByTravelPlanId(h5Fragment.getActivity(), planId);
                    }
                }
            } else if (businessCode.equalsIgnoreCase("80000")) { //收到此jsapi，需要清除酒店卡片的 pendingUrl
                // The card is looked up by smartTripId, which is 0 when the key is absent; a null
                // card leaves everything unchanged.
                ScheduleCardInformationModel travelCardInformationBysmartTripId = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(smartTripId);
                if (travelCardInformationBysmartTripId != null) {
                    List<CardOperateInformationModel> operationList = travelCardInformationBysmartTripId.hotelCardModel.operationList;
                    // Each operation of type 1 clears the hotel card's static pendingUrl and posts
                    // a MainFragmentEvent, so several such operations post several events.
                    for (CardOperateInformationModel cardOperateInformationModel : operationList) {
                        if (cardOperateInformationModel.operationType == 1) {
                            HotelCard2.pendingUrl = "";
                            CtripEventBus.post(new MainFragmentEvent("SERVIER_MANAGER_EVENT"));
                        }
                    }
                }
            } else if (businessCode.equalsIgnoreCase("80001")) {//二维码生成转化为base64数据传给h5
                // optString returns an empty string instead of throwing when qrurl is missing, and
                // that text is still passed to the QR builder and returned under base64_qr.
                Bitmap bitmap = CtsQRCodeUtil.createQRImage(paramsJSON.optString("qrurl"));
                String qBase64 = CtsBase64Util.bitmap2Base64(bitmap);
                JSONObject json = new JSONObject();
                json.put("base64_qr", qBase64);
                callBack.businessResult(H5BusinessJob.eBusinessResultCode.BusinessResultCode_Sucess, json, null);
            }
        } catch (Exception e) {
            // Exceptions from every branch end here, so the callback gets no reply for them.
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Answers code 10086: smartTripId stays 0 if the key is missing or not numeric, then the
     * token-and-card JSON is built and reported as success, or as failure when the builder returns
     * null.
     */
    private void handleSmartTripCard(JSONObject paramsJSON, BusinessResultListener callBack) {
        long smartTripId = 0;
        try {
            smartTripId = paramsJSON.getLong("smartTripId");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        CtsLog.d(TAG, "smartTripId-->" + smartTripId);
        JSONObject jsonObj = buildCardJson(smartTripId);
        if (jsonObj == null) {
            sendFailure(callBack);
        } else {
            sendSuccess(callBack, jsonObj);
        }
    }

    private void sendFailure(BusinessResultListener callBack) {
        callBack.businessResult(H5BusinessJob.eBusinessResultCode.BusinessResultCode_Faild, null, null);
    }

    private void sendSuccess(BusinessResultListener callBack, JSONObject jsonObj) {
        callBack.businessResult(H5BusinessJob.eBusinessResultCode.BusinessResultCode_Sucess, jsonObj, null);
    }

    /**
     * Puts the cached current token and the card for smartTripId, serialized with fastjson, into a
     * new object; with no matching card the card value is an empty string, which the caller still
     * reports as success.
     */
    private JSONObject buildCardJson(long smartTripId) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            MyTravelListCacheBean cacheBean = MyTravelListCacheBean.getInstance();
            jsonObj.put("token", cacheBean.getCurrentToken());
            ScheduleCardInformationModel model = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(smartTripId);
            jsonObj.put("card", model != null ? JSON.toJSONString(model) : "");
            CtsLog.d(TAG, "jsonObj-->" + jsonObj.toString());
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return jsonObj;
    }

    /**
     * Loads image_url asynchronously and replies from the loader's listener with base64_data; a
     * missing or empty URL fails at once without calling the loader.
     */
    private void loadImageAsBase64(JSONObject paramsJSON, final BusinessResultListener callBack) {
        String imageUrl = "";
        try {
            imageUrl = paramsJSON.getString("image_url");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        CtsLog.d(TAG, "image_url-->" + imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            sendFailure(callBack);
        } else {
            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Failure and cancellation both report failure.
                    sendFailure(callBack);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    try {
                        JSONObject jsobObj = new JSONObject();
                        // A completed load that delivers no bitmap is also reported as failure.
                        if (loadedImage != null) {
                            jsobObj.put("base64_data", CtsBase64Util.bitmap2Base64(loadedImage));
                            sendSuccess(callBack, jsobObj);
                        } else {
                            sendFailure(callBack);
                        }
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    sendFailure(callBack);
                }
            });

        }
    }

}
