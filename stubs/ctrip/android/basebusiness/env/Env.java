package ctrip.android.basebusiness.env;

import android.content.Context;

import ctrip.base.component.CtripBaseApplication;

/**
 * Stand-in for the host app's Env, the server environment the app talks to. It is production
 * unless the host's environment setting (preferences "ConfigSetting", key "envType", which the
 * module reads too) names a test environment: "FAT" or "UAT".
 */
public class Env {

    private static String envType() {
        Context context = CtripBaseApplication.getInstance();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("ConfigSetting", Context.MODE_PRIVATE).getString("envType", "");
    }

    public static boolean isFAT() {
        return "FAT".equalsIgnoreCase(envType());
    }

    public static boolean isUAT() {
        return "UAT".equalsIgnoreCase(envType());
    }

    public static boolean isTestEnv() {
        return isFAT() || isUAT();
    }

    public static boolean isProductEnv() {
        return !isTestEnv();
    }
}
