/*
 * Describes one passenger on a flight card: a required name, optional seat and ticket numbers, and
 * an ageType code where 0, 1 and 2 mean adult, child and infant tickets.
 * FlightCardInformationModel keeps these objects in passengerList and replaces that list when it
 * is cloned.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *消息码：30300105 
 */
public class FlightPassengerInformationModel extends CtripBusinessBean implements Cloneable
{
	//乘客名
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String passengerName = "";
	//座位信息
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String seatNo = "";
	//票号信息
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String ticketNo = "";
	//年龄信息
	@SerializeField(format = "0=成人票;1=儿童票;2=婴儿票", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int ageType = 0;
	
	public FlightPassengerInformationModel() 
	{
		// Because ageType starts at 0, a passenger whose code was never set reads as an adult
		// ticket.
		super.realServiceCode = "30300105";
	}

	@Override
	public FlightPassengerInformationModel clone()
	{
		FlightPassengerInformationModel cloneModel = null;
		try 
		{
			cloneModel = (FlightPassengerInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null if the base copy threw, because the exception is only printed.
		return cloneModel;
	}
}
