/*
 * Carries a result code and a point count, both required, in serialization slots 0 and 1. The
 * constructor stamps the service code and clone returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchPointsAwardedResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 0 = 成功;1 = 失败
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int awardedPoints = 0;

	public SchPointsAwardedResponse() {
		super.realServiceCode = "30302701";
	}

	@Override
	public SchPointsAwardedResponse clone() {
		SchPointsAwardedResponse object = null;
		try {
			// super.clone copies both int fields. If it throws, the trace is printed and null is
			// returned.
			object =(SchPointsAwardedResponse)super.clone();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
