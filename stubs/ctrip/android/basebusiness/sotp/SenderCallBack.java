package ctrip.android.basebusiness.sotp;

/**
 * Stand-in for the host app's SenderCallBack (new framework): the old framework's callback over the
 * new framework's SenderTask, which the new Sender always registers.
 */
public abstract class SenderCallBack extends ctrip.business.util.SenderCallBack {
    public abstract boolean senderSuccess(SenderTask senderTask, int i);

    public abstract boolean senderFail(SenderTask senderTask, int i);

    @Override
    public final boolean senderSuccess(ctrip.business.util.SenderTask senderTask, int i) {
        return senderSuccess((SenderTask) senderTask, i);
    }

    @Override
    public final boolean senderFail(ctrip.business.util.SenderTask senderTask, int i) {
        return senderFail((SenderTask) senderTask, i);
    }
}
