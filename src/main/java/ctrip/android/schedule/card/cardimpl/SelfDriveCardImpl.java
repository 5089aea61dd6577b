/*
 * Builds and fills the list-row view for a self-drive car schedule card. It lazily creates a
 * SelfDrivingCard helper from the card model, then inflates or reuses the row layout. It caches
 * the row's child views in a CardViewHolder stored as the view's tag, then binds the title, vendor
 * logo, confirmation number, pickup or return address, an order status bar, a vice card and a
 * reminder reason. initViewHolder must run on a freshly inflated view before bindData or
 * refreshViews, since both read the holder back from the tag. Taps on the main card open the card
 * detail unless the page is in edit mode.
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

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

/**
 * Description:用车卡片实例
 */

public class SelfDriveCardImpl extends BaseCard {
    /**
     * 卡片视图
     */
    SelfDrivingCard cardView;
    /**
     * Reused across binds: updateOrderStatus clears it and refills it, and the operation bar model
     * is given this same list object as its items.
     */
    private ArrayList<OperationItem> orderItems = new ArrayList<>();

    public SelfDriveCardImpl(Context context, TravelCardInformationModel cardModel, CardPageHelper cardPageHelper) {
        super(context);
        this.cardModel = cardModel;
        this.cardPageHelper = cardPageHelper;
        // The model and page helper are assigned before init() so they are already set for
        // whatever init() goes on to call.
        this.init();
    }

    @Override
    protected ScheduleCardBase createCardView() {
        // Created only once per instance, and later calls return the same card; a null page helper
        // is treated as having no pending action, so false is passed in that case.
        if (cardView == null) {
            cardView = new SelfDrivingCard(context, cardModel, cardPageHelper != null && cardPageHelper.hasPendingAction());
            cardView.setCallback(cardPageHelper);
        }
        return cardView;
    }

