/*
 * City record for the city list, holding ids, names in two languages, a country category, and
 * station and airport details. The constructor resets the core fields to their defaults.
 * getNameForDisplay shortens long names for display. equals compares only id, name and code. clone
 * copies through the superclass clone and returns null if that throws.
 */
package ctrip.android.schedule.module.addcard.model.citylist;

import ctrip.business.CtripBusinessBean;

public class CtsCityModel extends CtripBusinessBean {
    private static final long serialVersionUID = 7440900820943832057L;
    /**
     * Country category of a city; new records default to Domestic.
     */
    public enum CountryEnum {
        SpecialRegion, Domestic, Global
    };

    public int cityDataID = 0;
    public int cityID = 0;
    /** 所属省份ID */
    public int provinceId = 0;
    /** 城市中文名称 */
    public String cityName = "";
    /** 城市中文名，可能是cityName带括号形式 */
    public String cityName_Combine = "";
    /** 城市英文名组合：cityNameEn (cityNameEn2) */
    public String cityName_EnCombine = "";
    /** 城市英文名 */
    public String cityNameEn = "";
    /** 城市所在国家 */
    public CountryEnum countryEnum = CountryEnum.Domestic;
    public String cityCode = ""; //机票无法判空
    /** 所在国区划（国家-省9000-市/城区-区）id */
    public int districtID = 0;
    /** 城市对应车站ID */
    public int stationID = 0;
    /** 车站属性 */
    public int stationProperty = 0;
    /** 机场的三字如BJS*/
    public String airportCode = "";
    /** 机场名字 如北京首都国际机场*/
    public String airportName = "";
    /** 机场名字的英文 BEIJING CAPITAL INTERNATIONAL AIRPORT*/
    public String airportNameEn = "";
    /** 国内定位到国内用*/
    public String displayNameForFlight = "";

    /**城市对应有机场的城市 CityCode*/
    public String firstNearAirportCityCode = "";
    public String firstNearAirportCityName = "";
    /** 国内定位到国内用飞机火车票都有数据时标红*/
    public boolean isAirlineAirRail = false;

    /**
     * Repeats the field initializers. displayNameForFlight, the firstNearAirport fields and
     * isAirlineAirRail are left to their declarations.
     */
    public CtsCityModel() {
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
     * Returns at most the first five characters of cityName, so a seven-character name comes back
     * as its first five. Null and shorter names are returned unchanged.
     */
    public String getNameForDisplay() {
        if (cityName != null && cityName.length() > 5) {
            return cityName.substring(0, 5);
        }else {
            return cityName;
        }
    }

    /**
     * Two records are equal only when cityID, cityName and cityCode all match; every other field,
     * such as airport or English name, is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CtsCityModel) {
            CtsCityModel model = (CtsCityModel) o;
            if (model.cityID == cityID && model.cityName.equals(cityName)
                    && model.cityCode.equals(cityCode))
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Returns null instead of throwing when the superclass clone fails, so callers must check the
     * result.
     */
    @Override
    public CtsCityModel clone() {
        CtsCityModel cityModel;
        try {
            cityModel = (CtsCityModel) super.clone();
        } catch (Exception e) {
            cityModel = null;
        }
        return cityModel;
    }

}
