/*
 * Request payload for schedule recommendations, carrying the last token, the located city,
 * coordinates as strings, a group id, a location-recommendation flag, a scene type and an A/B test
 * string. Every field is a String, int or boolean, so clone adds no deep copying; getPath names
 * the ScheduleRecommend endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class ScheduleRecommendRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 最后一次交互成功的token
	 */
	public String token;
	
	/**
	 * 所在城市Id（客户端定位城市Id）
	 */
	public int locationCityId;
	
	/**
	 * 纬度
	 */
	public String latitude;
	
	/**
	 * 经度
	 */
	public String longitude;
	
	/**
	 * 当FunnelType为4时，需要携带这个参数
	 */
	public int groupId;
	
	/**
	 * 是否定位推荐，true-表示该推荐为定位推荐；false-表示非定位推荐
	 */
	public boolean isLocationRecommend;
	
	/**
	 * 1，游前定制；2，游中自由；3，其他 用来做细化业务场景AB测试
	 */
	public int sceneType;
	
	/**
	 * ABTest信息键值对
	 */
	public String abTest;

	public ScheduleRecommendRequest()
	{
		token = "";
		locationCityId = 0;
		latitude = "";
		longitude = "";
		// groupId stays at 0 unless the funnel-type-4 case in its comment applies.
		groupId = 0;
		isLocationRecommend = false;
		sceneType = 0;
		abTest = "";
	}
	
	@Override
	public ScheduleRecommendRequest clone()
	{
		ScheduleRecommendRequest clonedData = null;
		try
		{
			clonedData = (ScheduleRecommendRequest)super.clone();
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
		return "/14912/ScheduleRecommend";
	}
}
