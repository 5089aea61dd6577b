/*
 * Holds the user's history trip list in memory, backed by a local database cache, and tracks
 * paging state for loading more. A single instance is kept behind a SoftReference, so memory
 * pressure can reclaim it and the next getSoftReferInstance call then builds a fresh instance with
 * default state. Lists from the server merge in through putHistoryList, which skips entries whose
 * smartTripID was already seen. When the in-memory list is empty, getHistoryList reads MaxSize-row
 * pages from the database. Changes are written back by copying the list and saving the copy on a
 * background thread under a lock.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.activity.task.TaskController;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.CtsPagingParametersModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.viewdata.PageCacheBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用户历史行程数据容器
 */
public class HistoryDataCenter extends PageCacheBean {

    private static SoftReference<HistoryDataCenter> instanceRefer = null;
    /**
     * Page size for database reads; a page that returns this many rows is taken to mean more rows
     * may exist.
     */
    private final static int MaxSize = 20;

    private boolean hasMore;   // 第一次需要置为false，确保对第一次的下拉操作正常
    private CtsPagingParametersModel pagingModel;
    /**
     * Ids already present in userActionList, checked by putHistoryList to drop duplicates.
     */
    private final HashSet<Long> smartTripIds = new HashSet<Long>();
    /**
     * True while the list came from the database rather than the server; reset and getHistoryList
     * set it to true, and putHistoryList sets it to false.
     */
    private boolean isListFromDB = true;
    private boolean isDBListHasMore = false;
    private final ArrayList<TravelOrderInformationModel> userActionList = new ArrayList<TravelOrderInformationModel>();
    /**
     * Serializes the background database writes in doOfflineCache so two saves do not run at once.
     */
    final Lock lock = new ReentrantLock();

    private HistoryDataCenter() {
    }

    /**
     * If the soft reference was cleared, a new instance replaces it, so the list, hasMore and
     * paging model start over from their defaults.
     */
    public static HistoryDataCenter getSoftReferInstance() {
        HistoryDataCenter instance = null;
        if (instanceRefer != null) {
            instance = instanceRefer.get();
        }
        if (instance == null) {
            instance = new HistoryDataCenter();
            instanceRefer = new SoftReference<HistoryDataCenter>(instance);
        }
        return instance;
    }

    public void setMore(boolean more){
        this.hasMore = more;
    }
    public boolean hasMore(){
        return hasMore;
    }
    public void reset(){
        this.pagingModel = null;
        this.hasMore = false;
        isListFromDB = true;
        isDBListHasMore = false;
        userActionList.clear();
        smartTripIds.clear();
    }
    public CtsPagingParametersModel getPagingModel() {
        return pagingModel;
    }
    public void setPagingModel(CtsPagingParametersModel pagingModel) {
        this.pagingModel = pagingModel;
    }
    public boolean isListFromDB() {
        return isListFromDB;
    }
    public boolean isDBListHasMore() {
        return isDBListHasMore;
    }
    /**
     * Returns a copy when memory holds entries, so callers cannot change the cache through it;
     * otherwise resets the database flags and loads a page, which also fills userActionList.
     */
    public ArrayList<TravelOrderInformationModel> getHistoryList() {
        ArrayList<TravelOrderInformationModel> cachedList;
        if (userActionList != null && userActionList.size() > 0) {
            cachedList = new ArrayList<TravelOrderInformationModel>(userActionList);
        } else {
            isListFromDB = true;
            isDBListHasMore = false;
            cachedList = getListFromDBByOffset();
        }
        return cachedList;
    }
    public ArrayList<TravelOrderInformationModel> getListFromDBByOffset() {
        // Passes the current list size as the offset and MaxSize as the count, so each call reads
        // the next page; with 20 entries held, it asks from position 20 for up to 20 rows.
        ArrayList<TravelOrderInformationModel> offlineCacheList = ScheduleDBUtils.getHistoryOfflineCacheListByOffset(userActionList.size(), MaxSize);
        // For example, 20 rows back sets isDBListHasMore, while 12 rows clears it.
        if (offlineCacheList != null && offlineCacheList.size() >= MaxSize) {
            isDBListHasMore = true;
        } else {
            isDBListHasMore = false;
        }
        // Appending moves the next call's offset past this page; the method returns only the new
        // page, not the whole list.
        userActionList.addAll(offlineCacheList);
        return offlineCacheList;
    }
    public int size(){
        return userActionList.size();
    }
    public boolean isEmpty(){
        return userActionList.size() == 0;
    }
    /**
     * clearCache true starts the list over and false appends; with ids {1,2} held and input ids 2,
     * 3, 3, only one entry with id 3 is added.
     */
    public void putHistoryList(ArrayList<TravelOrderInformationModel> historyList, boolean clearCache){
        if(historyList != null){
            if(clearCache){
                smartTripIds.clear();
                userActionList.clear();
            }
            for(TravelOrderInformationModel info : historyList){
                if(!smartTripIds.contains(info.smartTripID)){
                    userActionList.add(info);
                    smartTripIds.add(info.smartTripID);
                }
            }
            // Set even when every incoming entry was a duplicate, as long as the list was
            // non-null.
            isListFromDB = false;
        }
    }
    /**
     * Removes only the first entry with a matching id, then saves the remaining list in the
     * background.
     */
    public void deleteHistoryCard(long smartTripId, boolean isSaveCache) {
        Iterator<TravelOrderInformationModel> it = userActionList.iterator();
        while (it.hasNext()) {
            TravelOrderInformationModel info = it.next();
            if (smartTripId == info.smartTripID) {
                it.remove();
                break;
            }
        }
        postSaveOfflineCache();
    }
    /**
     * 清空历史缓存数据列表
     */
    public void clearHistoryList() {
        smartTripIds.clear();
        userActionList.clear();
        // The in-memory list empties at once, while the database cleanup runs later on another
        // thread.
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                ScheduleDBUtils.cleanHistoryCache();
            }
        });
    }
    public void postSaveOfflineCache() {
        // The snapshot is taken on the calling thread, so changes made to userActionList
        // afterwards are not part of this save.
        final ArrayList<TravelOrderInformationModel> list = new ArrayList<TravelOrderInformationModel>(userActionList);
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                HistoryDataCenter.this.doOfflineCache(list);
            }
        });
    }
    private void doOfflineCache(ArrayList<TravelOrderInformationModel> list) {
        try {
            lock.lock();
            ScheduleDBUtils.setHistoryOfflineCacheForKey(list);
        } finally {
            lock.unlock();
        }
    }
}
