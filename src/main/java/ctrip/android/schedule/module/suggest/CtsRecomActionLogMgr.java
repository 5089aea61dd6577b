/*
 * Records analytics for the schedule recommendation cards: click codes, display traces, and
 * per-category and per-item display and click counts, for both the native list and the CRN
 * responses. The single enum instance holds the shared state read at log time: recomTravelPhase
 * goes out as "state" with click codes, and isShowDiscountLabel picks hotel or hotel_coupon for
 * item-detail and CRN item clicks. Native paths map ScheduleRecommendItem.getPriority() values 1
 * to 6 to category names, and RecomItemModel.type to item numbers. CRN paths walk the modules of a
 * recommend response chosen by cardType. Callers should set the shared fields before logging,
 * since each call reads their current values.
 */
package ctrip.android.schedule.module.suggest;

import android.text.TextUtils;

import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.model.CityRestaurantInformationModel;
import ctrip.android.schedule.business.generate.model.EssentialRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.FoodRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRestaurantInformationModel;
import ctrip.android.schedule.business.generate.model.LocalDiscoveryModuleInformationModel;
import ctrip.android.schedule.business.generate.model.LocalRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.LocalRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.NearbyRestaurantInformationModel;
import ctrip.android.schedule.business.generate.model.RecommendScheduleItemInformationModel;
import ctrip.android.schedule.business.generate.model.ShopRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.SmilinRankInformationModel;
import ctrip.android.schedule.business.generate.model.TravelNoteformationModel;
import ctrip.android.schedule.business.generate.model.TravelVideoInformationModel;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;
import ctrip.android.schedule.business.viewmodel.RecomItemModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsUBTUtil;
import ctrip.android.schedule.util.CtsUBTV2Mgr;

import java.util.ArrayList;
import java.util.HashMap;

public enum CtsRecomActionLogMgr {
  INSTANCE;

  private CtsRecomActionLogMgr() {
  }

  /**
   * Module numbers 1 to 6. The switches and if-chains below use the same numbers as literals for
   * getPriority() and cardType, so changing a value here does not change their mapping.
   */
  public static final int RN_TRAVEL_ESSENTIALS = 1;
  public static final int RN_POI = 2;
  public static final int RN_FOOD = 3;
  public static final int RN_HOTEL = 4;
  public static final int RN_SHOPPING = 5;
  public static final int RN_LOCALDISCOVERY = 6;

  /**
   * Item type numbers, grouped by tens: 1x essentials, 2x hotels, 3x tickets, 4x food, 5x
   * shopping, 6x local discovery. These numbers are also logged directly as the item value on
   * several display and click paths.
   */
  public static final int OUTESSENTIALTYPE = 11;//外部专线&玩乐卡                                11
  //   酒店 22  亲子 21 景点 31 门票 H5 32
  public static final int PARENT_CHILD_HOTELTYPE = 21;//亲子酒店
  public static final int HOTELTYPE = 22;//酒店
  public static final int LOCALPLAYTYPE = 31;//景点玩乐
  public static final int POIHOTELNEARBYTYPE = 32;//门票玩乐
  public static final int FOODRANKTYPE = 41;//必吃榜
  public static final int FOODCITYTYPE = 42;//本地美食
  public static final int HOTELFOODTYPE = 43;//酒店美食
  public static final int HOTELNEARBYFOODTYPE = 44;//酒店附近美食
  public static final int LOCALFOODTYPE = 45;//本地美食
  public static final int SHOPPINGTYPE = 51;                                 // 购物

  public static final int LOCAL_LIVE_TYPE = 61;                         // 现场视频                       61
  public static final int LOCAL_SHORT_VIDEO_TYPE = 62;                  // 短视频                         62
  public static final int LOCAL_PALYBACK_VIDEO = 63;                    // 直播回放                        63
  public static final int LOCAL_TRAVELS = 64;                    // 游记                        64

  /**
   * Travel phase sent as "state". Here -1 means unset: logMapCode drops its event for -1, but
   * logMoreClick, logCategoryClick and userStateLogTrace send the value as it is.
   */
  public int recomTravelPhase = -1;

  public String guideTitle = "";
  /**
   * Read only by logItemDetailSkipClick for types 21 and 22 and by logClickItem4crn for card 4.
   * The other native paths use ScheduleRecommendItem.isVisible() for the coupon choice.
   */
  public boolean isShowDiscountLabel = false;


