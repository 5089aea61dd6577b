/*
 * Restaurant card for a city, keyed by a long POI id. Price, score, star, tags and distance are
 * held as display strings, not numbers, so no arithmetic or formatting happens here. hasCoupon
 * defaults to false. clone() copies via super.clone() and returns null if it throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CityRestaurantInformationModel extends CtsBeanModel implements Cloneable{

	public long poiId = 0L; //	POIID
	public String poiName = ""; //	名称
	public String image = ""; //	图片
	public String averagePrice = ""; //	平均价格
	public String score = ""; //	评分
	public String star = ""; //	星级
	public String tags = ""; //	标签
	public String distance = ""; //	距离
	public String zone = ""; //	区域
	public String recommendDescription = ""; //	推荐描述
	public String jumpUrl = ""; //	跳转链接
	public boolean hasCoupon = false; //	是否有券


	public CityRestaurantInformationModel() {

	}

	@Override
	public CityRestaurantInformationModel clone() {
		CityRestaurantInformationModel object = null;
		try {
			object = (CityRestaurantInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
