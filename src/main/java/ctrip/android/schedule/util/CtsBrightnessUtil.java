/*
 * Thin static wrappers that forward screen-brightness changes for an activity to CTBrightnessUtil;
 * callers should pair a set call with a reset call.
 */
package ctrip.android.schedule.util;

import android.app.Activity;

import ctrip.foundation.util.CTBrightnessUtil;

/**
 * 亮度工具的封装
 */
public class CtsBrightnessUtil {
    /**
     * app的亮度调整
     */
    public static void setScreenBrightnessForCRN(Activity activity) {
        CTBrightnessUtil.setScreenBrightnessForCRN(activity);
    }

    /**
     * 恢复默认亮度
     */
    public static void resetScreenBrightness(Activity activity) {
        CTBrightnessUtil.resetScreenBrightness(activity);
    }

}
