/*
 * Turns a list of schedule cards into map markers. loadMapItems drives the flow: it stores the
 * input in cachedCards, and expandCards passes each card to collectLegalCards. That routes the
 * card to a per-type add method, which keeps only cards whose coordinate passes isLegalLocation
 * and splits flights, and trains that can split, into a departure card and a cloned arrival card.
 * Ticket cards, including those built from Ttd poi lists, are also filed by poiId in poiGroups.
 * removeDuplicates then prunes the expanded list per poiId, and toMapItems reads each surviving
 * card's coordinates, names and city through toMapItem. Both static fields are shared state
 * rebuilt on each load, so expandCards must run before removeDuplicates or groupByPoi.
 */
package ctrip.android.schedule.module.map;

import android.support.v4.util.LongSparseArray;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.business.generate.model.SimplePoiInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.cardimpl.WifiCardActionHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.List;

public class TravelMapCardFilter {
    /**
     * Flag values written into a card's charsetName during expansion, so that toMapItem knows
     * which leg of a split flight or train card it is reading. They are compared with equals, so
     * any other value is read as the arrival leg.
     */
    public static String TRAIN_DEPART_FLAG = "TRAIN_FLAG_DEPART";
    public static String TRAIN_ARRIVE_FLAG = "TRAIN_FLAG_ARRIVE";
    public static String FLIGHT_DEPART_FLAG = "FLIGHT_FLAG_DEPART";
    public static String FLIGHT_ARRIVE_FLAG = "FLIGHT_FLAG_ARRIVE";
    /**
     * Cards keyed by ticketCardModel.poiId. The map is created fresh in expandCards and filled
     * only by groupByPoi, so it holds only ticket cards and the ticket cards built from Ttd poi
     * lists.
     */
    private static LongSparseArray<List<TravelCardInformationModel>> poiGroups;
    /**
     * First set to the caller's list, then replaced by the expanded list. removeDuplicates removes
     * entries from it in place; because it is the same object that loadMapItems passes to
     * toMapItems, those removals shape the result.
     */
    private static ArrayList<TravelCardInformationModel> cachedCards;

    /**
     * Converts each non-null card and drops any whose toMapItem result is null because the chosen
     * coordinate failed the legality check. cityId is used only in the debug log. cards must not
     * be null.
     */
    public static ArrayList<CtsTravelMapItem> toMapItems(long cityId, ArrayList<TravelCardInformationModel> cards) {
        int cardCount = cards.size();
        ArrayList<CtsTravelMapItem> mapItems = new ArrayList<>();
        for (int i = 0; i < cardCount; i++) {
            TravelCardInformationModel item = cards.get(i);
            if (item != null) {
                CtsTravelMapItem mapItem = toMapItem(item);
                if (mapItem != null) {
                    CtsLog.d("getCityName-->" + mapItem.getCityName() + "fromCityId-->" + mapItem.getCityId() + "toCityId-->" + cityId);
                    mapItems.add(mapItem);
                }
            }
        }
        return mapItems;
    }

