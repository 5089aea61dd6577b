/*
 * Bundles a recommendation response, its groups and a title. selectedIndex starts at -1, below any
 * valid list index.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;

import java.util.ArrayList;

public class RecommendGroupBean {
	public int selectedIndex = -1;
	public ScheduleRecommendResponse response = new ScheduleRecommendResponse();
	public ArrayList<ScheduleRecommendItem> groups = new ArrayList<ScheduleRecommendItem>();
	public String title = "";

}
