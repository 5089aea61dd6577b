/*
 * Adapts a hotel order card to BaseCard and gives it a single map point at the hotel. Order id,
 * status and guest names come from hotelCardModel. getMapItem and collectLocatable apply the same
 * ScheduleUtilV2 check to the hotel coordinates, so a card is collected only when getMapItem can
 * make a marker for it. getMapExtras passes the location model and hotel name on, and delete
 * logging picks one of three codes from the card type.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleHotelCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.HotelCard;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelCardAdapter extends BaseCard {

    ScheduleHotelCardInformationModel hotelCard;

    public HotelCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        hotelCard = cardModel.hotelCardModel;
    }

    @Override
    public long getOrderId() {
        return hotelCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return hotelCard.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> result = new ArrayList<>();
        // Guest names come from the guests string through the comma-list helper and are copied
        // into a new list that the caller owns.
        result.addAll(CtsStringUtil.string2ListByComma(hotelCard.guests));
        return result;
    }

    @Override
    public String getLabel() {
        return "酒店";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        return new HotelCard(context, model, cardHost);
    }

    @Override
    public int getCardType() {
        return 1;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        // Reads through cardModel.hotelCardModel, which is the same object as hotelCard unless
        // cardModel's field is replaced after construction.
        String latitude = cardModel.hotelCardModel.locationModel.latitude;
        String longitude = cardModel.hotelCardModel.locationModel.longitude;
        String cityName = cardModel.hotelCardModel.cityName;
        String placeName = cardModel.hotelCardModel.hotelName;
        long cityId  = cardModel.hotelCardModel.cityId;
        String address = cardModel.hotelCardModel.hotelAddress;
        // Only coordinates accepted by ScheduleUtilV2 are parsed; otherwise null is returned and
        // no marker is made.
        if(ScheduleUtilV2.isLegalLocation(latitude, longitude)){
            LatLng latLng = LatLngParser.parseLatLng(latitude, longitude);
            return new CtsTravelMapItem(latLng, cardModel.smartTripId, cityName, placeName, cityId,address);
        }
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardModel, ArrayList<ScheduleCardInformationModel> list) {
        // Adds the passed model once and untagged, since a hotel has one point, and returns the
        // given list.
        if(ScheduleUtilV2.isLegalLocation(cardModel.hotelCardModel.locationModel.latitude, cardModel.hotelCardModel.locationModel.longitude)){
            list.add(cardModel);
        }
        return list;
    }

    @Override
    public String getCityName() {
        return hotelCard.cityName;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardModel) {
        HashMap<String, Object> extras = new HashMap<>();
        // Location and name are passed without validation, so the receiver must cope with missing
        // coordinates.
        extras.put("COORDINATE_KEY", hotelCard.locationModel);
        extras.put("DESCRIBING_PLACES", hotelCard.hotelName);
        return extras;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public void onDelete() {
        // Same rule as CustomizedHotelCardAdapter: 302 or 402, then 301 or 401, else the plain
        // hotel delete code. For example, 302 logs the first code.
        if (cardModel.cardType == 302 || cardModel.cardType == 402) {
            CtsActionLogUtil.logCode("c_fh_package_hotel_delete");
        } else if (cardModel.cardType == 301 || cardModel.cardType == 401) {
            CtsActionLogUtil.logCode("c_ph_package_hotel_delete");
        } else {
            CtsActionLogUtil.logCode("c_hotel_delete");
        }
    }
}
