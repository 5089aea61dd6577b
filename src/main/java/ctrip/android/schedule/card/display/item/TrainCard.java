/*
 * Train card for bizType 5. It reads its order fields from the train sub-model and returns a fixed
 * type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.TrainCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class TrainCard extends BaseCard{

    TrainCardInformationModel trainModel;

    public TrainCard(TravelCardInformationModel model) {
        super(model);
        // If model.trainCardModel is null, getOrderId and getOrderStatusName throw
        // NullPointerException.
        trainModel = model.trainCardModel;
    }

    @Override
    public long getOrderId() {
        return trainModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return trainModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "火车";
    }

}
