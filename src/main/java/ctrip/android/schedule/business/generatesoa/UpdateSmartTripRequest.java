/*
 * Request for changing one trip, sent to the UpdateSmartTrip path and keyed by smartTripId.
 * changeType goes with three nullable parameter models for date change, memo update and activity
 * memo update. clone copies each model that is set and keeps null ones null.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ActivityMemoUpdateParameterModel;
import ctrip.android.schedule.business.generatesoa.model.DateChangeParamentItemModel;
import ctrip.android.schedule.business.generatesoa.model.MemoUpdateParameterInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class UpdateSmartTripRequest extends CtsBaseHTTPRequest implements Cloneable {
    public String token = "";
    public String phoneTimeZone = "";
    public int locationCityId = 0;
    public long smartTripId = 0;
    public int changeType = 0;
    /**
     * All three parameter models start null, so only those the caller assigns hold a value.
     */
    public DateChangeParamentItemModel dateChangeParameter = null;
    public MemoUpdateParameterInformationModel memoUpdateParameter = null;
    public ActivityMemoUpdateParameterModel activityMemoUpdateParameter = null;

    public String getPath() {
        return "/14912/UpdateSmartTrip";
    }

    public UpdateSmartTripRequest clone() {
        UpdateSmartTripRequest updateSmartTripRequest = null;
        try {
            updateSmartTripRequest = (UpdateSmartTripRequest) super.clone();
            if (this.dateChangeParameter != null) {
                updateSmartTripRequest.dateChangeParameter = this.dateChangeParameter.clone();
            }
            if (this.memoUpdateParameter != null) {
                updateSmartTripRequest.memoUpdateParameter = this.memoUpdateParameter.clone();
            }
            if (this.activityMemoUpdateParameter != null) {
                updateSmartTripRequest.activityMemoUpdateParameter = this.activityMemoUpdateParameter.clone();
            }
        } catch (Exception e) {
            // A throw from a nested clone() returns the partly built copy; a throw from
            // super.clone() returns null.
            e.printStackTrace();
        }
        return updateSmartTripRequest;
    }
}
