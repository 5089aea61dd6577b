package ctrip.business.viewmodel;

import java.io.Serializable;

/**
 * Stand-in for the host app's city model (its city lists hand these out). Two models are equal
 * when their id, name and code are.
 */
public class CityModel implements Serializable, Cloneable {

    public enum CountryEnum {
        SpecialRegion, Domestic, Global
    }

    public int cityDataID;
    public int cityID;
    public String cityName = "";
    public String cityName_Combine = "";
    public String cityNameEn = "";
    public CountryEnum countryEnum = CountryEnum.Domestic;
    public String cityCode = "";
    public int districtID;
    public int stationID;
    public int stationProperty;
    public String airportCode = "";
    public String airportName = "";

    @Override
    public CityModel clone() {
        try {
            return (CityModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CityModel)) {
            return false;
        }
        CityModel other = (CityModel) obj;
        return cityID == other.cityID && same(cityName, other.cityName) && same(cityCode, other.cityCode);
    }

    @Override
    public int hashCode() {
        return cityID;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
