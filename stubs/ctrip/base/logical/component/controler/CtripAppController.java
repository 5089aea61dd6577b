/*
 * Window size and Wi-Fi state are read from FoundationContextHolder.context, which must be set
 * before any call. Auto-login listeners are only kept in a list, and this class never calls them.
 */
package ctrip.base.logical.component.controler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.appupdate.CtripAppUpdateManager;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.FoundationContextHolder;

/**
 * Stand-in for the host app's controller of app-wide state: window size, network, and the start-up
 * jobs. The stand-in host has no boot location or city-list download, so those are finished; the
 * auto-login state is the login stand-in's.
 */
public class CtripAppController {
    private static final List<AutoLoginChangeListener> autoLoginListeners = new ArrayList<AutoLoginChangeListener>();

    public static int getWindowWidth() {
        return FoundationContextHolder.context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return FoundationContextHolder.context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isAUTO_LOGIN_FINISH() {
        return CtripLoginManager.isAutoLoginFinish();
    }

    public static boolean isBOOT_LOCATION_FINISH() {
        return true;
    }

    public static boolean isFirstLaunchAfterInstalled() {
        return CtripAppUpdateManager.isFirstLaunchAfterInstalled();
    }

    public static boolean isUpdatingDestCity() {
        return false;
    }

    public static boolean isUpdatingHotelCity() {
        return false;
    }

    public static boolean isUpdatingTrainCity() {
        return false;
    }

    public static boolean isWifiConnect() {
        ConnectivityManager manager = (ConnectivityManager) FoundationContextHolder.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void registerAutoLoginChangeListener(AutoLoginChangeListener listener) {
        autoLoginListeners.add(listener);
    }

    public static void unregisterAutoLoginChangeListener(AutoLoginChangeListener listener) {
        autoLoginListeners.remove(listener);
    }
}
