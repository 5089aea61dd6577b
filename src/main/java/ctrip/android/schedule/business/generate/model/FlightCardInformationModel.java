/*
 * Models one flight itinerary card as flat public fields that the serialization framework reads
 * through SerializeField annotations, whose index values run from 0 to 77 and whose type codes
 * include Int4, Int20, DateTime, Boolean, NullableClass and List. Many int fields are enumerations
 * defined only by the annotation's format string; for example, a mainDepartureTimeType of 3 marks
 * mainDepartureTime as an actual time. Nested data sits in two BasicCoordinateModel fields and in
 * three lists of passenger, stopover and card operation models. The constructor tags each instance
 * with its message code, and clone replaces the nested objects and lists in its copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *消息码：30300102 
 */
public class FlightCardInformationModel extends CtripBusinessBean implements Cloneable
{
	//订单id
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long orderId = 0;
	//订单状态
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderStatusName = "";
	//航司代码
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Code2)
	public String airlineCode = "";
	//航司名称
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String airlineName = "";
	//航司logo
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String airlineLogo = "";
	//实际运营商
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String actualCarrierAirlineName = "";
	//航司代码＋航班号，如SC222
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String flightNo = "";
	//实际运营商航班号
	@SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String actualCarrierFlightNo = "";
	//起飞城市ID
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int departureCityId = 0;
	//起飞城市名称
	@SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureCityName = "";
	//起飞城市区域ID
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long departureDistrictId = 0;
	//降落城市ID
	@SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int arrivalCityId = 0;
	//降落城市名称
	@SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalCityName = "";
	//降落城市区域ID
	@SerializeField(format = "", index = 13, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long arrivalDistrictId = 0;
	//起飞机场代码
	@SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureAirportCode = "";
	//降落机场代码
	@SerializeField(format = "", index = 15, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalAirportCode = "";
	//起飞机场名称短
	@SerializeField(format = "", index = 16, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureAirportName = "";
	//降落机场名称短
	@SerializeField(format = "", index = 17, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalAirportName = "";
	//起飞机场全称
	@SerializeField(format = "", index = 18, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureAirportFullName = "";
	//降落机场全称
	@SerializeField(format = "", index = 19, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalAirportFullName = "";
	//起飞城市加机场全称短
	@SerializeField(format = "", index = 20, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String cityDepartureAirportFullName = "";
	//降落城市加机场全称短
	@SerializeField(format = "", index = 21, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String cityArrivalAirportFullName = "";
	//起飞机场英文全称短
	@SerializeField(format = "", index = 22, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureAirportFullNameEN = "";
	//降落机场英文全称短
	@SerializeField(format = "", index = 23, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalAirportFullNameEN = "";
	//起飞航站楼
	@SerializeField(format = "", index = 24, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureTerminal = "";
	//降落航站楼
	@SerializeField(format = "", index = 25, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrivalTerminal = "";
	//起飞航站楼全称
	@SerializeField(format = "", index = 26, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureTerminalFullName = "";
	//降落航站楼全称
	@SerializeField(format = "", index = 27, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrivalTerminalFullName = "";
	//出发地址
	@SerializeField(format = "", index = 28, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureAddress = "";
	//目的地地址
	@SerializeField(format = "", index = 29, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrivalAddress = "";
	//出发地坐标
	@SerializeField(format = "", index = 30, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
	public BasicCoordinateModel deparureLocationModel = new BasicCoordinateModel();
	//出发地是否在海外
	@SerializeField(format = "", index = 31, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean departureLocationIsOverseasOfGS = false;
	//目的地坐标
	@SerializeField(format = "", index = 32, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
	public BasicCoordinateModel arrivalLocationModel = new BasicCoordinateModel();
	//目的地是否在海外
	@SerializeField(format = "", index = 33, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean arrivalLocationIsOverseasOfGS = false;
	//是否已起飞
	@SerializeField(format = "", index = 34, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean hasTakeoff = false;
	//城市地图链接
	@SerializeField(format = "", index = 35, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String mapImage = "";
	//计划起飞时间
	@SerializeField(format = "", index = 36, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String planDepartureTime = "";
	//计划降落时间
	@SerializeField(format = "", index = 37, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String planArrivalTime = "";
	//预计起飞时间
	@SerializeField(format = "", index = 38, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
	public String estimateDepartureTime = "";
	//预计降落时间
	@SerializeField(format = "", index = 39, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
	public String estimateArrivalTime = "";
	//实际起飞时间
	@SerializeField(format = "", index = 40, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
	public String actualDepartureTime = "";
	//实际降落时间
	@SerializeField(format = "", index = 41, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
	public String actualArrivalTime = "";
	//第一起飞时间，含有机场时间
	@SerializeField(format = "", index = 42, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String mainDepartureTime = "";
	//第一起飞时间类型，含有机场时间
	@SerializeField(format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", index = 43, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int mainDepartureTimeType = 0;
	//起飞时区
	@SerializeField(format = "", index = 44, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureTimeZone = "";
	//第一降落时间，含有机场时间
	@SerializeField(format = "", index = 45, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String mainArrivalTime = "";
	//第一降落时间类型，含有机场时间
	@SerializeField(format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", index = 46, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int mainArrivalTimeType = 0;
	//降落时区
	@SerializeField(format = "", index = 47, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrivalTimeZone = "";
	//第二起飞时间，不含机场时间
	@SerializeField(format = "", index = 48, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String secondDepartureTime = "";
	//第二起飞时间类型，不含机场时间
	@SerializeField(format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", index = 49, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int secondDepartureTimeType = 0;
	//第二降落时间，不含机场时间
	@SerializeField(format = "", index = 50, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String secondArrivalTime = "";
	//第二降落时间类型，不含机场时间
	@SerializeField(format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", index = 51, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int secondArrivalTimeType = 0;
	//飞行方式
	@SerializeField(format = "0=S=单程;1=D=往返", index = 52, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int flightWay = 0;
	//登机口
	@SerializeField(format = "", index = 53, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String boardingGate = "";
	//放行节点
	@SerializeField(format = "", index = 54, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String exitNode = "";
	//值机柜台
	@SerializeField(format = "", index = 55, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String checkInCounter = "";
	//行李转盘
	@SerializeField(format = "", index = 56, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String baggageTurntable = "";
	//航班状态
	@SerializeField(format = "NA;正常;起飞;延误;取消;到达;备降;返航;待起飞", index = 57, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String flightStatus = "";
	//航班原始状态
	@SerializeField(format = "", index = 58, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String originalFlightStatus = "";
	//是否有航变
	@SerializeField(format = "false: 无航变;true:航变中", index = 59, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean hasFlightChange = false;
	//是否显示乘客名
	@SerializeField(format = "true: 显示乘客名;false：不显示乘客名", index = 60, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isDisplayPassenger = false;
	//乘客信息
	@SerializeField(format = "", index = 61, length = 0, require = false, serverType = "FlightPassengerInformation", type = SerializeType.List)
	public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();
	//其他操作标记
	@SerializeField(format = "0 = 无;1 = 可改签;2 = 可退票", index = 62, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int operationFlag = 0;
	//网络值机标记
	@SerializeField(format = "0：显示，现在可以值机;1：不显示", index = 63, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int checkinFlag = 0;
	//订单详情URL
	@SerializeField(format = "", index = 64, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	//卡片大小
	@SerializeField(format = "0 = 小卡;1 = 大卡", index = 65, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int cardSize = 0;
	//订单状态样式
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 66, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int orderStatusStyle = 0;
	//行程卡提醒信息
	@SerializeField(format = "0 = 无提醒;1 = 航班状态异常提醒;2 = 航变提醒;3 = 失事/失联;4 = 航班状态橙色提醒", index = 67, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int cardReminder = 0;
	//卡片高亮提示
	@SerializeField(format = "", index = 68, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String highlightTips = "";
	//卡片提示
	@SerializeField(format = "", index = 69, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String tips = "";
	//航变提示
	@SerializeField(format = "", index = 70, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String flightChangeTips = "";
	//feeyo提示
	@SerializeField(format = "", index = 71, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String feeyoTips = "";
	//经停信息
	@SerializeField(format = "", index = 72, length = 0, require = false, serverType = "FlightStopoverInformation", type = SerializeType.List)
	public ArrayList<FlightStopoverInformationModel> stopoverList = new ArrayList<FlightStopoverInformationModel>();
	//客票政策链接
	@SerializeField(format = "", index = 73, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String ticketPolicyUrl = "";
	//微信公号的链接
	@SerializeField(format = "", index = 74, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String weChatUrl = "";
	//接送机链接
	@SerializeField(format = "", index = 75, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String shuttleUrl = "";
	//穿梭巴士链接
	@SerializeField(format = "", index = 76, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String shuttleBusUrl = "";
	//卡片操作信息
	@SerializeField(format = "", index = 77, length = 0, require = false, serverType = "CardOperateInformation", type = SerializeType.List)
	public ArrayList<CardOperateInformationModel> operationList = new ArrayList<CardOperateInformationModel>();
	
	/**
	 * Field initializers run before this body, so a new card starts with empty strings, zero ids
	 * and codes, false flags, two empty BasicCoordinateModel objects and three empty lists. With
	 * those defaults, mainDepartureTimeType is 0, which its format string defines as invalid, and
	 * cardSize is 0, which its format string defines as the small card.
	 */
	public FlightCardInformationModel() 
	{
		// realServiceCode is inherited from CtripBusinessBean and receives the same message code
		// named in the class comment; FlightStopoverInformationModel, the element type of
		// stopoverList, sets the identical value in its own constructor.
		super.realServiceCode = "30300102";
	}

	/**
	 * The return type is narrowed to this class so callers need no cast. The method never throws,
	 * because every exception inside it is caught, but it can return null, so a caller should
	 * check the result before reading fields from it.
	 */
	@Override
	public FlightCardInformationModel clone()
	{
		// Starts as null so that, if the base copy throws before any assignment, the method
		// reaches the return with null instead of an unassigned variable.
		FlightCardInformationModel cloneModel = null;
		// One try block covers the base copy and all five nested replacements, so the first
		// exception skips every step after it and there is no per-field recovery.
		try 
		{
			// The cast needs super.clone() to return an object of this runtime class. The
			// coordinate and list fields are overwritten below rather than left to the base copy,
			// so that editing a passenger or a coordinate through the copy does not reach this
			// card; String and primitive fields need no further step because strings are immutable
			// and primitives are values.
			cloneModel = (FlightCardInformationModel)super.clone();
			// The coordinate fields are public and can hold null, so each one is tested before its
			// clone call, and when it is null the copy keeps whatever the base copy put there. For
			// example, a card with a null departure and a set arrival yields a copy whose arrival
			// is replaced while the departure step is skipped.
			if(deparureLocationModel!=null) {
				// The copy's field is replaced by the object that BasicCoordinateModel.clone()
				// returns, instead of keeping this card's reference.
				cloneModel.deparureLocationModel = deparureLocationModel.clone();
			}
			// This check is independent of the departure check, so a card with only one coordinate
			// set still gets that one replaced.
			if(arrivalLocationModel!=null) {
				// Same replacement for the arrival coordinate, using the object returned by
				// BasicCoordinateModel.clone().
				cloneModel.arrivalLocationModel = arrivalLocationModel.clone();
			}
			// Unlike the coordinate fields, the lists are passed to BusinessListUtil.cloneList
			// with no null check here, so the handling of a null passengerList rests on that
			// helper. Each FlightPassengerInformationModel holds only strings and an int, and its
			// own clone returns the base copy with no further nesting.
			cloneModel.passengerList = BusinessListUtil.cloneList(passengerList);
			// stopoverList elements are FlightStopoverInformationModel objects that hold only ints
			// and strings; the assignment replaces the copy's reference with the list the helper
			// returns.
			cloneModel.stopoverList = BusinessListUtil.cloneList(stopoverList);
			// operationList is replaced last; if any earlier step threw, this line never runs and
			// the copy keeps whatever operationList the base copy gave it.
			cloneModel.operationList = BusinessListUtil.cloneList(operationList);
		} catch (Exception e) {
			// Any Exception is printed to the error stream and swallowed rather than rethrown, so
			// the return value is the caller's only sign that copying failed.
			e.printStackTrace();
		}
		// Yields null if the base copy threw, since cloneModel was never assigned, and a partly
		// replaced copy if a nested step threw afterwards. For instance, a failure on the arrival
		// coordinate leaves passengerList, stopoverList and operationList not yet replaced.
		return cloneModel;
	}
}
