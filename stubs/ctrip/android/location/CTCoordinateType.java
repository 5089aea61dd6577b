package ctrip.android.location;

/**
 * Stand-in for the host app's location SDK: the datum a coordinate is given in.
 */
public enum CTCoordinateType {
    WGS84, GCJ02;

    public String getName() {
        return name();
    }
}
