/*
 * Renders a train itinerary card into a recyclable list view and wires its order actions.
 * Navigation, logging and type checks go to a TrainCardImpl presenter, which is created once per
 * card. createView inflates or reuses the layout, and bindHeader collects the child views into a
 * ScheduleCardViewHolder. bindContent then fills those views from cardModel.trainCardModel, and
 * bindFooter attaches the listeners. bindContent chooses one of three layouts: a simple card with
 * a one-line departure message, a flexible ticket-grab card, or a full card with cities, stations,
 * times and duration. Card-kind flags are recomputed on every bindContent, and later calls read
 * them.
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
import ctrip.android.schedule.business.generate.model.ScheduleTrainCardInformationModel;
import ctrip.android.schedule.business.generate.model.TrainPassengerInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.module.operationbar.OperationAction;
import ctrip.android.schedule.module.share.CardShareHelper;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CtsSeatInfoView;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;
import ctrip.foundation.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TrainCardImpl2 extends ctrip.android.schedule.card.base.BaseCard {
    /**
     * Set in bindContent from ScheduleUtilV2.isOrderCard. When true and the raw order status name
     * is non-empty, updateOrderButton shows the operation bar with an order-detail entry.
     */
    boolean orderCard;
    /**
     * Set in bindContent. A trade order card shows the trade banner, hides the operation bar and
     * gets the single-item delete menu. Its value is only as fresh as the last bind.
     */
    boolean tradeOrderCard;
    /**
     * Built lazily by createScheduleCardHelper. bindContent, updateOrderButton and onViewClick
     * call it directly, so it has to exist before the card is bound or clicked.
     */
    TrainCardImpl presenter;
    /**
     * List reused across binds for the operation bar. updateOrderButton clears it before adding,
     * so it holds exactly one order-detail item after each order-card bind.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<OperationItem>();

    public TrainCardImpl2(Context appContext, ScheduleCardInformationModel model, CardHostBase callback) {
        super(appContext);
        // createScheduleCardHelper builds the presenter from cardModel and cardHost, so both are
        // assigned before the helper is initialised.
        this.cardModel = model;
        this.cardHost = callback;
        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        // The presenter is built once and reused on later calls. With no cardHost, the
        // recover-from-background flag is passed as false.
        if (presenter == null) {
            this.presenter = new TrainCardImpl(this.appContext, this.cardModel,
                    this.cardHost != null && this.cardHost.isReady());
            // The host becomes the presenter's callback even when it is null.
            this.presenter.setCallback(this.cardHost);
        }

        return presenter;
    }

    /**
     * 获取新的CardView
     */
    @Override
    protected View createView(View convertView, ViewGroup parent) {
        // A recycled view already carries the holder that bindHeader stored as its tag, so only new
        // views are inflated.
        if (convertView == null) {
            // The mask is turned on only for freshly inflated views. Recycled views switch it off.
            this.setMaskEnabled(true);
            CtsLog.d("getView::creat CtsTrainCardImpl View!!!!");
            convertView = this.inflater.inflate(R.layout.cts_travel_schedule_train_layout, parent, false);
        } else {
            this.setMaskEnabled(false);
            this.holder = (ScheduleCardViewHolder) convertView.getTag();
        }

        return convertView;
    }


    /**
     * 绑定view
     */
    @Override
    protected void bindHeader(View convertView) {
        // The holder is stored as the view's tag at the end. bindContent and bindFooter read it
        // back with getTag, so the setTag call must stay.
        this.holder = new ScheduleCardViewHolder();
        this.holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        this.holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        this.holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        this.holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);

        this.holder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        this.holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        this.holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        this.holder.viceCardLayout = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);


        // Train-specific views: the seat list, order block, route texts, times and duration.
        // bindContent and its update helpers fill them.
        this.holder.trainSeatLayout = (LinearLayout) convertView.findViewById(R.id.ctsTrainSeatView);
        this.holder.trainSeatInfoLayout = (LinearLayout) convertView.findViewById(R.id.ctsTrainSeatInfoView);
        this.holder.trainCardOrderView = convertView.findViewById(R.id.ctsTrainCardOrderView);
        this.holder.trainCardMessageTv = (TextView) convertView.findViewById(R.id.ctsTrainCardMessageTv);
        this.holder.trainCardRobTimeTv = (TextView) convertView.findViewById(R.id.ctsTrainCardRobTimeTv);
        this.holder.trainCardInfoTv = (TextView) convertView.findViewById(R.id.ctsTrainCardInfoTv);
        this.holder.trainDepartureArriveTv = (TextView) convertView.findViewById(R.id.ctsTrainDepartureArriveTv);
        this.holder.trainDepartStationTv = (TextView) convertView.findViewById(R.id.ctsTrainDepartStationTv);
        this.holder.trainArriveStationTv = (TextView) convertView.findViewById(R.id.ctsTrainArriveStationTv);
        this.holder.trainDepartTimeTv = (TextView) convertView.findViewById(R.id.ctsTrainDepartTimeTv);
        this.holder.trainArriveTimeTv = (TextView) convertView.findViewById(R.id.ctsTrainArriveTimeTv);
        this.holder.trainDistanceTimeTv = (TextView) convertView.findViewById(R.id.ctsTrainDistanceTimeTv);

        this.holder.trainCardInfoBgView = convertView.findViewById(R.id.ctsTrainCardInfoBgView);
        this.holder.operationBarView = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        this.holder.trainCardTradeView = convertView.findViewById(R.id.ctsTrainCardTradeView);
        this.holder.trainCardTradeTv = (TextView) convertView.findViewById(R.id.ctsTrainCardTradeTv);
        this.holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);

        convertView.setTag(this.holder);
    }

    /**
     * 填充内容数据
     */
    @Override
    protected void bindContent(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        // Layout choice: a simple card gets the message line only; presenter.isFlexible() selects
        // the ticket-grab layout; anything else gets the full order layout.
        boolean isSimpleCard = ScheduleUtilV2.isSimpleCard(cardModel);
        ScheduleTrainCardInformationModel trainInfo = cardModel.trainCardModel;
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);
        tradeOrderCard = ScheduleUtilV2.isTradeOrderCard(cardModel);
        // The operation bar is hidden at the start of every bind. Only updateOrderButton, which
        // runs after the layout branch, can show it again.
        final int operationBarVisibility = View.GONE;
        holder.operationBarView.setVisibility(operationBarVisibility);
        if (isSimpleCard) {
            holder.trainCardOrderView.setVisibility(View.GONE);
            holder.trainCardMessageTv.setVisibility(View.VISIBLE);
            holder.trainCardRobTimeTv.setVisibility(View.GONE);
            updateTrainNameText(holder);
            holder.trainDepartureArriveTv.setVisibility(View.GONE);

            String timeStr = CtsDateUtil.getTimeFromData("", trainInfo.departureTime, "");
            // Message reads station name, a space, the formatted departure time and 出发.
            holder.trainCardMessageTv.setText(trainInfo.departureStationName + " " + timeStr + "出发");
        } else if (presenter.isFlexible()) {
            // With several candidate trains there is no single route to show. The order block is
            // hidden, and only the city pair appears under a generic grab title.
            if (trainInfo.grabTrainOrderInfoModel.hasMultipleTrains) {
                holder.trainDepartureArriveTv.setVisibility(View.GONE);
                holder.trainCardOrderView.setVisibility(View.GONE);
                holder.trainCardMessageTv.setVisibility(View.VISIBLE);
                holder.trainCardInfoTv.setText("火车票抢票");
                holder.trainCardMessageTv.setText(trainInfo.departureCityName + "-" + trainInfo.arrivalCityName);
            } else {
                // Single-train grab card: full route block, with the train name and 次列车 added to
                // the grab title.
                holder.trainCardOrderView.setVisibility(View.VISIBLE);
                holder.trainCardMessageTv.setVisibility(View.GONE);
                holder.trainCardInfoTv.setText("火车票抢票 " + trainInfo.trainName + "次列车");
                updateCityTexts(holder);
                updateStationTexts(holder);
                updateTimeTexts(holder);
                updateDistanceTime(holder);
            }

            // Both grab variants share the reserve line. Its text is empty unless a reservation is
            // still waiting for sale to open (see buildReserveText).
            String reserveText = buildReserveText(trainInfo);
            CtsViewUtil.setGoneIfTextNone(holder.trainCardRobTimeTv, reserveText);
        } else {
            holder.trainCardOrderView.setVisibility(View.VISIBLE);
            holder.trainCardMessageTv.setVisibility(View.GONE);
            holder.trainCardRobTimeTv.setVisibility(View.GONE);
            updateTrainNameText(holder);
            updateCityTexts(holder);
            updateStationTexts(holder);
            updateTimeTexts(holder);
            updateDistanceTime(holder);
        }
        // These three run after the layout branch for every card kind, so seats, order status and
        // the vice card appear whichever layout was chosen.
        this.fillPassengerSeats(holder, holder.trainSeatInfoLayout, cardModel.trainCardModel.passengerList);
        this.updateOrderButton(holder);
        showViceCard(holder.viceCardLayout);

        // Must come after updateOrderButton, which sets both visibilities. For example, a trade
        // card leaves trainCardTradeView visible and gets cts_train_info_bg. A card with neither
        // the bar nor the banner gets the rounded background.
        boolean isShow = (holder.operationBarView.getVisibility() == View.GONE && holder.trainCardTradeView.getVisibility() == View.GONE)
                ? false : true;
        holder.trainCardInfoBgView.setBackgroundResource(isShow
                ? R.drawable.cts_train_info_bg
                : R.drawable.cts_train_info_rounded_bg);
        bindTimeline(holder.timeTipView, presenter.isShowCityName());
        configRecommend(holder.recommendLayout);

        String remindText = configRedReason();
        bindRemindMsg(holder.remindView, remindText);
    }

    /**
     * 填充乘客信息数据
     */
    private void fillPassengerSeats(ScheduleCardViewHolder holder, LinearLayout seatInfoContainer, ArrayList<TrainPassengerInformationModel> passengers) {
        // At most five regular seat rows are shown. If a sixth passenger exists, it is configured
        // with the true flag and ends the loop. For example, with 8 passengers, indices 0 to 4 are
        // normal, index 5 is flagged, and 6 and 7 are skipped, giving six views.
        final int MAX_TICKETS_SHOWN = 5;
        // The seat area is hidden when the list is empty or cardSize is 0. isEmpty is called on
        // the list, so it must not be null.
        if (!passengers.isEmpty() && cardModel.trainCardModel.cardSize != 0) {
            holder.trainSeatLayout.setVisibility(View.VISIBLE);
            // Cleared first because a recycled view still holds the previous card's seat rows.
            seatInfoContainer.removeAllViews();

            for(int i = 0; i < passengers.size(); ++i) {
                TrainPassengerInformationModel model = passengers.get(i);

                CtsSeatInfoView seatInfoView = new CtsSeatInfoView(getContext());
                if (i < MAX_TICKETS_SHOWN) {
                    seatInfoView.confingSeat(model, false);
                    seatInfoContainer.addView(seatInfoView);
                } else {
                    seatInfoView.confingSeat(model, true);
                    seatInfoContainer.addView(seatInfoView);
                    break;
                }
            }
        } else {
            holder.trainSeatLayout.setVisibility(View.GONE);
        }
    }




    /**
     * 更新按钮状态数据
     */
    private void updateOrderButton(ScheduleCardViewHolder holder) {
        // The status label joins order status and grab buying status. "A" and "B" give "A/B", an
        // empty order status gives "B", and an empty buying status leaves "A".
        String orderStatusName = cardModel.trainCardModel.orderStatusName;
        String buyingStatus = cardModel.trainCardModel.grabTrainOrderInfoModel.buyingStatus;
        if (!TextUtils.isEmpty(buyingStatus)) {
            if (!TextUtils.isEmpty(orderStatusName)) {
                orderStatusName = orderStatusName + "/" + cardModel.trainCardModel.grabTrainOrderInfoModel.buyingStatus;
            } else {
                orderStatusName = cardModel.trainCardModel.grabTrainOrderInfoModel.buyingStatus;
            }
        }
        // Trade order card: the trade banner with the trade text replaces the operation bar
        // entirely.
        if (tradeOrderCard) {
            holder.trainCardTradeView.setVisibility(View.VISIBLE);
            holder.trainCardTradeTv.setText(getContext().getString(R.string.cts_train_name_trade));
            holder.operationBarView.setVisibility(View.GONE);
        } else {
            // Card sources 10 and 11 show the banner with the real-name authentication text. Any
            // other source hides it.
            if (cardModel.cardSource != 10 && cardModel.cardSource != 11) {
                holder.trainCardTradeView.setVisibility(View.GONE);
            } else {
                holder.trainCardTradeView.setVisibility(View.VISIBLE);
                holder.trainCardTradeTv.setText(getContext().getString(R.string.cts_train_real_name_authentication));
            }

            int statusTextColor;
            // This tests the raw orderStatusName, not the combined label. A card with only a
            // buying status therefore still hides the bar.
            if (orderCard && !TextUtils.isEmpty(cardModel.trainCardModel.orderStatusName)) {
                holder.operationBarView.setVisibility(View.VISIBLE);
                RecommendItemBean recommendItem = new RecommendItemBean();
                if (ScheduleUtilV2.isTrainFlight(cardModel)) {  // 依据当前卡片的类型
                    // Train-flight cards get 2 for cardType 502 and 1 for any other type. Plain
                    // trains get -1.
                    statusTextColor = (cardModel.cardType != 501 && cardModel.cardType == 502) ? 2 : 1;
                } else {  // 普通火车
                    statusTextColor = -1;
                }
                // The bean carries order data in generic fields for configStatus: URL in name,
                // card type in count, order id in id, trip id in time, and train type in position.
                recommendItem.type = statusTextColor;
                recommendItem.name = cardModel.trainCardModel.orderDetailUrl;
                recommendItem.count = cardModel.cardType;
                recommendItem.id = cardModel.trainCardModel.orderId;
                recommendItem.time = cardModel.smartTripId;
                recommendItem.position = presenter.getTrainType();
                operationItems.clear();
                OperationItem item = new OperationItem();
                // Train-flight orders navigate through the presenter's jumpToOrderDetail. Plain
                // trains carry no action, only the order-detail URL as jumpUrl.
                if (ScheduleUtilV2.isTrainFlight(cardModel)) {
                    item.action = new OperationAction() {
                        @Override
                        public void perform() {
                            presenter.jumpToOrderDetail(cardModel);
                        }
                    };
                } else {
                    //普通火车单据详情跳转
                    item.action = null;
                    item.jumpUrl = cardModel.trainCardModel.orderDetailUrl;
                }

                item.title = getContext().getResources().getString(R.string.cts_order_detail);
                item.isHighlight = false;
                item.logCode = getOrderServiceCode();
                operationItems.add(item);
                recommendItem.items = operationItems;
                holder.operationBarView.configStatus(cardModel.trainCardModel.orderStatusStyle, orderStatusName, recommendItem);
            } else {
                holder.operationBarView.setVisibility(View.GONE);
            }
        }
    }

    private String getOrderServiceCode() {
        // The first log code is used when presenter.callPhone() is true, the second otherwise.
        return presenter.callPhone() ? "c_ft_package_train_order_service_click" : "c_train_order_service_click";
    }

    private void updateDistanceTime(ScheduleCardViewHolder holder) {
        String distanceTime = "";
        // Duration is computed only when the arrival time is valid; otherwise the empty default
        // goes to setGoneIfTextNone. Both time-zone arguments to getDistanceStr are empty strings.
        if (CtsDateUtil.isTimeValid(cardModel.trainCardModel.arrivalTime)) {
            distanceTime = CtsFlightBizHelper.getDistanceStr(
                    "",
                    cardModel.trainCardModel.departureTime, "",
                    cardModel.trainCardModel.arrivalTime);
        }

        CtsViewUtil.setGoneIfTextNone(holder.trainDistanceTimeTv, distanceTime);
    }

    private void updateTimeTexts(ScheduleCardViewHolder holder) {
        // "--" is the fallback both when formatting and when setting the text, so a missing time
        // shows "--".
        String departureTime = CtsDateUtil.getTimeFromData("", cardModel.trainCardModel.departureTime, "--");
        String arrivalTime = CtsDateUtil.getTimeFromData("", cardModel.trainCardModel.arrivalTime, "--");
        CtsViewUtil.setDefaultIfTextNone(holder.trainDepartTimeTv, departureTime, "--");
        CtsViewUtil.setDefaultIfTextNone(holder.trainArriveTimeTv, arrivalTime, "--");
    }

    private void updateStationTexts(ScheduleCardViewHolder holder) {
        // Missing station names show as "--".
        CtsViewUtil.setDefaultIfTextNone(holder.trainDepartStationTv, cardModel.trainCardModel.departureStationName, "--");
        CtsViewUtil.setDefaultIfTextNone(holder.trainArriveStationTv, cardModel.trainCardModel.arrivalStationName, "--");
    }

    private void updateCityTexts(ScheduleCardViewHolder holder) {
        String departureCity = cardModel.trainCardModel.departureCityName;
        String arrivalCity = cardModel.trainCardModel.arrivalCityName;
        // The city line is shown only when both names exist, as departure-arrival (for example
        // "A-B"). Otherwise it is hidden.
        if (!TextUtils.isEmpty(departureCity) && !TextUtils.isEmpty(arrivalCity)) {
            holder.trainDepartureArriveTv.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.trainDepartureArriveTv, departureCity + "-" + arrivalCity);
        } else {
            holder.trainDepartureArriveTv.setVisibility(View.GONE);
        }
    }

    private void updateTrainNameText(ScheduleCardViewHolder holder) {
        holder.trainCardInfoTv.setVisibility(View.VISIBLE);
        // The label is the train name followed by 次列车. When ticketGates is set, ·检票口 and the gate
        // are appended, so train G1 at gate 5 gives "G1次列车·检票口5".
        String trainNo = cardModel.trainCardModel.trainName + "次列车";
        String gates = cardModel.trainCardModel.ticketGates;
        if (TextUtils.isEmpty(gates)) {
            CtsViewUtil.setGoneIfTextNone(holder.trainCardInfoTv, trainNo);
        } else {
            CtsViewUtil.setGoneIfTextNone(holder.trainCardInfoTv, trainNo + "·检票口" + gates);
        }
    }

    /**
     * Text is produced only when the grab order exists, is a reservation and has not started
     * selling. startDate must also be valid, parse to a Calendar and not be an empty date-time.
     * Otherwise the result is empty.
     */
    private String buildReserveText(ScheduleTrainCardInformationModel trainModel) {
        String result = "";
        if (trainModel.grabTrainOrderInfoModel != null) {
            if (trainModel.grabTrainOrderInfoModel.isReserve) {
                if (!trainModel.grabTrainOrderInfoModel.hasStartedSelling) {
                    if (CtsDateUtil.isTimeValid(trainModel.grabTrainOrderInfoModel.startDate)) {
                        String planTime = trainModel.grabTrainOrderInfoModel.startDate;
                        Calendar planTimeCalendar = CtsDateUtil.getCalendarByDateTimeStr(planTime);
                        if (planTimeCalendar != null && !StringUtil.isDateTimeEmpty(planTime)) {
                            StringBuffer buffer = new StringBuffer("预计");
                            // For example, a start of 5 March 09:30 gives "预计03月05日09:30开始抢票".
                            // SimpleDateFormat formats in the device's default time zone.
                            result = buffer.append((new SimpleDateFormat("MM月dd日HH:mm")).format(planTimeCalendar.getTime())).append("开始抢票").toString();
                        }
                    }
                }
            }
        }

        return result;
    }



    @Override
    protected String[] buildDeleteOptions() {
        // Because && binds tighter than ||, a trade order card always gets the single-item menu.
        // tradeOrderCard holds the value from the last bindContent call.
        if (!CardShareHelper.needsRemovalFromShare(cardModel) && ScheduleUtilV2.isOrderCard(cardModel) || tradeOrderCard) {
            return new String[]{"删除该行程"};
        }
        return new String[]{"删除该行程", ""};
    }

    @Override
    protected void bindFooter(View convertView) {
        // Only the common views are refreshed here. The train-specific fields keep what
        // bindContent last set.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        bindClickListeners(holder);
    }

    @Override
    public void onViewClick(View view) {
        // Clicks are acted on only for the main card view, and only when the cardHost is not
        // dismissible.
        if (view.getId() == R.id.travel_schedule_main_card_view) {
            if (cardHost == null || !cardHost.isDismissible()) {
                // The click is logged before the presenter opens the card detail.
                presenter.logClickToCardDetail();
                presenter.gotoCardDetail();
            }
        }
    }
}
