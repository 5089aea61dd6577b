/*
 * Builds flat, sectioned city lists for a picker and stores a per-user history of chosen cities.
 * updateCityList fetches a map from index label to cities through Bus and lays it out as header
 * rows followed by their cities. It caches the result per city type in the shared singleton maps,
 * together with each header's label and position. getIndexList and both getPosition overloads only
 * read those index maps, so they return empty or default values until updateCityList (directly or
 * via getCityList) has run for that type. History is written as one JSON string per user and city
 * type into the schedule SQLite offline cache by deleteAndInsertCityHistory, and read back and
 * parsed by getHistoryCityList.
 */
package ctrip.android.schedule.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.bus.Bus;
import ctrip.business.orm.DBHelper;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityUtil2 {
    // 用来当做附近的酒店 ID
    public static final int ID_ENTITY_NEARBY = 0;
    // 用来当做当前城市
    public static final int ID_ENTITY_CURRENT = -1;
    /**
     * Flattened list per city type: each header row (cityID ID_ENTITY_CURRENT) is followed by the
     * cities of its section.
     */
    public HashMap<Integer, ArrayList<CityModelForCityList>> cacheMap = new HashMap<>();
    /**
     * Per city type, maps a header label to that header's position in the cached list, for jumping
     * straight to a section.
     */
    public HashMap<Integer, HashMap<String, Integer>> indexCacheMap = new HashMap<>();
    /**
     * Per city type, header labels in display order; a section number passed to getPosition is an
     * index into this list.
     */
    public HashMap<Integer, ArrayList<String>> indexStrCacheMap = new HashMap<>();
    /**
     * Created on the first getInstance call and kept for the process, so all callers share the
     * three cache maps.
     */
    public static CityUtil2 citySelectUtil;
    /**
     * Fixed section order. "-1" is the key for the hot-city group and comes first, but it is shown
     * under a different header text.
     */
    private String[] indexLabels = new String[]{"-1", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private CityUtil2() {

    }

    public static CityUtil2 getInstance() {
        if (citySelectUtil == null) {
            citySelectUtil = new CityUtil2();
        }
        return citySelectUtil;
    }

    /**
     * Rebuilds when the entry is missing, null or empty. An empty list is cached for unsupported
     * types, so each call for such a type rebuilds again.
     */
    public ArrayList<CityModelForCityList> getCityList(int cityType) {
        if (!cacheMap.containsKey(cityType) || cacheMap.get(cityType) == null || cacheMap.get(cityType).isEmpty()) {
            return updateCityList(cityType);
        }
        return cacheMap.get(cityType);
    }

    /**
     * Only types 4128 and 4151 produce rows; any other type yields an empty list.
     */
    public ArrayList<CityModelForCityList> updateCityList(int cityType) {
        Map<String, ArrayList<CityModelForCityList>> hotelMap = null;
        CityModelForCityList labelModel;
        ArrayList<CityModelForCityList> cityModelForCityLists = new ArrayList<>();
        List<String> stringIndexList = new ArrayList<>();
        HashMap<String, Integer> indexPosMap = new HashMap<>();
        switch (cityType) {
            case 4128:
                cityModelForCityLists.clear();
                // The cast assumes the Bus route returns a map keyed by the labels in indexLabels;
                // a null result leaves the list empty.
                hotelMap = (Map<String, ArrayList<CityModelForCityList>>) Bus
                        .callData(FoundationContextHolder.context, "hotel/db/get_all_hotel_city");
                if (hotelMap != null) {
                    // Walking indexLabels rather than the map keeps sections in a fixed order.
                    // Labels that are absent or map to an empty list get no header, so no empty
                    // section appears.
                    for (String s : indexLabels) {
                        if (hotelMap.get(s) != null && !hotelMap.get(s).isEmpty()) {
                            // The "-1" group gets the header "热门城市" here and "热门" in the other
                            // branch; the index scan below turns both into the same key.
                            if ("-1".equals(s)) {
                                labelModel = getLabelModel("热门城市");
                            } else {
                                labelModel = getLabelModel(s);
                            }
                            cityModelForCityLists.add(labelModel);
                            cityModelForCityLists.addAll(hotelMap.get(s));
                        }
                    }
                }
                break;
            case 4151:
                hotelMap = (Map<String, ArrayList<CityModelForCityList>>) Bus
                        .callData(FoundationContextHolder.context, "hotel/db/get_overseas_hotel_city");
                cityModelForCityLists.clear();
                if (hotelMap != null) {
                    for (String indexLabel : indexLabels) {
                        if (hotelMap.get(indexLabel) != null && !hotelMap.get(indexLabel).isEmpty()) {
                            if ("-1".equals(indexLabel)) {
                                labelModel = getLabelModel("热门");
                            } else {
                                labelModel = getLabelModel(indexLabel);
                            }
                            cityModelForCityLists.add(labelModel);
                            cityModelForCityLists.addAll(hotelMap.get(indexLabel));
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The size check never blocks, so every type except 4185 is cached, including an empty
        // list.
        if (cityModelForCityLists.size() >= 0 && cityType != 4185) {
            cacheMap.put(cityType, cityModelForCityLists);
            // Header rows are recognised only by cityID == ID_ENTITY_CURRENT. Example: 3 hot
            // cities then 2 "A" cities puts headers at 0 and 4, giving positions {"热门":0, "A":4}
            // and labels ["热门", "A"].
            for (int i = 0; i < cityModelForCityLists.size(); i++) {
                if (cityModelForCityLists.get(i).cityModel != null
                        && cityModelForCityLists.get(i).cityModel.cityID == ID_ENTITY_CURRENT) {   //找index
                    // Any header whose text contains "热门" is stored under the short key "热门", so
                    // both header texts resolve the same way.
                    if (cityModelForCityLists.get(i).cityModel.cityName.contains("热门")) {
                        indexPosMap.put("热门", i);
                        stringIndexList.add("热门");
                    } else {
                        indexPosMap.put(cityModelForCityLists.get(i).cityModel.cityName, i);
                        stringIndexList.add(cityModelForCityLists.get(i).cityModel.cityName);
                    }
                }
            }
            // The index maps are replaced only when at least one header was found; otherwise the
            // entries from an earlier build stay in place.
            if (!indexPosMap.isEmpty()) {
                indexCacheMap.put(cityType, indexPosMap);
                indexStrCacheMap.put(cityType, (ArrayList<String>) stringIndexList);
            }
        }
        return cityModelForCityLists;
    }

    /**
     * Builds a section header row. The ID_ENTITY_CURRENT id is what updateCityList's index scan
     * uses to tell headers from cities.
     */
    public static CityModelForCityList getLabelModel(String label) {
        CityModelForCityList labelModel = new CityModelForCityList();
        labelModel.cityModel = new CityModel();
        labelModel.cityModel.cityName = label;
        labelModel.cityModel.cityName_Combine = label;
        labelModel.cityModel.cityID = ID_ENTITY_CURRENT;
        return labelModel;
    }

    /**
     * Pseudo-entry with cityID ID_ENTITY_NEARBY (0), shown as "我附近的酒店".
     */
    public static CityModelForCityList getNearByEntity() {
        CityModelForCityList nearBy = new CityModelForCityList();
        CityModel cityModel = new CityModel();
        cityModel.cityName = "我附近的酒店";
        cityModel.cityName_Combine = "我附近的酒店";
        cityModel.cityID = ID_ENTITY_NEARBY;
        nearBy.cityModel = cityModel;
        return nearBy;
    }

    /**
     * breakSpellAll selects the shorter text "当前"; the cityID is the same ID_ENTITY_CURRENT used
     * by section headers.
     */
    public static CityModelForCityList getCurrentEntity(boolean breakSpellAll) {
        CityModelForCityList currentName = new CityModelForCityList();
        CityModel cityModel = new CityModel();
        cityModel.cityName = breakSpellAll ? "当前" : "当前城市";
        cityModel.cityName_Combine = breakSpellAll ? "当前" : "当前城市";
        cityModel.cityID = ID_ENTITY_CURRENT;
        currentName.cityModel = cityModel;
        return currentName;
    }

    /**
     * Placeholder row shown while locating; cityID -2 keeps it apart from both the nearby (0) and
     * the current/header (-1) ids.
     */
    public static CityModelForCityList createLocatingCity() {
        CityModelForCityList currentName = new CityModelForCityList();
        CityModel cityModel = new CityModel();
        cityModel.cityName = "定位中……";
        cityModel.cityName_Combine = "定位中……";
        cityModel.cityID = -2;
        currentName.cityModel = cityModel;
        return currentName;
    }

    /**
     * Wraps the given model as-is and sets isFromPositionLocation to true.
     */
    public static CityModelForCityList toCityListModel(CityModel cityModel) {
        CityModelForCityList currentName = new CityModelForCityList();
        currentName.cityModel = cityModel;
        currentName.isFromPositionLocation = true;
        return currentName;
    }

    /**
     * Returns the cached list itself when present, so changes made by a caller also change the
     * cache; otherwise returns a new empty list.
     */
    public ArrayList<String> getIndexList(int cityType) {
        if (!indexStrCacheMap.containsKey(cityType) || indexStrCacheMap.get(cityType) == null) {
            return new ArrayList<>();
        }
        return indexStrCacheMap.get(cityType);
    }

    /**
     * Maps a section number to a row position through the label list. Returns -1 when no index
     * exists or the section is past the end. Example: labels ["热门", "A"] with section 1 gives the
     * position stored for "A".
     */
    public int getPosition(int cityType, int section) {
        int position = -1;
        if (indexCacheMap.containsKey(cityType) && indexCacheMap.get(cityType) != null
                && section < indexStrCacheMap.get(cityType).size()) {
            String index = indexStrCacheMap.get(cityType).get(section);
            position = indexCacheMap.get(cityType).get(index);
        }
        return position;
    }

    /**
     * Looks up a label directly. Unlike the section overload, it returns 0 rather than -1 when
     * there is no index, the label is empty or the label is unknown.
     */
    public int getPosition(int cityType, String index) {
        int position = 0;
        if (indexCacheMap.containsKey(cityType) && indexCacheMap.get(cityType) != null && !TextUtils.isEmpty(index)) {
            Integer pos = indexCacheMap.get(cityType).get(index);
            if (pos != null) {
                position = pos;
            }
        }
        return position;
    }

    /**
     * Reads the JSON written by deleteAndInsertCityHistory for the current user, with indexorder
     * set to the city type. Nothing is read when there is no user id.
     */
    public ArrayList<CityModelForCityList> getHistoryCityList(int cityType) {
        ArrayList<CityModelForCityList> historyCityList = new ArrayList<>();
        String userId = ScheduleDBUtils.getUserID();
        if (!TextUtils.isEmpty(userId)) {
            String val = queryHistoryCityValue(userId, "schedule_history_city", String.valueOf(cityType));
            if (!TextUtils.isEmpty(val)) {
                try {
                    JSONObject jsonObject = new JSONObject(val);
                    JSONArray cityArr = jsonObject.optJSONArray("schedule_history_city");
                    for (int i = 0; i < cityArr.length(); i++) {
                        CityModelForCityList entity = convertToObject(cityArr.optJSONObject(i));
                        historyCityList.add(entity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A "历史选择" header with cityID -1 is inserted at index 0 only when at least one
                // city was parsed, so an empty history yields an empty list rather than a bare
                // header.
                if (historyCityList.size() > 0) {
                    CityModelForCityList entity = new CityModelForCityList();
                    CityModel cityModel = new CityModel();
                    cityModel.cityName = "历史选择";
                    cityModel.cityID = -1;
                    entity.cityModel = cityModel;
                    historyCityList.add(0, entity);
                }
            }
        }
        return historyCityList;
    }

    /**
     * Runs the named query "getScheduleHistoryCity" with the three bind values and returns the
     * "val" column of the first row. Returns null when no row matches or the query throws
     * SqliteException.
     */
    private String queryHistoryCityValue(String userId, String key, String indexorder) {
        String val = null;
        HashMap<String, String> paramQuery = new HashMap<>();
        paramQuery.put("userId", userId);
        paramQuery.put("key", key);
        paramQuery.put("indexorder", indexorder);

        ArrayList<HashMap> list;
        try {
            list = DbManage.getInstance(DbManage.DBType.DB_Schedule).selectListByBindsParams("getScheduleHistoryCity",
                    HashMap.class, paramQuery);
        } catch (SqliteException e) {
            e.printStackTrace();
            return val;
        }
        if (list != null && !list.isEmpty()) {
            for (HashMap item : list) {
                val = item.get("val").toString();
                break;
            }
        }
        return val;
    }

    /**
     * Reverses convertToJSONObject. Numeric fields were written as strings, so they are read with
     * optString and parsed by StringUtil.toInt, defaulting to "0" when the key is missing.
     */
    public CityModelForCityList convertToObject(JSONObject cityJson) {
        CityModelForCityList entity = new CityModelForCityList();
        entity.cityModel.airportCode = cityJson.optString("airportCode");
        entity.cityModel.airportName = cityJson.optString("airportName");
        entity.cityModel.cityCode = cityJson.optString("cityCode");
        entity.cityModel.cityDataID = StringUtil.toInt(cityJson.optString("cityDataID", "0"));
        entity.cityModel.cityID = StringUtil.toInt(cityJson.optString("cityID", "0"));
        entity.cityModel.cityName = cityJson.optString("cityName");
        entity.cityModel.cityName_Combine = cityJson.optString("cityName_Combine");
        entity.cityModel.cityNameEn = cityJson.optString("cityNameEn");
        entity.cityModel.districtID = StringUtil.toInt(cityJson.optString("districtID", "0"));
        entity.cityModel.stationID = StringUtil.toInt(cityJson.optString("stationID", "0"));
        entity.cityModel.stationProperty = StringUtil.toInt(cityJson.optString("stationProperty", "0"));
        // Any value that matches none of the three enum names, including a missing key, gives a
        // null countryEnum.
        entity.cityModel.countryEnum = parseCountryEnum(cityJson.optString("countryEnum"));
        // 有机场名时以城市名作为展示名，并清空机场信息
        if (!StringUtil.emptyOrNull(entity.cityModel.airportName)) {
            // After this block, cityName_Combine holds the plain city name and both airport fields
            // are empty, so the row no longer carries airport details.
            String backAirportName = entity.cityModel.airportName;
            String backCityName = entity.cityModel.cityName;
            entity.cityModel.cityName = backCityName;
            entity.cityModel.cityName_Combine = backCityName;
            entity.cityModel.airportName = "";
            entity.cityModel.airportCode = "";
        }
        return entity;
    }

    /**
     * Compares the input, ignoring case, against the names of three constants. For example
     * "global" gives Global, while an empty or unknown string returns null.
     */
    private static CityModel.CountryEnum parseCountryEnum(String countryEnum) {
        CityModel.CountryEnum country = null;
        if (CityModel.CountryEnum.Domestic.name().equalsIgnoreCase(countryEnum)) {
            country = CityModel.CountryEnum.Domestic;
        } else if (CityModel.CountryEnum.Global.name().equalsIgnoreCase(countryEnum)) {
            country = CityModel.CountryEnum.Global;
        } else if (CityModel.CountryEnum.SpecialRegion.name().equalsIgnoreCase(countryEnum)) {
            country = CityModel.CountryEnum.SpecialRegion;
        }
        return country;
    }

    /**
     * Numbers are stored as strings ("" appended) so that convertToObject can read each of them
     * back the same way through optString.
     */
    public static JSONObject convertToJSONObject(CityModelForCityList entity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityDataID", entity.cityModel.cityDataID + "");
            jsonObject.put("cityID", entity.cityModel.cityID + "");
            jsonObject.put("cityName", entity.cityModel.cityName);
            jsonObject.put("cityName_Combine", entity.cityModel.cityName_Combine);
            jsonObject.put("cityNameEn", entity.cityModel.cityNameEn);
            jsonObject.put("countryEnum", entity.cityModel.countryEnum.toString());
            jsonObject.put("cityCode", entity.cityModel.cityCode);
            jsonObject.put("districtID", entity.cityModel.districtID + "");
            jsonObject.put("stationID", entity.cityModel.stationID + "");
            jsonObject.put("stationProperty", entity.cityModel.stationProperty + "");
            jsonObject.put("airportCode", entity.cityModel.airportCode);
            jsonObject.put("airportName", entity.cityModel.airportName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Replaces the stored history for this user and city type with the given list. When there is
     * no user id or the list is null or empty, nothing is written and the old history stays.
     */
    public void deleteAndInsertCityHistory(List<CityModelForCityList> list, int cityType) {
        String userId = ScheduleDBUtils.getUserID();
        if (!TextUtils.isEmpty(userId) && list != null && !list.isEmpty()) {
            JSONObject jsonRoot = new JSONObject();
            try {
                JSONArray cityJsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject cityJson = convertToJSONObject(list.get(i));
                    cityJsonArray.put(cityJson);
                }
                jsonRoot.put("schedule_history_city", cityJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error the method returns before opening the database, so the existing
                // row is left untouched.
                return;
            }
            String value = jsonRoot.toString();

            LogUtil.d("SCHEDULE_DEV", value);

            SQLiteDatabase db = DBHelper.getInstant(CtripBaseApplication.getInstance(), DbManage.DBType.DB_Schedule)
                    .getSQLiteDatabase();
            // The delete and the insert share one transaction. If the insert throws before
            // setTransactionSuccessful, endTransaction rolls the delete back and the old history
            // survives.
            db.beginTransaction();
            try {
                // These three columns identify one history entry and match the bind parameters
                // used by queryHistoryCityValue.
                String whereClause = "userId = ? and key = ? and indexorder = ?";
                String[] whereArgs = new String[]{userId, "schedule_history_city", String.valueOf(cityType)};
                db.delete("schedule_offlinecache", whereClause, whereArgs);

                ContentValues cv = new ContentValues();
                cv.put("userId", userId);
                cv.put("key", "schedule_history_city");
                cv.put("val", value);
                // indexorder holds the city type, which is how history for different city types is
                // kept apart.
                cv.put("indexorder", cityType);
                db.insert("schedule_offlinecache", null, cv);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
