/*
 * Sends three timestamps and a list of favorite timestamps for service code 30302402, which
 * TravelSchedulePollingResponse also sets. The timestamps are the last polling time, the last view
 * time of the schedule list and the last click time of the travel-plan entry. No field is marked
 * required, and every time is held as a String with an empty-string default.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.FavoriteTimestampParameterModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelSchedulePollingRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "",index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String lastPollingTime = "";
	@SerializeField(format = "",index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String lastViewTimeOfScheduleList = "";
	@SerializeField(format = "",index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String lastClickTimeOfTravelPlanEntry = "";
	/**
	 * Starts as an empty list rather than null, so entries can be added right after construction.
	 */
	@SerializeField(format = "",index = 3, length = 0, require = false, serverType = "FavoriteTimestampParameter", type = SerializeType.List)
	public ArrayList<FavoriteTimestampParameterModel> favoriteTimeList = new ArrayList<FavoriteTimestampParameterModel>();


	public TravelSchedulePollingRequest() {
		realServiceCode = "30302402";
	}

	@Override
	public TravelSchedulePollingRequest clone() {
		TravelSchedulePollingRequest object = null;
		try {
			object = (TravelSchedulePollingRequest) super.clone();
			// Reassigns the favorite list. The three String fields need no extra copy because
			// Strings are immutable.
			object.favoriteTimeList=BusinessListUtil.cloneList(this.favoriteTimeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