    /**
     * Takes the coordinate pair, city name, display name, city id and address from the sub-model
     * that matches the card type, and builds a marker only if that pair passes isLegalLocation;
     * otherwise it returns null. Branch order mirrors collectLegalCards: subBizType 701/702 is
     * tested before bizType 7, so a card with one of those sub-types is read as self-driving
     * unless an earlier bizType branch already matched.
     */
    public static CtsTravelMapItem toMapItem(TravelCardInformationModel card) {
        String latitude = "";
        String longitude = "";
        String cityName = "";
        String cardName = "";
        String cardLocation = "";
        long cityId = 0;
        // Departure fields are used only when expansion tagged this card with FLIGHT_DEPART_FLAG.
        // The clone made by addFlightLegs carries FLIGHT_ARRIVE_FLAG and falls into the arrival
        // branch.
        if (card.bizType == 1 || card.bizType == 2) {
            if (FLIGHT_DEPART_FLAG.equals(card.getCharsetName())) {
                latitude = card.flightCardModel.deparureLocationModel.latitude;
                longitude = card.flightCardModel.deparureLocationModel.longitude;
                cityName = card.flightCardModel.departureCityName;
                cardName = card.flightCardModel.departureAirportName;
                cityId = card.flightCardModel.departureCityId;
                cardLocation = card.flightCardModel.departureAddress;
            } else {
                latitude = card.flightCardModel.arrivalLocationModel.latitude;
                longitude = card.flightCardModel.arrivalLocationModel.longitude;
                cityName = card.flightCardModel.arrivalCityName;
                cardName = card.flightCardModel.arrivalAirportName;
                cityId = card.flightCardModel.arrivalCityId;
                cardLocation = card.flightCardModel.arrivalAddress;
            }
            //酒店 或 往返 火车
        } else if (card.bizType == 3 || card.bizType == 4) {
            latitude = card.hotelCardModel.locationModel.latitude;
            longitude = card.hotelCardModel.locationModel.longitude;
            cityName = card.hotelCardModel.cityName;
            cardName = card.hotelCardModel.hotelName;
            cityId = card.hotelCardModel.cityId;
            cardLocation = card.hotelCardModel.hotelAddress;
        } else if (card.bizType == 5) {
            // Same tagging as for flights: only TRAIN_DEPART_FLAG selects the departure station.
            if (TRAIN_DEPART_FLAG.equals(card.getCharsetName())) {
                latitude = card.trainCardModel.departureLocationModel.latitude;
                longitude = card.trainCardModel.departureLocationModel.longitude;
                cityName = card.trainCardModel.departureCityName;
                cardName = card.trainCardModel.departureStationName;
                cityId = card.trainCardModel.departureCityId;
                cardLocation = card.trainCardModel.departureAddress;
            } else {
                latitude = card.trainCardModel.arrivalLocationModel.latitude;
                longitude = card.trainCardModel.arrivalLocationModel.longitude;
                cityName = card.trainCardModel.arrivalCityName;
                cardName = card.trainCardModel.arrivalStationName;
                cityId = card.trainCardModel.arrivalCityId;
                cardLocation = card.trainCardModel.arrivalStationName;
            }
            //门票
        } else if (card.bizType == 9) {
            latitude = card.ticketCardModel.locationModel.latitude;
            longitude = card.ticketCardModel.locationModel.longitude;
            cityName = card.ticketCardModel.cityName;
            cardName = card.ticketCardModel.scenicSpotName;
            cityId = card.ticketCardModel.cityId;
            cardLocation = card.ticketCardModel.address;
        } else if (card.bizType == 22) {
            latitude = card.busCardModel.departureLocationModel.latitude;
            longitude = card.busCardModel.departureLocationModel.longitude;
            cityName = card.busCardModel.departureCityName;
            cardName = card.busCardModel.departureStationName;
            cityId = card.busCardModel.departureCityId;
            cardLocation = card.busCardModel.orderStatusName;
        } else if (card.subBizType == 701 || card.subBizType == 702) {
            // type 1 selects the pickup side and any other type the return side, the same test
            // addSelfDrivingCard used when it checked the coordinate.
            if (card.selfDrivingCardModel.type == 1) {
                latitude = card.selfDrivingCardModel.pickupLocationModel.latitude;
                longitude = card.selfDrivingCardModel.pickupLocationModel.longitude;
                cityName = card.selfDrivingCardModel.pickupCityName;
                cardName = card.selfDrivingCardModel.pickupCityName;
                cityId = card.selfDrivingCardModel.pickupCityId;
                cardLocation = card.selfDrivingCardModel.pickupAddress;
            } else {
                latitude = card.selfDrivingCardModel.returnLocationModel.latitude;
                longitude = card.selfDrivingCardModel.returnLocationModel.longitude;
                cityName = card.selfDrivingCardModel.returnCityName;
                cardName = card.selfDrivingCardModel.returnCityName;
                cityId = card.selfDrivingCardModel.returnCityId;
                cardLocation = card.selfDrivingCardModel.returnAddress;
            }
        } else if (card.bizType == 7) {
            latitude = card.carCardModel.pickupLocationModel.latitude;
            longitude = card.carCardModel.pickupLocationModel.longitude;
            cityName = card.carCardModel.usingCityName;
            cardName = card.carCardModel.pickupAddress;
            cityId = card.carCardModel.usingCityId;
            cardLocation = card.carCardModel.pickupAddress;
        } else if (card.bizType == 20 && card.subBizType == 2001) {
            latitude = card.wiFiCardModel.pickupLocationModel.latitude;
            longitude = card.wiFiCardModel.pickupLocationModel.longitude;
            if (card.wiFiCardModel.cardType == 0) {
                cityName = card.wiFiCardModel.pickupAddress;
                cardName = card.wiFiCardModel.pickupAddress;
                cardLocation = card.wiFiCardModel.pickupAddress;
            } else {
                cityName = card.wiFiCardModel.returnAddress;
                cardName = card.wiFiCardModel.returnAddress;
                cardLocation = card.wiFiCardModel.returnAddress;
                latitude = card.wiFiCardModel.returnLocationModel.latitude;
                longitude = card.wiFiCardModel.returnLocationModel.longitude;
            }
        } else if (card.bizType == 32 && card.bnbCardModel.locationList.size() > 0) {
            latitude = card.bnbCardModel.locationList.get(0).latitude;
            longitude = card.bnbCardModel.locationList.get(0).longitude;
            cityName = card.bnbCardModel.cityName;
            cardName = card.bnbCardModel.spaceName;
            cityId = card.bnbCardModel.cityId;
            cardLocation = card.bnbCardModel.address;
        }
        CtsTravelMapItem mapItem = null;
        // Parsing happens only after the legality check, so LatLngParser falls back to (0,0) only
        // for strings that pass isLegalLocation but are not valid doubles.
        if (ScheduleUtilV2.isLegalLocation(latitude, longitude)) {
            LatLng cpi = LatLngParser.parseLatLng(latitude, longitude);
            mapItem = new CtsTravelMapItem(cpi, card.smartTripId, cityName, cardName, cityId, cardLocation);
        }
        return mapItem;
    }

