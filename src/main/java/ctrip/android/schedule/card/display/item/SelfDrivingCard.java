/*
 * Self-driving card, built for bizType 7 with subBizType 701 or 702. It reads its order fields
 * from the self-driving sub-model.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.SelfDrivingCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class SelfDrivingCard extends BaseCard{

    SelfDrivingCardInformationModel selfDrivingModel;

    public SelfDrivingCard(TravelCardInformationModel model) {
        super(model);
        // The reference is taken once. If it is null, both order getters throw
        // NullPointerException.
        selfDrivingModel = model.selfDrivingCardModel;
    }

    @Override
    public long getOrderId() {
        return selfDrivingModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return selfDrivingModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "自驾";
    }

}
