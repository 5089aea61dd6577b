/*
 * Card built for bizType 20 when subBizType is neither 2001 nor 2002. It reads its order fields
 * from the ttd sub-model.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TtdCardInformationModel;

public class DayTripCard extends BaseCard{

    TtdCardInformationModel dayTripModel;

    public DayTripCard(TravelCardInformationModel model) {
        super(model);
        // If model.ttdCardModel is null, both order getters throw NullPointerException.
        dayTripModel = model.ttdCardModel;
    }

    @Override
    public long getOrderId() {
        return dayTripModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return dayTripModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "一日游";
    }

}
