/*
 * Holds a nearby restaurant card: a long poiId, name fields, an image and a jump link. Score,
 * star, tags, distance, average price and description are all kept as Strings, not numbers.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class NearbyRestaurantInformationModel extends CtsBeanModel  implements Cloneable{

	/** ID */
	public long poiId = 0l;
	/** 餐厅名称 */
	public String poiName = "";
	/** 餐厅图片 */
	public String image = "";
	/** 餐厅名称*/
	public String hotelName = "";
	/** 评分*/
	public String score = "";
	/** 星级*/
	public String star = "";
	/** 标签*/
	public String tags = "";
	/** 距离*/
	public String distance = "";
	/** 平均价格*/
	public String averagePrice = "";
	/** 推荐说明*/
	public String recommendDescription = "";
	/** 跳转链接*/
	public String jumpUrl = "";
	
	/**
	 * Only a long and Strings are held, so super.clone() alone gives a copy that shares nothing
	 * that can be changed; a failure prints and returns null.
	 */
	@Override
	public NearbyRestaurantInformationModel clone() {
		NearbyRestaurantInformationModel clonedObj = null;
		try {
			clonedObj = (NearbyRestaurantInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
