/*
 * Describes an airport lounge booking card with an order id and status text, begin and end times,
 * a city and an optional time zone, the lounge name and address, an optional coordinate object, an
 * image, passengers, detail and QR-code URLs, and an orderStatusStyle whose format lists 0, 1 and
 * 2. Most fields are required; cityTimeZone, locationModel and passengerList are not.
 * locationModel is the only field holding a nested object, and clone gives the copy its own
 * instance of it.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *贵宾休息室卡片数据结构
 */
public class ScheduleAirportLoungeCardInformationModel extends CtripBusinessBean implements Cloneable{

	/**订单id*/
	@SerializeField(format="", index = 0, length = 0, require=true, serverType="", type = SerializeType.Int20)
	public long orderId = 0;
	
	/**订单状态*/
	@SerializeField(format="", index = 1, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	/**开始时间*/
	@SerializeField(format="", index = 2, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String beginTime = "";
	
	/**结束时间*/
	@SerializeField(format="", index = 3, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String endTime = "";
	
	/**城市id*/
	@SerializeField(format="", index = 4, length = 0, require=true, serverType="", type = SerializeType.Int10)
	public int cityId = 0;
	
	/**城市时区*/
	@SerializeField(format="", index = 5, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String cityTimeZone = "";
	
	/**贵宾休息室名称*/
	@SerializeField(format="", index = 6, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String loungeName = "";
	
	/**地址*/
	@SerializeField(format="", index = 7, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String address = "";
	
	/**贵宾休息室坐标*/
	@SerializeField(format="", index = 8, length = 0, require=false, serverType="SchBasicCoordinate", type = SerializeType.NullableClass)
	public SchBasicCoordinateModel locationModel = new SchBasicCoordinateModel();
	
	/**贵宾休息室图片*/
	@SerializeField(format="", index = 9, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String image = "";

	/**旅客名字*/
	@SerializeField(format="", index = 10, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String passengerList = "";
	
	/**订单详情H5超链*/
	@SerializeField(format="", index = 11, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	
	/**二维码超链*/
	@SerializeField(format="", index = 12, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String qRCodeUrl = "";
	
	/**状态卡片类型*/
	@SerializeField(format="0 = 完成态;1 = 警示态;2 = 中间态", index = 13, length = 0, require=true, serverType="", type = SerializeType.Int4)
	public int orderStatusStyle = 0;
	
	public ScheduleAirportLoungeCardInformationModel() {
		super();
		// This fixed code is set after super() and matches the other card models.
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleAirportLoungeCardInformationModel clone() {
		ScheduleAirportLoungeCardInformationModel result = null;
		try {
			// This shallow copy still points at this instance's locationModel, and the next step
			// replaces that reference.
			result = (ScheduleAirportLoungeCardInformationModel) super.clone();
			// locationModel is a public NullableClass field that can be set to null. In that case
			// no clone is attempted, and the copy keeps the null that super.clone() copied.
			if (null != locationModel) {
				result.locationModel = locationModel.clone();
			}
		} catch (Exception e) {
			// result is assigned before the coordinate is cloned. If locationModel.clone() throws,
			// the caller gets a copy that still shares the original coordinate. If super.clone()
			// throws, the caller gets null.
			e.printStackTrace();
		}
		return result;
	}
}
