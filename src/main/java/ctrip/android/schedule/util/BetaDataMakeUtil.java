/*
 * Builds fixed response objects for the schedule feature's travel list, hotel check-in vouchers
 * and discovery channel. Three static entry points each wrap one response object in a
 * BusinessResponseEntity with state "0" and fill its lists through private builders, which create
 * one model apiece from hard-coded literals. The travel-search data is linked by id: the group
 * from makeGroupDate lists the smartTripId of every card from makeBataDataV2, the pre-recommend
 * item points at that group and at the bus card, and the first voucher shares the hotel card's id.
 * Most card builders write into nested sub-models of freshly constructed objects without creating
 * them, so they depend on those constructors. The cruise builder also writes into a URL model
 * obtained from the MyTravelListCacheBean singleton.
 */
package ctrip.android.schedule.util;

import ctrip.android.schedule.business.generate.DiscoveryChannelResponse;
import ctrip.android.schedule.business.generate.HotelCheckInVoucherGetResponse;
import ctrip.android.schedule.business.generate.UserTravelSearchV2Response;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.CommonTravelNotesInformationModel;
import ctrip.android.schedule.business.generate.model.CouponInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveredHotelInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.FetchQrCodeInformationModel;
import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.android.schedule.business.generate.model.ImageInfoModel;
import ctrip.android.schedule.business.generate.model.MarketingActivitiesInformationModel;
import ctrip.android.schedule.business.generate.model.MarketingActivityInformationModel;
import ctrip.android.schedule.business.generate.model.PhotosTravelNotesInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.SimpleBrowseInformationModel;
import ctrip.android.schedule.business.generate.model.SimpleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SimplePassengerInformationModel;
import ctrip.android.schedule.business.generate.model.SimplePoiInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendAlbumInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;

import java.util.ArrayList;

/**
 * Holds only static builders plus one instance method. No fields are kept, so every call builds
 * new model objects, apart from what BusinessResponseEntity.getInstance and
 * MyTravelListCacheBean.getInstance hand back.
 */
public class BetaDataMakeUtil {
	/**
	 * Combines three builders whose ids must stay in step. makeGroupDate lists the smartTripIds
	 * used by makeBataDataV2, and makePreRecommend refers to group 5556565 and card 123456 from
	 * those lists. Changing an id in one builder without the others breaks these links.
	 */
	public static BusinessResponseEntity getUserTravelSearch(){
		UserTravelSearchV2Response response=new UserTravelSearchV2Response();
		response.token="123456";
		response.groupList=makeGroupDate();
		response.cardList=makeBataDataV2();
		response.preRecommendInfoModel=makePreRecommend();
		// All three entry points follow this same sequence: take the entity from getInstance, set
		// state "0", then attach the response bean.
		BusinessResponseEntity entity=BusinessResponseEntity.getInstance();
		entity.setResponseState("0");
		entity.setResponseBean(response);
		return entity;
	}
	
	/**
	 * The voucher list holds three entries with smartTripIds 1803044138, 1803044139 and
	 * 1803044140. The first of these equals the hotel card's id from makeHotelModelV2.
	 */
	public static BusinessResponseEntity getVoucherList(){
		HotelCheckInVoucherGetResponse response=new HotelCheckInVoucherGetResponse();
		
		response.checkInVoucherList=makeVoucherBataData();
		
		BusinessResponseEntity entity=BusinessResponseEntity.getInstance();
		entity.setResponseState("0");
		entity.setResponseBean(response);
		return entity;
	}
	
	public static BusinessResponseEntity getDiscoveryList(){
		DiscoveryChannelResponse response=new DiscoveryChannelResponse();
		// hasNext is false, so this response reports no page after the six items built below.
		response.hasNext=false;
		response.discoveryList=makeDiscoveryBataData();
		
		BusinessResponseEntity entity=BusinessResponseEntity.getInstance();
		entity.setResponseState("0");
		entity.setResponseBean(response);
		return entity;
	}
	
	/**
	 * 用途：生成短信测试数据
	 */
	public ArrayList<AnalysisTravelViewModel> makeSMSTestData(){
		// Unlike the other builders this is an instance method, so a caller needs a
		// BetaDataMakeUtil object. It returns a list with exactly one model.
		ArrayList<AnalysisTravelViewModel> list=new ArrayList<AnalysisTravelViewModel>();
		AnalysisTravelViewModel model=new AnalysisTravelViewModel();
		// subBizType 15 is the same value the memo card in makeMemoModelV2 uses.
		model.subBizType=15;
		// The memo holds a whole sample message. The city names and departDate below are assigned
		// as separate literals, not parsed out of this text.
		model.memo="订单号E737524900，李女士您已购08月01日G7060次04车02C号、02D号上海13：33开。李明、XXX可持二代身份证直接检票乘车或换取纸质车票后乘车。【铁路客服】";
		model.arriveCityName="北京";
		model.departCityName="上海";
		// Like the other time fields in this class, this is a 14-digit string in yyyyMMddHHmmss
		// form.
		model.departDate="20140513193000";
		list.add(model);
		return list;
	}
	
	
	
	/**
	 * The builders are called in the order 1, 2, 5, 6, 3, 4, so the moduleType values come out
	 * ascending: 101, 106, 201, 302, 401, 404. Each discovery builder pairs one moduleType with
	 * exactly one filled sub-model.
	 */
	public static ArrayList<DiscoveryItemInformationModel> makeDiscoveryBataData(){
		ArrayList<DiscoveryItemInformationModel> list=new ArrayList<DiscoveryItemInformationModel>();
		DiscoveryItemInformationModel model1=makeDiscoveryModel();
		list.add(model1);
		DiscoveryItemInformationModel model2=makeDiscovery2Model();
		list.add(model2);
		DiscoveryItemInformationModel model3=makeDiscovery5Model();
		list.add(model3);
		DiscoveryItemInformationModel model4=makeDiscovery6Model();
		list.add(model4);
		DiscoveryItemInformationModel model5=makeDiscovery3Model();
		list.add(model5);
		DiscoveryItemInformationModel model6=makeDiscovery4Model();
		list.add(model6);
		return list;
	}
	
