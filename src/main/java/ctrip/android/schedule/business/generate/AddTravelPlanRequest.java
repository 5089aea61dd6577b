/*
 * Request bean for creating a new travel plan. It sends a participant id and a compact begin date,
 * both required, which the serializer writes in annotation index order, 0 then 1.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 创建一个新的旅程
 */
public class AddTravelPlanRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 行程参与人Id
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long scheduleInfoId = 0;

	/**
	 * 旅程起始日期，没有分隔符，如：20160218
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String beginDate = "";

	public AddTravelPlanRequest (){
		// AddTravelPlanResponse sets the same code string, which pairs the two beans.
		super.realServiceCode = "30302803";
	}

	@Override
	public AddTravelPlanRequest clone() {
		// Stays null if super.clone throws, and that null is returned, so callers of clone must
		// check for it.
		AddTravelPlanRequest outModel = null;
		try{
			outModel = (AddTravelPlanRequest) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
