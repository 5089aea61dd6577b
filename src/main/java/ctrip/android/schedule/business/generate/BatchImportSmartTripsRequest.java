/*
 * Request bean that reports the outcome of an asynchronous schedule import back to the service.
 * Its single required field carries the schedule ids as one string.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 处理异步导入日程，通知处理结果
 */
public class BatchImportSmartTripsRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 已经成功加载到日历中的日程Id，删除需要重试的日程
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String smartTripIds = "";

	public BatchImportSmartTripsRequest (){
		// BatchImportSmartTripsResponse sets the same code string.
		super.realServiceCode = "30300208";
	}

	@Override
	public BatchImportSmartTripsRequest clone() {
		BatchImportSmartTripsRequest outModel = null;
		try{
			outModel = (BatchImportSmartTripsRequest) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
