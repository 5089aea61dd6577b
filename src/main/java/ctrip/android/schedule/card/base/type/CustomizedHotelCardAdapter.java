/*
 * Adapts a customized hotel card to BaseCard, using HotelCardView as its view and card type 8. It
 * has no order id, status, passengers or map point, and only the city name is read from
 * customizedHotelCardModel. Its delete logging follows the same card-type rule as
 * HotelCardAdapter, choosing one of three action codes.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCustomizedHotelCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.HotelCardView;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomizedHotelCardAdapter extends BaseCard {

    ScheduleCustomizedHotelCardInformationModel customizedHotelCard;

    public CustomizedHotelCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        customizedHotelCard = cardModel.customizedHotelCardModel;
    }

    @Override
    public long getOrderId() {
        // No order data: the id is 0 and the status is an empty string.
        return 0;
    }

    @Override
    public String getOrderStatus() {
        return "";
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        return new ArrayList<>();
    }

    @Override
    public String getLabel() {
        // Same fixed label as HotelCardAdapter, so both hotel kinds carry one label.
        return "酒店";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        return new HotelCardView(context, model, cardHost);
    }

    @Override
    public int getCardType() {
        return 8;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardModel, ArrayList<ScheduleCardInformationModel> list) {
        return null;
    }

    @Override
    public String getCityName() {
        // Dereferences customizedHotelCard, so customizedHotelCardModel must be non-null when this
        // is called.
        return customizedHotelCard.cityName;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardModel) {
        return null;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public void onDelete() {
        // Codes 302 and 402 log one package hotel code, 301 and 401 log another, and any other
        // code logs the plain hotel delete. For example, cardType 401 fails the first test and
        // matches the second.
        if (cardModel.cardType == 302 || cardModel.cardType == 402) {
            CtsActionLogUtil.logCode("c_fh_package_hotel_delete");
        } else if (cardModel.cardType == 301 || cardModel.cardType == 401) {
            CtsActionLogUtil.logCode("c_ph_package_hotel_delete");
        } else {
            CtsActionLogUtil.logCode("c_hotel_delete");
        }
    }
}
