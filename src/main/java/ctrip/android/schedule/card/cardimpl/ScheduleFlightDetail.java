/*
 * Builds and drives the detail screen of a flight card: it inflates the detail layout and fills
 * route, times, status, check-in counter, gate, baggage belt, passengers, a map and a row of
 * operation buttons from model.flightCardModel. Clicks go to FlightCardHelper or to Bus targets.
 * configTitleView wires the title buttons and hides the delay bar, then getDetailView looks up
 * every view and binds them in one pass. The button row is built as parallel lists of names,
 * icons, colours and action codes, and the codes are copied into four position fields that the
 * shared listener reads. When the card's status is delayed at bind time, a loop starts that
 * requests flight dynamics, refreshes the delay bar from the cache bean and reschedules itself
 * every minute on the handler.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.TicketNumberAdapter;
import ctrip.android.schedule.business.generate.model.CardAdditionalInformationModel;
import ctrip.android.schedule.business.generate.model.FlightCardInformationModel;
import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.FlightDynamicsSender;
import ctrip.android.schedule.business.sender.cachebean.FlightDynamicsCacheBean;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.widget.AlwaysMarqueeTextView;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.android.schedule.widget.dialog.ListDialogBuilder;
import ctrip.android.view.svg.SVGImageView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票详情
 *
 */
public class ScheduleFlightDetail extends ScheduleCardDetailV2
{
    RelativeLayout dynamicLayout;
    RelativeLayout passengerLayout;
    LinearLayout flightInfoLayout;
    /**
     * True only for order cards, as set in getDetailView; it selects the full button set (change,
     * dynamics, order, ticket) instead of the single dynamics button.
     */
    boolean showFullOperations = false;
    /**
     * Stored in getDetailView so the ticket-number dialog in handleOperationClick can get a
     * Context; it is null before that call.
     */
    LayoutInflater layoutInflater;
    View detailView;
    /**
     * Action codes (actionChange to actionTicket) for the first to fourth button positions, filled
     * in requestAdditionalInfo in the order the buttons were added; a position without a button
     * keeps its earlier value, initially 0.
     */
    int firstAction, secondAction, thirdAction, fourthAction;

    /**
     * Application-wide context from FoundationContextHolder, used for loading the SVG icon and for
     * Bus calls.
     */
    private Context context = FoundationContextHolder.context;
    private View addCalendarView;
    private View shareView;
    private View statusLayout;
    TextView flightLineText, departTerminalText, planDepartTimeText, predictDepartTimeText,
            predictDepartDateText, arriveTerminalText, planArriveTimeText, predictArriveTimeText,
            distanceTimeText, predictArriveDateText, flightStateText, checkinValueText,
            boardingGateValueText, turntableValueText, passengersText, checkinText;
    TextView checkinTipText;
    OperationView operationView;
    CardDetailMapView mapView;

    SVGImageView iconView;
    private View dividerLine;  //分栏线
    //补充请求
    private CardAdditionalInformationModel additionalInfo2 = new CardAdditionalInformationModel();
    /**
     * These final fields are initialised with constants, so they are constant variables that the
     * switch in handleOperationClick can use as case labels; they must stay distinct.
     */
    final int actionChange = 0;//rebook/refund
    final int actionDynamic = 1;//flight dynamics
    final int actionOrder = 2;//Order Details
    final int actionTicket = 3;//ticket No.
    /**
     * Each callback only turns a button position into the action code chosen for it, so one
     * listener serves whatever set of buttons was shown.
     */
    OperationClickListener operationListener = new OperationClickListener()
    {
        @Override
        protected void onFirstClick()
        {
            handleOperationClick(firstAction);
        }

        @Override
        protected void onSecondClick()
        {
            handleOperationClick(secondAction);
        }

        @Override
        protected void onThirdClick()
        {
            handleOperationClick(thirdAction);
        }

        @Override
        protected void onFourthClick()
        {
            handleOperationClick(fourthAction);
        }
    };
    /**
     * Carries out navigation, logging, calendar, share and kanban requests for this card; it is
     * built once in the constructor and gets the callback in onCallbackSet.
     */
    FlightCardHelper helper;

