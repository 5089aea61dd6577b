/*
 * Shared constants for the schedule feature: storage and extra key strings, numeric type and
 * source codes, flight status labels, layout numbers, and per-environment web page and module
 * addresses. As interface fields, each one is implicitly public static final and can be read by
 * any importer or implementing type. Keys and codes are compared by value, so changing one means
 * changing every place that writes or reads it.
 */
package ctrip.android.schedule.common.constants;

/**
 * 字符串类
 */
public interface CtsConstants {
    /**
     * The key string itself is the contract, not the constant name; e.g. KEY_SMART_TRIP_ID's value
     * differs from its name in case and form.
     */
    String WHICH_KEY = "WHICH_KEY";
    String KEY_SMART_TRIP_ID = "smartTripID";
    String KEY_HOTEL_PROMOTION_MODEL = "key_promotion_model";
    String KEY_BOOKING_TYPE = "key_booking_type";
    String KEY_POI_ID = "key_poi_id";
    String KEY_POI_NAME = "key_poi_name";
    String KEY_POI_TYPE = "key_poi_type";
    String KEY_POI_HOTEL_BOOKING_MODEL = "key_poi_booking_model";
    String KEY_SIGHT_ID = "key_sight_id";
    String KEY_RECOMMEND_MESSAGE = "recommendMessage";
    String KEY_TRAVEL_CARD_INFORMATION_MODEL = "Key_ScheduleCardInformationModel";
    String KEY_IS_DETAIL = "KEY_IS_DETAIL";
    String KEY_CITYID = "cityId";

    String KEY_PUSH_WEATHER = "WEATHER";
    String KEY_PUSH_ADDITION = "Addition";
    String KEY_WEATHERTIME = "weatherTime";

    //活动订单来源
    int SOURCETYPE_ORDER = 1;//订单
    int SOURCETYPE_SHARED = 2;//分享行程单
    int SOURCETYPE_MANUAL = 3;//手工添加
    int SOURCETYPE_MSGPARSE = 4;//短信解析
    int SOURCETYPE_POI_BATCH_ADD = 5;//景点行程单
    /**
     * Order source codes are not contiguous: 1 through 5, then 24, so a range check such as
     * sourceType <= 5 would miss SOURCETYPE_MSG_SHARED.
     */
    int SOURCETYPE_MSG_SHARED = 24;//短信分享行程单

    //景点来源标识
    int POI = 2;      // 景点
    /**
     * POI and HOTEL reuse the values 2 and 1, which SOURCETYPE_SHARED and SOURCETYPE_ORDER also
     * hold, so the two code sets must not be mixed in one field.
     */
    int HOTEL = 1;    // 酒店

    //景点收藏
    String CTS_COLLECTION_POI_KEEP = "CTS_COLLECTION_POI_KEEP";

    /**
     * Three variants of the same share page, one per PRD, UAT and FAT constant, differing only in
     * host; the query string is identical in each, so any edit to it must be made in all three.
     */
    String CTS_SHARE_PRD_URL = "https://m.travel.example/webapp/schedule/newshare.html?ishideheader=yes&isHideNavBar=YES&isfrom=schedule&autoawaken=close&popup=close";
    String CTS_SHARE_UAT_URL = "https://m.app.uat.qa.travelcorp.example/webapp/schedule/newshare.html?ishideheader=yes&isHideNavBar=YES&isfrom=schedule&autoawaken=close&popup=close";
    String CTS_SHARE_FAT_URL = "https://m.app.fat332.qa.travelcorp.example/webapp/schedule/newshare.html?ishideheader=yes&isHideNavBar=YES&isfrom=schedule&autoawaken=close&popup=close";

    String ACTION_TO_SCHEDULE_HOME = "ACTION_TO_SCHEDULE_HOME";
    String ACTION_LOCATE_CARD = "ctrip.android.schedule.action.locateCard";
    /**
     * Push action codes are strings, so they are compared with equals rather than as numbers.
     */
    String PUSH_ACT_ORDER_TO_CLIENT = "1";   // 短信来订单推送
    String PUSH_ACT_CREATED_TICKET = "2";   // 发票已开

    // 热门城市索引
    String HOT_CITIES_INDEX_KEY = "-1";
    /**
     * Radius levels rise with the level number: 500, 2000, 5000.
     */
    float DEFAULT_RADIUM_LEVEL_0 = 500;   //相关推荐默认的半径长度 级别0
    float DEFAULT_RADIUM_LEVEL_1 = 2000;   //相关推荐默认的半径长度 级别1
    float DEFAULT_RADIUM_LEVEL_2 = 5000;   //相关推荐默认的半径长度 级别2

