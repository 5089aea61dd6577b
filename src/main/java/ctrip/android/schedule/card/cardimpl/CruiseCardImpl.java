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

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCruiseCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCardImpl;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

/**
 * List-row renderer for cruise cards: product name, up to four package photos and an order-status
 * bar.
 */
public class CruiseCardImpl extends BaseCardImpl {

    CruiseCardDetail detailCard;

    /**
     * Recomputed on every bindData from the card model.
     */
    boolean isOrder;

    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    public CruiseCardImpl(Context context, ScheduleCardInformationModel cardModel, CardHostBase callback) {
        super(context);
        this.cardModel = cardModel;
        this.host = callback;
        init();
    }

    @Override
    protected BaseCard createDetailCard() {
        // Lazily created and reused. bindData uses detailCard without a null check, so this must
        // have run first.
        if (detailCard == null) {
            detailCard = new CruiseCardDetail(context, cardModel, host != null && host.isReady());
            detailCard.setCallback(host);
        }
        return detailCard;
    }

    @Override
    protected View inflateView(View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsTtdCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_cruise_layout, viewGroup, false);
        } else {
            setNewView(false);
            this.viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindViews(View convertView) {
        viewHolder = new ScheduleCardViewHolder();
        viewHolder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        viewHolder.cruiseCardIcon = (ImageView) convertView.findViewById(R.id.ctsCruiseCardIconIv);
        viewHolder.mainCardView = convertView.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.maskAreaView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        viewHolder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.cruiseCardName = (TextView) convertView.findViewById(R.id.ctsCruiseCardNameTv);
        viewHolder.cruiseCardProductName = (TextView) convertView.findViewById(R.id.ctsCruiseCardProductNameTv);
        viewHolder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        viewHolder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        viewHolder.packageImage1 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_1);
        viewHolder.packageImage2 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_2);
        viewHolder.packageImage3 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_3);
        viewHolder.packageImage4 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_4);
        viewHolder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        viewHolder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void bindData(View convertView) {
        ScheduleCardViewHolder viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        // Derived from the card model each bind, so a recycled row never carries over a stale
        // value.
        isOrder = ScheduleUtilV2.isOrderCard(cardModel);
        ScheduleCruiseCardInformationModel cruiseCardModel = cardModel.cruiseCardModel;

        // bind product name.
        viewHolder.cruiseCardProductName.setText(cruiseCardModel.productName);
        // bindImage
        this.detailCard.bindPhotos(viewHolder, cruiseCardModel.imageList);

        bindOperationBar(viewHolder);
        bindTimeTip(viewHolder.timeTipView,this.detailCard.isShowCityName());
        bindRecommend(viewHolder.recommendLayout);
        bindViceCard(viewHolder.viceCard);
        String redReason = configRedReason();
        bindRemindView(viewHolder.remindView, redReason);
    }

    private void bindOperationBar(ScheduleCardViewHolder viewHolder) {
        // The bar is shown only for order cards with a non-empty status name. Otherwise it is
        // hidden so a recycled row does not show a previous card's bar.
        if (ScheduleUtilV2.isOrderCard(cardModel) &&
                !TextUtils.isEmpty(cardModel.cruiseCardModel.orderStatusName)) {
            viewHolder.operationBar.setVisibility(View.VISIBLE);

            RecommendItemBean recommendItemBean = new RecommendItemBean();
            recommendItemBean.name = cardModel.cruiseCardModel.orderDetailUrl;// 借用
            recommendItemBean.count = cardModel.cardType;// 借用
            recommendItemBean.time = cardModel.smartTripId;// 借用
            // The shared list is cleared so repeated binds keep exactly one "order detail" entry.
            operationItems.clear();
            OperationItem item = new OperationItem();
            item.jumpUrl = cardModel.cruiseCardModel.orderDetailUrl;
            item.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
            item.isShowRedPoint = false;
            // A fixed action code for the single order-detail entry, which opens the same URL as
            // the bean's name field.
            item.actionCode = "c_cruise_ship_order_service_click";

            operationItems.add(item);

            recommendItemBean.items = operationItems;
            viewHolder.operationBar.configStatus(cardModel.cruiseCardModel.orderStatusStyle, cardModel.cruiseCardModel.orderStatusName, recommendItemBean);
        } else {
            viewHolder.operationBar.setVisibility(View.GONE);
        }
    }
    @Override
    protected void refreshView(View convertView) {
        ScheduleCardViewHolder viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        refreshViewHolder(viewHolder);
    }


    @Override
    public void onViewClick(View v) {
        // Only taps on the main card area log the click and open the card detail.
        if (v.getId() == R.id.travel_schedule_main_card_view) {
            detailCard.logClickToCardDetail();
            detailCard.gotoCardDetail();
        }
    }

}
