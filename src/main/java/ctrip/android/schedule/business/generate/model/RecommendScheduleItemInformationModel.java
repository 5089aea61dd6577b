/*
 * Carries one recommended itinerary: schedule id, city id, title, joined POI names, cover image,
 * an optional list of POI images, a POI count, optional introduction text and a jump URL.
 * scheduleInfoId is a long typed Int20, cityId an int typed Int10, and poiCount an int typed Int4.
 * poiImageList is the only collection and is annotated with element server type ImageInfo. It is
 * also the only field clone handles beyond the super.clone copy. Fields follow wire indices 0 to
 * 8.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class RecommendScheduleItemInformationModel extends CtripBusinessBean implements Cloneable{
	
	public RecommendScheduleItemInformationModel() {
		super();
		// Overrides the base service code with the value used by the other Recommend models in
		// this package.
		super.realServiceCode = "30302203";
	}
	
	/**
	 *  行程id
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
 	public long scheduleInfoId = 0L;

	/**
	 *  目的地Id
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 1,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int10)
 	public int cityId = 0;

	/**
	 *  行程标题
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
 	public String title = "";

	/**
	 *  行程部分玩点拼接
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
 	public String poiNames = "";

	/**
	 *  行程封面图
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 4,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String coverImageUrl = "";

	/**
	 *  行程景点图
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 5,
 			length = 0,
 			require = false,
 			serverType = "ImageInfo",
 			type = SerializeType.List)
 	public ArrayList<ImageInfoModel> poiImageList = new ArrayList<ImageInfoModel>();

	/**
	 *  景点数量
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 6,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int4)
 	public int poiCount = 0;

	/**
	 *  行程简介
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
 	public String introduction = "";

	/**
	 *  跳转路径
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 8,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String jumpUrl = "";
	@Override
	public RecommendScheduleItemInformationModel clone() {
		RecommendScheduleItemInformationModel model = null;
		try {
			model = (RecommendScheduleItemInformationModel) super.clone();
        // A field-wise copy would leave both objects pointing at one ArrayList, so the field is
        // reassigned from BusinessListUtil.cloneList of this object's list. This runs inside the
        // try, so if it throws, the exception is printed and the already copied model, still
        // holding the original's list reference, is returned.
        model.poiImageList = BusinessListUtil.cloneList(poiImageList);
		} catch (Exception e) {
			// Reached with model still null only when super.clone itself failed.
			e.printStackTrace();
		}
		return model;
	}
}
