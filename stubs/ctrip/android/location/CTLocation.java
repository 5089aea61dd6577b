package ctrip.android.location;

/**
 * Stand-in for the host app's location SDK: holds the reasons a locating request fails.
 */
public class CTLocation {

    public enum CTLocationFailType {
        CTLocationFailTypeNotEnabled,
        CTLocationFailTypeGeoAddress
    }
}
