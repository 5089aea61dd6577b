/*
 * Describes one schedule card as a serializable bean, in which each public field carries a
 * SerializeField annotation giving its position, wire type and whether it is required. Indices 0
 * to 14 hold what every card has: type, source, the time point, the sort, start and end times with
 * their time zones, and the cities shown. Indices 15 to 34 hold one nested model per card kind,
 * each typed NullableClass. Every nested slot starts as a new empty instance, so a fresh card
 * holds all twenty kinds at once, and nothing here links cardType to the slot that matters. The
 * constructor stamps the service code, and clone copies each nested model so that a copy does not
 * share them.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 卡片信息
 */
public class ScheduleCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Index 0 of the layout. Indices in this class run from 0 to 34 in declaration order with no
     * gaps, so a new field would take 35, and renumbering an existing one changes the layout the
     * annotations describe. The format string on cardType lists the codes it may hold, for example
     * 3 for a domestic hotel and 302 for a domestic hotel of the FRT kind. No code in this class
     * checks cardType or cardSource against their lists.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId = 0;
    /**
     * 卡片类型
     */
    @SerializeField(format = "1=国内机票 2= 国际机票 3= 国内酒店 4= 海外酒店 5= 火车 6=国内接机 7=国内送机 8=国内包车 9=景点 10=娱乐 11=购物 12=餐饮 15=普通备忘录 16=酒店备忘录 19=团队游  20=TTD一日游   101 = 国内机票(FRT) 201 = 国际机票(FRT) 301 = 国内酒店(DIY) 302 = 国内酒店(FRT) 401 = 海外酒店(DIY) 402 = 海外酒店(FRT) 501 = 火车-国内空铁 502 = 火车-国际空铁 503=国际火车票 701 = 国内自驾 702 = 海外自驾 703 = 海外接机 704 = 海外送机 705=海外包车  706=马上叫车 901 = POI一日游线路 902 = 景点(DIY) 903 = 娱乐(DIY)  904 = 购物(DIY)  905 = 餐饮 (DIY)  906 = 一日游精选 907=旅行计划 908=美食 1501 = 日历备忘录  1502=活动备忘录 2001 = TTD WiFi  2002 = TTD其它 2101 = 用户自定义酒店 2201= 汽车    2301=机场休息室  2401=邮轮 2501= 船票 2601=安检通道 2602=FlighX WiFi 2603=停车场 2701=签证 2702=度假-当地向导 2703=度假-定制旅游 2801=行李寄送2901=高端旅游  3001=会场预订 3101=外币兑换 3201=国内民宿 3202=海外民宿 3301=保险",
        index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int cardType = 0;
    /**
     * 卡片来源
     */
    @SerializeField(format = "1=订单;2=分享导入;3=手动添加;4=短信解析;5=多日游POI批量添加;6=日历同步;7=非携程订单值机导入;8=航班关注;9=邮轮线路POI批量添加;10=实名获取;11=护照获取;12=直播添加;13=商旅订单;24=分享导入之前短信解析的",
        index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int cardSource = 0;
    /**
     * 卡片时间点
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String timePoint = "";
    /**
     * 卡片时间点时区
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String timeZoneOfPoint = "";
    /**
     * 卡片排序时间
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String sortTime = "";
    /**
     * 卡片开始时间
     */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String startTime = "";
    /**
     * 开始时间时区
     */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String timeZoneOfStartTime = "";
    /**
     * 卡片结束时间
     */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String endTime = "";
    /**
     * 结束时间时区
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String timeZoneOfEndTime = "";
    /**
     * 出发城市
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String startCityName = "";
    /**
     * 到达城市
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String endCityName = "";
    /**
     * 卡片展示的城市名称
     */
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String displayedCityName = "";
    /**
     * 卡片展示的城市是否为国外
     */
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOverseasOfDisplayedCity = false;
    /**
     * 是否为常规卡片
     */
    @SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isCommonCard = false;
    /**
     * 机票卡片信息
     */
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "ScheduleFlightCardInformation", type = SerializeType.NullableClass)
    public ScheduleFlightCardInformationModel flightCardModel = new ScheduleFlightCardInformationModel();
    /**
     * 火车票卡片信息
     */
    @SerializeField(format = "", index = 16, length = 0, require = false, serverType = "ScheduleTrainCardInformation", type = SerializeType.NullableClass)
    public ScheduleTrainCardInformationModel trainCardModel = new ScheduleTrainCardInformationModel();
    /**
     * 用车卡片信息
     */
    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "ScheduleCarCardInformation", type = SerializeType.NullableClass)
    public ScheduleCarCardInformationModel carCardModel = new ScheduleCarCardInformationModel();
    /**
     * 自驾卡片信息
     */
    @SerializeField(format = "", index = 18, length = 0, require = false, serverType = "ScheduleSelfDrivingCardInformation", type = SerializeType.NullableClass)
    public ScheduleSelfDrivingCardInformationModel selfDrivingCardModel = new ScheduleSelfDrivingCardInformationModel();
    /**
     * 汽车卡片信息
     */
    @SerializeField(format = "", index = 19, length = 0, require = false, serverType = "ScheduleBusCardInformation", type = SerializeType.NullableClass)
    public ScheduleBusCardInformationModel busCardModel = new ScheduleBusCardInformationModel();
    /**
     * 船票卡片信息
     */
    @SerializeField(format = "", index = 20, length = 0, require = false, serverType = "ScheduleShipCardInformation", type = SerializeType.NullableClass)
    public ScheduleShipCardInformationModel shipCardModel = new ScheduleShipCardInformationModel();
    /**
     * 酒店卡片信息
     */
    @SerializeField(format = "", index = 21, length = 0, require = false, serverType = "ScheduleHotelCardInformation", type = SerializeType.NullableClass)
    public ScheduleHotelCardInformationModel hotelCardModel = new ScheduleHotelCardInformationModel();
    /**
     * BnB卡片信息
     */
    @SerializeField(format = "", index = 22, length = 0, require = false, serverType = "ScheduleBnbCardInformation", type = SerializeType.NullableClass)
    public ScheduleBnbCardInformationModel bnbCardModel = new ScheduleBnbCardInformationModel();
    /**
     * 自定义酒店卡片信息
     */
    @SerializeField(format = "", index = 23, length = 0, require = true, serverType = "ScheduleCustomizedHotelCardInformation", type = SerializeType.NullableClass)
    public ScheduleCustomizedHotelCardInformationModel customizedHotelCardModel = new ScheduleCustomizedHotelCardInformationModel();
    /**
     * 门票卡片信息
     */
    @SerializeField(format = "", index = 24, length = 0, require = false, serverType = "ScheduleTicketCardInformation", type = SerializeType.NullableClass)
    public ScheduleTicketCardInformationModel ticketCardModel = new ScheduleTicketCardInformationModel();
    /**
     * 团队游卡片信息
     */
    @SerializeField(format = "", index = 25, length = 0, require = false, serverType = "ScheduleTeamTourCardInformation", type = SerializeType.NullableClass)
    public ScheduleTeamTourCardInformationModel teamTourCardModel = new ScheduleTeamTourCardInformationModel();
    /**
     * TTD卡片信息
     */
    @SerializeField(format = "", index = 26, length = 0, require = true, serverType = "ScheduleTtdCardInformation", type = SerializeType.NullableClass)
    public ScheduleTtdCardInformationModel ttdCardModel = new ScheduleTtdCardInformationModel();
    /**
     * wifi卡片信息
     */
    @SerializeField(format = "", index = 27, length = 0, require = false, serverType = "ScheduleWiFiCardInformation", type = SerializeType.NullableClass)
    public ScheduleWiFiCardInformationModel wiFiCardModel = new ScheduleWiFiCardInformationModel();
    /**
     * 备忘录卡片信息
     */
    @SerializeField(format = "", index = 28, length = 0, require = false, serverType = "ScheduleMemoCardInformation", type = SerializeType.NullableClass)
    public ScheduleMemoCardInformationModel memoCardModel = new ScheduleMemoCardInformationModel();
    /**
     * 日历备忘录
     */
    @SerializeField(format = "", index = 29, length = 0, require = false, serverType = "ScheduleCalendarMemoCardInformation", type = SerializeType.NullableClass)
    public ScheduleCalendarMemoCardInformationModel calendarMemoCardModel = new ScheduleCalendarMemoCardInformationModel();
    /**
     * 活动备忘录
     */
    @SerializeField(format = "", index = 30, length = 0, require = false, serverType = "ScheduleActivityMemoCardInformation", type = SerializeType.NullableClass)
    public ScheduleActivityMemoCardInformationModel activityMemoCardModel = new ScheduleActivityMemoCardInformationModel();
    /**
     * 机场休息室
     */
    @SerializeField(format = "", index = 31, length = 0, require = false, serverType = "ScheduleAirportLoungeCardInformation", type = SerializeType.NullableClass)
    public ScheduleAirportLoungeCardInformationModel airportLoungeCardModel = new ScheduleAirportLoungeCardInformationModel();
    /**
     * 邮轮卡片信息
     */
    @SerializeField(format = "", index = 32, length = 0, require = false, serverType = "ScheduleCruiseCardInformation", type = SerializeType.NullableClass)
    public ScheduleCruiseCardInformationModel cruiseCardModel = new ScheduleCruiseCardInformationModel();
    /**
     * 旅行计划单卡片信息
     */
    @SerializeField(format = "", index = 33, length = 0, require = false, serverType = "ScheduleTravelPlanCardInformation", type = SerializeType.NullableClass)
    public ScheduleTravelPlanCardInformationModel travelPlanCardModel = new ScheduleTravelPlanCardInformationModel();
    /**
     * 通用卡片信息
     */
    @SerializeField(format = "", index = 34, length = 0, require = false, serverType = "ScheduleCommonCardInformation", type = SerializeType.NullableClass)
    public ScheduleCommonCardInformationModel commonCardModel = new ScheduleCommonCardInformationModel();


    /**
     * Field initializers have already built all twenty nested slots by the time this body runs.
     * The constructor only sets the inherited realServiceCode, to the same string the other card
     * models in these files use.
     */
    public ScheduleCardInformationModel() {
        super.realServiceCode = "30300105";
    }

    /**
     * Returns a copy whose nested card models are separate objects, so editing one kind on the
     * copy leaves the original's untouched. Strings and primitives come across with super.clone(),
     * and as Strings are immutable they need no further step. How deep each nested copy goes
     * depends on that model's own clone.
     */
    @Override
    public ScheduleCardInformationModel clone() {
        // Stays null unless super.clone() returns, so a failure there makes the method return
        // null.
        ScheduleCardInformationModel mClone = null;
        try {
            // A field-by-field copy in the manner of Object.clone would still share every nested
            // model with this object, which is why each slot is reassigned below.
            mClone = (ScheduleCardInformationModel) super.clone();

            // A slot set to null is skipped, so the copy keeps null there instead of throwing on a
            // null call. All twenty slots follow this same check-then-clone pattern.
            if (flightCardModel != null)
                mClone.flightCardModel = flightCardModel.clone();
            if (trainCardModel != null)
                mClone.trainCardModel = trainCardModel.clone();
            if (carCardModel != null)
                mClone.carCardModel = carCardModel.clone();
            if (selfDrivingCardModel != null)
                mClone.selfDrivingCardModel = selfDrivingCardModel.clone();
            if (busCardModel != null)
                mClone.busCardModel = busCardModel.clone();
            if (shipCardModel != null)
                mClone.shipCardModel = shipCardModel.clone();
            if (hotelCardModel != null)
                mClone.hotelCardModel = hotelCardModel.clone();
            if (bnbCardModel != null)
                mClone.bnbCardModel = bnbCardModel.clone();
            if (customizedHotelCardModel != null)
                mClone.customizedHotelCardModel = customizedHotelCardModel.clone();
            if (ticketCardModel != null)
                mClone.ticketCardModel = ticketCardModel.clone();
            if (teamTourCardModel != null)
                mClone.teamTourCardModel = teamTourCardModel.clone();
            if (ttdCardModel != null)
                mClone.ttdCardModel = ttdCardModel.clone();
            if (wiFiCardModel != null)
                mClone.wiFiCardModel = wiFiCardModel.clone();
            if (memoCardModel != null)
                mClone.memoCardModel = memoCardModel.clone();
            if (calendarMemoCardModel != null)
                mClone.calendarMemoCardModel = calendarMemoCardModel.clone();
            if (activityMemoCardModel != null)
                mClone.activityMemoCardModel = activityMemoCardModel.clone();
            if (airportLoungeCardModel != null)
                mClone.airportLoungeCardModel = airportLoungeCardModel.clone();
            if (cruiseCardModel != null)
                mClone.cruiseCardModel = cruiseCardModel.clone();
            if (travelPlanCardModel != null)
                mClone.travelPlanCardModel = travelPlanCardModel.clone();
            // Slot 34 is the last one. A card kind added as a new field needs its own null check
            // and clone here as well, or the copy would share that model with the original.
            if (commonCardModel != null)
                mClone.commonCardModel = commonCardModel.clone();

        } catch (Exception e) {
            // Any exception, from super.clone() or from a nested clone, is only printed. If a
            // nested clone throws, the slots before it are already separate copies, while that
            // slot and the ones after it stay as super.clone() left them.
            e.printStackTrace();
        }
        // Callers must allow for null here, returned when super.clone() fails. Nested models whose
        // own clone catches a failure hand back null, as the cruise and customized hotel models
        // do, and that null then sits in the matching slot of the copy.
        return mClone;
    }
}
