/*
 * Keeps the hotel check-in voucher list in memory as a singleton created on first use, and mirrors
 * it to an offline database cache. The in-memory list is guarded by one lock.
 * setCheckInVoucherList replaces the list's contents under that lock. postSaveOfflineCache
 * snapshots the list under the same lock on a background thread and writes the snapshot to the
 * database. clearCheckInVoucherList empties memory and then wipes the database copy
 * asynchronously. getCheckInVoucherList falls back to the database copy whenever memory holds
 * nothing.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.foundation.util.threadUtils.TaskController;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HotelCheckInVoucherCacheBean extends PageCacheBean
{
	private static HotelCheckInVoucherCacheBean instance;
	private ArrayList<HotelCheckInVoucherInformationModel> checkInVoucherList = new ArrayList<HotelCheckInVoucherInformationModel>();
	final Lock lock = new ReentrantLock();

	public static HotelCheckInVoucherCacheBean getInstance() {
		if (instance == null) {
			instance = new HotelCheckInVoucherCacheBean();
		}
		return instance;
	}

	private HotelCheckInVoucherCacheBean()
    {

	}

    public void setCheckInVoucherList(ArrayList<HotelCheckInVoucherInformationModel> list) {
		lock.lock();
		try {
			// The contents are replaced in place, so the field keeps pointing to the same list
			// object.
			checkInVoucherList.clear();
			checkInVoucherList.addAll(list);
		} finally {
			lock.unlock();
		}
	}

    public void clearCheckInVoucherList() {
        lock.lock();
        try {
            checkInVoucherList.clear();
        } finally {
            lock.unlock();
        }
        // The database wipe runs on a worker thread after the lock is released, so callers don't
        // block on storage.
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                ScheduleDBUtils.cleanHotelCheckInVoucherCache();
            }
        });
    }

    public void postSaveOfflineCache()  {
        TaskController.get().executeRunnableOnThread(new Runnable() {
            @Override
            public void run() {
                doOfflineCache();
            }
        });
    }

    private void doOfflineCache() {
        try {
            // Holding the lock while copying means the database receives a consistent snapshot
            // even if setCheckInVoucherList runs at the same moment.
            lock.lock();
            ScheduleDBUtils.setHotelCheckInVoucherOfflineCacheForKey(new ArrayList<HotelCheckInVoucherInformationModel>(checkInVoucherList));
        } catch (Exception ex) {
            // Any failure of the database write is handed to testForceCrash and is not rethrown to
            // the worker thread.
            CtsTestDebugMgr.testForceCrash(ex);
        } finally {
            lock.unlock();
        }
    }

    public ArrayList<HotelCheckInVoucherInformationModel> getCheckInVoucherList() {
        // When the list is null or empty, the field is replaced by whatever the offline cache
        // returns, so later setters operate on that loaded list.
        if (checkInVoucherList == null || checkInVoucherList.size() <= 0) {
            checkInVoucherList = ScheduleDBUtils.getHotelCheckInVoucherOfflineCacheList();
        }

        return checkInVoucherList;
    }
}
