/*
 * Builds the car-service card detail screen, with three layouts chosen by carHelper: inland
 * transfer, overseas transfer and rental. The chosen branch fills the vendor row, the address
 * labels and the driver block. hasOrderDetail and driverPhoneNumber then decide which order or
 * phone buttons the operation bar shows. operationListener maps taps back to those buttons using
 * the same hasOrderDetail flag, so the button setup and the click mapping must stay in step.
 * Title-bar taps for calendar and share are sent to carHelper.
 */
package ctrip.android.schedule.card.cardimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.widget.CardDetailLabelView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

/**
 * 日历卡片详情页
 */
public class ScheduleCarDetail extends ScheduleCardDetailV2 {
    /**
     * Set in getDetailView. operationListener also reads it at tap time to decide whether the
     * first button means "order detail" or "call".
     */
    boolean hasOrderDetail;

    public ScheduleCarDetail(TravelCardInformationModel model, boolean fromOffline) {
        super(model, fromOffline);
        // The helper is also stored in the inherited mScheduleCardHelper, so the base class holds
        // the same instance.
        carHelper = new CarCardHelper(FoundationContextHolder.context, model, fromOffline);
        mScheduleCardHelper = carHelper;
    }

    CarCardHelper carHelper;

    @Override
    public void onCallbackSet() {
        // setCallback inside the helper reads the callback's fragment activity, so this must run
        // with a fragment attached.
        carHelper.setCallback(callback);
    }

