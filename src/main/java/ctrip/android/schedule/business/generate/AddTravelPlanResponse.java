/*
 * Reply to the travel-plan creation request. It holds a required status code and the id of the new
 * plan, read in index order. Both default to zero until filled.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 创建一个新的旅程响应
 */
public class AddTravelPlanResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 请求结果 0 = 成功, 1 = 失败
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * 新建的行程Id
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long travelPlanId = 0;

	public AddTravelPlanResponse (){
		// Same code as AddTravelPlanRequest.
		super.realServiceCode = "30302803";
	}

	@Override
	public AddTravelPlanResponse clone() {
		// Returned as null when super.clone throws; the stack trace is printed and nothing is
		// rethrown, so a failed clone shows up only as a null result.
		AddTravelPlanResponse outModel = null;
		try{
			outModel = (AddTravelPlanResponse) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
