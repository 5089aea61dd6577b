/*
 * Holds the check-in state of a flight as two enumerated int flags and two optional time strings.
 * checkInFlag is 0 when shown and open, 1 when hidden, and 2 when shown but not yet open;
 * bookSeatFlag is 0 when a seat can be chosen and 1 when it cannot. clone relies on the base copy
 * alone, since no field is a mutable object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *消息码：30302002 
 */
public class FlightCheckInAdditionalInformationModel extends CtripBusinessBean implements Cloneable
{
	//值机标记
	@SerializeField(format = "0 = 显示，现在可以值机;1 = 不显示;2 = 显示，现在不可值机，还未到值机时间", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int checkInFlag = 0;
	//选座标记
	@SerializeField(format = "0 = 可选座;1 = 不可选座", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int bookSeatFlag = 0;
	//最早可办值机时间
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String checkInEarliestTime = "";
	//最晚可办值机时间
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String checkInLatestTime = "";
	
	public FlightCheckInAdditionalInformationModel() 
	{
		// Until real values are filled in, both flags keep their default of 0, which reads as
		// check-in open and seat selection allowed.
		super.realServiceCode = "30302002";
	}

	@Override
	public FlightCheckInAdditionalInformationModel clone()
	{
		FlightCheckInAdditionalInformationModel cloneModel = null;
		try 
		{
			cloneModel = (FlightCheckInAdditionalInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null if the base copy threw, because the exception is only printed.
		return cloneModel;
	}
}
