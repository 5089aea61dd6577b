/*
 * Renders a car-service trip card in the schedule list and sends taps on its main area to a
 * CtsCarBizHelper. createView inflates or recycles the layout, bindHeader looks up sub-views into
 * a ScheduleCardViewHolder kept as the view's tag, and bindContent reads that tag to fill the
 * title, using time and vendor logo. The carCardModel type then picks between a pickup-address
 * layout and a car-info layout with departure and arrival addresses. It also decides how the order
 * status bar is built: from carCardModel.operationList for order types, or from a single
 * order-detail button otherwise. The operationItems list is reused by every bind.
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
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

/**
 * Desc      日用车
 */
public class CarCardImpl extends BaseCard {
    /**
     * Only buildDeleteOptions reads this flag in this class.
     */
    boolean showOrderDetail;
    /**
     * Built once in createScheduleCardHelper and used without a null check by bindContent,
     * getServiceClickEvent and onViewClick.
     */
    CtsCarBizHelper carHelper;
    /**
     * Refilled on each bind by either fillOperationItems or the single-item branch of
     * configOrderStatus, both of which clear it first.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    public CarCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        initScheduleCardHelper();
    }

    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
        if (carHelper == null) {
            carHelper = new CtsCarBizHelper(appContext, cardModel, cardHost == null ? false : cardHost.isReady());
            carHelper.setCallback(cardHost);
        }
        return carHelper;
    }

    @Override
    protected String[] buildDeleteOptions() {
        // With showOrderDetail true the menu is "订单详情", "删除该行程" and an empty string; otherwise it
        // is just "删除该行程" and an empty string, so the trailing empty entry is present in both.
        return showOrderDetail ? new String[]{"订单详情", "删除该行程", ""} : new String[]{"删除该行程", ""};
    }

    @Override
    protected View createView(View view, ViewGroup viewGroup) {
        // A null view means a fresh inflation with the mask enabled; a recycled view disables the
        // mask and reuses the holder from its tag.
        if (null == view) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsCarCardImpl View!!!!");
            view = inflater.inflate(R.layout.cts_travel_schedule_car_layout, viewGroup, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) view.getTag();
        }
        return view;
    }

    @Override
    protected void bindHeader(View convertView) {
        // Each call replaces the holder field with a new one; the tag set at the end is what
        // bindContent and bindFooter read back.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.orderStatusView = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);

        //title+period+departure
        holder.carTitleTv = (TextView) convertView.findViewById(R.id.ctsCarTitleTv);
        holder.carUsingTimeTv = (TextView) convertView.findViewById(R.id.ctsCarUsingTimeTv);
        holder.carDepartureView = convertView.findViewById(R.id.ctsCardDepartureView);
        holder.carDepartureTv = (TextView) convertView.findViewById(R.id.ctsCardDepartureTv);
        holder.carIconIv = (ImageView) convertView.findViewById(R.id.ctsCarIconIv);

        //arrive
        holder.carArriveView = convertView.findViewById(R.id.ctsCardArriveView);
        holder.carArriveTv = (TextView) convertView.findViewById(R.id.ctsCardArriveTv);

        holder.carInfoView = convertView.findViewById(R.id.ctsCarInfoView);
        holder.carPlateNumTv = (TextView) convertView.findViewById(R.id.ctsCarPlateNumTv);
        holder.carInfoTv = (TextView) convertView.findViewById(R.id.ctsCarInfoTv);

        holder.carAddressLabelTv = (TextView) convertView.findViewById(R.id.ctsCarCardAddressLabelTv);
        holder.carAddressTv = (TextView) convertView.findViewById(R.id.ctsCarCardAddressTv);
        holder.carCharteredBusView = convertView.findViewById(R.id.ctsCarCardCharteredBusView);
        holder.carPickUpView = convertView.findViewById(R.id.ctsCarCardPickUpView);
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
        convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View contentView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();
        // carHelper is used without a null check, so createScheduleCardHelper must have run first.
        holder.carTitleTv.setText(carHelper.obtainCarTitle(cardModel.carCardModel));
        CtsViewUtil.setGoneIfTextNone(holder.carUsingTimeTv, getUsingTimeText());
        ScheduleUtilV2.loadBitmap(cardModel.carCardModel.vendorLogo, holder.carIconIv, R.color.common_text_btn_normal);
        // carCardModel.type 5 or 10 shows only the pickup address block; every other type shows
        // the plate and car description plus departure and arrival addresses.
        switch (cardModel.carCardModel.type) {
            case 5:
            case 10:
                bindPickupAddress(holder);
                break;
            default:
                bindCarInfo(holder);
                break;
        }
        bindTimeline(holder.timeTipView, carHelper.isShowCityName());//显示城市名
        configRecommend(holder.recommendLayout);//常规信息(行程推荐)
        configOrderStatus(holder);
        showViceCard(holder.viceCard);//卡片附属活动卡
        String redReason = configRedReason();
        bindRemindMsg(holder.remindView, redReason);//卡片红色提醒区
    }

    /**
     * Type 12 uses displayedDateTime as given, so "X" becomes "X用车"; other types format usingTime
     * in usingTimeZone via getTimeFromData2 and append "用车", and an empty formatted time returns
     * "".
     */
    private String getUsingTimeText() {
        String result = "";
        if (cardModel.carCardModel.type == 12) {
            result = cardModel.carCardModel.displayedDateTime + "用车";
        } else {
            String usingTime = CtsDateUtil.getTimeFromData2(cardModel.carCardModel.usingTimeZone, cardModel.carCardModel.usingTime);
            if (!TextUtils.isEmpty(usingTime)) {
                result = usingTime + "用车";
            }
        }
        return result;
    }