	/**
	 * The arguments 0, 0x1 and 0x2 are offsets added to a base smartTripId. The three vouchers
	 * differ only in that id; every other field is the same literal.
	 */
	public static ArrayList<HotelCheckInVoucherInformationModel> makeVoucherBataData(){
		ArrayList<HotelCheckInVoucherInformationModel> list=new ArrayList<HotelCheckInVoucherInformationModel>();
		HotelCheckInVoucherInformationModel model1=makeHotelCheckInVoucherModel(0);
		list.add(model1);
		HotelCheckInVoucherInformationModel model2=makeHotelCheckInVoucherModel(0x1);
		list.add(model2);
		HotelCheckInVoucherInformationModel model3=makeHotelCheckInVoucherModel(0x2);
		list.add(model3);
		return list;
	}
	
	/**
	 * moduleType 101 is paired with bestTravelNotesModel. No other sub-model of the item is
	 * touched, so each keeps whatever the item's constructor gave it.
	 */
	private static DiscoveryItemInformationModel makeDiscoveryModel(){
		DiscoveryItemInformationModel model=new DiscoveryItemInformationModel();
		model.groupId=0;
		model.discoveryId="";
		model.moduleType=101;
		model.moduleName="";
		// The discovery builders create their sub-model explicitly, unlike the card builders, so
		// these lines do not rely on the item's constructor having made it.
		model.bestTravelNotesModel=new CommonTravelNotesInformationModel();
		model.bestTravelNotesModel.title="游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记";
		model.bestTravelNotesModel.notesId=0;
		model.bestTravelNotesModel.imageFlag="头条";
		model.bestTravelNotesModel.authorImage="http://tupian.qqjay.com/tou3/2016/0619/60e7adc92a726f60c2652efea4b31857.jpg";
		model.bestTravelNotesModel.author="作者做着作者做着作者做着";
		model.bestTravelNotesModel.districtName="上海";
		model.bestTravelNotesModel.viewCount="1000";
		model.bestTravelNotesModel.image="http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
		model.bestTravelNotesModel.jumpUrl="";
		return model;
	}
	
	private static DiscoveryItemInformationModel makeDiscovery2Model(){
		DiscoveryItemInformationModel model=new DiscoveryItemInformationModel();
		model.groupId=0;
		model.discoveryId="";
		model.moduleType=106;
		model.moduleName="";
		// moduleType 106 is paired with photosTravelNotesModel, a notes model that carries a list
		// of images instead of a single image field.
		model.photosTravelNotesModel=new PhotosTravelNotesInformationModel();
		model.photosTravelNotesModel.title="best游记best游记best游记best游记best游记best游记best游记best游记best游记";
		model.photosTravelNotesModel.notesId=0;
		model.photosTravelNotesModel.authorImage="http://tupian.qqjay.com/tou3/2016/0619/60e7adc92a726f60c2652efea4b31857.jpg";
		model.photosTravelNotesModel.author="作者做着作者做着作者做着";
		model.photosTravelNotesModel.districtName="上海";
		model.photosTravelNotesModel.viewCount="1000";
		model.photosTravelNotesModel.jumpUrl="";
		// imageList is replaced with a new list, then three separate ImageInfoModel objects with
		// the same URL are appended, giving three entries.
		model.photosTravelNotesModel.imageList=new ArrayList<ImageInfoModel>();
		ImageInfoModel image1=new ImageInfoModel();
		image1.imageUrl="http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
		model.photosTravelNotesModel.imageList.add(image1);
		ImageInfoModel image2=new ImageInfoModel();
		image2.imageUrl="http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
		model.photosTravelNotesModel.imageList.add(image2);
		ImageInfoModel image3=new ImageInfoModel();
		image3.imageUrl="http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
		model.photosTravelNotesModel.imageList.add(image3);
		return model;
	}
	
	private static DiscoveryItemInformationModel makeDiscovery3Model(){
		DiscoveryItemInformationModel model=new DiscoveryItemInformationModel();
		model.groupId=0;
		model.discoveryId="";
		model.moduleType=401;
		model.moduleName="";
		// moduleType 401 is paired with marketingActivitiesModel. Its list is created here and
		// receives three activities, each with only an image set.
		model.marketingActivitiesModel=new MarketingActivitiesInformationModel();
		model.marketingActivitiesModel.marketingActivityList=new ArrayList<MarketingActivityInformationModel>();
		MarketingActivityInformationModel active1=new MarketingActivityInformationModel();
		active1.image="http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
		model.marketingActivitiesModel.marketingActivityList.add(active1);
		MarketingActivityInformationModel active2=new MarketingActivityInformationModel();
		active2.image="http://dimg02.cdn.example/images/100w070000002qymn0FA1_C_671_10000_Q90.jpg";
		model.marketingActivitiesModel.marketingActivityList.add(active2);
		MarketingActivityInformationModel active3=new MarketingActivityInformationModel();
		active3.image="http://dimg09.cdn.example/images/100g050000000ggub4F8F_C_671_10000.jpg";
		model.marketingActivitiesModel.marketingActivityList.add(active3);
		return model;
	}
	
	private static DiscoveryItemInformationModel makeDiscovery4Model(){
		DiscoveryItemInformationModel model=new DiscoveryItemInformationModel();
		model.groupId=0;
		model.discoveryId="";
		model.moduleType=404;
		model.moduleName="";
		// moduleType 404 is paired with latestBrowseModel, which gets only a text value.
		model.latestBrowseModel=new SimpleBrowseInformationModel();
		model.latestBrowseModel.text="火车票 | 上海至北京";
		return model;
	}
	
