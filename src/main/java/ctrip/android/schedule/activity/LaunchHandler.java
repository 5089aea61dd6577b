/*
 * Turns the integer codes posted by the launch workers and listeners into calls on the activity,
 * on the handler's own thread. The chain runs from code 4 (permission) to code 1 (markers) to code
 * 2 (open the map), while code 3 ends the screen.
 */
package ctrip.android.schedule.activity;

import android.os.Handler;
import android.os.Message;

import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.util.CtsLog;
import ctrip.base.core.util.CommonUtil;

class LaunchHandler extends Handler {
    private final TravelScheduleLaunchMap activity;

    LaunchHandler(final TravelScheduleLaunchMap activity) {
        this.activity = activity;

    }

    // 1: compute markers, 2: open map, 3: loading failed, 4: request location
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.startMarkerCalculation();
                return;
            case 2:
                activity.openOverseaMap();
                return;
            case 3:
                CommonUtil.showToast("数据加载失败");
                // Closes the progress dialog by the tag loadTravelData gave it before finishing,
                // so the dialog does not outlive the activity.
                CtripFragmentExchangeController.removeFragment(activity.getSupportFragmentManager(), "location_info_dialog");
                activity.finish();
                return;
            case 4:
                CtsLog.d("开始定位。。。");
                // Locating only starts through the permission request; the listener calls
                // startLocating once access is granted.
                activity.requestLocationPermission();
                return;
            default:
                super.handleMessage(msg);
        }
    }
}
