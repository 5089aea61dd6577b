/*
 * Holds a recommendation response together with its sortable card items and a message.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;

import java.util.ArrayList;

public class RecommendResult {
    /**
     * A value of -1 means no item is selected yet.
     */
    public int selectedIndex = -1;

    public ScheduleRecommendResponse recommendResponse = new ScheduleRecommendResponse();

    public ArrayList<SortableCardItem> items = new ArrayList<SortableCardItem>();

    public String message = "";

}
