/*
 * Request bean for awarding points. It records where the request came from and why points are
 * given, and uses its own fixed service code. clone() uses super.clone() alone and returns null
 * after printing the stack trace if it fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchPointsAwardedRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The format lists 1 as the discovery channel without trips, 2 as the discovery channel with
	 * trips and 3 as the new-user guide. The field is optional, so it may stay at 0.
	 */
	@SerializeField(format = "1=无行程发现频道;2=有行程发现频道;3=新手引导", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int requestFrom = 0;

	/**
	 * Required; the format lists only 1, a discovery channel subscription, and the default 0 is
	 * not among the listed values.
	 */
	@SerializeField(format = "1 = 发现频道订阅", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int awardCause = 0;

	public SchPointsAwardedRequest() {
		super.realServiceCode = "30302701";
	}

    @Override
    public SchPointsAwardedRequest clone() {
        SchPointsAwardedRequest cloneObj = null;
        try {
            cloneObj = (SchPointsAwardedRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
