/*
 * Carries the data for one bus order card. This covers order id and status, departure and arrival
 * cities, district and stations, a nullable departure coordinate with an overseas flag, a map
 * image, and departure and arrival times with their time zones. It also holds nullable
 * ticket-pickup information, a passenger list, gate, detail and taxi URLs, and a status style of
 * 0, 1 or 2 per the format string. The 22 fields are indexed 0 to 21; times are typed DateTime for
 * serialization but held here as Strings, so this class does no date handling. clone() copies the
 * bean, then replaces both nested models and the passenger list with their own clone results.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**返回数据模型实体类*/
public class BusCardInformationModel extends CtripBusinessBean implements Cloneable
{
	/**订单id*/
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long orderId = 0;

	/**订单状态名称*/
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderStatusName = "";

	/**出发城市ID*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int departureCityId = 0;

	/**出发城市*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureCityName = "";

	/**出发区ID*/
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long departureDistrictId = 0;

	/**到达城市ID*/
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int arrivalCityId = 0;

	/**到达城市*/
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalCityName = "";

	/**出发站名称*/
	@SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureStationName = "";

	/**到达站名称*/
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalStationName = "";

	/**出发位置坐标*/
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
	public BasicCoordinateModel departureLocationModel = new BasicCoordinateModel();

	/**出发地是否是在海外*/
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean departureLocationIsOverseasOfGS = false;

	/**地图图片*/
	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String mapImage = "";

	/**出发时间*/
	@SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String departureTime = "";

	/**出发时区*/
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureTimeZone = "";

	/**到达时间*/
	@SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String arrivalTime = "";

	/**到达时区*/
	@SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrivalTimeZone = "";

	/**取票信息*/
	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "FetchTicketInformation", type = SerializeType.NullableClass)
	public FetchTicketInformationModel fetchTicketInfoModel = new FetchTicketInformationModel();

	/**乘车人列表*/
	@SerializeField(format = "", index = 17, length = 0, require = false, serverType = "BusPassengerInformation", type = SerializeType.List)
	public ArrayList<BusPassengerInformationModel> passengerList = new ArrayList<BusPassengerInformationModel>();

	/**检票口*/
	@SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String ticketGate = "";

	/**订单详情Url*/
	@SerializeField(format = "", index = 19, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**叫车url*/
	@SerializeField(format = "", index = 20, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String taxiUrl = "";

	/**0 = 完成态;1 = 警示态;2 = 中间态*/
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 21, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int orderStatusStyle = 0;


	/**
	 * Initializers leave both nested models non-null and the passenger list empty before this body
	 * runs, so a new card can be filled without null checks on them.
	 */
	public BusCardInformationModel()
	{
		// Same service code literal as CarCardInformationModel and
		// CalendarMemoCardInformationModel.
		super.realServiceCode = "30300102";
	}

	/**
	 * The base copy comes first, then each reference field in turn; the String, int, long and
	 * boolean fields are already in place once super.clone() returns.
	 */
	public BusCardInformationModel clone()
	{
		BusCardInformationModel mResult = null;
		try
		{
			mResult = (BusCardInformationModel) super.clone();
			// Each nullable nested model is cloned only when present; for example, a card with no
			// departure coordinate skips this branch rather than throwing.
			if(this.departureLocationModel != null)
			{
				mResult.departureLocationModel = this.departureLocationModel.clone();
			}
			if(this.fetchTicketInfoModel != null)
			{
				mResult.fetchTicketInfoModel = this.fetchTicketInfoModel.clone();
			}
			// Reassigns the copy's passenger list from cloneList instead of leaving the list
			// reference super.clone() put there; the elements are BusPassengerInformationModel,
			// whose own clone() is a plain super.clone().
			mResult.passengerList = BusinessListUtil.cloneList(this.passengerList);
		}
		catch (Exception e)
		{
			// A failure in a nested clone leaves mResult as the partly copied object, which is
			// still returned; only a failure in super.clone() yields null.
			e.printStackTrace();
		}

		return mResult;
	}

}
