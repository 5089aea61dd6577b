package ctrip.android.activity.interfaces;

import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * Stand-in for the host app's CtripServerInterfaceNormal: a BaseServerInterface that does nothing,
 * for callers that override only the callbacks they need.
 */
public class CtripServerInterfaceNormal implements BaseServerInterface {
    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
    }
}