    /**
     * Parses both strings with Double.valueOf, so "31.23" and "121.47" give LatLng(31.23, 121.47).
     * On NumberFormatException it calls testForceCrash and, if that returns, falls back to
     * LatLng(0, 0) instead of throwing.
     */
    public static class LatLngParser {
        public static LatLng parseLatLng(String latitude, String longitude) {
            LatLng position;
            try {
                position = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            } catch (NumberFormatException e) {
                CtsTestDebugMgr.testForceCrash(e);
                position = new LatLng(0, 0);
            }
            return position;
        }
    }

    /**
     * Within each poiId group, sorts cards into three buckets: ordered tickets (smartTripId > 0
     * with a ticketCardModel whose orderId > 0), other trip cards (smartTripId > 0) and all the
     * rest (smartTripId <= 0, held in ttdCards). Ordered tickets win over ttd cards, which win
     * over trip cards. A group of 1 ordered ticket, 2 trip cards and 1 ttd card keeps just the
     * ticket. A group of 3 ttd cards and 1 trip card keeps only the first ttd card. A group of 2
     * trip cards keeps the first. Every ordered ticket is kept.
     */
    private static void removeDuplicates() {
        // Returns early when expandCards has not created the map or no ticket card was grouped.
        if (poiGroups == null || poiGroups.size() <= 0) {
            return;
        }
        for (int i = 0; i < poiGroups.size(); i++) {
            long key = poiGroups.keyAt(i);
            List<TravelCardInformationModel> cards = poiGroups.get(key);
            if (cards == null || cards.isEmpty()) {
                continue;
            }
            List<TravelCardInformationModel> ticketCards = new ArrayList<>();
            List<TravelCardInformationModel> tripCards = new ArrayList<>();
            List<TravelCardInformationModel> ttdCards = new ArrayList<>();
            for (TravelCardInformationModel eachCard : cards) {
                if (eachCard.smartTripId > 0 && eachCard.ticketCardModel != null && eachCard.ticketCardModel.orderId > 0) {
                    ticketCards.add(eachCard);
                } else {
                    if (eachCard.smartTripId > 0) {
                        tripCards.add(eachCard);
                    } else {
                        ttdCards.add(eachCard);
                    }
                }
            }
            // Removals act on cachedCards, not on the group lists, so the group lists still hold
            // removed cards. This does not matter here because each group is visited only once.
            if (ticketCards.size() > 0) {
                if (tripCards.size() > 0) {
                    cachedCards.removeAll(tripCards);
                }
                if (ttdCards.size() > 0) {
                    cachedCards.removeAll(ttdCards);
                }
            } else {
                if (ttdCards.size() > 0) {
                    // Index 0 survives, so the first ttd card in expansion order is the one kept.
                    if (ttdCards.size() > 1) {
                        for (int j = 1; j < ttdCards.size(); j++) {
                            cachedCards.remove(ttdCards.get(j));
                        }
                    }
                    if (tripCards.size() > 0) {
                        cachedCards.removeAll(tripCards);
                    }
                } else {
                    if (tripCards.size() > 0) {
                        if (tripCards.size() > 1) {
                            for (int j = 1; j < tripCards.size(); j++) {
                                cachedCards.remove(tripCards.get(j));
                            }
                        }
                    }
                }
            }
        }
    }

