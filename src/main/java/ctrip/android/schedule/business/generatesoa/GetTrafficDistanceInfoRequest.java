/*
 * Request payload that batches several traffic-distance queries, each a
 * TrafficDistanceInfoRequestModel in the requests list. clone copies the object and then takes the
 * list from BusinessListUtil.cloneList, and getPath names the GetTrafficDistanceInfo endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoRequestModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetTrafficDistanceInfoRequest extends CtsBaseHTTPRequest implements Cloneable
{
	public ArrayList<TrafficDistanceInfoRequestModel> requests;
	

	public GetTrafficDistanceInfoRequest()
	{
		// Starts null, not empty; clone passes it to BusinessListUtil.cloneList without a null check.
		requests = null;
	}
	
	@Override
	public GetTrafficDistanceInfoRequest clone()
	{
		GetTrafficDistanceInfoRequest clonedData = null;
		try
		{
			clonedData = (GetTrafficDistanceInfoRequest)super.clone();
			// Any exception here is caught below, so the caller then gets the copy made by
			// super.clone() with whatever list it already held.
			clonedData.requests = BusinessListUtil.cloneList(this.requests);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
	
	@Override
	public String getPath()
	{
		return "/14912/GetTrafficDistanceInfo";
	}
}
