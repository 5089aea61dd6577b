/*
 * Car card, built for bizType 7 outside subtypes 701 and 702. It reads its order fields from the
 * car sub-model.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.CarCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class CarCard extends BaseCard{

    CarCardInformationModel carModel;

    public CarCard(TravelCardInformationModel model) {
        super(model);
        // A null model.carCardModel makes both order getters throw NullPointerException.
        carModel = model.carCardModel;
    }

    @Override
    public long getOrderId() {
        return carModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return carModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "用车";
    }

}
