/*
 * Holds one itinerary card as a serializable bean: each public field's SerializeField index fixes
 * its place in the serialized form. Indexes 0 to 22 carry the card's header data: ids, type codes,
 * times with their time zones, city names, URLs and flags. Indexes 23 to 43 each carry one nested
 * model for a specific kind of card, and every one starts as a fresh empty instance rather than
 * null. The constructor stamps the bean with its service code. clone produces a copy that first
 * shares everything with the original, then swaps in a separately cloned object for each nested
 * card model that is not null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行程卡信息
 */
public class TravelCardInformationModel extends CtripBusinessBean implements Cloneable{
    /**
     *  行程卡id
     * */
    @SerializeField(index = 0, type = SerializeType.Int20, require = true)
    public long smartTripId = 0;

    /**
     * 加载类型
     */
    @SerializeField(index = 1, type = SerializeType.Int4, require = true, format = "0：新增卡片;1：重复卡片定位;下发行程列表时默认都是0")
    public int loadType = 0;

    /**
     * 行程卡业务类型
     */
    @SerializeField(index = 2, type = SerializeType.Int4, require = true,
            format = "1=国内机票 2= 国际机票 3= 国内酒店 4= 海外酒店5= 火车 6= 自由行 7= 用车 9=POI 15=备忘录 19=团队游 20=TTD 21=用户自定义 22=汽车 23=休息室 24=邮轮 25=船票 26=机票X 27=度假 28=行李寄送 29=高端旅游 30=会场预订 31=外币兑换 32=民宿 33=保险")
    public int bizType = 0;

    /**
     * 卡片子类型
     */
    @SerializeField(index = 3, type = SerializeType.Int4, require = true,
            format = "1=国内机票 2= 国际机票 3= 国内酒店 4= 海外酒店 5= 火车 6=国内接机 7=国内送机 8=国内包车 9=景点 10=娱乐 11=购物 12=餐饮 15=普通备忘录 16=酒店备忘录 19=团队游  20=TTD一日游   101 = 国内机票(FRT) 201 = 国际机票(FRT) 301 = 国内酒店(DIY) 302 = 国内酒店(FRT) 401 = 海外酒店(DIY) 402 = 海外酒店(FRT) 501 = 火车-国内空铁 502 = 火车-国际空铁 503=国际火车票 701 = 国内自驾 702 = 海外自驾 703 = 海外接机 704 = 海外送机 705=海外包车  706=马上叫车 901 = POI一日游线路 902 = 景点(DIY) 903 = 娱乐(DIY)  904 = 购物(DIY)  905 = 餐饮 (DIY)  906 = 一日游精选 907=旅行计划 908=美食 1501 = 日历备忘录  1502=活动备忘录 2001 = TTD WiFi  2002 = TTD其它 2101 = 用户自定义酒店 2201= 汽车    2301=机场休息室  2401=邮轮 2501= 船票 2601=安检通道 2602=FlighX WiFi 2603=停车场 2701=签证 2702=度假-当地向导 2703=度假-定制旅游 2801=行李寄送2901=高端旅游  3001=会场预订 3101=外币兑换 3201=国内民宿 3202=海外民宿 3301=保险")
    public int subBizType = 0;

    /**
     * 卡片来源
     */
    @SerializeField(index = 4, type = SerializeType.Int4, require = true,
            format = "1=订单;2=分享导入;3=手动添加;4=短信解析;5=多日游POI批量添加;6=日历同步;7=非携程订单值机导入;8=航班关注;9=邮轮线路POI批量添加;10=实名获取;11=护照获取;12=直播添加;13=商旅订单;24=分享导入之前短信解析的")
    public int cardSource = 0;

    /**
     * 行程卡展示目的城市
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = false)
    public String displayedDestinationCityName = "";

    /**
     * 时间点
     */
    @SerializeField(index = 6, type = SerializeType.DateTime, require = true)
    public String timePoint = "";

    /**
     * 时间点的时区
     */
    @SerializeField(index = 7, type = SerializeType.Dynamic, require = true)
    public String timeZoneOfPoint = "";

    /**
     * 排序时间
     */
    @SerializeField(index = 8, type = SerializeType.DateTime, require = true)
    public String sortTime = "";

