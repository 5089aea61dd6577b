/*
 * Hotel order card with 48 fields indexed 0 to 47: order status, hotel identity and phone, stay
 * dates, city and coordinates, room details, a long run of link strings, flags and counters. Six
 * fields are references: three nested models (locationModel, arrivalAndDepartureInfoModel,
 * promotionModel) and three lists (locationList, bookingRouteList, operationList). Every field
 * starts non-null. roomCount and unreadCount are tagged Dynamic and hold text, so they default to
 * an empty string rather than zero. clone() reassigns the six reference fields on the copy and
 * leaves the rest to super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 酒店模型
 */
public class CtsHotelCardInformationModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Builds a card with defaults and sets the same service code string used by the cruise card
	 * models. orderId and orderStatusName are tagged require = false here, whereas the cruise card
	 * marks them true.
	 */
	public CtsHotelCardInformationModel() {

		super.realServiceCode = "30300102";

	}

	/**
	 * 订单id 
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long orderId = 0;

	/**
	 * 订单状态显示名称 
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderStatusName = "";

	/**
	 * 酒店Id 
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long hotelId = 0;

	/**
	 * 酒店名字，中文 
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String hotelName = "";

	/**
	 * 英文酒店名称 
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String hotelNameEN = "";

	/**
	 * 酒店电话号码 
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String hotelPhoneNumber = "";

	/**
	 * 入住时间 
	 */
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String checkInDate = "";

	/**
	 * 离店时间 
	 */
	@SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String checkOutDate = "";

	/**
	 * 最迟入住时间文案
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String latestCheckInTimeLabel = "";

	/**
	 * 最迟离店时间文案 
	 */
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String latestCheckOutTimeLabel = "";

	/**
	 * 是否在卡片上显示离店和入店日期 
	 */
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isDisplayDatesOnCard = false;

	/**
	 * 城市 id 
	 */
	@SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int cityId = 0;

	/**
	 * 城市名称 
	 */
	@SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String cityName = "";

	/**
	 * 城市时区 
	 */
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String cityTimeZone = "";

	/**
	 * 城市所属行政区 ID 
	 */
	@SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long districtId = 0;

	/**
	 * 酒店地址 
	 */
	@SerializeField(format = "", index = 15, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String hotelAddress = "";

	/**
	 * 酒店坐标信息 
	 */
	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
	public BasicCoordinateModel locationModel = new BasicCoordinateModel();

	/**
	 * 坐标集合 
	 */
	@SerializeField(format = "", index = 17, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.List)
	public ArrayList<BasicCoordinateModel> locationList = new ArrayList<BasicCoordinateModel>();

	/**
	 * 是否海外单 
	 */
	@SerializeField(format = "", index = 18, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isOverseasOfGS = false;

	/**
	 * 地图图片 
	 */
	@SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String mapImage = "";

	/**
	 * 房型名称 
	 */
	@SerializeField(format = "", index = 20, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String roomName = "";

	/**
	 * 间数 
	 */
	@SerializeField(format = "", index = 21, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String roomCount = "";

	/**
	 * 网络信息 
	 */
	@SerializeField(format = "", index = 22, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String network = "";

	/**
	 * 餐食信息 
	 */
	@SerializeField(format = "", index = 23, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String breakfast = "";

	/**
	 * 包含服务信息 
	 */
	@SerializeField(format = "", index = 24, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String placeText = "";

	/**
	 * 抵离信息 
	 */
	@SerializeField(format = "", index = 25, length = 0, require = false, serverType = "HotelArrivalAndDepartureInformation", type = SerializeType.NullableClass)
	public HotelArrivalAndDepartureInformationModel arrivalAndDepartureInfoModel = new HotelArrivalAndDepartureInformationModel();

	/**
	 * 入住人 
	 */
	@SerializeField(format = "", index = 26, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String guests = "";

	/**
	 * 封面图 
	 */
	@SerializeField(format = "", index = 27, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String coverImageUrl = "";

	/**
	 * 分享图片链接 
	 */
	@SerializeField(format = "", index = 28, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String sharedImageUrl = "";

	/**
	 * 促销信息 
	 */
	@SerializeField(format = "", index = 29, length = 0, require = false, serverType = "PromotionInformation", type = SerializeType.NullableClass)
	public PromotionInformationModel promotionModel = new PromotionInformationModel();

	/**
	 * 跳转列表 
	 */
	@SerializeField(format = "", index = 30, length = 0, require = false, serverType = "BookingRoute", type = SerializeType.List)
	public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<BookingRouteModel>();

	/**
	 * 0 = 都不显示;1 = 在时间轴显示;2 = 在详情页显示 
	 */
	@SerializeField(format = "0 = 都不显示;1 = 在时间轴显示;2 = 在详情页显示", index = 31, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int checkInVoucherFlag = 0;

	/**
	 * 未读消息数 
	 */
	@SerializeField(format = "", index = 32, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String unreadCount = "";

	/**
	 * 是否有接送机 
	 */
	@SerializeField(format = "", index = 33, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean hasAirportShuttle = false;

	/**
	 * 是否是免费接送机 
	 */
	@SerializeField(format = "", index = 34, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isFreeAirportShuttle = false;

	/**
	 * 入住凭证链接 
	 */
	@SerializeField(format = "", index = 35, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String checkInVoucherUrl = "";

	/**
	 * 酒店详情链接 
	 */
	@SerializeField(format = "", index = 36, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String hotelDetailUrl = "";

	/**
	 * 订单详情链接 
	 */
	@SerializeField(format = "", index = 37, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**
	 * 订单修改链接 
	 */
	@SerializeField(format = "", index = 38, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderModifyUrl = "";

	/**
	 * 订单支付链接 
	 */
	@SerializeField(format = "", index = 39, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderContinueUrl = "";

	/**
	 * 选房链接 
	 */
	@SerializeField(format = "", index = 40, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String roomChosenUrl = "";

	/**
	 * 私人管家链接 
	 */
	@SerializeField(format = "", index = 41, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String butlerServiceUrl = "";

	/**
	 * 订阅公众号链接 
	 */
	@SerializeField(format = "", index = 42, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String weChatUrl = "";

	/**
	 * 接送机链接 
	 */
	@SerializeField(format = "", index = 43, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String flightShuttleUrl = "";

	/**
	 * 接送站链接 
	 */
	@SerializeField(format = "", index = 44, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String trainShuttleUrl = "";

	/**
	 * 交通指引链接 
	 */
	@SerializeField(format = "", index = 45, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String wayUrl = "";

	/**
	 * 订单状态样式  0 = 完成态;1 = 警示态;2 = 中间态
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 46, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int orderStatusStyle = 0;

	/**
	 * 卡片运营活动列表 
	 */
	@SerializeField(format = "", index = 47, length = 0, require = false, serverType = "CardOperateInformation", type = SerializeType.List)
	public ArrayList<CardOperateInformationModel> operationList = new ArrayList<CardOperateInformationModel>();

	/**
	 * Copies the card through super.clone(), then reassigns the six reference fields in
	 * declaration order. The three nested models are cloned only when non-null; the three lists
	 * are always passed to BusinessListUtil.cloneList.
	 */
	@Override
	public CtsHotelCardInformationModel clone() {
		// obj stays null unless super.clone() returns, so a failure there makes the method return
		// null.
		CtsHotelCardInformationModel obj = null;
		try {
			obj = (CtsHotelCardInformationModel) super.clone();
			// The null check guards only the clone() call on the model. locationList gets no such
			// guard on the next line.
			if (locationModel != null) obj.locationModel = locationModel.clone();
			obj.locationList = BusinessListUtil.cloneList(locationList);
			// arrivalAndDepartureInfoModel and promotionModel follow the same null-guarded pattern
			// as locationModel.
			if (arrivalAndDepartureInfoModel != null) obj.arrivalAndDepartureInfoModel = arrivalAndDepartureInfoModel.clone();
			if (promotionModel != null) obj.promotionModel = promotionModel.clone();
			// bookingRouteList and operationList are reassigned the same way as locationList.
			// Their items are BookingRouteModel and CardOperateInformationModel objects.
			obj.bookingRouteList = BusinessListUtil.cloneList(bookingRouteList);
			obj.operationList = BusinessListUtil.cloneList(operationList);
		} catch (Exception e) {
			// An exception stops the remaining steps. For example, if promotionModel.clone()
			// throws, locationModel, locationList and arrivalAndDepartureInfoModel have already
			// been reassigned, but bookingRouteList and operationList keep what super.clone() gave
			// them. That partial copy is still returned.
			e.printStackTrace();
		}
		// checkInVoucherFlag and orderStatusStyle both default to 0, the first value listed in
		// their format strings, and clone() carries them over unchanged.
		return obj;
	}

}
