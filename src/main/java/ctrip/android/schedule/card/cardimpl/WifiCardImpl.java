/*
 * Renders a WiFi rental schedule card, either a pickup or a return, and passes its actions to a
 * WiFiCardPresenter. The constructor stores the model and the host, and createScheduleCardHelper
 * builds the presenter once. Binding runs createView, bindHeader, bindContent and bindFooter in
 * turn, and the holder that bindHeader sets as the view tag is what the later steps read.
 * bindContent fills that holder from cardModel.wiFiCardModel and asks the presenter whether the
 * card is a pickup and whether the timeline shows the city name. Taps on the main card view log
 * through the presenter and open the card detail.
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

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

/**
 * 行程 Wifi 卡片
 */
public class WifiCardImpl extends BaseCard {
    /**
     * Created lazily by createScheduleCardHelper and then reused. bindContent, bindOrderButton and onViewClick
     * call it directly, so they assume it has already been set.
     */
    WiFiCardPresenter wifiPresenter;
    /**
     * Operation bar items. bindOrderButton clears this list on every bind, and the bean holds this
     * same instance.
     */
    private ArrayList<OperationItem> serviceItems = new ArrayList<>();

    /**
     * The model and cardHost are assigned before initScheduleCardHelper so that everything initScheduleCardHelper triggers can
     * already read them.
     */
    public WifiCardImpl(Context appContext, ScheduleCardInformationModel model, CardHostBase cardHostBase) {
        super(appContext);
        this.cardModel = model;
        this.cardHost = cardHostBase;
        initScheduleCardHelper();
    }

    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
        // Only the first call builds a presenter, so the callback is attached once. The
        // presenter's cache flag is true only when a cardHost exists and reports ready.
        if (wifiPresenter == null) {
            wifiPresenter = new WiFiCardPresenter(appContext, cardModel, cardHost != null && cardHost.isReady());
            wifiPresenter.setCallback(cardHost);
        }
        return wifiPresenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        // A null convertView means there is nothing to recycle, so a fresh layout is inflated and
        // flagged as new. Otherwise the holder that bindHeader stored in the tag is reused.
        if (convertView == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsWifiCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_travel_schedule_wifi_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindHeader(View convertView) {
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);

        //卡片总布局
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        //蒙版遮罩/灰色框
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        //内容区域
        holder.contentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        //卡片顶部遮罩
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        //推荐区域
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        //卡片副卡
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        //WiFi卡片图标
        holder.wifiIconView = (ImageView) convertView.findViewById(R.id.ctsWifiCardIconIv);

        //wifi数量信息
        holder.wifiNumberText = (TextView) convertView.findViewById(R.id.ctsWifiCardNumberTv);
        holder.wifiStatusText = (TextView) convertView.findViewById(R.id.ctsWIFICardStatusTv);
        holder.wifiAddressLabelText = (TextView) convertView.findViewById(R.id.ctsWifiCardAddressLabelTv);
        holder.wifiAddressText = (TextView) convertView.findViewById(R.id.ctsWifiCardAddressTv);
        holder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        //提醒区域
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);

        // Keeping the holder in the tag lets createView, bindContent and bindFooter take it back from a
        // recycled view without repeating findViewById.
        convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();

        // A quantity above 1 adds a count suffix, so 3 gives "WiFi x3". A quantity of 1, 0 or a
        // negative value shows plain "WiFi".
        if (cardModel.wiFiCardModel.productQuantity > 1) {
            CtsViewUtil.setGoneIfTextNone(holder.wifiNumberText, "WiFi x" + cardModel.wiFiCardModel.productQuantity);
        } else {
            holder.wifiNumberText.setText("WiFi");
        }
        //wifi 类型(取件/还件)
        String cardTypeName = "WiFi";
        // Type 0 maps to the pickup label and 1 to the return label, and any other value keeps
        // plain "WiFi". WifiCardShare.getCardTypeText uses the same mapping but returns empty for
        // other values.
        if (cardModel.wiFiCardModel.cardType == 0) {
            cardTypeName = "WiFi取件";
        } else if (cardModel.wiFiCardModel.cardType == 1) {
            cardTypeName = "WiFi还件";
        }
        CtsViewUtil.setGoneIfTextNone(holder.wifiStatusText, cardTypeName);
        // The label and address come from the presenter's isPickupCard test rather than from
        // cardType: a pickup card shows pickupAddress, and any other card shows returnAddress.
        if (wifiPresenter.isPickupCard(cardModel)) {
            holder.wifiAddressLabelText.setText(appContext.getString(R.string.cts_wifi_pickup_address));
            holder.wifiAddressText.setText(cardModel.wiFiCardModel.pickupAddress);
        } else {
            holder.wifiAddressLabelText.setText(appContext.getString(R.string.cts_wifi_return_address));
            holder.wifiAddressText.setText(cardModel.wiFiCardModel.returnAddress);
        }
        //订单操作按钮
        bindOrderButton(holder);

        //时间提示区域
        bindTimeline(holder.timeTipView, wifiPresenter.isShowCityName());
        configRecommend(holder.recommendLayout);
        //副卡显示
        showViceCard(holder.viceCard);
        configRecommend(holder.recommendLayout);

        String orderActionTxt = configRedReason();
        bindRemindMsg(holder.remindView, orderActionTxt);
    }

    /**
     * The bar is shown only on an order card that has an order status name. It then holds one
     * order detail button whose click event depends on pickup or return. Otherwise the bar is
     * hidden.
     */
    private void bindOrderButton(ScheduleCardViewHolder holder) {
        RecommendItemBean bean = new RecommendItemBean();
        bean.name = cardModel.wiFiCardModel.orderDetailUrl;
        bean.count = cardModel.cardType;
        bean.time = cardModel.smartTripId;
        // position takes the presenter's callPhone result rather than a card field.
        bean.position = wifiPresenter.callPhone();
        // The list is cleared before the visibility check, so no earlier item survives on either
        // branch.
        serviceItems.clear();
        if(ScheduleUtilV2.isOrderCard(cardModel)&& !TextUtils.isEmpty(cardModel.wiFiCardModel.orderStatusName)) {
            holder.operationBar.setVisibility(View.VISIBLE);

            OperationItem orderDetailItem = new OperationItem();
            orderDetailItem.url = cardModel.wiFiCardModel.orderDetailUrl;
            orderDetailItem.title = getContext().getResources().getString(R.string.cts_order_detail);
            orderDetailItem.visible = false;
            orderDetailItem.clickEvent = getOrderServiceEvent();
            serviceItems.add(orderDetailItem);

            bean.items = serviceItems;

            holder.operationBar.configStatus(cardModel.wiFiCardModel.orderStatusStyle,cardModel.wiFiCardModel.orderStatusName,bean);
        }else{
            holder.operationBar.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the event from the same isPickupCard test that bindContent uses for the address, so
     * the logged event matches the address the card shows.
     */
    private String getOrderServiceEvent() {
        if (wifiPresenter.isPickupCard(cardModel)) {
            return "c_pickup_wifi_order_service_click";
        } else {
            return "c_send_wifi_order_service_click";
        }
    }

    @Override
    protected void bindFooter(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        bindClickListeners(holder);
    }

    @Override
    protected void onViewClick(View view) {
        // Only the main card view id is handled: it logs the timeline click through the presenter,
        // then opens the card detail.
        switch (view.getId()) {
            case R.id.travel_schedule_main_card_view:
                wifiPresenter.logClickToCardDetail();
                wifiPresenter.gotoCardDetail();
                break;
        }
    }
}
