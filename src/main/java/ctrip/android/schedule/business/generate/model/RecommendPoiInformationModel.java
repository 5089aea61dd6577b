/*
 * Carries one recommended point of interest for display: its id, name, image and detail-page URL,
 * plus an optional hotel name, lowest price, score, tags, distance, description and booking URL,
 * and two flags for return cash and bookability. Values that look numeric, such as minPrice, score
 * and distance, are declared as Strings and start out as "" rather than as zero. Fields follow
 * wire indices 0 to 12, and six of them are required: poiId, poiName, image, hasReturnCash,
 * canBooking and poiDetailUrl. canBooking is required while bookingUrl is optional, so the flag
 * can arrive without a URL.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Cloneable is the marker Object.clone checks before it copies; without it super.clone would throw
 * CloneNotSupportedException.
 */
public class RecommendPoiInformationModel extends CtripBusinessBean implements Cloneable{
	
	public RecommendPoiInformationModel() {
		super();
		// Set after super() so this value wins over anything the base constructor assigned.
		super.realServiceCode = "30302203";
	}
	
	/**
	 *  poiId
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 0,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int20)
 	public long poiId = 0L;

	/**
	 *  poi名称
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
 	public String poiName = "";

	/**
	 *  关联酒店名称
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 2,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String hotelName = "";

	/**
	 *  图片url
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
 	public String image = "";

	/**
	 *  最低价格
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 4,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String minPrice = "";

	/**
	 *  是否有返现标记
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 5,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Boolean)
 	public boolean hasReturnCash = false;

	/**
	 *  点评分数
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 6,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String score = "";

	/**
	 *  标签
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 7,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String tags = "";

	/**
	 *  距离
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 8,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String distance = "";

	/**
	 *  推荐描述
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 9,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String recommendDescription = "";

	/**
	 *  是否能预约
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 10,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Boolean)
 	public boolean canBooking = false;

	/**
	 *  POI详情页url
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 11,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String poiDetailUrl = "";

	/**
	 *  预约购买url
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 12,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String bookingUrl = "";
	@Override
	public RecommendPoiInformationModel clone() {
		RecommendPoiInformationModel model = null;
		try {
			// Besides poiId and the two booleans, every field is a String, so the result needs no
			// deeper copying.
			model = (RecommendPoiInformationModel) super.clone();
		} catch (Exception e) {
			// The exception is printed and swallowed rather than rethrown.
			e.printStackTrace();
		}
		// The result is null when the copy failed, so callers must check it before use.
		return model;
	}
}
