/*
 * Describes one passenger on a bus order, with a required name and an optional seat number. It is
 * the element type of BusCardInformationModel's passenger list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**返回数据模型实体类*/
public class BusPassengerInformationModel extends CtripBusinessBean implements Cloneable
{
	/**乘车人姓名*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String passengerName = "";

	/**座位号*/
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String seatNo = "";


	public BusPassengerInformationModel()
	{
		super.realServiceCode = "30300105";
	}

	public BusPassengerInformationModel clone()
	{
		BusPassengerInformationModel mResult = null;
		try
		{
			// Both fields are Strings, so the copy from super.clone() needs no further step; on
			// failure null is returned.
			mResult = (BusPassengerInformationModel) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mResult;
	}

}
