/*
 * Carries one received coupon's display text (category name, limit text, applicable amount and its
 * unit) as a serializable bean. Fields are tagged with wire indices 0 to 3, and only limitText is
 * optional. All values are Strings defaulting to "", so the amount travels as text, not as a
 * number.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ReceivedCouponInformationModel extends CtripBusinessBean implements Cloneable{
	
	public ReceivedCouponInformationModel() {
		super();
		// Set after super() so it overrides the base value; the Recommend models in this package
		// set the same code.
		super.realServiceCode = "30302203";
	}
	
	/**
	 *  优惠券名称
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 0,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String categoryName = "";

	/**
	 *  优惠信息
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 1,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String limitText = "";

	/**
	 *  抵扣额度
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 2,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String applicableAmount = "";

	/**
	 *  优惠信息的单位
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 3,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String unit = "";
	@Override
	public ReceivedCouponInformationModel clone() {
		ReceivedCouponInformationModel model = null;
		try {
			// Every field is an immutable String, so the copy from super.clone needs no deeper
			// work.
			model = (ReceivedCouponInformationModel) super.clone();
		} catch (Exception e) {
			// A failed copy is only printed; model stays null and that null is returned to the
			// caller.
			e.printStackTrace();
		}
		return model;
	}
}
