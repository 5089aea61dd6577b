/*
 * Keeps a city list as ordered sections: the titles list fixes their order and the sections map
 * holds each title's rows, with addSection keeping the two in step. The static half reads the
 * host's airport and station lists through Bus.callData and filters them by typed text with match,
 * dropping repeats with has; stationCities turns the raw station list into city rows. Picked-city
 * history is a Java-serialized list, stored as Base64 in one SharedPreferences file under a key
 * the caller chooses.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import ctrip.business.bus.Bus;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.FoundationContextHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The sections of a city list, in order: each a title and its cities. Also finds cities by typed
 * text in the host's airport and station lists, and keeps each list's picked cities (history).
 */
public class CityGroup {

    /** Adds after the sections already there. */
    public static final int DEFAULT_POSITION = -1;

    /**
     * Each history list is one string entry in this preferences file, under the caller's key.
     */
    private static final String HISTORY_PREFS = "schedule_addcard_city_history";

    private final ArrayList<String> titles = new ArrayList<String>();
    private final Map<String, ArrayList<CityModelForCityList>> sections = new HashMap<String, ArrayList<CityModelForCityList>>();

    public void addSection(int position, String title, ArrayList<CityModelForCityList> cities) {
        if (title == null || cities == null) {
            return;
        }
        // Removing first keeps each title unique and turns a re-add into a move; position then
        // counts from the list without it, so [A, B, C] with C added at 0 gives [C, A, B].
        titles.remove(title);
        // A position equal to the size also lands here and appends, the same as DEFAULT_POSITION.
        if (position < 0 || position > titles.size()) {
            titles.add(title);
        } else {
            titles.add(position, title);
        }
        sections.put(title, cities);
    }

    /** Adds the sections of the map, ordered by their titles (the index letters). */
    public void addSections(int position, Map<String, ArrayList<CityModelForCityList>> cityMap) {
        if (cityMap == null) {
            return;
        }
        // The TreeMap sorts keys by String order, so digits come before capital letters and
        // capitals before lower case.
        for (Map.Entry<String, ArrayList<CityModelForCityList>> entry : new TreeMap<String, ArrayList<CityModelForCityList>>(cityMap).entrySet()) {
            addSection(position, entry.getKey(), entry.getValue());
            // Moving the position on keeps the sorted run together: keys B and A added at 2 put A
            // at 2 and B at 3. A negative position keeps appending, which gives the same order.
            if (position >= 0) {
                position++;
            }
        }
    }

    public ArrayList<CityModelForCityList> getSection(String title) {
        return sections.get(title);
    }

    public boolean hasSection(String title) {
        return sections.containsKey(title);
    }

    public void setSection(String title, ArrayList<CityModelForCityList> cities) {
        // A title already present keeps its place, and only its rows are swapped.
        if (hasSection(title)) {
            sections.put(title, cities);
        } else {
            addSection(DEFAULT_POSITION, title, cities);
        }
    }

    public List<String> getTitles() {
        // This is a copy, so callers can't reorder the sections through it.
        return new ArrayList<String>(titles);
    }

    public Map<String, ArrayList<CityModelForCityList>> getSections() {
        return sections;
    }

    public void clear() {
        titles.clear();
        sections.clear();
    }

    /** Airports (domestic and overseas) whose city, airport code or English name matches the text. */
    public static ArrayList<CityModelForCityList> searchCityList(Context context, String keyword) {
        ArrayList<CityModelForCityList> result = new ArrayList<CityModelForCityList>();
        // Both airport lists feed one result, so a city already added from the first list is not
        // added again from the second.
        for (int type = 0; type <= 1; type++) {
            match(Bus.callData(context, "flight/getAirportList", type), keyword, result);
        }
        return result;
    }

    /** Train station cities whose name or English name matches the text. */
    public static ArrayList<CityModelForCityList> queryCities(Context context, String keyword) {
        ArrayList<CityModelForCityList> result = new ArrayList<CityModelForCityList>();
        match(stationCities(Bus.callData(context, "train/get_station_list")), keyword, result);
        return result;
    }

