/*
 * Fetches the day-tour itinerary for one smart trip id and copies the returned list into a cache
 * bean the caller owns. getInstance lazily creates one shared sender on first call. sendGetPoiList
 * first gets a result model, then builds a request that carries only the id. It wraps the request
 * in a BusinessRequestEntity and passes it with a callback to senderService, then returns the
 * result model. On success the callback fills the bean only when both the response and its list
 * are non-null.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.schedule.business.generate.DayTourDetailSearchRequest;
import ctrip.android.schedule.business.generate.DayTourDetailSearchResponse;
import ctrip.android.schedule.business.sender.cachebean.DayTourDetailCacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * 跟团游行程详情
 */
public class DayTourDetailSender extends Sender {

    private static DayTourDetailSender ourInstance;

    public static DayTourDetailSender getInstance() {
        if (ourInstance == null) {
            ourInstance = new DayTourDetailSender();
        }
        return ourInstance;
    }

    private DayTourDetailSender() {
    }

    public SenderResultModel sendGetPoiList(final DayTourDetailCacheBean dayTourCacheBean, long smartTripId) {
        // The check callback always returns true, so this method adds no input validation of its
        // own.
        SenderResultModel senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            public boolean checkValue(String errorMsg, StringBuilder errorCode) {
                return true;
            }
        }, "sendGetPoiList");

        final DayTourDetailSearchRequest request = new DayTourDetailSearchRequest();
        request.id = smartTripId;

        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int msgLocation) {
                // The response bean sits at msgLocation in the task's response array and is cast
                // to the day-tour response type.
                DayTourDetailSearchResponse response = (DayTourDetailSearchResponse) task.getResponseEntityArr()[msgLocation].getResponseBean();
                if (response == null || response.dayTourList == null) {
                    return false;
                }
                // The list is created on first use, then cleared before adding, so the bean holds
                // exactly the latest response's entries instead of accumulating them across calls.
                if (dayTourCacheBean.dayTourList == null) {
                    dayTourCacheBean.dayTourList = new ArrayList<>();
                }
                dayTourCacheBean.dayTourList.clear();
                dayTourCacheBean.dayTourList.addAll(response.dayTourList);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int msgLocation) {
                return false;
            }
        }, requestEntity);

        return senderResultModel;
    }

}
