/*
 * Carries the shuttle and shuttle bus link strings for a flight card as two optional fields,
 * matching shuttleUrl and shuttleBusUrl at indices 75 and 76 of FlightCardInformationModel.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *消息码：30300104 
 */
public class FlightCardResourceInformationModel extends CtripBusinessBean implements Cloneable
{
	//接送机链接
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String shuttleUrl = "";
	//穿梭巴士链接
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String shuttleBusUrl = "";
	
	public FlightCardResourceInformationModel() 
	{
		// FlightCardSupplementaryInformationModel sets this same message code, so the code value
		// alone does not tell the two apart.
		super.realServiceCode = "30300104";
	}

	@Override
	public FlightCardResourceInformationModel clone()
	{
		FlightCardResourceInformationModel cloneModel = null;
		try 
		{
			cloneModel = (FlightCardResourceInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null if the base copy threw, because the exception is only printed.
		return cloneModel;
	}
}
