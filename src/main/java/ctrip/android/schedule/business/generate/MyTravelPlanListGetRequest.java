/*
 * Request bean for realServiceCode 30302801, matched by MyTravelPlanListGetResponse, with one
 * optional int serviceVersion. clone is a bare super.clone copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 获取我的旅行计划列表
*/

public class MyTravelPlanListGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * Optional and 0 unless set, the same shape as the field in LatestBrowseHistoryGetRequest.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int  serviceVersion = 0;


	/**
	* default construction
	*/
	public MyTravelPlanListGetRequest() {
 		super.realServiceCode = "30302801";
 	}

 	/**
	* attribute copy 
	*/
	public MyTravelPlanListGetRequest clone() {
		// Null comes back when super.clone throws.
		MyTravelPlanListGetRequest result = null;
	 	try {
		 	MyTravelPlanListGetRequest varCopy = (MyTravelPlanListGetRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
