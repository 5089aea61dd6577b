/*
 * Request bean for a coupon. It sends the batch token id and the coupon type, whose format string
 * defines three categories, and both are required and written in index order.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 查看优惠券领取信息
 */
public class CouponGiveRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 优惠券批次TokenId
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long couponTokenId = 0;

	/**
	 * 优惠券类型
	 */
	@SerializeField(format = "1=国内酒店;2=海外酒店;3=门票", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int couponType = 0;

	public CouponGiveRequest (){
		// CouponGiveResponse sets the same code string.
		super.realServiceCode = "30301401";
	}

	@Override
	public CouponGiveRequest clone() {
		CouponGiveRequest outModel = null;
		try{
			// Cloning has no nested fields to copy; if this throws, null is returned.
			outModel = (CouponGiveRequest) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
