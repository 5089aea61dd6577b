/*
 * Wraps a single nullable bus detail model as extra information for a bus card; clone() copies the
 * wrapper and, when the detail is present, clones it through
 * BusDetailAdditionalInformationModel.clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class BusAdditionalInformationModel extends CtripBusinessBean implements Cloneable
{
	/**卡片详细信息*/
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "BusDetailAdditionalInformation", type = SerializeType.NullableClass)
	public BusDetailAdditionalInformationModel cardDetailModel = new BusDetailAdditionalInformationModel();


	public BusAdditionalInformationModel()
	{
		// Uses the same service code literal as BusDetailAdditionalInformationModel.
		super.realServiceCode = "30302002";
	}

	public BusAdditionalInformationModel clone()
	{
		BusAdditionalInformationModel mResult = null;
		try
		{
			mResult = (BusAdditionalInformationModel) super.clone();
			// The field is declared NullableClass and may hold null, so the check avoids a
			// NullPointerException; with a null detail the copy keeps whatever super.clone() gave
			// it.
			if(this.cardDetailModel != null)
			{
				mResult.cardDetailModel = this.cardDetailModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
