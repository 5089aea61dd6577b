/*
 * Holds one cruise order's card data in public fields, each tagged by @SerializeField with a
 * position index (0 for orderId up to 25 for orderStatusStyle, with no gaps), a type and a require
 * flag. Nested below are a coordinate model and three lists: images, passengers and journey stops.
 * Each stop carries tour models, and each tour carries POI models, so a card is a three-level tree
 * under journeyList. Every field starts at a non-null default (zero, false, an empty string, a new
 * list or a new coordinate model), so a fresh instance can be read before any values are assigned.
 * clone() copies the card and then reassigns its nested references on the copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 邮轮行程模型
 */
public class CruiseCardInformationModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Builds a card with every field at its declared default and tags it with a service code
	 * through the inherited realServiceCode field.
	 */
	public CruiseCardInformationModel() {

		// The journey, tour and POI models nested under this card set the same code string, so
		// every level of the tree carries one value.
		super.realServiceCode = "30300102";

	}

	/**
	 * 订单id 
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long orderId = 0;

	/**
	 * 订单状态显示名称 
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String orderStatusName = "";

	/**
	 * 出发日期 
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String departureDate = "";

	/**
	 * 出发城市id 
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int departureCityId = 0;

	/**
	 * 出发城市 
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureCityName = "";

	/**
	 * 邮轮基站码头所在行政区id 
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long departureDistrictId = 0;

	/**
	 * 基站码头所在城市的时区 
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureTimeZone = "";

	/**
	 * 邮轮基站码头地址 
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureAddress = "";

	/**
	 * 邮轮基站码头坐标 
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
	public BasicCoordinateModel departureLocationModel = new BasicCoordinateModel();

	/**
	 * 基站码头位置是否海外 
	 */
	@SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean departureLocationIsOverseasOfGS = false;

	/**
	 * 邮轮基站码头地图轮播图片 
	 */
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String mapImage = "";

	/**
	 * 返回日期 
	 */
	@SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String returnDate = "";

	/**
	 * 返回城市 Id 
	 */
	@SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int returnCityId = 0;

	/**
	 * 返回城市名称 
	 */
	@SerializeField(format = "", index = 13, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String returnCityName = "";

	/**
	 * 返回日期对应的时区信息 
	 */
	@SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String returnTimeZone = "";

	/**
	 * 产品名称 
	 */
	@SerializeField(format = "", index = 15, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String productName = "";

	/**
	 * 邮轮名称 
	 */
	@SerializeField(format = "", index = 16, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String cruiseName = "";

	/**
	 * 晚数 
	 */
	@SerializeField(format = "", index = 17, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int nights = 0;

	/**
	 * 途经城市名称 
	 */
	@SerializeField(format = "", index = 18, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String viaCityNames = "";

	/**
	 * 商品图片信息 
	 */
	@SerializeField(format = "", index = 19, length = 0, require = false, serverType = "ImageInfo", type = SerializeType.List)
	public ArrayList<ImageInfoModel> imageList = new ArrayList<ImageInfoModel>();

	/**
	 * 邮轮行程乘客信息列表 
	 */
	@SerializeField(format = "", index = 20, length = 0, require = false, serverType = "SimplePassengerInformation", type = SerializeType.List)
	public ArrayList<SimplePassengerInformationModel> passengerList = new ArrayList<SimplePassengerInformationModel>();

	/**
	 * 邮轮行程列表 
	 */
	@SerializeField(format = "", index = 21, length = 0, require = false, serverType = "CruiseJourneyInformation", type = SerializeType.List)
	public ArrayList<CruiseJourneyInformationModel> journeyList = new ArrayList<CruiseJourneyInformationModel>();

	/**
	 * 订单详情链接地址 
	 */
	@SerializeField(format = "", index = 22, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**
	 * Travel指南链接 
	 */
	@SerializeField(format = "", index = 23, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String travelGuideUrl = "";

	/**
	 * 登船信息链接地址 
	 */
	@SerializeField(format = "", index = 24, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String bordingInfoUrl = "";

	/**
	 * 订单状态样式  0 = 完成态;1 = 警示态;2 = 中间态
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 25, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int orderStatusStyle = 0;

	/**
	 * Copies the card in two stages: the superclass clone first, then reassignment of the one
	 * nested model and the three lists. Strings need no extra step because they are immutable, and
	 * primitives are copied as values.
	 */
	@Override
	public CruiseCardInformationModel clone() {
		// obj stays null unless super.clone() returns, so a failure there makes this method return
		// null instead of throwing.
		CruiseCardInformationModel obj = null;
		try {
			// Every later step writes onto this copy, so it must come first; if it throws, the
			// reassignments below are skipped.
			obj = (CruiseCardInformationModel) super.clone();
			// The coordinate model is cloned only when present, which avoids a
			// NullPointerException on the clone call; a null field stays as super.clone() left it.
			if (departureLocationModel != null) obj.departureLocationModel = departureLocationModel.clone();
			// Each list is reassigned from its own BusinessListUtil.cloneList call, with no null
			// check in front of it, unlike the coordinate model above.
			obj.imageList = BusinessListUtil.cloneList(imageList);
			obj.passengerList = BusinessListUtil.cloneList(passengerList);
			// journeyList items are CruiseJourneyInformationModel objects, whose own clone()
			// reassigns their tourList in the same way.
			obj.journeyList = BusinessListUtil.cloneList(journeyList);
		} catch (Exception e) {
			// Any exception from the steps above is printed and swallowed. obj is then returned as
			// it stood: null if super.clone() failed, or a copy whose later fields still hold what
			// super.clone() gave them if a reassignment failed part-way.
			e.printStackTrace();
		}
		return obj;
	}

}
