/*
 * Holds the in-memory state of the schedule card list page as one shared instance: the server's
 * list response with its cards, groups, token and log id, supplementary card data, and
 * recommendation data. Cards are inserted, updated and deleted under cardListLock in timePoint
 * order, and each change is announced to registered observers as a CardModelDataAction. A changed
 * token or a full list replacement empties the recommendations in memory and posts a background
 * clear of their database cache. postSaveOfflineCache copies cards and groups under the same lock
 * and writes them to the database on a worker thread. refreshRecommendData turns a recommend
 * response into up to six sorted modules of at most two items each, and share-url models are kept
 * in an LRU cache keyed by trip id plus short-url type.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.card.CardShareUrlUtil;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import android.content.ContentValues;
import android.text.TextUtils;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreResponse;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.SupplementCardGetResponse;
import ctrip.android.schedule.business.generate.model.CityRestaurantInformationModel;
import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInformationModel;
import ctrip.android.schedule.business.generate.model.EssentialRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.EssentialsRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.FoodRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.CtsHotelCouponInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRestaurantInformationModel;
import ctrip.android.schedule.business.generate.model.LocalDiscoveryModuleInformationModel;
import ctrip.android.schedule.business.generate.model.LocalFoodInformationModel;
import ctrip.android.schedule.business.generate.model.LocalRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.LocalRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.NearbyRestaurantInformationModel;
import ctrip.android.schedule.business.generate.model.RecommendPoiInformationModel;
import ctrip.android.schedule.business.generate.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generate.model.ShopRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ShoppingRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.SmilinRankInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.generate.model.TravelNoteformationModel;
import ctrip.android.schedule.business.generate.model.TravelVideoInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.business.viewmodel.AddTravelCardViewModel;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.business.viewmodel.TravelCardLocationViewModel;
import ctrip.android.schedule.business.viewmodel.SupplementCardInfo;
import ctrip.android.schedule.business.viewmodel.RecommendCommonItemViewModel;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;
import ctrip.android.schedule.business.viewmodel.RecommendGroupBean;
import ctrip.android.schedule.business.viewmodel.FoodRecommendItemViewModel;
import ctrip.android.schedule.business.viewmodel.RecomItemModel;
import ctrip.android.schedule.business.viewmodel.SupplementCardHolder;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.suggest.CtsRecomActionLogMgr;
import ctrip.android.schedule.module.suggest.CtsRecomUtils;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CacheLRU;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.TaskController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Page cache for the card list; getInstance is the only way to reach it because the constructor is
 * private.
 */
public class MyTravelListCacheBean extends PageCacheBean {
    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static MyTravelListCacheBean instance;
    /**
     * Tag for the CtsLog debug lines that trace token changes in clearWithNewTokenAndLogId,
     * clearWithAddAll and getCurrentToken.
     */
    public static String CTS_TOKEN = "CTS_TOKEN";
    public int currentResult = 0;
    /**
     * The current list response. clearWithAddAll and clearAllV2 replace the whole object, while
     * the card methods change its cardList in place. getTravelCardByIdV2, getTripTravelCardIndex
     * and similar readers dereference it and its cardList without a null check.
     */
    private ScheduleListSearchCoreResponse mUserTravelSearch;
    public int addCardResult;
    /**
     * Supplementary card data; clearViceCard swaps in an empty response but keeps this holder, and
     * getViceCardModelList reads through it.
     */
    private SupplementCardHolder mViceCardData;
    public boolean isViceCardSending;//首页补充卡片
    public boolean isSuggestSending;//首页推荐
    /**
     * Replaced by addCtsRecommendDataModel and emptied in place by clearRecommend. Other methods
     * dereference it directly, so it is never set to null here.
     */
    private RecommendGroupBean mRecommendData;//首页推荐 数据
    public ArrayList<SupplementCardInfo> mDeletedViceCardList;
    public String refreshTime;
    public List<TravelFlightSegmentModel> tripRangeList;
    /**
     * Guards structural changes to mUserTravelSearch.cardList and the response swap in
     * clearWithAddAll. doOfflineCache copies the lists while holding it, so the database write
     * sees one consistent snapshot and is not affected by later inserts or deletes.
     */
    private final Object cardListLock = new Object();
    
