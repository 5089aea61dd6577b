package ctrip.android.schedule.common;

import ctrip.android.schedule.business.generatesoa.GetLifeJourneyInfoResponse;
import ctrip.android.schedule.business.generatesoa.GetLifeJourneyInfoRequest;
import ctrip.android.schedule.business.generatesoa.GetActivityInformationRequest;
import ctrip.android.schedule.business.generatesoa.GetActivityInformationResponse;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback2;

/**
 * SOA requests of the home page.
 */
public class CtsRequestMgr {

    /**
     * The marketing activity of the current version (/14912/GetActivityInformation).
     */
    public static void sendGetActivityInformation(ResponseCallback2<GetActivityInformationResponse> callback) {
        CtsSoaRequestSender.send(new GetActivityInformationRequest(), GetActivityInformationResponse.class, callback);
    }

    /**
     * The head of the no-trip page: the user's footprint (/GetLifeJourneyInfo).
     */
    public static void requestHeadInfo(ResponseCallback2<GetLifeJourneyInfoResponse> callback) {
        CtsSoaRequestSender.send(new GetLifeJourneyInfoRequest(), GetLifeJourneyInfoResponse.class, callback);
    }
}
