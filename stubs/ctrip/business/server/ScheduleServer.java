package ctrip.business.server;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.schedule.business.generate.AddPoiIntoMyTravelPlanRequest;
import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.AddSmartTripV2Request;
import ctrip.android.schedule.business.generate.ScheduleRecommendRequest;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.SupplementCardGetRequest;
import ctrip.android.schedule.business.generate.SupplementCardGetResponse;
import ctrip.android.schedule.business.generate.model.ActivityMemoUpdateParameterModel;
import ctrip.android.schedule.business.generate.model.CalendarEventInformationModel;
import ctrip.android.schedule.business.generate.model.DateChangeParamentItemModel;
import ctrip.android.schedule.business.generate.model.GeneralAddTripInformationModel;
import ctrip.android.schedule.business.generate.model.MemoUpdateParameterInformationModel;
import ctrip.android.schedule.business.generate.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTrainCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementCardArgModel;
import ctrip.android.schedule.business.generate.model.SupplementCardIdentityModel;
import ctrip.android.schedule.business.generate.model.SupplementCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.business.CtripBusinessBean;
import ctrip.business.login.User;

/**
 * Stand-in for the module's backend, the maker's server behind the host's SOTP transport
 * (CtripBusiness.sendServer) and SOA helper (SOAHTTPHelperV2), which can't be had. It keeps each
 * user's trip cards in memory for the life of the process, keyed by the logged-in user id, or by
 * this device's ClientID when logged out. Add requests create cards with new ids from the fields
 * they carry, filled from ScheduleData's file where they name its flight, train, POI, line or
 * hotel (fill); update and delete requests change and remove them, and the list requests answer
 * from them, grouped by date. Every other request goes to ScheduleSearchAnswers, which answers
 * searches and details from ScheduleData's file, history and vouchers from the user's cards, and
 * leaves one it doesn't know with the ids it names and empty lists. result 0 is success; 1 is the
 * answer to a card id the user doesn't have. Each change gives the user's list a new token; a
 * card response echoes the request's token as originalToken. Orders that other modules of the
 * host book reach it through book and bookViceCards.
 */
