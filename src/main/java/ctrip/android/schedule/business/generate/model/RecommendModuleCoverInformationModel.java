/*
 * Describes the cover card of one recommendation sub-module: a type code, a title, two summary
 * lines, a flag for a hotel-coupon marker after the first line, and an image. subModuleType takes
 * one of the codes listed in its format attribute: 100 travel essentials, 200 hotels, 301 and 302
 * local fun, 401 to 404 food, 501 shopping, 601 and 602 local exploration. Its default of 0
 * matches none of these codes. highlightPartOfSummary1 is the only optional field. Fields run in
 * wire order 0 to 6.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class RecommendModuleCoverInformationModel extends CtripBusinessBean implements Cloneable{
	
	public RecommendModuleCoverInformationModel() {
		super();
		// Replaces the base constructor's service code with the value that
		// ReceivedCouponInformationModel also uses.
		super.realServiceCode = "30302203";
	}
	
	/**
	 *  子模块类型
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "100=出行必备;200=酒店;301=当地玩乐-目的地合集;302=当地玩乐-目的地景点;401=美食-酒店附近美食;402=美食-特色菜;403=美食-美食林榜单;404=美食-全城餐厅;501=购物-商户;601=当地探索-直播;602=当地探索-游记",
 			index = 0,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int4)
 	public int subModuleType = 0;

	/**
	 *  标题
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 1,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String title = "";

	/**
	 *  第一行摘要文案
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
 	public String summary1 = "";

	/**
	 *  第一行摘要文案高亮部分，例如
	 一晚省 100 元 ，其中 
	 “100 元” 需要高亮。
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 3,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String highlightPartOfSummary1 = "";

	/**
	 *  是否为第一行摘要文案后跟酒店券标识
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 4,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Boolean)
 	public boolean isHotelCouponOfSummary1 = false;

	/**
	 *  第二行摘要文案
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 5,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String summary2 = "";

	/**
	 *  图片
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 6,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String image = "";
	@Override
	public RecommendModuleCoverInformationModel clone() {
		RecommendModuleCoverInformationModel model = null;
		try {
			// The fields are an int, a boolean and Strings, so the copy holds no mutable object
			// shared with the original.
			model = (RecommendModuleCoverInformationModel) super.clone();
		} catch (Exception e) {
			// If super.clone throws, the trace is printed and model remains null, which is what
			// clone then returns.
			e.printStackTrace();
		}
		return model;
	}
}
