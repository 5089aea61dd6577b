/*
 * Reply to the calendar-import call, holding the result, the log id, the tokens and the list of
 * trip ids.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

import java.util.ArrayList;

public class AddSmartTripForCalendarResponse extends CtsBaseHTTPResponse implements Cloneable {
    public int result = 0;
    public String logId = "";
    public String originalToken = "";
    public String token = "";
    public ArrayList<Long> smartTripIdList = new ArrayList<>();

    /**
     * Only super.clone() runs, so the copy and the original share one smartTripIdList; on failure
     * the trace prints and null is returned.
     */
    public AddSmartTripForCalendarResponse clone() {
        AddSmartTripForCalendarResponse addSmartTripForCalendarResponse = null;
        try {
            addSmartTripForCalendarResponse = (AddSmartTripForCalendarResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addSmartTripForCalendarResponse;
    }
}