	private static DiscoveryItemInformationModel makeDiscovery5Model(){
		DiscoveryItemInformationModel model=new DiscoveryItemInformationModel();
		model.groupId=0;
		model.discoveryId="";
		model.moduleType=201;
		// Only this builder and makeDiscovery6Model set a non-empty moduleName. The other four
		// leave it empty.
		model.moduleName="周边最热专辑";
		model.weekendHotelAlbumModel=new WeekendAlbumInformationModel();
		model.weekendHotelAlbumModel.title="周边最热专题等等等来来来test试试试试试试";
		model.weekendHotelAlbumModel.albumTypeName="酒店";
		model.weekendHotelAlbumModel.subtitle="三天两晚最佳旅行，最开怀哈哈哈得得得的似懂非懂";
		model.weekendHotelAlbumModel.image="http://dimg02.cdn.example/images/100w070000002qymn0FA1_C_671_10000_Q90.jpg";
		return model;
	}
	
	private static DiscoveryItemInformationModel makeDiscovery6Model(){
		DiscoveryItemInformationModel model=new DiscoveryItemInformationModel();
		model.groupId=0;
		model.discoveryId="";
		model.moduleType=302;
		model.moduleName="特惠酒店";
		// moduleType 302 is paired with specialPriceHotelModel, which gets a title, tag, summary
		// and image.
		model.specialPriceHotelModel=new DiscoveredHotelInformationModel();
		model.specialPriceHotelModel.title="火车南站天成国际大酒店，今夜特惠只要699元";
		model.specialPriceHotelModel.specialTag="今夜特惠";
		// The doubled backslash in the Java source yields a single backslash character in the
		// stored summary.
		model.specialPriceHotelModel.summary="舒适型\\新天地火车站附近超大房型住着舒服";
		model.specialPriceHotelModel.image="http://dimg02.cdn.example/images/100w070000002qymn0FA1_C_671_10000_Q90.jpg";
		return model;
	}
	
	/**
	 * Builds one voucher whose nested checkInVoucherModel, noteModel, hotelInfoModel and
	 * bookingInfoModel are written without being created here. The voucher's constructor must
	 * provide them, or the first nested write throws NullPointerException.
	 */
	private static HotelCheckInVoucherInformationModel makeHotelCheckInVoucherModel(
			int id) {
		HotelCheckInVoucherInformationModel model=new HotelCheckInVoucherInformationModel();
		// For the offsets 0 to 2 used by makeVoucherBataData, the sum tops out at 1803044140. That
		// is below Integer.MAX_VALUE (2147483647), so the addition cannot overflow even if the
		// field is an int.
		model.smartTripId=1803044138+id;
		model.checkInVoucherModel.noteModel.content="提示信息呀~";
		model.checkInVoucherModel.hotelInfoModel.hotelName="上海哈哈哈哈";
		model.checkInVoucherModel.hotelInfoModel.confirmationNo="上海哈哈哈哈";
		model.checkInVoucherModel.hotelInfoModel.orderNo="44521414";
		model.checkInVoucherModel.hotelInfoModel.tel="021-00000000";
		model.checkInVoucherModel.hotelInfoModel.fax="上海示例路1号";
		model.checkInVoucherModel.hotelInfoModel.address="上海浦东机场二号航站楼";
		
		model.checkInVoucherModel.bookingInfoModel.guestName="周平";
		model.checkInVoucherModel.bookingInfoModel.guestCount="2";
		model.checkInVoucherModel.bookingInfoModel.checkInDate="20140430171400";
		model.checkInVoucherModel.bookingInfoModel.checkOutDate="20140430171400";
		model.checkInVoucherModel.bookingInfoModel.roomType="9";
		model.checkInVoucherModel.bookingInfoModel.roomCount="9";
		model.checkInVoucherModel.bookingInfoModel.breakfast="上海示例路1号";
		
		return model;
	}
	
	/**
	 * Returns 14 cards in a fixed order. makeFlightModelV2 runs four times, once for each
	 * combination of cardSize 0 or 0x1 with the two arrival strings. All four of those cards share
	 * smartTripId 123458, so ids in this list are not unique.
	 */
	public static ArrayList<TravelCardInformationModel> makeBataDataV2(){
		ArrayList<TravelCardInformationModel> list=new ArrayList<TravelCardInformationModel>();
		// The cruise builder runs first, and it is the only builder here that reaches into
		// MyTravelListCacheBean. Each call to this method repeats that side effect.
		TravelCardInformationModel model=makeCruiseCardModelV2();
		list.add(model);
		model=makeBusModelV2();
		list.add(model);
		model=makeMemoModelV2();
		list.add(model);
		model=makeSimpleFlightModelV2();
		list.add(model);
		model=makeFlightModelV2(0,"20140425162400");
		list.add(model);
		model=makeFlightModelV2(0,"20140428162400");
		list.add(model);
		model=makeFlightModelV2(0x1,"20140425162400");
		list.add(model);
		model=makeFlightModelV2(0x1,"20140428162400");
		list.add(model);
		model=makeGlobalFlightModelV2();
		list.add(model);
		model=makeGlobalFlightDelayModelV2();
		list.add(model);
		model=makeHotelModelV2();
		list.add(model);
		model=makeWifiInformationModelV2();
		list.add(model);
		model=makeCarOutlandJiejiModelV2();
		list.add(model);
		model=makeTtdModelV2();
		list.add(model);
		return list;
	}
	
