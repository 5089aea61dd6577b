/*
 * Request payload for one travel plan, identified by travelPlanId, where requestType selects which
 * kind of info model the server builds. Both fields are primitives defaulting to 0, so an
 * untouched request asks for the base info model; clone needs no deep copy.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class GetTravelPlanInfoRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 服务器根据此参数的不同值构造不同的InfoModel返回，目前已定义的值<br>0 BaseInfoModel <br>1 UserInfoModel <br>2 TrafficInfoModel <br>3 GroupInfoModel <br>4 PathPackageInfoModel
	 */
	public int requestType;
	
	/**
	 * 行程ID
	 */
	public long travelPlanId;

	public GetTravelPlanInfoRequest()
	{
		requestType = 0;
		travelPlanId = 0;
	}
	
	@Override
	public GetTravelPlanInfoRequest clone()
	{
		GetTravelPlanInfoRequest clonedData = null;
		try
		{
			clonedData = (GetTravelPlanInfoRequest)super.clone();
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
		return "/14912/GetTravelPlanInfo";
	}
}
