/*
 * Looks up strings and dimensions by resource id through FoundationContextHolder's context, which
 * must be set before either call.
 */
package ctrip.android.schedule.util;

import ctrip.foundation.FoundationContextHolder;

/**
 * Reads the module's resources through the application context.
 */
public class CtsResUtil {

    public static String getStringByRes(int resId) {
        return FoundationContextHolder.context.getResources().getString(resId);
    }

    public static float getDimenByRes(int resId) {
        return FoundationContextHolder.context.getResources().getDimension(resId);
    }
}
