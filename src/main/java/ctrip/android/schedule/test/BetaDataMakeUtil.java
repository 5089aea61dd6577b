/*
 * Builds fixed, in-memory sample responses for the schedule screens and hands them to a response
 * callback in place of network results when a native test-data switch is on. isTest is the entry
 * point: it reads the switch from CtsTestDebugMgr, matches the requested response class by simple
 * name, builds the matching object with one of the make methods and passes it to
 * callback.onSuccess on the calling thread. The schedule list response is the most composed:
 * makeCardList builds card models, then makeGroupList spreads their ids over two groups.
 * smartTripId values repeated across builders (110001, 550000123, 330001, 330003, 330006) tie
 * cards, sub-groups and path packages together. The only shared state is the public static strings
 * and order ids, which each builder reads at the moment it runs.
 */
package ctrip.android.schedule.test;

import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.business.generatesoa.DiscoveryChannelResponse;
import ctrip.android.schedule.business.generatesoa.GetLifeJourneyInfoResponse;
import ctrip.android.schedule.business.generatesoa.GetTravelPlanInfoResponse;
import ctrip.android.schedule.business.generatesoa.GetWeatherInfoResponse;
import ctrip.android.schedule.business.generatesoa.PathPackageRecommendResponse;
import ctrip.android.schedule.business.generatesoa.ScheduleListSearchResponse;
import ctrip.android.schedule.business.generatesoa.SmartRecommendCardGetResponse;
import ctrip.android.schedule.business.generatesoa.UpdateTravelPlanInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.BookingRouteModel;
import ctrip.android.schedule.business.generatesoa.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generatesoa.model.CityModel;
import ctrip.android.schedule.business.generatesoa.model.CityPathPackageInformationModel;
import ctrip.android.schedule.business.generatesoa.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generatesoa.model.FlightStopoverInformationModel;
import ctrip.android.schedule.business.generatesoa.model.FlightXInfoModel;
import ctrip.android.schedule.business.generatesoa.model.GrabTrainOrderInformationModel;
import ctrip.android.schedule.business.generatesoa.model.MarketingActivityInformationModel;
import ctrip.android.schedule.business.generatesoa.model.PathElementInfoModel;
import ctrip.android.schedule.business.generatesoa.model.PathPackageInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SchBasicCoordinateModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendCardInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SubUserTrvalGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TrainPassengerInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TravelPlanInfoModel;
import ctrip.android.schedule.business.generatesoa.model.WishInfoModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.android.schedule.card.filter.CardFilterMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static and the class keeps no instance state. Each make method allocates a new
 * object graph per call, so callers may change what they get back without affecting later calls,
 * apart from the static string and id fields the builders read.
 */
public class BetaDataMakeUtil {

    /**
     * Package-private and not final. makePathPackageRecommendResponse uses it for its second
     * package image and makeHotelModelV2 uses it for mapImage, so reassigning it before a build
     * changes both.
     */
    static String imageUrlConst = "https://images.travel.example/images/fd/tg/g3/M01/9F/55/CggYGlXRrKyAP9CsAB3GKh2N1Lk012_R_192_192.jpg";

    /**
     * Returns true only when CtsTestDebugMgr.isTestNativeDataOn() is true and the simple name of
     * responseType equals one of eight response classes. In that case callback.onSuccess has
     * already run on the calling thread before the method returns. A caller must read true as
     * "response already delivered" and skip its real request. On false it must go on as usual,
     * because nothing was called.
     */
    public static <T extends CtsBaseHTTPRequest, V extends CtsBaseHTTPResponse> boolean isTest(Class<V> responseType, ResponseCallback<V> callback) {

        // The switch is read on every call, so turning it on or off takes effect at the next
        // request.
        boolean isTest = CtsTestDebugMgr.isTestNativeDataOn();
        if (isTest) {
            // Matching compares getSimpleName strings rather than Class objects. For example,
            // passing ScheduleListSearchResponse.class gives "ScheduleListSearchResponse", which
            // hits the first test. The branches are checked top to bottom and the first match
            // returns at once.
            String responseTypeName = responseType.getSimpleName();
            if (responseTypeName.equals(ScheduleListSearchResponse.class.getSimpleName())) {
                // The cast to V is unchecked. It is consistent because this branch runs only when
                // V's simple name equals the built type's name. If the callback throws, the
                // exception leaves isTest before the return.
                callback.onSuccess((V) makeScheduleListSearchResponse());
                return isTest;
            }
            if (responseTypeName.equals(PathPackageRecommendResponse.class.getSimpleName())) {
                PathPackageRecommendResponse response = makePathPackageRecommendResponse();
                callback.onSuccess((V) response);
                return isTest;
            }
            if (responseTypeName.equals(DiscoveryChannelResponse.class.getSimpleName())) {
                DiscoveryChannelResponse response = makeDiscoveryChannelResponse();
                callback.onSuccess((V) response);
                return isTest;
            }
            if (responseTypeName.equals(GetTravelPlanInfoResponse.class.getSimpleName())) {
                GetTravelPlanInfoResponse response = makeGetTravelPlanInfoResponse();
                callback.onSuccess((V) response);
                return isTest;
            }
            if (responseTypeName.equals(SmartRecommendCardGetResponse.class.getSimpleName())) {
                SmartRecommendCardGetResponse response = makeSmartRecommendCardGetResponse();
                callback.onSuccess((V) response);
                return isTest;
            }
            if (responseTypeName.equals(GetWeatherInfoResponse.class.getSimpleName())) {
                GetWeatherInfoResponse response = makeGetWeatherInfoResponse();
                callback.onSuccess((V) response);
                return isTest;
            }
            if (responseTypeName.equals(GetLifeJourneyInfoResponse.class.getSimpleName())) {
                GetLifeJourneyInfoResponse response = makeGetLifeJourneyInfoResponse();
                callback.onSuccess((V) response);
                return isTest;
            }
            if (responseTypeName.equals(UpdateTravelPlanInfoResponse.class.getSimpleName())) {
                // No builder exists for this type. A new UpdateTravelPlanInfoResponse with no
                // fields assigned is delivered as success, so the caller sees whatever values the
                // class sets itself.
                UpdateTravelPlanInfoResponse response = new UpdateTravelPlanInfoResponse();
                callback.onSuccess((V) response);
                return isTest;
            }
        }
        // Reached when the switch is off, and also when it is on but the type matched none of the
        // eight names. In both cases callback is left untouched.
        return false;
    }

    /**
     * Creates a new coordinate on each call, so a card that stores it, such as the one from
     * makeHotelModelV2, owns its own instance. Latitude and longitude are decimal strings,
     * 20.04949 and 110.306946, and coordinateType is "GD".
     */
    public static SchBasicCoordinateModel getLocation() {
        SchBasicCoordinateModel location = new SchBasicCoordinateModel();
        location.latitude = "20.04949";
        location.longitude = "110.306946";
        location.coordinateType = "GD";
        return location;
    }

    /**
     * Returns two city path packages in list order. The first is fully filled, with six tags and
     * poiCount 5. The second sets only attachSmartTripId, title and image. Its 550000123 equals
     * the smartTripId that every makeTrainModelV2 call assigns, and the first package's 110001
     * equals the flight card id and the first sub-group's attachedSmartTripId in makeGroupList.
     */
    public static PathPackageRecommendResponse makePathPackageRecommendResponse()
    {
        CityPathPackageInformationModel pathPackage = new CityPathPackageInformationModel();
        pathPackage.attachSmartTripId = 110001L;
        pathPackage.title = "西安2日游省心攻略，拿走不谢; 西安2日游省心攻略，拿走不谢; 西安2日游省心攻略，拿走不谢";
        pathPackage.image = "https://images.travel.example/images/fd/tg/g3/M01/9F/55/CggYGlXRrKyAP9CsAB3GKh2N1Lk012_R_192_192.jpg";
        // tags is added to without being created here, so this relies on a new model already
        // holding a list. If it were null, this line would throw NullPointerException.
        pathPackage.tags.add("人气颇高的大型商业区;人气颇高的大型商业区;人气颇高的大型商业区;人气颇高的大型商业区");
        pathPackage.tags.add("滨海的大型特价购物中心");
        pathPackage.tags.add("东京最具代表性的繁华商圈");
        pathPackage.tags.add("东京香火最旺的寺院");
        pathPackage.tags.add("大阪最繁华的商圈");
        pathPackage.tags.add("京都最古老的寺院");
        pathPackage.poiCount = 5;
        pathPackage.firstPoiName = "人气颇高的大型商业区;人气颇高的大型商业区;人气颇高的大型商业区;人气颇高的";
        CityPathPackageInformationModel pathPackage1 = new CityPathPackageInformationModel();
        pathPackage1.attachSmartTripId = 550000123L;
        pathPackage1.title = "西安2日游省心攻略";
        pathPackage1.image = imageUrlConst;
        // cityPathPackageList is likewise used as it comes from the constructor; the two packages
        // are appended in order.
        PathPackageRecommendResponse result = new PathPackageRecommendResponse();
        result.cityPathPackageList.add(pathPackage);
        result.cityPathPackageList.add(pathPackage1);
        return result;
    }

    /**
     * Both are public, non-final statics used by most builders for image and jump fields. They are
     * read each time a builder runs, so reassigning one affects every response built afterwards
     * but not those already returned.
     */
    public static String testImageUrl = "https://static.travel.example/schedule/photo/dc_specialinn_01.jpg";
    public static String testUrl = "http://www.baidu.com";