  /**
   * Static helper that sends one click code with the phase under "state". It sends nothing when
   * state is -1, so detail clicks logged before a phase is set are dropped.
   */
  public static void logMapCode(String code, int state) {
    if (state == -1) {
      return;
    }
    HashMap<String, Object> pageMap = new HashMap<>();
    pageMap.put("state", state);
    // 推荐项目按钮点击量
    CtsActionLogUtil.logCode(code, pageMap);
  }

  /**
   * 访问 下一个页面  -  单个item
   */
  public void logItemDetailSkipClick(RecomItemModel model) {
    // Maps the item type to a detail-click code. A type matching no branch leaves the code empty,
    // and the empty code still goes to logMapCode.
    String ubtCode = "";
    if (model.type == FOODRANKTYPE) {// 41
      ubtCode = "c_recommend_food_ranking_detail_click";
    } else if (model.type == FOODCITYTYPE) {// 42
      ubtCode = "c_recommend_food_detail_click";
    } else if (model.type == LOCALFOODTYPE) {// 45
      ubtCode = "c_recommend_food_specialty_detail_click";
    } else if (model.type == HOTELNEARBYFOODTYPE) {// 44
      ubtCode = "c_recommend_food_hotel_nearby_detail_click";
    } else if (model.type == HOTELFOODTYPE) {// 43
      ubtCode = "c_recommend_food_hotel_detail_click";
    } else if (model.type == LOCALPLAYTYPE
        || model.type == POIHOTELNEARBYTYPE) {// 31   32
      ubtCode = "c_recommend_ticket_detail_click";
    } else if (model.type == SHOPPINGTYPE) {// 51
      ubtCode = "c_recommend_shopping_poi_detail_click";
    } else if (model.type == HOTELTYPE && isShowDiscountLabel) {// 22
      ubtCode = "c_recommend_hotel_coupon_detail_click";
    } else if (model.type == HOTELTYPE && !isShowDiscountLabel) {
      ubtCode = "c_recommend_hotel_detail_click";
    } else if (model.type == PARENT_CHILD_HOTELTYPE && isShowDiscountLabel) {// 21
      ubtCode = "c_recommend_hotel_coupon_qinzi_detail_click";
    } else if (model.type == PARENT_CHILD_HOTELTYPE && !isShowDiscountLabel) {
      ubtCode = "c_recommend_hotel_qinzi_detail_click";
    } else if (model.type == LOCAL_LIVE_TYPE || model.type == LOCAL_SHORT_VIDEO_TYPE
        || model.type == LOCAL_PALYBACK_VIDEO || model.type == LOCAL_TRAVELS) {// 61  62  63  64
      ubtCode = "c_recommend_explore_detail_click";
    } else if (model.type == OUTESSENTIALTYPE) {// 11
      // For external essential cards the code is built from the item's own itemCode with
      // "_detail_click" appended, so it varies per item instead of being fixed.
      ubtCode = model.itemCode + "_detail_click";
    }
    // Passing recomTravelPhase as the state makes this the only detail-click path that depends on
    // the phase being set.
    logMapCode(ubtCode, recomTravelPhase);
  }


  /**
   *   c_recommend_hotel_coupon_more_click			 酒店模块（优惠）- more 点击量
   *   c_recommend_ticket_more_click				 门票模块 - more 点击量
   *   c_recommend_food_more_click					 餐饮模块 - more 点击量
   *   c_recommend_travel_necessary_more_click		 专车/当地导游 - more 点击量
   *   c_recommend_shopping_poi_more_click			 购物模块 - more 点击量
   *   c_recommend_explore_more_click				 当地探索 - more 点击量
   *   c_recommend_hotel_more_click					 酒店模块 - more 点击量
   */
  public void logMoreClick(ScheduleRecommendItem model) {
    // Each priority 1 to 6 has its own "more" code. Only priority 4 splits further, on
    // isVisible().
    String code = "";

    // Priority 4 is the hotel card, and isVisible() on it marks that a coupon is present.
    if (model.getPriority() == 4) {
      if (model.isVisible()) {// 酒店有优惠券时
        code = "c_recommend_hotel_coupon_more_click";
      } else {
        code = "c_recommend_hotel_more_click";
      }
    } else if (model.getPriority() == 2) {
      code = "c_recommend_ticket_more_click";
    } else if (model.getPriority() == 3) {
      code = "c_recommend_food_more_click";
    } else if (model.getPriority() == 1) {
      code = "c_recommend_travel_necessary_more_click";
    } else if (model.getPriority() == 5) {
      code = "c_recommend_shopping_poi_more_click";
    } else if (model.getPriority() == 6) {
      code = "c_recommend_explore_more_click";
    }

    // The phase is put into the map unchecked here, so -1 is sent, unlike in logMapCode.
    HashMap<String, Object> map = new HashMap<>();
    map.put("state", recomTravelPhase);
    CtsActionLogUtil.logCode(code, map);
  }

