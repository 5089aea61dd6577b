/*
 * Describes a bus order card: order ID and status, departure and arrival cities, stations, times
 * and time zones, a departure coordinate, passengers, a detail link, the card size and a status
 * style. Its clone copies the coordinate and passes the passenger list through
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 汽车
 */
public class ScheduleBusCardInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 订单号
	 */
	public long orderId;
	/**
	 * 订单状态
	 */
	public String orderStatusName;
	/**
	 * 出发城市Id
	 */
	public int departureCityId;
	/**
	 * 出发城市名称
	 */
	public String departureCityName;
	/**
	 * 到达城市Id
	 */
	public int arrivalCityId;
	/**
	 * 达到城市名称
	 */
	public String arrivalCityName;
	/**
	 * 出发站点名称
	 */
	public String departureStationName;
	/**
	 * 到达站点名称
	 */
	public String arrivalStationName;
	/**
	 * 坐标
	 */
	public SchBasicCoordinateModel departureLocation;
	/**
	 * 出发时间
	 */
	public String departureTime;
	/**
	 * 出发地时区
	 */
	public String departureTimeZone;
	/**
	 * 达到时间
	 */
	public String arrivalTime;
	/**
	 * 到达地时区
	 */
	public String arrivalTimeZone;
	/**
	 * 乘车人
	 */
	public ArrayList<BusPassengerInformationModel> passengerList;
	/**
	 * 详情链接
	 */
	public String orderDetailUrl;
	/**
	 * 卡片尺寸
	 */
	public int cardSize;
	/**
	 * 订单状态样式
	 */
	public int orderStatusStyle;

	/**
	 * The coordinate model and the passenger list are created here so neither starts null; the
	 * IDs, card size and status style start at 0 and the strings at "".
	 */
	public ScheduleBusCardInformationModel() {
		this.orderId = 0L;
		this.orderStatusName = "";
		this.departureCityId = 0;
		this.departureCityName = "";
		this.arrivalCityId = 0;
		this.arrivalCityName = "";
		this.departureStationName = "";
		this.arrivalStationName = "";
		this.departureLocation = new SchBasicCoordinateModel();
		this.departureTime = "";
		this.departureTimeZone = "";
		this.arrivalTime = "";
		this.arrivalTimeZone = "";
		this.passengerList = new ArrayList<>();
		this.orderDetailUrl = "";
		this.cardSize = 0;
		this.orderStatusStyle = 0;

	}

	@Override
	public ScheduleBusCardInformationModel clone() {
		ScheduleBusCardInformationModel result = null;
		try {
			result = (ScheduleBusCardInformationModel) super.clone();
			if (this.departureLocation != null) {
				result.departureLocation = this.departureLocation.clone();
			}
			result.passengerList = BusinessListUtil.cloneList(this.passengerList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
