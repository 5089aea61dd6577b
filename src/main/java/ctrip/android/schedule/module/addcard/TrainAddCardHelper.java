/*
 * Static handlers for a train add-card flow that build city and station data and run train
 * searches. loadStationList assembles, on a background thread, a sectioned city list: the located
 * current city, the saved history, hot cities from the "-1" group and every other keyed group,
 * plus an index array of the sections in display order. The current city comes from the cached geo
 * address, trying the district before the city name, and is matched through a hotel city lookup.
 * Saved choices go into the train history, and searches return station or train results as JSON.
 */
package ctrip.android.schedule.module.addcard;

import android.content.Context;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.schedule.business.generate.TrainSearchResponse;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.inter.ModuleManager;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.addcard.model.CRNCityList;
import ctrip.android.schedule.module.addcard.model.CRNCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.business.citylist.CityModel;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainAddCardHelper extends CtsAddCardHelper {
    /**
     * The listener is called from the new thread rather than from the caller's.
     */
    public static void loadStationList(final Context context, HashMap<String, Object> param, final BusObject.AsyncCallResultListener listener) {
        new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // The returned map must be non-null, and its element types are only assumed by the
                // unchecked cast.
                Map<String, ArrayList<JSONObject>> data = (Map<String, ArrayList<JSONObject>>) Bus.callData(FoundationContextHolder.context, "train/get_station_list", new Object[0]);

                CRNCityList result = new CRNCityList();

                // The "-1" entry holds the hot cities. It is removed only when non-empty, so an
                // empty "-1" entry stays in data and also becomes a regular section in index.
                ArrayList<JSONObject> hotCities = data.get("-1");
                if (CtsCollectionUtil.isNotEmpty(hotCities)) {
                    data.remove("-1");
                }
                HashMap<String, ArrayList<CRNCityModel>> allCities = new HashMap<>();
                // The section order is the map's key-set order; nothing is sorted here.
                ArrayList<String> index = new ArrayList<>(data.keySet());
                for (String key : index) {
                    allCities.put(key, parseStations(data.get(key)));
                }

                CRNCityModel currentCity = getCurrentCity(context);
                ArrayList<CRNCityModel> historyCities = toCrnCities(getHistoryCities());

                // Sections are listed in display order: 当前 only when a located city has a positive
                // id, 历史 only when history exists, 热门 always, then the data keys. For example, a
                // located city, no history and keys A and B give [当前, 热门, A, B].
                ArrayList<String> sortedIndex = new ArrayList<>();
                if (currentCity != null && currentCity.cityId > 0) {
                    sortedIndex.add("当前");
                    ArrayList<CRNCityModel> current = new ArrayList<>();
                    current.add(currentCity);
                    result.currentCities = current;
                }
                if (CtsCollectionUtil.isNotEmpty(historyCities)) {
                    sortedIndex.add("历史");
                    result.historyCities = historyCities;
                }
                sortedIndex.add("热门");
                sortedIndex.addAll(index);

                // An empty hot list parses to an empty list.
                result.hotCities = TrainAddCardHelper.parseStations(hotCities);

                result.allCities = allCities;
                // The index is stored as a JSON string of its own inside the result rather than as
                // an array field.
                result.indexArray = CtsAddCardHelper.toJsonString(sortedIndex);

                listener.asyncCallResult(null, CtsAddCardHelper.toJsonString(result));
            }
        }).start();
    }

    /**
     * Returns null unless the location lookup produced a positive cityID; only the id and the two
     * names are copied.
     */
    public static CRNCityModel getCurrentCity(Context context) {
        CtsCityModel locationCity = getLocationCity(context);

        CRNCityModel currentCity = null;
        if (locationCity.cityID > 0) {
            currentCity = new CRNCityModel();
            currentCity.cityNameEn = locationCity.cityNameEn;
            currentCity.cityId = locationCity.cityID;
            currentCity.cityName = locationCity.cityName;
        }

        return currentCity;
    }

    /****************************** 定位获取城市信息 *************************************/
    public static CtsCityModel getLocationCity(Context context) {
        CtsCityModel city = null;

        CTGeoAddress address = CtsLocationMgr.INSTANCE.getCachedGeoAddress();

        // The district is tried first. A missing cached address yields empty strings, so no lookup
        // is made.
        String district = address == null ? "" : address.district;
        if (CtsStringUtil.isNoEmpty(district)) {
            city = findCityByName(context, district);
        }

        // Falls back to the city name when the district gave no match or no positive cityID. For
        // example, a district lookup that returns cityID 0 leads to a second lookup by city name.
        if (city == null || city.cityID <= 0) {
            String cityname = address == null ? "" : address.city;
            if (CtsStringUtil.isNoEmpty(cityname)) {
                city = findCityByName(context, cityname);
            }
        }

        //防止为空
        if (city == null) {
            city = new CtsCityModel();
        }

        return city;
    }

    /**
     * Always returns a new CtsCityModel. When the hotel lookup returns null, no fields are copied,
     * and callers in this class treat cityID <= 0 as no match.
     */
    public static CtsCityModel findCityByName(Context context, String name) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("city_name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CityModel cityModel = (CityModel) Bus.callData(context, "hotel/db/get_city_model_by_name", jobj);

        CtsCityModel city = new CtsCityModel();
        if (cityModel != null) {
            city.cityNameEn = cityModel.cityNameEn;
            city.cityID = cityModel.cityID;
            city.cityName = cityModel.cityName;
        }

        return city;
    }

    /****************************** 获取历史城市信息 *************************************/
    public static ArrayList<CtsCityModelForCityList> getHistoryCities() {
        return getHistoryCities(trainType);
    }

    /**
     * Each raw object must hold a cityModel object with cityID, cityName, cityNameEn and
     * countryEnum. A missing field prints the JSONException and still adds the partly filled city,
     * so the output has exactly one entry per input.
     */
    private static ArrayList<CRNCityModel> parseStations(ArrayList<JSONObject> rawJsons) {
        ArrayList<CRNCityModel> cities = new ArrayList<>();

        if (CtsCollectionUtil.isEmpty(rawJsons)) {
            return cities;
        }

        for (JSONObject rawJson : rawJsons) {
            CRNCityModel city = new CRNCityModel();
            try {
                JSONObject json = rawJson.getJSONObject("cityModel");

                city.cityId = json.getInt("cityID");
                city.cityName = json.getString("cityName");
                city.cityNameEn = json.getString("cityNameEn");
                city.countryType = TrainAddCardHelper.parseCountry(json.getString("countryEnum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cities.add(city);
        }

        return cities;
    }

    /**
     * Copies the id, both names and the country from each entry's cityModel, which must be
     * non-null.
     */
    private static ArrayList<CRNCityModel> toCrnCities(ArrayList<CtsCityModelForCityList> originCities) {
        ArrayList<CRNCityModel> cities = new ArrayList<>();

        if (CtsCollectionUtil.isEmpty(originCities)) {
            return cities;
        }

        for (CtsCityModelForCityList originCity : originCities) {
            CRNCityModel city = new CRNCityModel();
            city.cityId = originCity.cityModel.cityID;
            city.cityName = originCity.cityModel.cityName;
            city.cityNameEn = originCity.cityModel.cityNameEn;
            city.countryType = originCity.cityModel.countryEnum;

            cities.add(city);
        }

        return cities;
    }

    /**
     * Builds a city from cityName, cityNameEn, cityId and countryType and adds it to the train
     * history. It then answers with the whole updated history as {cities: [...]}. A null param or
     * listener returns without a callback.
     */
    public static void saveHistoryCity(HashMap<String, Object> param, BusObject.AsyncCallResultListener listener) {
        if (param == null || listener == null) {
            return;
        }

        //组装参数
        CtsCityModelForCityList cityModel = new CtsCityModelForCityList();
        CtsCityModel city = new CtsCityModel();
        city.cityName = getMapString(param, "cityName");
        city.cityNameEn = getMapString(param, "cityNameEn");
        city.cityID = getMapInt(param, "cityId");
        city.countryEnum = getMapCountry(param, "countryType");
        cityModel.cityModel = city;

        // The city is saved before the history is read back, so the response already includes it.
        addHistoryCity(trainType, cityModel);

        //回调历史到crn
        ArrayList<CRNCityModel> result = toCrnCities(getHistoryCities());
        HashMap<String, Object> output = new HashMap<>();
        output.put("cities", result);
        listener.asyncCallResult(null, toJsonString(output));
    }

    public static void searchStations(Context context, HashMap<String, Object> param, BusObject.AsyncCallResultListener listener) {
        if (param == null || listener == null || context == null) {
            return;
        }

        // Reads the keyword key, unlike the flight search, which reads keywords.
        String keywords = (String) param.get("keyword");
        // An empty keyword answers with an empty string. Otherwise, the matches are parsed like
        // the station list and returned as {cities: [...]}.
        if (CtsStringUtil.isNoEmpty(keywords)) {
            ArrayList<JSONObject> rawData = (ArrayList<JSONObject>) Bus.callData(context, "train/search_station_result", keywords);

            ArrayList<CRNCityModel> result = parseStations(rawData);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cities", result);
            listener.asyncCallResult(null, toJsonString(hashMap));
        } else {
            listener.asyncCallResult(null, "");
        }
    }

    /**
     * 按出发城市、到达城市和出发日期查询列车
     */
    public static void searchTrains(HashMap<String, Object> param, final BusObject.AsyncCallResultListener listener) {
        if (param == null || listener == null) {
            return;
        }

        String departCity = getMapString(param, "departCity");
        String arriveCity = getMapString(param, "arriveCity");
        String departDate = getMapString(param, "departDate");

        // The listener is answered later from this callback: with the serialized response on
        // success, or with an empty string on any failure, with the error code and model dropped.
        ModuleManager.getAddCardSender().getTrainSearch(departCity, arriveCity, departDate, new DataEvent<TrainSearchResponse>() {
            @Override
            public void onSuccess(TrainSearchResponse response) {
                handleSuccess(response);
            }

            public void handleSuccess(TrainSearchResponse response) {
                listener.asyncCallResult(null, toJsonString(response));
            }

            @Override
            public void onFail(int errorCode, ResponseModel errorModel) {
                listener.asyncCallResult(null, "");
            }
        });
    }

}
