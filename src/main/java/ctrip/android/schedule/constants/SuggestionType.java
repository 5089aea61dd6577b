/*
 * Template, category and type codes for recommendation items, plus null-tolerant checks on the
 * type and subType of suggestion and recommendation item models. Each check returns false for
 * null. The subtype constants used by isCommon come from the imported card.bizType
 * SuggestionSubType.
 */
package ctrip.android.schedule.constants;

import ctrip.android.schedule.business.generate.model.DestinationRecommendInfoItemModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInfoItemModel;
import ctrip.android.schedule.card.bizType.SuggestionSubType;

/**
 * 推荐常量
 */
public class SuggestionType {

    /**
     * Only 131, 141, 142, 241 and 242 use their name digits as their value; the other templates
     * are numbered 1 to 6.
     */
    public static final int TEMPLATE_111 = 1; //单列模版
    public static final int TEMPLATE_121 = 2; //两列模版
    public static final int TEMPLATE_131 = 131; //POI_HOTEL(酒店POI入口)
    public static final int TEMPLATE_141 = 141; //POI
    public static final int TEMPLATE_142 = 142;
    public static final int TEMPLATE_231 = 3;
    public static final int TEMPLATE_212 = 4;
    public static final int TEMPLATE_222 = 5;
    public final static int TEMPLATE_232 = 6;
    public final static int TEMPLATE_241 = 241; // 酒店产品+单列
    public final static int TEMPLATE_242 = 242; // 酒店产品+两列

    public static final int CATEGORY_TRAFFIC = 1;
    public static final int CATEGORY_HOTEL = 2;
    public static final int CATEGORY_LOCATION = 3;
    public static final int CATEGORY_TICKET = 4;
    public static final int CATEGORY_ABROAD = 5;

    /**
     * Item type codes 1 to 10 are the values that isHotelProduct and isCommon compare against.
     */
    public static final int USE_CAR = 1;              // 用车
    public static final int HOTEL = 2;                 // 订酒
    public static final int TTD = 3;
    public static final int FLIGHT = 4;                // 机票
    public static final int POI = 5;                   // 景点娱乐购物等
    public static final int POI_HOTEL = 6;             // 酒店poi入口
    public static final int SHOPPING = 7;                // 购物入口
    public static final int TICKET = 8;                // 常用工具
    public static final int MORE = 9;                     // 更多
    public static final int ABROAD = 10;                  // 海外

    //促销优惠标签类型：1（折扣标签）2（直降标签）
    public static final int PROMOTION_LABEL_TYPE_DISCOUNT = 1;
    /**
     * Label types: 1 marks a discount label and 2 a direct price-cut label.
     */
    public static final int PROMOTION_LABEL_TYPE_PRICE = 2;

    /**
     * The literal 2 equals HOTEL. Both overloads apply the same test to two different item models.
     */
    public static boolean isHotelProduct(DestinationSuggestInfoItemModel item) {
        return item != null && item.type == 2;
    }

    public static boolean isHotelProduct(DestinationRecommendInfoItemModel item) {
        return item != null && item.type == 2;
    }

    /**
     * True for POI with the POI_BOOK subtype, POI_HOTEL with the hotel POI entrance subtype,
     * SHOPPING with the shopping entrance subtype, or MORE with any subtype. For example, type 9
     * is true whatever its subType, and type 5 with any other subType is false.
     */
    public static boolean isCommon(DestinationSuggestInfoItemModel item) {
        return item != null && ((item.type == POI && item.subType == SuggestionSubType.SUBTYPE_POI_BOOK)
                || (item.type == POI_HOTEL && item.subType == SuggestionSubType.SUBTYPE_HOTEL_POI_ENTRANCE)
                || (item.type == SHOPPING && item.subType == SuggestionSubType.SUBTYPE_SHOPPING_ENTRANCE)
                || (item.type == MORE));
    }
}
