/*
 * Response bean for realServiceCode 30302801 holding a required int result, whose format maps 0 to
 * success and 1 to failure, and an optional list of MyTravelPlanInformationModel entries. clone
 * makes a super.clone copy, reassigns the list from BusinessListUtil.cloneList, and returns null
 * if either step throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.MyTravelPlanInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 获取我的旅行计划列表
*/

public class MyTravelPlanListGetResponse extends CtripBusinessBean implements Cloneable{

	/*0 = 成功;1 = 失败*/
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/**
	 * Begins as an empty list, so a new response can be iterated with no null check.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "MyTravelPlanInformation", type = SerializeType.List)
	public ArrayList<MyTravelPlanInformationModel>  travelPlanList = new ArrayList<MyTravelPlanInformationModel>();


	/**
	* default construction
	*/
	public MyTravelPlanListGetResponse() {
 		super.realServiceCode = "30302801";
 	}

 	/**
	* attribute copy 
	*/
	public MyTravelPlanListGetResponse clone() {
		MyTravelPlanListGetResponse result = null;
	 	try {
		 	MyTravelPlanListGetResponse varCopy = (MyTravelPlanListGetResponse) super.clone();
		 	// Reassigned after super.clone, so the copy's list is the result of cloneList instead
		 	// of the reference super.clone left.
		 	varCopy.travelPlanList = BusinessListUtil.cloneList(travelPlanList);
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
