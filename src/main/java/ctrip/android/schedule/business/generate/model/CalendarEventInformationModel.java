/*
 * Describes a calendar event: whether it spans the whole day, begin and end times, an optional
 * address and a title. Unlike the card models, whose times are typed DateTime, the times here are
 * typed Dynamic, so the class places no date format on them. All five fields are primitives or
 * Strings, so clone() needs only super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class CalendarEventInformationModel extends CtripBusinessBean implements Cloneable
{
	/**是否全天*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isAllDay = false;

	/**开始时间*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String beginTime = "";

	/**结束时间*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String endTime = "";

	/**地址*/
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String address = "";

	/**标题*/
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String title = "";


	public CalendarEventInformationModel()
	{
		// The literal here differs from the card models' code, so each instance is tagged
		// separately from them.
		super.realServiceCode = "30300211";
	}

	public CalendarEventInformationModel clone()
	{
		CalendarEventInformationModel mResult = null;
		try
		{
			// This single call copies all five fields; if it throws, null is returned.
			mResult = (CalendarEventInformationModel) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
