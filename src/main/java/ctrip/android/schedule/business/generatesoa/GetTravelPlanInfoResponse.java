/*
 * Response payload for travel-plan info: a result code and a list of TravelPlanInfoModel entries
 * that starts empty rather than null. clone copies the object and then takes its list from
 * BusinessListUtil.cloneList; on any exception it prints the trace and returns whatever copy
 * exists, null if super.clone() failed.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.TravelPlanInfoModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetTravelPlanInfoResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	public ArrayList<TravelPlanInfoModel> travelPlanList;

	public GetTravelPlanInfoResponse()
	{
		result = 0;
		travelPlanList = new ArrayList<TravelPlanInfoModel>();
	}
	
	@Override
	public GetTravelPlanInfoResponse clone()
	{
		GetTravelPlanInfoResponse clonedData = null;
		try
		{
			clonedData = (GetTravelPlanInfoResponse)super.clone();
			// Overwrites the reference super.clone() copied, using BusinessListUtil.cloneList.
			clonedData.travelPlanList = BusinessListUtil.cloneList(this.travelPlanList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
