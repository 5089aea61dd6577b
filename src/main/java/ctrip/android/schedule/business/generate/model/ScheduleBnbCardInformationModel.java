/*
 * Describes a B&B booking card with an order id and status, space and room names, check-in and
 * check-out dates, city and district, address, a coordinate list, an overseas flag, a map image,
 * guests, a detail URL and a status style, plus lists of booking routes and card operations. Here
 * the order id and status are optional, unlike in the lounge card. Three fields hold lists of
 * nested models: locationList, bookingRouteList and operationList. These are the only fields clone
 * handles beyond super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * B&B卡数据结构
 */
public class ScheduleBnbCardInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**订单ID*/
	@SerializeField(format="", index = 0, length = 0, require=false, serverType="", type = SerializeType.Int20)
	public long orderId = 0;

	/**订单状态*/
	@SerializeField(format="", index = 1, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	/**空间名字*/
	@SerializeField(format="", index = 2, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String spaceName = "";
	
	/**预订实体开始日期*/
	@SerializeField(format="", index = 3, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String checkInDate = "";
	
	/**预订实体结束日期*/
	@SerializeField(format="", index = 4, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String checkOutDate = "";
	
	/**城市id*/
	@SerializeField(format="", index = 5, length = 0, require=true, serverType="", type = SerializeType.Int10)
	public int cityId = 0;
	
	/**城市名称*/
	@SerializeField(format="", index = 6, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String cityName = "";
	
	/**城市时区*/
	@SerializeField(format="", index = 7, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String cityTimeZone = "";
	
	/**行政区id*/
	@SerializeField(format="", index = 8, length = 0, require=true, serverType="", type = SerializeType.Int20)
	public long districtId = 0;

	/**位置*/
	@SerializeField(format="", index = 9, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String address = "";
	
	/**空间坐标列表*/
	@SerializeField(format="", index = 10, length = 0, require=false, serverType="SchBasicCoordinate", type = SerializeType.List)
	public ArrayList<SchBasicCoordinateModel> locationList = new ArrayList<>();
	
	/**是否海外*/
	@SerializeField(format="", index = 11, length = 0, require=true, serverType="", type = SerializeType.Boolean)
	public boolean isOverseasOfGS = false;
	
	/**空间图片*/
	@SerializeField(format="", index = 12, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String mapImage = "";

	/**房型名*/
	@SerializeField(format="", index = 13, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String roomName = "";

	/**住客*/
	@SerializeField(format="", index = 14, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String guests = "";
	
	/**订单详情H5超链*/
	@SerializeField(format="", index = 15, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**状态卡片类型
	 * 0 = 完成态; 1 = 警示态; 2 = 中间态*/
	@SerializeField(format="0 = 完成态;1 = 警示态;2 = 中间态", index = 16, length = 0, require=true, serverType="", type = SerializeType.Int4)
	public int orderStatusStyle = 0;
	
	/**
	 * Optional list of BookingRouteModel entries, serialized under server type BookingRoute. It
	 * starts empty rather than null, and clone replaces it through BusinessListUtil.cloneList.
	 */
	@SerializeField(format="", index = 17, length = 0, require=false, serverType="BookingRoute", type = SerializeType.List)
	public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<>();
	
	/**
	 * Optional list of CardOperateInformationModel entries for this card. It also starts empty and
	 * is copied in clone the same way.
	 */
	@SerializeField(format="", index = 18, length = 0, require=false, serverType="CardOperateInformation", type = SerializeType.List)
	public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();
	
	public ScheduleBnbCardInformationModel() {
		super();
		// Shares its fixed service code with the other card models.
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleBnbCardInformationModel clone() {
		ScheduleBnbCardInformationModel result = null;
		try {
			// At first the cast copy shares all three lists with this object. The assignments that
			// follow swap each one for what BusinessListUtil.cloneList returns.
			result = (ScheduleBnbCardInformationModel) super.clone();
			// The lists are copied in field order. If one call throws, the earlier lists are
			// already replaced and the later ones are still shared, and that partial copy is
			// returned.
			result.locationList = BusinessListUtil.cloneList(locationList);
			result.bookingRouteList = BusinessListUtil.cloneList(bookingRouteList);
			result.operationList = BusinessListUtil.cloneList(operationList);
		} catch (Exception e) {
			// result is null only when super.clone() itself fails.
			e.printStackTrace();
		}
		return result;
	}
	
}
