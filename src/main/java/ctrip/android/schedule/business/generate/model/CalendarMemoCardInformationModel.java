/*
 * Holds a memo card's required title and content, both Strings, so clone() needs only
 * super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class CalendarMemoCardInformationModel extends CtripBusinessBean implements Cloneable
{
	/**备忘标题*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String title = "";

	/**备忘内容*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String content = "";


	public CalendarMemoCardInformationModel()
	{
		// Same service code literal as the bus and car card models.
		super.realServiceCode = "30300102";
	}

	public CalendarMemoCardInformationModel clone()
	{
		CalendarMemoCardInformationModel mResult = null;
		try
		{
			mResult = (CalendarMemoCardInformationModel) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
