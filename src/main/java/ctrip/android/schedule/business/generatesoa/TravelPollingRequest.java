/*
 * Request whose only field is the last schedule-list view time, kept as a string, with a clone()
 * and a constant getPath().
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class TravelPollingRequest extends CtsBaseHTTPRequest implements Cloneable{

	public String lastViewTimeOfScheduleList = ""; //	上次访问行程列表的时间


	public TravelPollingRequest() {

	}

	/**
	 * Returns null if super.clone() throws.
	 */
	@Override
	public TravelPollingRequest clone() {
		TravelPollingRequest object = null;
		try {
			object = (TravelPollingRequest)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

	@Override
	public String getPath() {
		return "/14912/TravelPolling";
	}
}