public class ScheduleServer {
    private static final Map<String, ArrayList<ScheduleCardInformationModel>> cardsByUser = new HashMap<String, ArrayList<ScheduleCardInformationModel>>();
    private static final Map<String, String> tokenByUser = new HashMap<String, String>();
    private static long lastSmartTripId = 0;
    private static long lastToken = 0;
    /** The simple class names of the requests answered, in order (the launcher prints them). */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Answers one SOTP request with a bean of responseClass, or null when that class can't be
     * built.
     */
    public static synchronized CtripBusinessBean answer(CtripBusinessBean request, Class<?> responseClass) {
        requests.add(request.getClass().getSimpleName());
        Object response = newBean(responseClass, 2);
        if (!(response instanceof CtripBusinessBean)) {
            return null;
        }
        String user = userKey();
        ArrayList<ScheduleCardInformationModel> cards = cardsByUser.get(user);
        if (cards == null) {
            cards = new ArrayList<ScheduleCardInformationModel>();
            cardsByUser.put(user, cards);
        }
        echoIds(request, response);
        String name = request.getClass().getSimpleName();
        String timeZone = (String) get(request, "phoneTimeZone");
        int result = 0;
        boolean changed = true;
        if (request instanceof AddSmartTripCoreRequest) {
            ScheduleCardInformationModel card = addCore((AddSmartTripCoreRequest) request, cards);
            if (card == null) {
                result = 1;
            } else {
                set(response, "smartTripId", card.smartTripId);
            }
        } else if (name.startsWith("AddSmartTripForCalendar")) {
            StringBuilder ids = new StringBuilder();
            for (Object event : (List<?>) get(request, "calendarEventList")) {
                CalendarEventInformationModel calendarEvent = (CalendarEventInformationModel) event;
                ScheduleCardInformationModel card = newCard(1501, 6, cards);
                card.calendarMemoCardModel.title = calendarEvent.title;
                card.calendarMemoCardModel.content = calendarEvent.address;
                // the phone sends the event's times as "yyyy/MM/dd HH:mm:ss"; cards keep "yyyyMMddHHmmss"
                setTimes(card, digits(calendarEvent.beginTime), digits(calendarEvent.endTime), timeZone);
                ids.append(ids.length() == 0 ? "" : ",").append(card.smartTripId);
            }
            set(response, "smartTripIds", ids.toString());
        } else if (request instanceof AddSmartTripV2Request) {
            AddSmartTripV2Request add = (AddSmartTripV2Request) request;
            ScheduleCardInformationModel card = newCard(add.subBizType != 0 ? add.subBizType : add.bizType, 3, cards);
            card.startCityName = add.departureCityName;
            card.endCityName = add.arrivalCityName;
            if (card.cardType == 15) {
                card.memoCardModel.content = add.memo;
            } else if (card.cardType == 1) {
                card.flightCardModel.flightNo = add.itemIdentity;
            } else if (card.cardType == 5) {
                card.trainCardModel.trainName = add.itemIdentity;
            } else if (card.cardType >= 9 && card.cardType <= 12) {
                card.ticketCardModel.poiId = add.poiId;
            } else if (card.cardType == 901 && ScheduleData.row("dayTours", "id", add.itemIdentity) != null) {
                // a day-tour line (its id in itemIdentity): its title and city
                JSONObject line = ScheduleData.row("dayTours", "id", add.itemIdentity);
                card.ticketCardModel.scenicSpotName = line.getString("title");
                card.ticketCardModel.cityId = line.getIntValue("cityId");
            } else if (card.cardType == 3) {
                // a named hotel: its id (itemIdentity), name and city
                card.hotelCardModel.hotelId = add.itemIdentity.matches("\\d{1,9}") ? Integer.parseInt(add.itemIdentity) : 0;
                card.hotelCardModel.hotelName = add.itemName;
                card.hotelCardModel.cityId = add.arrivalCityId;
                card.hotelCardModel.cityName = add.arrivalCityName;
            } else if (card.cardType == 2101) {
                // a hotel the user typed: its name and city
                card.customizedHotelCardModel.hotelName = add.itemName;
                card.customizedHotelCardModel.cityId = add.arrivalCityId;
                card.customizedHotelCardModel.cityName = add.arrivalCityName;
            }
            setTimes(card, add.departureDate, add.arrivalDate, timeZone);
            fill(card, timeZone);
        } else if (request instanceof AddPoiIntoMyTravelPlanRequest) {
            AddPoiIntoMyTravelPlanRequest add = (AddPoiIntoMyTravelPlanRequest) request;
            ScheduleCardInformationModel card = newCard(9, 3, cards);
            card.ticketCardModel.poiId = add.poiId;
            setTimes(card, add.beginDate, "", timeZone);
            fill(card, timeZone);
        } else if (name.startsWith("UpdateSmartTrip")) {
            ScheduleCardInformationModel card = find(cards, id(request));
            if (card == null) {
                result = 1;
            } else {
                update(card, request, timeZone);
                set(response, "cardModel", card.clone());
            }
        } else if (name.startsWith("DeleteSmartTrip")) {
            StringBuilder ids = new StringBuilder();
            ScheduleCardInformationModel card = find(cards, id(request));
            if (Integer.valueOf(1).equals(get(request, "type"))) {
                for (ScheduleCardInformationModel each : cards) {
                    ids.append(ids.length() == 0 ? "" : ",").append(each.smartTripId);
                }
                cards.clear();
            } else if (card == null) {
                result = 1;
            } else {
                cards.remove(card);
                ids.append(card.smartTripId);
            }
            set(response, "deletedSmartTripIds", ids.toString());
        } else if (request instanceof ScheduleRecommendRequest) {
            // the recommendation the list answer attaches to the day asked for, else empty modules
            changed = false;
            SchPreRecommendInformationModel attached = preRecommend(sorted(cards));
            ScheduleCardInformationModel card = attached.groupId == ((ScheduleRecommendRequest) request).groupId ? find(cards, attached.attachedCardId) : null;
            response = card == null ? response : ScheduleData.bean(recommendation(card), ScheduleRecommendResponse.class);
        } else {
            changed = false;
            result = ScheduleSearchAnswers.answer(request, (CtripBusinessBean) response, cards);
        }
        if ((changed && result == 0) || !tokenByUser.containsKey(user)) {
            tokenByUser.put(user, String.valueOf(++lastToken));
        }

        if (name.startsWith("ScheduleListSearch") || get(response, "originalToken") != null) {
            if (get(response, "originalToken") != null) {
                set(response, "originalToken", get(request, "token"));
            }
            set(response, "token", tokenByUser.get(user));
            ArrayList<ScheduleCardInformationModel> sorted = sorted(cards);
            setList(response, "groupList", groups(sorted), ScheduleGroupInformationModel.class);
            set(response, "preRecommendModel", preRecommend(sorted));
            if (name.startsWith("ScheduleListSearch")) {
                setList(response, "cardList", sorted, ScheduleCardInformationModel.class);
                set(response, "nearestCardDate", nearestCardDate(sorted));
            }
            set(response, "viceCardSmartTripIdList", viceTripIds(sorted));
        }
        set(response, "result", result);
        return (CtripBusinessBean) response;
    }

