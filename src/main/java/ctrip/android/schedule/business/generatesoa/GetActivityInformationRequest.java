/*
 * Request payload asking for activity information by app version string, which starts empty and so
 * falls under the empty-string case of its rule. clone needs no deep copy since the only field is
 * a String, and getPath names the endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class GetActivityInformationRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 返回当前版本的活动，为空时返回的是版本无关的活动
	 */
	public String version;

	public GetActivityInformationRequest()
	{
		version = "";
	}
	
	@Override
	public GetActivityInformationRequest clone()
	{
		GetActivityInformationRequest clonedData = null;
		try
		{
			clonedData = (GetActivityInformationRequest)super.clone();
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
		return "/14912/GetActivityInformation";
	}
}
