/*
 * Turns a list of schedule cards into map items for the travel map. loadTravelMapItems first
 * stores the input in the static cachedCards. getCachedCards then expands it by asking CardFactory
 * for each card's locatable cards, resetting cardsByPoiId along the way. cachedCards is replaced
 * with the expanded list, cleanDuplicateCards prunes it, and the remaining cards are converted to
 * CtsTravelMapItem. cardsByPoiId groups cards by their ticket poiId and is filled by cacheCard;
 * cleanDuplicateCards removes cards from cachedCards group by group. Both fields are static and
 * shared, so these steps depend on running in this order, and calls from elsewhere in between
 * would change the data they work on.
 */
package ctrip.android.schedule.module.map;

import android.support.v4.util.LongSparseArray;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;

import java.util.ArrayList;
import java.util.List;

public class TravelMapDataHelper {

    public TravelMapDataHelper() {
    }

    private static ArrayList<ScheduleCardInformationModel> cachedCards;
    /**
     * Groups cards by ticketCardModel.poiId. It is rebuilt empty on each getCachedCards call and
     * filled only through cacheCard.
     */
    private static LongSparseArray<List<ScheduleCardInformationModel>> cardsByPoiId;

    /**
     * cityId is only logged. Every non-null card whose mapping gives a non-null item is kept, in
     * input order.
     */
    public static ArrayList<CtsTravelMapItem> buildTravelMapItems(long cityId,ArrayList<ScheduleCardInformationModel>  itemList){
        int size = itemList.size();
        ArrayList<CtsTravelMapItem>mapArrayList = new ArrayList<>();
        for (int i = 0;i<size;i++)
        {
            ScheduleCardInformationModel item = itemList.get(i);
            if (item == null)
            {
                continue;
            }
            CtsTravelMapItem mapItem = toTravelMapItem(item);
            if (mapItem == null)
            {
                continue;
            }
            CtsLog.d("getCityName-->" + mapItem.getCityName() + "fromCityId-->" + mapItem.getCityId() + "toCityId-->" + cityId);
            mapArrayList.add(mapItem);
        }
        return mapArrayList;
    }


    public static CtsTravelMapItem toTravelMapItem(ScheduleCardInformationModel info) {
        // Delegates to each card type's own mapping. The result may be null, and
        // buildTravelMapItems skips such results.
        return CardFactory.create(info).getMapItem();
    }

    public static class LatLngParser {

        public LatLngParser() {
        }

        /**
         * A value that fails number parsing, for example "abc", is reported to testForceCrash and
         * yields (0, 0) instead of throwing.
         */
        public static LatLng parseLatLng(String lat, String lng) {
            LatLng latLng;
            try {
                latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            } catch (NumberFormatException e) {
                CtsTestDebugMgr.testForceCrash(e);
                latLng = new LatLng(0, 0);
            }
            return latLng;
        }
    }

    //清理重复卡片优先级（同一个位置）：
    // 1.已出票 > 未出票
    private static void cleanDuplicateCards() {
        if (cardsByPoiId == null || cardsByPoiId.size() <= 0) {
            return;
        }
        for (int i = 0; i < cardsByPoiId.size(); i++) {
            List<ScheduleCardInformationModel> cardList = cardsByPoiId.get(cardsByPoiId.keyAt(i));
            if (cardList == null || cardList.isEmpty()) {
                continue;
            }
            List<ScheduleCardInformationModel> hasTravel = new ArrayList<>();
            List<ScheduleCardInformationModel> noTravel = new ArrayList<>();
            List<ScheduleCardInformationModel> seek = new ArrayList<>();
            // Each card in a poi group goes into one bucket: a trip with an issued order (orderId
            // > 0), a trip without one, or no trip at all (smartTripId <= 0).
            for (ScheduleCardInformationModel item : cardList) {
                if (item.smartTripId > 0
                        && item.ticketCardModel != null && item.ticketCardModel.orderId > 0) {
                    hasTravel.add(item);
                } else if (item.smartTripId > 0) {
                    noTravel.add(item);
                } else {
                    seek.add(item);
                }
            }
            // Examples: a group of [ticketed A, unticketed B, no-trip C] keeps only A. A group of
            // [C1, C2, B] keeps C1. A group of [B1, B2] keeps B1. When there are several ticketed
            // cards, all of them stay.
            if (hasTravel.size() > 0) {
                if (noTravel.size() > 0) {
                    // Removals act on cachedCards, which loadTravelMapItems has pointed at the
                    // same list it later converts, so the map shows the reduced set.
                    cachedCards.removeAll(noTravel);
                }
                if (seek.size() > 0) {
                    cachedCards.removeAll(seek);
                }
            } else if (seek.size() > 0) {
                if (seek.size() > 1) {
                    for (int j = 1; j < seek.size(); j++) {
                        cachedCards.remove(seek.get(j));
                    }
                }
                //如有灵感又有足迹,保留灵感
                if (noTravel.size() > 0) {
                    cachedCards.removeAll(noTravel);
                }
            } else if (noTravel.size() > 0){
                //保留一个行程内足迹
                if (noTravel.size() > 1) {
                    for (int j = 1; j < noTravel.size(); j++) {
                        cachedCards.remove(noTravel.get(j));
                    }
                }
            }
        }
    }
    public static ArrayList<ScheduleCardInformationModel> getCachedCards() {
        ArrayList<ScheduleCardInformationModel> travels = new ArrayList<>();
        if (cachedCards != null) {
            // Reset here so the poi grouping is built fresh for each load.
            cardsByPoiId = new LongSparseArray<>();
            int size = cachedCards.size();
            for (int i = 0; i < size; i++) {
                ScheduleCardInformationModel card = cachedCards.get(i);
                // travels is passed in to be filled. The value the call returns is not used here.
                collectCards(card,travels);
            }
        }
        return travels;
    }
    public static ArrayList<ScheduleCardInformationModel> collectCards(ScheduleCardInformationModel card,ArrayList<ScheduleCardInformationModel>travels) {
        if (card != null)
        {
            return CardFactory.create(card).collectLocatable(card, travels);
        }
        return travels;
    }
    public static void cacheCard(ScheduleCardInformationModel card) {
        // Requires cardsByPoiId to exist, which getCachedCards ensures, and card.ticketCardModel
        // to be non-null. A group for a poiId is created the first time that poiId is seen.
        List<ScheduleCardInformationModel> cardList = cardsByPoiId.get(card.ticketCardModel.poiId);
        if (cardList == null) {
            cardList = new ArrayList<>();
            cardsByPoiId.put(card.ticketCardModel.poiId, cardList);
        }
        cardList.add(card);
    }
    public static ArrayList<CtsTravelMapItem> loadTravelMapItems(long cityId, ArrayList<ScheduleCardInformationModel>  itemList) {
            // Order matters. cachedCards first points at the input so getCachedCards can expand
            // it, and later at the expanded list so cleanDuplicateCards prunes the very list that
            // is converted.
            cachedCards = itemList;
            ArrayList<ScheduleCardInformationModel> cards = getCachedCards();
            ArrayList<CtsTravelMapItem> mapItemList;
            // An empty expansion yields an empty item list.
            if (cards == null || cards.size() == 0) {
                if (cards == null) {
                    CommonUtil.showToast("数据加载失败");
                }
                mapItemList = new ArrayList<>();
            } else {
                cachedCards = cards;
                cleanDuplicateCards();
                mapItemList = buildTravelMapItems(cityId, cards);
            }
        return mapItemList;
    }
}
