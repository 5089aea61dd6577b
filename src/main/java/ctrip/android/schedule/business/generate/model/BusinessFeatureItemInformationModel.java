/*
 * Represents one named feature flag as a name/value pair of Strings. The format text pairs the
 * name EnableAuth with a value of true or false. The value is kept as text, so callers compare or
 * parse it themselves. clone() is a plain super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class BusinessFeatureItemInformationModel extends CtripBusinessBean implements Cloneable
{
	/**EnableAuth = 是否开启实名认证*/
	@SerializeField(format = "EnableAuth = 是否开启实名认证", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String name = "";

	/**EnableAuth: true/false*/
	@SerializeField(format = "EnableAuth: true/false", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String value = "";


	public BusinessFeatureItemInformationModel()
	{
		super.realServiceCode = "30302701";
	}

	public BusinessFeatureItemInformationModel clone()
	{
		BusinessFeatureItemInformationModel mResult = null;
		try
		{
			// No nested objects exist, so this single call completes the copy; a thrown exception
			// leaves the result null.
			mResult = (BusinessFeatureItemInformationModel) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
