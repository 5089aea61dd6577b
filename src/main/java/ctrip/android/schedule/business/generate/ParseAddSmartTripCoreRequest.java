/*
 * Request bean for realServiceCode 30300304 with four fields: optional token and phoneTimeZone
 * strings, an optional int locationCityId, and a required message string. Only message is marked
 * require = true, so the other three may stay at their empty or zero defaults. Every field is a
 * String or an int, so clone needs nothing beyond super.clone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 订阅核心解析添加行程接口请求
*/

public class ParseAddSmartTripCoreRequest extends CtripBusinessBean implements Cloneable{

	/*用户令牌*/
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String  token = "";

	/*手机时区*/
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String  phoneTimeZone = "";

	/*本地城市ID*/
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int  locationCityId = 0;

	/*邮单内容*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String  message = "";


	/**
	* default construction
	*/
	public ParseAddSmartTripCoreRequest() {
 		super.realServiceCode = "30300304";
 	}

 	/**
	* attribute copy 
	*/
	public ParseAddSmartTripCoreRequest clone() {
		// Null is returned, after the stack trace is printed, when super.clone throws, so callers
		// have to check the result before using it.
		ParseAddSmartTripCoreRequest result = null;
	 	try {
		 	ParseAddSmartTripCoreRequest varCopy = (ParseAddSmartTripCoreRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
