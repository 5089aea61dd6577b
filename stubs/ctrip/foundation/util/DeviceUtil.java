package ctrip.foundation.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Stand-in for the host app's DeviceUtil: the device's real display metrics (the system
 * resources' metrics), and dip-to-pixel conversion.
 */
public class DeviceUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * dip in pixels of the device's display, rounded.
     */
    public static int getPixelFromDip(float dip) {
        return getPixelFromDip(metrics(), dip);
    }

    /**
     * dip in pixels of the given metrics, rounded.
     */
    public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics) + 0.5f);
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(DisplayMetrics metrics) {
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
