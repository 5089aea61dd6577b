/*
 * Wraps one trip card and answers each question by picking its order sub-card with one chain of
 * CardFilterMgr checks: flight, then train, hotel and path, and for coordinates, map points and
 * copies also card type 35. getOrderId and applyTo test the common-card flag before that chain;
 * the other methods do not. Each branch reads only the sub-card its test picked, and the first
 * test that matches wins. getMapItem builds on getCoordinate, and getBindSmartId builds on
 * getOrderId.
 */
package ctrip.android.schedule.helper;

import ctrip.android.schedule.business.generatesoa.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SchBasicCoordinateModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TrainPassengerInformationModel;
import ctrip.android.schedule.business.viewmodel.ShareItemViewModel;
import ctrip.android.schedule.card.filter.CardFilterMgr;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;

/**
 * The order facts of one SOA trip card (order id, passengers, place, share row), read from the
 * sub-card that its cardType names. Card kinds without an order give 0, an empty list or an empty
 * place.
 */
public class CardOrderHelper {

    /**
     * The card every method reads; it is set once through from and never replaced.
     */
    private final ScheduleCardInformationModel card;

    private CardOrderHelper(ScheduleCardInformationModel card) {
        this.card = card;
    }

    /**
     * The only way to get a helper. The card is kept as given, so later changes to it show in
     * every later answer.
     */
    public static CardOrderHelper from(ScheduleCardInformationModel card) {
        return new CardOrderHelper(card);
    }

    /**
     * A common card answers from commonCard before any kind test, so its order id wins even if a
     * kind test would also match. Cards past the path test, type 35 included, give 0.
     */
    public long getOrderId() {
        if (card.isCommonCard) {
            return card.commonCard.orderId;
        }
        if (CardFilterMgr.isFlightCard(card)) {
            return card.flightCard.orderId;
        }
        if (CardFilterMgr.isTrainCard(card)) {
            return card.trainCard.orderId;
        }
        if (CardFilterMgr.isHotelCard(card)) {
            return card.hotelCard.orderId;
        }
        if (CardFilterMgr.isPathCard(card)) {
            return card.ticketCard.orderId;
        }
        return 0;
    }

    /**
     * The card's smartTripId when the card belongs to the given order, else 0.
     */
    public long getBindSmartId(long orderId) {
        // The orderId > 0 test keeps 0 from matching: a card with no order also gives getOrderId()
        // 0, so without this test a call with 0 would return that card's smartTripId. Example:
        // orderId 5 on a flight card whose orderId is 5 returns its smartTripId; orderId 5 on one
        // whose orderId is 6 returns 0.
        if (orderId > 0 && getOrderId() == orderId) {
            return card.smartTripId;
        }
        return 0;
    }

    public ArrayList<String> getPassengerNames() {
        // A card of none of the three kinds gives an empty list, not null. Flight and train names
        // keep passenger order, and hotel guests are added in their own order.
        ArrayList<String> names = new ArrayList<>();
        if (CardFilterMgr.isFlightCard(card)) {
            for (FlightPassengerInformationModel passenger : card.flightCard.passengerList) {
                names.add(passenger.passengerName);
            }
        } else if (CardFilterMgr.isTrainCard(card)) {
            for (TrainPassengerInformationModel passenger : card.trainCard.passengerList) {
                names.add(passenger.passengerName);
            }
        } else if (CardFilterMgr.isHotelCard(card)) {
            names.addAll(card.hotelCard.guests);
        }
        return names;
    }

    /**
     * Where the card starts: the departure of a flight or train, the place of a hotel, ticket or
     * path hotel; an empty coordinate otherwise.
     */
    public SchBasicCoordinateModel getCoordinate() {
        // Starts as null, so a kind whose location is null falls through to the empty coordinate
        // below, the same as a kind with no place.
        SchBasicCoordinateModel coordinate = null;
        if (CardFilterMgr.isFlightCard(card)) {
            coordinate = card.flightCard.departureLocation;
        } else if (CardFilterMgr.isTrainCard(card)) {
            coordinate = card.trainCard.departureLocation;
        } else if (CardFilterMgr.isHotelCard(card)) {
            coordinate = card.hotelCard.location;
        } else if (CardFilterMgr.isPathCard(card)) {
            coordinate = card.ticketCard.location;
        } else if (card.cardType == 35) {
            coordinate = card.pathHotelCard.location;
        }
        // Callers can read latitude and longitude without a null check; getMapItem relies on this.
        return coordinate != null ? coordinate : new SchBasicCoordinateModel();
    }

