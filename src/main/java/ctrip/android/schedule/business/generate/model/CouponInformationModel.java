/*
 * Describes one coupon offer: a token id and type code, a flag for invoking coupon giving, a label
 * and a summary, and an optional nested record of a coupon already received. The constructor sets
 * the service code. clone takes the super.clone() copy and then clones the nested received-coupon
 * model when it is non-null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Query[30301501] - Serilizable
public class CouponInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Int20, serverType = "")
	public long tokenId = 0;
	/**
	 * These are the same type codes as in CouponArgumentsModel: 1 domestic hotel, 2 overseas
	 * hotel, 3 tickets, 4 new hotel coupon.
	 */
	@SerializeField(format = "1=国内酒店 ;2=海外酒店;3=门票;4=新的酒店优惠券", index = 1,length = 0, require = true, type = SerializeType.Int4, serverType = "")
	public int couponType = 0;
	@SerializeField(format = "", index = 2,length = 0, require = true, type = SerializeType.Boolean, serverType = "")
	public boolean shouldInvokeCouponGive=false;
	@SerializeField(format = "", index = 3,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String label = "";
	@SerializeField(format = "", index = 4,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String summary = "";
	/**
	 * This optional nested model starts as a new ReceivedCouponInformationModel, so only a later
	 * assignment can make it null.
	 */
	@SerializeField(format = "", index = 5,length = 0, require = false, type = SerializeType.NullableClass, serverType = "ReceivedCouponInformation")
	public ReceivedCouponInformationModel receivedCouponInfoModel = new ReceivedCouponInformationModel();

	public CouponInformationModel()
	{
		super.realServiceCode = "30301501";
	}

    @Override
    public CouponInformationModel clone()
    {
    	CouponInformationModel objMain = null;  
        try 
        {  
        	objMain = (CouponInformationModel) super.clone();
			// If the nested model is null, the copy keeps the super.clone() value for it and no
			// NullPointerException arises. An exception from the nested clone is caught below, and
			// the partly built copy is returned.
			if (receivedCouponInfoModel != null)
			{
				objMain.receivedCouponInfoModel = receivedCouponInfoModel.clone();
			}
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
