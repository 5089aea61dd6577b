package ctrip.android.location;

import java.io.Serializable;

/**
 * Stand-in for the host app's location SDK: a coordinate. The constructors take the longitude
 * first, as most of the module's callers pass it.
 */
public class CTCoordinate2D implements Serializable {
    public double longitude;
    public double latitude;
    public double accuracy;
    public CTCoordinateType coordinateType = CTCoordinateType.WGS84;

    public CTCoordinate2D(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public CTCoordinate2D(double longitude, double latitude, double accuracy) {
        this(longitude, latitude);
        this.accuracy = accuracy;
    }
}
