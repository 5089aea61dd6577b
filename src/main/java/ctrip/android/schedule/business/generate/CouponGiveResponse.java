/*
 * Reply to the coupon request, holding only the result code. clone has no nested fields to copy
 * and returns null if super.clone throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 领取优惠券响应
 */
public class CouponGiveResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 0=成功 ;1=失败
	 */
	@SerializeField(format = "0=成功 ;1=失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	public CouponGiveResponse (){
		// Same code as CouponGiveRequest.
		super.realServiceCode = "30301401";
	}

	@Override
	public CouponGiveResponse clone() {
		CouponGiveResponse outModel = null;
		try{
			outModel = (CouponGiveResponse) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
