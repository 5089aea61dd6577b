/*
 * Static key-value store over the schedule database, keyed by a key string and a user id. Each
 * operation names a statement held by the DB layer and passes a bind map. Failures are caught,
 * handed to CtsTestDebugMgr, and end in null or false. setTreeKeyValueForIndex stores single
 * quotes as a marker, and getTreeKeyValueForList turns the marker back into quotes.
 */
package ctrip.android.schedule.business.database;

import android.text.TextUtils;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.business.login.User;
import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;

import java.util.ArrayList;
import java.util.HashMap;

public class CtsDBMgr {

    /**
     * Statement names passed to the DB layer, not SQL text.
     */
    private static String getTreeKeyValue = "getTreeKeyValue";
    private static String updateTreeKeyValue = "updateTreeKeyValue";
    private static String insertTreeKeyValue = "insertTreeKeyValue";
    //Index
    private static String insertTreeKeyValuei = "insertTreeKeyValuei";


    public static String getTreeKeyValue(String key, String userID) {
        HashMap<String, String> bindMap = new HashMap<>();
        bindMap.put("key", key);
        bindMap.put("userId", userID);

        HashMap<String, String> hashMap = null;
        try {
            ArrayList<HashMap> aList = getDb().selectListByBindsParams(getTreeKeyValue, HashMap.class, bindMap);
            // If several rows match, the last one wins. No rows, or a failed query, leave hashMap
            // null, so the method returns null.
            for (HashMap hm : aList) {
                hashMap = hm;
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        return hashMap == null ? null : hashMap.get("val");
    }

    public static boolean setTreeKeyValue(String key, String value, String userID) {
        // The existence check is a separate query before the write; a true result selects the
        // update statement, and false selects insert.
        boolean isUpdate = isExt(key, userID);

        HashMap<String, String> bindMap = new HashMap<>();
        bindMap.put("userId", userID);
        bindMap.put("key", key);
        bindMap.put("val", value);

        boolean suc = false;
        String statementName = isUpdate ? updateTreeKeyValue : insertTreeKeyValue;
        try {
            suc = getDb().excuteBySqlAndMapInTx(statementName, bindMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        return suc;
    }

    public static boolean setTreeKeyValueForIndex(String key, String value, String userID, Integer index) {
        HashMap<String, Object> bindMap = new HashMap<>();
        bindMap.put("userId", userID);
        bindMap.put("key", key);
        // The value it's is stored as it##quote##s and restored by getTreeKeyValueForList.
        value = value.replaceAll("'", "##quote##");
        bindMap.put("val", value);
        bindMap.put("index", index);

        String statementName = insertTreeKeyValuei;
        boolean suc = false;

        try {
            suc = getDb().excuteBySqlAndMapInTx(statementName, bindMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        return suc;
    }


    public static boolean isExt(String key, String userID) {
        HashMap<String, String> bindMap = new HashMap<>();
        bindMap.put("key", key);
        bindMap.put("userId", userID);
        boolean isUpdate = false;
        try {
            ArrayList<HashMap> aList = getDb().selectListByBindsParams(getTreeKeyValue, HashMap.class, bindMap);
            // Uses the same lookup statement as getTreeKeyValue, so any matching row counts as
            // existing.
            if (aList.size() > 0) {
                isUpdate = true;
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return isUpdate;
    }

    public static ArrayList<String> getTreeKeyValueForList(String key, String userID) {

        HashMap<String, String> bindMap = new HashMap<>();
        bindMap.put("key", key);
        bindMap.put("userId", userID);

        ArrayList<HashMap> aList = null;
        try {
            aList = getDb().selectListByBindsParams(getTreeKeyValue, HashMap.class, bindMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        if (aList == null) {
            return null;
        }

        ArrayList<String> rArray = new ArrayList<String>();
        for (HashMap item : aList) {

            // With a non-empty userID, one row whose userId differs makes the whole result null;
            // an empty userID skips this check.
            if (userID.length() > 0 && !userID.equals(item.get("userId"))) {
                return null;
            }

            String value = (String) item.get("val");
            // Empty values are dropped, and an empty result becomes null, so callers get null for
            // no data, failure and mismatch alike.
            if (!TextUtils.isEmpty(value)) {
                value = value.replaceAll("##quote##", "'");
                rArray.add(value);
            }

        }
        return rArray.size() == 0 ? null : rArray;
    }


    public static DB getDb() {
        // Fetched from DbManage on each call, not cached here.
        return DbManage.getInstance(DbManage.DBType.DB_Schedule);
    }

    public static String getUserID() {
        return User.getUserID();
    }

}
