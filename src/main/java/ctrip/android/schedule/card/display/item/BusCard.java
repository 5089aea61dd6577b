/*
 * Bus card that reads its order fields from the bus sub-model and always returns the same type
 * label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.BusCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class BusCard extends BaseCard{

    BusCardInformationModel busModel;

    public BusCard(TravelCardInformationModel model) {
        super(model);
        // Stores the sub-model reference taken at construction. If it is null, both order getters
        // throw NullPointerException.
        busModel = model.busCardModel;
    }

    @Override
    public long getOrderId() {
        return busModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return busModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "汽车";
    }

}
