/*
 * List-item view for a generic card whose content and actions come from the server's common card
 * model. After createView and bindHeader set up the tagged view holder, bindContent fills in the
 * icon, class name, title, up to two summaries, the operation bar built from the server's
 * operation list, the vice card, timeline, recommendations and reminder. A click on the main area
 * logs through a lazily created FunCardDetail, drops this trip's smart reminder reason and
 * conflict token, and opens the order detail URL.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCommonCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class FunCardImpl extends ctrip.android.schedule.card.base.BaseCard {

    /**
     * Created once in createScheduleCardHelper; supplies click logging and the timeline city-name
     * decision.
     */
    FunCardDetail detailCard;

    /**
     * Rebuilt from the server operation list on each bind and passed as-is to the operation bar.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    public FunCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase callback) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = callback;
        // Runs after cardModel and cardHost are assigned, because the helper is built from both.
        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        // Created once and reused. bindContent and onViewClick use detailCard without a null check,
        // so this must have run before them.
        if (detailCard == null) {
            // When there is no host, the helper is told the host is not ready.
            detailCard = new FunCardDetail(appContext, cardModel, cardHost != null && cardHost.isReady());
            detailCard.setCallback(cardHost);
        }
        return detailCard;
    }

    @Override
    protected View createView(View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // New views start with the mask enabled. Recycled views disable it and recover their
            // holder from the tag.
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsCommCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_fun_card_layout, viewGroup,false);
        } else {
            setMaskEnabled(false);
            this.holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindHeader(View convertView) {
        // The holder is stored as the view's tag; bindContent and bindFooter read it back from
        // there.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        holder.commCardIcon = (ImageView) convertView.findViewById(R.id.ctsCommCardIconIv);
        holder.commCardClassName = (TextView) convertView.findViewById(R.id.ctsCommCardClassNameTv);
        holder.commCardTitle = (TextView) convertView.findViewById(R.id.ctsCommCardTitleTv);
        holder.commCardSummaryOne = (TextView) convertView.findViewById(R.id.ctsCommCardSummaryOneTv);
        holder.commCardSummaryTwo = (TextView) convertView.findViewById(R.id.ctsCommCardSummaryTwoTv);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
       convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        ScheduleCommonCardInformationModel comCard = cardModel.commonCardModel;
        // 绑定图标
        ScheduleUtilV2.loadBitmap(comCard.cardIcon, this.holder.commCardIcon, R.color.cts_color_f5f5f5);

        // 绑定卡片类型名称
        CtsViewUtil.setGoneIfTextNone(holder.commCardClassName, comCard.cardTitle);

        // 绑定标题
        CtsViewUtil.setGoneIfTextNone(holder.commCardTitle, comCard.title);

        // 绑定摘要
        if(!TextUtils.isEmpty(comCard.summary) && !TextUtils.isEmpty(comCard.summary2)) {
            this.holder.commCardSummaryOne.setSingleLine(true);
            this.holder.commCardSummaryTwo.setSingleLine(true);
        } else {
            this.holder.commCardSummaryOne.setSingleLine(false);
            this.holder.commCardSummaryTwo.setSingleLine(false);
            this.holder.commCardSummaryOne.setMaxLines(2);
            this.holder.commCardSummaryTwo.setMaxLines(2);
        }
        CtsViewUtil.setGoneIfTextNone(holder.commCardSummaryOne, comCard.summary);
        CtsViewUtil.setGoneIfTextNone(holder.commCardSummaryTwo, comCard.summary2);

        // Unlike the cruise card, the bar is configured on every bind with no visibility check;
        // status style and name come straight from the common model.
        bindOperationBar(holder);

        showViceCard(holder.viceCard);

        bindTimeline(holder.timeTipView, this.detailCard.isShowCityName());

        configRecommend(holder.recommendLayout);

        String redReason = configRedReason();
        bindRemindMsg(holder.remindView, redReason);
    }


    private void bindOperationBar(ScheduleCardViewHolder holder) {

        RecommendItemBean recommendItemBean = new RecommendItemBean();
        recommendItemBean.name = cardModel.commonCardModel.orderDetailUrl;// 借用
        recommendItemBean.count = cardModel.cardType;// 借用
        recommendItemBean.time = cardModel.smartTripId;// 借用

        // The item list is rebuilt before it is attached to the bean, so the bar sees the current
        // operations.
        fillOperations(cardModel.commonCardModel.operationList);
        recommendItemBean.items = operationItems;
        holder.operationBar.configStatus(cardModel.commonCardModel.orderStatusStyle, cardModel.commonCardModel.orderStatusName, recommendItemBean);
    }

    private void fillOperations(ArrayList<CardOperateInformationModel> operationList) {
        // Clearing first means a rebind replaces the previous operations instead of appending to
        // them.
        operationItems.clear();
        OperationItem item ;
        // Each server entry becomes one OperationItem in the same order, with its URL, name,
        // red-point flag and action code copied over.
        for(CardOperateInformationModel cardOperateInformationModel : operationList){
            item = new OperationItem();
            item.jumpUrl = cardOperateInformationModel.jumpUrl;
            item.name = cardOperateInformationModel.name;
            item.isShowRedPoint = cardOperateInformationModel.isShowRedPoint;
            item.actionCode = cardOperateInformationModel.actionCode;
            operationItems.add(item);
        }
    }






    @Override
    protected void bindFooter(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        bindClickListeners(holder);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.travel_schedule_main_card_view) {
            detailCard.logClickToCardDetail();
            // Before leaving the card, the smart reminder reason stored under the trip id string
            // and the trip's conflict token are both removed.
            RemindReasonStore.removeSmartReason(String.valueOf(cardModel.smartTripId));
            ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
            // Navigation uses the common model's URL directly, not the helper's gotoCardDetail as
            // the cruise card does.
            CtsStatusSysMgr.isJumpByUrl(cardModel.commonCardModel.orderDetailUrl);
        }
    }

}
