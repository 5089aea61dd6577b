/*
 * Travel plan card, built for bizType 9 with subBizType 907. It returns fixed order values and a
 * fixed type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelPlanCardInformationModel;

public class TravelPlanCard extends BaseCard{

    TravelPlanCardInformationModel travelPlanModel;

    public TravelPlanCard(TravelCardInformationModel model) {
        super(model);
        travelPlanModel = model.travelPlanCardModel;
    }

    @Override
    public long getOrderId() {
        // Always 0, whatever the model holds, so every travel plan card reports the same id.
        return 0;
    }

    @Override
    public String getOrderStatusName() {
        return "";
    }

    @Override
    public String getTypeName() {
        return "旅行计划";
    }

}
