/*
 * Adapts a ship-ticket schedule card to the shared card interface. Every value it returns comes
 * from the ship model that the constructor takes out of the card model. The map methods place the
 * card at its departure point: getMapItem builds a marker only when the departure coordinates pass
 * the location check. getMapExtras switches to the arrival location and address once the passed
 * card's ship model has hasLeft set. The card also supplies its row view, its delete log code and
 * the passenger names listed on the ship model.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleShipCardInformationModel;
import ctrip.android.schedule.business.generate.model.ShipPassengerInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.BoatTicketCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class ShipCard extends BaseCard {

    /**
     * Ship model cached from the card model at construction; the getters read this field instead
     * of going back through the card model.
     */
    ScheduleShipCardInformationModel shipCard;

    public ShipCard(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        this.shipCard = cardModel.shipCardModel;
    }


    @Override
    public long getOrderId() {
        return shipCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return shipCard.orderStatusName;
    }

    @Override
    public String getLabel() {
        return "\u8239\u7968";
    }

    @Override
    public int getCardType() {
        return 19;
    }

    @Override
    public String getCityName() {
        return shipCard.arrivalCityName;
    }

    @Override
    public boolean isCrossCity() {
        // Every ship card reports itself as cross-city, which fits getCityName returning the
        // arrival city.
        return true;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String latitude = shipCard.departureLocationModel.latitude;
        String longitude = cardModel.shipCardModel.departureLocationModel.longitude;
        String cityName = cardModel.shipCardModel.departureCityName;
        String departurePort = cardModel.shipCardModel.departurePort;
        long cityID = cardModel.shipCardModel.departureCityId;
        String departStationName = cardModel.shipCardModel.departureAddress;
        CtsTravelMapItem mapItem = null;
        // A card whose departure coordinates fail the check gets null. Otherwise the departure
        // port becomes the marker's place label and the departure address fills its station-name
        // slot.
        if (ScheduleUtilV2.isLegalLocation(latitude, longitude)) {
            LatLng latLng = TravelMapDataHelper.LatLngParser.parseLatLng(latitude, longitude);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, cityName, departurePort, cityID, departStationName);

        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardInfo, ArrayList<ScheduleCardInformationModel> result) {
        // Ship cards add nothing here and return null, not the passed list, which is left
        // untouched.
        return null;
    }


    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardInfo) {
        HashMap<String, Object> extras = new HashMap<>();
        // With hasLeft set, the extras point at the arrival location and arrival address;
        // otherwise they point at the departure pair. Both keys are always filled, one with the
        // location model object and one with the address string.
        if (cardInfo.shipCardModel.hasLeft) {
            extras.put("COORDINATE_KEY", shipCard.arrivalLocationModel);
            extras.put("DESCRIBING_PLACES", shipCard.arrivalAddress);
        } else {
            extras.put("COORDINATE_KEY", shipCard.departureLocationModel);
            extras.put("DESCRIBING_PLACES", shipCard.departureAddress);
        }
        return extras;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        return new BoatTicketCardImpl(context, cardModel, cardHost);
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_ship_ticket_card_delete");
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> result = new ArrayList<>();
        // Gives one name per passenger in list order; duplicates are kept, and an empty passenger
        // list gives an empty result.
        for (ShipPassengerInformationModel p : shipCard.passengerList
        ) {
            result.add(p.passengerName);
        }
        return result;
    }
}