	/**
	 * Builds a single group, id 5556565, whose eleven entries carry only a smartTripId. Together
	 * they cover every distinct id produced by makeBataDataV2, with 123458 listed once even though
	 * four flight cards use it.
	 */
	public static ArrayList<UserTravelGroupInformationModel> makeGroupDate(){
		ArrayList<UserTravelGroupInformationModel> list=new ArrayList<UserTravelGroupInformationModel>();
		UserTravelGroupInformationModel model=new UserTravelGroupInformationModel();
		model.groupId=5556565;
		model.cardList=new ArrayList<SimpleCardInformationModel>();
		// One local variable is reused, but a new object is created before each add, so the list
		// holds distinct instances.
		SimpleCardInformationModel card=new SimpleCardInformationModel();
		card.smartTripId=20201;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=20202;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=10101;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=123456;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=123457;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=123458;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=1803044138;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=12345689;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=12347556;
		model.cardList.add(card);
		card=new SimpleCardInformationModel();
		card.smartTripId=200201;
		model.cardList.add(card);
		
		card=new SimpleCardInformationModel();
		card.smartTripId=242401;
		model.cardList.add(card);
		list.add(model);
		return list;
	}
	/**
	 * The single item ties group 5556565 from makeGroupDate to attachedCardId 123456, the
	 * smartTripId of the bus card. hasRecommendation is set to true.
	 */
	public static PreRecommendInformationModel makePreRecommend(){
		PreRecommendInformationModel model=new PreRecommendInformationModel();
		model.preRecommendItemList=new ArrayList<PreRecommendItemInformationModel>();
		model.maxRecommendRequestGroupCount=0;
		
		PreRecommendItemInformationModel item=new PreRecommendItemInformationModel();
		item.groupId=5556565;
		item.attachedCardId=123456;
		item.hasRecommendation=true;
		model.preRecommendItemList.add(item);
		
		return model;
	}
	/**
	 * 用途：生成汽车票的mock数据
	 */
	private static TravelCardInformationModel makeBusModelV2()
	{
		// Every bus field goes into busCardModel and its nested departureLocationModel and
		// fetchTicketInfoModel. None of these is created here, so TravelCardInformationModel's
		// constructor must supply them.
		TravelCardInformationModel model=new TravelCardInformationModel();
		model.smartTripId=123456;
		model.bizType=22;
		model.subBizType=2201;
		// timePoint repeats busCardModel.departureTime. Both hold the same 14-digit string.
		model.timePoint="20140722171400";
		model.busCardModel.arrivalCityName="宁波";
		model.busCardModel.departureCityName="上海";
		model.busCardModel.departureTime="20140722171400";
		model.busCardModel.orderStatusName="未提交";
		model.busCardModel.orderStatusStyle=0x1;
		model.busCardModel.orderId=12323;
		model.busCardModel.orderDetailUrl="http://m.travel.example/webapp/you/";
		// Only the bus card (0x1) and the hotel card (0x3) set cardSource. The other builders
		// leave the constructor's value.
		model.cardSource=0x1;
		// The coordinates are whole-degree strings with no coordinateEType set. The flight, wifi,
		// hotel and ttd locations, by contrast, assign a BasicCoordinateTypeEnum.
		model.busCardModel.departureLocationModel.latitude="31";
		model.busCardModel.departureLocationModel.longitude="121";
		model.busCardModel.departureStationName="上海长途汽车客运总站";
		model.busCardModel.fetchTicketInfoModel.fetchOrderNo="123344";
		model.busCardModel.fetchTicketInfoModel.fetchNo="3383838944";
		model.busCardModel.fetchTicketInfoModel.fetchPassword="22222222";
		model.busCardModel.mapImage="http://restapi.amap.com/v3/staticmap?key=YOUR_AMAP_KEY&location=121.357421,31.220284&zoom=15&size=460*460";
		// Two FetchQrCodeInformationModel entries are appended to the constructor-provided
		// fetchQrCodeInfoList. Each pairs a passenger name with an inline image data URI.
		FetchQrCodeInformationModel fetch=new FetchQrCodeInformationModel();
		fetch.passengerName="赵一鸣";
		fetch.qrCode="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEsAAABLCAQAAACSR7JhAAADtUlEQVR4Ac3YA2Bj6QLH0XPT1Fzbtm29tW3btm3bfLZtv7e2ObZnms7d8Uw098tuetPzrxv8wiISrtVudrG2JXQZ4VOv+qUfmqCGGl1mqLhoA52oZlb0mrjsnhKpgeUNEs91Z0pd1kvihA3ULGVHiQO2narKSHKkEMulm9VgUyE60s1aWoMQUbpZOWE+kaqs4eLEjdIlZTcFZB0ndc1+lhB1lZrIuk5P2aib1NBpZaL+JaOGIt0ls47SKzLC7CqrlGF6RZ09HGoNy1lYl2aRSWL5GuzqWU1KafRdoRp0iOQEiDzgZPnG6DbldcomadViflnl/cL93tOoVbsOLVM2jylvdWjXolWX1hmfZbGR/wjypDjFLSZIRov09BgYmtUqPQPlQrPapecLgTIy0jMgPKtTeob2zWtrGH3xvjUkPCtNg/tm1rjwrMa+mdUkPd3hWbH0jArPGiU9ufCsNNWFZ40wpwn+62/66R2RUtoso1OB34tnLOcy7YB1fUdc9e0q3yru8PGM773vXsuZ5YIZX+5xmHwHGVvlrGPN6ZSiP1smOsMMde40wKv2VmwPPVXNut4sVpUreZiLBHi0qln/VQeI/LTMYXpsJtFiclUN+5HVZazim+Ky+7sAvxWnvjXrJFneVtLWLyPJu9K3cXLWeOlbMTlrIelbMDlrLenrjEQOtIF+fuI9xRp9ZBFp6+b6WT8RrxEpdK64BuvHgDk+vUy+b5hYk6zfyfs051gRoNO1usU12WWRWL73/MMEy9pMi9qIrR4ZpV16Rrvduxazmy1FSvuFXRkqTnE7m2kdb5U8xGjLw/spRr1uTov4uOgQE+0N/DvFrG/Jt7i/FzwxbA9kDanhf2w+t4V97G8lrT7wc08aA2QNUkuTfW/KimT01wdlfK4yEw030VfT0RtZbzjeMprNq8m8tnSTASrTLti64oBNdpmMQm0eEwvfPwRbUBywG5TzjPCsdwk3IeAXjQblLCoXnDVeoAz6SfJNk5TTzytCNZk/POtTSV40NwOFWzw86wNJRpubpXsn60NJFlHeqlYRbslqZm2jnEZ3qcSKgm0kTli3zZVS7y/iivZTweYXJ26Y+RTbV1zh3hYkgyFGSTKPfRVbRqWWVReaxYeSLarYv1Qqsmh1s95S7G+eEWK0f3jYKTbV6bOwepjfhtafsvUsqrQvrGC8YhmnO9cSCk3yuY984F1vesdHYhWJ5FvASlacshUsajFt2mUM9pqzvKGcyNJW0arTKN1GGGzQlH0tXwLDgQTurS8eIQAAAABJRU5ErkJggg==";
		model.busCardModel.fetchTicketInfoModel.fetchQrCodeInfoList.add(fetch);
		fetch=new FetchQrCodeInformationModel();
		fetch.passengerName="豆你玩";
		fetch.qrCode="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEsAAABLCAQAAACSR7JhAAADtUlEQVR4Ac3YA2Bj6QLH0XPT1Fzbtm29tW3btm3bfLZtv7e2ObZnms7d8Uw098tuetPzrxv8wiISrtVudrG2JXQZ4VOv+qUfmqCGGl1mqLhoA52oZlb0mrjsnhKpgeUNEs91Z0pd1kvihA3ULGVHiQO2narKSHKkEMulm9VgUyE60s1aWoMQUbpZOWE+kaqs4eLEjdIlZTcFZB0ndc1+lhB1lZrIuk5P2aib1NBpZaL+JaOGIt0ls47SKzLC7CqrlGF6RZ09HGoNy1lYl2aRSWL5GuzqWU1KafRdoRp0iOQEiDzgZPnG6DbldcomadViflnl/cL93tOoVbsOLVM2jylvdWjXolWX1hmfZbGR/wjypDjFLSZIRov09BgYmtUqPQPlQrPapecLgTIy0jMgPKtTeob2zWtrGH3xvjUkPCtNg/tm1rjwrMa+mdUkPd3hWbH0jArPGiU9ufCsNNWFZ40wpwn+62/66R2RUtoso1OB34tnLOcy7YB1fUdc9e0q3yru8PGM773vXsuZ5YIZX+5xmHwHGVvlrGPN6ZSiP1smOsMMde40wKv2VmwPPVXNut4sVpUreZiLBHi0qln/VQeI/LTMYXpsJtFiclUN+5HVZazim+Ky+7sAvxWnvjXrJFneVtLWLyPJu9K3cXLWeOlbMTlrIelbMDlrLenrjEQOtIF+fuI9xRp9ZBFp6+b6WT8RrxEpdK64BuvHgDk+vUy+b5hYk6zfyfs051gRoNO1usU12WWRWL73/MMEy9pMi9qIrR4ZpV16Rrvduxazmy1FSvuFXRkqTnE7m2kdb5U8xGjLw/spRr1uTov4uOgQE+0N/DvFrG/Jt7i/FzwxbA9kDanhf2w+t4V97G8lrT7wc08aA2QNUkuTfW/KimT01wdlfK4yEw030VfT0RtZbzjeMprNq8m8tnSTASrTLti64oBNdpmMQm0eEwvfPwRbUBywG5TzjPCsdwk3IeAXjQblLCoXnDVeoAz6SfJNk5TTzytCNZk/POtTSV40NwOFWzw86wNJRpubpXsn60NJFlHeqlYRbslqZm2jnEZ3qcSKgm0kTli3zZVS7y/iivZTweYXJ26Y+RTbV1zh3hYkgyFGSTKPfRVbRqWWVReaxYeSLarYv1Qqsmh1s95S7G+eEWK0f3jYKTbV6bOwepjfhtafsvUsqrQvrGC8YhmnO9cSCk3yuY984F1vesdHYhWJ5FvASlacshUsajFt2mUM9pqzvKGcyNJW0arTKN1GGGzQlH0tXwLDgQTurS8eIQAAAABJRU5ErkJggg==";
		model.busCardModel.fetchTicketInfoModel.fetchQrCodeInfoList.add(fetch);
		
		return model;
	}
	
