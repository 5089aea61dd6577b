/*
 * Declares the polling request that reports the client's last-seen times and favourite timestamps.
 * The DataEvent is typed to TravelSchedulePollingResponse.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.TravelSchedulePollingRequest;
import ctrip.android.schedule.business.generate.TravelSchedulePollingResponse;
import ctrip.android.schedule.business.generate.model.FavoriteTimestampParameterModel;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.core.ProtcolParam;
import ctrip.android.schedule.businessTransfer.core.RequestParam;

import java.util.ArrayList;

public interface PollingSender {

    /**
     * The three times are Strings whose format is left to the caller. The favourites parameter is
     * declared as a concrete ArrayList of FavoriteTimestampParameterModel, so a caller holding
     * some other List must copy it into an ArrayList first.
     */
    @RequestParam(requestBean = TravelSchedulePollingRequest.class)
    SenderResultModel getPollingNotifySender(
            @ProtcolParam(fieldName = "lastPollingTime")String lastPollingTime,
            @ProtcolParam(fieldName = "lastViewTimeOfScheduleList")String lastViewTimeOfScheduleList,
            @ProtcolParam(fieldName = "lastClickTimeOfTravelPlanEntry")String lastClickTimeOfTravelPlanEntry,
            @ProtcolParam(fieldName = "favoriteTimeList")ArrayList<FavoriteTimestampParameterModel> favoriteTimeList,
            DataEvent<TravelSchedulePollingResponse> dataEvent);
}
