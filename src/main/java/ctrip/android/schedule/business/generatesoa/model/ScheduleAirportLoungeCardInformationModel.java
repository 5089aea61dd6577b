/*
 * Describes an airport lounge order card: order ID and status, the service time range, city and
 * time zone, lounge name and address, a coordinate, an image, passenger names, detail and QR code
 * links, and a status style code. Its clone makes a separate copy of the coordinate model.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

/**
 * 机场休息室
 */
public class ScheduleAirportLoungeCardInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 订单号
	 */
	public long orderId;
	/**
	 * 订单状态名称
	 */
	public String orderStatusName;
	/**
	 * 服务日期-起
	 */
	public String beginTime;
	/**
	 * 服务日期-止
	 */
	public String endTime;
	/**
	 * 使用地城市Id
	 */
	public int cityId;
	/**
	 * 使用地城市时区
	 */
	public String cityTimeZone;
	/**
	 * 休息室名称
	 */
	public String loungeName;
	/**
	 * 休息室地址
	 */
	public String address;
	/**
	 * 坐标
	 */
	public SchBasicCoordinateModel location;
	/**
	 * 图片链接
	 */
	public String image;
	/**
	 * 乘机人列表
	 */
	public ArrayList<String> passengerList;
	/**
	 * 详情链接
	 */
	public String orderDetailUrl;
	/**
	 * 二维码链接
	 */
	public String qRCodeUrl;
	/**
	 * 订单状态样式
	 */
	public int orderStatusStyle;

	/**
	 * Creates an empty coordinate and an empty passenger list so neither starts null; the other
	 * fields start at 0 or "".
	 */
	public ScheduleAirportLoungeCardInformationModel() {
		this.orderId = 0L;
		this.orderStatusName = "";
		this.beginTime = "";
		this.endTime = "";
		this.cityId = 0;
		this.cityTimeZone = "";
		this.loungeName = "";
		this.address = "";
		this.location = new SchBasicCoordinateModel();
		this.image = "";
		this.passengerList = new ArrayList<>();
		this.orderDetailUrl = "";
		this.qRCodeUrl = "";
		this.orderStatusStyle = 0;

	}

	@Override
	public ScheduleAirportLoungeCardInformationModel clone() {
		ScheduleAirportLoungeCardInformationModel result = null;
		try {
			result = (ScheduleAirportLoungeCardInformationModel) super.clone();
			if (this.location != null) {
				result.location = this.location.clone();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
