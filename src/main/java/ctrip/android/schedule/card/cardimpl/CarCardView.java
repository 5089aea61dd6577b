/*
 * Renders a car-service card through BaseCard's view lifecycle, with a CtsCarBizHelper created in
 * getCard as its business object. bindView picks a layout by carCardModel.type. Types 5 and 10
 * show only a pickup-address block. Every other type shows the plate, a car description, and the
 * pickup and drop-off addresses. For order types the order bar lists server-supplied operations.
 * For other types it shows one order-detail entry, and only when a status name exists.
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
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

/**
 * 用车卡片
 */
public class CarCardView extends BaseCard {
    /**
     * Created on the first getCard call. bindView and onViewClick dereference it directly, so
     * getCard must have run before them.
     */
    CtsCarBizHelper carBizHelper;
    /**
     * One list instance, used by both branches of updateOrderBar. Each bind empties and refills
     * it.
     */
    private ArrayList<OperationItem> operationList = new ArrayList<>();

    public CarCardView(Context context, TravelCardInformationModel cardModel, CardPageHelper cardPageHelper) {
        super(context);
        this.cardModel = cardModel;
        this.cardPageHelper = cardPageHelper;
        init();
    }

    @Override
    protected ScheduleCardBase getCard() {
        if (carBizHelper == null) {
            // The pending-action flag is false when no page helper exists, and the helper, which
            // may be null, becomes the callback.
            carBizHelper = new CtsCarBizHelper(context, cardModel, cardPageHelper != null && cardPageHelper.hasPendingAction());
            carBizHelper.setCallback(cardPageHelper);
        }
        return carBizHelper;
    }

    @Override
    protected View getView(View mView, ViewGroup mParent) {
        // A null view means nothing to recycle, so a new row is inflated and marked new. Otherwise
        // the holder is taken back from the tag.
        if (mView == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsCarCardImpl View!!!!");
            mView = inflater.inflate(R.layout.cts_travel_schedule_car_layout, mParent, false);
        } else {
            setNewView(false);
            viewHolder = (CardViewHolder) mView.getTag();
        }
        return mView;
    }

    @Override
    protected void createViewHolder(View mView) {
        viewHolder = new CardViewHolder();
        viewHolder.timeTipView = mView.findViewById(R.id.time_tip_lv);
        viewHolder.cardCheckBox = (CheckBox) mView.findViewById(R.id.travel__card_ck);
        viewHolder.mainCardView = mView.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.maskAreaView = mView.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) mView.findViewById(R.id.cts_card_content_layout);
        viewHolder.topMaskView = mView.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.operationBarView = (CtsOperationBarView) mView.findViewById(R.id.OrderStatusView);

        viewHolder.recommendLayout = (LinearLayout) mView.findViewById(R.id.travel_schedule_recommend);
        viewHolder.viceCard = (CtsViceCard) mView.findViewById(R.id.ctsViceCardLayout);

        viewHolder.carIconIv = (ImageView) mView.findViewById(R.id.ctsCarIconIv);
        viewHolder.carTitleTv = (TextView) mView.findViewById(R.id.ctsCarTitleTv);
        viewHolder.carUsingTimeTv = (TextView) mView.findViewById(R.id.ctsCarUsingTimeTv);

        viewHolder.carDepartureView = mView.findViewById(R.id.ctsCardDepartureView);
        viewHolder.carDepartureTv = (TextView) mView.findViewById(R.id.ctsCardDepartureTv);

        viewHolder.vendorLogoIv = (ImageView) mView.findViewById(R.id.ctsCarIconTv);
        viewHolder.carArriveView = mView.findViewById(R.id.ctsCardArriveView);
        viewHolder.carArriveTv = (TextView) mView.findViewById(R.id.ctsCardArriveTv);

        viewHolder.carInfoView = mView.findViewById(R.id.ctsCarInfoView);
        viewHolder.carPlateNumTv = (TextView) mView.findViewById(R.id.ctsCarPlateNumTv);
        viewHolder.carInfoTv = (TextView) mView.findViewById(R.id.ctsCarInfoTv);

        viewHolder.carAddressLabelTv = (TextView) mView.findViewById(R.id.ctsCarCardAddressLabelTv);
        viewHolder.carAddressTv = (TextView) mView.findViewById(R.id.ctsCarCardAddressTv);

