/*
 * Integer codes for card sub-business types, with static helpers that translate POI type numbers
 * into these codes or into scenic types and classify memo and WiFi pickup cards. The helpers read
 * only their argument and these constants. Every switch falls back to the viewspot value for
 * unknown input, so no helper throws on an unexpected number. Only isWifiPickup dereferences an
 * object, and it needs a non-null wiFiInfoModel whenever the card model itself is non-null.
 */
package ctrip.android.schedule.constants;

import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;

public class CardSubBizType {

    /**
     * Codes 1 to 5 equal the CardBusinessType codes of the same flight, hotel and train names.
     */
    public static final int FLIGHT_INLAND_ITEM = 1;
    public static final int FLIGHT_GLOBAL_ITEM = 2;
    public static final int HOTEL_INLAND_ITEM = 3;
    public static final int HOTEL_OVERSEA_ITEM = 4;
    public static final int TRAIN_ITEM = 5;
    public static final int CAR_AIRPORT_PICKUP_ITEM = 6; //接机
    public static final int CAR_AIRPORT_DROPOFF_ITEM = 7; //送机
    public static final int CAR_RENTAL_ITEM = 8; //包车
    public static final int POI_VIEWSPOT_ITEM = 9; //景点
    public static final int POI_ENTERTAINMENT_ITEM = 10; //娱乐
    public static final int POI_SHOPPING_ITEM = 11; //购物
    public static final int POI_FOOD_ITEM = 12; //餐饮

    //卡片备忘录
    public static final int MEMO_COMMOM_ITEM = 15;
    public static final int MEMO_HOTEL_ITEM = 16;
    /**
     * isMemoCard counts only 15 and 16, so a card with this code is not treated as a memo card
     * there.
     */
    public static final int MEMO_CALENDER_ITEM = 1501;

    /**
     * These four-digit codes begin with the CardBusinessType codes 22, 21 and 20 for bus, customer
     * and TTD.
     */
    public static final int BUS_ITEM = 2201;  //汽车
    public static final int CUSTOMER_HOTEL_ITEM = 2101;
    public static final int TTD_WIFI_ITEM = 2001;  //ttd wifi
    public static final int PACKAGE_ITEM = 19;

    public static final int TTD_ITEM = 20;



    /**
     * Loading, failure and empty share the 111x range, and the end-of-list variants share 888x.
     * The first value of each group equals the CardBusinessType history marker.
     */
    public static final int HISTORY_LOADING_ITEM = 1110;
    public static final int HISTORY_FAILURE_ITEM = 1111;
    public static final int HISTORY_EMPTY_ITEM = 1112;
    public static final int HISTORY_END_ITEM = 8880;
    public static final int HISTORY_END_FAILURE_ITEM = 8881;
    public static final int HISTORY_END_EMPTY_ITEM = 8882;


    public static final int POI_DAYTOUR_LINE_ITEM = 901; //景点线路
    public static final int POI_HOTEL_VIEWSPOT_ITEM = 902; //酒店+景点
    public static final int POI_HOTEL_ENTERTAINMENT_ITEM = 903; //酒店+娱乐
    public static final int POI_HOTEL_SHOPPING_ITEM = 904; //酒店+购物
    public static final int POI_HOTEL_FOOD_ITEM = 905; //酒店+餐饮
    public static final int POI_DAY_TOUR_ITEM = 906; //景点+线路

    //-----------↓连住卡片类目的子业务类型↓-----------------------------
    public static final int FLIGHT_HOTEL_INLAND_FIGHT = 101; //连住-国内机票
    public static final int FLIGHT_HOTEL_OVERSEA_FIGHT = 201; //连住-国际机票
    public static final int HOTEL_POI_INLAND_ITEM = 301;	//酒店POI-国内
    public static final int HOTEL_POI_OVERSEA_ITEM = 401; //酒店POI-海外
    public static final int FLIGHT_HOTEL_INLAND_HOTEL = 302; //连住-国内酒店
    public static final int FLIGHT_HOTEL_OVERSEA_HOTEL = 402; //连住-国际酒店
    //-----------连住卡片类目的子业务类型------------------------------

    //transfer ↓
    public static final int TRAIN_FLIGHT_INLAND_ITEM = 501; //交通 国内
    public static final int TRAIN_FLIGHT_OVERSEA_ITEM = 502; //交通 国际
    //transfer ↑

    public static final int CAR_OUTLAND_PICKUP_ITEM = 703;   //境外接机
    public static final int CAR_OUTLAND_DROPOFF_ITEM = 704;
    public static final int CAR_SELFDRIVE_OVERSEA_ITEM = 702;
    public static final int CAR_SELFDRIVE_INLAND_ITEM = 701;




    /**
     * Maps POI type 1 to 9, 2 to 10, 3 to 12 and 4 to 11. Any other value, including 0 or a
     * negative number, falls back to POI_VIEWSPOT_ITEM (9). Types 3 and 4 land on food and
     * shopping, which is the reverse of the constants' numeric order.
     */
    public static int poiType2SubBizType(int poiType) {
        int poiSubBizType;
        switch (poiType) {
            case 1:
                poiSubBizType = CardSubBizType.POI_VIEWSPOT_ITEM;
                break;

            case 2:
                poiSubBizType = CardSubBizType.POI_ENTERTAINMENT_ITEM;
                break;

            case 3:
                poiSubBizType = CardSubBizType.POI_FOOD_ITEM;
                break;

            case 4:
                poiSubBizType = CardSubBizType.POI_SHOPPING_ITEM;
                break;

            default:
                poiSubBizType = CardSubBizType.POI_VIEWSPOT_ITEM;
                break;
        }

        return poiSubBizType;
    }

    /**
     * Maps 9 to 1, 10 to 10, 12 to 0 and 11 to 5, and every other code to 1.
     */
    public static int poiSubBizType2ScenicType(int subBizType) {
        int scenicType;
        switch (subBizType) {
            case POI_VIEWSPOT_ITEM:
                scenicType = 1;
                break;          // 景点

            case POI_ENTERTAINMENT_ITEM:
                scenicType = 10;
                break;          // 娱乐

            case POI_FOOD_ITEM:
                scenicType = 0;
                break;          // 餐饮

            case POI_SHOPPING_ITEM:
                scenicType = 5;
                break;          // 购物

            default:
                scenicType = 1;
                break;          // 景点
        }

        return scenicType;
    }

    /**
     * Gives the same result as passing poiType through poiType2SubBizType and then
     * poiSubBizType2ScenicType. For example, 3 becomes 12 and then 0, and 7 becomes 9 and then 1.
     */
    public static int covertPoiTypeForDetailJump(int poiType) {
        int scenicType;
        switch (poiType) {
            case 2:     // 娱乐
                scenicType = 10;
                break;
            case 3:     // 餐饮
                scenicType = 0;
                break;
            case 4:     // 购物
                scenicType = 5;
                break;
            case 1:     // 景点
            default:
                scenicType = 1;
                break;
        }

        return scenicType;
    }

    public static boolean isMemoCard(int subBizType) {
        return subBizType == MEMO_COMMOM_ITEM || subBizType == MEMO_HOTEL_ITEM;
    }

    /**
     * A null model gives false. A card type of 0 counts as pickup, and any other value does not.
     */
    public static boolean isWifiPickup(TravelOrderInformationModel cardModel) {
        return cardModel != null && cardModel.wiFiInfoModel.cardType == 0;
    }

}
