package ctrip.android.basebusiness.sotp.models;

/**
 * Stand-in for the host app's ResponseModel (new framework): the token of the request (business
 * code), whether it succeeded, and on failure its error code and error info.
 */
public class ResponseModel extends ctrip.business.viewmodel.ResponseModel {
    private String businessCode;
    private boolean success;

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
