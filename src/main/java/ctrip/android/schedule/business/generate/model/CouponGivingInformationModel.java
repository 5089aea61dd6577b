/*
 * Says whether a coupon should be given and, optionally, with which arguments. clone copies the
 * bean through super.clone() and then clones the nested arguments model, so the copy's field holds
 * the object returned by CouponArgumentsModel.clone() when arguments exist.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Query[30300502] - Serilizable
public class CouponGivingInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0, length = 0, require = true, type = SerializeType.Boolean, serverType = "")
	public boolean shouldGiveCoupon=false;
	/**
	 * This field is typed NullableClass and is not required; it starts as a new instance, but
	 * clone still allows it to be null.
	 */
	@SerializeField(format = "", index = 1,length = 0, require = false, type = SerializeType.NullableClass, serverType = "CouponArguments")
	public CouponArgumentsModel couponArgumentsModel = new CouponArgumentsModel();

	public CouponGivingInformationModel()
	{
		super.realServiceCode = "30300502";
	}

    @Override
    public CouponGivingInformationModel clone()
    {
    	CouponGivingInformationModel objMain = null;  
        try 
        {  
        	objMain = (CouponGivingInformationModel) super.clone();
			// The null check skips the nested clone when no arguments are present, which avoids a
			// NullPointerException.
			if (couponArgumentsModel != null)
			{
				objMain.couponArgumentsModel = couponArgumentsModel.clone();
			}
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
