/*
 * Describes one city for the picker by its ids, full, combined and English names, city code,
 * station and airport details, nearest large airport city and country kind. getNameForDisplay
 * shortens long names, equals matches on three fields only, and clone makes a shallow copy that
 * comes back null if copying throws.
 */
package ctrip.android.schedule.module.addcard.model.citylist;

import ctrip.business.CtripBusinessBean;

/**
 * 城市对象
 */
public class CityModel extends CtripBusinessBean {

    public enum CountryEnum {
        SpecialRegion, //特别行政区
        Domestic,   //国内
        Global    //国际
    }

    private static final long serialVersionUID = 7440900820943832057L;

    public int cityDataID = 0;
    public int cityID = 0;//cityId
    public int provinceId = 0;
    public String cityName = "";//全的名字
    public String cityName_Combine = "";
    public String cityName_EnCombine = "";
    public String cityNameEn = "";//英文
    public CountryEnum countryEnum = CountryEnum.Domestic;
    public String cityCode = "";
    public int districtID = 0;
    public int stationID = 0;
    public int stationProperty = 0;
    public String airportCode = "";//机场3字码
    public String airportName = "";
    public String airportNameEn = "";
    public String displayNameForFlight = "";
    public String firstNearAirportCityCode = "";//第一个最近的大城市三字码
    public String firstNearAirportCityName = "";//第一个最近的大城市名称
    public boolean isAirlineAirRail = false;//空铁

    /**
     * It re-assigns values the field initializers already set; fields it leaves out, such as
     * cityName_EnCombine, keep their initializer values.
     */
    public CityModel() {
        super();
        cityDataID = 0;
        cityID = 0;
        provinceId = 0;
        cityName = "";
        cityName_Combine = "";
        countryEnum = CountryEnum.Domestic;
        cityCode = "";
        districtID = 0;
        cityNameEn = "";

        stationID = 0;
        stationProperty = 0;
        airportCode = "";
        airportName = "";
        airportNameEn = "";
    }

    /**
     * Cuts the name to its first five chars, so a seven-char name loses its last two; a null or
     * shorter name comes back unchanged.
     */
    public String getNameForDisplay() {
        if (cityName != null && cityName.length() > 5) {
            return cityName.substring(0, 5);
        }
        return cityName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CityModel) {
            CityModel model = (CityModel) obj;
            // Two models match when cityID, cityName and cityCode are equal; airport, station and
            // other fields are ignored.
            return (model.cityID == cityID && model.cityName.equals(cityName) && model.cityCode.equals(cityCode));
        } else {
            return false;
        }
    }

    @Override
    public CityModel clone() {
        CityModel o = null;
        try {
            // super.clone copies fields shallowly, and any exception leaves o null, so callers can
            // receive null.
            o = (CityModel) super.clone();
        } catch (Exception e) {

        }
        return o;

    }

}
