/*
 * Renders one flight itinerary card in a schedule list and handles its taps. getView either
 * inflates the flight layout or reuses a recycled view whose tag holds the CardViewHolder, and
 * initViews looks up every child view once and tags the holder. bindData then fills the holder
 * from the flight model: times, airports, status capsule, rotating notices, check-in fields and
 * passengers. It finishes by configuring the bottom action bar, the vice card and the recommend
 * area. A lazily created CtsFlightBizHelper supplies formatting, validity checks and navigation,
 * and bindData, bindOperationBar and onViewClick all use it through the bizHelper field.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.FlightCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.CtsNewSwitcher;
import ctrip.android.schedule.widget.NewsItem;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Card for flight items, built from the flightCardModel inside a TravelCardInformationModel.
 */
public class FlightCardImpl2 extends BaseCard {

    /**
     * Assigned only inside getBizHelper, while bindData and onViewClick read this field directly,
     * so getBizHelper must have run before either of them or they throw a NullPointerException.
     */
    CtsFlightBizHelper bizHelper;
    /**
     * These two flags are recomputed at the start of every bindData and read later by
     * bindOperationBar, so the bar reflects the current card only when it is configured after that
     * recomputation. tradeOrderCard is checked first there, so it wins when both flags are true.
     */
    boolean orderCard;
    boolean tradeOrderCard;
    /**
     * A single list reused across binds and cleared before each refill. Each OperationBarModel
     * built in bindOperationBar stores a reference to this same list, not a copy.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList();

    /**
     * Creates the helper on first call and returns the same instance afterwards. The
     * pending-action flag passed in is false when cardPageHelper is null, and the page helper is
     * registered as the callback only at creation.
     */
    @Override
    protected ScheduleCardBase getBizHelper() {
        if (bizHelper == null) {
            bizHelper = new CtsFlightBizHelper(context, cardModel, cardPageHelper != null && cardPageHelper.hasPendingAction());
            bizHelper.setCallback(cardPageHelper);
        }
        return bizHelper;
    }

    /**
     * Model and page helper are stored before init() runs, so both fields are already set during
     * it.
     */
    public FlightCardImpl2(Context context, TravelCardInformationModel cardModel, CardPageHelper cardPageHelper) {
        super(context);
        this.cardModel = cardModel;
        this.cardPageHelper = cardPageHelper;
        init();
    }

