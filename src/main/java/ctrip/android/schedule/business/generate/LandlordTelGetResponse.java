/*
 * Response bean for realServiceCode 30302901 with a required int result and a required tel string.
 * Cloning needs nothing beyond super.clone because the fields are only a primitive and an
 * immutable String.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 房东电话
*/

public class LandlordTelGetResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * The format text maps 0 to success and 1 to failure.
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/**
	 * Defaults to the empty string, so tel on a freshly built object is non-null even before any
	 * value is set.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String  tel = "";


	/**
	* default construction
	*/
	public LandlordTelGetResponse() {
 		super.realServiceCode = "30302901";
 	}

 	/**
	* attribute copy 
	*/
	public LandlordTelGetResponse clone() {
		LandlordTelGetResponse result = null;
	 	try {
		 	LandlordTelGetResponse varCopy = (LandlordTelGetResponse) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
