package ctrip.business.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.AddSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.DayTourDetailSearchRequest;
import ctrip.android.schedule.business.generate.DayTourDetailSearchResponse;
import ctrip.android.schedule.business.generate.DestinationTopicSearchRequest;
import ctrip.android.schedule.business.generate.DestinationTopicSearchResponse;
import ctrip.android.schedule.business.generate.DiscoveryChannelRequest;
import ctrip.android.schedule.business.generate.DiscoveryChannelResponse;
import ctrip.android.schedule.business.generate.DiscoverySearchV3Request;
import ctrip.android.schedule.business.generate.DiscoverySearchV3Response;
import ctrip.android.schedule.business.generate.FlightSegmentSearchRequest;
import ctrip.android.schedule.business.generate.FlightSegmentSearchResponse;
import ctrip.android.schedule.business.generate.FlightVarMessageSearchRequest;
import ctrip.android.schedule.business.generate.FlightVarMessageSearchResponse;
import ctrip.android.schedule.business.generate.HotelCheckInVoucherGetRequest;
import ctrip.android.schedule.business.generate.HotelCheckInVoucherGetResponse;
import ctrip.android.schedule.business.generate.NoTravelScheduleDiscoveryRequest;
import ctrip.android.schedule.business.generate.NoTravelScheduleDiscoveryResponse;
import ctrip.android.schedule.business.generate.ParseAddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.ParseAddSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.PoiListSearchRequest;
import ctrip.android.schedule.business.generate.PoiListSearchResponse;
import ctrip.android.schedule.business.generate.RecommendPOIRequest;
import ctrip.android.schedule.business.generate.RecommendPOIResponse;
import ctrip.android.schedule.business.generate.SchHotelCityListSearchRequest;
import ctrip.android.schedule.business.generate.SchHotelCityListSearchResponse;
import ctrip.android.schedule.business.generate.SuggestHotelSearchRequest;
import ctrip.android.schedule.business.generate.SuggestHotelSearchResponse;
import ctrip.android.schedule.business.generate.SuggestPoiV2SearchRequest;
import ctrip.android.schedule.business.generate.SuggestPoiV2SearchResponse;
import ctrip.android.schedule.business.generate.TrainSearchRequest;
import ctrip.android.schedule.business.generate.TrainSearchResponse;
import ctrip.android.schedule.business.generate.UserTravelHistorySearchRequest;
import ctrip.android.schedule.business.generate.UserTravelHistorySearchResponse;
import ctrip.android.schedule.business.generate.WeatherDetailSearchRequest;
import ctrip.android.schedule.business.generate.WeatherDetailSearchResponse;
import ctrip.android.schedule.business.generate.WeekendTravelListSearchRequest;
import ctrip.android.schedule.business.generate.WeekendTravelListSearchResponse;
import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.DayTourDetailInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationTopicModel;
import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.GeneralAddTripInformationModel;
import ctrip.android.schedule.business.generate.model.HotelAddInformationModel;
import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;
import ctrip.android.schedule.business.generate.model.OrdinaryMemoAddInformationModel;
import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.business.generate.model.SchBasicCoordinateModel;
import ctrip.android.schedule.business.generate.model.SchHotelCityModel;
import ctrip.android.schedule.business.generate.model.SchHotelSearchCityModel;
import ctrip.android.schedule.business.generate.model.SchTrainItemInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SmartTripIdWrapperModel;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendActivityModel;
import ctrip.android.schedule.business.generate.model.WeekendDayTourModel;
import ctrip.android.schedule.business.generate.model.WeekendHotelModel;
import ctrip.android.schedule.business.generate.model.WeekendSelfDrivingModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.business.CtripBusinessBean;

/**
 * Stand-in for the maker's server's search and detail services (and the history, voucher and card
 * discovery services, which answer from the user's cards), which can't be had. ScheduleServer hands it every
 * request that isn't about the card store; it answers each from ScheduleData's file, picking the
 * rows by what the request names (keyword, city id, date, id, type), and leaves the response as
 * ScheduleServer made it (empty lists) for a request it doesn't know. Times it answers are
 * yyyyMMddHHmmss; a daily flight or train runs on the day the request names.
 */
public final class ScheduleSearchAnswers {
    private static final String TIME = "yyyyMMddHHmmss";

    private ScheduleSearchAnswers() {
    }

