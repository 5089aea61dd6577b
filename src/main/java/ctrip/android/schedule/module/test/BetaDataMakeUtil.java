/*
 * Builds fixed sample data for the schedule screens: travel cards of many kinds (memo, flight,
 * hotel, train, ticket, homestay, car, Wi-Fi, cruise, bus, lounge and generic), discovery-channel
 * items, hotel check-in vouchers, timeline recommendation groups and a pre-recommendation block.
 * Each card builder creates a new ScheduleCardInformationModel and writes straight into the
 * per-kind sub-model the constructor already holds. Several flight variants start from
 * makeFlightModelV2 and overwrite only some of its fields. makeBataDataV2 and test gather cards
 * into lists in a fixed order, and makeGroupDate emits groups whose attached ids equal ids that
 * some card builders assign. The get* methods put a finished response bean into a
 * BusinessResponseEntity marked with response state "0".
 */
package ctrip.android.schedule.module.test;

import ctrip.android.schedule.business.generate.DiscoveryChannelResponse;
import ctrip.android.schedule.business.generate.HotelCheckInVoucherGetResponse;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.TimeLineRecommendV2Response;
import ctrip.android.schedule.business.generate.UserTravelSearchV2Response;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.CloudTrainOrderInformationModel;
import ctrip.android.schedule.business.generate.model.CommonTravelNotesInformationModel;
import ctrip.android.schedule.business.generate.model.CouponInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveredHotelInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.EssentialsRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.FetchQrCodeInformationModel;
import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.FoodRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.ImageInfoModel;
import ctrip.android.schedule.business.generate.model.LocalFoodEntryInformationModel;
import ctrip.android.schedule.business.generate.model.LocalRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.MarketingActivitiesInformationModel;
import ctrip.android.schedule.business.generate.model.MarketingActivityInformationModel;
import ctrip.android.schedule.business.generate.model.PassengerInformationModel;
import ctrip.android.schedule.business.generate.model.PhotosTravelNotesInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.RecommendRestaurantItemInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleAirportLoungeCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCarCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCruiseCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTtdCardInformationModel;
import ctrip.android.schedule.business.generate.model.SimpleBrowseInformationModel;
import ctrip.android.schedule.business.generate.model.SimpleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SimplePassengerInformationModel;
import ctrip.android.schedule.business.generate.model.SimplePoiInformationModel;
import ctrip.android.schedule.business.generate.model.SmilinRankInformationModel;
import ctrip.android.schedule.business.generate.model.SubUserTrvalGroupInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendGroupInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendGroupProductInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendAlbumInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.business.BusinessResponseEntity;

import java.util.ArrayList;

/**
 * 生成测试数据
 */
public class BetaDataMakeUtil {

    /**
     * Returns fifteen cards, one per builder call, in the order the calls are written. Each
     * builder constructs new card objects, but the cruise builder also writes share URLs into the
     * object handed out by MyTravelListCacheBean, so calling this has that side effect too. The
     * flight card comes from the no-argument flight builder, which gives cardSize 0, and the train
     * card is built with both reservation flags true.
     */
    public static ArrayList<ScheduleCardInformationModel> makeBataDataV2() {
        ArrayList<ScheduleCardInformationModel> list = new ArrayList<>();
        list.add(makeMemoActivityModelV2());
        list.add(makeFlightModelV2());
        list.add(makeHotelModelV2());
        list.add(makeTrainModelV2(3, true, true));
        list.add(makePoiShoopingModel());
        list.add(makePoiSightModel());
        list.add(makeBnbModel());
        list.add(makeCallCarModel());
        list.add(makeCommCardModel());
        list.add(makeCruiseCardModelV2());
        list.add(makeBusModelV2());
        list.add(makeMemoModelV2());
        list.add(makeWifiInformationModelV2());
        list.add(makeCarOutlandJiejiModelV2());
        list.add(makeTtdModelV2());
        return list;
    }

    /**
     * Returns six cards in this order: the same flight card as makeBataDataV2, the hotel with id
     * 330001, the hotel with id 3300009, the train card, then the hotels with ids 330003 and
     * 330006. The four hotels differ in stay dates, cardSource, address length, date display flag
     * and map image.
     */
    public static ArrayList<ScheduleCardInformationModel> test() {
        ArrayList<ScheduleCardInformationModel> list = new ArrayList<>();
        list.add(makeFlightModelV2());
        list.add(makeHotelModelV2());
        list.add(makeHotelModelV4());
        list.add(makeTrainModelV2(3, true, true));
        list.add(makeHotelModelV5());
        list.add(makeHotelModelV6());
        return list;
    }

    /**
     * 出行单
     *
     * @return
     */
    private static ScheduleCardInformationModel makeMemoModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        // The L suffix makes this a long literal. Every builder picks its own smartTripId so cards
        // in one list can be told apart, and makeGroupDate and makePreRecommend refer to cards and
        // groups by ids of this kind.
        model.smartTripId = 1515001L;
        model.cardType = 15;
        // Both assignments store 15, so the memo card keeps type 15; in other builders the second,
        // longer value replaces the first.
        model.cardType = 15;

