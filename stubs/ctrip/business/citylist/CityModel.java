package ctrip.business.citylist;

import java.io.Serializable;

/**
 * Stand-in for the host app's city row that its hotel city database answers on the Bus.
 */
public class CityModel implements Serializable {
    public int cityID;
    public String cityName = "";
    public String cityNameEn = "";
}