    /**
     * Builds the helper with the application context, the card model and the inherited
     * mIsOffLineData field, which is read only after the super constructor has returned.
     */
    public ScheduleFlightDetail(TravelCardInformationModel mTravelCardInformationModel, boolean isOfflineData)
    {
        super(mTravelCardInformationModel,isOfflineData);
        helper = new FlightCardHelper(FoundationContextHolder.context,mTravelCardInformationModel,mIsOffLineData);
    }

    @Override
    public void onCallbackSet()
    {
        // Hands the current callback to the helper so that its actions use the same callback as
        // this card.
        helper.setCallback(callback);
    }

    @Override
    public void configTitleView(View mView)
    {
        // Both title buttons use this instance as their click listener; their ids are matched in
        // onViewClicked.
        addCalendarView = mView.findViewById(R.id.travel_schedule_add_calendar_view);
        shareView = mView.findViewById(R.id.travel_schedule_share_view);
        addCalendarView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        /*******************航班延误状态栏*******************/
        statusLayout = mView.findViewById(R.id.cts_status_layout);
        // The delay bar starts hidden; requestAdditionalInfo shows it and refreshDelayStatus fills
        // it. This method must run before getDetailView, because statusLayout is used there
        // without a null check.
        statusLayout.setVisibility(View.GONE);
    }

    @Override
    public View getDetailView(LayoutInflater layoutInflater)
    {
        // Inflated without a parent; the caller attaches the returned view.
        detailView = layoutInflater.inflate(R.layout.cts_travel_schedule_flight_detail_layout, null, false);
        /********************** card detail view ************************/
        this.layoutInflater = layoutInflater;
        flightLineText = (TextView) detailView.findViewById(R.id.cts_flight_line_tv);
        departTerminalText = (TextView) detailView.findViewById(R.id.cts_flight_depart_terminal);
        planDepartTimeText = (TextView) detailView.findViewById(R.id.cts_flight_plan_depart_time);
        predictDepartTimeText = (TextView) detailView.findViewById(R.id.cts_flight_predict_depart_time);
        predictDepartDateText = (TextView) detailView.findViewById(R.id.cts_flight_predict_depart_date);
        arriveTerminalText = (TextView) detailView.findViewById(R.id.cts_flight_arrive_terminal);
        planArriveTimeText = (TextView) detailView.findViewById(R.id.cts_flight_plan_arrive_time);
        predictArriveTimeText = (TextView) detailView.findViewById(R.id.cts_flight_predict_arrive_time);
        distanceTimeText = (TextView) detailView.findViewById(R.id.cts_flight_distance_time);
        predictArriveDateText = (TextView) detailView.findViewById(R.id.cts_flight_predict_arrive_date);

        iconView = (SVGImageView) detailView.findViewById(R.id.cts_flight_icon_sv);
        flightStateText = (TextView) detailView.findViewById(R.id.cts_flight_flight_state_tv);

        checkinValueText = (TextView) detailView.findViewById(R.id.cts_flight_checkin_value_tv);
        boardingGateValueText = (TextView) detailView.findViewById(R.id.cts_flight_boardinggate_value_tv);
        turntableValueText = (TextView) detailView.findViewById(R.id.cts_flight_turntable_value_tv);

        passengersText = (TextView) detailView.findViewById(R.id.cts_flight_passengers_cdlV);
        checkinText = (TextView) detailView.findViewById(R.id.cts_flight_checkin_tv);
        operationView = (OperationView) detailView.findViewById(R.id.cts_opertion_view);
        mapView = (CardDetailMapView) detailView.findViewById(R.id.cts_card_detail_map_view);
        dynamicLayout = (RelativeLayout) detailView.findViewById(R.id.cts_flight_dynamic);

        // Decided before binding because requestAdditionalInfo reads it to choose the button set.
        showFullOperations = CardDeleteChecker.isOrderCard(model);

        flightInfoLayout = (LinearLayout) detailView.findViewById(R.id.cts_fligh_info_layout);
        passengerLayout = (RelativeLayout) detailView.findViewById(R.id.cts_passager_layout);
        dividerLine = detailView.findViewById(R.id.cts_flight_divider_line);
        checkinTipText = (TextView) detailView.findViewById(R.id.cts_flight_checkin_tip);

        // Binding needs all the lookups above first, since requestAdditionalInfo writes into every
        // one of those views.
        requestAdditionalInfo();
        loadAdditionalInfo();
        return detailView;

    }

