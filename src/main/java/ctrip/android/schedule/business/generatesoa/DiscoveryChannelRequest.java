/*
 * Request payload for the discovery channel, covering the first load, a refresh and load-more,
 * with an optional location model. clone copies the object and clones the location only when one
 * is set, and getPath names the DiscoveryChannel endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.SkuBasicCoordinateModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class DiscoveryChannelRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 定位的城市Id，没有为0
	 */
	public int locatedCityId;
	
	/**
	 * 位置信息，查询内容相同 Location 不同，换一换结果不同
	 */
	public SkuBasicCoordinateModel location;
	
	/**
	 * 请求类型，1：初始化，2：换一换，3:点击"加载更多"
	 */
	public int requestType;
	
	/**
	 * 轮廓状态的token（requestType=2,3时该参数是必传的字段否则接口报错，requestType=1时传空值即可）
	 */
	public String token;
	
	/**
	 * 用户状态的viewState
	 */
	public String viewState;

	public DiscoveryChannelRequest()
	{
		locatedCityId = 0;
		// location starts null, unlike the string fields, so code reading it must check for null.
		location = null;
		requestType = 0;
		// The empty default suits requestType 1; requests of type 2 or 3 must overwrite it before
		// sending.
		token = "";
		viewState = "";
	}
	
	@Override
	public DiscoveryChannelRequest clone()
	{
		DiscoveryChannelRequest clonedData = null;
		try
		{
			clonedData = (DiscoveryChannelRequest)super.clone();
			if (this.location != null)
				clonedData.location = this.location.clone();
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
		return "/14912/DiscoveryChannel";
	}
}
