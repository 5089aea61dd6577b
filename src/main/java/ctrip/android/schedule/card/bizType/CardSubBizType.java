/*
 * Integer codes that refine a card's business type, plus static helpers that classify cards and
 * convert point-of-interest types. Two chains exist for POI types. poiType2SubBizType maps a raw
 * POI type 1–4 onto the POI sub-types 9–12, and poiSubBizType2ScenicType maps those onto a second
 * numbering (1, 10, 0, 5). covertPoiTypeForDetailJump goes straight from the raw type to that
 * second numbering. The helpers are pure functions over their arguments.
 */
package ctrip.android.schedule.card.bizType;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class CardSubBizType {
    //机票(国内)
    public static final int FLIGHT_INLAND_ITEM = 1;
    //机票(国际)
    public static final int FLIGHT_GLOBAL_ITEM = 2;
    //酒店(国内)
    public static final int HOTEL_INLAND_ITEM = 3;
    //酒店(海外)
    public static final int HOTEL_OVERSEA_ITEM = 4;
    //火车(国内)
    public static final int TRAIN_ITEM = 5;
    /**
     * These extend TRAIN_ITEM 5 with a two-digit suffix, following the same times-100 scheme.
     */
    public static final int TRAIN_FLIGHT_INLAND_ITEM = 501;
    public static final int TRAIN_FLIGHT_OVERSEA_ITEM = 502;
    public static final int TRAIN_OVERSEA_ITEM = 503;
    //用车卡片
    public static final int CAR_AIRPORT_PICKUP_ITEM = 6;
    public static final int CAR_AIRPORT_DROPOFF_ITEM = 7;
    public static final int CAR_RENTAL_ITEM=8;
    //景点卡片
    public static final int POI_VIEWSPOT_ITEM = 9;
    public static final int POI_ENTERTAINMENT_ITEM = 10;
    public static final int POI_SHOPPING_ITEM = 11;
    public static final int POI_FOOD_ITEM = 12;
    //备忘录卡片
    public static final int MEMO_COMMOM_ITEM = 15;
    public static final int MEMO_HOTEL_ITEM = 16;
    //一日游
    public static final int TTD_ITEM = 20;
    //自由行
    public static final int PACKAGE_ITEM = 19;

    //巴士
    public static final int BUS_ITEM = 2201;
    //客户自定义 酒店火车票
    public static final int CUSTOMER_HOTEL_ITEM = 2101;

    //自助用车国内卡
    public static final int CAR_SELFDRIVE_INLAND_ITEM = 701;
    //自助用车卡海外卡
    public static final int CAR_SELFDRIVE_OVERSEA_ITEM = 702;
    //接机卡
    public static final int CAR_OUTLAND_PICKUP_ITEM = 703;
    //送机卡
    public static final int CAR_OUTLAND_DROPOFF_ITEM = 704;
    //接送机包车卡
    public static final int CAR_OUTLAND_CHARTERED_ITEM = 705;
    //包车卡
    public static final int CAR_BOOK_CAR_ITEM = 706;

    //景点当天
    public static final int POI_DAY_TOUR_ITEM=906;

    //轮船卡
    public static final int BOAT_TICKET=2501;

    //跟团游 第一个景
    public static final int POI_DAYTOUR_LINE_ITEM=901;

    //国内酒店 酒店机票
    public static final int FLIGHT_HOTEL_INLAND_FIGHT = 101;
    /**
     * Both hotel halves of the flight-and-hotel pairs sit under the hotel prefixes 3 and 4, while
     * their flight halves (101, 201) sit under flight prefixes 1 and 2.
     */
    public static final int FLIGHT_HOTEL_INLAND_HOTEL = 302;
    //海外酒店 酒店机票
    public static final int FLIGHT_HOTEL_OVERSEA_FIGHT = 201;
    public static final int FLIGHT_HOTEL_OVERSEA_HOTEL = 402;
    //单景点默认酒店卡
    public static final int HOTEL_POI_INLAND_ITEM = 301;
    public static final int HOTEL_POI_OVERSEA_ITEM = 401;


    //酒店&景点分组
    public static final int POI_HOTEL_VIEWSPOT_ITEM = 902;
    /**
     * These keep the same order as the plain POI sub-types 9–12: viewspot, entertainment,
     * shopping, food.
     */
    public static final int POI_HOTEL_ENTERTAINMENT_ITEM = 903;
    public static final int POI_HOTEL_SHOPPING_ITEM = 904;
    public static final int POI_HOTEL_FOOD_ITEM = 905;

    public static final int TRAVEL_PILAN_ITEM=907;

    public static final int MEMO_CALENDER_ITEM=1501;

    //安检直通车
    public static final int SECURITY_CHECK_CHANNEL = 2601;
    /**
     * These share prefix 26 with FLIGHT_X_CARD.
     */
    public static final int FLITH_X_WIFI = 2602;
    public static final int PARKING_LOT = 2603;

    // 签证简化版subBizType 2701
    public static final int VISA = 2701;
    //2702 原生化服务
    public static final int HOLIDAY_NATIVE_GUIDE=2702;
    //2703 定制化服务
    public static final int HOLIDAY_CUSTOMIZED_GUIDE=2703;
    // 行李 2801
    public static final int SEND_BAGGAGE = 2801;

    public static final int TTD_COMM_ITEM = 2002;
    public static final int TTD_WIFI_ITEM = 2001;
    // 2901 超级计划游
    public static final int ADVANCED_TRAVEL = 2901;

    //场馆预订
    public static final int VENUE_RESERVE = 3001;

    //结汇
    public static final int FOREIGN_CURRENCY_EXCHANGE = 3101;

    /**
     * Order matters: raw type 3 gives food (12) and type 4 gives shopping (11), so the result is
     * not simply poiType + 8. Any other input, including 0, falls back to viewspot 9.
     */
    public static int poiType2SubBizType(int poiType){
        return poiType == 1 ? POI_VIEWSPOT_ITEM :
                poiType == 2 ? POI_ENTERTAINMENT_ITEM :
                        poiType == 3 ? POI_FOOD_ITEM :
                                poiType == 4 ? POI_SHOPPING_ITEM :POI_VIEWSPOT_ITEM;
    }

    /**
     * Example: POI_SHOPPING_ITEM 11 returns 5, and POI_FOOD_ITEM 12 returns 0. The hotel-grouped
     * codes 902–905 match no branch and return 1.
     */
    public static int poiSubBizType2ScenicType(int poiSubBizType)
    {
        return poiSubBizType == POI_VIEWSPOT_ITEM ? 1:
                poiSubBizType == POI_ENTERTAINMENT_ITEM ? 10:
                        poiSubBizType == POI_FOOD_ITEM ? 0:
                                poiSubBizType == POI_SHOPPING_ITEM ? 5: 1;
    }

    /**
     * Matches the foreign currency exchange card either by bizType 31 or by subBizType 3101. A
     * null model yields false.
     */
    public static boolean isOrderType(TravelCardInformationModel model){
        return model != null && (model.bizType == 31 || model.subBizType == 3101);
    }

    /**
     * Gives the same result as feeding poiType2SubBizType into poiSubBizType2ScenicType. For
     * example, 3 gives 0 both ways; 1 and any unlisted value keep the default 1.
     */
    public static int covertPoiTypeForDetailJump(int type) {
        int retPoiType = 1;
        switch (type) {
            case 2:
                retPoiType = 10;
                break;
            case 3:
                retPoiType = 0;
                break;
            case 4:
                retPoiType = 5;
                break;
        }

        return retPoiType;
    }

    /**
     * Values 15 and 16 match. Because MEMO_COMMOM_ITEM also equals 15, both memo sub-types pass,
     * as well as the memo business type.
     */
    public static boolean isMemoCard(int bizType){
        return bizType == CardBusinessType.MEMO_CARD || bizType == MEMO_HOTEL_ITEM;
    }
}
