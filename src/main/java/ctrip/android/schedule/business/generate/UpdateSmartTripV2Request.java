/*
 * Requests a change to a smart trip by token and long id, where changeType picks one of three
 * kinds of change and three nullable parameter models carry the details. The constructor creates
 * all three models so any of them can be filled in without a null check. It also sets zero and
 * empty defaults and the service code that UpdateSmartTripV2Response also uses. clone copies each
 * non-null model separately.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ActivityMemoUpdateParameterModel;
import ctrip.android.schedule.business.generate.model.DateChangeParamentItemModel;
import ctrip.android.schedule.business.generate.model.MemoUpdateParameterInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UpdateSmartTripV2Request extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String token;
	
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone;
	
	/**
	 * Held as an int with Int10, while smartTripId below is a long with Int20.
	 */
	@SerializeField( format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId;
	
	@SerializeField( format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long smartTripId;
	
	/**
	 * Per the format string, 1 changes the date, 2 changes an ordinary memo and 3 changes an
	 * activity memo; the default 0 matches none of these.
	 */
	@SerializeField( format = "1=修改日期;2=修改普通备忘录;3=修改活动备忘录", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int changeType;
	
	/**
	 * Nothing in this class ties a model to a changeType value; all three models are kept whatever
	 * the type is.
	 */
	@SerializeField( format = "", index = 5, length = 0, require = false, serverType = "DateChangeParamentItem", type = SerializeType.NullableClass)
	public DateChangeParamentItemModel dateChangeParameterModel;
	
	@SerializeField( format = "", index = 6, length = 0, require = false, serverType = "MemoUpdateParameterInformation", type = SerializeType.NullableClass)
	public MemoUpdateParameterInformationModel memoUpdateParameterModel;
	
	@SerializeField( format = "", index = 7, length = 0, require = false, serverType = "ActivityMemoUpdateParameter", type = SerializeType.NullableClass)
	public ActivityMemoUpdateParameterModel activityMemoUpdateParameterModel;
	
	public UpdateSmartTripV2Request()
	{
		this.token = "";
		this.phoneTimeZone = "";
		this.locationCityId = 0;
		this.smartTripId = 0;
		this.changeType = 0;
		this.dateChangeParameterModel = new DateChangeParamentItemModel();
		this.memoUpdateParameterModel = new MemoUpdateParameterInformationModel();
		this.activityMemoUpdateParameterModel = new ActivityMemoUpdateParameterModel();
		this.realServiceCode = "30300602";
	}
	
	@Override
	public UpdateSmartTripV2Request clone()
	{
		UpdateSmartTripV2Request result = null;
		try
		{
			// Each of the three models is checked and cloned on its own, so one null model does
			// not stop the others from being copied.
			result = (UpdateSmartTripV2Request)super.clone();
			if (this.dateChangeParameterModel != null)
			{
				result.dateChangeParameterModel = this.dateChangeParameterModel.clone();
			}
			if (this.memoUpdateParameterModel != null)
			{
				result.memoUpdateParameterModel = this.memoUpdateParameterModel.clone();
			}
			if (this.activityMemoUpdateParameterModel != null)
			{
				result.activityMemoUpdateParameterModel = this.activityMemoUpdateParameterModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
