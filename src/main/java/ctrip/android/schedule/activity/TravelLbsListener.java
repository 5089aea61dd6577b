package ctrip.android.schedule.activity;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.schedule.map.TravelMapItem;

/**
 * Locating for navigation on the trip map: once the device is located, the locating dialog goes
 * and the navigation menu opens for the trip point set before locating started. A failed locating
 * only removes the dialog.
 */
class TravelLbsListener extends CTLocationListener {

    private final TravelScheduleBaseMapActivity activity;
    private TravelMapItem travelMapItem;

    TravelLbsListener(TravelScheduleBaseMapActivity activity) {
        this.activity = activity;
    }

    void setTravelMapItem(TravelMapItem travelMapItem) {
        this.travelMapItem = travelMapItem;
    }

    @Override
    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
        activity.runOnUiThread(activity.mDissmissDialog);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showNavigationPopMenu(travelMapItem);
            }
        });
    }

    @Override
    public void onLocationFail(CTLocation.CTLocationFailType failType) {
        activity.runOnUiThread(activity.mDissmissDialog);
    }
}
