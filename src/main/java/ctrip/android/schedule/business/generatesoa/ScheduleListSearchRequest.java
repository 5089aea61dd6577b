/*
 * Query for the schedule list, posted to the ScheduleListSearch path with the client time zone,
 * the located city and optional selectors.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

import java.util.ArrayList;

public class ScheduleListSearchRequest extends CtsBaseHTTPRequest implements Cloneable {
    public String clientTimeZone = "";
    public int locatedCityId = 0;
    /**
     * Left null unless set; clone copies only the reference, so both instances see the same list.
     */
    public ArrayList<String> selectors = null;

    public String getPath() {
        return "/14912/ScheduleListSearch";
    }

    public ScheduleListSearchRequest clone() {
        ScheduleListSearchRequest scheduleListSearchRequest = null;
        try {
            scheduleListSearchRequest = (ScheduleListSearchRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduleListSearchRequest;
    }
}
