/*
 * Integer codes for card business types, plus two history list markers. The flight style pair and
 * the card type codes are separate groups that reuse the same small numbers.
 */
package ctrip.android.schedule.constants;

public class CardBusinessType {
    /**
     * FLIGHT_NORMAL_STYLE and FLIGHT_INLAND_CARD are both 1, so the value alone cannot tell a
     * style from a card type.
     */
    public static final int FLIGHT_NORMAL_STYLE = 1;
    public static final int FLIGHT_SIMPLE_STYLE = 0;
    public static final int FLIGHT_INLAND_CARD = 1; // 国内
    public static final int FLIGHT_GLOBAL_CARD = 2; // 国际
    public static final int HOTEL_INLAND_CARD = 3;
    public static final int HOTEL_OVERSEA_CARD = 4;
    public static final int TRAIN_CARD = 5;
    public static final int CAR_CARD = 7; //用车
    public static final int POI_CARD = 9;
    public static final int MEMO_CARD = 15;

    public static final int TTD_CARD = 20;
    public static final int PACKAGE_CARD = 19;

    public static final int CUSTOMER_CARD = 21;
    public static final int BUS_CARD = 22;  //汽车

    public static final int AIRPORT_LOUNGE_CARD = 23;  //贵宾厅卡片

    /**
     * These equal HISTORY_LOADING_ITEM and HISTORY_END_ITEM in CardSubBizType, so the two classes
     * agree on the history begin and end markers.
     */
    public static final int HISTORY_LOADING_CARD = 1110; //begin
    public static final int HISTORY_END_CARD = 8880; // end


}
