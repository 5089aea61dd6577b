/*
 * Describes a homestay booking card: order, listing and room details, stay dates, city, district
 * and time zone, address, coordinates, guest names, a map image and a detail link, plus lists of
 * booking routes and operation buttons. Its clone passes the three model lists to
 * BusinessListUtil.cloneList and stores the results on the copy.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 民宿
 */
public class ScheduleBnbCardInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 订单号
	 */
	public long orderId;
	/**
	 * 订单状态名称
	 */
	public String orderStatusName;
	/**
	 * 房源名称
	 */
	public String spaceName;
	/**
	 * 入住时间
	 */
	public String checkInDate;
	/**
	 * 离店时间
	 */
	public String checkOutDate;
	/**
	 * 城市Id
	 */
	public int cityId;
	/**
	 * 城市名称
	 */
	public String cityName;
	/**
	 * 使用地城市时区
	 */
	public String cityTimeZone;
	/**
	 * 区域Id
	 */
	public long districtId;
	/**
	 * 房源地址
	 */
	public String address;
	/**
	 * 坐标
	 */
	public ArrayList<SchBasicCoordinateModel> locationList;
	public boolean isOverseasOfGS;
	/**
	 * 地图图片链接
	 */
	public String mapImage;
	/**
	 * 房间名称
	 */
	public String roomName;
	/**
	 * 入住人姓名
	 */
	public ArrayList<String> guests;
	/**
	 * 详情链接
	 */
	public String orderDetailUrl;
	/**
	 * 订单状态样式
	 */
	public int orderStatusStyle;
	/**
	 * BookingRoute
	 */
	public ArrayList<BookingRouteModel> bookingRouteList;
	/**
	 * 操作按钮列表
	 */
	public ArrayList<CardOperateInformationModel> operationList;

	/**
	 * Every list starts as a new empty ArrayList, so items can be added without a null check;
	 * numbers start at 0, strings at "" and the flag at false.
	 */
	public ScheduleBnbCardInformationModel() {
		this.orderId = 0L;
		this.orderStatusName = "";
		this.spaceName = "";
		this.checkInDate = "";
		this.checkOutDate = "";
		this.cityId = 0;
		this.cityName = "";
		this.cityTimeZone = "";
		this.districtId = 0L;
		this.address = "";
		this.locationList = new ArrayList<>();
		this.isOverseasOfGS = false;
		this.mapImage = "";
		this.roomName = "";
		this.guests = new ArrayList<>();
		this.orderDetailUrl = "";
		this.orderStatusStyle = 0;
		this.bookingRouteList = new ArrayList<>();
		this.operationList = new ArrayList<>();

	}

	@Override
	public ScheduleBnbCardInformationModel clone() {
		ScheduleBnbCardInformationModel result = null;
		try {
			result = (ScheduleBnbCardInformationModel) super.clone();
			result.locationList = BusinessListUtil.cloneList(this.locationList);
			result.bookingRouteList = BusinessListUtil.cloneList(this.bookingRouteList);
			result.operationList = BusinessListUtil.cloneList(this.operationList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
