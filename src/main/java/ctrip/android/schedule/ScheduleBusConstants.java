/*
 * Holds string keys that name routes on the app bus, each written as module/action so the part
 * before the slash tells which module answers it. Fields of an interface are implicitly public,
 * static and final. Callers reference them as plain constants, and classes implementing the
 * interface can use them unqualified.
 */
package ctrip.android.schedule;

public interface ScheduleBusConstants {

    String PUBLIC_PRODUCT_HOME_ACTIVITY_NAME = "home/GET_HOME_CLASSNAME";

  String PUBLIC_PRODUCT_HOME_IN_TRAVELLER = "home/FLAG_HOME_INTRAVELLER";

    /**
     * 是否支持指纹能力
     */
    String PAYMENT_IS_DEVICE_SUPPORT_FINGER = "payment/isDeviceSupportFinger";

    /**
     * 显示支付密码控件
     */
    String PAYMENT_SHOW_PASSWORD_CONTROL = "payment/showPasswordControl";

    /**
     * 智能门锁 open 事件
     */
    String SMART_LOCK_OPEN = "lock/open";

    /**
     * The ctsJan keys here and below share one prefix, so a single module serves the jump,
     * weather-notify, add-card and check-in voucher routes.
     */
    String JMP_SET = "ctsJan/jmp_set";

    String GET_WEATHER_NOTIFY_CONTROLLER = "ctsJan/get_weather_notify_controller";

    /**
     * 添加卡片
     */
    String ADD_CARD = "ctsJan/add_card";

    /**
     * 跳转入住凭证
     */
    String JMP_CHECKIN_VOUCHER = "ctsJan/jmp_checkin_voucher";

  // --- 嵌入 flight ---------------------------------- begin ----------
  /**
   * 改期
   */
  String FLIGHT_CHANGE = "flight/FLIGHT_CHANGE_FROM_SCHE";
  /**
   * 订单详情页
   */
  String FLIGHT_ORDER_DETAIL = "flight/ORDERDETAIL_FROM_SCHE";

  /**
   * 国际订单详情页
   */
  String FLIGHT_GLOBAL_ORDER_DETAIL = "flight/ORDERDETAIL_GLOBAL_FROM_SCHE";

  /**
   * 退票
   */
  String FLIGHT_REFUND = "flight/FLIGHT_REFUND_FROM_SCHE";

  /**
   * 国际退票
   */
  String FLIGHT_GOLBAL_REFUND = "flight/FLIGHT_REFUND_GLOBAL_FROM_SCHE";

  /**
   * 国际改期
   */
  String FLIGHT_GOLBAL_CHANGE = "flight/FLIGHT_REBOOK_GLOBAL_FROM_SCHE";

  /**
   * 获取机票查询页类
   */
  String FLIGHT_GET_INQUIRE_CLASS = "flight/GET_INQUIRE_CLASS";

  /**
   * 获取机票查询页类名
   */
  String FLIGHT_GET_INQUIRE_CLASSNAME = "flight/GET_INQUIRE_CLASSNAME";

  /**
   * 预定座位
   */
  String FLIGHT_BOOKSEAT = "flight/BOOKSEAT_FROM_SCHE";

  /**
   * 值机
   */
  String FLIGHT_CHECKIN = "flight/CHECKIN_FROM_SCHE";

  /**
   * 获取机场列表
   */
  String FLIGHT_ALL_AIRPORT_LIST_CITY = "flight/getAirportList";

  /**
   * Keyword search over airports, paired with the full airport list key above.
   */
  String FLIGHT_QUERY_CITIES = "flight/getAirportKeywordSearchList";

  /**
   * 动态详情
   */
  String FLIGHT_DYNAMIC_DETAIL = "flight/DYNAMIC_DETAIL_FROM_SCHE";

    /**
     * Airline info key; the begin and end markers around the flight keys set off the routes served
     * by the flight module.
     */
    String FLIGHT_AIRLINE_INFO = "flight/GET_AIRLINE_INFO";
    // --- 嵌入 flight ---------------------------------- end ----------

    /**
     * hotel 预定「inquire_action」
     */
    String HOTEL_INQUIRE_ACTION = "hotel/inquire_action";

    /**
     * hotel 酒店订单详情页「order_detail_action」
     */
    String HOTEL_ORDER_DETAIL = "hotel/order_detail_action";

    // 谷歌地图
    String HOTEL_QUERY_GOOGLE_MAP_SERVER_ADRESS = "hotel/db/get_google_map_js_url_id";

    // train
    String TRAIN_QUERY_CITIES = "train/search_station_result";

    /**
     * The train keys cover order detail, the full station list and the train inquiry page, next to
     * the station search key above.
     */
    String TRAIN_ORDER_DETAIL = "train/order_detail";

    String TRAIN_GET_ALL_DOMESTIC_CITY = "train/get_station_list";

    String TRAIN_GO_HOME = "train/inquire";
}