  /**
   * c_recommend_hotel_coupon_card_click	酒店模块（优惠）- 点击为卡片量
   * c_recommend_ticket_card_click			门票模块 - 点击为卡片量
   * c_recommend_food_card_click			餐饮模块 - 点击为卡片量
   * c_recommend_travel_necessary_card_click	专车/当地导游 - 点击为卡片量
   * c_recommend_shopping_poi_card_click	购物模块 - 点击为卡片量
   * c_recommend_explore_card_click			当地探索 - 点击为卡片量
   */
  public void logCategoryClick(ScheduleRecommendItem item) {
    // Same priority-to-module mapping as logMoreClick, giving the card-click codes instead of the
    // "more" codes.
    int type = item.getPriority();
    String code = "";
    switch (type) {
      case 1:
        code = "c_recommend_travel_necessary_card_click"; // 专车/当地导游 - 点击为卡片量
        break;
      case 2:
        code = "c_recommend_ticket_card_click";
        break;
      case 3:
        code = "c_recommend_food_card_click";
        break;
      case 4:
        code = item.isVisible() ? "c_recommend_hotel_coupon_card_click"
            : "c_recommend_hotel_card_click";
        break;
      case 5:
        code = "c_recommend_shopping_poi_card_click";
        break;
      case 6:
        code = "c_recommend_explore_card_click";
        break;
      default:
        break;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("state", recomTravelPhase);
    CtsActionLogUtil.logCode(code, map);
  }

  // 出行人在不同阶段点击了卡片
  public void userStateLogTrace(String code) {
    // Goes through logTrace rather than logCode and carries only the phase. The caller chooses the
    // trace code.
    HashMap<String, Object> map = new HashMap<>();
    map.put("state", recomTravelPhase);
    // 推荐项目按钮点击量
    CtsActionLogUtil.logTrace(code, map);
  }

  /**
   * 记录推荐类别的展示
   */
  public void logShowRecomType(ScheduleRecommendItem model) {
    // Priority picks the category name. Hotels split into hotel and hotel_coupon on isVisible(),
    // just as the click paths do.
    int type = model.getPriority();
    String category = "";
    switch (type) {
      case 1:
        category = "travel_necessary";// 专车/当地导游
        break;
      case 2:
        category = "ticket";// 门票模块
        break;
      case 3:
        category = "food";// 餐饮模块
        break;
      case 4:
        category = model.isVisible() ? "hotel_coupon" :// 酒店有优惠券时
            "hotel";// 酒店模块
        break;
      case 5:
        category = "shopping";// 购物模块
        break;
      case 6:
        category = "explore";// 当地探索
        break;
      default:
        break;
    }
    // A priority outside 1 to 6 leaves the category empty, and then no display trace is sent.
    if (!TextUtils.isEmpty(category)) {
      INSTANCE.logRecomTrace(category, "o_schedule_recommend_display");
    }

  }

  /**
   * Sends the category under the key "category" with the caller's trace code, and no phase is
   * attached.
   */
  public void logRecomTrace(String category, String code) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("category", category);
    CtsActionLogUtil.logTrace(code, map);
  }

  /**
   * 记录物料及其所属类别的点击
   */
  public void logClickCategoryAndItem(ScheduleRecommendItem categoryModel, RecomItemModel model) {
    // The item is logged first, then its card. The card's isVisible() is passed down, so a hotel
    // item is filed under the same hotel or hotel_coupon category as its card.
    INSTANCE.logClickItem(model, categoryModel.isVisible());
    INSTANCE.logClickCategory(categoryModel);
  }