    /**
     * Fills the response to the request; cards are the user's stored cards. Returns the result
     * code (0 success, 1 nothing of that id, 2 and 3 the kinds of a parsed message).
     */
    static int answer(CtripBusinessBean request, CtripBusinessBean response, ArrayList<ScheduleCardInformationModel> cards) {
        if (request instanceof SuggestPoiV2SearchRequest) {
            return poiSearch((SuggestPoiV2SearchRequest) request, (SuggestPoiV2SearchResponse) response);
        } else if (request instanceof DayTourDetailSearchRequest) {
            return dayTour((DayTourDetailSearchRequest) request, (DayTourDetailSearchResponse) response);
        } else if (request instanceof FlightSegmentSearchRequest) {
            return flights((FlightSegmentSearchRequest) request, (FlightSegmentSearchResponse) response);
        } else if (request instanceof FlightVarMessageSearchRequest) {
            return flightStatus((FlightVarMessageSearchRequest) request, (FlightVarMessageSearchResponse) response);
        } else if (request instanceof TrainSearchRequest) {
            return trains((TrainSearchRequest) request, (TrainSearchResponse) response);
        } else if (request instanceof SchHotelCityListSearchRequest) {
            SchHotelCityListSearchRequest search = (SchHotelCityListSearchRequest) request;
            ((SchHotelCityListSearchResponse) response).searchCityList = hotelCities(search.keyword, search.seachType);
            return 0;
        } else if (request instanceof SuggestHotelSearchRequest) {
            return hotels((SuggestHotelSearchRequest) request, (SuggestHotelSearchResponse) response, cards);
        } else if (request instanceof WeatherDetailSearchRequest) {
            return weather((WeatherDetailSearchRequest) request, (WeatherDetailSearchResponse) response);
        } else if (request instanceof DiscoveryChannelRequest) {
            return discoveryChannel((DiscoveryChannelRequest) request, (DiscoveryChannelResponse) response);
        } else if (request instanceof NoTravelScheduleDiscoveryRequest) {
            return noTripDiscovery((NoTravelScheduleDiscoveryRequest) request, (NoTravelScheduleDiscoveryResponse) response);
        } else if (request instanceof DestinationTopicSearchRequest) {
            return topic((DestinationTopicSearchRequest) request, (DestinationTopicSearchResponse) response);
        } else if (request instanceof WeekendTravelListSearchRequest) {
            return weekend((WeekendTravelListSearchRequest) request, (WeekendTravelListSearchResponse) response);
        } else if (request instanceof RecommendPOIRequest) {
            return nearby((RecommendPOIRequest) request, (RecommendPOIResponse) response);
        } else if (request instanceof UserTravelHistorySearchRequest) {
            return history((UserTravelHistorySearchRequest) request, (UserTravelHistorySearchResponse) response, cards);
        } else if (request instanceof HotelCheckInVoucherGetRequest) {
            return vouchers((HotelCheckInVoucherGetRequest) request, (HotelCheckInVoucherGetResponse) response, cards);
        } else if (request instanceof ParseAddSmartTripCoreRequest) {
            return parseAdd((ParseAddSmartTripCoreRequest) request, (ParseAddSmartTripCoreResponse) response);
        } else if (request instanceof DiscoverySearchV3Request) {
            DiscoverySearchV3Response discovery = (DiscoverySearchV3Response) response;
            discovery.nextPoiIndex = tripPois(((DiscoverySearchV3Request) request).smartTripId, 0, discovery.discoveryPoiList, cards);
            return 0;
        } else if (request instanceof PoiListSearchRequest) {
            PoiListSearchRequest next = (PoiListSearchRequest) request;
            ((PoiListSearchResponse) response).nextPoiIndex = tripPois(next.smartTripId, next.nextPoiIndex, ((PoiListSearchResponse) response).poiList, cards);
            return 0;
        }
        return 0;
    }

