package ctrip.business.util;

/**
 * Stand-in for the host app's (old framework) SenderCallBack: a sender's handling of one response,
 * called by the engine off the main thread for each request entity of the task (index i) once its
 * response entity is stored. senderSuccess is called for response state "0" and returns whether it
 * could use the response; senderFail is called for any other state. The task fails, and the rest of
 * its requests are not sent, when senderSuccess returns false or senderFail is called.
 */
public abstract class SenderCallBack {
    public abstract boolean senderSuccess(SenderTask senderTask, int i);

    public abstract boolean senderFail(SenderTask senderTask, int i);
}