    /**
     * 开始时间
     */
    @SerializeField(index = 9, type = SerializeType.DateTime, require = true)
    public String startTime = "";

    /**
     * 开始时间开始的时区
     */
    @SerializeField(index = 10, type = SerializeType.Dynamic, require = true)
    public String timeZoneOfStartTime = "";

    /**
     * 结束时间
     */
    @SerializeField(index = 11, type = SerializeType.DateTime, require = true)
    public String endTime = "";

    /**
     * 结束时间开始的时区
     */
    @SerializeField(index = 12, type = SerializeType.Dynamic, require = true)
    public String timeZoneOfEndTime = "";

    /**
     * 起点城市名称
     */
    @SerializeField(index = 13, type = SerializeType.Dynamic, require = false)
    public String startCityName = "";

    /**
     * 终点城市名称
     */
    @SerializeField(index = 14, type = SerializeType.Dynamic, require = false)
    public String endCityName = "";

    /**
     * 展示城市名称
     */
    @SerializeField(index = 15, type = SerializeType.Dynamic, require = false)
    public String displayedCityName = "";

    /**
     * 展示城市是否海外
     */
    @SerializeField(index = 16, type = SerializeType.Boolean, require = false)
    public boolean isOverseasOfDisplayedCity = false;

    /**
     * 行程卡附加信息type
     */
    @SerializeField(index = 17, type = SerializeType.Dynamic, require = true, format = "1 = 短链;2 = 微领队;3 = 问路卡;4 = 写点评;5 = 语音导游;6 = 酒店早餐")
    public String additionalInfoType = "";

    /**
     * 是否含有短链
     */
    @SerializeField(index = 18, type = SerializeType.Boolean, require = false)
    public boolean hasShortUrl = false;

    /**
     * 分享url
     */
    @SerializeField(index = 19, type = SerializeType.Dynamic, require = false)
    public String shareUrl = "";

    /**
     * 卡片详情页url
     */
    @SerializeField(index = 20, type = SerializeType.Dynamic, require = false)
    public String cardDetailUrl = "";

    /**
     * 是否是普通卡片
     */
    @SerializeField(index = 21, type = SerializeType.Boolean, require = true)
    public boolean isCommonCard = false;

    /**
     * 是否需要判断 活动时间冲突
     */
    @SerializeField(index = 22, type = SerializeType.Boolean, require = true)
    public boolean needJudgeActivityConflict = false;

    /**
     * 机票行程卡信息
     */
    @SerializeField(index = 23, type = SerializeType.NullableClass, serverType = "FlightCardInformation")
    public FlightCardInformationModel flightCardModel = new FlightCardInformationModel();

    /**
     * 火车行程卡信息
     */
    @SerializeField(index = 24, type = SerializeType.NullableClass, serverType = "TrainCardInformation")
    public TrainCardInformationModel trainCardModel = new TrainCardInformationModel();

    /**
     * 用车行程卡信息
     */
    @SerializeField(index = 25, type = SerializeType.NullableClass, serverType = "CarCardInformation")
    public CarCardInformationModel carCardModel = new CarCardInformationModel();

    /**
     * 自驾行程卡信息
     */
    @SerializeField(index = 26, type = SerializeType.NullableClass, serverType = "SelfDrivingCardInformation")
    public SelfDrivingCardInformationModel selfDrivingCardModel = new SelfDrivingCardInformationModel();

    /**
     * 汽车行程卡信息
     * */
    @SerializeField(index = 27, type = SerializeType.NullableClass, serverType = "BusCardInformation")
    public BusCardInformationModel busCardModel = new BusCardInformationModel();

    /**
     * 船票行程卡信息
     */
    @SerializeField(index = 28, type = SerializeType.NullableClass, serverType = "ShipCardInformation")
    public ShipCardInformationModel shipCardModel = new ShipCardInformationModel();

    /**
     * CTS 酒店行程卡信息
     */
    @SerializeField(index = 29, type = SerializeType.NullableClass, serverType = "CtsHotelCardInformation")
    public CtsHotelCardInformationModel hotelCardModel = new CtsHotelCardInformationModel();

