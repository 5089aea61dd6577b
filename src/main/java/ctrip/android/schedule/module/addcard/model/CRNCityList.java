/*
 * Holds the lists a city picker shows: hot, current and history cities, plus a map of all cities
 * grouped by key and raw-typed overseas counterparts. Typed collections start empty; overseas
 * fields and index strings start null.
 */
package ctrip.android.schedule.module.addcard.model;

import java.util.ArrayList;
import java.util.HashMap;

public class CRNCityList {
    public ArrayList<CRNCityModel> hotCities = new ArrayList<>();
    public ArrayList<CRNCityModel> currentCities = new ArrayList<>();
    public ArrayList<CRNCityModel> historyCities = new ArrayList<>();
    public HashMap<String, ArrayList<CRNCityModel>> allCities = new HashMap<>();
    public String indexArray;
    public ArrayList overseaHotCities;
    public ArrayList overseaHistoryCities;
    public HashMap overseaAllCities;
    public String overseaIndexArray;
}