    /**
     * Answers one SOA request with an object of responseClass, or null when that class can't be
     * built. The answer holds the ids the request names and empty lists, except SupplementCardGet,
     * which gets the vice cards booked under the trips it names (see bookViceCards).
     */
    public static synchronized <T> T answer(BaseHTTPRequest request, Class<T> responseClass) {
        requests.add(request.getClass().getSimpleName());
        T response = newBean(responseClass, 2);
        if (response != null) {
            echoIds(request, response);
        }
        if (request instanceof SupplementCardGetRequest && response instanceof SupplementCardGetResponse) {
            answerViceCards((SupplementCardGetRequest) request, (SupplementCardGetResponse) response);
        }
        return response;
    }

    /**
     * Stores a card that another module of the host booked (an order) for the current user, as
     * given, with a new id and card source 1 (order). Its time point and sort time default to its
     * start time. Returns the stored card's id.
     */
    public static synchronized long book(ScheduleCardInformationModel card) {
        String user = userKey();
        if (!cardsByUser.containsKey(user)) {
            cardsByUser.put(user, new ArrayList<ScheduleCardInformationModel>());
        }
        card.smartTripId = ++lastSmartTripId;
        card.cardSource = 1;
        card.timePoint = card.timePoint.isEmpty() ? card.startTime : card.timePoint;
        card.sortTime = card.sortTime.isEmpty() ? card.timePoint : card.sortTime;
        cardsByUser.get(user).add(card);
        tokenByUser.put(user, String.valueOf(++lastToken));
        return card.smartTripId;
    }

    /** The logged-in user's id, or this device's id when logged out. */
    private static String userKey() {
        String userID = User.getUserID();
        return userID.isEmpty() ? "device:" + ClientID.getClientID() : userID;
    }

