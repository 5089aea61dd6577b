package ctrip.business.util;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

/**
 * Stand-in for the host app's (old framework) SenderTask: the request entities a sender registered
 * under a token, and the response entities the engine stores beside them (same index) before it
 * calls the sender's callback. The new framework's SenderTask extends it.
 */
public class SenderTask {
    private final String token;
    private final BusinessRequestEntity[] requestEntityArr;
    private final BusinessResponseEntity[] responseEntityArr;

    public SenderTask(String token, BusinessRequestEntity[] requestEntityArr) {
        this.token = token;
        this.requestEntityArr = requestEntityArr;
        this.responseEntityArr = new BusinessResponseEntity[requestEntityArr.length];
    }

    public String getToken() {
        return token;
    }

    public BusinessRequestEntity[] getRequestEntityArr() {
        return requestEntityArr;
    }

    public BusinessResponseEntity[] getResponseEntityArr() {
        return responseEntityArr;
    }
}
