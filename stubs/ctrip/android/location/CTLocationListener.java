package ctrip.android.location;

/**
 * Stand-in for the host app's location SDK: the callbacks of a locating request. Subclasses
 * override the ones they need.
 */
public abstract class CTLocationListener {

    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
    }

    public void onGeoAddressSuccess(CTGeoAddress address) {
    }

    public void onLocationCtripCity(CTCtripCity city) {
    }

    public void onLocationGeoAddressAndCtripCity(CTGeoAddress address, CTCtripCity city) {
    }

    public void onLocationFail(CTLocation.CTLocationFailType failType) {
    }
}
