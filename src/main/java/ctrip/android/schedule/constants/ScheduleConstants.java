/*
 * Shared keys, action names, status strings and numeric codes for the schedule module, collected
 * in an interface. Every field of an interface is implicitly public static final, so the fields
 * declared without modifiers are just as visible as the rest.
 */
package ctrip.android.schedule.constants;

public interface ScheduleConstants {

    public final static String DATA_TAG = "DATA_TAG";

    /**
     * Kept as a string rather than a number, so it is meant to be compared as text.
     */
    public static final String HOT_CITIES_INDEX_KEY = "-1";

    public static final String SHARE_GUIDE_SHOW = "share_guide_show";

    public final static String ACTION_LOCATE_CARD = "ctrip.android.schedule.action.locateCard";

    /* 弹起窗口定位 */
    public static final int POI_POP_UP_WINS_LOCATION = -350;
    public static final String TYPE_HOTEL_DOMESTIC = "hotel_domestic";
    public static final String TYPE_HOTEL_OVERSEAS = "hotel_overseas";

    public static final String TYPE_FLIGHT_DOMESTIC = "flight_domestic";
    public static final String TYPE_FLIGHT_OVERSEAS = "flight_overseas";
    public static final String TYPE_TRAIN_OVERSEAS = "train_overseas";
    public static final String TYPE_RAIN_DOMESTIC = "train_domestic";

    public static final String WHICH_KEY = "WHICH_KEY";
    public static final String CTS_TIRP_REFRESHTIME = "CTS_TIRP_REFRESHTIME";
    public static final String CTS_TIRP_NOTIFY_TIME = "CTS_TIRP_NOTIFY_TIME";
    public static final String CTS_TIRP_HOTEL_COLLECTION_TIME = "CTS_TIRP_HOTEL_COLLECTION_TIME";
    public static final String CTS_TIRP_POI_COLLECTION_TIME = "CTS_TIRP_POI_COLLECTION_TIME";
    public static final String HAS_TIRP_HOTEL_COLLECTION = "HAS_TIRP_HOTEL_COLLECTION";
    public static final String HAS_TIRP_POI_COLLECTION = "HAS_TIRP_POI_COLLECTION";
    /**
     * The three history page addresses differ only in their host; they share the same path.
     */
    public static final String CTS_HISTORY_H5_PRD_URL = "http://m.app.example/webapp/schedule/historyschedulelist.html";
    public static final String CTS_HISTORY_H5_FAT_URL = "http://m.fat.app.example/webapp/schedule/historyschedulelist.html";
    public static final String CTS_HISTORY_H5_UAT_URL = "http://m.uat.app.example/webapp/schedule/historyschedulelist.html";

    /**
     * FLIGHT_STATE_PLAN holds "正常", while the FLIGHT_STATUS group below gives "正常" to
     * FLIGHT_STATUS_NORMAL and "计划" to FLIGHT_STATUS_PLAN. The two groups do not line up one to
     * one.
     */
    public static final String FLIGHT_STATE_ARRIVE = "到达";
    public static final String FLIGHT_STATE_BACK = "返航";
    public static final String FLIGHT_STATE_CANCEL = "取消";
    public static final String FLIGHT_STATE_DELAY = "延误";
    public static final String FLIGHT_STATE_DROP = "备降";
    public static final String FLIGHT_STATE_PLAN = "正常";
    public static final String FLIGHT_STATE_TAKEOFF = "起飞";
    public static final String FLIGHT_STATE_UNKNOW = "NA";

    public static final String DATE_KEY = "DATE_KEY";
    public static final int DAY_COUNT_OF_ONE_WEEK = 7;

    public static final int NoTripItemHeight = 170; // 无出行，DP高度。

    /* 航班卡片状态 */
    static final String FLIGHT_STATUS_NA = "NA"; //初始状态
    /**
     * FLIGHT_STATUS_NA and FLIGHT_STATE_UNKNOW both hold "NA".
     */
    static final String FLIGHT_STATUS_PLAN = "计划"; // 计划
    static final String FLIGHT_STATUS_DASH = "--"; // 展示样式为“--”
    static final String FLIGHT_STATUS_NORMAL = "正常"; // 正常
    static final String FLIGHT_STATUS_CANCEL = "取消"; //取消
    static final String FLIGHT_STATUS_DELAY = "延误"; //延误
    static final String FLIGHT_STATUS_RETURN = "返航"; //返航
    static final String FLIGHT_STATUS_DIVERSION = "备降"; //备降
    static final String FLIGHT_STATUS_DEPARTURE = "起飞"; //起飞
    static final String FLIGHT_STATUS_ARRIVE = "到达"; //到达

