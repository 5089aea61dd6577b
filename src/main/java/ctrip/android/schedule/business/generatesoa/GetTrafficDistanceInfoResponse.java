/*
 * Response payload for traffic-distance queries: a result code and a list of per-query result
 * models that starts empty. clone copies the object and replaces the list via
 * BusinessListUtil.cloneList, returning null if super.clone() throws and the partial copy if the
 * list step throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoResponseModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetTrafficDistanceInfoResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	public ArrayList<TrafficDistanceInfoResponseModel> trafficInfosList;

	public GetTrafficDistanceInfoResponse()
	{
		// result defaults to 0, so a response that was never filled reads the same as one whose
		// result was set to 0.
		result = 0;
		trafficInfosList = new ArrayList<TrafficDistanceInfoResponseModel>();
	}
	
	@Override
	public GetTrafficDistanceInfoResponse clone()
	{
		GetTrafficDistanceInfoResponse clonedData = null;
		try
		{
			clonedData = (GetTrafficDistanceInfoResponse)super.clone();
			// Replaces the list reference super.clone() copied with the result of BusinessListUtil.cloneList.
			clonedData.trafficInfosList = BusinessListUtil.cloneList(this.trafficInfosList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
