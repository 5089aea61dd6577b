/*
 * Builds and caches a sectioned city list for each list type. It fetches a letter-keyed city map
 * over the Bus, flattens it into one list with a label row before each non-empty section, and
 * records each label's position and name. The list goes into cacheMap and the label data into
 * indexCacheMap and indexStrCacheMap, all keyed by list type, on the one instance from
 * getInstance.
 */
package ctrip.android.schedule.util;

import ctrip.business.bus.Bus;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleCitySelectUtil {
    public HashMap<Integer, ArrayList<CityModelForCityList>> cacheMap;
    public HashMap<Integer, HashMap<String, Integer>> indexCacheMap = new HashMap();
    public HashMap<Integer, ArrayList<String>> indexStrCacheMap = new HashMap();
    public static ScheduleCitySelectUtil citySelectUtil;
    /**
     * Sets the section order: "-1" first, then A to Z. Map keys not in this array are never copied
     * into the list.
     */
    private String[] cityIndexKeys= {"-1", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private ScheduleCitySelectUtil(){
        cacheMap = new HashMap<>();
    }

    /**
     * Creates the shared instance on the first call; later calls return it along with its caches.
     */
    public static ScheduleCitySelectUtil getInstance() {
        if (citySelectUtil == null) {
            citySelectUtil = new ScheduleCitySelectUtil();
        }
        return citySelectUtil;
    }
    public ArrayList<CityModelForCityList> updateCityList(int cityListType) {
        ArrayList<CityModelForCityList> cityList = new ArrayList<>();
        ArrayList<String> indexStr= new ArrayList<>();
        HashMap<String, Integer> indexPO = new HashMap<>();
        CityModelForCityList cityModelForCityList = new CityModelForCityList();
        HashMap<String, ArrayList<CityModelForCityList>> listForCity;
        ArrayList<CityModelForCityList> tempCityList;
        // Any type other than 4128 and 4151 yields an empty list. Type 4128 returns at once on a
        // null or empty map and leaves the caches as they were, while 4151 goes on and caches the
        // empty list.
        switch (cityListType) {
            case 4128:
                listForCity = (HashMap<String, ArrayList<CityModelForCityList>>) Bus.callData(null, "hotel/db/get_all_hotel_city");
                cityList.clear();
                if (listForCity == null || listForCity.isEmpty()){
                    return cityList;
                }
                for (String indexKey :cityIndexKeys ) {
                    tempCityList = listForCity.get(indexKey);
                    if (tempCityList != null && !tempCityList.isEmpty()) {
                        cityModelForCityList = getLabelModel("-1".equals(indexKey) ? "热门城市" :
                                indexKey);
                        cityList.add(cityModelForCityList);
                        cityList.addAll(tempCityList);
                    }
                }
                break;
            case 4151:
                listForCity = (HashMap<String, ArrayList<CityModelForCityList>>) Bus.callData(null, "hotel/db/get_overseas_hotel_city");
                cityList.clear();
                for (String indexKey :cityIndexKeys ) {
                    if (listForCity != null && listForCity.size() > 0) {
                        tempCityList = listForCity.get(indexKey);
                        if (tempCityList != null && !tempCityList.isEmpty()) {
                            cityModelForCityList = getLabelModel("-1".equals(indexKey) ? "热门" :
                                    indexKey);
                            cityList.add(cityModelForCityList);
                            cityList.addAll(tempCityList);
                        }
                    }
                }
                break;
        }
        // Example: a map with two "-1" cities and three "B" cities gives [hot label, c1, c2, B
        // label, b1, b2, b3], so indexPO is {"热门"=0, "B"=3} and indexStr is ["热门", "B"]. Type 4185
        // is never cached.
        if (cityList.size() >= 0 && cityListType != 4185) {
            cacheMap.put(cityListType, cityList);
            CityModelForCityList clfcl;
            CityModel cityModel;
            for (int i = 0; i < cityList.size(); i++) {
                clfcl = cityList.get(i);
                cityModel=clfcl.cityModel;
                if (cityModel != null && cityModel.cityID== -1) {
                    // Names containing "热门" are stored under that short key, so both kinds of hot
                    // label share one index entry.
                    if (cityModel.cityName.contains("热门")){
                        indexPO.put("热门", i);
                        indexStr.add("热门");
                    } else {
                        indexPO.put(cityModel.cityName, i);
                        indexStr.add(cityModel.cityName);
                    }
                }
            }
            // When no label is found, earlier index entries for this type are kept.
            if (!indexPO.isEmpty()) {
                indexCacheMap.put(cityListType, indexPO);
                indexStrCacheMap.put(cityListType, indexStr);
            }
        }
        return cityList;
    }
    /**
     * Makes a placeholder row rather than a city: the label text fills both names, and cityID -1
     * marks it for the index scan above.
     */
    public static CityModelForCityList getLabelModel(String cityName) {
        CityModelForCityList city = new CityModelForCityList();
        city.cityModel = new CityModel();
        city.cityModel.cityName = cityName;
        city.cityModel.cityName_Combine = cityName;
        city.cityModel.cityID= -1;
        return city;
    }
}
