package ctrip.android.location;

import java.io.Serializable;

/**
 * Stand-in for the host app's location SDK: the reverse-geocoded address of a fix.
 */
public class CTGeoAddress implements Serializable {
    public String province;
    public String city;
    public String district;
    public CTCoordinate2D coordinate;
}
