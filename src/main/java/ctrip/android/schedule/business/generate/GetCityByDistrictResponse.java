/*
 * Carries a response with an int result followed by a city id, a city name field, a time zone
 * string and two boolean flags, each placed at SerializeField index 0 to 5. The constructor stamps
 * realServiceCode 30303001, and clone returns a copy made by super.clone, or null if that throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetCityByDistrictResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * The format text maps 0 to success and 1 to failure, and the field starts at 0, so an
	 * unfilled object reads as success.
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/*城市*/
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int  cityId = 0;

	/*城市名称*/
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int  cityName = 0;

	/*时区*/
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String  timeZone = "";

	/*是否国内*/
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean  isInChina = false;

	/*是否港澳台*/
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean  isHMT = false;


	/**
	* default construction
	*/
	public GetCityByDistrictResponse() {
 		// This runs on every construction, so the base class field always holds this service code,
 		// whatever fields are filled in later.
 		super.realServiceCode = "30303001";
 	}

 	/**
	* attribute copy 
	*/
	public GetCityByDistrictResponse clone() {
		// This stays null unless super.clone succeeds, so a failed copy reaches the caller as null
		// rather than as an exception.
		GetCityByDistrictResponse result = null;
	 	try {
		 	GetCityByDistrictResponse varCopy = (GetCityByDistrictResponse) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
