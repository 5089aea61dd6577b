/*
 * Request payload with no fields of its own for the life-journey summary; clone only casts
 * super.clone(), printing the trace and returning null on failure, and getPath names the endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class GetLifeJourneyInfoRequest extends CtsBaseHTTPRequest implements Cloneable
{
	@Override
	public GetLifeJourneyInfoRequest clone()
	{
		GetLifeJourneyInfoRequest clonedData = null;
		try
		{
			clonedData = (GetLifeJourneyInfoRequest)super.clone();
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
		return "/14912/GetLifeJourneyInfo";
	}
}
