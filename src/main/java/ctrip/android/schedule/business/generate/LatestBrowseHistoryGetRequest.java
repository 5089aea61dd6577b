/*
 * Request bean for realServiceCode 30302502, a code LatestBrowseHistoryGetResponse also sets,
 * whose only field is an optional int serviceVersion. clone is a bare super.clone copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 获取最新的浏览历史
*/

public class LatestBrowseHistoryGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * Marked require = false and left at 0 when the caller does not set it.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int  serviceVersion = 0;


	/**
	* default construction
	*/
	public LatestBrowseHistoryGetRequest() {
 		super.realServiceCode = "30302502";
 	}

 	/**
	* attribute copy 
	*/
	public LatestBrowseHistoryGetRequest clone() {
		// Null comes back, with a printed stack trace, when super.clone throws.
		LatestBrowseHistoryGetRequest result = null;
	 	try {
		 	LatestBrowseHistoryGetRequest varCopy = (LatestBrowseHistoryGetRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
