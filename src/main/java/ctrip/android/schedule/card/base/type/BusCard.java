/*
 * Adapts a schedule card's busCardModel to the common card interfaces. The map-related methods all
 * work from the departure side: getMapItem, collectLocatable and getMapExtras read the departure
 * location model. getCityName reports the arrival city, and isCrossCity always answers true.
 * Coordinates are strings that become a Baidu LatLng only after ScheduleUtilV2.isLegalLocation
 * accepts them.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.BusPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleBusCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.BusCardImpl2;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class BusCard extends BaseCard {
    ScheduleBusCardInformationModel busModel;

    public BusCard(ScheduleCardInformationModel model) {
        super(model);
        busModel = model.busCardModel;
    }

    @Override
    public long getOrderId() {
        return busModel.orderId;
    }

    @Override
    public String getOrderStatus() {
        return busModel.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        // Adds one entry per element of passengerList, in list order, holding passengerName as
        // given; duplicate and null names are kept.
        ArrayList<String> passengerNames = new ArrayList<>();
        for (BusPassengerInformationModel passengerInformationModel : busModel.passengerList) {
            passengerNames.add(passengerInformationModel.passengerName);
        }
        return passengerNames;
    }

    @Override
    public String getLabel() {
        return "汽车";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel modelData, CardHostBase baseHost) {
        return new BusCardImpl2(context, modelData, baseHost);
    }

    @Override
    public int getCardType() {
        // A fixed type that ignores the model cardType; CardFactory routes model cardType 2201
        // here.
        return 9;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String lat = cardModel.busCardModel.departureLocationModel.latitude;
        String lng = cardModel.busCardModel.departureLocationModel.longitude;
        String detailCity = cardModel.busCardModel.departureCityName;
        String locName = cardModel.busCardModel.departureStationName;
        long cityId = cardModel.busCardModel.departureCityId;
        String locDetail = cardModel.busCardModel.orderStatusName;
        CtsTravelMapItem mapItem = null;
        // A departure location that fails the check yields null, so the card has no map item.
        if (ScheduleUtilV2.isLegalLocation(lat, lng)) {
            LatLng latLng = LatLngParser.parseLatLng(lat, lng);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, detailCity, locName, cityId, locDetail);
        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel model, ArrayList<ScheduleCardInformationModel> resultList) {
        // Uses the same departure-location test as getMapItem, so a model appended here also
        // yields a map item when wrapped in a BusCard. The list is mutated in place and returned.
        if (ScheduleUtilV2.isLegalLocation(model.busCardModel.departureLocationModel.latitude, model.busCardModel.departureLocationModel.longitude)) {
            resultList.add(model);
        }
        return resultList;
    }

    @Override
    public String getCityName() {
        return busModel.arrivalCityName;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel item) {
        // Logs the action code on every call, then passes the raw departure location model and the
        // station name to the map screen.
        CtsActionLogUtil.logCode("c_bus_map");
        HashMap<String, Object> map = new HashMap<>();
        map.put("COORDINATE_KEY", busModel.departureLocationModel);
        map.put("DESCRIBING_PLACES", busModel.departureStationName);
        return map;
    }

    @Override
    public boolean isCrossCity() {
        // Always true for bus cards, unlike the lounge, bnb and self-driving cards, which always
        // return false.
        return true;
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_bus_delete");
    }
}
