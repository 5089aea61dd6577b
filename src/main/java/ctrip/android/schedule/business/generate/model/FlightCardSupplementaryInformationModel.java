/*
 * Carries one optional link string, weChatUrl, matching index 74 of FlightCardInformationModel,
 * and clone needs only the base copy because a String is immutable.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *消息码：30300104 
 */
public class FlightCardSupplementaryInformationModel extends CtripBusinessBean implements Cloneable
{
	//微信公号的链接
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String weChatUrl = "";
	
	public FlightCardSupplementaryInformationModel() 
	{
		super.realServiceCode = "30300104";
	}

	@Override
	public FlightCardSupplementaryInformationModel clone()
	{
		FlightCardSupplementaryInformationModel cloneModel = null;
		try 
		{
			cloneModel = (FlightCardSupplementaryInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null if the base copy threw, because the exception is only printed.
		return cloneModel;
	}
}
