/*
 * Asks for travel cards by trip ids, holding them in one required String plus an optional time
 * zone. The constructor sets empty strings and the service code shared with
 * UserTravelSearchByIdsResponse. clone is a shallow copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UserTravelSearchByIdsRequest extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone;
	
	/**
	 * A single String, not a list; this class puts no format on its contents.
	 */
	@SerializeField( format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String smartTripIds;
	
	public UserTravelSearchByIdsRequest()
	{
		this.phoneTimeZone = "";
		this.smartTripIds = "";
		this.realServiceCode = "30300103";
	}
	
	@Override
	public UserTravelSearchByIdsRequest clone()
	{
		UserTravelSearchByIdsRequest result = null;
		try
		{
			// A shallow copy suffices because both fields are immutable Strings; on failure null
			// is returned.
			result = (UserTravelSearchByIdsRequest)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
