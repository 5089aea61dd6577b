/*
 * Nested in TravelPollingResponse as activityNotify, which that class copies through this clone().
 * The id defaults to 0, and clone() returns null if super.clone() throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

//活动通知
public class ActivityNotifyInformationModel extends CtsBeanModel implements Cloneable{

	public int activityId = 0; //	最新活动ID


	public ActivityNotifyInformationModel() {

	}

	@Override
	public ActivityNotifyInformationModel clone() {
		ActivityNotifyInformationModel object = null;
		try {
			object = (ActivityNotifyInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
