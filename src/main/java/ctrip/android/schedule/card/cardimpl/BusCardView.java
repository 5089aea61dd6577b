/*
 * Renders a bus-ticket schedule card through BaseCard's view lifecycle. getView inflates a new row
 * or reuses a recycled one, createViewHolder caches the child views in a CardViewHolder stored as
 * the view's tag, and bindView fills them from cardModel.busCardModel. Business logic lives in a
 * BusCard that getCard creates on first use. bindView and onViewClick read the busCard field
 * directly, so they rely on getCard having run first. The order status bar appears only on order
 * cards that have a status name, and it holds a single order-detail entry.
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

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 汽车票卡片
 */
public class BusCardView extends BaseCard {
    /**
     * Stays null until the first getCard call, then is reused for the lifetime of this view
     * object.
     */
    BusCard busCard = null;
    /**
     * One list instance is reused on every bind. updateOrderBar empties and refills it, then hands
     * this same instance to the OperationBarModel.
     */
    private ArrayList<OperationItem> operationList = new ArrayList<>();
    boolean isOrderCard;

    public BusCardView(Context context, TravelCardInformationModel cardModel, CardPageHelper cardPageHelper) {
        super(context);
        this.cardModel = cardModel;
        this.cardPageHelper = cardPageHelper;
        init();
    }

    @Override
    protected ScheduleCardBase getCard() {
        if (busCard == null) {
            // The pending-action flag is false when no page helper exists. The helper, which may
            // be null, also becomes the card's callback.
            busCard = new BusCard(context, cardModel, cardPageHelper != null && cardPageHelper.hasPendingAction());
            busCard.setCallback(cardPageHelper);
        }
        return busCard;
    }

    @Override
    protected View getView(View view, ViewGroup viewGroup) {
        // A null view means there is no row to recycle, so a new layout is inflated and marked
        // new. Otherwise the holder is recovered from the tag that createViewHolder stored.
        if (view == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsTrainCardImpl View!!!!");
            // attachToRoot is false, so the list container, not this call, adds the row to its
            // parent.
            view = inflater.inflate(R.layout.cts_bus_layout, viewGroup, false);
        } else {
            setNewView(false);
            viewHolder = (CardViewHolder) view.getTag();
        }
        return view;
    }

    @Override
    protected void createViewHolder(View view) {
        viewHolder = new CardViewHolder();

        viewHolder.timeTipView = view.findViewById(R.id.time_tip_lv);
        viewHolder.cardCheckBox = (CheckBox) view.findViewById(R.id.travel__card_ck);
        viewHolder.mainCardView = view.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.maskAreaView = view.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) view.findViewById(R.id.cts_card_content_layout);
        viewHolder.topMaskView = view.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.operationBarView = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        viewHolder.busDepartureArriveTv = (TextView) view.findViewById(R.id.ctsBusDepartureArriveTv);
        viewHolder.busDepartStationTv = (TextView) view.findViewById(R.id.ctsBusDepartStationTv);
        viewHolder.busArriveStationTv = (TextView) view.findViewById(R.id.ctsBusArriveStationTv);
        viewHolder.busDepartTimeTv = (TextView) view.findViewById(R.id.ctsBusDepartTimeTv);
        viewHolder.busArriveTimeView = view.findViewById(R.id.ctsBusArriveTimeView);
        viewHolder.busArriveTimeLabelTv = (TextView) view.findViewById(R.id.ctsBusArriveTimeLabelTv);
        viewHolder.busArriveTimeTv = (TextView) view.findViewById(R.id.ctsBusArriveTimeTv);
        viewHolder.busArriveDistanceTimeTv = (TextView) view.findViewById(R.id.ctsBusArriveDistanceTimeTv);
        viewHolder.recommendLayout = (LinearLayout) view.findViewById(R.id.travel_schedule_recommend);
        viewHolder.viceCard = (CtsViceCard) view.findViewById(R.id.ctsViceCardLayout);
        viewHolder.remindView = view.findViewById(R.id.cts_card_remind_view);

