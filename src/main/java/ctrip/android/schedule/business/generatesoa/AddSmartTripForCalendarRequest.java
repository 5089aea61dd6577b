/*
 * Request body for the calendar-import call, sent to the path getPath returns. It carries a token,
 * a time zone, a city and the calendar events to add; clone copies the fields and swaps in
 * cloneList's result for the event list.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.CalendarEventInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class AddSmartTripForCalendarRequest extends CtsBaseHTTPRequest implements Cloneable {
    public String token = "";
    public String phoneTimeZone = "";
    public int locationCityId = 0;
    /**
     * Null until the caller fills it; clone passes it to cloneList as is.
     */
    public ArrayList<CalendarEventInformationModel> calendarEventList = null;

    public String getPath() {
        return "/14912/AddSmartTripForCalendar";
    }

    public AddSmartTripForCalendarRequest clone() {
        // Returned as null if super.clone() throws.
        AddSmartTripForCalendarRequest addSmartTripForCalendarRequest = null;
        try {
            addSmartTripForCalendarRequest = (AddSmartTripForCalendarRequest) super.clone();
            addSmartTripForCalendarRequest.calendarEventList = BusinessListUtil.cloneList(this.calendarEventList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addSmartTripForCalendarRequest;
    }
}
