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
import ctrip.android.schedule.card.base.BaseCardImpl;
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

/**
 * List-row renderer for the generic card type. Everything shown comes from
 * cardModel.commonCardModel.
 */
public class FunCardImpl extends BaseCardImpl {

    FunCardDetail detailCard;

    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    public FunCardImpl(Context context, ScheduleCardInformationModel cardModel, CardHostBase callback) {
        super(context);
        this.cardModel = cardModel;
        this.host = callback;
        init();
    }

    @Override
    protected BaseCard createDetailCard() {
        // Created once and reused. bindData and onViewClick use detailCard without a null check,
        // so this must have run before them.
        if (detailCard == null) {
            detailCard = new FunCardDetail(context, cardModel, host != null && host.isReady());
            detailCard.setCallback(host);
        }
        return detailCard;
    }

    @Override
    protected View inflateView(View convertView, ViewGroup viewGroup) {
        // A recycled row keeps its holder in the view tag, so findViewById is done only for
        // freshly inflated views.
        if (convertView == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsCommCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_fun_card_layout, viewGroup,false);
        } else {
            setNewView(false);
            this.viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindViews(View convertView) {
        // The holder is stored as the view's tag; bindData and refreshView read it back from
        // there.
        viewHolder = new ScheduleCardViewHolder();
        viewHolder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        viewHolder.mainCardView = convertView.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.maskAreaView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        viewHolder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        viewHolder.commCardIcon = (ImageView) convertView.findViewById(R.id.ctsCommCardIconIv);
        viewHolder.commCardClassName = (TextView) convertView.findViewById(R.id.ctsCommCardClassNameTv);
        viewHolder.commCardTitle = (TextView) convertView.findViewById(R.id.ctsCommCardTitleTv);
        viewHolder.commCardSummaryOne = (TextView) convertView.findViewById(R.id.ctsCommCardSummaryOneTv);
        viewHolder.commCardSummaryTwo = (TextView) convertView.findViewById(R.id.ctsCommCardSummaryTwoTv);
        viewHolder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        viewHolder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        viewHolder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
       convertView.setTag(viewHolder);
    }

    @Override
    protected void bindData(View convertView) {
        ScheduleCardViewHolder viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        ScheduleCommonCardInformationModel comCard = cardModel.commonCardModel;
        // 绑定图标
        ScheduleUtilV2.loadBitmap(comCard.cardIcon, this.viewHolder.commCardIcon, R.color.cts_color_f5f5f5);

        // 绑定卡片类型名称
        CtsViewUtil.setGoneIfTextNone(viewHolder.commCardClassName, comCard.cardTitle);

        // 绑定标题
        CtsViewUtil.setGoneIfTextNone(viewHolder.commCardTitle, comCard.title);

        // 绑定摘要
        if(!TextUtils.isEmpty(comCard.summary) && !TextUtils.isEmpty(comCard.summary2)) {
            this.viewHolder.commCardSummaryOne.setSingleLine(true);
            this.viewHolder.commCardSummaryTwo.setSingleLine(true);
        } else {
            this.viewHolder.commCardSummaryOne.setMaxLines(2);
            this.viewHolder.commCardSummaryTwo.setMaxLines(2);
        }
        // An empty summary hides its view, which is why the line limits above are set first.
        CtsViewUtil.setGoneIfTextNone(viewHolder.commCardSummaryOne, comCard.summary);
        CtsViewUtil.setGoneIfTextNone(viewHolder.commCardSummaryTwo, comCard.summary2);

        bindOperationBar(viewHolder);

        bindViceCard(viewHolder.viceCard);

        // Depends on detailCard being created already.
        bindTimeTip(viewHolder.timeTipView, this.detailCard.isShowCityName());

        bindRecommend(viewHolder.recommendLayout);

        String redReason = configRedReason();
        bindRemindView(viewHolder.remindView, redReason);
    }


    private void bindOperationBar(ScheduleCardViewHolder viewHolder) {

        // The bean's name, count and time fields carry the order URL, card type and trip id to the
        // operation bar; they do not mean what their names suggest.
        RecommendItemBean recommendItemBean = new RecommendItemBean();
        recommendItemBean.name = cardModel.commonCardModel.orderDetailUrl;// 借用
        recommendItemBean.count = cardModel.cardType;// 借用
        recommendItemBean.time = cardModel.smartTripId;// 借用

        fillOperations(cardModel.commonCardModel.operationList);
        recommendItemBean.items = operationItems;
        viewHolder.operationBar.configStatus(cardModel.commonCardModel.orderStatusStyle, cardModel.commonCardModel.orderStatusName, recommendItemBean);
    }

    /**
     * The list is cleared first because the same instance is handed to the bar on every bind;
     * without the clear, rebinding would pile up duplicate entries. A null operationList throws.
     */
    private void fillOperations(ArrayList<CardOperateInformationModel> operationList) {
        operationItems.clear();
        OperationItem item ;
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
    protected void refreshView(View convertView) {
        ScheduleCardViewHolder viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        refreshViewHolder(viewHolder);
    }

    @Override
    protected void onViewClick(View v) {
        // Before navigating, the smart remind reason and conflict token for this trip are cleared
        // so the reminder badge does not persist after the card is opened.
        if (v.getId() == R.id.travel_schedule_main_card_view) {
            detailCard.logClickToCardDetail();
            RemindReasonStore.removeSmartReason(String.valueOf(cardModel.smartTripId));
            ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
            CtsStatusSysMgr.isJumpByUrl(cardModel.commonCardModel.orderDetailUrl);
        }
    }

}