  /**
   * 记录类别展示
   * category ：travel_necessary,对应专车/当地导游
   * ticket，对应门票模块
   * food，对应餐饮模块
   * hotel，对应酒店模块
   * hotel_coupon，对应酒店模块（含优惠）
   * shopping,对应购物模块
   * explore,对应当地模块
   */
  public void logDisplayedCategory(ScheduleRecommendItem item) {
    // Same mapping as logShowRecomType, but the count goes to the native UV manager under
    // SCHEDULE_NATIVE_RECOMMENDITEMUV instead of a trace.
    int type = item.getPriority();
    String category = "";
    if (type == 1) {// 1 专车/当地导游
      category = "travel_necessary";
    } else if (type == 2) {// 2  门票模块
      category = "ticket";
    } else if (type == 3) {// 3 餐饮模块
      category = "food";
    } else if (type == 4) {//  4 酒店模块（含优惠）
      category = item.isVisible() ? "hotel_coupon" :// 酒店有优惠券时
          "hotel";// 酒店模块
    } else if (type == 5) {// 5 购物模块
      category = "shopping";
    } else if (type == 6) {// 6 当地探索
      category = "explore";
    }

    // An empty category, from an unknown priority, is not logged.
    if (CtsStringUtil.isNoEmpty(category)) {
      CtsUBTV2Mgr.INSTANCE.logDisplayedCategory("SCHEDULE_NATIVE_RECOMMENDITEMUV", category);
    }
  }


  /**
   * 对应的代码crn
   */
  public void logDisplayedCategory4crn(String category) {
    // The CRN key keeps CRN-rendered counts apart from native ones. The caller must already supply
    // one of the category names listed above.
    CtsUBTV2Mgr.INSTANCE.logDisplayedCategory("SCHEDULE_CRN_RECOMMENDITEMUV", category);
  }

  /**
   * 记录类别点击
   * category ：travel_necessary,对应专车/当地导游
   * ticket，对应门票模块
   * food，对应餐饮模块
   * hotel，对应酒店模块
   * hotel_coupon，对应酒店模块（含优惠）
   * shopping,对应购物模块
   * explore,对应当地模块
   */
  public void logClickCategory(ScheduleRecommendItem model) {
    // A null card is ignored. The priority order differs from logDisplayedCategory, but each value
    // still maps to the same category.
    if (model != null) {
      String category = "";
      if (model.getPriority() == 4) {// 4 酒店模块（含优惠）
        category = model.isVisible() ? "hotel_coupon" :// 酒店有优惠券时
            "hotel";// 酒店模块
      } else if (model.getPriority() == 2) {// 2  门票模块
        category = "ticket";
      } else if (model.getPriority() == 3) {// 3 餐饮模块
        category = "food";
      } else if (model.getPriority() == 1) {// 1 专车/当地导游
        category = "travel_necessary";
      } else if (model.getPriority() == 5) {// 5 购物模块
        category = "shopping";
      } else if (model.getPriority() == 6) {// 6 当地探索
        category = "explore";
      }
      if (CtsStringUtil.isNoEmpty(category)) {
        CtsUBTV2Mgr.INSTANCE.logClickedCategory("SCHEDULE_NATIVE_RECOMMENDITEMUV", category);
      }
    }
  }


