/*
 * Builds the bus-ticket card detail screen: getDetailView inflates the layout, caches the child
 * views in fields, and then fills them from model.busCardModel through requestAdditionalInfo. Taps
 * on the order button, map, QR-code button and the title actions (calendar, share) all go to
 * busHelper, which logs each action before running it. busHelper is created in the constructor,
 * but it only gets its callback, and with it an activity, once onCallbackSet runs. Bus model
 * fields are read with no null checks, so fetchTicketInfoModel and departureLocationModel must be
 * present.
 */
package ctrip.android.schedule.card.cardimpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.BusCardInformationModel;
import ctrip.android.schedule.business.generate.model.FetchQrCodeInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.widget.CardDetailLabelView;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历卡片详情页
 */
public class ScheduleBusDetail extends ScheduleCardDetailV2 {
    /**
     * View references cached by getDetailView; they are null until it runs, and
     * requestAdditionalInfo and bindMap need them set.
     */
    TextView departCityView, arriveCityView;
    CardDetailLabelView fetchOrderNumberView, fetchNumberView, fetchPasswordView, passengersView;
    TextView fetchNumberBtnView;
    OperationView operationView;
    CardDetailMapView mapView;
    /**
     * Set from CardDeleteChecker.isShowOrderOperation before binding starts; it decides whether
     * the order operation button is shown or the whole operation bar is GONE.
     */
    boolean hasOrderOperation;
    private View ticketLayout;
    private View passengerLayout;
    /**
     * Handles logging and the actions. It is built with the application-wide context, and its
     * activity is only available after setCallback.
     */
    BusCardHelper busHelper;

    public ScheduleBusDetail(TravelCardInformationModel model, boolean fromOffline) {
        super(model, fromOffline);
        busHelper = new BusCardHelper(FoundationContextHolder.context, model, fromOffline);
    }

    /**
     * Passes the callback on to busHelper, whose setCallback reads
     * callback.getFragment().getActivity(), so the callback must already have a fragment attached.
     */
    @Override
    public void onCallbackSet() {
        busHelper.setCallback(callback);
    }

