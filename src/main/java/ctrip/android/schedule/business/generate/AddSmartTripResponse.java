/*
 * Holds the result code and new smart-trip id returned under service code 30300201, the code
 * AddSmartTripRequest also sets. Because both fields are primitives, clone needs no deep steps.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class AddSmartTripResponse extends CtripBusinessBean implements Cloneable{
	/**
	 * 0 success, 1 failure, 2 duplicate, and 3 means a multi-segment choice is needed.
	 */
	@SerializeField(format = "0=成功;1=失败;2=重复 (5.8版本之前使用);3=需多航段选择", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long smartTripId = 0;


	public AddSmartTripResponse(){
		super.realServiceCode = "30300201";
	}

	@Override
	public AddSmartTripResponse clone() {
		AddSmartTripResponse cloneObj = null;
		try {
			cloneObj = (AddSmartTripResponse)super.clone();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneObj;
	}
}
