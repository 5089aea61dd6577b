package ctrip.android.basebusiness.utils;

import android.content.res.Resources;

/**
 * Stand-in for the host app's ResoucesUtils (spelled so by the host).
 */
public class ResoucesUtils {

    /**
     * The platform's status bar height in pixels; 0 where the platform defines none.
     */
    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }
}
