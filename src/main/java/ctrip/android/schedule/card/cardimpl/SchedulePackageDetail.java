/*
 * Shows the detail page of a group tour card and passes its actions to a PackageDetailPresenter.
 * getDetailView inflates the layout and stores the title, time, departure city, passenger and
 * operation views. requestAdditionalInfo then fills them from model.teamTourCardModel. A card that
 * CardDeleteChecker reports as ordered also shows its travellers and gets an order button ahead of
 * the itinerary button; otherwise only the itinerary button appears. onViewClicked handles the
 * calendar and share icons in the title bar.
 */
package ctrip.android.schedule.card.cardimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TeamTourCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.widget.CardDetailLabelView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;

public class SchedulePackageDetail extends ScheduleCardDetailV2 {

    private View detailView;

    TextView titleView;

    CardDetailLabelView timeView;

    CardDetailLabelView addressView;

    CardDetailLabelView passengersView;

    OperationView operationView;

    boolean ordered;

    PackageDetailPresenter presenter;

    /**
     * Serves the two-button layout of ordered cards: position one opens the order detail, and
     * position two opens the itinerary introduction URL.
     */
    OperationClickListener orderListener = new OperationClickListener() {
        @Override
        protected void onFirstButtonClick() {
            presenter.logOrderDetail();
            presenter.gotoOrderDetail();
        }

        @Override
        protected void onSecondButtonClick() {
            CtripActionLogUtil.logCode("c_package_card_detail_introduction_click");
            ScheduleWrapperApi.isJumpByUrl(model.teamTourCardModel.journeyIntroduceUrl);
        }
    };

    /**
     * In the one-button layout the itinerary link sits in the first position, so it is handled in
     * onFirstButtonClick.
     */
    OperationClickListener introduceListener = new OperationClickListener() {
        @Override
        protected void onFirstButtonClick() {
            CtripActionLogUtil.logCode("c_package_card_detail_introduction_click");
            ScheduleWrapperApi.isJumpByUrl(model.teamTourCardModel.journeyIntroduceUrl);
        }
    };

    public SchedulePackageDetail(TravelCardInformationModel theModel, boolean hasDetailAuthority) {
        super(theModel, hasDetailAuthority);
        // Created in the constructor so that onCallbackSet can pass the callback on whenever it is
        // called.
        presenter = new PackageDetailPresenter(FoundationContextHolder.context, theModel, hasDetailAuthority);
    }

    @Override
    public void onCallbackSet() {
        presenter.setCallback(callback);
    }

    @Override
    public boolean isNeedLoadDiscovery() {
        // This card always answers false to the base class's discovery query.
        return false;
    }

    @Override
    public View getDetailView(LayoutInflater inflater) {
        detailView = inflater.inflate(R.layout.cts_travel_schedule_package_detail_layout, null, false);
        titleView = (TextView) detailView.findViewById(R.id.cts_package_title_tv);
        timeView = (CardDetailLabelView) detailView.findViewById(R.id.cts_package_time_cdlV);
        addressView = (CardDetailLabelView) detailView.findViewById(R.id.cts_package_address_cdlV);
        passengersView = (CardDetailLabelView) detailView.findViewById(R.id.cts_package_passengers_cdlV);
        operationView = (OperationView) detailView.findViewById(R.id.cts_opertion_view);

        // The view fields must be assigned before this call, because it writes to them without
        // null checks.
        requestAdditionalInfo();

        return detailView;
    }

    private void requestAdditionalInfo() {
        ordered = CardDeleteChecker.isOrdered(model);

        TeamTourCardInformationModel cardModel = model.teamTourCardModel;
        ScheduleViewUtil.setGoneIfTextNone(titleView, cardModel.title);
        // Each end of the range is formatted in its own time zone: the departure date in the
        // departure zone and the return date in the return zone, joined by " - ".
        timeView.setText("时间", ScheduleDateUtil.getDateFromData(cardModel.departureTimeZone, cardModel.departureDate) + " - " + ScheduleDateUtil.getDateFromData(cardModel.returnTimeZone, cardModel.returnDate));
        addressView.setText("出发地", cardModel.departureCityName);

        if (ordered) {
            passengersView.setVisibility(View.VISIBLE);

            // Tourist records are first reduced to a list of names, then joined into the single
            // passenger label.
            ArrayList<String> names = ScheduleUtil.makePassengerList(cardModel.tourists);
            passengersView.setText("出行人", ScheduleUtil.makeAllPassenger(names));

            // Icons, names and the listener must agree in order. Index one is the order button,
            // labelled "订单" plus the status name, and index two is the itinerary introduction.
            operationView.setBtnsIcons(R.raw.cts_operation_order_svg, R.raw.cts_operation_introduce_svg);
            operationView.setBtnsNames("订单" + cardModel.orderStatusName, "行程介绍");
            operationView.setOnOperatonClickLitener(orderListener);
        } else {
            // Unordered cards hide the passenger row completely.
            passengersView.setVisibility(View.GONE);

            operationView.setBtnsIcons(R.raw.cts_operation_introduce_svg);
            operationView.setBtnsNames("行程介绍");
            operationView.setOnOperatonClickLitener(introduceListener);
        }
    }

    @Override
    public void configTitleView(View root) {
        root.findViewById(R.id.travel_schedule_add_calendar_view).setOnClickListener(SchedulePackageDetail.this);
        root.findViewById(R.id.travel_schedule_share_view).setOnClickListener(SchedulePackageDetail.this);
    }

    @Override
    protected void onViewClicked(View v) {
        int id = v.getId();
        // Ids other than the share and calendar icons fall through with no action.
        if (id == R.id.travel_schedule_share_view) {
            presenter.logShare();
            presenter.gotoShare();
        } else if (id == R.id.travel_schedule_add_calendar_view) {
            presenter.logCalender();
            presenter.addCalendar();
        }
    }
}