	private static TravelCardInformationModel makeMemoModelV2(){
		TravelCardInformationModel model=new TravelCardInformationModel();
		// This memo card fills memoCardModel only, with bizType and subBizType both 15.
		model.smartTripId=123457;
		model.bizType=15;
		model.subBizType=15;
		model.memoCardModel.memoDate="20140513171400";
		// timePoint is the same string as memoDate.
		model.timePoint="20140513171400";
		model.memoCardModel.content="指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问的浏览器访问指定相应的浏览器访问指定相应的浏览器访问";
		return model;
	}
	
	
	/**
	 * Standalone flight card with its own smartTripId 10101. It arrives the day after its
	 * departure string, and its cardSize is fixed at 0.
	 */
	private static TravelCardInformationModel makeSimpleFlightModelV2(){
		TravelCardInformationModel model=new TravelCardInformationModel();
		model.smartTripId=10101;
		model.bizType=1;
		model.subBizType=1;
		model.hasShortUrl=true;
		
		model.flightCardModel.arrivalCityName="成都";
		model.flightCardModel.mainArrivalTime="20140426162400";
		model.flightCardModel.departureCityName="上海";
		model.flightCardModel.mainDepartureTime="20140425171400";
		model.timePoint="20140425171400";
		
		model.flightCardModel.orderId=0;
		model.flightCardModel.flightNo="MU5873";
		model.flightCardModel.departureAirportName="虹桥";
		model.flightCardModel.departureTerminal="T2";
		
		model.flightCardModel.arrivalAirportName="双流";
		model.flightCardModel.arrivalTerminal="T2";
		
		model.flightCardModel.orderStatusName="正常";
		model.flightCardModel.flightStatus="正常";
		model.flightCardModel.secondDepartureTime="20140727171400";
		model.flightCardModel.secondArrivalTime="20140728162400";
		
		FlightPassengerInformationModel passengerModel=new FlightPassengerInformationModel();
		passengerModel.passengerName="陈刚";
		passengerModel.seatNo="48F";
		passengerModel.ticketNo="127634645gdfd7";
		// passengerList is replaced with a new list, not appended to, so any list the constructor
		// made is dropped. Exactly one passenger is added.
		model.flightCardModel.passengerList=new ArrayList<FlightPassengerInformationModel>();
		model.flightCardModel.passengerList.add(passengerModel);
		
		// Both ends are tagged BasicCoordinateTypeEnum.GD. The departure side is written through
		// the field named deparureLocationModel.
		model.flightCardModel.arrivalLocationModel.coordinateEType=BasicCoordinateTypeEnum.GD;
		model.flightCardModel.arrivalLocationModel.latitude="40.045924";
		model.flightCardModel.arrivalLocationModel.longitude="116.622015";
		model.flightCardModel.deparureLocationModel.coordinateEType=BasicCoordinateTypeEnum.GD;
		model.flightCardModel.deparureLocationModel.latitude="31.199988";
		model.flightCardModel.deparureLocationModel.longitude="121.352602";
		
		model.flightCardModel.cardSize=0;
		return model;
	}
	/**
	 * The no-argument form is used by both global-flight builders. It fixes cardSize 0 and the
	 * later arrival string, so those two cards start from the same base.
	 */
	private static TravelCardInformationModel makeFlightModelV2(){
		return makeFlightModelV2(0,"20140428162400");
	}
	/**
	 * Always sets smartTripId 123458; only cardSize and mainArrivalTime vary between calls.
	 * timePoint is a fixed literal that does not depend on the flight times passed in.
	 */
	private static TravelCardInformationModel makeFlightModelV2(int cardSize,String mainArrivalTime){
		TravelCardInformationModel model=new TravelCardInformationModel();
		model.smartTripId=123458;
		model.bizType=1;
		model.subBizType=1;
		model.hasShortUrl=true;
		
		model.flightCardModel.arrivalCityName="北京";
		// mainArrivalTime comes from the caller. makeBataDataV2 passes either an arrival on the
		// departure day or one three days later.
		model.flightCardModel.mainArrivalTime=mainArrivalTime;
		model.flightCardModel.departureCityName="上海";
		model.flightCardModel.mainDepartureTime="20140425171400";
		model.timePoint="20160423171400";
		model.flightCardModel.orderId=0;
		model.flightCardModel.cardSize=cardSize;
		model.flightCardModel.flightNo="MU5873";
		model.flightCardModel.departureAirportName="虹桥";
		model.flightCardModel.departureTerminal="T2";
		
		model.flightCardModel.arrivalAirportName="北京";
		model.flightCardModel.arrivalTerminal="T3";
		// Both airport codes get the same literal value.
		model.flightCardModel.departureAirportCode="GDT";
		model.flightCardModel.arrivalAirportCode="GDT";
		
		model.flightCardModel.orderStatusName="正常";
		model.flightCardModel.flightStatus="正常";
		model.flightCardModel.secondDepartureTime="20140727171400";
		model.flightCardModel.secondArrivalTime="20140728162400";
		
		FlightPassengerInformationModel passengerModel=new FlightPassengerInformationModel();
		passengerModel.passengerName="刘洋";
		passengerModel.seatNo="45F";
		passengerModel.ticketNo="127634645gdfd7";
		model.flightCardModel.passengerList=new ArrayList<FlightPassengerInformationModel>();
		model.flightCardModel.passengerList.add(passengerModel);
		
		model.flightCardModel.arrivalLocationModel.coordinateEType=BasicCoordinateTypeEnum.GD;
		model.flightCardModel.arrivalLocationModel.latitude="40.045924";
		model.flightCardModel.arrivalLocationModel.longitude="116.622015";
		model.flightCardModel.deparureLocationModel.coordinateEType=BasicCoordinateTypeEnum.GD;
		model.flightCardModel.deparureLocationModel.latitude="31.199988";
		model.flightCardModel.deparureLocationModel.longitude="121.352602";
		
		model.flightCardModel.cardSize=cardSize;
		return model;
	}
	/**
	 * Starts from the base flight with smartTripId 123458 and overrides bizType, subBizType, id
	 * and the arrival details. It becomes card 20201.
	 */
	private static TravelCardInformationModel makeGlobalFlightModelV2(){
		TravelCardInformationModel model=makeFlightModelV2();
		model.bizType=2;
		model.subBizType=2;
		model.smartTripId=20201;
		
		model.flightCardModel.flightNo="MU297";
		model.flightCardModel.arrivalAirportName="纽约肯尼迪";
		model.flightCardModel.arrivalTerminal="T1";
		model.flightCardModel.arrivalCityName="纽约";
		
		model.flightCardModel.flightStatus="正常";
		// These copies must run after the base is built, because they read its fields. With the
		// base values, estimateDepartureTime becomes 20140425171400 and estimateArrivalTime
		// becomes 20140428162400. planDepartureTime becomes 20140727171400 and planArrivalTime
		// becomes 20140728162400.
		model.flightCardModel.estimateDepartureTime=model.flightCardModel.mainDepartureTime;
		model.flightCardModel.estimateArrivalTime=model.flightCardModel.mainArrivalTime;
		model.flightCardModel.planDepartureTime=model.flightCardModel.secondDepartureTime;
		model.flightCardModel.planArrivalTime=model.flightCardModel.secondArrivalTime;
		
		return model;
	}
	/**
	 * Same construction as makeGlobalFlightModelV2. It differs only in smartTripId 20202 and the
	 * flightStatus string.
	 */
	private static TravelCardInformationModel makeGlobalFlightDelayModelV2(){
		TravelCardInformationModel model=makeFlightModelV2();
		model.bizType=2;
		model.subBizType=2;
		model.smartTripId=20202;
		
		model.flightCardModel.flightNo="MU297";
		model.flightCardModel.arrivalAirportName="纽约肯尼迪";
		model.flightCardModel.arrivalTerminal="T1";
		model.flightCardModel.arrivalCityName="纽约";
		
		
		model.flightCardModel.flightStatus="延误";
		model.flightCardModel.estimateDepartureTime=model.flightCardModel.mainDepartureTime;
		model.flightCardModel.estimateArrivalTime=model.flightCardModel.mainArrivalTime;
		model.flightCardModel.planDepartureTime=model.flightCardModel.secondDepartureTime;
		model.flightCardModel.planArrivalTime=model.flightCardModel.secondArrivalTime;
		
		return model;
	}
	
