/*
 * Turns trip data into map points for the schedule map screens, and supplies the page for the
 * overseas WebView map. The card path starts at handleDataNew, which saves the cards in the static
 * travelCardList. getCurrentMapDataNew then splits each card through splitCardNew into entries
 * with a legal location, tagging flight and train ends with setCharsetName, and getMapItem reads
 * those tags to build one TravelMapItem per entry. The order path works on
 * TravelOrderInformationModel lists: prepareOrders drops orders without a legal coordinate, and
 * buildMapItems and insertTravelSegment keep the map point list index-aligned with the order list.
 * All state is held in static fields, so each save replaces the reference that every caller sees.
 */
package ctrip.android.schedule.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.android.schedule.business.generate.model.PoiInfoModel;
import ctrip.android.schedule.business.generate.model.SimplePoiInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.card.cardimpl.WifiCardActionHelper;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.base.core.util.CommonUtil;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TravelMapHelper {


    public static class GaoDeMapHelper {

        /**
         * Parses both strings with Double.valueOf and catches only a NumberFormatException, in
         * which case the point falls back to (0, 0). For example ("31.2", "121.5") gives
         * LatLng(31.2, 121.5), while ("31.2", "x") gives (0, 0). The returned type is the Baidu
         * SDK LatLng.
         */
        public static LatLng createLatLng(String lat, String lng) {
            LatLng latLng;
            try {
                latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                latLng = new LatLng(0, 0);
            }
            return latLng;
        }


    }


    /**
     * Holds the card list last passed to saveCurrentTravelScheduleListNew. handleDataNew first
     * stores the raw cards here and then replaces them with the split map entries.
     */
    private static ArrayList<TravelCardInformationModel> travelCardList;

    /**
     * 保存当前的行程卡片列表.
     */
    public static void saveCurrentTravelScheduleListNew(ArrayList<TravelCardInformationModel> travelLists) {
        // Keeps the caller's list reference without copying it, so later changes to that list are
        // visible through getCurrentTravelScheduleListNew.
        TravelMapHelper.travelCardList = travelLists;
    }

    public static ArrayList<TravelCardInformationModel> getCurrentTravelScheduleListNew() {
        return travelCardList;
    }

    /**
     * Order list for the older map screens. removeDuplicateOrders also removes entries from this
     * same list in place.
     */
    private static ArrayList<TravelOrderInformationModel> travelOrderList;

    /**
     * The older trip map screens read this list (LaunchLoadThread, TravelScheduleBaseMapActivity);
     * LaunchLoadThread's prepareOrders removes entries from it in place.
     */
    public static void saveCurrentTravelScheduleList(ArrayList<TravelOrderInformationModel> travelLists) {
        TravelMapHelper.travelOrderList = travelLists;
    }

    public static ArrayList<TravelOrderInformationModel> getCurrentTravelScheduleList() {
        return travelOrderList;
    }


    // TRAIN_FLAG_DEPART -->火车发车站； TRAIN_FLAG_ARRIVE -->火车到达站.
    public static String TRAIN_FLAG_DEPART = "TRAIN_FLAG_DEPART";
    /**
     * The split methods store these flag strings on a card with setCharsetName, and getMapItem
     * compares them to choose the departure or arrival end.
     */
    public static String TRAIN_FLAG_ARRIVE = "TRAIN_FLAG_ARRIVE";

    // FLIGHT_FLAG_DEPART -->机场出发地； FLIGHT_FLAG_ARRIVE -->机场到达地.
    public static String FLIGHT_FLAG_DEPART = "FLIGHT_FLAG_DEPART";
    public static String FLIGHT_FLAG_ARRIVE = "FLIGHT_FLAG_ARRIVE";

    /**
     * Builds one map item for each non-null card via getMapItem, skipping cards whose location
     * getMapItem rejects, and keeps the input order. cityId is only written to the debug log and
     * does not filter the cards.
     */
    public static ArrayList<TravelMapItem> travelModelLists2markListsByCityId(long cityId,
                                                                              ArrayList<TravelCardInformationModel> travelCardLists) {

        int outCount = travelCardLists.size();

        ArrayList<TravelMapItem> cardListsByCityId = new ArrayList<>();
        for (int i = 0; i < outCount; i++) {
            TravelCardInformationModel travelModel = travelCardLists.get(i);

            if (travelModel != null) {
                TravelMapItem travelMapItem = getMapItem(travelModel);
                if (travelMapItem != null) {
                    CtsLog.d("getCityName-->" + travelMapItem.getCityName() + "fromCityId-->" + travelMapItem.getCityId()
                            + "toCityId-->" + cityId);
                    cardListsByCityId.add(travelMapItem);


                }
            }
        }
        return cardListsByCityId;
    }


    // 根据卡片类型(及getCharsetName标记的出发/到达)取出坐标和城市信息, 坐标不合法时返回null.
    public static TravelMapItem getMapItem(TravelCardInformationModel travelModel) {
        // Fields start empty and cityId starts at 0. A bizType matched by none of the branches
        // below keeps these values.
        String latitude = "";
        String longitude = "";
        String cityName = "";
        String poiName = "";
        String address = "";
        long cityId = 0l;
        TravelMapItem travelMapItem = null;
        if (travelModel.bizType == 1 || travelModel.bizType == 2) {
            // Any flight card not tagged FLIGHT_FLAG_DEPART falls to the arrival branch, so an
            // untagged card is read as its arrival airport.
            if (FLIGHT_FLAG_DEPART.equals(travelModel.getCharsetName())) {
                latitude = travelModel.flightCardModel.deparureLocationModel.latitude;
                longitude = travelModel.flightCardModel.deparureLocationModel.longitude;
                cityName = travelModel.flightCardModel.departureCityName;
                poiName = travelModel.flightCardModel.departureAirportName;
                cityId = travelModel.flightCardModel.departureCityId;
                address = travelModel.flightCardModel.departureAddress;
            } else {
                latitude = travelModel.flightCardModel.arrivalLocationModel.latitude;
                longitude = travelModel.flightCardModel.arrivalLocationModel.longitude;
                cityName = travelModel.flightCardModel.arrivalCityName;
                poiName = travelModel.flightCardModel.arrivalAirportName;
                cityId = travelModel.flightCardModel.arrivalCityId;
                address = travelModel.flightCardModel.arrivalAddress;

            }
        } else if (travelModel.bizType == 3 ||
                travelModel.bizType == 4) {
            latitude = travelModel.hotelCardModel.locationModel.latitude;
            longitude = travelModel.hotelCardModel.locationModel.longitude;
            cityName = travelModel.hotelCardModel.cityName;
            poiName = travelModel.hotelCardModel.hotelName;
            cityId = travelModel.hotelCardModel.cityId;
            address = travelModel.hotelCardModel.hotelAddress;

        } else if (travelModel.bizType == 5) {
            // As with flights, only an exact TRAIN_FLAG_DEPART tag selects the departure station;
            // splitTrainCard tags its clones with TRAIN_FLAG_ARRIVE to reach the else branch. For
            // the arrival end, the address field carries the station name.
            if (TRAIN_FLAG_DEPART.equals(travelModel.getCharsetName())) {
                latitude = travelModel.trainCardModel.departureLocationModel.latitude;
                longitude = travelModel.trainCardModel.departureLocationModel.longitude;
                cityName = travelModel.trainCardModel.departureCityName;
                poiName = travelModel.trainCardModel.departureStationName;
                cityId = travelModel.trainCardModel.departureCityId;
                address = travelModel.trainCardModel.departureAddress;
            } else {
                latitude = travelModel.trainCardModel.arrivalLocationModel.latitude;
                longitude = travelModel.trainCardModel.arrivalLocationModel.longitude;
                cityName = travelModel.trainCardModel.arrivalCityName;
                poiName = travelModel.trainCardModel.arrivalStationName;
                cityId = travelModel.trainCardModel.arrivalCityId;
                address = travelModel.trainCardModel.arrivalStationName;
            }
        } else if (travelModel.bizType == 9) {
            latitude = travelModel.ticketCardModel.locationModel.latitude;
            longitude = travelModel.ticketCardModel.locationModel.longitude;
            cityName = travelModel.ticketCardModel.cityName;
            poiName = travelModel.ticketCardModel.scenicSpotName;
            cityId = travelModel.ticketCardModel.cityId;
            address = travelModel.ticketCardModel.address;
        } else if (travelModel.bizType == 22) {
            latitude = travelModel.busCardModel.departureLocationModel.latitude;
            longitude = travelModel.busCardModel.departureLocationModel.longitude;
            cityName = travelModel.busCardModel.departureCityName;
            poiName = travelModel.busCardModel.departureStationName;
            cityId = travelModel.busCardModel.departureCityId;
            address = travelModel.busCardModel.orderStatusName; //地址传成orderStatusName
        } else if (travelModel.bizType == 7 ||
                travelModel.subBizType == 701 ||
                travelModel.subBizType == 702) {
            // type 1 means pickup, and every other type means return.
            if (travelModel.selfDrivingCardModel.type == 1) {   //自驾部分，pickUp传1
                // This branch also catches any card with subBizType 701 or 702, whatever its
                // bizType, if no earlier branch took it. For self-driving cards the city name
                // doubles as the POI name at both pickup and return.
                latitude = travelModel.selfDrivingCardModel.pickupLocationModel.latitude;
                longitude = travelModel.selfDrivingCardModel.pickupLocationModel.longitude;
                cityName = travelModel.selfDrivingCardModel.pickupCityName;
                poiName = travelModel.selfDrivingCardModel.pickupCityName;
                cityId = travelModel.selfDrivingCardModel.pickupCityId;
                address = travelModel.selfDrivingCardModel.pickupAddress;
            } else {                                            //returnCar
                latitude = travelModel.selfDrivingCardModel.returnLocationModel.latitude;
                longitude = travelModel.selfDrivingCardModel.returnLocationModel.longitude;
                cityName = travelModel.selfDrivingCardModel.returnCityName;
                poiName = travelModel.selfDrivingCardModel.returnCityName;
                cityId = travelModel.selfDrivingCardModel.returnCityId;
                address = travelModel.selfDrivingCardModel.returnAddress;
            }
        } else if (travelModel.bizType == 20 && travelModel.subBizType == 2001) {
            // Pickup coordinates are read first and, for a non-zero cardType, replaced by the
            // return coordinates below. cityName, poiName and address all take the same address
            // string, and cityId stays 0.
            latitude = travelModel.wiFiCardModel.pickupLocationModel.latitude;
            longitude = travelModel.wiFiCardModel.pickupLocationModel.longitude;
            if (travelModel.wiFiCardModel.cardType == 0) {//取机
                poiName = travelModel.wiFiCardModel.pickupAddress;
                cityName = travelModel.wiFiCardModel.pickupAddress;
                address = travelModel.wiFiCardModel.pickupAddress;
            } else { //还机
                poiName = travelModel.wiFiCardModel.returnAddress;
                cityName = travelModel.wiFiCardModel.returnAddress;
                address = travelModel.wiFiCardModel.returnAddress;
                latitude = travelModel.wiFiCardModel.returnLocationModel.latitude;
                longitude = travelModel.wiFiCardModel.returnLocationModel.longitude;
            }
        }


        // Only a pair accepted by ScheduleUtil.isLegalLocation is parsed. Otherwise travelMapItem
        // stays null and callers skip the card.
        if (ScheduleUtil.isLegalLocation(latitude, longitude)) {
            LatLng latLng = GaoDeMapHelper.createLatLng(latitude, longitude);
            travelMapItem = new TravelMapItem(latLng, travelModel, cityName, poiName, cityId, address);

        }
        return travelMapItem;
    }


    // 按城市分组的订单中: 若有同时带smartTripID和orderID的, 去掉其余的; 否则只保留一个.
    private static void removeDuplicateOrders() {
        // For each city key, the orders are sorted into three groups. The first has both
        // smartTripID and orderID positive, the second only smartTripID positive, and the third
        // holds the rest, including orders with only orderID or with neither.
        if (orderListsByCityId != null && orderListsByCityId.size() > 0) {
            for (int i = 0; i < orderListsByCityId.size(); i++) {
                List<TravelOrderInformationModel> list = orderListsByCityId.get(orderListsByCityId.keyAt(i));
                if (list != null && !list.isEmpty()) {
                    List<TravelOrderInformationModel> listTboth = new ArrayList<>();
                    List<TravelOrderInformationModel> listT = new ArrayList<>();
                    List<TravelOrderInformationModel> listO = new ArrayList<>();

                    for (TravelOrderInformationModel order : list) {
                        if (order.smartTripID > 0 && order.orderID > 0) {
                            listTboth.add(order);
                        } else if (order.smartTripID > 0) {
                            listT.add(order);
                        } else {
                            listO.add(order);
                        }
                    }
                    // Example: a city with one both-id order, two trip-only orders and one
                    // order-only order keeps just the both-id order. With no both-id order, the
                    // first order-only entry is kept and every other entry of that city is
                    // removed. If there are only trip-only orders, the first of them is kept.
                    if (listTboth.size() > 0) {
                        if (listT.size() > 0) {
                            travelOrderList.removeAll(listT);
                        }
                        if (listO.size() > 0) {
                            travelOrderList.removeAll(listO);
                        }
                    } else {
                        if (listO.size() > 0) {
                            if (listO.size() > 1) {
                                for (int j = 1; j < listO.size(); j++) {
                                    // Removal goes through the shared travelOrderList, not the
                                    // per-city list being read. remove(Object) deletes the first
                                    // entry equal to that order.
                                    travelOrderList.remove(listO.get(j));
                                }
                            }
                            if (listT.size() > 0) {
                                travelOrderList.removeAll(listT);
                            }
                        } else {
                            if (listT.size() > 0) {
                                if (listT.size() > 1) {
                                    for (int j = 1; j < listT.size(); j++)
                                        travelOrderList.remove(listT.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Map Data区.
    private static LongSparseArray<List<TravelCardInformationModel>> cardListsByPoiId;

    /**
     * Maps a city id to the orders in that city; removeDuplicateOrders reads it to decide which
     * entries of travelOrderList to drop.
     */
    private static LongSparseArray<List<TravelOrderInformationModel>> orderListsByCityId;

    // 把当前的行程卡片拆分为地图上点的信息.
    public static ArrayList<TravelCardInformationModel> getCurrentMapDataNew() {
        // Always returns a new list, possibly empty. When no card list is saved, nothing is split.
        ArrayList<TravelCardInformationModel> result = new ArrayList<>();
        ArrayList<TravelCardInformationModel> travelCardList = getCurrentTravelScheduleListNew();
        if (travelCardList != null) {
            // The ticket cache is recreated on every call before splitting, because
            // cacheTicketCard writes into it. Without this, the cards of an earlier call would
            // stay grouped by POI id, and a split before the first call would find no map.
            cardListsByPoiId = new LongSparseArray<>();
            // 循环所有卡片.
            int size = travelCardList.size();
            for (int i = 0; i < size; i++) {
                TravelCardInformationModel travelModel = travelCardList.get(i);
                // Split methods append to result and may set the card's charset flag. The saved
                // cards themselves therefore carry the flags that getMapItem reads later.
                splitCardNew(travelModel, result);
            }
        }
        return result;
    }


    /**
     * 根据订单的Type判断类型分发.
     */
    public static ArrayList<TravelCardInformationModel> splitCardNew(TravelCardInformationModel travelModel, ArrayList<TravelCardInformationModel> result) {
        // Null cards and cards of an unmatched type add nothing. bizType 20 goes to the Wi-Fi
        // split only with subBizType 2001; any other subtype is handled as a ttd card holding a
        // POI list.
        if (travelModel != null) {
            if (travelModel.bizType == 1
                    || travelModel.bizType == 2) {
                splitFlightCard(travelModel, result);
            } else if (travelModel.bizType == 3
                    || travelModel.bizType == 4) {
                splitHotelCard(travelModel, result);
            } else if (travelModel.bizType == 5) {
                splitTrainCard(travelModel, result);
            } else if (travelModel.bizType == 9) {
                splitTicketCard(travelModel, result);
            } else if (travelModel.bizType == 20) {
                if (travelModel.subBizType == 2001) {
                    splitWifiCard(travelModel, result);
                } else {
                    splitTtdCard(travelModel, result);
                }
            } else if (travelModel.bizType == 22) {
                splitBusCard(travelModel, result);
            } else if (travelModel.bizType == 7 ||
                    travelModel.subBizType == 701 ||
                    travelModel.subBizType == 702) {
                // Like getMapItem, this branch also catches cards with subBizType 701 or 702 under
                // any bizType not matched above.
                splitSelfDrivingCard(travelModel, result);
            }
        }
        return result;
    }

    /**
     * 处理机票卡片.
     */
    public static ArrayList<TravelCardInformationModel> splitFlightCard(TravelCardInformationModel travelModel,
                                                                        ArrayList<TravelCardInformationModel> result) {
        // Only the departure end is checked and added, tagged FLIGHT_FLAG_DEPART. The arrival
        // airport of a flight card does not become a separate entry here.
        if (ScheduleUtil.isLegalLocation(travelModel.flightCardModel.deparureLocationModel.latitude,
                travelModel.flightCardModel.deparureLocationModel.longitude)) {
            travelModel.setCharsetName(FLIGHT_FLAG_DEPART);
            result.add(travelModel);
        }
        return result;
    }

    /**
     * Hotel cards are added untagged when their single location is legal.
     */
    private static ArrayList<TravelCardInformationModel> splitHotelCard(TravelCardInformationModel travelModel,
                                                                        ArrayList<TravelCardInformationModel> result) {
        if (ScheduleUtil.isLegalLocation(travelModel.hotelCardModel.locationModel.latitude,
                travelModel.hotelCardModel.locationModel.longitude)) {
            result.add(travelModel);
        }
        return result;
    }

    private static ArrayList<TravelCardInformationModel> splitTrainCard(TravelCardInformationModel travelModel,
                                                                        ArrayList<TravelCardInformationModel> result) {

        // When ScheduleUtil.isCanSplit accepts the card, departure and arrival each become an
        // entry; otherwise only the departure end can be added.
        if (ScheduleUtil.isCanSplit(travelModel)) {
            if (ScheduleUtil.isLegalLocation(travelModel.trainCardModel.departureLocationModel.latitude,
                    travelModel.trainCardModel.departureLocationModel.longitude)) {
                travelModel.setCharsetName(TRAIN_FLAG_DEPART);
                result.add(travelModel);
            }
            if (ScheduleUtil.isLegalLocation(travelModel.trainCardModel.arrivalLocationModel.latitude,
                    travelModel.trainCardModel.arrivalLocationModel.longitude)) {
                // The arrival entry must be a clone. Tagging the same object would overwrite its
                // TRAIN_FLAG_DEPART tag and leave two references that both read as arrival in
                // getMapItem.
                TravelCardInformationModel arrivalTravelModel = travelModel.clone();
                arrivalTravelModel.setCharsetName(TRAIN_FLAG_ARRIVE);
                result.add(arrivalTravelModel);
            }
        } else {
            if (ScheduleUtil.isLegalLocation(travelModel.trainCardModel.departureLocationModel.latitude,
                    travelModel.trainCardModel.departureLocationModel.longitude)) {
                travelModel.setCharsetName(TRAIN_FLAG_DEPART);
                result.add(travelModel);
            }
        }
        return result;
    }

    private static ArrayList<TravelCardInformationModel> splitTicketCard(TravelCardInformationModel travelModel,
                                                                         ArrayList<TravelCardInformationModel> result) {
        if (ScheduleUtil.isLegalLocation(travelModel.ticketCardModel.locationModel.latitude,
                travelModel.ticketCardModel.locationModel.longitude)) {
            // Ticket cards are also grouped by ticketCardModel.poiId in cardListsByPoiId, which
            // getCurrentMapDataNew must have created first.
            cacheTicketCard(travelModel);
            result.add(travelModel);
        }
        return result;
    }

    private static ArrayList<TravelCardInformationModel> splitTtdCard(TravelCardInformationModel travelModel,
                                                                      ArrayList<TravelCardInformationModel> result) {
        // Each POI with a legal location becomes its own card. For example, one ttd card with
        // three POIs, two of them legal, yields two entries.
        int size = travelModel.ttdCardModel.poiList.size();
        TravelCardInformationModel newTravelModel = null;

        for (int i = 0; i < size; i++) {
            if (ScheduleUtil.isLegalLocation(travelModel.ttdCardModel.poiList.get(i).locationModel.latitude,
                    travelModel.ttdCardModel.poiList.get(i).locationModel.longitude)) {
                SimplePoiInformationModel poiInfo = travelModel.ttdCardModel.poiList.get(i);
                newTravelModel = new TravelCardInformationModel();
                newTravelModel.loadType = travelModel.loadType;
                // Setting bizType 9 sends these derived cards through the ticket branch of
                // getMapItem, which reads the POI name, location and id copied below. The original
                // ttdCardModel reference is shared, not copied.
                newTravelModel.bizType = 9;
                newTravelModel.ttdCardModel = travelModel.ttdCardModel;
                newTravelModel.ticketCardModel.scenicSpotName = poiInfo.poiName;
                newTravelModel.ticketCardModel.locationModel = poiInfo.locationModel;
                newTravelModel.ticketCardModel.poiId = poiInfo.poiId;
                cacheTicketCard(newTravelModel);
                result.add(newTravelModel);
            }

        }
        return result;
    }

    private static ArrayList<TravelCardInformationModel> splitWifiCard(TravelCardInformationModel travelModel,
                                                                       ArrayList<TravelCardInformationModel> result) {
        // WifiCardActionHelper.isPickup decides between pickup and return, and only the location
        // of that end is checked; the card is added once, untagged.
        if (WifiCardActionHelper.isPickup(travelModel)) {//取机
            if (ScheduleUtil.isLegalLocation(travelModel.wiFiCardModel.pickupLocationModel.latitude,
                    travelModel.wiFiCardModel.pickupLocationModel.longitude)) {
                result.add(travelModel);
            }
        } else {
            if (ScheduleUtil.isLegalLocation(travelModel.wiFiCardModel.returnLocationModel.latitude,
                    travelModel.wiFiCardModel.returnLocationModel.longitude)) {
                result.add(travelModel);
            }
        }

        return result;
    }

    /**
     * Bus cards are placed at their departure location only.
     */
    private static ArrayList<TravelCardInformationModel> splitBusCard(TravelCardInformationModel travelModel,
                                                                      ArrayList<TravelCardInformationModel> result) {

        if (ScheduleUtil.isLegalLocation(travelModel.busCardModel.departureLocationModel.latitude,
                travelModel.busCardModel.departureLocationModel.longitude)) {
            result.add(travelModel);
        }
        return result;
    }

    private static ArrayList<TravelCardInformationModel> splitSelfDrivingCard(TravelCardInformationModel travelModel,
                                                                              ArrayList<TravelCardInformationModel> result) {
        // type 1 selects the pickup location and any other type the return location, the same
        // choice getMapItem makes for the same card.
        BasicCoordinateModel location = travelModel.selfDrivingCardModel.type == 1
                ? travelModel.selfDrivingCardModel.pickupLocationModel : travelModel.selfDrivingCardModel.returnLocationModel;
        if (ScheduleUtil.isLegalLocation(location.latitude, location.longitude)) {
            result.add(travelModel);
        }
        return result;
    }

    /**
     * Cards sharing a poiId end up in one list, so several tickets for the same scenic spot can be
     * found together.
     */
    private static void cacheTicketCard(TravelCardInformationModel travelModel) {

        List<TravelCardInformationModel> cards = cardListsByPoiId.get(travelModel.ticketCardModel.poiId);
        if (cards == null) {
            cards = new ArrayList<TravelCardInformationModel>();
            cardListsByPoiId.put(travelModel.ticketCardModel.poiId, cards);
        }
        cards.add(travelModel);
    }


    //判断TravelOrderInformationModel经纬度是否合法
    public static boolean validCoordinate(TravelOrderInformationModel travelOrderModel) {
        // Returns true when at least one location relevant to the business type is legal;
        // unmatched types fall through to false.
        switch (travelOrderModel.businessType) {
            case 1:
            case 2:
                if (ScheduleUtil.isLegalLocation(travelOrderModel.flightInfoModel.departLocationInfoModel.latitude,
                        travelOrderModel.flightInfoModel.departLocationInfoModel.longitude) ||
                        ScheduleUtil.isLegalLocation(travelOrderModel.flightInfoModel.arriveLocationInfoModel.latitude,
                                travelOrderModel.flightInfoModel.arriveLocationInfoModel.longitude)) {
                    return true;
                }
                break;
            case 3:
            case 4:
                if (ScheduleUtil.isLegalLocation(travelOrderModel.hotelInfoModel.locationInfoModel.latitude,
                        travelOrderModel.hotelInfoModel.locationInfoModel.longitude)) {
                    return true;
                }
                break;
            case 5:
                // For sourceType 4 only the departure station counts; otherwise either station is
                // enough.
                if (4 == travelOrderModel.sourceType) {
                    if (ScheduleUtil.isLegalLocation(travelOrderModel.trainInfoModel.departLocationInfoModel.latitude,
                            travelOrderModel.trainInfoModel.departLocationInfoModel.longitude)) {
                        return true;
                    }
                } else {
                    if (ScheduleUtil.isLegalLocation(travelOrderModel.trainInfoModel.departLocationInfoModel.latitude,
                            travelOrderModel.trainInfoModel.departLocationInfoModel.longitude) ||
                            ScheduleUtil.isLegalLocation(travelOrderModel.trainInfoModel.arriveLocationInfoModel.latitude,
                                    travelOrderModel.trainInfoModel.arriveLocationInfoModel.longitude)) {
                        return true;
                    }
                }
                break;

            case 9:
                if (ScheduleUtil.isLegalLocation(travelOrderModel.ticketTripInfoModel.scenicSpotInfoModel.locationInfoModel.latitude,
                        travelOrderModel.ticketTripInfoModel.scenicSpotInfoModel.locationInfoModel.longitude)) {
                    return true;
                }
                break;
            case 20:
                // A null POI list yields false; the first POI with a legal location is enough for
                // true.
                List<PoiInfoModel> poiInfoModels = travelOrderModel.ttdInfoModel.poiList;
                if (poiInfoModels != null) {
                    for (PoiInfoModel poiInfoModel : poiInfoModels) {
                        if (ScheduleUtil.isLegalLocation(poiInfoModel.locationInfoModel.latitude,
                                poiInfoModel.locationInfoModel.longitude)) {
                            return true;
                        }
                    }
                }
                break;
            case 22:
                if (ScheduleUtil.isLegalLocation(travelOrderModel.busInfoModel.locationInfoModel.latitude,
                        travelOrderModel.busInfoModel.locationInfoModel.longitude)) {
                    return true;
                }
                break;
            case 7:
                // Business type 7 counts only together with subBizType 701 or 702. splitCardNew,
                // by contrast, accepts either condition alone.
                if (travelOrderModel.subBizType == 701 ||
                        travelOrderModel.subBizType == 702) {
                    if (ScheduleUtil.isLegalLocation(travelOrderModel.selfDrivingInfoModel.locationInfoModel.latitude,
                            travelOrderModel.selfDrivingInfoModel.locationInfoModel.longitude)) {
                        return true;
                    }
                }
                break;
        }
        // Also reached for matched types when none of their locations is legal.
        return false;
    }


    /**
     * Replaces travelCardList with travelList, splits it into located entries and turns those into
     * map items. cityId only reaches the log. Returns an empty list when no card has a legal
     * location.
     */
    public static ArrayList<TravelMapItem> handleDataNew(long cityId, ArrayList<TravelCardInformationModel> travelList) {
        saveCurrentTravelScheduleListNew(travelList);
        ArrayList<TravelCardInformationModel> travelCardInformationModels = getCurrentMapDataNew();

        // This local holds map items and is unrelated to the cardListsByPoiId field.
        ArrayList<TravelMapItem> cardListsByPoiId = null;
        if (travelCardInformationModels != null && travelCardInformationModels.size() != 0) {
            // Saving the split entries replaces the raw cards. Later
            // getCurrentTravelScheduleListNew calls see the split entries, including train clones
            // and ticket cards derived from ttd POIs.
            saveCurrentTravelScheduleListNew(travelCardInformationModels);
            // Works on orderListsByCityId and travelOrderList, the order-side state, not on the
            // cards just saved.
            removeDuplicateOrders();
            cardListsByPoiId = TravelMapHelper.travelModelLists2markListsByCityId(cityId, travelCardInformationModels);
        } else {
            if (travelCardInformationModels == null) {
                CommonUtil.showToast("数据加载失败");
            }
            cardListsByPoiId = new ArrayList<>();
        }
        return cardListsByPoiId;
    }



    // 旧版行程地图: 订单(TravelOrderInformationModel)列表与地图点一一对应.

    /**
     * 地图页配置 (屏幕密度等), 打开海外地图前由 initMapConfig 填写, 地图页面脚本读取.
     */
    public static Bundle mapConfig = new Bundle();

    private static ArrayList<TravelMapItem> savedMapItems;
    /**
     * Uses the AMap 2D SDK LatLng type, unlike the Baidu LatLng held in map items.
     */
    private static ArrayList<com.amap.api.maps2d.model.LatLng> savedLatLngs;

    /**
     * Writes screen density and pixel width into config. getMapHTML reads "density" from
     * mapConfig, so mapConfig must be the bundle passed here for the page scale to follow the
     * screen.
     */
    public static void initMapConfig(Context context, Bundle config) {
        config.putFloat("density", context.getResources().getDisplayMetrics().density);
        config.putInt("width", context.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Stores the reference only; the caller's list is not copied.
     */
    public static void saveMapItems(ArrayList<TravelMapItem> mapItems) {
        savedMapItems = mapItems;
    }

    public static void saveLatLngs(ArrayList<com.amap.api.maps2d.model.LatLng> latLngs) {
        savedLatLngs = latLngs;
    }

    /**
     * 去掉没有合法坐标的订单 (原地修改), 使订单列表与地图点列表一一对应.
     */
    public static void prepareOrders(ArrayList<TravelOrderInformationModel> orders) {
        // Removing through the iterator lets entries be dropped while looping without a
        // ConcurrentModificationException. Null entries are dropped as well.
        Iterator<TravelOrderInformationModel> iterator = orders.iterator();
        while (iterator.hasNext()) {
            TravelOrderInformationModel order = iterator.next();
            if (order == null || !validCoordinate(order)) {
                iterator.remove();
            }
        }
    }

    // 第一个有坐标的订单决定坐标系: 谷歌(海外)或高德.
    public static BasicCoordinateTypeEnum getCoordinateType(ArrayList<TravelOrderInformationModel> orders) {
        for (TravelOrderInformationModel order : orders) {
            Bundle bundle = ScheduleUtil.getJumpMapParameter(order);
            // Orders whose jump parameters lack the CAN flag are skipped. The first order with CAN
            // set decides: MAP 1 gives GG, and any other MAP value gives GD.
            if (bundle.getBoolean("CAN")) {
                return bundle.getInt("MAP") == 1 ? BasicCoordinateTypeEnum.GG : BasicCoordinateTypeEnum.GD;
            }
        }
        // Reached for an empty list, or when no order has CAN set.
        return BasicCoordinateTypeEnum.NULL;
    }

    /**
     * 每个订单一个地图点, 顺序不变; 坐标不合法的点为(0, 0).
     */
    public static ArrayList<TravelMapItem> buildMapItems(ArrayList<TravelOrderInformationModel> orders) {
        ArrayList<TravelMapItem> items = new ArrayList<>();
        // A null list gives an empty result. Items are added in order, so index i of the result
        // matches index i of orders.
        if (orders != null) {
            for (TravelOrderInformationModel order : orders) {
                items.add(toMapItem(order));
            }
        }
        return items;
    }

    private static TravelMapItem toMapItem(TravelOrderInformationModel order) {
        Bundle bundle = ScheduleUtil.getJumpMapParameter(order);
        // The coordinate and label come from the jump parameter bundle that ScheduleUtil builds
        // for the order, read by the keys LAT, LON and DES.
        LatLng latLng = GaoDeMapHelper.createLatLng(bundle.getString("LAT", ""), bundle.getString("LON", ""));
        String poiName = bundle.getString("DES", "");
        // When the bundle gives no label, the order's itemName names the point.
        if (TextUtils.isEmpty(poiName)) {
            poiName = order.itemName;
        }
        // City name and city id both come from the departure side unless departCityName is empty,
        // in which case both come from the arrival side. The address is always departAddress, and
        // no card model is attached.
        return new TravelMapItem(latLng, null, getCityName(order), poiName,
                TextUtils.isEmpty(order.departCityName) ? order.arriveCityId : order.departCityId, order.departAddress);
    }

    /**
     * Uses the same rule as the city id in toMapItem, so the name and id of an order describe the
     * same side.
     */
    private static String getCityName(TravelOrderInformationModel order) {
        return TextUtils.isEmpty(order.departCityName) ? order.arriveCityName : order.departCityName;
    }

    /**
     * 行程只在一个城市时不必定位: 定位只用来挑选先显示哪个城市.
     * 没有行程时没有默认城市, 照常定位; 地图不显示任何点.
     */
    public static boolean shouldSkipLocation(ArrayList<TravelOrderInformationModel> orders) {
        // A null or empty list returns false, so location runs as usual.
        if (orders == null || orders.isEmpty()) {
            return false;
        }
        String city = null;
        for (TravelOrderInformationModel order : orders) {
            String name = getCityName(order);
            // A null city name never becomes the reference. With names null, A, A the result is
            // true; with A, B it is false at the second order; A followed by null also gives
            // false.
            if (city == null) {
                city = name;
            } else if (!city.equals(name)) {
                return false;
            }
        }
        // Every order named the same city.
        return true;
    }

    // 默认城市: 第一个地图点的城市.
    public static String getDefaultCityName(ArrayList<TravelMapItem> mapItems) {
        if (mapItems != null) {
            for (TravelMapItem item : mapItems) {
                // Null entries are skipped; the first non-null item decides, even if its city name
                // is null.
                if (item != null) {
                    return item.getCityName();
                }
            }
        }
        return null;
    }

    /**
     * The poiName given to TravelMapItem is stored as cityAddress, so this returns the point's POI
     * name, or null for a null item.
     */
    public static String getMarkName(TravelMapItem item) {
        return item != null ? item.getCityAddress() : null;
    }

    // 周边POI类型: 1 景点, 2 娱乐, 3 美食, 4 购物.
    public static String getPoiTypeName(int type) {
        switch (type) {
            case 1:
                return "景点";
            case 2:
                return "娱乐";
            case 3:
                return "美食";
            case 4:
                return "购物";
            // Any other type code gives an empty name.
            default:
                return "";
        }
    }

    /**
     * Both axes must differ by less than 0.000001 degrees. 31.1234560 and 31.1234565 differ by
     * 0.0000005 and count as the same, while 31.123456 and 31.123458 do not.
     */
    public static boolean isSameLocation(double latitude1, double longitude1, double latitude2, double longitude2) {
        return Math.abs(latitude1 - latitude2) < 0.000001 && Math.abs(longitude1 - longitude2) < 0.000001;
    }

    /**
     * 按sortTime插入新行程 (同时间的排在后面), 地图点插在同一位置.
     */
    public static void insertTravelSegment(TravelOrderInformationModel segment, ArrayList<TravelOrderInformationModel> orders,
                                           ArrayList<TravelMapItem> mapItems) {
        int index = 0;
        // Stops at the first order whose sortTime is later than the segment's. With sortTimes 1,
        // 2, 2, 3 and a new segment at 2, the index becomes 3, after both existing 2s. Expects
        // orders already sorted by sortTime and every sortTime non-null.
        while (index < orders.size() && orders.get(index).sortTime.compareTo(segment.sortTime) <= 0) {
            index++;
        }
        // The map point goes in at the same index, so orders and mapItems stay aligned. mapItems
        // must hold at least index entries or the add fails.
        orders.add(index, segment);
        mapItems.add(index, toMapItem(segment));
    }

    /**
     * 海外地图(WebView)的页面. 页面脚本向 mapDAO (MapJsInterface) 取点位并通知加载完成;
     * 这里不绘制底图, 点位列在页面上.
     */
    public static class GoogleMapHelper {
        /**
         * Lazily created single instance; getInstance is synchronized, so concurrent first calls
         * create only one.
         */
        private static GoogleMapHelper instance;

        public static synchronized GoogleMapHelper getInstance() {
            if (instance == null) {
                instance = new GoogleMapHelper();
            }
            return instance;
        }

        /**
         * Builds the page anew on each call, so it reflects the density currently in mapConfig.
         */
        public String getMapHTML() {
            // initial-scale is 1 divided by the density in mapConfig, or 1 when none is set;
            // density 2 gives 0.5. The script lists the title of each JSON item from
            // mapDAO.getMarkers and getAroundPoiMarkers, and reports centre changes through
            // onMapCenterChanged, with zoomToSpan using the midpoint of the span. It calls
            // mapDAO.onMapLoaded as the script ends.
            return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale="
                    + (1 / mapConfig.getFloat("density", 1f)) + "\"/></head><body>"
                    + "<div id=\"markers\"></div><div id=\"around\"></div><script>\n"
                    + "var zoom = 10, center = [0, 0];\n"
                    + "function list(id, json) { var items = JSON.parse(json), el = document.getElementById(id); el.innerHTML = '';"
                    + " for (var i = 0; i < items.length; i++) { var p = document.createElement('p'); p.textContent = items[i].title; el.appendChild(p); }"
                    + " }\n"
                    + "function addMarker() { list('markers', mapDAO.getMarkers()); }\n"
                    + "function clearMarker() { document.getElementById('markers').innerHTML = ''; }\n"
                    + "function addAroundPoiMarker() { list('around', mapDAO.getAroundPoiMarkers()); }\n"
                    + "function clearAroundPoiMarkers() { document.getElementById('around').innerHTML = ''; }\n"
                    + "function setMapCenter(lat, lng) { center = [lat, lng]; mapDAO.onMapCenterChanged(lat, lng); }\n"
                    + "function screenDistance2Lat() { var c = JSON.parse(mapDAO.getCurrentPosition()); setMapCenter(c.lat, c.lng); }\n"
                    + "function zoomToSpan(s, w, n, e) { setMapCenter((s + n) / 2, (w + e) / 2); }\n"
                    + "function zoomMapBy(n) { zoom += n; }\n"
                    + "function panMapBy(x, y) { }\n"
                    + "function toScreenLocation(i, lat, lng) { }\n"
                    + "function setMyLocation(lat, lng) { }\n"
                    + "mapDAO.onMapLoaded();\n"
                    + "</script></body></html>";
        }
    }

}
