package ctrip.android.basebusiness.sotp;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

/**
 * Stand-in for the host app's BaseServerInterface (new framework): the caller's side of a request
 * run by CtripServerManager.getTargetNow. bussinessStar is called when the request starts; then,
 * on the main thread, exactly one of bussinessSuccess, bussinessFail and bussinessCancel, with the
 * request's token.
 */
public interface BaseServerInterface {
    void bussinessStar(SenderResultModel senderResultModel);

    void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache);

    void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache);

    void bussinessCancel(String token, ResponseModel responseModel);
}