	private static TravelCardInformationModel makeHotelModelV2(){
		TravelCardInformationModel model=new TravelCardInformationModel();
		// 1803044138 appears in makeGroupDate and is also the base id of the vouchers, so this
		// card and the first voucher share an id.
		model.smartTripId=1803044138;
		
		model.bizType=3;
		model.subBizType=3;
		model.hotelCardModel.cityName="北京";
		
		model.hotelCardModel.checkOutDate="20140425162400";
		model.hotelCardModel.checkInDate="20140423171400";
		model.timePoint="20160423171400";
		model.hotelCardModel.orderId=23041546;
		
		model.cardSource=0x3;
		model.hotelCardModel.hotelName="上海示例技术大酒店";
		model.hotelCardModel.isOverseasOfGS=false;
		model.hotelCardModel.hotelAddress="上海市示例路1号";
		model.hotelCardModel.latestCheckInTimeLabel="20140425192400";
		
		
		model.hotelCardModel.checkInVoucherFlag=3;
		model.hotelCardModel.roomName="特价大床房";
		model.hotelCardModel.roomCount="2";
		model.hotelCardModel.orderStatusName="已完成";
		model.hotelCardModel.orderStatusStyle=0;
		
		// Two routes, routeType 2 then 3, are appended in that order to the constructor-provided
		// bookingRouteList.
		BookingRouteModel route1=new BookingRouteModel();
		route1.bookingUrl="http://g.hiphotos.baidu.com/image";
		route1.routeType=2;
		route1.title="123";
		route1.summary="-123";
		BookingRouteModel route2=new BookingRouteModel();
		route2.routeType=3;
		route2.title="456";
		route2.summary="-456";
		route2.bookingUrl="http://g.hiphotos.baidu.com/image";
		model.hotelCardModel.bookingRouteList.add(route1);
		model.hotelCardModel.bookingRouteList.add(route2);
		
		// The promotion is created here, with promotionType 0x1 and a coupon that carries only a
		// label. It replaces whatever promotionModel the constructor set.
		PromotionInformationModel promotion=new PromotionInformationModel();
		promotion.promotionType=0x1;
		promotion.couponModel=new CouponInformationModel();
		promotion.couponModel.label="减20";
		model.hotelCardModel.promotionModel=promotion;
		
		// The hotel location is tagged BasicCoordinateTypeEnum.GG, whereas the flight and wifi
		// locations use GD.
		model.hotelCardModel.locationModel.latitude="20.04949";
		model.hotelCardModel.locationModel.longitude="110.306946";
		model.hotelCardModel.locationModel.coordinateEType=BasicCoordinateTypeEnum.GG;
		model.hotelCardModel.mapImage="http://ditu.google.cn/maps/api/staticmap?markers=icon:http://pages.travel.example/schedule/photo/icon_Location32x48px.png|37.5703349,127.0089652&key=YOUR_GOOGLE_MAPS_KEY&center=37.5703349,127.0089652&zoom=15&scale=2&size=[W]x[H]";
		
		return model;
	}

