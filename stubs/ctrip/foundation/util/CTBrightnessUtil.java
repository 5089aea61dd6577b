package ctrip.foundation.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the host's screen-brightness helper: a page that shows a code to be scanned turns
 * its window to full brightness, and hands brightness back to the system when it is left.
 */
public class CTBrightnessUtil {

    public static void setScreenBrightnessForCRN(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    public static void resetScreenBrightness(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setWindowBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
