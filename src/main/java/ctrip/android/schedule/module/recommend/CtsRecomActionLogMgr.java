/*
 * Turns recommendation-screen events into analytics calls. Each method maps a numeric item type or
 * category type to an event code or category string, then hands it with a travel phase to
 * CtsActionLogUtil, CtsUBTV2Mgr or CtsUBTUtil. Item types (two-digit constants) and category types
 * (1 to 7) are separate code spaces, and each method checks only one of them. Native screens pass
 * RecomCategoryModel and RecomItemModel, while the 4crn methods take a raw
 * ScheduleRecommendResponse or bare ids. The single enum instance holds two mutable fields shared
 * by all callers: the discount flag changes which hotel codes are chosen, and the current phase is
 * the one logClickItem4crn reports, so both must be set before those calls.
 */
package ctrip.android.schedule.module.recommend;

import android.text.TextUtils;

import ctrip.android.schedule.business.generatesoa.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generatesoa.model.CityRestaurantInformationModel;
import ctrip.android.schedule.business.generatesoa.model.EssentialRecommendItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.FoodRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.HotelRecommendItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.HotelRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.HotelRestaurantInformationModel;
import ctrip.android.schedule.business.generatesoa.model.LocalDiscoveryModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.LocalRecommendItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.LocalRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.NearbyRestaurantInformationModel;
import ctrip.android.schedule.business.generatesoa.model.RecommendScheduleItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ShopRecommendInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmilinRankInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TravelNoteformationModel;
import ctrip.android.schedule.business.generatesoa.model.TravelVideoInformationModel;
import ctrip.android.schedule.business.viewmodel.recommend.RecomCategoryModel;
import ctrip.android.schedule.business.viewmodel.recommend.RecomItemModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsUBTUtil;
import ctrip.android.schedule.util.CtsUBTV2Mgr;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The single enum constant gives one process-wide instance, so the two public fields below are
 * shared by every caller.
 */
public enum CtsRecomActionLogMgr {
    INSTANCE;

    /**
     * Starts at -1; logClickItem4crn sends whatever value this holds as the phase, so callers
     * assign it before that call.
     */
    public int currentRecomTravelPhase = -1;
    /**
     * When true, hotel and parent-child hotel detail clicks use the coupon codes and
     * logClickItem4crn uses hotel_coupon; the native more, card and display paths ignore it and
     * read isShowCoupon from the category instead.
     */
    public boolean isShowDiscountLabel = false;

    /**
     * Item type codes carried in RecomItemModel.type: 2x hotels, 3x play, 4x food, 51 shopping, 6x
     * explore. Some are also sent as the id value itself, e.g. LOCAL_TRAVELS is reported as 64.
     */
    public static final int PARENT_CHILD_HOTELTYPE = 21;//亲子推荐标签
    public static final int HOTELTYPE = 22;//酒店推荐
    public static final int LOCALPLAYTYPE = 31;//当地玩乐
    public static final int POIHOTELNEARBYTYPE = 32;//周边酒店玩乐
    public static final int POISCHEDULETYPE = 33;//日程自主添加当地玩乐
    public static final int LOCAL_LIVE_TYPE = 61;//当地直播
    public static final int LOCAL_SHORT_VIDEO_TYPE = 62;//当地短视频
    public static final int LOCAL_PALYBACK_VIDEO = 63;//录播短视频
    public static final int LOCAL_TRAVELS = 64;//当地游记
    public static final int FOODRANKTYPE = 41;//美食榜单
    public static final int FOODCITYTYPE = 42;//当地美食
    public static final int HOTELFOODTYPE = 43;//酒店美食
    public static final int HOTELNEARBYFOODTYPE = 44;//周边美食
    public static final int LOCALFOODTYPE = 45;//当地特产
    public static final int SHOPPINGTYPE = 51;//购物
    /**
     * Category type codes 1 to 7, compared against getCategoryType() and the type argument of the
     * 4crn methods; none of them equals an item code above, so passing an item type where a
     * category type is expected matches no branch.
     */
    public static final int RN_TRAVEL_ESSENTIALS = 1;//旅途必备
    public static final int RN_POI = 2;//当地玩乐
    public static final int RN_FOOD = 3;//美食推荐
    public static final int RN_HOTEL = 4;//酒店推荐
    public static final int RN_SHOPPING = 5;//购物
    public static final int RN_LOCALDISCOVERY = 6;//当地探索
    public static final int RN_COMBINATION = 7;//特惠组合