    private void configOrderStatus(ScheduleCardViewHolder holder) {
        // Order types build the bar from carCardModel.operationList, copying each entry's label,
        // url, red-point flag and action code.
        if (isOrderCardType()) {
            RecommendItemBean recommendItemBean = new RecommendItemBean();
            recommendItemBean.name = cardModel.carCardModel.orderDetailUrl;
            recommendItemBean.count = cardModel.cardType;
            recommendItemBean.time = cardModel.smartTripId;

            fillOperationItems(cardModel.carCardModel.operationList);
            recommendItemBean.items = operationItems;    //订单状态为空,操作按钮为空 不显示
            // The bar is hidden only when there are no operations and no status name; either one
            // alone is enough to show it.
            if (operationItems.isEmpty() && TextUtils.isEmpty(cardModel.carCardModel.orderStatusName)) {
                holder.orderStatusView.setVisibility(View.GONE);
            } else {
                holder.orderStatusView.setVisibility(View.VISIBLE);
                holder.orderStatusView.configStatus(cardModel.carCardModel.orderStatusStyle, cardModel.carCardModel.orderStatusName, recommendItemBean);
            }
        } else {
            // Other types show the bar only with a non-empty orderStatusName, and then with one
            // order-detail button whose action code depends on cardType.
            if (!TextUtils.isEmpty(cardModel.carCardModel.orderStatusName)) {
                RecommendItemBean recommendItemBean = new RecommendItemBean();
                recommendItemBean.name = cardModel.carCardModel.orderDetailUrl;
                recommendItemBean.count = cardModel.cardType;
                recommendItemBean.time = cardModel.smartTripId;

                holder.orderStatusView.setVisibility(View.VISIBLE);
                operationItems.clear();
                OperationItem viewMoreItem = new OperationItem();
                viewMoreItem.jumpUrl = cardModel.carCardModel.orderDetailUrl;
                viewMoreItem.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
                viewMoreItem.showRedPoint = false;
                viewMoreItem.actionCode = getServiceClickEvent();
                operationItems.add(viewMoreItem);
                recommendItemBean.items = operationItems;
                if (operationItems.isEmpty() && TextUtils.isEmpty(cardModel.carCardModel.orderStatusName)) {
                    holder.orderStatusView.setVisibility(View.GONE);
                } else {
                    holder.orderStatusView.setVisibility(View.VISIBLE);
                    holder.orderStatusView.configStatus(cardModel.carCardModel.orderStatusStyle, cardModel.carCardModel.orderStatusName, recommendItemBean);
                }
            } else {
                holder.orderStatusView.setVisibility(View.GONE);
            }
        }

    }

    // 按卡片类型选择订单服务点击的埋点编码
    private String getServiceClickEvent() {
        // Checks run in order and the first match wins: cardType 6, 703, 7, 704 and 8 map to fixed
        // codes, so 703 gives c_oversea_car_pickup_plane_order_service_click; only if none match
        // is carHelper asked, and a false answer leaves the code empty.
        String actionCode = "";
        if (cardModel.cardType == 6) {
            actionCode = "c_car_pickup_plane_order_service_click";
        } else if (cardModel.cardType == 703) {
            actionCode = "c_oversea_car_pickup_plane_order_service_click";
        } else if (cardModel.cardType == 7) {
            actionCode = "c_car_send_plane_order_service_click";
        } else if (cardModel.cardType == 704) {
            actionCode = "c_oversea_car_send_plane_order_service_click";
        } else if (cardModel.cardType == 8) {
            actionCode = "c_daydriving_order_service_click";
        } else if (carHelper.isOutlandChartered(cardModel)) {//国外日包车
            actionCode = "c_oversea_daydriving_order_service_click";
        }
        return actionCode;
    }

