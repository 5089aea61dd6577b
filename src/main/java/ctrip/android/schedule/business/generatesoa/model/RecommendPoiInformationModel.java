/*
 * Holds a recommended POI card: id, names, image, price, score, tags, distance and description
 * Strings, three boolean flags (free, cash back, can book), and detail and booking links.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class RecommendPoiInformationModel extends CtsBeanModel  implements Cloneable{

	/** ID */
	public long poiId = 0l;
	/** poi名称 */
	public String poiName = "";
	/** 餐厅名称 */
	public String hotelName = "";
	/** 图片 */
	public String image = "";
	/** 是否免费 */
	public boolean isFree = false;
	/** 最低价格/起 */
	public String minPrice = "";
	/** 是否有返现 */
	public boolean hasReturnCash = false;
	/** 评分*/
	public String score = "";
	/** 标签*/
	public String tags = "";
	/** 距离*/
	public String distance = "";
	/** 推荐说明*/
	public String recommendDescription = "";
	/** 是否可以预订*/
	public boolean canBooking = false;
	/** poi详情跳转链接*/
	public String poiDetailUrl = "";
	/** poi预订跳转链接*/
	public String bookingUrl = "";
	
	
	/**
	 * All fields are a long, booleans or Strings, so the copy from super.clone() shares nothing
	 * that can be changed; any exception is printed and null is returned.
	 */
	@Override
	public RecommendPoiInformationModel clone() {
		RecommendPoiInformationModel clonedObj = null;
		try {
			clonedObj = (RecommendPoiInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