    /**
     * Binds every detail view from model.flightCardModel and, when the card's status is delayed,
     * starts the dynamics polling; the only server request it makes goes through
     * refreshFlightDynamics.
     */
    private void requestAdditionalInfo()
    {
        FlightCardInformationModel flightCardInfo = model.flightCardModel;
        statusLayout.setVisibility(View.VISIBLE);
        // Airline name and flight number are joined without a separator, as are airport name and
        // terminal on the next two lines.
        ScheduleViewUtil.setInvisibleIfTextNone(flightLineText, model.flightCardModel.airlineName + model.flightCardModel.flightNo);
        ScheduleViewUtil.setInvisibleIfTextNone(departTerminalText, flightCardInfo.departureAirportName + flightCardInfo.departureTerminal);
        ScheduleViewUtil.setInvisibleIfTextNone(arriveTerminalText, flightCardInfo.arrivalAirportName + flightCardInfo.arrivalTerminal);

        //Departure: Filght Estimated Time;Arrived: Filght Estimated Time
        String departTime = ScheduleDateUtil.getTimeFromData("", flightCardInfo.mainDepartureTime, "--");
        // Main departure and arrival times fall back to "--" and go through
        // setInvisibleIfTextNone.
        String arriveTime = ScheduleDateUtil.getTimeFromData("", flightCardInfo.mainArrivalTime, "--");

        ScheduleViewUtil.setInvisibleIfTextNone(predictDepartTimeText,departTime);
        ScheduleViewUtil.setInvisibleIfTextNone(predictArriveTimeText,arriveTime);

        // Second departure and arrival time
        String planDepartTime = ScheduleDateUtil.getTimeFromData("", flightCardInfo.secondDepartureTime, "");
        // Second times fall back to an empty string and go through setGoneIfTextNone, unlike the
        // main times.
        String planArriveTime = ScheduleDateUtil.getTimeFromData("", flightCardInfo.secondArrivalTime, "");
        ScheduleViewUtil.setGoneIfTextNone(planDepartTimeText,planDepartTime);
        ScheduleViewUtil.setGoneIfTextNone(planArriveTimeText,planArriveTime);

        // Departure date, arrival date
        String departDateStr = ScheduleDateUtil.getWeekDateFromData("", flightCardInfo.mainDepartureTime);
        // Week-and-date strings are taken from the main times, not from the second times.
        String arriveDateStr = ScheduleDateUtil.getWeekDateFromData("", flightCardInfo.mainArrivalTime);
        ScheduleViewUtil.setInvisibleIfTextNone(predictDepartDateText,departDateStr);
        ScheduleViewUtil.setInvisibleIfTextNone(predictArriveDateText,arriveDateStr);

        // show The flight status
        if (flightCardInfo.hasFlightChange)
            flightStateText.setText("航班变动中");
        else
            ScheduleViewUtil.setInvisibleIfTextNone(flightStateText,flightCardInfo.flightStatus);

        //Color the icon and the status text by the card reminder type
        if (1 != flightCardInfo.cardReminder && 2 != flightCardInfo.cardReminder)
        {
            // Reminder 1 or 2 takes the outer else branch and gets the delay colour. Any other
            // value gets the normal colour for both icon and status text; for example,
            // cardReminder 3 reaches the inner else and still gets the normal colour.
            if (0 == flightCardInfo.cardReminder)
            {
                iconView.setSvgPaintColor(CardDeleteChecker.getColor(R.color.travel_schedule_flight_normal));
                flightStateText.setTextColor(CardDeleteChecker.getColor(R.color.travel_schedule_flight_normal));
            }
            else
            {
                iconView.setSvgPaintColor(CardDeleteChecker.getColor(R.color.travel_schedule_flight_normal));
                flightStateText.setTextColor(CardDeleteChecker.getColor(R.color.travel_schedule_flight_normal));
            }
        }
        else
        {
            iconView.setSvgPaintColor(CardDeleteChecker.getColor(R.color.travel_schedule_flight_delay));
            flightStateText.setTextColor(CardDeleteChecker.getColor(R.color.travel_schedule_flight_delay));
        }
        iconView.setSvgSrc(R.raw.cts_timeline_flight_icon, context);


        //duration
        String distanceTime = FlightCardHelper.getDistanceStr("", flightCardInfo.mainDepartureTime, "", flightCardInfo.mainArrivalTime);
        ScheduleViewUtil.setGoneIfTextNone(distanceTimeText,distanceTime);
        if (StringUtil.emptyOrNull(distanceTime))
            distanceTimeText.setVisibility(View.GONE);

        //Information
        ScheduleViewUtil.setDefaultIfTextNone(checkinValueText,flightCardInfo.checkInCounter,"--");
        ScheduleViewUtil.setDefaultIfTextNone(boardingGateValueText,flightCardInfo.boardingGate,"--");
        // Each empty value shows "--", which the check below relies on: the info layout is hidden
        // only when all three views show "--".
        ScheduleViewUtil.setDefaultIfTextNone(turntableValueText,flightCardInfo.baggageTurntable,"--");
        //Hide the information layout when all values are empty
        if (checkinValueText.getText().equals("--") && boardingGateValueText.getText().equals("--") && turntableValueText.getText().equals("--"))
            flightInfoLayout.setVisibility(View.GONE);
        else
            flightInfoLayout.setVisibility(View.VISIBLE);

        //passengers show
        boolean isCorrectTime = FlightCardHelper.isCheckingFlag(model);
        String strPassagers = CardDeleteChecker.getPassengerNames(flightCardInfo.passengerList);
        if (!TextUtils.isEmpty(strPassagers))
        {
            passengersText.setVisibility(View.VISIBLE);
            passengersText.setText(strPassagers);
        }
        else
        {
            passengersText.setVisibility(View.GONE);
            // The tip's visibility is only set here, when there are no names to show; when names
            // are present it keeps its layout default.
            checkinTipText.setVisibility(isCorrectTime ? View.VISIBLE : View.GONE);
        }

        checkinText.setOnClickListener(this);
        checkinText.setVisibility(isCorrectTime ? View.VISIBLE : View.GONE);
        // The passenger block is hidden only when both the names and the check-in button are gone.
        if (passengersText.getVisibility() == View.GONE && checkinText.getVisibility() == View.GONE)
            passengerLayout.setVisibility(View.GONE);


        //icons
        operationView.setVisibility(View.VISIBLE);
        //menu show
        List<String> operationlist = new ArrayList<String>();
        List<Integer> iconlist = new ArrayList<Integer>();
        List<Integer> colorlist = new ArrayList<Integer>();
        List<Integer> actionlist = new ArrayList<Integer>();
        // Order cards get buttons in a fixed order: change (when applicable), dynamics, order,
        // ticket (when any passenger has a number). Other cards get only dynamics.
        if (showFullOperations)
        {
            //Flight change or rebook/refund

            if (flightCardInfo.hasFlightChange)
            {
                // A flight change takes priority over rebook/refund. Either way the button maps to
                // actionChange, and handleOperationClick checks the same conditions again to pick
                // the target.
                operationlist.add("航变退改签");
                iconlist.add(R.raw.cts_operation_change_svg);
                colorlist.add(CardDeleteChecker.getColor(R.color.cts_travel_schedule_button_text_color));
                actionlist.add(actionChange);
            }
            else if (FlightCardHelper.isFlightCanRebook(model.flightCardModel.operationFlag)
                    || FlightCardHelper.isFlightCanRefund(model.flightCardModel.operationFlag))
            {
                operationlist.add("退改签");
                iconlist.add(R.raw.cts_operation_change_svg);
                colorlist.add(CardDeleteChecker.getColor(R.color.cts_travel_schedule_button_text_color));
                actionlist.add(actionChange);
            }

            //flight dynamic
            operationlist.add("航班动态");
            iconlist.add(R.raw.cts_operation_flight_dynamic);
            colorlist.add(CardDeleteChecker.getColor(R.color.cts_travel_schedule_button_text_color));
            actionlist.add(actionDynamic);

            //Order Details, show difference color
            operationlist.add(flightCardInfo.orderStatusName);
            iconlist.add(R.raw.cts_operation_order_svg);
            actionlist.add(actionOrder);
            if (model.flightCardModel.orderStatusStyle == 1)
                colorlist.add(CardDeleteChecker.getColor(R.color.cts_order_warning_color));
            else
                colorlist.add(CardDeleteChecker.getColor(R.color.cts_travel_schedule_button_text_color));

            //ticket No.
            List<FlightPassengerInformationModel> passagerList = model.flightCardModel.passengerList;
            // The loop counts from 1 and reads index i - 1. The local name model shadows the card
            // field, so inside the loop model is a passenger. The loop stops at the first
            // passenger with a ticket number, so at most one ticket button is added.
            for (int i = 1; i <= passagerList.size(); i++)
            {
                FlightPassengerInformationModel model = passagerList.get(i - 1);
                boolean hasTicketNum = !StringUtil.emptyOrNull(model.ticketNo);
                if (hasTicketNum)
                {
                    operationlist.add("票号");
                    iconlist.add(R.raw.cts_operation_itinerary_ticket_number);
                    colorlist.add(CardDeleteChecker.getColor(R.color.cts_travel_schedule_button_text_color));
                    actionlist.add(actionTicket);
                    break;
                }
            }

        }
        else
        {
            //flight dynamic
            operationlist.add("航班动态");
            iconlist.add(R.raw.cts_operation_flight_dynamic);
            colorlist.add(CardDeleteChecker.getColor(R.color.cts_travel_schedule_button_text_color));
            actionlist.add(actionDynamic);
        }

        //map the button positions to their actions
        for (int i = 0; i < operationlist.size(); i++)
        {
            // Copies action codes to positions. The lists hold 1 entry for other cards and 2 to 4
            // for order cards, so no position past the fourth is needed. Example: an order card
            // without change or rebook/refund but with a ticket gives [actionDynamic, actionOrder,
            // actionTicket]: first=1, second=2, third=3, and fourthAction is left unchanged.
            if (i == 0)
                firstAction = actionlist.get(0);
            else if (i == 1)
                secondAction = actionlist.get(1);
            else if (i == 2)
                thirdAction = actionlist.get(2);
            else if (i == 3)
                fourthAction = actionlist.get(3);
        }
        // Names, icons and colours are passed as parallel arrays; they share the length and order
        // of actionlist, which the position fields mirror. Because operationView was made visible
        // above, the divider check that follows hides the divider exactly when the passenger block
        // is hidden.
        operationView.setOnOperatonClickLitener(operationListener);
        operationView.setBtnsNames(operationlist.toArray(new String[operationlist.size()]));
        operationView.setBtnsIcons(iconlist.toArray(new Integer[iconlist.size()]));
        operationView.setTextColor(colorlist.toArray(new Integer[colorlist.size()]));
        //Hide divider
        if (operationView.getVisibility() == View.VISIBLE && passengerLayout.getVisibility() == View.GONE)
            dividerLine.setVisibility(View.GONE);

        //Airline kanban
        dynamicLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the dynamics block opens the same kanban as the dynamics button, but
                // without that button's log code.
                helper.sendFlightKanBanV2(model);
            }
        });

        // The first delay-bar refresh runs before any request from this call can have answered, so
        // it reflects whatever the cache bean already holds. Polling then starts only if the
        // card's own status string is the delayed status; serverCallback schedules every later
        // round.
        bindMapView(mapView);
        refreshDelayStatus();
        //When the flight is delayed, start requesting the flight dynamics
        if ("延误".equals(model.flightCardModel.flightStatus))
            refreshFlightDynamics();
    }

    /**
     * The address is always set. The map image and click listener are set only when the departure
     * coordinates pass isLegalLocation; otherwise the image is cleared and the listener set to
     * null. Does nothing when no map view was found.
     */
    private void bindMapView(CardDetailMapView mapView)
    {
        if (mapView == null)
            return;

        final FlightCardInformationModel mFlight = model.flightCardModel;

        mapView.setMapAddress(mFlight.departureAddress);
        if (ScheduleUtil.isLegalLocation(mFlight.deparureLocationModel.latitude, mFlight.deparureLocationModel.longitude))
        {
            mapView.setMapImage(mFlight.mapImage);
            mapView.setMapClickListener(new CardDetailMapView.MapClickListener()
            {
                @Override
                public void onNavigationClick()
                {
                    helper.logNavigation();
                    helper.gotoNavigation();
                }

                @Override
                public void onMapClick()
                {
                    TraceUtil.write("c_detail_flight_map_to_gs_click");
                    // Sends a one-element POI list as a JSON string to the schedule map target,
                    // together with the departure district id. The POI holds the overseas flag,
                    // the coordinates with their coordinate type value, and the address.
                    JSONArray poiList = new JSONArray();
                    JSONObject poi = new JSONObject();
                    poi.put("isOversea", mFlight.departureLocationIsOverseasOfGS);
                    poi.put("lat", mFlight.deparureLocationModel.latitude);
                    poi.put("lng", mFlight.deparureLocationModel.longitude);
                    poi.put("type", mFlight.deparureLocationModel.coordinateEType.getValue());
                    poi.put("name", mFlight.departureAddress);
                    poiList.add(poi);

                    Bus.callData(FoundationContextHolder.context, "destination/toScheduleMap", mFlight.departureDistrictId, poiList.toJSONString());
                }

                @Override
                public void onScenicWayClick()
                {

                }
            });
        }
        else
        {
            mapView.setMapImage("");
            mapView.setMapClickListener(null);
        }
    }

    /**
     * Runs the action chosen for a tapped button. actionChange checks again the conditions used
     * when the row was built: a flight change opens the flight change page with the order id,
     * otherwise rebook/refund goes through the helper, and if neither holds nothing happens.
     */
    private void handleOperationClick(int action)
    {
        switch (action)
        {
            case actionChange:
                if (model.flightCardModel.hasFlightChange)
                {
                    //Action log Change
                    CtripActionLogUtil.logCode("c_flight_detail_change_click");
                    Bus.callData(context, "flight/FLIGHT_CHANGE_FROM_SCHE", model.flightCardModel.orderId);
                }
                else if (FlightCardHelper.isFlightCanRebook(model.flightCardModel.operationFlag)
                        || FlightCardHelper.isFlightCanRefund(model.flightCardModel.operationFlag))
                {
                    // Rebook Refund
                    helper.gotoFlightReBookReFund();
                }
                break;
            case actionDynamic:
                CtripActionLogUtil.logCode("c_flight_kanban");
                helper.sendFlightKanBanV2(model);
                break;
            case actionOrder:
                helper.logOrderDetail();
                helper.gotoOrderDetail();
                break;
            case actionTicket:
                CtripActionLogUtil.logCode("c_card_detail_flight_ticket_number_click");
                // The whole passenger list goes to the adapter, not only passengers with ticket
                // numbers. The dialog needs layoutInflater, so getDetailView must have run first.
                ArrayList<FlightPassengerInformationModel> list = model.flightCardModel.passengerList;
                //ticket number popup
                ListDialogBuilder ticketDialog = new ListDialogBuilder(layoutInflater.getContext());
                ticketDialog.setTitle("票号");
                ticketDialog.setAdapter(new TicketNumberAdapter(layoutInflater.getContext(), list));
                ticketDialog.create().show();
                break;
        }
    }


    /**
     * Handles the check-in button and the two title buttons, which all use this instance as their
     * listener; each branch logs first and then calls the helper. Other ids are ignored.
     */
    @Override
    protected void onViewClicked(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.cts_flight_checkin_tv)
        {
            //Operating log
            CtripActionLogUtil.logCode("c_flight_detail_seat_click");
            //Check-in
            helper.gotoFlightCounter();
        }
        else if(viewId == R.id.travel_schedule_add_calendar_view)
        {
            helper.logCalender();
            helper.addCalendar();
        }
        else if(viewId == R.id.travel_schedule_share_view)
        {
            helper.logShare();
            helper.gotoShare();
        }
    }

    /**
     * Delay between dynamics requests: 1000 * 60 = 60,000 ms, one minute.
     */
    private long refreshIntervalMs = 1000 * 60;//消息刷新时间
    /**
     * serverCallback posts this on the handler to run the next polling round.
     */
    private Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            refreshFlightDynamics();
        }
    };
    /**
     * One instance is reused for every request. refreshFlightDynamics writes the query fields into
     * it and passes it as view data, and refreshDelayStatus reads its flightStatus and message.
     */
    private FlightDynamicsCacheBean dynamicsCacheBean = new FlightDynamicsCacheBean();

    /**
     * Sends one flight dynamics request for this card's flight number, departure and arrival
     * airport codes and departure date. The sender result is wrapped in an exchange model that
     * does not jump first, carries the cache bean as view data and reports to serverCallback.
     */
    private void refreshFlightDynamics()
    {
        dynamicsCacheBean.flightNo = model.flightCardModel.flightNo;
        dynamicsCacheBean.aportCode = model.flightCardModel.arrivalAirportCode;
        dynamicsCacheBean.dportCode = model.flightCardModel.departureAirportCode;

        dynamicsCacheBean.departDate = getDepartDate();

        SenderResultModel senderResultModel = FlightDynamicsSender.getInstance().sendFlightDynamicWithCacheBean(dynamicsCacheBean);
        final CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        builder.setJumpFirst(false).setViewData(dynamicsCacheBean);
        CtripBussinessExchangeModel bussinessExchangeModel = builder.create();
        bussinessExchangeModel.addServerInterface(serverCallback);

        try
        {
            // The activity comes from the helper through a cast. Any exception from the cast or
            // the call is swallowed, and this method itself schedules no further round.
            ctrip.android.activity.manager.CtripServerManager.getTargetNow(bussinessExchangeModel, null, (CtripBaseActivityV2) helper.getActivity());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Uses secondDepartureTime when it is a legal date string, otherwise mainDepartureTime.
     */
    private String getDepartDate()
    {
        if (ScheduleDateUtil.isLegalDateStr(model.flightCardModel.secondDepartureTime))
            return model.flightCardModel.secondDepartureTime;
        else
            return model.flightCardModel.mainDepartureTime;
    }

    /**
     * Fills the delay bar from the cache bean. Unless the fetched status is the delayed status and
     * a message is present, the status label is hidden and the exemption string is shown with an
     * empty argument. Otherwise the label shows the status through the cts_delay format. The
     * message then uses the flight-change format when the card has a flight change, or the
     * exemption format with four trailing spaces.
     */
    private void refreshDelayStatus()
    {
        // statusLayout is null until configTitleView has run; in that case nothing is done.
        if (statusLayout != null)
        {
            TextView tvStatus = (TextView) statusLayout.findViewById(R.id.cts_status);
            AlwaysMarqueeTextView tvMsg = (AlwaysMarqueeTextView) statusLayout.findViewById(R.id.cts_msg);
            if (!"延误".equals(dynamicsCacheBean.flightStatus) || TextUtils.isEmpty(dynamicsCacheBean.message))
            {
                tvStatus.setVisibility(View.GONE);
                tvMsg.setText(statusLayout.getContext().getString(R.string.cts_flight_exemption, ""));
                return;
            }
            statusLayout.setVisibility(View.VISIBLE);
            String status = TextUtils.isEmpty(dynamicsCacheBean.flightStatus) ? statusLayout.getContext().getString(R.string.flight_state_late2) : dynamicsCacheBean.flightStatus;
            String statusStr = statusLayout.getResources().getString(R.string.cts_delay, status);
            String msg = dynamicsCacheBean.message;

            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(statusStr);
            if (model.flightCardModel.hasFlightChange)
                tvMsg.setText(statusLayout.getContext().getString(R.string.cts_flight_has_flight_change, msg));
            else
                tvMsg.setText(statusLayout.getContext().getString(R.string.cts_flight_exemption, msg + "    "));

        }
    }

    /**
     * Receives the results of the dynamics request. Success and failure both reschedule the next
     * round, so polling continues for as long as requests complete.
     */
    private BaseServerInterface serverCallback = new BaseServerInterface()
    {
        public void bussinessStar(SenderResultModel senderResultModel)
        {
        }

        @Override
        public void bussinessSuccess(String requestCode, ResponseModel responseModel, boolean isCache)
        {
            //Refresh the delay status bar with the new flight status
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The refresh runs through the handler instead of directly inside the
                    // callback.
                    refreshDelayStatus();
                }
            });

            // Removing any pending round before posting keeps at most one refreshRunnable queued,
            // so repeated callbacks cannot stack up parallel polling loops.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, refreshIntervalMs);
        }

        @Override
        public void bussinessFail(String requestCode, ResponseModel responseModel, boolean isCache)
        {
            // A failed request still schedules the next round one minute later, so polling
            // continues through errors.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, refreshIntervalMs);
        }

        // A cancelled request schedules nothing, so polling stops at this point.
        @Override
        public void bussinessCancel(String requestCode, ResponseModel responseModel)
        {

        }
    };
}
