/*
 * Wraps the schedule preference store to keep boolean switches and string sets under string keys.
 * Methods named WithUid append the current user model id to the key, so each account keeps its own
 * value; the other methods use the key exactly as given. The one-time checks read with a default
 * of true and write false on the first true read. The set methods store a JSON-encoded HashSet
 * under the user-scoped key.
 */
package ctrip.android.schedule.common;

import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.HashSet;

/**
 * 统一管理标记位存储问题。
 * 需要区分以下情况：
 *  1. user id key拼接，不同账户隔离。
 *  2. 全局key，不区分账户。
 *  3. 布尔类型的设置和获取。
 *  4. 单次动作出发标记。
 *  5. Set<String>
 */
public class CtsSwitchMgr {

    public static String KEY_DISCOVERY_GUIDE = "key_discovery_guide";
    public static String KEY_AUTH_GUIDE_TIP = "key_auth_guide_tip";
    /** 是否显示新手引导 */
    public static String KEY_IS_SHOW_NEW_GUIDE_ = "KEY_IS_SHOW_NEW_GUIDE_";
    /** 是否显示用户认证 */
    public static String KEY_IS_SHOW_AUTH_ = "KEY_IS_SHOW_AUTH_";
    /** 是否显示优惠券feed流 */
    public static String KEY_IS_SHOW_COUPON_ = "KEY_IS_SHOW_COUPON_";
    /** 是否开启用户认证开关 */
    public static String KEY_IS_AUTH_SWITCH = "KEY_IS_AUTH_SWITCH";
    /** 是否能展示计划tab开关 */
    public static String KEY_SCHEDULE_PLAN_SWITCH = "KEY_SCHEDULE_PLAN_SWITCH";
    /** 是否已经展示过新人引导 */
    public static String KEY_CTS_NEW_GUIDE_SWITCH = "KEY_CTS_NEW_GUIDE_SWITCH";
    /** 是否已经展示过直播视频引导 */
    public static String KEY_CTS_HAS_SHOW_LIVE_VEDIO = "KEY_CTS_HAS_SHOW_LIVE_VEDIO";

    public static boolean isOnWithUid(String key) {
        return isOnWithUid(key,false);
    }

    public static boolean isOnWithUid(String key, boolean defaultValue) {
        // When there is no user model the id is an empty string, so the plain key is used and its
        // value is shared with the non-uid methods.
        return SchedulePreference.getInstance().getBoolean(key + UserInfoUtil.getUserModelId(),defaultValue);
    }

    public static boolean isOn(String key) {
        return SchedulePreference.getInstance().getBoolean(key,false);
    }

    public static boolean isOnOneTimeWithUid(String key) {
        String uidKey = key + UserInfoUtil.getUserModelId();
        // The default of true makes an unset key count as the first time. The first call returns
        // true and stores false, and every later call returns false until the key is turned on
        // again.
        boolean result = SchedulePreference.getInstance().getBoolean(uidKey, true);
        if (result) {
            SchedulePreference.getInstance().setBoolean(uidKey, false);
        }
        return result;
    }

    public static boolean isOnOneTime(String key) {
        // Follows the same one-time rule on the global key, so one read consumes it for all
        // accounts.
        boolean result = SchedulePreference.getInstance().getBoolean(key, true);
        if (result) {
            SchedulePreference.getInstance().setBoolean(key, false);
        }
        return result;
    }

    public static void trunOnWithUid(String key) {
        SchedulePreference.getInstance().setBoolean(key + UserInfoUtil.getUserModelId(),true);
    }

    public static void trunOn(String key) {
        SchedulePreference.getInstance().setBoolean(key,true);
    }

    public static void trunOffWithUid(String key) {
        SchedulePreference.getInstance().setBoolean(key + UserInfoUtil.getUserModelId(),false);
    }

    public static void trunOff(String key) {
        SchedulePreference.getInstance().setBoolean(key,false);
    }
    public static boolean isHasWithUid(String key, String value) {

        boolean result = false;
        // An empty value is never reported as present, whatever is stored.
        if (CtsStringUtil.isEmpty(value)) {
            return false;
        }
        String valueKeys = SchedulePreference.getInstance().getString(key + UserInfoUtil.getUserModelId(),"");
        if (!CtsStringUtil.isEmpty(valueKeys)) {
            // The stored JSON is parsed back into a HashSet; if parsing yields null, the value
            // counts as absent.
            HashSet<String> keys = CtsConvertUtils.parseObject(valueKeys, HashSet.class);
            if (keys == null) {
                return false;
            } else {
                result = keys.contains(value);
            }
        }
        return result;
    }

    public static void putValueWithUid(String key, String value) {
        // Merges the new value into the stored set. For example, a stored set with a plus b is
        // written back holding a and b, and adding a again still leaves one a.
        HashSet<String> keys = new HashSet<>();
        keys.add(value);
        // When nothing is stored, the empty string is parsed. A non-null result is merged in and a
        // null one is skipped.
        HashSet<String> oldValue = CtsConvertUtils.parseObject(
                SchedulePreference.getInstance().getString(key + UserInfoUtil.getUserModelId(),""),
                HashSet.class);
        if (oldValue != null) {
            keys.addAll(oldValue);
        }
        String valueKeys = CtsConvertUtils.toJSONString(keys);
        SchedulePreference.getInstance().setString(key + UserInfoUtil.getUserModelId(),valueKeys);
    }
}
