/*
 * Request payload that either deletes a smart trip or clears its newly-added state, as chosen by
 * type. Strings default to empty and numbers to 0, so an untouched request asks for a delete;
 * clone adds no deep copying because every field is a String or primitive.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class DeleteSmartTripRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 标识完整性的token
	 */
	public String token;
	
	/**
	 * 手机时区
	 */
	public String phoneTimeZone;
	
	/**
	 * 定位城市ID
	 */
	public int locationCityId;
	
	/**
	 * 游记Smart行程ID
	 */
	public long smartTripId;
	
	/**
	 * 删除操作类型：<br>0 删除 <br>1 清除新加状态
	 */
	public int type;

	public DeleteSmartTripRequest()
	{
		token = "";
		phoneTimeZone = "";
		locationCityId = 0;
		smartTripId = 0;
		type = 0;
	}
	
	@Override
	public DeleteSmartTripRequest clone()
	{
		DeleteSmartTripRequest clonedData = null;
		try
		{
			clonedData = (DeleteSmartTripRequest)super.clone();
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
		return "/14912/DeleteSmartTrip";
	}
}
