/*
 * Describes one product in a recommended group: a product type code whose values are listed in its
 * annotation's format, a product ID, a title, an optional subtitle, a jump link and an action
 * code. TimeLineRecommendGroupInformationModel keeps a list of these. The constructor sets the
 * service code and clone() returns a typed copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 打包推荐详细
 */
public class TimeLineRecommendGroupProductInformationModel extends
		CtripBusinessBean implements Cloneable {
	//产品类型
	@SerializeField(index = 0, type = SerializeType.Int4, require = true, serverType = "", format = "1601=出行说明;1202=全球购优惠券", length = 0)
	public int productType = 0;
	//产品ID
	@SerializeField(index = 1, type = SerializeType.Int20, require = true, serverType = "", format = "", length = 0)
	public long recommendProductId = 0;
	//标题
	@SerializeField(index = 2, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String title = "";
	//子标题
	@SerializeField(index = 3, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String subtitle = "";
	//URL
	@SerializeField(index = 4, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String jumpUrl = "";
	//活动Code
	@SerializeField(index = 5, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String actionCode = "";

	public TimeLineRecommendGroupProductInformationModel() {
		// Uses the same realServiceCode value as TimeLineRecommendGroupInformationModel, so a
		// group and its products carry one code.
		super.realServiceCode = "30302202";
	}

	@Override
	public TimeLineRecommendGroupProductInformationModel clone() {
		TimeLineRecommendGroupProductInformationModel cloneModel = null;
		try {
			// Every field is a primitive or a String, so super.clone() alone yields the copy. If
			// it throws, the trace is printed and null is returned to the caller.
			cloneModel = (TimeLineRecommendGroupProductInformationModel) super
					.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
}
