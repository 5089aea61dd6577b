/*
 * WiFi card, built for bizType 20 with subBizType 2001. It reads its order fields from the WiFi
 * sub-model.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.WiFiCardInformationModel;

public class WiFiCard extends BaseCard{

    WiFiCardInformationModel wiFiModel;

    public WiFiCard(TravelCardInformationModel model) {
        super(model);
        // If model.wiFiCardModel is null, both order getters throw NullPointerException.
        wiFiModel = model.wiFiCardModel;
    }

    @Override
    public long getOrderId() {
        return wiFiModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return wiFiModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "WiFi";
    }

}
