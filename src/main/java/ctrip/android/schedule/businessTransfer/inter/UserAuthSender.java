/*
 * Declares two argument-free user authorization requests. ModuleManager's getSchUserAuth and
 * getSchUserAuthorized both return this same interface type.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.SchUserAuthGetRequest;
import ctrip.android.schedule.business.generate.SchUserAuthGetResponse;
import ctrip.android.schedule.business.generate.SchUserAuthorizedRequest;
import ctrip.android.schedule.business.generate.SchUserAuthorizedResponse;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.core.RequestParam;

public interface UserAuthSender {

    /**
     * Sends SchUserAuthGetRequest with no fields from the caller. The result arrives through a
     * DataEvent typed to SchUserAuthGetResponse.
     */
    @RequestParam(requestBean = SchUserAuthGetRequest.class)
    SenderResultModel getSchUserAuth(
            DataEvent<SchUserAuthGetResponse> dataEvent);

    /**
     * Same shape as getSchUserAuth but paired with SchUserAuthorizedRequest and
     * SchUserAuthorizedResponse.
     */
    @RequestParam(requestBean = SchUserAuthorizedRequest.class)
    SenderResultModel getSchUserAuthorized(
            DataEvent<SchUserAuthorizedResponse> dataEvent);
}
