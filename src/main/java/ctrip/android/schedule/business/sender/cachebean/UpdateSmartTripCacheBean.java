/*
 * Carries an order model and the new departure and arrival dates for a trip update. All three are
 * set once in the constructor and are exposed only through getters, so the bean does not change
 * after it is built.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.viewdata.PageCacheBean;

/**
 * 更新订单信息
 */
public class UpdateSmartTripCacheBean extends PageCacheBean {

    private TravelCardInformationModel orderModel;private String newDepartDate;private String newArriveDate;

    public UpdateSmartTripCacheBean(TravelCardInformationModel orderModel, String newDepartDate, String newArriveDate) {
        this.orderModel = orderModel;
        this.newDepartDate = newDepartDate;
        this.newArriveDate = newArriveDate;
    }

    public TravelCardInformationModel getOrlderModel() {
        return orderModel;
    }

    /**
     * 约定：smartTripId == 0，则表示改请求只更新时间，不更新目的地
     */
    public long getSmartTripId() {
            // Always returns 0, which under the convention above means the request updates only
            // the dates, not the destination.
            return 0;
    }

    public String getDepartDate() {
        return newDepartDate;
    }

    public String getArriveDate() {
        return newArriveDate;
    }

}