        // Storing the holder as the tag lets getView, bindView and refreshView find the cached
        // child views on a recycled row.
        view.setTag(viewHolder);
    }

    @Override
    protected void bindView(View view) {
        CardViewHolder holder = (CardViewHolder) view.getTag();
        isOrderCard = ScheduleUtilV2.isOrderCard(cardModel);
        //出发地
        if(TextUtils.isEmpty(cardModel.busCardModel.arrivalCityName)){
            holder.busDepartureArriveTv.setText(cardModel.busCardModel.departureCityName + "出发");
        }else{
            holder.busDepartureArriveTv.setText(cardModel.busCardModel.departureCityName + "-" + cardModel.busCardModel.arrivalCityName);
        }
        // Each empty station name falls back to "--".
        CtsViewUtil.setDefaultIfTextNone(holder.busDepartStationTv, cardModel.busCardModel.departureStationName, "--");
        CtsViewUtil.setDefaultIfTextNone(holder.busArriveStationTv, cardModel.busCardModel.arrivalStationName, "--");
        // The departure time zone is used to format both the departure time and the arrival time
        // below.
        TimeZone departTimeZone = CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone);
        String departTimeStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimeZone,
                cardModel.busCardModel.departureTime, "HH:mm");
        CtsViewUtil.setDefaultIfTextNone(holder.busDepartTimeTv, departTimeStr, "--");
        String arrivalTime = cardModel.busCardModel.arrivalTime;
        // The arrival block has three outcomes. An empty arrival time hides the label and duration
        // and shows "--". A value that fails isValidArrivalTime falls into the same "--" state,
        // except that the label is first shown and then hidden again. A valid value shows the
        // label, the time as HH:mm and, when available, a duration.
        if (TextUtils.isEmpty(arrivalTime)) {
            holder.busArriveTimeLabelTv.setVisibility(View.GONE);
            holder.busArriveTimeTv.setVisibility(View.VISIBLE);
            holder.busArriveDistanceTimeTv.setVisibility(View.GONE);
            holder.busArriveTimeTv.setText("--");
        } else {
            holder.busArriveTimeLabelTv.setVisibility(View.VISIBLE);
            if (busCard.isValidArrivalTime(cardModel.busCardModel.arrivalTime)) {
                String arrivalTimeStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimeZone,
                        cardModel.busCardModel.arrivalTime, "HH:mm");
                // The time view is hidden if formatting yields empty text.
                CtsViewUtil.setGoneIfTextNone(holder.busArriveTimeTv, arrivalTimeStr);
                holder.busArriveDistanceTimeTv.setVisibility(View.VISIBLE);
                String distance;
                // The duration is computed only when isValidTime accepts the arrival string.
                // Otherwise it is empty, and setGoneIfTextNone then hides the duration view.
                if (!ScheduleUtilV2.isValidTime(cardModel.busCardModel.arrivalTime)) {
                    distance = "";
                } else {
                    // Empty strings are passed for two of getDistanceStr's four parameters. Only
                    // the departure and arrival times come from the card.
                    distance = CtsFlightBizHelper.getDistanceStr("", cardModel.busCardModel.departureTime, "", cardModel.busCardModel.arrivalTime);
                }
                CtsViewUtil.setGoneIfTextNone(holder.busArriveDistanceTimeTv, distance);
            } else {
                holder.busArriveTimeLabelTv.setVisibility(View.GONE);
                holder.busArriveDistanceTimeTv.setVisibility(View.GONE);
                holder.busArriveTimeTv.setVisibility(View.VISIBLE);
                holder.busArriveTimeTv.setText("--");
            }
        }
        // After the main fields come the status bar, city-name visibility (decided by busCard),
        // recommendations, the vice card and the remind view, in that order.
        updateOrderBar(holder);
        setCityNameVisible(holder.timeTipView, busCard.isShowCityName());
        bindRecommend(holder.recommendLayout);
        bindViceCard(holder.viceCard);
        // The reason string from configRedReason is passed straight to bindRemindView.
        String redReason = configRedReason();
        bindRemindView(holder.remindView, redReason);
    }

    private void updateOrderBar(CardViewHolder holder) {
        // The bar is shown only when the card is an order card and has a non-empty status name.
        // Otherwise it is hidden, so a recycled row does not keep a stale bar.
        if (ScheduleUtilV2.isOrderCard(cardModel) && !TextUtils.isEmpty(cardModel.busCardModel.orderStatusName)) {
            holder.operationBarView.setVisibility(View.VISIBLE);
            OperationBarModel operationBarModel = new OperationBarModel();
            operationBarModel.orderDetailUrl = cardModel.busCardModel.orderDetailUrl;
            operationBarModel.subBizType = cardModel.subBizType;
            operationBarModel.smartTripId = cardModel.smartTripId;

            // The list is cleared before adding, so repeated binds of the same view do not pile up
            // duplicate entries.
            operationList.clear();
            OperationItem operationItem = new OperationItem();
            operationItem.jumpUrl = cardModel.busCardModel.orderDetailUrl;
            // The entry's label comes from the application's resources, and its link is the same
            // order detail URL as the bar model's.
            operationItem.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
            operationItem.isShowRedPoint = false;
            operationItem.actionCode = "c_bus_order_service_click";
            operationList.add(operationItem);
            operationBarModel.operationItems = operationList;
            holder.operationBarView.configStatus(cardModel.busCardModel.orderStatusStyle, cardModel.busCardModel.orderStatusName, operationBarModel);
        } else {
            holder.operationBarView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void refreshView(View mView) {
        // Refreshes the data through the holder stored as this view's tag.
        refreshData((CardViewHolder) mView.getTag());
    }

    @Override
    public void onViewClick(View view) {
        // A click on the main card logs and opens the card detail only when the page is not in
        // edit mode. Clicks on any other view id are ignored.
        if (view.getId() == R.id.travel_schedule_main_card_view) {
            if (!cardPageHelper.isCardEditable()) {
                busCard.logClickToCardDetail();
                busCard.gotoCardDetail();
            }
        }
    }
}
