/*
 * Holds only a taxi URL for a bus card and copies itself through a plain super.clone(), which
 * suffices for a single immutable String field.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class BusCardResourceInformationModel extends CtripBusinessBean implements Cloneable
{
	/**叫车url*/
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String taxiUrl = "";


	public BusCardResourceInformationModel()
	{
		super.realServiceCode = "30300104";
	}

	public BusCardResourceInformationModel clone()
	{
		BusCardResourceInformationModel mResult = null;
		try
		{
			// If this throws, mResult stays null and null is returned.
			mResult = (BusCardResourceInformationModel) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
