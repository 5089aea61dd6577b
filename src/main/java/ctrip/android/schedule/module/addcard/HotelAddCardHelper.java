/*
 * Stores the rtime value from a parameter map as the hotel collection time in SchedulePreference;
 * a null map is ignored.
 */
package ctrip.android.schedule.module.addcard;

import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.HashMap;

public class HotelAddCardHelper extends CtsAddCardHelper {
    public static void saveHotelCollectionTime(HashMap<String, Object> param) {
        if (param == null) {
            return;
        }

        String time = getMapString(param, "rtime");
        SchedulePreference.getInstance().setString("CTS_TIRP_HOTEL_COLLECTION_TIME", time);
    }
}
