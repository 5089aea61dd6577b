/*
 * Sends three discovery requests: a destination topic lookup, a weekend trip list search and a
 * travel reminder fetch. Each method builds its request, wraps it in a BusinessRequestEntity and
 * passes a callback to senderService. On success the callback copies response data into the
 * caller's cache bean, while a response that is null or has result 1 counts as failure. The
 * reminder path also drives the red dot and conflict checks and clears
 * TravelRemindSender.isSending.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.DestinationTopicSearchRequest;
import ctrip.android.schedule.business.generate.DestinationTopicSearchResponse;
import ctrip.android.schedule.business.generate.TravelRemindRequest;
import ctrip.android.schedule.business.generate.TravelRemindResponse;
import ctrip.android.schedule.business.generate.WeekendTravelListSearchRequest;
import ctrip.android.schedule.business.generate.WeekendTravelListSearchResponse;
import ctrip.android.schedule.business.generate.model.TravelViewedLogInformationModel;
import ctrip.android.schedule.business.sender.cachebean.DestinationTopicModelCacheBean;
import ctrip.android.schedule.business.sender.cachebean.TravelRemindModelCacheBean;
import ctrip.android.schedule.business.sender.cachebean.WeekendTravelListSearchCacheBean;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.TravelRemindSender;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.util.CtsLog;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;

public class DiscoverySender extends Sender {
    private static DiscoverySender instance = null;

    /**
     * Created on the first call and reused afterwards; each send keeps its data in the cache bean
     * passed in, not in this instance.
     */
    public static DiscoverySender getInstance() {
        if (instance == null) {
            instance = new DiscoverySender();
        }
        return instance;
    }

    private DiscoverySender() {
        super();
    }

    /**
     * 获取主题目的地行程
     * @param cacheBean 缓存实体类
     * @param id 请求的id
     */
    public SenderResultModel sendDestinationTopicSearch(final DestinationTopicModelCacheBean cacheBean, long id) {
        DestinationTopicSearchRequest request = new DestinationTopicSearchRequest();
        // The id is the only request field set; the result lands in
        // cacheBean.destinationTopicModel.
        request.id = id;

        SenderResultModel resultModel = createSenderResult("sendDestinationTopicSearch");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int senderPosition) {
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[senderPosition];
                DestinationTopicSearchResponse response = (DestinationTopicSearchResponse) responseEntity.getResponseBean();
                // Only result 1 is treated as a server failure; any other value goes on to copy
                // the model.
                if (response == null || response.result == 1) {
                    return false;
                }
                // The cache bean takes the response's model object itself, not a copy.
                cacheBean.destinationTopicModel = response.destinationTopicModel;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int senderPosition) {
                // A send failure only returns false, and the cache bean keeps whatever it held
                // before.
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * 当前时间点，可出行的周边或者本地周末行程列表
     *
     * @param cacheBean    缓存实体类
     * @param weekendType  0：周边（默认）1：本地
     * @param locationCity 城市ID
     */
    public SenderResultModel sendWeekendTravelListSearch(final WeekendTravelListSearchCacheBean cacheBean, int weekendType, int locationCity) {
        SenderResultModel resultModel = createSenderResult("sendWeekendTravelListSearch");
        WeekendTravelListSearchRequest request = new WeekendTravelListSearchRequest();
        request.weekendType = weekendType;
        request.cityId = locationCity;
        // 设置请求
        BusinessRequestEntity rEntity = BusinessRequestEntity.getInstance();
        rEntity.setRequestBean(request);
        // 发送
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int senderPosition) {
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[senderPosition];
                WeekendTravelListSearchResponse response = (WeekendTravelListSearchResponse) responseEntity.getResponseBean();
                if (response == null || response.result == 1) {
                    return false;
                }
                // These fields are overwritten outright, whereas the four lists below are refilled
                // in place.
                cacheBean.title = response.title;
                cacheBean.subtitle = response.subtitle;
                cacheBean.coverImage = response.coverImage;
                // Each list is reused after clear when it already exists, so anything holding the
                // old reference sees the new entries. A list is created only when it is null.
                // Because clear runs before addAll, old entries never mix with new ones.
                if (cacheBean.activityList == null) {
                    cacheBean.activityList = new ArrayList<>();
                } else {
                    cacheBean.activityList.clear();
                }
                // addAll copies element references, so the cache list and the response list hold
                // the same items but remain separate lists; a response with 3 activities leaves
                // exactly 3 in cacheBean.activityList.
                cacheBean.activityList.addAll(response.activityList);
                if (cacheBean.selfDrivingList == null) {
                    cacheBean.selfDrivingList = new ArrayList<>();
                } else {
                    cacheBean.selfDrivingList.clear();
                }
                cacheBean.selfDrivingList.addAll(response.selfDrivingList);
                if (cacheBean.dayTourList == null) {
                    cacheBean.dayTourList = new ArrayList<>();
                } else {
                    cacheBean.dayTourList.clear();
                }
                cacheBean.dayTourList.addAll(response.dayTourList);
                if (cacheBean.hotelList == null) {
                    cacheBean.hotelList = new ArrayList<>();
                } else {
                    cacheBean.hotelList.clear();
                }
                cacheBean.hotelList.addAll(response.hotelList);
                // Reached only after all four lists have been refilled.
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int senderPosition) {
                // On failure the four lists keep their previous contents, because clearing happens
                // only in senderSuccess.
                return false;
            }
        }, rEntity);
        return resultModel;
    }

    /**
     * 获取行程提醒数据
     * @param cacheBean 缓存实体类
     * @param travelViewedLogList 行程浏览记录
     */
    public SenderResultModel sendGetTravelRemind(final TravelRemindModelCacheBean cacheBean, ArrayList<TravelViewedLogInformationModel> travelViewedLogList) {
        TravelRemindRequest request = new TravelRemindRequest();
        // The viewing history list is passed through as given; no copy or filtering happens here.
        request.travelViewedLogList = travelViewedLogList;

        SenderResultModel resultModel = createSenderResult("sendGetTravelRemind");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int senderPosition) {
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[senderPosition];
                TravelRemindResponse response = (TravelRemindResponse) responseEntity.getResponseBean();
                if (response != null) {
                    // Logs result, redDotFlag and nearestCardDate joined with no separators. This
                    // runs before the failure check, so a result of 1 is logged too.
                    CtsLog.d("travel_remind","senderSuccess"+response.result +response.redDotFlag+response.nearestCardDate);
                }
                // A null response or result 1 returns false at once, before any cache field or
                // flag changes.
                if (response == null || response.result == 1) {
                    return false;
                }

                // 数据提取
                cacheBean.redDotFlag = response.redDotFlag;
                cacheBean.nearestCardDate = response.nearestCardDate;
                // The token list is taken by reference from the response.
                cacheBean.conflictReminderTokenList = response.conflictReminderTokenList;

                //发送成功，标志位置为false
                TravelRemindSender.isSending = false;

                //触发红点展示
                CtsRedPointController redPoint = CtsRedPointController.getInstance(FoundationContextHolder.context);
                // The controller, fetched with the application context, first judges reminders and
                // then conflicts, both from the same response object.
                redPoint.judgeReminder(response);

                //触发行程冲突
                redPoint.judgeConflict(response);

                // The nearest card date is passed from the cache bean, which holds the value just
                // copied from the response.
                CtsAppMgr.setTravelRemindNearestCardDate(cacheBean.nearestCardDate, true);

                // The request time is saved last, after the reminder check, the conflict check and
                // the date update have run.
                redPoint.saveRequestTravelRemindDataTime();

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int senderPosition) {
                // A failed send also resets isSending, and leaves the cache bean and the red dot
                // state untouched.
                CtsLog.d("travel_remind","senderFail");
                //发送失败，标志位置为false
                TravelRemindSender.isSending = false;
                return false;
            }
        }, entity);
        return resultModel;
    }
}
