/*
 * Carries a flight change notice: a numeric change id, the affected smart trip ids packed into one
 * string, an event type whose format string defines only 1 as a flight delay, and the event time
 * as text.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *消息码：30302402 
 */
public class FlightVarNotifyInformationModel extends CtripBusinessBean implements Cloneable
{
	//航班变化ID
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long flightVarId = 0;
	//智能行程ID列表
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String smartTripIds = "";
	//航变类型
	@SerializeField(format = "1 = 航班延误", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int eventType = 0;
	//事件发生的时间
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String eventTime = "";
	
	public FlightVarNotifyInformationModel() 
	{
		// eventType keeps its default of 0, a value the format string gives no meaning, until real
		// data is filled in.
		super.realServiceCode = "30302402";
	}

	@Override
	public FlightVarNotifyInformationModel clone()
	{
		FlightVarNotifyInformationModel cloneModel = null;
		try 
		{
			cloneModel = (FlightVarNotifyInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null if the base copy threw, because the exception is only printed.
		return cloneModel;
	}
}
