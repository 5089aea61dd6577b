/*
 * Builds and fills the detail view of a WiFi device rental card from model.wiFiCardModel, using
 * WifiCardActionHelper.isPickup(model) to decide whether the card is about picking the device up
 * or returning it. getDetailView inflates the layout, binds the views into fields, and then fills
 * them; the fields are null until it runs. The same WifiCardActionHelper instance serves the
 * bottom buttons, the map's navigation tap and the calendar and share buttons in the title bar.
 * The helper is created in the constructor but only receives the card's callback when
 * onCallbackSet runs.
 */
package ctrip.android.schedule.card.cardimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.WiFiCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.widget.CardDetailLabelView;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;

public class ScheduleWifiDetail extends ScheduleCardDetailV2 {

    TextView productNameText; // 产品名称
    TextView numberLabelText; // 产品数量-标签
    TextView numberText; // 产品数量-内容
    TextView introText; // 简介
    CardDetailLabelView pickupAddressView; // 取件地
    CardDetailLabelView returnAddressView; // 还件地
    OperationView operationView; // 底部按钮组
    /**
     * Filled only through bindMapView, which tolerates it being null when the layout has no map
     * view.
     */
    CardDetailMapView mapView;

    /**
     * The first button carries the order status name and opens the order detail. The second button
     * is the fixed "产品详情" label and jumps to productDetailUrl. The order matches the names and
     * icons set in requestAdditionalInfo.
     */
    OperationClickListener operationListener = new OperationClickListener() {
        @Override
        protected void onFirstButtonClick() {
            actionHelper.logOrderDetail();
            actionHelper.gotoOrderDetail();
        }

        @Override
        protected void onSecondButtonClick() {

            // The log code depends on the card kind: pickup cards log the pickup code, and every
            // other card logs the send code.
            if (WifiCardActionHelper.isPickup(model)) {
                CtripActionLogUtil.logCode("c_pickup_wifi_card_product_detail");
            } else {
                CtripActionLogUtil.logCode("c_send_wifi_card_product_detail");
            }

            // 产品详情
            ScheduleWrapperApi.isJumpByUrl(model.wiFiCardModel.productDetailUrl);
        }
    };

    /**
     * A single helper is shared by the operation buttons, the map listener and onViewClicked, so
     * all of them act on the same model and read-only flag.
     */
    WifiCardActionHelper actionHelper;

    public ScheduleWifiDetail(TravelCardInformationModel model, boolean isReadOnly) {
        super(model, isReadOnly);
        // The helper gets the same model and isReadOnly values that were passed to the base class,
        // so its actions match the card being shown.
        actionHelper = new WifiCardActionHelper(FoundationContextHolder.context, model, isReadOnly);
    }

    @Override
    public void onCallbackSet() {
        // The base class's callback does not exist when the constructor runs, so it is handed to
        // the helper here instead.
        actionHelper.setCallback(callback);
    }

    @Override
    public View getDetailView(LayoutInflater layoutInflater) {
        // 加载WiFi详情布局
        View rootView = layoutInflater.inflate(
                R.layout.cts_travel_schedule_wifi_detail_layout, null, false);

        // Most of these fields are later used without a null check; only mapView is checked, in
        // bindMapView. The layout must therefore contain every one of these ids.
        productNameText = (TextView) rootView.findViewById(R.id.cts_wifi_name_text);
        numberLabelText = (TextView) rootView.findViewById(R.id.cts_wifi_number_label);
        numberText = (TextView) rootView.findViewById(R.id.cts_wifi_number_text);
        introText = (TextView) rootView.findViewById(R.id.cts_wifi_introduction);
        pickupAddressView = (CardDetailLabelView) rootView.findViewById(R.id.cts_wifi_pickup_address_cdlV);
        returnAddressView = (CardDetailLabelView) rootView.findViewById(R.id.cts_wifi_return_address_cdlV);
        operationView = (OperationView) rootView.findViewById(R.id.cts_opertion_view);
        mapView = (CardDetailMapView) rootView.findViewById(R.id.cts_card_detail_map_view);

        // This must run after every findViewById above because it writes into those views.
        // loadAdditionalInfo then sees views that are already filled.
        requestAdditionalInfo();

        loadAdditionalInfo();

        return rootView;
    }

    /**
     * Nothing is fetched here; the method fills the views from the model that is already in memory
     * and attaches the listeners.
     */
    private void requestAdditionalInfo() {

        WiFiCardInformationModel wifiModel = model.wiFiCardModel;
        // Computed once and used to show or hide the pickup address.
        boolean isPickup = WifiCardActionHelper.isPickup(model);

        ScheduleViewUtil.setInvisibleIfTextNone(productNameText, wifiModel.productName);

        // A quantity of zero or less hides both the label and the value. For example,
        // productQuantity 2 shows "2", while 0 leaves both views GONE.
        if (wifiModel.productQuantity > 0) {
            numberLabelText.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.VISIBLE);
            numberText.setText(String.valueOf(wifiModel.productQuantity));
        } else {
            numberLabelText.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
        }
        ScheduleViewUtil.setGoneIfTextNone(introText, wifiModel.resourceName);
        // Both address views always get their text. Only the pickup view's visibility depends on
        // the card kind, and the return view keeps whatever visibility the layout gives it.
        pickupAddressView.setText("取件地", wifiModel.pickupAddress);
        returnAddressView.setText("还件地", wifiModel.returnAddress);

