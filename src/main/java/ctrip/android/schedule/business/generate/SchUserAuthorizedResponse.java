/*
 * A response bean holding only a required Int4 result code. Its constructor sets the service code
 * shared with SchUserAuthorizedRequest, and clone returns a shallow copy, or null if super.clone
 * fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchUserAuthorizedResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 0 = 成功;1 = 失败
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	public SchUserAuthorizedResponse() {
		super.realServiceCode = "30302602";
	}

	@Override
	public SchUserAuthorizedResponse clone() {
		SchUserAuthorizedResponse object = null;
		try {
			object =(SchUserAuthorizedResponse)super.clone();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
