package ctrip.business.database;

/**
 * Stand-in for the host app's DBToolsUtil: the databases folder used before API 16.
 */
public class DBToolsUtil {
    public static String DB_PATH = "/data/data/ctrip.android.schedule/databases";
}