    //必备
    public static final int OUTESSENTIALONETYPE = 11;
    /**
     * Both essentials types are always handled together; their detail-click code is built from the
     * item's logCodePrefix rather than a fixed string.
     */
    public static final int OUTESSENTIALTWOTYPE = 12;

    /**
     * Picks a detail-click code from the item type and logs it with the item's own phase through
     * logMapCode, so nothing is sent when travelPhase is -1. Hotel types also depend on
     * isShowDiscountLabel: type 22 with the flag set gives c_recommend_hotel_coupon_detail_click,
     * and with it clear c_recommend_hotel_detail_click. A type that no branch matches leaves code
     * empty, and it is still passed on.
     */
    public void logItemDetailSkipClick(final RecomItemModel itemModel) {
        String code = "";
        if (itemModel.type == FOODCITYTYPE) {//当地美食
            code = "c_recommend_food_detail_click";
        } else if (itemModel.type == FOODRANKTYPE) {//美食榜
            code = "c_recommend_food_ranking_detail_click";
        } else if (itemModel.type == LOCALFOODTYPE) {//当地特产
            code = "c_recommend_food_specialty_detail_click";
        } else if (itemModel.type == HOTELNEARBYFOODTYPE) {//酒店周边美食
            code = "c_recommend_food_hotel_nearby_detail_click";
        } else if (itemModel.type == HOTELFOODTYPE) {//酒店美食
            code = "c_recommend_food_hotel_detail_click";
        } else if (itemModel.type == LOCALPLAYTYPE || itemModel.type == POIHOTELNEARBYTYPE) {//当地玩乐、周边酒店玩乐
            code = "c_recommend_ticket_detail_click";
        } else if (itemModel.type == SHOPPINGTYPE) {//购物
            code = "c_recommend_shopping_poi_detail_click";
        } else if (itemModel.type == HOTELTYPE && isShowDiscountLabel) {//酒店优惠角标
            code = "c_recommend_hotel_coupon_detail_click";
        } else if (itemModel.type == HOTELTYPE && !isShowDiscountLabel) {//酒店非优惠角标
            code = "c_recommend_hotel_detail_click";
        } else if (itemModel.type == PARENT_CHILD_HOTELTYPE && isShowDiscountLabel) {//亲子优惠角标
            code = "c_recommend_hotel_coupon_qinzi_detail_click";
        } else if (itemModel.type == PARENT_CHILD_HOTELTYPE && !isShowDiscountLabel) {//亲子非优惠角标
            code = "c_recommend_hotel_qinzi_detail_click";
        } else if (itemModel.type == LOCAL_LIVE_TYPE || itemModel.type == LOCAL_SHORT_VIDEO_TYPE
                || itemModel.type == LOCAL_PALYBACK_VIDEO
                || itemModel.type == LOCAL_TRAVELS) {//当地探索模块
            code = "c_recommend_explore_detail_click";
        } else if (itemModel.type == OUTESSENTIALONETYPE || itemModel.type == OUTESSENTIALTWOTYPE) {//必备模块
            // For an essentials item with logCodePrefix p the code becomes p_detail_click.
            code = itemModel.logCodePrefix + "_detail_click";
        }
        logMapCode(code, itemModel.travelPhase);
    }

