/*
 * Flight card, built for bizType 1 and 2. It reads its order fields from the flight sub-model and
 * returns a fixed type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.FlightCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class FlightCard extends BaseCard{

    FlightCardInformationModel flightModel;

    public FlightCard(TravelCardInformationModel model) {
        super(model);
        // Captured once. A null model.flightCardModel makes both order getters throw
        // NullPointerException.
        flightModel = model.flightCardModel;
    }

    @Override
    public long getOrderId() {
        return flightModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return flightModel.orderStatusName;
    }
    @Override
    public String getTypeName() {
        return "机票";
    }

}
