/*
 * Holds the schedule-list reply: groups, cards, the nearest card date, two id lists, conflict
 * reminders and three nested models, all non-null by default. clone starts from super.clone(),
 * which shares every reference. It then replaces each list with cloneList's result and each
 * non-null nested model with its own clone(). Strings and primitives need no extra step.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generatesoa.model.LocationGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ToUseEntryInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ScheduleListSearchResponse extends CtsBaseHTTPResponse implements Cloneable {
    public int result = 0;
    public String logId = "";
    public String token = "";
    public String refreshTime = "";
    /**
     * Lists and models start as empty instances, so readers need no null check unless some code
     * assigns null.
     */
    public ArrayList<ScheduleGroupInformationModel> groupList = new ArrayList<>();
    public ArrayList<ScheduleCardInformationModel> cardList = new ArrayList<>();
    public String nearestCardDate = "";
    public ArrayList<Long> viceCardSmartTripIdList = new ArrayList<>();
    public SchPreRecommendInformationModel preRecommend = new SchPreRecommendInformationModel();
    public ArrayList<ConflictReminderInformationModel> conflictReminderList = new ArrayList<>();
    public ArrayList<Long> pathRmdSmartTripId = new ArrayList<>();
    public LocationGroupInformationModel locationGroup = new LocationGroupInformationModel();
    public ToUseEntryInformationModel toUseEntry = new ToUseEntryInformationModel();

    public ScheduleListSearchResponse clone() {
        // Stays null if super.clone() throws, and the method then returns that null.
        ScheduleListSearchResponse scheduleListSearchResponse = null;
        try {
            scheduleListSearchResponse = (ScheduleListSearchResponse) super.clone();
            // groupList, cardList and conflictReminderList each get their own copy.
            // viceCardSmartTripIdList, pathRmdSmartTripId, locationGroup and toUseEntry are replaced too.
            scheduleListSearchResponse.groupList = BusinessListUtil.cloneList(this.groupList);
            scheduleListSearchResponse.cardList = BusinessListUtil.cloneList(this.cardList);
            scheduleListSearchResponse.viceCardSmartTripIdList = BusinessListUtil.cloneList(this.viceCardSmartTripIdList);
            // A null preRecommend is left as the null super.clone() copied; otherwise the copy
            // gets its own clone().
            if (this.preRecommend != null) {
                scheduleListSearchResponse.preRecommend = this.preRecommend.clone();
            }
            scheduleListSearchResponse.conflictReminderList = BusinessListUtil.cloneList(this.conflictReminderList);
            scheduleListSearchResponse.pathRmdSmartTripId = BusinessListUtil.cloneList(this.pathRmdSmartTripId);
            // locationGroup and toUseEntry follow the same rule, so only a non-null model is
            // cloned.
            if (this.locationGroup != null) {
                scheduleListSearchResponse.locationGroup = this.locationGroup.clone();
            }
            if (this.toUseEntry != null) {
                scheduleListSearchResponse.toUseEntry = this.toUseEntry.clone();
            }
        } catch (Exception e) {
            // If a step after super.clone() throws, the copy is still returned. Fields set before
            // the throw are replaced, and the rest still point at the original's objects.
            e.printStackTrace();
        }
        return scheduleListSearchResponse;
    }
    /**
     * Declared after clone but still copied by super.clone(); as a String it needs no extra step.
     */
    public String infoHash = "";
}
