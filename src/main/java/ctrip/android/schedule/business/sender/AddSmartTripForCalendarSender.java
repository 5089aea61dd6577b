/*
 * Sends the request that adds smart trips built from calendar events, and records the id of the
 * first trip created. A single lazily created instance holds smartTripID, which starts at -1 and
 * is updated only when a response arrives with result 0. The request also carries the city id read
 * from CtsCardsListShowDataMgr. The same success path flags that manager's card list for refresh.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.AddSmartTripForCalendarCoreRequest;
import ctrip.android.schedule.business.generate.AddSmartTripForCalendarCoreResponse;
import ctrip.android.schedule.business.generate.model.CalendarEventInformationModel;
import ctrip.android.schedule.business.sender.cachebean.AddSmartTripForCalendarCacheBean;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

import java.util.ArrayList;

public class AddSmartTripForCalendarSender extends Sender {
    private static AddSmartTripForCalendarSender instance = null;
    /**
     * Keeps its last value across calls: a non-zero result leaves the previous id in place, so
     * readers should only rely on it after a send whose result was 0.
     */
    public long smartTripID = -1;

    public static AddSmartTripForCalendarSender getInstance() {
        // Created on first use and reused afterwards, so smartTripID is shared by every caller.
        if (instance == null) {
            instance = new AddSmartTripForCalendarSender();
        }
        return instance;
    }

    private AddSmartTripForCalendarSender() {
        super();
    }

    public SenderResultModel sendAddSmartTripForCalendarRequest(final AddSmartTripForCalendarCacheBean cacheBean, String token, String phoneTimeZone, ArrayList<CalendarEventInformationModel> calendarEventList) {
        AddSmartTripForCalendarCoreRequest request = new AddSmartTripForCalendarCoreRequest();
        request.token = token;
        request.phoneTimeZone = phoneTimeZone;
        // cityId is read from the shared card list manager at send time and cast to int for the
        // request.
        request.locationCityId = (int)CtsCardsListShowDataMgr.getInstance().cityId;
        request.calendarEventList = calendarEventList;
        // The same result model is handed to senderService and returned to the caller.
        final SenderResultModel resultModel = createSenderResult("sendAddSmartTripForCalendarRequest");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int senderPosition) {
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[senderPosition];
                AddSmartTripForCalendarCoreResponse response = (AddSmartTripForCalendarCoreResponse)responseEntity.getResponseBean();
                // 添加成功后标记卡片列表需要刷新
                if (response != null && response.result == 0) {
                    CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                    // the home locates the first imported card
                    String first = response.smartTripIds == null ? "" : response.smartTripIds.split(",")[0].trim();
                    smartTripID = first.isEmpty() ? -1 : Long.parseLong(first);
                }
                // Returns true whenever this callback runs, even for a non-zero result; only the
                // refresh flag and smartTripID depend on result being 0.
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int senderPosition) {
                return false;
            }
        }, entity);
        return resultModel;
    }
}
