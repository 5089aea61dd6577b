package ctrip.business;

/**
 * Stand-in for the host app's BusinessRequestEntity: one request of a sender's task, carrying the
 * request bean that the module's BusinessRequestDispatcher sends.
 */
public class BusinessRequestEntity {
    private CtripBusinessBean requestBean;

    public static BusinessRequestEntity getInstance() {
        return new BusinessRequestEntity();
    }

    public CtripBusinessBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CtripBusinessBean requestBean) {
        this.requestBean = requestBean;
    }
}
