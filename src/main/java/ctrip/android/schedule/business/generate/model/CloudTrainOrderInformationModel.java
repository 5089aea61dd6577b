/*
 * Describes a cloud train order as eight serialized fields: three flags, four text values and a
 * start date, each placed by its annotation index 0 to 7. The constructor sets the service code.
 * clone copies through super.clone(), and there are no nested objects to copy further.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

// Model For Query[30300102] - Serilizable
public class CloudTrainOrderInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0, length = 0, require = true, type = SerializeType.Boolean, serverType = "")
	public boolean isReserve=false;
	@SerializeField(format = "", index = 1, length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String buyingStatus="";
	@SerializeField(format = "", index = 2, length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String departureDates="";
	@SerializeField(format = "", index = 3, length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String trainNames="";
	@SerializeField(format = "", index = 4, length = 0, require = true, type = SerializeType.Boolean, serverType = "")
	public boolean hasMultipleTrains=false;
	@SerializeField(format = "", index = 5, length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String seats="";
	@SerializeField(format = "", index = 6, length = 0, require = true, type = SerializeType.Boolean, serverType = "")
	public boolean hasStartedSelling=false;
	/**
	 * This is the only optional field here; although the wire type is DateTime, it is kept as a
	 * String and defaults to empty.
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false, type = SerializeType.DateTime, serverType = "")
	public String startDate="";

	public CloudTrainOrderInformationModel()
	{
		super.realServiceCode = "30300102";
	}
	
	@Override
	public CloudTrainOrderInformationModel clone()
	{
		CloudTrainOrderInformationModel objMain = null;
		try
		{
			objMain = (CloudTrainOrderInformationModel) super.clone();
		}
		catch (Exception e)
		{
			// On failure the stack trace is printed and objMain stays null, so callers get null
			// instead of an exception.
			e.printStackTrace();
		}
		return objMain;
	}
	
}
