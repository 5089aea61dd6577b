/*
 * Renders the WiFi rental card: product count, product name, a pickup or return address, an order
 * bar, recommendation strip, vice card and remind view. inflateView inflates a new layout or
 * recycles an old one. bindViews collects the child views into a CardViewHolder kept on the view's
 * tag, and refreshView or refreshFromTag fills them from cardModel.wiFiCardModel. A lazily created
 * WifiCardImpl decides pickup versus return, supplies the phone number for the order bar, and
 * handles detail navigation and click logging.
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
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

/**
 * WifiCard视图
 */
public class WifiCardView extends BaseCard
{
    /**
     * Built once in createDelegate; refreshView, the order bar code and onViewClick all call it
     * directly, so createDelegate has to have run before them.
     */
    WifiCardImpl wifiCardDelegate;
    /**
     * Shared across refreshes: updateOperationBar clears it each time and passes the same list to
     * the bar model.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<OperationItem>();

    public WifiCardView(Context context,TravelCardInformationModel cardModel,CardPageHelper pageHelper)
    {
        super(context);
        this.cardModel = cardModel;
        this.pageHelper = pageHelper;
        init();
    }

    @Override
    protected ScheduleCardBase createDelegate() {
        if(wifiCardDelegate == null)
        {
            // The pending flag is taken from pageHelper only when the delegate is first built, and
            // is false if pageHelper is null.
            wifiCardDelegate = new WifiCardImpl(context, cardModel, pageHelper != null && pageHelper.hasPendingAction());
            wifiCardDelegate.setCallback(pageHelper);
        }
        return wifiCardDelegate;
    }

    @Override
    protected View inflateView(View view, ViewGroup parent) {
        if (view == null)
        {
            // New views start in preview mode; recycled ones leave it and recover the holder
            // stored by bindViews.
            setPreviewMode(true);
            CtsLog.d("getView::creat CtsWifiCardImpl View!!!!");
            view = scheduleCardHelper.inflate(R.layout.cts_travel_schedule_wifi_layout, parent, false);
        }
        else
        {
            // 复用已有View
            setPreviewMode(false);
            viewHolder = (CardViewHolder) view.getTag();
        }
        return view;
    }

    @Override
    protected  void bindViews(View view)
    {
        viewHolder = new CardViewHolder();
        viewHolder.timeTipLv = view.findViewById(R.id.time_tip_lv);
        viewHolder.travelCardCk = (CheckBox) view.findViewById(R.id.travel__card_ck);
        viewHolder.travelScheduleMainCardView = view.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.travelScheduleMaskAreaLayout = view.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) view.findViewById(R.id.cts_card_content_layout);
        viewHolder.travelScheduleTopMaskView = view.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.travelScheduleRecommend = (LinearLayout)view.findViewById(R.id.travel_schedule_recommend);
        viewHolder.viceCard = (CtsViceCard)view.findViewById(R.id.ctsViceCardLayout);
        viewHolder.wifiCardIconIv = (ImageView)view.findViewById(R.id.ctsWifiCardIconIv);
        viewHolder.wifiCardNumberTv = (TextView) view.findViewById(R.id.ctsWifiCardNumberTv);
        viewHolder.wifiCardStatusTv = (TextView) view.findViewById(R.id.ctsWIFICardStatusTv);
        viewHolder.wifiCardAddressLabelTv = (TextView) view.findViewById(R.id.ctsWifiCardAddressLabelTv);
        viewHolder.wifiCardAddressTv = (TextView) view.findViewById(R.id.ctsWifiCardAddressTv);
        viewHolder.operationBarView = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        viewHolder.cardRemindView = view.findViewById(R.id.cts_card_remind_view);
        view.setTag(viewHolder);
    }

    @Override
    protected void refreshView(View view) {
        CardViewHolder viewHolder = (CardViewHolder) view.getTag();

        // A quantity of 3 shows "WIFI x3"; a count of 1, 0 or less shows just "WIFI".
        if (cardModel.wiFiCardModel.productQuantity > 1)
        {
            // 数量
            CtsViewUtil.setGoneIfTextNone(viewHolder.wifiCardNumberTv, "WIFI x" + cardModel.wiFiCardModel.productQuantity);
        }
        else
        {
            viewHolder.wifiCardNumberTv.setText("WIFI");
        }

        /**
         * 状态
         */
        CtsViewUtil.setGoneIfTextNone(viewHolder.wifiCardStatusTv, cardModel.wiFiCardModel.productName);

