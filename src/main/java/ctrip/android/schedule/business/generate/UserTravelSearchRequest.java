/*
 * Asks for a travel search with a service version, an optional time zone, and an optional long
 * trip id and city id. The constructor sets zeros and empty text plus the service code. clone is a
 * shallow copy, since every field is a primitive or a String.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UserTravelSearchRequest extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion;
	
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone;
	
	/**
	 * Optional and defaults to 0; the name uses "ID" where the V2 and card-detail classes use
	 * "Id".
	 */
	@SerializeField( format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long smartTripID;
	
	/**
	 * Held as a long with Int20, while UpdateSmartTripV2Request and UserTravelCardDetailGetRequest
	 * keep locationCityId as an int with Int10.
	 */
	@SerializeField( format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long cityId;
	
	public UserTravelSearchRequest()
	{
		this.serviceVersion = 0;
		this.phoneTimeZone = "";
		this.smartTripID = 0;
		this.cityId = 0;
		this.realServiceCode = "30300101";
	}
	
	@Override
	public UserTravelSearchRequest clone()
	{
		UserTravelSearchRequest result = null;
		try
		{
			// There are no nested fields, so nothing is replaced after super.clone; if it throws,
			// the method returns null.
			result = (UserTravelSearchRequest)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
