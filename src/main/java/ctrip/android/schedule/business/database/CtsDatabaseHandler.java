/*
 * Database handler for the schedule database that, when constructed, makes sure the database file
 * exists by copying a bundled raw resource into place. The path comes from getDatabasePath on SDK
 * 16 and above, and from DBToolsUtil.DB_PATH below that. cleanDatabaseCache clears ScheduleDBUtils
 * and, when no user is logged in, the cached travel list. upgradeDatabase does nothing and reports
 * true.
 */
package ctrip.android.schedule.business.database;

import android.content.Context;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.business.database.DBToolsUtil;
import ctrip.business.database.DatabaseHandler;
import ctrip.business.orm.DbManage;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CtsDatabaseHandler extends DatabaseHandler {

    public CtsDatabaseHandler(DbManage.DBType dbType, String dbName) {
        super(dbType, dbName);
        initScheduleDB();
    }

    /**
     * 初始化Schedule数据库
     */
    private void initScheduleDB() {
        // IOExceptions from the copy go to CtsTestDebugMgr so construction finishes; other
        // exceptions propagate out of the constructor.
        try {
            writeScheduleDB();

        } catch (IOException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 数据库文件不存在时，将raw里面的数据库文件写进系统
     */
    private void writeScheduleDB() throws IOException {
        File myPath;
        if (DeviceInfoUtil.getSDKVersionInt() >= 16) {
            myPath = FoundationContextHolder.getApplication().getDatabasePath("ctrip_scheduleinfo.db");
        } else {
            myPath = new File(DBToolsUtil.DB_PATH + "/" + "ctrip_scheduleinfo.db");
        }
        // The copy runs only when the file is missing, so an existing database file is not
        // overwritten. All open databases are closed first.
        if (!myPath.exists()) {
            DbManage.closeAllDB();
            copyScheduleDataBase();
        }
    }

    /**
     * 将数据库从raw写入到数据库目录里
     */
    private void copyScheduleDataBase() throws IOException {
        try {
            InputStream is = null;
            File fileTo = null;
            if (DeviceInfoUtil.getSDKVersionInt() >= 16) {
                fileTo = new File(FoundationContextHolder.getApplication().getDatabasePath("ctrip_scheduleinfo.db").getAbsolutePath());
            } else {
                fileTo = new File(DBToolsUtil.DB_PATH + "/" + "ctrip_scheduleinfo.db");
            }
            is = FoundationContextHolder.getApplication().getResources()
                    .openRawResource(R.raw.ctrip_scheduleinfo);
            BufferedInputStream bis = new BufferedInputStream(is);
            // The resource is read in chunks until the end of the stream and written as it is read.
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileTo);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                // Setting fos to null marks success. If the copy throws before this point, finally
                // closes the stream and deletes the partial file, so a later start copies again.
                fos.close();
                fos = null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    fileTo.delete();
                }
                // The resource stream is closed whether or not the copy succeeds.
                bis.close();
            }
        } catch (Throwable throwable) {//全局捕风
            // The exception is rethrown unchanged. Java's precise rethrow lets it pass the throws
            // IOException clause, because the try block throws only IOException besides unchecked
            // exceptions.
            throw throwable;
        }
    }

    @Override
    public boolean upgradeDatabase(Context context) {
        return true;
    }

    @Override
    public boolean cleanDatabaseCache(Context context) {
        ScheduleDBUtils.clean();
        // 未登录则清除缓存中的TraveListCacheBean
        if (!CtsStatusSysMgr.isLogin()) {
            MyTravelListCacheBean.getInstance().clearAllV2();
        }
        return true;
    }
}
