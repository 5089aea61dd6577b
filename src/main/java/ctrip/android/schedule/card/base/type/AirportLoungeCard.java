/*
 * Wraps a schedule card's airportLoungeCardModel so the schedule screens can use it through the
 * common card interfaces. The constructor caches that sub-model, and the order, map and delete
 * methods read from it. getMapItem turns the string coordinates into a Baidu LatLng only after
 * ScheduleUtilV2.isLegalLocation accepts them. getMapExtras passes the raw location model and the
 * address to the map screen instead.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleAirportLoungeCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.AirportLoungeCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class AirportLoungeCard extends BaseCard {
    /**
     * Set from model.airportLoungeCardModel in the constructor. getOrderId, getOrderStatus,
     * getPassengerNames and getMapExtras dereference it, so the model passed in must carry a
     * lounge sub-model.
     */
    ScheduleAirportLoungeCardInformationModel loungeModel;

    public AirportLoungeCard(ScheduleCardInformationModel model) {
        super(model);
        loungeModel = model.airportLoungeCardModel;
    }

    @Override
    public long getOrderId() {
        return loungeModel.orderId;
    }

    @Override
    public String getOrderStatus() {
        return loungeModel.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> passengerNames = new ArrayList<>();
        // The passenger field is one string. CtsStringUtil.string2ListByComma turns it into a
        // list, which is then copied into a fresh ArrayList, so callers may modify the result.
        passengerNames.addAll(CtsStringUtil.string2ListByComma(loungeModel.passengerList));
        return passengerNames;
    }

    @Override
    public String getLabel() {
        return "休息室";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel modelData, CardHostBase baseHost) {
        return new AirportLoungeCardImpl(context, modelData, baseHost);
    }

    @Override
    public int getCardType() {
        // A fixed card type that does not depend on cardModel.cardType; CardFactory picks this
        // class for model cardType 2301.
        return 15;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String lat = cardModel.airportLoungeCardModel.locationModel.latitude;
        String lng = cardModel.airportLoungeCardModel.locationModel.longitude;
        String detailCity = cardModel.airportLoungeCardModel.loungeName;
        String locName = cardModel.airportLoungeCardModel.loungeName;
        long cityId = cardModel.airportLoungeCardModel.cityId;
        String locDetail = cardModel.airportLoungeCardModel.address;
        CtsTravelMapItem mapItem = null;
        // Only a location that passes isLegalLocation is parsed; otherwise the method returns null
        // and the card has no map item. The lounge name fills both the city slot and the place
        // slot of the item.
        if (ScheduleUtilV2.isLegalLocation(lat, lng)) {
            LatLng latLng = LatLngParser.parseLatLng(lat, lng);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, detailCity, locName, cityId, locDetail);
        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel model, ArrayList<ScheduleCardInformationModel> resultList) {
        return null;
    }

    @Override
    public String getCityName() {
        return "";
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel item) {
        CtsActionLogUtil.logCode("c_airport_map");
        // The action code is logged on every call. The coordinate entry is the unparsed location
        // model object, not a LatLng.
        HashMap<String, Object> map = new HashMap<>();
        map.put("COORDINATE_KEY", loungeModel.locationModel);
        map.put("DESCRIBING_PLACES", loungeModel.address);
        return map;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_airport_lounge_delete");
    }
}
