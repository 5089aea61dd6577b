/*
 * Adapts a WiFi rental card to the shared card interface. One order shows up either as a pickup
 * card or as a return card, chosen by the inner WiFi model's cardType, with 0 selecting the pickup
 * fields. getMapItem, getMapExtras and onDelete switch between the pickup and return address and
 * coordinates on that value, while collectLocatable uses the presenter's pickup test instead. The
 * card has no city and is never cross-city, and collectLocatable adds located cards without
 * caching them with the map data helper.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleWiFiCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.WiFiCardPresenter;
import ctrip.android.schedule.card.cardimpl.WifiCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class WiFiCard extends BaseCard {

    ScheduleWiFiCardInformationModel wiFiCard;

    public WiFiCard(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        this.wiFiCard = cardModel.wiFiCardModel;
    }

    @Override
    public long getOrderId() {
        return wiFiCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return wiFiCard.orderStatusName;
    }

    @Override
    public String getLabel() {
        return "WiFi";
    }

    @Override
    public int getCardType() {
        return 12;
    }

    @Override
    public String getCityName() {
        return null;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        // The pickup coordinates are read first and are overwritten in the return branch, so the
        // address and coordinates always come from the same end.
        String latitude = cardModel.wiFiCardModel.pickupLocationModel.latitude;
        String longitude = cardModel.wiFiCardModel.pickupLocationModel.longitude;
        String describingPlaces;
        String stationName;
        long cityID;
        String departStationName;
        // In both branches the chosen address fills the marker's city-name, place and station
        // slots alike, and the city id is fixed at 0.
        if (cardModel.wiFiCardModel.cardType == 0) {
            describingPlaces = cardModel.wiFiCardModel.pickupAddress;
            stationName = cardModel.wiFiCardModel.pickupAddress;
            cityID = 0;
            departStationName = cardModel.wiFiCardModel.pickupAddress;
        } else {
            describingPlaces = cardModel.wiFiCardModel.returnAddress;
            stationName = cardModel.wiFiCardModel.returnAddress;
            cityID = 0;
            departStationName = cardModel.wiFiCardModel.returnAddress;
            latitude = cardModel.wiFiCardModel.returnLocationModel.latitude;
            longitude = cardModel.wiFiCardModel.returnLocationModel.longitude;
        }
        CtsTravelMapItem mapItem = null;
        // A card whose chosen end fails the location check gets null.
        if (ScheduleUtilV2.isLegalLocation(latitude, longitude)) {
            LatLng latLng = TravelMapDataHelper.LatLngParser.parseLatLng(latitude, longitude);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, stationName, describingPlaces, cityID, departStationName);

        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardInfo, ArrayList<ScheduleCardInformationModel> result) {
        // The end here comes from the presenter's pickup test rather than from cardType == 0. Once
        // that end is located, the card is added as it is, with no tag and no cache call.
        if (WiFiCardPresenter.isPickupCard(cardInfo)) {
            if (ScheduleUtilV2.isLegalLocation(cardInfo.wiFiCardModel.pickupLocationModel.latitude, cardInfo.wiFiCardModel.pickupLocationModel.longitude)) {
                result.add(cardInfo);
            }
        } else {
            if (ScheduleUtilV2.isLegalLocation(cardInfo.wiFiCardModel.returnLocationModel.latitude, cardInfo.wiFiCardModel.returnLocationModel.longitude)) {
                result.add(cardInfo);
            }
        }
        return result;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardInfo) {
        // The map log code is sent on every call, before the extras are built.
        CtsActionLogUtil.logCode("c_ttd_map");
        HashMap<String, Object> extras = new HashMap<>();
        // For example, an inner cardType of 0 gives the pickup location and address; 1 or any
        // other value gives the return pair.
        if (cardInfo.wiFiCardModel.cardType == 0) {
            extras.put("COORDINATE_KEY", wiFiCard.pickupLocationModel);
            extras.put("DESCRIBING_PLACES", wiFiCard.pickupAddress);
        } else {
            extras.put("COORDINATE_KEY", wiFiCard.returnLocationModel);
            extras.put("DESCRIBING_PLACES", wiFiCard.returnAddress);
        }
        return extras;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        return new WifiCardImpl(context, cardModel, cardHost);
    }

    @Override
    public void onDelete() {
        // Only raw card type 2001 logs a delete; any other raw type logs nothing. Within it, the
        // inner cardType chooses the pickup or send code, with 0 choosing pickup.
        if (cardModel.cardType == 2001) {
            if (cardModel.wiFiCardModel.cardType == 0) {
                CtsActionLogUtil.logCode("c_pickup_wifi_delete");
            } else {
                CtsActionLogUtil.logCode("c_send_wifi_delete");
            }
        }
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        // Each call returns a new empty list.
        return new ArrayList<>();
    }
}
