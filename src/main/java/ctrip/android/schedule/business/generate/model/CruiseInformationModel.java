/*
 * Carries a cruise order's night count, a display amount and two link strings as
 * @SerializeField-tagged fields indexed 0 to 3. clone() relies on super.clone() alone, since every
 * field is a primitive or a string.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 邮轮信息
 */
public class CruiseInformationModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Uses the same service code string as CtsBusInformationModel, not the one shared by the
	 * cruise card models.
	 */
	public CruiseInformationModel() {

		super.realServiceCode = "30301501";

	}

	/**
	 * 游轮晚数
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int nights = 0;

	/**
	 * 返现信息 
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String displayAmount = "";

	/**
	 * 订单详情页跳转链接
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**
	 * 邮轮再预订跳转链接
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String rebookingUrl = "";

	@Override
	public CruiseInformationModel clone() {
		CruiseInformationModel obj = null;
		try {
			// No nested models or lists exist here, so nothing is reassigned afterwards; on an
			// exception the stack trace is printed and null is returned.
			obj = (CruiseInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
