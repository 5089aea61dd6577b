/*
 * Keeps track of which conflict reminders the user has already dismissed and which should still be
 * shown. Dismissed tokens are stored as one semicolon-joined preference string per key, and
 * appendToken caps that string at 50 entries. filterConflictReminders checks incoming reminders
 * against that string and their expiry time, copies the first survivor into the returned model and
 * hands the survivors to the database offline cache. reportConflictRedPoints later compares that
 * cache with a fresh token list, reports a red-point result code for each cached reminder and then
 * empties the cache. The result codes used here are 1, 3, 4, 5 and 6.
 */
package ctrip.android.schedule.module.remind;

import android.text.TextUtils;

import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 冲突提示助手
 */
public class ConflictReminderHelper {
    /**
     * Reads the stored string for the key, with an empty string as the default.
     */
    public static String getPreferenceValue(String key) {
        return SchedulePreference.getInstance().getString(key, "");
    }

    /**
     * Adds a token to the semicolon-separated list under preferenceKey unless it is already there.
     * The presence test is a substring match on the whole stored string, so a token that is
     * contained in a longer stored token counts as present and nothing is written.
     */
    public static void appendToken(String token, String preferenceKey) {
        String oldToken = getPreferenceValue(preferenceKey);
        if (StringUtil.emptyOrNull(oldToken) || !oldToken.contains(token)) {

            // String.split drops trailing empty strings, so a value made only of semicolons yields
            // length 0 and an empty value yields one empty element; both cases below store the
            // token alone.
            String[] sets = oldToken.split(";");

            if (sets.length == 0) { // 原值只含分隔符时
                SchedulePreference.getInstance().setString(preferenceKey, token);
            } else if (sets.length > 0 && sets.length < 50) { // 个数小于50时
                if (sets.length == 1 && sets[0].isEmpty()) {// 原值为空
                    SchedulePreference.getInstance().setString(preferenceKey, token);
                } else {// 追加到原有值后
                    SchedulePreference.getInstance().setString(preferenceKey, oldToken + ";" + token);
                }
            } else if (sets.length >= 50) {// 50个以上，需去除超出限制的及之前的
                int count = 0;
                // overflow is how many leading entries must go so that 50 remain after appending.
                // Example: 52 stored entries give overflow 3; the loop stops on the third
                // semicolon, the first three entries are cut, 49 are left and the new token makes
                // 50.
                int overflow = sets.length - 50 + 1;

                Pattern p = Pattern.compile(";");
                Matcher m = p.matcher(oldToken);
                while (m.find()) {
                    if (++count == overflow) {
                        break;
                    }
                }

                // With at least 50 entries there are at least 49 separators, and overflow is at
                // most that count, so the loop stops on a match and m.start() points at the cut.
                oldToken = oldToken.substring(m.start() + 1);
                SchedulePreference.getInstance().setString(preferenceKey, oldToken + ";" + token);
            }
        }
    }

    /**
     * 直接根据当前行程状态过滤结果并返回,（已处理包括store存储，空指针，红点记录）
     */
    public static ConflictReminderInformationModel filterConflictReminders(final String preferenceKey, final ArrayList<ConflictReminderInformationModel> tokenList) {
        // The returned model is never null; its fields stay unset when no reminder qualifies or
        // the input list is null or empty.
        ConflictReminderInformationModel displayConflictReminder = new ConflictReminderInformationModel();

        if (tokenList != null && !tokenList.isEmpty()) {
            String preferenceValue = getPreferenceValue(preferenceKey);
            boolean isFirst = true;

            ArrayList<ConflictReminderInformationModel> filterList = new ArrayList<>();

            // When dismissed tokens exist, a reminder is kept only if it has a token, the token is
            // not in the dismissed string and the reminder has not expired. A rejected reminder
            // that has a token reports code 6 if dismissed, otherwise code 5 if expired.
            if (!StringUtil.emptyOrNull(preferenceValue)) {
                for (ConflictReminderInformationModel reminder :
                        tokenList) {
                    String token = reminder.token;
                    if (!StringUtil.emptyOrNull(token) && !preferenceValue.contains(token) && isNotExpired(reminder)) {
                        // Only the first kept reminder is copied into the result; later ones go
                        // only into filterList.
                        if (isFirst) {
                            displayConflictReminder.token = reminder.token;
                            displayConflictReminder.message = reminder.message;
                            displayConflictReminder.attachedSmartTripId = reminder.attachedSmartTripId;
                            isFirst = false;
                        }
                        filterList.add(reminder);
                    } else {
                        if (!StringUtil.emptyOrNull(token)) {
                            if (preferenceValue.contains(token)) {
                                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(reminder, 6);
                            } else if (!isNotExpired(reminder)) {
                                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(reminder, 5);
                            }
                        }
                    }
                }

            } else {
                // With no dismissed tokens, only expiry filters, so reminders with an empty token
                // are kept here as well; each expired one reports code 5.
                for (ConflictReminderInformationModel reminder : tokenList) {
                    if (isNotExpired(reminder)) {
                        if (isFirst) {
                            displayConflictReminder.token = reminder.token;
                            displayConflictReminder.message = reminder.message;
                            displayConflictReminder.attachedSmartTripId = reminder.attachedSmartTripId;
                            isFirst = false;
                        }
                        filterList.add(reminder);
                    } else {
                        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(reminder, 5);

                    }
                }
            }

            // The kept list goes to the offline cache that reportConflictRedPoints reads; with a
            // null or empty input the cache is not touched.
            ScheduleDBUtils.setConflictReminderOfflineCacheForKey(filterList);
        }

        return displayConflictReminder;
    }

