/*
 * Wraps nullable ticket-pickup information for a bus card's detail view.
 * BusAdditionalInformationModel holds one of these and calls its clone(), which in turn clones the
 * pickup model when present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class BusDetailAdditionalInformationModel extends CtripBusinessBean implements Cloneable
{
	/**取票信息*/
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "FetchTicketInformation", type = SerializeType.NullableClass)
	public FetchTicketInformationModel fetchTicketInfoModel = new FetchTicketInformationModel();


	public BusDetailAdditionalInformationModel()
	{
		// Shares the service code literal used by BusAdditionalInformationModel.
		super.realServiceCode = "30302002";
	}

	public BusDetailAdditionalInformationModel clone()
	{
		BusDetailAdditionalInformationModel mResult = null;
		try
		{
			mResult = (BusDetailAdditionalInformationModel) super.clone();
			// Skips cloning when the pickup model has been set to null, so the copy is still
			// produced instead of a NullPointerException reaching the catch.
			if(this.fetchTicketInfoModel != null)
			{
				mResult.fetchTicketInfoModel = this.fetchTicketInfoModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
