package ctrip.business.sotp;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.server.ScheduleServer;

/**
 * Stand-in for the host app's CtripBusiness: the transport that sends a request bean to the server
 * and wraps the server's answer in a BusinessResponseEntity (state "0" with the response bean), or,
 * when there is no answer, state "1" with an error code and its message.
 */
public class CtripBusiness {

    public static BusinessResponseEntity sendServer(BusinessRequestEntity requestEntity, Class<?> responseClass) {
        // the server stand-in answers with a bean of responseClass, or null when it has none
        CtripBusinessBean responseBean = ScheduleServer.answer(requestEntity.getRequestBean(), responseClass);

        BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
        if (responseBean != null) {
            responseEntity.setResponseState("0");
            responseEntity.setResponseBean(responseBean);
        } else {
            responseEntity.setResponseState("1");
            responseEntity.setErrorCode(ServerExceptionDefine.NO_SERVER_ANSWER);
            responseEntity.setErrorInfo(ServerExceptionDefine.getExceptionMsg(ServerExceptionDefine.NO_SERVER_ANSWER));
        }
        return responseEntity;
    }
}
