/*
 * Request payload for a city's weather on one day, given as a yyyy-MM-dd string, with an optional
 * district id and a string map for extra values. clone adds no handling beyond super.clone(), and
 * getPath names the GetWeatherInfo endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

import java.util.HashMap;

public class GetWeatherInfoRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 必输，城市ID
	 */
	public int cityId;
	
	/**
	 * 非必输
	 */
	public long districtId;
	
	/**
	 * 必输，yyyy-MM-dd
	 */
	public String date;
	
	/**
	 * 预留字段
	 */
	public HashMap<String, String> extra;
	

	public GetWeatherInfoRequest()
	{
		cityId = 0;
		districtId = 0;
		date = "";
		// extra starts as an empty map, not null, so entries can be put into it at once.
		extra = new HashMap<String, String>();
	}
	
	@Override
	public GetWeatherInfoRequest clone()
	{
		GetWeatherInfoRequest clonedData = null;
		try
		{
			clonedData = (GetWeatherInfoRequest)super.clone();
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
		return "/14912/GetWeatherInfo";
	}
}
