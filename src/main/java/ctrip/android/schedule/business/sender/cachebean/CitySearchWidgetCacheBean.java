/*
 * Holds the city lists used by a city search widget. The constructor sets every list to an empty
 * ArrayList, so readers never need a null check. clean is overridden with an empty body that does
 * not call super, so calling it leaves all five lists as they are.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;

import java.util.ArrayList;

public class CitySearchWidgetCacheBean extends PageCacheBean {
    @Deprecated
    public ArrayList<CtsCityModelForCityList> overSeasCityList;
    public ArrayList<CtsCityModel> vacationGroupCityList;
    public ArrayList<CtsCityModel> vacationGroupHotKeyItemList;
    @Deprecated
    public ArrayList<CtsCityModelForCityList> airportList;
    public ArrayList<CtsCityModelForCityList> destinationList;

    public CitySearchWidgetCacheBean() {
        overSeasCityList = new ArrayList<>();
        vacationGroupCityList = new ArrayList<>();
        vacationGroupHotKeyItemList = new ArrayList<>();
        airportList = new ArrayList<>();
        destinationList = new ArrayList<>();
    }

    @Override
    public void clean() {

    }
}
