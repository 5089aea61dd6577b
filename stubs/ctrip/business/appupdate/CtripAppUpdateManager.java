package ctrip.business.appupdate;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.base.component.CtripBaseApplication;

/**
 * Stand-in for the host app's CtripAppUpdateManager. isFirstLaunchAfterInstalled is true for the
 * whole of the first run after the app was installed: the first call notes the launch in the
 * app's preferences, and the answer holds until the process ends.
 */
public class CtripAppUpdateManager {
    private static Boolean firstLaunch;

    public static synchronized boolean isFirstLaunchAfterInstalled() {
        if (firstLaunch == null) {
            Context context = CtripBaseApplication.getInstance();
            if (context == null) {
                return false;
            }
            SharedPreferences preferences = context.getSharedPreferences("CtripAppUpdate", Context.MODE_PRIVATE);
            firstLaunch = !preferences.getBoolean("launched", false);
            preferences.edit().putBoolean("launched", true).apply();
        }
        return firstLaunch;
    }
}
