package ctrip.android.basebusiness.sotp;

import ctrip.business.BusinessRequestEntity;

/**
 * Stand-in for the host app's SenderTask (new framework): the old framework's task, handed to the
 * new framework's SenderCallBack.
 */
public class SenderTask extends ctrip.business.util.SenderTask {
    public SenderTask(String token, BusinessRequestEntity[] requestEntityArr) {
        super(token, requestEntityArr);
    }
}