    /**
     * Returns three plans with ids 1, 2 and 3 and the same startDate "20200416000000". Only plan 1
     * sets image, dayCount 3 and poiCount 10; plans 2 and 3 leave those fields as constructed.
     * Only plan 3 has isExpired true, so the list holds two unexpired plans followed by one
     * expired plan.
     */
    public static GetTravelPlanInfoResponse makeGetTravelPlanInfoResponse() {
        GetTravelPlanInfoResponse response = new GetTravelPlanInfoResponse();
        TravelPlanInfoModel travelPlanInfoModel1 = new TravelPlanInfoModel();
        travelPlanInfoModel1.travelPlanId = 1L;
        travelPlanInfoModel1.title = "title1";
        travelPlanInfoModel1.image = testImageUrl;
        travelPlanInfoModel1.startDate = "20200416000000";
        travelPlanInfoModel1.isExpired = false;
        travelPlanInfoModel1.dayCount = 3;
        travelPlanInfoModel1.poiCount = 10;
        response.travelPlanList.add(travelPlanInfoModel1);
        TravelPlanInfoModel travelPlanInfoModel2 = new TravelPlanInfoModel();
        travelPlanInfoModel2.travelPlanId = 2L;
        travelPlanInfoModel2.title = "title2";
        travelPlanInfoModel2.startDate = "20200416000000";
        travelPlanInfoModel2.isExpired = false;
        response.travelPlanList.add(travelPlanInfoModel2);
        TravelPlanInfoModel travelPlanInfoModel3 = new TravelPlanInfoModel();
        travelPlanInfoModel3.travelPlanId = 3L;
        travelPlanInfoModel3.title = "title3";
        travelPlanInfoModel3.startDate = "20200416000000";
        travelPlanInfoModel3.isExpired = true;
        response.travelPlanList.add(travelPlanInfoModel3);
        return response;
    }

    /**
     * Builds six recommendation cards and wraps them in one SmartRecommendInfoModel, the sole
     * entry of informationList. Each card fills the sub-object that pairs with its templateType in
     * this code: template1, template2 and template3 for types 1 to 3, food for type 4 and hotel
     * for type 5. The sub-objects and their lists are used as the card constructor provides them.
     */
    public static SmartRecommendCardGetResponse makeSmartRecommendCardGetResponse() {
        SmartRecommendCardGetResponse response = new SmartRecommendCardGetResponse();
        SmartRecommendCardInfoModel card1 = new SmartRecommendCardInfoModel();
        card1.recommendCardId = "11";
        card1.cardType = 10;
        card1.templateType = 1;
        // card1 sets only template1 fields; its cardType 10 and templateType 1 are independent
        // numbers assigned side by side.
        card1.template1.title = "用车推荐机场前往酒店";
        card1.template1.roadConditionType = 4;
        card1.template1.estimateRoadCondition = "驾驶通畅";
        card1.template1.trafficTime = 1534;
        card1.template1.trafficDistance = 1000;
        card1.template1.tip = "若飞机延误，免费等待";
        card1.template1.minPrice = "59起";
        card1.template1.timeAdviceDesc = "建议计14:30到达";
        card1.template1.jumpUrl = "https://www.baidu.com";
        card1.template1.takeTaxiType = 1;

        SmartRecommendCardInfoModel card2 = new SmartRecommendCardInfoModel();
        card2.recommendCardId = "22";
        card2.cardType = 19;
        card2.templateType = 2;
        card2.template2.title = "机场服务推荐";
        card2.template2.subtitle = "你关心的机场服务设施,都在这里";
        card2.template2.departAirportName = "出发机场";
        card2.template2.arriveAirportName = "到达机场";
        card2.template2.departAirportUrl = "https://www.baidu.com";
        card2.template2.arriveAirportUrl = "https://www.baidu.com";
        // icon2 and icon1 are static fields declared further down the class. Static initialisation
        // finishes before any static method can run, so they already hold their values here.
        card2.template2.icon = icon2;
        card2.template2.image = icon1;

        SmartRecommendCardInfoModel card3 = new SmartRecommendCardInfoModel();
        card3.recommendCardId = "33";
        card3.cardType = 20;
        card3.templateType = 3;
        card3.template3.title = "飞行贴士";
        card3.template3.subtitle = "防疫指南、快速安检、带娃出行等常见问题";
        card3.template3.jumpUrl = "https://www.baidu.com";

        SmartRecommendCardInfoModel card4 = new SmartRecommendCardInfoModel();
        card4.recommendCardId = "44";
        card4.cardType = 21;
        card4.templateType = 4;
        // card4's food block sets type 1, five tags, three recommended dishes and one cuisine
        // entry. card5 later starts from a clone of this card.
        card4.food.type = 1;
        card4.food.title = "酒店内美食test";
        card4.food.name = "餐厅名称1餐厅名称1餐厅名称1餐厅名称1餐厅名称1餐厅名称1餐厅名称1";
        card4.food.poiDetailUrl = testUrl;
        card4.food.image = testImageUrl;
        card4.food.star = "一星";
        card4.food.distance = "距离酒店2.8km";
        card4.food.score = "4.7分";
        card4.food.pricePerCapita = "人均价格26";
        card4.food.cuisine.add("菜菜");
        card4.food.tags.add("餐厅标签aaaa1");
        card4.food.tags.add("餐厅标签aaaa2");
        card4.food.tags.add("餐厅标签aaaa3");
        card4.food.tags.add("餐厅标签aaaa4");
        card4.food.tags.add("餐厅标签aaaa5");
        card4.food.feature = "餐厅亮点餐厅亮点餐厅亮点餐厅亮点餐厅亮点 ";
        card4.food.recommendFood.add("推荐菜1");
        card4.food.recommendFood.add("推荐菜2");
        card4.food.recommendFood.add("推荐菜3");
        card4.food.couponType = 1;
        card4.food.mealTitle = "中餐可以可以中餐可以可以中餐可以可以中餐可以可以中餐可以可以";
        card4.food.mealPrice = "￥1888888";
        card4.food.mealUrl = testUrl;
        card4.food.aroundFoodUrl = testUrl;

        // card5 comes from card4.clone(). The only field changed afterwards is food.type, set to
        // 3, so the two cards are intended to differ only in that value.
        SmartRecommendCardInfoModel card5 = card4.clone();
        card5.food.type = 3;

        SmartRecommendInfoModel smartRecommentInfo = new SmartRecommendInfoModel();
        smartRecommentInfo.smartTripId = 110001L;
        smartRecommentInfo.desCityId = 1;
        smartRecommentInfo.desDistrictId = 1L;
        // weatherDate follows the 14-digit year-month-day-hour-minute-second layout used by the
        // other time strings in this class. desCityId and desDistrictId are both 1.
        smartRecommentInfo.weatherDate = "20201118131313";
        smartRecommentInfo.desCityName = "北京上海男";
        smartRecommentInfo.leadingWords = "为你3天后的行程推荐";
        SmartRecommendCardInfoModel card6 = new SmartRecommendCardInfoModel();
        card6.recommendCardId = "55";
        card6.cardType = 23;
        card6.templateType = 5;
        // card6's hotel block lists two boldWords, which are substrings of recommendContent, next
        // to the full sentence.
        card6.hotel.title = "带娃出行，好酒店就是家";
        card6.hotel.recommendContent = "金钻会员订低至6折，最高再减50元123";
        card6.hotel.boldWords.add("6折");
        card6.hotel.boldWords.add("50元");
        card6.hotel.jumpUrl = "https://www.baidu.com";
        card6.hotel.icon = icon2;
        card6.hotel.image = icon1;
        card6.hotel.buttonText = "查看";
        card6.hotel.couponType = 1;
        // Cards are appended in the order card6, card4, card5, card1, card2, card3. The list
        // therefore opens with templateType 5, then the two food cards side by side, then
        // templates 1 to 3. This order, not the ids, is what the response carries.
        smartRecommentInfo.cardList.add(card6);
        smartRecommentInfo.cardList.add(card4);
        smartRecommentInfo.cardList.add(card5);
        smartRecommentInfo.cardList.add(card1);
        smartRecommentInfo.cardList.add(card2);
        smartRecommentInfo.cardList.add(card3);

        response.informationList.add(smartRecommentInfo);
        return response;
    }

    //图标
    public static String icon1 = "https://pages.travel.example/schedule/recommend/background.png";
    /**
     * icon1 and icon2 are public, non-final statics used as image and icon for card2's template2
     * and card6's hotel block. They are read when makeSmartRecommendCardGetResponse runs.
     */
    public static String icon2 = "https://pages.travel.example/schedule/recommend/flighttip.png";


    /**
     * Returns result 0 with identical day and night values, code 1 and temperature 1.
     * weatherMotion is 3 and motionUrl points to an archive. extra is assigned a new empty HashMap
     * here, so readers of this response get an empty map.
     */
    public static GetWeatherInfoResponse makeGetWeatherInfoResponse() {
        GetWeatherInfoResponse response = new GetWeatherInfoResponse();
        response.result = 0;
        response.dayWeatherCode = 1;
        response.dayWeatherName = "晴";
        response.dayTemperature = 1;
        response.nightWeatherCode = 1;
        response.nightWeatherName = "晴";
        response.nightTemperature = 1;
        response.tips = "雨天出行，记得带伞伞";
        response.weatherMotion = 3;
        response.motionUrl = "https://pages.travel.example/schedule/photo/resources/data.zip";
        response.cityImage = testImageUrl;
        response.extra = new HashMap<>();
        return response;
    }

    /**
     * Returns result 0, rankingPercent 0.5 as a fraction, and counts of 5 countries, 4 cities and
     * 3 trips. Its jumpUrl is the shared testUrl.
     */
    public static GetLifeJourneyInfoResponse makeGetLifeJourneyInfoResponse() {
        GetLifeJourneyInfoResponse response = new GetLifeJourneyInfoResponse();
        response.result = 0;
        response.rankingPercent = 0.5;
        response.countryCount = 5;
        response.cityCount = 4;
        response.tripCount = 3;
        response.jumpUrl = testUrl;
        return response;
    }

