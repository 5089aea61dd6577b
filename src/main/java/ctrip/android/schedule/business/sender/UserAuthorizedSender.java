/*
 * Sends three separate requests, one to fetch the user's authorization info, one to request
 * authorization and one to switch real-name query on or off. Each method builds its request bean,
 * passes it to senderService and reports the outcome through a one-element array supplied by the
 * caller. The array must have at least one slot, and only the success callback writes to it. Each
 * method returns the SenderResultModel created for that call, and failure callbacks leave the
 * array untouched.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.RealNameQuerySwitchRequest;
import ctrip.android.schedule.business.generate.RealNameQuerySwitchResponse;
import ctrip.android.schedule.business.generate.SchUserAuthGetRequest;
import ctrip.android.schedule.business.generate.SchUserAuthGetResponse;
import ctrip.android.schedule.business.generate.SchUserAuthorizedRequest;
import ctrip.android.schedule.business.generate.SchUserAuthorizedResponse;
import ctrip.business.BusinessRequestEntity;

public class UserAuthorizedSender extends Sender {

    private static   UserAuthorizedSender  instance;


    /**
     * Creates the shared instance on the first call and reuses it afterwards.
     */
    public static UserAuthorizedSender getInstance() {
        if(instance==null){
            instance=new UserAuthorizedSender();
        }
        return instance;
    }

    private UserAuthorizedSender() {
    }

    /**
     * resultHolder[0] receives the whole response object.
     */
    public SenderResultModel sendGetUserAuthorizedInfo(final SchUserAuthGetResponse[] resultHolder){
        String    method="sendGetUserAuthorizedInfo";
        SenderResultModel senderResultModel =this.createSenderResult(method);
        SchUserAuthGetRequest schUserAuthGetRequest=new SchUserAuthGetRequest();
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(schUserAuthGetRequest);
        BusinessRequestEntity[] entities = new BusinessRequestEntity[]{requestEntity};
        this.senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                SchUserAuthGetResponse schUserAuthGetResponse= (SchUserAuthGetResponse) task.getResponseEntityArr()[index].getResponseBean();
                // The slot is written before the null check, so a null response overwrites any
                // earlier value with null and the callback returns false.
                resultHolder[0]=schUserAuthGetResponse;
                return schUserAuthGetResponse!=null;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entities);
        return senderResultModel;
    }

    /**
     * resultHolder[0] receives the response's int result code, but only when the response is not
     * null.
     */
    public SenderResultModel sendRequestUserAuthorized(final int[] resultHolder){
        String    method="RequestUserAuthorized";
        SenderResultModel senderResultModel =this.createSenderResult(method);
        SchUserAuthorizedRequest   userAuthorizedRequest=new SchUserAuthorizedRequest();
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(userAuthorizedRequest);
        BusinessRequestEntity[] entities = new BusinessRequestEntity[]{requestEntity};
        this.senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                SchUserAuthorizedResponse schUserAuthorizedResponse= (SchUserAuthorizedResponse) task.getResponseEntityArr()[index].getResponseBean();
                // A null response leaves the caller's slot unchanged.
                if(schUserAuthorizedResponse==null){
                    return false;
                }
                resultHolder[0]=schUserAuthorizedResponse.result;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entities);
        return senderResultModel;
    }

    /**
     * When swith is true the request is sent with actionType 1; when false, with actionType 2.
     */
    public SenderResultModel sendRealNameSwitch(boolean swith,final boolean resultHolder[]){
        String    method="sendRealNameSwitch";
        SenderResultModel senderResultModel =this.createSenderResult(method);
        RealNameQuerySwitchRequest  realNameQuerySwitchRequest=new RealNameQuerySwitchRequest();
        realNameQuerySwitchRequest.actionType= swith?1:2;
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(realNameQuerySwitchRequest);
        BusinessRequestEntity[] entities = new BusinessRequestEntity[]{requestEntity};
        this.senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                RealNameQuerySwitchResponse  realNameQuerySwitchResponse= (RealNameQuerySwitchResponse) task.getResponseEntityArr()[index].getResponseBean();
                if(realNameQuerySwitchResponse==null){
                    return false;
                }
                // The slot becomes true only when result equals 0. For example, a result of 1
                // stores false while the callback still returns true.
                resultHolder[0]=realNameQuerySwitchResponse.result==0;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entities);
        return senderResultModel;

    }



}
