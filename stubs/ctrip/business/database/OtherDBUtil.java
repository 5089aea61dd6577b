package ctrip.business.database;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Stand-in for the host app's OtherDBUtil, which writes the host's own city-search history (a table
 * of the host's database, not of this module's). Nothing here reads that history, so the stand-in
 * keeps none.
 */
public class OtherDBUtil {

    public static void insertQueryHistoryOfCity(int cityType, CityModelForCityList city) {
    }
}
