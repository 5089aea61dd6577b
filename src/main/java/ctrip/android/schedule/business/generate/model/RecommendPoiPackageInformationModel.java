/*
 * Carries one recommended package of points of interest for display: id, name, optional subtitle,
 * image, optional lowest price and distance, a return-cash flag, the included POI names, the POI
 * count, a comment count and a jump URL. poiNames is a single String and poiCount a separate Int4,
 * so the two are sent independently and nothing here checks that they agree. commentCount is a
 * long typed Int20, as is packageId. Fields follow wire indices 0 to 10; only subTitle, minPrice
 * and distance are optional.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class RecommendPoiPackageInformationModel extends CtripBusinessBean implements Cloneable{
	
	public RecommendPoiPackageInformationModel() {
		super();
		// Overrides the base constructor's service code; the other Recommend models in this
		// package set the same value.
		super.realServiceCode = "30302203";
	}
	
	/**
	 *  PackageId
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
 	public long packageId = 0L;

	/**
	 *  Package标题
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
 	public String packageName = "";

	/**
	 *  Package副标题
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
 	public String subTitle = "";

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
	 *  距离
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
 	public String distance = "";

	/**
	 *  Package包含POI名称
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 7,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String poiNames = "";

	/**
	 *  Package包含Poi数量
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 8,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int4)
 	public int poiCount = 0;

	/**
	 *  点评数
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 9,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int20)
 	public long commentCount = 0L;

	/**
	 *  跳转地址
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 10,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String jumpUrl = "";
	@Override
	public RecommendPoiPackageInformationModel clone() {
		RecommendPoiPackageInformationModel model = null;
		try {
			// The fields are primitives and immutable Strings, so the copy made here is
			// independent of the original.
			model = (RecommendPoiPackageInformationModel) super.clone();
		} catch (Exception e) {
			// The error is only printed; model stays null.
			e.printStackTrace();
		}
		// Returns null after a failed copy instead of propagating the exception.
		return model;
	}
}
