/*
 * Sends one POI suggestion search through the Sender framework and copies a usable response into a
 * SuggestPOISearchCacheBean that the caller supplies. The public entry point builds the request
 * from the keyword, city, district ids and search type. It then hands the request to a private
 * method, which registers a callback with senderService and returns the SenderResultModel created
 * for this call. On success the callback refills each cache list in place, stores the response
 * time in SchedulePreference and, as its last step, posts a CtsCommonEvent.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.eventmodel.CtsCommonEvent;
import ctrip.android.schedule.business.generate.SuggestPoiV2SearchRequest;
import ctrip.android.schedule.business.generate.SuggestPoiV2SearchResponse;
import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModelLocal;
import ctrip.android.schedule.business.generate.model.SuggestedTravelPlanInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.android.schedule.business.generate.model.WeeklyRecommendationItemModel;
import ctrip.android.schedule.business.sender.cachebean.SuggestPOISearchCacheBean;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.business.BusinessRequestEntity;

import java.util.ArrayList;
import java.util.List;

public class TripPOISearchSender extends Sender {
    private static TripPOISearchSender instance;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static TripPOISearchSender getInstance() {
        if (instance == null) {
            instance = new TripPOISearchSender();
        }
        return instance;
    }

    /**
     * The private constructor forces all access through getInstance.
     */
    private TripPOISearchSender() {
    }

    /**
     * The from value goes unchanged into searchType. resultCache must not be null, because the
     * success callback writes straight into it.
     */
    public SenderResultModel sendGetPOISuggestList(final SuggestPOISearchCacheBean resultCache,
                                                   String keyWord, int cityId, String districtIds, int from) {
        SuggestPoiV2SearchRequest request = new SuggestPoiV2SearchRequest();
        request.keyword = keyWord;
        request.cityId = cityId;
        request.districtIds = districtIds;
        request.searchType = from;
        return sendGetPOISuggestV2WithRequest(request, resultCache);
    }

    private SenderResultModel sendGetPOISuggestV2WithRequest(SuggestPoiV2SearchRequest request, final SuggestPOISearchCacheBean resultCache) {
        String method = "sendGetPOISuggestV2WithRequest";
        // The method name string passed to createSenderResult labels the result model for this
        // call.
        SenderResultModel senderResultModel = this.createSenderResult(method);

        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);
        // The entity array holds only this one request.
        BusinessRequestEntity[] entities = new BusinessRequestEntity[]{requestEntity};

        this.senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                SuggestPoiV2SearchResponse response =
                        (SuggestPoiV2SearchResponse) task.getResponseEntityArr()[index].getResponseBean();
                // A null response returns false and leaves the cache exactly as it was.
                if (response == null) {
                    return false;
                }
                // The response is rejected only when all three of these lists are null. A response
                // carrying only weeklyRecommendationItemList is rejected, while one carrying only
                // discoveryPoiList passes, and the other cache lists are then emptied.
                if (response.discoveryPoiList == null &&
                        response.weekendTravelList == null &&
                        response.destinationTopicList == null) {
                    return false;
                }

                // Every fill runs before the event is posted, so a listener reacting to the event
                // already finds the cache refilled.
                fillDiscoveryPoi(resultCache, response.discoveryPoiList);
                fillWeekTour(resultCache, response.weekendTravelList);
                fillWeeklyRecommend(resultCache, response.weeklyRecommendationItemList);
                fillDestination(resultCache, response.destinationTopicList);
                fillFavoritePoiList(resultCache, response.favoritePoiList);
                fillTravelPlanRecommend(resultCache, response.recommendTravelPlanList);
                fillTravelPlanSuggested(resultCache, response.suggestedTravelPlanList);
                // The response value is assigned directly and can replace the empty-string default
                // with null.
                resultCache.travelPlanListUrl = response.travelPlanListUrl;
                // The key string is used exactly as written, so any reader of this preference must
                // use the same spelling.
                SchedulePreference.getInstance().setString("CTS_TIRP_POI_COLLECTION_TIME", response.responseTime);
                CtripEventBus.post(new CtsCommonEvent("EVENT_TRAVEL_PLAN_RECMIND"));
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entities);
        return senderResultModel;
    }

    private void fillDiscoveryPoi(SuggestPOISearchCacheBean resultCache, List<DiscoveryPoiInformationModel> discoveryPoiList) {
        // Every fill method follows the same pattern. It reuses the existing list after clearing
        // it, so new results replace old ones instead of adding to them, and code already holding
        // the list sees the change. A null incoming list leaves an empty list rather than null.
        // For example, 5 old items followed by a null response list gives size 0.
        if (resultCache.discoveryPoiModelList == null) {
            resultCache.discoveryPoiModelList = new ArrayList<DiscoveryPoiInformationModel>();
        } else {
            resultCache.discoveryPoiModelList.clear();
        }
        // addAll copies element references, so the cache and the response share the same model
        // objects.
        if (discoveryPoiList != null) {
            resultCache.discoveryPoiModelList.addAll(discoveryPoiList);
        }
    }

    /**
     * Uses the same clear-then-refill pattern as fillDiscoveryPoi, for the weekend travel list.
     */
    private void fillWeekTour(SuggestPOISearchCacheBean resultCache,
                              List<WeekendTravelSummaryModel> weekendTravelList) {
        if (resultCache.weekendTravelList == null) {
            resultCache.weekendTravelList = new ArrayList<WeekendTravelSummaryModel>();
        } else {
            resultCache.weekendTravelList.clear();
        }
        if (weekendTravelList != null) {
            resultCache.weekendTravelList.addAll(weekendTravelList);
        }
    }

    /**
     * The response's weeklyRecommendationItemList is refilled here, even though the null check in
     * the callback does not consider it.
     */
    private void fillWeeklyRecommend(SuggestPOISearchCacheBean resultCache,
                                     List<WeeklyRecommendationItemModel> weeklyRecommendList) {
        if (resultCache.weeklyRecommendList == null) {
            resultCache.weeklyRecommendList = new ArrayList<WeeklyRecommendationItemModel>();
        } else {
            resultCache.weeklyRecommendList.clear();
        }
        if (weeklyRecommendList != null) {
            resultCache.weeklyRecommendList.addAll(weeklyRecommendList);
        }
    }

    /**
     * Uses the same clear-then-refill pattern, for the destination topics.
     */
    private void fillDestination(SuggestPOISearchCacheBean resultCache,
                                 List<DestinationTopicSummaryModel> destinationTopicList) {
        if (resultCache.destinationTopicList == null) {
            resultCache.destinationTopicList = new ArrayList<DestinationTopicSummaryModel>();
        } else {
            resultCache.destinationTopicList.clear();
        }
        if (destinationTopicList != null) {
            resultCache.destinationTopicList.addAll(destinationTopicList);
        }
    }

    /**
     * Recommended and suggested travel plans take the same model type but go into separate cache
     * lists.
     */
    private void fillTravelPlanRecommend(SuggestPOISearchCacheBean resultCache,
                                         ArrayList<SuggestedTravelPlanInformationModel> recommendlist) {
        if (resultCache.recommendTravelPlanList == null) {
            resultCache.recommendTravelPlanList = new ArrayList<SuggestedTravelPlanInformationModel>();
        } else {
            resultCache.recommendTravelPlanList.clear();
        }
        if (recommendlist != null) {
            resultCache.recommendTravelPlanList.addAll(recommendlist);
        }
    }

    private void fillTravelPlanSuggested(SuggestPOISearchCacheBean resultCache,
                                         ArrayList<SuggestedTravelPlanInformationModel> suggestLiset) {
        if (resultCache.suggestedTravelPlanList == null) {
            resultCache.suggestedTravelPlanList = new ArrayList<SuggestedTravelPlanInformationModel>();
        } else {
            resultCache.suggestedTravelPlanList.clear();
        }
        if (suggestLiset != null) {
            resultCache.suggestedTravelPlanList.addAll(suggestLiset);
        }
    }

    /**
     * Converts each incoming DiscoveryPoiInformationModel into a new
     * DiscoveryPoiInformationModelLocal by copying the assigned fields one at a time. Any Local
     * field not assigned below keeps its default value.
     */
    private void fillFavoritePoiList(SuggestPOISearchCacheBean resultCache,
                                     ArrayList<DiscoveryPoiInformationModel> favoritePoiList) {
        if (resultCache.favoritePoiList == null) {
            resultCache.favoritePoiList = new ArrayList<DiscoveryPoiInformationModelLocal>();
        } else {
            resultCache.favoritePoiList.clear();
        }

        // Converted models are collected first and then added in one addAll. If the input is null,
        // the cleared cache list stays empty.
        ArrayList<DiscoveryPoiInformationModelLocal> favoritePoiLocalList = new ArrayList<DiscoveryPoiInformationModelLocal>();
        if (favoritePoiList != null) {
            for (DiscoveryPoiInformationModel model : favoritePoiList) {
                DiscoveryPoiInformationModelLocal tempModel = new DiscoveryPoiInformationModelLocal();
                tempModel.poiType = model.poiType;
                tempModel.poiTypeDisplayName = model.poiTypeDisplayName;
                tempModel.poiID = model.poiID;
                tempModel.poiName = model.poiName;
                tempModel.districtName = model.districtName;
                tempModel.smallCoverImage = model.smallCoverImage;
                tempModel.bigCoverImage = model.bigCoverImage;
                tempModel.openTime = model.openTime;
                tempModel.url = model.url;
                tempModel.score = model.score;
                tempModel.summary = model.summary;
                tempModel.minPrice = model.minPrice;
                tempModel.isCanBooking = model.isCanBooking;
                tempModel.bookingUrl = model.bookingUrl;
                tempModel.cityId = model.cityId;
                tempModel.cityName = model.cityName;
                // couponModel is copied by reference, so the Local model and the response share
                // that object.
                tempModel.couponModel = model.couponModel;
                favoritePoiLocalList.add(tempModel);
            }
            resultCache.favoritePoiList.addAll(favoritePoiLocalList);
        }
    }
}
