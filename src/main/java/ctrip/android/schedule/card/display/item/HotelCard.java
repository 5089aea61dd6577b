/*
 * Hotel card, built for bizType 3 and 4. It reads its order fields from the hotel sub-model and
 * returns a fixed type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.CtsHotelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class HotelCard extends BaseCard{

    CtsHotelCardInformationModel hotelModel;

    public HotelCard(TravelCardInformationModel model) {
        super(model);
        // If model.hotelCardModel is null, getOrderId and getOrderStatusName throw
        // NullPointerException.
        hotelModel = model.hotelCardModel;
    }

    @Override
    public long getOrderId() {
        return hotelModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return hotelModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "酒店";
    }

}
