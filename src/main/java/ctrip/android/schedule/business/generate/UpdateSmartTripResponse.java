/*
 * Holds the reply for the same service code as UpdateSmartTripRequest: a 0/1 result, optional
 * error message and code, and a required list of travel order models. clone gives the copy its own
 * list.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UpdateSmartTripResponse extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "0=成功;1=失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result;
	
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String errorMessage;
	
	@SerializeField( format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String errorCode;
	
	/**
	 * Marked required, and the constructor starts it as an empty list rather than null.
	 */
	@SerializeField( format = "", index = 3, length = 0, require = true, serverType = "TravelOrderInformation", type = SerializeType.List)
	public ArrayList<TravelOrderInformationModel> userActionList;
	
	public UpdateSmartTripResponse()
	{
		this.result = 0;
		this.errorMessage = "";
		this.errorCode = "";
		this.userActionList = new ArrayList<TravelOrderInformationModel>();
		this.realServiceCode = "30300601";
	}
	
	@Override
	public UpdateSmartTripResponse clone()
	{
		UpdateSmartTripResponse result = null;
		try
		{
			result = (UpdateSmartTripResponse)super.clone();
			// Only the list is replaced; the other fields are an int and Strings, and String
			// objects are immutable, so sharing them changes nothing.
			result.userActionList = BusinessListUtil.cloneList(this.userActionList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