    /**
     * POIs whose name, summary or district holds the keyword (or, with no keyword, every POI), of
     * the city named (0: any); the weekend lists and topics of the same city whose title holds it.
     */
    private static int poiSearch(SuggestPoiV2SearchRequest request, SuggestPoiV2SearchResponse response) {
        String keyword = request.keyword == null ? "" : request.keyword.trim();
        response.responseTime = new SimpleDateFormat(TIME).format(new Date());
        response.discoveryPoiList = new ArrayList<DiscoveryPoiInformationModel>();
        for (JSONObject row : ScheduleData.rows("pois")) {
            boolean named = keyword.isEmpty() || ScheduleData.has(row.getString("poiName"), keyword)
                    || ScheduleData.has(row.getString("summary"), keyword) || ScheduleData.has(row.getString("districtName"), keyword);
            if (named && inCity(row, request.cityId)) {
                response.discoveryPoiList.add(poi(row));
            }
        }
        response.weekendTravelList = new ArrayList<WeekendTravelSummaryModel>();
        for (JSONObject row : ScheduleData.rows("weekends")) {
            if (inCity(row, request.cityId) && (keyword.isEmpty() || ScheduleData.has(row.getString("title") + row.getString("subtitle"), keyword))) {
                response.weekendTravelList.add(weekendSummary(row));
            }
        }
        response.destinationTopicList = new ArrayList<DestinationTopicSummaryModel>();
        for (JSONObject row : ScheduleData.rows("topics")) {
            if (inCity(row, request.cityId) && (keyword.isEmpty() || ScheduleData.has(row.getString("title") + row.getString("subtitle"), keyword))) {
                response.destinationTopicList.add(topicSummary(row));
            }
        }
        return 0;
    }

    private static DiscoveryPoiInformationModel poi(JSONObject row) {
        DiscoveryPoiInformationModel poi = ScheduleData.bean(row, DiscoveryPoiInformationModel.class);
        poi.cityName = ScheduleData.cityName(poi.cityId);
        return poi;
    }

    /** The day-tour line of the id, with its stops. */
    private static int dayTour(DayTourDetailSearchRequest request, DayTourDetailSearchResponse response) {
        JSONObject row = ScheduleData.row("dayTours", "id", request.id);
        response.dayTourList = new ArrayList<DayTourDetailInformationModel>();
        if (row != null) {
            response.dayTourList.add(ScheduleData.bean(row, DayTourDetailInformationModel.class));
        }
        return 0;
    }

    /**
     * The flights of the number named, or between the airports named (an airport's code or its
     * city's code), on the day named.
     */
    private static int flights(FlightSegmentSearchRequest request, FlightSegmentSearchResponse response) {
        String day = day(request.departDate);
        response.flightSegmentList = new ArrayList<TravelFlightSegmentInformationModel>();
        for (JSONObject row : ScheduleData.rows("flights")) {
            boolean byNumber = request.flightNo != null && !request.flightNo.isEmpty();
            boolean matches = byNumber ? request.flightNo.equalsIgnoreCase(row.getString("flightNo"))
                    : atAirport(request.departAirportCode, row.getString("departAirportCode"))
                    && atAirport(request.arriveAirportCode, row.getString("arriveAirportCode"));
            if (matches) {
                response.flightSegmentList.add(flight(row, day));
            }
        }
        return 0;
    }

    /**
     * The status and message of the flight of the number named between the airports named (a
     * daily flight: any day); empty for a flight the file doesn't hold or gives none.
     */
    private static int flightStatus(FlightVarMessageSearchRequest request, FlightVarMessageSearchResponse response) {
        for (JSONObject row : ScheduleData.rows("flights")) {
            if (row.getString("flightNo").equalsIgnoreCase(request.flightNo) && atAirport(request.departAirportCode, row.getString("departAirportCode"))
                    && atAirport(request.arriveAirportCode, row.getString("arriveAirportCode")) && row.containsKey("flightStatus")) {
                response.flightStatus = row.getString("flightStatus");
                response.message = row.getString("message");
            }
        }
        return 0;
    }

