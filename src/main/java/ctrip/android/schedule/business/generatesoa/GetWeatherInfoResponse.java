/*
 * Response payload for the weather lookup: day and night weather codes, names and temperatures, a
 * tips string, an icon, a motion code with its URL, a city image and an extra string map. Every
 * string starts empty, every number at 0 and the map empty; clone adds nothing beyond
 * super.clone().
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

import java.util.HashMap;

public class GetWeatherInfoResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	public int dayWeatherCode;
	public String dayWeatherName;
	public int dayTemperature;
	public int nightWeatherCode;
	public String nightWeatherName;
	public int nightTemperature;
	public String tips;
	public String icon;
	public int weatherMotion;
	public String motionUrl;
	public String cityImage;
	public HashMap<String, String> extra;
	

	public GetWeatherInfoResponse()
	{
		result = 0;
		dayWeatherCode = 0;
		dayWeatherName = "";
		dayTemperature = 0;
		nightWeatherCode = 0;
		nightWeatherName = "";
		nightTemperature = 0;
		tips = "";
		icon = "";
		weatherMotion = 0;
		motionUrl = "";
		cityImage = "";
		extra = new HashMap<String, String>();
	}
	
	@Override
	public GetWeatherInfoResponse clone()
	{
		GetWeatherInfoResponse clonedData = null;
		try
		{
			clonedData = (GetWeatherInfoResponse)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
