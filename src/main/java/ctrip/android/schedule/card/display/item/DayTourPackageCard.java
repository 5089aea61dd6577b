/*
 * Card built for bizType 9 with subBizType 906. It returns fixed order values and the same type
 * label as DayTripCard.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.DayTourPackageCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class DayTourPackageCard extends BaseCard{

    DayTourPackageCardInformationModel dayTourPackageModel;

    public DayTourPackageCard(TravelCardInformationModel model) {
        super(model);
        dayTourPackageModel = model.dayTourPackageCardModel;
    }

    @Override
    public long getOrderId() {
        // Returns 0 and does not read the sub-model, so every instance reports the same id.
        return 0;
    }

    @Override
    public String getOrderStatusName() {
        return "";
    }

    @Override
    public String getTypeName() {
        return "一日游";
    }

}
