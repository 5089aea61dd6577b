package ctrip.base.ui.loadinglayout;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

/**
 * Stand-in for the host app's loading-layout callback: CtripLoadingLayout calls it when the
 * request it shows ends.
 */
public interface CtripLoadingCallBackListener {

    void businessSuccess(String token, ResponseModel responseModel, boolean isFromCache);

    void businessFail(String token, ResponseModel responseModel, boolean isFromCache);

    void businessCancel(String token, ResponseModel responseModel);
}
