package ctrip.business.viewmodel;

/**
 * Stand-in for the host app's (old framework) ResponseModel: what a BaseServerInterface is told
 * about a finished request. The new framework's ctrip.android.basebusiness.sotp.models.ResponseModel
 * extends it and adds the setters; the engine hands that one to both kinds of interface.
 */
public class ResponseModel {
    protected int errorCode;
    protected String errorInfo = "";

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
