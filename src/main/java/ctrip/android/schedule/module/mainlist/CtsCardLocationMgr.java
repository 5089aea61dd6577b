/*
 * Single shared holder of positioning state for the schedule main list: which card to scroll to,
 * the default index, city tip flags, and a backup of the last shown cards. Two preference-backed
 * maps link order ids and smart trip ids to red-dot reason bitmasks. Each map is stored as one
 * string under its key and parsed again on every read. setTopLocateId reads the smart-id map card
 * by card to choose locateCardId, so that map must be written before it runs.
 */
package ctrip.android.schedule.module.mainlist;

import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public enum CtsCardLocationMgr {
    INSTANCE;

    public static String CTS_LOCATION_ORDER_IDS_MAP_KEY = "CTS_LOCATION_ORDER_IDS_MAP_KEY"; // orderId->locationMask
    public static String CTS_LOCATION_SMART_IDS_MAP_KEY = "CTS_LOCATION_SMART_IDS_MAP_KEY"; // SmartId->locationMask

    public boolean isNeedViceCardLocation = false;
    /**
     * -1 means no card is chosen; setTopLocateId leaves this unchanged when no card qualifies and
     * no conflict card is set.
     */
    public long locateCardId = -1;
    public int mDefaultLocation = 0;// 默认定位为0
    public int mPendingLocateCardCount = 0;
    public boolean isNeedCardLocation = true;
    public int locationPoiId = 0;

    // 出发地城市锚点
    public boolean isNeedCityTipsLocation = false;
    public int cityTipsLocationCityId = 0;
    public boolean isHandledTipsLocationCityId = false;
    // 主动推送城市锚点
    public boolean isPushHeadTips = false;
    // 需要定位的红点原因掩码
    private int locationReasonMask = ((1 << 8) | (1 << 9) | (1 << 10) | (1 << 16) | (1 << 17));
    /**
     * When not -1, this id wins over any card found by the scans and is reset to -1 after use.
     */
    public long confilictCardId = -1;

    public void setTopLocateId() {
        // 计算是否存在发生矛盾的卡片，这种卡片会拦截查找的卡片直接优先顶上去
        ArrayList<Long> currentCardList = CtsCardsListShowDataMgr.getInstance()
                .getFilterCardSmartTripIdsAndPlanTripIdArray();
        ArrayList<Long> finalCardList = CtsCardsListShowDataMgr.getInstance()
                .getmCardListSmartTripIdsAndPlanTripIdArray();
        boolean hasFoundInFilterdCards = false;

        // Filtered cards are tried first, and the first qualifying id in list order wins.
        for (long s : currentCardList) {
            int reason = getLoactionCardRedReason(s);
            // -1 means the id has no map entry and 0 carries no reason bits; both are skipped,
            // since 0 would otherwise pass the mask test.
            if (reason != -1 && reason != 0) {
                if ((locationReasonMask & reason) == reason) {
                    INSTANCE.locateCardId = s;
                    hasFoundInFilterdCards = true;
                    break;
                }
            }
        }
        if (!hasFoundInFilterdCards) {
            // Reached only when no filtered card qualified; the full card list is scanned the same
            // way.
            for (Long s : finalCardList) {
                int reason = getLoactionCardRedReason(s);
                if (reason != -1 && reason != 0) {
                    if ((locationReasonMask & reason) == reason) {
                        INSTANCE.locateCardId = s;
                        break;
                    }
                }
            }
        }
        if (confilictCardId != -1) {
            INSTANCE.locateCardId = confilictCardId;
            confilictCardId = -1;
        }
    }

    public HashMap getLocationOrderIdsMap() {
        String locationOrderIdsMapStr = SchedulePreference.getInstance().getString(CTS_LOCATION_ORDER_IDS_MAP_KEY, "");
        return CtsConvertUtils.strToHashMapInteger(locationOrderIdsMapStr);
    }

    // 以字符串形式保存到Preference
    public void addLocationOrderIdsMap(HashMap<String, Integer> locationOrderIdsMap) {
        // Null or empty maps are ignored, so clearing goes through clearLocationOrderIdMap.
        if (locationOrderIdsMap == null || locationOrderIdsMap.size() < 1) {
            return;
        }
        // Replaces the whole stored map rather than merging into it.
        SchedulePreference.getInstance().setString(CTS_LOCATION_ORDER_IDS_MAP_KEY,
                CtsConvertUtils.hashMapIntegerToStr(locationOrderIdsMap));
    }

    public void clearLocationOrderIdMap() {
        SchedulePreference.getInstance().setString(CTS_LOCATION_ORDER_IDS_MAP_KEY, "");
    }

    // SmartIdsMap的操作
    public HashMap getLocatonSmartIdMap() {
        String locationSmartIdMapStr = SchedulePreference.getInstance().getString(CTS_LOCATION_SMART_IDS_MAP_KEY, "");
        return CtsConvertUtils.strToHashMapInteger(locationSmartIdMapStr);
    }

    public void addLocationSmartIdMap(HashMap<String, Integer> locationSmartIdMap) {
        if (locationSmartIdMap == null || locationSmartIdMap.size() < 1) {
            return;
        }
        SchedulePreference.getInstance().setString(CTS_LOCATION_SMART_IDS_MAP_KEY,
                CtsConvertUtils.hashMapIntegerToStr(locationSmartIdMap));
    }

    public void addLocationSmartIdMap(String key, int value) {
        // Empty keys and values of zero or less are ignored.
        if (!StringUtil.emptyOrNull(key) && value > 0) {
            HashMap<String, Integer> map = getLocatonSmartIdMap();
            if (map != null) {
                if (map.containsKey(key)) {
                    // Bits are merged, so an entry holding 256 that is given 512 becomes 768.
                    map.put(key, (map.get(key)) | value);
                } else {
                    map.put(key, value);
                }
            } else {
                // A null parse result starts a fresh map holding just this entry.
                map = new HashMap<String, Integer>();
                map.put(key, value);
            }
            SchedulePreference.getInstance().setString(CTS_LOCATION_SMART_IDS_MAP_KEY,
                    CtsConvertUtils.hashMapIntegerToStr(map));
        }
    }

    public void clearLocationSmartIdMap() {
        SchedulePreference.getInstance().setString(CTS_LOCATION_SMART_IDS_MAP_KEY, "");
    }

    public int getLoactionCardRedReason(long smartTripId) {
        HashMap<String, Integer> locationCardMap = getLocatonSmartIdMap();
        // Parses the stored string on each call, so a scan of n cards parses it n times.
        if (locationCardMap != null && locationCardMap.size() > 0) {
            String key = String.valueOf(smartTripId);
            if (locationCardMap.containsKey(key)) {
                return locationCardMap.get(key);
            }
        }
        // -1 for an absent id or an empty map.
        return -1;
    }

    public boolean isNeedRereshAll = false;
    /**
     * Final, so holders of this list see each replacement made by addBackUpCardList.
     */
    public final ArrayList<ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel> backUpCardList = new ArrayList<>();
    public String backUpInfoHash = "";

    public void setIsNeedRereshAll(boolean isNeedRereshAll) {
        this.isNeedRereshAll = isNeedRereshAll;
    }

    /**
     * Points the default location at the first shown card on the response's nearest card date
     * (timePoint starts with it); it stays as it was when the date is empty or no card has it.
     */
    public void test(ArrayList<ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel> cards,
                     ctrip.android.schedule.business.generatesoa.ScheduleListSearchResponse response) {
        if (response == null || StringUtil.emptyOrNull(response.nearestCardDate)) {
            return;
        }
        // cards must not be null when the response carries a date.
        for (int i = 0; i < cards.size(); i++) {
            String timePoint = cards.get(i).timePoint;
            if (timePoint != null && timePoint.startsWith(response.nearestCardDate)) {
                mDefaultLocation = i;
                return;
            }
        }
    }

    /**
     * Keeps a copy of the shown cards together with the hash of the list answer they came from.
     */
    public void addBackUpCardList(ArrayList<ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel> cards, String infoHash) {
        // Cleared first, so each call replaces the backup instead of appending to it.
        backUpCardList.clear();
        backUpCardList.addAll(cards);
        backUpInfoHash = infoHash;
    }
}
