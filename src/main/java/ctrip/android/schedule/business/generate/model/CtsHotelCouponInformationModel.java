/*
 * Hotel coupon prompt text: a category name, an optional limit text, an applicable amount with its
 * unit, a title and a short title, indexed 0 to 5. The amount is stored as a string, separate from
 * the unit string. Every field is a string, so clone() needs only super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 酒店优惠券提示信息
 */
public class CtsHotelCouponInformationModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Sets a service code string that none of the other models here uses.
	 */
	public CtsHotelCouponInformationModel() {

		super.realServiceCode = "30302203";

	}

	/**
	 * 优惠分类名称 
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String categoryName = "";

	/**
	 * 限额文案 
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String limitText = "";

	/**
	 * 优惠券可优惠金额 
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String applicableAmount = "";

	/**
	 * 优惠券单位 
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String unit = "";

	/**
	 * 优惠券标题 
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String title = "";

	/**
	 * 优惠券短标题 
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String shortTitle = "";

	@Override
	public CtsHotelCouponInformationModel clone() {
		CtsHotelCouponInformationModel obj = null;
		try {
			// Nothing is reassigned after this call. If super.clone() throws, the stack trace is
			// printed and null is returned.
			obj = (CtsHotelCouponInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
