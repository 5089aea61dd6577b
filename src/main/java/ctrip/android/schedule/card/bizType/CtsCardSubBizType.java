/*
 * Defines the integer sub-business-type codes used to classify schedule cards, plus static helpers
 * that convert between these codes and other POI type numberings. Many child codes sit beside a
 * parent code as parent times one hundred plus a small number, such as 301 and 302 next to 3. The
 * POI helpers are consistent with each other: poiType2SubBizType followed by
 * poiSubBizType2ScenicType yields the same number as covertPoiTypeForDetailJump for inputs 1 to 4.
 */
package ctrip.android.schedule.card.bizType;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class CtsCardSubBizType {
    //    机票父卡
    public static final int FLIGHT_INLAND_ITEM = 1;
    public static final int FLIGHT_GLOBAL_ITEM = 2;

    //    国内机票
    public static final int FLIGHT_HOTEL_INLAND_FIGHT = 101;
    public static final int FLIGHT_HOTEL_OVERSEA_FIGHT = 201;

    //    国内酒店
    public static final int FLIGHT_HOTEL_INLAND_HOTEL = 302;
    public static final int HOTEL_POI_INLAND_ITEM = 301;
    public static final int HOTEL_INLAND_ITEM = 3;

    //    国际酒店
    public static final int FLIGHT_HOTEL_OVERSEA_HOTEL = 402;
    public static final int HOTEL_OVERSEA_ITEM = 4;
    public static final int HOTEL_POI_OVERSEA_ITEM = 401;

    //    火车票
    public static final int TRAIN_FLIGHT_INLAND_ITEM = 501;
    public static final int TRAIN_FLIGHT_OVERSEA_ITEM = 502;
    public static final int TRAIN_ITEM = 5;
    public static final int TRAIN_OVERSEA_ITEM = 503;

    //    用车
    public static final int CAR_SELFDRIVE_INLAND_ITEM = 701;
    public static final int CAR_SELFDRIVE_OVERSEA_ITEM = 702;
    public static final int CAR_OUTLAND_PICKUP_ITEM = 703;
    public static final int CAR_OUTLAND_DROPOFF_ITEM = 704;
    public static final int CAR_OUTLAND_CHARTERED_ITEM = 705;
    public static final int CAR_BOOK_CAR_ITEM = 706;

    /**
     * These three car codes are single-digit parent-style values, unlike the 70x codes above them.
     */
    public static final int CAR_AIRPORT_PICKUP_ITEM = 6;
    public static final int CAR_AIRPORT_DROPOFF_ITEM = 7;
    public static final int CAR_RENTAL_ITEM = 8;

    //    门票子项
    public static final int POI_VIEWSPOT_ITEM = 9;
    public static final int POI_ENTERTAINMENT_ITEM = 10;
    public static final int POI_SHOPPING_ITEM = 11;
    public static final int POI_FOOD_ITEM = 12;

    public static final int POI_DAYTOUR_LINE_ITEM = 901;//一日游线路
    public static final int POI_HOTEL_VIEWSPOT_ITEM = 902;//酒店的景点
    public static final int POI_HOTEL_ENTERTAINMENT_ITEM = 903;//酒店的娱乐
    public static final int POI_HOTEL_SHOPPING_ITEM = 904;//酒店的购物
    public static final int POI_HOTEL_FOOD_ITEM = 905;//酒店的餐饮
    public static final int POI_DAY_TOUR_ITEM = 906;//一日游


    //门票订单
    public static final int TRAVEL_PILAN_ITEM = 907;     //门票计划卡
    public static final int BUS_ITEM = 2201;//汽车票订单
    public static final int CUSTOMER_HOTEL_ITEM = 2101;//客栈订单
    public static final int PACKAGE_ITEM = 19; //跟团游
    public static final int TTD_ITEM = 20;  //当地玩乐
    public static final int TTD_WIFI_ITEM = 2001; // wifi
    public static final int TTD_COMM_ITEM = 2002; // 周边玩乐
    public static final int AIRPORT_LOUNGE = 2301; // 机场贵宾厅
    public static final int CRUISE_ITEM = 2401;  //邮轮
    public static final int BOAT_TICKET = 2501; //船票
    public static final int SECURITY_CHECK_CHANNEL = 2601; //安检通道
    public static final int FLITH_X_WIFI = 2602; //Flith X wifi
    public static final int PARKING_LOT = 2603; //车位
    public static final int VISA = 2701; //签证卡
    public static final int HOLIDAY_NATIVE_GUIDE = 2702; //随行向导
    public static final int HOLIDAY_CUSTOMIZED_GUIDE = 2703; //随心导览
    public static final int SEND_BAGGAGE = 2801; //行李服务
    public static final int ADVANCED_TRAVEL = 2901; //高端接送

    public static final int VENUE_RESERVE = 3001; //票务预约

    public static final int FOREIGN_CURRENCY_EXCHANGE = 3101; //售汇订单
    public static final int DOMESTIC_BNB = 3201;    //国内民宿
    public static final int OVERSEAS_BNB = 3202;    //海外民宿

    //备忘卡类型
    public static final int MEMO_COMMOM_ITEM = 15;
    public static final int MEMO_HOTEL_ITEM = 16;
    /**
     * These two sit in the 15xx range of the common memo code, but isMemoCard does not accept
     * them.
     */
    public static final int MEMO_CALENDER_ITEM = 1501;
    public static final int MEMO_ACTIVITY_ITEM = 1502;


    /**
     * Maps input 1 to 4 onto the POI sub types; 3 gives food (12) and 4 gives shopping (11), so
     * the order is not ascending. Any other input, including 0 or negatives, falls back to
     * POI_VIEWSPOT_ITEM.
     */
    public static int poiType2SubBizType(int ctripType) {
        int subBizType = POI_VIEWSPOT_ITEM;
        switch (ctripType) {
            case 1:
                subBizType = POI_VIEWSPOT_ITEM;
                break;
            case 2:
                subBizType = POI_ENTERTAINMENT_ITEM;
                break;
            case 3:
                subBizType = POI_FOOD_ITEM;
                break;
            case 4:
                subBizType = POI_SHOPPING_ITEM;
                break;
            default:
                break;
        }
        return subBizType;
    }

    /**
     * Inverse-direction mapping to a scenic numbering; the default of 1 equals the viewspot value,
     * so an unknown sub type is treated as a viewspot.
     */
    public static int poiSubBizType2ScenicType(int subBizType) {
        int scenicType = 1;
        switch (subBizType) {
            case POI_VIEWSPOT_ITEM:
                scenicType = 1;
                break;
            case POI_ENTERTAINMENT_ITEM:
                scenicType = 10;
                break;
            case POI_SHOPPING_ITEM:
                scenicType = 5;
                break;
            case POI_FOOD_ITEM:
                scenicType = 0;
                break;
            default:
                break;
        }
        return scenicType;
    }

    /**
     * A null model is never an order. Otherwise the card is an order when either its parent
     * bizType is 31 or its subBizType is FOREIGN_CURRENCY_EXCHANGE (3101).
     */
    public static boolean isOrderType(TravelCardInformationModel model) {
        if (model != null) {
            if (model.bizType == 31 || model.subBizType == FOREIGN_CURRENCY_EXCHANGE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes straight from the 1 to 4 POI type to the scenic number. For example, 3 gives 0,
     * matching poiType2SubBizType(3) = 12 and then poiSubBizType2ScenicType(12) = 0; any value
     * other than 2, 3 or 4 gives 1.
     */
    public static int covertPoiTypeForDetailJump(int poiType) {
        int ctripType = 1;
        switch (poiType) {
            case 2:
                ctripType = 10;
                break;
            case 3:
                ctripType = 0;
                break;
            case 4:
                ctripType = 5;
                break;
            default:
                break;
        }
        return ctripType;
    }

    /**
     * Only the two memo codes 15 and 16 count; 1501 and 1502 return false.
     */
    public static boolean isMemoCard(int subBizType) {
        switch (subBizType) {
            case CtsCardSubBizType.MEMO_COMMOM_ITEM:
            case CtsCardSubBizType.MEMO_HOTEL_ITEM:
                return true;
        }
        return false;
    }

}
