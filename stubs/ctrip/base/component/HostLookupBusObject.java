package ctrip.base.component;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.bus.BusObject;
import ctrip.business.server.ScheduleData;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Stand-in for the host's flight, train and hotel bundles' bus objects, as far as the schedule
 * module asks them for data: their airport, airline, station and hotel-city lookups, answered from
 * the stand-in data file (ScheduleData) and filtered by what the call names. The Application
 * registers one per host ("flight", "train", "hotel"). City lists are maps from an index letter
 * (or "-1", the hot cities) to rows.
 * <ul>
 * <li>flight/getAirportList (0 domestic, 1 overseas): the cities with airports, airportCode their
 * city code (all the city's airports);</li>
 * <li>flight/getAirportKeywordSearchList (keyword): the cities and airports whose name, English
 * name or code matches;</li>
 * <li>flight/GET_AIRLINE_INFO (airline code or flight number): JSON text {airlineCode,
 * airlineName}, or null for an unknown airline;</li>
 * <li>train/get_station_list: the stations, each row a JSON object {cityModel: {cityID (its
 * city's), cityName (the station's), cityNameEn, countryEnum}}; train/search_station_result
 * (keyword): such rows of the stations whose name, English name or city matches;</li>
 * <li>hotel/db/get_all_hotel_city, hotel/db/get_overseas_hotel_city: the domestic or overseas
 * cities; hotel/db/get_result_cities ({keyword, type 4128 domestic or 4151 overseas}): those whose
 * name matches; hotel/db/get_city_model_by_name ({city_name}): the city, or null.</li>
 * </ul>
 * Anything else answers null, as an unknown code does on the host's Bus.
 */
public class HostLookupBusObject extends BusObject {

    public HostLookupBusObject(String host) {
        super(host);
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... params) {
        Object param = params != null && params.length > 0 ? params[0] : null;
        if ("flight/getAirportList".equals(bizName)) {
            return cityMap(!Integer.valueOf(1).equals(param), true);
        } else if ("flight/getAirportKeywordSearchList".equals(bizName)) {
            return airports(String.valueOf(param));
        } else if ("flight/GET_AIRLINE_INFO".equals(bizName)) {
            return airline(String.valueOf(param));
        } else if ("train/get_station_list".equals(bizName)) {
            return stationMap();
        } else if ("train/search_station_result".equals(bizName)) {
            return stations(String.valueOf(param));
        } else if ("hotel/db/get_all_hotel_city".equals(bizName)) {
            return cityMap(true, false);
        } else if ("hotel/db/get_overseas_hotel_city".equals(bizName)) {
            return cityMap(false, false);
        } else if ("hotel/db/get_result_cities".equals(bizName)) {
            return hotelCities(param);
        } else if ("hotel/db/get_city_model_by_name".equals(bizName)) {
            return cityByName(param);
        }
        return null;
    }

    /** The domestic or overseas cities by index letter, hot ones under "-1" too. */
    private static HashMap<String, ArrayList<CityModelForCityList>> cityMap(boolean domestic, boolean withAirport) {
        HashMap<String, ArrayList<CityModelForCityList>> map = new HashMap<String, ArrayList<CityModelForCityList>>();
        for (JSONObject city : ScheduleData.rows("cities")) {
            if (city.getBooleanValue("domestic") != domestic) {
                continue;
            }
            CityModelForCityList row = row(city, withAirport ? city.getString("cityCode") : "", "");
            put(map, city.getString("index"), row);
            if (city.getBooleanValue("hot")) {
                put(map, "-1", row);
            }
        }
        return map;
    }

    private static <T> void put(HashMap<String, ArrayList<T>> map, String key, T row) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<T>());
        }
        map.get(key).add(row);
    }

    private static CityModelForCityList row(JSONObject city, String airportCode, String airportName) {
        CityModelForCityList row = new CityModelForCityList();
        CityModel model = row.cityModel;
        model.cityID = city.getIntValue("cityId");
        model.cityDataID = model.cityID;
        model.cityName = city.getString("cityName");
        model.cityName_Combine = city.getString("cityName");
        model.cityNameEn = city.getString("cityNameEn");
        model.cityCode = city.getString("cityCode");
        model.countryEnum = city.getBooleanValue("domestic") ? CityModel.CountryEnum.Domestic : CityModel.CountryEnum.Global;
        model.airportCode = airportCode;
        model.airportName = airportName;
        return row;
    }

    /** Cities (all their airports) and airports that match the keyword. */
    private static ArrayList<CityModelForCityList> airports(String keyword) {
        ArrayList<CityModelForCityList> found = new ArrayList<CityModelForCityList>();
        for (JSONObject city : ScheduleData.rows("cities")) {
            if (ScheduleData.has(city.getString("cityName"), keyword) || ScheduleData.has(city.getString("cityNameEn"), keyword)
                    || city.getString("cityCode").equalsIgnoreCase(keyword)) {
                found.add(row(city, city.getString("cityCode"), ""));
            }
            for (JSONObject airport : ScheduleData.rows("airports")) {
                if (airport.getLongValue("cityId") == city.getLongValue("cityId")
                        && (ScheduleData.has(airport.getString("airportName"), keyword) || ScheduleData.has(airport.getString("airportNameEn"), keyword)
                        || airport.getString("airportCode").equalsIgnoreCase(keyword))) {
                    found.add(row(city, airport.getString("airportCode"), airport.getString("airportName")));
                }
            }
        }
        return found;
    }

    /** The airline of the code (the first two characters of a flight number), as JSON text. */
    private static String airline(String code) {
        String airlineCode = code.length() > 2 ? code.substring(0, 2) : code;
        JSONObject airline = ScheduleData.row("airlines", "airlineCode", airlineCode.toUpperCase());
        return airline == null ? null : airline.toJSONString();
    }

    /** The stations by their city's index letter, those of hot cities under "-1" too. */
    private static HashMap<String, ArrayList<org.json.JSONObject>> stationMap() {
        HashMap<String, ArrayList<org.json.JSONObject>> map = new HashMap<String, ArrayList<org.json.JSONObject>>();
        for (JSONObject station : ScheduleData.rows("stations")) {
            JSONObject city = ScheduleData.city(station.getLongValue("cityId"));
            put(map, city.getString("index"), stationRow(station, city));
            if (city.getBooleanValue("hot")) {
                put(map, "-1", stationRow(station, city));
            }
        }
        return map;
    }

    /** The stations whose name, English name or city matches the keyword. */
    private static ArrayList<org.json.JSONObject> stations(String keyword) {
        ArrayList<org.json.JSONObject> found = new ArrayList<org.json.JSONObject>();
        for (JSONObject station : ScheduleData.rows("stations")) {
            JSONObject city = ScheduleData.city(station.getLongValue("cityId"));
            if (ScheduleData.has(station.getString("stationName"), keyword) || ScheduleData.has(station.getString("stationNameEn"), keyword)
                    || ScheduleData.has(city.getString("cityName"), keyword)) {
                found.add(stationRow(station, city));
            }
        }
        return found;
    }

    private static org.json.JSONObject stationRow(JSONObject station, JSONObject city) {
        try {
            org.json.JSONObject model = new org.json.JSONObject();
            model.put("cityID", city.getIntValue("cityId"));
            model.put("cityName", station.getString("stationName"));
            model.put("cityNameEn", station.getString("stationNameEn"));
            model.put("countryEnum", city.getBooleanValue("domestic") ? "Domestic" : "Global");
            return new org.json.JSONObject().put("cityModel", model);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The domestic (4128) or overseas (4151) cities whose name matches the conditions' keyword. */
    private static ArrayList<CityModelForCityList> hotelCities(Object conditions) {
        ArrayList<CityModelForCityList> found = new ArrayList<CityModelForCityList>();
        if (!(conditions instanceof org.json.JSONObject)) {
            return found;
        }
        String keyword = ((org.json.JSONObject) conditions).optString("keyword");
        boolean domestic = ((org.json.JSONObject) conditions).optInt("type") != 4151;
        for (JSONObject city : ScheduleData.rows("cities")) {
            if (city.getBooleanValue("domestic") == domestic
                    && (ScheduleData.has(city.getString("cityName"), keyword) || ScheduleData.has(city.getString("cityNameEn"), keyword))) {
                found.add(row(city, "", ""));
            }
        }
        return found;
    }

    /** The city the name is of ({city_name}), or null. */
    private static ctrip.business.citylist.CityModel cityByName(Object conditions) {
        if (!(conditions instanceof org.json.JSONObject)) {
            return null;
        }
        JSONObject city = ScheduleData.cityByName(((org.json.JSONObject) conditions).optString("city_name"));
        if (city == null) {
            return null;
        }
        ctrip.business.citylist.CityModel model = new ctrip.business.citylist.CityModel();
        model.cityID = city.getIntValue("cityId");
        model.cityName = city.getString("cityName");
        model.cityNameEn = city.getString("cityNameEn");
        return model;
    }

    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... params) {
    }

    @Override
    public Object doURLJob(Context context, String url) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }
}