    /**
     * discoveryList ends with three entries: module1 twice, as the same reference, and then
     * module2. module2's marketing list holds one item object three times. A change made through
     * any of these shared references shows at every position the object occupies.
     */
    static public DiscoveryChannelResponse makeDiscoveryChannelResponse() {
        DiscoveryChannelResponse response = new DiscoveryChannelResponse();
        response.headImage = testImageUrl;
        DiscoveryItemInformationModel module1= new DiscoveryItemInformationModel();
        // moduleType 202 goes with weekendDiyAlbum and 401 with marketingActivities below; each
        // module fills only that one sub-object.
        module1.moduleType = 202;
        module1.weekendDiyAlbum.albumTypeName = "albumTypeName";
        module1.weekendDiyAlbum.title = "title";
        module1.weekendDiyAlbum.subtitle = "subtitle";
        module1.weekendDiyAlbum.image = testImageUrl;
        response.discoveryList.add(module1);
        response.discoveryList.add(module1);


        DiscoveryItemInformationModel module2 = new DiscoveryItemInformationModel();
        module2.moduleType = 401;
        MarketingActivityInformationModel module2Item = new MarketingActivityInformationModel();
        module2Item.image = testImageUrl;
        module2Item.title = "MarketingActivityInformationModel1";
        module2.marketingActivities.marketingActivityList.add(module2Item);
        module2.marketingActivities.marketingActivityList.add(module2Item);
        module2.marketingActivities.marketingActivityList.add(module2Item);
        response.discoveryList.add(module2);

        return response;
    }

    /**
     * Cards are built before groups because makeGroupList reads each card's position, smartTripId
     * and cardType. Reversing the two calls would give groups built from a card list that is not
     * yet set.
     */
    public static ScheduleListSearchResponse makeScheduleListSearchResponse() {
        ScheduleListSearchResponse response = new ScheduleListSearchResponse();
        response.result = 0;
        response.toUseEntry.url = "http://www.baidu.com";
        // When CtsTestDebugMgr.isTestSwitch0() is true, the card list is not built and cardList
        // keeps the value the new response already had. makeGroupList then returns an empty group
        // list whenever CtsCollectionUtil.isEmpty judges that list empty.
        if (!CtsTestDebugMgr.isTestSwitch0())
            response.cardList = makeCardList();
        response.groupList = makeGroupList(response.cardList);
        // The value is a long literal with a lowercase l suffix. It matches none of the
        // smartTripId values the card builders in this class assign.
        response.pathRmdSmartTripId.add(11231l);
        return response;
    }

    /**
     * Returns five cards in a fixed order: one flight card from makeFlightModelV2() and four train
     * cards. Traced through the overloads, the seven-argument call gives cardType 5 with
     * cardSource 1. The three six-argument calls get cardType 40 with cardSources 1, 10 and 3. The
     * third card alone has isFixed false, and the last alone has hasStartedSelling false and
     * hasRescheduleGrab true.
     */
    public static ArrayList<ScheduleCardInformationModel> makeCardList() {

        ArrayList<ScheduleCardInformationModel> cardModels = new ArrayList<>();
        cardModels.add(makeFlightModelV2());
        // The first two arguments are both ints, so this call resolves to the seven-argument
        // overload: 5 is cardType and 1 is cardSource, not the other way round.
        cardModels.add(makeTrainModelV2(5, 1, true, true, 2, 0, false));
        cardModels.add(makeTrainModelV2(1, true, true, 2, 0, false));
        cardModels.add(makeTrainModelV2(10, true, false, 2, 0, false));
        cardModels.add(makeTrainModelV2(3, false, false, 2, 0, true));

        return cardModels;
    }

    /**
     * Returns two groups, ids 1122 and 1133, unless cardList is empty. Group 1122 gets three
     * sub-groups attached to 110001, 550000123 and 330001; group 1133 gets two, attached to 330003
     * and 330006. These numbers equal the smartTripId values set by makeFlightModelV2,
     * makeTrainModelV2, makeHotelModelV2, makeHotelModelV5 and makeHotelModelV6. Card ids are then
     * split between the groups by list position.
     */
    public static ArrayList<ScheduleGroupInformationModel> makeGroupList(ArrayList<ScheduleCardInformationModel> cardList) {
        ArrayList<ScheduleGroupInformationModel> groupList = new ArrayList<>();

        // Returns before any group is built, so the caller receives a new empty list, never null.
        if (CtsCollectionUtil.isEmpty(cardList))
            return groupList;
        ScheduleGroupInformationModel model = new ScheduleGroupInformationModel();
        model.groupId = 1122;
        // Each group gets a fresh cardIdList so the loop below can append to it. model2 at 369
        // does the same.
        model.cardIdList = new ArrayList<>();
        model.cityName = "上海test";
        ArrayList<SubUserTrvalGroupInformationModel> subGroupList = new ArrayList<>();
        SubUserTrvalGroupInformationModel subUserTrvalGroupInformationModel = new SubUserTrvalGroupInformationModel();
        subUserTrvalGroupInformationModel.attachedSmartTripId = 110001L;
        subUserTrvalGroupInformationModel.subGroupName = "上海test";
        subUserTrvalGroupInformationModel.jumpUrl = "http://wwww.baidu.com";
        subUserTrvalGroupInformationModel.activityEntry.icon = testImageUrl;
        subUserTrvalGroupInformationModel.activityEntry.jumpUrl = "http://wwww.baidu.com";
        subGroupList.add(subUserTrvalGroupInformationModel);

        // One variable is reused for each sub-group. Each assignment creates a new object, so
        // entries already added to subGroupList are not overwritten.
        subUserTrvalGroupInformationModel = new SubUserTrvalGroupInformationModel();
        subUserTrvalGroupInformationModel.attachedSmartTripId = 550000123L;
        subUserTrvalGroupInformationModel.subGroupName = "上海飞往无锡";
        subGroupList.add(subUserTrvalGroupInformationModel);

        subUserTrvalGroupInformationModel = new SubUserTrvalGroupInformationModel();
        subUserTrvalGroupInformationModel.attachedSmartTripId = 330001L;
        subUserTrvalGroupInformationModel.subGroupName = "虹桥往闵行";
        subGroupList.add(subUserTrvalGroupInformationModel);

        model.subGroupList = subGroupList;
        ScheduleGroupInformationModel model2 = new ScheduleGroupInformationModel();
        model2.groupId = 1133;
        model2.cardIdList = new ArrayList<>();
        model2.cityName = "上海test2";
        ArrayList<SubUserTrvalGroupInformationModel> subGroupList2 = new ArrayList<>();
        subUserTrvalGroupInformationModel = new SubUserTrvalGroupInformationModel();
        subUserTrvalGroupInformationModel.attachedSmartTripId = 330003L;
        subUserTrvalGroupInformationModel.subGroupName = "虹桥往闵行";
        subGroupList2.add(subUserTrvalGroupInformationModel);
        subUserTrvalGroupInformationModel = new SubUserTrvalGroupInformationModel();
        subUserTrvalGroupInformationModel.attachedSmartTripId = 330006L;
        subUserTrvalGroupInformationModel.subGroupName = "金钟往旧金山";
        subGroupList2.add(subUserTrvalGroupInformationModel);
        model2.subGroupList = subGroupList2;

        // Only group 1122 receives this path package, attached to 110001. The loop fills its
        // smarttripIdList with ids of qualifying cards among the first five.
        PathPackageInformationModel recommendModel = new PathPackageInformationModel();
        recommendModel.attachSmartTripId = 110001L;
        recommendModel.packageId = 444102100L;
        recommendModel.playDate = "";
        // the first five cards go to the first group, the rest to the second
        for (int i = 0; i < cardList.size(); i++) {
            // With makeCardList's five cards, i runs from 0 to 4, so all five ids go to group 1122
            // and group 1133's cardIdList stays empty. A sixth card would be the first to reach
            // it. The four train cards share smartTripId 550000123, so that id appears four times
            // in group 1122's list.
            ScheduleCardInformationModel trip = cardList.get(i);
            Long cardId = trip.smartTripId;
            if (i < 5) {
                model.cardIdList.add(cardId);
                // A card feeds the path package when CardFilterMgr.isPathCard accepts it or when
                // its cardType is 35, the type makPathHotelModel assigns. makeCardList's cards
                // have cardType 1, 5 and 40, so for that list only isPathCard decides.
                if (CardFilterMgr.isPathCard(trip) || 35 == trip.cardType) {
                    recommendModel.smarttripIdList.add(trip.smartTripId);
                }
            } else {
                model2.cardIdList.add(cardId);
            }
        }
        // The package is attached after the loop so that it carries every qualifying id. Groups
        // are added 1122 first and 1133 second, which fixes the returned order.
        model.pathPackageList.add(recommendModel);
        groupList.add(model);
        groupList.add(model2);
        return groupList;
    }

