package ctrip.business;

/**
 * Stand-in for the host app's BusinessResponseEntity: the answer to one BusinessRequestEntity.
 * Response state "0" means success and carries the response bean; any other state ("1") carries an
 * error code and error info.
 */
public class BusinessResponseEntity {
    private CtripBusinessBean responseBean;
    private String responseState;
    private int errorCode;
    private String errorInfo;

    public static BusinessResponseEntity getInstance() {
        return new BusinessResponseEntity();
    }

    public CtripBusinessBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(CtripBusinessBean responseBean) {
        this.responseBean = responseBean;
    }

    public String getResponseState() {
        return responseState;
    }

    public void setResponseState(String responseState) {
        this.responseState = responseState;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
