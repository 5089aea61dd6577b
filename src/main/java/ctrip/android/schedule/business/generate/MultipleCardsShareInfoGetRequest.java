/*
 * Request bean for realServiceCode 30302301...
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 多行程分享信息下载
*/

public class MultipleCardsShareInfoGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * A single Dynamic string, unlike the list of wrappers used by HotelCheckInVoucherGetRequest.
	 * The caller decides what text goes into it.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String  smartTripIds = "";


	/**
	* default construction
	*/
	public MultipleCardsShareInfoGetRequest() {
 		super.realServiceCode = "30301802";
 	}

 	/**
	* attribute copy 
	*/
	public MultipleCardsShareInfoGetRequest clone() {
		// Null is returned if super.clone throws.
		MultipleCardsShareInfoGetRequest result = null;
	 	try {
		 	MultipleCardsShareInfoGetRequest varCopy = (MultipleCardsShareInfoGetRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