    /**
     * FLIGHT_STATE_* and FLIGHT_STATUS_* overlap only partly: FLIGHT_STATE_PLAN holds the same
     * text as FLIGHT_STATUS_NORMAL, FLIGHT_STATUS_PLAN has text of its own, and only the STATUS
     * set has the "--" placeholder.
     */
    String FLIGHT_STATE_TAKEOFF = "起飞";
    String FLIGHT_STATE_ARRIVE = "到达";
    String FLIGHT_STATE_CANCEL = "取消";
    String FLIGHT_STATE_DELAY = "延误";
    String FLIGHT_STATE_DROP = "备降";
    String FLIGHT_STATE_UNKNOW = "NA";
    String FLIGHT_STATE_BACK = "返航";
    String FLIGHT_STATE_PLAN = "正常";

    String FLIGHT_STATUS_DEPARTURE = "起飞";
    String FLIGHT_STATUS_ARRIVE = "到达";
    String FLIGHT_STATUS_CANCEL = "取消";
    String FLIGHT_STATUS_DELAY = "延误";
    String FLIGHT_STATUS_DASH = "--";
    String FLIGHT_STATUS_DIVERSION = "备降";
    String FLIGHT_STATUS_RETURN = "返航";
    String FLIGHT_STATUS_NORMAL = "正常";
    String FLIGHT_STATUS_PLAN = "计划";
    String FLIGHT_STATUS_NA = "NA";
    /**
     * FLIGHT_ACTUAL_CARRIER and TTD_NAME end with a space, so text appended to them stays
     * separated.
     */
    String FLIGHT_ACTUAL_CARRIER = "实际承运 ";
    String TTD_NAME = "一日游 ";

    // 行程统计
    String CTS_TIRP_REFRESHTIME = "CTS_TIRP_REFRESHTIME";
    /**
     * Each CTS_TIRP_* value equals its constant name, so every key string is unique within this
     * group.
     */
    String CTS_TIRP_TABCLICK_TIME = "CTS_TIRP_TABCLICK_TIME";
    String CTS_TIRP_NOTIFY_TIME = "CTS_TIRP_NOTIFY_TIME";
    String CTS_TIRP_HOTEL_COLLECTION_TIME = "CTS_TIRP_HOTEL_COLLECTION_TIME";
    String CTS_TIRP_COLLECTION_TOAST_TIME = "CTS_TIRP_COLLECTION_TOAST_TIME";
    String CTS_TIRP_TRAVEL_PLAN_TIME = "CTS_TIRP_TRAVEL_PLAN_TIME";
    String CTS_TIRP_POI_COLLECTION_TIME = "CTS_TIRP_POI_COLLECTION_TIME";

    // 收藏
    String CTS_COLLECTION_HOTEL_KEEP = "CTS_COLLECTION_HOTEL_KEEP";
    String CTS_COLLECTION_ALL_KEEP = "CTS_COLLECTION_ALL_KEEP";
    String CTS_GUIDE_URL = "https://pages.travel.example/schedule/photo/bg_popwindow_v713.png";
    // 是否有酒店优惠
    String HAS_TIRP_HOTEL_COLLECTION = "HAS_TIRP_HOTEL_COLLECTION";
    // 是否有景点优惠
    String HAS_TIRP_POI_COLLECTION = "HAS_TIRP_POI_COLLECTION";

    // 行程单新手引导
    String SHARE_GUIDE_SHOW = "share_guide_show";

    //===========================================
    // 静态变量
    //===========================================
    int SMARTLOCK_NONSUPPORT = 0;
    /**
     * Smart-lock states are ordered 0, 1, 2, running from not supported to available.
     */
    int SMARTLOCK_UNAVAILABLE = 1;
    int SMARTLOCK_AVAILABLE = 2;

    /**
     * CITY_ID_EXCEPTION is -1, which is distinct from the 0 that getCityIdForCard returns for
     * cards that have no city.
     */
    long CITY_ID_EXCEPTION = -1;
    /**
     * Source codes are numeric strings and must be compared as strings; FLIGHT, FLIGHT_CHECK and
     * FLIGHT_FOCUS sit in the 111–113 run.
     */
    String SOURCE_CODE_FLIGHT = "111";
    String SOURCE_CODE_FLIGHT_CHECK = "112";
    String SOURCE_CODE_TICKET = "151";
    String SOURCE_CODE_FLIGHT_FOCUS = "113";
    String SOURCE_CODE_TRAIN = "300";

