/*
 * Request bean carrying one required long smartTripId under realServiceCode 30302901, which it
 * shares with LandlordTelGetResponse. Its clone is a plain super.clone copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 房东电话
*/

public class LandlordTelGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * A Java long declared as SerializeType.Int20. It stays 0 until the caller sets it.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long  smartTripId = 0;


	/**
	* default construction
	*/
	public LandlordTelGetRequest() {
 		super.realServiceCode = "30302901";
 	}

 	/**
	* attribute copy 
	*/
	public LandlordTelGetRequest clone() {
		// Null is returned, with the stack trace printed, if super.clone throws.
		LandlordTelGetRequest result = null;
	 	try {
		 	LandlordTelGetRequest varCopy = (LandlordTelGetRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