    /**
     * 当日行程卡
     */
    private static ScheduleCardInformationModel makeDailyPathCardModel() {
        // The path lists three elements: model1, then a clone of model1 with only itemName
        // changed, then model2 with type 2 and its own coordinate. timePoint and playDate hold the
        // same "20140513171400" string, and the card is marked shareable.
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 2020012121;
        message.cardType = 41;
        message.cardSource = 1;
        message.timePoint = "20140513171400";
        message.dailyPathCard.travelPlanId = 101010101;
        message.dailyPathCard.playDate = "20140513171400";
        message.dailyPathCard.title = "三亚-上海  2个游玩点";
        message.dailyPathCard.mapImage = "https://static.travel.example/schedule/photo/luxianditu3.png";
        message.dailyPathCard.pathInfo.pathId = 12111;
        message.dailyPathCard.pathInfo.dayNumber = 5;
        message.canShare = true;

        PathElementInfoModel model1 = new PathElementInfoModel();
        model1.type = 1;
        model1.destinationInfo.districtName = "三亚";
        // Both elements declare coordinateSystem "GCJ02" but different coordinateType values, "GD"
        // here and "GG" for model2, so both type values appear in one path.
        model1.coordinate.coordinateSystem = "GCJ02";
        model1.coordinate.coordinateType = "GD";
        model1.coordinate.longitude = "109.503341";
        model1.coordinate.latitude = "18.249632";
        model1.coordinate.region = "DL";
        model1.itemName = "国际展示英文名和中文";
        model1.uniqueId = 250;
        model1.poiType = 0;
        model1.openTime = "步行街全天开放，街内店铺营业时间各有差异。";
        model1.playSpendTime = "20200416000000";
        model1.image = "https://images.travel.example/images/fd/tg/g1/M0B/7B/7E/CghzfFWwuHGAFArNAA_2-G5CPv4458_R_300_300.jpg";
        model1.detailUrl =
                "ctrip://wireless/h5?url=aHR0cDovL20uY3RyaXAuY29tL3dlYmFwcC95b3Uvc2hvcHMvNjEvMTA5MDE1Lmh0bWw=&type=2";
        model1.level = "5A";
        message.dailyPathCard.pathInfo.pathElementList.add(model1);
        // The cloned element is appended right after model1, so the list holds two entries that
        // differ only in itemName, followed by model2.
        PathElementInfoModel model = model1.clone();
        model.itemName = "国际展示英文名和中文文";
        message.dailyPathCard.pathInfo.pathElementList.add(model);

        PathElementInfoModel model2 = new PathElementInfoModel();
        model2.type = 2;
        model2.destinationInfo.districtName = "三亚";
        model2.coordinate.coordinateSystem = "GCJ02";
        model2.coordinate.coordinateType = "GG";
        model2.coordinate.longitude = "109.494402";
        model2.coordinate.latitude = "18.284034";
        model2.coordinate.region = "DL";
        model2.uniqueId = 251;
        model2.itemName = "三亚湾红树林度假世界(菩提酒店)";
        model2.address = "生洪流路";
        model2.poiType = 0;
        model2.openTime = "凤凰路155号";
        model2.playSpendTime = "20200416000000";
        model2.detailUrl =
                "ctrip://wireless/h5?url=aHR0cDovL20uY3RyaXAuY29tL3dlYmFwcC95b3Uvc2hvcHMvNjEvMTA5MDE1Lmh0bWw=&type=2";
        message.dailyPathCard.pathInfo.pathElementList.add(model2);

        return message;
    }

