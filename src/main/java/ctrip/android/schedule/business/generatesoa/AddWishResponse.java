/*
 * Response payload for a single wish add, with result code, city id and wish id all starting at 0,
 * so an unfilled response reads like result 0 with wishId 0. clone returns the cast super.clone()
 * result, or null if that throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class AddWishResponse extends CtsBaseHTTPResponse implements Cloneable
{
	/**
	 * 操作结果 <br>0=操作成功：添加成功 <br> 1= 操作失败：该记录已经存在 <br> 2=操作失败：会员超限 <br> 3=操作失败：传入的productId为空或0，请检查接口入参 <br> 4=操作失败：不符合业务规则
	 */
	public int result;
	
	/**
	 * 想要添加的想去地项目所在城市Id
	 */
	public int cityId;
	
	/**
	 * 添加成功想去的Id,当且仅当result=0时，wishId肯定会被赋值，其他状态保留为0
	 */
	public long wishId;

	public AddWishResponse()
	{
		result = 0;
		cityId = 0;
		wishId = 0;
	}
	
	@Override
	public AddWishResponse clone()
	{
		AddWishResponse clonedData = null;
		try
		{
			clonedData = (AddWishResponse)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
