package ctrip.position;

import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationUtil;
import ctrip.business.server.ScheduleData;
import ctrip.business.viewmodel.CityModel;

/**
 * Stand-in for the host app's located-city store. Every business key shares the one fix of the
 * location stand-in: its host city id and that city's name in the server stand-in's data file
 * (ScheduleData), or null without them.
 */
public class CtripCityModelUtil {

    public static CityModel getLocationCityModel(String key) {
        CTCtripCity city = CTLocationUtil.getCachedCtripCity();
        CTGeoAddress address = CTLocationUtil.getCachedGeoAddress();
        if (city == null || city.CityEntities == null || city.CityEntities.isEmpty() || address == null) {
            return null;
        }
        CityModel model = new CityModel();
        try {
            model.cityID = Integer.parseInt(city.CityEntities.get(0).CityID);
        } catch (NumberFormatException e) {
            return null;
        }
        model.cityName = ScheduleData.cityName(model.cityID);
        model.cityName_Combine = model.cityName;
        return model;
    }
}
