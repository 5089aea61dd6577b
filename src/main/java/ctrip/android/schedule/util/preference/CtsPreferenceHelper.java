/*
 * Keeps, under a preference key, a JSON array of distinct strings. A value can be added, checked
 * for or wiped, and each call reads the stored array again before it acts.
 */
package ctrip.android.schedule.util.preference;

import com.alibaba.fastjson.JSON;

import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.List;

public class CtsPreferenceHelper {
    public static final String CTS_PATH_PACKAGE_RECOMMEND_DELETE = "CTS_PATH_PACKAGE_RECOMMEND_DELETE";

    /**
     * Returns false when the key or value is empty or nothing is stored; otherwise reports list
     * membership.
     */
    public static boolean isHasValue(String key, String value) {
        List<String> stringList = getVauleList(key, value);
        if (CtsCollectionUtil.isEmpty(stringList)) {
            return false;
        }
        boolean isContains = stringList.contains(value);
        CtsLog.d(CtsPreferenceHelper.class.getSimpleName(), "is contains-->" + isContains);
        return isContains;
    }

    /**
     * Adds the value and rewrites the whole array only if it is absent, so a duplicate leaves
     * storage unchanged.
     */
    public static void setValue(String key, String value) {
        List<String> stringList = getVauleList(key, value);
        if (!stringList.contains(value)) {
            stringList.add(value);
            String saveJson = JSON.toJSONString(stringList);
            CtsLog.d(CtsPreferenceHelper.class.getSimpleName(), "setValue-->" + saveJson);
            SchedulePreference.getInstance().setString(key, saveJson);
        } else {
            CtsLog.d(CtsPreferenceHelper.class.getSimpleName(), "setValue has contained");
        }
    }

    /**
     * Stores an empty string, which later reads treat as an empty list.
     */
    public static void clear(String key) {
        SchedulePreference.getInstance().setString(key, "");
    }

    /**
     * Always returns a new mutable list, so setValue can append to it. An empty key or value, or
     * no stored data, gives an empty list.
     */
    private static List<String> getVauleList(String key, String value) {
        List<String> strings = new ArrayList<>();

        if (CtsStringUtil.isEmpty(value) || CtsStringUtil.isEmpty(key)) {
            return strings;
        }

        String dataJson = SchedulePreference.getInstance().getString(key, "");
        CtsLog.d(CtsPreferenceHelper.class.getSimpleName(), "getVauleList-->" + dataJson);
        if (CtsStringUtil.isEmpty(dataJson)) {
            return strings;
        }

        List<String> valueList = CtsConvertUtils.parseArray(dataJson, String.class);
        strings.addAll(valueList);
        return strings;
    }
}
