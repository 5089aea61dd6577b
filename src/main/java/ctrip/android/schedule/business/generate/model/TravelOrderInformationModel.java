/*
 * Holds one travel-itinerary card: the order and trip fields, followed by one nested detail model
 * for each kind of trip (flight, hotel, train, car, cruise and others). The public fields carry
 * SerializeField annotations with consecutive indexes 0 through 47, and each annotation gives the
 * field's wire type, whether it is required and, for nested models, a server-side type name. Every
 * field starts at a non-null default, so a freshly built instance can be read without null checks.
 * The constructor stamps a fixed service code on the inherited bean. clone() produces a copy whose
 * nested models are separate objects, so an edited copy does not write through to the source card.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Extends CtripBusinessBean for the inherited realServiceCode field and the base clone(), and
 * implements Cloneable so that the super.clone() call in clone() is permitted. Fields of simple
 * type (int, long, boolean, String) are copied by value or shared as immutable references. Each
 * nested detail model is a mutable object, which is why clone() handles those fields one by one.
 * Most cards fill only the nested model that matches businessType and subBizType, and the rest
 * keep their empty defaults. The format texts on the annotations document the meaning of the
 * integer codes. A new field needs the next free index (48) so that it does not collide with the
 * existing order.
 */
public class TravelOrderInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 加载类型
     */
    @SerializeField(
        format = "0：新增卡片;1：重复卡片定位;下发行程列表时默认都是0",
        index = 0,
        length = 0,
        type = SerializeType.Int4,
        require = true,
        serverType = "")
    public int loadType = 0;

    
    /**
     * 订单类型
     */
    @SerializeField(
        format = "1=国内机票 2= 国际机票 3= 国内酒店 4= 海外酒店"
            +"5= 火车 6= 自由行 7= 用车 9=POI 15=备忘录 19=团队游 20=TTD 21=用户自定义"
            +" 22=汽车 23=休息室 24=邮轮 25=船票 26=机票X 27=度假 28=行李寄送 29=高端旅游"+
            " 30=会场预订 31=外币兑换 32=民宿 33=保险",
        index = 1,
        length = 0,
        type = SerializeType.Int4,
        require = true,
        serverType = "")
    public int businessType = 0;

    
    /**
     * 子订单类型
     */
    @SerializeField(
        format = "1=国内机票 2= 国际机票 3= 国内酒店 4= 海外酒店 5= 火车 6=国内接机 7=国内送机 8=国内包车 9=景点 10=娱乐 11=购物 12=餐饮 "+
            "15=普通备忘录 16=酒店备忘录 19=团队游  20=TTD一日游   "+
            "101 = 国内机票(FRT) 201 = 国际机票(FRT) 301 = 国内酒店(DIY) 302 = 国内酒店(FRT) 401 = 海外酒店(DIY) 402 = 海外酒店(FRT) "+
            "501 = 火车-国内空铁 502 = 火车-国际空铁 503=国际火车票 701 = 国内自驾 702 = 海外自驾 703 = 海外接机 704 = 海外送机 705=海外包车  "+
            "706=马上叫车 901 = POI一日游线路 902 = 景点(DIY) " +
            "903 = 娱乐(DIY)  904 = 购物(DIY)  905 = 餐饮 (DIY)  906 = 一日游精选 "+
            "907=旅行计划 908=美食 1501 = 日历备忘录  1502=活动备忘录 2001 = TTD WiFi  2002 = "+
            "TTD其它 2101 = 用户自定义酒店 2201= 汽车    " +
            "2301=机场休息室  2401=邮轮 2501= 船票 2601=安检通道 2602=FlighX WiFi 2603=停车场 2701=签证 2702=度假-当地向导 "+
            "2703=度假-定制旅游 2801=行李寄送2901=高端旅游  3001=会场预订 3101=外币兑换 3201=国内民宿 3202=海外民宿 3301=保险",
        index = 2,
        length = 0,
        type = SerializeType.Int4,
        require = true,
        serverType = "")
    public int subBizType = 0;

    
    /**
     * 行程Id
     */
    @SerializeField(
        format = "",
        index = 3,
        length = 0,
        type = SerializeType.Int20,
        require = true,
        serverType = "")
    public long smartTripID = 0;

    
    /**
     * 行程状态
     */
    @SerializeField(
        format = "1：正常 2：删除 3：订单取消",
        index = 4,
        length = 0,
        type = SerializeType.Int4,
        require = true,
        serverType = "")
    public int smartTripStatus = 0;

    
    /**
     * 行程来源类型
     */
    @SerializeField(
        format = "1=订单;2=分享导入;3=手动添加;4=短信解析;5=多日游POI批量添加;6=日历同步;7=非携程订单值机导入;8=航班关注;9=邮轮线路POI批量添加;"
            +"10=实名获取;11=护照获取;12=直播添加;13=商旅订单;24=分享导入之前短信解析的",
        index = 5,
        length = 0,
        type = SerializeType.Int4,
        require = true,
        serverType = "")
    public int sourceType = 0;

    
    /**
     * 订单Id
     */
    @SerializeField(
        format = "订单行程 和 通过订单行程分享导入的行程，都在此下发订单号",
        index = 6,
        length = 0,
        type = SerializeType.Int20,
        require = false,
        serverType = "")
    public long orderID = 0;

    
    /**
     * 订单日期
     */
    @SerializeField(
        format = "",
        index = 7,
        length = 0,
        type = SerializeType.DateTime,
        require = false,
        serverType = "")
    public String orderDate = "";

    
    /**
     * 行程状态名称
     */
    @SerializeField(
        format = "全局：-1=非订单类卡片使用;;团队游订单状态：;0=未知状态;1=成交;2=处理中;3=已取消;4=未提交;5=已提交待处理;;TTD一日游、WiFi订单状态：;0=已提交;1=确认中;2=已确认;"+
            "3=待付款;4=已付款;5=成交;6=退订;7=成交;9=取消中;10=退订中;;用车:;Submitted = 0 = 已提交;InProcess = 1 = 处理中;Canceled = 2 = 已取消;"+
            "Finish = 3 = 完成;Cancelling = 4 = 取消中;Confirmed = 5 =  已确认;;机票：;1 = 未提交 ;2 = 待支付;3 = 已支付出票中;4 = 待扣款;5 = 已扣款出票中;"+
            "6 = 出票中(预付) ;7 = 部分退票;8 = 已退票;9 = 已取消;10 = 已出票;11 = 取消申请中;;酒店:;Canceled = 1 = 已取消;Confirmed = 2 = 已确认;"+
            "Paymented = 3 = 已付款 ;StrikeBargain = 4 = 已成交;Confirming = 5 = 确认中;UnFinished = 6 = 未完成;Finished = 7 = 已完成;NotHandled = 8 = 未提交;NoTakeOff = 9 = 未出行;"+
            "WaitComment = 10 = 未点评;;门票：;Submitted = 0 = 已提交;Confirming = 1 = 确认中;Confirmed = 2 = 已确认;WaitPayment = 3 = 待付款;"+
            "Paid = 4 = 已付款;StrikeBargain = 5 = 成交;Unsubscribe = 6 = 退订;Canceled = 8 = 已取消;Canceling = 9 = 取消中;Unsubscribing = 10 = 退订中;;;"+
            "火车票:;Unkown = 0 = 未知;WaitPay = 1 = 待支付;Paying = 2 = 支付处理中;PayFailure = 3 = 支付失败;WaitIssueTicket = 4 = 支付成功待出票;"+
            "TicketIssuing = 5 = 购票中;TicketIssued = 6 = 已出票;Delivered = 7 = 已配送;Dealed = 8 = 已成交;Canceled = 9 = 已取消;    ;景酒套餐：;"+
            "1 = 已提交;2 = 已成交;3 = 处理中;4 = 取消中;;汽车票：;1 = 待支付;2 = 支付处理中;3 = 支付失败;4 = 等待购票;5 = 购票中;"+
            "6 = 已成交;7 = 退款中;8 = 超时;;机酒套餐：;Confirming = 2 = 确认中;Confirmed = 3 = 已确认;Deduction = 4 = 已付款;"+
            "PartialDeal = 5 = 部分退订;Deal = 6 = 已成交;PartialDeduction = 9 = 部分付款;UnPaid = 10 = 待支付（第三方）;;"+
            "机场休息室：;待处理;处理中;部分出票;已出票;出票失败;出票超时;部分退票;退票失败;退票处理中;;邮轮：;0=未提交,;1=已提交,;2=处理中,;3=已取消,;4=已完成",
        index = 8,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String statusName = "";

    
    /**
     * 状态文字颜色
     */
    @SerializeField(
        format = "Normal = 0 = Blue;Warning = 1 = Red",
        index = 9,
        length = 0,
        type = SerializeType.Int4,
        require = true,
        serverType = "")
    public int statusType = 0;

    
    /**
     * 出行人
     */
    @SerializeField(
        format = "",
        index = 10,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String passengerName = "";

    
    /**
     * 座位
     */
    @SerializeField(
        format = "",
        index = 11,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String seat = "";

    
    /**
     * 行程名
     */
    @SerializeField(
        format = "",
        index = 12,
        length = 0,
        type = SerializeType.Dynamic,
        require = true,
        serverType = "")
    public String itemName = "";

    
    /**
     * 出发地Id
     */
    @SerializeField(
        format = "",
        index = 13,
        length = 0,
        type = SerializeType.Int20,
        require = false,
        serverType = "")
    public long departCityId = 0;

    
    /**
     * 出发地名称
     */
    @SerializeField(
        format = "",
        index = 14,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String departCityName = "";

    
    /**
     * 目的地的Id
     */
    @SerializeField(
        format = "",
        index = 15,
        length = 0,
        type = SerializeType.Int20,
        require = false,
        serverType = "")
    public long arriveCityId = 0;

    
    /**
     * 目的地城市名
     */
    @SerializeField(
        format = "",
        index = 16,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String arriveCityName = "";

    
    /**
     * 出发地
     */
    @SerializeField(
        format = "",
        index = 17,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String departAddress = "";

    
    /**
     * 目的地
     */
    @SerializeField(
        format = "",
        index = 18,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String arriveAddress = "";

    
    /**
     * 出发时间
     */
    @SerializeField(
        format = "",
        index = 19,
        length = 0,
        type = SerializeType.DateTime,
        require = true,
        serverType = "")
    public String departDate = "";

    
    /**
     * 出发地时区
     */
    @SerializeField(
        format = "",
        index = 20,
        length = 0,
        type = SerializeType.Dynamic,
        require = true,
        serverType = "")
    public String departTimeZone = "";

    
    /**
     * 到达时间
     */
    @SerializeField(
        format = "",
        index = 21,
        length = 0,
        type = SerializeType.DateTime,
        require = false,
        serverType = "")
    public String arriveDate = "";

    
    /**
     * 到达地时区
     */
    @SerializeField(
        format = "",
        index = 22,
        length = 0,
        type = SerializeType.Dynamic,
        require = true,
        serverType = "")
    public String arriveTimeZone = "";

    
    /**
     * 排序时间
     */
    @SerializeField(
        format = "",
        index = 23,
        length = 0,
        type = SerializeType.DateTime,
        require = true,
        serverType = "")
    public String sortTime = "";

    
    /**
     * 是否有聊天群
     */
    @SerializeField(
        format = "",
        index = 24,
        length = 0,
        type = SerializeType.Boolean,
        require = false,
        serverType = "")
    public boolean hasChatGroupFunction = false;

    
    /**
     * 是否有短地址（true：有，false：无）
     */
    @SerializeField(
        format = "",
        index = 25,
        length = 0,
        type = SerializeType.Boolean,
        require = false,
        serverType = "")
    public boolean hasShortUrl = false;

    
    /**
     * 是否是通用卡片
     */
    @SerializeField(
        format = "",
        index = 26,
        length = 0,
        type = SerializeType.Boolean,
        require = true,
        serverType = "")
    public boolean isCommonCard = false;

    
    /**
     * 航班信息
     */
    @SerializeField(
        format = "",
        index = 27,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelFlightInformation")
    public TravelFlightInformationModel flightInfoModel = new TravelFlightInformationModel();

    
    /**
     * 酒店信息
     */
    @SerializeField(
        format = "",
        index = 28,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelHotelInformation")
    public TravelHotelInformationModel hotelInfoModel = new TravelHotelInformationModel();

    
    /**
     * 民宿信息
     */
    @SerializeField(
        format = "",
        index = 29,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelBnbInformation")
    public TravelBnbInformationModel bnbInfoModel = new TravelBnbInformationModel();

    
    /**
     * 火车信息
     */
    @SerializeField(
        format = "",
        index = 30,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelTrainInfo")
    public TravelTrainInfoModel trainInfoModel = new TravelTrainInfoModel();

    
    /**
     * 用车信息
     */
    @SerializeField(
        format = "",
        index = 31,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelCarInformation")
    public TravelCarInformationModel carInfoModel = new TravelCarInformationModel();

    
    /**
     * 门票行程信息
     */
    @SerializeField(
        format = "",
        index = 32,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelTicketCardInformation")
    public TravelTicketCardInformationModel ticketTripInfoModel = new TravelTicketCardInformationModel();

    
    /**
     * 度假套餐信息
     */
    @SerializeField(
        format = "",
        index = 33,
        length = 0,
        type = SerializeType.NullableClass,
        require = true,
        serverType = "TravelVacationPackageInfo")
    public TravelVacationPackageInfoModel vacationPackageInfoModel = new TravelVacationPackageInfoModel();

    
    /**
     * TTD信息
     */
    @SerializeField(
        format = "",
        index = 34,
        length = 0,
        type = SerializeType.NullableClass,
        require = true,
        serverType = "TravelTtdInfo")
    public TravelTtdInfoModel ttdInfoModel = new TravelTtdInfoModel();

    
    /**
     * 用户自定义酒店信息
     */
    @SerializeField(
        format = "",
        index = 35,
        length = 0,
        type = SerializeType.NullableClass,
        require = true,
        serverType = "CustomizedHotelInformation")
    public CustomizedHotelInformationModel customizedHotelInfoModel = new CustomizedHotelInformationModel();

    
    /**
     * 巴士信息
     */
    @SerializeField(
        format = "",
        index = 36,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "CtsBusInformation")
    public CtsBusInformationModel busInfoModel = new CtsBusInformationModel();

    
    /**
     * 自驾信息
     */
    @SerializeField(
        format = "",
        index = 37,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "SelfDrivingInformation")
    public SelfDrivingInformationModel selfDrivingInfoModel = new SelfDrivingInformationModel();

    
    /**
     * 海外代驾信息
     */
    @SerializeField(
        format = "",
        index = 38,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "OutlandDesignatedDrivingInformation")
    public OutlandDesignatedDrivingInformationModel outlandDesignatedDrivingInfoModel = new OutlandDesignatedDrivingInformationModel();

    
    /**
     * WiFi信息
     */
    @SerializeField(
        format = "",
        index = 39,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "WiFiInformation")
    public WiFiInformationModel wiFiInfoModel = new WiFiInformationModel();

    
    /**
     * 一日游套餐信息
     */
    @SerializeField(
        format = "",
        index = 40,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "DayTourPackageInformation")
    public DayTourPackageInformationModel dayTourPackageInfoModel = new DayTourPackageInformationModel();

    
    /**
     * 机场休息室信息
     */
    @SerializeField(
        format = "",
        index = 41,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "AirportLoungeInformation")
    public AirportLoungeInformationModel airportLoungeInfoModel = new AirportLoungeInformationModel();

    
    /**
     * 邮轮信息
     */
    @SerializeField(
        format = "",
        index = 42,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "CruiseInformation")
    public CruiseInformationModel cruiseInfoModel = new CruiseInformationModel();

    
    /**
     * 船票信息
     */
    @SerializeField(
        format = "",
        index = 43,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelShipInformation")
    public TravelShipInformationModel shipInfoModel = new TravelShipInformationModel();

    
    /**
     * 旅行计划信息
     */
    @SerializeField(
        format = "",
        index = 44,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "TravelPlanInformation")
    public TravelPlanInformationModel travelPlanInfoModel = new TravelPlanInformationModel();

    
    /**
     * 通用行程信息
     */
    @SerializeField(
        format = "",
        index = 45,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "CommonTravelInformation")
    public CommonTravelInformationModel commonTravelInfoModel = new CommonTravelInformationModel();

    
    /**
     * 活动备忘录信息
     */
    @SerializeField(
        format = "",
        index = 46,
        length = 0,
        type = SerializeType.NullableClass,
        require = false,
        serverType = "ActivityMemoInformation")
    public ActivityMemoInformationModel activityMemoModel = new ActivityMemoInformationModel();

    
    /**
     * 备注
     */
    @SerializeField(
        format = "",
        index = 47,
        length = 0,
        type = SerializeType.Dynamic,
        require = false,
        serverType = "")
    public String memo = "";

    
    /**
     * 构造函数
     */
    public TravelOrderInformationModel() {
        // Sets the inherited service code on every instance at construction time. Because clone()
        // starts from super.clone(), a copy keeps this same value and does not run this
        // constructor again.
        super.realServiceCode = "30301501";
    }

    /**
     * 克隆，子信息对象逐个深拷贝
     */
    @Override
    public TravelOrderInformationModel clone() {
        // Starts as null. If super.clone() itself throws, the catch block leaves this unchanged,
        // and the method returns null instead of propagating the exception.
        TravelOrderInformationModel model = null;
        // One try block covers the shallow copy and every nested clone. A failure in any step
        // therefore ends the copying at that point, and the model built so far is returned.
        try {
            // Produces a field-by-field shallow copy. Primitives and Strings are then independent
            // or immutable, but every nested model reference still points at this instance's
            // objects until the lines below replace it.
            model = (TravelOrderInformationModel) super.clone();
            // Each nested model is checked for null before cloning. The NullableClass slots can
            // hold null, for example after a caller assigns null, and calling clone() on null
            // would throw NullPointerException. A null slot stays null in the copy because the
            // shallow copy already carried the null over.
            if (flightInfoModel != null)
                model.flightInfoModel = flightInfoModel.clone();
            // Same pattern as the flight model: only a non-null source model is replaced in the
            // copy by its own clone, so the copy and the original no longer share the hotel
            // object.
            if (hotelInfoModel != null)
                model.hotelInfoModel = hotelInfoModel.clone();
            if (bnbInfoModel != null)
                model.bnbInfoModel = bnbInfoModel.clone();
            if (trainInfoModel != null)
                model.trainInfoModel = trainInfoModel.clone();
            if (carInfoModel != null)
                model.carInfoModel = carInfoModel.clone();
            if (ticketTripInfoModel != null)
                model.ticketTripInfoModel = ticketTripInfoModel.clone();
            // The vacation package, TTD and customized hotel slots are marked require = true in
            // their annotations, yet they get the same null guard here, so clone() treats them no
            // differently from the optional slots.
            if (vacationPackageInfoModel != null)
                model.vacationPackageInfoModel = vacationPackageInfoModel.clone();
            if (ttdInfoModel != null)
                model.ttdInfoModel = ttdInfoModel.clone();
            if (customizedHotelInfoModel != null)
                model.customizedHotelInfoModel = customizedHotelInfoModel.clone();
            // The bus, self-driving and overseas designated-driving models come from types whose
            // names start with Cts, SelfDriving and OutlandDesignatedDriving, not Travel. Each of
            // them still supplies its own clone() returning the same type, because the assignment
            // compiles without a cast.
            if (busInfoModel != null)
                model.busInfoModel = busInfoModel.clone();
            if (selfDrivingInfoModel != null)
                model.selfDrivingInfoModel = selfDrivingInfoModel.clone();
            if (outlandDesignatedDrivingInfoModel != null)
                model.outlandDesignatedDrivingInfoModel = outlandDesignatedDrivingInfoModel.clone();
            // How deep each copy goes depends on that model's own clone(). This method only makes
            // sure the top-level nested object is a different instance.
            if (wiFiInfoModel != null)
                model.wiFiInfoModel = wiFiInfoModel.clone();
            if (dayTourPackageInfoModel != null)
                model.dayTourPackageInfoModel = dayTourPackageInfoModel.clone();
            if (airportLoungeInfoModel != null)
                model.airportLoungeInfoModel = airportLoungeInfoModel.clone();
            if (cruiseInfoModel != null)
                model.cruiseInfoModel = cruiseInfoModel.clone();
            // The ship and cruise slots are separate fields with separate clones. Copying one
            // never touches the other, even though both describe sea travel.
            if (shipInfoModel != null)
                model.shipInfoModel = shipInfoModel.clone();
            if (travelPlanInfoModel != null)
                model.travelPlanInfoModel = travelPlanInfoModel.clone();
            if (commonTravelInfoModel != null)
                model.commonTravelInfoModel = commonTravelInfoModel.clone();
            // The activity memo model is the last annotated nested slot (index 46). The string
            // memo field at index 47 needs no step here because the shallow copy already shares
            // its immutable value.
            if (activityMemoModel != null)
                model.activityMemoModel = activityMemoModel.clone();
            // dayTourInfoModel is declared after this method and has no SerializeField annotation.
            // It is still copied here, so anyone adding a new nested model field must add a
            // matching guarded clone line, wherever the field is declared, or the copy will share
            // that object with the original.
            if (dayTourInfoModel != null)
                model.dayTourInfoModel = dayTourInfoModel.clone();
        } catch (Exception e) {
            // Any exception from super.clone() or from a nested clone() is only printed, not
            // rethrown. The caller cannot tell a complete copy from a partial one except by
            // inspecting the result, and a failure at the first step yields null.
            e.printStackTrace();
        }
        // Returns either a copy whose non-null nested models were each cloned in the order above,
        // or null when the shallow copy failed. Callers that dereference the result without a null
        // check rely on super.clone() succeeding.
        return model;
    }

    /**
     * 一日游信息（一日游线路卡片）
     */
    public TravelDayTourInfoModel dayTourInfoModel = new TravelDayTourInfoModel();
}
