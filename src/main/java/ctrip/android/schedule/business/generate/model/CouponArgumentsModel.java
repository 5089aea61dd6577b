/*
 * Holds the two required arguments for a coupon: a token id and a coupon type code. Other models
 * embed it as a nullable nested object and copy it through this clone, which returns null if
 * super.clone() throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Query[30302201] - Serilizable
public class CouponArgumentsModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Int20, serverType = "")
	public long tokenId = 0;
	/**
	 * The format text lists 1 as domestic hotel, 2 as overseas hotel, 3 as tickets and 4 as a new
	 * hotel coupon; the default 0 is none of these.
	 */
	@SerializeField(format = "1=国内酒店 ;2=海外酒店;3=门票;4=新的酒店优惠券", index = 1,length = 0, require = true, type = SerializeType.Int4, serverType = "")
	public int couponType = 0;

	public CouponArgumentsModel()
	{
		super.realServiceCode = "30302201";
	}

    @Override
    public CouponArgumentsModel clone()
    {
    	CouponArgumentsModel objMain = null;  
        try 
        {  
        	objMain = (CouponArgumentsModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
