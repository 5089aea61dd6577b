/*
 * Holds an int result, which starts at 0, and a list of schedule cards for adding a smart trip to
 * the calendar; cardList stays null until it is assigned.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

import java.util.ArrayList;

public class  AddSmartTripForCalendarCacheBean extends PageCacheBean {
	public AddSmartTripForCalendarCacheBean() {
	}

	public int result = 0;
	public ArrayList<ScheduleCardInformationModel> cardList;



}
