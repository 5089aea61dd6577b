package ctrip.business.orm;

import ctrip.business.controller.BusinessController;

import java.util.EnumMap;

/**
 * Stand-in for the host app's DbManage: one DB per database type, opened in the application's
 * databases folder.
 */
public class DbManage {
    private static final EnumMap<DBType, DB> dbs = new EnumMap<>(DBType.class);

    /**
     * The databases: the file's name, and the asset that holds its schema and its named
     * statements (see DBHelper).
     */
    public enum DBType {
        DB_Schedule("ctrip_scheduleinfo.db", "ctrip_scheduleinfo_sql.xml");

        final String dbName;
        final String statementsAsset;

        DBType(String dbName, String statementsAsset) {
            this.dbName = dbName;
            this.statementsAsset = statementsAsset;
        }
    }

    public static synchronized DB getInstance(DBType dbType) {
        DB db = dbs.get(dbType);
        if (db == null) {
            db = new DB(DBHelper.getInstant(BusinessController.getApplication(), dbType));
            dbs.put(dbType, db);
        }
        return db;
    }

    /** Closes every open database; the next use opens it again. */
    public static void closeAllDB() {
        DBHelper.closeAll();
    }
}
