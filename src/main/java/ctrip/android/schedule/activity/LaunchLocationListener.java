/*
 * Location callback that settles activity.cityName and then posts code 1 to start marker
 * calculation, whether the lookup succeeds or fails. A geocoded address supplies its city, or its
 * province when the city is empty; a failure uses the default city from mapItems.
 */
package ctrip.android.schedule.activity;

import android.text.TextUtils;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.util.CtsLog;

class LaunchLocationListener extends CTLocationListener {
    private final TravelScheduleLaunchMap activity;

    LaunchLocationListener(final TravelScheduleLaunchMap activity) {
        this.activity = activity;
    }

    @Override
    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
    }

    public void onGeoAddressSuccess(CTGeoAddress address) {
        String city;
        if (TextUtils.isEmpty(address.city)) {
            city = address.province;
        } else {
            city = address.city;
        }
        if (TextUtils.isEmpty(city)) {
            // Reusing the failure path means an address with neither city nor province still ends
            // in a single code-1 post with the default city.
            onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddress);
        } else {
            activity.cityName = city;
            activity.handler.sendEmptyMessage(1);
        }
        // Logged on both branches, so the value may be empty here.
        CtsLog.i("TravelScheduleLaunchMap" + city);
    }

    @Override
    public void onLocationFail(CTLocation.CTLocationFailType failType) {
        activity.cityName = TravelMapHelper.getDefaultCityName(activity.mapItems);
        activity.handler.sendEmptyMessage(1);
        CtsLog.i("TravelScheduleLaunchMap locationFail");
    }
}
