/*
 * Mutable record of one card edit: the card model, start and end times, changed and deleted flags,
 * and a log buffer.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

public class TravelCardEditState {
	
	public ScheduleCardInformationModel cardModel = new ScheduleCardInformationModel();
	public long startTime = 0;
	public long endTime = 0;
	public boolean changed = false;
	public boolean deleted = false;
	public StringBuffer log = new StringBuffer();
	
	
}
