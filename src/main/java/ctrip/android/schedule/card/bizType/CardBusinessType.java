/*
 * Integer codes for the top-level business type of a schedule card, plus two flight display-style
 * values (0 and 1). These codes are compared against a card's bizType elsewhere, such as in
 * CardSubBizType's helpers.
 */
package ctrip.android.schedule.card.bizType;

/**
 * The codes are not contiguous. Many sub-type codes in CardSubBizType are one of these values
 * times 100 plus an index, e.g. BUS_CARD 22 becomes BUS_ITEM 2201. FLIGHT_NORMAL_STYLE shares the
 * value 1 with FLIGHT_INLAND_CARD, so the two must not be mixed in one comparison.
 */
public class CardBusinessType {
    //机票(国内)
    public static final int FLIGHT_INLAND_CARD = 1;
    //机票(国际)
    public static final int FLIGHT_GLOBAL_CARD = 2;
    //酒店(国内)
    public static final int HOTEL_INLAND_CARD = 3;
    //酒店(海外)
    public static final int HOTEL_OVERSEA_CARD = 4;
    //火车(国内)
    public static final int TRAIN_CARD = 5;
    //用车卡片
    public static final int CAR_CARD = 7;
    //景点卡片
    public static final int POI_CARD = 9;
    //一日游
    public static final int TTD_CARD = 20;
    //自由行
    public static final int TEAMTOUR_CARD = 19;
    //备忘录卡片
    public static final int MEMO_CARD = 15;
    //巴士
    public static final int BUS_CARD = 22;
    //客户自定义 酒店火车票
    public static final int CUSTOMER_CARD = 21;
    //贵宾厅卡
    public static final int AIRPORT_LOUNGE_CARD = 23;
    //游轮卡
    public static final int CRUISE_CARD=24;
    //轮船卡
    public static final int SHIP_CARD=25;
    //塞班定制机+wifi卡
    public static final int FLIGHT_X_CARD = 26;
    // 请假卡
    public static final int TAKE_A_HOLIDAY_CARD = 27;
    // 半价行李卡
    public static final int SEND_BAGGAGE_CARD = 28;
    // 超级计划卡
    public static final int ADVANCED_TRAVEL_CARD = 29;
    //差旅会议卡
    public static final int MEETING_BOOK_CARD = 30;
	//结汇卡片
    public static final int FOREIGN_CURRENCY_EXCHANGE_CARD = 31;
    //简式机票
    public static final int FLIGHT_SIMPLE_STYLE = 0;

    //正常式机票
    public static final int FLIGHT_NORMAL_STYLE = 1;
}
