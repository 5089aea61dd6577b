/*
 * Holds a recommended schedule item: ids, title, POI names joined in one String, a cover image, a
 * list of POI image Strings, a POI count, an introduction and a jump link.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

public class RecommendScheduleItemInformationModel extends CtsBeanModel  implements Cloneable{

	/** 行程ID */
	public long scheduleInfoId = 0l;
	/** 城市ID*/
	public int cityId = 0;
	/** 行程标题*/
	public String title = "";
	/** 行程poi名称集合*/
	public String poiNames = "";
	/** 封面图片*/
	public String coverImageUrl = "";
	/** poi图片集合*/
	public ArrayList<String> poiImageList = new ArrayList<String>();
	/** poi数量*/
	public int poiCount = 0;
	/** 行程介绍*/
	public String introduction = "";
	/** 跳转链接*/
	public String jumpUrl = "";
	
	
	/**
	 * The suppressed warning covers the unchecked cast of ArrayList.clone()'s Object result to
	 * ArrayList<String>.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public RecommendScheduleItemInformationModel clone() {
		RecommendScheduleItemInformationModel clonedObj = null;
		try {
			clonedObj = (RecommendScheduleItemInformationModel) super.clone();
			// Only poiImageList needs replacing after super.clone(); the new list shares its
			// String elements, which cannot be changed, and a null list stays null.
			if (null != this.poiImageList) {
				clonedObj.poiImageList = (ArrayList<String>) this.poiImageList.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
