/*
 * Fills one list row with a flight card: airline, route, planned, estimated or actual departure
 * and arrival times, rotating tips, check-in details, passengers and an order bar. createView
 * inflates or reuses the row, and bindHeader looks up every child view into a
 * ScheduleCardViewHolder kept as the row's tag. bindContent and bindFooter read that tag back, so
 * bindHeader must have run on the same view first. bindContent fills the views from
 * cardModel.flightCardModel and calls updateOperationBar. Its result for the order bar and
 * check-in strip then decides which background drawable the card gets. onViewClick routes taps on
 * the card body, the check-in link and the flight-change notice to flightBizHelper.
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
import ctrip.android.schedule.widget.CardItemData;
import ctrip.android.schedule.widget.CtsNewSwitcher;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Card for one flight schedule entry, built on BaseCard; cardModel, cardHost, holder, inflater and
 * appContext used below are set or read through that base.
 */
public class FlightCardImpl extends BaseCard {
    /**
     * One list reused across binds: cleared and refilled either from the model's operation list or
     * with a single order-detail entry, then handed to the order bar through
     * RecommendItemBean.items.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();
    CtsFlightBizHelper flightBizHelper;
    /**
     * Recomputed from the card model on every updateOperationBar call; it decides whether the
     * check-in link is shown and clickable.
     */
    private boolean checkingFlag = false;
    /**
     * Set at the start of each bindContent; orderCard picks which branch updateOperationBar takes,
     * so it must be assigned before that call.
     */
    boolean orderCard;
    boolean tradeOrderCard;

    /**
     * cardModel and cardHost are stored before initScheduleCardHelper because creating the helper
     * reads both of them.
     */
    public FlightCardImpl(Context appContext, ScheduleCardInformationModel informationModel, CardHostBase impl) {
        super(appContext);
        cardModel = informationModel;
        cardHost = impl;
        initScheduleCardHelper();
    }