    /**
     * Maps the category type to a more-click code, with hotel split by the category's
     * isShowCoupon. Unlike logMapCode, the phase is sent even when it is -1, and RN_COMBINATION or
     * an unknown type leaves code empty but still reaches logCode.
     */
    public void logMoreClick(final RecomCategoryModel categoryModel) {
        String code = "";
        if (categoryModel.getCategoryType() == RN_HOTEL) {//酒店推荐
            code = categoryModel.isShowCoupon() ? "c_recommend_hotel_coupon_more_click" : "c_recommend_hotel_more_click";
        } else if (categoryModel.getCategoryType() == RN_POI) {//当地玩乐
            code = "c_recommend_ticket_more_click";
        } else if (categoryModel.getCategoryType() == RN_FOOD) {//美食推荐
            code = "c_recommend_food_more_click";
        } else if (categoryModel.getCategoryType() == RN_TRAVEL_ESSENTIALS) {//旅途必备
            code = "c_recommend_travel_necessary_more_click";
        } else if (categoryModel.getCategoryType() == RN_SHOPPING) {//购物
            code = "c_recommend_shopping_poi_more_click";
        } else if (categoryModel.getCategoryType() == RN_LOCALDISCOVERY) {//当地探索
            code = "c_recommend_explore_more_click";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", categoryModel.travelPhase);
        CtsActionLogUtil.logCode(code, map);
    }

    /**
     * Same mapping idea as logMoreClick but for card clicks, and it also covers RN_COMBINATION as
     * activity; any other type still logs with an empty code.
     */
    public void logCategoryClick(final RecomCategoryModel categoryModel) {
        String code = "";
        switch (categoryModel.getCategoryType()) {
            case RN_FOOD:
                code = "c_recommend_food_card_click";
                break;
            case RN_HOTEL:
                code = categoryModel.isShowCoupon() ? "c_recommend_hotel_coupon_card_click" : "c_recommend_hotel_card_click";
                break;
            case RN_LOCALDISCOVERY:
                code = "c_recommend_explore_card_click";
                break;
            case RN_POI:
                code = "c_recommend_ticket_card_click";
                break;
            case RN_SHOPPING:
                code = "c_recommend_shopping_poi_card_click";
                break;
            case RN_TRAVEL_ESSENTIALS:
                code = "c_recommend_travel_necessary_card_click";
                break;
            case RN_COMBINATION:
                code = "c_recommend_activity_card_click";
                break;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", categoryModel.travelPhase);
        CtsActionLogUtil.logCode(code, map);
    }

    /**
     * Static helper used by logItemDetailSkipClick: phase -1 means unknown and suppresses the
     * event entirely; otherwise the phase goes under the state key.
     */
    public static void logMapCode(String code, int type) {//带phase 单个参数
        if (type == -1) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", type);
        CtsActionLogUtil.logCode(code, map);
    }

    /**
     * Sends a trace rather than a code event, with the given value as state and no -1 check.
     */
    public void userStateLogTrace(String key, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", type);
        CtsActionLogUtil.logTrace(key, map);
    }


    /**
     * Maps the category type to a short category name and reports it as a display trace. Unlike
     * the click methods, an unmatched type produces no trace because of the empty check below.
     */
    public void logShowRecomType(final RecomCategoryModel categoryModel) {
        String code = "";
        switch (categoryModel.getCategoryType()) {
            case RN_FOOD:
                code = "food";
                break;
            case RN_HOTEL:
                code = categoryModel.isShowCoupon() ? "hotel_coupon" : "hotel";
                break;
            case RN_LOCALDISCOVERY:
                code = "explore";
                break;
            case RN_POI:
                code = "ticket";
                break;
            case RN_SHOPPING:
                code = "shopping";
                break;
            case RN_TRAVEL_ESSENTIALS:
                code = "travel_necessary";
                break;
            case RN_COMBINATION:
                code = "activity";
                break;
        }

        if (!TextUtils.isEmpty(code)) {
            logRecomTrace(code, "o_schedule_recommend_display", categoryModel.travelPhase);
        }

    }

    /**
     * Builds the two-key map used by display traces: the category name, plus the phase under
     * state.
     */
    public void logRecomTrace(String category, String key, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("state", type);
        CtsActionLogUtil.logTrace(key, map);
    }

    /**
     * Logs the item click first, then the category click, passing the category's coupon flag so
     * both use the same hotel or hotel_coupon name. INSTANCE is this same object, since the enum
     * has one constant.
     */
    public void logClickCategoryAndItem(final RecomCategoryModel categoryModel, final RecomItemModel itemModel) {
        CtsRecomActionLogMgr.INSTANCE.logClickItem(itemModel, categoryModel.isShowCoupon());
        CtsRecomActionLogMgr.INSTANCE.logClickCategory(categoryModel);
    }

    /**
     * Reports a category view for native screens. RN_COMBINATION is not mapped here, so
     * combination categories send nothing.
     */
    public void logDisplayedCategory(final RecomCategoryModel categoryModel) {
        String category = "";
        if (categoryModel.getCategoryType() == RN_FOOD) {
            category = "food";
        } else if (categoryModel.getCategoryType() == RN_HOTEL) {
            category = categoryModel.isShowCoupon() ? "hotel_coupon" : "hotel";
        } else if (categoryModel.getCategoryType() == RN_LOCALDISCOVERY) {
            category = "explore";
        } else if (categoryModel.getCategoryType() == RN_POI) {
            category = "ticket";
        } else if (categoryModel.getCategoryType() == RN_SHOPPING) {
            category = "shopping";
        } else if (categoryModel.getCategoryType() == RN_TRAVEL_ESSENTIALS) {
            category = "travel_necessary";
        }
        if (CtsStringUtil.isNotEmpty(category)) {
            CtsUBTV2Mgr.INSTANCE.logDisplayedCategory("SCHEDULE_NATIVE_RECOMMENDITEMUV", category, categoryModel.travelPhase);
        }
    }

    /**
     * Same report for the other screen path, with the category string supplied by the caller and a
     * different log key.
     */
    public void logDisplayedCategory4crn(final String category, final int phase) {
        CtsUBTV2Mgr.INSTANCE.logDisplayedCategory("SCHEDULE_CRN_RECOMMENDITEMUV", category, phase);
    }

    /**
     * Click counterpart of logDisplayedCategory with the same mapping; a null model or an unmapped
     * type sends nothing.
     */
    public void logClickCategory(final RecomCategoryModel categoryModel) {
        if (categoryModel == null) return;
        String category = "";
        if (categoryModel.getCategoryType() == RN_HOTEL) {
            category = categoryModel.isShowCoupon() ? "hotel_coupon" : "hotel";
        } else if (categoryModel.getCategoryType() == RN_POI) {
            category = "ticket";
        } else if (categoryModel.getCategoryType() == RN_FOOD) {
            category = "food";
        } else if (categoryModel.getCategoryType() == RN_TRAVEL_ESSENTIALS) {
            category = "travel_necessary";
        } else if (categoryModel.getCategoryType() == RN_SHOPPING) {
            category = "shopping";
        } else if (categoryModel.getCategoryType() == RN_LOCALDISCOVERY) {
            category = "explore";
        }
        if (CtsStringUtil.isNotEmpty(category)) {
            CtsUBTV2Mgr.INSTANCE.logClickedCategory("SCHEDULE_NATIVE_RECOMMENDITEMUV", category, categoryModel.travelPhase);
        }
    }

    /**
     * Reports at most the first two items of a category, choosing the category name from each
     * item's type. Only essentials items send their itemId; every other branch sends the type code
     * as the id, e.g. a shopping item reports 51. Essentials also send a second UV event through
     * CtsUBTUtil.
     */
    public void logDisplayItem(final RecomCategoryModel categoryModel) {
        if (categoryModel == null) {
            return;
        }
        ArrayList<RecomItemModel> itemList = categoryModel.getItemList();
        // The loop walks the whole list, but the i < 2 test skips everything past index 1: five
        // items yield two reports, an empty list none.
        for (int i = 0; i < itemList.size(); i++) {
            if (i < 2) { //每个模块最多上报前两个
                RecomItemModel itemModel = itemList.get(i);

                if (itemModel.type == OUTESSENTIALONETYPE
                        || itemModel.type == OUTESSENTIALTWOTYPE) {//必备
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "travel_necessary", itemModel.itemId, categoryModel.travelPhase);
                    CtsUBTUtil.logDisplayedUV2(itemModel.itemId, "SCHEDULE_RECOMMENDITEMUV");
                } else if (itemModel.type == SHOPPINGTYPE) {//购物
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "shopping", itemModel.type, categoryModel.travelPhase);
                } else if (itemModel.type == LOCALPLAYTYPE || itemModel.type == POIHOTELNEARBYTYPE) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "ticket", itemModel.type, categoryModel.travelPhase);
                } else if (itemModel.type == HOTELTYPE) {
                    // The hotel versus hotel_coupon choice comes from the category, not from
                    // isShowDiscountLabel.
                    if (categoryModel.isShowCoupon()) {
                        CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel_coupon", itemModel.type, categoryModel.travelPhase);
                    } else {
                        CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel", itemModel.type, categoryModel.travelPhase);
                    }
                } else if (itemModel.type == PARENT_CHILD_HOTELTYPE) {
                    if (categoryModel.isShowCoupon()) {
                        CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel_coupon", itemModel.type, categoryModel.travelPhase);
                    }else {
                        CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel", itemModel.type, categoryModel.travelPhase);
                    }
                } else {
                    // Types not matched above fall here. isLocalVideoType decides the explore
                    // case, and anything it rejects other than 64 is counted as food.
                    if (CtsRecomUtils.INSTANCE.isLocalVideoType(itemModel.type)) {//直播、短视频
                        CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", itemModel.type, categoryModel.travelPhase);
                    } else if (itemModel.type == LOCAL_TRAVELS) {//当地游记
                        // Travel notes send the constant 64 widened to long, as the 4crn display
                        // path does.
                        CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", (long) LOCAL_TRAVELS, categoryModel.travelPhase);
                    } else { //美食、特产、周边美食
                        CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "food", itemModel.type, categoryModel.travelPhase);
                    }
                }
            }
        }
    }

    /**
     * Click counterpart of logDisplayItem with no two-item limit, with the coupon flag supplied by
     * the caller. The essentials branch requires itemId > 0; an essentials item with id 0 or less
     * skips it and falls to the final else, where it is logged under food unless isLocalVideoType
     * accepts its type.
     */
    public void logClickItem(final RecomItemModel itemModel, boolean isHotelCoupon) {
        if (itemModel.itemId > 0 && (itemModel.type == OUTESSENTIALONETYPE
                || itemModel.type == OUTESSENTIALTWOTYPE)) {//必备
            CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "travel_necessary", itemModel.itemId, itemModel.travelPhase);
            CtsUBTUtil.logClickedUV2(itemModel.itemId, "SCHEDULE_RECOMMENDITEMUV");
        } else if (itemModel.type == SHOPPINGTYPE) {//购物
            CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "shopping", itemModel.type, itemModel.travelPhase);
        } else if (itemModel.type == LOCALPLAYTYPE || itemModel.type == POIHOTELNEARBYTYPE) { //当地玩乐、周边酒店玩乐
            CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "ticket", itemModel.type, itemModel.travelPhase);
        } else if (itemModel.type == HOTELTYPE || itemModel.type == PARENT_CHILD_HOTELTYPE) {
            if (isHotelCoupon) {
                CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel_coupon", itemModel.type, itemModel.travelPhase);
            } else {
                CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel", itemModel.type, itemModel.travelPhase);
            }
        } else {
            if (CtsRecomUtils.INSTANCE.isLocalVideoType(itemModel.type)) {//直播、短视频
                CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", itemModel.type, itemModel.travelPhase);
            } else if (itemModel.type == LOCAL_TRAVELS) {//当地游记
                CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", (long) LOCAL_TRAVELS, itemModel.travelPhase);
            } else { //美食、特产、周边美食
                CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "food", itemModel.type, itemModel.travelPhase);
            }
        }
    }

    /**
     * Reports displayed items straight from a response, one event per list element for the module
     * selected by the category type. Hotels report a type constant as id (22 for recommended, 21
     * for album hotels), food and shopping report poiId, explore reports a mapped video type or
     * 64, and each POI entry sends two events. RN_COMBINATION and unknown types send nothing.
     */
    public void logDisplayItem4crn(final ScheduleRecommendResponse responseModel, int type) {
        String category = "";
        switch (type) {
            case CtsRecomActionLogMgr.RN_HOTEL:
                category = "hotel";
                HotelRecommendModuleInformationModel hotelModel = responseModel.hotelRecommendModule;
                // The coupon name decides the category for every hotel in this call: any non-empty
                // categoryName switches all of them to hotel_coupon.
                if (!CtsStringUtil.isEmpty(hotelModel.coupon.categoryName)) {
                    category = "hotel_coupon";
                }
                // The element itself is unused; each one adds one event, so three hotels produce
                // three identical events.
                for (HotelRecommendItemInformationModel itemListModel : hotelModel.recommendHotelList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, HOTELTYPE, responseModel.travelPhase);
                }
                for (HotelRecommendItemInformationModel albumModel : hotelModel.albumHotelList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, PARENT_CHILD_HOTELTYPE, responseModel.travelPhase);
                }
                break;
            case CtsRecomActionLogMgr.RN_FOOD:
                category = "food";
                FoodRecommendModuleInformationModel foodModel = responseModel.foodRecommendModule;
                // The four food lists are reported in this order, all under food, each event
                // carrying that restaurant's poiId.
                for (CityRestaurantInformationModel cityModel : foodModel.cityRestaurantList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, cityModel.poiId, responseModel.travelPhase);
                }
                for (NearbyRestaurantInformationModel nearbyModel : foodModel.hotelNearbyRestaurantList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, nearbyModel.poiId, responseModel.travelPhase);
                }
                for (HotelRestaurantInformationModel hotelRModel : foodModel.hotelRestaurantList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, hotelRModel.poiId, responseModel.travelPhase);
                }
                for (SmilinRankInformationModel rankModel : foodModel.smilinRank) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, rankModel.poiId, responseModel.travelPhase);
                }
                break;
            case CtsRecomActionLogMgr.RN_LOCALDISCOVERY:
                category = "explore";
                LocalDiscoveryModuleInformationModel localDiscoveryModel = responseModel.localDiscoveryModule;
                for (TravelVideoInformationModel videoModel : localDiscoveryModel.videoList) {
                    // The response's video type is mapped to an item type code by CtsRecomUtils,
                    // and that code is sent as the id.
                    int localType = CtsRecomUtils.INSTANCE.obtainLocalDiscoveryVideoType(videoModel.videoType);
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, (long) localType, responseModel.travelPhase);
                }

                // Every travel note sends the same id 64, so n notes produce n identical events.
                for (TravelNoteformationModel noteModel : localDiscoveryModel.travelNoteList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, (long) CtsRecomActionLogMgr.LOCAL_TRAVELS, responseModel.travelPhase);
                }
                break;
            case CtsRecomActionLogMgr.RN_POI:
                category = "ticket";
                LocalRecommendModuleInformationModel localRecommendModuleInformationModel = responseModel.localRecommendModule;
                for (RecommendScheduleItemInformationModel scheduleModel : localRecommendModuleInformationModel.scheduleInfoList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, scheduleModel.scheduleInfoId, responseModel.travelPhase);
                }
                // Each entry sends its POI id and its package id as two separate events, so n
                // entries yield 2n events under ticket.
                for (LocalRecommendItemInformationModel poiOrPackageModel : localRecommendModuleInformationModel.recommendPoiList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, poiOrPackageModel.recommendPoi.poiId, responseModel.travelPhase);
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, poiOrPackageModel.recommendPoiPackage.packageId, responseModel.travelPhase);
                }
                break;
            case CtsRecomActionLogMgr.RN_SHOPPING:
                category = "shopping";
                for (ShopRecommendInformationModel shopModel : responseModel.shoppingRecommendModule.shopList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, shopModel.poiId, responseModel.travelPhase);
                }
                break;
            case CtsRecomActionLogMgr.RN_TRAVEL_ESSENTIALS:
                category = "travel_necessary";
                // Essentials report each item's itemId, like the native essentials branch.
                for (EssentialRecommendItemInformationModel essentialListModel : responseModel.travelEssentialsModule.recommendEssentialList) {
                    CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, essentialListModel.itemId, responseModel.travelPhase);
                }
                break;
            case CtsRecomActionLogMgr.RN_COMBINATION:
                break;
        }
    }

    /**
     * Logs a click from the other screen path by category type and id. The phase is not a
     * parameter: it comes from currentRecomTravelPhase, and hotel uses isShowDiscountLabel, so
     * both fields must hold current values. RN_COMBINATION or an unknown type still sends the
     * event with an empty key.
     */
    public void logClickItem4crn(int category, long id) {
        String key = "";
        switch (category) {
            case RN_FOOD:
                key = "food";
                break;
            case RN_HOTEL:
                key = isShowDiscountLabel ? "hotel_coupon" : "hotel";
                break;
            case RN_LOCALDISCOVERY:
                key = "explore";
                break;
            case RN_POI:
                key = "ticket";
                break;
            case RN_SHOPPING:
                key = "shopping";
                break;
            case RN_TRAVEL_ESSENTIALS:
                key = "travel_necessary";
                break;
            case RN_COMBINATION:
                break;
        }
        CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_CRN_RECOMMENDITEMUV", key, id, currentRecomTravelPhase);
    }

}
