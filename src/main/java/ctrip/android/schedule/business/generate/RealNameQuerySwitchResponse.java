/*
 * Reply bean for the real-name query switch, carrying only a result code and sharing the request's
 * service code. clone() uses super.clone() alone and returns null after printing the stack trace
 * if it fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class RealNameQuerySwitchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The format lists 0 as success and 1 as failure; since 0 is also the default, a bean that was
	 * never filled looks successful.
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

	public RealNameQuerySwitchResponse() {
		super.realServiceCode = "30302603";
	}

    @Override
    public RealNameQuerySwitchResponse clone() {
        RealNameQuerySwitchResponse cloneObj = null;
        try {
            cloneObj = (RealNameQuerySwitchResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