	/**
	 * 用途：生成Wifi的mock数据
	 */
	private static TravelCardInformationModel makeWifiInformationModelV2()
	{
		// The wifi fields are written before the card-level ids. The order does not matter here,
		// because every assignment is independent.
		TravelCardInformationModel model=new TravelCardInformationModel();
		model.wiFiCardModel.productName="我的wifi";
		model.wiFiCardModel.cardType=0;
		model.smartTripId=12345689;
		model.bizType=20;
		model.subBizType=2001;
		model.timePoint="20160423171400";
		model.wiFiCardModel.orderId=230415456;
		model.wiFiCardModel.pickupAddress="上海浦东机场二号航站楼";
		// Pickup and return locations are both tagged GD and reuse the same coordinate strings as
		// the flight cards' arrival and departure locations.
		model.wiFiCardModel.pickupLocationModel.coordinateEType=BasicCoordinateTypeEnum.GD;
		model.wiFiCardModel.pickupLocationModel.latitude="40.045924";
		model.wiFiCardModel.pickupLocationModel.longitude="116.622015";
		model.wiFiCardModel.returnLocationModel.coordinateEType=BasicCoordinateTypeEnum.GD;
		model.wiFiCardModel.returnLocationModel.latitude="31.199988";
		model.wiFiCardModel.returnLocationModel.longitude="121.352602";
		model.wiFiCardModel.resourceName="东京WiFi租赁（上海去换）";
		return model;
	}
	/**
	 * 用途：生成出境接机的mock数据
	 */
	private static TravelCardInformationModel makeCarOutlandJiejiModelV2()
	{
		// Car card, bizType 7 and subBizType 703, filled through carCardModel without creating it.
		TravelCardInformationModel model=new TravelCardInformationModel();
		model.smartTripId=12347556;
		model.bizType=7;
		model.subBizType=703;
		model.hasShortUrl=true;
		model.carCardModel.usingCityName="北京";
		model.carCardModel.usingTime="20140428162400";
		model.carCardModel.pickupAddress="上海浦东机场二号航站楼";
		model.carCardModel.takeOffAddress="上海示例路1号";
		model.timePoint="20140430171400";
		model.carCardModel.orderId=230419599;
		model.carCardModel.title="北京接机";
		model.carCardModel.vendorLogo="http://sc.168g.com/scew/RFile/FileDesk/206/0838/225/20070102015546985.jpg";
		model.carCardModel.vendorName="周平";
		model.carCardModel.vendorTel="158000000";
		model.carCardModel.vehicleTypeLogo="http://sc.168g.com/scew/RFile/FileDesk/206/0838/225/20070102015546985.jpg";
		return model;
	}
	/**
	 * 用途：获得ttd信息
	 * @return ttd卡片
	 */
	private static TravelCardInformationModel makeTtdModelV2(){
		TravelCardInformationModel model=new TravelCardInformationModel();
		// bizType 20 is also used by the wifi card. Only subBizType, 20 here versus 2001 there,
		// tells the two apart.
		model.bizType=20;
		model.subBizType=20;
		model.smartTripId=200201;
		model.timePoint="20160423171400";
		model.hasShortUrl=true;
		
		model.ttdCardModel.itemName="ttd";
		model.ttdCardModel.tourists="张三,李四";
		model.ttdCardModel.orderStatusName="已成交";
		model.ttdCardModel.orderDetailUrl="http://www.163.com/";
		
		ImageInfoModel image=new ImageInfoModel();
		image.imageId=1;
		image.imageUrl="http://tx.haiqq.com/qqtouxiang/uploads/2014-04-08/011438126.jpg";
		model.ttdCardModel.imageList.add(image);
		// image is reassigned to a second object, and that object is then added three times.
		// imageList ends with four entries, and the last three are the same instance, so a change
		// through one shows in all three.
		image=new ImageInfoModel();
		image.imageId=2;
		image.imageUrl="http://img2.imgtn.bdimg.com/it/u=1122539115,2537496113&fm=21&gp=0.jpg";
		model.ttdCardModel.imageList.add(image);
		model.ttdCardModel.imageList.add(image);
		model.ttdCardModel.imageList.add(image);
		model.ttdCardModel.mapImage="http://restapi.amap.com/v3/staticmap?key=YOUR_AMAP_KEY&location=121.357421,31.220284&zoom=15&size=[W]*[H]";
		
		// Two POIs are appended to the constructor-provided poiList. Each sets its own nested
		// locationModel, tagged GG.
		SimplePoiInformationModel poi1=new SimplePoiInformationModel();
		poi1.poiId=45654321;
		poi1.poiName="海南海口POI UU";
		poi1.locationModel.latitude="18.328812";
		poi1.locationModel.longitude="109.527935";
		poi1.locationModel.coordinateEType=BasicCoordinateTypeEnum.GG;
		model.ttdCardModel.poiList.add(poi1);
		
		SimplePoiInformationModel poi2=new SimplePoiInformationModel();
		poi2.poiId=68746354;
		poi2.poiName="海南三亚POI";
		poi2.locationModel.latitude="20.04949";
		poi2.locationModel.longitude="110.306946";
		poi2.locationModel.coordinateEType=BasicCoordinateTypeEnum.GG;
		model.ttdCardModel.poiList.add(poi2);
		
		return model;
	}
	
