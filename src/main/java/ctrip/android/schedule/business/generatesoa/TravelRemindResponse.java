/*
 * Reply to the travel-reminder call, with the result, log id, reminder id, the nearest reminder
 * model and the conflict reminders. clone copies the fields, then gives the copy its own clone of
 * the nearest reminder and cloneList's result for the conflicts.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generatesoa.model.NearestTravelRemindModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelRemindResponse extends CtsBaseHTTPResponse implements Cloneable {
    public int result = 0;
    public String logId = "";
    public String reminderId = "";
    public NearestTravelRemindModel nearestTravelRemind = new NearestTravelRemindModel();
    public ArrayList<ConflictReminderInformationModel> conflictReminderList = new ArrayList<>();

    public TravelRemindResponse clone() {
        TravelRemindResponse travelRemindResponse = null;
        try {
            travelRemindResponse = (TravelRemindResponse) super.clone();
            // nearestTravelRemind starts non-null; if code sets it to null, the copy keeps that
            // null instead of calling clone() on it.
            if (this.nearestTravelRemind != null) {
                travelRemindResponse.nearestTravelRemind = this.nearestTravelRemind.clone();
            }
            travelRemindResponse.conflictReminderList = BusinessListUtil.cloneList(this.conflictReminderList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return travelRemindResponse;
    }
}
