package ctrip.business.database;

import android.content.Context;

import ctrip.business.controller.BusinessController;

/**
 * Stand-in for the host app's UserSettingUtil: the user's app settings, "T" (on) or "F" (off), kept
 * in the SharedPreferences file "user_setting". A setting the user never changed is on.
 */
public class UserSettingUtil {
    public static final String OPTION_PUSH_OPEN = "option_push_open";
    public static final String OPTION_MSG_ENABLE_SOUND_NOTIFY = "option_msg_enable_sound_notify";
    public static final String OPTION_MSG_ENABLE_VIBRATE_NOTIFY = "option_msg_enable_vibrate_notify";

    public static String getUserSetting(String option) {
        return BusinessController.getApplication().getSharedPreferences("user_setting", Context.MODE_PRIVATE)
                .getString(option, "T");
    }
}