    /**
     * The map point of getCoordinate(), or null when the card has no valid place.
     */
    public CtsTravelMapItem getMapItem() {
        SchBasicCoordinateModel coordinate = getCoordinate();
        // An empty coordinate from getCoordinate fails this test, so cards without a place give no
        // map point.
        if (!ScheduleUtilV2.isLegalLocation(coordinate.latitude, coordinate.longitude)) {
            return null;
        }
        // Other kinds keep the card's displayed city, an empty place and address, and city id 0. A
        // ticket card also keeps the empty address, because its branch sets none.
        String cityName = card.displayedCityName;
        String placeName = "";
        long cityId = 0;
        String address = "";
        if (CardFilterMgr.isFlightCard(card)) {
            cityName = card.flightCard.departureCityName;
            placeName = card.flightCard.departureAirportName;
            cityId = card.flightCard.departureCityId;
            address = card.flightCard.departureAddress;
        } else if (CardFilterMgr.isTrainCard(card)) {
            cityName = card.trainCard.departureCityName;
            placeName = card.trainCard.departureStationName;
            cityId = card.trainCard.departureCityId;
            address = card.trainCard.departureAddress;
        } else if (CardFilterMgr.isHotelCard(card)) {
            cityName = card.hotelCard.cityName;
            placeName = card.hotelCard.hotelName;
            cityId = card.hotelCard.cityId;
            address = card.hotelCard.hotelAddress;
        } else if (CardFilterMgr.isPathCard(card)) {
            cityName = card.ticketCard.cityName;
            placeName = card.ticketCard.scenicSpotName;
            cityId = card.ticketCard.cityId;
        } else if (card.cardType == 35) {
            cityName = card.pathHotelCard.cityName;
            placeName = card.pathHotelCard.hotelName;
            cityId = card.pathHotelCard.cityId;
            address = card.pathHotelCard.hotelAddress;
        }
        // The point is parsed from the same coordinate that was checked above. smartTripId ties
        // the map item back to this card.
        return new CtsTravelMapItem(TravelMapDataHelper.LatLngParser.parseLatLng(coordinate.latitude, coordinate.longitude),
                card.smartTripId, cityName, placeName, cityId, address);
    }

    /**
     * Puts a copy of this card's order sub-card on result (a compact copy of the card) and returns it.
     */
    public ScheduleCardInformationModel applyTo(ScheduleCardInformationModel result) {
        if (result == null) {
            return null;
        }
        // Same order as getOrderId: a common card copies only commonCard. At most one sub-card is
        // written. All other fields of result stay as they were, and so does result itself for a
        // card of no listed kind.
        if (card.isCommonCard) {
            result.commonCard = card.commonCard.clone();
        } else if (CardFilterMgr.isFlightCard(card)) {
            result.flightCard = card.flightCard.clone();
        } else if (CardFilterMgr.isTrainCard(card)) {
            result.trainCard = card.trainCard.clone();
        } else if (CardFilterMgr.isHotelCard(card)) {
            result.hotelCard = card.hotelCard.clone();
        } else if (CardFilterMgr.isPathCard(card)) {
            result.ticketCard = card.ticketCard.clone();
        } else if (card.cardType == 35) {
            result.pathHotelCard = card.pathHotelCard.clone();
        }
        return result;
    }

    /**
     * The card's row in the shared trip picture: flights and trains show four lines (from, start,
     * to, end), hotels and tickets two (name's place and detail), other cards their title alone.
     */
    public ShareItemViewModel getShareItemViewModel() {
        ShareItemViewModel item = new ShareItemViewModel();
        // Every row gets the card's time point. The title starts as the displayed city and each
        // kind below replaces it; displayType keeps its default for cards that match no kind.
        item.dateTime = card.timePoint;
        item.title = card.displayedCityName;
        if (CardFilterMgr.isFlightCard(card)) {
            item.displayType = 1;
            // Example: departure city Shanghai and arrival city Beijing give the title "Shanghai -
            // Beijing".
            item.title = card.flightCard.departureCityName + " - " + card.flightCard.arrivalCityName;
            item.typeOneLine1 = card.flightCard.departureAirportName;
            // Start and end times come from the card itself, not from the sub-card; the train
            // branch does the same.
            item.typeOneLine2 = card.startTime;
            item.typeOneLine3 = card.flightCard.arrivalAirportName;
            item.typeOneLine4 = card.endTime;
        } else if (CardFilterMgr.isTrainCard(card)) {
            item.displayType = 1;
            item.title = card.trainCard.trainName;
            item.typeOneLine1 = card.trainCard.departureStationName;
            item.typeOneLine2 = card.startTime;
            item.typeOneLine3 = card.trainCard.arrivalStationName;
            item.typeOneLine4 = card.endTime;
        } else if (CardFilterMgr.isHotelCard(card)) {
            item.displayType = 2;
            item.title = card.hotelCard.hotelName;
            item.typeTwoLine1 = card.hotelCard.hotelAddress;
            item.typeTwoLine2 = card.hotelCard.roomName;
        } else if (CardFilterMgr.isPathCard(card)) {
            // A ticket fills only the first detail line; typeTwoLine2 keeps its default.
            item.displayType = 2;
            item.title = card.ticketCard.scenicSpotName;
            item.typeTwoLine1 = card.ticketCard.cityName;
        }
        return item;
    }
}
