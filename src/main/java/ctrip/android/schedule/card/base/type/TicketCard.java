/*
 * Adapts a ticket-style point-of-interest card to the shared card interface, reading the ticket
 * model taken from the card model at construction. The card sits on the map at its one location.
 * getMapItem turns it into a marker, and collectLocatable both caches it with the map data helper
 * and appends it to the result, each only when the coordinates pass the location check. This card
 * class serves several raw type codes, so onDelete picks its log code from the card model's
 * cardType and from whether the card is an order card.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTicketCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.PoiCardView;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketCard extends BaseCard {

    ScheduleTicketCardInformationModel ticketCard;

    public TicketCard(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        this.ticketCard = cardModel.ticketCardModel;
    }

    @Override
    public long getOrderId() {
        return ticketCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return ticketCard.orderStatusName;
    }

    @Override
    public String getLabel() {
        return "\u95e8\u7968";
    }

    @Override
    public int getCardType() {
        return 3;
    }

    @Override
    public String getCityName() {
        return ticketCard.cityName;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String latitude = cardModel.ticketCardModel.locationModel.latitude;
        String longitude = cardModel.ticketCardModel.locationModel.longitude;
        String cityName = cardModel.ticketCardModel.cityName;
        String scenicSpotName = cardModel.ticketCardModel.scenicSpotName;
        long cityID = cardModel.ticketCardModel.cityId;
        String departStationName = cardModel.ticketCardModel.scenicSpotLocalName;
        CtsTravelMapItem mapItem = null;
        // The scenic spot name becomes the marker's place label and its local name fills the
        // station-name slot; a card whose coordinates fail the check yields null.
        if (ScheduleUtilV2.isLegalLocation(latitude, longitude)) {
            LatLng latLng = TravelMapDataHelper.LatLngParser.parseLatLng(latitude, longitude);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, cityName, scenicSpotName, cityID, departStationName);

        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardInfo, ArrayList<ScheduleCardInformationModel> result) {
        // Only cards with usable coordinates are cached and added, and the cache call comes before
        // the add, so every card appended here is also cached. The passed list is changed in place
        // and returned itself.
        if (ScheduleUtilV2.isLegalLocation(cardInfo.ticketCardModel.locationModel.latitude, cardInfo.ticketCardModel.locationModel.longitude)) {
            TravelMapDataHelper.cacheCard(cardInfo);
            result.add(cardInfo);
        }
        return result;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardInfo) {
        HashMap<String, Object> extras = new HashMap<>();
        // Unlike the marker path, this does not check the coordinates, so the extras are filled
        // even for a card with no usable location.
        extras.put("COORDINATE_KEY", ticketCard.locationModel);
        extras.put("DESCRIBING_PLACES", ticketCard.scenicSpotName);
        return extras;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        return new PoiCardView(context, cardModel, cardHost);
    }

    @Override
    public void onDelete() {
        // The checks run in this order: the fixed food, guide-trip and shopping codes first, then
        // the order-card test, then 902. A 902 card that also passes the order-card test therefore
        // logs the ticket code. For example, cardType 905 logs the food code without ever reaching
        // the order-card test.
        if (cardModel.cardType == 12 || cardModel.cardType == 905) {
            //food
            CtsActionLogUtil.logCode("c_food_delete_click");
        } else if (cardModel.cardType == 906) {
            //gstrip
            CtsActionLogUtil.logCode("c_gstrip_delete");
        } else if (cardModel.cardType == 11 || cardModel.cardType == 904) {
            //shop
            CtsActionLogUtil.logCode("c_shopping_delete_click");
        } else {
            if (ScheduleUtilV2.isOrderCard(cardModel)){
                CtsActionLogUtil.logCode("c_ticket_delete");
            }else if (cardModel.cardType== 902){
                CtsActionLogUtil.logCode("c_ph_package_poi_delete");
            }else{
               CtsActionLogUtil.logCode("c_poi_delete");
            }
        }
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        // Ticket cards list no passengers; each call returns a new empty list.
        return new ArrayList<>();
    }
}
