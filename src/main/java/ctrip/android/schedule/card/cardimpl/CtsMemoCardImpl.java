/*
 * Binds a memo card's view in CtsMemoCardImpl2's layout. The text is a calendar memo's title plus
 * its content, or a plain memo's content, and only plain memos show a time. The change preview and
 * the conflict text are always hidden, then the recommendation area and the timeline are set up.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.view.View;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;

import java.util.TimeZone;

/**
 * Memo and calendar-memo card: the activity-memo card's layout, showing the memo's (or the calendar
 * event's) text.
 */
public class CtsMemoCardImpl extends CtsMemoCardImpl2 {

    public CtsMemoCardImpl(Context context, ScheduleCardInformationModel cardModel, CardHostBase host) {
        super(context, cardModel, host);
    }

    @Override
    protected void bindContent(View v) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) v.getTag();
        // Card type 1501 reads calendarMemoCardModel; every other type reads memoCardModel.
        boolean calendarMemo = cardModel.cardType == 1501;
        String content = calendarMemo ? cardModel.calendarMemoCardModel.title : cardModel.memoCardModel.content;
        // A calendar memo titled Dinner with content Table 4 shows Dinner and Table 4 on two
        // lines; without content only the title shows.
        if (calendarMemo && CtsStringUtil.isNoEmpty(cardModel.calendarMemoCardModel.content)) {
            content = content + "\n" + cardModel.calendarMemoCardModel.content;
        }
        CtsViewUtil.setGoneIfTextNone(holder.activityContentText, content);
        // A plain memo's time is formatted as HH:mm in the device's default zone; a calendar memo
        // gets an empty date text.
        holder.activityDateText.setText(calendarMemo ? "" : CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), cardModel.memoCardModel.memoDate, "HH:mm"));
        holder.previewChangeView.setVisibility(View.GONE);
        holder.activityConflictText.setVisibility(View.GONE);
        configRecommend(holder.recommendLayout);
        bindTimeline(holder.timeTipView, cardModel.isOverseasOfDisplayedCity);
    }

    public static class MemoScheduleUtil {
        // Set when a long press opens the card sheet.
        public static boolean isTextLongClick = false;
    }
}
