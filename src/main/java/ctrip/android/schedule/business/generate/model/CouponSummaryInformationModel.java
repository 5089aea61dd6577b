/*
 * Summarizes a coupon for display: whether one should be given, an optional label, and optional
 * coupon arguments. It has the same flag and nested arguments as CouponGivingInformationModel, but
 * adds the label at index 1 and moves the arguments to index 2. clone copies through super.clone()
 * and clones the nested arguments when present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Query[30301501] - Serilizable
public class CouponSummaryInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0, length = 0, require = true, type = SerializeType.Boolean, serverType = "")
	public boolean shouldGiveCoupon=false;
	@SerializeField(format = "", index = 1,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String label = "";
	@SerializeField(format = "", index = 2,length = 0, require = false, type = SerializeType.NullableClass, serverType = "CouponArguments")
	public CouponArgumentsModel couponArgumentsModel = new CouponArgumentsModel();

	public CouponSummaryInformationModel()
	{
		super.realServiceCode = "30301501";
	}

    @Override
    public CouponSummaryInformationModel clone()
    {
    	CouponSummaryInformationModel objMain = null;  
        try 
        {  
        	objMain = (CouponSummaryInformationModel) super.clone();
			// A null arguments model is left as super.clone() gave it. Otherwise the copy gets the
			// object returned by CouponArgumentsModel.clone(), which is itself null if that
			// model's super.clone() failed.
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
