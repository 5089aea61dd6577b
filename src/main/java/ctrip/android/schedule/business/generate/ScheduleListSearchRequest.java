/*
 * A request bean for service code 30300105 with three optional fields in slots 0 to 2: the client
 * time zone, the located city id and a selectors string. Its first two slots match
 * ScheduleListSearchCoreRequest, and the selectors field is the only difference. clone is a plain
 * super.clone copy, which covers every field because two are Strings and one is an int. If
 * super.clone throws, it returns null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ScheduleListSearchRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 客户端时区
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String clientTimeZone = "";

	/**
	 * 客户端定位城市ID
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locatedCityId = 0;

	/**
	 * selectors is a single Dynamic string whose format attribute lists the selector names. They
	 * include RefreshFlag for all card types, per-type flags such as RefreshFlag.Flight or
	 * RefreshFlag.Hotel, Group.Content, PreRecommendInfo and ConflictReminderTokenList. They also
	 * include Feature and its sub-entries such as Feature.HotelCoupon or Feature.FlightChange. The
	 * field defaults to empty.
	 */
	@SerializeField(format = "RefreshFlag=获取所有类型的卡片;RefreshFlag.Flight=机票;RefreshFlag.Hotel=酒店;RefreshFlag.Train=火车票;RefreshFlag.InlandCar=国内用车;RefreshFlag.OutlandCar=海外用车;RefreshFlag.SelfDriving=自驾;RefreshFlag.POI=POI/门票;RefreshFlag.Bus=汽车票;RefreshFlag.Ship=船票;RefreshFlag.TeamTour=团队游;RefreshFlag.DIY=景酒;RefreshFlag.FRT=机酒;RefreshFlag.Cruise=邮轮;RefreshFlag.TtdDay=TTD一日游;RefreshFlag.TtdWiFi=TTD WiFi;RefreshFlag.TtdOthers=TTD其它品类;RefreshFlag.BNB=民宿;RefreshFlag.AirportLounge=机场休息室;RefreshFlag.TravelPlan=旅行计划;RefreshFlag.Memo=备忘录;RefreshFlag.CalendarMemo=日历备忘;RefreshFlag.ActivityMemo=活动备忘;RefreshFlag.CustomHotel=无结果酒店;RefreshFlag.VacationGuider=度假当地向导;RefreshFlag.Customized=定制游;RefreshFlag.Meeting=会场;RefreshFlag.HHTravel=高端旅游;RefreshFlag.Exchange=外币兑换;Group.Content=卡片组内容;PreRecommendInfo=预推荐;ConflictReminderTokenList=行程冲突提醒Token列表;Feature=所有FeatureAddon的信息;Feature.FlightPresentationInfo=机票展示信息;Feature.CarPrivacyInfoClean=用车保密信息的清除;Feature.HotelCoupon=酒店优惠券信息;Feature.HotelOperationList=酒店卡片操作列表;Feature.HotelStaticInfo=酒店静态信息;Feature.BnbBookingRoute=民宿预订信息;Feature.CommonCardActionCodeInfo=通用卡片埋点信息;Feature.NonOrderTicketBookingInfo=非订单门票预订信息;Feature.NonOrderFlightCheckinInfo=非订单机票卡片的值机信息;Feature.CustomizedCardActionInfo=定制游操作列表;Feature.TtdDayPoiDetail=TTD一日游POI信息;Feature.TicketImageUrl=门票图片URL;Feature.PoiShoppingPromotion=购物卡片全球购优惠券;Feature.PoiVideoUrl=POI卡片视频URL;Feature.FlightChange=航变信息", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String selectors = "";

	public ScheduleListSearchRequest() {
		super.realServiceCode = "30300105";
	}

	@Override
	public ScheduleListSearchRequest clone() {
		ScheduleListSearchRequest object = null;
		try {
			object =(ScheduleListSearchRequest)super.clone();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
