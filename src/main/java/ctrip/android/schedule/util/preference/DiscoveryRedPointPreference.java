package ctrip.android.schedule.util.preference;

import android.content.Context;

import ctrip.android.schedule.util.ScheduleUtilV2;

/**
 * The red points of the no-trip discovery page: item id -> the timestamp it had when the user
 * tapped it (an item is new while its timestamp differs), and whether the page has been loaded
 * once: until then the page's entrance shows no red point.
 */
public class DiscoveryRedPointPreference extends PreferenceConfig {

    private static final String KEY_LOADED = "discovery_loaded";
    private static DiscoveryRedPointPreference instance;

    public static DiscoveryRedPointPreference getInstance() {
        if (instance == null) {
            instance = new DiscoveryRedPointPreference(ScheduleUtilV2.getApp().getApplicationContext());
        }
        return instance;
    }

    private DiscoveryRedPointPreference(Context context) {
        super(context);
    }

    @Override
    String initFileName() {
        return "schedule_discovery_red_point";
    }

    public boolean isNewItem(String itemId, String timestamp) {
        return !getString(itemId, "").equals(timestamp);
    }

    public void markItemClicked(String itemId, String timestamp) {
        setString(itemId, timestamp);
    }

    public boolean isRedPointEnabled() {
        return getBoolean(KEY_LOADED, false);
    }

    public void markDiscoveryLoaded() {
        setBoolean(KEY_LOADED, true);
    }
}