    /**
     * After the first call the same helper instance is returned, so the host's ready state passed
     * to it is fixed at creation time.
     */
    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
        // The helper is created lazily here. bindContent and onViewClick dereference
        // flightBizHelper with no null check, so this must have run before them.
        if (flightBizHelper == null) {
            // With no cardHost, the helper is built as not being in history mode.
            flightBizHelper = new CtsFlightBizHelper(appContext, cardModel, null != cardHost && cardHost.isReady());
            flightBizHelper.setCallback(cardHost);
        }
        return flightBizHelper;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        // A new view is only inflated here. bindHeader later creates its holder and stores it as
        // the tag, which is read back when the view is recycled.
        if (null == convertView) {
            // A freshly inflated row enables the mask, while a recycled row disables it and reuses
            // the holder it already carries.
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsFlightCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_travel_schedule_flight_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindHeader(View convertView) {
        // A new holder is built on every call, even for a recycled row, replacing the one
        // createView read from the tag; each view is found by id inside this row only.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv); //摘要规划

        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);//遮罩层
        holder.contentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);//内容区域
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);

        holder.statusIcon = (ImageView) convertView.findViewById(R.id.ctsFlightCardStatusIconIv);
        holder.departArriveText = (TextView) convertView.findViewById(R.id.ctsFlightCardDepartmentArriveTv); //出发与到达简略信息
        holder.actualCarriageLayout = (LinearLayout) convertView.findViewById(R.id.ctsCardStatusActualCarriageView); //实际承运
        holder.actualCarrierView = convertView.findViewById(R.id.cts_flight_card_actual_lv); //实际承运lv

        holder.flightNameText = (TextView) convertView.findViewById(R.id.flight_name_num_tv); //航空公司名称和航班号
        // 实际承运航空公司和航班号
        holder.actualFlightNameText = (TextView) convertView.findViewById(R.id.flight_name_num_actual_tv);

        holder.airplaneIconLayout = (RelativeLayout) convertView.findViewById(R.id.ctsFlightCardAirplaneIcon); //飞机与航程时间

        holder.departInfoText = (TextView) convertView.findViewById(R.id.cts_flight_depart_info); // 出发地和航厦
        holder.arriveInfoText = (TextView) convertView.findViewById(R.id.cts_flight_arrive_info); // 目的地和航厦

        holder.mainTimeLabelLayout = (RelativeLayout) convertView.findViewById(R.id.ctsFlightCardMainTimeLabel); //主时间
        holder.mainDepartLabel = (TextView) convertView.findViewById(R.id.cts_flight_main_depart_label); //主时间出发
        holder.mainArriveLabel = (TextView) convertView.findViewById(R.id.cts_flight_main_arrive_label); //主时间到达
        holder.secondDepartTimeText = (TextView) convertView.findViewById(R.id.cts_flight_second_depart_time);//次时间 计划 起飞
        holder.secondArriveTimeText = (TextView) convertView.findViewById(R.id.cts_flight_second_arrive_time);//次时间到达
        holder.secondDistanceTimeText = (TextView) convertView.findViewById(R.id.cts_flight_second_distance_time); //次航程飞行时长
        holder.mainDepartTimeText = (TextView) convertView.findViewById(R.id.cts_flight_main_depart_time); //主时间起飞
        holder.mainArriveTimeText = (TextView) convertView.findViewById(R.id.cts_flight_main_arrive_time);//主时间降落
        holder.mainDistanceTimeText = (TextView) convertView.findViewById(R.id.cts_flight_main_distance_time); //主航程飞行时长

        holder.informView = convertView.findViewById(R.id.ctsFlightCardInformView);     //航变
        holder.informText = (TextView) convertView.findViewById(R.id.ctsFlightCardInformIv); //航变文案

        holder.cardBgView = convertView.findViewById(R.id.ctsFlightCardBgView);   // 航班整体背景

        holder.flightStateLayout = (ViewGroup) convertView.findViewById(R.id.cts_flight_flight_state_lv);    //航班状态
        holder.flightStateText = (TextView) convertView.findViewById(R.id.cts_flight_flight_state_tv); //航班状态 文案

        holder.checkInInfoView = convertView.findViewById(R.id.cts_flight_check_in_info_lv); //值机
        holder.checkInCounterLabel = (TextView) convertView.findViewById(R.id.cts_check_in_counter_tv);
        holder.checkInGateLabel = (TextView) convertView.findViewById(R.id.cts_check_in_gate_tv);
        holder.baggageCarouselLabel = (TextView) convertView.findViewById(R.id.cts_check_in_baggage_carousel_tv);
        holder.checkInCounterValue = (TextView) convertView.findViewById(R.id.cts_check_in_counter_tv_value);
        holder.checkInGateValue = (TextView) convertView.findViewById(R.id.cts_check_in_gate_tv_value);
        holder.baggageCarouselValue = (TextView) convertView.findViewById(R.id.cts_check_in_baggage_carousel_tv_value);

        holder.planView = convertView.findViewById(R.id.ctsFlightCardPlanView);//提醒
        holder.passengerLayout = (RelativeLayout) convertView.findViewById(R.id.cts_flight_passenger_view); //乘机人
        holder.passengerText = (TextView) convertView.findViewById(R.id.ctsFlightPassengerTv);
        holder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        holder.checkInView = convertView.findViewById(R.id.checkinView);// 值机

        holder.tradeText = (TextView) convertView.findViewById(R.id.ctsFlightCardTradeTv);
        holder.checkInText = (TextView) convertView.findViewById(R.id.ctsFlightCardCheckInTv);

        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);//提醒

        // Storing the holder as the tag is what bindContent, bindFooter and a later createView on
        // the recycled row read back.
        convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView) {
        // The local holder comes from the tag and shadows the holder field for the rest of the
        // method.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        final ScheduleFlightCardInformationModel flightCardModel = cardModel.flightCardModel;
        // These flags must be refreshed here because updateOperationBar, called further down,
        // branches on orderCard.
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);
        tradeOrderCard = ScheduleUtilV2.isTradeOrderCard(cardModel);
        ScheduleUtilV2.loadBitmap(flightCardModel.airlineLogo, holder.statusIcon, R.color.cts_color_f5f5f5);
        String name = (flightCardModel.airlineName + " " + flightCardModel.flightNo);
        CtsViewUtil.setGoneIfTextNone(holder.flightNameText, name);
        String simpleInfo = flightCardModel.departureCityName + "-" + flightCardModel.arrivalCityName;

        // The route summary needs both city names; if either one is empty the whole text is hidden
        // rather than showing half a route.
        if (!TextUtils.isEmpty(flightCardModel.departureCityName) && !TextUtils.isEmpty(flightCardModel.arrivalCityName)) {
            holder.departArriveText.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.departArriveText, simpleInfo);
        } else {
            holder.departArriveText.setVisibility(View.GONE);
        }
        // When shown, the text is the literal "实际承运 " followed by the carrier airline name and
        // flight number, separated by a space.
        if (flightBizHelper.needShowActualCarrierAirline()) {//实际承运航班号
            holder.actualCarriageLayout.setVisibility(View.VISIBLE);
            String actualCarrier = "实际承运 " +
                    flightCardModel.actualCarrierAirlineName
                    + " " + flightCardModel.actualCarrierFlightNo;
            holder.actualFlightNameText.setText(actualCarrier);
        } else {
            holder.actualCarriageLayout.setVisibility(View.GONE);
        }

        // The airport name is passed through limitTextLength and the terminal is appended directly
        // after it, with no separator.
        String depart = CtsViewUtil.limitTextLength(flightCardModel.departureAirportName) + flightCardModel.departureTerminal;
        String arrive = CtsViewUtil.limitTextLength(flightCardModel.arrivalAirportName) + flightCardModel.arrivalTerminal;

        CtsViewUtil.setInvisibleIfTextNone(holder.departInfoText, depart);
        CtsViewUtil.setInvisibleIfTextNone(holder.arriveInfoText, arrive);//出发地航厦 到达 地航厦

        // Only time types 1, 2 and 3 count here; a valid time with type 4 or 0 still leaves this
        // false, so such a card never takes the cross-day format.
        boolean isSecondDepartureTimeValid = flightBizHelper.isTimeValid(flightCardModel.secondDepartureTime) &&
                (flightCardModel.secondDepartureTimeType == 1
                        || flightCardModel.secondDepartureTimeType == 2
                        || flightCardModel.secondDepartureTimeType == 3);

        //次起飞有效且主起飞计划预计实际 并且主起飞时间和次时间不再同一天
        boolean isCrossDay = flightBizHelper.isTimeValid(flightCardModel.mainDepartureTime) &&
                (flightCardModel.mainDepartureTimeType == 1
                        || flightCardModel.mainDepartureTimeType == 2
                        || flightCardModel.mainDepartureTimeType == 3)
                && isSecondDepartureTimeValid;


        // Cross-day is decided by comparing only the two-digit day of the month of both times,
        // read in the device's default time zone; for example day "09" against day "10" gives
        // true, and "09" against "09" gives false.
        isCrossDay = isCrossDay && !CtsDateUtil.getTimeStrFromDateString(TimeZone.getDefault(), flightCardModel.mainDepartureTime, "dd")
                .equals(CtsDateUtil.getTimeStrFromDateString(TimeZone.getDefault(), flightCardModel.secondDepartureTime, "dd"));

        // The second departure time is formatted as time only, or, on a cross-day card, with its
        // date as well.
        String secondTime = "";
        if (!isCrossDay) {
            secondTime = CtsDateUtil.getTimeFromData("", flightCardModel.secondDepartureTime, "");
        } else {
            secondTime = CtsDateUtil.getDateTimeFromData("", flightCardModel.secondDepartureTime);
        }

        boolean isShowSecondDepartTime = false;
        String secondDepartPrefix = "";
        // Type 0 and unknown types clear the text and leave the row hidden. Types 1 to 3 prepend
        // "计划 ", "预计 " or "实际 ", and type 4 shows the bare time. For example, type 2 with a
        // formatted time T gives "预计 " + T.
        switch (flightCardModel.secondDepartureTimeType) {
            case 0:
                isShowSecondDepartTime = false;
                secondTime = "";
                break;
            case 1:
                isShowSecondDepartTime = true;
                secondDepartPrefix = "计划 ";
                secondTime = secondDepartPrefix + secondTime;
                break;
            case 2:
                isShowSecondDepartTime = true;
                secondDepartPrefix = "预计 ";
                secondTime = secondDepartPrefix + secondTime;
                break;
            case 3:
                isShowSecondDepartTime = true;
                secondDepartPrefix = "实际 ";
                secondTime = secondDepartPrefix + secondTime;
                break;
            case 4:
                isShowSecondDepartTime = true;
                secondTime = secondTime + "";
                break;
            default:
                secondTime = "";
                break;
        }

        boolean isShowSecondArriveTime = false;
        String secondArriveTime = "";
        String secondArrivePrefix = "";
        // Arrival always uses the time-only format, never the cross-day date. A type outside 0 to
        // 4 leaves the text empty and the row hidden.
        switch (flightCardModel.secondArrivalTimeType) {
            case 0:
                secondArriveTime = "";
                isShowSecondArriveTime = false;
                break;
            case 1:
                secondArriveTime = CtsDateUtil.getTimeFromData("", flightCardModel.secondArrivalTime, "");
                secondArrivePrefix = "计划 ";
                secondArriveTime = secondArrivePrefix + secondArriveTime;
                isShowSecondArriveTime = true;
                break;
            case 2:
                secondArriveTime = CtsDateUtil.getTimeFromData("", flightCardModel.secondArrivalTime, "");
                secondArrivePrefix = "预计 ";
                secondArriveTime = secondArrivePrefix + secondArriveTime;
                isShowSecondArriveTime = true;
                break;
            case 3:
                secondArriveTime = CtsDateUtil.getTimeFromData("", flightCardModel.secondArrivalTime, "");
                secondArrivePrefix = "实际 ";
                secondArriveTime = secondArrivePrefix + secondArriveTime;
                isShowSecondArriveTime = true;
                break;
            case 4:
                secondArriveTime = CtsDateUtil.getTimeFromData("", flightCardModel.secondArrivalTime, "");
                secondArriveTime = secondArriveTime + "";
                isShowSecondArriveTime = true;
                break;
        }

        // A shown row whose time is invalid falls back to its prefix plus "--"; for example, type
        // 1 gives "计划 --" and type 4 gives "--".
        if (isShowSecondDepartTime) {
            holder.secondDepartTimeText.setVisibility(View.VISIBLE);
            if (flightBizHelper.isTimeValid(flightCardModel.secondDepartureTime)) {
                holder.secondDepartTimeText.setText(secondTime);
            } else {
                holder.secondDepartTimeText.setText(secondDepartPrefix + "--");
            }
        } else {
            holder.secondDepartTimeText.setVisibility(View.GONE);
        }

        if (isShowSecondArriveTime) {
            holder.secondArriveTimeText.setVisibility(View.VISIBLE);
            if (flightBizHelper.isTimeValid(flightCardModel.secondArrivalTime)) {
                holder.secondArriveTimeText.setText(secondArriveTime);
            } else {
                holder.secondArriveTimeText.setText(secondArrivePrefix + "--");
            }
        } else {
            holder.secondArriveTimeText.setVisibility(View.GONE);
        }


        // Shown second-line rows are dimmed to 0.7 opacity, while hidden ones are reset to full
        // opacity so a recycled row starts clean.
        holder.secondDepartTimeText.setAlpha(isShowSecondDepartTime ? 0.7f : 1.0f);
        holder.secondArriveTimeText.setAlpha(isShowSecondArriveTime ? 0.7f : 1.0f);
        holder.secondDistanceTimeText.setAlpha(isShowSecondArriveTime ? 0.7f : 1.0f);

        // The second duration is hidden when both second texts are empty or the arrival type is 0;
        // otherwise it is computed from the second departure and arrival times.
        if (TextUtils.isEmpty(secondTime) && TextUtils.isEmpty(secondArriveTime)) {
            holder.secondDistanceTimeText.setVisibility(View.GONE);
        } else {
            if (flightCardModel.secondArrivalTimeType == 0) {
                holder.secondDistanceTimeText.setVisibility(View.GONE);
            } else {
                holder.secondDistanceTimeText.setVisibility(View.VISIBLE);
                CtsViewUtil.setGoneIfTextNone(holder.secondDistanceTimeText, CtsFlightBizHelper.getDistanceStrV2(flightCardModel.secondDepartureTime, flightCardModel.secondArrivalTime));
            }
        }

        // mainTitle labels departure and secondTitle labels arrival. The arrival switch runs
        // second, and its case 4 also clears mainTitle, so an arrival of type 4 removes both
        // labels whatever the departure type is.
        String mainTitle = "", secondTitle = "";
        switch (flightCardModel.mainDepartureTimeType) {
            case 0:
                mainTitle = "";
                break;
            case 1:
                mainTitle = "计划 ";
                break;
            case 2:
                mainTitle = "预计 ";
                break;
            case 3:
                mainTitle = "实际 ";
                break;
            case 4:
                mainTitle = "";
                break;
        }
        switch (flightCardModel.mainArrivalTimeType) {
            case 0:
                secondTitle = "";
                break;
            case 1:
                secondTitle = "计划 ";
                break;
            case 2:
                secondTitle = "预计 ";
                break;
            case 3:
                secondTitle = "实际 ";
                break;
            case 4:
                mainTitle = "";
                secondTitle = "";
                break;
        }

        // Type 0 uses INVISIBLE rather than GONE, so the time slot keeps its space and the layout
        // does not shift; other types pass "--" as the format's extra argument.
        String mainTime;
        if (flightCardModel.mainDepartureTimeType == 0) {
            holder.mainDepartTimeText.setVisibility(View.INVISIBLE);
        } else {
            mainTime = CtsDateUtil.getTimeFromData("", flightCardModel.mainDepartureTime, "--");
            CtsViewUtil.setInvisibleIfTextNone(holder.mainDepartTimeText, mainTime);
        }

        if (flightCardModel.mainArrivalTimeType == 0) {
            holder.mainArriveTimeText.setVisibility(View.INVISIBLE);
        } else {
            mainTime = CtsDateUtil.getTimeFromData("", flightCardModel.mainArrivalTime, "--");
            CtsViewUtil.setInvisibleIfTextNone(holder.mainArriveTimeText, mainTime);
        }

        // On a cross-day card the departure label gains the month and day in the "MM月dd日" pattern,
        // for example "计划 " followed by that date.
        String date = "";
        if (!isCrossDay) {
            date = "";
        } else {
            date =  CtsDateUtil.getTimeStrFromDateString(TimeZone.getDefault(), flightCardModel.mainDepartureTime, "MM月dd日");
        }

        // The label row depends only on the two titles, so a cross-day date alone does not make it
        // visible.
        if (TextUtils.isEmpty(mainTitle) && TextUtils.isEmpty(secondTitle)) {
            holder.mainTimeLabelLayout.setVisibility(View.GONE);
        } else {
            holder.mainTimeLabelLayout.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.mainDepartLabel, mainTitle + date);
            CtsViewUtil.setGoneIfTextNone(holder.mainArriveLabel, secondTitle);

        }
        // The main flight duration is shown for every arrival type except 0 and is computed from
        // the main departure and arrival times.
        if (flightCardModel.mainArrivalTimeType == 0) {
            holder.mainDistanceTimeText.setVisibility(View.GONE);
        } else {
            holder.mainDistanceTimeText.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.mainDistanceTimeText, CtsFlightBizHelper.getDistanceStrV2(flightCardModel.mainDepartureTime, flightCardModel.mainArrivalTime));
        }

        // A new switcher is created on every bind; planView is emptied before it is added, so a
        // recycled row never holds two rotating views.
        ArrayList<CardItemData> resultlist = new ArrayList<>();
        final CtsNewSwitcher switcher = new CtsNewSwitcher(appContext, null);
        if (TextUtils.isEmpty(flightCardModel.feeyoTips) && TextUtils.isEmpty(flightCardModel.tips)) {
            holder.planView.setVisibility(View.GONE);
        } else {
            holder.planView.setVisibility(View.VISIBLE);
            ((RelativeLayout) holder.planView).removeAllViews();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so these are 8 px side margins, not density-scaled
            // values.
            layoutParams.setMargins(8, 0, 8, 0);
            ((RelativeLayout) holder.planView).addView(switcher, layoutParams);
            //航班起飞信息 base 和feeyo合起来 轮播
            if (!TextUtils.isEmpty(flightCardModel.tips)) {
                final String flightStatus = flightCardModel.originalFlightStatus;
                // Reminder level 4 builds its own HTML title with a detail-page jump address and
                // attaches the card model. Other levels get a title from the helper and an empty
                // jump address.
                if (flightCardModel.cardReminder == 4) {
                    CardItemData data = new CardItemData();
                    StringBuffer stringBuffer = new StringBuffer();

                    // The query carries the flight number, the planned departure date from
                    // getDateStrFromData7, the arrival airport code and then the departure airport
                    // code.
                    StringBuilder maybelate_url = new StringBuilder();
                    maybelate_url.append("https://m.travel.example/webapp/hybrid/schedule/detail.html?isFromItinerary=YES")
                            .append("&flightNo=")
                            .append(flightCardModel.flightNo)
                            .append(
                                    "&queryDate=")
                            .append(CtsDateUtil.getDateStrFromData7(flightCardModel.planDepartureTime, ""))
                            .append("&acode=")
                            .append(flightCardModel.arrivalAirportCode)
                            .append("&dcode=")
                            .append(flightCardModel.departureAirportCode);

                    // With highlight text present, it is inserted in its own color between the
                    // bold status label and the grey tips; without it, the label is followed
                    // directly by the tips.
                    if (!TextUtils.isEmpty(flightCardModel.highlightTips)) {
                        stringBuffer.append("<strong>")
                                .append("<font color=\"#666666\">")
                                .append(flightStatus + "：")
                                .append("</font>")
                                .append("</strong>")
                                .append("<font color=\"#F3A919\">")
                                .append(flightCardModel.highlightTips)
                                .append("</font>")
                                .append("<font color=\"#666666\">")
                                .append(flightCardModel.tips)
                                .append("</font>");
                    } else {
                        stringBuffer.append("<strong>")
                                .append("<font color=\"#666666\">")
                                .append(flightStatus + "：")
                                .append("</font>")
                                .append("</strong>")
                                .append("<font color=\"#666666\">")
                                .append(flightCardModel.tips)
                                .append("</font>");
                    }

                    // Only this reminder-level-4 item receives the card model; the other items
                    // built below get a title and a jump address only.
                    data.setTitle(Html.fromHtml(stringBuffer.toString()));
                    data.setJumpUrl(maybelate_url.toString());
                    data.setModel(cardModel);

                    resultlist.add(data);
                } else {
                    CardItemData data = new CardItemData();
                    data.setTitle(Html.fromHtml(flightBizHelper.obtainFlightTips(flightStatus, flightCardModel.tips)));
                    data.setJumpUrl("");
                    resultlist.add(data);
                }
            }
            if (!TextUtils.isEmpty(flightCardModel.feeyoTips)) {
                // The pipe is escaped because split takes a regular expression. Each piece becomes
                // its own rotating item under a red bold "重要公告：" label, so "A|B" gives two items,
                // while trailing empty pieces are dropped by split.
                String[] feeyoTips = flightCardModel.feeyoTips.split("\\|");
                for (int i = 0; i < feeyoTips.length; i++) {
                    CardItemData data = new CardItemData();
                    StringBuffer stringBuffer = new StringBuffer();
                    String importNotice = "重要公告：";
                    stringBuffer.append("<strong>")
                            .append("<font color=\"#ED494B\">")
                            .append(importNotice)
                            .append("</font>")
                            .append("</strong>")
                            .append("<font color=\"#666666\">")

                            .append(feeyoTips[i])
                            .append("</font>");
                    data.setTitle(Html.fromHtml(stringBuffer.toString()));
                    data.setJumpUrl("");
                    resultlist.add(data);
                }
            }
            // Items rotate in insertion order: the flight-status tip, if any, then each feeyo
            // piece.
            switcher.setNewsModels(resultlist)
                    .startWorks(resultlist);
        }

        // The airplane block gets a 16dp bottom gap when no time label row is shown and 8dp
        // otherwise; the cast requires its parent to be a FrameLayout.
        if (TextUtils.isEmpty(secondTitle) && TextUtils.isEmpty(mainTitle)) {
            ((FrameLayout.LayoutParams) holder.airplaneIconLayout.getLayoutParams()).bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_16dp);
        } else {
            ((FrameLayout.LayoutParams) holder.airplaneIconLayout.getLayoutParams()).bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
        }

        //延误信息

        boolean isDelay = "延误".equals(cardModel.flightCardModel.flightStatus);
        // A pending flight change replaces the status text with "航班变动中"; only in the other branch
        // does the view's visibility follow the status text.
        if (flightCardModel.hasFlightChange) {
            holder.flightStateText.setText("航班变动中");
        } else {
            CtsViewUtil.setInvisibleIfTextNone(holder.flightStateText, flightCardModel.flightStatus);

            if (isDelay && CtsFlightBizHelper.isInternationalFlight(cardModel)) {
            }
        }

        // The check-in strip is hidden only when counter, gate and baggage carousel are all empty;
        // otherwise each missing value shows "--".
        if (TextUtils.isEmpty(flightCardModel.checkInCounter) && TextUtils.isEmpty(flightCardModel.boardingGate) && TextUtils.isEmpty(flightCardModel.baggageTurntable)) {
            holder.checkInInfoView.setVisibility(View.GONE);
        } else {
            holder.checkInInfoView.setVisibility(View.VISIBLE);
            CtsViewUtil.setDefaultIfTextNone(holder.checkInCounterValue, flightCardModel.checkInCounter, "--");
            CtsViewUtil.setDefaultIfTextNone(holder.checkInGateValue, flightCardModel.boardingGate, "--");
            CtsViewUtil.setDefaultIfTextNone(holder.baggageCarouselValue, flightCardModel.baggageTurntable, "--");
        }

        // Passengers are shown only when the model asks for it and the joined passenger string is
        // not empty.
        if (flightCardModel.isDisplayPassenger) {//乘机人
            holder.passengerLayout.setVisibility(View.VISIBLE);
            String passengStr = ScheduleUtilV2.getPassengerStr(flightCardModel.passengerList);
            if (!TextUtils.isEmpty(passengStr)) {
                holder.passengerLayout.setVisibility(View.VISIBLE);
                holder.passengerText.setText(passengStr);
            } else {
                holder.passengerLayout.setVisibility(View.GONE);
            }
        } else {
            holder.passengerLayout.setVisibility(View.GONE);
        }


        // Whether the timeline shows city names is decided by the helper.
        bindTimeline(holder.timeTipView, flightBizHelper.isShowCityName());

        if (TextUtils.isEmpty(flightCardModel.flightChangeTips)) {
            holder.informView.setVisibility(View.GONE);
        } else {
            holder.informView.setVisibility(View.VISIBLE);
            // The change tips pass through the helper and are rendered as HTML.
            Spanned span = Html.fromHtml(flightBizHelper.obtainFlightChanges(flightCardModel.flightChangeTips));
            holder.informText.setText(span);
        }

        String reason = configRedReason();
        bindRemindMsg(holder.remindView, reason);

        // This must run before the hasSec check, because it sets the visibility of the operation
        // bar and the check-in strip that the check reads.
        updateOperationBar(holder);
        boolean hasSec = true;
        // hasSec is false only when all five lower sections are GONE. In that case the background
        // variant with rounded bottom corners is used, since nothing sits below the main block.
        if (holder.planView.getVisibility() == View.GONE && holder.passengerLayout.getVisibility() == View.GONE && holder.informView.getVisibility() == View.GONE
                && holder.operationBar.getVisibility() == View.GONE && holder.checkInView.getVisibility() == View.GONE) {
            hasSec = false;
        }

        // Reminder 3 uses the disappear background, 1 and 2 the delay one, 4 the maybe-delay one,
        // and 0 or any other value the normal one.
        if (flightCardModel.cardReminder == 3) {
            holder.cardBgView.setBackgroundResource(hasSec ? R.drawable.cts_travel_schedule_flight_disappear : R.drawable.cts_travel_schedule_flight_disappear_rounded_bg);
        } else if (flightCardModel.cardReminder == 1 || flightCardModel.cardReminder == 2) {
            holder.cardBgView.setBackgroundResource(hasSec ? R.drawable.cts_travel_schedule_flight_delay : R.drawable.cts_travel_schedule_flight_delay_rounded_bg);

        } else if (flightCardModel.cardReminder == 0) {
            holder.cardBgView.setBackgroundResource(hasSec ? R.drawable.cts_travel_schedule_flight_normal : R.drawable.cts_travel_schedule_flight_normal_rounded_bg);

        } else if (flightCardModel.cardReminder == 4) {
            holder.cardBgView.setBackgroundResource(hasSec ? R.drawable.cts_travel_schedule_flight_maybe_deday : R.drawable.cts_travel_schedule_flight_maybe_deday_rounded_bg);

        } else {
            holder.cardBgView.setBackgroundResource(hasSec ? R.drawable.cts_travel_schedule_flight_normal : R.drawable.cts_travel_schedule_flight_normal_rounded_bg);
        }

        showViceCard(holder.viceCard);
        configRecommend(holder.recommendLayout);
    }

    /**
     * Decides between an order status bar and a check-in strip. It also recomputes checkingFlag
     * and may rebuild operationItems.
     */
    private void updateOperationBar(ScheduleCardViewHolder holder) {
        checkingFlag = CtsFlightBizHelper.isCheckingFlag(cardModel);

        if (orderCard) {
            holder.checkInView.setVisibility(View.GONE);
            holder.operationBar.setVisibility(View.VISIBLE);

            RecommendItemBean recommendItemBean = new RecommendItemBean();
            // Card types 101 and 201 pass the order detail address in name; any other type passes
            // the order id, with type 4 for card type 1, type 5 for card type 2, and type left
            // unset otherwise.
            if (cardModel.cardType == 101
                    || cardModel.cardType == 201) {
                recommendItemBean.name = cardModel.flightCardModel.orderDetailUrl;
            } else {
                recommendItemBean.id = cardModel.flightCardModel.orderId;
                if (cardModel.cardType == 1) {
                    recommendItemBean.type = 4;
                } else if (cardModel.cardType == 2) {
                    recommendItemBean.type = 5;
                }
            }

            // count carries the card type, time carries the smart trip id and position carries the
            // helper's log type, whatever branch filled the fields above.
            recommendItemBean.count = cardModel.cardType;
            recommendItemBean.time = cardModel.smartTripId;
            recommendItemBean.position = flightBizHelper.obtainLogType();

            // General flight cards take every entry from the model's operation list. Other order
            // cards show the bar only when there is a status name, and then with a single
            // order-detail entry.
            if (ScheduleUtilV2.isGeneralFlightCard(cardModel)) {
                setOperateItems(cardModel.flightCardModel.operationList);
                recommendItemBean.items = operationItems;
                holder.operationBar.configStatus(cardModel.flightCardModel.orderStatusStyle, cardModel.flightCardModel.orderStatusName, recommendItemBean);
            } else {
                if (!TextUtils.isEmpty(cardModel.flightCardModel.orderStatusName)) {
                    holder.operationBar.setVisibility(View.VISIBLE);
                    // The shared list is cleared first so entries from a previous bind are not
                    // carried into this bar.
                    operationItems.clear();
                    OperationItem operationItem = new OperationItem();
                    operationItem.jumpUrl = cardModel.flightCardModel.orderDetailUrl;
                    operationItem.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
                    operationItem.showRedPoint = false;
                    operationItem.actionCode = "c_fh_package_flight_order_service_click";
                    operationItems.add(operationItem);
                    recommendItemBean.items = operationItems;
                    holder.operationBar.configStatus(cardModel.flightCardModel.orderStatusStyle, cardModel.flightCardModel.orderStatusName, recommendItemBean);
                } else {
                    holder.operationBar.setVisibility(View.GONE);
                }
            }

        } else {

            // A card that is not an order card never shows the order bar. It can show the helper's
            // flight text and a check-in link instead.
            holder.operationBar.setVisibility(View.GONE);

            String flightInfo = flightBizHelper.obtainFlightStr();
            CtsViewUtil.setGoneIfTextNone(holder.tradeText, flightInfo);

            if (checkingFlag) {
                holder.checkInText.setVisibility(View.VISIBLE);
                // The click listener is set or cleared together with visibility, so a recycled row
                // cannot keep a live check-in link while hidden.
                holder.checkInText.setOnClickListener(this);
            } else {
                holder.checkInText.setVisibility(View.GONE);
                holder.checkInText.setOnClickListener(null);
            }

            // The strip stays visible when either the check-in link or the flight text is shown.
            holder.checkInView.setVisibility(checkingFlag || !TextUtils.isEmpty(flightInfo) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the shared list's contents with one OperationItem per entry, copying address, name,
     * red-point flag and action code in the same order; operationList must be non-null because the
     * for-each loop dereferences it.
     */
    private void setOperateItems(ArrayList<CardOperateInformationModel> operationList) {
        operationItems.clear();
        for (CardOperateInformationModel item : operationList) {
            OperationItem operationItem = new OperationItem();
            operationItem.jumpUrl = item.jumpUrl;
            operationItem.name = item.name;
            operationItem.showRedPoint = item.isShowRedPoint;
            operationItem.actionCode = item.actionCode;
            operationItems.add(operationItem);
        }
    }

    @Override
    protected void bindFooter(View converView) {
        // The holder is read from the tag, so bindHeader must already have run on this view.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) converView.getTag();
        bindClickListeners(holder);
        holder.checkInView.setOnClickListener(this);
        holder.informView.setOnClickListener(this);

        // The status area is clickable only for international flights whose status is "延误".
        if (CtsFlightBizHelper.isInternationalFlight(cardModel) && "延误".equals(cardModel.flightCardModel.flightStatus)) {
            converView.findViewById(R.id.cts_flight_flight_state_lv).setOnClickListener(this);
        }
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches by view id. A card-body tap opens the detail page only when the host is not
        // dismissible; a check-in tap logs a different code for trade order cards before opening
        // the counter page.
        int id = v.getId();
        if (id == R.id.travel_schedule_main_card_view) {
            if (!cardHost.isDismissible()) {
                flightBizHelper.logClickToCardDetail();
                flightBizHelper.gotoCardDetail();
            }
        } else if (id == R.id.ctsFlightCardCheckInTv) {
            if (ScheduleUtilV2.isTradeOrderCard(cardModel)) {
                CtsActionLogUtil.logCode("c_businesstrip_flight_checkin_click");
            } else {
                CtsActionLogUtil.logCode("c_flight_checkin_click");
            }
            flightBizHelper.gotoFlightCounter();
        } else if (id == R.id.ctsFlightCardInformView) {
            // A tap on the flight-change notice is logged and then opens the order service page
            // through the helper.
            CtsActionLogUtil.logCode("c_flight_airchange_click");
            flightBizHelper.gotoOrderServer();
        }
    }
}
