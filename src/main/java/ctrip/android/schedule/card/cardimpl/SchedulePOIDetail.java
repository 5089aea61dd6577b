/*
 * Shows the detail page of a ticket card for a sightseeing spot and sends its taps to a
 * PoiDetailPresenter. The constructor builds the presenter from the card model. getDetailView
 * inflates the layout, stores its child views in fields, fills them from model.ticketCardModel and
 * binds the map. The layout depends on whether CardDeleteChecker reports the card as ordered: an
 * ordered card lists its tickets and gets an order button, while an unordered one may show a visit
 * date, a booking button and a voucher row. Clicks on the title bar, the detail buttons and the
 * map end in presenter calls or URL jumps.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.TicketCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.widget.CardDetailLabelView;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;

public class SchedulePOIDetail extends ScheduleCardDetailV2 {

    /**
     * Set from FoundationContextHolder in the constructor and used when the scenic-way link opens
     * a hybrid page, so that path does not depend on any view context.
     */
    private Context context;

    TextView titleView;

    TextView titleEnView;

    TextView detailButton;

    CardDetailLabelView visitTimeLabelView;

    View ticketLayout;

    LinearLayout ticketListLayout;

    View visitTimeLayout;

    CardDetailLabelView visitTimeLabel;

    TextView visitTimeButton;

    View voucherLayout;

    CardDetailLabelView voucherLabel;

    TextView voucherButton;

    OperationView operationView;

    CardDetailMapView mapView;

    /**
     * Set by requestAdditionalInfo; onViewClicked asks CardDeleteChecker again rather than reading
     * this field.
     */
    boolean ordered;

    PoiDetailPresenter presenter;

    /**
     * Attached to the operation bar only for ordered cards. The first button logs and opens the
     * order detail, and the second jumps to the card's prompting message URL.
     */
    OperationClickListener ticketListener = new OperationClickListener() {
        @Override
        protected void onFirstButtonClick() {
            presenter.logOrderDetail();
            presenter.gotoOrderDetail();
        }

        @Override
        protected void onSecondButtonClick() {
            ScheduleWrapperApi.isJumpByUrl(model.ticketCardModel.promptingMessageUrl);
        }
    };

    /**
     * Attached only to unordered cards that have booking routes. The first button logs the order
     * click and starts booking through the presenter with true.
     */
    OperationClickListener buyListener = new OperationClickListener() {
        @Override
        protected void onFirstButtonClick() {
            CtripActionLogUtil.logCode("c_poi_card_detail_order_click");
            presenter.gotoBooking(true);
        }

        @Override
        protected void onSecondButtonClick() {
            ScheduleWrapperApi.isJumpByUrl(model.ticketCardModel.promptingMessageUrl);
        }
    };

    public SchedulePOIDetail(TravelCardInformationModel theModel, boolean hasDetailAuthority) {
        super(theModel, hasDetailAuthority);
        context = FoundationContextHolder.context;
        // Built here, before any view exists, so onCallbackSet and every click handler can reach
        // it.
        presenter = new PoiDetailPresenter(FoundationContextHolder.context, theModel, hasDetailAuthority);
    }

    @Override
    public void onCallbackSet() {
        // The presenter keeps its own callback reference, so each callback the base class sets has
        // to be passed on here.
        presenter.setCallback(callback);
    }

    @Override
    public void configTitleView(View root) {
        // Both title bar icons use this object as their listener, and onViewClicked tells them
        // apart by view id.
        View calendarView = root.findViewById(R.id.travel_schedule_add_calendar_view);
        View shareView = root.findViewById(R.id.travel_schedule_share_view);
        calendarView.setOnClickListener(SchedulePOIDetail.this);
        shareView.setOnClickListener(SchedulePOIDetail.this);
    }

    @Override
    protected void onWayStatusChanged(int stauts) {
        // mapView stays null until getDetailView assigns it, so a status change that arrives
        // earlier is dropped here. getDetailView applies the status later through updateWayStatus.
        if (mapView != null) {
            mapView.setWayStatus(stauts);
        }
    }

    @Override
    public View getDetailView(LayoutInflater inflater) {
        // Every lookup below must finish before requestAdditionalInfo runs, because it uses these
        // fields without null checks.
        View detailView = inflater.inflate(R.layout.cts_travel_schedule_poi_detail_layout, null, false);
        titleView = (TextView) detailView.findViewById(R.id.cts_poi_title_tv);
        titleEnView = (TextView) detailView.findViewById(R.id.cts_poi_title_en_tv);
        detailButton = (TextView) detailView.findViewById(R.id.cts_poi_detail_btn_tv);
        visitTimeLabelView = (CardDetailLabelView) detailView.findViewById(R.id.cts_poi_time_cdlV);
        ticketLayout = detailView.findViewById(R.id.cts_poi_ticket_layout);
        ticketListLayout = (LinearLayout) detailView.findViewById(R.id.cts_poi_ticket_list_ll);
        visitTimeLayout = detailView.findViewById(R.id.cts_poi_visit_time_layout);
        visitTimeLabel = (CardDetailLabelView) detailView.findViewById(R.id.cts_poi_visit_time_cdlV);
        visitTimeButton = (TextView) detailView.findViewById(R.id.cts_poi_visit_time_btn_tv);
        voucherLayout = detailView.findViewById(R.id.cts_poi_voucher_layout);
        voucherLabel = (CardDetailLabelView) detailView.findViewById(R.id.cts_poi_voucher_cdlV);
        voucherButton = (TextView) detailView.findViewById(R.id.cts_poi_voucher_btn_tv);
        operationView = (OperationView) detailView.findViewById(R.id.cts_opertion_view);
        mapView = (CardDetailMapView) detailView.findViewById(R.id.cts_card_detail_map_view);

        requestAdditionalInfo();
        loadAdditionalInfo();
        // Runs after requestAdditionalInfo has called bindMap, so the map that was just bound
        // receives the current way status.
        updateWayStatus(mapView, model);

        return detailView;
    }

    private void requestAdditionalInfo() {
        TicketCardInformationModel cardModel = model.ticketCardModel;
        // This flag picks the branch below, and each branch hides the sections that belong to the
        // other.
        ordered = CardDeleteChecker.isOrdered(model);

        ScheduleViewUtil.setInvisibleIfTextNone(titleView, cardModel.scenicSpotName);
        ScheduleViewUtil.setGoneIfTextNone(titleEnView, cardModel.scenicSpotEName);
        visitTimeLabelView.setText("开放时间", cardModel.openTime);

        if (ordered) {
            ticketLayout.setVisibility(View.VISIBLE);
            visitTimeLayout.setVisibility(View.GONE);
            // The presenter fills ticketListLayout from the card's ticket list. The single order
            // button reads "订单" followed by the order status name.
            presenter.showTicketList(ticketListLayout, cardModel.ticketInfoList);

            operationView.setBtnsIcons(R.raw.cts_operation_order_svg);
            operationView.setBtnsNames("订单" + cardModel.orderStatusName);
            operationView.setOnOperatonClickLitener(ticketListener);
        } else {
            ticketLayout.setVisibility(View.GONE);
            voucherLayout.setVisibility(View.GONE);
            // Only card sources 3 and 4 show the visit date row. The date is formatted from
            // usingDate in the zone returned by ScheduleDateUtil.getCurrentTimeZone.
            if (model.cardSource == 3 || model.cardSource == 4) {
                visitTimeLayout.setVisibility(View.VISIBLE);
                visitTimeLabel.setText("游玩时间", ScheduleDateUtil.getDateFromData(ScheduleDateUtil.getCurrentTimeZone(), cardModel.usingDate));
            } else {
                visitTimeLayout.setVisibility(View.GONE);
            }

            ArrayList<BookingRouteModel> routeList = model.ticketCardModel.bookingRouteList;
            // With no booking routes the whole operation bar is hidden. Otherwise the first
            // button's coupon text comes from the promotion model.
            if (routeList == null || routeList.isEmpty()) {
                operationView.setVisibility(View.GONE);
            } else {
                operationView.setBtnsIcons(R.raw.cts_operation_buy_svg);
                operationView.setBtnsNames("订票");
                operationView.setOnOperatonClickLitener(buyListener);
                TextView couponView = operationView.getCouponTextView(0);
                CardDeleteChecker.setCouponText(couponView, cardModel.promotionModel);
            }

            // The voucher row appears only for promotion type 3 that has a voucher model, and each
            // link in that chain is null-checked first. In every other case the row stays hidden
            // from the step above.
            if (cardModel.promotionModel != null && cardModel.promotionModel.promotionType == 3 && cardModel.promotionModel.voucherModel != null) {
                voucherLayout.setVisibility(View.VISIBLE);
                voucherLabel.setText("全球购优惠", cardModel.promotionModel.voucherModel.summary);
            }
        }

        // Runs for both branches. orderStatusStyle 1 paints the operation text in the warning
        // colour, and any other value uses the normal button colour.
        if (model.ticketCardModel.orderStatusStyle == 1) {
            operationView.setTextColor(CardDeleteChecker.getColor(R.color.cts_order_warning_color));
        } else {
            operationView.setTextColor(CardDeleteChecker.getColor(R.color.cts_travel_schedule_button_text_color));
        }

        // The map is bound for ordered and unordered cards alike.
        bindMap(mapView);
        detailButton.setOnClickListener(SchedulePOIDetail.this);
        visitTimeButton.setOnClickListener(SchedulePOIDetail.this);
        voucherButton.setOnClickListener(SchedulePOIDetail.this);
    }

    private void bindMap(CardDetailMapView mapView) {
        // Returns without touching anything when the layout has no map view.
        if (mapView == null) {
            return;
        }

        final TicketCardInformationModel ticketModel = model.ticketCardModel;

        mapView.setMapAddress(ticketModel.address);

        // locationModel is read without a null check, so it must be present. Only coordinates that
        // ScheduleUtil.isLegalLocation accepts get a map image and tap handling.
        if (ScheduleUtil.isLegalLocation(ticketModel.locationModel.latitude, ticketModel.locationModel.longitude)) {
            mapView.setMapImage(ticketModel.mapImage);

            mapView.setMapClickListener(new CardDetailMapView.MapClickListener() {
                @Override
                public void onNavigationClick() {
                    presenter.logNavigation();
                    presenter.gotoNavigation();
                }

                @Override
                public void onMapClick() {
                    TraceUtil.write("c_detail_ticket_map_to_gs_click");
                    // The map page receives a JSON array holding one object, with the overseas
                    // flag, latitude, longitude, coordinate type value and the address as its
                    // name, together with the district id.
                    JSONArray jsArr = new JSONArray();
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("isOversea", ticketModel.isOverseasOfGS);
                    jsObj.put("lat", ticketModel.locationModel.latitude);
                    jsObj.put("lng", ticketModel.locationModel.longitude);
                    jsObj.put("type", ticketModel.locationModel.coordinateEType.getValue());
                    jsObj.put("name", ticketModel.address);
                    jsArr.add(jsObj);
                    Bus.callData(FoundationContextHolder.context, "destination/toScheduleMap", ticketModel.districtId, jsArr.toJSONString());
                }

                @Override
                public void onScenicWayClick() {
                    CtripActionLogUtil.logCode("c_poi_askway_click");
                    // Opens the hybrid page whose URL the presenter builds from the inherited
                    // wayModel.
                    ScheduleWrapperApi.goByHybirdUrl(context, presenter.getWayUrl(wayModel), "", true);
                }
            });
        } else {
            // A location that fails the check clears the image and removes the listener, so taps
            // on the map do nothing.
            mapView.setMapImage("");
            mapView.setMapClickListener(null);
        }
    }

    @Override
    protected void onViewClicked(View v) {
        int id = v.getId();
        Context context = v.getContext();
        if (id == R.id.cts_poi_detail_btn_tv) {
            CtripActionLogUtil.logCode("c_jindian_detail");
            ScheduleWrapperApi.isJumpByUrl(model.ticketCardModel.poiDetailUrl);
        } else if (id == R.id.cts_poi_visit_time_btn_tv) {
            // The date change is logged only for unordered cards, but the picker opens in both
            // cases. The presenter is given the visit time label's value view.
            if (!CardDeleteChecker.isOrdered(model)) {
                CtripActionLogUtil.logCode("c_poi_modify_date_timeline_click");
            }
            presenter.showDatePicker(visitTimeLabel.getValueView());
        } else if (id == R.id.travel_schedule_add_calendar_view) {
            presenter.logCalender();
            presenter.addCalendar();
        } else if (id == R.id.travel_schedule_share_view) {
            presenter.logShare();
            presenter.gotoShare();
        } else if (id == R.id.cts_poi_voucher_btn_tv) {
            // The voucher jump is skipped without notice when the promotion or its voucher model
            // is missing.
            if (model.ticketCardModel.promotionModel != null && model.ticketCardModel.promotionModel.voucherModel != null) {
                CtripActionLogUtil.logCode("c_shop_card_detail_coupon_click");
                ScheduleWrapperApi.isJumpByUrl(model.ticketCardModel.promotionModel.voucherModel.jumpUrl);
            }
        } else if (id == R.id.schedule_card_detail_map_navigation) {
            presenter.logNavigation();
            presenter.gotoNavigation();
        }
    }
}
