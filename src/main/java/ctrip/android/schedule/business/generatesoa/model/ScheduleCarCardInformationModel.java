/*
 * Describes a car service order card: order ID and status, a type code, the city, pickup and
 * drop-off addresses, a pickup coordinate, the time, time zone and display text, vendor and
 * vehicle logos, driver and vehicle details, duration, a detail link, a status style and a list of
 * operation buttons. Its clone copies the pickup coordinate and passes the operation list through
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 用车
 */
public class ScheduleCarCardInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 订单号
	 */
	public long orderId;
	/**
	 * 订单状态
	 */
	public String orderStatusName;
	/**
	 * 卡片类型
	 */
	public int type;
	/**
	 * 使用地城市Id
	 */
	public int usingCityId;
	/**
	 * 使用地城市名称
	 */
	public String usingCityName;
	/**
	 * 上车地点
	 */
	public String pickupAddress;
	/**
	 * 下车地点
	 */
	public String takeOffAddress;
	/**
	 * 上车地点坐标
	 */
	public SchBasicCoordinateModel pickupLocation;
	/**
	 * 用车时间
	 */
	public String usingTime;
	/**
	 * 使用地城市时区
	 */
	public String usingTimeZone;
	/**
	 * 订单使用时间展示文案
	 */
	public String displayedDateTime;
	/**
	 * 商家logo链接
	 */
	public String vendorLogo;
	/**
	 * 车型logo链接
	 */
	public String vehicleTypeLogo;
	/**
	 * 司机姓名
	 */
	public String driverName;
	/**
	 * 车牌号
	 */
	public String carNumber;
	/**
	 * 车辆品牌
	 */
	public String carBrand;
	/**
	 * 车辆颜色
	 */
	public String carColor;
	/**
	 * 时长
	 */
	public String duration;
	/**
	 * 详情链接
	 */
	public String orderDetailUrl;
	/**
	 * 订单状态样式
	 */
	public int orderStatusStyle;
	/**
	 * 操作按钮列表
	 */
	public ArrayList<CardOperateInformationModel> operationList;

	/**
	 * Builds an empty pickup coordinate and an empty operation list so neither is null; the type,
	 * IDs and status style start at 0 and the strings at "".
	 */
	public ScheduleCarCardInformationModel() {
		this.orderId = 0L;
		this.orderStatusName = "";
		this.type = 0;
		this.usingCityId = 0;
		this.usingCityName = "";
		this.pickupAddress = "";
		this.takeOffAddress = "";
		this.pickupLocation = new SchBasicCoordinateModel();
		this.usingTime = "";
		this.usingTimeZone = "";
		this.displayedDateTime = "";
		this.vendorLogo = "";
		this.vehicleTypeLogo = "";
		this.driverName = "";
		this.carNumber = "";
		this.carBrand = "";
		this.carColor = "";
		this.duration = "";
		this.orderDetailUrl = "";
		this.orderStatusStyle = 0;
		this.operationList = new ArrayList<>();

	}

	@Override
	public ScheduleCarCardInformationModel clone() {
		ScheduleCarCardInformationModel result = null;
		try {
			result = (ScheduleCarCardInformationModel) super.clone();
			if (this.pickupLocation != null) {
				result.pickupLocation = this.pickupLocation.clone();
			}
			result.operationList = BusinessListUtil.cloneList(this.operationList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