  /**
   * 记录前两个物料卡片的展示
   */
  public void logDisplayItem(ScheduleRecommendItem model) {
    // Only the first two items of the card count as displayed. The loop still walks the whole list
    // but skips any index of 2 or more.
    if (model != null) {

      ArrayList<RecomItemModel> list = model.getItems();

      for (int i = 0; i < list.size(); i++) {
        if (i < 2) {
          RecomItemModel item = list.get(i);
          // External essential cards log their itemId to the V2 manager and also to the older UV
          // helper under a separate key, so they are counted twice.
          if (item.type == OUTESSENTIALTYPE) {// 外部专线卡
            CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "travel_necessary", item.itemId);

            CtsUBTUtil.logDisplayedUV2(item.itemId, "SCHEDULE_RECOMMENDITEMUV");
          } else if (item.type == SHOPPINGTYPE) {// 购物玩乐中添加POI
            // For all other types the type number itself is logged as the item value, so items of
            // one type share one count.
            CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "shopping", item.type);
          } else if (item.type == LOCALPLAYTYPE ||// 门票卡
              item.type == POIHOTELNEARBYTYPE) {// 门票卡
            CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "ticket", item.type);
          } else if (item.type == HOTELTYPE) {// 周边酒店卡
            if (model.isVisible()) {// 酒店有优惠券时
              CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel_coupon", item.type);
            } else {
              CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel", item.type);
            }
          } else if (item.type == PARENT_CHILD_HOTELTYPE) {// 亲子酒店卡
            if (model.isVisible()) {// 酒店有优惠券时
              CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel_coupon", item.type);
            } else {
              CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel", item.type);
            }
          } else if (CtsRecomUtils.INSTANCE.isLocalVideoType(item.type)) {//当地探索
            CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", item.type);
          } else if (item.type == LOCAL_TRAVELS) {// 游记
            CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", 64L);
          } else {// 餐饮卡
            CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "food", item.type);
          }
        }
      }
    }
  }

  /**
   * crn 入口：按卡片类型记录物料展示
   * category ：travel_necessary,对应专车/当地导游
   * ticket，对应门票模块
   * food，对应餐饮模块
   * hotel，对应酒店模块
   * hotel_coupon，对应酒店模块（含优惠）
   * shopping,对应购物模块
   * explore,对应当地模块
   */
  public void logDisplayItem4crn(ScheduleRecommendResponse recommendModel, int cardType) {
    // cardType uses the same 1 to 6 numbering as the RN_ constants. The nested module and list
    // fields are read without null checks, except the hotel module and its coupon. An unknown
    // cardType logs nothing.
    switch (cardType) {
      // Each essential recommendation is logged by its own itemId.
      case 1:
        ArrayList<EssentialRecommendItemInformationModel> models =
            recommendModel.travelEssentialsModuleModel.recommendEssentialList;

        for (EssentialRecommendItemInformationModel model : models) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "travel_necessary", model.itemId);
        }
        break;

      case 2:// 门票卡
        LocalRecommendModuleInformationModel localRecommendModuleModel =
            recommendModel.localRecommendModuleModel;
        ArrayList<RecommendScheduleItemInformationModel> scheduleInfoList =
            localRecommendModuleModel.scheduleInfoList;

        // Schedule entries are logged by scheduleInfoId. Each recommended POI is logged twice,
        // once by its poiId and once by its packageId, both under ticket.
        for (RecommendScheduleItemInformationModel model : scheduleInfoList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "ticket", model.scheduleInfoId);
        }
        ArrayList<LocalRecommendItemInformationModel> recommendModelList =
            localRecommendModuleModel.recommendPoiList;

        for (LocalRecommendItemInformationModel model : recommendModelList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "ticket", model.recommendPoiModel.poiId);

          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "ticket", model.recommendPoiPackageModel.packageId);
        }
        break;

      case 3:// 餐饮卡
        FoodRecommendModuleInformationModel foodRecommendModuleModel =
            recommendModel.foodRecommendModuleModel;
        ArrayList<CityRestaurantInformationModel> cityRestaurantList =
            foodRecommendModuleModel.cityRestaurantList;

        // All four restaurant lists are counted under food by poiId, in this order: city,
        // hotel-nearby, hotel, ranking.
        for (CityRestaurantInformationModel model : cityRestaurantList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "food", model.poiId);
        }
        ArrayList<NearbyRestaurantInformationModel> hotelNearbyRestaurantList =
            foodRecommendModuleModel.hotelNearbyRestaurantList;

        for (NearbyRestaurantInformationModel model : hotelNearbyRestaurantList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "food", model.poiId);
        }
        ArrayList<HotelRestaurantInformationModel> hotelRestaurantList =
            foodRecommendModuleModel.hotelRestaurantList;

        for (HotelRestaurantInformationModel model : hotelRestaurantList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "food", model.poiId);
        }
        ArrayList<SmilinRankInformationModel> smilinRankList =
            foodRecommendModuleModel.smilinRankList;

        for (SmilinRankInformationModel model : smilinRankList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "food", model.poiId);
        }
        break;

      case 4://酒店卡
        HotelRecommendModuleInformationModel hotelRecommendModuleModel =
            recommendModel.hotelRecommendModuleModel;
        // The hotel module is the only one checked for null on this path. A missing module logs
        // nothing.
        if (hotelRecommendModuleModel == null) break;
        ArrayList<HotelRecommendItemInformationModel> recommendHotelList =
            hotelRecommendModuleModel.recommendHotelList;

        String category = "";

        // The coupon category applies only when a coupon model exists and its categoryName is not
        // empty. Otherwise, say with a null coupon, every hotel entry goes under "hotel".
        if (hotelRecommendModuleModel.couponModel == null
            || CtsStringUtil.isEmpty(hotelRecommendModuleModel.couponModel.categoryName)) {
          category = "hotel";
        } else {
          category = "hotel_coupon";
        }


        // Hotel entries log the fixed value 22, matching HOTELTYPE, once per list entry, so the
        // count equals the list size. Album hotels below log 21, matching PARENT_CHILD_HOTELTYPE.
        for (HotelRecommendItemInformationModel model : recommendHotelList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, 22L);
        }
        ArrayList<HotelRecommendItemInformationModel> albumHotelList =
            hotelRecommendModuleModel.albumHotelList;

        for (HotelRecommendItemInformationModel model : albumHotelList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, 21L);
        }

        break;

      case 5:// 购物卡
        ArrayList<ShopRecommendInformationModel> shopList =
            recommendModel.shoppingRecommendModuleModel.shopList;

        for (ShopRecommendInformationModel model : shopList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "shopping", model.poiId);
        }
        break;

      case 6:
        LocalDiscoveryModuleInformationModel localDiscoveryModuleModel =
            recommendModel.localDiscoveryModuleModel;
        ArrayList<TravelVideoInformationModel> videoList =
            localDiscoveryModuleModel.videoList;

        for (TravelVideoInformationModel model : videoList) {
          // The video type from the response is turned into the logged number by CtsRecomUtils, so
          // different video kinds are counted apart. Travel notes below log the fixed 64.
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "explore", CtsRecomUtils.INSTANCE.obtainLocalDiscoveryVideoType(model.videoType));
        }
        ArrayList<TravelNoteformationModel> travelNoteList =
            localDiscoveryModuleModel.travelNoteList;

        for (TravelNoteformationModel model : travelNoteList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem("SCHEDULE_CRN_RECOMMENDITEMUV", "explore", 64L);
        }

        break;
      default:
        break;
    }
  }

  /**
   * Click counterpart of the native display logging. It has no first-two limit, handles types 21
   * and 22 in one branch, and takes the coupon flag from its caller instead of a card.
   */
  public void logClickItem(RecomItemModel model, boolean isVisible) {
    // The external essential branch is taken for every type 11 item, as on the display path.
    if (model.type == OUTESSENTIALTYPE) {// 外部专线卡

      CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "travel_necessary", model.itemId);

      CtsUBTUtil.logClickedUV2(model.itemId, "SCHEDULE_RECOMMENDITEMUV");
    } else if (model.type == SHOPPINGTYPE) {// 购物玩乐中添加POI
      CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "shopping", model.type);

    } else if (model.type == LOCALPLAYTYPE ||
        model.type == POIHOTELNEARBYTYPE) {// 门票卡
      CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "ticket", model.type);

    } else if (model.type == HOTELTYPE ||// 周边酒店卡
        model.type == PARENT_CHILD_HOTELTYPE) {// 亲子酒店卡
      // isVisible comes from the card when this is called through logClickCategoryAndItem, so item
      // and card agree on hotel or hotel_coupon.
      if (isVisible) {// 酒店有优惠券时
        CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel_coupon", model.type);
      } else {
        CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "hotel", model.type);
      }
    } else if (CtsRecomUtils.INSTANCE.isLocalVideoType(model.type)) {//当地探索
      CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", model.type);

    } else if (model.type == LOCAL_TRAVELS) {// 游记
      CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "explore", 64L);
    } else {// 餐饮卡
      CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_NATIVE_RECOMMENDITEMUV", "food", model.type);

    }
  }


  /**
   * @param cardType 需与 logDisplayItem4crn 的卡片类型对应
   */
  public void logClickItem4crn(int cardType, long itemId) {
    // cardType uses the same 1 to 6 numbering. An unknown value leaves the category empty, and the
    // click is still sent with it.
    String category = "";
    switch (cardType) {
      case 1:// 外部专线卡
        category = "travel_necessary";
        break;
      case 2:// 门票卡
        category = "ticket";
        break;
      case 3:// 餐饮卡
        category = "food";
        break;
      case 4://酒店卡
        // Card 4 reads the shared isShowDiscountLabel, so the flag must reflect the current hotel
        // card before the click. For example, true gives hotel_coupon, false gives hotel.
        category = isShowDiscountLabel ? "hotel_coupon" : "hotel";
        break;

      case 5:// 购物卡
        category = "shopping";
        break;

      case 6:
        category = "explore";
        break;

      default:
        break;
    }
    // The caller's itemId is logged as it is, so it should be the same kind of value the display
    // path logged for that card.
    CtsUBTV2Mgr.INSTANCE.logClickedItem("SCHEDULE_CRN_RECOMMENDITEMUV", category, itemId);
  }


  /**
   * logDisplayItem4crn for the SOA answer of the timeline recommend (CtsTimeLineRecommendMgr).
   */
  public void logDisplayItem4crn(ctrip.android.schedule.business.generatesoa.ScheduleRecommendResponse recommendModel, int cardType) {
    // Mirrors the other logDisplayItem4crn for the SOA response type, whose fields are named
    // differently: travelEssentialsModule, recommendPoi, smilinRank, coupon and so on. The logged
    // categories and values are the same.
    String key = "SCHEDULE_CRN_RECOMMENDITEMUV";
    switch (cardType) {
      case 1:
        for (ctrip.android.schedule.business.generatesoa.model.EssentialRecommendItemInformationModel model : recommendModel.travelEssentialsModule.recommendEssentialList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "travel_necessary", model.itemId);
        }
        break;
      case 2:
        for (ctrip.android.schedule.business.generatesoa.model.RecommendScheduleItemInformationModel model : recommendModel.localRecommendModule.scheduleInfoList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "ticket", model.scheduleInfoId);
        }
        for (ctrip.android.schedule.business.generatesoa.model.LocalRecommendItemInformationModel model : recommendModel.localRecommendModule.recommendPoiList) {
          // As in the other overload, each recommended POI adds two ticket counts, one by poiId
          // and one by packageId.
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "ticket", model.recommendPoi.poiId);
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "ticket", model.recommendPoiPackage.packageId);
        }
        break;
      case 3:
        for (ctrip.android.schedule.business.generatesoa.model.CityRestaurantInformationModel model : recommendModel.foodRecommendModule.cityRestaurantList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "food", model.poiId);
        }
        for (ctrip.android.schedule.business.generatesoa.model.NearbyRestaurantInformationModel model : recommendModel.foodRecommendModule.hotelNearbyRestaurantList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "food", model.poiId);
        }
        for (ctrip.android.schedule.business.generatesoa.model.HotelRestaurantInformationModel model : recommendModel.foodRecommendModule.hotelRestaurantList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "food", model.poiId);
        }
        for (ctrip.android.schedule.business.generatesoa.model.SmilinRankInformationModel model : recommendModel.foodRecommendModule.smilinRank) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "food", model.poiId);
        }
        break;
      case 4:
        // Only the hotel module is null-checked. Other missing modules or lists would fail when
        // dereferenced.
        if (recommendModel.hotelRecommendModule == null) break;
        // hotel_coupon needs both a coupon and a non-empty categoryName. Otherwise the category is
        // hotel.
        String category = recommendModel.hotelRecommendModule.coupon == null
            || CtsStringUtil.isEmpty(recommendModel.hotelRecommendModule.coupon.categoryName) ? "hotel" : "hotel_coupon";
        // Index loops only count entries. Each hotel adds one 22 and each album hotel one 21, so
        // three hotels give three counts of 22.
        for (int i = 0; i < recommendModel.hotelRecommendModule.recommendHotelList.size(); i++) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, category, 22L);
        }
        for (int i = 0; i < recommendModel.hotelRecommendModule.albumHotelList.size(); i++) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, category, 21L);
        }
        break;
      case 5:
        for (ctrip.android.schedule.business.generatesoa.model.ShopRecommendInformationModel model : recommendModel.shoppingRecommendModule.shopList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "shopping", model.poiId);
        }
        break;
      case 6:
        for (ctrip.android.schedule.business.generatesoa.model.TravelVideoInformationModel model : recommendModel.localDiscoveryModule.videoList) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "explore", CtsRecomUtils.INSTANCE.obtainLocalDiscoveryVideoType(model.videoType));
        }
        // One count of 64 per travel note, matching the native path's value for notes.
        for (int i = 0; i < recommendModel.localDiscoveryModule.travelNoteList.size(); i++) {
          CtsUBTV2Mgr.INSTANCE.logDisplayedItem(key, "explore", 64L);
        }
        break;
      default:
        break;
    }
  }
}