    /**
     * Adds the card the request describes: from generalAddInfoModel, or a copy of an existing card
     * for a shared-trip import (source 1, any user's card) or a re-add from history (source 4).
     * Returns null when the request describes none.
     */
    private static ScheduleCardInformationModel addCore(AddSmartTripCoreRequest add, ArrayList<ScheduleCardInformationModel> cards) {
        // Card sources: 2 shared import, 3 manual, 4 parsed message; the add sources from 7 on
        // keep their number.
        int cardSource = add.source == 1 ? 2 : add.source == 3 ? 4 : add.source >= 7 ? add.source : 3;
        if (add.source == 1 || add.source == 4) {
            ScheduleCardInformationModel original = null;
            if (add.source == 1) {
                for (ArrayList<ScheduleCardInformationModel> userCards : cardsByUser.values()) {
                    if (original == null) {
                        original = find(userCards, add.importInfoModel.smartTripId);
                    }
                }
            } else {
                original = find(cards, add.reAddInfoModel.smartTripId);
            }
            if (original == null) {
                return null;
            }
            ScheduleCardInformationModel card = original.clone();
            card.smartTripId = ++lastSmartTripId;
            card.cardSource = cardSource;
            if (add.source == 4) {
                setTimes(card, add.reAddInfoModel.beginTime, add.reAddInfoModel.endTime, add.phoneTimeZone);
            }
            cards.add(card);
            return card;
        }

        GeneralAddTripInformationModel info = add.generalAddInfoModel;
        // Add types 1 POI, 2 hotel, 3 flight, 4 train, 5 memo, 6 activity memo; the card types
        // are 9 sight, 3 domestic hotel, 1 domestic flight, 5 train, 15 memo, 1502 activity memo.
        int[] cardTypes = {0, 9, 3, 1, 5, 15, 1502};
        if (info == null || info.addType < 1 || info.addType > 6) {
            return null;
        }
        ScheduleCardInformationModel card = newCard(cardTypes[info.addType], cardSource, cards);
        String start = "";
        String end = "";
        switch (info.addType) {
            case 1:
                card.ticketCardModel.poiId = info.poiModel.poiId;
                start = info.poiModel.usingDate;
                break;
            case 2:
                card.hotelCardModel.hotelId = info.hotelModel.hotelId;
                card.hotelCardModel.hotelName = info.hotelModel.hotelName;
                card.hotelCardModel.cityId = info.hotelModel.cityId;
                start = info.hotelModel.checkinDate;
                end = info.hotelModel.checkoutDate;
                break;
            case 3:
                card.flightCardModel.flightNo = info.flightModel.flightNo;
                card.flightCardModel.departureAirportCode = info.flightModel.departureAirportCode;
                card.flightCardModel.arrivalAirportCode = info.flightModel.arrivalAirportCode;
                start = info.flightModel.departureDate;
                break;
            case 4:
                card.trainCardModel.trainName = info.trainModel.trainNo;
                card.trainCardModel.departureStationName = info.trainModel.departureStationName;
                card.trainCardModel.arrivalStationName = info.trainModel.arrivalStationName;
                start = info.trainModel.departureDate;
                break;
            case 5:
                card.memoCardModel.content = info.ordinaryMemoModel.content;
                start = info.ordinaryMemoModel.memoDate;
                break;
            default:
                card.activityMemoCardModel.content = info.activityMemoModel.content;
                card.activityMemoCardModel.isAllDay = info.activityMemoModel.isAllDay;
                card.activityMemoCardModel.cityId = info.activityMemoModel.cityId;
                start = info.activityMemoModel.beginTime;
                end = info.activityMemoModel.endTime;
                break;
        }
        setTimes(card, start, end, add.phoneTimeZone);
        fill(card, add.phoneTimeZone);
        return card;
    }

