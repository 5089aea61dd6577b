/*
 * Handles the result of the fine-location request the activity makes with its own requestCode, and
 * ignores results carrying any other code. A grant starts locating, whose listener later posts
 * code 1. A denial sets the default city and posts code 1 directly. The rationale and error
 * callbacks take no action.
 */
package ctrip.android.schedule.activity;

import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.base.core.util.permission.PermissionListener;

class LaunchPermissionListener implements PermissionListener {
    private final TravelScheduleLaunchMap activity;

    LaunchPermissionListener(final TravelScheduleLaunchMap activity) {
        this.activity = activity;
    }

    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
        if (requestCode == activity.requestCode) {
            activity.startLocating();
        }
    }

    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
        if (requestCode == activity.requestCode) {
            activity.cityName = TravelMapHelper.getDefaultCityName(activity.mapItems);
            activity.handler.sendEmptyMessage(1);
        }
    }

    public void onShowRequestPermissionRationale(int requestCode, boolean showRationale, String... permissions) {
    }

    public void onPermissionsError(int requestCode, int[] grantResults, String error, String... permissions) {
    }

}
