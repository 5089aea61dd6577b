/*
 * Sends a list of viewed-log entries for service code 30301701, a code shared with
 * TravelRemindResponse. The list is the only field, is not marked required and starts empty.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.TravelViewedLogInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelRemindRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "",index = 0, length = 0, require = false, serverType = "TravelViewedLogInformation", type = SerializeType.List)
	public ArrayList<TravelViewedLogInformationModel> travelViewedLogList = new ArrayList<TravelViewedLogInformationModel>();


	public TravelRemindRequest() {
		realServiceCode = "30301701";
	}

	@Override
	public TravelRemindRequest clone() {
		TravelRemindRequest object = null;
		try {
			object = (TravelRemindRequest) super.clone();
			// Reassigns the list so the copy does not keep the reference that super.clone copied;
			// the result is null only if super.clone throws.
			object.travelViewedLogList=BusinessListUtil.cloneList(this.travelViewedLogList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
