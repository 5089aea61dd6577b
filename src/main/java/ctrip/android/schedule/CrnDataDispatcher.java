/*
 * Routes operation names that arrive with a parameter map and a result listener to the schedule
 * module's card, file, passenger, airport, train, calendar and suggestion helpers. Callers get the
 * one shared instance from getInstance and then call dispatchCrnCall, which picks a handler by
 * exact string match. Some operations answer the listener inline, others hand the listener to a
 * helper that replies later, and several never reply. The state the cases read or change lives in
 * other singletons, such as the cards list data manager and the user authorization manager.
 */
package ctrip.android.schedule;

import android.content.Context;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.CardActionUtil;
import ctrip.android.schedule.card.cardimpl.HotelCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.addcard.ActivityPreviewHelper;
import ctrip.android.schedule.module.addcard.AddCardUtils;
import ctrip.android.schedule.module.addcard.AirportBus;
import ctrip.android.schedule.module.addcard.HotelCardBridge;
import ctrip.android.schedule.module.addcard.TrainCityBridge;
import ctrip.android.schedule.module.addcard.TravelCardBridge;
import ctrip.android.schedule.module.auth.CtsAuthBusMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.suggest.CtsBizSuggestHepler;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CrnDataDispatcher {
    String crnModuleTag = "cts_crn";

    /**
     * The constructor is private, so the holder below creates the only instance.
     */
    private CrnDataDispatcher() {

    }

    public static CrnDataDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * runs once, so the instance is created lazily and only once even when several threads call
     * getInstance.
     */
    private static class InstanceHolder {
        private static final CrnDataDispatcher INSTANCE = new CrnDataDispatcher();
    }


    /**
     * The opName value selects the branch. The context must be an Activity for branches that show
     * UI, params supplies the inputs by key, and listener receives the result, either directly
     * here or from the helper it is passed to.
     */
    public void dispatchCrnCall(final Context context, final BusObject.AsyncCallResultListener listener, String opName, HashMap<String, Object> params) {
        // A switch on a String matches with equals, so names are case-sensitive, and a null opName
        // throws NullPointerException before any case is tried.
        switch (opName) {
            case "handleCardDetailData":
                // The result is returned synchronously, with a null first argument to the
                // listener, so a null listener throws here.
                Object detailInfo = CardActionUtil.buildLocalParams();
                listener.asyncCallResult(null, detailInfo);
                break;
            case "cardNavigationAction":
                // The stId value from params is read as an int by the collection helper before it
                // is handed to the card action.
                CardActionUtil.navigateToCard(CtsCollectionUtil.getMapInt(params, "stId"));
                break;
            case "addToCalendarAction":
                CardActionUtil.openCardDetail(CtsCollectionUtil.getMapInt(params, "stId"));
                break;
            case "shareCardAction":
                break;
            case "downloadFileAction":
                // String.valueOf turns a missing map entry into the text "null" rather than
                // throwing. A null params map would still throw here.
                CardActionUtil.downloadAndOpenPdf(context, String.valueOf(params.get("url")), String.valueOf(params.get("ext")), listener);
                break;
            case "isFileDownloaded":
                CardActionUtil.checkCachedFile(String.valueOf(params.get("url")), String.valueOf(params.get("ext")), listener);
                break;
            case "openLocalFissle":
                break;
            case "openLocalFile":
                CardActionUtil.openFileByType(String.valueOf(params.get("filePath")), String.valueOf(params.get("fileType")));
                break;
            case "hotelDetailBooking":
                // The sTripId value is read as a long and used to look up the cached travel card
                // in the cards list data manager.
                long bookingTripId = CtsCollectionUtil.getMapLong(params, "sTripId");
                TravelCardInformationModel model = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(bookingTripId);
                // The booking choice is shown only when the context is a CtripBaseActivity. With
                // any other context this branch does nothing, and the listener is never called.
                if (context instanceof CtripBaseActivity) {
                    HotelCard.showBookingChoice((CtripBaseActivity) context, model);
                }
                break;
            case "modifyDate":
                CardActionUtil.showDateEditCalendar(context, params, listener);
                break;
            case "ctsHotelButlerServiceInfo":
                CardActionUtil.fetchUnreadCount(context, params, listener);
                break;
            case "ctsHotelSteward":
                // The card is found by its sTripId in the shared cards list data. If no card
                // matches, the branch ends without side effects.
                long sTripId = CtsCollectionUtil.getMapLong(params, "sTripId");
                TravelCardInformationModel travelCardInformationModel = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(sTripId);
                if (travelCardInformationModel != null) {
                    // Every operation entry whose operationType is 1 clears the hotel card's
                    // unread count and posts a main fragment event. With two such entries, two
                    // events are posted.
                    for (CardOperateInformationModel mModel : travelCardInformationModel.hotelCardModel.operationList) {
                        if (mModel.operationType == 1) {
                            travelCardInformationModel.hotelCardModel.unreadCount = "";
                            CtripEventBus.post(new MainFragmentEvent("SERVIER_MANAGER_EVENT"));
                        }
                    }
                }
                break;
            case "uploadPicture":
                CtsAuthBusMgr.uploadPicture(listener);
                break;
            case "scanPassport":
                CtsAuthBusMgr.scanPassport(listener);
                break;
            case "selectCountry":
                CtsAuthBusMgr.selectCounty(listener);
                break;
            case "passengerList":
                JSONObject passengerDataJson = new JSONObject();
                try {
                    // A new random UUID is generated for each reply, so two identical requests
                    // never get the same guid.
                    passengerDataJson.put("guid", UUID.randomUUID().toString());
                    passengerDataJson.put("passgerList", CtsAuthBusMgr.getPassenger());
                } catch (JSONException e) {
                    // If building the JSON fails, the crash helper is called and the listener
                    // still receives whatever fields were already added.
                    CtsTestDebugMgr.testForceCrash(e);
                }
                // The passenger data is sent back as a JSON string, not as a JSONObject.
                listener.asyncCallResult(null, passengerDataJson.toString());
                break;
            case "needRefreshList":
                JSONObject dataJsonObject = new JSONObject();
                try {
                    // The refresh flag is read before it is cleared below, so the caller sees the
                    // value that was set before this call.
                    dataJsonObject.put("needRefreshList", UserAuthorizedManager.getInstance().isNeedRefreshList());
                } catch (JSONException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                listener.asyncCallResult(null, dataJsonObject.toString());
                // Resetting after replying means the flag is consumed once. If it was true, the
                // first call answers true and a second call answers false, unless something sets
                // the flag again in between.
                UserAuthorizedManager.getInstance().setNeedRefreshList(false);
                break;
            case "addPassportEnd":
                // Finishing the current activity closes the page that sent the request. The
                // gotoScheduleHomePage case does the same and relies on the page beneath it to
                // show the home screen.
                finishCurrentActivity();
                break;
            case "getCardListCities":
                TravelCardBridge.getTravelCities(listener);
                break;
            case "getDistritIdsForPoiSearch":
                TravelCardBridge.getDistrictIds(listener);
                break;
            case "hasNewTravelPlan":
                TravelCardBridge.clearPlanNewFlag(listener);
                break;
            case "clearTravelPlan":
                TravelCardBridge.markTravelPlanViewed();
                break;
            case "getFlightList":
                AirportBus.loadAirportList(listener);
                break;
            case "getFlightListWithKeyWords":
                AirportBus.searchAirports(context, params, listener);
                break;
            case "getFlightAirlineName":
                AirportBus.getAirlineName(context, params, listener);
                break;
            case "saveHistoryCity":
                AirportBus.saveCitySelection(params, listener);
                break;
            case "setFavoritePoiRefreshTime":
                TravelCardBridge.savePoiCollectionTime(params);
                break;
            case "setFavoriteHotelRefreshTime":
                HotelCardBridge.saveHotelCollectionTime(params);
                break;
            case "sendAddCardService":
                // Adding the card is asynchronous, so the helper answers through the listener once
                // the service call completes.
                AddCardUtils.addTravelCardAsync(context, params, listener);
                break;
            case "showActivityPreview":
                ActivityPreviewHelper.showActivityPreview(context, params, listener);
                break;
            case "travelCardInfoModel":
                ActivityPreviewHelper.loadTravelCardInfoModel(params, listener);
                break;
            case "analysisMessageAddSchedule":
                AddCardUtils.analyzeMessageAddCard(context, params, listener);
                break;
            case "gotoScheduleHomePage":
                finishCurrentActivity();
                break;
            case "setForceRefreshList":
                // The helper receives only context and params, so no result goes back to the
                // caller.
                AddCardUtils.locateCard(context, params);
                break;
            case "refreshTimelineList":
                AddCardUtils.locateAndRefreshCard(context, params);
                break;
            case "searchTrainCities":
                TrainCityBridge.searchStations(context, params, listener);
                break;
            case "loadTrainCities":
                TrainCityBridge.loadStationList(context, params, listener);
                break;
            case "saveTrainHistoryCity":
                TrainCityBridge.saveCity(params, listener);
                break;
            case "fetchTrainList":
                TrainCityBridge.searchTrains(params, listener);
                break;
            case "timelineRecommendData":
                CtsBizSuggestHepler.timelineRecommendData(listener, params);
                break;
            case "recommendUBT":
                CtsBizSuggestHepler.recommendUBT(listener, params);
                break;
            case "loadLiveStream":
                CtsBusMgr.loadLiveStream(context);
                break;
            case "showCtsCalendar":
                // The listener is passed on, so the chosen date comes back through it from the
                // calendar helper.
                AddCardUtils.selectDate(context, listener, params);
                break;
            case "test":
                AddCardUtils.selectDate(context, new BusObject.AsyncCallResultListener() {
                    @Override
                    public void asyncCallResult(String s, Object... objects) {

                    }
                }, params);

                break;
            // An unrecognised name is ignored without calling the listener, so a caller waiting on
            // a reply never receives one.
            default:
                break;
        }
    }


    private void finishCurrentActivity() {
        // The current activity comes from the app manager and can be null when no activity is
        // tracked. In that case nothing is finished.
        CtripBaseActivity activity = CtsAppMgr.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

}
