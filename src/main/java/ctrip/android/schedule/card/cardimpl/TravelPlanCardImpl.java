/*
 * Shows a travel-plan schedule card as a list row and hands its non-view logic to a
 * TimelineTrainCard presenter, which is created once and given the card host as its callback.
 * createView inflates a new row or reuses a recycled one. bindHeader finds the child views and
 * stores them in a ScheduleCardViewHolder set as the row's tag, and bindContent and bindFooter
 * read that tag back, so bindHeader must have run on the same view first. bindContent fills the
 * row from cardModel.travelPlanCardModel and picks a single-point or a multi-point layout by
 * poiCount. Tapping the main card and choosing the edit option both log a code and open the same
 * myTravelPlanUrl.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTravelPlanCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelPlanCardImpl extends ctrip.android.schedule.card.base.BaseCard {
    /**
     * Null until createScheduleCardHelper builds it; onViewClick calls it without a null check.
     */
    TimelineTrainCard travelPlanPresenter;

    public TravelPlanCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        // cardModel and cardHost are assigned before this call so both are in place for the helper
        // set-up that reads them.
        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        // The presenter is built once per card and reused after that, so its callback is set only
        // once. dataReady is false when there is no cardHost.
        if (travelPlanPresenter == null) {
            travelPlanPresenter = new TimelineTrainCard(appContext, cardModel, cardHost != null && cardHost.isReady());
            travelPlanPresenter.setCallback(cardHost);
        }
        return travelPlanPresenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        View v = convertView;
        // A null convertView means a new view is inflated and marked as created. A recycled view
        // already carries the holder that bindHeader stored as its tag.
        if (v == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsTravelPlanCardImpl View!!!!");
            // attachToRoot is false, so the parent supplies layout params but the row is not added
            // to it here.
            v = inflater.inflate(R.layout.cts_travel_plan_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) v.getTag();
        }
        return v;
    }

    @Override
    protected void bindHeader(View contentView) {
        // A fresh holder is kept as the view's tag. bindContent and bindFooter read it back through
        // getTag, so the setTag call must stay.
        holder = new ScheduleCardViewHolder();
        //cts_travel_plan_layout
        holder.timeTipLv = contentView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) contentView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = contentView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = contentView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.travelScheduleTopMaskView = contentView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.travelScheduleRecommend = (LinearLayout) contentView.findViewById(R.id.travel_schedule_recommend);
        holder.cardRemindView = contentView.findViewById(R.id.cts_card_remind_view);

        holder.ctsViceCardLayout = (CtsViceCard) contentView.findViewById(R.id.ctsViceCardLayout);
        //卡片标题
        holder.travelPlanTitleTv = (TextView) contentView.findViewById(R.id.ctsTravelPlanTitleTv);
        //可预订标签
        holder.travelPlanBookLabelIv = (ImageView) contentView.findViewById(R.id.ctsTravelPlanBookLabelIv);
        //多景点视图
        holder.manyTravelPlanView = contentView.findViewById(R.id.ctsManyTravelPlanView);
        //景点名字
        holder.manyTravelPlanNameTv = (TextView) contentView.findViewById(R.id.ctsManyTravelPlanNameTv);
        //景点个数
        holder.manyTravelPlanNumTv = (TextView) contentView.findViewById(R.id.ctsManyTravelPlanNumTv);

        //单景点视图
        holder.oneTravelPlanView = contentView.findViewById(R.id.ctsOneTravelPlanView);
        //景点名字
        holder.oneTravelPlanNameTv = (TextView) contentView.findViewById(R.id.ctsOneTravelPlanNameTv);
        //景点图片
        holder.oneTravelPlanPicIv = (ImageView) contentView.findViewById(R.id.ctsOneTravelPlanPicIv);

        //景点图片列表布局
        holder.travelPlanImgLv = contentView.findViewById(R.id.cts_travel_plan_img_lv);
        //景点图片1、2、3
        holder.planImg1 = (ImageView) contentView.findViewById(R.id.plan_img1);
        holder.planImg2 = (ImageView) contentView.findViewById(R.id.plan_img2);
        holder.planImg3 = (ImageView) contentView.findViewById(R.id.plan_img3);

        contentView.setTag(holder);
    }

    @Override
    protected void bindContent(View contentView) {
        // Reads the holder that bindHeader stored on this view rather than the field, so the views
        // always belong to contentView.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();

        ScheduleTravelPlanCardInformationModel currentModel = cardModel.travelPlanCardModel;
        // With no model, or a poiCount of zero or less, the method returns at once, so the title,
        // layouts, timeline, recommendations, vice card and remind message keep whatever the view
        // already showed.
        if (currentModel == null || currentModel.poiCount <= 0) return;

        CtsViewUtil.setGoneIfTextNone(holder.travelPlanTitleTv, currentModel.title);

        //display tag 是否预定
        if (currentModel.canBooking) {
            holder.travelPlanBookLabelIv.setVisibility(View.VISIBLE);
        } else {
            holder.travelPlanBookLabelIv.setVisibility(View.GONE);
        }

        // Both layouts are hidden first so a recycled row shows only the one that matches:
        // poiCount 1 turns on the single-point view, and 2 or more turns on the multi-point view.
        holder.manyTravelPlanView.setVisibility(View.GONE);
        holder.oneTravelPlanView.setVisibility(View.GONE);

        if (currentModel.poiCount == 1) {
            holder.oneTravelPlanView.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.oneTravelPlanNameTv, currentModel.poiNames);
            //显示图片
            if (currentModel.imageList != null && !currentModel.imageList.isEmpty()) {
                holder.oneTravelPlanPicIv.setVisibility(View.VISIBLE);
                // String.split drops trailing empty strings, so a value made only of commas such
                // as "," gives an empty list and hides the picture, while "a,b" loads only "a"
                // here.
                List<String> iamges = Arrays.asList(currentModel.imageList.split(","));
                if (CtsCollectionUtil.isNotEmpty(iamges)) {
                    ScheduleUtilV2.loadBitmap(iamges.get(0), holder.oneTravelPlanPicIv);
                } else {
                    holder.oneTravelPlanPicIv.setVisibility(View.GONE);
                }
            } else {
                holder.oneTravelPlanPicIv.setVisibility(View.GONE);
            }
        }
        if (currentModel.poiCount >= 2) {
            holder.manyTravelPlanView.setVisibility(View.VISIBLE);
            //显示文字
            CtsViewUtil.setGoneIfTextNone(holder.manyTravelPlanNameTv, currentModel.poiNames);
            //显示个数
            CtsViewUtil.setGoneIfTextNone(holder.manyTravelPlanNumTv, currentModel.poiCount + "个观光点");

            //显示图片
            if (currentModel.imageList != null && !currentModel.imageList.isEmpty()) {
                holder.travelPlanImgLv.setVisibility(View.VISIBLE);

                // All three slots are made visible. A slot beyond the list size is then made
                // invisible and gets no image, e.g. "a,b" loads only the first two.
                holder.planImg1.setVisibility(View.VISIBLE);
                holder.planImg2.setVisibility(View.VISIBLE);
                holder.planImg3.setVisibility(View.VISIBLE);

                // A list of four or more entries still shows only the first three, and a value
                // made only of commas gives an empty list that leaves all three slots invisible.
                List<String> iamges = Arrays.asList(currentModel.imageList.split(","));
                if (CtsCollectionUtil.isNotEmpty(iamges)) {
                    ScheduleUtilV2.loadBitmap(iamges.get(0), holder.planImg1);
                } else {
                    // INVISIBLE rather than GONE keeps each empty slot's space, so the loaded
                    // images stay in their positions.
                    holder.planImg1.setVisibility(View.INVISIBLE);
                }
                if (iamges.size() > 1) {
                    ScheduleUtilV2.loadBitmap(iamges.get(1), holder.planImg2);
                } else {
                    holder.planImg2.setVisibility(View.INVISIBLE);
                }
                if (iamges.size() > 2) {
                    ScheduleUtilV2.loadBitmap(iamges.get(2), holder.planImg3);
                } else {
                    holder.planImg3.setVisibility(View.INVISIBLE);
                }

            } else {
                // Without an image list the whole image row is removed from layout.
                holder.travelPlanImgLv.setVisibility(View.GONE);
            }
        }

        // The timeline tip uses the helper's city-name flag; recommendations, the vice card and
        // the remind message are bound after the point content.
        bindTimeline(holder.timeTipLv, scheduleCardHelper.isShowCityName());

        configRecommend(holder.travelScheduleRecommend);

        showViceCard(holder.ctsViceCardLayout);

        // configRedReason supplies the text that bindRemindMsg shows in the remind view.
        String remindStr = configRedReason();
        bindRemindMsg(holder.cardRemindView, remindStr);
    }

    @Override
    protected void bindFooter(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        // Listeners go onto the views held by the holder that bindHeader stored as the tag.
        bindClickListeners(holder);
    }

    @Override
    protected String[] buildDeleteOptions() {
        // The labels are returned in order: edit first, then delete this trip.
        ArrayList<String> list = new ArrayList<>();
        list.add("编辑");
        list.add("删除该行程");
        return list.toArray(new String[list.size()]);
    }

    @Override
    protected void onEditCards() {
        // Logs c_trips_edit, then opens the same myTravelPlanUrl that a tap on the main card
        // opens.
        CtsActionLogUtil.logCode("c_trips_edit");
        CtsStatusSysMgr.isJumpByUrl(cardModel.travelPlanCardModel.myTravelPlanUrl);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // Only the main card view is handled: the presenter logs the tap, then the url is
            // opened, and control falls through to the empty default. Any other id does nothing.
            case R.id.travel_schedule_main_card_view:
                travelPlanPresenter.logClickToCardDetail();
                //跳转到我的行程计划页面
                CtsStatusSysMgr.isJumpByUrl(cardModel.travelPlanCardModel.myTravelPlanUrl);
            default:
        }
    }


}
