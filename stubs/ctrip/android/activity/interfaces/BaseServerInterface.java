package ctrip.android.activity.interfaces;

import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * Stand-in for the host app's (old framework) BaseServerInterface: the same callbacks as the new
 * framework's ctrip.android.basebusiness.sotp.BaseServerInterface, over the old framework's
 * SenderResultModel and ResponseModel.
 */
public interface BaseServerInterface {
    void bussinessStar(SenderResultModel senderResultModel);

    void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache);

    void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache);

    void bussinessCancel(String token, ResponseModel responseModel);
}
