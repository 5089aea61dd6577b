package ctrip.sender;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.sotp.SenderEngine;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;

/**
 * Stand-in for the host app's (old framework) Sender, the base of the module's older senders. A
 * sender gets a SenderResultModel with a new token, then registers its request and callback under
 * that token with senderService; nothing is sent until the caller passes the result to
 * CtripServerManager.getTargetNow.
 */
public class Sender {

    public interface CheckValueInterface {
        boolean checkValue(String senderName, StringBuilder errorInfo);
    }

    /**
     * Returns a result with a new token when checkValue accepts the request, else null (senderService
     * then registers nothing).
     */
    public SenderResultModel checkValueAndGetSenderResul(CheckValueInterface checkValueInterface, String senderName) {
        if (!checkValueInterface.checkValue(senderName, new StringBuilder())) {
            return null;
        }
        return new SenderResultModel(senderName);
    }

    public void senderService(SenderResultModel senderResultModel, SenderCallBack senderCallBack, BusinessRequestEntity requestEntity) {
        if (senderResultModel != null) {
            SenderEngine.register(new SenderTask(senderResultModel.getToken(), new BusinessRequestEntity[] {requestEntity}), senderCallBack);
        }
    }
}
