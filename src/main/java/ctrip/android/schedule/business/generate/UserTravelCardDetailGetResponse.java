/*
 * Holds the reply for one travel card's detail: a 0/1 result and a nullable card model, which the
 * constructor creates empty and clone copies when it is non-null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UserTravelCardDetailGetResponse extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "0=成功;1=失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result;
	
	/**
	 * Marked NullableClass, so code reading it should allow for null even though the constructor
	 * fills it.
	 */
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "TravelCardInformation", type = SerializeType.NullableClass)
	public TravelCardInformationModel cardModel;
	
	public UserTravelCardDetailGetResponse()
	{
		this.result = 0;
		this.cardModel = new TravelCardInformationModel();
		this.realServiceCode = "30300104";
	}
	
	@Override
	public UserTravelCardDetailGetResponse clone()
	{
		UserTravelCardDetailGetResponse result = null;
		try
		{
			// The card model is replaced with its own clone rather than the reference super.clone
			// copied; a null model stays null.
			result = (UserTravelCardDetailGetResponse)super.clone();
			if (this.cardModel != null)
			{
				result.cardModel = this.cardModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
