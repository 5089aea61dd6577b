/*
 * A request bean with two optional fields: a Dynamic time zone string in slot 0 and an Int10
 * located city id in slot 1. It uses the same service code as ScheduleListSearchRequest and both
 * list-search responses. It also has the same first two slots as ScheduleListSearchRequest but no
 * selectors field. A shallow clone covers both fields, because one is an int and the other a
 * String.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ScheduleListSearchCoreRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 客户端时区
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String clientTimeZone = "";

	/**
	 * 客户端定位城市ID
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locatedCityId = 0;

	public ScheduleListSearchCoreRequest() {
		super.realServiceCode = "30300105";
	}

	@Override
	public ScheduleListSearchCoreRequest clone() {
		ScheduleListSearchCoreRequest object = null;
		try {
			object =(ScheduleListSearchCoreRequest)super.clone();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
