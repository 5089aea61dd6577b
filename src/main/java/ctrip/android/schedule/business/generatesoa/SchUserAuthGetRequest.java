/*
 * Request payload for reading the user's real-name authentication state, carrying only an int
 * service version that defaults to 0; clone needs no deep copy, and getPath names the
 * SchUserAuthGet endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class SchUserAuthGetRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 接口版本
	 */
	public int serviceVersion;

	public SchUserAuthGetRequest()
	{
		serviceVersion = 0;
	}
	
	@Override
	public SchUserAuthGetRequest clone()
	{
		SchUserAuthGetRequest clonedData = null;
		try
		{
			clonedData = (SchUserAuthGetRequest)super.clone();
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
		return "/14912/SchUserAuthGet";
	}
}
