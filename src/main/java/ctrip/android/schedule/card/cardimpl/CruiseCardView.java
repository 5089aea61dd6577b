/*
 * List row for a cruise card. It inflates or reuses the cruise layout, caches the subviews in a
 * CardViewHolder kept as the view's tag, and binds the product name, the photos and an operation
 * bar. The bar is shown only for order cards that have a status name, and then holds a single
 * order-detail item. The time tip, recommendations, vice card and remind view are bound through
 * BaseCard helpers. A lazily created CruiseCard supplies the city-name flag and, on a click on the
 * main card view, logs the click and opens the card detail.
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

import ctrip.android.schedule.business.generate.model.CruiseCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class CruiseCardView extends BaseCard {
    /**
     * This field is set only by createScheduleCard. bindView and onViewClick dereference it, so
     * that method must have run before either of them.
     */
    CruiseCard cruiseCard;
    /**
     * This value is recomputed on every bind. bindOrderStatus calls ScheduleUtilV2.isOrderCard
     * again instead of reading this field.
     */
    boolean isOrderCard;
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    public CruiseCardView(Context context, TravelCardInformationModel travelCardInformationModel, CardPageHelper cardPageHelper) {
        super(context);
        this.cardModel = travelCardInformationModel;
        this.cardPageHelper = cardPageHelper;
        initCard();
    }

    @Override
    protected ScheduleCardBase createScheduleCard() {
        if (this.cruiseCard == null) {
            // The flag passed is true only when a page helper exists and reports a pending action.
            // A null helper gives false.
            this.cruiseCard = new CruiseCard(this.context, this.cardModel, this.cardPageHelper != null && this.cardPageHelper.hasPendingAction());
            this.cruiseCard.setCallback(this.cardPageHelper);
        }
        return this.cruiseCard;
    }

    @Override
    protected View obtainView(View view, ViewGroup viewGroup) {
        // A null recycled view means a fresh inflate of the cruise layout, which is marked as new.
        // Otherwise the holder is recovered from the tag that initViewHolder stored.
        if (view == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsTtdCardImpl View!!!!");
            return ScheduleCardBase.inflate(R.layout.cts_cruise_layout, viewGroup, false);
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
        this.viewHolder.cruiseIconView = (ImageView) view.findViewById(R.id.ctsCruiseCardIconIv);
        this.viewHolder.cruiseNameView = (TextView) view.findViewById(R.id.ctsCruiseCardNameTv);
        this.viewHolder.cruiseProductNameView = (TextView) view.findViewById(R.id.ctsCruiseCardProductNameTv);
        this.viewHolder.operationBarView = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        this.viewHolder.viceCard = (CtsViceCard) view.findViewById(R.id.ctsViceCardLayout);
        this.viewHolder.packageImage1 = (ImageView) view.findViewById(R.id.travel_schedule_package_image_1);
        this.viewHolder.packageImage2 = (ImageView) view.findViewById(R.id.travel_schedule_package_image_2);
        this.viewHolder.packageImage3 = (ImageView) view.findViewById(R.id.travel_schedule_package_image_3);
        this.viewHolder.packageImage4 = (ImageView) view.findViewById(R.id.travel_schedule_package_image_4);
        this.viewHolder.recommendLayout = (LinearLayout) view.findViewById(R.id.travel_schedule_recommend);
        this.viewHolder.remindView = view.findViewById(R.id.cts_card_remind_view);
        // Storing the holder as the tag lets obtainView restore it for a recycled row without
        // repeating these lookups.
        view.setTag(this.viewHolder);
    }

    @Override
    protected void bindView(View view) {
        CardViewHolder cardViewHolder = (CardViewHolder) view.getTag();
        this.isOrderCard = ScheduleUtilV2.isOrderCard(this.cardModel);
        CruiseCardInformationModel cruiseCardInformationModel = this.cardModel.cruiseCardModel;
        cardViewHolder.cruiseProductNameView.setText(cruiseCardInformationModel.productName);
        CruiseCard.bindPhotos(cardViewHolder, cruiseCardInformationModel.imageList);
        bindOrderStatus(cardViewHolder);
        bindTimeTip(cardViewHolder.timeTipView, this.cruiseCard.isShowCityName());
        bindRecommend(cardViewHolder.recommendLayout);
        bindViceCard(cardViewHolder.viceCard);
        bindRemindView(cardViewHolder.remindView, configRedReason());
    }

    private void bindOrderStatus(CardViewHolder cardViewHolder) {
        // The bar is hidden for non-order cards and for order cards with an empty status name.
        if (!ScheduleUtilV2.isOrderCard(this.cardModel) || TextUtils.isEmpty(this.cardModel.cruiseCardModel.orderStatusName)) {
            cardViewHolder.operationBarView.setVisibility(View.GONE);
            return;
        }
        // VISIBLE is set explicitly because a recycled row may still be hidden from a card that
        // took the GONE branch earlier.
        cardViewHolder.operationBarView.setVisibility(View.VISIBLE);
        OperationBarModel operationBarModel = new OperationBarModel();
        operationBarModel.orderDetailUrl = this.cardModel.cruiseCardModel.orderDetailUrl;
        operationBarModel.subBizType = this.cardModel.subBizType;
        operationBarModel.smartTripId = this.cardModel.smartTripId;
        // The reused list is cleared so that rebinding a recycled row does not add another copy of
        // the item.
        this.operationItems.clear();
        OperationItem operationItem = new OperationItem();
        // The single item points to the same order-detail URL as the bar model. It uses a fixed
        // action code and never shows a red point.
        operationItem.jumpUrl = this.cardModel.cruiseCardModel.orderDetailUrl;
        // The label comes from the application's resources obtained through CtsAppMgr rather than
        // from this.context.
        operationItem.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
        operationItem.showRedPoint = false;
        operationItem.actionCode = "c_cruise_ship_order_service_click";
        this.operationItems.add(operationItem);
        operationBarModel.operationList = this.operationItems;
        cardViewHolder.operationBarView.configStatus(this.cardModel.cruiseCardModel.orderStatusStyle, this.cardModel.cruiseCardModel.orderStatusName, operationBarModel);
    }

    @Override
    protected void refreshView(View view) {
        refreshCommonViews((CardViewHolder) view.getTag());
    }

    @Override
    public void onViewClick(View view) {
        // Only a click on the main card view is handled. Clicks on any other view are ignored.
        if (view.getId() != R.id.travel_schedule_main_card_view) {
            return;
        }
        this.cruiseCard.logClickToCardDetail();
        // The click is logged first, and then the inherited gotoCardDetail handles navigation.
        // CarCardView2, by contrast, jumps to its URL directly.
        this.cruiseCard.gotoCardDetail();
    }
}
