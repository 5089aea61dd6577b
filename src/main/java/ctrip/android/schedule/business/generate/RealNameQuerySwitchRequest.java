/*
 * Request bean that turns real-name query on or off through a single action code, using the same
 * service code as RealNameQuerySwitchResponse. clone() uses super.clone() alone and returns null
 * after printing the stack trace if it fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class RealNameQuerySwitchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The format lists 1 to enable and 2 to disable real-name query. A bean sent without setting
	 * this field carries 0, which the format does not list.
	 */
	@SerializeField(format = "1 = 启用实名查询;2 = 关闭实名查询", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int actionType = 0;

	public RealNameQuerySwitchRequest() {
		super.realServiceCode = "30302603";
	}

    @Override
    public RealNameQuerySwitchRequest clone() {
        RealNameQuerySwitchRequest cloneObj = null;
        try {
            cloneObj = (RealNameQuerySwitchRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
