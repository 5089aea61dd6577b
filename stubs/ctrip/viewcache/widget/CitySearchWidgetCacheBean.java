package ctrip.viewcache.widget;

import java.util.ArrayList;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Stand-in for the host app's city-search cache: the overseas cities a search runs over, empty
 * until the host's city database fills it.
 */
public class CitySearchWidgetCacheBean {
    public ArrayList<CityModelForCityList> overSeasCityList = new ArrayList<CityModelForCityList>();
}