    /**
     * Clears the shared list, then adds one OperationItem per model in the given order, copying
     * jumpUrl, name, isShowRedPoint and actionCode.
     */
    private void fillOperationItems(ArrayList<CardOperateInformationModel> operations) {
        operationItems.clear();
        for (CardOperateInformationModel model : operations) {
            OperationItem item = new OperationItem();
            item.jumpUrl = model.jumpUrl;
            item.name = model.name;
            item.showRedPoint = model.isShowRedPoint;
            item.actionCode = model.actionCode;
            operationItems.add(item);
        }
    }

    /**
     * Shows the car info and pickup views and hides the chartered block. Description example:
     * brand "B", color "C", driver "D" gives "B C·D"; no brand or color gives just "D"; an empty
     * color gives "B·D"; an empty brand with color "C" gives " C·D" with a leading space.
     */
    private void bindCarInfo(ScheduleCardViewHolder holder) {
        holder.carInfoView.setVisibility(View.VISIBLE);

        holder.carPickUpView.setVisibility(View.VISIBLE);
        holder.carCharteredBusView.setVisibility(View.GONE);

        CtsViewUtil.setGoneIfTextNone(holder.carPlateNumTv, cardModel.carCardModel.carNumber);
        StringBuilder sb = new StringBuilder();
        sb.append(!TextUtils.isEmpty(cardModel.carCardModel.carBrand) ? cardModel.carCardModel.carBrand : "");
        sb.append(!TextUtils.isEmpty(cardModel.carCardModel.carColor) ? " " + cardModel.carCardModel.carColor : "");
        if (TextUtils.isEmpty(cardModel.carCardModel.carBrand) && TextUtils.isEmpty(cardModel.carCardModel.carColor)) {
            sb.append(cardModel.carCardModel.driverName);//无车 有人
        } else {
            sb.append(!TextUtils.isEmpty(cardModel.carCardModel.driverName) ? "·" + cardModel.carCardModel.driverName : "");
        }
        CtsViewUtil.setGoneIfTextNone(holder.carInfoTv, sb.toString());

        bindAddresses(holder);
    }

    /**
     * Hides the car info and the departure/arrival block; the chartered block appears only when
     * pickupAddress is non-empty, and then shows that address.
     */
    private void bindPickupAddress(ScheduleCardViewHolder holder) {
        holder.carInfoView.setVisibility(View.GONE);
        holder.carPickUpView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cardModel.carCardModel.pickupAddress)) {
            holder.carCharteredBusView.setVisibility(View.VISIBLE);
            holder.carAddressTv.setText(cardModel.carCardModel.pickupAddress);
        } else {
            holder.carCharteredBusView.setVisibility(View.GONE);
        }
    }

    /**
     * Each address row is shown on its own: a missing pickupAddress hides the departure row, and a
     * missing takeOffAddress hides the arrival row.
     */
    private void bindAddresses(ScheduleCardViewHolder holder) {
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
     * True for types 1, 2, 3, 4, 6, 7, 8, 9, 11 and 12; any other type, such as 5 or 10, takes the
     * non-order branch of configOrderStatus.
     */
    public boolean isOrderCardType() {
        return cardModel.carCardModel.type == 1 || cardModel.carCardModel.type == 2 ||
                cardModel.carCardModel.type == 6 || cardModel.carCardModel.type == 7 ||
                cardModel.carCardModel.type == 3 || cardModel.carCardModel.type == 4 ||
                cardModel.carCardModel.type == 8 || cardModel.carCardModel.type == 9 ||
                cardModel.carCardModel.type == 11 || cardModel.carCardModel.type == 12;
    }

    @Override
    protected void bindFooter(View contentView) {
        // contentView must carry the holder tag set in bindHeader, since that holder is passed
        // straight to bindClickListeners.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();
        bindClickListeners(holder);
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // Unlike the bus card, this click opens the detail page without checking whether the cardHost
        // is dismissible.
        if (id == R.id.travel_schedule_main_card_view) {
            carHelper.logClickToCardDetail();
            carHelper.gotoCardDetail();
        }


    }
}
