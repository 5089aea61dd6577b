/*
 * Integer subtypes for suggestion items, grouped by tens: car services, hotels, TTD, flights, POI,
 * entrances and tickets, with the tax refund code at 1001. SuggestionType below imports a class
 * with this simple name from card.bizType, not this one.
 */
package ctrip.android.schedule.constants;

public class SuggestionSubType {

    /**
     * The car pairs alternate, with sending on the odd code and picking up on the even one.
     */
    public static final int SEND_FLIGHT_BY_CAR = 11;
    public static final int PICK_FLIGHT_BY_CAR = 12;

    public static final int SEND_TRAIN_BY_CAR = 13;
    public static final int PICK_TRAIN_BY_CAR = 14;

    public static final int INLAND_SELF_DRIVING = 15;
    public static final int OVERSEA_SELF_DRIVING = 16;

    public static final int INLAND_SPECIAL_CAR = 17;

    public static final int OVERSEA_PLANE_SEND = 18;
    public static final int OVERSEA_PLANE_PICKUP = 19;

    public static final int HOTEL = 20;
    public static final int INLAND_HOTEL = 21;
    public static final int OVERSEA_HOTEL = 22;

    public static final int INLAND_HOTEL_PRODUCT = 23;
    public static final int OVERSEA_HOTEL_PRODUCT = 24;

    public static final int TTD = 30;
    public static final int SUBTYPE_TTD_TRAFFIC = 31;

    public static final int INLAND_FLIGHT_TOGO = 41;
    public static final int INLAND_FLIGHT_RETURN = 42;

    /* POI 子业务类型*/
    public static final int SUBTYPE_POI_BOOK = 51;
    /**
     * The POI run 51 to 53 continues with 54 and 55.
     */
    public static final int SUBTYPE_POI_RECOMMEND = 52;
    public static final int SUBTYPE_POI_FOOD = 53;

    /* GS 游玩*/
    public static final int SUBTYPE_GS_TOUR = 54;
    /* 掌中宝*/
    public static final int SUBTYPE_POCKET = 55;

    /* 常用功能 车票*/
    public static final int SUBTYPE_TICKET = 81;
    public static final int SUBTYPE_TICKET_MORE = 82;

    /**
     * Entrance subtypes start new tens, at 61 and 71.
     */
    public static final int SUBTYPE_HOTEL_POI_ENTRANCE = 61; // 酒店POI入口
    public static final int SUBTYPE_SHOPPING_ENTRANCE = 71; // 购物入口

    // 退税相关功能
    public static final int SUBTYPE_TAX_REFUND = 1001;

}