    String KEY_SOURCE = "sourceCode";
    String KEY_FROMPUSHINTENT = "FromPushIntent";
    String UNTRAVEL_LIST_PAGE_CODE = "001";

    /**
     * Push订阅天气开关
     */
    String TRAVEL_SCHEDULE_WEATHER_PUSH_KEY = "TRAVEL_SCHEDULE_WEATHER_PUSH_KEY";
    /**
     * Push订阅天气开关
     */
    String TRAVEL_SCHEDULE_WEATHER_PUSH_VALUE = "TRAVEL_SCHEDULE_WEATHER_PUSH_VALUE";

    String DATE_KEY = "DATE_KEY";

    //旅行单服务类型: 酒店
    String TYPE_HOTEL_DOMESTIC = "hotel_domestic";  //国内
    String TYPE_HOTEL_OVERSEAS = "hotel_overseas";  //出境

    //旅行单服务类型: 机票
    String TYPE_FLIGHT_DOMESTIC = "flight_domestic";  //国内
    String TYPE_FLIGHT_OVERSEAS = "flight_overseas";  //出境

    //旅行单服务类型: 火车票
    String TYPE_RAIN_DOMESTIC = "train_domestic";  //国内
    String TYPE_TRAIN_OVERSEAS = "train_overseas";  //出境


    int DAY_COUNT_OF_ONE_WEEK = 7;
    String EXTRA_FORCE_POS = "force_pos";
    int POI_POP_UP_WINS_LOCATION = -350;         // 旅行单引导框位置

    int LOCATION_TIMEOUT = 2000; // 定位开始超时时间

    int NoTripItemHeight = 170;  //（未找到行程单页面）底部嵌入的item 高度

    /**
     * 陪拍发布动态H5地址
     */
    String CTS_PAIPAI_H5_URL = "travelapp://wireless/h5?page=index.html#posts&path=destination/posts";

    /**
     * 陪拍行程单H5地址
     */
    String CTS_SCHEDULE_PLAN_HYBRID_URL = "travelapp://wireless/h5?page=index.html#travelplan/list.html&path=destination/journey";

    /**
     * Format template: %d takes an integer city id and %s takes the city name, in that order.
     * String.format inserts the name as given, so any escaping has to be done before formatting.
     */
    String CTS_SCHEDULE_ADD_CARD_URL = "/rn_schedule_add/main.js?CRNModuleName=ScheduleAddApp&CRNType=1&isHideNavBar=YES&cityId=%d&cityName=%s";

    /**
     * Holds the same value as CTS_SCHEDULE_PLAN_HYBRID_URL.
     */
    String CTS_TRAVEL_PLAN_NO_DATE_URL = "travelapp://wireless/h5?page=index.html#travelplan/list.html&path=destination/journey";

    //创建自由行单站H5页面链接
    String CTS_TRIP_LIST_UAT_URL = "https://m.uat.qa.travelcorp.example/webapp/vacations/vtm/tripList?districtid=%d&destcityname=%s&IsHideNavBar=YES";
    /**
     * Trip-list templates take %d for the district id and %s for the destination city name, in
     * that order, across all three environment variants.
     */
    String CTS_TRIP_LIST_FAT_URL = "http://m.app.fat67.qa.travelcorp.example/webapp/vacations/vtm/tripList?districtid=%d&destcityname=%s&IsHideNavBar=YES";
    String CTS_TRIP_LIST_PRD_URL = "https://m.travel.example/webapp/vacations/vtm/tripList?districtid=%d&destcityname=%s&IsHideNavBar=YES";

    /**
     * History page addresses per environment; unlike the trip-list templates, they have no
     * placeholders.
     */
    String CTS_HISTORY_H5_UAT_URL = "https://m.app.uat.qa.travelcorp.example/webapp/schedule/historyschedulelist.html";
    String CTS_HISTORY_H5_FAT_URL = "https://m.app.fat332.qa.travelcorp.example/webapp/schedule/historyschedulelist.html";
    String CTS_HISTORY_H5_PRD_URL = "https://m.travel.example/webapp/schedule/historyschedulelist.html";

    String CTS_SCHEDULE_AUTH_CRN_URL = "/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1";
    /**
     * Same module path as CTS_SCHEDULE_AUTH_CRN_URL, with extra initialPage and resulturl query
     * parameters appended.
     */
    String CTS_SCHEDULE_AUTH_CRN_4_FINANCIALURL = "/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1&initialPage=CTSPassportPage&resulturl=back";
    String DATA_TAG = "DATA_TAG";
}
