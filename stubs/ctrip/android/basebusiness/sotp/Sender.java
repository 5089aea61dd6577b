package ctrip.android.basebusiness.sotp;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.sotp.SenderEngine;

/**
 * Stand-in for the host app's Sender (new framework), the base of the module's senders. A sender
 * gets a SenderResultModel with a new token from createSenderResult, then registers its requests
 * and callback under that token with senderService; nothing is sent until the caller passes the
 * result to CtripServerManager.getTargetNow.
 */
public class Sender {

    public SenderResultModel createSenderResult(String senderName) {
        return new SenderResultModel(senderName);
    }

    public void senderService(SenderResultModel senderResultModel, SenderCallBack senderCallBack, BusinessRequestEntity... requestEntities) {
        SenderEngine.register(new SenderTask(senderResultModel.getToken(), requestEntities), senderCallBack);
    }
}
