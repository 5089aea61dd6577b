package ctrip.android.schedule.fragment;

import android.os.Bundle;

import java.util.ArrayList;

import ctrip.android.schedule.business.generate.model.GroupParameterInformationModel;
import ctrip.android.schedule.business.generate.model.GroupRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;

/**
 * The older pages' shared trip-list state, one per process: the recommendations of the current
 * trip group, the passenger filter, the pending card location and the refresh flag.
 */
public class ScheduleFragmentData {

    private static final ScheduleFragmentData instance = new ScheduleFragmentData();

    public static ScheduleFragmentData getInstance() {
        return instance;
    }

    public PreRecommendInformationModel preRecommendInfo = new PreRecommendInformationModel();
    public ArrayList<GroupParameterInformationModel> groupParameterList = new ArrayList<GroupParameterInformationModel>();
    public ArrayList<String> personalFilterList = new ArrayList<String>();
    private final ArrayList<GroupRecommendInformationModel> groupRecommendList = new ArrayList<GroupRecommendInformationModel>();
    private Bundle locationBundle;
    private boolean needRefresh;

    public ArrayList<GroupRecommendInformationModel> getGroupRecommendList() {
        return groupRecommendList;
    }

    /** The card location a link asked for, kept until the trip list shows. */
    public void setLocationBundle(Bundle locationBundle) {
        this.locationBundle = locationBundle;
    }

    /** Whether the trip list must reload when it shows again. */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** How many passengers the trips have: the names the personal filter offers. */
    public int getPassengerCount() {
        return personalFilterList.size();
    }
}