    @Override
    protected View getView(View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new layout is inflated and
        // flagged as new, and its holder is built later by initViewHolder; a recycled row already
        // carries its holder as its tag, so that holder is reused.
        if (convertView == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsTrainCardImpl View!!!!");
            convertView = scheduleCardHelper.inflate(R.layout.cts_selfdrive_layout, parent, false);
        } else {
            setNewView(false);
            viewHolder = (CardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void initViewHolder(View convertView) {
        // Each child view is looked up once and kept in the holder; setting the holder as the tag
        // at the end is what lets getView, bindData and refreshViews recover it from a recycled
        // row.
        viewHolder = new CardViewHolder();
        viewHolder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        viewHolder.cardCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        viewHolder.mainCardView = convertView.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.maskAreaLayout = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        viewHolder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        viewHolder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        viewHolder.selfDrivingIconView = (ImageView) convertView.findViewById(R.id.ctsSelfDrivingIconIv);
        viewHolder.selfDrivingTitleView = (TextView) convertView.findViewById(R.id.ctsSelfDrivingTitleTv);
        viewHolder.selfDrivingContentView = (TextView) convertView.findViewById(R.id.ctsSelfDrivingContentTv);
        viewHolder.selfDrivingVendorIconView = (ImageView) convertView.findViewById(R.id.ctsSelfDrivingVendorIconIv);
        viewHolder.selfDrivingVoucherView = convertView.findViewById(R.id.ctsSelfDrivingVoucherView);
        viewHolder.selfDrivingVoucherText = (TextView) convertView.findViewById(R.id.ctsSelfDrivingVoucherTv);
        viewHolder.selfDrivingAddressView = convertView.findViewById(R.id.ctsSelfDrivingAddressView);
        viewHolder.selfDrivingAddressLabel = (TextView) convertView.findViewById(R.id.ctsSelfDrivingAddressLabelTv);
        viewHolder.selfDrivingAddressText = (TextView) convertView.findViewById(R.id.ctsSelfDrivingAddressTv);
        viewHolder.operationBarView = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);

        viewHolder.remindView = convertView.findViewById(R.id.cts_card_remind_view);

        convertView.setTag(viewHolder);
    }

    @Override
    protected void bindData(View convertView) {
        // Reads the holder from this row's tag rather than the field, so it binds the views of
        // this exact row; cardView is expected to exist already from createCardView.
        CardViewHolder viewHolder = (CardViewHolder) convertView.getTag();

        updateTimeTip(viewHolder.timeTipView, cardView.isShowCityName());
        bindRecommend(viewHolder.recommendLayout);
        viewHolder.selfDrivingContentView.setText(cardModel.selfDrivingCardModel.title);
        String vendorLogo = cardModel.selfDrivingCardModel.vendorLogo;
        cardView.loadImage(viewHolder.selfDrivingVendorIconView, vendorLogo);
        // The confirmation number row is hidden for small card sizes even when a number exists,
        // and for any size when the number is null or empty.
        if (SelfDrivingCard.isSmallCardSize(cardModel) || TextUtils.isEmpty(cardModel.selfDrivingCardModel.confirmationNo)) {
            viewHolder.selfDrivingVoucherView.setVisibility(View.GONE);
        } else {
            viewHolder.selfDrivingVoucherView.setVisibility(View.VISIBLE);
            viewHolder.selfDrivingVoucherText.setText(cardModel.selfDrivingCardModel.confirmationNo);
        }
        // The self-driving type shows the pickup label and address, and every other type shows the
        // return label and address; in both cases an empty address hides the whole address row,
        // label included.
        if (SelfDrivingCard.isSelfDrivingType(cardModel)) {
            viewHolder.selfDrivingAddressLabel.setText(R.string.schedule_car_pick_address);
            if (TextUtils.isEmpty(cardModel.selfDrivingCardModel.pickupAddress)) {
                viewHolder.selfDrivingAddressView.setVisibility(View.GONE);
            } else {
                viewHolder.selfDrivingAddressView.setVisibility(View.VISIBLE);
                viewHolder.selfDrivingAddressText.setText(cardModel.selfDrivingCardModel.pickupAddress);
            }
        } else {
            viewHolder.selfDrivingAddressLabel.setText(R.string.schedule_car_return_address);
            if (TextUtils.isEmpty(cardModel.selfDrivingCardModel.returnAddress)) {
                viewHolder.selfDrivingAddressView.setVisibility(View.GONE);
            } else {
                viewHolder.selfDrivingAddressView.setVisibility(View.VISIBLE);
                viewHolder.selfDrivingAddressText.setText(cardModel.selfDrivingCardModel.returnAddress);
            }
        }

        //订单状态
        updateOrderStatus(viewHolder);

        bindViceCard(viewHolder.viceCard);

        String s2 = configRedReason();
        bindRedReason(viewHolder.remindView, s2);
    }

    //刷新订单状态
    private void updateOrderStatus(CardViewHolder viewHolder) {
        // With no order status name the operation bar is hidden. Otherwise a fresh bar model is
        // built on each bind from the order detail URL, sub business type, trip id and the card's
        // phone action, with a single order-detail entry.
        if (!TextUtils.isEmpty(cardModel.selfDrivingCardModel.orderStatusName)) {
            OperationBarModel barModel = new OperationBarModel();
            barModel.orderDetailUrl = cardModel.selfDrivingCardModel.orderDetailUrl;
            barModel.subBizType = cardModel.subBizType;
            barModel.smartTripId = cardModel.smartTripId;
            barModel.callPhone = cardView.callPhone();
            // Clearing first keeps repeated binds of the same card from adding duplicate
            // order-detail entries to the shared list.
            orderItems.clear();

            OperationItem orderItem = new OperationItem();
            orderItem.url = cardModel.selfDrivingCardModel.orderDetailUrl;
            orderItem.title = getContext().getResources().getString(R.string.cts_order_detail);
            orderItem.highlighted = false;
            orderItem.logCode = getOrderServiceTag();
            orderItems.add(orderItem);
            barModel.operationItems = orderItems;

            if (orderItems.isEmpty() && TextUtils.isEmpty(cardModel.selfDrivingCardModel.orderStatusName)) {
                viewHolder.operationBarView.setVisibility(View.GONE);
            } else {
                viewHolder.operationBarView.setVisibility(View.VISIBLE);
                viewHolder.operationBarView.configStatus(cardModel.selfDrivingCardModel.orderStatusStyle,
                    cardModel.selfDrivingCardModel.orderStatusName, barModel);
            }
        } else {
            viewHolder.operationBarView.setVisibility(View.GONE);
        }
    }

    //订单服务点击的埋点
    private String getOrderServiceTag() {
        // Maps the sub business type to the click-log code for the order-detail entry: 701 gives
        // c_selfdriving_order_service_click, 702 gives c_oversea_selfdriving_order_service_click,
        // and any other value, such as 0, gives an empty string.
        String moduleTag = "";
        if (cardModel.subBizType == 701) {
            moduleTag = "c_selfdriving_order_service_click";
        } else if (cardModel.subBizType == 702) {
            moduleTag = "c_oversea_selfdriving_order_service_click";
        }
        return moduleTag;
    }

    @Override
    protected String[] getMenuItems() {
        return new String[] {
            "删除该行程", ""};
    }

    @Override
    protected void refreshViews(View convertView) {
        // Delegates to refreshViewHolder with the holder that initViewHolder stored on this row.
        refreshViewHolder((CardViewHolder) convertView.getTag());
    }

    @Override
    public void onViewClick(final View convertView) {
        final int id = convertView.getId();

        // Only the main card area is handled, and clicks from any other view id do nothing. While
        // cards are editable, a tap neither logs nor navigates; otherwise the click is logged
        // before the detail page opens.
        if (id == R.id.travel_schedule_main_card_view) {
            if (!cardPageHelper.isCardEditable()) {
                cardView.logClickToCardDetail();
                cardView.gotoCardDetail();
            }
            return;
        }
    }
}
