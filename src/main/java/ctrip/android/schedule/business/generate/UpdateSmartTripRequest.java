/*
 * Carries a request to change a smart trip: a service version, optional time zone, a long trip id,
 * a change type and a date-change parameter model. The constructor sets zero and empty defaults
 * and the same service code that UpdateSmartTripResponse uses. clone gives the copy its own
 * date-change model.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DateChangeParamentItemModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UpdateSmartTripRequest extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion;
	
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone;
	
	@SerializeField( format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long smartTripID;
	
	/**
	 * The format string lists only 1 (DateChange); the constructor's default of 0 is not one of
	 * the listed values.
	 */
	@SerializeField( format = "1=DateChange", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int changeType;
	
	@SerializeField( format = "", index = 4, length = 0, require = false, serverType = "DateChangeParamentItem", type = SerializeType.NullableClass)
	public DateChangeParamentItemModel dateChangeInformationModel;
	
	public UpdateSmartTripRequest()
	{
		this.serviceVersion = 0;
		this.phoneTimeZone = "";
		this.smartTripID = 0;
		this.changeType = 0;
		// Created non-null so its fields can be filled directly; being NullableClass it may still
		// become null, which clone handles.
		this.dateChangeInformationModel = new DateChangeParamentItemModel();
		this.realServiceCode = "30300601";
	}
	
	@Override
	public UpdateSmartTripRequest clone()
	{
		UpdateSmartTripRequest result = null;
		try
		{
			result = (UpdateSmartTripRequest)super.clone();
			// Only the nested model needs its own copy; the other fields are primitives or
			// immutable Strings that can be shared.
			if (this.dateChangeInformationModel != null)
			{
				result.dateChangeInformationModel = this.dateChangeInformationModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
