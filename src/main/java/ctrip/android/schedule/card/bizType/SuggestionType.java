/*
 * Defines category and type codes for destination suggestions, plus two predicates over a
 * DestinationSuggestInfoItemModel's type and subType. Category and type constants reuse the same
 * small integers: CATEGORY_HOTEL and HOTEL are both 2, and CATEGORY_TICKET and FLIGHT are both 4.
 * A value alone therefore does not show which group it belongs to.
 */
package ctrip.android.schedule.card.bizType;

import ctrip.android.schedule.business.generate.model.DestinationSuggestInfoItemModel;

public class SuggestionType {
	
	//大分类
	public static final int CATEGORY_TRAFFIC = 1; //交通
	public static final int CATEGORY_HOTEL = 2; //酒店
	public static final int CATEGORY_TICKET = 4; //门票
	
	//小分类
	public static final int USE_CAR = 1;
	public static final int TTD = 3; //当地交通
	public static final int HOTEL = 2;
	public static final int FLIGHT = 4;
	public static final int POI = 5;
	public static final int POI_HOTEL = 6;//景点列表之外的酒店深度推荐入口.
	public static final int SHOPPING = 7;//购物的深度推荐
	public static final int TICKET = 8;//门票
	public static final int MORE = 9;//查看更多
	public static final int ABROAD = 10;//境外推荐
	
	public static final int CATEGORY_ABROAD = 5; //境外推荐
	
	//City 细分类
	public static final int CATEGORY_LOCATION = 3; // 当地交通
	
	public static boolean isHotelProduct(DestinationSuggestInfoItemModel model){
		return model != null && model.type == HOTEL;
	}

	public static boolean isCommon(DestinationSuggestInfoItemModel model) {
		// A model is common when its type and subType form one of three fixed pairs, for example
		// POI with SUBTYPE_POI_BOOK (5 and 51), or when its type is MORE whatever its subType;
		// null yields false.
		return model != null
				&& ((model.type == POI && model.subType == SuggestionSubType.SUBTYPE_POI_BOOK)||
				(model.type == POI_HOTEL && model.subType == SuggestionSubType.SUBTYPE_HOTEL_POI_ENTRANCE)||
				(model.type == SHOPPING && model.subType == SuggestionSubType.SUBTYPE_SHOPPING_ENTRANCE) || model.type == MORE);
	}
}