    /* 交通 */
    public static final String SOURCE_CODE_TRAIN = "300"; // 火车票
    /**
     * Source codes are strings, so they must be compared with equals rather than as numbers.
     */
    public static final String SOURCE_CODE_TICKET = "151";

    /* 机票 */
    public static final String SOURCE_CODE_FLIGHT = "111"; //航班
    public static final String SOURCE_CODE_FLIGHT_CHECK = "112"; //航班查询
    public static final String SOURCE_CODE_FLIGHT_FOCUS = "113"; //航班关注



    /* 推送相关 */
    public static final String KEY_SOURCE = "sourceCode";
    public static final String KEY_FROMPUSHINTENT = "FromPushIntent";
    public static final String KEY_WEATHERTIME = "weatherTime";
    public static final String KEY_SMART_TRIP_ID = "smartTripID";
    public static final String KEY_RECOMMEND_MESSAGE = "recommendMessage";
    public static final String KEY_CITYID = "cityId";
    /* 订单推送消息最新状态 */
    public static final String PUSH_ACT_ORDER_TO_CLIENT = "1"; // 返回新订单
    /**
     * Push action values are strings "1" and "2", not ints.
     */
    public static final String PUSH_ACT_CREATED_TICKET = "2";// 创建出票订单



    /* 推送消息类型 */
    public static final String KEY_PUSH_WEATHER = "WEATHER";
    public static final String KEY_PUSH_ADDITION = "Addition";

    /**
     * Three ordered smart lock states: 0 means none, 1 unavailable, 2 available.
     */
    public final static int SMARTLOCK_NONSUPPORT = 0;//无智能锁服务
    public final static int SMARTLOCK_UNAVAILABLE = 1;//不可用
    public final static int SMARTLOCK_AVAILABLE = 2;//可用
    public final static int LOCATION_TIMEOUT = 2000;  //单位毫秒

    public static final String KEY_IS_DETAIL = "KEY_IS_DETAIL";

    public static final String EXTRA_FORCE_POS = "force_pos";

    /**
     * POI详情相关数据
     */

    public static final String KEY_POI_ID = "key_poi_id";
    public static final String KEY_POI_NAME = "key_poi_name";
    public static final String KEY_POI_TYPE = "key_poi_type";

    // 预订类型
    public static final String KEY_BOOKING_TYPE = "key_booking_type";
    public static final String KEY_POI_HOTEL_BOOKING_MODEL = "key_poi_booking_model";
    public static final String KEY_HOTEL_PROMOTION_MODEL = "key_promotion_model";

    // 来源类型
    public static final int SOURCETYPE_ORDER = 1;
    /**
     * Source types 1 to 5 are contiguous, while the message share type stands apart at 24.
     */
    public static final int SOURCETYPE_SHARED = 2;
    public static final int SOURCETYPE_MANUAL = 3;
    public static final int SOURCETYPE_MSGPARSE = 4;
    public static final int SOURCETYPE_POI_BATCH_ADD = 5;
    public static final int SOURCETYPE_MSG_SHARED = 24;

    /**
     * Three ascending radius levels: 500, 2000 and 5000.
     */
    public static final float DEFAULT_RADIUM_LEVEL_0 = 500.0F;
    public static final float DEFAULT_RADIUM_LEVEL_1 = 2000.0F;
    public static final float DEFAULT_RADIUM_LEVEL_2 = 5000.0F;

    public static final String KEY_SIGHT_ID = "key_sight_id";

    public static final String UNTRAVEL_LIST_PAGE_CODE = "001";

    /**
     * A long -1 serves as the city id exception value.
     */
    public static final long CITY_ID_EXCEPTION = -1;

    /* 酒店、POI 类型 */
    public final static int HOTEL = 1;

    /**
     * HOTEL is 1 here, while SuggestionType.HOTEL is 2 and SuggestionSubType.HOTEL is 20, so the
     * same name carries different values in each class.
     */
    public final static int POI = 2;
}