        viewHolder.charteredBusView = mView.findViewById(R.id.ctsCarCardCharteredBusView);
        viewHolder.pickUpView = mView.findViewById(R.id.ctsCarCardPickUpView);
        viewHolder.remindView = mView.findViewById(R.id.cts_card_remind_view);
        // Storing the holder as the tag lets bindView and refreshView find the cached child views
        // on a recycled row.
        mView.setTag(viewHolder);
    }

    @Override
    protected void bindView(View mView) {
        CardViewHolder holder = (CardViewHolder) mView.getTag();
        holder.carTitleTv.setText(cardModel.carCardModel.title);
        holder.carUsingTimeTv.setText(cardModel.carCardModel.displayedDateTime + "用车");
        // The vendor logo is loaded into its ImageView, with a color resource passed as
        // loadImage's third argument.
        ScheduleUtilV2.loadImage(cardModel.carCardModel.vendorLogo, holder.vendorLogoIv,R.color.common_text_btn_normal);
        // Only types 5 and 10 take the chartered layout. Every other value, including the order
        // types in isOrderType, uses the car-info layout.
        switch (cardModel.carCardModel.type) {
            case 5:
            case 10:
                bindCharteredBus(holder);
                break;
            default:
                bindCarInfo(holder);
                break;
        }
        // Here the order bar is bound after the recommendations, whereas the bus card binds it
        // before them.
        setCityNameVisible(holder.timeTipView, carBizHelper.isShowCityName());
        bindRecommend(holder.recommendLayout);
        updateOrderBar(holder);
        bindViceCard(holder.viceCard);
        String redReason = configRedReason();
        bindRemindView(holder.remindView, redReason);
    }

    private void updateOrderBar(CardViewHolder holder) {
        // For order types the bar's entries come from the server's operation list. The bar is
        // hidden only when that list is empty and the status name is empty too.
        if (isOrderType()) {
            OperationBarModel operationBarModel = new OperationBarModel();
            operationBarModel.orderDetailUrl = cardModel.carCardModel.orderDetailUrl;
            operationBarModel.subBizType = cardModel.subBizType;
            operationBarModel.smartTripId = cardModel.smartTripId;
            // carCardModel.operationList is iterated directly, so it must be non-null for order
            // types.
            buildOperations(cardModel.carCardModel.operationList);
            operationBarModel.operationItems = operationList;
            if (operationList.isEmpty() && TextUtils.isEmpty(cardModel.carCardModel.orderStatusName)) {
                holder.operationBarView.setVisibility(View.GONE);
            } else {
                holder.operationBarView.setVisibility(View.VISIBLE);
                holder.operationBarView.configStatus(cardModel.carCardModel.orderStatusStyle, cardModel.carCardModel.orderStatusName, operationBarModel);
            }
        } else {
            // For non-order types the bar appears only when a status name exists. It then holds a
            // single order-detail entry whose action code depends on subBizType.
            if (!TextUtils.isEmpty(cardModel.carCardModel.orderStatusName)) {
                OperationBarModel operationBarModel = new OperationBarModel();
                operationBarModel.orderDetailUrl = cardModel.carCardModel.orderDetailUrl;
                operationBarModel.subBizType = cardModel.subBizType;
                operationBarModel.smartTripId = cardModel.smartTripId;

                holder.operationBarView.setVisibility(View.VISIBLE);
                operationList.clear();
                OperationItem operationItem = new OperationItem();
                operationItem.jumpUrl = cardModel.carCardModel.orderDetailUrl;
                operationItem.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
                operationItem.isShowRedPoint = false;
                operationItem.actionCode = getOrderServiceActionCode();
                operationList.add(operationItem);
                operationBarModel.operationItems = operationList;
                if (operationList.isEmpty() && TextUtils.isEmpty(cardModel.carCardModel.orderStatusName)) {
                    holder.operationBarView.setVisibility(View.GONE);
                } else {
                    holder.operationBarView.setVisibility(View.VISIBLE);
                    holder.operationBarView.configStatus(cardModel.carCardModel.orderStatusStyle, cardModel.carCardModel.orderStatusName, operationBarModel);
                }
            } else {
                holder.operationBarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps subBizType to a click code by checking, in order, 6, 703, 7, 704 and 8, then
     * carBizHelper.isOutlandChartered. For example, 703 yields
     * "c_oversea_car_pickup_plane_order_service_click". Any value that matches none of these
     * returns an empty string.
     */
    private String getOrderServiceActionCode() {
        String actionCode = "";
        if (cardModel.subBizType == 6) {
            actionCode = "c_car_pickup_plane_order_service_click";
        } else if (cardModel.subBizType == 703) {
            actionCode = "c_oversea_car_pickup_plane_order_service_click";
        } else if (cardModel.subBizType == 7) {
            actionCode = "c_car_send_plane_order_service_click";
        } else if (cardModel.subBizType == 704) {
            actionCode = "c_oversea_car_send_plane_order_service_click";
        } else if (cardModel.subBizType == 8) {
            actionCode = "c_daydriving_order_service_click";
        } else if (carBizHelper.isOutlandChartered(cardModel)) {
            actionCode = "c_oversea_daydriving_order_service_click";
        }
        return actionCode;
    }

    /**
     * The parameter shadows the field, so this.operationList names the field being rebuilt. The
     * field is cleared first, then gets one copied item for each server model, with the same order
     * and fields.
     */
    private void buildOperations(ArrayList<CardOperateInformationModel> operationList) {
        this.operationList.clear();
        for (CardOperateInformationModel model : operationList) {
            OperationItem operationItem = new OperationItem();
            operationItem.jumpUrl = model.jumpUrl;
            operationItem.name = model.name;
            operationItem.isShowRedPoint = model.isShowRedPoint;
            operationItem.actionCode = model.actionCode;
            this.operationList.add(operationItem);
        }
    }

    /**
     * Shows the info and pickup views and hides the chartered block. The description is the brand,
     * then a space and the color, then the driver. The driver gets a "·" prefix unless both brand
     * and color are empty. For brand B, color C and driver D, the result is "B C·D". With no brand
     * or color it is just "D". With only a color it is " C·D".
     */
    private void bindCarInfo(CardViewHolder holder) {
        holder.carInfoView.setVisibility(View.VISIBLE);
        holder.pickUpView.setVisibility(View.VISIBLE);
        holder.charteredBusView.setVisibility(View.GONE);
        CtsViewUtil.setGoneIfTextNone(holder.carPlateNumTv, cardModel.carCardModel.carNumber);
        StringBuilder carInfo = new StringBuilder();
        carInfo.append(!TextUtils.isEmpty(cardModel.carCardModel.carBrand) ? cardModel.carCardModel.carBrand : "");
        carInfo.append(!TextUtils.isEmpty(cardModel.carCardModel.carColor) ? " " + cardModel.carCardModel.carColor : "");
        if (TextUtils.isEmpty(cardModel.carCardModel.carBrand) && TextUtils.isEmpty(cardModel.carCardModel.carColor)) {
            carInfo.append(cardModel.carCardModel.driverName);
        } else {
            carInfo.append(!TextUtils.isEmpty(cardModel.carCardModel.driverName) ? "·" + cardModel.carCardModel.driverName : "");
        }
        // The description view is hidden when the assembled text is empty.
        CtsViewUtil.setGoneIfTextNone(holder.carInfoTv, carInfo.toString());
        bindAddress(holder);
    }

    /**
     * Hides the car-info and pickup views. The chartered block shows the pickup address when there
     * is one and is hidden otherwise.
     */
    private void bindCharteredBus(CardViewHolder holder) {
        holder.carInfoView.setVisibility(View.GONE);
        holder.pickUpView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cardModel.carCardModel.pickupAddress)) {
            holder.charteredBusView.setVisibility(View.VISIBLE);
            holder.carAddressTv.setText(cardModel.carCardModel.pickupAddress);
        } else {
            holder.charteredBusView.setVisibility(View.GONE);
        }
    }

    /**
     * The departure and arrival rows are each shown only when their own address is non-empty, so
     * one can appear without the other.
     */
    private void bindAddress(CardViewHolder holder) {
        if (TextUtils.isEmpty(cardModel.carCardModel.pickupAddress)) {
            holder.carDepartureView.setVisibility(View.GONE);
        } else {
            holder.carDepartureView.setVisibility(View.VISIBLE);
            holder.carDepartureTv.setText(cardModel.carCardModel.pickupAddress);
        }
        if (TextUtils.isEmpty(cardModel.carCardModel.takeOffAddress)) {
            holder.carArriveView.setVisibility(View.GONE);
        } else {
            holder.carArriveView.setVisibility(View.VISIBLE);
            holder.carArriveTv.setText(cardModel.carCardModel.takeOffAddress);
        }
    }

    /**
     * Chooses between the two menu layouts in getMenuItems. It defaults to false.
     */
    boolean showOrderDetail;

    /**
     * True for types 1, 2, 3, 4, 6, 7, 8, 9 and 11. Types 5 and 10, and any other value, count as
     * non-order.
     */
    public boolean isOrderType() {
        return cardModel.carCardModel.type == 1
                || cardModel.carCardModel.type == 2
                || cardModel.carCardModel.type == 6
                || cardModel.carCardModel.type == 7
                || cardModel.carCardModel.type == 3
                || cardModel.carCardModel.type == 4
                || cardModel.carCardModel.type == 8
                || cardModel.carCardModel.type == 9
                || cardModel.carCardModel.type == 11;
    }

    @Override
    protected String[] getMenuItems() {
        // With order detail enabled the menu has three entries, otherwise two. In both cases the
        // last entry is an empty string.
        return showOrderDetail ? new String[]{"订单详情", "删除该行程", ""} : new String[]{"删除该行程", ""};
    }

    @Override
    protected void refreshView(View mView) {
        refreshData((CardViewHolder) mView.getTag());
    }

    @Override
    public void onViewClick(View view) {
        // A click on the main card always logs and opens the detail, with no edit-mode check.
        // Clicks on other view ids are ignored.
        if (view.getId() == R.id.travel_schedule_main_card_view) {
            carBizHelper.logClickToCardDetail();
            carBizHelper.gotoCardDetail();
        }
    }
}
