/*
 * Turns a recommend response into banner pages. build checks six modules in a fixed order, and for
 * each module with at least one non-empty list calls page to create, set up and append a
 * ScheduleRecommendItem, then sorts the whole list. Only the travel essentials page gets its items
 * filled here. Only the hotel page has its visible flag set, from the coupon's category name.
 */
package ctrip.android.schedule.module.suggest;

import ctrip.android.schedule.business.generatesoa.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generatesoa.model.EssentialRecommendItemInformationModel;
import ctrip.android.schedule.business.viewmodel.RecomItemModel;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the banner pages of a timeline recommend answer: one page for each module that has
 * items, its priority the module's recommendType (1 to 6), sorted by the module's index.
 */
public class RecommendItemBuilder {

    /**
     * A null response gives an empty list, but the modules, their lists and the hotel coupon are
     * read without null checks, so each must be present. The sort at the end sets the final order;
     * Collections.sort is stable, so the check order below matters only between pages that compare
     * equal.
     */
    public static ArrayList<ScheduleRecommendItem> build(ScheduleRecommendResponse response, int groupId) {
        ArrayList<ScheduleRecommendItem> list = new ArrayList<>();
        if (response == null) return list;
        if (!response.travelEssentialsModule.recommendEssentialList.isEmpty()) {
            // page has already added the item to list, so items added through the returned item
            // belong to the page that is in the result.
            ScheduleRecommendItem item = page(list, CtsRecomActionLogMgr.RN_TRAVEL_ESSENTIALS, response.travelEssentialsModule.title, response.travelEssentialsModule.index);
            for (EssentialRecommendItemInformationModel model : response.travelEssentialsModule.recommendEssentialList) {
                RecomItemModel recomItem = new RecomItemModel();
                recomItem.itemId = model.itemId;
                // Only itemId is copied, and every essential item gets the same type.
                recomItem.itemType = CtsRecomActionLogMgr.OUTESSENTIALTYPE;
                item.getItems().add(recomItem);
            }
        }
        // Either hotel list having entries is enough for the page; its visible flag is true only
        // when the coupon's categoryName is non-empty.
        if (!response.hotelRecommendModule.recommendHotelList.isEmpty() || !response.hotelRecommendModule.albumHotelList.isEmpty()) {
            page(list, CtsRecomActionLogMgr.RN_HOTEL, response.hotelRecommendModule.title, response.hotelRecommendModule.index)
                    .setVisible(CtsStringUtil.isNotEmpty(response.hotelRecommendModule.coupon.categoryName));
        }
        if (!response.localRecommendModule.recommendPoiList.isEmpty() || !response.localRecommendModule.scheduleInfoList.isEmpty()) {
            page(list, CtsRecomActionLogMgr.RN_POI, response.localRecommendModule.title, response.localRecommendModule.index);
        }
        // Any one of the four food lists being non-empty is enough for a food page.
        if (!response.foodRecommendModule.cityRestaurantList.isEmpty() || !response.foodRecommendModule.smilinRank.isEmpty()
                || !response.foodRecommendModule.hotelRestaurantList.isEmpty() || !response.foodRecommendModule.hotelNearbyRestaurantList.isEmpty()) {
            page(list, CtsRecomActionLogMgr.RN_FOOD, response.foodRecommendModule.title, response.foodRecommendModule.index);
        }
        if (!response.shoppingRecommendModule.shopList.isEmpty()) {
            page(list, CtsRecomActionLogMgr.RN_SHOPPING, response.shoppingRecommendModule.title, response.shoppingRecommendModule.index);
        }
        if (!response.localDiscoveryModule.videoList.isEmpty() || !response.localDiscoveryModule.travelNoteList.isEmpty()) {
            page(list, CtsRecomActionLogMgr.RN_LOCALDISCOVERY, response.localDiscoveryModule.title, response.localDiscoveryModule.index);
        }
        // Relies on ScheduleRecommendItem's own natural order.
        Collections.sort(list);
        return list;
    }

    /**
     * The page's priority comes from type, its name from title and its rank from index, and it
     * starts selected; the item is returned so the caller can add items or flags.
     */
    private static ScheduleRecommendItem page(ArrayList<ScheduleRecommendItem> list, int type, String title, int index) {
        ScheduleRecommendItem item = new ScheduleRecommendItem();
        item.setPriority(type);
        item.setName(title);
        item.setRank(index);
        item.setSelected(true);
        list.add(item);
        return item;
    }
}