    @Override
    public View getDetailView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.cts_bus_detail_layout, null);
        departCityView = (TextView)rootView.findViewById(R.id.cts_bus_depart_city_tv);
        arriveCityView = (TextView)rootView.findViewById(R.id.cts_bus_arrive_city_tv);
        fetchOrderNumberView = (CardDetailLabelView)rootView.findViewById(R.id.cts_bus_fetch_order_number_view);
        fetchNumberView = (CardDetailLabelView)rootView.findViewById(R.id.cts_bus_fetch_number_view);
        fetchPasswordView = (CardDetailLabelView)rootView.findViewById(R.id.cts_bus_fetch_password_view);
        passengersView = (CardDetailLabelView)rootView.findViewById(R.id.cts_bus_passengers_view);
        fetchNumberBtnView = (TextView)rootView.findViewById(R.id.cts_bus_fetch_number_btn_tv);
        operationView = (OperationView)rootView.findViewById(R.id.cts_opertion_view);
        mapView = (CardDetailMapView)rootView.findViewById(R.id.cts_card_detail_map_view);
        ticketLayout = rootView.findViewById(R.id.quPiaoLayout);
        passengerLayout = rootView.findViewById(R.id.chengKeLayout);
        // Computed before requestAdditionalInfo, which branches on it when it sets up the
        // operation bar.
        hasOrderOperation = CardDeleteChecker.isShowOrderOperation(model);
        // Binding has to run after all the findViewById calls above, because it writes straight
        // into those fields.
        requestAdditionalInfo();
        loadAdditionalInfo();
        return rootView;
    }

    /**
     * Binds every bus section in order: the cities, the ticket-fetch labels, the passenger row
     * with its QR button, the order operation, and then the map. Each section's container
     * visibility depends on the visibility its children end up with after they are filled.
     */
    private void requestAdditionalInfo() {
        BusCardInformationModel busModel = model.busCardModel;
        ScheduleViewUtil.setInvisibleIfTextNone(departCityView, busModel.departureCityName);
        ScheduleViewUtil.setInvisibleIfTextNone(arriveCityView, busModel.arrivalCityName);
        fetchOrderNumberView.setText("取票订单号", busModel.fetchTicketInfoModel.fetchOrderNo);
        fetchNumberView.setText("取票号", busModel.fetchTicketInfoModel.fetchNo);
        fetchPasswordView.setText("取票密码", busModel.fetchTicketInfoModel.fetchPassword);
        // Reads the visibility each label view has after its setText call; the ticket block
        // collapses only when none of the three is VISIBLE.
        if (fetchOrderNumberView.getVisibility() != View.VISIBLE && fetchNumberView.getVisibility() != View.VISIBLE
                && fetchPasswordView.getVisibility() != View.VISIBLE) {
            ticketLayout.setVisibility(View.GONE);
        } else {
            ticketLayout.setVisibility(View.VISIBLE);
        }
        // getPassengerNames builds the passenger text from the same QR list that is checked below.
        passengersView.setText("乘客", busHelper.getPassengerNames(busModel.fetchTicketInfoModel.fetchQrCodeInfoList));
        // Turns GONE into INVISIBLE, so that when there are no passengers the row still keeps its
        // space next to the QR button.
        if (passengersView.getVisibility() == View.GONE || passengersView.getVisibility() == View.INVISIBLE) {
            passengersView.setVisibility(View.INVISIBLE);
        } else {
            passengersView.setVisibility(View.VISIBLE);
        }
        // The QR button appears only if at least one entry has a non-empty qrCode. For example,
        // entries with codes "", "x" and "" keep only "x", so the button is VISIBLE and a tap
        // shows that one code. A null or empty list makes the button INVISIBLE.
        if (this.model.busCardModel.fetchTicketInfoModel.fetchQrCodeInfoList != null && this.model.busCardModel.fetchTicketInfoModel.fetchQrCodeInfoList.size() > 0) {
            List<FetchQrCodeInformationModel> temQrcodeInformationList = new ArrayList<>();
            for (FetchQrCodeInformationModel qrmodel : this.model.busCardModel.fetchTicketInfoModel.fetchQrCodeInfoList) {
                if (!TextUtils.isEmpty(qrmodel.qrCode)) {
                    temQrcodeInformationList.add(qrmodel);
                }
            }
            if (temQrcodeInformationList.size() > 0) {
                fetchNumberBtnView.setVisibility(View.VISIBLE);
            } else {
                fetchNumberBtnView.setVisibility(View.GONE);
            }
            // A final reference to the filtered list, so that the anonymous click listener can
            // capture it.
            final List<FetchQrCodeInformationModel> tempQrcodeInformationList = temQrcodeInformationList;
            fetchNumberBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtripActionLogUtil.logCode("c_bus_card_qrcode");// 日历详情页汽车卡片二维码Icon点击数/点击人数
                    busHelper.showQrCodes(tempQrcodeInformationList);
                }
            });
        } else {
            // With no QR list, the button is made INVISIBLE rather than GONE, so the layout keeps
            // its space.
            fetchNumberBtnView.setVisibility(View.INVISIBLE);
        }
        // Hides the passenger block only when both the passenger row and the QR button are not
        // VISIBLE.
        if (passengersView.getVisibility() == View.VISIBLE || fetchNumberBtnView.getVisibility() == View.VISIBLE) {
            passengerLayout.setVisibility(View.VISIBLE);
        } else {
            passengerLayout.setVisibility(View.GONE);
        }
        // A single order button is shown, labelled with orderStatusName. A tap logs the action and
        // then opens the order detail.
        if (hasOrderOperation) {
            operationView.setVisibility(View.VISIBLE);
            operationView.setBtnsIcons(R.raw.cts_operation_order_svg);
            operationView.setBtnsNames(busModel.orderStatusName);
            operationView.setOnOperatonClickLitener(new OperationClickListener() {
                @Override
                protected void onFirstBtnClick() {
                    busHelper.logOrderDetail();
                    busHelper.gotoOrderDetail();
                }
            });
        } else {
            operationView.setVisibility(View.GONE);
        }
        // Called last, because the map only needs mapView and the model.
        bindMap(mapView);
    }

    /**
     * Labels the map with the departure station name. It sets an image and a click handler only
     * when the departure coordinates pass ScheduleUtil.isLegalLocation; otherwise it clears both.
     */
    private void bindMap(CardDetailMapView mapView) {
        if (mapView != null) {
            final BusCardInformationModel busModel = model.busCardModel;
            String address = busModel.departureStationName;
            mapView.setMapAddress(address);
            final String stationName = address;
            // departureLocationModel is dereferenced here without a check, so it must not be null.
            if (ScheduleUtil.isLegalLocation(busModel.departureLocationModel.latitude, busModel.departureLocationModel.longitude)) {
                mapView.setMapImage(busModel.mapImage);
                mapView.setMapClickListener(new CardDetailMapView.MapClickListener() {
                    @Override
                    public void onScenicWayClick() {
                    }

                    @Override
                    public void onNavigationClick() {
                        busHelper.logNavigation();
                        busHelper.gotoNavigation();
                    }

                    @Override
                    public void onMapClick() {
                        TraceUtil.write("c_detail_bus_map_to_gs_click");
                        // Builds a one-element JSON array describing the departure point (overseas
                        // flag, lat, lng, coordinate type value and station name). It is passed
                        // with departureDistrictId to the "destination/toScheduleMap" bus call.
                        JSONArray gsList = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isOversea", busModel.departureLocationIsOverseasOfGS);
                        jsonObject.put("lat", busModel.departureLocationModel.latitude);
                        jsonObject.put("lng", busModel.departureLocationModel.longitude);
                        jsonObject.put("type", busModel.departureLocationModel.coordinateEType.getValue());
                        jsonObject.put("name", stationName);
                        gsList.add(jsonObject);
                        Bus.callData(FoundationContextHolder.context, "destination/toScheduleMap",
                                busModel.departureDistrictId, gsList.toJSONString());
                    }
                });
            } else {
                // With invalid coordinates, the image is set to an empty string and the listener
                // is removed, so no map navigation is wired.
                mapView.setMapImage("");
                mapView.setMapClickListener(null);
            }
        }
    }

    @Override
    public void configTitleView(View titleView) {
        titleView.findViewById(R.id.travel_schedule_add_calendar_view).setOnClickListener(this);
        titleView.findViewById(R.id.travel_schedule_share_view).setOnClickListener(this);
    }

    /**
     * Runs the shared handling in super first, then matches the two title ids; for each one
     * busHelper logs the click before doing the action.
     */
    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        int id = v.getId();
        if (id == R.id.travel_schedule_add_calendar_view) {
            busHelper.logCalender();
            busHelper.addCalendar();
        } else if (id == R.id.travel_schedule_share_view) {
            busHelper.logShare();
            busHelper.gotoShare();
        }
    }

    /**
     * Defers to the base class decision with no change.
     */
    @Override
    public boolean isNeedLoadDiscovery() {
        return super.isNeedLoadDiscovery();
    }
}
