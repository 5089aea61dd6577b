/*
 * Tracks which conflict reminders have been shown and picks the next one to show. Shown tokens are
 * kept in preferences as one semicolon-joined string per key, capped at CONFLICT_MAX entries by
 * dropping the oldest. getShowConflictMessage filters incoming reminders against that string and
 * by expiry, hands the still-showable ones to the database cache, and reports skipped ones with
 * result codes 5 and 6. judgeConflictDisappear later compares that cache with a fresh list,
 * reports codes 4, 3 or 1, then clears the cache. clearConflictBySmartId marks one trip's reminder
 * as shown under both keys.
 */
package ctrip.android.schedule.util;

import android.text.TextUtils;

import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsRedPointRecordMgr;
import ctrip.android.schedule.common.ScheduleTripCountHelper;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 行程存在者问题工具类 所有有关行程存在着问题的方法都放这个类吧
 */

public class ScheduleConflictUtil {

    public static final int CONFLICT_MAX = 50;//记录conflict的token最大条数
    /**
     * The two keys hold separate shown-token lists; clearConflictBySmartId writes to both.
     */
    public static final String CONFLICT_REMINDER_KEY = "CONFLICT_REMINDER_KEY";
    public static final String CONFLICT_TOKEN = "conflict_token";

    /**
     * 获取最后弹窗提示的token集合
     */
    public static String getLastConflictToken(String key) {
        // Returns "" when nothing is stored, which callers treat as no reminder shown yet.
        return SchedulePreference.getInstance().getString(key, "");
    }

    /**
     * 添加弹窗提示的token
     */
    public static void addLastConflictToken(String token, String key) {

        String lastToken = getLastConflictToken(key);
        // Membership is a substring test on the joined string, so a token contained in a longer
        // stored token counts as present and isn't added.
        if (StringUtil.emptyOrNull(lastToken) || !lastToken.contains(token)) {
            // Splitting "" gives one empty element, so a first token is stored through the
            // length-1 check below; a length of 0 arises only when the string is all separators.
            String[] contentArray = lastToken.split(";");
            if (contentArray.length == 0) {
                SchedulePreference.getInstance().setString(key, token);
            } else if (contentArray.length > 0 && contentArray.length < ScheduleConflictUtil.CONFLICT_MAX) {
                if (contentArray.length == 1 && contentArray[0].isEmpty()) {
                    SchedulePreference.getInstance().setString(key, token);
                } else {
                    SchedulePreference.getInstance().setString(key, lastToken + ";" + token);
                }
            } else if (contentArray.length >= ScheduleConflictUtil.CONFLICT_MAX) {//超过最大条数时，剔除最早的记录
                //按照最大条数-1来处理
                int needToMoveCount = contentArray.length - ScheduleConflictUtil.CONFLICT_MAX + 1;
                // Finds the needToMoveCount-th separator and keeps the text after it. With 50
                // stored tokens, needToMoveCount is 50 - 50 + 1 = 1, so the 49 tokens after the
                // first ';' are kept and the new one appended, leaving 50.
                Pattern p = Pattern.compile(";");
                Matcher m = p.matcher(lastToken);
                int moveCount = 0;
                while (m.find()) {
                    moveCount++;
                    if (needToMoveCount == moveCount) {
                        break;
                    }
                }
                String endToken = lastToken.substring(m.start() + 1);
                SchedulePreference.getInstance().setString(key, endToken + ";" + token);
            }
        }
    }

    /**
     * 获取此时应该显示的行程提醒信息
     */
    public static ConflictReminderInformationModel getShowConflictMessage(String key, ArrayList<ConflictReminderInformationModel> informationModels) {
        // Returns an empty model with no token or message when nothing qualifies, never null.
        ConflictReminderInformationModel showInfomationModel = new ConflictReminderInformationModel();
        if (informationModels == null || informationModels.isEmpty()) {
            return showInfomationModel;
        }
        ArrayList<ConflictReminderInformationModel> reminderInformationModels = new ArrayList<>();
        String lastToken = getLastConflictToken(key);
        // hasDate marks that the first qualifying reminder, in list order, has been taken for
        // display; later qualifying ones are only cached.
        boolean hasDate = false;
        if (!StringUtil.emptyOrNull(lastToken)) {
            for (ConflictReminderInformationModel informationModel : informationModels) {
                //验证当前的还是否在过期时间内
                String token = informationModel.token;
                // A reminder qualifies when it has a token, that token isn't in the shown string,
                // and it is still in date.
                if (!StringUtil.emptyOrNull(token) && !lastToken.contains(token) && isIndate(informationModel)) {//过期时间判断
                    if (!hasDate) {
                        showInfomationModel.token = informationModel.token;
                        showInfomationModel.message = informationModel.message;
                        hasDate = true;
                    }
                    reminderInformationModels.add(informationModel);
                } else {
                    // Code 6 reports a reminder skipped as already shown and code 5 one skipped as
                    // expired; tokenless reminders are not reported.
                    if (!StringUtil.emptyOrNull(token)) {
                        if (lastToken.contains(token)) {
                            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(informationModel, 6);
                        } else {
                            if (!isIndate(informationModel)) {
                                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(informationModel, 5);
                            }
                        }
                    }
                }
            }
        } else {//空的情况下取第一个在有效期内的显示即可
            // With no shown tokens the token isn't checked, so a tokenless reminder that is in
            // date can be chosen and cached.
            for (ConflictReminderInformationModel informationModel : informationModels) {
                if (isIndate(informationModel)) {//过期时间判断
                    if (!hasDate) {
                        showInfomationModel.token = informationModel.token;
                        showInfomationModel.message = informationModel.message;
                        hasDate = true;
                    }
                    reminderInformationModels.add(informationModel);
                } else {
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(informationModel, 5);
                }
            }
        }
        // The qualifying reminders are handed over even when the list is empty.
        ScheduleDBUtils.setConflictReminderOfflineCacheForKey(reminderInformationModels);
        return showInfomationModel;
    }

