/*
 * List row for a car card. It inflates or reuses the common card layout, caches the subviews in a
 * CardViewHolder kept as the view's tag, and fills them from commonCardModel. bindView reads the
 * holder back from the tag, so initViewHolder must have run on that view first. A lazily created
 * CarCard supplies click logging and the city-name flag. The operation bar's item list is rebuilt
 * from the model's operation list on each bind. A click on the main card view logs the click,
 * clears the reminders for this trip and jumps to the order-detail URL.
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
import ctrip.android.schedule.business.generate.model.CommonCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.CtsRemindHelper;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;
import java.util.Iterator;

public class CarCardView2 extends BaseCard {
    /**
     * This field is set only by createScheduleCard. bindView and onViewClick dereference it, so
     * that method must have run before either of them.
     */
    CarCard carCard;
    /**
     * A single list instance is cleared and refilled on each bind, and that same instance is
     * handed to the OperationBarModel. The bar therefore always sees the items from the most
     * recent bind.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    public CarCardView2(Context context, TravelCardInformationModel travelCardInformationModel, CardPageHelper cardPageHelper) {
        super(context);
        this.cardModel = travelCardInformationModel;
        this.cardPageHelper = cardPageHelper;
        initCard();
    }

    @Override
    protected ScheduleCardBase createScheduleCard() {
        if (this.carCard == null) {
            // The flag passed is true only when a page helper exists and reports a pending action.
            // A null helper gives false, and that null helper is also what setCallback receives.
            this.carCard = new CarCard(this.context, this.cardModel, this.cardPageHelper != null && this.cardPageHelper.hasPendingAction());
            this.carCard.setCallback(this.cardPageHelper);
        }
        return this.carCard;
    }

    @Override
    protected View obtainView(View view, ViewGroup viewGroup) {
        // A null recycled view means a fresh inflate, which is marked as new. Otherwise the row is
        // reused and its holder is recovered from the tag that initViewHolder wrote.
        if (view == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsCommCardImpl View!!!!");
            // Passing false for attach only borrows the parent's layout parameters. The inflated
            // row is returned to the caller instead of being added to viewGroup here.
            return ScheduleCardBase.inflate(R.layout.cts_fun_card_layout, viewGroup, false);
        }
        setNewView(false);
        this.viewHolder = (CardViewHolder) view.getTag();
        return view;
    }

    @Override
    protected void initViewHolder(View view) {
        this.viewHolder = new CardViewHolder();
        this.viewHolder.timeTipView = view.findViewById(R.id.time_tip_lv);
        this.viewHolder.cardCheckBox = (CheckBox) view.findViewById(R.id.travel__card_ck);
        this.viewHolder.mainCardView = view.findViewById(R.id.travel_schedule_main_card_view);
        this.viewHolder.maskAreaLayout = view.findViewById(R.id.travel_schedule_mask_area_layout);
        this.viewHolder.cardContentLayout = (FrameLayout) view.findViewById(R.id.cts_card_content_layout);
        this.viewHolder.topMaskView = view.findViewById(R.id.travel_schedule_top_mask_view);
        this.viewHolder.operationBarView = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        this.viewHolder.commIconView = (ImageView) view.findViewById(R.id.ctsCommCardIconIv);
        this.viewHolder.commClassNameView = (TextView) view.findViewById(R.id.ctsCommCardClassNameTv);
        this.viewHolder.commTitleView = (TextView) view.findViewById(R.id.ctsCommCardTitleTv);
        this.viewHolder.commSummaryOneView = (TextView) view.findViewById(R.id.ctsCommCardSummaryOneTv);
        this.viewHolder.commSummaryTwoView = (TextView) view.findViewById(R.id.ctsCommCardSummaryTwoTv);
        this.viewHolder.recommendLayout = (LinearLayout) view.findViewById(R.id.travel_schedule_recommend);
        this.viewHolder.viceCard = (CtsViceCard) view.findViewById(R.id.ctsViceCardLayout);
        this.viewHolder.remindView = view.findViewById(R.id.cts_card_remind_view);
        // Storing the holder as the tag lets obtainView restore it for a recycled row without
        // repeating these findViewById lookups.
        view.setTag(this.viewHolder);
    }

    @Override
    protected void bindView(View view) {
        CardViewHolder cardViewHolder = (CardViewHolder) view.getTag();
        CommonCardInformationModel commonCardInformationModel = this.cardModel.commonCardModel;
        ScheduleUtilV2.loadImageByBackground(commonCardInformationModel.cardIcon, this.viewHolder.commIconView, R.color.cts_color_f5f5f5);
        CtsViewUtil.setGoneIfTextNone(cardViewHolder.commClassNameView, commonCardInformationModel.cardTitle);
        CtsViewUtil.setGoneIfTextNone(cardViewHolder.commTitleView, commonCardInformationModel.title);
        // If either summary is empty, both lines are allowed to wrap to two lines, so a lone
        // summary can use two lines. When both summaries are present, each one is forced to a
        // single line, which keeps the block at two lines in total.
        if (TextUtils.isEmpty(commonCardInformationModel.summary) || TextUtils.isEmpty(commonCardInformationModel.summary2)) {
            this.viewHolder.commSummaryOneView.setSingleLine(false);
            this.viewHolder.commSummaryTwoView.setSingleLine(false);
            this.viewHolder.commSummaryOneView.setMaxLines(2);
            this.viewHolder.commSummaryTwoView.setMaxLines(2);
        } else {
            // setSingleLine(true) is applied explicitly in this branch so that a recycled row that
            // earlier took the two-line branch does not keep wrapping.
            this.viewHolder.commSummaryOneView.setSingleLine(true);
            this.viewHolder.commSummaryTwoView.setSingleLine(true);
        }
        CtsViewUtil.setGoneIfTextNone(cardViewHolder.commSummaryOneView, commonCardInformationModel.summary);
        CtsViewUtil.setGoneIfTextNone(cardViewHolder.commSummaryTwoView, commonCardInformationModel.summary2);
        bindOrderStatus(cardViewHolder);
        bindViceCard(cardViewHolder.viceCard);
        // The city-name flag comes from carCard, so this line depends on createScheduleCard having
        // already run.
        bindTimeTip(cardViewHolder.timeTipView, this.carCard.isShowCityName());
        bindRecommend(cardViewHolder.recommendLayout);
        bindRemindView(cardViewHolder.remindView, configRedReason());
    }

    private void bindOrderStatus(CardViewHolder cardViewHolder) {
        OperationBarModel operationBarModel = new OperationBarModel();
        operationBarModel.orderDetailUrl = this.cardModel.commonCardModel.orderDetailUrl;
        operationBarModel.subBizType = this.cardModel.subBizType;
        operationBarModel.smartTripId = this.cardModel.smartTripId;
        // bindOperations must run before the list is assigned, because it clears and refills the
        // shared operationItems instance that the bar receives.
        bindOperations(this.cardModel.commonCardModel.operationList);
        operationBarModel.operationList = this.operationItems;
        cardViewHolder.operationBarView.configStatus(this.cardModel.commonCardModel.orderStatusStyle, this.cardModel.commonCardModel.orderStatusName, operationBarModel);
    }

    private void bindOperations(ArrayList<CardOperateInformationModel> arrayList) {
        // The list is cleared first so that rebinding a recycled row does not pile up items from
        // earlier cards.
        this.operationItems.clear();
        Iterator<CardOperateInformationModel> it = arrayList.iterator();
        while (it.hasNext()) {
            // Each source entry becomes one OperationItem with its jump URL, name, red-point flag
            // and action code, kept in source order. An empty source list leaves the bar with no
            // operations.
            CardOperateInformationModel next = it.next();
            OperationItem operationItem = new OperationItem();
            operationItem.jumpUrl = next.jumpUrl;
            operationItem.name = next.name;
            operationItem.showRedPoint = next.isShowRedPoint;
            operationItem.actionCode = next.actionCode;
            this.operationItems.add(operationItem);
        }
    }

    @Override
    protected void refreshView(View view) {
        refreshCommonViews((CardViewHolder) view.getTag());
    }

    @Override
    protected void onViewClick(View view) {
        // Only a click on the main card view is handled. Clicks on any other view are ignored.
        if (view.getId() != R.id.travel_schedule_main_card_view) {
            return;
        }
        this.carCard.logClickToCardDetail();
        // The reminder and the conflict reminder are both keyed by smartTripId, passed once as a
        // String and once as its raw value. They are cleared before the jump.
        CtsRemindHelper.clearRemind(String.valueOf(this.cardModel.smartTripId));
        ConflictReminderHelper.clearReminder(this.cardModel.smartTripId);
        // This jumps directly to the common order-detail URL instead of going through
        // carCard.gotoCardDetail, which is what CruiseCardView does.
        CtsStatusSysMgr.isJumpByUrl(this.cardModel.commonCardModel.orderDetailUrl);
    }
}
