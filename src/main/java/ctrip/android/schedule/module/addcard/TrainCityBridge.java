/*
 * Train-station bus handlers that build city lists for a station picker, search stations, keep a
 * train city history and run a train search. loadStationList, on a background thread, merges the
 * bus station list with the located city and saved history into a CRNCityList, whose indexArray
 * orders the sections. getLocatedCity resolves the cached geo address to a city through
 * findCityByName. saveCity and searchStations convert between bus JSON, history models and
 * CRNCityModel through the two private converters.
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

/**
 * 火车票相关bus接口扩展
 */
public class TrainCityBridge extends AddCardUtils {

    /**
     * 加载车站城市列表
     */
    public static void loadStationList(final Context context, HashMap<String, Object> savedValue, final BusObject.AsyncCallResultListener asyncCallResultListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The bus result maps each index key to a list of JSON city entries, and the key
                // -1 holds the hot cities.
                Map<String, ArrayList> callResult = (Map<String, ArrayList>) Bus.callData(FoundationContextHolder.context, "train/get_station_list");
                CRNCityList crnCitiyList = new CRNCityList();
                ArrayList hot = callResult.get("-1");
                // The -1 entry is removed only when its list is non-empty. An empty -1 list
                // therefore stays in the map and later shows up as its own index and section.
                if (CtsCollectionUtil.isNotEmpty(hot)) {
                    callResult.remove("-1");
                }
                HashMap<String, ArrayList<CRNCityModel>> cityMap = new HashMap<>();
                // Index order follows the map's key-set iteration order; nothing here sorts it.
                ArrayList<String> indexs = new ArrayList(callResult.keySet());
                for (String index : indexs) {
                    cityMap.put(index, toCrnCities(callResult.get(index)));
                }
                CRNCityModel currentCity = getCurrentCity(context);
                ArrayList<CRNCityModel> historyCities = toCrnCityModels(getHistoryCities());
                ArrayList<String> indexArrays = new ArrayList<>();

                // The current section is added only for a located city with a positive id, since
                // getCurrentCity returns null otherwise.
                if (currentCity != null && currentCity.cityId > 0) {
                    indexArrays.add("当前");
                    ArrayList<CRNCityModel> currentCities = new ArrayList<>();
                    currentCities.add(currentCity);
                    crnCitiyList.currentCities = currentCities;
                }
                if (CtsCollectionUtil.isNotEmpty(historyCities)) {
                    indexArrays.add("历史");
                    crnCitiyList.historyCities = historyCities;
                }
                // The hot label is always added, even when the hot list is empty. Example: with a
                // located city and two saved cities, indexArray becomes 当前, 历史, 热门 followed by the
                // station keys.
                indexArrays.add("热门");
                indexArrays.addAll(indexs);
                crnCitiyList.hotCities = toCrnCities(hot);
                crnCitiyList.allCities = cityMap;
                // indexArray is stored as a serialized string inside an object that is itself
                // serialized again for the reply.
                crnCitiyList.indexArray = toJsonOrEmpty(indexArrays);

                asyncCallResultListener.asyncCallResult(null, toJsonOrEmpty(crnCitiyList));
            }
        }).start();
    }

    /**
     * Copies the id and names from the located city. A city whose id is 0 or below yields null,
     * which callers must check.
     */
    public static CRNCityModel getCurrentCity(Context context) {
        CtsCityModel cityModel = getLocatedCity(context);
        CRNCityModel currentCity = null;
        if (cityModel.cityID > 0) {
            currentCity = new CRNCityModel();
            currentCity.cityNameEn = cityModel.cityNameEn;
            currentCity.cityId = cityModel.cityID;
            currentCity.cityName = cityModel.cityName;
        }
        return currentCity;
    }

    /**
     * Never returns null: when neither the district nor the city resolves, an empty CtsCityModel
     * is returned.
     */
    public static CtsCityModel getLocatedCity(Context context) {
        CtsCityModel cityModel = null;
        CTGeoAddress ctAddress = CtsLocationMgr.INSTANCE.getCachedGeoAddress();
        String district = ctAddress == null ? "" : ctAddress.district;
        if (CtsStringUtil.isNoEmpty(district)) {
            cityModel = findCityByName(context, district);
        }
        // 区县未查到时，再按城市名查询
        if (cityModel == null || cityModel.cityID <= 0) {
            String city = ctAddress == null ? "" : ctAddress.city;
            if (CtsStringUtil.isNoEmpty(city)) {
                cityModel = findCityByName(context, city);
            }
        }
        if (cityModel == null) {
            cityModel = new CtsCityModel();
        }
        return cityModel;
    }

    /**
     * Looks up a city by name through the hotel database bus call and copies its id and names into
     * a new model. A null bus result leaves a default model, so callers test cityID rather than
     * null.
     */
    public static CtsCityModel findCityByName(Context context, String cityName) {
        JSONObject paramObject = new JSONObject();
        // A JSONException here is only printed, and the bus call still goes ahead with the object
        // as it stands.
        try {
            paramObject.put("city_name", cityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CityModel locationCity = (CityModel) Bus.callData(context, "hotel/db/get_city_model_by_name", paramObject);
        CtsCityModel cityModel = new CtsCityModel();
        if (locationCity != null) {
            cityModel.cityNameEn = locationCity.cityNameEn;
            cityModel.cityID = locationCity.cityID;
            cityModel.cityName = locationCity.cityName;
        }
        return cityModel;
    }

    public static ArrayList<CtsCityModelForCityList> getHistoryCities() {
        return loadHistoryCities(trainType);
    }

    public static void searchStations(Context context, HashMap<String, Object> savedValue, BusObject.AsyncCallResultListener asyncCallResultListener) {
        if (savedValue == null || asyncCallResultListener == null || context == null) {
            return;
        }
        // This handler reads the key keyword, singular, whereas the flight search reads keywords.
        String keywords = (String) savedValue.get("keyword");
        if (CtsStringUtil.isNoEmpty(keywords)) {
            // The bus returns entries that each wrap a cityModel object. They are converted and
            // wrapped under a cities key.
            ArrayList<JSONObject> resultList = (ArrayList<JSONObject>) Bus.callData(context, "train/search_station_result", keywords);
            ArrayList<CRNCityModel> crnListResult = toCrnCities(resultList);
            HashMap<String, Object> result = new HashMap<>();
            result.put("cities", crnListResult);
            asyncCallResultListener.asyncCallResult(null, toJsonOrEmpty(result));
        } else {
            asyncCallResultListener.asyncCallResult(null, "");
        }
    }

    /**
     * Each entry yields one CRNCityModel even when parsing fails. A missing field stops parsing
     * there, so earlier fields stay set and later ones keep their defaults. Example: an entry
     * whose cityModel lacks cityNameEn keeps its id and name but gets no English name or country
     * type.
     */
    private static ArrayList<CRNCityModel> toCrnCities(ArrayList<JSONObject> oldList) {
        ArrayList<CRNCityModel> crnListResult = new ArrayList<>();
        if (!CtsCollectionUtil.isEmpty(oldList)) {
            for (JSONObject cityTemp : oldList) {
                CRNCityModel city = new CRNCityModel();
                try {
                    JSONObject cityModel = cityTemp.getJSONObject("cityModel");
                    city.cityId = cityModel.getInt("cityID");
                    city.cityName = cityModel.getString("cityName");
                    city.cityNameEn = cityModel.getString("cityNameEn");
                    city.countryType = toCountryEnum(cityModel.getString("countryEnum"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                crnListResult.add(city);
            }
        }
        return crnListResult;
    }

    /**
     * Maps saved history entries to CRNCityModel in list order. Unlike toCrnCities, it reads the
     * fields directly with no exception handling.
     */
    private static ArrayList<CRNCityModel> toCrnCityModels(ArrayList<CtsCityModelForCityList> citys) {
        ArrayList<CRNCityModel> crnListResult = new ArrayList<>();
        if (!CtsCollectionUtil.isEmpty(citys)) {
            for (CtsCityModelForCityList cityTemp : citys) {
                CRNCityModel city = new CRNCityModel();
                city.cityId = cityTemp.cityModel.cityID;
                city.cityName = cityTemp.cityModel.cityName;
                city.cityNameEn = cityTemp.cityModel.cityNameEn;
                city.countryType = cityTemp.cityModel.countryEnum;
                crnListResult.add(city);
            }
        }
        return crnListResult;
    }

    /**
     * Saves the city to the train history, then replies with the whole refreshed history under
     * cities, so one reply is enough to redraw it. A null map or listener means no save and no
     * reply.
     */
    public static void saveCity(HashMap<String, Object> savedValue, BusObject.AsyncCallResultListener asyncCallResultListener) {
        if (savedValue == null || asyncCallResultListener == null) {
            return;
        }
        CtsCityModelForCityList cityList = new CtsCityModelForCityList();
        CtsCityModel cityModel = new CtsCityModel();
        cityModel.cityName = getString(savedValue, "cityName");
        cityModel.cityNameEn = getString(savedValue, "cityNameEn");
        // The keys cityId and countryType match the field names of CRNCityModel, the form in which
        // this class sends cities out.
        cityModel.cityID = getInt(savedValue, "cityId");
        cityModel.countryEnum = getCountry(savedValue, "countryType");
        cityList.cityModel = cityModel;
        saveHistoryCity(trainType, cityList);

        ArrayList<CRNCityModel> history = toCrnCityModels(getHistoryCities());
        HashMap<String, Object> result = new HashMap<>();
        result.put("cities", history);
        asyncCallResultListener.asyncCallResult(null, toJsonOrEmpty(result));
    }

    /**
     * Passes the depart city, arrive city and date to the add-card sender. On success it replies
     * with the serialized TrainSearchResponse; on failure it replies with an empty string.
     */
    public static void searchTrains(final HashMap<String, Object> savedValue, final BusObject.AsyncCallResultListener asyncCallResultListener) {
        if (savedValue == null || asyncCallResultListener == null) {
            return;
        }
        String departCity = getString(savedValue, "departCity");
        String arriveCity = getString(savedValue, "arriveCity");
        String departDate = getString(savedValue, "departDate");
        ModuleManager.getAddCardSender().getTrainSearch(departCity, arriveCity, departDate, new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((TrainSearchResponse) response);
            }

            public void handleResponse(TrainSearchResponse response) {
                asyncCallResultListener.asyncCallResult(null, toJsonOrEmpty(response));
            }

            @Override
            public void onFail(int failType, ResponseModel responseModel) {
                asyncCallResultListener.asyncCallResult(null, "");
            }
        });
    }
}
