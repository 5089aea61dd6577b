package ctrip.business.database;

import android.content.Context;

import ctrip.business.orm.DbManage;

/**
 * Stand-in for the host app's DatabaseHandler: a bundle's hook into the host's database set-up.
 * The host gets one from the bundle (bus "schedule/db/getDatabaseHandler"), which readies the
 * database file as it is made; the host then calls upgradeDatabase after an app update and
 * cleanDatabaseCache when the user clears the cache.
 */
public abstract class DatabaseHandler {
    protected final DbManage.DBType dbType;
    protected final String dbName;

    public DatabaseHandler(DbManage.DBType dbType, String dbName) {
        this.dbType = dbType;
        this.dbName = dbName;
    }

    public abstract boolean upgradeDatabase(Context context);

    public abstract boolean cleanDatabaseCache(Context context);
}
