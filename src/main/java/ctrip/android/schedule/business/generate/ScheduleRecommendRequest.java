/*
 * A request bean for service code 30302203. Its fields are a required token, an optional location
 * city id, optional latitude and longitude, and a required Int4 group id in slot 4. The
 * coordinates are declared as Strings but annotated Decimal6. clone is a plain super.clone copy,
 * which is enough because every field is an int or a String, and it returns null if super.clone
 * throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ScheduleRecommendRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 前一次请求返回的token
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String token = "";

	/**
	 * 定位到的CityID，如果没有，则传GroupCityId
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId = 0;

	/**
	 * 定位到的城市Latitude
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Decimal6)
	public String latitude = "";

	/**
	 * 定位到的城市Longitude
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Decimal6)
	public String longitude = "";

	/**
	 * 地点蔟ID
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int groupId = 0;

	/**
	 * Only realServiceCode is set here. The required token and groupId stay at their defaults, an
	 * empty string and 0, until the caller assigns them.
	 */
	public ScheduleRecommendRequest() {
		super.realServiceCode = "30302203";
	}

	@Override
	public ScheduleRecommendRequest clone() {
		ScheduleRecommendRequest object = null;
		try {
			object =(ScheduleRecommendRequest)super.clone();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