        /**
         * 取还点地址
         */
        if (wifiCardDelegate.isPickupCard(cardModel))
        {
            // Pickup cards show the pickup label and pickup address; every other card shows the
            // return label and return address.
            viewHolder.wifiCardAddressLabelTv.setText(context.getString(R.string.cts_wifi_pickup_address));
            viewHolder.wifiCardAddressTv.setText(cardModel.wiFiCardModel.pickupAddress);
        }
        else
        {
            viewHolder.wifiCardAddressLabelTv.setText(context.getString(R.string.cts_wifi_return_address));
            viewHolder.wifiCardAddressTv.setText(cardModel.wiFiCardModel.returnAddress);
        }

        /**
         * 订单条
         */
        updateOperationBar(viewHolder);

        // The delegate decides from the card data whether the city name is visible.
        setCityNameVisible(viewHolder.timeTipLv, wifiCardDelegate.isShowCityName());
        updateRecommend(viewHolder.travelScheduleRecommend);
        updateViceCard(viewHolder.viceCard);

        /**
         * 推荐
         */
        updateRecommend(viewHolder.travelScheduleRecommend);

        /**
         * 提醒
         */
        String reason = configRedReason();
        updateRemindView(viewHolder.cardRemindView, reason);
    }

    /**
     * 订单按钮
     */
    private void updateOperationBar(CardViewHolder viewHolder)
    {
        OperationBarModel model = new OperationBarModel();
        model.datasource = cardModel.wiFiCardModel.orderDetailUrl;
        model.subBizType = cardModel.subBizType;
        model.orderId = cardModel.smartTripId;
        // Unlike the lounge card, the phone number here comes from the delegate's callPhone.
        model.phoneNum = wifiCardDelegate.callPhone();


        // Cleared before the check so that a card which no longer qualifies does not keep stale
        // items in the shared list.
        operationItems.clear();

        // The bar shows only for order cards that also have an order status name. It then carries
        // exactly one order detail item, whose log code depends on pickup or return.
        if (ScheduleUtilV2.isOrderCard(cardModel) && !TextUtils.isEmpty(cardModel.wiFiCardModel.orderStatusName))
        {
            viewHolder.operationBarView.setVisibility(View.VISIBLE);

            /**
             * 订单入口
             */
            OperationItem detailItem = new OperationItem();
            detailItem.iconUrl = cardModel.wiFiCardModel.orderDetailUrl;
            detailItem.name = getContext().getResources().getString(R.string.cts_order_detail);
            detailItem.ext1 = false;
            detailItem.logCode = getOrderServiceLogCode();
            operationItems.add(detailItem);

            model.orderList = operationItems;
            viewHolder.operationBarView.configStatus(cardModel.wiFiCardModel.orderStatusStyle, cardModel.wiFiCardModel.orderStatusName, model);
        }
        else
        {
            viewHolder.operationBarView.setVisibility(View.GONE);
        }
    }

    /**
     * 配置订单埋点
     */
    private String getOrderServiceLogCode()
    {
        String onClick;
        if (wifiCardDelegate.isPickupCard(cardModel))
        {
            // Pickup and return orders log distinct codes, so taps on each kind of order can be
            // told apart.
            onClick = "c_pickup_wifi_order_service_click";
        }
        else
        {
            onClick = "c_send_wifi_order_service_click";
        }

        return onClick;
    }


    @Override
    protected void refreshFromTag(View view) {
        // Reads the holder from the tag, so bindViews must already have run on this view.
        refreshCard((CardViewHolder) view.getTag());
    }

    @Override
    protected void onViewClick(View view) {
        // Only the main card body reacts; the tap is logged and then opens the card detail.
        if (view.getId() == R.id.travel_schedule_main_card_view) {
            wifiCardDelegate.logClickToCardDetail();
            wifiCardDelegate.gotoCardDetail();
        }
    }
}