    /**
     * Fills an added card from the data file's entry it names, as the server does: a flight
     * number on its day gives the airline, airports, terminals and times; a train number its
     * stations and times (a fixed train, not a grab-ticket order); a POI id (or a line) its name,
     * city, opening hours and place; a hotel id its address and city. The card shows the city it
     * goes to (displayedCityName), which names its day's group.
     */
    private static void fill(ScheduleCardInformationModel card, String timeZone) {
        String day = card.startTime.length() >= 8 ? card.startTime.substring(0, 8) : card.startTime;
        JSONObject row;
        if (card.cardType == 1 && (row = ScheduleData.row("flights", "flightNo", card.flightCardModel.flightNo.toUpperCase())) != null) {
            TravelFlightSegmentInformationModel segment = ScheduleSearchAnswers.flight(row, day);
            ScheduleFlightCardInformationModel flight = card.flightCardModel;
            flight.airlineCode = segment.airlineCode;
            flight.airlineName = ScheduleData.row("airlines", "airlineCode", segment.airlineCode).getString("airlineName");
            flight.departureCityId = (int) segment.departCityID;
            flight.departureCityName = segment.departCityName;
            flight.arrivalCityId = (int) segment.arriveCityID;
            flight.arrivalCityName = segment.arriveCityName;
            flight.departureAirportCode = segment.departAirportCode;
            flight.arrivalAirportCode = segment.arriveAirportCode;
            flight.departureAirportName = segment.departAirportShortName;
            flight.arrivalAirportName = segment.arriveAirportShortName;
            flight.departureTerminal = segment.departTerminal;
            flight.arrivalTerminal = segment.arriveTerminal;
            flight.planDepartureTime = segment.departDate;
            flight.planArrivalTime = segment.arriveDate;
            flight.mainArrivalTime = segment.arriveDate;
            flight.arrivalTimeZone = timeZone;
            flight.mainDepartureTimeType = 1;
            flight.mainArrivalTimeType = 1;
            card.startCityName = segment.departCityName;
            card.endCityName = segment.arriveCityName;
            setTimes(card, segment.departDate, segment.arriveDate, timeZone);
        } else if (card.cardType == 5 && (row = ScheduleData.row("trains", "trainName", card.trainCardModel.trainName.toUpperCase())) != null) {
            ScheduleTrainCardInformationModel train = card.trainCardModel;
            train.isFixed = true;
            train.departureStationName = row.getString("departureStationName");
            train.arrivalStationName = row.getString("arrivalStationName");
            train.departureCityId = ScheduleData.row("stations", "stationName", train.departureStationName).getIntValue("cityId");
            train.departureCityName = ScheduleData.cityName(train.departureCityId);
            train.arrivalCityId = ScheduleData.row("stations", "stationName", train.arrivalStationName).getIntValue("cityId");
            train.arrivalCityName = ScheduleData.cityName(train.arrivalCityId);
            train.arrivalTime = ScheduleSearchAnswers.arrival(day, row.getString("departureTime"), row.getString("arrivalTime"));
            train.arrivalTimeZone = timeZone;
            card.startCityName = train.departureCityName;
            card.endCityName = train.arrivalCityName;
            setTimes(card, day + row.getString("departureTime") + "00", train.arrivalTime, timeZone);
        } else if (card.cardType >= 9 && card.cardType <= 12 && (row = ScheduleData.row("pois", "poiID", card.ticketCardModel.poiId)) != null) {
            card.ticketCardModel.scenicSpotName = row.getString("poiName");
            card.ticketCardModel.cityId = row.getIntValue("cityId");
            card.ticketCardModel.openTime = row.getString("openTime");
            card.ticketCardModel.locationModel.latitude = row.getString("latitude");
            card.ticketCardModel.locationModel.longitude = row.getString("longitude");
        } else if (card.cardType == 3 && (row = ScheduleData.row("hotels", "hotelId", card.hotelCardModel.hotelId)) != null) {
            card.hotelCardModel.hotelAddress = row.getString("address");
            card.hotelCardModel.cityId = card.hotelCardModel.cityId != 0 ? card.hotelCardModel.cityId : row.getIntValue("cityId");
        }
        card.ticketCardModel.cityName = ScheduleData.cityName(card.ticketCardModel.cityId);
        card.hotelCardModel.cityName = card.hotelCardModel.cityName.isEmpty() ? ScheduleData.cityName(card.hotelCardModel.cityId) : card.hotelCardModel.cityName;
        card.activityMemoCardModel.cityName = ScheduleData.cityName(card.activityMemoCardModel.cityId);
        String[] cities = {card.endCityName, card.ticketCardModel.cityName, card.hotelCardModel.cityName, card.customizedHotelCardModel.cityName, card.activityMemoCardModel.cityName};
        for (String city : cities) {
            card.displayedCityName = card.displayedCityName.isEmpty() && city != null ? city : card.displayedCityName;
        }
    }

    /** A new stored card with a new id. */
    private static ScheduleCardInformationModel newCard(int cardType, int cardSource, ArrayList<ScheduleCardInformationModel> cards) {
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.smartTripId = ++lastSmartTripId;
        card.cardType = cardType;
        card.cardSource = cardSource;
        cards.add(card);
        return card;
    }

