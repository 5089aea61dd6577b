/*
 * Wraps a nullable ticket-card booking model for a card. clone() copies the wrapper and clones the
 * ticket model only when it is present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class CardBookingInformationModel extends CtripBusinessBean implements Cloneable
{
	/**门票卡片模型*/
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TicketCardBookingInformation", type = SerializeType.NullableClass)
	public TicketCardBookingInformationModel ticketCardModel = new TicketCardBookingInformationModel();


	public CardBookingInformationModel()
	{
		// Same service code literal as BusCardResourceInformationModel.
		super.realServiceCode = "30300104";
	}

	public CardBookingInformationModel clone()
	{
		CardBookingInformationModel mResult = null;
		try
		{
			mResult = (CardBookingInformationModel) super.clone();
			// A null ticket model is left as super.clone() set it, which avoids calling clone() on
			// null.
			if(this.ticketCardModel != null)
			{
				mResult.ticketCardModel = this.ticketCardModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
