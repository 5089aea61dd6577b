/*
 * Card built for bizType 21 with subBizType 2101. It returns fixed order values and the same type
 * label that HotelCard returns.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.CustomizedHotelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class CustomizedHotelCard extends BaseCard{

    CustomizedHotelCardInformationModel customizedHotelModel;

    public CustomizedHotelCard(TravelCardInformationModel model) {
        super(model);
        customizedHotelModel = model.customizedHotelCardModel;
    }

    @Override
    public long getOrderId() {
        // Always 0, whatever the model holds. Callers cannot tell these cards apart by order id.
        return 0;
    }

    @Override
    public String getOrderStatusName() {
        return "";
    }

    @Override
    public String getTypeName() {
        return "酒店";
    }

}
