/*
 * Renders a bus trip card inside the schedule list and, unless the host is dismissible, sends
 * clicks on its main area to a BusCardImpl helper. createView inflates cts_bus_layout or reuses a
 * recycled view, and bindHeader looks up every sub-view into a ScheduleCardViewHolder that it
 * stores as the view's tag. bindContent and bindFooter read that tag back to fill the card and
 * attach click listeners. bindContent chooses between a full and a minimum layout, fills the order
 * status bar, and picks the background from that bar's visibility. It then adds the timeline,
 * recommendations, vice card and red reminder; the helper is built once and reused for the
 * city-name flag and detail navigation.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.TimeZone;

/**
 * 巴士卡片
 */

public class BusCardImpl2 extends BaseCard {
    /**
     * Created lazily in createScheduleCardHelper. bindContent and onViewClick use it without a null check, so
     * createScheduleCardHelper must have run before either of them.
     */
    BusCardImpl busHelper = null;
    /**
     * Recomputed from ScheduleUtilV2.isOrderCard at the start of each bindContent;
     * configOrderStatus makes the same check itself instead of reading this field.
     */
    boolean orderCard;
    /**
     * Shared by every bind of the order status bar: configOrderStatus clears it, adds one
     * order-detail entry and assigns the list itself to the RecommendItemBean it passes to
     * configStatus.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    /**
     * cardModel and cardHost are assigned before initScheduleCardHelper runs because
     * createScheduleCardHelper reads both to build busHelper.
     */
    public BusCardImpl2(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHostBase) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHostBase;
        initScheduleCardHelper();
    }

    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
        // Because of this check, later calls return the first helper, so its ready flag stays the
        // value cardHost.isReady() had when that helper was built.
        if (busHelper == null) {
            // A null cardHost builds the helper as not ready. setCallback still receives the cardHost,
            // even when it is null.
            busHelper = new BusCardImpl(appContext, cardModel, cardHost == null ? false : cardHost.isReady());
            busHelper.setCallback(cardHost);
        }
        return busHelper;
    }

    @Override
    protected View createView(View view, ViewGroup parent) {
        // A null view means a fresh inflation, flagged with setMaskEnabled(true). A recycled view
        // gets its holder back from the tag that bindHeader stored.
        if (null == view) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsTrainCardImpl View!!!!");
            view = inflater.inflate(R.layout.cts_bus_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) view.getTag();
        }
        return view;
    }


    @Override
    protected void bindHeader(View convertView) {
        // Every call builds a new holder and overwrites the holder field, including any holder
        // createView took from a recycled view's tag.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.orderStatusView = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);

        // These minimum-card views are shown in place of busCardBgView whenever cardSize is
        // anything other than 1.
        holder.busMinimumCardView = convertView.findViewById(R.id.ctsBusMinimumCardView);
        holder.minBusDepartStationTv = (TextView) convertView.findViewById(R.id.ctsMinBusDepartStation);
        holder.minBusArriveStationTv = (TextView) convertView.findViewById(R.id.ctsMinBusArriveStation);

        holder.busCardBgView = convertView.findViewById(R.id.ctsBusCardBgView);
        holder.busDepartureArriveTv = (TextView) convertView.findViewById(R.id.ctsBusDepartureArriveTv);
        holder.busDepartStationTv = (TextView) convertView.findViewById(R.id.ctsBusDepartStationTv);
        holder.busArriveStationTv = (TextView) convertView.findViewById(R.id.ctsBusArriveStationTv);
        holder.busDepartTimeTv = (TextView) convertView.findViewById(R.id.ctsBusDepartTimeTv);
        holder.busArriveTimeView = convertView.findViewById(R.id.ctsBusArriveTimeView);
        holder.busArriveTimeLabelTv = (TextView) convertView.findViewById(R.id.ctsBusArriveTimeLabelTv);
        holder.busArriveTimeTv = (TextView) convertView.findViewById(R.id.ctsBusArriveTimeTv);
        holder.busArriveDistanceTimeTv = (TextView) convertView.findViewById(R.id.ctsBusArriveDistanceTimeTv);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
        // createView, bindContent and bindFooter read this tag back, so it must be set before the view
        // is returned for reuse.
        convertView.setTag(holder);

    }

    @Override
    protected void bindContent(View contentView) {
        // This local holder comes from contentView's tag. The background step below uses the
        // holder field instead, which was set in bindHeader or createView.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);
        // Header text: departure city A with an empty arrival city gives "A出发"; with arrival city
        // B it gives "A-B".
        if (TextUtils.isEmpty(cardModel.busCardModel.arrivalCityName)) {
            holder.busDepartureArriveTv.setText(cardModel.busCardModel.departureCityName + "出发");
        } else {
            holder.busDepartureArriveTv.setText(cardModel.busCardModel.departureCityName + "-" + cardModel.busCardModel.arrivalCityName);
        }
        // A cardSize of exactly 1 shows the full layout with stations and times; any other value
        // hides it and fills only the two station names in the minimum layout.
        if (cardModel.busCardModel.cardSize == 1) {
            holder.busCardBgView.setVisibility(View.VISIBLE);
            holder.busMinimumCardView.setVisibility(View.GONE);

            CtsViewUtil.setDefaultIfTextNone(holder.busDepartStationTv, cardModel.busCardModel.departureStationName, "--");
            CtsViewUtil.setDefaultIfTextNone(holder.busArriveStationTv, cardModel.busCardModel.arrivalStationName, "--");

            // This one zone, built from departureTimeZone, is used to format both the departure
            // time and the arrival time below.
            TimeZone departTimeZone = CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone);

            String depTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimeZone, cardModel.busCardModel.departureTime, "HH:mm");
            CtsViewUtil.setDefaultIfTextNone(holder.busDepartTimeTv, depTime, "--");

            // Arrival has three outcomes: an empty arrivalTime hides the label and distance and
            // shows "--"; a non-empty but invalid one hides the same two and also shows "--"; a
            // valid one shows the label, the HH:mm time and a distance string.
            if (TextUtils.isEmpty(cardModel.busCardModel.arrivalTime)) {
                holder.busArriveTimeLabelTv.setVisibility(View.GONE);
                holder.busArriveTimeTv.setVisibility(View.VISIBLE);
                holder.busArriveDistanceTimeTv.setVisibility(View.GONE);
                holder.busArriveTimeTv.setText("--");
            } else {
                String departDate;
                holder.busArriveTimeLabelTv.setVisibility(View.VISIBLE);
                if (CtsDateUtil.isTimeValid(cardModel.busCardModel.arrivalTime)) {
                    departDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimeZone, cardModel.busCardModel.arrivalTime, "HH:mm");

                    CtsViewUtil.setGoneIfTextNone(holder.busArriveTimeTv, departDate);
                    holder.busArriveDistanceTimeTv.setVisibility(View.VISIBLE);
                    // departDate is reset and reused to hold the distance text, so it never
                    // carries the arrival time into the distance view.
                    departDate = "";
                    if (CtsDateUtil.isTimeValid(cardModel.busCardModel.arrivalTime)) {
                        // getDistanceStr receives the raw departureTime and arrivalTime strings,
                        // with empty strings in its other two arguments.
                        departDate = CtsFlightBizHelper.getDistanceStr("", cardModel.busCardModel.departureTime, "", cardModel.busCardModel.arrivalTime);
                    }
                    CtsViewUtil.setGoneIfTextNone(holder.busArriveDistanceTimeTv, departDate);
                } else {
                    holder.busArriveTimeLabelTv.setVisibility(View.GONE);
                    holder.busArriveDistanceTimeTv.setVisibility(View.GONE);
                    holder.busArriveTimeTv.setVisibility(View.VISIBLE);
                    holder.busArriveTimeTv.setText("--");
                }
            }
        } else {
            holder.busCardBgView.setVisibility(View.GONE);
            holder.busMinimumCardView.setVisibility(View.VISIBLE);
            CtsViewUtil.setDefaultIfTextNone(holder.minBusDepartStationTv, cardModel.busCardModel.departureStationName, "--");
            CtsViewUtil.setDefaultIfTextNone(holder.minBusArriveStationTv, cardModel.busCardModel.arrivalStationName, "--");
        }

        // configOrderStatus must run before the visibility check below, because the background
        // choice depends on whether it left orderStatusView VISIBLE or GONE.
        configOrderStatus(holder);
        // With the status bar hidden the card gets the cts_bus_bg drawable; with it shown the
        // background becomes the plain cts_bus_bg color.
        if (this.holder.orderStatusView.getVisibility() == View.GONE) {
            this.holder.busCardBgView.setBackgroundResource(R.drawable.cts_bus_bg);
        } else {
            this.holder.busCardBgView.setBackgroundColor(appContext.getResources().getColor(R.color.cts_bus_bg));
        }
        bindTimeline(holder.timeTipView, busHelper.isShowCityName());//显示城市名
        configRecommend(holder.recommendLayout);//常规信息(行程推荐)
        showViceCard(holder.viceCard);//卡片附属活动卡
        String redReason = configRedReason();
        bindRemindMsg(holder.remindView, redReason);//卡片红色提醒区
    }

    /**
     * Shows the status bar only when the card is an order card and orderStatusName is non-empty;
     * otherwise it is set GONE, which in turn selects the drawable background in bindContent.
     */
    private void configOrderStatus(ScheduleCardViewHolder holder) {
        if (ScheduleUtilV2.isOrderCard(cardModel) && !TextUtils.isEmpty(cardModel.busCardModel.orderStatusName)) {
            holder.orderStatusView.setVisibility(View.VISIBLE);

            // The bean carries orderDetailUrl in name, cardType in count and smartTripId in time,
            // alongside the operation list assigned below.
            RecommendItemBean recommendItemBean = new RecommendItemBean();
            recommendItemBean.name = cardModel.busCardModel.orderDetailUrl;
            recommendItemBean.count = cardModel.cardType;
            recommendItemBean.time = cardModel.smartTripId;

            // Clearing first keeps exactly one order-detail entry in the list, however many times
            // this card is bound.
            operationItems.clear();
            OperationItem viewMoreItem = new OperationItem();
            viewMoreItem.jumpUrl = cardModel.busCardModel.orderDetailUrl;
            viewMoreItem.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
            viewMoreItem.showRedPoint = false;
            viewMoreItem.actionCode = "c_bus_order_service_click";

            operationItems.add(viewMoreItem);

            recommendItemBean.items = operationItems;
            holder.orderStatusView.configStatus(cardModel.busCardModel.orderStatusStyle, cardModel.busCardModel.orderStatusName, recommendItemBean);
        } else {
            holder.orderStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindFooter(View contentView) {
        // The holder comes from contentView's tag, so contentView must be a view that bindHeader
        // tagged.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();
        bindClickListeners(holder);
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // Only the main card view id is handled; clicks with any other id do nothing here.
        if (id == R.id.travel_schedule_main_card_view) {
            // Clicks on the main card are ignored while the cardHost is dismissible. A null cardHost
            // is handled as in createScheduleCardHelper.
            if (cardHost == null || !cardHost.isDismissible()) {
                busHelper.logClickToCardDetail();
                busHelper.gotoCardDetail();
            }
        }
    }

}
