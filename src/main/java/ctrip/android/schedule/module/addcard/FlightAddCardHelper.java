/*
 * Static bridge handlers for a flight add-card flow. Each handler takes a parameter map and an
 * async listener, calls other modules through Bus, and answers the listener with a JSON string, a
 * native map or an empty string. Airport lists are loaded on a background thread together with the
 * saved domestic and international histories. A chosen city is filed into one of those two
 * histories by its country kind and selected tab. Keyword search and airline-name lookup run on
 * the caller's thread.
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

public class FlightAddCardHelper extends CtsAddCardHelper {
    /**
     * Work runs on a new thread, and the listener is called from that thread rather than from the
     * caller's. The JSON has the keys cities, internalHistory and globalHistory.
     */
    public static void loadAirportData(final BusObject.AsyncCallResultListener listener) {
        new Thread(new Runnable() {
            @Override public void run() {
                HashMap<String, Object> result = new HashMap<>();

                // Argument 0 supplies the list stored as inlandAirportList, and argument 1
                // supplies the list stored as intAirportList.
                Object inland = Bus.callData(FoundationContextHolder.context, "flight/getAirportList", 0);
                Object inter = Bus.callData(FoundationContextHolder.context, "flight/getAirportList", 1);

                HashMap<String, Object> cities = new HashMap<>();
                cities.put("inlandAirportList", inland);
                cities.put("intAirportList", inter);

                result.put("cities", cities);

                Object inlandHistory = getHistoryCities(flightInlandType);
                Object overlandHistory = getHistoryCities(flightOverlandType);
                // A missing history becomes an empty string, so both keys are still present in the
                // JSON.
                result.put("internalHistory", inlandHistory == null ? "" : inlandHistory);
                result.put("globalHistory", overlandHistory == null ? "" : overlandHistory);

                listener.asyncCallResult(null, toJsonString(result));
            }
        }).start();
    }

    public static void selectCity(HashMap<String, Object> param, BusObject.AsyncCallResultListener listener) {
        // When param or listener is null, the method returns without ever calling the listener.
        if (param == null || listener == null) {
            return;
        }

        CtsCityModelForCityList cityForList = new CtsCityModelForCityList();
        CtsCityModel cityModel = new CtsCityModel();

        //把参数塞到model里面去
        cityForList.isFromPositionLocation = getMapBoolean(param, "isFromPositionLocation");
        // selectTab is kept on the entry and also decides which history a SpecialRegion city goes
        // to below.
        cityForList.selectTab = getMapInt(param, "selectTab");

        cityModel.airportNameEn = getMapString(param, "airportNameEn");
        cityModel.stationProperty = getMapInt(param, "stationProperty");
        cityModel.cityName = getMapString(param, "cityName");
        cityModel.stationID = getMapInt(param, "stationID");
        cityModel.airportName = getMapString(param, "airportName");
        cityModel.cityID = getMapInt(param, "cityID");
        cityModel.cityCode = getMapString(param, "cityCode");
        cityModel.cityName_Combine = getMapString(param, "cityName_Combine");
        cityModel.airportCode = getMapString(param, "airportCode");
        cityModel.cityNameEn = getMapString(param, "cityNameEn");
        cityModel.countryEnum = getMapCountry(param, "countryEnum");
        cityModel.districtID = getMapInt(param, "districtID");
        cityModel.cityDataID = getMapInt(param, "cityDataID");

        cityForList.cityModel = cityModel;

        //写到数据缓存
        if (cityModel.countryEnum == CtsCityModel.CountryEnum.Domestic) { //国内
            addHistoryCity(flightInlandType, cityForList);
        } else if (cityModel.countryEnum == CtsCityModel.CountryEnum.Global) { //国际
            addHistoryCity(flightOverlandType, cityForList);
        } else if (cityModel.countryEnum == CtsCityModel.CountryEnum.SpecialRegion) { //特殊地区
            if (cityForList.selectTab == 1) { //国内
                addHistoryCity(flightInlandType, cityForList);
            } else {
                addHistoryCity(flightOverlandType, cityForList);
            }
        }

        // Always answers with an empty string, so the listener only learns that the call finished.
        listener.asyncCallResult(null, "");
    }

    public static void searchAirportByKeyword(Context context, HashMap<String, Object> param, BusObject.AsyncCallResultListener listener) {
        if (param == null || listener == null || context == null) {
            return;
        }

        // A value under keywords that is not a String throws ClassCastException here.
        String keywords = (String) param.get("keywords");
        // An empty or missing keyword skips the search and answers with an empty string.
        // Otherwise, whatever list the search returns is serialized to JSON.
        if (CtsStringUtil.isNoEmpty(keywords)) {
            ArrayList<CtsCityModel> result = (ArrayList<CtsCityModel>) Bus.callData(context, "flight/getAirportKeywordSearchList", keywords);

            listener.asyncCallResult(null, toJsonString(result));
        } else {
            listener.asyncCallResult(null, "");
        }
    }

    public static void queryAirlineName(Context context, HashMap<String, Object> param, BusObject.AsyncCallResultListener listener) {
        if (param == null || listener == null || context == null) {
            return;
        }

        String code = (String) param.get("airlineCode");
        // Looks up the name for the airlineCode value.
        String airlineName = CtsBusMgr.getAirLineName(code);

        // The map is built before the check but is sent only when a name was found. With no name,
        // the listener gets an empty string instead.
        WritableNativeMap result = new WritableNativeMap();
        result.putString("airlineName", airlineName);

        if (CtsStringUtil.isNoEmpty(airlineName)) {
            listener.asyncCallResult(null, result);
        } else {
            listener.asyncCallResult(null, "");
        }
    }
}
