/*
 * Makes sure the schedule database file exists before it is used. Constructing the handler checks
 * the database path and, when no file is there, closes every open database and copies a bundled
 * raw resource into place. The path comes from the application's database directory on SDK 16 and
 * above, and from a fixed absolute path below that. Copy failures are printed, not thrown, so
 * construction still completes. cleanDatabaseCache clears the schedule tables and, for a
 * logged-out user, also empties four in-memory caches.
 */
package ctrip.android.schedule.business.database;

import android.content.Context;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.sender.cachebean.HistoryDataCenter;
import ctrip.android.schedule.business.sender.cachebean.HotelCheckInVoucherCacheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.WayCacheBean;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.base.init.DatabaseHandler;
import ctrip.business.controller.BusinessController;
import ctrip.business.orm.DbManage;
import ctrip.business.util.DeviceInfoUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 类说明:日程DB
 */
public class ScheduleDatabaseHandler extends DatabaseHandler {

    public ScheduleDatabaseHandler(DbManage.DBType dbType, String dbName) {
        super(dbType, dbName);
        initScheduleDB();
    }

    /**
     * 初始化ScheduleDB
     */
    private void initScheduleDB() {
        try {
            writeScheduleDB();
        } catch (IOException e) {
            // An IOException from the copy is absorbed here after printing; the partial file has
            // been deleted, so the next construction tries the copy again.
            e.printStackTrace();
        }
    }

    /**
     * 写ScheduleDB
     */
    private void writeScheduleDB() throws IOException {
        File databasePath = DeviceInfoUtil.getSDKVersionInt() >= 16 ?
                BusinessController.getApplication().getDatabasePath("ctrip_scheduleinfo.db")
                : new File("/data/data/ctrip.android.view/databases/ctrip_scheduleinfo.db");
        // Only a missing file triggers the copy, so an existing file is never overwritten, even if
        // the bundled database changes.
        if (!databasePath.exists()) {
            // Database Doesn't exist yet - so create it
            DbManage.closeAllDB();
            copyScheduleDataBase();
        }
    }

    /**
     * 拷贝日程的Schedule DB
     */
    private void copyScheduleDataBase() throws IOException {
        File oldFile;
        if (DeviceInfoUtil.getSDKVersionInt() >= 16) {
            oldFile = new File(BusinessController.getApplication()
                    .getDatabasePath("ctrip_scheduleinfo.db").getAbsolutePath());
        } else {
            oldFile = new File("/data/data/ctrip.android.view/databases/ctrip_scheduleinfo.db");
        }
        //取得资源中的Raw数据
        InputStream mInputStream = BusinessController.getApplication().getResources()
                .openRawResource(R.raw.ctrip_scheduleinfo);
        BufferedInputStream mBis = new BufferedInputStream(mInputStream);
        FileOutputStream fos = null;
        try {
            byte[] buffer = new byte[8192];
            //以写入流的方式打开这个文件
            fos = new FileOutputStream(oldFile);
            int len;
            while ((len = mBis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A partial file would pass for the database on later runs, so it is removed.
            oldFile.delete();
            throw e;
        } finally {
            // The nested finally closes the resource stream even when closing the file stream
            // throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                mBis.close();
            }
        }
    }

    @Override
    public boolean upgradeDatabase(Context context) {
        // Reports success without changing the stored database.
        return true;
    }

    @Override
    public boolean cleanDatabaseCache(Context context) {
        ScheduleDBUtils.clean();
        // The trip list, check-in voucher, way and history caches are cleared only when no user is
        // logged in; ScheduleDBUtils.clean runs in both cases.
        if (!ScheduleWrapperApi.isLogin()) {
            MyTravelListCacheBean.getInstance().clearAllV2();
            HotelCheckInVoucherCacheBean.getInstance().clearCheckInVoucherList();
            WayCacheBean.getInstance().clearWayList();
            HistoryDataCenter.getSoftReferInstance().clearHistoryList();
        }
        return true;
    }

}