    @Override
    public View getDetailView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.cts_travel_schedule_car_detail_layout, null);
        View vendorLv = rootView.findViewById(R.id.vendor_lv);
        TextView vendorNameTv = (TextView)rootView.findViewById(R.id.vendor_name);
        ImageView vendorLogoImg = (ImageView)rootView.findViewById(R.id.vendor_logo);
        CardDetailLabelView departAddrView = (CardDetailLabelView)rootView.findViewById(R.id.cts_depart);
        CardDetailLabelView arriveAddrView = (CardDetailLabelView)rootView.findViewById(R.id.cts_arrive);
        OperationView operationView = (OperationView)rootView.findViewById(R.id.cts_opertion_view);
        View driverLicenseLayout = rootView.findViewById(R.id.driver_license_lv);
        // Declared final, so every branch below assigns it exactly once; branches that do not show
        // a phone button use "".
        final String contactBtnName;

        // Inland: no vendor row, the pickup and drop-off addresses are shown, plus the driver name
        // and plate number.
        if (carHelper.isInlandCar(model)) {
            contactBtnName = rootView.getContext().getString(R.string.contact_driver);
            vendorLv.setVisibility(View.GONE);
            departAddrView.setText(rootView.getContext().getString(R.string.travel_schedule_car_depart_address), model.carCardModel.pickupAddress);
            arriveAddrView.setText(rootView.getContext().getString(R.string.travel_schedule_car_detail_arrive_address), model.carCardModel.takeOffAddress);
            bindDriverInfo(driverLicenseLayout, model.carCardModel.driverName, model.carCardModel.carNumber);

        } else if (carHelper.isOutlandCar(model)) {
            vendorLv.setVisibility(View.VISIBLE);
            contactBtnName = rootView.getContext().getString(R.string.contact_facilitator);
            vendorNameTv.setText(model.carCardModel.vendorName);
            // 默认供应商logo
            CardDeleteChecker.displayImageWithDefault(model.carCardModel.vendorLogo, vendorLogoImg, 2130838742);
            departAddrView.setText(rootView.getContext().getString(R.string.travel_schedule_car_depart_address), model.carCardModel.pickupAddress);
            arriveAddrView.setText(rootView.getContext().getString(R.string.travel_schedule_car_detail_arrive_address), model.carCardModel.takeOffAddress);
            driverLicenseLayout.setVisibility(View.GONE);
        } else if (carHelper.isRental(model)) {
            contactBtnName = "";
            vendorLv.setVisibility(View.VISIBLE);
            vendorNameTv.setText(model.carCardModel.title);
            vendorLogoImg.setVisibility(View.GONE);
            departAddrView.setText(rootView.getContext().getString(R.string.travel_schedule_startoff_address), model.carCardModel.pickupAddress);
            arriveAddrView.setVisibility(View.GONE);
            bindDriverInfo(driverLicenseLayout, model.carCardModel.driverName, model.carCardModel.carNumber);

        } else {
            contactBtnName = "";
        }

        // An order button needs both a non-empty orderDetailUrl and an order detail that
        // CardDeleteChecker does not disable.
        if (! StringUtil.emptyOrNull(model.carCardModel.orderDetailUrl)
                && ! CardDeleteChecker.isOrderDetailDisabled(model)) {
            hasOrderDetail = true;
        } else {
            hasOrderDetail = false;
        }

        // With an order, rental cards and cards with no phone number get one order button.
        // Non-rental cards with a phone number get order first and contact second, which matches
        // onFirstBtnClick and onSecondBtnClick below.
        if (hasOrderDetail) {
            if (carHelper.isRental(model)) {
                operationView.setBtnsIcons(R.raw.cts_operation_order_svg);
                operationView.setBtnsNames("订单" + model.carCardModel.orderStatusName);
            } else {
                if (StringUtil.emptyOrNull(model.carCardModel.driverPhoneNumber)) {
                    operationView.setBtnsIcons(R.raw.cts_operation_order_svg);
                    operationView.setBtnsNames("订单" + model.carCardModel.orderStatusName);
                } else {
                    operationView.setBtnsIcons(R.raw.cts_operation_order_svg, R.raw.cts_operation_phone_svg);
                    operationView.setBtnsNames("订单" + model.carCardModel.orderStatusName, contactBtnName);
                }
            }

        } else {
            // Without an order, no phone number hides the bar. A rental with a phone number sets
            // no buttons. Otherwise the single button is the contact button, and onFirstBtnClick
            // then dials.
            if (StringUtil.emptyOrNull(model.carCardModel.driverPhoneNumber)) {
                operationView.setVisibility(View.GONE);
            } else {
                if (carHelper.isRental(model)) {
                    // 租车时没有按钮
                } else {
                    operationView.setBtnsIcons(R.raw.cts_operation_phone_svg);
                    operationView.setBtnsNames(contactBtnName);
                }

            }
        }
        operationView.setOnOperatonClickLitener(operationListener);
        return rootView;
    }

    /**
     * Shows the driver block and fills its driver-name and plate labels. A null layout is skipped.
     */
    private void bindDriverInfo(View driverLicenseLayout, String driverName, String carId) {
        if (driverLicenseLayout != null) {
            driverLicenseLayout.setVisibility(View.VISIBLE);
            CardDetailLabelView driverView = (CardDetailLabelView)driverLicenseLayout.findViewById(R.id.cts_driver);
            driverView.setText(driverLicenseLayout.getContext().getString(R.string.car_driver_name), driverName);
            CardDetailLabelView licenseView = (CardDetailLabelView)driverLicenseLayout.findViewById(R.id.cts_license);
            licenseView.setText(driverLicenseLayout.getContext().getString(R.string.car_id), carId);
        }
    }

    /**
     * The first button opens the order detail only when hasOrderDetail is true; otherwise it must
     * be the phone button, so it logs and calls. The second button exists only in the
     * order-plus-contact layout, so it always calls.
     */
    OperationClickListener operationListener = new OperationClickListener() {
        @Override
        protected void onFirstBtnClick() {
            if (hasOrderDetail) {
                carHelper.logOrderDetail();
                carHelper.gotoOrderDetail();
            } else {
                CtripActionLogUtil.logCode("c_call_driver"); // 日历详情页汽车卡片接送司机电话呼出次数/人数
                carHelper.makePhoneCall(model);
            }
        }

        @Override
        protected void onSecondBtnClick() {
            CtripActionLogUtil.logCode("c_call_driver"); // 日历详情页汽车卡片接送司机电话呼出次数/人数
            carHelper.makePhoneCall(model);
        }
    };

    @Override
    public void configTitleView(View titleView) {
        titleView.findViewById(R.id.travel_schedule_add_calendar_view).setOnClickListener(this);
        titleView.findViewById(R.id.travel_schedule_share_view).setOnClickListener(this);
    }

    /**
     * Handles only the calendar and share ids from configTitleView; each logs first and then acts,
     * and any other id does nothing here.
     */
    @Override
    protected void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.travel_schedule_add_calendar_view) {
            carHelper.logCalender();
            carHelper.addCalendar();
        } else if (id == R.id.travel_schedule_share_view) {
            carHelper.logShare();
            carHelper.gotoShare();
        }
    }

    /**
     * Car cards always return false here.
     */
    @Override
    public boolean isNeedLoadDiscovery() {
        return false;
    }

}
