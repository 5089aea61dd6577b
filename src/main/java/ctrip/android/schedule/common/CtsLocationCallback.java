package ctrip.android.schedule.common;

import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationListener;

/**
 * A locating listener for CtsLocationMgr.startLocatingByPermissions that reports the address and
 * city of a fix together as one success.
 */
public abstract class CtsLocationCallback extends CTLocationListener {

    @Override
    public void onLocationGeoAddressAndCtripCity(CTGeoAddress address, CTCtripCity city) {
        super.onLocationGeoAddressAndCtripCity(address, city);
        onLocationSuccess(address, city);
    }

    public void onLocationSuccess(CTGeoAddress address, CTCtripCity city) {
    }

    /**
     * For a caller that locates without a location service; nothing in the locating path calls it.
     */
    public void onLocationUnavailable() {
    }
}
