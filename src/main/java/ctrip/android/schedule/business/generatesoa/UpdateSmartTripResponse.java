/*
 * Reply to the update-trip call: result, error message, log id, tokens, the groups, one card, a
 * pre-recommend model and the conflict reminders. Reference fields start as empty instances. clone
 * replaces both lists with cloneList's result and both models with their own clone(), skipping any
 * model set to null.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UpdateSmartTripResponse extends CtsBaseHTTPResponse implements Cloneable {
    public int result = 0;
    public String errorMessage = "";
    public String logId = "";
    public String originalToken = "";
    public String token = "";
    public ArrayList<ScheduleGroupInformationModel> groupList = new ArrayList<>();
    /**
     * A single card object, unlike the cardList list in the list-search reply.
     */
    public ScheduleCardInformationModel card = new ScheduleCardInformationModel();
    public SchPreRecommendInformationModel preRecommend = new SchPreRecommendInformationModel();
    public ArrayList<ConflictReminderInformationModel> conflictReminderList = new ArrayList<>();

    public UpdateSmartTripResponse clone() {
        UpdateSmartTripResponse updateSmartTripResponse = null;
        try {
            updateSmartTripResponse = (UpdateSmartTripResponse) super.clone();
            updateSmartTripResponse.groupList = BusinessListUtil.cloneList(this.groupList);
            if (this.card != null) {
                updateSmartTripResponse.card = this.card.clone();
            }
            if (this.preRecommend != null) {
                updateSmartTripResponse.preRecommend = this.preRecommend.clone();
            }
            updateSmartTripResponse.conflictReminderList = BusinessListUtil.cloneList(this.conflictReminderList);
        } catch (Exception e) {
            // On a throw the trace prints, and the result is null if super.clone() failed.
            // Otherwise it is a copy whose later fields still point at the original's objects.
            e.printStackTrace();
        }
        return updateSmartTripResponse;
    }
}
