/*
 * Caches the schedule module's data for offline use in the schedule database, with every per-user
 * entry keyed by the id from User.getUserID(). Most data lives in a key/value tree reached through
 * CtsDBMgr. A key holds either a single value for a user or a list stored as one JSON string per
 * index, which the getters turn back into models with CtsConvertUtils. List writers usually clear
 * the key through cleanScheduleCache, then write index 0, 1, 2 and so on, stopping at the first
 * failed write; several writers then stamp a per-user "updated" time. Discovery POI click counts
 * and paged history reads run named SQL statements on the DB from getDb(). Caught exceptions go to
 * CtsTestDebugMgr.testForceCrash, and the method then returns its default of false, an empty list
 * or an empty string.
 */
package ctrip.android.schedule.business.database;

import ctrip.android.schedule.business.generate.model.CardWayInformationModel;
import ctrip.android.schedule.business.viewmodel.DiscoveryPoiViewModel;
import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.CardStyleRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.GroupRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendGroupInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.viewmodel.RecommendGroupBean;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.business.login.User;
import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDBUtils {
    /**
     * Tree keys of the three recommendation caches; cleanRecommendCache clears all three together.
     */
    private static final String RecommendOfflineCacheList = "recommend_list";
    private static final String RecommTravelPlanOfflineCacheList = "recomm_travel_plan_list";
    private static final String RecommendV2OfflineCacheList = "recommendv2_list";
    public static final String ScheduleDBFileName = "ctrip_scheduleinfo.db";
    /**
     * Tree keys for the parts saved together by setCardListCacheForKey: groups and cards use one
     * index per item, the recommend id uses index 0, and token and log id are single values.
     */
    private static final String CARD_LIST_GROUP_INO_KEY = "card_list_group_ino_key";
    private static final String CARD_LIST_CARD_INO_KEY = "card_list_card_ino_key";
    private static final String CARD_LIST_RECOMMEND_INO_KEY = "card_list_recommend_ino_key";
    private static final String CARD_LIST_TOKEN_INO_KEY = "card_list_token_ino_key";
    private static final String CARD_LIST_LOGID_INO_KEY = "card_list_logid_ino_key";
    /**
     * Public so callers can pass it as the key argument of setDiscoveryIdsOfflineCacheForKey and
     * getDiscoveryIdsOfflineCacheList.
     */
    public static final String DISCOVERY_IDS = "discovery_ids";
    /**
     * Key under which setConflictReminderOfflineCacheForKey stores one reminder JSON string per
     * index.
     */
    public static final String CONFLICT_REMINDER_LIST = "conflict_reminder_list";
    public static final String NO_TRIP_DISCOVERY_IDS = "discovery_ids";
    /**
     * Keys of the history and hotel voucher lists, written item by item through setListForKey.
     */
    private static final String HistoryOfflineCacheList = "history_list";
    private static final String HotelCheckInVoucherOfflineCacheList = "hotel_checkin_voucher_list";
    /**
     * Keys of per-user time stamps; each holds the DateUtil.getCurrentTime() text from the last
     * successful write of its list.
     */
    private static String CARD_LIST_KEY_UPDATED = "schedule_list_updated";
    private static String RecommendListOfflineCacheListUpdated = "recommend_list_updated";
    private static String discoveryOfflineCacheListUpdated = "discovery_list_updated";
    private static String notripDiscoveryOfflineCacheListUpdated = "notrip_discovery_list_updated";

    /**
     * Each call asks DbManage for the schedule database instead of keeping a reference in a field.
     */
    private static DB getDb() {
        return DbManage.getInstance(DbManage.DBType.DB_Schedule);
    }

    /**
     * 获取当前登录用户UserID
     *
     * @return
     */
    public static String getUserID() {
        // The identifier that scopes the per-user reads and writes here; the getters treat an
        // empty id as logged out and return empty results.
        return User.getUserID();
    }
    /**
     * 获取离线缓存update时间
     *
     * @return
     */
    public static String getOfflineCacheUpdated() {
        // The value is the time text saved after the last setCardListCacheForKey call in which all
        // five parts were stored.
        String userID = getUserID();
        return getTreeKeyValue(CARD_LIST_KEY_UPDATED, userID);
    }

    /**
     * 清除除了当前userId的数据
     * @param currentUserId
     * @return
     */
    public static boolean cleanDataExceptUser(String currentUserId) {
        // A null id returns false without running any statement.
        if (currentUserId == null) {
            return false;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", currentUserId);
        boolean cleanResult = false;
        try {
            // Runs the named statement clearTreeExcept in a transaction with the id bound as
            // userId; the result stays false if the call throws.
            cleanResult = getDb().excuteBySqlAndMapInTx("clearTreeExcept", param);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return cleanResult;
    }

    //清除Schedule Module所有离线缓存
    public static void clean() {
        //Schedule主页相关
        cleanScheduleCache();
        //发现相关
        clearnPoiCountTableCache();
    }

    /**
     * Passing null selects the statement that clears every cache key rather than one.
     */
    public static void cleanScheduleCache() {
        cleanScheduleCache(null);
    }

    /**
     * An empty or null keyName runs cleanScheduleAllCache with no binds; otherwise
     * cleanScheduleCache binds only the key, with no user id.
     */
    public static void cleanScheduleCache(String keyName) {
        try {
            String sql = "cleanScheduleAllCache";
            HashMap<String, Object> param = null;
            if (!TextUtils.isEmpty(keyName)) {
                sql = "cleanScheduleCache";
                param = new HashMap<>();
                param.put("key", keyName);
            }
            getDb().excuteBySqlAndMapInTx(sql, param);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    //清空PoiPoiCount表Cache
    public static void clearnPoiCountTableCache() {
        try {
            // Runs cleanDiscoveryPoiCount with no binds, so nothing in this call limits it to one
            // user or trip.
            getDb().excuteBySqlAndMapInTx("cleanDiscoveryPoiCount", null);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 存储CardList数据
     *
     * @param cards
     * @param groups
     */
    public static boolean setCardListCacheForKey(String logId, String token, List<?> cards, List<?> groups, long recommendId) {
        // The user id is read once so that groups, cards and the recommend id are all written
        // under the same identifier.
        String userId = getUserID();
        boolean groupSuccess = setGroupInfoCacheForKey(userId, groups);
        boolean cardSuccess = setCardInfoCacheForKey(userId, cards);
        boolean recommendSuccess = setRecommendInfoCacheForKey(userId, recommendId);
        boolean tokenSuccess = setTokenInfoCacheForKey(token);
        boolean logIdSuccess = setLogIdInfoCacheForKey(logId);
        // All five stores run before this check because each result is kept in its own variable; a
        // failed group save still lets cards, token and log id be written.
        boolean success = groupSuccess && cardSuccess && recommendSuccess && tokenSuccess && logIdSuccess;
        if (success) {
            // The stamp is written only when every part saved, so a partial save does not advance
            // the time read by getOfflineCacheUpdated.
            String curTime = DateUtil.getCurrentTime();
            setTreeKeyValue(CARD_LIST_KEY_UPDATED, curTime, userId);
        }
        return success;
    }


    /**
     * 存储CardList TokenInfo
     *
     * @param token
     * @return
     */
    public static boolean setTokenInfoCacheForKey(String token) {
        boolean success = false;
        String userId = getUserID();
        //先移除之前的数据
        try {
            // Clearing first removes the previous token, so a store that then fails leaves no
            // token rather than the old one.
            cleanScheduleCache(CARD_LIST_TOKEN_INO_KEY);
            success = setTreeKeyValue(CARD_LIST_TOKEN_INO_KEY, token, userId);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return success;
    }

    /**
     * 存储LogId
     *
     * @param logId
     * @return
     */
    public static boolean setLogIdInfoCacheForKey(String logId) {
        boolean success = false;
        String userId = getUserID();
        try {
            // Same clear-then-write order as the token; a failed write leaves no log id.
            cleanScheduleCache(CARD_LIST_LOGID_INO_KEY);
            success = setTreeKeyValue(CARD_LIST_LOGID_INO_KEY, logId, userId);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return success;
    }

    /**
     * 存储Group数据
     *
     * @param userId
     * @param groups
     * @return
     */
    public static boolean setGroupInfoCacheForKey(String userId, List<?> groups) {
        JSONArray array = null;
        try {
            // A conversion failure leaves array null; the next try then throws on array.length(),
            // which is caught, and false is returned.
            array = ObjectArrayListToArray(groups);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        boolean success = false;
        try {
            //先移除之前的数据
            cleanScheduleCache(CARD_LIST_GROUP_INO_KEY);
            // Item i goes to index i, and the first failed write returns false while items 0 to
            // i-1 stay stored. The clear above has already run, so old groups are gone even when
            // nothing new is written. An empty list loops zero times and returns false, because
            // success starts false.
            for (int i = 0; i < array.length(); i += 1) {
                String value = array.get(i).toString();
                success = setTreeKeyValueForIndex(CARD_LIST_GROUP_INO_KEY, value, userId, i);
                if (!success) {
                    return false;
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            success = false;
        }
        return success;
    }

    /**
     * 获取Group数据
     *
     * @return
     */
    public static ArrayList<ScheduleGroupInformationModel> getGroupInfoCacheList() {
        String userId = getUserID();
        ArrayList<ScheduleGroupInformationModel> groupList = new ArrayList<>();
        // An empty user id skips the read and yields an empty list.
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<String> groupTreeList =
                    getTreeKeyValueForList(CARD_LIST_GROUP_INO_KEY, userId);
            if (groupTreeList != null && groupTreeList.size() != 0) {
                try {
                    for (String json : groupTreeList) {
                        // Each row holds one JSON object; wrapping it in a one-element array lets
                        // the list converter build a single model from it.
                        JSONObject object = new JSONObject(json);
                        JSONArray array = new JSONArray();
                        array.put(object);
                        ArrayList<?> list = ObjectToArrayList(array, ScheduleGroupInformationModel.class);
                        if (list.size() != 0) {
                            ScheduleGroupInformationModel groupInformationModel = (ScheduleGroupInformationModel) list.get(0);
                            if (groupInformationModel != null) {
                                groupList.add(groupInformationModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed row ends the loop, and the groups parsed before it are still
                    // returned.
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }
        return groupList;
    }

    /**
     * 存储Card数据
     *
     * @param userId
     * @param cards
     * @return
     */
    public static boolean setCardInfoCacheForKey(String userId, List<?> cards) {
        JSONArray array = null;
        try {
            array = ObjectArrayListToArray(cards);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        boolean success = false;
        try {
            //先移除之前的数据
            cleanScheduleCache(CARD_LIST_CARD_INO_KEY);
            // Same clear-then-write-by-index rule as setGroupInfoCacheForKey, under the card key
            // and with the same partial-write and empty-list results.
            for (int i = 0; i < array.length(); i += 1) {
                String value = array.get(i).toString();
                success = setTreeKeyValueForIndex(CARD_LIST_CARD_INO_KEY, value, userId, i);
                if (!success) {
                    return false;
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            success = false;
        }
        return success;
    }

    /**
     * 获取Card数据
     *
     * @return
     */
    public static ArrayList<ScheduleCardInformationModel> getCardInfoCacheList() {
        String userId = getUserID();
        ArrayList<ScheduleCardInformationModel> cardList = new ArrayList<>();
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<String> cardTreeList =
                    getTreeKeyValueForList(CARD_LIST_CARD_INO_KEY, userId);
            if (cardTreeList != null && cardTreeList.size() != 0) {
                try {
                    for (String json : cardTreeList) {
                        // Parsed one row at a time as in getGroupInfoCacheList; a bad row stops
                        // the loop but keeps the cards read so far.
                        JSONObject object = new JSONObject(json);
                        JSONArray array = new JSONArray();
                        array.put(object);
                        ArrayList<?> list = ObjectToArrayList(array, ScheduleCardInformationModel.class);
                        if (list.size() != 0) {
                            ScheduleCardInformationModel informationModel = (ScheduleCardInformationModel) list.get(0);
                            if (informationModel != null) {
                                cardList.add(informationModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }
        return cardList;
    }

    /**
     * 存储推荐数据
     *
     * @param userId
     * @param recommendId
     * @return
     */
    public static boolean setRecommendInfoCacheForKey(String userId, long recommendId) {
        boolean success = false;
        try {
            //先移除之前的数据
            cleanScheduleCache(CARD_LIST_RECOMMEND_INO_KEY);
            // The id is saved as its decimal text at index 0; for example, 1024 becomes the single
            // row "1024".
            success = setTreeKeyValueForIndex(CARD_LIST_RECOMMEND_INO_KEY,
                    String.valueOf(recommendId), userId, 0);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return success;
    }

    //================================ 全域下单离线缓存 ================================//

    /**
     * 存储推荐数据
     *
     * @param recommendBean
     * @return
     */
    public static boolean addRecommendOfflineCacheForKey(RecommendGroupBean recommendBean) {
        String userId = getUserID();
        // The bean's selectedIndex chooses the slot and no clear runs first, so other indices keep
        // whatever was stored there before.
        boolean success = setTreeKeyValueForIndex(RecommendOfflineCacheList, CtsConvertUtils.toJSONString(recommendBean),
                userId, recommendBean.selectedIndex);
        if (success) {
            // The recommendation stamp is updated only after a successful write.
            String curTime = DateUtil.getCurrentTime();
            setTreeKeyValue(RecommendListOfflineCacheListUpdated, curTime, userId);
        }
        return success;
    }

    /**
     * 清除推荐列表离线缓存
     */
    public static void cleanRecommendCache() {
        // Each cleanScheduleCache call catches its own failure, so a failed clear of one key does
        // not stop the next ones.
        cleanScheduleCache(RecommendOfflineCacheList);
        cleanScheduleCache(RecommTravelPlanOfflineCacheList);
        cleanScheduleCache(RecommendV2OfflineCacheList);
    }

    /**
     * 获取推荐数据
     *
     * @return
     */
    public static ArrayList<TimeLineRecommendGroupInformationModel> getRecommendV2OfflineCacheList() {
        String userId = getUserID();
        ArrayList<TimeLineRecommendGroupInformationModel> cardList = new ArrayList<>();
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<String> cardTreeList =
                    getTreeKeyValueForList(RecommendV2OfflineCacheList, userId);
            if (cardTreeList != null && cardTreeList.size() != 0) {
                try {
                    for (String json : cardTreeList) {
                        // Same per-row parsing as the other getters; a row that fails to parse or
                        // convert ends the loop, and the models built before it are returned.
                        JSONObject object = new JSONObject(json);
                        JSONArray array = new JSONArray();
                        array.put(object);
                        ArrayList<?> list = ObjectToArrayList(array, GroupRecommendInformationModel.class);
                        if (list.size() != 0) {
                            TimeLineRecommendGroupInformationModel cardInformationModel = (TimeLineRecommendGroupInformationModel) list.get(0);
                            if (cardInformationModel != null) {
                                cardList.add(cardInformationModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }
        return cardList;
    }


    /**
     * 获取推荐数据
     *
     * @return
     */
    public static ArrayList<CardStyleRecommendInformationModel> getRecommTravelPlanOfflineCacheList() {
        String userId = getUserID();
        ArrayList<CardStyleRecommendInformationModel> cardList = new ArrayList<>();
        if (!TextUtils.isEmpty(userId)) {
            // Same per-user list read as the V2 recommendations, under the travel-plan key, with
            // each row built as a CardStyleRecommendInformationModel.
            ArrayList<String> cardTreeList = getTreeKeyValueForList(RecommTravelPlanOfflineCacheList, userId);
            if (cardTreeList != null && cardTreeList.size() != 0) {
                try {
                    for (String json : cardTreeList) {
                        JSONObject object = new JSONObject(json);
                        JSONArray array = new JSONArray();
                        array.put(object);
                        ArrayList<?> list = ObjectToArrayList(array, CardStyleRecommendInformationModel.class);
                        if (list.size() != 0) {
                            CardStyleRecommendInformationModel cardInformationModel = (CardStyleRecommendInformationModel) list.get(0);
                            if (cardInformationModel != null) {
                                cardList.add(cardInformationModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }
        return cardList;
    }

    //================================ 日程冲突卡 ================================//

    /**
     * 存储日程冲突提醒数据
     *
     * @param conflictReminderList
     * @return
     */
    public static boolean setConflictReminderOfflineCacheForKey(List<?> conflictReminderList) {
        // 清空旧缓存
        cleanConflictReminderCache();

        // The clear above runs outside any try and before conversion, so the old reminders are
        // dropped even when the new list fails to convert or save.
        String userId = getUserID();
        JSONArray array = null;
        try {
            array = ObjectArrayListToArray(conflictReminderList);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        boolean success = false;
        try {
            // An empty list loops zero times and returns false; the first failed write returns
            // false while earlier indices stay stored.
            for (int i = 0; i < array.length(); i += 1) {
                String value = array.get(i).toString();
                success = setTreeKeyValueForIndex(CONFLICT_REMINDER_LIST, value, userId, i);
                if (!success) {
                    return false;
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            success = false;
        }
        return success;
    }

    /**
     * 获取日程冲突提醒数据
     *
     * @return
     */
    public static ArrayList<ConflictReminderInformationModel> getConflictReminderOfflineCacheList() {
        // Logged-out users get an empty list; otherwise each stored row becomes one
        // ConflictReminderInformationModel.
        String userId = getUserID();
        ArrayList<ConflictReminderInformationModel> conflictReminderList = new ArrayList<>();
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<String> conflictReminderTreeList =
                    getTreeKeyValueForList(CONFLICT_REMINDER_LIST, userId);
            if (conflictReminderTreeList != null && conflictReminderTreeList.size() != 0) {
                try {
                    for (String json : conflictReminderTreeList) {
                        JSONObject object = new JSONObject(json);
                        JSONArray array = new JSONArray();
                        array.put(object);
                        ArrayList<?> list = ObjectToArrayList(array, ConflictReminderInformationModel.class);
                        if (list.size() != 0) {
                            ConflictReminderInformationModel informationModel = (ConflictReminderInformationModel) list.get(0);
                            if (informationModel != null) {
                                conflictReminderList.add(informationModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }
        return conflictReminderList;
    }

    /**
     *  清空日程冲突提醒数据缓存
     */
    public static void cleanConflictReminderCache() {
        cleanScheduleCache(CONFLICT_REMINDER_LIST);
    }

    //================================ 历史行程 / 酒店入住凭证离线缓存 ================================//

    /**
     * 存储历史行程数据: the old list is cleared, then each item is stored at its position.
     */
    public static boolean setHistoryOfflineCacheForKey(ArrayList<TravelOrderInformationModel> historyList) {
        // Because the clear runs first, an empty history list leaves no rows and setListForKey
        // returns false.
        cleanHistoryCache();
        return setListForKey(HistoryOfflineCacheList, historyList);
    }

    /**
     * 获取历史行程数据: at most count items, starting at position offset; never null.
     */
    public static ArrayList<TravelOrderInformationModel> getHistoryOfflineCacheListByOffset(int offset, int count) {
        String userId = getUserID();
        ArrayList<TravelOrderInformationModel> historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(userId)) {
            // offset and count are bound as given, without checks, and the named statement
            // getTreeKeyValueByOffset applies them to this user's rows under the history key.
            HashMap<String, Object> bindMap = new HashMap<>();
            bindMap.put("key", HistoryOfflineCacheList);
            bindMap.put("userId", userId);
            bindMap.put("offset", offset);
            bindMap.put("count", count);
            try {
                ArrayList<String> values = new ArrayList<>();
                // Rows come back as maps, with the stored text in the column "val".
                for (HashMap row : getDb().selectListByBindsParams("getTreeKeyValueByOffset", HashMap.class, bindMap)) {
                    String value = (String) row.get("val");
                    if (!TextUtils.isEmpty(value)) {
                        // Empty values are skipped, and each ##quote## marker is turned back into
                        // a single quote before the JSON is parsed.
                        values.add(value.replaceAll("##quote##", "'"));
                    }
                }
                // parseList converts the whole page in one call, so one malformed row throws and
                // the page comes back empty.
                historyList.addAll(parseList(values, TravelOrderInformationModel.class));
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        return historyList;
    }

    /**
     * 清空历史行程数据缓存
     */
    public static void cleanHistoryCache() {
        cleanScheduleCache(HistoryOfflineCacheList);
    }

    /**
     * 存储酒店入住凭证数据: the old list is cleared, then each item is stored at its position.
     */
    public static boolean setHotelCheckInVoucherOfflineCacheForKey(ArrayList<HotelCheckInVoucherInformationModel> voucherList) {
        // Same clear-then-store order as the history list, with the same empty-list result.
        cleanHotelCheckInVoucherCache();
        return setListForKey(HotelCheckInVoucherOfflineCacheList, voucherList);
    }

    /**
     * 获取酒店入住凭证数据; never null.
     */
    public static ArrayList<HotelCheckInVoucherInformationModel> getHotelCheckInVoucherOfflineCacheList() {
        return getListForKey(HotelCheckInVoucherOfflineCacheList, HotelCheckInVoucherInformationModel.class);
    }

    /**
     * 清空酒店入住凭证数据缓存
     */
    public static void cleanHotelCheckInVoucherCache() {
        cleanScheduleCache(HotelCheckInVoucherOfflineCacheList);
    }

    /**
     * Stores each item of list as one JSON string at its position under key, as
     * setConflictReminderOfflineCacheForKey does.
     */
    private static boolean setListForKey(String key, List<?> list) {
        // Unlike the group and card writers, conversion sits inside the same try, so a conversion
        // failure goes straight to the catch and returns false.
        String userId = getUserID();
        boolean success = false;
        try {
            JSONArray array = ObjectArrayListToArray(list);
            // Returns true only when the list had at least one item and every write succeeded; a
            // failed write at index i leaves items 0 to i-1 stored.
            for (int i = 0; i < array.length(); i += 1) {
                success = setTreeKeyValueForIndex(key, array.get(i).toString(), userId, i);
                if (!success) {
                    return false;
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            success = false;
        }
        return success;
    }

    /**
     * The current user's list stored under key by setListForKey; empty when logged out or unreadable.
     */
    private static <T> ArrayList<T> getListForKey(String key, Class<T> classType) {
        String userId = getUserID();
        ArrayList<T> list = new ArrayList<>();
        // An empty user id or a null read result gives an empty list without any parsing.
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<String> values = getTreeKeyValueForList(key, userId);
            if (values != null) {
                try {
                    // Any unparsable row throws out of parseList, so nothing is added and the list
                    // stays empty.
                    list.addAll(parseList(values, classType));
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }
        return list;
    }

    /**
     * Turns the stored JSON strings back into models of classType, as
     * getConflictReminderOfflineCacheList does.
     */
    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> parseList(ArrayList<String> values, Class<T> classType) throws Exception {
        // All rows go into one JSONArray so the converter runs once; the cast below is unchecked,
        // and the element type is whatever ObjectToArrayList builds for classType.
        JSONArray array = new JSONArray();
        for (String json : values) {
            array.put(new JSONObject(json));
        }
        return (ArrayList<T>) ObjectToArrayList(array, classType);
    }

    //================================ 发现相关离线缓存 ================================//

    /**
     * 存储发现列表离线数据
     *
     * @param discoveryIds
     * @return
     */
    public static boolean setDiscoveryIdsOfflineCacheForKey(List<DiscoveryItemInformationModel> discoveryIds, String key) {
        String userId = getUserID();
        boolean success = false;
        // A null or empty list writes nothing, clears nothing and returns false.
        if (discoveryIds != null && discoveryIds.size() > 0) {
            // The ids are joined with commas into one string stored at index 0; for example, items
            // with discoveryId 3, 7 and 9 give "3,7,9".
            StringBuilder idsBuilder = new StringBuilder();
            int size = discoveryIds.size();
            for (int i = 0; i < size; i++) {
                idsBuilder.append(discoveryIds.get(i).discoveryId);
                if (i < size - 1) {
                    idsBuilder.append(",");
                }
            }
            try {
                // The key is cleared only after the string is built, right before the single
                // write.
                cleanScheduleCache(key);
                success = setTreeKeyValueForIndex(key, idsBuilder.toString(), userId, 0);
                if (!success) {
                    return false;
                }
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
                return false;
            }
            // A time stamp per key lets getLatestDiscoveryIdsOfflineCacheList choose between the
            // two lists.
            if (DISCOVERY_IDS.equals(key)) {
                String curTime = DateUtil.getCurrentTime();
                setTreeKeyValue(discoveryOfflineCacheListUpdated, curTime, userId);
            } else if (NO_TRIP_DISCOVERY_IDS.equals(key)) {
                String curTime = DateUtil.getCurrentTime();
                setTreeKeyValue(notripDiscoveryOfflineCacheListUpdated, curTime, userId);
            }
        }
        return success;
    }

    /**
     * 获取发现列表离线数据cache
     *
     * @return
     */
    public static String getDiscoveryIdsOfflineCacheList(String key) {
        String userId = getUserID();
        if (!TextUtils.isEmpty(userId)) {
            // Returns the stored comma-joined ids string, or "" when logged out.
            return getTreeKeyValue(key, userId);
        }
        return "";
    }

    /**
     * 获取当前最新的发现列表离线cache
     *
     * @return
     */
    public static String getLatestDiscoveryIdsOfflineCacheList() {
        String userId = getUserID();
        String result = "";
        if (!TextUtils.isEmpty(userId)) {
            // The two stamps are compared as strings with compareTo, so their order is the
            // character order of the DateUtil.getCurrentTime() text.
            String scheduleInfoDiscoveryIdsUpdated =
                    getTreeKeyValue(discoveryOfflineCacheListUpdated, userId);
            String noTripDiscoveryIdsUpdated =
                    getTreeKeyValue(notripDiscoveryOfflineCacheListUpdated, userId);
            // With neither stamp present, the DISCOVERY_IDS value is returned.
            if (TextUtils.isEmpty(scheduleInfoDiscoveryIdsUpdated) &&
                    TextUtils.isEmpty(noTripDiscoveryIdsUpdated)) {
                result = getTreeKeyValue(ScheduleDBUtils.DISCOVERY_IDS, userId);
            } else if (!TextUtils.isEmpty(noTripDiscoveryIdsUpdated) &&
                    (TextUtils.isEmpty(scheduleInfoDiscoveryIdsUpdated) ||
                            scheduleInfoDiscoveryIdsUpdated.compareTo(noTripDiscoveryIdsUpdated) <= 0)) {
                // 两者更新时间相同时不返回缓存
                if (TextUtils.isEmpty(scheduleInfoDiscoveryIdsUpdated) ||
                        scheduleInfoDiscoveryIdsUpdated.compareTo(noTripDiscoveryIdsUpdated) < 0) {
                    // Reached only when the no-trip stamp is set and the schedule stamp is either
                    // missing or sorts strictly before it.
                    result = getTreeKeyValue(ScheduleDBUtils.NO_TRIP_DISCOVERY_IDS, userId);
                }
            } else {
                // Reached when the schedule stamp is set and either the no-trip stamp is missing
                // or the schedule stamp sorts after it.
                result = getTreeKeyValue(ScheduleDBUtils.DISCOVERY_IDS, userId);
            }
        }
        return result;
    }

    //================================ 基础方法 ================================//

    private static String getTreeKeyValue(String key, String identifier) {
        // These wrappers pass the current user id as the identifier to CtsDBMgr: single values go
        // through getTreeKeyValue and setTreeKeyValue, and lists go through the index form.
        return CtsDBMgr.getTreeKeyValue(key, identifier);
    }

    private static boolean setTreeKeyValue(String key, String value, String identifier) {
        return CtsDBMgr.setTreeKeyValue(key, value, identifier);
    }

    /**
     * idx is an Integer, so the int positions passed by callers are boxed here.
     */
    private static boolean setTreeKeyValueForIndex(String key, String value, String identifier, Integer idx) {
        return CtsDBMgr.setTreeKeyValueForIndex(key, value, identifier, idx);
    }

    private static ArrayList<String> getTreeKeyValueForList(String key, String identifier) {
        return CtsDBMgr.getTreeKeyValueForList(key, identifier);
    }

    /**
     * Turns each model into one JSON element; the getters and parseList do the reverse with
     * ObjectToArrayList.
     */
    private static JSONArray ObjectArrayListToArray(List<?> objectList) throws IllegalAccessException, JSONException {
        return CtsConvertUtils.ObjectArrayListToArray(objectList);
    }

    private static ArrayList<?> ObjectToArrayList(JSONArray array, Class<?> classType) throws ClassNotFoundException, IllegalAccessException, InstantiationException, JSONException {
        return CtsConvertUtils.ObjectToArrayList(array, classType);
    }

    /**
     * The discovery POI click counts the user has on the trip (card detail page), one per poiType.
     */
    public static ArrayList<DiscoveryPoiViewModel> getDiscoveryDBModles(long smartTripId) {
        ArrayList<DiscoveryPoiViewModel> models = new ArrayList<>();
        HashMap<String, Object> bindMap = new HashMap<>();
        // Rows are filtered by the current user id and the given trip id.
        bindMap.put("userId", getUserID());
        bindMap.put("smartTripId", smartTripId);
        try {
            for (HashMap row : getDb().selectListByBindsParams("getDiscoveryPoiCount", HashMap.class, bindMap)) {
                DiscoveryPoiViewModel model = new DiscoveryPoiViewModel();
                model.userId = (String) row.get("userId");
                // Every column is cast to String and parsed, so a missing or non-numeric value
                // throws NumberFormatException; the catch then returns the models built so far.
                model.smartTripId = Long.parseLong((String) row.get("smartTripId"));
                model.poiType = Integer.parseInt((String) row.get("poiType"));
                model.clickCount = Integer.parseInt((String) row.get("clickCount"));
                models.add(model);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return models;
    }

    /** Stores a discovery POI click count: a new row when isNew, else the row's new count. */
    public static void insertOrUpdateDiscoveryDB(DiscoveryPoiViewModel model, boolean isNew) {
        HashMap<String, Object> bindMap = new HashMap<>();
        // The user id comes from the model, not from getUserID(), so the caller decides which user
        // the row belongs to.
        bindMap.put("userId", model.userId);
        bindMap.put("smartTripId", model.smartTripId);
        bindMap.put("poiType", model.poiType);
        bindMap.put("clickCount", model.clickCount);
        try {
            // The caller must know whether the row already exists: isNew picks
            // insertDiscoveryPoiCount, otherwise updateDiscoveryPoiCount, both with the same four
            // binds.
            getDb().excuteBySqlAndMapInTx(isNew ? "insertDiscoveryPoiCount" : "updateDiscoveryPoiCount", bindMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Key of the "how to get there" list, stored one item per index by setListForKey.
     */
    private static final String WayOfflineCacheList = "way_list";

    /**
     * 存储目的地"怎么去"数据 (card detail pages): the old list is cleared, then each item is stored at
     * its position.
     */
    public static boolean setWayOfflineCacheForKey(ArrayList<CardWayInformationModel> wayList) {
        // Clearing before storing means a failed or empty write leaves no earlier way data behind.
        cleanWayCache();
        return setListForKey(WayOfflineCacheList, wayList);
    }

    /**
     * 获取"怎么去"数据; never null.
     */
    public static ArrayList<CardWayInformationModel> getWayOfflineCacheList() {
        return getListForKey(WayOfflineCacheList, CardWayInformationModel.class);
    }

    public static void cleanWayCache() {
        cleanScheduleCache(WayOfflineCacheList);
    }
}