    /**
     * A null convertView means a fresh row: the flight layout is inflated and marked as newly
     * created. Otherwise the recycled view is reused and viewHolder is restored from the tag that
     * initViews set, so both paths leave viewHolder pointing at the holder for this view.
     */
    @Override
    protected View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            setViewCreated(true);
            CtsLog.d("getView::creat CtsFlightCardImpl View!!!!");
            convertView = scheduleCardHelper.inflate(R.layout.cts_travel_schedule_flight_layout, parent, false);
        } else {
            setViewCreated(false);
            viewHolder = (CardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Resolves each child view of the flight layout once and keeps it in a new holder, with casts
     * that require the layout ids to be of the matching widget types.
     */
    @Override
    protected void initViews(View view) {
        viewHolder = new CardViewHolder();
        viewHolder.timeTipLv = view.findViewById(R.id.time_tip_lv);

        viewHolder.travelCardCk = (CheckBox) view.findViewById(R.id.travel__card_ck);
        viewHolder.travelScheduleMainCardView = view.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.travelScheduleMaskAreaLayout = view.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) view.findViewById(R.id.cts_card_content_layout);
        viewHolder.travelScheduleTopMaskView = view.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.travelScheduleRecommend = (LinearLayout) view.findViewById(R.id.travel_schedule_recommend);

        //vice card
        viewHolder.viceCard = (CtsViceCard) view.findViewById(R.id.ctsViceCardLayout);

        //正常航班
        viewHolder.flightCardStatusIconIv = (ImageView) view.findViewById(R.id.ctsFlightCardStatusIconIv);
        viewHolder.flightCardDepartmentArriveTv = (TextView) view.findViewById(R.id.ctsFlightCardDepartmentArriveTv);
        viewHolder.cardStatusActualCarriageView = (LinearLayout) view.findViewById(R.id.ctsCardStatusActualCarriageView);
        viewHolder.flightCardActualLv = view.findViewById(R.id.cts_flight_card_actual_lv);
        viewHolder.flightNameNumTv = (TextView) view.findViewById(R.id.flight_name_num_tv);
        viewHolder.flightNameNumActualTv = (TextView) view.findViewById(R.id.flight_name_num_actual_tv);
        viewHolder.flightCardAirplaneIcon = (RelativeLayout) view.findViewById(R.id.ctsFlightCardAirplaneIcon);
        viewHolder.flightDepartInfo = (TextView) view.findViewById(R.id.cts_flight_depart_info);
        viewHolder.flightArriveInfo = (TextView) view.findViewById(R.id.cts_flight_arrive_info);
        viewHolder.flightCardMainTimeLabel = (RelativeLayout) view.findViewById(R.id.ctsFlightCardMainTimeLabel);
        viewHolder.flightMainDepartLabel = (TextView) view.findViewById(R.id.cts_flight_main_depart_label);
        viewHolder.flightMainArriveLabel = (TextView) view.findViewById(R.id.cts_flight_main_arrive_label);
        viewHolder.flightSecondDepartTime = (TextView) view.findViewById(R.id.cts_flight_second_depart_time);
        viewHolder.flightSecondArriveTime = (TextView) view.findViewById(R.id.cts_flight_second_arrive_time);
        viewHolder.flightSecondDistanceTime = (TextView) view.findViewById(R.id.cts_flight_second_distance_time);
        viewHolder.flightMainDepartTime = (TextView) view.findViewById(R.id.cts_flight_main_depart_time);
        viewHolder.flightMainArriveTime = (TextView) view.findViewById(R.id.cts_flight_main_arrive_time);
        viewHolder.flightMainDistanceTime = (TextView) view.findViewById(R.id.cts_flight_main_distance_time);
        viewHolder.flightCardInformView = view.findViewById(R.id.ctsFlightCardInformView);
        viewHolder.flightCardInformIv = (TextView) view.findViewById(R.id.ctsFlightCardInformIv);
        viewHolder.flightStateView = (RelativeLayout) view.findViewById(R.id.cts_flight_state_view);
        viewHolder.viewGroup = (ViewGroup) view.findViewById(R.id.cts_flight_flight_state_lv);
        viewHolder.flightFlightStateTv = (TextView) view.findViewById(R.id.cts_flight_flight_state_tv);
        viewHolder.flightCheckInInfoLv = view.findViewById(R.id.cts_flight_check_in_info_lv);
        viewHolder.checkInInfoSeparate = view.findViewById(R.id.cts_check_in_info_separate);
        viewHolder.checkInCounterTv = (TextView) view.findViewById(R.id.cts_check_in_counter_tv);
        viewHolder.checkInGateTv = (TextView) view.findViewById(R.id.cts_check_in_gate_tv);
        viewHolder.checkInBaggageCarouselTv = (TextView) view.findViewById(R.id.cts_check_in_baggage_carousel_tv);
        viewHolder.checkInCounterTvValue = (TextView) view.findViewById(R.id.cts_check_in_counter_tv_value);
        viewHolder.checkInGateTvValue = (TextView) view.findViewById(R.id.cts_check_in_gate_tv_value);
        viewHolder.checkInBaggageCarouselTvValue = (TextView) view.findViewById(R.id.cts_check_in_baggage_carousel_tv_value);

        viewHolder.flightCardPlanView = view.findViewById(R.id.ctsFlightCardPlanView);
        viewHolder.flightPassengerView = (RelativeLayout) view.findViewById(R.id.cts_flight_passenger_view);
        viewHolder.flightPassengerTv = (TextView) view.findViewById(R.id.ctsFlightPassengerTv);
        viewHolder.operationBarView = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        viewHolder.checkinView = view.findViewById(R.id.checkinView);
        viewHolder.flightCardTradeTv = (TextView) view.findViewById(R.id.ctsFlightCardTradeTv);
        viewHolder.flightCardCheckInTv = (TextView) view.findViewById(R.id.ctsFlightCardCheckInTv);
        viewHolder.cardRemindView = view.findViewById(R.id.cts_card_remind_view);


        // Tagging the holder lets getView, bindData and bindListeners recover the same lookups
        // from a recycled view without calling findViewById again.
        view.setTag(viewHolder);
    }

    @Override
    protected void bindData(View view) {
        // This is the same object as the viewHolder field after getView or initViews, which is why
        // later lines use holder and viewHolder interchangeably.
        CardViewHolder holder = (CardViewHolder) view.getTag();
        FlightCardInformationModel flightCard = cardModel.flightCardModel;
        // Both flags must be set here, before bindOperationBar runs at the end of this method.
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);
        tradeOrderCard = ScheduleUtilV2.isTradeOrderCard(cardModel);

        // 航班状态/航司logo/航班号
        ScheduleUtilV2.loadImage(flightCard.airlineLogo, holder.flightCardStatusIconIv, R.color.cts_color_f5f5f5);
        // For example, airline name "Sample Air" with flight number "SA123" becomes "Sample Air
        // SA123". A null part is appended as the text "null".
        String flightNO = flightCard.airlineName + " " + flightCard.flightNo;
        CtsViewUtil.setGoneIfTextNone(holder.flightNameNumTv, flightNO);

        // 出发地-目的地
        String text = flightCard.departureCityName + "-" + flightCard.arrivalCityName;
        // Hides the route when either city is empty, so a lone part such as "A-" is never shown.
        if (TextUtils.isEmpty(flightCard.departureCityName)
                || TextUtils.isEmpty(flightCard.arrivalCityName)) {
            holder.flightCardDepartmentArriveTv.setVisibility(View.GONE);
        } else {
            holder.flightCardDepartmentArriveTv.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.flightCardDepartmentArriveTv, text);
        }
        // When the helper reports a different operating carrier, a second line shows its airline
        // name and flight number after the "实际承运" (actually operated by) prefix.
        if (bizHelper.needShowActualCarrierAirline()) {
            holder.cardStatusActualCarriageView.setVisibility(View.VISIBLE);
            String realFlightNo =
                    "实际承运 " + flightCard.actualCarrierAirlineName + " " + flightCard.actualCarrierFlightNo;
            holder.flightNameNumActualTv.setText(realFlightNo);
        } else {
            holder.cardStatusActualCarriageView.setVisibility(View.GONE);
        }

        // 机场名 + 航站楼
        String departAirport = CtsViewUtil.limitTextLength(flightCard.departureAirportName) + flightCard.departureTerminal;
        CtsViewUtil.setInvisibleIfTextNone(holder.flightDepartInfo, departAirport);
        String arriveAirport = CtsViewUtil.limitTextLength(flightCard.arrivalAirportName) + flightCard.arrivalTerminal;
        CtsViewUtil.setInvisibleIfTextNone(holder.flightArriveInfo, arriveAirport);

        // Only a valid time with type 1, 2 or 3 counts here. Type 4 has a time but is left out, so
        // it never adds a date to the main label.
        boolean isSecondDepartTime = false;
        if (bizHelper.isTimeValid(flightCard.secondDepartureTime) && (flightCard.secondDepartureTimeType == 1
                || flightCard.secondDepartureTimeType == 2
                || flightCard.secondDepartureTimeType == 3))
            isSecondDepartTime = true;

        boolean isMainDepart = false;
        if (bizHelper.isTimeValid(flightCard.mainDepartureTime) && (flightCard.mainDepartureTimeType == 1
                || flightCard.mainDepartureTimeType == 2
                || flightCard.mainDepartureTimeType == 3))
            isMainDepart = true;

        // true when main and second departure fall on different days
        boolean sameDay = isMainDepart && isSecondDepartTime
                && !CtsDateUtil.getTimeStrFromDateString(TimeZone.getDefault(), flightCard.mainDepartureTime, "dd").equals(CtsDateUtil.getTimeStrFromDateString(TimeZone.getDefault(), flightCard.secondDepartureTime, "dd"));
        // Despite its name, sameDay is true when the two valid departures fall on different days
        // of the month. For example, main "…05…" and second "…06…" compare "05" with "06", so
        // sameDay becomes true and the second time is shown with its date; otherwise only the time
        // is shown. Only the day field is compared, in the default time zone.
        String secondDepartTime = "";
        if (!sameDay) {
            secondDepartTime = CtsDateUtil.getTimeFromData("", flightCard.secondDepartureTime, "");
        } else {
            secondDepartTime = CtsDateUtil.getDateTimeFromData("", flightCard.secondDepartureTime);
        }
        // 飞行状态
        String departStatus = "";
        boolean isSecondDepart = false;
        // Overwrites the text computed above. Types 1 to 3 prefix plan, forecast or actual labels,
        // type 4 keeps the bare time, and types 0 or any other value clear the text so the row is
        // hidden.
        switch (flightCard.secondDepartureTimeType) {
            case 0://默认无
                departStatus = "";
                secondDepartTime = "";
                isSecondDepart = false;
                break;
            case 1:// 计划
                departStatus = "计划 ";
                secondDepartTime = "计划 " + secondDepartTime;
                isSecondDepart = true;
                break;
            case 2://预测
                departStatus = "预计 ";
                secondDepartTime = "预计 " + secondDepartTime;
                isSecondDepart = true;
                break;
            case 3:// 实际
                departStatus = "实际 ";
                secondDepartTime = "实际 " + secondDepartTime;
                isSecondDepart = true;
                break;
            case 4:// 无中文
                departStatus = "";
                secondDepartTime = "" + secondDepartTime;
                isSecondDepart = true;
                break;
            default:
                secondDepartTime = "";
                break;
        }

        String arriveStatus = "";
        String secondArriveTime = "";
        boolean isSecondArrive = false;
        // There is no default branch, so an unknown arrival type leaves the text empty and
        // isSecondArrive false, which hides the row.
        switch (flightCard.secondArrivalTimeType) {
            case 0://默认无
                arriveStatus = "";
                secondArriveTime = "";
                isSecondArrive = false;
                break;
            case 1:// 计划
                arriveStatus = "计划 ";
                secondArriveTime = "计划 " + CtsDateUtil.getTimeFromData("", flightCard.secondArrivalTime, "");
                isSecondArrive = true;
                break;
            case 2://预测
                arriveStatus = "预计 ";
                secondArriveTime = "预计 " + CtsDateUtil.getTimeFromData("", flightCard.secondArrivalTime, "");
                isSecondArrive = true;
                break;
            case 3:// 实际
                arriveStatus = "实际 ";
                secondArriveTime = "实际 " + CtsDateUtil.getTimeFromData("", flightCard.secondArrivalTime, "");
                isSecondArrive = true;
                break;
            case 4:// 无中文
                arriveStatus = "";
                secondArriveTime = "" + CtsDateUtil.getTimeFromData("", flightCard.secondArrivalTime, "");
                isSecondArrive = true;
                break;
        }


        // A row whose type requires it is shown even without a valid time. It then shows only the
        // label plus "--"; for example, type 2 with an invalid time reads "预计 --".
        if (isSecondDepart) {
            holder.flightSecondDepartTime.setVisibility(View.VISIBLE);
            if (bizHelper.isTimeValid(flightCard.secondDepartureTime))
                holder.flightSecondDepartTime.setText(secondDepartTime);
            else
                holder.flightSecondDepartTime.setText(departStatus + "--");
        } else {
            holder.flightSecondDepartTime.setVisibility(View.GONE);
        }
        if (isSecondArrive) {
            holder.flightSecondArriveTime.setVisibility(View.VISIBLE);
            if (bizHelper.isTimeValid(flightCard.secondArrivalTime))
                holder.flightSecondArriveTime.setText(secondArriveTime);
            else
                holder.flightSecondArriveTime.setText(arriveStatus + "--");
        } else {
            holder.flightSecondArriveTime.setVisibility(View.GONE);
        }
        // Shown rows are dimmed to 0.7 opacity; hidden rows get 1.0.
        holder.flightSecondDepartTime.setAlpha(!isSecondDepart ? 1.0F : 0.7F);
        holder.flightSecondArriveTime.setAlpha(!isSecondArrive ? 1.0F : 0.7F);
        holder.flightSecondDistanceTime.setAlpha(!isSecondArrive ? 1.0F : 0.7F);
        // 出发—到达时间
        if (TextUtils.isEmpty(secondDepartTime)
                && TextUtils.isEmpty(secondArriveTime)) {//两行均为空
            // Both second-line texts are empty, so there is no interval to show.
            holder.flightSecondDistanceTime.setVisibility(View.GONE);
        } else if (flightCard.secondArrivalTimeType == 0) {//两行只有一行
            // Without an arrival type there is no end time, so the duration stays hidden even when
            // the departure row has text.
            holder.flightSecondDistanceTime.setVisibility(View.GONE);
        } else {//两行均有内容
            // Both rows have content; the duration comes from the second departure and arrival
            // times and is hidden if the helper returns empty text.
            holder.flightSecondDistanceTime.setVisibility(View.VISIBLE);
            String during =
                    CtsFlightBizHelper.getDistanceStrV2(flightCard.secondDepartureTime, flightCard.secondArrivalTime);
            CtsViewUtil.setGoneIfTextNone(holder.flightSecondDistanceTime, during);
        }
        // main
        String mainDepartTime = "";
        // 飞行状态
        String mainDepartStatus = "";
        // Only the label text is chosen here; the time string is formatted further below. Type 4
        // and unknown types leave the label empty.
        switch (flightCard.mainDepartureTimeType) {
            case 0://默认无
                mainDepartStatus = "";
                break;
            case 1:// 计划
                mainDepartStatus = "计划 ";
                break;
            case 2://预测
                mainDepartStatus = "预计 ";
                break;
            case 3:// 实际
                mainDepartStatus = "实际 ";

                break;
            case 4:// 无中文
                mainDepartStatus = "";
                break;
        }

        String mainArriveTime = "";
        String mainArriveStatus = "";
        // Type 4 on arrival also clears the departure label. With both labels empty, the label row
        // is hidden and the airplane icon gets the larger bottom margin.
        switch (flightCard.mainArrivalTimeType) {
            case 0://默认无
                mainArriveStatus = "";
                break;
            case 1:// 计划
                mainArriveStatus = "计划 ";
                break;
            case 2://预测
                mainArriveStatus = "预计 ";
                break;
            case 3:// 实际
                mainArriveStatus = "实际 ";
                break;
            case 4:// 无中文
                mainArriveStatus = "";
                mainDepartStatus = "";
                break;
        }
        // Type 0 makes the time INVISIBLE so the column keeps its width. Other types format the
        // time with "--" as the fallback and hide the view only if the result is empty.
        if (flightCard.mainDepartureTimeType == 0) {//如果类型是无，就隐藏
            holder.flightMainDepartTime.setVisibility(View.INVISIBLE);
        } else {
            mainDepartTime = CtsDateUtil.getTimeFromData("", flightCard.mainDepartureTime, "--");
            CtsViewUtil.setInvisibleIfTextNone(holder.flightMainDepartTime, mainDepartTime);
        }
        if (flightCard.mainArrivalTimeType == 0) {//如果类型是无，就隐藏
            holder.flightMainArriveTime.setVisibility(View.INVISIBLE);
        } else {
            mainArriveTime = CtsDateUtil.getTimeFromData("", flightCard.mainArrivalTime, "--");
            CtsViewUtil.setInvisibleIfTextNone(holder.flightMainArriveTime, mainArriveTime);
        }


        // 隐藏label
        if (TextUtils.isEmpty(mainDepartStatus) && TextUtils.isEmpty(mainArriveStatus)) {
            // The label row is needed only when at least one main status label exists.
            viewHolder.flightCardMainTimeLabel.setVisibility(View.GONE);
        } else {
            viewHolder.flightCardMainTimeLabel.setVisibility(View.VISIBLE);
            // The departure date is appended only when the two departures fall on different days.
            // For example, plan type with such a date reads "计划 03月05日".
            String dateStr = sameDay ? CtsDateUtil.getTimeStrFromDateString(TimeZone.getDefault(),
                    flightCard.mainDepartureTime, "MM月dd日") : "";
            CtsViewUtil.setGoneIfTextNone(holder.flightMainDepartLabel,
                    mainDepartStatus + "" + dateStr);
            CtsViewUtil.setGoneIfTextNone(holder.flightMainArriveLabel, mainArriveStatus);
        }

        // 出发—到达时间
        if (flightCard.mainArrivalTimeType == 0) {
            holder.flightMainDistanceTime.setVisibility(View.GONE);
        } else {
            // The main duration is shown for any nonzero arrival type and is computed from the
            // main departure and arrival times.
            holder.flightMainDistanceTime.setVisibility(View.VISIBLE);
            String during =
                    CtsFlightBizHelper.getDistanceStrV2(flightCard.mainDepartureTime, flightCard.mainArrivalTime);
            CtsViewUtil.setGoneIfTextNone(holder.flightMainDistanceTime, during);
        }

        // 变动信息
        ArrayList<NewsItem> newsModels = new ArrayList<>();
        // A new switcher is created on every bind, including binds where the notice area stays
        // hidden.
        CtsNewSwitcher switcherView = new CtsNewSwitcher(context,
                null);
        if (TextUtils.isEmpty(flightCard.feeyoTips) && TextUtils.isEmpty(flightCard.tips)) {
            holder.flightCardPlanView.setVisibility(View.GONE);
        } else {
            // removeAllViews clears the switcher from a previous bind on a recycled view, so
            // switchers do not stack. The cast requires the plan view to be a RelativeLayout.
            holder.flightCardPlanView.setVisibility(View.VISIBLE);
            ((RelativeLayout) holder.flightCardPlanView).removeAllViews();
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so this is 8 px on each side, not density-scaled.
            layoutParams.setMargins(8, 0, 8, 0);
            ((RelativeLayout) holder.flightCardPlanView).addView(switcherView, layoutParams);

            if (!TextUtils.isEmpty(flightCard.feeyoTips)) {
                // Splits on a literal "|" (escaped for regex). For example, "a|b" yields two
                // notices, each with the red "重要公告：" (important notice) prefix. Trailing empty
                // pieces are dropped by String.split.
                String[] feeyoTips = flightCard.feeyoTips.split("\\|");
                for (int index = 0; index < feeyoTips.length; index++) {
                    NewsItem newsItem = new NewsItem();
                    StringBuffer tipStr = new StringBuffer();
                    tipStr.append("<strong><font color=\"#ED494B\">").append("重要公告：")
                            .append("</font></strong>").append("<font color=\"#666666\">")
                            .append(feeyoTips[index]).append("</font>");
                    newsItem.setText(Html.fromHtml(tipStr.toString()));
                    newsItem.setUrl("");
                    newsModels.add(newsItem);
                }
            }
            if (!TextUtils.isEmpty(flightCard.tips)) {
                String flightStatus = flightCard.originalFlightStatus;
                // Reminder value 4 produces a tappable notice whose URL carries the flight number,
                // the planned departure date and both airport codes as query parameters, with the
                // card model attached. Other values use the helper's formatted tip and no URL.
                if (flightCard.cardReminder == 4) {
                    NewsItem newsItem = new NewsItem();
                    StringBuffer tipStr = new StringBuffer();
                    StringBuilder url = new StringBuilder();
                    url.append("https://m.travel.example/webapp/hybrid/schedule/detail.html?isFromItinerary=YES")
                            .append("&flightNo=").append(flightCard.flightNo).append("&queryDate=")
                            .append(CtsDateUtil.getDateStrFromData7(flightCard.planDepartureTime, ""))
                            .append("&acode=").append(flightCard.arrivalAirportCode).append("&dcode=")
                            .append(flightCard.departureAirportCode);
                    // With highlight text, the status prefix is followed by the highlight in amber
                    // and then the regular tips in grey; otherwise only the grey tips follow the
                    // prefix.
                    if (!TextUtils.isEmpty(flightCard.highlightTips)) {
                        tipStr.append("<strong><font color=\"#666666\">").append(flightStatus + "：")
                                .append("</font></strong>").append("<font color=\"#F3A919\">")
                                .append(flightCard.highlightTips).append("</font>").append("<font color=\"#666666\">")
                                .append(flightCard.tips).append("</font>");
                    } else {
                        tipStr.append("<strong><font color=\"#666666\">").append(flightStatus + "：")
                                .append("</font></strong>").append("<font color=\"#666666\">")
                                .append(flightCard.tips).append("</font>");
                    }
                    newsItem.setText(Html.fromHtml(tipStr.toString()));
                    newsItem.setUrl(url.toString());
                    newsItem.setModel(cardModel);
                    newsModels.add(newsItem);
                } else {
                    NewsItem newsItem = new NewsItem();
                    newsItem.setText(Html.fromHtml(bizHelper.obtainFlightTips(flightStatus, flightCard.tips)));
                    newsItem.setUrl("");
                    newsModels.add(newsItem);
                }
            }
            // Announcements are added before the status tip, so they come first in the rotation.
            switcherView.setNewsModels(newsModels).startWorks(newsModels);
        }

        // 未到达airplace的高度
        if (TextUtils.isEmpty(mainArriveStatus) && TextUtils.isEmpty(mainDepartStatus)) {
            ((FrameLayout.LayoutParams) viewHolder.flightCardAirplaneIcon.getLayoutParams()).bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_12dp);
        } else {
            ((FrameLayout.LayoutParams) viewHolder.flightCardAirplaneIcon.getLayoutParams()).bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
        }

        boolean isDelay = "延误".equals(cardModel.flightCardModel.flightStatus);
        // 胶囊内容
        if (flightCard.hasFlightChange) {
            // A pending flight change replaces the status text and skips the visibility check for
            // the status.
            holder.flightFlightStateTv.setText("航班变动中");
        } else {
            CtsViewUtil.setInvisibleIfTextNone(holder.flightFlightStateTv, flightCard.flightStatus);
            if (isDelay && CtsFlightBizHelper.isInternationalFlight(cardModel)) {

            }
        }
        // 航班卡片状态
        if (flightCard.cardReminder == 3) {
            // The order of checks matters. Reminder value 3 wins even for a delayed status, values
            // 1 and 2 or the status text "延误" (delayed) come next, and value 4 gets its own
            // background only when the status is not delayed. Every other value falls back to the
            // normal background.
            holder.flightStateView.setBackgroundResource(R.drawable.cts_travel_schedule_flight_disappear);
        } else if (flightCard.cardReminder == 1
                || flightCard.cardReminder == 2
                || "延误".equals(cardModel.flightCardModel.flightStatus)) {
            holder.flightStateView.setBackgroundResource(R.drawable.cts_travel_schedule_flight_delay);
        } else if (flightCard.cardReminder == 0) {
            holder.flightStateView.setBackgroundResource(R.drawable.cts_travel_schedule_flight_normal);
        } else if (flightCard.cardReminder == 4) {
            holder.flightStateView.setBackgroundResource(R.drawable.cts_travel_schedule_flight_maybe_deday);
        } else {
            holder.flightStateView.setBackgroundResource(R.drawable.cts_travel_schedule_flight_normal);
        }

        // 值机信息
        if (TextUtils.isEmpty(flightCard.checkInCounter)
                && TextUtils.isEmpty(flightCard.boardingGate)
                && TextUtils.isEmpty(flightCard.baggageTurntable)) {
            // The check-in row appears if any of counter, gate or baggage carousel is present;
            // each missing value then shows "--".
            holder.flightCheckInInfoLv.setVisibility(View.GONE);
        } else {
            holder.flightCheckInInfoLv.setVisibility(View.VISIBLE);
            CtsViewUtil.setDefaultIfTextNone(holder.checkInCounterTvValue, flightCard.checkInCounter, "--");
            CtsViewUtil.setDefaultIfTextNone(holder.checkInGateTvValue, flightCard.boardingGate, "--");
            CtsViewUtil.setDefaultIfTextNone(holder.checkInBaggageCarouselTvValue, flightCard.baggageTurntable, "--");
        }

        // 乘机人
        if (flightCard.isDisplayPassenger) {
            // The passenger row is shown only when the flag is set and the joined passenger label
            // is non-empty; an empty label hides it again.
            holder.flightPassengerView.setVisibility(View.VISIBLE);
            String passengerLabel = ScheduleUtilV2.getPassengerStr(flightCard.passengerList);
            if (!TextUtils.isEmpty(passengerLabel)) {
                holder.flightPassengerView.setVisibility(View.VISIBLE);
                holder.flightPassengerTv.setText(passengerLabel);
            } else
                holder.flightPassengerView.setVisibility(View.GONE);
        } else {
            holder.flightPassengerView.setVisibility(View.GONE);
        }
        // 时区提示
        bindCityName(holder.timeTipLv, bizHelper.isShowCityName());

        // Change tips are formatted by the helper and rendered as HTML. The info view is clickable
        // through bindListeners.
        if (TextUtils.isEmpty(flightCard.flightChangeTips)) {
            holder.flightCardInformView.setVisibility(View.GONE);
        } else {
            holder.flightCardInformView.setVisibility(View.VISIBLE);
            Spanned spannedContent = Html.fromHtml(bizHelper.obtainFlightChanges(flightCard.flightChangeTips));
            viewHolder.flightCardInformIv.setText(spannedContent);
        }

        // The remaining sections are bound last, with the operation bar relying on the order flags
        // set at the top of this method.
        String reason = configRedReason();
        bindRedReason(holder.cardRemindView, reason);
        bindOperationBar(holder);
        bindViceCard(holder.viceCard);
        bindRecommendView(holder.travelScheduleRecommend);
    }

    /**
     * 底部按钮条
     */
    private void bindOperationBar(CardViewHolder holder) {
        // Whether the check-in entry is offered at all comes from the card's checking flag.
        boolean mustApply = CtsFlightBizHelper.isCheckingFlag(cardModel);
        //机票订单
        if (tradeOrderCard) {
            // Trade orders use the check-in strip instead of the bar. The check-in text appears
            // only when mustApply is true, and the method returns before the general-order branch.
            holder.operationBarView.setVisibility(View.GONE);
            holder.checkinView.setVisibility(View.VISIBLE);
            holder.flightCardTradeTv.setVisibility(View.VISIBLE);
            holder.flightCardCheckInTv.setVisibility(mustApply ? View.VISIBLE : View.GONE);
            return;
        }
        //泛订单
        if (orderCard) {
            // General orders hide the check-in strip and build a fresh bar model on every bind.
            holder.checkinView.setVisibility(View.GONE);
            holder.operationBarView.setVisibility(View.VISIBLE);
            OperationBarModel barModel = new OperationBarModel();
            // Sub-types 101 and 201 pass the order detail URL. Other sub-types pass the order id,
            // and sub-types 1 and 2 additionally set order types 4 and 5 respectively.
            if (cardModel.subBizType == 101
                    || cardModel.subBizType == 201) {
                barModel.orderDetailUrl = cardModel.flightCardModel.orderDetailUrl;
            } else {
                barModel.orderId = cardModel.flightCardModel.orderId;
                if (cardModel.subBizType == 1) {
                    barModel.orderType = 4;
                } else if (cardModel.subBizType == 2) {
                    barModel.orderType = 5;
                }
            }
            barModel.subBizType = cardModel.subBizType;
            barModel.smartTripId = cardModel.smartTripId;
            barModel.logType = bizHelper.obtainLogType();

            // Flight general orders take their buttons from the model's operation list. Other
            // orders get one order-detail button, and the bar is hidden when there is no status
            // name.
            if (ScheduleUtilV2.isGeneralFlightCard(cardModel)) {
                //机票泛订单
                setOperationItems(cardModel.flightCardModel.operationList);
                barModel.operationItems = operationItems;
                holder.operationBarView.configStatus(cardModel.flightCardModel.orderStatusStyle, cardModel.flightCardModel.orderStatusName, barModel);
            } else {
                //非机票泛订单
                if (TextUtils.isEmpty(cardModel.flightCardModel.orderStatusName)) {
                    holder.operationBarView.setVisibility(View.GONE);
                } else {
                    holder.operationBarView.setVisibility(View.VISIBLE);
                    operationItems.clear();
                    OperationItem oi = new OperationItem();
                    oi.jumpUrl = cardModel.flightCardModel.orderDetailUrl;
                    oi.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
                    oi.showRedPoint = false;
                    oi.actionCode = "c_fh_package_flight_order_service_click";
                    operationItems.add(oi);
                    barModel.operationItems = operationItems;
                    holder.operationBarView.configStatus(cardModel.flightCardModel.orderStatusStyle, cardModel.flightCardModel.orderStatusName, barModel);
                }
            }
            return;
        }
        //非订单卡片
        holder.flightCardTradeTv.setVisibility(View.GONE);
        // Non-order cards show neither the trade text nor the bar; the check-in strip depends only
        // on mustApply.
        holder.operationBarView.setVisibility(View.GONE);
        holder.checkinView.setVisibility(mustApply ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the shared list by copying the URL, name, red-dot flag and action code of each
     * model entry in order. An empty list leaves no buttons, and a null list throws a
     * NullPointerException in the for-each loop.
     */
    private void setOperationItems(ArrayList<CardOperateInformationModel> list) {
        operationItems.clear();
        for (CardOperateInformationModel card : list) {
            OperationItem item = new OperationItem();
            item.jumpUrl = card.jumpUrl;
            item.name = card.name;
            item.showRedPoint = card.isShowRedPoint;
            item.actionCode = card.actionCode;
            operationItems.add(item);
        }
    }

    /**
     * Check-in and change-info views always route taps to onViewClick. The status capsule does so
     * only for international flights whose status is "延误", so other cards keep it non-clickable.
     */
    @Override
    protected void bindListeners(View convertView) {
        CardViewHolder holder = (CardViewHolder) convertView.getTag();
        bindViewHolder(holder);
        holder.checkinView.setOnClickListener(this);
        holder.flightCardInformView.setOnClickListener(this);
        if (CtsFlightBizHelper.isInternationalFlight(cardModel)
                && "延误".equals(cardModel.flightCardModel.flightStatus))
            convertView.findViewById(R.id.cts_flight_flight_state_lv).setOnClickListener(this);
    }

    /**
     * Dispatches on view id. A main-card tap opens the detail page only when the page is not in
     * edit mode. A check-in tap logs a code that depends on whether the card is a trade order and
     * then opens the check-in counter. A change-info tap logs its code and opens order service.
     */
    @Override
    public void onViewClick(final View view) {
        int vId = view.getId();
        if (vId == R.id.travel_schedule_main_card_view) {
            if (!cardPageHelper.isCardEditable()) {
                bizHelper.logClickToCardDetail();
                bizHelper.gotoCardDetail();
            }
        } else if (vId == R.id.checkinView) {
            if (ScheduleUtilV2.isTradeOrderCard(cardModel))
                CtsActionLogUtil.logCode("c_businesstrip_flight_checkin_click");
            else
                CtsActionLogUtil.logCode("c_flight_checkin_click");
            bizHelper.gotoFlightCounter();
        } else if (vId == R.id.ctsFlightCardInformView) {
            CtsActionLogUtil.logCode("c_flight_airchange_click");
            bizHelper.gotoOrderServer();
        }
    }

}
