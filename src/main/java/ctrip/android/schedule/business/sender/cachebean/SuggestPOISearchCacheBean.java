/*
 * Holds the lists from a POI suggestion search, which TripPOISearchSender clears and refills in
 * place. getInstance returns one shared object, and newInstance creates an independent one whose
 * lists do not affect the shared cache.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.DayTourInformationModel;
import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModelLocal;
import ctrip.android.schedule.business.generate.model.SuggestedTravelPlanInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.android.schedule.business.generate.model.WeeklyRecommendationItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 获取poi搜索
 *
 */

public class SuggestPOISearchCacheBean extends PageCacheBean {
	private static SuggestPOISearchCacheBean instance;
    /**
     * These lists are null until the sender's first successful callback. After that they become
     * non-null lists that are cleared and refilled.
     */
    public List<DiscoveryPoiInformationModel> discoveryPoiModelList;
    public List<WeekendTravelSummaryModel> weekendTravelList;
    public List<WeeklyRecommendationItemModel> weeklyRecommendList;
    public ArrayList<DestinationTopicSummaryModel> destinationTopicList;
    public List<DiscoveryPoiInformationModelLocal> favoritePoiList; //目的地收藏
    public ArrayList<SuggestedTravelPlanInformationModel> recommendTravelPlanList; //为用户推荐的行程
    public ArrayList<SuggestedTravelPlanInformationModel> suggestedTravelPlanList;//精选一线城市
    public String travelPlanListUrl = "";

    private SuggestPOISearchCacheBean() {
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static SuggestPOISearchCacheBean getInstance() {
        if (instance == null) {
            instance = new SuggestPOISearchCacheBean();
        }
        return instance;
    }

    // 新建一个独立于单例的实例
    public static SuggestPOISearchCacheBean newInstance() {
        return new SuggestPOISearchCacheBean();
    }


    /**
     * TripPOISearchSender never writes this list, so it stays null unless other code sets it.
     */
    public List<DayTourInformationModel> dayTourModelList;
}
