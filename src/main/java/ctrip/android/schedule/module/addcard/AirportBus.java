/*
 * Flight-side bus handlers that answer through an AsyncCallResultListener, using helpers and type
 * constants inherited from AddCardUtils. loadAirportList gathers two airport lists and two history
 * lists on a new thread and replies with one serialized map. saveCitySelection rebuilds a city
 * from a string-keyed map and files it into one of the two flight history lists. searchAirports
 * and getAirlineName answer lookups on the calling thread and reply with an empty string when
 * there is nothing to return.
 */
package ctrip.android.schedule.module.addcard;

import android.content.Context;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机票相关bus接口扩展
 */
public class AirportBus extends AddCardUtils {

    /**
     * 加载机场列表及历史城市
     */
    public static void loadAirportList(final BusObject.AsyncCallResultListener asyncCallResultListener) {
        // The work runs on a fresh thread, so the listener is invoked from that thread, not the
        // caller's. Nothing here joins or cancels it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> callResult = new HashMap<>();
                // The same bus endpoint is queried twice. The result for argument 0 goes under
                // inlandAirportList and the result for 1 under intAirportList, both inside the
                // nested cities map.
                Object inlandAirports = Bus.callData(FoundationContextHolder.context, "flight/getAirportList", 0);
                Object intAirports = Bus.callData(FoundationContextHolder.context, "flight/getAirportList", 1);
                HashMap<String, Object> cityResult = new HashMap<>();
                cityResult.put("inlandAirportList", inlandAirports);
                cityResult.put("intAirportList", intAirports);
                callResult.put("cities", cityResult);
                ArrayList<CtsCityModelForCityList> inlandHistory = loadHistoryCities(flightInlandType);
                ArrayList<CtsCityModelForCityList> overlandHistory = loadHistoryCities(flightOverlandType);
                // A null history list is replaced by an empty string, so internalHistory and
                // globalHistory each hold either a list or "".
                callResult.put("internalHistory", inlandHistory == null ? "" : inlandHistory);
                callResult.put("globalHistory", overlandHistory == null ? "" : overlandHistory);
                asyncCallResultListener.asyncCallResult(null, toJsonOrEmpty(callResult));
            }
        }).start();
    }

    /**
     * 保存当前选择的城市
     */
    public static void saveCitySelection(HashMap<String, Object> savedValue, BusObject.AsyncCallResultListener asyncCallResultListener) {
        // With a null map or listener the method returns without saving and without replying.
        if (savedValue == null || asyncCallResultListener == null) {
            return;
        }
        CtsCityModelForCityList cityList = new CtsCityModelForCityList();
        CtsCityModel cityModel = new CtsCityModel();
        cityList.isFromPositionLocation = getBoolean(savedValue, "isFromPositionLocation");
        cityList.selectTab = getInt(savedValue, "selectTab");

        cityModel.airportNameEn = getString(savedValue, "airportNameEn");
        cityModel.stationProperty = getInt(savedValue, "stationProperty");
        cityModel.cityName = getString(savedValue, "cityName");
        cityModel.stationID = getInt(savedValue, "stationID");
        cityModel.airportName = getString(savedValue, "airportName");
        cityModel.cityID = getInt(savedValue, "cityID");
        cityModel.cityCode = getString(savedValue, "cityCode");
        cityModel.cityName_Combine = getString(savedValue, "cityName_Combine");
        cityModel.airportCode = getString(savedValue, "airportCode");
        cityModel.cityNameEn = getString(savedValue, "cityNameEn");
        cityModel.countryEnum = getCountry(savedValue, "countryEnum");
        cityModel.districtID = getInt(savedValue, "districtID");
        cityModel.cityDataID = getInt(savedValue, "cityDataID");

        cityList.cityModel = cityModel;
        // Domestic cities go to the inland history and Global cities to the overland history. A
        // SpecialRegion city is filed by the tab it was picked from: tab 1 goes inland, any other
        // tab goes overland. Any other country value is not saved, yet the listener still gets the
        // empty reply below.
        if (cityModel.countryEnum == CtsCityModel.CountryEnum.Domestic) {
            saveHistoryCity(flightInlandType, cityList);
        } else if (cityModel.countryEnum == CtsCityModel.CountryEnum.Global) {
            saveHistoryCity(flightOverlandType, cityList);
        } else if (cityModel.countryEnum == CtsCityModel.CountryEnum.SpecialRegion) {
            if (cityList.selectTab == 1) {
                saveHistoryCity(flightInlandType, cityList);
            } else {
                saveHistoryCity(flightOverlandType, cityList);
            }
        }
        asyncCallResultListener.asyncCallResult(null, "");
    }

    /**
     * 搜索框改变时调用
     */
    public static void searchAirports(Context context, HashMap<String, Object> savedValue, BusObject.AsyncCallResultListener asyncCallResultListener) {
        if (savedValue == null || asyncCallResultListener == null || context == null) {
            return;
        }
        String keywords = (String) savedValue.get("keywords");
        // Only a non-empty keyword triggers the bus search; otherwise the listener gets an empty
        // string.
        if (CtsStringUtil.isNoEmpty(keywords)) {
            ArrayList<CtsCityModelForCityList> resultList = (ArrayList<CtsCityModelForCityList>) Bus.callData(context, "flight/getAirportKeywordSearchList", keywords);
            asyncCallResultListener.asyncCallResult(null, toJsonOrEmpty(resultList));
        } else {
            asyncCallResultListener.asyncCallResult(null, "");
        }
    }

    /**
     * Resolves an airline code to its name and replies with a map holding airlineName, or with an
     * empty string when no name comes back. A null map, listener or context ends the call with no
     * reply at all.
     */
    public static void getAirlineName(Context context, HashMap<String, Object> savedValue, BusObject.AsyncCallResultListener asyncCallResultListener) {
        if (savedValue == null || asyncCallResultListener == null || context == null) {
            return;
        }
        String airlineCode = (String) savedValue.get("airlineCode");
        String airlineName = CtsBusMgr.getAirLineName(airlineCode);
        WritableNativeMap map = new WritableNativeMap();
        map.putString("airlineName", airlineName);
        if (CtsStringUtil.isNoEmpty(airlineName)) {
            asyncCallResultListener.asyncCallResult(null, map);
        } else {
            asyncCallResultListener.asyncCallResult(null, "");
        }
    }
}
