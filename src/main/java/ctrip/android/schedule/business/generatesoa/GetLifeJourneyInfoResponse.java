/*
 * Response payload for the life-journey summary: a result code, a jump URL string, a ranking
 * percentage as a double and counts of countries, cities and trips. All fields are primitives or
 * Strings, so clone does no deep copying.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class GetLifeJourneyInfoResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	public String jumpUrl;
	public double rankingPercent;
	public int countryCount;
	public int cityCount;
	public int tripCount;
	

	public GetLifeJourneyInfoResponse()
	{
		result = 0;
		jumpUrl = "";
		rankingPercent = 0.0;
		countryCount = 0;
		cityCount = 0;
		tripCount = 0;
	}
	
	@Override
	public GetLifeJourneyInfoResponse clone()
	{
		GetLifeJourneyInfoResponse clonedData = null;
		try
		{
			clonedData = (GetLifeJourneyInfoResponse)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
