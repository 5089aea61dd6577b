/*
 * Searches hotels for schedule entry and copies the suggested and favorite hotel lists into the
 * caller's SuggestHotelSearchCacheBean, replacing their contents in place. Two requests share one
 * SuggestHotelSearchRequest type. One is a keyword search inside a city; the other lists
 * favorites, selected by searchType 1. After a success, the favorites call also stores the
 * response time under the hotel collection preference key, which OrderNotifySender reads when it
 * polls. In both callbacks, a null response or null suggestHotelList returns false before any bean
 * field is written.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.SuggestHotelSearchRequest;
import ctrip.android.schedule.business.generate.SuggestHotelSearchResponse;
import ctrip.android.schedule.business.sender.cachebean.SuggestHotelSearchCacheBean;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

import java.util.ArrayList;

public class SuggestHotelSearchSender extends Sender {
    private static SuggestHotelSearchSender instance;

    private SuggestHotelSearchSender() {
    }

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static SuggestHotelSearchSender getInstance() {
        if (instance == null) {
            instance = new SuggestHotelSearchSender();
        }
        return instance;
    }
    // 酒店搜索
    public SenderResultModel sendGetRecommendPOIListWithType(final SuggestHotelSearchCacheBean cacheBean, String poiName, int cityId) {
        SenderResultModel errorInfo = createSenderResult("SuggestHotelSearchSender");
        SuggestHotelSearchRequest reqBean = new SuggestHotelSearchRequest();
        reqBean.cityId = cityId;
        reqBean.keyword = poiName;
        reqBean.serviceVersion = 0;
        BusinessRequestEntity baseRequest = BusinessRequestEntity.getInstance();
        baseRequest.setRequestBean(reqBean);
        SenderCallBack callback = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int requestIndex) {
                BusinessResponseEntity httpResponseBean = senderTask.getResponseEntityArr()[requestIndex];
                SuggestHotelSearchResponse responseBean = (SuggestHotelSearchResponse) httpResponseBean.getResponseBean();
                // This check runs before any write, so a rejected response leaves result,
                // resultMessages and both lists exactly as they were.
                if (responseBean == null || responseBean.suggestHotelList == null) {
                    return false;
                }
                cacheBean.result = responseBean.result;
                cacheBean.resultMessages = responseBean.resultMessages;
                // Each list is created when absent and otherwise cleared, so every search replaces
                // the old contents instead of appending. For example, 5 old suggestions and 3 new
                // ones leave 3.
                if (cacheBean.suggestHotelList == null) {
                    cacheBean.suggestHotelList = new ArrayList<>();
                }
                cacheBean.suggestHotelList.clear();
                cacheBean.suggestHotelList.addAll(responseBean.suggestHotelList);
                if (cacheBean.favoriteHotelList == null) {
                    cacheBean.favoriteHotelList = new ArrayList<>();
                }
                cacheBean.favoriteHotelList.clear();
                // favoriteHotelList from the response goes straight into addAll, so the response
                // must carry a non-null list here.
                cacheBean.favoriteHotelList.addAll(responseBean.favoriteHotelList);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int requestIndex) {
                return false;
            }
        };
        senderService(errorInfo, callback, baseRequest);
        return errorInfo;
    }

    /**
     * Asks only for the favorites list: searchType is set to 1 and neither keyword nor cityId is
     * filled in.
     */
    public SenderResultModel sendGetFavoriteHotelList(final SuggestHotelSearchCacheBean cacheBean) {
        SenderResultModel errorInfo = createSenderResult("SuggestHotelSearchSender");

        SuggestHotelSearchRequest reqBean = new SuggestHotelSearchRequest();
        reqBean.searchType = 1; // 1，收藏列表
        BusinessRequestEntity baseRequest = BusinessRequestEntity.getInstance();
        baseRequest.setRequestBean(reqBean);
        SenderCallBack callback = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int requestIndex) {
                BusinessResponseEntity httpResponseBean = senderTask.getResponseEntityArr()[requestIndex];
                SuggestHotelSearchResponse responseBean = (SuggestHotelSearchResponse) httpResponseBean.getResponseBean();
                if (responseBean == null || responseBean.suggestHotelList == null) {
                    return false;
                }
                cacheBean.result = responseBean.result;
                cacheBean.resultMessages = responseBean.resultMessages;
                if (cacheBean.suggestHotelList == null) {
                    cacheBean.suggestHotelList = new ArrayList<>();
                }
                cacheBean.suggestHotelList.clear();
                cacheBean.suggestHotelList.addAll(responseBean.suggestHotelList);
                if (cacheBean.favoriteHotelList == null) {
                    cacheBean.favoriteHotelList = new ArrayList<>();
                }
                cacheBean.favoriteHotelList.clear();
                cacheBean.favoriteHotelList.addAll(responseBean.favoriteHotelList);
                // The stored response time becomes the hotel collection time that
                // OrderNotifySender.getRequestBean puts in its bizType 1 favorite entry on the
                // next poll.
                SchedulePreference.getInstance().setString("CTS_TIRP_HOTEL_COLLECTION_TIME", responseBean.responseTime);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int requestIndex) {
                return false;
            }
        };
        senderService(errorInfo, callback, baseRequest);
        return errorInfo;
    }

}
