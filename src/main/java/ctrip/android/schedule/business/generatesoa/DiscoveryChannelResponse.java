/*
 * Response payload for the discovery channel: status, log id, view state, a has-more flag, a head
 * image and the discovery item list. Strings start empty, hasNext false and the list empty; clone
 * copies the object and replaces the list with BusinessListUtil.cloneList's result, returning null
 * only if super.clone() throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DiscoveryChannelResponse extends CtsBaseHTTPResponse implements Cloneable
{
	/**
	 * 结果：<br>0 操作成功 <br>1 操作失败
	 */
	public int result;
	
	/**
	 * 游记Log Id
	 */
	public String logId;
	
	/**
	 * 用户状态的viewState
	 */
	public String viewState;
	
	/**
	 * 是否可加载更多
	 */
	public boolean hasNext;
	
	/**
	 * 卡片底部提示语 发现列表不为空的时候，headImage才有值
	 */
	public String headImage;
	
	/**
	 * 发现模块数据
	 */
	public ArrayList<DiscoveryItemInformationModel> discoveryList;

	public DiscoveryChannelResponse()
	{
		result = 0;
		logId = "";
		viewState = "";
		// With hasNext false by default, a response that was never filled offers no further page.
		hasNext = false;
		headImage = "";
		discoveryList = new ArrayList<DiscoveryItemInformationModel>();
	}
	
	@Override
	public DiscoveryChannelResponse clone()
	{
		DiscoveryChannelResponse clonedData = null;
		try
		{
			clonedData = (DiscoveryChannelResponse)super.clone();
			clonedData.discoveryList = BusinessListUtil.cloneList(this.discoveryList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
