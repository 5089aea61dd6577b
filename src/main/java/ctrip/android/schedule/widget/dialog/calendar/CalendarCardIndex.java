/*
 * Groups the cached travel cards by the date-and-week string of their sortTime so a calendar can
 * find the cards for a day, and builds a one-line summary for one day. rebuild() clears both maps
 * and refills them from MyTravelListCacheBean's card list, skipping null cards and cards of type
 * 15 or 19. It must run before describeDay, which only reads cardsByDate. sortTimeByCardKey is
 * filled during the same pass and keyed by card label.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历行程视图缓存层
 */
public class CalendarCardIndex {

    /**
     * 日历卡片缓存的索引
     */
    public final HashMap<String, List<ScheduleCardInformationModel>> cardsByDate = new HashMap<>();
    /**
     * Maps a card label (getCardKey) to the sortTime of the first card with that label in list
     * order; later cards with the same label do not overwrite it.
     */
    public final HashMap<String, String> sortTimeByCardKey = new HashMap<>();

    public void rebuild() {
        cardsByDate.clear();
        sortTimeByCardKey.clear();

        List<ScheduleCardInformationModel> allCards = MyTravelListCacheBean.getInstance().getCardList();
        for (ScheduleCardInformationModel card : allCards) {
            if (card != null && isShownCard(card)) {
                String cardDate = CtsDateUtil.getDateAndWeekByTimeStr(card.sortTime);
                // Every card whose date string fails the emptyOrNull check goes into one shared
                // bucket under the "" key, so the map never gets a null key.
                if (StringUtil.emptyOrNull(cardDate)) {//日历直接按照日期关联卡片
                    cardDate = "";
                }
                List<ScheduleCardInformationModel> listForDate;
                if (!cardsByDate.containsKey(cardDate)) {
                    listForDate = new ArrayList<>();
                    listForDate.add(card);
                    cardsByDate.put(cardDate, listForDate);
                } else {
                    listForDate = cardsByDate.get(cardDate);
                    listForDate.add(card);
                    cardsByDate.put(cardDate, listForDate);
                }

                // 维护排序时间映射表
                String cardKey = getCardKey(card);
                String sortTime = getSortTime(card);
                if (!sortTimeByCardKey.containsKey(cardKey)) {
                    sortTimeByCardKey.put(cardKey, sortTime);
                }
            }
        }
    }

    public static String getCardKey(ScheduleCardInformationModel m) {
        // Two cards share a key when the cards CardFactory builds for them return the same label;
        // describeDay counts cards by this key.
        return CardFactory.create(m).getLabel();
    }

    public static String getSortTime(ScheduleCardInformationModel m) {
        return m == null ? "" : m.sortTime;
    }

    //过滤掉不显示的卡片
    private boolean isShownCard(ScheduleCardInformationModel model) {
        // Cards of type 15 and 19 are left out of both maps, so the calendar never counts them.
        return model.cardType != 15
                && model.cardType != 19;
    }

    /**
     * describeDay returns "" when the day has no bucket. The key comes from the Calendar overload
     * of the same formatter, so it must match the string rebuild() made from sortTime.
     */
    public String describeDay(Calendar cal) {
        StringBuilder retStr = new StringBuilder();
        String dateTime = CtsDateUtil.getDateAndWeekByTimeStr(cal);
        if (cardsByDate.containsKey(dateTime)) {
            List<ScheduleCardInformationModel> listCardInfo = cardsByDate.get(dateTime);
            // LinkedHashMap keeps labels in first-seen order. Labels A, B, A on 3 May give
            // "5月3日A2个行程B1个行程".
            LinkedHashMap<String, Integer> records = new LinkedHashMap<>();
            for (ScheduleCardInformationModel model : listCardInfo) {
                String key = getCardKey(model);
                if (!records.containsKey(key)) {
                    // An empty label is never stored, so every later empty label also takes this
                    // branch and is dropped rather than counted.
                    if (!TextUtils.isEmpty(key)) {
                        records.put(key, 1);
                    }
                } else {
                    int count = records.get(key);
                    count++;
                    records.put(key, count);
                }
            }
            retStr.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(cal.getTimeZone(), cal, "M月d日"));
            for (Map.Entry<String, Integer> entry : records.entrySet()) {
                retStr.append(entry.getKey()).append(entry.getValue()).append("个行程");
            }
        }

        return retStr.toString();
    }
}
