/*
 * Carries one recommended restaurant for display: id, name, image and jump URL are required, while
 * average price, score, star rating, tags, zone and recommendation text are optional. Price, score
 * and star are declared as Strings, not numbers, and default to "". Fields follow wire indices 0
 * to 9, with poiId as a long typed Int20. The layout matches RecommendPoiInformationModel for id,
 * name, image, score, tags and description, but the indices differ, so the two are not
 * interchangeable on the wire.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class RecommendRestaurantItemInformationModel extends CtripBusinessBean implements Cloneable{
	
	public RecommendRestaurantItemInformationModel() {
		super();
		// Set after super(), replacing the base value with the code shared by the Recommend models
		// here.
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
	 *  餐厅名称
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
	 *  图片url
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
 	public String image = "";

	/**
	 *  餐厅均价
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
 	public String averagePrice = "";

	/**
	 *  餐厅点评分数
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
 	public String score = "";

	/**
	 *  餐厅星级
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 5,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String star = "";

	/**
	 *  标签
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
 	public String tags = "";

	/**
	 *  专区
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
 	public String zone = "";

	/**
	 *  推荐描述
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
 	public String recommendDescription = "";

	/**
	 *  跳转地址
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 9,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String jumpUrl = "";
	@Override
	public RecommendRestaurantItemInformationModel clone() {
		RecommendRestaurantItemInformationModel model = null;
		try {
			// Apart from the long poiId every field is a String, so the copy from super.clone
			// needs no extra per-field handling.
			model = (RecommendRestaurantItemInformationModel) super.clone();
		} catch (Exception e) {
			// Printing the trace leaves model null, and that null is returned.
			e.printStackTrace();
		}
		return model;
	}
}
