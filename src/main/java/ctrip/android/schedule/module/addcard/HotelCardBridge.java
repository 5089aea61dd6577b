/*
 * Stores the rtime entry of the given map as the hotel collection time in schedule preferences; a
 * null map stores nothing.
 */
package ctrip.android.schedule.module.addcard;

import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.HashMap;

public class HotelCardBridge extends AddCardUtils {
    public static void saveHotelCollectionTime(HashMap<String, Object> savedValue) {
        if (savedValue == null) {
            return;
        }
        String time = getString(savedValue, "rtime");
        SchedulePreference.getInstance().setString("CTS_TIRP_HOTEL_COLLECTION_TIME", time);
    }
}
