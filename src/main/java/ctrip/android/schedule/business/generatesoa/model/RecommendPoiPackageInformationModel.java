/*
 * Holds a recommended POI package card: package id, name, subtitle, image, minimum price and
 * distance as Strings, a cash-back flag, POI names joined in one String, an int POI count, a long
 * comment count and a jump link.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class RecommendPoiPackageInformationModel extends CtsBeanModel  implements Cloneable{

	/** 套餐ID */
	public long packageId = 0l;
	/** 套餐名称*/
	public String packageName = "";
	/** 副标题*/
	public String subTitle = "";
	/** 图片*/
	public String image = "";
	/** 最低价*/
	public String minPrice = "";
	/** 是否返现*/
	public boolean hasReturnCash = false;
	/** 距离*/
	public String distance = "";
	/** poi名字集合*/
	public String poiNames = "";
	/** poi数量*/
	public int poiCount = 0;
	/** 评论数量*/
	public long commentCount = 0l;
	/** 跳转链接*/
	public String jumpUrl = "";
	
	
	/**
	 * No field here is a model or a collection, so super.clone() alone gives the full copy; on
	 * failure the method returns null.
	 */
	@Override
	public RecommendPoiPackageInformationModel clone() {
		RecommendPoiPackageInformationModel clonedObj = null;
		try {
			clonedObj = (RecommendPoiPackageInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
