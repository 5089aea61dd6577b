package ctrip.position;

import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationUtil;
import ctrip.business.viewmodel.CityModel;

/**
 * Stand-in for the host app's located-city store. Every business key shares the one fix of the
 * location stand-in: its host city id and its address's city name, or null without them.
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
        model.cityName = address.city;
        model.cityName_Combine = address.city;
        return model;
    }
}