    /** Change types 1 the dates, 2 an ordinary memo, 3 an activity memo. */
    private static void update(ScheduleCardInformationModel card, CtripBusinessBean request, String timeZone) {
        Object changeType = get(request, "changeType");
        Object dates = get(request, "dateChangeParameterModel");
        dates = dates != null ? dates : get(request, "dateChangeInformationModel");
        if (Integer.valueOf(1).equals(changeType) && dates != null) {
            setTimes(card, ((DateChangeParamentItemModel) dates).departDate, ((DateChangeParamentItemModel) dates).arriveDate, timeZone);
        } else if (Integer.valueOf(2).equals(changeType)) {
            MemoUpdateParameterInformationModel memo = (MemoUpdateParameterInformationModel) get(request, "memoUpdateParameterModel");
            card.memoCardModel.content = memo.content;
            setTimes(card, memo.memoDate, card.endTime, timeZone);
        } else if (Integer.valueOf(3).equals(changeType)) {
            ActivityMemoUpdateParameterModel memo = (ActivityMemoUpdateParameterModel) get(request, "activityMemoUpdateParameterModel");
            card.activityMemoCardModel.content = memo.content;
            card.activityMemoCardModel.isAllDay = memo.isAllDay;
            card.activityMemoCardModel.cityId = memo.cityId;
            card.activityMemoCardModel.cityName = memo.cityName;
            card.displayedCityName = memo.cityName;
            setTimes(card, memo.beginTime, memo.endTime, timeZone);
        }
    }

    /** Sets the card's times, and the dates of its type's model, in the time zone given. */
    /** The digits of a time, e.g. "2026/12/22 09:00:00" gives "20261222090000"; null stays null. */
    private static String digits(String time) {
        return time == null ? null : time.replaceAll("[^0-9]", "");
    }

    private static void setTimes(ScheduleCardInformationModel card, String start, String end, String timeZone) {
        start = start == null ? "" : start;
        end = end == null ? "" : end;
        timeZone = timeZone == null ? "" : timeZone;
        card.timePoint = start;
        card.sortTime = start;
        card.startTime = start;
        card.endTime = end;
        card.timeZoneOfPoint = timeZone;
        card.timeZoneOfStartTime = timeZone;
        card.timeZoneOfEndTime = timeZone;
        switch (card.cardType) {
            case 1:
                card.flightCardModel.mainDepartureTime = start;
                card.flightCardModel.departureTimeZone = timeZone;
                break;
            case 3:
                card.hotelCardModel.checkInDate = start;
                card.hotelCardModel.checkOutDate = end;
                card.hotelCardModel.isDisplayDates = !start.isEmpty() && !end.isEmpty();
                card.hotelCardModel.cityTimeZone = timeZone;
                break;
            case 2101:
                card.customizedHotelCardModel.checkInDate = start;
                card.customizedHotelCardModel.checkOutDate = end;
                card.customizedHotelCardModel.cityTimeZone = timeZone;
                break;
            case 5:
                card.trainCardModel.departureTime = start;
                card.trainCardModel.departureTimeZone = timeZone;
                break;
            case 9:
                card.ticketCardModel.usingDate = start;
                card.ticketCardModel.usingTimeZone = timeZone;
                break;
            case 15:
                card.memoCardModel.memoDate = start;
                card.memoCardModel.memoTimeZone = timeZone;
                break;
            case 1502:
                card.activityMemoCardModel.beginTime = start;
                card.activityMemoCardModel.endTime = end;
                break;
        }
    }

    private static long id(CtripBusinessBean request) {
        Object id = get(request, "smartTripId");
        id = id != null ? id : get(request, "smartTripID");
        return id == null ? 0 : (Long) id;
    }

    private static ScheduleCardInformationModel find(ArrayList<ScheduleCardInformationModel> cards, long smartTripId) {
        for (ScheduleCardInformationModel card : cards) {
            if (card.smartTripId == smartTripId) {
                return card;
            }
        }
        return null;
    }

    /** Copies of the cards, by time (yyyyMMddHHmmss strings), then by id. */
    private static ArrayList<ScheduleCardInformationModel> sorted(ArrayList<ScheduleCardInformationModel> cards) {
        ArrayList<ScheduleCardInformationModel> sorted = new ArrayList<ScheduleCardInformationModel>();
        for (ScheduleCardInformationModel card : cards) {
            sorted.add(card.clone());
        }
        Collections.sort(sorted, new Comparator<ScheduleCardInformationModel>() {
            @Override
            public int compare(ScheduleCardInformationModel lhs, ScheduleCardInformationModel rhs) {
                int byTime = lhs.sortTime.compareTo(rhs.sortTime);
                return byTime != 0 ? byTime : Long.compare(lhs.smartTripId, rhs.smartTripId);
            }
        });
        return sorted;
    }

