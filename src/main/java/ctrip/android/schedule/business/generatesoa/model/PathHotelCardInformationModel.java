/*
 * Holds a hotel card on a path: the hotel id and name, the check-in date as a String, the city id
 * and name, the address, a nested location coordinate, an image and a detail link.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class PathHotelCardInformationModel extends CtsBeanModel  implements Cloneable{

	/** 酒店ID */
	public long hotelId = 0l;
	/** 酒店名字*/
	public String hotelName = "";
	/** 入住时间 */
	public String useDate = "";
	/** 城市ID */
	public int cityId = 0;
	/** 城市名称 */
	public String cityName = "";
	/** 地址 */
	public String hotelAddress = "";
	/** 坐标 */
	public SchBasicCoordinateModel location = new SchBasicCoordinateModel();
	/** 图片 */
	public String image = "";
	/** 详情 */
	public String detailUrl = "";
	
	
	/**
	 * Only location is a model that can be changed, so after super.clone() it alone is replaced by
	 * its clone when it is not null; the other fields are copied directly.
	 */
	@Override
	public PathHotelCardInformationModel clone() {
		PathHotelCardInformationModel clonedObj = null;
		try {
			clonedObj = (PathHotelCardInformationModel) super.clone();
			if (this.location != null) {
				clonedObj.location = this.location.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
