/*
 * Adapts a cruise order card to BaseCard and exposes its departure point for maps. Order id,
 * status and passengers come from cruiseCardModel. getMapItem turns the departure coordinates into
 * a CtsTravelMapItem only when ScheduleUtilV2 accepts them. getMapExtras hands the raw departure
 * location and address to the map caller and logs a map action. No locatable list is collected and
 * no city name is given.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCruiseCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.CruiseCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class CruiseCardAdapter extends BaseCard {

    ScheduleCruiseCardInformationModel cruiseCard;

    public CruiseCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        cruiseCard = cardModel.cruiseCardModel;
    }

    @Override
    public long getOrderId() {
        return cruiseCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return cruiseCard.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> result = new ArrayList<>();
        // Copies the helper's result for the passengerList string into a fresh list, so the caller
        // owns what is returned.
        result.addAll(CtsStringUtil.string2ListByComma(cruiseCard.passengerList));
        return result;
    }

    @Override
    public String getLabel() {
        return "邮轮";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        return new CruiseCardImpl(context, model, cardHost);
    }

    @Override
    public int getCardType() {
        return 16;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        // Reads through cardModel.cruiseCardModel rather than the cruiseCard field; both refer to
        // the same model unless cardModel's field is replaced after construction.
        String latitude = cardModel.cruiseCardModel.departureLocationModel.latitude;
        String longitude = cardModel.cruiseCardModel.departureLocationModel.longitude;
        String cityName = cardModel.cruiseCardModel.departureCityName;
        // placeName reuses departureCityName, so the marker's city text and place text are the
        // same.
        String placeName = cardModel.cruiseCardModel.departureCityName;
        long cityId  = cardModel.cruiseCardModel.departureCityId;
        String address = cardModel.cruiseCardModel.departureAddress;
        // Coordinates arrive as strings and are parsed only after ScheduleUtilV2 accepts them. A
        // rejected pair yields null, and the card gets no map marker.
        if(ScheduleUtilV2.isLegalLocation(latitude, longitude)){
            LatLng latLng = LatLngParser.parseLatLng(latitude, longitude);
            return new CtsTravelMapItem(latLng, cardModel.smartTripId, cityName, placeName, cityId, address);
        }
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardModel, ArrayList<ScheduleCardInformationModel> list) {
        // Null instead of the list, so this card adds nothing when locatable cards are gathered,
        // even though getMapItem can yield a point.
        return null;
    }

    @Override
    public String getCityName() {
        return null;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardModel) {
        // Logging happens on every call, so calling getMapExtras only to read the data also
        // records a map action.
        CtsActionLogUtil.logCode("c_cruise_map");
        HashMap<String, Object> extras = new HashMap<>();
        // The whole departure location model goes under COORDINATE_KEY without the validity check
        // that getMapItem applies.
        extras.put("COORDINATE_KEY", cruiseCard.departureLocationModel);
        extras.put("DESCRIBING_PLACES", cruiseCard.departureAddress);
        return extras;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_cruise_ship_delete");
    }
}
