/*
 * Routes a schedule push intent to a notification controller chosen from the "act" field of the
 * JSON in its ext extra. Act "4" gets a weather controller fetched through Bus by name, and every
 * other case gets a new TravelCardNotificationController. The chosen controller's sendNotification
 * then receives the intent. One lazily created instance keeps the context passed on the first
 * getInstance call.
 */
package ctrip.android.schedule.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleNotificationDispatcher {

    private static ScheduleNotificationDispatcher instance;
    protected Context context;

    private ScheduleNotificationDispatcher(Context context) {
        this.context = context;
    }

    public static ScheduleNotificationDispatcher getInstance(Context context) {
        // Once the instance exists, later calls return it and ignore their context argument.
        if (instance == null) {
            instance = new ScheduleNotificationDispatcher(context);
        }
        return instance;
    }

    public void dispatchIntent(Intent intent) {
        String ext = intent.getStringExtra("PARAM_PUSH_MSG_EXT");

        ScheduleNotificationController controller = null;

        // A null or empty ext dispatches nothing.
        if (!TextUtils.isEmpty(ext)) {
            //获取到当日实时天气的推送
            if (isWeatherAct(ext)) {
                controller = (ScheduleNotificationController) Bus.callData(context,
                        "ctsJan/get_weather_notify_controller", new Object[0]);
            } else {
                //正常的行程卡片
                controller = new TravelCardNotificationController(context);
            }
            // A null result from the Bus lookup skips sending.
            if (controller != null) {
                controller.sendNotification(intent);
            }
        }
    }

    /**
     * Returns false for malformed JSON after testForceCrash. Because "4" is none of the excluded
     * values, the result is simply whether act equals "4": "4" gives true, "5" gives false, and a
     * missing act gives false.
     */
    public static boolean isWeatherAct(String ext) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(ext);
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
            return false;
        }

        // optString returns "" for a missing key, so equals is never called on null.
        String behavior = jsonObject.optString("act");
        return !(behavior.equals("1") || behavior.equals("2")
                || behavior.equals("3") || behavior.equals("5") || behavior.equals("6"))
                && behavior.equals("4");
    }

    /**
     * Returns true only when act is "7", and false for malformed JSON.
     */
    public static boolean isSpecialAct(String ext) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(ext);
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
            return false;
        }

        String behavior = jsonObject.optString("act");
        return behavior.equals("7");
    }
}
