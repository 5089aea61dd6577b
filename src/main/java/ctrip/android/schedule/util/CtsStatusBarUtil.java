/*
 * Wraps CtripStatusBarUtil for schedule screens. It applies a transparent status bar or restores
 * the default color, and does nothing on devices without transparent status bar support.
 */
package ctrip.android.schedule.util;

import android.app.Activity;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;

public class CtsStatusBarUtil {
    public static void reset(Activity activity) {
        if (CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            CtripStatusBarUtil.setDefaultStatusBarColor(activity);
        }
    }

    /**
     * Makes the window transparent and turns light mode on.
     */
    public static void setScheduleStatusBar(Activity activity) {
        if (CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            CtripStatusBarUtil.setTransparentForWindow(activity);
            CtripStatusBarUtil.setStatusBarLightMode(activity, true);
        }
    }
    /**
     * Same as the one-argument form, but isDarkMode is passed on as the light-mode flag.
     */
    public static void setScheduleStatusBar(Activity activity, boolean isDarkMode) {
        if (CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            CtripStatusBarUtil.setTransparentForWindow(activity);
            CtripStatusBarUtil.setStatusBarLightMode(activity, isDarkMode);
        }
    }

    /**
     * Returns the height straight from CtripStatusBarUtil, with no support check.
     */
    public static int getStatusBarHeight(Activity activity) {
        return CtripStatusBarUtil.getStatusBarHeight(activity);
    }
}
