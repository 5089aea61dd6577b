/*
 * Asks for the detail of one travel card, given a long trip id and a required token plus an
 * optional time zone, city id and located coordinates. The constructor zero-fills everything and
 * sets the service code shared with UserTravelCardDetailGetResponse. clone is a plain shallow
 * copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UserTravelCardDetailGetRequest extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long smartTripId;
	
	@SerializeField( format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String token;
	
	@SerializeField( format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone;
	
	@SerializeField( format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId;
	
	/**
	 * Serialized as Decimal6 but held as a String; the empty default carries no coordinate.
	 */
	@SerializeField( format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Decimal6)
	public String locatedLatitude;
	
	@SerializeField( format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Decimal6)
	public String locatedLongitude;
	
	public UserTravelCardDetailGetRequest()
	{
		this.smartTripId = 0;
		this.token = "";
		this.phoneTimeZone = "";
		this.locationCityId = 0;
		this.locatedLatitude = "";
		this.locatedLongitude = "";
		// Same code string as UserTravelCardDetailGetResponse sets.
		this.realServiceCode = "30300104";
	}
	
	@Override
	public UserTravelCardDetailGetRequest clone()
	{
		UserTravelCardDetailGetRequest result = null;
		try
		{
			// A shallow copy is enough because every field is a primitive or an immutable String;
			// on failure null is returned.
			result = (UserTravelCardDetailGetRequest)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
