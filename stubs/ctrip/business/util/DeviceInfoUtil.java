package ctrip.business.util;

import android.os.Build;
import android.util.DisplayMetrics;

import ctrip.foundation.util.DeviceUtil;

/**
 * Stand-in for the host app's older DeviceInfoUtil; the metrics work is DeviceUtil's.
 */
public class DeviceInfoUtil {

    public static int getPixelFromDip(float dip) {
        return DeviceUtil.getPixelFromDip(dip);
    }

    public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
        return DeviceUtil.getPixelFromDip(metrics, dip);
    }

    public static int[] getScreenSize(DisplayMetrics metrics) {
        return DeviceUtil.getScreenSize(metrics);
    }

    public static int getSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
