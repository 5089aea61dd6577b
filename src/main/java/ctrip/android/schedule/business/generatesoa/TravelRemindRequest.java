/*
 * Request for the travel-reminder call, with the client time zone and located city, sent to the
 * TravelRemind path. clone is a plain field copy that returns null if super.clone() throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class TravelRemindRequest extends CtsBaseHTTPRequest implements Cloneable {
    public String clientTimeZone = "";
    public int locatedCityId = 0;

    public String getPath() {
        return "/14912/TravelRemind";
    }

    public TravelRemindRequest clone() {
        TravelRemindRequest travelRemindRequest = null;
        try {
            travelRemindRequest = (TravelRemindRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return travelRemindRequest;
    }
}
