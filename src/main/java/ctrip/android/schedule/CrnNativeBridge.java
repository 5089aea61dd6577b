/*
 * Dispatches calls from the CRN (React Native) layer to native schedule helpers. One shared
 * instance receives a method name and a params map in handleCrnCall. It switches on the name and
 * pulls typed values out of the map. Then it either answers at once through the listener, hands
 * the listener to a helper that answers later, or acts with no reply at all by posting an event,
 * opening a dialog or finishing the foreground activity. A method name with no matching case does
 * nothing and never calls the listener, so the caller gets no answer.
 */
package ctrip.android.schedule;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardActions;
import ctrip.android.schedule.card.cardimpl.HotelCard2;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.module.addcard.CtsAddCardHelper;
import ctrip.android.schedule.module.addcard.FlightAddCardHelper;
import ctrip.android.schedule.module.addcard.HotelAddCardHelper;
import ctrip.android.schedule.module.addcard.PoiCardHelper;
import ctrip.android.schedule.module.addcard.TrainAddCardHelper;
import ctrip.android.schedule.module.addcard.cardpreview.CardPreviewBridge;
import ctrip.android.schedule.module.addcard.importcanlendar.CtsCalendarsMgr;
import ctrip.android.schedule.module.auth.CtsAuthBusMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.suggest.CtsBizSuggestHepler;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.base.component.CtripBaseApplication;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CrnNativeBridge {
    String moduleName = "cts_crn";

    /**
     * Private, so the holder below is the only place an instance is made.
     */
    private CrnNativeBridge(){}

    /**
     * The JVM initializes this nested class only when getInstance first touches it, and class
     * initialization runs once, so every caller gets the same instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final CrnNativeBridge INSTANCE = new CrnNativeBridge();
    }

    public static CrnNativeBridge getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The method name must be non-null, since a Java switch on a null String throws
     * NullPointerException. The listener must be non-null for every case that calls it or passes
     * it on. Cases such as cardNavigationAction, openLocalFile and the card-refresh actions never
     * use it. Params values are read either through CtsCollectionUtil getters or with
     * String.valueOf.
     */
    public void handleCrnCall(final Context ctx, final BusObject.AsyncCallResultListener listener, String method,
            HashMap<String, Object> params) {
        switch (method) {
            // region card list action
            case "cardNavigationAction":
                CardActions.showCardDetail(CtsCollectionUtil.getMapInt(params, "stId"));
                break;

            case "handleCardDetailData": // 处理详情的数据才调用
                // Answers synchronously with a null status and the built card params as the only
                // payload.
                listener.asyncCallResult(null, CardActions.buildCardParams());
                break;

            case "addToCalendarAction":
                // 触发添加日历
                CardActions.openTripDetail(CtsCollectionUtil.getMapInt(params, "stId"));
                break;

            // String.valueOf turns a missing map entry into the text "null", so an absent url or
            // ext reaches the helper as that four-letter string rather than as null.
            case "downloadFileAction":
                CardActions.downloadAndOpenFile(ctx,
                        String.valueOf(params.get("url")),
                        String.valueOf(params.get("ext")), listener);
                break;

            case "isFileDownloaded":
                CardActions.checkCachedFile(String.valueOf(params.get("url")), String.valueOf(params.get("ext")),
                        listener);
                break;

            case "openLocalFile":
                CardActions.openFileByType(String.valueOf(params.get("filePath")), String.valueOf(params.get("fileType")));
                break;

            case "hotelDetailBooking":
                // The trip id selects a card from the in-memory list. If no card matches, or the
                // context is not a CtripBaseActivity, nothing is shown and no reply is sent.
                long sTripId = CtsCollectionUtil.getMapLong(params, "sTripId");

                ScheduleCardInformationModel hotelCard =
                        CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(sTripId);
                if (ctx instanceof CtripBaseActivity && hotelCard != null) {
                    HotelCard2.showBookingDialog((CtripBaseActivity) ctx, hotelCard,
                            hotelCard.hotelCardModel.couponLabel);
                }
                break;

            case "modifyDate":
                // 调用选日历的接口
                CardActions.showUpdateDateCalendar(ctx, params, listener);
                break;

            case "ctsHotelButlerServiceInfo":
                // 查询消息量
                CardActions.queryUnreadCount(ctx, params, listener);
                break;


            case "ctsHotelSteward":
                long shotelTripId = CtsCollectionUtil.getMapLong(params, "sTripId");

                ScheduleCardInformationModel hotelCard2 =
                        CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(shotelTripId);
                if (hotelCard2 != null) {
                    // The loop does not stop at the first match. Each operation with type 1 clears
                    // the pending URL and posts its own SERVIER_MANAGER_EVENT, so two such entries
                    // post two events. The card's hotel model and its operation list are
                    // dereferenced without null checks.
                    for (CardOperateInformationModel tmp : hotelCard2.hotelCardModel.operationList) {
                        if (tmp.operationType == 1) {
                            HotelCard2.pendingUrl = "";
                            CtripEventBus.post(new MainFragmentEvent("SERVIER_MANAGER_EVENT"));
                        }
                    }
                }
                break;
            // endregion

            case "uploadPicture":// 上传护照图片
                CtsAuthBusMgr.uploadPicture(listener);
                break;

            case "scanPassport":
                CtsAuthBusMgr.scanPassport(listener);
                break;

            case "selectCountry":
                CtsAuthBusMgr.selectCounty(listener);
                break;

            case "passengerList":
                // 加载passengerList
                JSONObject passangerObj = new JSONObject();
                try {
                    passangerObj.put("guid", UUID.randomUUID().toString());
                    passangerObj.put("passgerList",
                            CtsAuthBusMgr.getPassenger());
                } catch (JSONException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                // Sent even when a put above failed, in which case the JSON lacks that key.
                listener.asyncCallResult(null, passangerObj.toString());
                break;

            case "needRefreshList":
                JSONObject needRefreshListObj = new JSONObject();
                try {
                    // The flag is reported before it is cleared below. Example: with the flag
                    // true, the first call replies {"needRefreshList":true}, shows the auth guide
                    // with the reminderContent text and resets the flag. A second call then
                    // replies false and shows nothing.
                    needRefreshListObj.put("needRefreshList", UserAuthorizedManager.getInstance().isNeedRefreshList());
                } catch (JSONException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }

                listener.asyncCallResult(null, needRefreshListObj.toString());

                if (UserAuthorizedManager.getInstance().isNeedRefreshList()) {
                    String rContent = CtsCollectionUtil.getMapString(params, "reminderContent");
                    // The guide is shown with the application instance rather than the calling
                    // context.
                    UserAuthorizedManager.getInstance().showUserAuthGuide(CtripBaseApplication.getInstance(), false, rContent);
                }

                UserAuthorizedManager.getInstance().setNeedRefreshList(false);
                break;

            case "addPassportEnd":
                finishCurrentActivity();
                break;

            case "sidePageIsFromNoSchedule":
                // Unlike the string replies, this one passes a native map object. isEmptyPage is
                // true when the status memory reports no cards, and isNight4Android is true when
                // day mode is off.
                WritableNativeMap outParam = new WritableNativeMap();
                outParam.putBoolean("isEmptyPage", !CtsStatusMemoryMgr.instance.isHasCards());

                outParam.putBoolean("isNight4Android", !CtsDayNightChangeMgr.getInstance().isDay());
                listener.asyncCallResult(null, outParam);
                break;

            case "animationIndex":
                // isFalsh 为 true 时返回 1，否则返回 -1
                HashMap<String, Object> data = new HashMap<>();
                data.put("animationIndex", UserAuthorizedManager.getInstance().isFalsh ? 1 : -1);
                // 以 JSON 字符串返回
                listener.asyncCallResult(null, CtsConvertUtils.toJSONString(data));
                break;

            // region 添加行程

            case "importCalendarAction":
                // The context is cast to Activity, so a non-Activity context throws
                // ClassCastException here.
                CtsCalendarsMgr.go2Calendar((Activity) ctx);
                break;

            case "getCardListCities":
                PoiCardHelper.getCityInfoList(listener);
                break;

            case "getDistritIdsForPoiSearch":
                PoiCardHelper.getDistrictIds(listener);
                break;

            case "hasNewTravelPlan":
                PoiCardHelper.getPlanNewStatus(listener);
                break;

            case "clearTravelPlan":
                // Only marks the plan as viewed; the CRN side gets no reply.
                PoiCardHelper.markTravelPlanViewed();
                break;

            case "getFlightList":
                FlightAddCardHelper.loadAirportData(listener);
                break;

            case "getFlightListWithKeyWords":
                FlightAddCardHelper.searchAirportByKeyword(ctx, params, listener);
                break;

            case "getFlightAirlineName":
                FlightAddCardHelper.queryAirlineName(ctx, params, listener);
                break;

            case "saveHistoryCity":
                FlightAddCardHelper.selectCity(params, listener);
                break;

            // 添加列表 刷新
            case "setFavoritePoiRefreshTime":
                // The favorite refresh-time setters take only params and never call the listener.
                PoiCardHelper.savePoiCollectionTime(params);
                break;

            case "setFavoriteHotelRefreshTime":
                HotelAddCardHelper.saveHotelCollectionTime(params);
                break;

            // endregion

            case "sendAddCardService":
                // The add-card, preview and message-parsing helpers get the context, params and
                // listener, and answer through the listener themselves.
                CtsAddCardHelper.addTripCard(ctx, params, listener);

                break;

            case "showActivityPreview":
                CardPreviewBridge.showActivityPreview(ctx, params, listener);
                break;

            case "travelCardInfoModel":
                // 将导入数据打包为新建提醒参数格式
                CardPreviewBridge.getTravelCardJson(params, listener);
                break;

            case "analysisMessageAddSchedule":
                CtsAddCardHelper.addCardFromMessage(ctx, params, listener);
                break;

            case "gotoScheduleHomePage":
                // Same effect as addPassportEnd: whatever activity CtsAppMgr reports as current is
                // finished, with no reply.
                finishCurrentActivity();
                break;

            case "setForceRefreshList":
                // This and the two card-refresh cases below pass only context and params, so the
                // CRN side gets no callback.
                CtsAddCardHelper.locateCard(ctx, params);
                break;

            // 刷卡片
            case "refreshTimelineList":
                CtsAddCardHelper.updateCardFromParams(ctx, params);
                break;

            // 回首页刷新
            case "gotoHomePageAddRefresh":
                CtsAddCardHelper.updateCardAndGoHome(ctx, params);
                break;

            // region 添加火车票

            case "searchTrainCities":
                // The train helpers get the listener and reply themselves; saveTrainHistoryCity
                // and fetchTrainList need no context.
                TrainAddCardHelper.searchStations(ctx, params, listener);
                break;

            case "loadTrainCities":
                TrainAddCardHelper.loadStationList(ctx, params, listener);
                break;

            case "saveTrainHistoryCity":
                TrainAddCardHelper.saveHistoryCity(params, listener);
                break;

            // 搜索车次
            case "fetchTrainList":
                TrainAddCardHelper.searchTrains(params, listener);
                break;

            // endregion

            // region 主页推荐相关

            case "timelineRecommendData":
                CtsBizSuggestHepler.timelineRecommendData(listener, params);
                break;

            case "recommendUBT":
                CtsBizSuggestHepler.recommendUBT(listener, params);
                break;

            // endregion


            // region 乘客筛选相关
            // 常用乘客
            case "commonPassengerList":
                // The filter helpers all reply through the listener. Only filterCard and
                // saveFilterCondition read params, and only saveFilterCondition needs the context.
                CtsFilterHelper.commonPassengerList(listener);
                break;

            case "cardPassengerList":
                CtsFilterHelper.cardPassengerList(listener);
                break;

            case "fetchAllCard":
                CtsFilterHelper.fetchAllCard(listener);
                break;

            case "filterCard":
                CtsFilterHelper.filterCard(params, listener);
                break;

            case "fetchFilterCondition":
                CtsFilterHelper.fetchFilterCondition(listener);
                break;

            case "saveFilterCondition":
                CtsFilterHelper.saveFilterCondition(ctx, params, listener);
                break;

            
           case "loadLiveStream":
                // Needs only the context and sends no reply.
                CtsBusMgr.loadLiveStream(ctx);
                break;

            case "showCtsCalendar":
                CtsAddCardHelper.selectTripDate(ctx, listener, params);

                break;
                
            case "test":
                // Runs the same date picker as showCtsCalendar but with a listener that ignores
                // every result, so nothing reaches the CRN side.
                CtsAddCardHelper.selectTripDate(ctx, new BusObject.AsyncCallResultListener() {

                    @Override
                    public void asyncCallResult(String status, Object... object) {
                    }
                }, params);

                break;
            // endregion
        }
    }

    private void finishCurrentActivity() {
        // When CtsAppMgr reports no current activity, the call is a no-op.
        CtripBaseActivity activity = CtsAppMgr.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