    //拆解、分门别类
    public static ArrayList<TravelCardInformationModel> expandCards() {
        // Returns a new list and never null. When cachedCards is null the list is empty and
        // poiGroups keeps its earlier contents. Otherwise poiGroups is recreated before any card
        // is collected, because groupByPoi writes into it.
        ArrayList<TravelCardInformationModel> cards = new ArrayList<>();
        if (TravelMapCardFilter.cachedCards != null) {
            poiGroups = new LongSparseArray<>();
            for (int i = 0; i < cachedCards.size(); i++) {
                collectLegalCards(cachedCards.get(i), cards);
            }
        }
        return cards;
    }

    /**
     * Dispatches on bizType, and on subBizType for type 20 and the 701/702 pair. It appends zero,
     * one or several cards to cards and returns that same list; a null card or an unmatched type
     * adds nothing. poiGroups must already exist, since the ticket and Ttd branches file cards
     * into it.
     */
    public static ArrayList<TravelCardInformationModel> collectLegalCards(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        if (card != null) {
            if (card.bizType == 1 || card.bizType == 2) {
                addFlightLegs(card, cards);
            } else if (card.bizType == 3 || card.bizType == 4) {
                addHotelCard(card, cards);
            } else if (card.bizType == 5) {
                addTrainLegs(card, cards);
            } else if (card.bizType == 9) {
                addTicketCard(card, cards);
            } else if (card.bizType == 20) {
                // 2001 is read as a WiFi card, 2002 is skipped, and any other subBizType has its
                // ttdCardModel poi list expanded into ticket cards.
                if (card.subBizType == 2001) {
                    addWiFiCard(card, cards);
                } else if (card.subBizType == 2002) {
                    //此类卡片不添加到地图点
                } else {
                    addTtdPois(card, cards);
                }
            } else if (card.bizType == 22) {
                addBusCard(card, cards);
            } else if (card.subBizType == 701 || card.subBizType == 702) {
                addSelfDrivingCard(card, cards);
            } else if (card.bizType == 7) {
                addCarCard(card, cards);
            } else if (card.bizType == 32) {
                addBnbCard(card, cards);
            }
        }
        return cards;
    }

