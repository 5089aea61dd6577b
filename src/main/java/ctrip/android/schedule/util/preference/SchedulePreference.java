/*
 * Holds the single preferences object for the schedule module, created on first use from the
 * application context, and gives PreferenceConfig the name "schedule" through initFileName.
 */
package ctrip.android.schedule.util.preference;

import android.content.Context;

import ctrip.android.schedule.util.ScheduleUtilV2;

public class SchedulePreference extends PreferenceConfig {

    private static SchedulePreference instance;

    /**
     * Builds the instance lazily on the first call and returns that same object on every later
     * call. Uses the application context rather than any caller's context.
     */
    public static SchedulePreference getInstance() {
        if (instance == null) {
            instance = new SchedulePreference(ScheduleUtilV2.getApp().getApplicationContext());
        }
        return instance;
    }

    private SchedulePreference(Context context) {
        super(context);
    }

    @Override
    String initFileName() {
        return "schedule";
    }
}
