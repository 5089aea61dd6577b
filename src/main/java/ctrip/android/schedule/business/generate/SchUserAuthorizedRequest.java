/*
 * A request bean with one optional Int4 serviceVersion in slot 0. Its constructor sets the service
 * code also used by SchUserAuthorizedResponse, and clone returns a shallow copy, or null if
 * super.clone throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchUserAuthorizedRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 配置下发版本号
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;

	public SchUserAuthorizedRequest() {
		super.realServiceCode = "30302602";
	}

	@Override
	public SchUserAuthorizedRequest clone() {
		SchUserAuthorizedRequest object = null;
		try {
			object =(SchUserAuthorizedRequest)super.clone();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
