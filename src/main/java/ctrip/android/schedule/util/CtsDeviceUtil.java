package ctrip.android.schedule.util;

import android.app.Activity;
import android.view.WindowManager;

import ctrip.foundation.util.DeviceUtil;

/**
 * 设备相关工具: the display's size in pixels, dip to pixels, and the page's screen brightness.
 */
public class CtsDeviceUtil {

    public static int getDeviceWidth() {
        return DeviceUtil.getWindowWidth();
    }

    public static int getDeviceHeight() {
        return DeviceUtil.getWindowHeight();
    }

    public static int getPixelFromDip(float dip) {
        return DeviceUtil.getPixelFromDip(dip);
    }

    /**
     * brightness 0.0 (darkest) to 1.0 (brightest), for this activity's window only.
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
