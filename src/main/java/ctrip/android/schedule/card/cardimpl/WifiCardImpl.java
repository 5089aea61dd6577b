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
     * Created lazily by createPresenter and then reused. bindView, bindOrderButton and onViewClick
     * call it directly, so they assume it has already been set.
     */
    WiFiCardPresenter wifiPresenter;
    private ArrayList<OperationItem> serviceItems = new ArrayList<>();

    /**
     * The model and host are assigned before initCard so that everything initCard triggers can
     * already read them.
     */
    public WifiCardImpl(Context context, ScheduleCardInformationModel model, CardHostBase cardHostBase) {
        super(context);
        this.cardModel = model;
        this.cardHost = cardHostBase;
        initCard();
    }

    @Override
    protected BaseCardPresenter createPresenter() {
        // Only the first call builds a presenter, so the callback is attached once. The
        // presenter's cache flag is true only when a host exists and reports ready.
        if (wifiPresenter == null) {
            wifiPresenter = new WiFiCardPresenter(context, cardModel, cardHost != null && cardHost.isReady());
            wifiPresenter.setCallback(cardHost);
        }
        return wifiPresenter;
    }

    @Override
    protected View getView(View convertView, ViewGroup parent) {
        // A null convertView means there is nothing to recycle, so a fresh layout is inflated and
        // flagged as new. Otherwise the holder that initViewHolder stored in the tag is reused.
        if (convertView == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsWifiCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_travel_schedule_wifi_layout, parent, false);
        } else {
            setNewView(false);
            viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void initViewHolder(View convertView) {
        viewHolder = new ScheduleCardViewHolder();
        viewHolder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        viewHolder.cardCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);

        //卡片总布局
        viewHolder.mainCardView = convertView.findViewById(R.id.travel_schedule_main_card_view);
        //蒙版遮罩/灰色框
        viewHolder.maskAreaView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        //内容区域
        viewHolder.contentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        //卡片顶部遮罩
        viewHolder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        //推荐区域
        viewHolder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        //卡片副卡
        viewHolder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        //WiFi卡片图标
        viewHolder.wifiIconView = (ImageView) convertView.findViewById(R.id.ctsWifiCardIconIv);

        //wifi数量信息
        viewHolder.wifiNumberText = (TextView) convertView.findViewById(R.id.ctsWifiCardNumberTv);
        viewHolder.wifiStatusText = (TextView) convertView.findViewById(R.id.ctsWIFICardStatusTv);
        viewHolder.wifiAddressLabelText = (TextView) convertView.findViewById(R.id.ctsWifiCardAddressLabelTv);
        viewHolder.wifiAddressText = (TextView) convertView.findViewById(R.id.ctsWifiCardAddressTv);
        viewHolder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        //提醒区域
        viewHolder.remindView = convertView.findViewById(R.id.cts_card_remind_view);

        // Keeping the holder in the tag lets getView, bindView and refreshView take it back from a
        // recycled view without repeating findViewById.
        convertView.setTag(viewHolder);
    }

    @Override
    protected void bindView(View convertView) {
        ScheduleCardViewHolder viewHolder = (ScheduleCardViewHolder) convertView.getTag();

        // A quantity above one shows a count, e.g. 3 gives "WiFi x3". Zero, one or a negative
        // value shows plain "WiFi".
        if (cardModel.wiFiCardModel.productQuantity > 1) {
            CtsViewUtil.setGoneIfTextNone(viewHolder.wifiNumberText, "WiFi x" + cardModel.wiFiCardModel.productQuantity);
        } else {
            viewHolder.wifiNumberText.setText("WiFi");
        }
        //wifi 类型(取件/还件)
        String cardTypeName = "WiFi";
        // cardType 0 is pickup and 1 is return. Any other value keeps the plain "WiFi" label.
        if (cardModel.wiFiCardModel.cardType == 0) {
            cardTypeName = "WiFi取件";
        } else if (cardModel.wiFiCardModel.cardType == 1) {
            cardTypeName = "WiFi还件";
        }
        CtsViewUtil.setGoneIfTextNone(viewHolder.wifiStatusText, cardTypeName);
        // The label and the address come from the same branch, so a pickup card always pairs the
        // pickup label with the pickup address.
        if (wifiPresenter.isPickupCard(cardModel)) {
            viewHolder.wifiAddressLabelText.setText(context.getString(R.string.cts_wifi_pickup_address));
            viewHolder.wifiAddressText.setText(cardModel.wiFiCardModel.pickupAddress);
        } else {
            viewHolder.wifiAddressLabelText.setText(context.getString(R.string.cts_wifi_return_address));
            viewHolder.wifiAddressText.setText(cardModel.wiFiCardModel.returnAddress);
        }
        //订单操作按钮
        bindOrderButton(viewHolder);

        //时间提示区域
        configTimeTip(viewHolder.timeTipView, wifiPresenter.isShowCityName());
        configRecommend(viewHolder.recommendLayout);
        //副卡显示
        configViceCard(viewHolder.viceCard);
        configRecommend(viewHolder.recommendLayout);

        String orderActionTxt = configRedReason();
        configRemindView(viewHolder.remindView, orderActionTxt);
    }

    private void bindOrderButton(ScheduleCardViewHolder viewHolder) {
        RecommendItemBean bean = new RecommendItemBean();
        bean.name = cardModel.wiFiCardModel.orderDetailUrl;
        bean.count = cardModel.cardType;
        bean.time = cardModel.smartTripId;
        bean.position = wifiPresenter.callPhone();
        // serviceItems is a field shared across binds. Clearing it first keeps items from piling
        // up each time a recycled view is bound again.
        serviceItems.clear();
        // The bar is shown only for order cards that have a non-empty status name. In every other
        // case it is explicitly hidden.
        if(ScheduleUtilV2.isOrderCard(cardModel)&& !TextUtils.isEmpty(cardModel.wiFiCardModel.orderStatusName)) {
            viewHolder.operationBar.setVisibility(View.VISIBLE);

            OperationItem orderDetailItem = new OperationItem();
            orderDetailItem.url = cardModel.wiFiCardModel.orderDetailUrl;
            orderDetailItem.title = getContext().getResources().getString(R.string.cts_order_detail);
            orderDetailItem.visible = false;
            orderDetailItem.clickEvent = getOrderServiceEvent();
            serviceItems.add(orderDetailItem);

            bean.items = serviceItems;

            viewHolder.operationBar.configStatus(cardModel.wiFiCardModel.orderStatusStyle,cardModel.wiFiCardModel.orderStatusName,bean);
        }else{
            viewHolder.operationBar.setVisibility(View.GONE);
        }
    }

    /**
     * Pickup and return cards report different click event codes for the order service item.
     */
    private String getOrderServiceEvent() {
        if (wifiPresenter.isPickupCard(cardModel)) {
            return "c_pickup_wifi_order_service_click";
        } else {
            return "c_send_wifi_order_service_click";
        }
    }

    @Override
    protected void refreshView(View convertView) {
        ScheduleCardViewHolder viewHolder = (ScheduleCardViewHolder) convertView.getTag();
        refreshViewHolder(viewHolder);
    }

    /**
     * Only taps on the main card view are handled. The click is logged before navigating to the
     * detail page.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.travel_schedule_main_card_view:
                wifiPresenter.logClickToCardDetail();
                wifiPresenter.gotoCardDetail();
                break;
        }
    }
}
