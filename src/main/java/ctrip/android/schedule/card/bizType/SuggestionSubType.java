/*
 * Holds integer sub-type codes for destination suggestions, grouped into car service, local
 * transport, hotel, flight, discovery, entrance and tax refund entries. SuggestionType.isCommon
 * compares a model's subType against three of them. The class declares only constants.
 */
package ctrip.android.schedule.card.bizType;

public class SuggestionSubType {
	
	//国内推荐
	public static final int SEND_FLIGHT_BY_CAR = 11;//送机
	public static final int PICK_FLIGHT_BY_CAR = 12;//接机
	public static final int SEND_TRAIN_BY_CAR = 13;//送火车 
	public static final int PICK_TRAIN_BY_CAR = 14;//接火车
	public static final int INLAND_SELF_DRIVING = 15; //国内自驾
	public static final int INLAND_SPECIAL_CAR = 17;//国内专车
	
	//海外推荐
	public static final int OVERSEA_SELF_DRIVING = 16; //海外自驾
	/**
	 * OVERSEA_SELF_DRIVING is 16, which falls between the domestic codes 15 and 17, so the groups
	 * do not map to value ranges; test each code explicitly.
	 */
	public static final int OVERSEA_PLANE_SEND = 18; //海外送机
	public static final int OVERSEA_PLANE_PICKUP = 19; //海外接机
	
	//交通-TTD
	public static final int TTD  = 30; //当地交通
	/**
	 * 31 is also one of the cardType codes that CardTypeChecker.isTtdTrafficCard accepts.
	 */
	public static final int SUBTYPE_TTD_TRAFFIC = 31;
	
	
	
	public static final int HOTEL = 20;
	public static final int INLAND_HOTEL = 21; //国内酒店
	public static final int OVERSEA_HOTEL = 22; //海外酒店
	public static final int INLAND_HOTEL_PRODUCT=23;	//国内酒店卡片
	public static final int OVERSEA_HOTEL_PRODUCT=24;	//海外酒店卡片
	
	
	
	public static final int INLAND_FLIGHT_RETURN = 42; //国内返程机票
	public static final int INLAND_FLIGHT_TOGO = 41; //国内往程机票
	
	//发现
	public static final int SUBTYPE_POI_BOOK = 51; //景点门票
	public static final int SUBTYPE_POI_RECOMMEND = 52; //景点推荐
	public static final int SUBTYPE_POI_FOOD = 53; //美食推荐
	public static final int SUBTYPE_GS_TOUR = 54; //一日游推荐
	public static final int SUBTYPE_POCKET = 55; //行李库
	
	//酒店发现入口
	public static final int SUBTYPE_HOTEL_POI_ENTRANCE = 61;
	//购物发现入口
	public static final int SUBTYPE_SHOPPING_ENTRANCE = 71;
	//门票发现入口
	public static final int SUBTYPE_TICKET = 81;
	public static final int SUBTYPE_TICKET_MORE = 82;
	//退税推荐
	public static final int SUBTYPE_TAX_REFUND = 1001;

	
}