        // 当前是取件卡片才显示取件地点
        if (isPickup) {
            pickupAddressView.setVisibility(View.VISIBLE);
        } else {
            pickupAddressView.setVisibility(View.GONE);
        }

        // Names and icons are given in the same first-then-second order that operationListener
        // maps to order detail and product detail.
        operationView.setBtnsNames(wifiModel.orderStatusName, "产品详情");
        operationView.setBtnsIcons(R.raw.cts_operation_order_svg, R.raw.cts_operation_tip_svg);
        operationView.setOnOperatonClickLitener(operationListener);

        // No else branch is needed, because getDetailView inflates fresh views each time. Any
        // orderStatusStyle other than 1 keeps the layout's default text color.
        if (wifiModel.orderStatusStyle == 1) {
            operationView.setTextColor(CardDeleteChecker.getColor(R.color.cts_order_warning_color));
        }

        bindMapView(mapView);
    }

    /**
     * Picks the pickup address and coordinates for a pickup card, and the return ones otherwise.
     * With legal coordinates it shows mapImage and a click listener; without them it clears the
     * image and removes the listener. A null mapView is skipped entirely.
     */
    private void bindMapView(CardDetailMapView mapView) {
        if (mapView != null) {
            // final because the anonymous listener below reads wifiModel when it is tapped, long
            // after this method returns.
            final WiFiCardInformationModel wifiModel = model.wiFiCardModel;
            BasicCoordinateModel locationModel;

            boolean isPickup = WifiCardActionHelper.isPickup(model);

            if (isPickup) {
                mapView.setMapAddress(wifiModel.pickupAddress);
                locationModel = wifiModel.pickupLocationModel;
            } else {
                mapView.setMapAddress(wifiModel.returnAddress);
                locationModel = wifiModel.returnLocationModel;
            }

            // The chosen location model must be non-null, since its latitude and longitude are
            // read here without a check.
            if (ScheduleUtil.isLegalLocation(locationModel.latitude, locationModel.longitude)) {
                // One mapImage is used for both card kinds; only the address and coordinates
                // differ between pickup and return.
                mapView.setMapImage(wifiModel.mapImage);

                mapView.setMapClickListener(new CardDetailMapView.MapClickListener() {

                    @Override
                    public void onMapClick() {
                        // 打开目的地地图
                        TraceUtil.write("c_detail_wifi_map_to_gs_click");

                        // Builds a one-element JSON array describing the point: oversea flag, lat,
                        // lng, coordinate type value and name. It is sent as a string, together
                        // with that side's district id, to the "destination/toScheduleMap" bus
                        // target. For example, a pickup card sends pickupDistrictId together with
                        // the pickup coordinates.
                        JSONArray array = new JSONArray();

                        // isPickup is captured from the enclosing method, so a tap uses the card
                        // kind as it was when the view was bound.
                        if (isPickup) {
                            JSONObject data = new JSONObject();
                            data.put("isOversea", wifiModel.pickupLocationIsOverseasOfGS);
                            data.put("lat", wifiModel.pickupLocationModel.latitude);
                            data.put("lng", wifiModel.pickupLocationModel.longitude);
                            data.put("type", wifiModel.pickupLocationModel.coordinateEType.getValue());
                            data.put("name", wifiModel.pickupAddress);
                            array.add(data);

                            Bus.callData(FoundationContextHolder.context, "destination/toScheduleMap", wifiModel.pickupDistrictId, array.toJSONString());
                        } else {
                            JSONObject data = new JSONObject();
                            data.put("isOversea", wifiModel.returnLocationIsOverseasOfGS);
                            data.put("lat", wifiModel.returnLocationModel.latitude);
                            data.put("lng", wifiModel.returnLocationModel.longitude);
                            data.put("type", wifiModel.returnLocationModel.coordinateEType.getValue());
                            data.put("name", wifiModel.returnAddress);
                            array.add(data);

                            Bus.callData(FoundationContextHolder.context, "destination/toScheduleMap", wifiModel.returnDistrictId, array.toJSONString());
                        }
                    }

                    @Override
                    public void onNavigationClick() {
                        // Logs before navigating, matching the log-then-act order used by the
                        // other actions.
                        actionHelper.logNavigation();
                        actionHelper.gotoNavigation();
                    }

                    @Override
                    public void onScenicWayClick() {
                        // do nothing
                    }
                });
            } else {
                // Removing the listener means taps on a map without legal coordinates do nothing,
                // and no stale listener from the other branch can remain.
                mapView.setMapImage("");
                mapView.setMapClickListener(null);
            }
        }
    }

    @Override
    public void configTitleView(View cardTitleView) {
        // This card is registered for both ids; onViewClicked below tells them apart by view id.
        cardTitleView.findViewById(R.id.travel_schedule_add_calendar_view).setOnClickListener(this);
        cardTitleView.findViewById(R.id.travel_schedule_share_view).setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        // The base handling runs first. Ids other than these two get only that base handling.
        super.onViewClicked(v);

        int id = v.getId();
        if (id == R.id.travel_schedule_add_calendar_view) {
            actionHelper.logCalender();
            actionHelper.addCalendar();
        } else if (id == R.id.travel_schedule_share_view) {
            actionHelper.logShare();
            actionHelper.gotoShare();
        }
    }

    @Override
    public boolean isNeedLoadDiscovery() {
        return false;
    }
}
