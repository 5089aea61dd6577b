/*
 * Carries the hotel ID and name, the city ID, and check-in and check-out date strings for adding a
 * hotel trip.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 行程添加-酒店参数
 */
public class HotelAddInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 酒店ID
	 */
	public int hotelId;
	/**
	 * 酒店名称
	 */
	public String hotelName;
	/**
	 * 城市ID
	 */
	public int cityId;
	/**
	 * 入住日期
	 */
	public String checkinDate;
	/**
	 * 离店日期
	 */
	public String checkoutDate;

	/**
	 * IDs default to 0 and strings to "", so an unset hotel or city reads as 0.
	 */
	public HotelAddInformationModel() {
		this.hotelId = 0;
		this.hotelName = "";
		this.cityId = 0;
		this.checkinDate = "";
		this.checkoutDate = "";

	}

	@Override
	public HotelAddInformationModel clone() {
		HotelAddInformationModel result = null;
		try {
			result = (HotelAddInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
