/*
 * Builds the V2 user travel search request from a channel, the phone's time zone and a location
 * city id, and its constructor tags it with a service code. clone() relies on super.clone() alone
 * because every field is an int or an immutable String.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UserTravelSearchV2Request extends CtripBusinessBean implements Cloneable
{
	/**
	 * The format attribute holds the text ScheduleExternalApi, while the field itself defaults to
	 * empty.
	 */
	@SerializeField(format = "ScheduleExternalApi", index = 0, length = 0, require = false,serverType = "", type = SerializeType.Dynamic)
	public String channel = "";

	@SerializeField(format = "", index = 1, length = 0, require = false,serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone = "";

	@SerializeField(format = "", index = 2, length = 0, require = false,serverType = "", type = SerializeType.Int10)
	public int locationCityId = 0;

	
	public UserTravelSearchV2Request()
	{
		this.realServiceCode = "30300102";
	}

	@Override
	public UserTravelSearchV2Request clone()
	{
		UserTravelSearchV2Request cloneObject = null;
		try
		{
			cloneObject = (UserTravelSearchV2Request) super.clone();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cloneObject;
	}
}
