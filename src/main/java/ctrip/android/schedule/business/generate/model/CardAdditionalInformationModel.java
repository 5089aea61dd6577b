/*
 * Holds the single required group URL attached to a card and copies itself with a plain
 * super.clone(), which is enough for one String field.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class CardAdditionalInformationModel extends CtripBusinessBean implements Cloneable
{
	/**分组URL*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String groupUrl = "";


	public CardAdditionalInformationModel()
	{
		// This literal is not used by the other card models, so these instances are tagged apart
		// from them.
		super.realServiceCode = "30302001";
	}

	public CardAdditionalInformationModel clone()
	{
		CardAdditionalInformationModel mResult = null;
		try
		{
			mResult = (CardAdditionalInformationModel) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
