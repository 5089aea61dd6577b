/*
 * Adapts a flight card to BaseCard, with two possible map points: departure and arrival.
 * collectLocatable adds the original model tagged as departure and a clone tagged as arrival, each
 * only if its coordinates pass ScheduleUtilV2. getMapItem later reads that tag through
 * getCharsetName to decide which end to place. The cardSize field picks both the view class and
 * the card type code, and getMapExtras chooses an end by whether the flight has taken off.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.CtsFlightCardImpl;
import ctrip.android.schedule.card.cardimpl.FlightCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightCardAdapter extends BaseCard {

    ScheduleFlightCardInformationModel flightCard;

    public FlightCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        flightCard = cardModel.flightCardModel;
    }

    @Override
    public long getOrderId() {
        return flightCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return flightCard.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> ret = new ArrayList<>();
        // Iterates flightCard.passengerList directly, so the list must be non-null. An empty list
        // gives an empty result, and each entry's name is added in order, duplicates included.
        for(FlightPassengerInformationModel passengerModel : flightCard.passengerList){
            ret.add(passengerModel.passengerName);
        }
        return ret;
    }

    @Override
    public String getLabel() {
        return "机票";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        // cardSize 0 and 2 share CtsFlightCardImpl, 1 uses FlightCardImpl, and any other size gets
        // no view (null).
        if (model.flightCardModel.cardSize == 0 || model.flightCardModel.cardSize == 2) {
            return new CtsFlightCardImpl(context, model, cardHost);
        } else if (model.flightCardModel.cardSize == 1) {
            return new FlightCardImpl(context, model, cardHost);
        }

        return null;
    }

    @Override
    public int getCardType() {
        // Mirrors createCardView: sizes 0 and 2 give 0, size 1 gives 14, and any other size gives
        // -1. For example, cardSize 3 returns -1.
        if (cardModel.flightCardModel.cardSize == 0 || cardModel.flightCardModel.cardSize == 2) {
            return 0;
        } else if (cardModel.flightCardModel.cardSize == 1) {
            return 14;
        }

        return -1;
    }

    @Override
    public CtsTravelMapItem getMapItem() {

        String latitude;
        String longitude;
        String cityName;
        String placeName;
        long cityId;
        String address;
        // The charset name serves as the departure or arrival tag set by collectLocatable. Any
        // other value, null included, falls to the arrival branch; a null does not throw because
        // the constant is on the left of equals.
        if("FLIGHT_FLAG_DEPART".equals(cardModel.getCharsetName())){
            // 出发
            latitude = cardModel.flightCardModel.departureLocationModel.latitude;
            longitude = cardModel.flightCardModel.departureLocationModel.longitude;
            cityName = cardModel.flightCardModel.departureCityName;
            placeName = cardModel.flightCardModel.departureAirportName;
            cityId = cardModel.flightCardModel.departureCityId;
            address = cardModel.flightCardModel.departureAddress;
        } else {
            // 到达
            latitude = cardModel.flightCardModel.arrivalLocationModel.latitude;
            longitude = cardModel.flightCardModel.arrivalLocationModel.longitude;
            cityName = cardModel.flightCardModel.arrivalCityName;
            placeName = cardModel.flightCardModel.arrivalAirportName;
            cityId = cardModel.flightCardModel.arrivalCityId;
            address = cardModel.flightCardModel.arrivalAddress;
        }
        // Invalid coordinates for the chosen end give null, so no marker is made for that end.
        if(ScheduleUtilV2.isLegalLocation(latitude, longitude)) {
            LatLng latLng = LatLngParser.parseLatLng(latitude, longitude);
            return new CtsTravelMapItem(latLng, cardModel.smartTripId, cityName, placeName, cityId, address);
        }
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardModel, ArrayList<ScheduleCardInformationModel> list) {
        // The original model is tagged in place, so the caller's object is changed as well as
        // added to the list.
        if(ScheduleUtilV2.isLegalLocation(cardModel.flightCardModel.departureLocationModel.latitude, cardModel.flightCardModel.departureLocationModel.longitude)){
            cardModel.setCharsetName("FLIGHT_FLAG_DEPART");
            list.add(cardModel);
        }

        if(ScheduleUtilV2.isLegalLocation(cardModel.flightCardModel.arrivalLocationModel.latitude, cardModel.flightCardModel.arrivalLocationModel.longitude)){
            // A clone is needed because one model holds only one tag; reusing the same object
            // would overwrite the departure tag on the entry already in the list. If only the
            // arrival passes, the list gets just the clone.
            ScheduleCardInformationModel cardModelArrival = cardModel.clone();
            cardModelArrival.setCharsetName("FLIGHT_FLAG_ARRIVE");
            list.add(cardModelArrival);
        }
        // Returns the same list it was given, with zero, one or two entries appended.
        return list;
    }

    @Override
    public String getCityName() {
        // The arrival city is reported as the card's city.
        return flightCard.arrivalCityName;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardModel) {
        HashMap<String, Object> extras = new HashMap<>();
        // Unlike getMapItem, this choice ignores the tag and does not validate the coordinates
        // before passing the location model on.
        if (flightCard.hasTakeoff) {
            // 已出发, 使用到达坐标
            extras.put("COORDINATE_KEY", flightCard.arrivalLocationModel);
            extras.put("DESCRIBING_PLACES", flightCard.arrivalAirportName);
        } else {
            // 未出发, 使用出发坐标
            extras.put("COORDINATE_KEY", flightCard.departureLocationModel);
            extras.put("DESCRIBING_PLACES", flightCard.departureAirportName);
        }
        return extras;
    }

    @Override
    public boolean isCrossCity() {
        // Always true for flights, whatever the two cities are.
        return true;
    }

    @Override
    public void onDelete() {
        // Codes 101 and 201 log the package flight delete code; all other codes log the plain
        // flight delete.
        if (cardModel.cardType == 101 || cardModel.cardType == 201) {
            CtsActionLogUtil.logCode("c_fh_package_flight_delete");
        } else {
            CtsActionLogUtil.logCode("c_flight_delete");
        }
    }
}
