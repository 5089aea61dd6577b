/*
 * Caches discovery post data for the no-trip schedule page and compares it with ID lists stored
 * through ScheduleDBUtils. getUpdateItemCount and hasNewDiscovery test each item's discoveryId
 * against stored ID text using a substring check. postSaveOfflineCache moves the database write
 * onto a TaskController thread. The lock field makes those background saves run one after another.
 * The fields declared at the end hold the lists of the older no-trip discovery response.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;
import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import android.text.TextUtils;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryItemLiteInformationModel;
import ctrip.android.schedule.common.model.NoTripHeadModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.foundation.util.threadUtils.TaskController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * 帖子项数据
 * */
public class NoTravelScheduleDiscoveryCacheBean extends PageCacheBean {
    public NoTripHeadModel noTripHeadModel = new NoTripHeadModel();
    public String viewStats = "";
    public boolean hasNext = true;
    public ArrayList<DiscoveryItemInformationModel> discoveryList = new ArrayList<>();
    /**
     * Only doOfflineCache takes this lock, so it orders concurrent saves against each other.
     */
    final Lock lock = new ReentrantLock();
    public boolean hasSubscribe = false;//是否已关注
    public String token = "";
    public ArrayList<DiscoveryItemLiteInformationModel> discoveryIds = new ArrayList<>();
    public int result = 0;


    /**
     * Counts cached items whose discoveryId does not appear in the stored text for the key ids. It
     * returns 0 when the stored text is empty or discoveryList is empty.
     */
    public int getUpdateItemCount(String ids) {
        int itemCount = 0;
        String listStr = getDiscoveryIdsFDB(ids);
        try {
            // Iterating a copy means changes to discoveryList during the loop do not affect this
            // count.
            CopyOnWriteArrayList<DiscoveryItemInformationModel> items = new CopyOnWriteArrayList<DiscoveryItemInformationModel>(discoveryList);
            if (!TextUtils.isEmpty(listStr) && items != null && items.size() > 0) {
                for (DiscoveryItemInformationModel item : items) {
                    // The match is a substring test on the stored string, not an
                    // element-by-element comparison.
                    if (!listStr.contains(item.discoveryId)) {
                        itemCount++;
                    }
                }

            }
        } catch (Exception e) {
            // On any exception, such as a null discoveryId, the error is passed to the debug
            // helper and the count reached so far is returned.
            CtsTestDebugMgr.testForceCrash(e);
        }

        return itemCount;
    }

    public String getDiscoveryIdsFDB(String key) {
        return ScheduleDBUtils.getDiscoveryIdsOfflineCacheList(key);
    }

    /**
     * Returns at once; the snapshot of discoveryList is taken later on the background thread.
     */
    public void postSaveOfflineCache(final String key) {
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                doOfflineCache(key);
            }
        });
    }

    private void doOfflineCache(String key) {
        try {
            lock.lock();
            // The list is copied while the lock is held, so the database write works from a fixed
            // snapshot.
            List temp = new ArrayList(discoveryList);
            ScheduleDBUtils.setDiscoveryIdsOfflineCacheForKey(temp, key);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        } finally {
            // Unlocking in finally releases the lock even when the database write throws.
            lock.unlock();
        }
    }

    public String latestDiscoveryIds = "";

    /**
     * Returns true as soon as any entry in discoveryIds is missing from the latest stored ID text.
     * It returns false when either side is empty.
     */
    public boolean hasNewDiscovery() {
        // The database is read only while the field is empty. Once text has been loaded, it is
        // reused on later calls without reloading.
        if (TextUtils.isEmpty(latestDiscoveryIds)) {
            latestDiscoveryIds = ScheduleDBUtils.getLatestDiscoveryIdsOfflineCacheList();
        }
        if (TextUtils.isEmpty(latestDiscoveryIds) || discoveryIds == null || discoveryIds.isEmpty()) {
            return false;
        }
        for (DiscoveryItemLiteInformationModel model : discoveryIds) {
            if (latestDiscoveryIds.contains(model.discoveryId)) {
                continue;
            }
            return true;
        }
        return false;
    }


    /** The lists of the older no-trip discovery response (sendGetNoTravelScheduleDiscovery). */
    public ArrayList<WeekendTravelSummaryModel> weekendTravelList = new ArrayList<>();
    public ArrayList<DestinationTopicSummaryModel> destinationTopicList = new ArrayList<>();
    public ArrayList<NoTravelScheduleDiscoveryItemModel> discoveryItemList = new ArrayList<>();
}