    /**
     * 民宿行程卡信息
     * */
    @SerializeField(index = 30, type = SerializeType.NullableClass,  serverType = "BnbCardInformation")
    public BnbCardInformationModel bnbCardModel = new BnbCardInformationModel();

    /**
     * 定制化酒店行程卡信息
     */
    @SerializeField(index = 31, type = SerializeType.NullableClass, require = true, serverType = "CustomizedHotelCardInformation")
    public CustomizedHotelCardInformationModel customizedHotelCardModel = new CustomizedHotelCardInformationModel();

    /**
     * 门票行程卡信息
     */
    @SerializeField(index = 32, type = SerializeType.NullableClass, serverType = "TicketCardInformation")
    public TicketCardInformationModel ticketCardModel = new TicketCardInformationModel();

    /**
     * 团队游行程卡信息
     */
    @SerializeField(index = 33, type = SerializeType.NullableClass, serverType = "TeamTourCardInformation")
    public TeamTourCardInformationModel teamTourCardModel = new TeamTourCardInformationModel();

    /**
     * TTD行程卡信息
     */
    @SerializeField(index = 34, type = SerializeType.NullableClass, require = true, serverType = "TtdCardInformation")
    public TtdCardInformationModel ttdCardModel = new TtdCardInformationModel();

    /**
     * WiFi行程卡信息
     */
    @SerializeField(index = 35, type = SerializeType.NullableClass, serverType = "WiFiCardInformation")
    public WiFiCardInformationModel wiFiCardModel = new WiFiCardInformationModel();

    /**
     * 一日游行程卡信息
     */
    @SerializeField(index = 36, type = SerializeType.NullableClass, serverType = "DayTourPackageCardInformation")
    public DayTourPackageCardInformationModel dayTourPackageCardModel = new DayTourPackageCardInformationModel();

    /**
     * 备忘录行程卡信息
     */
    @SerializeField(index = 37, type = SerializeType.NullableClass, serverType = "MemoCardInformation")
    public MemoCardInformationModel memoCardModel = new MemoCardInformationModel();

    /**
     * 日历备忘录行程卡信息
     */
    @SerializeField(index = 38, type = SerializeType.NullableClass, serverType = "CalendarMemoCardInformation")
    public CalendarMemoCardInformationModel calendarMemoCardModel = new CalendarMemoCardInformationModel();

    /**
     * 活动备忘录行程卡信息
     */
    @SerializeField(index = 39, type = SerializeType.NullableClass, serverType = "ActivityMemoCardInformation")
    public ActivityMemoCardInformationModel activityMemoCardModel = new ActivityMemoCardInformationModel();

    /**
     * 机场休息室行程卡信息
     */
    @SerializeField(index = 40, type = SerializeType.NullableClass, serverType = "AirportLoungeCardInformation")
    public AirportLoungeCardInformationModel airportLoungeCardModel = new AirportLoungeCardInformationModel();

    /**
     * 邮轮行程卡信息
     */
    @SerializeField(index = 41, type = SerializeType.NullableClass, serverType = "CruiseCardInformation")
    public CruiseCardInformationModel cruiseCardModel = new  CruiseCardInformationModel();


    /**
     * 旅行计划行程卡信息
     */
    @SerializeField(index = 42, type = SerializeType.NullableClass, serverType = "TravelPlanCardInformation")
    public TravelPlanCardInformationModel travelPlanCardModel = new TravelPlanCardInformationModel();


    /**
     * 通用行程卡信息
     */
    @SerializeField(index = 43, type = SerializeType.NullableClass, serverType = "CommonCardInformation")
    public CommonCardInformationModel commonCardModel = new CommonCardInformationModel();

    /**
     * Every new instance gets this fixed code in the inherited realServiceCode field, so it can't
     * be left unset by callers that use the no-argument constructor.
     */
    public TravelCardInformationModel() {
        // The value is a string, not a number, and is assigned to the superclass field directly
        // instead of through a setter.
        super.realServiceCode = "30300102";
    }

