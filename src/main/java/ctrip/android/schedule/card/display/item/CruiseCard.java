/*
 * Cruise card that reads its order fields from the cruise sub-model and always returns the same
 * type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.CruiseCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class CruiseCard extends BaseCard{

    CruiseCardInformationModel cruiseModel;

    public CruiseCard(TravelCardInformationModel model) {
        super(model);
        // Keeps the reference from the wrapper. If it is null, getOrderId and getOrderStatusName
        // throw NullPointerException.
        cruiseModel = model.cruiseCardModel;
    }

    @Override
    public long getOrderId() {
        return cruiseModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return cruiseModel.orderStatusName;
    }
    @Override
    public String getTypeName() {
        return "邮轮";
    }

}
