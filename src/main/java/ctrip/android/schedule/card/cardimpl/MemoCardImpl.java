/*
 * Shows a memo/activity card in the schedule list and reacts to its clicks. createItemView
 * inflates a new row or reuses a recycled one, findViews builds a CardViewHolder and stores it as
 * the view's tag, and bindViewData and bindEvents read that holder back from the tag, so they
 * depend on findViews having run for the view. Binding shows the memo text, an all-day label or a
 * start-end time range, and conflict tips only for manually created memos. Tapping the card opens
 * the add-card page, and the preview-change view finishes the hosting activity.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.ActivityMemoCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.CardViewHolder;

import java.util.TimeZone;

public class MemoCardImpl extends BaseCard {

    /**
     * Stores the model and page helper on the inherited fields that the bind and click methods
     * read.
     */
    public MemoCardImpl(Context context, TravelCardInformationModel cardModel, CardPageHelper pageHelper) {
        super(context);
        this.cardModel = cardModel;
        this.pageHelper = pageHelper;
    }

    @Override
    protected ScheduleCardBase createBizHelper() {
        // This card has no business helper and always returns null.
        return null;
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent) {
        // setNewView records whether the view was just inflated or recycled.
        if (convertView == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsMemoCardImpl View!!!!");
            // attachToRoot is false because the list adapter attaches the returned row itself.
            convertView = scheduleCardHelper.inflate(R.layout.cts_travel_schedule_activity_layout, parent, false);
        } else {
            setNewView(false);
            // A recycled row already carries the holder that findViews stored as its tag.
            viewHolder = (CardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void findViews(View convertView) {
        // A fresh holder is made on each call; the setTag at the end is what lets bindViewData and
        // bindEvents find it.
        viewHolder = new CardViewHolder();
        viewHolder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        viewHolder.cardCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        viewHolder.mainCardView = convertView.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.maskAreaView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        viewHolder.activityContentTv = (TextView) convertView.findViewById(R.id.cts_activity_content_tv);
        viewHolder.activityDateTv = (TextView) convertView.findViewById(R.id.cts_activity_date_tv);
        viewHolder.activityConflictTv = (TextView) convertView.findViewById(R.id.cts_activity_confilct_tv);
        viewHolder.previewChangeView = convertView.findViewById(R.id.cts_preview_change_view);
        viewHolder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);

        convertView.setTag(viewHolder);
    }

    @Override
    protected void bindViewData(View convertView) {
        CardViewHolder viewHolder = (CardViewHolder) convertView.getTag();
        ActivityMemoCardInformationModel activityMemoCardModel = cardModel.activityMemoCardModel;

        CtsViewUtil.setGoneIfTextNone(viewHolder.activityContentTv, activityMemoCardModel.content);

        // The date stays empty unless both times format to non-empty text, so a recycled row's old
        // range is cleared.
        String date = "";
        if (activityMemoCardModel.isAllDay) {
            viewHolder.activityDateTv.setText("全天");
        } else {
            // Memo times use the device's default zone, unlike flight cards, which use airport
            // zones.
            String startDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), activityMemoCardModel.beginTime, "HH:mm");
            String endDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), activityMemoCardModel.endTime, "HH:mm");
            if (CtsStringUtil.isNoEmpty(startDate) && CtsStringUtil.isNoEmpty(endDate)) {
                date = startDate + "-" + endDate;
            }
            viewHolder.activityDateTv.setText(date);
        }

        //如果是纯粹手工创建的备忘录，才显示冲突标记
        boolean isManual = cardModel.smartTripId == 0;
        viewHolder.previewChangeView.setVisibility(isManual ? View.VISIBLE : View.GONE);
        if (isManual) {
            // Made visible first so a recycled row that hid it can show it again;
            // setGoneIfTextNone then acts on the conflict text.
            viewHolder.activityConflictTv.setVisibility(View.VISIBLE);
            // The tips come from the shared list-data singleton, not this card's model, so every
            // manual memo shows the same text.
            String conflictText = CtsCardsListShowDataMgr.getInstance().activityModel.conflictTips.toString();
            CtsViewUtil.setGoneIfTextNone(viewHolder.activityConflictTv, conflictText);
        } else {
            viewHolder.activityConflictTv.setVisibility(View.GONE);
        }

        setRecommendVisible(viewHolder.recommendLayout);

        // Every view uses the model's overseas flag.
        boolean isOverSea = cardModel.isOverseasOfDisplayedCity;
        // Passes the model's overseas flag for the displayed city to setTimeTipVisible.
        setTimeTipVisible(viewHolder.timeTipView, isOverSea);
    }

    @Override
    protected void bindEvents(View convertView) {
        CardViewHolder viewHolder = (CardViewHolder) convertView.getTag();
        // Base card wiring is set up before the card adds its own listener.
        setupCardBase(viewHolder);
        viewHolder.previewChangeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against the card no longer being attached to an activity; the click is
                // logged before the activity is finished.
                if (getActivity() != null) {
                    CtsActionLogUtil.logCode("c_activity_preview_modify_click");
                    getActivity().finish();
                }
            }
        });
    }


    @Override
    public boolean onLongClick(View view) {
        // The base long-press runs only while no fragment tagged TravelMemorandumEdit is present;
        // returning false leaves the event unconsumed in either case.
        if (pageHelper.getFragment().getFragmentManager().findFragmentByTag("TravelMemorandumEdit") == null) {
            super.onLongClick(view);
        }
        return false;
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        // Any click on the card opens the add-card page with this memo's smartTripId and then logs
        // the detail-click code.
        CtsBusMgr.gotoAddCardPage(context, cardModel.smartTripId);
        CtsActionLogUtil.logCode("c_activity_card_detail");
    }
}