    /**
     * The return type is narrowed to this class, so callers get a TravelCardInformationModel
     * without casting. No CloneNotSupportedException is declared, because every failure is caught
     * inside the method.
     */
    @Override
    public TravelCardInformationModel clone() {
        // Starting at null means that if super.clone itself fails, the method returns null instead
        // of a half-built object.
        TravelCardInformationModel cardModel = null;
        try {
            // Object.clone makes a field-by-field copy without running the constructor.
            // Primitives, the String fields and the inherited realServiceCode come across
            // unchanged, and sharing the Strings has no visible effect because Strings are
            // immutable. At this point every nested card model in the copy is still the same
            // object as in the original. Each of the branches below replaces one of those shared
            // references.
            cardModel = (TravelCardInformationModel) super.clone();
            // The null guard matters because all these fields are public and can be set to null. A
            // null field already reads null in the shallow copy, so skipping it keeps it null.
            // Calling clone on null would instead throw a NullPointerException, jump to the catch
            // block and leave every later nested model shared with the original.
            if (flightCardModel != null) {
                cardModel.flightCardModel = flightCardModel.clone();
            }
            // Each branch is independent of the others, so their order has no effect on the
            // result. It only decides which fields are already deep-copied if one clone call fails
            // partway through.
            if (trainCardModel != null) {
                cardModel.trainCardModel = trainCardModel.clone();
            }
            if (carCardModel != null) {
                cardModel.carCardModel = carCardModel.clone();
            }
            if (selfDrivingCardModel != null) {
                cardModel.selfDrivingCardModel = selfDrivingCardModel.clone();
            }
            if (busCardModel != null) {
                cardModel.busCardModel = busCardModel.clone();
            }
            if (shipCardModel != null) {
                cardModel.shipCardModel = shipCardModel.clone();
            }
            // The field is named hotelCardModel, but it holds a CtsHotelCardInformationModel,
            // which is serialized under the server type CtsHotelCardInformation. The
            // customized-hotel and bnb models are separate fields with their own branches.
            if (hotelCardModel != null) {
                cardModel.hotelCardModel = hotelCardModel.clone();
            }
            if (bnbCardModel != null) {
                cardModel.bnbCardModel = bnbCardModel.clone();
            }
            if (customizedHotelCardModel != null) {
                cardModel.customizedHotelCardModel = customizedHotelCardModel.clone();
            }
            if(ticketCardModel != null){
                cardModel.ticketCardModel = ticketCardModel.clone();
            }
            if(teamTourCardModel != null){
                cardModel.teamTourCardModel = teamTourCardModel.clone();
            }
            // ttdCardModel and customizedHotelCardModel are marked require = true, yet they get
            // the same null guard as the optional models. A null value therefore just stays null
            // in the copy.
            if(ttdCardModel != null){
                cardModel.ttdCardModel = ttdCardModel.clone();
            }
            if(wiFiCardModel != null){
                cardModel.wiFiCardModel = wiFiCardModel.clone();
            }
            if(dayTourPackageCardModel != null){
                cardModel.dayTourPackageCardModel = dayTourPackageCardModel.clone();
            }
            if(memoCardModel != null){
                cardModel.memoCardModel = memoCardModel.clone();
            }
            if(calendarMemoCardModel != null){
                cardModel.calendarMemoCardModel = calendarMemoCardModel.clone();
            }
            if(activityMemoCardModel != null){
                cardModel.activityMemoCardModel = activityMemoCardModel.clone();
            }
            if(airportLoungeCardModel != null){
                cardModel.airportLoungeCardModel = airportLoungeCardModel.clone();
            }
            if(cruiseCardModel != null){
                cardModel.cruiseCardModel = cruiseCardModel.clone();
            }
            if(travelPlanCardModel != null){
                cardModel.travelPlanCardModel = travelPlanCardModel.clone();
            }
            // commonCardModel, at index 43, is the last nested model. Any nested field added to
            // the class needs its own branch here, or the copy will keep pointing at the
            // original's object.
            if(commonCardModel != null){
                cardModel.commonCardModel = commonCardModel.clone();
            }
        } catch (Exception e) {
            // The failure is only printed. It is not rethrown, so the caller gets no error signal
            // beyond what is returned.
            e.printStackTrace();
        }
        // On success, each non-null nested model in the result is a separate object from the
        // original. If super.clone failed, the result is null. Say trainCardModel.clone() throws:
        // flightCardModel has already been replaced, but carCardModel through commonCardModel stay
        // shared with the original, and that partly copied object is returned.
        return cardModel;
    }
}