    /** Whether the code names the airport or its city. */
    private static boolean atAirport(String code, String airportCode) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        JSONObject airport = ScheduleData.row("airports", "airportCode", airportCode);
        JSONObject city = airport == null ? null : ScheduleData.city(airport.getLongValue("cityId"));
        return code.equalsIgnoreCase(airportCode) || (city != null && code.equalsIgnoreCase(city.getString("cityCode")));
    }

    static TravelFlightSegmentInformationModel flight(JSONObject row, String day) {
        TravelFlightSegmentInformationModel flight = new TravelFlightSegmentInformationModel();
        flight.flightNo = row.getString("flightNo");
        flight.airlineCode = row.getString("airlineCode");
        flight.departAirportCode = row.getString("departAirportCode");
        flight.arriveAirportCode = row.getString("arriveAirportCode");
        flight.departTerminal = row.getString("departTerminal");
        flight.arriveTerminal = row.getString("arriveTerminal");
        JSONObject from = ScheduleData.row("airports", "airportCode", flight.departAirportCode);
        JSONObject to = ScheduleData.row("airports", "airportCode", flight.arriveAirportCode);
        JSONObject fromCity = ScheduleData.city(from.getLongValue("cityId"));
        JSONObject toCity = ScheduleData.city(to.getLongValue("cityId"));
        flight.departCityID = fromCity.getLongValue("cityId");
        flight.departCityName = fromCity.getString("cityName");
        flight.arriveCityID = toCity.getLongValue("cityId");
        flight.arriveCityName = toCity.getString("cityName");
        flight.departAirportShortName = from.getString("airportName");
        flight.arriveAirportShortName = to.getString("airportName");
        flight.departDateTimeZone = fromCity.getString("timeZone");
        flight.arriveDateTimeZone = toCity.getString("timeZone");
        flight.departDate = day + row.getString("departTime") + "00";
        flight.arriveDate = arrival(day, row.getString("departTime"), row.getString("arriveTime"));
        return flight;
    }

    /**
     * The trains from the station named to the station named (a station's name or its city's) on
     * the day named.
     */
    private static int trains(TrainSearchRequest request, TrainSearchResponse response) {
        String day = day(request.departureDate);
        response.trainList = new ArrayList<SchTrainItemInformationModel>();
        for (JSONObject row : ScheduleData.rows("trains")) {
            if (atStation(request.departureStationName, row.getString("departureStationName"))
                    && atStation(request.arrivalStationName, row.getString("arrivalStationName"))) {
                SchTrainItemInformationModel train = new SchTrainItemInformationModel();
                train.trainName = row.getString("trainName");
                train.departureStationName = row.getString("departureStationName");
                train.arrivalStationName = row.getString("arrivalStationName");
                train.departureTime = day + row.getString("departureTime") + "00";
                train.arrivalTime = arrival(day, row.getString("departureTime"), row.getString("arrivalTime"));
                response.trainList.add(train);
            }
        }
        return 0;
    }

    /** Whether the name is the station's or its city's. */
    private static boolean atStation(String name, String stationName) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        JSONObject station = ScheduleData.row("stations", "stationName", stationName);
        return name.trim().equals(stationName)
                || (station != null && name.trim().equals(ScheduleData.cityName(station.getLongValue("cityId"))));
    }

    /** The hotel cities whose name holds the keyword, one group per country; type 1 domestic, 2 overseas, else both. */
    private static ArrayList<SchHotelSearchCityModel> hotelCities(String keyword, int type) {
        ArrayList<SchHotelSearchCityModel> groups = new ArrayList<SchHotelSearchCityModel>();
        for (JSONObject row : ScheduleData.rows("cities")) {
            boolean domestic = row.getBooleanValue("domestic");
            if ((type == 1 && !domestic) || (type == 2 && domestic)
                    || !(ScheduleData.has(row.getString("cityName"), keyword) || ScheduleData.has(row.getString("cityNameEn"), keyword))) {
                continue;
            }
            SchHotelSearchCityModel group = null;
            for (SchHotelSearchCityModel each : groups) {
                if (each.categoryName.equals(row.getString("countryName"))) {
                    group = each;
                }
            }
            if (group == null) {
                group = new SchHotelSearchCityModel();
                group.categoryId = groups.size() + 1;
                group.categoryName = row.getString("countryName");
                group.cityList = new ArrayList<SchHotelCityModel>();
                groups.add(group);
            }
            group.cityList.add(ScheduleData.bean(row, SchHotelCityModel.class));
        }
        return groups;
    }

    /**
     * Hotels whose name, area or address holds the keyword, in the city named (0: any); the
     * favourites (search type 1) are the hotels of the file the user has cards for.
     */
    private static int hotels(SuggestHotelSearchRequest request, SuggestHotelSearchResponse response, ArrayList<ScheduleCardInformationModel> cards) {
        response.responseTime = new SimpleDateFormat(TIME).format(new Date());
        response.suggestHotelList = new ArrayList<SuggestHotelModel>();
        response.favoriteHotelList = new ArrayList<SuggestHotelModel>();
        for (JSONObject row : ScheduleData.rows("hotels")) {
            if (request.searchType == 1) {
                for (ScheduleCardInformationModel card : cards) {
                    if (row.getLongValue("hotelId") == card.hotelCardModel.hotelId || row.getString("hotelName").equals(card.hotelCardModel.hotelName)) {
                        response.favoriteHotelList.add(hotel(row));
                        break;
                    }
                }
            } else if (inCity(row, request.cityId) && (ScheduleData.has(row.getString("hotelName"), request.keyword)
                    || ScheduleData.has(row.getString("businessCircle"), request.keyword) || ScheduleData.has(row.getString("address"), request.keyword))) {
                response.suggestHotelList.add(hotel(row));
            }
        }
        return 0;
    }

    private static SuggestHotelModel hotel(JSONObject row) {
        SuggestHotelModel hotel = ScheduleData.bean(row, SuggestHotelModel.class);
        hotel.cityName = ScheduleData.cityName(hotel.cityId);
        return hotel;
    }

    /** The weather of the trip's city (else the located city), and that city as the suggestion's. */
    private static int weather(WeatherDetailSearchRequest request, WeatherDetailSearchResponse response) {
        long cityId = request.tripCityId > 0 ? request.tripCityId : request.locationCityId;
        response.cityWeatherList = new ArrayList<CityWeatherInformationModel>();
        JSONObject row = ScheduleData.row("weather", "cityId", cityId);
        if (row != null) {
            CityWeatherInformationModel weather = ScheduleData.bean(row, CityWeatherInformationModel.class);
            weather.cityName = ScheduleData.cityName(cityId);
            response.cityWeatherList.add(weather);
            response.suggestInfoModel.cityId = cityId;
            response.suggestInfoModel.cityName = weather.cityName;
        }
        return 0;
    }

    /**
     * The discovery items of the city named (0 or less: every city), as travel-note items
     * (module 101), on one page.
     */
    private static int discoveryChannel(DiscoveryChannelRequest request, DiscoveryChannelResponse response) {
        response.discoveryList = new ArrayList<DiscoveryItemInformationModel>();
        for (JSONObject row : ScheduleData.rows("discoveryItems")) {
            if (inCity(row, request.cityId)) {
                DiscoveryItemInformationModel item = new DiscoveryItemInformationModel();
                item.discoveryId = row.getString("discoveryItemId");
                item.moduleType = 101;
                item.moduleName = "游记";
                item.bestTravelNotesModel.notesId = row.getLongValue("discoveryItemId");
                item.bestTravelNotesModel.title = row.getString("title");
                item.bestTravelNotesModel.subtitle = row.getString("subtitle");
                item.bestTravelNotesModel.districtName = row.getString("cityName");
                response.discoveryList.add(item);
            }
        }
        response.headTitle = request.cityId > 0 ? "发现" + ScheduleData.cityName(request.cityId) : "发现";
        response.hasNext = false;
        response.viewState = "";
        return 0;
    }

    /** The weekend lists, topics and discovery items of the city named (0 or less: every city). */
    private static int noTripDiscovery(NoTravelScheduleDiscoveryRequest request, NoTravelScheduleDiscoveryResponse response) {
        response.weekendTravelList = new ArrayList<WeekendTravelSummaryModel>();
        for (JSONObject row : ScheduleData.rows("weekends")) {
            if (inCity(row, request.cityId)) {
                response.weekendTravelList.add(weekendSummary(row));
            }
        }
        response.destinationTopicList = new ArrayList<DestinationTopicSummaryModel>();
        for (JSONObject row : ScheduleData.rows("topics")) {
            if (inCity(row, request.cityId)) {
                response.destinationTopicList.add(topicSummary(row));
            }
        }
        response.discoveryItemList = new ArrayList<NoTravelScheduleDiscoveryItemModel>();
        for (JSONObject row : ScheduleData.rows("discoveryItems")) {
            if (inCity(row, request.cityId)) {
                response.discoveryItemList.add(ScheduleData.bean(row, NoTravelScheduleDiscoveryItemModel.class));
            }
        }
        return 0;
    }

    private static WeekendTravelSummaryModel weekendSummary(JSONObject row) {
        WeekendTravelSummaryModel summary = new WeekendTravelSummaryModel();
        summary.weekendType = row.getIntValue("weekendType");
        summary.title = row.getString("title");
        summary.subtitle = row.getString("subtitle");
        summary.cityName = ScheduleData.cityName(row.getLongValue("cityId"));
        return summary;
    }

    private static DestinationTopicSummaryModel topicSummary(JSONObject row) {
        DestinationTopicSummaryModel summary = new DestinationTopicSummaryModel();
        summary.id = row.getLongValue("id");
        summary.title = row.getString("title");
        summary.subtitle = row.getString("subtitle");
        return summary;
    }

    /** The topic of the id with its POIs; result 1 for an id the file doesn't have. */
    private static int topic(DestinationTopicSearchRequest request, DestinationTopicSearchResponse response) {
        JSONObject row = ScheduleData.row("topics", "id", request.id);
        if (row == null) {
            return 1;
        }
        response.destinationTopicModel = ScheduleData.bean(row, DestinationTopicModel.class);
        return 0;
    }

    /** The weekend list of the city and type named (0 around the city, 1 in it). */
    private static int weekend(WeekendTravelListSearchRequest request, WeekendTravelListSearchResponse response) {
        for (JSONObject row : ScheduleData.rows("weekends")) {
            if (row.getLongValue("cityId") == request.cityId && row.getIntValue("weekendType") == request.weekendType) {
                response.title = row.getString("title");
                response.subtitle = row.getString("subtitle");
                response.activityList = list(row, "activityList", WeekendActivityModel.class);
                response.selfDrivingList = list(row, "selfDrivingList", WeekendSelfDrivingModel.class);
                response.dayTourList = list(row, "dayTourList", WeekendDayTourModel.class);
                response.hotelList = list(row, "hotelList", WeekendHotelModel.class);
            }
        }
        return 0;
    }

    private static <T> ArrayList<T> list(JSONObject row, String field, Class<T> itemClass) {
        ArrayList<T> list = new ArrayList<T>();
        if (row.getJSONArray(field) != null) {
            list.addAll(row.getJSONArray(field).toJavaList(itemClass));
        }
        return list;
    }

    /**
     * The POIs of the type named (1 sights, 2 entertainment, 3 dining, 4 shopping) within 30 km of
     * the location named, nearest first.
     */
    private static int nearby(RecommendPOIRequest request, RecommendPOIResponse response) {
        response.queryDate = request.queryDate;
        response.recommendPoiList = new ArrayList<RecommendPoiModel>();
        final double lat = number(request.locationInfoModel == null ? "" : request.locationInfoModel.latitude);
        final double lon = number(request.locationInfoModel == null ? "" : request.locationInfoModel.longitude);
        ArrayList<JSONObject> near = new ArrayList<JSONObject>();
        for (JSONObject row : ScheduleData.rows("pois")) {
            if (row.getIntValue("category") == request.type && km(lat, lon, row) <= 30) {
                near.add(row);
            }
        }
        Collections.sort(near, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                return Double.compare(km(lat, lon, lhs), km(lat, lon, rhs));
            }
        });
        for (JSONObject row : near) {
            RecommendPoiModel poi = new RecommendPoiModel();
            poi.poiId = row.getLongValue("poiID");
            poi.poiType = row.getIntValue("category");
            poi.name = row.getString("poiName");
            poi.districtId = row.getIntValue("cityId");
            poi.districtName = ScheduleData.cityName(poi.districtId);
            poi.rating = row.getString("score");
            poi.introduce = row.getString("summary");
            poi.address = row.getString("districtName");
            poi.distance = String.format("%.1fkm", km(lat, lon, row));
            poi.locationInfoModel.latitude = row.getString("latitude");
            poi.locationInfoModel.longitude = row.getString("longitude");
            response.recommendPoiList.add(poi);
        }
        return 0;
    }

    /**
     * A card detail's discovery: the POIs of the city of the user's card of that id (the city it
     * shows, else its hotel's), three from index from on, each with its type (category), score and
     * summary, and its distance in km from the card's place where both have one (else -1, not
     * shown); its other fields (a detail address too) as the file names them. The file holds no
     * detail recommendations, so those stay empty. Returns the next page's index, -1 when there is
     * none (or no such card).
     */
    private static int tripPois(long smartTripId, int from, ArrayList<DiscoveryPoiModel> page, ArrayList<ScheduleCardInformationModel> cards) {
        ScheduleCardInformationModel card = null;
        for (ScheduleCardInformationModel each : cards) {
            card = each.smartTripId == smartTripId ? each : card;
        }
        JSONObject city = card == null ? null : ScheduleData.cityByName(card.displayedCityName);
        long cityId = city != null ? city.getLongValue("cityId") : card != null ? card.hotelCardModel.cityId : 0;
        ArrayList<JSONObject> pois = new ArrayList<JSONObject>();
        for (JSONObject row : ScheduleData.rows("pois")) {
            if (cityId > 0 && row.getLongValue("cityId") == cityId) {
                pois.add(row);
            }
        }
        for (int i = Math.max(0, from); i < pois.size() && i < from + 3; i++) {
            JSONObject row = pois.get(i);
            SchBasicCoordinateModel place = card.ticketCardModel.locationModel.latitude.isEmpty() ? card.hotelCardModel.locationModel : card.ticketCardModel.locationModel;
            DiscoveryPoiModel poi = ScheduleData.bean(row, DiscoveryPoiModel.class);
            poi.poiType = row.getIntValue("category");
            poi.rating = row.getString("score");
            poi.introduce = row.getString("summary");
            poi.distance = place.latitude.isEmpty() || row.get("latitude") == null ? "-1" : String.format("%.1f", km(number(place.latitude), number(place.longitude), row));
            page.add(poi);
        }
        return from + 3 < pois.size() ? from + 3 : -1;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Kilometres from the point to the row's latitude and longitude. */
    private static double km(double lat, double lon, JSONObject row) {
        double dLat = Math.toRadians(row.getDoubleValue("latitude") - lat);
        double dLon = Math.toRadians(row.getDoubleValue("longitude") - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(row.getDoubleValue("latitude"))) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The user's cards that ended (or, without an end, started) before now, latest first, on one page. */
    private static int history(UserTravelHistorySearchRequest request, UserTravelHistorySearchResponse response, ArrayList<ScheduleCardInformationModel> cards) {
        String now = new SimpleDateFormat(TIME).format(new Date());
        ArrayList<TravelOrderInformationModel> past = new ArrayList<TravelOrderInformationModel>();
        for (ScheduleCardInformationModel card : cards) {
            String end = card.endTime.isEmpty() ? card.startTime : card.endTime;
            if (!end.isEmpty() && end.compareTo(now) < 0) {
                past.add(order(card));
            }
        }
        Collections.sort(past, new Comparator<TravelOrderInformationModel>() {
            @Override
            public int compare(TravelOrderInformationModel lhs, TravelOrderInformationModel rhs) {
                return rhs.sortTime.compareTo(lhs.sortTime);
            }
        });
        response.userActionList = past;
        response.hasMore = false;
        if (request.pagingParametersModel != null) {
            response.pagingParametersModel = request.pagingParametersModel;
        }
        return 0;
    }

    private static TravelOrderInformationModel order(ScheduleCardInformationModel card) {
        TravelOrderInformationModel order = new TravelOrderInformationModel();
        order.businessType = card.cardType;
        order.subBizType = card.cardType;
        order.smartTripID = card.smartTripId;
        order.sourceType = card.cardSource;
        order.departDate = card.startTime;
        order.departTimeZone = card.timeZoneOfStartTime;
        order.arriveDate = card.endTime;
        order.arriveTimeZone = card.timeZoneOfEndTime;
        order.sortTime = card.sortTime;
        order.departCityName = card.startCityName;
        order.arriveCityName = card.endCityName;
        String[] names = {card.hotelCardModel.hotelName, card.customizedHotelCardModel.hotelName, card.flightCardModel.flightNo, card.trainCardModel.trainName,
                card.ticketCardModel.scenicSpotName, card.memoCardModel.content, card.activityMemoCardModel.content,
                card.calendarMemoCardModel.title, card.displayedCityName};
        order.itemName = "";
        for (String name : names) {
            if (order.itemName.isEmpty() && name != null) {
                order.itemName = name;
            }
        }
        return order;
    }

    /** A voucher for each of the named cards that is one of the user's hotel cards. */
    private static int vouchers(HotelCheckInVoucherGetRequest request, HotelCheckInVoucherGetResponse response, ArrayList<ScheduleCardInformationModel> cards) {
        response.checkInVoucherList = new ArrayList<HotelCheckInVoucherInformationModel>();
        if (request.smartTripIdList == null) {
            return 0;
        }
        for (SmartTripIdWrapperModel id : request.smartTripIdList) {
            for (ScheduleCardInformationModel card : cards) {
                if (card.smartTripId == id.smartTripId && !card.hotelCardModel.hotelName.isEmpty()) {
                    HotelCheckInVoucherInformationModel voucher = new HotelCheckInVoucherInformationModel();
                    voucher.smartTripId = card.smartTripId;
                    voucher.checkInVoucherModel.hotelInfoModel.hotelName = card.hotelCardModel.hotelName;
                    JSONObject hotel = ScheduleData.row("hotels", "hotelName", card.hotelCardModel.hotelName);
                    voucher.checkInVoucherModel.hotelInfoModel.address = hotel != null ? hotel.getString("address") : card.hotelCardModel.hotelAddress;
                    voucher.checkInVoucherModel.hotelInfoModel.tel = hotel != null ? hotel.getString("tel") : "";
                    voucher.checkInVoucherModel.hotelInfoModel.orderNo = card.hotelCardModel.orderId == 0 ? "" : String.valueOf(card.hotelCardModel.orderId);
                    voucher.checkInVoucherModel.bookingInfoModel.checkInDate = printedDate(card.hotelCardModel.checkInDate);
                    voucher.checkInVoucherModel.bookingInfoModel.checkOutDate = printedDate(card.hotelCardModel.checkOutDate);
                    voucher.checkInVoucherModel.bookingInfoModel.roomType = card.hotelCardModel.roomName;
                    voucher.checkInVoucherModel.bookingInfoModel.roomCount = String.valueOf(Math.max(1, card.hotelCardModel.roomCount));
                    voucher.checkInVoucherModel.bookingInfoModel.guestName = card.hotelCardModel.guests;
                    response.checkInVoucherList.add(voucher);
                }
            }
        }
        return 0;
    }

    /** A card date (yyyyMMdd...) as a voucher prints it: yyyy-MM-dd. */
    private static String printedDate(String date) {
        return date.length() < 8 ? date : date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /**
     * A message naming a hotel of the file adds that hotel for tonight (result 3); any other
     * message adds a memo for now holding the message (result 2). The card is added as the add
     * request of the same kind would add it.
     */
    private static int parseAdd(ParseAddSmartTripCoreRequest request, ParseAddSmartTripCoreResponse response) {
        String message = request.message == null ? "" : request.message;
        JSONObject named = null;
        for (JSONObject row : ScheduleData.rows("hotels")) {
            if (message.contains(row.getString("hotelName"))) {
                named = row;
            }
        }
        AddSmartTripCoreRequest add = new AddSmartTripCoreRequest();
        add.phoneTimeZone = request.phoneTimeZone;
        add.token = request.token;
        add.source = 3;
        add.generalAddInfoModel = new GeneralAddTripInformationModel();
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(TIME);
        if (named != null) {
            add.generalAddInfoModel.addType = 2;
            HotelAddInformationModel hotel = new HotelAddInformationModel();
            hotel.hotelId = named.getIntValue("hotelId");
            hotel.hotelName = named.getString("hotelName");
            hotel.cityId = named.getIntValue("cityId");
            hotel.checkinDate = new SimpleDateFormat("yyyyMMdd").format(now.getTime()) + "000000";
            now.add(Calendar.DATE, 1);
            hotel.checkoutDate = new SimpleDateFormat("yyyyMMdd").format(now.getTime()) + "000000";
            add.generalAddInfoModel.hotelModel = hotel;
            response.parsedHotelModel.hotelId = hotel.hotelId;
            response.parsedHotelModel.hotelName = hotel.hotelName;
            response.parsedHotelModel.address = named.getString("address");
            response.parsedHotelModel.checkInDate = hotel.checkinDate;
            response.parsedHotelModel.checkOutDate = hotel.checkoutDate;
        } else {
            add.generalAddInfoModel.addType = 5;
            OrdinaryMemoAddInformationModel memo = new OrdinaryMemoAddInformationModel();
            memo.content = message;
            memo.memoDate = format.format(now.getTime());
            add.generalAddInfoModel.ordinaryMemoModel = memo;
            response.parsedMemoModel.content = memo.content;
            response.parsedMemoModel.memoTime = memo.memoDate;
        }
        AddSmartTripCoreResponse added = (AddSmartTripCoreResponse) ScheduleServer.answer(add, AddSmartTripCoreResponse.class);
        if (added == null || added.result != 0) {
            return 1;
        }
        response.smartTripIdList = String.valueOf(added.smartTripId);
        return named != null ? 3 : 2;
    }

    /** Whether the row is of the city (cityId 0 or less: any city). */
    private static boolean inCity(JSONObject row, long cityId) {
        return cityId <= 0 || row.getLongValue("cityId") == cityId;
    }

    /** yyyyMMdd of a date the request names (its first eight digits), else today. */
    private static String day(String date) {
        String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** The arrival time on the day, or the next day when it is before the departure (HHmm). */
    static String arrival(String day, String departTime, String arriveTime) {
        if (arriveTime.compareTo(departTime) >= 0) {
            return day + arriveTime + "00";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Calendar next = Calendar.getInstance();
            next.setTime(format.parse(day));
            next.add(Calendar.DATE, 1);
            return format.format(next.getTime()) + arriveTime + "00";
        } catch (java.text.ParseException e) {
            return day + arriveTime + "00";
        }
    }
}