    /**
     * 检查时间有效性
     *
     * @return true 没有过期
     */
    private static boolean isIndate(ConflictReminderInformationModel informationModel) {
        //不为空时，判断当前时间与过期时间
        if (informationModel == null) {
            return false;
        }
        if (ScheduleDateUtil.isTime1BiggerTime2(informationModel.expiredTime, ScheduleDateUtil.getCurrentTime())) {//过期时间大于当前时间 说明没有过期
            //还能显示
            return true;
        }
        return false;
    }

    /**
     * 根据smartTripId将对应冲突提醒的token记为已提示
     */
    public static void clearConflictBySmartId(long smartTripId) {
        // Only the first reminder attached to this trip is marked; the break stops the loop there.
        ArrayList<ConflictReminderInformationModel> conflictReminderInformationModels = MyTravelListCacheBean.getInstance().getConflictReminderTokenList();
        if (conflictReminderInformationModels != null && !conflictReminderInformationModels.isEmpty()) {
            for (ConflictReminderInformationModel informationModel : conflictReminderInformationModels) {
                if (informationModel.attachedSmartTripId == smartTripId) {
                    ScheduleConflictUtil.addLastConflictToken(informationModel.token, ScheduleConflictUtil.CONFLICT_TOKEN);
                    ScheduleConflictUtil.addLastConflictToken(informationModel.token, ScheduleConflictUtil.CONFLICT_REMINDER_KEY);
                    break;
                }
            }
        }
    }

    /**
     * 判断冲突信息是否消失了  如果消失了就进行埋点上传
     */
    public static void judgeConflictDisappear(ArrayList<ConflictReminderInformationModel> conflictReminderInformationModels) {
        // Nothing is reported or cleared when the cache is missing or empty.
        ArrayList<ConflictReminderInformationModel> cacheList = ScheduleDBUtils.getConflictReminderOfflineCacheList();
        if (cacheList == null || cacheList.isEmpty()) {
            return;
        }
        StringBuilder tokens = new StringBuilder();
        // Incoming tokens are joined with ';', e.g. t1 and t2 give "t1;t2;", and each cached token
        // is looked up in that string by substring.
        if (conflictReminderInformationModels != null && !conflictReminderInformationModels.isEmpty()) {
            for (ConflictReminderInformationModel informationModel : conflictReminderInformationModels) {
                tokens.append(informationModel.token).append(";");
            }
        }
        String tokenList = tokens.toString();
        HashMap tripGroup = ScheduleTripCountHelper.getTripCountMap();
        for (ConflictReminderInformationModel conflictReminderInformationModel : cacheList) {
            // An empty incoming list makes both checks false, so no cached reminder is reported,
            // yet the cache is still cleared below.
            if (!TextUtils.isEmpty(tokenList) && !tokenList.contains(conflictReminderInformationModel.token)) {
                //服务端不存在，客户端存在,结果4
                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(conflictReminderInformationModel, 4);
                continue;
            }
            if (!TextUtils.isEmpty(tokenList) && tokenList.contains(conflictReminderInformationModel.token)) {
                //服务端和客户端都存在，进一步结果判断,点击跳转，行程更新结果为3，其他结果为1
                if (tripGroup != null) {
                    Integer count = (Integer) tripGroup.get(conflictReminderInformationModel.attachedSmartTripId);
                    if (count != null && count > 0) {
                        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(conflictReminderInformationModel, 3);
                        continue;
                    }
                }
                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict_result(conflictReminderInformationModel, 1);
            }
        }
        //清理缓存
        ScheduleDBUtils.cleanConflictReminderCache();
    }

}
