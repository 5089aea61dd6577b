/*
 * Carries one update to a smart trip for service code 30300603. It holds the token, the phone time
 * zone, the location city, the trip id and a changeType code, plus three optional models for
 * date-change, memo-update and activity-memo-update parameters. The format note on changeType
 * documents 1 as a date change, 2 as a plain memo update and 3 as an activity memo update. clone
 * rebuilds each non-null model through that model's own clone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ActivityMemoUpdateParameterModel;
import ctrip.android.schedule.business.generate.model.DateChangeParamentItemModel;
import ctrip.android.schedule.business.generate.model.MemoUpdateParameterInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UpdateSmartTripCoreRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String token = "";
	@SerializeField(format = "",index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone = "";
	@SerializeField(format = "",index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId = 0;
	/**
	 * Typed Int20 and held in a long, unlike locationCityId, which is Int10 and held in an int.
	 */
	@SerializeField(format = "",index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long smartTripId = 0;
	/**
	 * Defaults to 0, which is outside the documented codes 1 to 3.
	 */
	@SerializeField(format = "1=修改日期;2=修改普通备忘录;3=修改活动备忘录",index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int changeType = 0;
	/**
	 * All three models start non-null, even though each is typed NullableClass and may be set to
	 * null.
	 */
	@SerializeField(format = "",index = 5, length = 0, require = false, serverType = "DateChangeParamentItem", type = SerializeType.NullableClass)
	public DateChangeParamentItemModel dateChangeParameterModel = new DateChangeParamentItemModel();
	@SerializeField(format = "",index = 6, length = 0, require = false, serverType = "MemoUpdateParameterInformation", type = SerializeType.NullableClass)
	public MemoUpdateParameterInformationModel memoUpdateParameterModel = new MemoUpdateParameterInformationModel();
	@SerializeField(format = "",index = 7, length = 0, require = false, serverType = "ActivityMemoUpdateParameter", type = SerializeType.NullableClass)
	public ActivityMemoUpdateParameterModel activityMemoUpdateParameterModel = new ActivityMemoUpdateParameterModel();


	public UpdateSmartTripCoreRequest() {
		realServiceCode = "30300603";
	}

	@Override
	public UpdateSmartTripCoreRequest clone() {
		UpdateSmartTripCoreRequest object = null;
		try {
			object = (UpdateSmartTripCoreRequest) super.clone();
			// Each model is checked for null on its own. A null model stays null in the copy,
			// because super.clone already copied that null.
			if(this.dateChangeParameterModel!=null) object.dateChangeParameterModel=this.dateChangeParameterModel.clone();
			if(this.memoUpdateParameterModel!=null) object.memoUpdateParameterModel=this.memoUpdateParameterModel.clone();
			if(this.activityMemoUpdateParameterModel!=null) object.activityMemoUpdateParameterModel=this.activityMemoUpdateParameterModel.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null only when super.clone throws; if a model's clone throws, the copy is
		// returned with the models handled so far.
		return object;
	}
}
