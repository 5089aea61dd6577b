/*
 * Reply to a travel plan update with a result code and the plan id; clone() copies it via
 * super.clone() and returns null if that throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class UpdateTravelPlanInfoResponse extends CtsBaseHTTPResponse implements Cloneable{

	public int result = 0; //	返回code
	public long travelPlanId = 0L; //	行程Id


	public UpdateTravelPlanInfoResponse() {

	}

	@Override
	public UpdateTravelPlanInfoResponse clone() {
		UpdateTravelPlanInfoResponse object = null;
		try {
			object = (UpdateTravelPlanInfoResponse)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
