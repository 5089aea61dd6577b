/*
 * Holds one ticket card's data (order, scenic spot, location, dates, images, links and flags) as
 * public fields, each tagged with a serialization index and type, plus three lists of nested
 * ticket, route and product models. The constructor sets the inherited service code. clone()
 * builds a copy in which the coordinate, both promotion objects and the three lists are replaced
 * by the results of their own clone calls or of BusinessListUtil.cloneList, instead of keeping the
 * references super.clone() carried over. The strings, numbers and booleans are taken from
 * super.clone() as they are.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 清单卡--门票卡片
 */
public class TicketCardInformationModel extends CtripBusinessBean implements
		Cloneable {
	//订单号
	@SerializeField(index = 0, type = SerializeType.Int20, require = false, serverType = "", format = "", length = 0)
	public long orderId = 0;
	//订单状态
	@SerializeField(index = 1, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String orderStatusName = "";
	//锚点ID
	@SerializeField(index = 2, type = SerializeType.Int20, require = false, serverType = "", format = "", length = 0)
	public long poiId = 0;
	//景点名称
	@SerializeField(index = 3, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String scenicSpotName = "";
	//景区英文名
	@SerializeField(index = 4, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String scenicSpotEName = "";
	//景区本地语名
	@SerializeField(index = 5, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String scenicSpotLocalName = "";
	//景点经纬度
	@SerializeField(index = 6, type = SerializeType.NullableClass, require = false, serverType = "BasicCoordinate", format = "", length = 0)
	public BasicCoordinateModel locationModel = new BasicCoordinateModel();
	//国外城市免联网地图
	@SerializeField(index = 7, type = SerializeType.Boolean, require = true, serverType = "", format = "", length = 0)
	public boolean isOverseasOfGS = false;
	//景区地图
	@SerializeField(index = 8, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String mapImage = "";
	//景点地址
	@SerializeField(index = 9, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String address = "";
	//景点所在城市ID
	@SerializeField(index = 10, type = SerializeType.Int10, require = true, serverType = "", format = "", length = 0)
	public int cityId = 0;
	//景点所在城市名称
	@SerializeField(index = 11, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String cityName = "";
	//大区
	@SerializeField(index = 12, type = SerializeType.Int20, require = true, serverType = "", format = "", length = 0)
	public long districtId = 0;
	//使用日期
	@SerializeField(index = 13, type = SerializeType.DateTime, require = true, serverType = "", format = "", length = 0)
	public String usingDate = "";
	//使用日期时区
	@SerializeField(index = 14, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String usingTimeZone = "";
	//景点默认图片
	@SerializeField(index = 15, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String imageUrl = "";
	//景点分享图片
	@SerializeField(index = 16, type = SerializeType.Dynamic, require = false, serverType = "", format = "`", length = 0)
	public String sharedImageUrl = "";
	//景点图片Tag
	@SerializeField(index = 17, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String imageTag = "";
	//门票信息
	@SerializeField(index = 18, type = SerializeType.List, require = false, serverType = "SchTicketInformation", format = "", length = 0)
	public ArrayList<SchTicketInformationModel> ticketInfoList = new ArrayList<SchTicketInformationModel>();
	//营业时间
	@SerializeField(index = 19, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String openTime = "";
	//推荐游玩时间
	@SerializeField(index = 20, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String recommendPlayTime = "";
	//到访路线
	@SerializeField(index = 21, type = SerializeType.List, require = false, serverType = "BookingRoute", format = "", length = 0)
	public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<BookingRouteModel>();
	//是否可修改日期
	@SerializeField(index = 22, type = SerializeType.Boolean, require = false, serverType = "", format = "", length = 0)
	public boolean canModifyDate = false;
	//是否显示导航
	@SerializeField(index = 23, type = SerializeType.Boolean, require = false, serverType = "", format = "", length = 0)
	public boolean isDisplayNavigation = false;
	//POI详情H5
	@SerializeField(index = 24, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String poiDetailUrl = "";
	//订单详情H5
	@SerializeField(index = 25, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String orderDetailUrl = "";
	//提示信息H5
	@SerializeField(index = 26, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String promptingMessageUrl = "";
	//写点评H5
	@SerializeField(index = 27, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String commentWrittingUrl = "";
	//语音解说URL
	@SerializeField(index = 28, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String voiceGuideUrl = "";
	//景点攻略URL
	@SerializeField(index = 29, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String wayUrl = "";
	//景点视频入口URL
	@SerializeField(index = 30, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String videoUrl = "";
	//景点视频上传URL
	@SerializeField(index = 31, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String videoUploadUrl = "";
	//景点是否视频上传中
	@SerializeField(index = 32, type = SerializeType.Boolean, require = false, serverType = "", format = "", length = 0)
	public boolean isInActivityOfVideoUpload = false;
	//活动信息
	@SerializeField(index = 33, type = SerializeType.NullableClass, require = false, serverType = "PromotionInformation", format = "", length = 0)
	public PromotionInformationModel promotionModel = new PromotionInformationModel();
	//购物活动信息
	@SerializeField(index = 34, type = SerializeType.NullableClass, require = false, serverType = "ShoppingPromotionInformation", format = "", length = 0)
	public ShoppingPromotionInformationModel shoppingPromotionModel = new ShoppingPromotionInformationModel();
	//景点多产品信息
	@SerializeField(index = 35, type = SerializeType.List, require = false, serverType = "TicketProductBookingInformation", format = "", length = 0)
	public ArrayList<TicketProductBookingInformationModel> bookingList = new ArrayList<TicketProductBookingInformationModel>();
	//订单状态样式
	@SerializeField(index = 36, type = SerializeType.Int4, require = true, serverType = "", format = "0 = 完成态;1 = 警示态;2 = 中间态", length = 0)
	public int orderStatusStyle = 0;

	public TicketCardInformationModel() {
		// Sets the inherited realServiceCode to the same value that
		// TicketProductBookingInformationModel uses, so a card and the product entries in its
		// bookingList carry one code.
		super.realServiceCode = "30300102";
	}

	/**
	 * Returns this class type rather than Object, so callers need no cast. It returns null only
	 * when super.clone() itself throws, because cloneModel starts as null and that first call is
	 * what assigns it.
	 */
	@Override
	public TicketCardInformationModel clone() {
		TicketCardInformationModel cloneModel = null;
		try {
			// Every field not reassigned below keeps the value this call gave it. For the String
			// fields that is harmless, because Java strings are immutable.
			cloneModel = (TicketCardInformationModel) super.clone();
			// Without this check a null locationModel would throw a NullPointerException, the
			// catch would swallow it, and the caller would get a copy whose later fields were
			// never cloned. When it is null, the copy keeps what super.clone() set.
			if (locationModel != null) {
				cloneModel.locationModel = this.locationModel.clone();
			}
			// The list fields are replaced with whatever BusinessListUtil.cloneList returns for
			// the original's lists. Unlike the single objects, the lists get no null check before
			// this call.
			cloneModel.ticketInfoList = BusinessListUtil
					.cloneList(this.ticketInfoList);
			cloneModel.bookingRouteList = BusinessListUtil
					.cloneList(this.bookingRouteList);
			// Each optional promotion object is cloned only when present. A null promotionModel or
			// shoppingPromotionModel leaves the copy's field as super.clone() set it.
			if (this.promotionModel != null) {
				cloneModel.promotionModel = this.promotionModel.clone();
			}
			if (this.shoppingPromotionModel != null) {
				cloneModel.shoppingPromotionModel = this.shoppingPromotionModel
						.clone();
			}
			// bookingList is handled last, so if any earlier step threw, this assignment is
			// skipped and the copy keeps the bookingList reference super.clone() gave it.
			cloneModel.bookingList = BusinessListUtil
					.cloneList(this.bookingList);
		} catch (Exception e) {
			// Any exception from super.clone() or from a nested clone is printed and swallowed, so
			// the method never throws. Callers must be ready for a null result or a partly copied
			// one.
			e.printStackTrace();
		}
		// Example: if promotionModel.clone() throws, locationModel, ticketInfoList and
		// bookingRouteList are already replaced, while shoppingPromotionModel and bookingList are
		// not, and that object is what gets returned.
		return cloneModel;
	}
}