    /**
     * One group per day of the sorted cards, holding their ids, with the city of its first card
     * that shows one: its name, and its id and district (both the file's city id; 0 for a city
     * the file doesn't have).
     */
    private static ArrayList<ScheduleGroupInformationModel> groups(ArrayList<ScheduleCardInformationModel> sorted) {
        ArrayList<ScheduleGroupInformationModel> groups = new ArrayList<ScheduleGroupInformationModel>();
        ScheduleGroupInformationModel group = null;
        String day = null;
        for (ScheduleCardInformationModel card : sorted) {
            String cardDay = card.sortTime.length() > 8 ? card.sortTime.substring(0, 8) : card.sortTime;
            if (group == null || !cardDay.equals(day)) {
                group = new ScheduleGroupInformationModel();
                group.groupId = groups.size() + 1;
                group.cardIdList = String.valueOf(card.smartTripId);
                groups.add(group);
                day = cardDay;
            } else {
                group.cardIdList += "," + card.smartTripId;
            }
            if (group.cityName.isEmpty() && !card.displayedCityName.isEmpty()) {
                JSONObject city = ScheduleData.cityByName(card.displayedCityName);
                group.cityName = card.displayedCityName;
                group.cityId = city == null ? 0 : city.getIntValue("cityId");
                group.districtId = group.cityId;
                group.districtName = group.cityName;
            }
        }
        return groups;
    }

    /**
     * The recommendation attached to the sorted cards: the data file's recommendation of the first
     * card whose city has one, on that card's day (group); group 0 (none) when no card's has one.
     */
    private static SchPreRecommendInformationModel preRecommend(ArrayList<ScheduleCardInformationModel> sorted) {
        SchPreRecommendInformationModel attached = new SchPreRecommendInformationModel();
        for (ScheduleGroupInformationModel group : groups(sorted)) {
            for (String id : group.cardIdList.split(",")) {
                if (attached.groupId == 0 && recommendation(find(sorted, Long.parseLong(id))) != null) {
                    attached.groupId = group.groupId;
                    attached.attachedCardId = Long.parseLong(id);
                }
            }
        }
        return attached;
    }

    /** The data file's recommendation of the city the card shows (else a hotel's city), or null. */
    private static JSONObject recommendation(ScheduleCardInformationModel card) {
        JSONObject city = ScheduleData.cityByName(card.displayedCityName);
        return ScheduleData.row("recommends", "cityId", city != null ? city.getIntValue("cityId") : card.hotelCardModel.cityId);
    }