	/**
	 * 用途：获得邮轮信息
	 * @return 邮轮卡片
	 */
	private static TravelCardInformationModel makeCruiseCardModelV2(){
		TravelCardInformationModel model=new TravelCardInformationModel();
		// Cruise card, bizType 24 and subBizType 2401, with smartTripId 242401, the last id listed
		// in makeGroupDate.
		model.bizType=24;
		model.subBizType=2401;
		model.smartTripId=242401;
		model.timePoint="20180430171400";
		model.hasShortUrl=true;
		
		model.cruiseCardModel.cruiseName="皇家加勒比国际游轮 海洋水手号";
		model.cruiseCardModel.productName="皇家加勒比国际游轮 海洋水手号 日韩航线 5天4晚 济州+福冈";
		model.cruiseCardModel.viaCityNames="济州+福冈";
		model.cruiseCardModel.departureCityName="上海";
		model.cruiseCardModel.departureDate="20160810171400";
		model.cruiseCardModel.returnDate="20160815171400";
		// nights is set directly as 4. It is not computed from departureDate and returnDate.
		model.cruiseCardModel.nights=4;
		
		// Two passengers with names only are appended to the constructor-provided passengerList.
		SimplePassengerInformationModel passenger1=new SimplePassengerInformationModel();
		passenger1.passengerName="张三";
		model.cruiseCardModel.passengerList.add(passenger1);
		SimplePassengerInformationModel passenger2=new SimplePassengerInformationModel();
		passenger2.passengerName="李四";
		model.cruiseCardModel.passengerList.add(passenger2);
		model.cruiseCardModel.orderStatusName="已成交";
		model.cruiseCardModel.orderDetailUrl="http://www.163.com/";
		
		ImageInfoModel image=new ImageInfoModel();
		image.imageId=1;
		image.imageUrl="http://tx.haiqq.com/qqtouxiang/uploads/2014-04-08/011438126.jpg";
		model.cruiseCardModel.imageList.add(image);
		// As in makeTtdModelV2, the second image object is added three times, giving four entries
		// of which the last three are one instance.
		image=new ImageInfoModel();
		image.imageId=2;
		image.imageUrl="http://img2.imgtn.bdimg.com/it/u=1122539115,2537496113&fm=21&gp=0.jpg";
		model.cruiseCardModel.imageList.add(image);
		model.cruiseCardModel.imageList.add(image);
		model.cruiseCardModel.imageList.add(image);
		
		// Must run after orderDetailUrl is set above, since that value is copied into three share
		// URLs. The URL model comes from the MyTravelListCacheBean singleton and is neither stored
		// nor returned here, so these values last only through whatever reference the cache bean
		// keeps.
		TravelCardUrlsModel urlModel=MyTravelListCacheBean.getInstance().getTravelCardUrlsModelV2(model);
		urlModel.setShareH5URL(model.cruiseCardModel.orderDetailUrl);
		urlModel.setShareURL(model.cruiseCardModel.orderDetailUrl);
		urlModel.setShareURLForImport(model.cruiseCardModel.orderDetailUrl);
		return model;
	}
}