        // memoCardModel is dereferenced with no null check, so this line depends on the
        // ScheduleCardInformationModel constructor having created it; every builder below relies
        // on the same thing for the sub-model it fills, and would throw NullPointerException
        // otherwise.
        model.memoCardModel.memoDate = "20140513171400";
        // timePoint repeats memoDate, so the card's place in the timeline and the memo's own time
        // agree.
        model.timePoint = "20140513171400";
        // The content repeats one phrase many times, giving the memo a body far longer than one
        // display line.
        model.memoCardModel.content
            = "指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问的浏览器访问指定相应的浏览器访问指定相应的浏览器访问";
        return model;
    }

    /**
     * 出行单
     *
     * @return
     */
    private static ScheduleCardInformationModel makeMemoActivityModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 1515004L;
        model.cardType = 15;
        // This later assignment replaces the 15 set just before, so the activity memo ends with
        // cardType 1502.
        model.cardType = 1502;

        // Begin and end times lie about a month apart while isAllDay is true, so this card pairs
        // an all-day flag with a range of many days.
        model.activityMemoCardModel.beginTime = "20171113071100";
        model.activityMemoCardModel.endTime = "20171213171500";
        // cityName is set only on the activity sub-model; card-level start and end cities stay as
        // the constructor left them.
        model.activityMemoCardModel.cityName = "上海";
        model.activityMemoCardModel.isAllDay = true;
        model.timePoint = "20170513171400";
        model.activityMemoCardModel.content
            = "指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问的浏览器访问指定相应的浏览器访问指定相应的浏览器访问";
        return model;
    }

    /**
     * 机场候机厅卡片
     *
     * @return
     */
    private static ScheduleCardInformationModel makeAirportLoungeCardModel() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        // The id here has no L suffix; Java widens an int literal automatically wherever a long is
        // expected.
        model.smartTripId = 77060963;
        model.cardSource = 1;
        model.cardType = 23;
        // Ends with cardType 2301, the later of the two values.
        model.cardType = 2301;

        // The local variable is a reference to model.airportLoungeCardModel, not a copy, so every
        // write through it lands in the card itself.
        ScheduleAirportLoungeCardInformationModel airportLoungeCardModel = model.airportLoungeCardModel;
        airportLoungeCardModel.orderId = 852962;
        // orderStatusName is display text and orderStatusStyle a separate number; in these
        // builders style 0 goes with completed or paid text, 1 with the unsubmitted bus order, and
        // 2 with pending or unfinished orders.
        airportLoungeCardModel.orderStatusName = "已付款";
        airportLoungeCardModel.loungeName = "苏南硕放机场休息室";
        airportLoungeCardModel.address = "苏南路888888888888号";
        airportLoungeCardModel.orderDetailUrl = "www.baidu.com";
        airportLoungeCardModel.qRCodeUrl = "www.baidu.com";
        // Style 0 here matches the paid status text set above.
        airportLoungeCardModel.orderStatusStyle = 0;

        return model;
    }

    /**
     * 叫车卡片
     *
     * @return
     */
    private static ScheduleCardInformationModel makeCallCarModel() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 77060001;
        model.cardType = 7;
        // Ends with cardType 706; the outbound car builder further down keeps plain 7.
        model.cardType = 706;

        // Alias of model.carCardModel, so the fields below are written into the card.
        ScheduleCarCardInformationModel carCardModel = model.carCardModel;
        carCardModel.orderStatusName = "未完成";

        // type 11 belongs to the car sub-model and is independent of the card-level cardType.
        carCardModel.type = 11;
        carCardModel.usingCityName = "上海";
        carCardModel.pickupAddress = "马上叫车的上车地点";
        carCardModel.takeOffAddress = "马上叫车的送达地点";

        // usingTime follows the fourteen-digit year-month-day-hour-minute-second layout used by
        // every timestamp string here except the bus arrival time.
        carCardModel.usingTime = "20140727171400";
        carCardModel.driverName = "司机名称";
        carCardModel.carNumber = "沪A888888";
        carCardModel.carBrand = "路虎揽胜";
        carCardModel.carColor = "黑色";
        carCardModel.orderDetailUrl = "www.baidu.com";

        // Style 2 goes with the unfinished status text set at the top of this method.
        carCardModel.orderStatusStyle = 2;
        // The operation list is built locally and then assigned, replacing whatever list the
        // sub-model held; the hotel builder instead appends to the list already present.
        ArrayList<CardOperateInformationModel> list = new ArrayList<>();
        CardOperateInformationModel model1 = new CardOperateInformationModel();
        // operationType 0 here; the hotel card's operation uses 1, so the sample set contains both
        // values.
        model1.operationType = 0;
        model1.name = "联系师傅";
        model1.jumpUrl = "http://www.baidu.com";
        list.add(model1);

        carCardModel.operationList = list;

        return model;
    }

    /*===============================================我是可爱的分割线=============================================*/

    private static ScheduleCardInformationModel makeSimpleFlightModelV2() {
        // Leaves with cardSize 0, as cards from the makeFlightModelV2 shorthand do.
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        // Id 110011 is not the 110001 that makeFlightModelV2 uses and that makeGroupDate lists, so
        // no group entry equals this card's id.
        model.smartTripId = 110011;
        model.cardType = 1;
        model.cardType = 1;

        // Alias of model.flightCardModel; writes through it change the card.
        ScheduleFlightCardInformationModel flightCardModel = model.flightCardModel;
        flightCardModel.arrivalCityName = "成都";
        flightCardModel.mainArrivalTime = "20140426162400";
        flightCardModel.departureCityName = "上海";

        flightCardModel.mainDepartureTime = "20140425171400";
        // timePoint copies mainDepartureTime, placing the card at its departure.
        model.timePoint = "20140425171400";
        flightCardModel.orderId = 0;
        flightCardModel.flightNo = "MU5873";
        flightCardModel.departureAirportName = "上海虹桥国际机场";
        flightCardModel.departureTerminal = "T2";
        flightCardModel.arrivalAirportName = "成都双流国际机场";

        flightCardModel.arrivalTerminal = "T1";
        flightCardModel.orderStatusName = "正常";
        flightCardModel.flightStatus = "正常";

        // The second departure and arrival pair is separate from the main pair and set months
        // later, so any view showing both pairs gets clearly different values.
        flightCardModel.secondDepartureTime = "20140727171400";
        flightCardModel.secondArrivalTime = "20140728162400";

        FlightPassengerInformationModel model1 = new FlightPassengerInformationModel();
        model1.passengerName = "赵一";
        model1.seatNo = "48F";
        model1.ticketNo = "127634645gdfd7";

        // A new list replaces the sub-model's passengerList before the add, so the single
        // passenger is its only entry whatever list the constructor supplied.
        flightCardModel.passengerList = new ArrayList<>();
        flightCardModel.passengerList.add(model1);

        // Concatenating a double with a string yields its decimal text, e.g. 40.045924 becomes
        // "40.045924", because the location models keep latitude and longitude as strings.
        flightCardModel.arrivalLocationModel.latitude = 40.045924 + "";
        flightCardModel.arrivalLocationModel.longitude = 116.622015 + "";
        flightCardModel.departureLocationModel.latitude = 31.199988 + "";
        flightCardModel.departureLocationModel.longitude = 121.352602 + "";

        flightCardModel.cardSize = 0;
        return model;
    }

    /**
     * V2版，大信息卡片 无单据在途
     *
     * @return
     */
    private static ScheduleCardInformationModel makeFlightModelV2() {
        // Passes cardSize 0 and a fixed arrival string.
        return makeFlightModelV2(0, "20140428162400");
    }

    /**
     * V2版，大信息卡片 无单据在途
     *
     * @return
     */
    private static ScheduleCardInformationModel makeFlightModelV2(int cardSize, String mainArrivalTime) {
        // Fields are set both on the card (sort, start and end times, cities, time zone) and on
        // flightCardModel; the two groups are filled independently, so card-level cities need not
        // match the flight's cities or airports.
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 110001;
        model.cardType = 1;
        model.cardType = 1;
        // cardSource 1 here; the hotel variants use 1 or 3 and the sight ticket 3.
        model.cardSource = 1;

        model.sortTime = "20180106161100";
        // timeZoneOfEndTime is a GMT offset string kept apart from endTime itself; nothing here
        // converts between them.
        model.timeZoneOfEndTime = "GMT+12:00";
        model.displayedCityName = "香格里拉";
        model.startCityName = "上海";
        model.endCityName = "北京";
        model.startTime = "20180106161100";
        model.endTime = "20180106231100";

        ScheduleFlightCardInformationModel flightCardModel = model.flightCardModel;
        flightCardModel.departureCityName = "江苏苏南硕放国际机场";
        flightCardModel.flightChangeTips = "航班取消是指先前计划执行飞行任务的航班停止飞行，并且该航班至少有一个座位被预定。";
        flightCardModel.departureAirportName = "上海虹桥国际机场";
        flightCardModel.departureTerminal = "T2";
        flightCardModel.tips = "航班要有变化了";
        flightCardModel.feeyoTips = "第一条第一条第一条第一条第一条";
        flightCardModel.originalFlightStatus = "可能延误";
        // mainDepartureTimeType starts at 0; makeGlobalFlightDelayModelV2 raises it to 2 on its
        // copy.
        flightCardModel.mainDepartureTimeType = 0;
        flightCardModel.departureAirportCode="GDT";
        flightCardModel.mainDepartureTime = "20180106161100";
        // timePoint equals mainDepartureTime, as in the simple flight builder.
        model.timePoint = "20180106161100";
        flightCardModel.orderId = 0;

        // cardSize comes from the caller; the no-argument overload passes 0, so the flight card in
        // both lists and both global variants all carry 0.
        flightCardModel.cardSize = cardSize;

        flightCardModel.flightNo = "MU5873";
        flightCardModel.checkInCounter = "11";
        flightCardModel.boardingGate = "32";
        flightCardModel.baggageTurntable = "96";

        flightCardModel.arrivalCityName = "布宜诺斯艾利斯城市";

        // mainArrivalTime also comes from the caller, so only the arrival moves between calls
        // while the departure stays fixed.
        flightCardModel.mainArrivalTime = mainArrivalTime;
        flightCardModel.arrivalAirportName = "北京";
        flightCardModel.arrivalTerminal = "T3";
        flightCardModel.arrivalAirportCode="GDT";

        flightCardModel.orderStatusName = "正常";
        flightCardModel.flightStatus = "正常";

        // Both second times are equal here; the global variants later copy them into
        // planDepartureTime and planArrivalTime.
        flightCardModel.secondDepartureTime = "20180106231100";
        flightCardModel.secondArrivalTime = "20180106231100";

        // hasFlightChange true goes with the flightChangeTips text set above; operationFlag 2 is
        // set alongside it.
        flightCardModel.hasFlightChange = true;
        flightCardModel.operationFlag = 2;

        FlightPassengerInformationModel model1 = new FlightPassengerInformationModel();
        model1.passengerName = "钱二1";
        model1.seatNo = "45F";
        model1.ticketNo = "127634645gdfd7";

        // A fresh passenger list is installed before the add, as in the simple flight builder, so
        // there is exactly one passenger.
        flightCardModel.passengerList = new ArrayList<>();
        flightCardModel.passengerList.add(model1);

        flightCardModel.arrivalLocationModel.latitude = 40.045924 + "";
        flightCardModel.arrivalLocationModel.longitude = 116.622015 + "";
        flightCardModel.departureLocationModel.latitude = 31.199988 + "";
        flightCardModel.departureLocationModel.longitude = 121.352602 + "";

        return model;
    }

    /**
     * V2版，中信息卡片 取消、在途
     *
     * @return
     */
    private static ScheduleCardInformationModel makeGlobalFlightModelV2() {
        // Starts from the full flight card, so every field not overwritten below, including
        // cardSize 0, the passenger and the coordinates, comes from makeFlightModelV2.
        ScheduleCardInformationModel model = makeFlightModelV2();
        model.cardType = 2;
        // Both assignments store 2, so this copy changes the card type from the base card's 1 to
        // 2.
        model.cardType = 2;
        // A new id replaces the base card's 110001, keeping this card distinct from the domestic
        // flight card.
        model.smartTripId = 220003;

        ScheduleFlightCardInformationModel flightCardModel = model.flightCardModel;
        flightCardModel.flightNo = "MU297";
        // cardReminder 4 here; the delay variant uses 3.
        flightCardModel.cardReminder = 4;
        flightCardModel.highlightTips = "我是高亮信息";
        flightCardModel.arrivalAirportName = "纽约肯尼迪";
        flightCardModel.arrivalTerminal = "T1";
        flightCardModel.arrivalCityName = "纽约";
        // isDisplayPassenger is set true; the passenger shown is the one inherited from the base
        // card.
        flightCardModel.isDisplayPassenger = (true);

        //在途
        flightCardModel.flightStatus = "正常";
        // The estimate fields take the main times and the plan fields take the second times; these
        // copies must run after the base builder filled those times, or they would copy the
        // constructor's defaults instead.
        flightCardModel.estimateDepartureTime = flightCardModel.mainDepartureTime;
        flightCardModel.estimateArrivalTime = flightCardModel.mainArrivalTime;
        flightCardModel.planDepartureTime = flightCardModel.secondDepartureTime;
        flightCardModel.planArrivalTime = flightCardModel.secondArrivalTime;
        String testGlobalValue = CtsTestDebugMgr.testGlobalValue;

        return model;
    }

    /**
     * V2版，大信息卡片 延误、改签、正常
     *
     * @return
     */
    private static ScheduleCardInformationModel makeGlobalFlightDelayModelV2() {
        // Same base as makeGlobalFlightModelV2, with its own id and a different set of time types
        // and status.
        ScheduleCardInformationModel model = makeFlightModelV2();
        model.cardType = 2;
        model.cardType = 2;
        model.smartTripId = 22000131;

        ScheduleFlightCardInformationModel flightCardModel = model.flightCardModel;
        flightCardModel.cardReminder = 3;
        flightCardModel.flightNo = "MU297";
        // Main departure and main arrival time types become 2, while both second time types end at
        // 3.
        flightCardModel.mainDepartureTimeType = 2;
        flightCardModel.secondDepartureTimeType = 0;
        flightCardModel.mainArrivalTimeType = 2;
        // actualCarrierFlightNo differs from flightNo, so the card carries both a marketed and an
        // operating flight number.
        flightCardModel.actualCarrierFlightNo = "MU888";
        flightCardModel.tips = "预计起飞时间就是让你看看的,别当真";
        flightCardModel.secondArrivalTimeType = 3;
        // This overrides the 0 written a few lines earlier, so secondDepartureTimeType ends at 3.
        flightCardModel.secondDepartureTimeType = 3;

        flightCardModel.arrivalAirportName = "纽约肯尼迪";
        flightCardModel.arrivalTerminal = "T1";
        flightCardModel.arrivalCityName = "纽约";

        //在途
        flightCardModel.flightStatus = "延误";
        // Same main-to-estimate and second-to-plan copy as the in-transit variant; only the status
        // text and time types differ.
        flightCardModel.estimateDepartureTime = flightCardModel.mainDepartureTime;
        flightCardModel.estimateArrivalTime = flightCardModel.mainArrivalTime;
        flightCardModel.planDepartureTime = flightCardModel.secondDepartureTime;
        flightCardModel.planArrivalTime = flightCardModel.secondArrivalTime;

        return model;
    }

    /*===============================================国际酒店分割线=============================================*/

    /**
     * v2，国际无单据
     *
     * @return
     */
    private static ScheduleCardInformationModel makeHotelModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 330001;
        model.cardType = 3;
        model.cardType = 3;

        // isDisplayDates is false here and true in makeHotelModelV5 and makeHotelModelV6.
        model.hotelCardModel.isDisplayDates = false;
        model.hotelCardModel.cityName = "北京";
        model.hotelCardModel.checkOutDate = "20180207161100";
        // Check-in falls one day before check-out; timePoint matches check-in, and startTime and
        // endTime repeat the same pair at card level.
        model.hotelCardModel.checkInDate = "20180206161100";
        model.timePoint = "20180206161100";

        // The same orderId is reused by the other hotel, ticket and homestay builders, so only
        // smartTripId separates those cards.
        model.hotelCardModel.orderId = 23041546;

        model.cardSource = 1;
        model.hotelCardModel.hotelName = "上海携程技术大酒店";
        model.hotelCardModel.hotelNameEN = "SHANGHAIxiechengjishudajiudian";
        model.hotelCardModel.isOverseasOfGS = false;
        model.hotelCardModel.hotelAddress = "上海市99号";
        model.hotelCardModel.roomName = "特价大床房";
        model.hotelCardModel.roomCount = 2;

        model.hotelCardModel.orderStatusName = "已完成";
        model.hotelCardModel.orderStatusStyle = 0;
        model.startCityName = "上海";
        model.endCityName = "上海";
        model.startTime = "20180206161100";
        model.endTime = "20180207161100";

        // checkInVoucherUrl is set only in this hotel builder.
        model.hotelCardModel.checkInVoucherUrl = "http://www.baidu.com";
        CardOperateInformationModel model1 = new CardOperateInformationModel();
        model1.name = "入住凭证";
        model1.jumpUrl
            = "ctrip://wireless/hotel_netstar?bu=HTL&orderID=3018806811&ext=&hasOpRed=1&chatTitle=_IMWH02027470&opUserIDs=_IMWH02027470&groupId=test";
        model1.operationType = 1;
        // Appends to the operationList the sub-model already holds instead of assigning a new one,
        // so it depends on that list existing after construction.
        model.hotelCardModel.operationList.add(model1);

        // Two booking routes, types 2 and 3, are appended in that order; the same pair is built in
        // each hotel, ticket and homestay builder.
        BookingRouteModel model2 = new BookingRouteModel();
        model2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        model2.routeType = 2;
        model2.title = "123";
        model2.summary = "-123";

        BookingRouteModel model3 = new BookingRouteModel();
        model3.routeType = 3;
        model3.title = "456";
        model3.summary = "-456";
        model3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model.hotelCardModel.bookingRouteList.add(model2);
        model.hotelCardModel.bookingRouteList.add(model3);

        PromotionInformationModel model4 = new PromotionInformationModel();
        model4.promotionType = 1;
        model4.couponModel = new CouponInformationModel();
        model4.couponModel.label = "减20";

        return model;
    }

    /*===============================================国际POI分割线=============================================*/

    /**
     * v2，国际poi
     *
     * @return
     */
    private static ScheduleCardInformationModel makePoiShoopingModel() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 9110001;
        model.cardType = 9;
        // The later assignment wins, so this shopping card ends with cardType 11, while the sight
        // card ends with 902.
        model.cardType = 11;

        model.ticketCardModel.cityName = "北京";
        model.ticketCardModel.orderStatusName = "待支付";
        // timePoint matches startTime, placing the card at the start of its card-level span.
        model.timePoint = "20180406161100";

        model.ticketCardModel.orderId = 23041546;

        model.cardSource = 1;
        model.ticketCardModel.scenicSpotName = "POI购物";
        // Style 2 goes with the awaiting-payment status text above.
        model.ticketCardModel.orderStatusStyle = 2;

        // shoppingPromotionModel is written directly, so it too must exist once the card is
        // constructed.
        model.ticketCardModel.shoppingPromotionModel.customWord = "携程专享商品9.5折";
        model.ticketCardModel.shoppingPromotionModel.jumpUrl = "http://g.hiphotos.baidu.com";

        model.startCityName = "上海";
        model.endCityName = "上海";
        model.startTime = "20180406161100";
        model.endTime = "20180406231100";

        BookingRouteModel model2 = new BookingRouteModel();
        model2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        model2.routeType = 2;
        model2.title = "123";
        model2.summary = "-123";

        BookingRouteModel model3 = new BookingRouteModel();
        model3.routeType = 3;
        model3.title = "456";
        model3.summary = "-456";
        model3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model.ticketCardModel.bookingRouteList.add(model2);
        model.ticketCardModel.bookingRouteList.add(model3);

        BasicCoordinateModel model4 = new BasicCoordinateModel();
        // Type 3 is GD; the train and TTD builders assign the GG constant the same way.
        model4.coordinateEType = BasicCoordinateTypeEnum.GD;
        model4.latitude = "20.04949";
        model4.longitude = "110.306946";
        return model;
    }

    /**
     * v2，国际poi
     *
     * @return
     */
    private static ScheduleCardInformationModel makePoiSightModel() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 91100331;
        model.cardType = 9;
        // Ends with cardType 902.
        model.cardType = 902;

        model.ticketCardModel.cityName = "巴黎";
        model.ticketCardModel.orderStatusName = "待支付";
        model.timePoint = "20160425171400";

        model.ticketCardModel.orderId = 23041546;

        // cardSource 3 here, against 1 on the shopping card.
        model.cardSource = 3;
        model.ticketCardModel.scenicSpotName = "埃菲尔铁塔";
        // isDisplayNavigation is set true only in this ticket builder.
        model.ticketCardModel.isDisplayNavigation = true;
        model.ticketCardModel.orderStatusStyle = 2;

        BookingRouteModel model2 = new BookingRouteModel();
        model2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        model2.routeType = 2;
        model2.title = "123";
        model2.summary = "-123";

        BookingRouteModel model3 = new BookingRouteModel();
        model3.routeType = 3;
        model3.title = "456";
        model3.summary = "-456";
        model3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model.ticketCardModel.bookingRouteList.add(model2);
        model.ticketCardModel.bookingRouteList.add(model3);

        BasicCoordinateModel model4 = new BasicCoordinateModel();
        model4.latitude = "20.04949";
        model4.longitude = "110.306946";
        return model;
    }

    /*===============================================国际民宿分割线=============================================*/

    /**
     * V2，大信息卡片(移动站)，国际民宿，入住 离店
     *
     * @return
     */
    private static ScheduleCardInformationModel makeBnbModel() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 32320001;
        model.cardType = 32;
        // Ends with cardType 3201.
        model.cardType = 3201;

        model.bnbCardModel.cityName = "北京";
        // Check-out is two days after check-in; timePoint is set independently of both.
        model.bnbCardModel.checkOutDate = "20140425162400";
        model.bnbCardModel.checkInDate = "20140423171400";
        model.timePoint = "20160425171400";
        // Same orderId as the hotel and ticket cards.
        model.bnbCardModel.orderId = 23041546;

        model.cardSource = 1;
        model.bnbCardModel.spaceName = "陆家嘴滨江豪华酒店式江景两房";
        // isOverseasOfGS false, as in every hotel builder here.
        model.bnbCardModel.isOverseasOfGS = false;
        model.bnbCardModel.roomName = "三室两厅两卫";
        model.bnbCardModel.orderStatusName = "已完成";
        model.bnbCardModel.orderStatusStyle = 0;

        BookingRouteModel model2 = new BookingRouteModel();
        model2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        model2.routeType = 2;
        model2.title = "123";
        model2.summary = "-123";

        BookingRouteModel model3 = new BookingRouteModel();
        model3.routeType = 3;
        model3.title = "456";
        model3.summary = "-456";
        model3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model.bnbCardModel.bookingRouteList.add(model2);
        model.bnbCardModel.bookingRouteList.add(model3);

        BasicCoordinateModel model4 = new BasicCoordinateModel();
        model4.coordinateEType = BasicCoordinateTypeEnum.GD;
        model4.latitude = "20.04949";
        model4.longitude = "110.306946";

        model.bnbCardModel.mapImage
            = "http://ditu.google.cn/maps/api/staticmap?markers=icon:http://pages.site.example/schedule/photo/icon_Location32x48px.png|37.5703349,127.0089652&key=YOUR_API_KEY&center=37.5703349,127.0089652&zoom=15&scale=2&size=[W]x[H]";
        return model;
    }

    /*===============================================国际酒店分割线=============================================*/

    /**
     * v2，国际有单据
     * v3，上海携程技术大酒店 有优惠券
     *
     * @return
     */
    private static ScheduleCardInformationModel makeHotelModelV4() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        // Id 3300009 has seven digits, unlike the six-digit ids of the other hotels, and no group
        // in makeGroupDate refers to it.
        model.smartTripId = 3300009;
        model.cardType = 3;
        model.cardType = 3;

        model.hotelCardModel.cityName = "北京";
        model.hotelCardModel.checkOutDate = "20140425162400";
        model.hotelCardModel.checkInDate = "20140423171400";
        model.timePoint = "20160425171400";

        model.hotelCardModel.orderId = 23041546;

        // Differs from makeHotelModelV2 in id, earlier stay dates, cardSource 3, a short address
        // and the lack of card-level cities, times, voucher URL and operations; isDisplayDates
        // keeps whatever value the constructor gives.
        model.cardSource = 3;
        model.hotelCardModel.hotelName = "上海携程技术大酒店";
        model.hotelCardModel.hotelNameEN = "SHANGHAIxiechengjishudajiudian";
        model.hotelCardModel.isOverseasOfGS = false;
        model.hotelCardModel.hotelAddress = "上海";
        model.hotelCardModel.roomName = "特价大床房";
        model.hotelCardModel.roomCount = 2;

        model.hotelCardModel.orderStatusName = "已完成";
        model.hotelCardModel.orderStatusStyle = 0;

        BookingRouteModel model2 = new BookingRouteModel();
        model2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        model2.routeType = 2;
        model2.title = "123";
        model2.summary = "-123";

        BookingRouteModel model3 = new BookingRouteModel();
        model3.routeType = 3;
        model3.title = "456";
        model3.summary = "-456";
        model3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model.hotelCardModel.bookingRouteList.add(model2);
        model.hotelCardModel.bookingRouteList.add(model3);

        PromotionInformationModel model4 = new PromotionInformationModel();
        model4.promotionType = 1;
        model4.couponModel = new CouponInformationModel();
        model4.couponModel.label = "减20";

        return model;
    }

    /**
     * 苏州酒店
     *
     * @return
     */
    private static ScheduleCardInformationModel makeHotelModelV5() {

        ScheduleCardInformationModel model = new ScheduleCardInformationModel();

        // Id 330003 is the first one makeGroupDate lists in its second group.
        model.smartTripId = 330003;

        model.cardType = 3;

        model.cardType = 3;

        // Dates are shown for this card, unlike makeHotelModelV2.
        model.hotelCardModel.isDisplayDates = true;

        model.hotelCardModel.cityName = "北京";

        model.hotelCardModel.checkOutDate = "20180207161100";

        model.hotelCardModel.checkInDate = "20180206161100";

        model.timePoint = "20180206161100";

        model.hotelCardModel.orderId = 23041546;

        model.cardSource = 3;

        model.hotelCardModel.hotelName = "苏州大酒店";

        model.hotelCardModel.hotelNameEN = "suzhou";

        model.hotelCardModel.isOverseasOfGS = false;

        // The address repeats one street four times, making it much longer than the other hotels'
        // addresses.
        model.hotelCardModel.hotelAddress = "上海市福泉路99号上海市福泉路99号上海市福泉路99号上海市福泉路99号";

        model.hotelCardModel.roomName = "特价大床房";

        model.hotelCardModel.roomCount = 2;

        model.hotelCardModel.orderStatusName = "已完成";

        model.hotelCardModel.orderStatusStyle = 0;

        model.startCityName = "";

        model.endCityName = "苏州";

        // Card-level start and end times repeat the check-in and check-out values, as in
        // makeHotelModelV2.
        model.startTime = "20180206161100";

        model.endTime = "20180207161100";

        BookingRouteModel model2 = new BookingRouteModel();

        model2.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model2.routeType = 2;

        model2.title = "123";

        model2.summary = "-123";

        BookingRouteModel model3 = new BookingRouteModel();

        model3.routeType = 3;

        model3.title = "456";

        model3.summary = "-456";

        model3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model.hotelCardModel.bookingRouteList.add(model2);

        model.hotelCardModel.bookingRouteList.add(model3);

        PromotionInformationModel model4 = new PromotionInformationModel();

        model4.promotionType = 1;

        model4.couponModel = new CouponInformationModel();

        model4.couponModel.label = "减20";

        model.hotelCardModel.mapImage
            = "http://ditu.google.cn/maps/api/staticmap?markers=icon:http://pages.site.example/schedule/photo/icon_Location32x48px.png|37.5703349,127.0089652&key=YOUR_API_KEY&center=37.5703349,127.0089652&zoom=15&scale=2&size=[W]x[H]";

        return model;

    }

    /**
     * 上海酒店
     *
     * @return
     */
    private static ScheduleCardInformationModel makeHotelModelV6() {

        ScheduleCardInformationModel model = new ScheduleCardInformationModel();

        // Id 330006 is the second one makeGroupDate lists in its second group.
        model.smartTripId = 330006;

        model.cardType = 3;

        model.cardType = 3;

        model.hotelCardModel.isDisplayDates = true;

        model.hotelCardModel.cityName = "北京";

        // Stay dates and timePoint match makeHotelModelV4; this card adds isDisplayDates, the long
        // address and a map image.
        model.hotelCardModel.checkOutDate = "20140425162400";

        model.hotelCardModel.checkInDate = "20140423171400";

        model.timePoint = "20160425171400";

        model.hotelCardModel.orderId = 23041546;

        model.cardSource = 3;

        model.hotelCardModel.hotelName = "上海携程技术大酒店";

        model.hotelCardModel.hotelNameEN = "SHANGHAIxiechengjishudajiudian";

        model.hotelCardModel.isOverseasOfGS = false;

        // Same long address as makeHotelModelV5.
        model.hotelCardModel.hotelAddress = "上海市福泉路99号上海市福泉路99号上海市福泉路99号上海市福泉路99号";

        model.hotelCardModel.roomName = "特价大床房";

        model.hotelCardModel.roomCount = 2;

        model.hotelCardModel.orderStatusName = "已完成";

        model.hotelCardModel.orderStatusStyle = 0;

        BookingRouteModel model2 = new BookingRouteModel();

        model2.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model2.routeType = 2;

        model2.title = "123";

        model2.summary = "-123";

        BookingRouteModel model3 = new BookingRouteModel();

        model3.routeType = 3;

        model3.title = "456";

        model3.summary = "-456";

        model3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        model.hotelCardModel.bookingRouteList.add(model2);

        model.hotelCardModel.bookingRouteList.add(model3);

        PromotionInformationModel model4 = new PromotionInformationModel();

        model4.promotionType = 1;

        model4.couponModel = new CouponInformationModel();

        model4.couponModel.label = "减20";

        model.hotelCardModel.mapImage
            = "http://ditu.google.cn/maps/api/staticmap?markers=icon:http://pages.site.example/schedule/photo/icon_Location32x48px.png|37.5703349,127.0089652&key=YOUR_API_KEY&center=37.5703349,127.0089652&zoom=15&scale=2&size=[W]x[H]";

        return model;

    }

    /*===============================================火车分割线=============================================*/

    /**
     * v2，有订单，有列车名
     *
     * @return
     */
    private static ScheduleCardInformationModel makeTrainModelV2(int num, boolean isReserve, boolean hasMultipleTrains) {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();

        // Id 550000123 is the value makeGroupDate lists second in its first group.
        model.smartTripId = 550000123;
        model.cardType = 5;
        model.cardType = 5;

        model.trainCardModel.trainName = "G20";
        model.trainCardModel.departureCityName = "苏州";
        model.trainCardModel.arrivalCityName = "杭州";
        model.trainCardModel.departureStationName = "苏州火车站";
        model.trainCardModel.arrivalStationName = "杭州火车站";
        model.trainCardModel.departureAddress = "departureAddress";

        // Departure and arrival times are identical, and the card-level start and end times repeat
        // them.
        model.trainCardModel.departureTime = "20180306161100";
        model.trainCardModel.arrivalTime = "20180306161100";

        //乘车人
        PassengerInformationModel model1 = new PassengerInformationModel();
        model1.passengerName = "钱二2";
        model1.seatNo = "001";
        model1.seatName = "硬座";

        model.startCityName = "苏州";
        model.endCityName = "杭州";
        model.startTime = "20180306161100";
        model.endTime = "20180306161100";
        CloudTrainOrderInformationModel model3 = new CloudTrainOrderInformationModel();
        // isReserve and hasMultipleTrains come straight from the parameters; both shown callers
        // pass true for each.
        model3.isReserve = isReserve;

        model3.buyingStatus = "抢票中";
        // The comma-separated list has an empty entry between G22 and G23, so splitting it on
        // commas gives seven items, one of them blank.
        model3.trainNames = "G20,G21,G22,,G23,G24,G25";
        model3.hasMultipleTrains = hasMultipleTrains;
        model3.startDate = "20180306161100";
        // timePoint equals the departure time.
        model.timePoint = "20180306161100";
        model.trainCardModel.orderId = 23041146;

        // cardSource 1, with completed status text and style 0.
        model.cardSource = 1;
        model.trainCardModel.orderStatusName = "已完成";
        model.trainCardModel.orderStatusStyle = 0;

        BasicCoordinateModel model4 = new BasicCoordinateModel();
        model4.latitude = "20.04949";
        model4.longitude = "110.306946";
        model4.coordinateEType = BasicCoordinateTypeEnum.GG;
        return model;
    }

    /*===============================================打车分割线=============================================*/

    /**
     * V2，打车，出访
     *
     * @return
     */
    private static ScheduleCardInformationModel makeCarOutlandJiejiModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 770001;

        model.cardType = 7;
        // Both assignments store 7, so this card keeps the plain car type rather than the 706 of
        // the ride-hailing card.
        model.cardType = 7;

        model.cardSource = 1;
        model.carCardModel.usingCityName = "北京";
        model.carCardModel.usingTime = "20140428162400";

        // displayedDateTime is free text set separately from usingTime, so the two need not name
        // the same day.
        model.carCardModel.displayedDateTime = "2月22日";

        model.carCardModel.pickupAddress = "上海浦东机场二号航站楼";
        model.carCardModel.takeOffAddress = "上海福泉路99号";

        // timePoint is set on its own and is not derived from usingTime.
        model.timePoint = "20140430171400";
        model.carCardModel.orderId = 951753;
        // vendorLogo and vehicleTypeLogo share one image URL.
        model.carCardModel.vendorLogo = "http://sc.168g.com/scew/RFile/FileDesk/206/0838/225/20070102015546985.jpg";
        model.carCardModel.vehicleTypeLogo = "http://sc.168g.com/scew/RFile/FileDesk/206/0838/225/20070102015546985.jpg";
        return model;
    }

    /*===============================================wifi分割线=============================================*/

    /**
     * V2，wifi自取
     *
     * @return
     */
    private static ScheduleCardInformationModel makeWifiInformationModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        // The sub-model's own cardType 0 is separate from the card-level cardType, which ends at
        // 2001 after the second assignment.
        model.wiFiCardModel.cardType = 0;
        model.smartTripId = 202001011;

        model.cardType = 20;
        model.cardType = 2001;
        // productQuantity 2 is the only count set on this card.
        model.wiFiCardModel.productQuantity = 2;
        model.timePoint = "20160423171400";
        model.wiFiCardModel.orderId = 230415456;
        model.wiFiCardModel.pickupAddress = "上海浦东机场二号航站楼";

        // Pickup and return coordinates reuse the flight card's arrival and departure pairs,
        // converted to text the same way.
        model.wiFiCardModel.pickupLocationModel.latitude = 40.045924 + "";
        model.wiFiCardModel.pickupLocationModel.longitude = 116.622015 + "";
        model.wiFiCardModel.returnLocationModel.latitude = 31.199988 + "";
        model.wiFiCardModel.returnLocationModel.longitude = 121.352602 + "";

        return model;
    }

    /*===============================================TTD分割线=============================================*/

    private static ScheduleCardInformationModel makeTtdModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.cardType = 20;
        // Both assignments store 20; the Wi-Fi and generic builders also start at 20 but end at
        // 2001 and 2002.
        model.cardType = 20;

        model.smartTripId = 20200005;
        model.timePoint = "20160423171400";
        // Alias of model.ttdCardModel.
        ScheduleTtdCardInformationModel ttdCardModel = model.ttdCardModel;
        ttdCardModel.itemName = "ttd";
        // tourists is one comma-separated string of names, not a list.
        ttdCardModel.tourists = "张三,李四";
        ttdCardModel.orderStatusName = "已成交";
        ttdCardModel.orderDetailUrl = "http://www.163.com/";

        ImageInfoModel model1 = new ImageInfoModel();
        model1.imageId = 1;
        model1.imageUrl = "http://tx.haiqq.com/qqtouxiang/uploads/2014-04-08/011438126.jpg";

        ImageInfoModel model2 = new ImageInfoModel();
        model2.imageId = 2;
        model2.imageUrl = "http://img2.imgtn.bdimg.com/it/u=1122539115,2537496113&fm=21&gp=0.jpg";

        SimplePoiInformationModel model3 = new SimplePoiInformationModel();
        model3.poiId = 45654321;
        model3.poiName = "海南海口POI UU";
        model3.locationModel.latitude = "18.328812";
        model3.locationModel.longitude = "109.527935";
        model3.locationModel.coordinateEType = BasicCoordinateTypeEnum.GG;

        SimplePoiInformationModel model4 = new SimplePoiInformationModel();
        model4.poiId = 68746354;
        model4.poiName = "海南三亚POI";
        model4.locationModel.latitude = "20.04949";
        model4.locationModel.longitude = "110.306946";

        model4.locationModel.coordinateEType = BasicCoordinateTypeEnum.GG;

        return model;
    }

    /**
     * 邮轮卡片
     *
     * @return
     */
    private static ScheduleCardInformationModel makeCruiseCardModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.cardType = 24;
        // Ends with cardType 2401.
        model.cardType = 2401;

        model.smartTripId = 242401001;
        model.timePoint = "20180430171400";
        // Alias of model.cruiseCardModel.
        ScheduleCruiseCardInformationModel cruiseCardModel = model.cruiseCardModel;
        cruiseCardModel.productName = "皇家加勒比国际游轮 海洋水手号 日韩航线 5天4晚 济州+福冈";
        cruiseCardModel.departureCityName = "上海";
        // Departure and return are five days apart.
        cruiseCardModel.departureDate = "20160810171400";
        cruiseCardModel.returnDate = "20160815171400";

        SimplePassengerInformationModel model1 = new SimplePassengerInformationModel();
        model1.passengerName = "张三";
        SimplePassengerInformationModel model4 = new SimplePassengerInformationModel();
        model4.passengerName = "李四";

        cruiseCardModel.orderStatusName = "已成交";
        // orderDetailUrl must be set here, before the share URLs below read it.
        cruiseCardModel.orderDetailUrl = "http://www.163.com/";

        ImageInfoModel model5 = new ImageInfoModel();
        model5.imageId = 1;
        model5.imageUrl = "http://tx.haiqq.com/qqtouxiang/uploads/2014-04-08/011438126.jpg";

        ImageInfoModel model6 = new ImageInfoModel();
        model6.imageId = 2;
        model6.imageUrl = "http://img2.imgtn.bdimg.com/it/u=1122539115,2537496113&fm=21&gp=0.jpg";

        //分享地址
        TravelCardUrlsModel travelCardUrlsModelV2
            = MyTravelListCacheBean.getInstance().getTravelCardUrlsModelV2(model);
        // The share model comes from MyTravelListCacheBean.getInstance() for this card; a null
        // return would throw NullPointerException here. All three share URLs are set to the order
        // detail URL written above.
        travelCardUrlsModelV2.setShareH5URL(cruiseCardModel.orderDetailUrl);
        travelCardUrlsModelV2.setShareURL(cruiseCardModel.orderDetailUrl);
        travelCardUrlsModelV2.setShareURLForImport(cruiseCardModel.orderDetailUrl);

        return model;
    }

    /**
     * V2，bus 大卡片
     *
     * @return
     */
    private static ScheduleCardInformationModel makeBusModelV2() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 222201001;
        model.cardType = 22;
        // Ends with cardType 2201.
        model.cardType = 2201;
        model.timePoint = "20140722171400";
        // arrivalTime is a five-character value, not the fourteen-digit form used by departureTime
        // and the other timestamps.
        model.busCardModel.arrivalTime = "00001";

        model.busCardModel.arrivalCityName = "宁波";
        model.busCardModel.departureCityName = "上海";

        // departureTime equals timePoint.
        model.busCardModel.departureTime = "20140722171400";
        model.busCardModel.orderStatusName = "未提交";
        // Style 1 goes with the unsubmitted status text above.
        model.busCardModel.orderStatusStyle = 1;

        model.busCardModel.orderId = 12323;
        model.busCardModel.orderDetailUrl = "http://m.site.example/webapp/you/";
        model.cardSource = 1;

        // Coordinates are whole-number strings, with no decimal part.
        model.busCardModel.departureLocationModel.latitude = "31";
        model.busCardModel.departureLocationModel.longitude = "121";

        model.busCardModel.departureStationName = "上海长途汽车客运总站";
        FetchQrCodeInformationModel model4 = new FetchQrCodeInformationModel();
        model4.passengerName = "周七";
        model4.qrCode
            = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEsAAABLCAQAAACSR7JhAAADtUlEQVR4Ac3YA2Bj6QLH0XPT1Fzbtm29tW3btm3bfLZtv7e2ObZnms7d8Uw098tuetPzrxv8wiISrtVudrG2JXQZ4VOv+qUfmqCGGl1mqLhoA52oZlb0mrjsnhKpgeUNEs91Z0pd1kvihA3ULGVHiQO2narKSHKkEMulm9VgUyE60s1aWoMQUbpZOWE+kaqs4eLEjdIlZTcFZB0ndc1+lhB1lZrIuk5P2aib1NBpZaL+JaOGIt0ls47SKzLC7CqrlGF6RZ09HGoNy1lYl2aRSWL5GuzqWU1KafRdoRp0iOQEiDzgZPnG6DbldcomadViflnl/cL93tOoVbsOLVM2jylvdWjXolWX1hmfZbGR/wjypDjFLSZIRov09BgYmtUqPQPlQrPapecLgTIy0jMgPKtTeob2zWtrGH3xvjUkPCtNg/tm1rjwrMa+mdUkPd3hWbH0jArPGiU9ufCsNNWFZ40wpwn+62/66R2RUtoso1OB34tnLOcy7YB1fUdc9e0q3yru8PGM773vXsuZ5YIZX+5xmHwHGVvlrGPN6ZSiP1smOsMMde40wKv2VmwPPVXNut4sVpUreZiLBHi0qln/VQeI/LTMYXpsJtFiclUN+5HVZazim+Ky+7sAvxWnvjXrJFneVtLWLyPJu9K3cXLWeOlbMTlrIelbMDlrLenrjEQOtIF+fuI9xRp9ZBFp6+b6WT8RrxEpdK64BuvHgDk+vUy+b5hYk6zfyfs051gRoNO1usU12WWRWL73/MMEy9pMi9qIrR4ZpV16Rrvduxazmy1FSvuFXRkqTnE7m2kdb5U8xGjLw/spRr1uTov4uOgQE+0N/DvFrG/Jt7i/FzwxbA9kDanhf2w+t4V97G8lrT7wc08aA2QNUkuTfW/KimT01wdlfK4yEw030VfT0RtZbzjeMprNq8m8tnSTASrTLti64oBNdpmMQm0eEwvfPwRbUBywG5TzjPCsdwk3IeAXjQblLCoXnDVeoAz6SfJNk5TTzytCNZk/POtTSV40NwOFWzw86wNJRpubpXsn60NJFlHeqlYRbslqZm2jnEZ3qcSKgm0kTli3zZVS7y/iivZTweYXJ26Y+RTbV1zh3hYkgyFGSTKPfRVbRqWWVReaxYeSLarYv1Qqsmh1s95S7G+eEWK0f3jYKTbV6bOwepjfhtafsvUsqrQvrGC8YhmnO9cSCk3yuY984F1vesdHYhWJ5FvASlacshUsajFt2mUM9pqzvKGcyNJW0arTKN1GGGzQlH0tXwLDgQTurS8eIQAAAABJRU5ErkJggg==";

        FetchQrCodeInformationModel model2 = new FetchQrCodeInformationModel();
        model2.passengerName = "豆你玩";
        model2.qrCode
            = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEsAAABLCAQAAACSR7JhAAADtUlEQVR4Ac3YA2Bj6QLH0XPT1Fzbtm29tW3btm3bfLZtv7e2ObZnms7d8Uw098tuetPzrxv8wiISrtVudrG2JXQZ4VOv+qUfmqCGGl1mqLhoA52oZlb0mrjsnhKpgeUNEs91Z0pd1kvihA3ULGVHiQO2narKSHKkEMulm9VgUyE60s1aWoMQUbpZOWE+kaqs4eLEjdIlZTcFZB0ndc1+lhB1lZrIuk5P2aib1NBpZaL+JaOGIt0ls47SKzLC7CqrlGF6RZ09HGoNy1lYl2aRSWL5GuzqWU1KafRdoRp0iOQEiDzgZPnG6DbldcomadViflnl/cL93tOoVbsOLVM2jylvdWjXolWX1hmfZbGR/wjypDjFLSZIRov09BgYmtUqPQPlQrPapecLgTIy0jMgPKtTeob2zWtrGH3xvjUkPCtNg/tm1rjwrMa+mdUkPd3hWbH0jArPGiU9ufCsNNWFZ40wpwn+62/66R2RUtoso1OB34tnLOcy7YB1fUdc9e0q3yru8PGM773vXsuZ5YIZX+5xmHwHGVvlrGPN6ZSiP1smOsMMde40wKv2VmwPPVXNut4sVpUreZiLBHi0qln/VQeI/LTMYXpsJtFiclUN+5HVZazim+Ky+7sAvxWnvjXrJFneVtLWLyPJu9K3cXLWeOlbMTlrIelbMDlrLenrjEQOtIF+fuI9xRp9ZBFp6+b6WT8RrxEpdK64BuvHgDk+vUy+b5hYk6zfyfs051gRoNO1usU12WWRWL73/MMEy9pMi9qIrR4ZpV16Rrvduxazmy1FSvuFXRkqTnE7m2kdb5U8xGjLw/spRr1uTov4uOgQE+0N/DvFrG/Jt7i/FzwxbA9kDanhf2w+t4V97G8lrT7wc08aA2QNUkuTfW/KimT01wdlfK4yEw030VfT0RtZbzjeMprNq8m8tnSTASrTLti64oBNdpmMQm0eEwvfPwRbUBywG5TzjPCsdwk3IeAXjQblLCoXnDVeoAz6SfJNk5TTzytCNZk/POtTSV40NwOFWzw86wNJRpubpXsn60NJFlHeqlYRbslqZm2jnEZ3qcSKgm0kTli3zZVS7y/iivZTweYXJ26Y+RTbV1zh3hYkgyFGSTKPfRVbRqWWVReaxYeSLarYv1Qqsmh1s95S7G+eEWK0f3jYKTbV6bOwepjfhtafsvUsqrQvrGC8YhmnO9cSCk3yuY984F1vesdHYhWJ5FvASlacshUsajFt2mUM9pqzvKGcyNJW0arTKN1GGGzQlH0tXwLDgQTurS8eIQAAAABJRU5ErkJggg==";

        return model;
    }

    /**
     * 生成出游单
     *
     * @return
     */
    public static ArrayList<ScheduleGroupInformationModel> makeGroupDate(
        ArrayList<ScheduleCardInformationModel> cardList) {
        ArrayList<ScheduleGroupInformationModel> list = new ArrayList<>();
        // An empty card list, as judged by CtsCollectionUtil.isEmpty, gives an empty group list;
        // any non-empty list gives the same two fixed groups.
        if (!CtsCollectionUtil.isEmpty(cardList)) {
            ScheduleGroupInformationModel model1 = new ScheduleGroupInformationModel();
            // First group, id 1122, with three sub-group entries.
            model1.groupId = 1122;
            model1.cityName = "上海test";
            ArrayList<SubUserTrvalGroupInformationModel> list1 = new ArrayList<>();
            SubUserTrvalGroupInformationModel model2 = new SubUserTrvalGroupInformationModel();
            // 110001 equals the smartTripId that makeFlightModelV2 assigns.
            model2.attachedSmartTripId = 110001;
            model2.subGroupName = "上海test";
            list1.add(model2);

            SubUserTrvalGroupInformationModel model3 = new SubUserTrvalGroupInformationModel();
            // 550000123 equals the train card's smartTripId.
            model3.attachedSmartTripId = 550000123;
            model3.subGroupName = "上海飞往无锡";
            list1.add(model3);

            SubUserTrvalGroupInformationModel model4 = new SubUserTrvalGroupInformationModel();
            // 330001 equals the smartTripId of makeHotelModelV2.
            model4.attachedSmartTripId = 330001;
            model4.subGroupName = "虹桥往闵行";
            list1.add(model4);

            ScheduleGroupInformationModel model5 = new ScheduleGroupInformationModel();
            // Second group, id 1133, listing the ids of makeHotelModelV5 and makeHotelModelV6.
            model5.groupId = 1133;
            model5.cityName = "上海test2";
            ArrayList<SubUserTrvalGroupInformationModel> list2 = new ArrayList<>();

            SubUserTrvalGroupInformationModel model6 = new SubUserTrvalGroupInformationModel();
            model6.attachedSmartTripId = 330003;
            model6.subGroupName = "虹桥往闵行";
            list2.add(model6);

            SubUserTrvalGroupInformationModel model7 = new SubUserTrvalGroupInformationModel();
            model7.attachedSmartTripId = 330006;
            model7.subGroupName = "金钟往旧金山";
            list2.add(model7);

            for (int i = 0; i < cardList.size(); i++) {
                ScheduleCardInformationModel cardModel = cardList.get(i);
                SimpleCardInformationModel simpleCardModel = new SimpleCardInformationModel();
                simpleCardModel.smartTripId = cardModel.smartTripId;

            }

            // Groups are returned in id order, 1122 then 1133.
            list.add(model1);
            list.add(model5);
        }

        return list;
    }

    public static BusinessResponseEntity getUserTravelSearch() {
        UserTravelSearchV2Response response = new UserTravelSearchV2Response();
        // The token is a fixed string.
        response.token = "123456";
        // Which card builder runs depends on CtsTestDebugMgr.isTestActionLogOn(): the fifteen-card
        // set when it returns true, the six-card set otherwise.
        if (CtsTestDebugMgr.isTestActionLogOn()) {
            makeBataDataV2();
        } else {
            test();
        }
        // The pre-recommendation item names group 5556565, the id of the group makeRecommGroup
        // returns.
        response.preRecommendInfoModel = makePreRecommend();

        BusinessResponseEntity entity = BusinessResponseEntity.getInstance();
        // Every get* method sets state "0" together with its response bean on the entity from
        // BusinessResponseEntity.getInstance().
        entity.setResponseState("0");
        entity.setResponseBean(response);
        return entity;
    }

    public static BusinessResponseEntity getScheduleRecommend() {
        // Same wrapping as the other get* methods, around the response makeRecommend builds.
        ScheduleRecommendResponse responseEntity = makeRecommend();
        BusinessResponseEntity entity = BusinessResponseEntity.getInstance();
        entity.setResponseState("0");
        entity.setResponseBean(responseEntity);
        return entity;
    }

    public static BusinessResponseEntity getRecommV2List() {
        TimeLineRecommendV2Response response = new TimeLineRecommendV2Response();
        // result 0 is set on the response bean itself, apart from the entity's state string.
        response.result = 0;
        response.recommendGroupList = makeRecommGroup();
        BusinessResponseEntity entity = BusinessResponseEntity.getInstance();
        entity.setResponseState("0");
        entity.setResponseBean(response);
        return entity;
    }

    public static BusinessResponseEntity getVoucherList() {
        HotelCheckInVoucherGetResponse response = new HotelCheckInVoucherGetResponse();
        // Holds three vouchers, for types 0, 1 and 2.
        response.checkInVoucherList = makeVoucherBataData();
        BusinessResponseEntity entity = BusinessResponseEntity.getInstance();
        entity.setResponseState("0");
        entity.setResponseBean(response);
        return entity;
    }

    public static BusinessResponseEntity getDiscoveryList() {
        DiscoveryChannelResponse response = new DiscoveryChannelResponse();
        // hasNext false marks the discovery list as complete with no further page.
        response.hasNext = false;
        response.discoveryList = makeDiscoveryBataData();
        BusinessResponseEntity entity = BusinessResponseEntity.getInstance();
        entity.setResponseState("0");
        entity.setResponseBean(response);
        return entity;
    }

    /**
     * Instance method, unlike every other builder here, so callers need a BetaDataMakeUtil object.
     * It returns one parsed-travel entry of cardType 15 whose memo is a ticket-style text message,
     * with cities and departure time set separately from that text.
     */
    public ArrayList<AnalysisTravelViewModel> makeSMSTestData() {
        ArrayList<AnalysisTravelViewModel> list = new ArrayList<>();
        AnalysisTravelViewModel viewModel = new AnalysisTravelViewModel();
        viewModel.cardType = 15;
        viewModel.memo = "订单号E737524900，吴女士您已购08月01日G7060次04车02C号、02D号上海13：33开。吴某某、XXX可持二代身份证直接检票乘车或换取纸质车票后乘车。【铁路客服】";
        viewModel.arriveCityName = "北京";
        viewModel.departCityName = "上海";
        viewModel.departDate = "20140513193000";
        list.add(viewModel);
        return list;
    }

    /**
     * 生成发现列表数据
     */
    public static ArrayList<DiscoveryItemInformationModel> makeDiscoveryBataData() {
        // Items come out in ascending moduleType order, 101, 106, 201, 302, 401, 404, which is
        // builder order 1, 2, 5, 6, 3, 4.
        ArrayList<DiscoveryItemInformationModel> list = new ArrayList<>();
        list.add(makeDiscoveryModel());
        list.add(makeDiscovery2Model());
        list.add(makeDiscovery5Model());
        list.add(makeDiscovery6Model());
        list.add(makeDiscovery3Model());
        list.add(makeDiscovery4Model());
        return list;
    }

    /**
     * 生成入住凭证数据
     */
    public static ArrayList<HotelCheckInVoucherInformationModel> makeVoucherBataData() {
        ArrayList<HotelCheckInVoucherInformationModel> list = new ArrayList<>();
        // Types 0, 1 and 2 give smartTripIds 1803044138, 1803044139 and 1803044140.
        list.add(makeHotelCheckInVoucherModel(0));
        list.add(makeHotelCheckInVoucherModel(1));
        list.add(makeHotelCheckInVoucherModel(2));
        return list;
    }

    private static DiscoveryItemInformationModel makeDiscoveryModel() {
        DiscoveryItemInformationModel infoModel = new DiscoveryItemInformationModel();
        infoModel.groupId = 0;
        infoModel.discoveryId = "";
        infoModel.moduleType = 101;
        infoModel.moduleName = "";
        // Discovery items create their sub-models with new before writing into them, unlike the
        // card builders, which write into sub-models the constructor already made.
        infoModel.bestTravelNotesModel = new CommonTravelNotesInformationModel();
        infoModel.bestTravelNotesModel.title
            = "游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记游记";
        infoModel.bestTravelNotesModel.notesId = 0;
        infoModel.bestTravelNotesModel.imageFlag = "头条";
        infoModel.bestTravelNotesModel.authorImage
            = "http://tupian.qqjay.com/tou3/2016/0619/60e7adc92a726f60c2652efea4b31857.jpg";
        infoModel.bestTravelNotesModel.author = "作者做着作者做着作者做着";
        infoModel.bestTravelNotesModel.districtName = "上海";
        // viewCount is a string, not a number.
        infoModel.bestTravelNotesModel.viewCount = "1000";
        infoModel.bestTravelNotesModel.image = "http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
        infoModel.bestTravelNotesModel.jumpUrl = "";
        return infoModel;
    }

    private static DiscoveryItemInformationModel makeDiscovery2Model() {
        DiscoveryItemInformationModel infoModel = new DiscoveryItemInformationModel();
        infoModel.groupId = 0;
        infoModel.discoveryId = "";
        // moduleType 106 goes with the photo notes sub-model filled below.
        infoModel.moduleType = 106;
        infoModel.moduleName = "";
        infoModel.photosTravelNotesModel = new PhotosTravelNotesInformationModel();
        infoModel.photosTravelNotesModel.title = "best游记best游记best游记best游记best游记best游记best游记best游记best游记";
        infoModel.photosTravelNotesModel.notesId = 0;
        infoModel.photosTravelNotesModel.authorImage
            = "http://tupian.qqjay.com/tou3/2016/0619/60e7adc92a726f60c2652efea4b31857.jpg";
        infoModel.photosTravelNotesModel.author = "作者做着作者做着作者做着";
        infoModel.photosTravelNotesModel.districtName = "上海";
        infoModel.photosTravelNotesModel.viewCount = "1000";
        infoModel.photosTravelNotesModel.jumpUrl = "";
        // A fresh image list receives three entries, all with the same image URL.
        infoModel.photosTravelNotesModel.imageList = new ArrayList<>();
        ImageInfoModel model1 = new ImageInfoModel();
        model1.imageUrl = "http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
        infoModel.photosTravelNotesModel.imageList.add(model1);
        ImageInfoModel model2 = new ImageInfoModel();
        model2.imageUrl = "http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
        infoModel.photosTravelNotesModel.imageList.add(model2);
        ImageInfoModel model3 = new ImageInfoModel();
        model3.imageUrl = "http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
        infoModel.photosTravelNotesModel.imageList.add(model3);
        return infoModel;
    }

    private static DiscoveryItemInformationModel makeDiscovery3Model() {
        DiscoveryItemInformationModel infoModel = new DiscoveryItemInformationModel();
        infoModel.groupId = 0;
        infoModel.discoveryId = "";
        infoModel.moduleType = 401;
        infoModel.moduleName = "";
        infoModel.marketingActivitiesModel = new MarketingActivitiesInformationModel();
        // Three marketing activities, each with a different image.
        infoModel.marketingActivitiesModel.marketingActivityList = new ArrayList<>();
        MarketingActivityInformationModel model = new MarketingActivityInformationModel();
        model.image = "http://dimg09.cdn.example/images/100i070000002r1fz76D3_R_1024_10000_Q90.jpg";
        infoModel.marketingActivitiesModel.marketingActivityList.add(model);
        MarketingActivityInformationModel model1 = new MarketingActivityInformationModel();
        model1.image = "http://dimg02.cdn.example/images/100w070000002qymn0FA1_C_671_10000_Q90.jpg";
        infoModel.marketingActivitiesModel.marketingActivityList.add(model1);
        MarketingActivityInformationModel model2 = new MarketingActivityInformationModel();
        model2.image = "http://dimg09.cdn.example/images/100g050000000ggub4F8F_C_671_10000.jpg";
        infoModel.marketingActivitiesModel.marketingActivityList.add(model2);
        return infoModel;
    }

    private static DiscoveryItemInformationModel makeDiscovery4Model() {
        DiscoveryItemInformationModel infoModel = new DiscoveryItemInformationModel();
        infoModel.groupId = 0;
        infoModel.discoveryId = "";
        infoModel.moduleType = 404;
        infoModel.moduleName = "";
        infoModel.latestBrowseModel = new SimpleBrowseInformationModel();
        // The browse text holds a category and a route separated by a vertical bar.
        infoModel.latestBrowseModel.text = "火车票 | 上海至北京";
        return infoModel;
    }

    private static DiscoveryItemInformationModel makeDiscovery5Model() {
        DiscoveryItemInformationModel infoModel = new DiscoveryItemInformationModel();
        infoModel.groupId = 0;
        infoModel.discoveryId = "";
        infoModel.moduleType = 201;
        // moduleName is filled for this album item and the special-price hotel item, and left
        // empty for the other four discovery items.
        infoModel.moduleName = "周边最热专辑";
        infoModel.weekendHotelAlbumModel = new WeekendAlbumInformationModel();
        infoModel.weekendHotelAlbumModel.title = "周边最热专题等等等来来来test试试试试试试";
        infoModel.weekendHotelAlbumModel.albumTypeName = "酒店";
        infoModel.weekendHotelAlbumModel.subtitle = "三天两晚最佳旅行，最开怀哈哈哈得得得的似懂非懂";
        infoModel.weekendHotelAlbumModel.image = "http://dimg02.cdn.example/images/100w070000002qymn0FA1_C_671_10000_Q90.jpg";
        return infoModel;
    }

    private static DiscoveryItemInformationModel makeDiscovery6Model() {
        DiscoveryItemInformationModel infoModel = new DiscoveryItemInformationModel();
        infoModel.groupId = 0;
        infoModel.discoveryId = "";
        infoModel.moduleType = 302;
        infoModel.moduleName = "特惠酒店";
        infoModel.specialPriceHotelModel = new DiscoveredHotelInformationModel();
        infoModel.specialPriceHotelModel.title = "火车南站天成国际大酒店，今夜特惠只要699元";
        infoModel.specialPriceHotelModel.specialTag = "今夜特惠";
        // The "\\" escape puts a single backslash character into the summary text.
        infoModel.specialPriceHotelModel.summary = "舒适型\\新天地火车站附近超大房型住着舒服";
        infoModel.specialPriceHotelModel.image = "http://dimg02.cdn.example/images/100w070000002qymn0FA1_C_671_10000_Q90.jpg";
        return infoModel;
    }

    private static HotelCheckInVoucherInformationModel makeHotelCheckInVoucherModel(int type) {
        HotelCheckInVoucherInformationModel model = new HotelCheckInVoucherInformationModel();
        // Sum of two ints: type 2 gives 1803044140, still below the int maximum of 2147483647, so
        // the three vouchers get consecutive ids without overflow.
        model.smartTripId = 1803044138 + type;
        // checkInVoucherModel and its nested note, hotel info and booking info models are written
        // with no null checks, so HotelCheckInVoucherInformationModel must create them on
        // construction.
        model.checkInVoucherModel.noteModel.content = "提示信息呀~";
        model.checkInVoucherModel.hotelInfoModel.hotelName = "上海哈哈哈哈";
        model.checkInVoucherModel.hotelInfoModel.confirmationNo = "上海哈哈哈哈";
        model.checkInVoucherModel.hotelInfoModel.orderNo = "44521414";
        model.checkInVoucherModel.hotelInfoModel.tel = "021-55550123";
        model.checkInVoucherModel.hotelInfoModel.fax = "上海福泉路99号";
        model.checkInVoucherModel.hotelInfoModel.address = "上海浦东机场二号航站楼";
        model.checkInVoucherModel.bookingInfoModel.guestName = "孙六";
        // Guest count, room type and room count are stored as strings.
        model.checkInVoucherModel.bookingInfoModel.guestCount = "2";
        // Check-in and check-out hold the same value.
        model.checkInVoucherModel.bookingInfoModel.checkInDate = "20140430171400";
        model.checkInVoucherModel.bookingInfoModel.checkOutDate = "20140430171400";
        model.checkInVoucherModel.bookingInfoModel.roomType = "9";
        model.checkInVoucherModel.bookingInfoModel.roomCount = "9";
        model.checkInVoucherModel.bookingInfoModel.breakfast = "上海福泉路99号";

        return model;
    }

    public static ArrayList<TimeLineRecommendGroupInformationModel> makeRecommGroup() {
        ArrayList<TimeLineRecommendGroupInformationModel> list = new ArrayList<>();
        TimeLineRecommendGroupInformationModel model = new TimeLineRecommendGroupInformationModel();
        model.groupId = 5556565;
        // Each call to makeRecommProduct builds a new list, so the two groups do not share product
        // objects.
        model.recommendProductList = makeRecommProduct();

        TimeLineRecommendGroupInformationModel model1 = new TimeLineRecommendGroupInformationModel();
        model1.groupId = 5556566;
        model1.recommendProductList = makeRecommProduct();

        // The returned list holds group 5556565, the id that makePreRecommend's item refers to.
        list.add(model);
        return list;
    }

    private static ArrayList<TimeLineRecommendGroupProductInformationModel> makeRecommProduct() {
        ArrayList<TimeLineRecommendGroupProductInformationModel> list
            = new ArrayList<>();
        TimeLineRecommendGroupProductInformationModel model = new TimeLineRecommendGroupProductInformationModel();
        // Two products with types 1601 and 1202 and ids 153 and 154 share the same title, subtitle
        // and link.
        model.productType = 1601;
        model.recommendProductId = 153;
        model.title = "东京出行";
        model.subtitle = "小日本首都";
        model.jumpUrl = "https://www.baidu.com/";
        list.add(model);

        TimeLineRecommendGroupProductInformationModel model1 = new TimeLineRecommendGroupProductInformationModel();
        model1.productType = 1202;
        model1.recommendProductId = 154;
        model1.title = "东京出行";
        model1.subtitle = "小日本首都";
        model1.jumpUrl = "https://www.baidu.com/";
        list.add(model1);

        return list;
    }

    public static PreRecommendInformationModel makePreRecommend() {
        PreRecommendInformationModel model = new PreRecommendInformationModel();
        model.preRecommendItemList = new ArrayList<>();
        // maxRecommendRequestGroupCount is 0, while the item below reports that a recommendation
        // exists.
        model.maxRecommendRequestGroupCount = 0;
        PreRecommendItemInformationModel item = new PreRecommendItemInformationModel();
        item.groupId = 5556565;
        // attachedCardId 123456 is not among the smartTripIds the card builders assign.
        item.attachedCardId = 123456;
        item.hasRecommendation = true;
        // recommendationVersion is set on the outer model, not on the item.
        model.recommendationVersion = 1;
        model.preRecommendItemList.add(item);
        return model;
    }

    /**
     * 通用卡片v2
     */
    private static ScheduleCardInformationModel makeCommCardModel() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        // Long literal 2020020001L, small enough to fit in an int as well.
        model.smartTripId = 2020020001L;
        model.cardType = 20;
        // Ends with cardType 2002.
        model.cardType = 2002;
        model.cardSource = 1;

        // orderDetailUrl is a bare word with no scheme, unlike the http addresses the other
        // builders use.
        model.commonCardModel.orderDetailUrl = "hsggff";
        model.commonCardModel.orderStatusName = "已完成";
        model.commonCardModel.orderStatusStyle = 0;
        model.timePoint = "20140513171400";
        model.commonCardModel.title
            = "普吉岛皮皮岛+鸡蛋岛快艇一日游（中文导游）【船公司：sea star】体验普吉岛美丽风光";
        model.commonCardModel.summary = "副文本1副文本1";
        // summary2 is a long repeated text, far longer than summary.
        model.commonCardModel.summary2
            = "副文本2副文本2副文本2副文本2副文本2副文本2副文本2副文本22副文本2副文本2副文本22副文本2副文本2副文本22副文本2副文本2副文本2";

        return model;
    }

    /**
     * 行程推荐数据
     */
    private static ScheduleRecommendResponse makeRecommend() {
        ScheduleRecommendResponse response = new ScheduleRecommendResponse();
        new EssentialsRecommendModuleInformationModel();
        // The hotel and local modules are attached just as constructed, with no fields filled.
        response.hotelRecommendModuleModel = new HotelRecommendModuleInformationModel();
        response.localRecommendModuleModel = new LocalRecommendModuleInformationModel();

        FoodRecommendModuleInformationModel foodModel = new FoodRecommendModuleInformationModel();
        // index 3 and the title are the food module's only filled fields.
        foodModel.index = 3;
        foodModel.title = "美食推荐";

        ArrayList<RecommendRestaurantItemInformationModel> restaurantList = new ArrayList<>();
        RecommendRestaurantItemInformationModel restaurantModel = new RecommendRestaurantItemInformationModel();
        restaurantModel.image = "http://pages.site.example/schedule/photo/ico_itinerary_meishi.png";
        restaurantModel.jumpUrl = "ctrip://wireless/h5?path=food&page=index.html#restaurant/2-1.html&navBarStyle=white";
        restaurantModel.poiId = 1111L;
        restaurantModel.poiName = "携程大饭店";
        restaurantModel.recommendDescription = "每天都爆满，江南特色美食";
        restaurantModel.score = "5";
        restaurantModel.star = "4星";
        restaurantModel.tags = "上海精品餐厅";
        restaurantModel.zone = "虹桥枢纽";
        restaurantList.add(restaurantModel);
        restaurantList.add(restaurantModel);

        ArrayList<SmilinRankInformationModel> rankList = new ArrayList<>();
        SmilinRankInformationModel rankModel = new SmilinRankInformationModel();
        rankModel.cuisine = "江浙菜";
        rankModel.image = "http://pages.site.example/schedule/photo/ico_itinerary_meishi.png";
        rankModel.jumpUrl = "ctrip://wireless/h5?path=food&page=index.html#restaurant/2-1.html&navBarStyle=white";
        rankModel.poiId = 22L;
        rankModel.poiName = "食美林榜单";
        rankModel.star = "8";
        rankList.add(rankModel);

        new LocalFoodEntryInformationModel();
        // The food module is attached last, after the hotel and local modules.
        response.foodRecommendModuleModel = foodModel;
        return response;
    }
}