    /**
     * Starts with empty objects so getters that dereference mUserTravelSearch, mViceCardData and
     * mRecommendData work before any network data arrives.
     */
    private MyTravelListCacheBean() {
        currentResult = 0;
        mUserTravelSearch = new ScheduleListSearchCoreResponse();
        defaulstToken = "";
        isViceCardSending = false;
        mViceCardData = new SupplementCardHolder();
        mDeletedViceCardList = new ArrayList<SupplementCardInfo>();
        isSuggestSending = false;
        mRecommendData = new RecommendGroupBean();
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static MyTravelListCacheBean getInstance() {
        if (instance == null) {
            instance = new MyTravelListCacheBean();
        }
        return instance;
    }

    /**
     * Returns the live response, not a copy, so changes the caller makes go straight into the
     * cache.
     */
    public ScheduleListSearchCoreResponse getResponse() {
        return mUserTravelSearch;
    }

    /**
     * Refills the existing group list in place, so anyone holding a reference to it sees the new
     * groups. Nothing happens when the response or its groupList is null. datas goes to addAll, so
     * a null argument throws NullPointerException after the old groups are already cleared.
     */
    public void clearWithNewGroupList(ArrayList<ScheduleGroupInformationModel> datas) {
        if (mUserTravelSearch != null) {
            if (mUserTravelSearch.groupList != null) {
                mUserTravelSearch.groupList.clear();
                mUserTravelSearch.groupList.addAll(datas);
            }
        }
    }

    /**
     * Linear scan that returns the first group whose groupId matches. For example, with groups 3
     * and 7, id 7 returns the second group's cityName. An empty or null list, or no match, gives
     * "".
     */
    public String getCityNameByGroupId(int mGroupId) {
        String cityName = "";
        if (CtsCollectionUtil.isNotEmpty(mUserTravelSearch.groupList)) {
            for (ScheduleGroupInformationModel scheduleGroupModel:mUserTravelSearch.groupList) {
                if (scheduleGroupModel.groupId == mGroupId) {
                    return scheduleGroupModel.cityName;
                }
            }
        }
        return cityName;
    }

    /**
     * Stores the new token and log id on the response, and also into defaulstToken even when there
     * is no response. Recommendations are cleared first, and only when the token really changes.
     */
    public void clearWithNewTokenAndLogId(String currentToken, String logid) {
        if (mUserTravelSearch != null) {
            // Counts as a change when the token goes from null to non-null, or from non-null to
            // any different value, including null. Example: "a" to "b" clears, "a" to "a" keeps,
            // and null to null keeps.
            if((mUserTravelSearch.token == null && currentToken != null) || (mUserTravelSearch.token != null && !mUserTravelSearch.token.equals(currentToken))) {
                //清空推荐
                clearRecommend();
                // Clears the database copy of the recommendations on a worker thread; the
                // in-memory clear above happens right away.
                postClearRecommendOfflineCache();
            }
            mUserTravelSearch.token = currentToken;
            mUserTravelSearch.logId = logid;
            CtsLog.d(CTS_TOKEN, "clearWithNewTokenAndLogId-->" + currentToken);
        }
        // Fallback that getCurrentToken returns when the response token is empty.
        defaulstToken = currentToken;
    }

    /**
     * Only replaces a model that already exists: when preRecommendModel is null, the passed model
     * is not stored.
     */
    public void clearWithNewPreRecommend(SchPreRecommendInformationModel model) {
        if (mUserTravelSearch != null) {
            if (mUserTravelSearch.preRecommendModel != null) {
                mUserTravelSearch.preRecommendModel = model;
            }
        }
    }

    /**
     * Swaps in the whole new response under cardListLock, so doOfflineCache cannot copy a list
     * halfway through the swap. It also resets the has-shown-recommendation flag. list must be
     * non-null because its token is read.
     */
    public void clearWithAddAll(ScheduleListSearchCoreResponse list) {
        synchronized (cardListLock) {
            clearRecommend();
            CtsCardsListShowDataMgr.getInstance().setHasShowRecom(false);
            postClearRecommendOfflineCache();
            mUserTravelSearch = list;
            defaulstToken = list.token;
            CtsLog.d(CTS_TOKEN, "clearWithAddAll-->" + list.token);
        }
    }

    /**
     * 清除所有数据
     */
    public void clearAllV2() {
        // Does not take cardListLock and leaves defaulstToken as it is, so getCurrentToken can
        // still return the previous token after this call. mViceCardData is also left untouched.
        mUserTravelSearch = new ScheduleListSearchCoreResponse();
        clearRecommend();
        // Share-url models are keyed by trip ids of the list being dropped, so the whole cache is
        // emptied along with it.
        cardUrlsCacheV2.clear();
    }

    /**
     * Returns at once; the copy and the database write happen in doOfflineCache on a
     * TaskController thread.
     */
    public void postSaveOfflineCache() {
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                doOfflineCache();
            }
        });
    }

    /**
     * Serializes doOfflineCache runs so two posted saves never write to the database at the same
     * time.
     */
    final Lock lock = new ReentrantLock();

    /**
     * Takes lock before cardListLock. Any other code that needs both locks must take them in the
     * same order, or it can deadlock against a save in progress.
     */
    private void doOfflineCache() {
        try {
            lock.lock();
            ArrayList<ScheduleCardInformationModel> mCardList;
            ArrayList<ScheduleGroupInformationModel> groupList;
            // Copies both lists while holding cardListLock, so inserts and deletes during the slow
            // database write change neither the saved data nor this iteration.
            synchronized (cardListLock) {
                // Runs inside the lock because it iterates the live cardList.
                saveAllSmartTripIDInArray();
                mCardList = new ArrayList<>(getResponse().cardList);
                groupList = new ArrayList<>(getResponse().groupList);
            }
            // The token, logId and preRecommendModel are read after the lock is released, so they
            // can come from a response swapped in after the lists were copied.
            String token = getResponse().token;
            // A missing preRecommendModel is replaced by an empty one, so attachedCardId gets that
            // model's default value instead of throwing.
            SchPreRecommendInformationModel preRecommend = getResponse().preRecommendModel != null ? getResponse().preRecommendModel : new SchPreRecommendInformationModel();
            //保存卡片内容
            ScheduleDBUtils.setCardListCacheForKey(getResponse().logId, token, mCardList, groupList, preRecommend.attachedCardId);
        } catch (Exception e) {
            // Exceptions go to CtsTestDebugMgr.testForceCrash and do not leave the worker thread;
            // the finally block still releases lock.
            CtsTestDebugMgr.testForceCrash(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 将当前所有行程ID存入偏好设置，新卡片更新过滤条件
     */
    private void saveAllSmartTripIDInArray() {
        // An empty card list returns early and leaves the stored id string untouched. cardList
        // must be non-null whenever the response exists.
        if (mUserTravelSearch != null && mUserTravelSearch.cardList.size() > 0) {
            ArrayList<ScheduleCardInformationModel> listModel = mUserTravelSearch.cardList;
            StringBuffer sb = new StringBuffer();
            // The stored value uses the same format built below: ids each followed by a comma, for
            // example "12,345,".
            String storedCardIds = SchedulePreference.getInstance().getString("cts_filter_cardids", "");
            for (ScheduleCardInformationModel model : listModel) {
                sb.append(model.smartTripId).append(",");
                // Adding a leading comma bounds each id on both sides. Example: stored "12,345,",
                // card 45 searches ",45," in ",12,345," and finds nothing, so it counts as new.
                // Card 12 finds ",12," and is skipped.
                if (!("," + storedCardIds).contains("," + model.smartTripId + ",")) {
                    //新卡片更新过滤条件
                    CtsFilterHelper.updateFilterConditionWithCardModel(model);
                }
            }
            // Overwrites the stored value with the current ids only. Ids of removed cards drop
            // out, so a card that comes back later is treated as new again.
            SchedulePreference.getInstance().setString("cts_filter_cardids", sb.toString());
        }
    }

    /**
     * A new ArrayList over the same card models; adding to or removing from it does not touch the
     * cache, but edits to the models do. It is taken without cardListLock.
     */
    public ArrayList<ScheduleCardInformationModel> getCardList() {
        return new ArrayList<>(getResponse().cardList);
    }

    public ArrayList<ScheduleGroupInformationModel> getGroupList() {
        return new ArrayList<>(getResponse().groupList);
    }

    public SchPreRecommendInformationModel getPreRecommendInfo() {
        // Returns the model's clone(), or a new empty model when none is set.
        return getResponse().preRecommendModel != null ? getResponse().preRecommendModel.clone() : new SchPreRecommendInformationModel();
    }

    /**
     * Parses the comma-separated viceCardSmartTripIdList. Non-numeric parts are skipped with a
     * printed stack trace, and the first negative value stops the parse. Example: "5,x,-1,9" gives
     * [5]. The string must be non-null because isEmpty is called on it.
     */
    public ArrayList<Long> getViceCardInfo() {
        ArrayList<Long> result = new ArrayList<Long>();
        result.clear();
        String ids = getResponse().viceCardSmartTripIdList;
        if (!ids.isEmpty()) {
            String[] id = ids.split(",");
            for (String s: id) {
                try {
                    long tempValue = Long.parseLong(s);
                    if (tempValue >= 0) {
                        result.add(tempValue);
                    } else {
                        break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Token fallback, written by clearWithNewTokenAndLogId, clearWithAddAll and setCurrentToken.
     */
    String defaulstToken = "";
    /**
     * Prefers the response token and falls back to defaulstToken when it is empty. Example:
     * response token "" and defaulstToken "t1" returns "t1". With no response at all it returns ""
     * directly.
     */
    public String getCurrentToken() {
        if (mUserTravelSearch != null) {
            String token = CtsStringUtil.isNoEmpty(mUserTravelSearch.token) ? mUserTravelSearch.token:defaulstToken;
            CtsLog.d(CTS_TOKEN, "getCurrentToken-->" + token);
            return token;
        } else {
            return "";
        }
    }


    /**
     * Creates an empty response when none exists, so a token can be set before any list is loaded.
     * The token is written to both the response and the fallback.
     */
    public void setCurrentToken(String token) {
        if (mUserTravelSearch == null) {
            mUserTravelSearch = new ScheduleListSearchCoreResponse();
        }
        mUserTravelSearch.token = token;
        defaulstToken = token;
    }

    /**
     * Returns "" when there is no response; otherwise it returns whatever logId the response
     * holds.
     */
    public String getCurrentLogid() {
        if (mUserTravelSearch != null) {
            return mUserTravelSearch.logId;
        } else {
            return "";
        }
    }

    /**
     * Gathers the ids of every group's cardIdList through CtsStringUtil.subLong into one list and
     * joins them with commas. Example: groups parsed to 1,2 and 3 give "1,2,3". No de-duplication
     * is done, and no ids give "".
     */
    public String getCardIds() {
        String strIds = "";
        if (mUserTravelSearch != null && mUserTravelSearch.groupList != null) {
            ArrayList<ScheduleGroupInformationModel> groupModels = mUserTravelSearch.groupList;
            ArrayList<Long> cardIds = new ArrayList<>();
            for (ScheduleGroupInformationModel groupModel:groupModels) {
                if (CtsStringUtil.isNoEmpty(groupModel.cardIdList)) {
                    CtsStringUtil.subLong(groupModel.cardIdList, cardIds);
                }
            }
            try {
                if (cardIds.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (Long id:cardIds) {
                        sb.append(String.valueOf(id)).append(",");
                    }
                    strIds = sb.toString();
                    // Drops the trailing comma; the size check above guarantees the string is not
                    // empty.
                    strIds = strIds.substring(0, strIds.length() - 1);
                }
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        return strIds;
    }

    //首页补充卡片
    public void addViceCardDataModel(SupplementCardHolder data) {
            // Stores the holder reference as given; later clearViceCard calls change this same
            // object.
            mViceCardData = data;
    }

    public void clearViceCard() {
        // Empties the card data by swapping in a new response while keeping the holder.
        mViceCardData.response = new SupplementCardGetResponse();
    }

    public ArrayList<SupplementInformationModel> getViceCardModelList() {
        // Returns the live list from the holder, not a copy.
        return mViceCardData.response.informationList;
    }

    //首页推荐数据
    public void addCtsRecommendDataModel(RecommendGroupBean data) {
        // Besides keeping the data in memory, passes it to postSaveRecomRefDataOfflineList, which
        // writes it to the database on the calling thread.
        mRecommendData = data;
        postSaveRecomRefDataOfflineList(data);
    }

    public RecommendGroupBean getCtsRecommendDataModel() {
        return mRecommendData;
    }

    /**
     * Empties groups in place, so references to that list held elsewhere become empty too. It also
     * replaces the response and resets selectedIndex to -1.
     */
    public void clearRecommend() {
        mRecommendData.groups.clear();
        mRecommendData.response = new ScheduleRecommendResponse();
        mRecommendData.selectedIndex = -1;
    }

    public boolean isHasRecommend() {
        return CtsCollectionUtil.isNotEmpty(mRecommendData.groups);
    }

    /**
     * The database clear runs on a TaskController thread under recommendLock; exceptions go to
     * CtsTestDebugMgr.testForceCrash and the lock is released in finally.
     */
    public void postClearRecommendOfflineCache() {
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    recommendLock.lock();
                    //清空推荐卡片
                    ScheduleDBUtils.cleanRecommendCache();
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                } finally {
                    recommendLock.unlock();
                }
            }
        });
    }

    /**
     * Runs on the calling thread and does not take recommendLock.
     */
    public void postSaveRecomRefDataOfflineList(final RecommendGroupBean mCtsRecommendBean) {
        ScheduleDBUtils.addRecommendOfflineCacheForKey(mCtsRecommendBean);
    }

    /**
     * Returns the live groups list that clearRecommend empties in place.
     */
    public ArrayList<ScheduleRecommendItem> getRecommendCommonModelList() {
        return mRecommendData.groups;
    }

    /**
     * LRU cache of share-url models, keyed as built in generateTravelCardUrlsCacheKeyV2. The two
     * CacheLRU constructor values are passed as they stand.
     */
    final CacheLRU<String, TravelCardUrlsModel> cardUrlsCacheV2 = new CacheLRU<>(10, 100);
    /**
     * Serializes the background recommendation clear in postClearRecommendOfflineCache.
     */
    final Lock recommendLock = new ReentrantLock();
    /**
     * Builds the home page recommendation modules from a response, using the filtered card list to
     * flag items already in the trip. Each builder below appends at most one ScheduleRecommendItem
     * with up to two entries. The list is then sorted. A null response gives an empty list and
     * leaves the log manager fields unchanged.
     */
    public ArrayList<ScheduleRecommendItem> refreshRecommendData(ScheduleRecommendResponse response) {
        ArrayList<ScheduleCardInformationModel> cardList = CtsCardsListShowDataMgr.getInstance().mFilterCardList;
        ArrayList<ScheduleRecommendItem> recomItemList = new ArrayList<>();
        if (response != null) {
            // Records the travel phase and title on the log manager before the modules are built.
            CtsRecomActionLogMgr.INSTANCE.recomTravelPhase = response.travelPhase;
            CtsRecomActionLogMgr.INSTANCE.guideTitle = response.title;

            //行程必备
            rearrangeTripEssentialDatas(response,recomItemList,cardList);

            //本地酒店
            rearrangeLocalHotelDatas(response,recomItemList,cardList);

            //本地玩乐
            rearrangeLocalPlayDatas(response,recomItemList,cardList);

            //本地美食
            rearrangeRestaurantDatas(response,recomItemList,cardList);

            //本地购物
            rearrangeShoppingDatas(response,recomItemList,cardList);

            //本地发现
            arrangelocalDiscoveryDatas(response,recomItemList,cardList);
            // Order comes from ScheduleRecommendItem's natural ordering; the call order above only
            // decides the order before sorting.
            Collections.sort(recomItemList);
        }
        return recomItemList;
    }

    /**
     * Local discovery module with priority 6. obtainRecomLocalDiscovery collects up to three
     * entries, but only the first two become items, so selected is true only when all three were
     * found.
     */
    private void arrangelocalDiscoveryDatas(ScheduleRecommendResponse response, ArrayList<ScheduleRecommendItem> recomItemList, ArrayList<ScheduleCardInformationModel> cardList) {
        ScheduleRecommendItem scheduleRecommendItem = new ScheduleRecommendItem();
        ArrayList<RecomItemModel> recomItemModelList = new ArrayList<RecomItemModel>();
        ArrayList<RecommendCommonItemViewModel> localDiscoveryRecommendList = obtainRecomLocalDiscovery(response);
        if (localDiscoveryRecommendList != null && !localDiscoveryRecommendList.isEmpty()) {
            LocalDiscoveryModuleInformationModel localDiscoveryModuleInformationModel = response.localDiscoveryModuleModel;
            // Rank comes from the module's index field.
            scheduleRecommendItem.setRank(localDiscoveryModuleInformationModel.index);//后期获得排序根据
            scheduleRecommendItem.setCode(localDiscoveryModuleInformationModel.title);
            scheduleRecommendItem.setPriority(6);
            scheduleRecommendItem.setSelected(localDiscoveryRecommendList.size() > 2);
            switchLocalDiscoveryModel(recomItemModelList,localDiscoveryRecommendList,0,cardList);
            if (localDiscoveryRecommendList.size() > 1) {
                switchLocalDiscoveryModel(recomItemModelList,localDiscoveryRecommendList,1,cardList);
            }
            scheduleRecommendItem.setItems(recomItemModelList);
            recomItemList.add(scheduleRecommendItem);
        }
    }

    /**
     * Copies one discovery entry into a RecomItemModel. type and contentType both take the entry
     * type, showFinished is always false, and booking fields are left empty.
     */
    private void switchLocalDiscoveryModel(ArrayList<RecomItemModel> recomItemModelList, ArrayList<RecommendCommonItemViewModel> localDiscoveryRecommendList, int index, ArrayList<ScheduleCardInformationModel> cardList) {
        RecomItemModel recomItemModel = new RecomItemModel();
        recomItemModel.showFinished = false;
        recomItemModel.type = localDiscoveryRecommendList.get(index).type;
        recomItemModel.id = localDiscoveryRecommendList.get(index).id;
        recomItemModel.itemId = 0;
        recomItemModel.poiName = "";
        recomItemModel.image = localDiscoveryRecommendList.get(index).image;
        recomItemModel.hotelName = "";
        recomItemModel.title = localDiscoveryRecommendList.get(index).title;
        recomItemModel.price = "";
        recomItemModel.score = "";
        recomItemModel.distance = localDiscoveryRecommendList.get(index).distance;
        recomItemModel.tags = localDiscoveryRecommendList.get(index).subTitle;
        recomItemModel.jumpUrl = localDiscoveryRecommendList.get(index).jumpUrl;
        recomItemModel.bookingUrl = "";
        recomItemModel.zone = localDiscoveryRecommendList.get(index).location;
        recomItemModel.star = "";
        recomItemModel.canBooking = false;
        recomItemModel.contentType = localDiscoveryRecommendList.get(index).type;
        recomItemModel.count = localDiscoveryRecommendList.get(index).viewCount;
        recomItemModelList.add(recomItemModel);
    }

    /**
     * Maps videoType 0, 1 and 2 to 63, 61 and 62; any other value gives 0.
     */
    private int obtainVideoType(int videoType) {
        int recomVideoType = 0;
        if (videoType == 0 ) {
            recomVideoType = 63;

        } else if (videoType == 1){
            recomVideoType = 61;
        } else if (videoType == 2){
            recomVideoType = 62;
        }
        return recomVideoType;
    }

    /**
     * Takes up to three videos, then fills up to three entries in total with travel notes.
     * Example: 2 videos and 5 notes give 2 videos plus 1 note. Four videos give three videos and
     * no notes. localDiscoveryModuleModel and both of its lists must be non-null.
     */
    private ArrayList<RecommendCommonItemViewModel> obtainRecomLocalDiscovery(ScheduleRecommendResponse response) {
        ArrayList<RecommendCommonItemViewModel> localDiscoveryList = new ArrayList<RecommendCommonItemViewModel>();
        ArrayList<TravelVideoInformationModel> videoInformationModelList = response.localDiscoveryModuleModel.videoList;
        if (!videoInformationModelList.isEmpty()) {
            for (int i = 0; i < videoInformationModelList.size(); i++) {
                // Stopping at index 3 keeps indexes 0 to 2, so at most three videos.
                if (i != 3) {
                    switchVideoToCommonModel(videoInformationModelList.get(i), localDiscoveryList);
                } else {
                    break;
                }
            }
        }
        ArrayList<TravelNoteformationModel> travelNoteformationModelList = response.localDiscoveryModuleModel.travelNoteList;
        // After the video loop the list holds at most three entries. With three videos the note
        // loop breaks on its first check and adds nothing.
        if (((videoInformationModelList.isEmpty()) || (localDiscoveryList.size() <= 3)) && !travelNoteformationModelList.isEmpty()) {
            for (int i = 0; i < travelNoteformationModelList.size(); i++) {
                if (localDiscoveryList.size() == 3) break;
                switchTravelNoteToCommonModel(travelNoteformationModelList.get(i), localDiscoveryList);
            }
        }
        return localDiscoveryList;
    }

    /**
     * Travel notes get fixed type 64 and id -1, with empty distance and location.
     */
    private void switchTravelNoteToCommonModel(TravelNoteformationModel travelNoteformationModel, ArrayList<RecommendCommonItemViewModel> localDiscoveryList) {
        RecommendCommonItemViewModel commonItemViewModel = new RecommendCommonItemViewModel();
        commonItemViewModel.id = -1;
        commonItemViewModel.title = travelNoteformationModel.title;
        commonItemViewModel.subTitle = travelNoteformationModel.subTitle;
        commonItemViewModel.type = 64;
        commonItemViewModel.image = travelNoteformationModel.image;
        commonItemViewModel.districtName = travelNoteformationModel.districtName;
        commonItemViewModel.distance = "";
        commonItemViewModel.location = "";
        commonItemViewModel.authorPortrait = travelNoteformationModel.editorPortrait;
        commonItemViewModel.authorName = travelNoteformationModel.editorName;
        commonItemViewModel.viewCount = travelNoteformationModel.viewCount;
        commonItemViewModel.jumpUrl = travelNoteformationModel.jumpUrl;
        localDiscoveryList.add(commonItemViewModel);
    }

    /**
     * The video type goes through obtainVideoType; subTitle and districtName are empty, and the
     * anchor fields fill the author fields.
     */
    private void switchVideoToCommonModel(TravelVideoInformationModel model, ArrayList<RecommendCommonItemViewModel> localDiscoveryList) {
        RecommendCommonItemViewModel commonItemViewModel = new RecommendCommonItemViewModel();
        commonItemViewModel.id = -1;
        commonItemViewModel.title = model.title;
        commonItemViewModel.subTitle = "";
        commonItemViewModel.type = obtainVideoType(model.videoType);
        commonItemViewModel.image = model.image;
        commonItemViewModel.districtName = "";
        commonItemViewModel.distance = model.distance;
        commonItemViewModel.location = model.location;
        commonItemViewModel.authorPortrait = model.anchorPortrait;
        commonItemViewModel.authorName = model.anchorName;
        commonItemViewModel.viewCount = model.viewCount;
        commonItemViewModel.jumpUrl = model.jumpUrl;
        localDiscoveryList.add(commonItemViewModel);
    }

    /**
     * Food module with priority 3, built from resortFoodDatas; selected when that method returned
     * more than two entries.
     */
    private void rearrangeRestaurantDatas(ScheduleRecommendResponse response, ArrayList<ScheduleRecommendItem> recomItemList, ArrayList<ScheduleCardInformationModel> cardList) {
        ScheduleRecommendItem scheduleRecommendItem = new ScheduleRecommendItem();
        ArrayList<RecomItemModel> recomItemModelList = new ArrayList<RecomItemModel>();
        List<FoodRecommendItemViewModel> restaurantRecommendList = resortFoodDatas(response.foodRecommendModuleModel);
        if (restaurantRecommendList != null && !restaurantRecommendList.isEmpty()) {
            FoodRecommendModuleInformationModel foodRecommendModuleInformationModel = response.foodRecommendModuleModel;
            scheduleRecommendItem.setRank(foodRecommendModuleInformationModel.index);
            scheduleRecommendItem.setCode(foodRecommendModuleInformationModel.title);
            scheduleRecommendItem.setPriority(3);
            scheduleRecommendItem.setSelected(restaurantRecommendList.size() > 2);
            switchRestaurantModel(recomItemModelList,restaurantRecommendList,0,cardList);
            if (restaurantRecommendList.size() > 1) {
                switchRestaurantModel(recomItemModelList,restaurantRecommendList,1,cardList);
            }
            scheduleRecommendItem.setItems(recomItemModelList);
            recomItemList.add(scheduleRecommendItem);
        }
    }

    /**
     * Walks the comma-separated sort codes and appends each source's entries until the list holds
     * three or more. Example: "3,1" with one hotel restaurant and three city restaurants adds 1,
     * then 3, and returns 4 entries; the caller uses only the first two. sort must be non-null.
     */
    private List<FoodRecommendItemViewModel> resortFoodDatas(FoodRecommendModuleInformationModel foodRecommendModuleModel) {
        ArrayList<FoodRecommendItemViewModel> restaurantRecommendList = new ArrayList<FoodRecommendItemViewModel>();
        String sort = foodRecommendModuleModel.sort;
        String[] sortArray = sort.split(",");
        // An empty sort string still yields one element ("") that fails to parse. A string of
        // commas alone, such as ",", yields a zero-length array and skips the loop.
        if (sortArray.length != 0) {
            for (String s:sortArray) {
                int sorter = -1;
                try {
                    // An unparsable code keeps sorter at -1, which no case in searchFoodType
                    // matches, so it adds nothing.
                    sorter = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Code 6 is skipped here; codes outside 1 to 5 add nothing in searchFoodType.
                if (sorter == 6) {
                    continue;
                } else {
                    searchFoodType(foodRecommendModuleModel, restaurantRecommendList, sorter);
                }
                if (restaurantRecommendList.size() >= 3) {//最多显示3条
                    return restaurantRecommendList;
                }
            }
        }
        return restaurantRecommendList;
    }

    /**
     * Maps source codes 1 to 5 to the city restaurant, smilin rank, hotel restaurant, hotel nearby
     * restaurant and local food lists. Each converter caps how many entries it returns.
     */
    private void searchFoodType(FoodRecommendModuleInformationModel foodRecommendModuleModel, ArrayList<FoodRecommendItemViewModel> restaurantRecommendList, int sorter) {
        switch (sorter) {
            case 1:
                restaurantRecommendList.addAll(switchCityRestaurantModel(foodRecommendModuleModel.cityRestaurantList));
                break;
            case 2:
                restaurantRecommendList.addAll(switchSmilinRankModel(foodRecommendModuleModel.smilinRankList));
                break;
            case 3:
                restaurantRecommendList.addAll(switchHotelRestaurantModel(foodRecommendModuleModel.hotelRestaurantList));
                break;
            case 4:
                restaurantRecommendList.addAll(switchHotelNearbyRestaurantModel(foodRecommendModuleModel.hotelNearbyRestaurantList));
                break;
            case 5:
                restaurantRecommendList.addAll(switchLocalFoodModel(foodRecommendModuleModel.localFoodList));
                break;
        }
    }

    /**
     * Converts one food entry. showFinished checks the entry id against ticket card poiIds
     * (isRestaurant true), and canBooking is always true.
     */
    private void switchRestaurantModel(ArrayList<RecomItemModel> recomItemModelList, List<FoodRecommendItemViewModel> restaurantRecommendList, int index,ArrayList<ScheduleCardInformationModel> cardList) {
        boolean isShowFinishedView = isShowFinishedView(cardList,restaurantRecommendList.get(index).id,true);
        RecomItemModel tempModel = new RecomItemModel();
        tempModel.type = restaurantRecommendList.get(index).type;
        tempModel.id = restaurantRecommendList.get(index).id;
        tempModel.itemId = restaurantRecommendList.get(index).itemId;
        tempModel.showFinished = isShowFinishedView;
        tempModel.poiName = restaurantRecommendList.get(index).poiName;
        tempModel.hotelName = "";
        tempModel.image = restaurantRecommendList.get(index).image;
        tempModel.title = restaurantRecommendList.get(index).title;
        tempModel.price = restaurantRecommendList.get(index).averagePrice;
        tempModel.score = restaurantRecommendList.get(index).score;
        tempModel.distance = restaurantRecommendList.get(index).distance;
        tempModel.tags = restaurantRecommendList.get(index).tags;
        tempModel.jumpUrl = restaurantRecommendList.get(index).jumpUrl;
        tempModel.bookingUrl = restaurantRecommendList.get(index).bookingUrl;
        tempModel.zone = restaurantRecommendList.get(index).zone;
        tempModel.star = restaurantRecommendList.get(index).star;
        tempModel.canBooking = true;
        tempModel.cuisine = restaurantRecommendList.get(index).cuisine;
        tempModel.count = restaurantRecommendList.get(index).restaurantCount;
        tempModel.expectPercentage = restaurantRecommendList.get(index).expectPercentage;
        recomItemModelList.add(tempModel);
    }

    /**
     * With isRestaurant true, compares id to each card's ticketCardModel.poiId; otherwise it
     * compares to hotelCardModel.hotelId. Example: id 88 and a card whose hotel id is 88 give true
     * with isRestaurant false. cardList must be non-null.
     */
    private boolean isShowFinishedView(ArrayList<ScheduleCardInformationModel> cardList, long id, boolean isRestaurant) {
        if (!cardList.isEmpty()) {
            for (ScheduleCardInformationModel card:cardList) {
                if (isRestaurant) {//按门票卡片的poiId匹配
                    if (card.ticketCardModel != null && card.ticketCardModel.poiId == id) {
                        return true;
                    }
                } else {//按酒店卡片的hotelId匹配
                    if (card.hotelCardModel != null && card.hotelCardModel.hotelId == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Essentials module with priority 1. travelEssentialsModuleModel must be non-null because its
     * list is read before the null check on the list.
     */
    private void rearrangeTripEssentialDatas(ScheduleRecommendResponse response,ArrayList<ScheduleRecommendItem> recomItemList,ArrayList<ScheduleCardInformationModel> cardList) {
        ScheduleRecommendItem scheduleRecommendItem = new ScheduleRecommendItem();
        ArrayList<RecomItemModel> recomItemModelList = new ArrayList<RecomItemModel>();
        ArrayList<EssentialRecommendItemInformationModel> tripEssentialRecommendList = response.travelEssentialsModuleModel.recommendEssentialList;
        if (tripEssentialRecommendList != null && !tripEssentialRecommendList.isEmpty()) {
            EssentialsRecommendModuleInformationModel essentialsRecommendModuleInformationModel = response.travelEssentialsModuleModel;
            scheduleRecommendItem.setRank(essentialsRecommendModuleInformationModel.index);
            scheduleRecommendItem.setCode(essentialsRecommendModuleInformationModel.title);
            scheduleRecommendItem.setPriority(1);
            scheduleRecommendItem.setSelected(tripEssentialRecommendList.size() > 2);
            switchTripEssentialModel(recomItemModelList,tripEssentialRecommendList,0);
            if (tripEssentialRecommendList.size() > 1) {
                switchTripEssentialModel(recomItemModelList,tripEssentialRecommendList,1);
            }
            scheduleRecommendItem.setItems(recomItemModelList);
            recomItemList.add(scheduleRecommendItem);
        }
    }

    /**
     * Essentials items use fixed type 11 and id -1, never show finished, and take their image from
     * icon and price from minPrice.
     */
    private static void switchTripEssentialModel(ArrayList<RecomItemModel> recomItemModelList, ArrayList<EssentialRecommendItemInformationModel> tripEssentialRecommendList, int i) {
        RecomItemModel tempModel = new RecomItemModel();
        tempModel.type = 11;
        tempModel.showFinished = false;
        tempModel.id = -1;
        tempModel.poiName = "";
        tempModel.hotelName = "";
        tempModel.image = tripEssentialRecommendList.get(i).icon;
        tempModel.itemId = tripEssentialRecommendList.get(i).itemId;
        tempModel.title = tripEssentialRecommendList.get(i).title;
        tempModel.price = tripEssentialRecommendList.get(i).minPrice;
        tempModel.score = tripEssentialRecommendList.get(i).score;
        tempModel.distance = "";
        tempModel.tags = tripEssentialRecommendList.get(i).tag;
        tempModel.jumpUrl = tripEssentialRecommendList.get(i).jumpUrl;
        tempModel.zone = "";
        tempModel.star = "";
        tempModel.canBooking = true;
        tempModel.actionCode = tripEssentialRecommendList.get(i).actionCode;
        recomItemModelList.add(tempModel);
    }

    /**
     * Keeps only entries whose itemType is 1, taking their recommendPoiModel. The module uses
     * priority 2 and is added only when at least one such poi exists.
     */
    private void rearrangeLocalPlayDatas(ScheduleRecommendResponse response,ArrayList<ScheduleRecommendItem> recomItemList,ArrayList<ScheduleCardInformationModel> cardList) {
        ScheduleRecommendItem scheduleRecommendItem = new ScheduleRecommendItem();
        ArrayList<RecomItemModel> recomItemModelList = new ArrayList<RecomItemModel>();

        ArrayList<RecommendPoiInformationModel> recomPoiList = new ArrayList<RecommendPoiInformationModel>();
        ArrayList<LocalRecommendItemInformationModel> localRecommendItemList = response.localRecommendModuleModel.recommendPoiList;
        for (LocalRecommendItemInformationModel recomItem:localRecommendItemList) {
            if (recomItem.itemType == 1) {
                recomPoiList.add(recomItem.recommendPoiModel);
            }
        }
        if (recomPoiList != null && !recomPoiList.isEmpty()) {
            LocalRecommendModuleInformationModel localRecommendModuleInformationModel = response.localRecommendModuleModel;
            scheduleRecommendItem.setRank(localRecommendModuleInformationModel.index);
            scheduleRecommendItem.setCode(localRecommendModuleInformationModel.title);
            scheduleRecommendItem.setPriority(2);
            scheduleRecommendItem.setSelected(recomPoiList.size() > 2);
            switchLocalPlayModel(recomItemModelList,recomPoiList,0,cardList);
            // The second item is added only when at least two itemType 1 pois were collected.
            if (localRecommendItemList.size() > 1 && recomPoiList.size() > 1) {
                switchLocalPlayModel(recomItemModelList,recomPoiList,1,cardList);
            }
            scheduleRecommendItem.setItems(recomItemModelList);
            recomItemList.add(scheduleRecommendItem);
        }
    }

    /**
     * id and itemId both take poiId, and jumpUrl and bookingUrl both take poiDetailUrl. type comes
     * from CtsRecomUtils.obtainPoiType on hotelName.
     */
    private void switchLocalPlayModel(ArrayList<RecomItemModel> recomItemModelList, ArrayList<RecommendPoiInformationModel> recomPoiList, int i,ArrayList<ScheduleCardInformationModel> cardList) {
        boolean isShowFinishedView = isShowFinishedView(cardList, recomPoiList.get(i).poiId,true);
        RecomItemModel tempModel = new RecomItemModel();
        tempModel.type = CtsRecomUtils.INSTANCE.obtainPoiType(recomPoiList.get(i).hotelName);
        tempModel.id = recomPoiList.get(i).poiId;
        tempModel.itemId = recomPoiList.get(i).poiId;
        tempModel.showFinished = isShowFinishedView;
        tempModel.poiName = recomPoiList.get(i).poiName;
        tempModel.hotelName = recomPoiList.get(i).hotelName;
        tempModel.image = recomPoiList.get(i).image;
        tempModel.title = recomPoiList.get(i).poiName;
        tempModel.price = recomPoiList.get(i).minPrice;
        tempModel.score = recomPoiList.get(i).score;
        tempModel.distance = recomPoiList.get(i).distance;
        tempModel.tags = recomPoiList.get(i).tags;
        tempModel.jumpUrl = recomPoiList.get(i).poiDetailUrl;
        tempModel.bookingUrl = recomPoiList.get(i).poiDetailUrl;
        tempModel.zone = "";
        tempModel.star = "";
        tempModel.canBooking = recomPoiList.get(i).canBooking;
        tempModel.hasReturnCash = recomPoiList.get(i).hasReturnCash;
        recomItemModelList.add(tempModel);
    }

    /**
     * Uses albumHotelList with type 21 when it holds at least two hotels; otherwise it uses
     * recommendHotelList with type 22. Example: one album hotel and four recommended give the
     * recommended list with type 22. Priority is 4.
     */
    private void rearrangeLocalHotelDatas(ScheduleRecommendResponse response,ArrayList<ScheduleRecommendItem> recomItemList,ArrayList<ScheduleCardInformationModel> cardList) {
        ScheduleRecommendItem scheduleRecommendItem = new ScheduleRecommendItem();
        ArrayList<RecomItemModel> recomItemModelList = new ArrayList<RecomItemModel>();
        ArrayList<HotelRecommendItemInformationModel> hotelRecommendItemModelList;
        int recomHotelType;
        if (response.hotelRecommendModuleModel.albumHotelList != null && response.hotelRecommendModuleModel.albumHotelList.size() >= 2) {
            hotelRecommendItemModelList = response.hotelRecommendModuleModel.albumHotelList;
            recomHotelType = 21;
        } else {
            hotelRecommendItemModelList = response.hotelRecommendModuleModel.recommendHotelList;
            recomHotelType = 22;
        }
        if (hotelRecommendItemModelList != null && !hotelRecommendItemModelList.isEmpty()) {

            HotelRecommendModuleInformationModel hotelRecommendModuleInformationModel = response.hotelRecommendModuleModel;
            scheduleRecommendItem.setCode(hotelRecommendModuleInformationModel.title);
            scheduleRecommendItem.setRank(hotelRecommendModuleInformationModel.index);
            scheduleRecommendItem.setPriority(4);
            // couponModel is nullable; a module without one shows no coupon label.
            CtsHotelCouponInformationModel coupon = response.hotelRecommendModuleModel.couponModel != null ? response.hotelRecommendModuleModel.couponModel : new CtsHotelCouponInformationModel();
            scheduleRecommendItem.setVisible(!TextUtils.isEmpty(coupon.categoryName));//是否显示卡券
            scheduleRecommendItem.setName(coupon.shortTitle);//卡券标签
            // Also records on the log manager whether the coupon label is shown, using the same
            // empty-category test.
            CtsRecomActionLogMgr.INSTANCE.isShowDiscountLabel = !TextUtils.isEmpty(coupon.categoryName);
            // The more-entries flag counts both lists, treating a null album list as 0. Example: 1
            // album hotel plus 2 recommended gives 3, so it is true. recommendHotelList must be
            // non-null here.
            scheduleRecommendItem.setSelected((response.hotelRecommendModuleModel.albumHotelList == null ? 0 : response.hotelRecommendModuleModel.albumHotelList.size()) + response.hotelRecommendModuleModel.recommendHotelList.size() > 2);//是否显示查看更多
            switchLocalHotelModel(recomItemModelList,hotelRecommendItemModelList,0,cardList,recomHotelType);
            if (hotelRecommendItemModelList.size() > 1) {
                switchLocalHotelModel(recomItemModelList,hotelRecommendItemModelList,1,cardList,recomHotelType);
            }
            scheduleRecommendItem.setItems(recomItemModelList);
            recomItemList.add(scheduleRecommendItem);
        }
    }

    /**
     * showFinished matches the hotel id against hotel cards (isRestaurant false). canBooking is
     * true only when bookingUrl is non-empty, and that url is also the jump target.
     */
    private void switchLocalHotelModel(ArrayList<RecomItemModel> recomItemModelList, ArrayList<HotelRecommendItemInformationModel> hotelRecommendItemModelList, int i, ArrayList<ScheduleCardInformationModel> cardList, int recomType) {
        boolean isShowFinishedView = isShowFinishedView(cardList, hotelRecommendItemModelList.get(i).hotelId, false);
        RecomItemModel tempModel = new RecomItemModel();
        tempModel.type = recomType;
        tempModel.id = hotelRecommendItemModelList.get(i).hotelId;
        tempModel.itemId = hotelRecommendItemModelList.get(i).hotelId;
        tempModel.showFinished = isShowFinishedView;
        tempModel.poiName = "";
        tempModel.hotelName = hotelRecommendItemModelList.get(i).hotelName;
        tempModel.image = hotelRecommendItemModelList.get(i).image;
        tempModel.title = hotelRecommendItemModelList.get(i).hotelName;
        tempModel.price = hotelRecommendItemModelList.get(i).minPrice;
        tempModel.score = hotelRecommendItemModelList.get(i).score;
        tempModel.distance = "";
        tempModel.tags = "";
        tempModel.jumpUrl = hotelRecommendItemModelList.get(i).bookingUrl;
        tempModel.zone = hotelRecommendItemModelList.get(i).zone;
        tempModel.star = hotelRecommendItemModelList.get(i).star;
        tempModel.recommendReason = hotelRecommendItemModelList.get(i).recommendReason;//推荐理由
        if (TextUtils.isEmpty(hotelRecommendItemModelList.get(i).bookingUrl)) {
            tempModel.canBooking = false;
        } else {
            tempModel.canBooking = true;
        }
        recomItemModelList.add(tempModel);
    }

    /**
     * Shopping module with priority 5; setVisible is false, so no coupon label is shown for it.
     */
    private void rearrangeShoppingDatas(ScheduleRecommendResponse response,ArrayList<ScheduleRecommendItem> recomItemList,ArrayList<ScheduleCardInformationModel> cardList) {
        ScheduleRecommendItem scheduleRecommendItem = new ScheduleRecommendItem();
        ArrayList<RecomItemModel> recomItemModelList = new ArrayList<RecomItemModel>();
        ArrayList<ShopRecommendInformationModel> shoppingRecommendList = response.shoppingRecommendModuleModel.shopList;
        if (shoppingRecommendList != null && !shoppingRecommendList.isEmpty()) {
            ShoppingRecommendModuleInformationModel shoppingRecommendModuleInformationModel = response.shoppingRecommendModuleModel;
            scheduleRecommendItem.setRank(shoppingRecommendModuleInformationModel.index);
            scheduleRecommendItem.setCode(shoppingRecommendModuleInformationModel.title);
            scheduleRecommendItem.setPriority(5);
            scheduleRecommendItem.setVisible(false);
            scheduleRecommendItem.setSelected(shoppingRecommendList.size() > 2);
            switchShoppingModel(recomItemModelList,shoppingRecommendList,0,cardList);
            if (shoppingRecommendList.size() > 1) {
                switchShoppingModel(recomItemModelList,shoppingRecommendList,1,cardList);
            }
            scheduleRecommendItem.setItems(recomItemModelList);
            recomItemList.add(scheduleRecommendItem);
        }

    }

    /**
     * Shopping items use fixed type 51 and take their tags from shopType cut by
     * CtsRecomUtils.cutBySlash. promotionModel must be non-null.
     */
    private void switchShoppingModel(ArrayList<RecomItemModel> recomItemModelList, ArrayList<ShopRecommendInformationModel> shoppingRecommendList, int i, ArrayList<ScheduleCardInformationModel> cardList) {
        boolean isShowFinishedView = isShowFinishedView(cardList, shoppingRecommendList.get(i).poiId,true);
        RecomItemModel tempModel = new RecomItemModel();
        tempModel.type = 51;
        tempModel.id = shoppingRecommendList.get(i).poiId;
        tempModel.itemId = shoppingRecommendList.get(i).poiId;
        tempModel.showFinished = isShowFinishedView;
        tempModel.poiName = shoppingRecommendList.get(i).poiName;
        tempModel.hotelName = "";
        tempModel.image = shoppingRecommendList.get(i).image;
        tempModel.title = shoppingRecommendList.get(i).poiName;
        tempModel.price = "";
        tempModel.score = shoppingRecommendList.get(i).score;
        tempModel.distance = shoppingRecommendList.get(i).distance;
        tempModel.tags = CtsRecomUtils.INSTANCE.cutBySlash(shoppingRecommendList.get(i).shopType);
        tempModel.jumpUrl = shoppingRecommendList.get(i).jumpUrl;
        tempModel.zone = "";
        tempModel.star = "";
        tempModel.canBooking = true;
        tempModel.promotionType = shoppingRecommendList.get(i).promotionModel.type;
        tempModel.promotionTypeName = shoppingRecommendList.get(i).promotionModel.typeName;
        tempModel.promotionCustomWord = shoppingRecommendList.get(i).promotionModel.customWord;
        // An empty poiName falls back to poiNameForeign for the title only; poiName itself stays
        // empty.
        if (TextUtils.isEmpty(shoppingRecommendList.get(i).poiName)) {
            tempModel.title = shoppingRecommendList.get(i).poiNameForeign;
        }
        recomItemModelList.add(tempModel);
    }

    /**
     * Converts at most the first three local foods to type 45 with id -1, keeping restaurantCount
     * and expectPercentage.
     */
    private ArrayList<FoodRecommendItemViewModel> switchLocalFoodModel(ArrayList<LocalFoodInformationModel> localFoodList) {
        ArrayList<FoodRecommendItemViewModel> restaurantRecommendList = new ArrayList<FoodRecommendItemViewModel>();
        for (int i=0; i < localFoodList.size(); i++) {
            if (i != 3) {
                FoodRecommendItemViewModel tempModel = new FoodRecommendItemViewModel();
                tempModel.type = 45;
                tempModel.id = -1;
                tempModel.itemId = 0;
                tempModel.poiName = "";
                tempModel.image = localFoodList.get(i).image;
                tempModel.title = localFoodList.get(i).foodName;
                tempModel.averagePrice = "";
                tempModel.restaurantCount = localFoodList.get(i).restaurantCount;
                tempModel.hotelName = "";
                tempModel.score = "";
                tempModel.cuisine = "";
                tempModel.star = "";
                tempModel.tags = "";
                tempModel.zone = "";
                tempModel.recommendDescription = "";
                tempModel.jumpUrl = localFoodList.get(i).jumpUrl;
                tempModel.bookingUrl = "";
                tempModel.expectPercentage = localFoodList.get(i).expectPercentage;
                restaurantRecommendList.add(tempModel);
            } else {
                break;
            }
        }
        return restaurantRecommendList;
    }

    /**
     * Converts at most the first three nearby restaurants to type 44, source 4, with poiId as both
     * id and itemId.
     */
    private ArrayList<FoodRecommendItemViewModel> switchHotelNearbyRestaurantModel(ArrayList<NearbyRestaurantInformationModel> nearbyRestaurantList) {
        ArrayList<FoodRecommendItemViewModel> restaurantRecommendList = new ArrayList<FoodRecommendItemViewModel>();
        for (int i=0; i < nearbyRestaurantList.size(); i++) {
            if (i != 3) {
                FoodRecommendItemViewModel tempModel = new FoodRecommendItemViewModel();
                tempModel.type = 44;
                tempModel.sourceType = 4;
                tempModel.id = nearbyRestaurantList.get(i).poiId;
                tempModel.itemId = nearbyRestaurantList.get(i).poiId;
                tempModel.poiName = nearbyRestaurantList.get(i).poiName;
                tempModel.image = nearbyRestaurantList.get(i).image;
                tempModel.title = nearbyRestaurantList.get(i).poiName;
                tempModel.averagePrice = nearbyRestaurantList.get(i).averagePrice;
                tempModel.restaurantCount = 0;
                tempModel.hotelName = "";
                tempModel.score = nearbyRestaurantList.get(i).score;
                tempModel.cuisine = "";
                tempModel.star = nearbyRestaurantList.get(i).star;
                tempModel.tags = "";
                tempModel.distance = nearbyRestaurantList.get(i).distance;
                tempModel.recommendDescription = nearbyRestaurantList.get(i).recommendDescription;
                tempModel.jumpUrl = nearbyRestaurantList.get(i).jumpUrl;
                tempModel.bookingUrl = "";
                restaurantRecommendList.add(tempModel);
            } else {
                break;
            }
        }
        return restaurantRecommendList;
    }

    /**
     * Breaking at index 1 converts only the first hotel restaurant, as type 43, source 3, with
     * zone set to the hotel name.
     */
    private ArrayList<FoodRecommendItemViewModel> switchHotelRestaurantModel(ArrayList<HotelRestaurantInformationModel> hotelRestaurantList) {
        ArrayList<FoodRecommendItemViewModel> restaurantRecommendList = new ArrayList<FoodRecommendItemViewModel>();
        for (int i=0; i < hotelRestaurantList.size(); i++) {
            if (i != 1) {
                FoodRecommendItemViewModel tempModel = new FoodRecommendItemViewModel();
                tempModel.type = 43;
                tempModel.sourceType = 3;
                tempModel.id = hotelRestaurantList.get(i).poiId;
                tempModel.itemId = hotelRestaurantList.get(i).poiId;
                tempModel.poiName = hotelRestaurantList.get(i).poiName;
                tempModel.image = hotelRestaurantList.get(i).image;
                tempModel.title = hotelRestaurantList.get(i).poiName;
                tempModel.averagePrice = hotelRestaurantList.get(i).averagePrice;
                tempModel.restaurantCount = 0;
                tempModel.hotelName = hotelRestaurantList.get(i).hotelName;
                tempModel.score = hotelRestaurantList.get(i).score;
                tempModel.cuisine = "";
                tempModel.star = hotelRestaurantList.get(i).star;
                tempModel.tags = hotelRestaurantList.get(i).tags;
                tempModel.zone = hotelRestaurantList.get(i).hotelName;
                tempModel.recommendDescription = "";
                tempModel.jumpUrl = hotelRestaurantList.get(i).jumpUrl;
                tempModel.bookingUrl = hotelRestaurantList.get(i).bookingUrl;
                restaurantRecommendList.add(tempModel);
            } else {
                break;
            }
        }
        return restaurantRecommendList;
    }

    /**
     * Converts at most three smilin rank entries to type 41, source 2. score is empty and zone
     * repeats cuisine.
     */
    private ArrayList<FoodRecommendItemViewModel> switchSmilinRankModel(ArrayList<SmilinRankInformationModel> smilinRankList) {
        ArrayList<FoodRecommendItemViewModel> restaurantRecommendList = new ArrayList<FoodRecommendItemViewModel>();
        for (int i=0; i < smilinRankList.size(); i++) {
            if (i != 3) {
                FoodRecommendItemViewModel tempModel = new FoodRecommendItemViewModel();
                tempModel.type = 41;
                tempModel.sourceType = 2;
                tempModel.id = smilinRankList.get(i).poiId;
                tempModel.itemId = smilinRankList.get(i).poiId;
                tempModel.poiName = smilinRankList.get(i).poiName;
                tempModel.image = smilinRankList.get(i).image;
                tempModel.title = smilinRankList.get(i).poiName;
                tempModel.averagePrice = smilinRankList.get(i).averagePrice;
                tempModel.restaurantCount = 0;
                tempModel.hotelName = "";
                tempModel.score = "";
                tempModel.cuisine = smilinRankList.get(i).cuisine;
                tempModel.star = smilinRankList.get(i).star;
                tempModel.tags = "";
                tempModel.zone = smilinRankList.get(i).cuisine;
                tempModel.recommendDescription = "";
                tempModel.jumpUrl = smilinRankList.get(i).jumpUrl;
                tempModel.bookingUrl = "";

                restaurantRecommendList.add(tempModel);
            } else {
                break;
            }
        }
        return restaurantRecommendList;
    }

    /**
     * Converts at most three city restaurants to type 42, source 1, keeping distance and
     * recommendDescription.
     */
    private ArrayList<FoodRecommendItemViewModel> switchCityRestaurantModel(ArrayList<CityRestaurantInformationModel> cityRestaurantList) {
        ArrayList<FoodRecommendItemViewModel> restaurantRecommendList = new ArrayList<FoodRecommendItemViewModel>();
        for (int i=0; i < cityRestaurantList.size(); i++) {
            if (i != 3) {
                FoodRecommendItemViewModel tempModel = new FoodRecommendItemViewModel();
                tempModel.type = 42;
                tempModel.sourceType = 1;
                tempModel.id = cityRestaurantList.get(i).poiId;
                tempModel.itemId = cityRestaurantList.get(i).poiId;
                tempModel.poiName = cityRestaurantList.get(i).poiName;
                tempModel.image = cityRestaurantList.get(i).image;
                tempModel.title = cityRestaurantList.get(i).poiName;
                tempModel.averagePrice = cityRestaurantList.get(i).averagePrice;
                tempModel.restaurantCount = 0;
                tempModel.hotelName = "";
                tempModel.score = cityRestaurantList.get(i).score;
                tempModel.cuisine = "";
                tempModel.star = cityRestaurantList.get(i).star;
                tempModel.tags = cityRestaurantList.get(i).tags;
                tempModel.zone = cityRestaurantList.get(i).zone;
                tempModel.distance = cityRestaurantList.get(i).distance;
                tempModel.recommendDescription = cityRestaurantList.get(i).recommendDescription;
                tempModel.jumpUrl = cityRestaurantList.get(i).jumpUrl;
                tempModel.bookingUrl = "";
                restaurantRecommendList.add(tempModel);
            } else {
                break;
            }
        }
        return restaurantRecommendList;
    }

    /**
     * Get-or-create: a missing key stores a new empty model, so later callers with the same key
     * share the same object and see whatever was filled in. A null card returns null and stores
     * nothing.
     */
    public TravelCardUrlsModel getTravelCardUrlsModelV2(ScheduleCardInformationModel mTravelOrderInformationModel) {
        if (mTravelOrderInformationModel == null) {
            return null;
        }

        String key = generateTravelCardUrlsCacheKeyV2(mTravelOrderInformationModel);
        TravelCardUrlsModel result = cardUrlsCacheV2.get(key);
        if (result == null) {
            result = new TravelCardUrlsModel();
            cardUrlsCacheV2.put(key, result);
        }
        return result;
    }
    /**
     * 移除卡片URL分享链接
     */
    public void removeTravelCardUrlsV2(ScheduleCardInformationModel tripId) {
        // The card must be non-null because the key builder reads its fields.
        cardUrlsCacheV2.remove(generateTravelCardUrlsCacheKeyV2(tripId));
    }
    /**
     * 生成卡片URL分享链接缓存key
     */
    public String generateTravelCardUrlsCacheKeyV2(ScheduleCardInformationModel mTravelOrderInformationModel) {
        // The key is the trip id followed directly by the short-url type. Example: id 1234 and
        // type 2 give "12342". The same card therefore has separate entries per short-url type.
        int shortUrlType = BaseShareCard.getShortUrlType(mTravelOrderInformationModel);
        return mTravelOrderInformationModel.smartTripId + String.valueOf(shortUrlType);
    }

    /**
     * Returns the index of the first card whose smartTripId or non-zero travel plan id equals the
     * argument, or -1. Ids of 0 or less return -1 without scanning. travelPlanCardModel must be
     * non-null on every card checked.
     */
    public int getTripTravelCardIndex(long mSmartTripId) {
        if (mSmartTripId > 0) {
            ArrayList<ScheduleCardInformationModel> cardList = mUserTravelSearch.cardList;
            if (cardList != null && !cardList.isEmpty()) {
                for (int i = 0; i < cardList.size(); i++) {
                    long cardPlanId = -1;
                    // A plan id of 0 leaves cardPlanId at -1, which never equals the positive id
                    // being searched, so only smartTripId can match.
                    if (cardList.get(i).travelPlanCardModel.myTravelPlanId != 0) {
                        cardPlanId = cardList.get(i).travelPlanCardModel.myTravelPlanId;
                    }
                    if (cardList.get(i).smartTripId == mSmartTripId || cardPlanId == mSmartTripId) {
                        return i ;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Copies the time point and every typed card model from the cached card with the same id onto
     * source, so source is overwritten by the cache, not the other way round. The card's cached
     * share urls are then dropped. Returns false when the cache has no such card.
     */
    public boolean refreshCardModel(ScheduleCardInformationModel source) {
        ScheduleCardInformationModel target = getTravelCardByIdV2(source.smartTripId);
        if (source != null && target != null && source.smartTripId == target.smartTripId) {
            // References are copied, so afterwards source and the cached card share the same
            // sub-models.
            source.timePoint = target.timePoint;
            source.flightCardModel = target.flightCardModel;
            source.hotelCardModel = target.hotelCardModel;
            source.trainCardModel =  target.trainCardModel;
            source.carCardModel =  target.carCardModel;
            source.ticketCardModel =  target.ticketCardModel;
            source.ttdCardModel =  target.ttdCardModel;
            source.customizedHotelCardModel =  target.customizedHotelCardModel;
            source.memoCardModel =  target.memoCardModel;
            //更新后删除缓存的url
            removeTravelCardUrlsV2(source);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear scan without cardListLock; returns null for an empty list or no match.
     */
    public ScheduleCardInformationModel getTravelCardByIdV2(long smartTripId) {
        ArrayList<ScheduleCardInformationModel> tempList = mUserTravelSearch.cardList;
        if (tempList == null || tempList.size() == 0) {
            return null;
        }
        for (ScheduleCardInformationModel model : tempList) {
            if (model.smartTripId == smartTripId) {
                return model;
            }
        }

        return null;
    }

    /**
     * Ignored when there is no response.
     */
    public void setConflictReminderTokenList(ArrayList<ConflictReminderInformationModel> arrayList) {
        if (mUserTravelSearch != null) {
            mUserTravelSearch.conflictReminderList = arrayList;
        }
    }

    public ArrayList<ConflictReminderInformationModel> getConflictReminderTokenList() {
        return mUserTravelSearch.conflictReminderList;
    }

    /**
     * Public field with its own getter and setter; the setter replaces the object rather than
     * copying into it.
     */
    public TravelCardLocationViewModel travelCardLocation = new TravelCardLocationViewModel();
    public TravelCardLocationViewModel getTravelCardLocation() {
        return travelCardLocation;
    }

    public void setTravelCardLocation(TravelCardLocationViewModel mHotelCardLocation) {
        this.travelCardLocation = mHotelCardLocation;
    }

    /**
     * Set by callers after a card is added; getLastAddSmartTripId reports -1 while it is null.
     */
    public AddTravelCardViewModel insertNewCard = null;
    public long getLastAddSmartTripId() {
        return insertNewCard == null ? -1 : insertNewCard.smartTripId;
    }

    /**
     * Dereferences insertNewCard, so it must be set before this is called.
     */
    public int getLastAddSmartTripTravelOrderInformationIndex() {
        return getTripTravelCardIndex(insertNewCard.smartTripId);
    }

    /**
     * The trip cards in the old order model, as the old pages read them, and the weather and
     * destination suggestions of the trip city.
     */
    public ArrayList<TravelOrderInformationModel> travelCardList = new ArrayList<TravelOrderInformationModel>();
    public ArrayList<CityWeatherInformationModel> cityWeatherList = new ArrayList<CityWeatherInformationModel>();
    public DestinationSuggestInformationModel suggestInfoModel = new DestinationSuggestInformationModel();

    public List<TravelOrderInformationModel> getTravelCardList() {
        return travelCardList;
    }

    /**
     * The old-model card of the last added trip, or null when it is not in the list.
     */
    public TravelOrderInformationModel getLastAddSmartTripTravelOrderInformation() {
        // Gets -1 when no card was added; the scan returns the first old-model card whose
        // smartTripID matches, or null.
        long smartTripId = getLastAddSmartTripId();
        for (TravelOrderInformationModel model : travelCardList) {
            if (model.smartTripID == smartTripId) {
                return model;
            }
        }
        return null;
    }

    public ArrayList<AnalysisTravelViewModel> analysisTravelInfoList = new ArrayList<AnalysisTravelViewModel>();
    public ArrayList<ScheduleCardInformationModel> addNewCardList = new ArrayList<ScheduleCardInformationModel>();
    public String analysisAddResult = "";


    //是否有日历卡
    public boolean isHasCalendarCard() {
        // Returns true on the first card with cardType 1501; an empty or null list gives false.
        if (mUserTravelSearch.cardList != null && !mUserTravelSearch.cardList.isEmpty()) {
            for (ScheduleCardInformationModel card:mUserTravelSearch.cardList) {
                if (card.cardType == 1501) return true;
            }
        }
        return false;
    }

    /**
     * Read by isInited, which returns true at once when it is set.
     */
    boolean inited = false;

    /**
     * Inserts the card in time order under cardListLock. When notifyObservers is true it posts
     * ADDED with the trip id. Observable calls observers on this thread while the lock is still
     * held, so observers must not wait on another thread that needs the lock.
     */
    public int insertTravelCard(ScheduleCardInformationModel model, boolean notifyObservers) {
        int index = -1;
        synchronized (cardListLock) {
            index = insertTravelCardToList(model, mUserTravelSearch.cardList);

            // insertTravelCardToList always returns 0 or more, so in practice only the flag
            // decides whether observers are notified.
            if (index >= 0 && notifyObservers) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(CardModelDataAction.KEY_SMART_TRIP_ID, model.smartTripId);
                CardModelDataAction action = new CardModelDataAction(CardModelDataAction.ACTION_ADDED, contentValues);
                observable.notifyObservers(action);
            }
        }
        return index;
    }

    /**
     * 卡片存在时，通知观察者定位到该卡片
     */
    public void requestLocate(long mSmartTripId) {
        // Posts LOCATE only when the card is in the current list; unknown ids are ignored.
        if (observable!= null && getTravelCardByIdV2(mSmartTripId) != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(CardModelDataAction.KEY_SMART_TRIP_ID, mSmartTripId);
            CardModelDataAction action = new CardModelDataAction(CardModelDataAction.ACTION_LOCATE, contentValues);
            observable.notifyObservers(action);
        }
    }

    /**
     * java.util.Observable ignores notifyObservers unless setChanged was called first. The
     * override sets it on every call, so each action reaches the observers.
     */
    final Observable observable = new Observable() {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    };

    /**
     * Scans for the first card that sorts after the model and inserts in front of it; with no such
     * card the model goes last, and an empty list gives index 0. The list is changed in place and
     * the insert index is returned. Duplicate ids are not checked, so the same trip can be
     * inserted twice.
     */
    public static int insertTravelCardToList(ScheduleCardInformationModel model, ArrayList<ScheduleCardInformationModel> cardList) {
        int result = 0;
        for (int index = 0; index < cardList.size(); index++) {
            ScheduleCardInformationModel currentModel = cardList.get(index);
            String t1 = currentModel.timePoint;
            String t2 = model.timePoint;
            // Compared through DateUtil at level 5; a positive result stops the scan.
            long compareResult = DateUtil.compareDateStringByLevel(t1, t2, 5);
            // Exactly equal non-null time strings are ordered by smartTripId, larger ids after.
            // Example: existing ids 3 and 9 with the same time as a new id 5: id 3 gives -1 and
            // moves on, id 9 gives 1 and stops, so the model is inserted at index 1. A null time
            // or a zero result with different strings skips the tie-break and moves on.
            if (compareResult == 0 && t1 != null && t2 != null && t1.equals(t2)) {
                if (currentModel.smartTripId > model.smartTripId) {
                    compareResult = 1;
                } else {
                    compareResult = -1;
                }
            }

            // 未找到插入到最后
            if (compareResult > 0) {
                break;
            }

            result++;
        }

        cardList.add(result, model);

        return result;
    }

    /**
     * Deletes and reinserts without notifications, then posts a single UPDATED action, so
     * observers see one event per update. The nested calls take cardListLock again, which Java
     * monitors allow on the same thread. If the card is not in the list, it is simply inserted.
     */
    public void updateTravelCard(ScheduleCardInformationModel model) {
        synchronized (cardListLock) {
            deleteTravelCard(model.smartTripId, false);
            insertTravelCard(model, false);
            ContentValues contentValues = new ContentValues();
            contentValues.put(CardModelDataAction.KEY_SMART_TRIP_ID, model.smartTripId);
            CardModelDataAction action = new CardModelDataAction(CardModelDataAction.ACTION_UPDATED, contentValues);
            observable.notifyObservers(action);
        }
    }

    /**
     * Returns true once the response and its cardList exist, or once inited is set; otherwise it
     * returns inited.
     */
    public boolean isInited() {
        if (inited) {
            return true;
        }

        if (mUserTravelSearch == null || mUserTravelSearch.cardList == null) {
            synchronized (mUserTravelSearch) {
                return inited;
            }
        }

        return true;
    }

    /**
     * A missing response or card list counts as empty.
     */
    public boolean isEmpty() {
        return mUserTravelSearch == null || mUserTravelSearch.cardList == null ? true : mUserTravelSearch.cardList.isEmpty();
    }

    /**
     * Removes the card, drops its cached share urls and, when notifyObservers is true, posts a
     * DELETED action carrying the id.
     */
    public void deleteTravelCard(long smartTripId, boolean notifyObservers) {
        // Removes the first card with the id and drops its cached share urls. Breaking right after
        // the remove stops the for-each iterator before it can throw
        // ConcurrentModificationException. An unknown id changes nothing and notifies no one.
        synchronized (cardListLock) {
            ArrayList<ScheduleCardInformationModel> cardModelList = mUserTravelSearch.cardList;
            for (ScheduleCardInformationModel model : cardModelList) {
                if (smartTripId == model.smartTripId) {
                    cardModelList.remove(model);
                    removeTravelCardUrlsV2(model);
                    if (notifyObservers) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(CardModelDataAction.KEY_SMART_TRIP_ID, smartTripId);
                        CardModelDataAction action = new CardModelDataAction(CardModelDataAction.ACTION_DELETED, contentValues);
                        observable.notifyObservers(action);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Observers receive each CardModelDataAction posted by insert, update, delete and locate.
     */
    public void addObserver(TravelCardModelDataObserver observer) {
        observable.addObserver(observer);
    }

    public void deleteObserver(TravelCardModelDataObserver observer) {
        observable.deleteObserver(observer);
    }

    /**
     * Moves stored reminder reasons, keyed by order id, onto the cards of the current list and
     * keys them by smartTripId. Each matched reason is logged with result 1 and each unmatched one
     * with result 2. The results are merged into RemindReasonStore and the location manager, and
     * the order-keyed reasons are cleared. The visit marks at the end are set even when there were
     * no reasons.
     */
    public void updateRedReasonMap() {
        HashMap<String, Integer> mTempOrderReasons = RemindReasonStore.getOrderReasons();
        // Lookups use the copy while matches are removed from the original. If two cards share an
        // order id, both still get the reason, and only keys that matched no card are left in the
        // original for the second loop.
        HashMap<String, Integer> mTempOrderReasonsCopy = new HashMap<>(mTempOrderReasons);
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        ArrayList<String> smartTripIds = new ArrayList<>();
        // With no stored reasons, nothing is merged or cleared; only the visit marks below are
        // set.
        if (mTempOrderReasonsCopy != null && mTempOrderReasonsCopy.size() > 0) {
            for (ScheduleCardInformationModel myTravelOrderInformationModel : mUserTravelSearch.cardList) {
                smartTripIds.add(String.valueOf(myTravelOrderInformationModel.smartTripId));
                //取出保存的该cardId的提醒红点类型
                String flightNoAddDate = String.valueOf(CardFactory.create(myTravelOrderInformationModel).getOrderId());
                if (mTempOrderReasonsCopy.containsKey(flightNoAddDate)) {
                    int locateReasons = mTempOrderReasonsCopy.get(flightNoAddDate);

                    // 非订单卡片不展示 改签 & 新订单
                    if (!ScheduleUtilV2.isOrderCard(myTravelOrderInformationModel)) {
                        // Clears bits 0x100 and 0x200 for cards that are not order cards. Example:
                        // 0x301 becomes 0x001.
                        locateReasons = locateReasons & ~0x100 & ~0x200;
                    }

                    if (CtsRedPointController.isNewOrder(locateReasons)) {
                        CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("neworder");
                        // Long.valueOf needs the order id string to be numeric; otherwise it
                        // throws NumberFormatException.
                        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_neworder_result(Long.valueOf(flightNoAddDate), 1);
                    }
                    if (CtsRedPointController.isOrderChange(locateReasons)) {
                        CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("orderchange");
                        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_orderchange_result(Long.valueOf(flightNoAddDate), 1);
                    }

                    // The reason is stored under the card's trip id, even when masking left it as
                    // 0.
                    map.put(String.valueOf(myTravelOrderInformationModel.smartTripId), locateReasons);
                    mTempOrderReasons.remove(flightNoAddDate);
                }
            }
            if(mTempOrderReasons.size() > 0 ){
                for(Map.Entry<String,Integer> entry : mTempOrderReasons.entrySet()){
                    String key  = entry.getKey();
                    int value = entry.getValue();
                    // Leftover entries with an empty key or a value of 0 or less are skipped; the
                    // others are logged with result 2 for the bits 0x100 and 0x200.
                    if(StringUtil.emptyOrNull(key) || value <= 0){
                        continue;
                    }
                    if ((value & 0x100) == 256) {
                        //新订单
                        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_neworder_result(Long.valueOf(key), 2);
                    }
                    if ((value & 0x200) == 512) {
                        //改签
                        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_orderchange_result(Long.valueOf(key), 2);
                    }
                }
            }

            //存储下提醒到本地
            RemindReasonStore.mergeSmartReasons(smartTripIds, map);

            // The location manager receives the same smartTripId-keyed map that was merged into
            // the store.
            CtsCardLocationMgr.INSTANCE.addLocationSmartIdMap(map);
            //重置提醒记录
            CtsCardLocationMgr.INSTANCE.clearLocationOrderIdMap();
            // Clearing after the merge means the same order-keyed reasons are not applied again on
            // the next call.
            RemindReasonStore.clearOrderReasons();
            CtsCardLocationMgr.INSTANCE.setTopLocateId();
        }
        // Runs on every call, including when no reasons were stored.
        CtsRedPointRecordMgr.INSTANCE.setRedReasonVisit("neworder");
        CtsRedPointRecordMgr.INSTANCE.setRedReasonVisit("orderchange");
    }

    /** The share urls of an older card (TravelCardInformationModel), cached as for the newer cards. */
    public TravelCardUrlsModel getTravelCardUrlsModelV2(TravelCardInformationModel cardModel) {
        // A null card returns null and stores nothing.
        if (cardModel == null) {
            return null;
        }
        // Builds the key the same way as for the newer card model, but takes the short-url type
        // from CardShareUrlUtil. Both overloads share cardUrlsCacheV2, so the same trip id and
        // type reach the same entry.
        String key = cardModel.smartTripId + String.valueOf(CardShareUrlUtil.getShortUrlType(cardModel));
        TravelCardUrlsModel result = cardUrlsCacheV2.get(key);
        // A missing entry is stored as a new empty model, so later lookups with this key return
        // the same object.
        if (result == null) {
            result = new TravelCardUrlsModel();
            cardUrlsCacheV2.put(key, result);
        }
        return result;
    }
}
