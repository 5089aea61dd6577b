/*
 * Describes a bus ticket card with an order id and status, departure and arrival cities and
 * stations, a boarding coordinate, times with optional time zones, a passenger list, a detail URL,
 * a cardSize whose format lists 1 and 2, and a status style listing 0 to 2. Two fields hold nested
 * models, departureLocationModel and passengerList, and clone gives the copy separate values for
 * both. The city and station names, both times, the URL, cardSize and orderStatusStyle are marked
 * required.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 巴士信息卡片
 */
public class ScheduleBusCardInformationModel extends CtripBusinessBean implements Cloneable{

	/**订单ID*/
	@SerializeField(format="", index = 0, length = 0, require=false, serverType="", type = SerializeType.Int20)
	public long orderId = 0;
	
	/**订单状态*/
	@SerializeField(format="", index = 1, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	/**出发城市id*/
	@SerializeField(format="", index = 2, length = 0, require=true, serverType="", type = SerializeType.Int10)
	public int departureCityId = 0;
	
	/**出发城市名称-简*/
	@SerializeField(format="", index = 3, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String departureCityName = "";

	/**到达城市id*/
	@SerializeField(format="", index = 4, length = 0, require=true, serverType="", type = SerializeType.Int10)
	public int arrivalCityId = 0;
	
	/**到达城市名称-简*/
	@SerializeField(format="", index = 5, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String arrivalCityName = "";

	/**上车点名称*/
	@SerializeField(format="", index = 6, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String departureStationName = "";

	/**下车点名称*/
	@SerializeField(format="", index = 7, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String arrivalStationName = "";

	/**上车点经纬度*/
	@SerializeField(format="", index = 8, length = 0, require=false, serverType="SchBasicCoordinate", type = SerializeType.NullableClass)
	public SchBasicCoordinateModel departureLocationModel = new SchBasicCoordinateModel();

	/**上车时间*/
	@SerializeField(format="", index = 9, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String departureTime = "";

	/**出发地时区*/
	@SerializeField(format="", index = 10, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String departureTimeZone = "";

	/**下车时间*/
	@SerializeField(format="", index = 11, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String arrivalTime = "";

	/**目的地时区*/
	@SerializeField(format="", index = 12, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String arrivalTimeZone = "";
	
	/**
	 * Optional list of BusPassengerInformationModel entries, serialized under server type
	 * BusPassengerInformation. It starts as an empty list, not null.
	 */
	@SerializeField(format="", index = 13, length = 0, require=false, serverType="BusPassengerInformation", type = SerializeType.List)
	public ArrayList<BusPassengerInformationModel> passengerList = new ArrayList<>();
	
	/**订单详情H5超链*/
	@SerializeField(format="", index = 14, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	
	/**卡片大小类型*/
	@SerializeField(format="1 = 大卡;2 = 极小卡", index = 15, length = 0, require=true, serverType="", type = SerializeType.Int4)
	public int cardSize = 0;

	/**状态卡片类型
	 * 0 = 完成态; 1 = 警示态; 2 = 中间态*/
	@SerializeField(format="0 = 完成态;1 = 警示态;2 = 中间态", index = 16, length = 0, require=true, serverType="", type = SerializeType.Int4)
	public int orderStatusStyle = 0;
	
	public ScheduleBusCardInformationModel() {
		super();
		// Sets the same fixed service code as the other card models.
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleBusCardInformationModel clone() {
		ScheduleBusCardInformationModel result = null;
		try {
			// The shallow copy initially shares the coordinate object and the passenger list with
			// this instance.
			result = (ScheduleBusCardInformationModel) super.clone();
			// departureLocationModel is a NullableClass field and may be set to null, so it is
			// cloned only when present. A null stays null in the copy.
			if (null != departureLocationModel)
				result.departureLocationModel = departureLocationModel.clone();
			// Runs whether or not the coordinate was cloned. The copy's passengerList becomes
			// whatever BusinessListUtil.cloneList returns for the original list.
			result.passengerList = BusinessListUtil.cloneList(passengerList);
		} catch (Exception e) {
			// result is set before the nested copies, so an exception during them returns a copy
			// with some references still shared. Only a failing super.clone() yields null.
			e.printStackTrace();
		}
		return result;
	}
}