    /** The date (yyyy/M/d) of the first card from today on, or "". */
    private static String nearestCardDate(ArrayList<ScheduleCardInformationModel> sorted) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        String today = dayFormat.format(new Date());
        for (ScheduleCardInformationModel card : sorted) {
            if (card.sortTime.length() >= 8 && card.sortTime.substring(0, 8).compareTo(today) >= 0) {
                try {
                    return new SimpleDateFormat("yyyy/M/d").format(dayFormat.parse(card.sortTime.substring(0, 8)));
                } catch (ParseException e) {
                    return "";
                }
            }
        }
        return "";
    }

    // ---- vice cards: the supplement cards shown under a trip ----

    /** The vice cards booked under each trip, by the trip's smartTripId (trip ids are unique over all users). */
    private static final Map<Long, SupplementInformationModel> viceByTrip = new HashMap<Long, SupplementInformationModel>();
    private static long lastViceCardId = 0;

    /**
     * Stores vice cards booked under a trip of the current user: the cards of info's cardList
     * (a card without an id gets a new one), and info's order id when it gives one. Returns the
     * number of vice cards the trip now has, or -1 when the user has no such trip.
     */
    public static synchronized int bookViceCards(long smartTripId, SupplementInformationModel info) {
        ArrayList<ScheduleCardInformationModel> cards = cardsByUser.get(userKey());
        if (cards == null || find(cards, smartTripId) == null) {
            return -1;
        }
        SupplementInformationModel stored = viceByTrip.get(smartTripId);
        if (stored == null) {
            stored = new SupplementInformationModel();
            stored.smartTripId = smartTripId;
            viceByTrip.put(smartTripId, stored);
        }
        stored.orderId = info.orderId != 0 ? info.orderId : stored.orderId;
        for (SupplementCardInformationModel card : info.cardList) {
            card.cardId = card.cardId != 0 ? card.cardId : ++lastViceCardId;
            stored.cardList.add(card);
        }
        return stored.cardList.size();
    }

    /** The ids, comma-separated, of the sorted cards that have vice cards. */
    private static String viceTripIds(ArrayList<ScheduleCardInformationModel> sorted) {
        StringBuilder ids = new StringBuilder();
        for (ScheduleCardInformationModel card : sorted) {
            SupplementInformationModel vice = viceByTrip.get(card.smartTripId);
            if (vice != null && !vice.cardList.isEmpty()) {
                ids.append(ids.length() == 0 ? "" : ",").append(card.smartTripId);
            }
        }
        return ids.toString();
    }

    /**
     * One information entry for each trip the request names that has vice cards of the current
     * user, holding them less the deleted cards the request lists for that trip (by id and type).
     */
    private static void answerViceCards(SupplementCardGetRequest request, SupplementCardGetResponse response) {
        ArrayList<ScheduleCardInformationModel> cards = cardsByUser.get(userKey());
        for (SupplementCardArgModel arg : request.args) {
            SupplementInformationModel stored = viceByTrip.get(arg.smartTripId);
            if (stored == null || cards == null || find(cards, arg.smartTripId) == null) {
                continue;
            }
            SupplementInformationModel info = new SupplementInformationModel();
            info.smartTripId = stored.smartTripId;
            info.orderId = stored.orderId;
            for (SupplementCardInformationModel card : stored.cardList) {
                boolean deleted = false;
                for (SupplementCardIdentityModel gone : arg.deletedCards) {
                    deleted |= gone.cardId == card.cardId && gone.cardType == card.cardType;
                }
                if (!deleted) {
                    info.cardList.add(card.clone());
                }
            }
            if (!info.cardList.isEmpty()) {
                response.informationList.add(info);
            }
        }
    }

    /**
     * A new instance of the class with every null String, list and model field filled (models
     * down to the given depth), or null when it can't be built.
     */
    private static <T> T newBean(Class<T> beanClass, int depth) {
        try {
            T bean = beanClass.newInstance();
            for (Field field : beanClass.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || field.get(bean) != null) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(bean, "");
                } else if (type.isAssignableFrom(ArrayList.class)) {
                    field.set(bean, new ArrayList<Object>());
                } else if (CtripBusinessBean.class.isAssignableFrom(type) && depth > 0) {
                    field.set(bean, newBean(type, depth - 1));
                }
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /** Copies each id field (name ending in "Id" or "ID") the request and response share. */
    private static void echoIds(Object request, Object response) {
        for (Field field : response.getClass().getFields()) {
            String name = field.getName();
            Object value = get(request, name);
            if ((name.endsWith("Id") || name.endsWith("ID")) && value != null) {
                set(response, name, value);
            }
        }
    }

    /** The value of the bean's public field of that name, or null when it has none. */
    private static Object get(Object bean, String name) {
        try {
            return bean.getClass().getField(name).get(bean);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the bean's public field of that name when it has one that takes the value. */
    private static void set(Object bean, String name, Object value) {
        try {
            bean.getClass().getField(name).set(bean, value);
        } catch (Exception e) {
            // No such field, or one of another type: the response has no place for this value.
        }
    }

    /** Sets the bean's list field of that name when its elements are of the given class. */
    private static void setList(Object bean, String name, ArrayList<?> list, Class<?> elementClass) {
        try {
            Field field = bean.getClass().getField(name);
            if (field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == elementClass) {
                field.set(bean, list);
            }
        } catch (Exception e) {
            // No such field: nothing to set.
        }
    }
}
