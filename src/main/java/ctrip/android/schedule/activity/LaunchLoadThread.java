/*
 * Background step that fills the activity's shared fields from the intent and the current
 * schedule, then picks the next stage by posting to the activity's handler. A null or empty order
 * list posts code 3 after one second; otherwise the map items are built first.
 */
package ctrip.android.schedule.activity;

import ctrip.android.schedule.map.TravelMapHelper;

class LaunchLoadThread extends Thread {
    private final TravelScheduleLaunchMap activity;

    LaunchLoadThread(final TravelScheduleLaunchMap activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.travelDay = activity.getIntent().getStringExtra("TRAVELDAY_TIME");
        activity.orderList = TravelMapHelper.getCurrentTravelScheduleList();
        if (activity.orderList == null || activity.orderList.isEmpty()) {
            activity.handler.sendEmptyMessageDelayed(3, 1000);
            return;
        }
        TravelMapHelper.prepareOrders(activity.orderList);
        activity.coordinateType = TravelMapHelper.getCoordinateType(activity.orderList);
        // mapItems must be set before either branch below, because the default-city fallbacks and
        // the marker thread read it.
        activity.mapItems = TravelMapHelper.buildMapItems(activity.orderList);
        if (TravelMapHelper.shouldSkipLocation(activity.orderList)) {
            activity.cityName = TravelMapHelper.getDefaultCityName(activity.mapItems);
            activity.handler.sendEmptyMessage(1);
            return;
        }
        activity.handler.sendEmptyMessage(4);
    }
}