    /**
     * A reminder counts as live only when its expiredTime is later than the current time; a null
     * reminder counts as expired.
     */
    private static boolean isNotExpired(ConflictReminderInformationModel reminder) {
        return reminder != null && CtsDateUtil.isTime1LaterTime2(reminder.expiredTime, CtsDateUtil.getCurrentTime());
    }

    /**
     * Marks the token of the first cached reminder attached to tripId as dismissed, writing it
     * under both preference keys. Because of the break, later reminders for the same trip are left
     * alone.
     */
    public static void clearConflictTokenByTrip(long tripId) {
        ArrayList<ConflictReminderInformationModel> tokenList = MyTravelListCacheBean.getInstance().getConflictReminderTokenList();

        if (tokenList != null && !tokenList.isEmpty()) {
            for (ConflictReminderInformationModel reminder :
                    tokenList) {
                if (reminder.attachedSmartTripId == tripId) {
                    appendToken(reminder.token, "conflict_token");
                    appendToken(reminder.token, "CONFLICT_REMINDER_KEY");
                    break;
                }
            }
        }
    }

    /**
     * Nothing is reported or cleared when the cache is empty. The current tokens are joined with
     * trailing semicolons and matched by substring. When the current list is null or empty, both
     * branches below are skipped for every cached reminder, but the cache is still cleared.
     */
    public static void reportConflictRedPoints(ArrayList<ConflictReminderInformationModel> tokenList) {
        ArrayList<ConflictReminderInformationModel> previousTokenList = ScheduleDBUtils.getConflictReminderOfflineCacheList();

        if (previousTokenList == null || previousTokenList.isEmpty()) {
            return;
        }
        StringBuilder currentPreference = new StringBuilder();
        if (tokenList != null && !tokenList.isEmpty()) {
            for (ConflictReminderInformationModel tmp : tokenList) {
                currentPreference.append(tmp.token).append(";");
            }
        }
        String currentPreferenceStr = currentPreference.toString();

        HashMap smartReasonMap = RemindReasonStore.getSmartReasons();
        for (ConflictReminderInformationModel reminder :
                previousTokenList) {
            // Code 4 is reported for a cached reminder whose token is absent from the current
            // list.
            if (!TextUtils.isEmpty(currentPreferenceStr) && !currentPreferenceStr.contains(reminder.token)) { //当前的token列表不包含之前的token，则不显示
                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(reminder, 4);
            } else if (!TextUtils.isEmpty(currentPreferenceStr) && currentPreferenceStr.contains(reminder.token)) { //当前没问题则显示红点
                if (smartReasonMap != null) {
                    int smartReason = 0;
                    // Smart reasons are keyed by the trip ID as a decimal string, and a missing
                    // entry leaves smartReason at 0. Example: trip 123 with stored flag 2 reports
                    // code 3; with no entry it reports code 1.
                    if (((Integer) (smartReasonMap.get(String.valueOf(reminder.attachedSmartTripId)))) != null) {
                        smartReason = (int) smartReasonMap.get(String.valueOf(reminder.attachedSmartTripId));
                    }
                    // Code 3 is reported instead of 1 and the loop moves on to the next cached
                    // reminder.
                    if (smartReason > 0) { //有行程调整则显示其他红点
                        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(reminder, 3);
                        continue;
                    }
                }
                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(reminder, 1);
            }
        }

        // The cache is emptied once every cached reminder has been checked.
        ScheduleDBUtils.cleanConflictReminderCache();

    }
}
