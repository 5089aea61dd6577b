/*
 * Renders a ship-ticket schedule card in a list. createView inflates the layout or reuses a
 * recycled one, and bindHeader collects its child views into a ScheduleCardViewHolder stored in
 * the view tag. bindContent and bindFooter read that holder back from the tag, so bindHeader must
 * have run on the same view first. bindContent fills the ship name, route, ports, times and trip
 * duration from cardModel.shipCardModel, then adds the order bar, timeline, recommendations, vice
 * card and remind message. Clicks and the city-name choice go through the ShipCardImpl presenter,
 * which createScheduleCardHelper builds once per card.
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
import ctrip.android.schedule.business.generate.model.ScheduleShipCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;

import java.util.ArrayList;

public class BoatTicketCardImpl extends ctrip.android.schedule.card.base.BaseCard {
    /**
     * Built once in createScheduleCardHelper. bindContent and onViewClick call it without a null
     * check, so it must exist before either runs.
     */
    ShipCardImpl presenter;
    /**
     * One list per card instance. bindOrderStatus clears and refills it on every order-card bind
     * and hands it to the operation bar by reference, so each bind passes the same list object.
     */
    private ArrayList<OperationItem> actionItems = new ArrayList<>();

    /**
     * cardModel and cardHost are set before initScheduleCardHelper() runs, because createScheduleCardHelper() reads both.
     */
    public BoatTicketCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;

        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        if (presenter == null) {
            // cardHost may be null. The distributed-travel flag then defaults to false.
            presenter = new ShipCardImpl(appContext, cardModel, cardHost == null ? false : cardHost.isReady());
            presenter.setCallback(cardHost);
        }
        return presenter;
    }

    @Override
    protected View createView(View view, ViewGroup viewGroup) {

        // A new view is inflated only when none is recycled. Otherwise the holder is taken from
        // the view tag set in bindHeader.
        if (view == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsBoatTicketCardImpl View!!!!");
            // attachToRoot is false: viewGroup only supplies layout params, and the list adds the
            // returned view itself.
            view = inflater.inflate(R.layout.cts_boat_tickt_layout, viewGroup, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) view.getTag();
        }
        return view;
    }

    @Override
    protected void bindHeader(View view) {

        // A fresh holder is built on every call, so each bindHeader call repeats all the
        // findViewById lookups below.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = view.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) view.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = view.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = view.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) view.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = view.findViewById(R.id.travel_schedule_top_mask_view);
        holder.recommendLayout = ((LinearLayout) view.findViewById(R.id.travel_schedule_recommend));

        holder.trafficIcon = ((ImageView) view.findViewById(R.id.ctsTrafficCardIconIv));
        holder.trafficNumText = ((TextView) view.findViewById(R.id.ctsTrafficCardNumTv));
        holder.departureArriveText = ((TextView) view.findViewById(R.id.ctsTrafficDepartureArriveTv));
        holder.departInfoText = (TextView) view.findViewById(R.id.ctsTrafficDepartInfoTv);
        holder.arriveInfoText = (TextView) view.findViewById(R.id.ctsTrafficArriveInfoTv);
        holder.departTimeText = (TextView) view.findViewById(R.id.cts_boat_ticket_depart_time);
        holder.distanceTimeText = (TextView) view.findViewById(R.id.cts_boat_ticket_distance_time);
        holder.arriveTimeText = (TextView) view.findViewById(R.id.cts_boat_ticket_arrive_time);
        holder.viceCard = (CtsViceCard) view.findViewById(R.id.ctsViceCardLayout);
        holder.operationBar = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        holder.remindView = view.findViewById(R.id.cts_card_remind_view);

        // bindContent and bindFooter cast this tag back to the holder, so it must be set.
        view.setTag(holder);
    }

    @Override
    protected void bindContent(View view) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) view.getTag();
        // shipCardModel is read without a null check, so a card that lacks it throws a
        // NullPointerException here.
        ScheduleShipCardInformationModel shipCardModel = cardModel.shipCardModel;
        //船名
        String shipName = shipCardModel.shipName;
        holder.trafficNumText.setText(shipName);

        //出发点和目的地
        String shipRoute = shipCardModel.departurePoint + '-' + shipCardModel.arrivalPoint;
        holder.departureArriveText.setText(shipRoute);
        //渡口
        CtsViewUtil.setDefaultIfTextNone(holder.departInfoText, shipCardModel.departurePort, "--");
        CtsViewUtil.setDefaultIfTextNone(holder.arriveInfoText, shipCardModel.arrivalPort, "--");
        //出发时间
        String departureTime = shipCardModel.departureTime;
        // Only a time that passes isTimeValid goes to getTimeFromData, which gets "--" as its
        // fallback. Any other value shows "--" directly.
        boolean departRxs = CtsDateUtil.isTimeValid(departureTime);
        if (departRxs) {
            departureTime = CtsDateUtil.getTimeFromData("", departureTime, "--");
        } else {
            departureTime = "--";
        }
        holder.departTimeText.setText(departureTime);
        //到达时间
        String arrivalTime = shipCardModel.arrivalTime;
        boolean arriveRxs = CtsDateUtil.isTimeValid(arrivalTime);
        if (arriveRxs) {
            arrivalTime = CtsDateUtil.getTimeFromData("", arrivalTime, "--");
        } else {
            arrivalTime = "--";
        }

        holder.arriveTimeText.setText(arrivalTime);

        //两端之间的时间
        String distanceStr = CtsFlightBizHelper.getDistanceStrV2(shipCardModel.departureTime, shipCardModel.arrivalTime);
        CtsViewUtil.setGoneIfTextNone(holder.distanceTimeText, distanceStr);


        bindOrderStatus(holder);

        // The presenter decides whether the timeline shows the city name.
        bindTimeline(holder.timeTipView, presenter.isShowCityName());

        configRecommend(holder.recommendLayout);

        showViceCard(holder.viceCard);

        // Whatever configRedReason returns is passed on to drive the remind view.
        String mRedReason = configRedReason();
        bindRemindMsg(holder.remindView, mRedReason);

    }

    private void bindOrderStatus(ScheduleCardViewHolder holder) {
        // The bar is shown only for an order card whose status name is non-empty. Every other case
        // sets it to GONE, so a recycled view does not keep a previous card's bar.
        if (ScheduleUtilV2.isOrderCard(this.cardModel) && !TextUtils.isEmpty(this.cardModel.shipCardModel.orderStatusName)) {
            holder.operationBar.setVisibility(View.VISIBLE);
            // RecommendItemBean fields carry card data here: name holds the order detail URL,
            // count the card type and time the smartTripId.
            RecommendItemBean item = new RecommendItemBean();
            item.name = cardModel.shipCardModel.orderDetailUrl;
            item.count = cardModel.cardType;
            item.time = cardModel.smartTripId;

            // Clearing first keeps one entry per bind. Without it, each rebind would append
            // another order-detail item.
            actionItems.clear();
            OperationItem item1 = new OperationItem();
            item1.url = cardModel.shipCardModel.orderDetailUrl;
            // The title comes from application resources, not from the view appContext.
            item1.title = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
            item1.highlighted = false;
            // This click log code is fixed for every ship card, regardless of card type.
            item1.logCode = "c_ship_ticket_order_service_click";
            actionItems.add(item1);
            item.items = actionItems;
            holder.operationBar.configStatus(cardModel.shipCardModel.orderStatusStyle, cardModel.shipCardModel.orderStatusName, item);
        } else {
            holder.operationBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindFooter(View view) {
        // The holder comes from the tag set in bindHeader.
        bindClickListeners((ScheduleCardViewHolder) view.getTag());
    }

    /**
     * Unlike the self-driving card, this handler does not check cardHost.isDismissible(), so clicks open
     * the detail in edit mode too.
     */
    @Override
    protected void onViewClick(View view) {
        // Only taps on the main card area are handled; every other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.travel_schedule_main_card_view:
                presenter.logClickToCardDetail();
                presenter.gotoCardDetail();
                break;
        }
    }

}