    /**
     * Sets the original card's charsetName to the departure flag and clones it for the arrival
     * leg. A flight with both coordinates legal therefore yields two entries that toMapItem reads
     * from different fields. If only the arrival is legal, only the clone is added and the
     * original stays untagged.
     */
    public static ArrayList<TravelCardInformationModel> addFlightLegs(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        if (ScheduleUtilV2.isLegalLocation(card.flightCardModel.deparureLocationModel.latitude, card.flightCardModel.deparureLocationModel.longitude)) {
            card.setCharsetName(FLIGHT_DEPART_FLAG);
            cards.add(card);
        }
        if (ScheduleUtilV2.isLegalLocation(card.flightCardModel.arrivalLocationModel.latitude, card.flightCardModel.arrivalLocationModel.longitude)) {
            // A second object is needed because the flag lives on the card itself, and one object
            // cannot carry both legs at once.
            TravelCardInformationModel arrivalModel = card.clone();
            arrivalModel.setCharsetName(FLIGHT_ARRIVE_FLAG);
            cards.add(arrivalModel);
        }
        return cards;
    }

    private static ArrayList<TravelCardInformationModel> addHotelCard(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        if (ScheduleUtilV2.isLegalLocation(card.hotelCardModel.locationModel.latitude, card.hotelCardModel.locationModel.longitude)) {
            cards.add(card);
        }
        return cards;
    }

    private static ArrayList<TravelCardInformationModel> addTrainLegs(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        // When isCanSplit is false only the departure leg is mapped, even if the arrival
        // coordinate is legal.
        if (ScheduleUtil.isCanSplit(card)) {
            if (ScheduleUtilV2.isLegalLocation(card.trainCardModel.departureLocationModel.latitude, card.trainCardModel.departureLocationModel.longitude)) {
                card.setCharsetName(TRAIN_DEPART_FLAG);
                cards.add(card);
            }
            if (ScheduleUtilV2.isLegalLocation(card.trainCardModel.arrivalLocationModel.latitude, card.trainCardModel.arrivalLocationModel.longitude)) {
                TravelCardInformationModel arrivalModel = card.clone();
                arrivalModel.setCharsetName(TRAIN_ARRIVE_FLAG);
                cards.add(arrivalModel);
            }
        } else {
            //不能往返，说明是单程票
            if (ScheduleUtilV2.isLegalLocation(card.trainCardModel.departureLocationModel.latitude, card.trainCardModel.departureLocationModel.longitude)) {
                card.setCharsetName(TRAIN_DEPART_FLAG);
                cards.add(card);
            }
        }
        return cards;
    }

    private static ArrayList<TravelCardInformationModel> addTicketCard(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        if (ScheduleUtilV2.isLegalLocation(card.ticketCardModel.locationModel.latitude, card.ticketCardModel.locationModel.longitude)) {
            // Filed by poiId before being added, so that removeDuplicates can later weigh it
            // against other cards at the same poi.
            groupByPoi(card);
            cards.add(card);
        }
        return cards;
    }

    /**
     * The Ttd card itself is never added. Each poi with a legal coordinate becomes a new bizType 9
     * card that copies loadType, keeps a reference to the parent's ttdCardModel, and takes the
     * poi's name, location and poiId. A Ttd card with three legal pois yields three ticket cards,
     * each filed in poiGroups.
     */
    private static ArrayList<TravelCardInformationModel> addTtdPois(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        int poiNum = card.ttdCardModel.poiList.size();
        TravelCardInformationModel ticketCard = null;
        for (int i = 0; i < poiNum; i++) {
            if (ScheduleUtilV2.isLegalLocation(card.ttdCardModel.poiList.get(i).locationModel.latitude, card.ttdCardModel.poiList.get(i).locationModel.longitude)) {
                SimplePoiInformationModel poi = card.ttdCardModel.poiList.get(i);
                ticketCard = new TravelCardInformationModel();
                ticketCard.loadType = card.loadType;
                ticketCard.bizType = 9;//门票卡
                ticketCard.ttdCardModel = card.ttdCardModel;//所属的Ttd
                ticketCard.ticketCardModel.scenicSpotName = poi.poiName;
                ticketCard.ticketCardModel.locationModel = poi.locationModel;
                ticketCard.ticketCardModel.poiId = poi.poiId;
                groupByPoi(ticketCard);
                cards.add(ticketCard);
            }
        }
        return cards;
    }

