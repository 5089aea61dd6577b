/*
 * Ship ticket card for bizType 25. It reads its order fields from the ship sub-model and returns a
 * fixed type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.ShipCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class ShipCard extends BaseCard{

    ShipCardInformationModel shipModel;

    public ShipCard(TravelCardInformationModel model) {
        super(model);
        // A null model.shipCardModel makes both order getters throw NullPointerException.
        shipModel = model.shipCardModel;
    }

    @Override
    public long getOrderId() {
        return shipModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return shipModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "船票";
    }

}
