/*
 * Homestay card that reads its order fields from the bnb sub-model and always returns the same
 * type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.BnbCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class BnbCard extends BaseCard{

    BnbCardInformationModel bnbModel;

    public BnbCard(TravelCardInformationModel model) {
        super(model);
        // Reads model.bnbCardModel once. A null sub-model makes getOrderId and getOrderStatusName
        // throw NullPointerException.
        bnbModel = model.bnbCardModel;
    }

    @Override
    public long getOrderId() {
        return bnbModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return bnbModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "民宿";
    }

}
