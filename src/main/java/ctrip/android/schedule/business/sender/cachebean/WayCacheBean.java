/*
 * Keeps one shared in-memory list of transport card models and mirrors it to an offline database
 * cache. Writers synchronize on the list object. addWayInfo schedules a background save of a
 * snapshot. clearWayList empties memory and schedules a database wipe. getWayList reloads from the
 * offline cache whenever memory holds nothing.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.CardWayInformationModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.foundation.util.threadUtils.TaskController;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * cache to memory
 *
 */
public class WayCacheBean extends PageCacheBean {
    private static WayCacheBean instance;
    private ArrayList<CardWayInformationModel> wayList = new ArrayList<>();
    final Lock lock = new ReentrantLock();

    private WayCacheBean() {

    }

    public static WayCacheBean getInstance() {
        if (instance == null) {
            instance = new WayCacheBean();
        }
        return instance;
    }

    /**
     * 添加交通数据
     */
    public void setWayList(ArrayList<CardWayInformationModel> wayList) {
        // Replaces the contents in place, keeping the same list object that the other writers
        // synchronize on; unlike addWayInfo, it schedules no offline save.
        synchronized (this.wayList) {
            this.wayList.clear();
            this.wayList.addAll(wayList);
        }
    }

    public void addWayInfo(CardWayInformationModel cardInfo) {
        if (cardInfo != null) {
            synchronized (this.wayList) {
                boolean isAdd = false;
                // Duplicates are detected by smartTripId, and the loop always scans to the end;
                // with ids 7 and 9 held, adding another 9 leaves the list unchanged.
                for (CardWayInformationModel info : wayList) {
                    if (info.smartTripId == cardInfo.smartTripId) {
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    wayList.add(cardInfo);
                    // A save is scheduled only when the list actually grew.
                    postSaveOfflineCache();
                }
            }
        }
    }

    public void clearWayList() {
        synchronized (this.wayList) {
            wayList.clear();
        }

        // The in-memory clear happens at once, while the database cleanup runs later on a worker
        // thread.
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override public void run() {
                ScheduleDBUtils.cleanWayCache();
            }
        });
    }

    public void postSaveOfflineCache() {
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                doOfflineCache();
            }
        });
    }

    private void doOfflineCache() {
        try {
            // The lock serializes background saves so two writes to the offline cache cannot
            // interleave; the copy is taken under the list monitor so the database write works on
            // a stable snapshot.
            lock.lock();
            ArrayList<CardWayInformationModel> copy;
            synchronized (wayList) {
                copy = new ArrayList<>(wayList);
            }
            ScheduleDBUtils.setWayOfflineCacheForKey(copy);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        } finally {
            lock.unlock();
        }
    }

    public ArrayList<CardWayInformationModel> getWayList() {
        // An empty list counts as not loaded; the live field is returned, not a copy.
        if (wayList == null || wayList.size() <= 0) {
            wayList = ScheduleDBUtils.getWayOfflineCacheList();
        }
        return wayList;
    }
}
