/*
 * Groups the suggestion and travel-plan requests: POI and hotel suggestion searches, the user's
 * plan list, adding a POI to a plan and schedule recommendations. Callers reach it through
 * ModuleManager.getSuggestSender. Each method follows the package pattern: a @RequestParam naming
 * the request class, @ProtcolParam field names on the arguments, and a trailing DataEvent typed to
 * the paired response class.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.AddPoiIntoMyTravelPlanRequest;
import ctrip.android.schedule.business.generate.AddPoiIntoMyTravelPlanResponse;
import ctrip.android.schedule.business.generate.MyTravelPlanListGetRequest;
import ctrip.android.schedule.business.generate.MyTravelPlanListGetResponse;
import ctrip.android.schedule.business.generate.ScheduleRecommendRequest;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.SuggestHotelSearchRequest;
import ctrip.android.schedule.business.generate.SuggestHotelSearchResponse;
import ctrip.android.schedule.business.generate.SuggestPoiV2SearchRequest;
import ctrip.android.schedule.business.generate.SuggestPoiV2SearchResponse;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.core.ProtcolParam;
import ctrip.android.schedule.businessTransfer.core.RequestParam;

public interface SuggestSender {

    /**
     * districtIds travels as one String rather than a collection. searchType is a plain int, and
     * this interface gives no range for it.
     */
    @RequestParam(requestBean = SuggestPoiV2SearchRequest.class)
    SenderResultModel sendGetPOISuggestList(
            @ProtcolParam(fieldName = "cityId") int cityId,
            @ProtcolParam(fieldName = "keyword") String keyword,
            @ProtcolParam(fieldName = "districtIds") String districtIds,
            @ProtcolParam(fieldName = "searchType") int searchType,
            DataEvent<SuggestPoiV2SearchResponse> dataEvent);

    /**
     * Carries no caller-supplied fields, only the event for MyTravelPlanListGetResponse.
     */
    @RequestParam(requestBean = MyTravelPlanListGetRequest.class)
    SenderResultModel getMyTravelPlanList(
            DataEvent<MyTravelPlanListGetResponse> dataEvent);

    /**
     * poiId and myTravelPlanId are both long. beginDate is a String like the other dates in this
     * package, so the caller decides its format.
     */
    @RequestParam(requestBean = AddPoiIntoMyTravelPlanRequest.class)
    SenderResultModel addPoiIntoMyTravelPlan(
            @ProtcolParam(fieldName = "poiId")long poiId,
            @ProtcolParam(fieldName = "myTravelPlanId")long myTravelPlanId,
            @ProtcolParam(fieldName = "beginDate")String beginDate,
            DataEvent<AddPoiIntoMyTravelPlanResponse> dataEvent);

    /**
     * Sends latitude and longitude as separate Strings, while getSuggestHotelSearch in this same
     * interface passes a BasicCoordinateModel instead. groupId and locationCityId are int.
     */
    @RequestParam(requestBean = ScheduleRecommendRequest.class)
    SenderResultModel getScheduleRecommend(
            @ProtcolParam(fieldName = "token")String token,
            @ProtcolParam(fieldName = "locationCityId")int locationCityId,
            @ProtcolParam(fieldName = "groupId")int groupId,
            @ProtcolParam(fieldName = "latitude")String latitude,
            @ProtcolParam(fieldName = "longitude")String longitude,
            DataEvent<ScheduleRecommendResponse> dataEvent);

    /**
     * Shares the cityId, keyword and searchType fields with sendGetPOISuggestList but adds a
     * locationModel and has no districtIds.
     */
    @RequestParam(requestBean = SuggestHotelSearchRequest.class)
    SenderResultModel getSuggestHotelSearch(
            @ProtcolParam(fieldName = "cityId")int cityId,
            @ProtcolParam(fieldName = "keyword")String keyword,
            @ProtcolParam(fieldName = "searchType")int searchType,
            @ProtcolParam(fieldName = "locationModel")BasicCoordinateModel locationModel,
            DataEvent<SuggestHotelSearchResponse> dataEvent);
}