    private static ArrayList<TravelCardInformationModel> addWiFiCard(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        // Checks the pickup or the return coordinate according to WifiCardActionHelper.isPickup,
        // whereas toMapItem chooses its coordinate by wiFiCardModel.cardType.
        if (WifiCardActionHelper.isPickup(card)) {
            if (ScheduleUtilV2.isLegalLocation(card.wiFiCardModel.pickupLocationModel.latitude, card.wiFiCardModel.pickupLocationModel.longitude)) {
                cards.add(card);
            }
        } else {
            if (ScheduleUtilV2.isLegalLocation(card.wiFiCardModel.returnLocationModel.latitude, card.wiFiCardModel.returnLocationModel.longitude)) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static ArrayList<TravelCardInformationModel> addBusCard(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        if (ScheduleUtilV2.isLegalLocation(card.busCardModel.departureLocationModel.latitude, card.busCardModel.departureLocationModel.longitude)) {
            cards.add(card);
        }
        return cards;
    }

    private static ArrayList<TravelCardInformationModel> addSelfDrivingCard(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        // Uses the same type test as toMapItem, so the coordinate checked here is the one read
        // later.
        if (card.selfDrivingCardModel.type == 1) {
            if (ScheduleUtilV2.isLegalLocation(card.selfDrivingCardModel.pickupLocationModel.latitude, card.selfDrivingCardModel.pickupLocationModel.longitude)) {
                cards.add(card);
            }
        } else {
            if (ScheduleUtilV2.isLegalLocation(card.selfDrivingCardModel.returnLocationModel.latitude, card.selfDrivingCardModel.returnLocationModel.longitude)) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static ArrayList<TravelCardInformationModel> addCarCard(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        if (ScheduleUtilV2.isLegalLocation(card.carCardModel.pickupLocationModel.latitude, card.carCardModel.pickupLocationModel.longitude)) {
            cards.add(card);
        }
        return cards;
    }

    /**
     * Only the first locationList entry is checked, which matches the entry toMapItem uses; the
     * size check keeps get(0) from running on an empty list.
     */
    private static ArrayList<TravelCardInformationModel> addBnbCard(TravelCardInformationModel card, ArrayList<TravelCardInformationModel> cards) {
        if (card.bnbCardModel.locationList.size() > 0) {
            if (ScheduleUtilV2.isLegalLocation(card.bnbCardModel.locationList.get(0).latitude, card.bnbCardModel.locationList.get(0).longitude)) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Appends the card to the list for its ticketCardModel.poiId and creates that list on first
     * use. poiGroups must be non-null, and expandCards is what ensures that.
     */
    private static void groupByPoi(TravelCardInformationModel card) {
        List<TravelCardInformationModel> targetGroup = poiGroups.get(card.ticketCardModel.poiId);
        if (targetGroup == null) {
            targetGroup = new ArrayList<>();
            poiGroups.put(card.ticketCardModel.poiId, targetGroup);
        }
        targetGroup.add(card);
    }

    /**
     * Entry point. It loads the cards, expands them, prunes them and converts them. The input card
     * objects may get their charsetName changed during expansion, and they stay referenced from
     * the static fields after this method returns.
     */
    public static ArrayList<CtsTravelMapItem> loadMapItems(long cityId, ArrayList<TravelCardInformationModel> cards) {
        TravelMapCardFilter.cachedCards = cards;
        ArrayList<TravelCardInformationModel> clearedCards = expandCards();
        // An empty expansion, including one from a null input list, ends here with a fresh empty
        // list and skips deduplication.
        if (clearedCards == null || clearedCards.size() == 0) {
            if (clearedCards == null) {
                CommonUtil.showToast("数据加载失败");
            }
            return new ArrayList<>();
        }
        // Must come before removeDuplicates, which removes from cachedCards; pointing it at
        // clearedCards makes the pruning apply to the list converted below.
        TravelMapCardFilter.cachedCards = clearedCards;
        removeDuplicates();
        return toMapItems(cityId, clearedCards);
    }

}
