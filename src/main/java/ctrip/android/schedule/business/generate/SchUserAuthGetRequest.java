/*
 * A request bean whose only field is an optional Int4 serviceVersion in slot 0. Its constructor
 * sets the same service code string as SchUserAuthGetResponse, and clone returns a shallow copy,
 * or null if super.clone throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchUserAuthGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 配置下发版本号
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;

	public SchUserAuthGetRequest() {
		super.realServiceCode = "30302601";
	}

	@Override
	public SchUserAuthGetRequest clone() {
		SchUserAuthGetRequest object = null;
		try {
			object =(SchUserAuthGetRequest)super.clone();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
