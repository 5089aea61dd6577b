/*
 * Polls the server for new schedule notifications and records them for red-point display.
 * getRequestBean reads the stored view, click and polling timestamps from SchedulePreference into
 * a fresh TravelSchedulePollingRequest. The success callback refills six notification lists in the
 * caller's OrderNotifyCacheBean. It then runs recordAction, which passes each order, flight,
 * document and plan notification to a CtsRedPointRecordMgr method and the whole bean to
 * CtsRedPointController. Only after that does it save the server's pollingTime as the next
 * lastPollingTime. Every timestamp key falls back to the same fixed default string when it has
 * never been saved.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.TravelSchedulePollingRequest;
import ctrip.android.schedule.business.generate.TravelSchedulePollingResponse;
import ctrip.android.schedule.business.generate.model.DocNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.FavoriteTimestampParameterModel;
import ctrip.android.schedule.business.generate.model.FlightVarNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.NoDatesTravelPlanotifyInformationModel;
import ctrip.android.schedule.business.generate.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.TravelPlanNotifyInformationModel;
import ctrip.android.schedule.business.sender.cachebean.OrderNotifyCacheBean;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

import java.util.ArrayList;

public class OrderNotifySender extends Sender {
    private static OrderNotifySender instance = null;

    private OrderNotifySender(){

    }

    public static OrderNotifySender getInstance(){
        if (instance == null){
            instance = new OrderNotifySender();
        }
        return instance;
    }

    /**
     * Reads the preferences anew on each call, so a request carries the values stored at send
     * time, including a polling time written by the previous success.
     */
    private TravelSchedulePollingRequest getRequestBean() {
        TravelSchedulePollingRequest request = new TravelSchedulePollingRequest();
        String tabclick_time = SchedulePreference.getInstance().getString("CTS_TIRP_TABCLICK_TIME", "00010101000000");
        request.lastViewTimeOfScheduleList = SchedulePreference.getInstance().getString("CTS_TIRP_REFRESHTIME", "00010101000000"); // 我的行程列表刷新时间
        request.lastClickTimeOfTravelPlanEntry = SchedulePreference.getInstance().getString("CTS_TIRP_TRAVEL_PLAN_TIME", "00010101000000"); // 查看我的行程规划时间
        request.lastPollingTime = SchedulePreference.getInstance().getString("CTS_TIRP_NOTIFY_TIME", "00010101000000"); // 客户端上次新消息数查询时间

        ArrayList<FavoriteTimestampParameterModel> favoriteTimeList = new ArrayList<>();
        String poi_collection_time = SchedulePreference.getInstance().getString("CTS_TIRP_POI_COLLECTION_TIME", "00010101000000");
        String hotel_collection_time = SchedulePreference.getInstance().getString("CTS_TIRP_HOTEL_COLLECTION_TIME", "00010101000000");
        String collection_time_of_toast = SchedulePreference.getInstance().getString("CTS_TIRP_COLLECTION_TOAST_TIME", "00010101000000"); //气泡弹窗
        // The toast time is first combined with the tab-click time through
        // CtsDateUtil.getLatestTime. Both favorite entries below then combine this result with
        // their own collection time, so the tab click affects both the POI entry and the hotel
        // entry.
        collection_time_of_toast = CtsDateUtil.getLatestTime(collection_time_of_toast,tabclick_time);
        FavoriteTimestampParameterModel model = new FavoriteTimestampParameterModel();
        // This bizType 2 entry carries the POI collection time. The hotel entry uses bizType 1
        // with the hotel collection time, which SuggestHotelSearchSender.sendGetFavoriteHotelList
        // writes under the same preference key.
        model.bizType = 2;
        model.lastViewTime = CtsDateUtil.getLatestTime(poi_collection_time, collection_time_of_toast);
        favoriteTimeList.add(model);

        FavoriteTimestampParameterModel hotelModel = new FavoriteTimestampParameterModel();
        hotelModel.bizType = 1; //   酒店
        hotelModel.lastViewTime = CtsDateUtil.getLatestTime(hotel_collection_time, collection_time_of_toast);
        favoriteTimeList.add(hotelModel);

        request.favoriteTimeList = favoriteTimeList;
        return request;
    }

    /**
     * Sends one polling request. On success the bean's lists are refilled in place, so views
     * holding these list references see the new items without reassigning anything.
     */
    public SenderResultModel sendOrderNotifySenderWithCacheBean(final OrderNotifyCacheBean orderNotifyCacheBean) {
        SenderResultModel errorInfo = createSenderResult("sendOrderNotifySenderWithCacheBean");
        BusinessRequestEntity baseRequest = BusinessRequestEntity.getInstance();
        baseRequest.setRequestBean(getRequestBean());
        SenderCallBack callback = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int requestIndex) {
                BusinessResponseEntity httpResponseBean = senderTask.getResponseEntityArr()[requestIndex];
                TravelSchedulePollingResponse responseBean = (TravelSchedulePollingResponse) httpResponseBean.getResponseBean();
                if (responseBean == null) {
                    return false;
                }
                // Precondition: all six lists of the bean must already exist, since they are
                // cleared rather than assigned. Each response list is passed straight to addAll,
                // so each one must be non-null too.
                orderNotifyCacheBean.orderNotifyList.clear();
                orderNotifyCacheBean.orderNotifyList.addAll(responseBean.orderNotifyList);
                orderNotifyCacheBean.favoriteNotifyList.clear();
                orderNotifyCacheBean.favoriteNotifyList.addAll(responseBean.favoriteNotifyList);
                orderNotifyCacheBean.flightVarNotifyList.clear();
                orderNotifyCacheBean.flightVarNotifyList.addAll(responseBean.flightVarNotifyList);
                orderNotifyCacheBean.docNotifyList.clear();
                orderNotifyCacheBean.docNotifyList.addAll(responseBean.docNotifyList);
                orderNotifyCacheBean.travelPlanNotifyList.clear();
                orderNotifyCacheBean.travelPlanNotifyList.addAll(responseBean.travelPlanNotifyList);
                orderNotifyCacheBean.noDatesTravelPlanNotifyList.clear();
                orderNotifyCacheBean.noDatesTravelPlanNotifyList.addAll(responseBean.noDatesTravelPlanNotifyList);
                // recordAction sees exactly this response's items because it runs after all six
                // lists are copied.
                recordAction(orderNotifyCacheBean);
                // Saved only on success. After a null response or a failure the old polling time
                // stays, so the next poll asks again from that earlier point.
                SchedulePreference.getInstance().setString("CTS_TIRP_NOTIFY_TIME", responseBean.pollingTime);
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
     * Null or empty lists are skipped. favoriteNotifyList gets no per-item loop here; the bean
     * goes whole to setAddCollection, which is called whether or not any favorites arrived.
     */
    private void recordAction(OrderNotifyCacheBean cacheBean) {
        if (cacheBean != null) {
            if (!(cacheBean.orderNotifyList == null || cacheBean.orderNotifyList.size() <= 0)) {
                for (OrderNotifyInformationModel model : cacheBean.orderNotifyList) {
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_neworder_orderchange(model);
                }
            }
            CtsRedPointController.getInstance().setAddCollection(cacheBean);
            if (!(cacheBean.flightVarNotifyList == null || cacheBean.flightVarNotifyList.size() <= 0)) {
                for (FlightVarNotifyInformationModel model : cacheBean.flightVarNotifyList) {
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_flightdelay(model);
                }
            }
            if (!(cacheBean.docNotifyList == null || cacheBean.docNotifyList.size() <= 0)) {
                for (DocNotifyInformationModel model : cacheBean.docNotifyList) {
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_certificate(model);
                }
            }
            if (!(cacheBean.travelPlanNotifyList == null || cacheBean.travelPlanNotifyList.size() <= 0)) {
                for (TravelPlanNotifyInformationModel model : cacheBean.travelPlanNotifyList) {
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_schedule_trips(model);
                }
            }
            if (!(cacheBean.noDatesTravelPlanNotifyList == null || cacheBean.noDatesTravelPlanNotifyList.size() <= 0)) {
                for (NoDatesTravelPlanotifyInformationModel model : cacheBean.noDatesTravelPlanNotifyList) {
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_addtrip_trips(model);
                }
            }
        }
    }
}
