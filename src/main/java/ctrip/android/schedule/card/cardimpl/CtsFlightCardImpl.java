/*
 * Binds a flight schedule card's model into a reusable list-item view and handles taps on it. The
 * constructor stores the model and host and then creates the flight helper. createView inflates a
 * new view or reuses a recycled one. bindHeader caches child views in a ScheduleCardViewHolder
 * kept as the view's tag. bindContent fills airline, route, times, layout variant, operation bar
 * and background from cardModel.flightCardModel, and bindFooter routes clicks to onViewClick.
 * isOrderCard and operateItems are shared state: bindContent sets isOrderCard before
 * configOperationBar reads it, and operateItems is one list per card that is cleared before each
 * refill.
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
import ctrip.android.schedule.business.generate.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class CtsFlightCardImpl extends BaseCard {
    /**
     * Recomputed on every bindContent call before configOperationBar reads it, so it always
     * reflects the model bound last.
     */
    private boolean isOrderCard;
    CtsFlightBizHelper bizHelper;
    /**
     * One list per card instance, reused across binds. Each refill clears it first, so items from
     * a previous bind never pile up.
     */
    private ArrayList<OperationItem> operateItems = new ArrayList<>();
    boolean isTradeOrderCard;

    /**
     * cardModel and cardHost are assigned before initScheduleCardHelper() so that anything it reaches already sees
     * them set.
     */
    public CtsFlightCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        initScheduleCardHelper();
    }

    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
        // Created once and kept. The cardHost's readiness is read only at creation, so later changes
        // to cardHost.isReady() do not reach this helper. A null cardHost counts as not ready.
        if(bizHelper == null) {
            bizHelper = new CtsFlightBizHelper(appContext, cardModel, cardHost != null && cardHost.isReady());
            bizHelper.setCallback(cardHost);
        }
        return bizHelper;
    }

    @Override
    protected View createView(View contentView, ViewGroup parent) {
        // A null contentView means nothing can be recycled, so a new layout is inflated with the
        // mask enabled. A recycled view turns the mask off and takes its holder from the tag that
        // bindHeader stored earlier.
        if (contentView == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsFlightCardImpl View!!!!");
            contentView = this.inflater.inflate(R.layout.cts_travel_schedule_simple_flight_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) contentView.getTag();
        }
        return contentView;
    }
    @Override
    protected void bindHeader(View contentView) {
        // A fresh holder is built on every call, so each lookup below must match an id in the
        // flight layout. A missing id leaves that field null, and later binds that touch it would
        // fail.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = contentView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) contentView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = contentView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = contentView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) contentView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = contentView.findViewById(R.id.travel_schedule_top_mask_view);

        holder.recommendLayout = (LinearLayout) contentView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) contentView.findViewById(R.id.ctsViceCardLayout);

        holder.minFlightCardView = contentView.findViewById(R.id.ctsMinFlightCardView);
        holder.minFlightDepartStationTv = (TextView) contentView.findViewById(R.id.ctsMinFlightDepartStation);
        holder.minFlightArriveStationTv = (TextView) contentView.findViewById(R.id.ctsMinFlightArriveStation);
        holder.flightIconIv = (ImageView) contentView.findViewById(R.id.ctsSimpleFlightCardIconIv);
        holder.airplaneTv = (TextView) contentView.findViewById(R.id.ctsSimpleFlightCardAirplaneTv);
        holder.departArriveTv = (TextView) contentView.findViewById(R.id.ctsSimpleFlightCardDepartmentArriveTv);
        holder.actualCarriageView = (LinearLayout) contentView.findViewById(R.id.ctsSimpleFlightCardActualCarriageView);
        holder.actualCarriageTv = (TextView) contentView.findViewById(R.id.ctsSimpleFlightCardActualCarriageTv);
        holder.departInfoTv = (TextView) contentView.findViewById(R.id.ctsSimpleFlightDepartInfoTv);
        holder.arriveInfoTv = (TextView) contentView.findViewById(R.id.ctsSimpleFlightArriveInfoTv);

        holder.flightDepartTimeTv = (TextView) contentView.findViewById(R.id.cts_flight_depart_time);
        holder.flightArriveTimeTv = (TextView) contentView.findViewById(R.id.cts_flight_arrive_time);
        holder.flightDistanceTimeTv = (TextView) contentView.findViewById(R.id.cts_flight_distance_time);

        holder.flightInfoBgView = contentView.findViewById(R.id.ctsSimpleFlightCardInfoBgView);

        holder.operationBar = (CtsOperationBarView) contentView.findViewById(R.id.OrderStatusView);

        holder.checkinView = contentView.findViewById(R.id.checkinView);
        holder.tradeTv = (TextView) contentView.findViewById(R.id.ctsSimpleFlightCardTradeTv);
        holder.checkInTv = (TextView) contentView.findViewById(R.id.ctsSimpleFlightCardCheckInTv);

        holder.remindView = contentView.findViewById(R.id.cts_card_remind_view);
        // The tag is set last. createView, bindContent and bindFooter all read the holder back
        // from it.
        contentView.setTag(holder);
    }

    /**
     * Expects bizHelper to have been created through createScheduleCardHelper(), because this method reads the
     * field directly.
     */
    @Override
    protected void bindContent(View contentView) {
        // The holder comes from the view's tag rather than the holder field, so a recycled view
        // uses the holder that matches its own children.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder)contentView.getTag();
        // flightCardModel is dereferenced throughout this method with no null check, so a flight
        // card must always carry it.
        ScheduleFlightCardInformationModel flightCardModel = cardModel.flightCardModel;
        isOrderCard = ScheduleUtilV2.isOrderCard(cardModel);
        isTradeOrderCard = ScheduleUtilV2.isTradeOrderCard(cardModel);

        //航司图标
        ScheduleUtilV2.loadBitmap(flightCardModel.airlineLogo, holder.flightIconIv, R.color.cts_color_f5f5f5);

        //公司名+航班编号
        String corpAndFlightNo = flightCardModel.airlineName + " " + flightCardModel.flightNo;
        CtsViewUtil.setGoneIfTextNone(holder.airplaneTv, corpAndFlightNo);

        //起降地
        String depAndArrive = flightCardModel.departureCityName + "-" + flightCardModel.arrivalCityName;
        // Visibility is reset to VISIBLE first because a recycled view may still be GONE from an
        // earlier card; setGoneIfTextNone can still hide it afterwards.
        if(!TextUtils.isEmpty(flightCardModel.departureCityName) && !TextUtils.isEmpty(flightCardModel.arrivalCityName)) {
            holder.departArriveTv.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.departArriveTv, depAndArrive);
        } else {
            holder.departArriveTv.setVisibility(View.GONE);
        }

        if(bizHelper.needShowActualCarrierAirline()) {
            holder.actualCarriageView.setVisibility(View.VISIBLE);
            String actualCarrierStr = "实际承运 " + flightCardModel.actualCarrierAirlineName + " " + flightCardModel.actualCarrierFlightNo;
            holder.actualCarriageTv.setText(actualCarrierStr);
        } else {
            holder.actualCarriageView.setVisibility(View.GONE);
        }

        // cardSize 0 selects the full layout with airports, departure and arrival times and the
        // duration. Any other value shows the compact station row and hides the full info block.
        if(flightCardModel.cardSize == 0) {
            holder.minFlightCardView.setVisibility(View.GONE);
            holder.flightInfoBgView.setVisibility(View.VISIBLE);
            CtsViewUtil.setInvisibleIfTextNone(holder.departInfoTv, CtsViewUtil.limitTextLength(flightCardModel.departureAirportName) + flightCardModel.departureTerminal);
            CtsViewUtil.setInvisibleIfTextNone(holder.arriveInfoTv, CtsViewUtil.limitTextLength(flightCardModel.arrivalAirportName) + flightCardModel.arrivalTerminal);
            String mainDepartTime = CtsDateUtil.getTimeFromData("", flightCardModel.mainDepartureTime, "--");
            String mainArriveTime = CtsDateUtil.getTimeFromData("", flightCardModel.mainArrivalTime, "--");
            CtsViewUtil.setInvisibleIfTextNone(holder.flightDepartTimeTv, mainDepartTime);
            CtsViewUtil.setInvisibleIfTextNone(holder.flightArriveTimeTv, mainArriveTime);
            CtsViewUtil.setGoneIfTextNone(holder.flightDistanceTimeTv, CtsFlightBizHelper.getDistanceStrV2(flightCardModel.mainDepartureTime, flightCardModel.mainArrivalTime));
        } else {
            holder.minFlightCardView.setVisibility(View.VISIBLE);
            holder.flightInfoBgView.setVisibility(View.GONE);
            CtsViewUtil.setInvisibleIfTextNone(holder.minFlightDepartStationTv, flightCardModel.departureAirportName + flightCardModel.departureTerminal);
            CtsViewUtil.setInvisibleIfTextNone(holder.minFlightArriveStationTv, flightCardModel.arrivalAirportName + flightCardModel.arrivalTerminal);
        }


        // configOperationBar must run before the background choice below, because showCorner reads
        // the visibility that it sets on operationBar and checkinView.
        bindTimeline(holder.timeTipView, bizHelper.isShowCityName());
        configRecommend(holder.recommendLayout);
        configOperationBar(holder);

        // The background has square corners when a bar is shown beneath it and rounded corners
        // when neither bar is shown. Example: cardReminder 1 with the operation bar visible gives
        // flight_delay, while 1 with both bars gone gives flight_delay_rounded_bg.
        boolean showCorner = holder.operationBar.getVisibility() != View.GONE || holder.checkinView.getVisibility() != View.GONE;
        int backgroundID = R.drawable.cts_travel_schedule_flight_normal;
        if(flightCardModel.cardReminder == 3) {
            holder.flightInfoBgView.setBackgroundResource(showCorner ? R.drawable.cts_travel_schedule_flight_disappear :
                    R.drawable.cts_travel_schedule_flight_disappear_rounded_bg);
        } else if(flightCardModel.cardReminder == 1 || flightCardModel.cardReminder == 2) {
            holder.flightInfoBgView.setBackgroundResource(showCorner ? R.drawable.cts_travel_schedule_flight_delay :
                    R.drawable.cts_travel_schedule_flight_delay_rounded_bg);
        } else if(flightCardModel.cardReminder == 0) {
            holder.flightInfoBgView.setBackgroundResource(showCorner ? R.drawable.cts_travel_schedule_flight_normal :
                    R.drawable.cts_travel_schedule_flight_normal_rounded_bg);
        } else if(flightCardModel.cardReminder == 4) {
            holder.flightInfoBgView.setBackgroundResource(showCorner ? R.drawable.cts_travel_schedule_flight_maybe_deday :
                    R.drawable.cts_travel_schedule_flight_maybe_deday_rounded_bg);
        } else {
            // Any cardReminder outside 0 to 4 falls back to the same drawables as 0.
            holder.flightInfoBgView.setBackgroundResource(showCorner ? backgroundID : R.drawable.cts_travel_schedule_flight_normal_rounded_bg);
        }

        showViceCard(holder.viceCard);
        String tip = configRedReason();
        bindRemindMsg(holder.remindView, tip);
    }

    /**
     * Order cards show operationBar and always hide checkinView. Other cards hide operationBar and
     * show checkinView only when check-in is flagged or the helper returns trade text.
     */
    private void configOperationBar(ScheduleCardViewHolder holder) {
        boolean checkin = CtsFlightBizHelper.isCheckingFlag(cardModel);
        if(isOrderCard) {
            holder.operationBar.setVisibility(View.VISIBLE);
            holder.checkinView.setVisibility(View.GONE);

            RecommendItemBean bean = new RecommendItemBean();
            // cardType 101 and 201 pass the detail URL in bean.name. Other types pass orderId
            // instead, with type 4 for cardType 1 and 5 for cardType 2; any other type leaves
            // bean.type at its default.
            if (cardModel.cardType == 101 || cardModel.cardType == 201) {
                bean.name = cardModel.flightCardModel.orderDetailUrl;
            } else {
                bean.id = cardModel.flightCardModel.orderId;
                if (cardModel.cardType == 1) {
                    bean.type = 4;
                } else if (cardModel.cardType == 2) {
                    bean.type = 5;
                }
            }

            // The bean's count, time and position fields carry the card type, smartTripId and the
            // helper's log type to the operation bar.
            bean.count = cardModel.cardType;
            bean.time = cardModel.smartTripId;
            bean.position  = bizHelper.obtainLogType();

            //通用航班订单卡片
            if(ScheduleUtilV2.isGeneralFlightCard(cardModel)){
                buildOperateItems(cardModel.flightCardModel.operationList);
                bean.items = operateItems;
                holder.operationBar.configStatus(cardModel.flightCardModel.orderStatusStyle,
                        cardModel.flightCardModel.orderStatusName,
                        bean);
            } else if (!TextUtils.isEmpty(cardModel.flightCardModel.orderStatusName)) {
                operateItems.clear();
                OperationItem operateItem = new OperationItem();
                operateItem.jumpUrl = cardModel.flightCardModel.orderDetailUrl;
                operateItem.title = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
                operateItem.showRedPoint = false;
                operateItem.actionCode = "c_fh_package_flight_order_service_click";
                operateItems.add(operateItem);
                bean.items = operateItems;
                holder.operationBar.configStatus(cardModel.flightCardModel.orderStatusStyle,
                        cardModel.flightCardModel.orderStatusName,
                        bean);
            } else {
                // With no status name the bar is hidden, and checkinView is already GONE here, so
                // showCorner is false and a rounded background is picked.
                holder.operationBar.setVisibility(View.GONE);
            }
        } else {
            String tradeInfo = bizHelper.obtainFlightStr();
            CtsViewUtil.setGoneIfTextNone(holder.tradeTv, tradeInfo);

            // The listener is set or cleared explicitly so that a recycled view never keeps a
            // check-in handler from an earlier card.
            if (checkin) {
                holder.checkInTv.setVisibility(View.VISIBLE);
                holder.checkInTv.setOnClickListener(this);
            } else {
                holder.checkInTv.setVisibility(View.GONE);
                holder.checkInTv.setOnClickListener(null);
            }

            holder.operationBar.setVisibility(View.GONE);
            // Example: no check-in flag and empty trade text hide the whole row, while either one
            // alone keeps it visible.
            holder.checkinView.setVisibility((checkin || !TextUtils.isEmpty(tradeInfo)) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps each server operation to an OperationItem in the same order. operationList must be
     * non-null, because the for-each loop dereferences it.
     */
    private void buildOperateItems(ArrayList<CardOperateInformationModel> operationList) {
        operateItems.clear();
        for (CardOperateInformationModel model : operationList) {
            OperationItem item = new OperationItem();
            item.jumpUrl = model.jumpUrl;
            item.title = model.name;
            item.showRedPoint = model.isShowRedPoint;
            item.actionCode = model.actionCode;
            operateItems.add(item);
        }
    }

    @Override
    protected void bindFooter(View contentView) {
        // Reads the holder from the tag like bindContent. Clicks on checkinView also reach
        // onViewClick, whose switch acts only on the main card view and the check-in text.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder)contentView.getTag();
        bindClickListeners(holder);
        holder.checkinView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.travel_schedule_main_card_view:
                // Opening the detail page is suppressed while the cardHost is dismissible. A null
                // cardHost does not suppress it.
                if (cardHost == null || !cardHost.isDismissible()) {
                    bizHelper.logClickToCardDetail();
                    bizHelper.gotoCardDetail();
                }
                break;
            case R.id.ctsSimpleFlightCardCheckInTv:
                // The click is logged before the helper navigates.
                CtsActionLogUtil.logCode("c_flight_checkin_click");
                bizHelper.gotoFlightCounter();
                break;
            default:
                break;
        }
    }
}