    /**
     * cardType is assigned 20 and then 2002, so the card leaves with 2002. Only commonCard fields,
     * timePoint and canShare are set; summary2 is a long repeated string.
     */
    private static ScheduleCardInformationModel makeCommCardModel() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 2020020001;
        message.cardType = 20;
        message.cardType = 2002;
        message.cardSource = 1;
        message.commonCard.orderDetailUrl = "hsggff";
        message.commonCard.orderStatusName = "已完成";
        message.commonCard.destinationCityName = "上海";
        message.commonCard.orderStatusStyle = 0;
        message.timePoint = "20140513171400";
        message.commonCard.title = "普吉岛皮皮岛+鸡蛋岛快艇一日游（中文导游）【船公司：sea star】体验普吉岛美丽风光";
        message.commonCard.summary = "副文本1副文本1";
        message.commonCard.summary2 = "副文本2副文本2副文本2副文本2副文本2副文本2副文本2副文本22副文本2副文本2副文本22副文本2副文本2副文本22副文本2副文本2副文本2";
        message.canShare = true;
        return message;
    }

    /**
     * Builds a bus card with cardType 2201 and the fixed orderId 12323. makeBusModelV3 builds the
     * same fields with cardType 2202 and orderId taken from newOrderOrderId2. Both use smartTripId
     * 222201001.
     */
    private static ScheduleCardInformationModel makeBusModelV2() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 222201001;
        message.cardType = 2201;
        message.timePoint = "20140722171400";
        message.busCard.arrivalTime = "00001";
        message.busCard.arrivalCityName = "宁波";
        message.busCard.departureCityName = "上海";
        message.busCard.departureTime = "20140722171400";
        message.busCard.orderStatusName = "未提交";
        message.busCard.orderStatusStyle = 1;
        message.busCard.orderId = 12323;
        message.busCard.orderDetailUrl = "http://m.travel.example/webapp/you/";
        message.cardSource = 1;
        message.busCard.departureLocation.latitude = "31";
        message.busCard.departureLocation.longitude = "121";
        message.busCard.departureStationName = "上海长途汽车客运总站";
        message.canShare = true;
        return message;
    }

    /**
     * Builds a cardType 702 card whose only payload is selfDrivingCard, type 1, with pickup and
     * return city, address and time.
     */
    private static ScheduleCardInformationModel makeSelfModel() {
        ScheduleCardInformationModel model = new ScheduleCardInformationModel();
        model.smartTripId = 220012311;
        model.cardType = 702;
        model.timePoint = "20140722171400";
        model.selfDrivingCard.type = 1;
        model.selfDrivingCard.pickupCityName = "pickupCityName";
        model.selfDrivingCard.pickupAddress = "pickupAddress";
        model.selfDrivingCard.pickupTime = "202002020202";
        model.selfDrivingCard.returnCityName = "returnCityName";
        model.selfDrivingCard.returnAddress = "returnAddress";
        model.selfDrivingCard.returnTime = "202112121212";
        model.canShare = true;
        return model;
    }

    /**
     * Public, non-final and read by makeBusModelV3 when it runs. Setting it beforehand changes the
     * order id of the next bus card built, not of cards already returned.
     */
    public static long newOrderOrderId2 = 122221;
    private static ScheduleCardInformationModel makeBusModelV3() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 222201001;
        message.cardType = 2202;
        message.timePoint = "20140722171400";
        message.busCard.arrivalTime = "00001";
        message.busCard.arrivalCityName = "宁波";
        message.busCard.departureCityName = "上海";
        message.busCard.departureTime = "20140722171400";
        message.busCard.orderStatusName = "未提交";
        message.busCard.orderStatusStyle = 1;
        message.busCard.orderId = newOrderOrderId2;
        message.busCard.orderDetailUrl = "http://m.travel.example/webapp/you/";
        message.cardSource = 1;
        message.busCard.departureLocation.latitude = "31";
        message.busCard.departureLocation.longitude = "121";
        message.busCard.departureStationName = "上海长途汽车客运总站";
        message.canShare = true;
        return message;
    }

    /**
     * cardType is set to 15 twice, and memoDate and timePoint hold the same string. The content is
     * a long repeated sentence.
     */
    private static ScheduleCardInformationModel makeMemoModelV2() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 1515001;
        message.cardType = 15;
        message.cardType = 15;
        message.memoCard.memoDate = "20140513171400";
        message.timePoint = "20140513171400";
        message.memoCard.content = "指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问的浏览器访问指定相应的浏览器访问指定相应的浏览器访问";
        return message;
    }

    /**
     * cardType ends as 1502 after 15. The activity runs from "20171113071100" to "20171213171500",
     * about a month, while timePoint "20170513171400" lies before both. isAllDay is true.
     */
    private static ScheduleCardInformationModel makeMemoActivityModelV2() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 1515004;
        message.cardType = 15;
        message.cardType = 1502;
        message.activityMemoCard.beginTime = "20171113071100";
        message.activityMemoCard.endTime = "20171213171500";
        message.activityMemoCard.cityName = "上海";
        message.activityMemoCard.isAllDay = true;
        message.timePoint = "20170513171400";
        message.activityMemoCard.content = "指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问指定相应的浏览器访问的浏览器访问指定相应的浏览器访问指定相应的浏览器访问";
        message.canShare = true;
        return message;
    }

    /**
     * cardType ends as 2301. smartTripId 77060963 is the same value makeShipCardModel uses, so
     * cards from the two builders carry equal ids.
     */
    private static ScheduleCardInformationModel makeAirportLoungeCardModel() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 77060963;
        message.cardSource = 1;
        message.cardType = 23;
        message.cardType = 2301;
        message.airportLoungeCard.orderId = 852962;
        message.airportLoungeCard.orderStatusName = "已付款";
        message.airportLoungeCard.loungeName = "苏南硕放机场休息室";
        message.airportLoungeCard.address = "苏南路888888888888号";
        message.airportLoungeCard.orderDetailUrl = "www.baidu.com";
        message.airportLoungeCard.qRCodeUrl = "www.baidu.com";
        message.airportLoungeCard.orderStatusStyle = 0;
        message.canShare = true;
        return message;
    }

    /**
     * ticketType is the only value taken from the caller. departureTime and arrivalTime are the
     * same 14-digit string, while startTime and endTime are short clock strings, "17:50" and
     * "23:45".
     */
    private static ScheduleCardInformationModel makeShipCardModel(int ticketType) {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 77060963;
        message.cardSource = 1;
        message.cardType = 2501;
        message.shipCard.ticketType = ticketType;
        message.shipCard.shipName = "嵩内往返0852";
        message.shipCard.departureCityName = "厦门";
        message.shipCard.arrivalCityName = "鼓浪屿";
        message.shipCard.departurePort = "鼓浪屿";
        message.shipCard.arrivalPort = "鼓浪屿";
        message.shipCard.startTime = "17:50";
        message.shipCard.endTime = "23:45";
        message.shipCard.departureTime = "20171113071100";
        message.shipCard.arrivalTime = "20171113071100";
        message.canShare = true;
        return message;
    }

    /**
     * cardType ends as 706 and carCard.type is 11. A new list with one operation of type 0 is
     * assigned to carCard.operationList, replacing the list carCard held before.
     */
    private static ScheduleCardInformationModel makeCallCarModel() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 77060001;
        message.cardType = 7;
        message.cardType = 706;
        message.displayedCityName = "上海";
        message.carCard.orderStatusName = "未完成";
        message.carCard.type = 11;
        message.carCard.usingCityName = "上海";
        message.carCard.pickupAddress = "马上叫车的上车地点";
        message.carCard.takeOffAddress = "马上叫车的送达地点";
        message.carCard.usingTime = "20140727171400";

        message.carCard.driverName = "司机名称";
        message.carCard.carNumber = "沪A888888";
        message.carCard.carBrand = "路虎揽胜";
        message.carCard.carColor = "黑色";
        message.carCard.orderDetailUrl = "www.baidu.com";
        message.carCard.orderStatusStyle = 2;
        ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();
        CardOperateInformationModel cardOperateInformationModel = new CardOperateInformationModel();
        cardOperateInformationModel.operationType = 0;
        cardOperateInformationModel.name = "联系师傅";
        cardOperateInformationModel.jumpUrl = "http://www.baidu.com";
        operationList.add(cardOperateInformationModel);
        message.carCard.operationList = operationList;
        message.canShare = true;
        return message;
    }

    /**
     * Builds a cardType 1 card with smartTripId 110011, which differs from the 110001 set by
     * makeFlightModelV2. cardSize comes from the caller, and the same passenger object is added
     * twice to a newly created passenger list. flightXInfoModel2 is a clone of the first entry
     * with type, title and description changed and jumpUrl left as cloned.
     */
    private static ScheduleCardInformationModel makeSimpleFlightModelV2(int cardSize) {

        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 110011;
        message.cardType = 1;
        message.cardType = 1;
        message.flightCard.arrivalCityName = "成都";
        message.flightCard.mainArrivalTime = "20140426162400";
        message.flightCard.departureCityName = "上海";
        message.flightCard.mainDepartureTime = "20140425171400";
        message.timePoint = "20140425171400";
        message.flightCard.orderId = 0;
        message.flightCard.flightNo = "MU5873";
        message.flightCard.departureAirportName = "上海虹桥国际机场";
        message.flightCard.departureTerminal = "T2";
        message.flightCard.arrivalAirportName = "成都双流国际机场";
        message.flightCard.arrivalTerminal = "T1";
        message.flightCard.orderStatusName = "正常";
        message.flightCard.flightStatus = "正常";
        message.flightCard.secondDepartureTime = "20200629171000";
        message.flightCard.secondArrivalTime = "20140728162400";
        message.flightCard.isDisplayPassenger = true;
        FlightPassengerInformationModel pass = new FlightPassengerInformationModel();
        pass.passengerName = "张三";
        pass.seatNo = "48F";
        pass.ticketNo = "127634645gdfd7";
        message.flightCard.passengerList = new ArrayList<>();
        message.flightCard.passengerList.add(pass);
        message.flightCard.passengerList.add(pass);

        message.flightCard.arrivalLocation.latitude = "40.045924";
        message.flightCard.arrivalLocation.longitude = "116.622015";
        message.flightCard.departureLocation.latitude = "31.199988";
        message.flightCard.departureLocation.longitude = "121.352602";
        message.flightCard.cardSize = cardSize;
        FlightXInfoModel flightXInfoModel1 = new FlightXInfoModel();
        flightXInfoModel1.type = 1;
        flightXInfoModel1.title = "空港易行A1休息空港易行A1休息室空港";
        flightXInfoModel1.description = "T3航站楼国内C区三楼安检后，沿C08-C18登机口方向前行沿C08-C18登机口方向前行沿C08-C1登";
        flightXInfoModel1.jumpUrl = testUrl;
        FlightXInfoModel flightXInfoModel2 = flightXInfoModel1.clone();
        flightXInfoModel2.type = 2;
        flightXInfoModel2.title = "快速安检通道";
        flightXInfoModel2.description = "四层出发大厅E岛";

        message.flightCard.flightXList.add(flightXInfoModel1);
        message.flightCard.flightXList.add(flightXInfoModel2);

        message.canShare = true;
        return message;
    }

    /**
     * Delegates with cardSize 1 and mainArrivalTime "20180107161100", exactly one day after the
     * fixed mainDepartureTime "20180106161100". makeCardList, makeGlobalFlightModelV2 and
     * makeGlobalFlightDelayModelV2 all start from this call.
     */
    private static ScheduleCardInformationModel makeFlightModelV2() {
        return makeFlightModelV2(1, "20180107161100");
    }

    /**
     * Public, non-final and read into flightCard.orderId each time the two-argument
     * makeFlightModelV2 runs.
     */
    public static long newOrderOrderId1 = 1111110;
    /**
     * Card-level sortTime, startTime and timePoint are all "20180106161100". endTime
     * "20180106231100" is seven hours later and equals secondArrivalTime. Only cardSize and
     * mainArrivalTime vary per call; everything else is fixed.
     */
    private static ScheduleCardInformationModel makeFlightModelV2(int cardSize, String mainArrivalTime) {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 110001;
        message.cardType = 1;
        message.cardSource = 10;

        // The card is flagged overseas for its displayed city, with end-time zone "GMT+12:00".
        message.isOverseasOfDisplayedCity = true;
        message.sortTime = "20180106161100";
        message.timeZoneOfEndTime = "GMT+12:00";
        message.displayedCityName = "香格里拉";
        message.startCityName = "上海";
        message.endCityName = "北京";
        message.startTime = "20180106161100";
        message.endTime = "20180106231100";


        message.flightCard.departureCityName = "江苏苏南硕放国际机场";
        message.flightCard.flightChangeTips = "航班取消是指先前计划执行飞行任务的航班停止飞行，并且该航班至少有一个座位被预定。";
        message.flightCard.departureAirportName = "上海虹桥国际机场";
        message.flightCard.departureTerminal = "T2";
        message.flightCard.tips = "航班要有变化了";
        message.flightCard.feeyoTips = "重要信息重要信息重要信息重要信息重要信息重要信息重要信息重要信息重要信息重要信息重要信息重要信息重要信息重要信息";
        message.flightCard.originalFlightStatus = "可能延误";
        message.flightCard.boardingStatus = "正在登机";
        // All four time-type fields start at 1. makeGlobalFlightDelayModelV2 later overrides them
        // on its copy.
        message.flightCard.mainDepartureTimeType = 1;
        message.flightCard.mainArrivalTimeType = 1;
        message.flightCard.secondDepartureTimeType = 1;
        message.flightCard.secondArrivalTimeType = 1;

        message.flightCard.departureAirportCode = "GDT";
        message.flightCard.mainDepartureTime = "20180106161100";
        message.flightCard.secondDepartureTime = "20200629171000";
        message.flightCard.secondArrivalTime = "20180106231100";
        message.flightCard.planDepartureTime = "20210803131000";
        message.flightCard.mainArrivalTime = mainArrivalTime;
        message.timePoint = "20180106161100";
        message.flightCard.orderId = newOrderOrderId1;
        message.flightCard.cardSize = cardSize;
        message.flightCard.flightNo = "MU5873";
        message.flightCard.isDisplayPassenger = true;
        message.flightCard.checkInCounter = "11";
        message.flightCard.boardingGate = "32";
        message.flightCard.baggageTurntable = "96";

        message.flightCard.arrivalCityName = "布宜诺斯艾利斯城市";
        message.flightCard.arrivalAirportName = "北京";
        message.flightCard.arrivalTerminal = "T3";
        message.flightCard.arrivalAirportCode = "GDT";
        message.flightCard.orderStatusName = "正常";
        message.flightCard.flightStatus = "正常";
        message.flightCard.operationFlag = 2;
        message.flightCard.hasFlightChange = true;
        FlightPassengerInformationModel pass = new FlightPassengerInformationModel();
        pass.passengerName = "李四1";
        pass.seatNo = "45F";
        pass.ticketNo = "127634645gdfd7";
        // A new passenger list is assigned, and the same passenger object is added twice.
        message.flightCard.passengerList = new ArrayList<>();
        message.flightCard.passengerList.add(pass);
        message.flightCard.passengerList.add(pass);

        message.flightCard.arrivalLocation.latitude = "40.045924";
        message.flightCard.arrivalLocation.longitude = "116.622015";
        message.flightCard.departureLocation.latitude = "31.199988";
        message.flightCard.departureLocation.longitude = "121.352602";

        // Exactly one stopover entry is appended to the list the flight card already holds.
        FlightStopoverInformationModel stopoverInformationModel = new FlightStopoverInformationModel();
        stopoverInformationModel.cityName = "澳大利亚";
        message.flightCard.stopoverList.add(stopoverInformationModel);
        message.flightCard.orderStatusStyle = 1;
        message.flightCard.flightAssistantUrl = testUrl;

        FlightXInfoModel flightXInfoModel1 = new FlightXInfoModel();
        flightXInfoModel1.type = 1;
        flightXInfoModel1.title = "空港易行A1休息空港易行A1休息室空港";
        flightXInfoModel1.description = "T3航站楼国内C区三楼安检后，沿C08-C18登机口方向前行沿C08-C18登机口方向前行沿C08-C1登";
        flightXInfoModel1.jumpUrl = testUrl;
        // The second extra-info entry is a clone of the first with type, title and description
        // replaced, so jumpUrl comes from the clone.
        FlightXInfoModel flightXInfoModel2 = flightXInfoModel1.clone();
        flightXInfoModel2.type = 2;
        flightXInfoModel2.title = "快速安检通道";
        flightXInfoModel2.description = "四层出发大厅E岛";

        message.flightCard.flightXList.add(flightXInfoModel1);
        message.flightCard.flightXList.add(flightXInfoModel2);

        CardOperateInformationModel operate = new CardOperateInformationModel();
        operate.operationType = 3;
        operate.name = "微信分享";
        // Each of the two entries is the result of a separate operate.clone() call, so
        // operationList never holds operate itself.
        message.operationList.add(operate.clone());
        message.operationList.add(operate.clone());

        message.canShare = true;
        return message;
    }

    /**
     * Starts from makeFlightModelV2(), then sets cardType 2, smartTripId 220003 and reminder 4.
     * The time copies must follow the base call, since they read its values. estimateDepartureTime
     * becomes "20180106161100" and estimateArrivalTime "20180107161100". planDepartureTime becomes
     * "20200629171000", replacing "20210803131000", and planArrivalTime becomes "20180106231100".
     */
    private static ScheduleCardInformationModel makeGlobalFlightModelV2() {
        ScheduleCardInformationModel message = makeFlightModelV2();
        message.cardType = 2;
        message.smartTripId = 220003;
        message.flightCard.flightNo = "MU297";
        message.flightCard.cardReminder = 4;
        message.flightCard.arrivalAirportName = "纽约肯尼迪";
        message.flightCard.arrivalTerminal = "T1";
        message.flightCard.arrivalCityName = "纽约";
        message.flightCard.isDisplayPassenger = true;
        message.flightCard.flightStatus = "正常";
        message.flightCard.estimateDepartureTime = message.flightCard.mainDepartureTime;
        message.flightCard.estimateArrivalTime = message.flightCard.mainArrivalTime;
        message.flightCard.planDepartureTime = message.flightCard.secondDepartureTime;
        message.flightCard.planArrivalTime = message.flightCard.secondArrivalTime;

        String testGlobalValue = CtsTestDebugMgr.testGlobalValue;
        message.canShare = true;
        return message;
    }

    /**
     * Same base and the same time copies as makeGlobalFlightModelV2, with id 22000131, reminder 3,
     * flightStatus "延误" and an actual carrier flight number. secondDepartureTimeType is assigned 0
     * and then 3, so 3 remains. mainDepartureTimeType and mainArrivalTimeType become 2 and
     * secondArrivalTimeType becomes 3, replacing the 1s from the base.
     */
    private static ScheduleCardInformationModel makeGlobalFlightDelayModelV2() {
        ScheduleCardInformationModel message = makeFlightModelV2();
        message.cardType = 2;
        message.cardType = 2;
        message.smartTripId = 22000131;
        message.flightCard.cardReminder = 3;
        message.flightCard.flightNo = "MU297";

        message.flightCard.mainDepartureTimeType = 2;
        message.flightCard.secondDepartureTimeType = 0;
        message.flightCard.mainArrivalTimeType = 2;
        message.flightCard.actualCarrierFlightNo = "MU888";
        message.flightCard.tips = "预计起飞时间就是让你看看的,别当真";
        message.flightCard.secondArrivalTimeType = 3;
        message.flightCard.secondDepartureTimeType = 3;

        message.flightCard.arrivalAirportName = "纽约肯尼迪";
        message.flightCard.arrivalTerminal = "T1";
        message.flightCard.arrivalCityName = "纽约";

        message.flightCard.flightStatus = "延误";
        message.flightCard.estimateDepartureTime = message.flightCard.mainDepartureTime;
        message.flightCard.estimateArrivalTime = message.flightCard.mainArrivalTime;
        message.flightCard.planDepartureTime = message.flightCard.secondDepartureTime;
        message.flightCard.planArrivalTime = message.flightCard.secondArrivalTime;

        message.canShare = true;
        return message;
    }

    /**
     * Builds a cardType 401 hotel card with smartTripId 330001, the id of group 1122's third
     * sub-group. Its location is a fresh getLocation() object and its mapImage is imageUrlConst.
     * It carries one operation of type 1 and two booking routes, of types 2 and 3.
     */
    private static ScheduleCardInformationModel makeHotelModelV2() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 330001;
        message.cardType = 401;

        message.hotelCard.isDisplayDates = true;
        message.hotelCard.cityName = "北京";
        message.displayedCityName = "北京";
        message.hotelCard.checkOutDate = "20180217171100";
        message.hotelCard.checkInDate = "20180216161100";
        message.timePoint = "20180206161100";
        message.hotelCard.orderId = 23041546;
        message.cardSource = 1;
        message.hotelCard.hotelName = "上海测试技术大酒店";
        message.hotelCard.hotelNameEN = "SHANGHAIceshijishudajiudian";
        message.hotelCard.isOverseasOfGS = false;
        message.hotelCard.hotelAddress = "上海市99号上海市99号上海市99号上海市99号上海市99号上海市99号上海市99号上海市99号上海市99号上海市99号";
        message.hotelCard.roomName = "特价大床房";
        message.hotelCard.roomCount = 2;

        message.hotelCard.orderStatusName = "已完成";
        message.hotelCard.orderStatusStyle = 0;

        message.hotelCard.location = getLocation();

        message.hotelCard.mapImage = imageUrlConst;
        message.hotelCard.stayDurationDesc = "2晚";
        message.hotelCard.noRoomTips = "很抱歉，该房型已满房，您可取消订单或联系客服处理";
        message.startCityName = "上海";
        message.endCityName = "上海";
        message.startTime = "20180206161100";
        message.endTime = "20180207161100";

        message.hotelCard.checkInVoucherUrl = "http://www.baidu.com";

        CardOperateInformationModel operationInfo = new CardOperateInformationModel();
        operationInfo.name = "入住凭证";
        operationInfo.jumpUrl = "ctrip://wireless/hotel_netstar?bu=HTL&orderID=3018806811&ext=&hasOpRed=1&chatTitle=_IMTEST00000001&opUserIDs=_IMTEST00000001&groupId=test";
        operationInfo.operationType = 1;
        message.hotelCard.operationList.add(operationInfo);

        BookingRouteModel routeInfo2 = new BookingRouteModel();
        routeInfo2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.routeType = 2;
        routeInfo2.title = "123";
        routeInfo2.summary = "-123";
        BookingRouteModel routeInfo3 = new BookingRouteModel();
        routeInfo3.routeType = 3;
        routeInfo3.title = "456";
        routeInfo3.summary = "-456";
        routeInfo3.bookingUrl = "http://g.hiphotos.baidu.com/image";
        message.hotelCard.bookingRouteList.add(routeInfo2);
        message.hotelCard.bookingRouteList.add(routeInfo3);

        message.canShare = true;
        return message;
    }


    /**
     * Builds a cardType 9 ticket card with three operations of types 3, 0 and 11. Each later
     * operation is a clone of the previous one with only type and name overridden. Of the two
     * booking routes, only routeInfo2 carries minPrice "151".
     */
    private static ScheduleCardInformationModel makePoiSightModel() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 91100331;
        message.cardType = 9;
        message.cardSource = 1;
        message.displayedCityName = "巴黎";
        message.ticketCard.cityName = "巴黎";

        message.ticketCard.orderStatusName = "待支付";
        message.timePoint = "20160425171400";
        message.ticketCard.poiId = 1212;
        message.ticketCard.orderId = 23041546;
        message.ticketCard.usingDate = "20160425171400";
        message.ticketCard.scenicSpotName = "埃菲尔铁塔";
        message.ticketCard.scenicSpotLocalName = "scenicSpotLocalName";
        message.ticketCard.scenicSpotEName = "scenicSpotLocalName";
        message.ticketCard.poiDetailUrl = testUrl;
        message.ticketCard.openTime = "openTimeopenTimeopenTimeopenTimeopenTimeopenTimeopenTimeopenTimeopenTimeopenTimeopenTime";
        message.ticketCard.recommendPlayTime = "recommendPlayTime";
        message.ticketCard.isDisplayNavigation = true;
        message.ticketCard.orderStatusStyle = 2;
        message.ticketCard.location.latitude = "83.81982421875";
        message.ticketCard.location.longitude = "46.298470297067356";

        message.ticketCard.productName = "国内展示中文名国内展国内展示中文名国内";
        message.ticketCard.usingWay = "入园方式";
        message.ticketCard.roundAndSeat = "20:00";
        message.ticketCard.categoryAndCount.add("ticketX1");
        message.ticketCard.categoryAndCount.add("ticketX2");
        message.ticketCard.categoryAndCount.add("ticketX3");

        message.ticketCard.userNames.add("ethan");
        message.ticketCard.userNames.add("laura");

        BookingRouteModel routeInfo2 = new BookingRouteModel();
        routeInfo2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.routeType = 2;
        routeInfo2.title = "123";
        routeInfo2.summary = "-123";
        routeInfo2.minPrice = "151";
        BookingRouteModel routeInfo3 = new BookingRouteModel();
        routeInfo3.routeType = 3;
        routeInfo3.title = "456";
        routeInfo3.summary = "-456";
        routeInfo3.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.minPrice = "151";
        message.ticketCard.bookingRouteList.add(routeInfo2);
        message.ticketCard.bookingRouteList.add(routeInfo3);

        message.canShare = true;
        CardOperateInformationModel operationInfo = new CardOperateInformationModel();
        operationInfo.operationType = 3;
        operationInfo.jumpUrl = "https://www.baidu.com";
        operationInfo.name = "微信分享";
        message.operationList.add(operationInfo);

        CardOperateInformationModel orderDetail = operationInfo.clone();
        orderDetail.operationType = 0;
        orderDetail.name = "订单详情";
        message.operationList.add(orderDetail);

        CardOperateInformationModel qrcode = orderDetail.clone();
        qrcode.operationType = 11;
        qrcode.name = "凭证码";
        message.operationList.add(qrcode);
        return message;
    }

    /**
     * Builds a cardType 11 card with cardSource 3. City, status, name, promotion and location are
     * set on ticketCard, while the two booking routes are appended to bnbCard's list.
     */
    private static ScheduleCardInformationModel makePoiShoopingModel() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 9110001;
        message.cardType = 11;
        message.cardSource = 3;

        message.ticketCard.cityName = "北京";
        message.ticketCard.orderStatusName = "待支付";
        message.timePoint = "20180406161100";
        message.ticketCard.orderId = 23041546;
        message.ticketCard.scenicSpotName = "POI购物POI购物POI购物POI购物POI购物POI购物POI购物POI购物POI购物POI购物POI购物POI购物";
        message.ticketCard.scenicSpotLocalName = "scenicSpotLocalNamescenicSpotLocalNamescenicSpotLocalName";
        message.ticketCard.openTime = "openTimeopenTimeopenTimeopenTimeopenTime";
        message.ticketCard.isDisplayNavigation = true;
        message.ticketCard.orderStatusStyle = 2;

        message.ticketCard.shoppingPromotion.customWord = "会员专享商品9.5折";
        message.ticketCard.shoppingPromotion.jumpUrl = "http://g.hiphotos.baidu.com";


        message.ticketCard.location.latitude = "83.8399984";
        message.ticketCard.location.longitude = "46.58379467";
        message.startCityName = "上海";
        message.endCityName = "上海";
        message.startTime = "20180406161100";
        message.endTime = "20180406231100";


        BookingRouteModel routeInfo2 = new BookingRouteModel();
        routeInfo2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.routeType = 2;
        routeInfo2.title = "123";
        routeInfo2.summary = "-123";

        BookingRouteModel routeInfo3 = new BookingRouteModel();
        routeInfo3.routeType = 3;
        routeInfo3.title = "456";
        routeInfo3.summary = "-456";
        routeInfo3.bookingUrl = "http://g.hiphotos.baidu.com/image";

        message.bnbCard.bookingRouteList.add(routeInfo2);
        message.bnbCard.bookingRouteList.add(routeInfo3);

        message.canShare = true;
        return message;
    }

    /**
     * cardType 35 is the value makeGroupList also accepts when choosing cards for the path
     * package. Only pathHotelCard and the card-level city and time fields are set.
     */
    private static ScheduleCardInformationModel makPathHotelModel() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 350001;
        message.cardType = 35;

        message.pathHotelCard.hotelName = "杭州西溪花";
        message.pathHotelCard.cityName = "北京";
        message.pathHotelCard.useDate = "20190902121212";
        message.timePoint = "20180406161100";
        message.cardSource = 1;
        message.pathHotelCard.location.latitude = "84.8399984";
        message.pathHotelCard.location.longitude = "43.58379467";
        message.startCityName = "上海";
        message.endCityName = "上海";
        message.startTime = "20180406161100";
        message.endTime = "20180406231100";

        return message;
    }

    /**
     * cardType ends as 3201. The bnbCard mapImage is a static-map request whose size parameter
     * holds the literal text [W]x[H], which this method does not fill in. It has two booking
     * routes, of types 2 and 3.
     */
    private static ScheduleCardInformationModel makeBnbModel() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 32320001;
        message.cardType = 32;
        message.cardType = 3201;

        message.bnbCard.cityName = "北京";
        message.bnbCard.checkOutDate = "20140425162400";
        message.bnbCard.checkInDate = "20140423171400";
        message.timePoint = "20160425171400";
        message.bnbCard.orderId = 23041546;
        message.cardSource = 1;
        message.bnbCard.spaceName = "陆家嘴滨江豪华酒店式江景两房";
        message.bnbCard.isOverseasOfGS = false;
        message.bnbCard.roomName = "三室两厅两卫";
        message.bnbCard.orderStatusName = "已完成";
        message.bnbCard.orderStatusStyle = 0;

        BookingRouteModel routeInfo2 = new BookingRouteModel();
        routeInfo2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.routeType = 2;
        routeInfo2.title = "123";
        routeInfo2.summary = "-123";
        BookingRouteModel routeInfo3 = new BookingRouteModel();
        routeInfo3.routeType = 3;
        routeInfo3.title = "456";
        routeInfo3.summary = "-456";
        routeInfo3.bookingUrl = "http://g.hiphotos.baidu.com/image";
        message.bnbCard.bookingRouteList.add(routeInfo2);
        message.bnbCard.bookingRouteList.add(routeInfo3);

        //获取位置信息
        SchBasicCoordinateModel schBasicCoordinate = new SchBasicCoordinateModel();
        schBasicCoordinate.latitude = "20.04949";
        schBasicCoordinate.longitude = "110.306946";
        message.bnbCard.mapImage = "http://ditu.google.cn/maps/api/staticmap?markers=icon:http://static.travel.example/schedule/photo/icon_Location32x48px.png|37.5703349,127.0089652&key=YOUR_API_KEY&center=37.5703349,127.0089652&zoom=15&scale=2&size=[W]x[H]";
        message.canShare = true;
        return message;
    }

    /**
     * cardType 3 with smartTripId 3300009 and cardSource 3. Unlike V5 and V6, it sets no mapImage,
     * stay description or card-level city and time fields.
     */
    private static ScheduleCardInformationModel makeHotelModelV4() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 3300009;
        message.cardType = 3;
        message.cardType = 3;

        message.hotelCard.isDisplayDates = true;
        message.hotelCard.cityName = "北京";
        message.hotelCard.checkOutDate = "20140425162400";
        message.hotelCard.checkInDate = "20140423171400";
        message.timePoint = "20160425171400";
        message.hotelCard.orderId = 23041546;
        message.cardSource = 3;
        message.hotelCard.hotelName = "上海测试技术大酒店";
        message.hotelCard.hotelNameEN = "SHANGHAIceshijishudajiudian";
        message.hotelCard.isOverseasOfGS = false;
        message.hotelCard.hotelAddress = "上海";
        message.hotelCard.roomName = "特价大床房";
        message.hotelCard.roomCount = 2;

        message.hotelCard.orderStatusName = "已完成";
        message.hotelCard.orderStatusStyle = 0;

        BookingRouteModel routeInfo2 = new BookingRouteModel();
        routeInfo2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.routeType = 2;
        routeInfo2.title = "123";
        routeInfo2.summary = "-123";
        BookingRouteModel routeInfo3 = new BookingRouteModel();
        routeInfo3.routeType = 3;
        routeInfo3.title = "456";
        routeInfo3.summary = "-456";
        routeInfo3.bookingUrl = "http://g.hiphotos.baidu.com/image";
        message.hotelCard.bookingRouteList.add(routeInfo2);
        message.hotelCard.bookingRouteList.add(routeInfo3);

        message.canShare = true;
        return message;
    }

    /**
     * smartTripId 330003 matches group 1133's first sub-group. It adds check-in and check-out
     * time-range descriptions and a stay description to the usual hotel fields. endCityName is set
     * to a city, and mapImage uses the same static-map string as makeHotelModelV6.
     */
    private static ScheduleCardInformationModel makeHotelModelV5() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 330003;
        message.cardType = 3;

        message.hotelCard.isDisplayDates = true;
        message.hotelCard.cityName = "北京";
        message.hotelCard.checkOutDate = "20180217161100";
        message.hotelCard.checkInDate = "20180216161100";
        message.hotelCard.checkInTimeDesc = "8:00~10:00";
        message.hotelCard.checkOutTimeDesc = "8:00~11:00";
        message.timePoint = "20180206161100";
        message.hotelCard.orderId = 23041546;
        message.cardSource = 1;
        message.hotelCard.hotelName = "苏州大酒店";
        message.hotelCard.hotelNameEN = "suzhou";
        message.hotelCard.isOverseasOfGS = false;
        message.hotelCard.hotelAddress = "上海市福泉路99号上海市福泉路99号上海市福泉路99号上海市福泉路99号";
        message.hotelCard.roomName = "特价大床房";
        message.hotelCard.roomCount = 2;

        message.hotelCard.orderStatusName = "已完成";
        message.hotelCard.orderStatusStyle = 0;

        message.hotelCard.stayDurationDesc = "2晚";
        message.startCityName = "";
        message.endCityName = "苏州";
        message.startTime = "20180206161100";
        message.endTime = "20180207161100";


        BookingRouteModel routeInfo2 = new BookingRouteModel();
        routeInfo2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.routeType = 2;
        routeInfo2.title = "123";
        routeInfo2.summary = "-123";
        BookingRouteModel routeInfo3 = new BookingRouteModel();
        routeInfo3.routeType = 3;
        routeInfo3.title = "456";
        routeInfo3.summary = "-456";
        routeInfo3.bookingUrl = "http://g.hiphotos.baidu.com/image";
        message.hotelCard.bookingRouteList.add(routeInfo2);
        message.hotelCard.bookingRouteList.add(routeInfo3);
        message.hotelCard.mapImage = "http://ditu.google.cn/maps/api/staticmap?markers=icon:http://static.travel.example/schedule/photo/icon_Location32x48px.png|37.5703349,127.0089652&key=YOUR_API_KEY&center=37.5703349,127.0089652&zoom=15&scale=2&size=[W]x[H]";
        message.canShare = true;
        return message;
    }

    /**
     * smartTripId 330006 matches group 1133's second sub-group. isHourRoom is true and
     * stayDurationDesc reads as a count of hours rather than nights.
     */
    private static ScheduleCardInformationModel makeHotelModelV6() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 330006;
        message.cardType = 3;

        message.hotelCard.isDisplayDates = true;
        message.hotelCard.cityName = "北京";
        message.hotelCard.checkOutDate = "20140428162400";
        message.hotelCard.checkInDate = "20140423171400";
        message.timePoint = "20160425171400";
        message.hotelCard.orderId = 23041546;
        message.cardSource = 1;

        message.hotelCard.isHourRoom = true;

        message.hotelCard.hotelName = "上海测试技术大酒店";
        message.hotelCard.hotelNameEN = "SHANGHAIceshijishudajiudian";
        message.hotelCard.isOverseasOfGS = false;
        message.hotelCard.hotelAddress = "上海市福泉路99号上海市福泉路99号上海市福泉路99号上海市福泉路99号";
        message.hotelCard.roomName = "特价大床房";
        message.hotelCard.roomCount = 2;

        message.hotelCard.orderStatusName = "已完成";
        message.hotelCard.orderStatusStyle = 0;

        message.hotelCard.stayDurationDesc = "4时";
        BookingRouteModel routeInfo2 = new BookingRouteModel();
        routeInfo2.bookingUrl = "http://g.hiphotos.baidu.com/image";
        routeInfo2.routeType = 2;
        routeInfo2.title = "123";
        routeInfo2.summary = "-123";
        BookingRouteModel routeInfo3 = new BookingRouteModel();
        routeInfo3.routeType = 3;
        routeInfo3.title = "456";
        routeInfo3.summary = "-456";
        routeInfo3.bookingUrl = "http://g.hiphotos.baidu.com/image";
        message.hotelCard.bookingRouteList.add(routeInfo2);
        message.hotelCard.bookingRouteList.add(routeInfo3);


        message.hotelCard.mapImage = "http://ditu.google.cn/maps/api/staticmap?markers=icon:http://static.travel.example/schedule/photo/icon_Location32x48px.png|37.5703349,127.0089652&key=YOUR_API_KEY&center=37.5703349,127.0089652&zoom=15&scale=2&size=[W]x[H]";
        message.canShare = true;
        return message;
    }

    /**
     * Fixes cardType at 40 and forwards every other argument, in the same order, to the
     * seven-argument builder.
     */
    private static ScheduleCardInformationModel makeTrainModelV2(int cardSource, boolean hasStartedSelling, boolean isFixed, int scheduleTimeType, int type, boolean hasRescheduleGrab) {
        return makeTrainModelV2(40, cardSource, hasStartedSelling, isFixed, scheduleTimeType, type, hasRescheduleGrab);
    }

    /**
     * All four train cards in makeCardList come from here and share smartTripId 550000123 and
     * orderId 23041146. Only cardType, cardSource, hasStartedSelling, isFixed, scheduleTimeType,
     * grab type and hasRescheduleGrab change per call. rescheduleGrabInfo is filled on every call;
     * hasRescheduleGrab only sets the flag.
     */
    private static ScheduleCardInformationModel makeTrainModelV2(int cardType, int cardSource, boolean hasStartedSelling, boolean isFixed, int scheduleTimeType, int type, boolean hasRescheduleGrab) {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 550000123;
        message.cardType = cardType;
        message.cardSource = cardSource;
        message.displayedCityName = "苏州";

        message.timePoint = "20180306161100";

        message.trainCard.trainName = "G20";
        message.trainCard.departureCityName = "苏州";
        message.trainCard.arrivalCityName = "杭州";
        message.trainCard.departureStationName = "苏州火车站";
        message.trainCard.arrivalStationName = "杭州火车站";
        message.trainCard.departureAddress = "departureAddress";
        message.trainCard.departureTime = "20180304161100";
        message.trainCard.arrivalTime = "20180306172200";
        message.trainCard.orderId = 23041146;
        message.trainCard.orderStatusName = "已完成";
        message.trainCard.orderStatusStyle = 0;
        message.trainCard.ticketGates = "12A";
        message.trainCard.cardSize = 1;
        message.trainCard.hasRescheduleGrab = hasRescheduleGrab;

        message.trainCard.departOnTimeNew = 2;

        message.trainCard.orderDetailUrl = testUrl;
        TrainPassengerInformationModel passenger = new TrainPassengerInformationModel();
        passenger.passengerName = "李四2";
        passenger.seatNo = "001";
        passenger.seatName = "硬座";
        passenger.seatPosition = "靠窗";
        // The same passenger object is appended three times, so the list has three entries that
        // are one instance.
        message.trainCard.passengerList.add(passenger);
        message.trainCard.passengerList.add(passenger);
        message.trainCard.passengerList.add(passenger);
        message.startCityName = "苏州";
        message.endCityName = "杭州";
        message.startTime = "20180306161100";
        message.endTime = "20180306161100";
        message.trainCard.isFixed = isFixed;

        GrabTrainOrderInformationModel grabTrainOrder = new GrabTrainOrderInformationModel();
        grabTrainOrder.type = type;
        grabTrainOrder.isReserve = true;
        grabTrainOrder.buyingStatus = "VIP";
        grabTrainOrder.departureDates = "10月9日 10月10日 10月11日 10月12日 10月8日";
        // A grab type of 0 gives a space-separated train number list; any other value gives a time
        // window plus train-class text. Every makeCardList call passes 0.
        grabTrainOrder.trainNames = type == 0 ? "G22 G154 G16 G44" : "10:00-17:00  G/C,D,Z,T,K,其它";
        grabTrainOrder.seats = "seats";
        grabTrainOrder.hasStartedSelling = hasStartedSelling;
        grabTrainOrder.startDate = "20180520161100";
        grabTrainOrder.departStations = "苏州火车站苏州火车站苏州火车站苏州火车站苏州火车站苏州火车站站";
        grabTrainOrder.arriveStations = "杭州火车站杭州火车站杭州火车站杭州火车站";

        message.trainCard.grabTrainOrderInfo = grabTrainOrder;


        message.trainCard.rescheduleGrabInfo.grabSpeed = 10;
        message.trainCard.rescheduleGrabInfo.grabStatus = 2;
        message.trainCard.rescheduleGrabInfo.grabStatusDesc = "改签抢票失败";
        message.trainCard.rescheduleGrabInfo.grabInfo = "上海虹桥-泰安";
        message.trainCard.rescheduleGrabInfo.jumpUrl = "http://www.baidu.com";

        //获取位置信息
        SchBasicCoordinateModel schBasicCoordinate = new SchBasicCoordinateModel();
        schBasicCoordinate.latitude = "20.04949";
        schBasicCoordinate.longitude = "110.306946";

        message.canShare = true;

        message.trainCard.scheduleTimeType = scheduleTimeType;
        message.trainCard.enterStationWay = "复兴号";
        message.trainCard.nextStationName = "苏州园区";
        message.trainCard.departOnTime = false;
        message.trainCard.arriveOnTime = false;
        message.trainCard.delayTime = "10分钟";

        message.trainCard.arriveNextStationTime = "1111";
        message.trainCard.trainType = "复兴号";

        // Five operations are built by chaining clones: the first has type 3 and the other four
        // type 0. The last three share one name, and each clone keeps the jumpUrl of the entry
        // before it.
        CardOperateInformationModel operationInfo = new CardOperateInformationModel();
        operationInfo.operationType = 3;
        operationInfo.jumpUrl = "https://www.baidu.com";
        operationInfo.name = "预约";
        message.operationList.add(operationInfo);

        CardOperateInformationModel orderDetail = operationInfo.clone();
        orderDetail.operationType = 0;
        orderDetail.name = "分至微信";
        message.operationList.add(orderDetail);

        CardOperateInformationModel qrcode = orderDetail.clone();
        qrcode.operationType = 0;
        qrcode.name = "分享行程";
        message.operationList.add(qrcode);

        CardOperateInformationModel qrcode1 = qrcode.clone();
        qrcode1.operationType = 0;
        qrcode1.name = "分享行程";
        message.operationList.add(qrcode1);

        CardOperateInformationModel qrcode2 = qrcode1.clone();
        qrcode2.operationType = 0;
        qrcode2.name = "分享行程";
        message.operationList.add(qrcode2);
        return message;
    }

    /**
     * wiFiCard.cardType is 0, while the card's own cardType ends as 2001 after 20. The pickup and
     * return coordinates are the same pairs the flight builders use for arrival and departure.
     */
    private static ScheduleCardInformationModel makeWifiInformationModelV2() {

        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.wiFiCard.cardType = 0;
        message.smartTripId = 202001011;
        message.cardType = 20;
        message.cardType = 2001;
        message.wiFiCard.productQuantity = 2;
        message.timePoint = "20160423171400";
        message.wiFiCard.orderId = 230415456;
        message.wiFiCard.pickupAddress = "上海浦东机场二号航站楼";
        message.wiFiCard.pickupLocation.latitude = "40.045924";
        message.wiFiCard.pickupLocation.longitude = "116.622015";
        message.wiFiCard.returnLocation.latitude = "31.199988";
        message.wiFiCard.returnLocation.longitude = "121.352602";

        message.canShare = true;
        return message;
    }

    /**
     * cardType is set to 7 twice. displayedDateTime is given as ready-made display text next to
     * the 14-digit usingTime, and both logo fields share one image address.
     */
    private static ScheduleCardInformationModel makeCarOutlandJiejiModelV2() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.smartTripId = 770001;
        message.cardType = 7;
        message.cardType = 7;
        message.cardSource = 1;
        // 用车城市
        message.carCard.usingCityName = "北京";
        // 订单开始时间
        message.carCard.usingTime = "20140428162400";
        message.carCard.displayedDateTime = "2月22日";
        // 上车地点
        message.carCard.pickupAddress = "上海浦东机场二号航站楼";
        // 送达地点
        message.carCard.takeOffAddress = "上海福泉路99号";
        message.timePoint = "20140430171400";
        message.carCard.orderId = 951753;
        message.carCard.vendorLogo = "http://sc.168g.com/scew/RFile/FileDesk/206/0838/225/20070102015546985.jpg";
        message.carCard.vehicleTypeLogo = "http://sc.168g.com/scew/RFile/FileDesk/206/0838/225/20070102015546985.jpg";
        message.canShare = true;
        return message;
    }

    /**
     * cardType ends as 2401. departureDate and returnDate are five days apart, both in 2016, while
     * timePoint is in 2018.
     */
    private static ScheduleCardInformationModel makeCruiseCardModelV2() {
        ScheduleCardInformationModel message = new ScheduleCardInformationModel();
        message.cardType = 24;
        message.cardType = 2401;
        message.smartTripId = 242401001;
        message.timePoint = "20180430171400";
        message.cruiseCard.productName = "皇家加勒比国际游轮 海洋水手号 日韩航线 5天4晚 济州+福冈";
        message.cruiseCard.departureCityName = "上海";

        message.cruiseCard.departureDate = "20160810171400";
        message.cruiseCard.returnDate = "20160815171400";
        message.cruiseCard.orderStatusName = "已成交";
        message.cruiseCard.orderDetailUrl = "http://www.163.com/";
        message.canShare = true;

        return message;
    }

    /**
     * 我的心愿
     */
    public static ArrayList<CityModel> makeWishList() {
        // Returns three cities for i from 0 to 2, with unrealizedNum i and realizedNum i+3; city
        // 2, for example, gets 2 and 5. cityName is "0 TestCity", "1 TestCity" and "2 TestCity".
        // Each city gets three wishes sharing one image. Because "i - " sits inside the string
        // literal, every city's wishes are named "i - 0 WishName" to "i - 2 WishName".
        ArrayList<CityModel> cities = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CityModel cityobj = new CityModel();

            cityobj.unrealizedNum = i;
            cityobj.realizedNum = i + 3;
            cityobj.cityName = i + " TestCity";
            // Each city gets its own new list, so wishes added in the inner loop belong only to
            // that city.
            cityobj.latestWishs = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                WishInfoModel wishobj = new WishInfoModel();
                wishobj.name = "i - " + j + " WishName";
                wishobj.image = "https://b-ssl.duitang.com/uploads/item/201206/23/20120623163118_Wn2Xi.thumb.700_0.jpeg";
                cityobj.latestWishs.add(wishobj);
            }
            cities.add(cityobj);
        }
        return cities;
    }
}
