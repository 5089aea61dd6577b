/*
 * Carries the weekend travel list query, a city id and a weekend type, and tags itself with its
 * service code on construction. clone() needs only super.clone() because both fields are
 * primitives.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class WeekendTravelListSearchRequest extends CtripBusinessBean implements Cloneable
{
	/**
	 * Held as a long with SerializeType.Int20, wider than the int with Int10 used for the city id
	 * in UserTravelSearchV2Request.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true,serverType = "", type = SerializeType.Int20)
	public long cityId = 0;

	@SerializeField(format = "0=周边（默认）;1=本地", index = 1, length = 0, require = true,serverType = "", type = SerializeType.Int4)
	public int weekendType = 0;

	
	public WeekendTravelListSearchRequest()
	{
		this.realServiceCode = "30301103";
	}

	@Override
	public WeekendTravelListSearchRequest clone()
	{
		WeekendTravelListSearchRequest cloneObject = null;
		try
		{
			cloneObject = (WeekendTravelListSearchRequest) super.clone();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cloneObject;
	}
}
