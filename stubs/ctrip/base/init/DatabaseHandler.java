package ctrip.base.init;

import ctrip.business.orm.DbManage;

/**
 * Stand-in for the host app's older DatabaseHandler; the same hook as
 * ctrip.business.database.DatabaseHandler.
 */
public abstract class DatabaseHandler extends ctrip.business.database.DatabaseHandler {

    public DatabaseHandler(DbManage.DBType dbType, String dbName) {
        super(dbType, dbName);
    }
}
