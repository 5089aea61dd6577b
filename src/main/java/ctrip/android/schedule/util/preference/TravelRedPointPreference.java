package ctrip.android.schedule.util.preference;

import android.content.Context;

import ctrip.android.schedule.util.ScheduleUtilV2;

/**
 * The discovery items the schedule tab has already raised its red point for: item id -> the
 * timestamp it had then. An item is new while its timestamp differs from the one marked.
 */
public class TravelRedPointPreference extends PreferenceConfig {

    private static TravelRedPointPreference instance;

    public static TravelRedPointPreference getInstance() {
        if (instance == null) {
            instance = new TravelRedPointPreference(ScheduleUtilV2.getApp().getApplicationContext());
        }
        return instance;
    }

    private TravelRedPointPreference(Context context) {
        super(context);
    }

    @Override
    String initFileName() {
        return "schedule_travel_red_point";
    }

    public boolean isNewItem(String itemId, String timestamp) {
        return !getString(itemId, "").equals(timestamp);
    }

    public void markItemViewed(String itemId, String timestamp) {
        setString(itemId, timestamp);
    }
}
