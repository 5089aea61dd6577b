package ctrip.android.schedule.business.viewmodel.recommend;

import ctrip.android.schedule.business.generatesoa.ScheduleRecommendResponse;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;

import java.util.ArrayList;

/**
 * One group's timeline recommend answer with the banner pages built from it.
 */
public class RecommendData {
    public ScheduleRecommendResponse response;
    public ArrayList<ScheduleRecommendItem> categories = new ArrayList<>();
    public int firstGroupId;
    public int groupId;
    public int colorIndex;
    public String cityName = "";
}
