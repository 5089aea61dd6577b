/*
 * Request payload for adding one wish, carrying a product id string and an int type that default
 * to empty and 0; clone needs no deep copy since both fields are immutable, and getPath names the
 * AddWish endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class AddWishRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 想去地项目Id(城市或目的地项目如有wishId也可传递)
	 */
	public String productId;
	
	/**
	 * 心愿类型 1=城市 2=目的地项目
	 */
	public int type;

	public AddWishRequest()
	{
		productId = "";
		type = 0;
	}
	
	@Override
	public AddWishRequest clone()
	{
		AddWishRequest clonedData = null;
		try
		{
			clonedData = (AddWishRequest)super.clone();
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
		return "/14912/AddWish";
	}
}
