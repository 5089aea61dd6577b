/*
 * Lounge card that reads its order id and status name from the lounge sub-model and always reports
 * one fixed type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.AirportLoungeCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class AirportLoungeCard extends BaseCard{

    AirportLoungeCardInformationModel loungeModel;

    public AirportLoungeCard(TravelCardInformationModel model) {
        super(model);
        // Only the reference is kept at construction. If model.airportLoungeCardModel is null,
        // both order getters throw NullPointerException.
        loungeModel = model.airportLoungeCardModel;
    }

    @Override
    public long getOrderId() {
        return loungeModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return loungeModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "休息室";
    }

}
