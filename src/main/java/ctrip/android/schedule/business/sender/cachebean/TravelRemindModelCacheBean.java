/*
 * Page cache for reminder state: a red dot flag, the nearest card's date text and the conflict
 * reminder list, all starting as zero or empty.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;

import java.util.ArrayList;

public class TravelRemindModelCacheBean extends PageCacheBean {

	public int redDotFlag = 0;
	public String nearestCardDate = "";
	public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<ConflictReminderInformationModel>();
}
