/*
 * Takes the request and response beans at the finished index of a sender task, casts them to the
 * subclass's types and hands them to doSucess; failures return false without further work.
 */
package ctrip.android.schedule.businessTransfer.core;

import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;

public abstract class DefaultSenderCallBack<T,V> extends SenderCallBack {
    @Override
    public boolean senderSuccess(SenderTask senderTask, int code) {
        T request = (T)senderTask.getRequestEntityArr()[code].getRequestBean();
        V response = (V)senderTask.getResponseEntityArr()[code].getResponseBean();
        doSucess(request,response);
        return true;
    }
    public abstract void doSucess(T request,V response);
    public boolean senderFail(SenderTask senderTask, int code){
        return false;
    }

}
