package ctrip.business.viewmodel;

import java.io.Serializable;

/**
 * Stand-in for the host app's city-list row: a city and how the list shows it.
 */
public class CityModelForCityList implements Serializable {
    public CityModel cityModel = new CityModel();
    public boolean isFromPositionLocation;
    public int selectTab;
}