    /**
     * The host's station list (train/get_station_list: index letter to rows, each a JSON object
     * holding a cityModel with cityID, cityName, cityNameEn and countryEnum, as the CRN city list
     * reads it) as city-list rows; null when the host answers none.
     */
    public static Map<String, ArrayList<CityModelForCityList>> stationCities(Object stationList) {
        // A missing answer gives null, while an empty host map gives an empty map.
        if (!(stationList instanceof Map)) {
            return null;
        }
        Map<String, ArrayList<CityModelForCityList>> cities = new HashMap<String, ArrayList<CityModelForCityList>>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) stationList).entrySet()) {
            ArrayList<CityModelForCityList> rows = new ArrayList<CityModelForCityList>();
            // A key whose value is not a list still gets an empty row list, so its letter appears
            // with no cities.
            if (entry.getValue() instanceof List) {
                for (Object item : (List<?>) entry.getValue()) {
                    JSONObject json = item instanceof JSONObject ? ((JSONObject) item).optJSONObject("cityModel") : null;
                    if (json != null) {
                        CityModelForCityList row = new CityModelForCityList();
                        row.cityModel.cityID = json.optInt("cityID");
                        row.cityModel.cityName = json.optString("cityName");
                        // The combined name copies cityName, so match's combined-name test sees
                        // the same text.
                        row.cityModel.cityName_Combine = json.optString("cityName");
                        row.cityModel.cityNameEn = json.optString("cityNameEn");
                        // A countryEnum other than Global or SpecialRegion, missing included,
                        // becomes Domestic.
                        row.cityModel.countryEnum = "Global".equals(json.optString("countryEnum")) ? CityModel.CountryEnum.Global
                                : "SpecialRegion".equals(json.optString("countryEnum")) ? CityModel.CountryEnum.SpecialRegion : CityModel.CountryEnum.Domestic;
                        rows.add(row);
                    }
                }
            }
            cities.put(String.valueOf(entry.getKey()), rows);
        }
        return cities;
    }

    @SuppressWarnings("unchecked")
    private static void match(Object cityMap, String keyword, ArrayList<CityModelForCityList> result) {
        // A blank keyword matches nothing rather than every city.
        if (!(cityMap instanceof Map) || keyword == null || keyword.trim().length() == 0) {
            return;
        }
        // Names match by substring, the English name by prefix and the airport code exactly, all
        // ignoring case: "pek" matches code "PEK" and English name "Peking" but not code "PEKX".
        String key = keyword.trim().toLowerCase();
        for (Object cities : ((Map<String, ?>) cityMap).values()) {
            if (!(cities instanceof List)) {
                continue;
            }
            for (Object item : (List<Object>) cities) {
                if (!(item instanceof CityModelForCityList) || ((CityModelForCityList) item).cityModel == null) {
                    continue;
                }
                CityModel city = ((CityModelForCityList) item).cityModel;
                boolean matches = contains(city.cityName, key) || contains(city.cityName_Combine, key)
                        || (city.cityNameEn != null && city.cityNameEn.toLowerCase().startsWith(key))
                        || key.equalsIgnoreCase(city.airportCode);
                // Only rows with a cityModel are ever added, so has can read each.cityModel
                // without a null check.
                if (matches && !has(result, city)) {
                    result.add((CityModelForCityList) item);
                }
            }
        }
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }

    private static boolean has(List<CityModelForCityList> list, CityModel city) {
        for (CityModelForCityList each : list) {
            // Rows count as the same only with equal cityID, cityName and airportCode, so two
            // airports of one city both stay.
            if (each.cityModel.cityID == city.cityID && eq(each.cityModel.cityName, city.cityName)
                    && eq(each.cityModel.airportCode, city.airportCode)) {
                return true;
            }
        }
        return false;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<CityModelForCityList> loadHistory(String key) {
        // Nothing stored gives null, not an empty list.
        String saved = prefs().getString(key, null);
        if (saved == null) {
            return null;
        }
        try {
            // A string that fails to decode or deserialize also gives null, the same as no
            // history.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
            return (ArrayList<CityModelForCityList>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveHistory(ArrayList<CityModelForCityList> history, String key) {
        if (history == null) {
            // A null history deletes the stored entry instead of storing null.
            prefs().edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A fresh ArrayList is written, so loadHistory's cast to ArrayList holds whatever list
            // type the caller passed.
            out.writeObject(new ArrayList<CityModelForCityList>(history));
            out.close();
            prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // the history stays as it was
        }
    }

    /**
     * FoundationContextHolder.context must be set before any history is loaded or saved.
     */
    private static SharedPreferences prefs() {
        return FoundationContextHolder.context.getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
    }
}
