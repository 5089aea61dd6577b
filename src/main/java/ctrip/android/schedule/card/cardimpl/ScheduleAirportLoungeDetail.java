/*
 * Builds the detail screen for an airport lounge card. It inflates a layout and fills the title,
 * time window, services, passenger names and an order button from model.airportLoungeCardModel. It
 * also wires a map view and the title-bar buttons. Order, navigation, calendar and share actions
 * are routed to an AirportLoungeCardHelper made in the constructor, which logs each one before
 * acting. onCallbackSet forwards the inherited callback to the helper so both share it.
 */
package ctrip.android.schedule.card.cardimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SimplePassengerInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * 休息室卡片Detail
 */
public class ScheduleAirportLoungeDetail extends ScheduleCardDetailV2 {

	/**
	 * The helper is built from the same card model, and the order, navigation, calendar and share
	 * paths below delegate to it.
	 */
	AirportLoungeCardHelper airportLoungeHelper;

	public ScheduleAirportLoungeDetail(TravelCardInformationModel cardModel,
			boolean isNewModel) {
		super(cardModel, isNewModel);
		// The helper gets the application-wide FoundationContextHolder.context rather than an
		// activity, with isNewModel as its third argument.
		airportLoungeHelper = new AirportLoungeCardHelper(
				FoundationContextHolder.context, cardModel, isNewModel);
	}

	@Override
	public void onCallbackSet() {
		airportLoungeHelper.setCallback(callback);
	}

	@Override
	public View getDetailView(LayoutInflater inflater) {
		View detailView = inflater.inflate(
				R.layout.cts_airport_lounge_detail_layout, null);
		TextView titleTv = (TextView) detailView
				.findViewById(R.id.lounge_title_txt);
		TextView useTimeTv = (TextView) detailView
				.findViewById(R.id.can_use_time_tv);
		TextView includeServiceTv = (TextView) detailView
				.findViewById(R.id.include_service_tv);
		LinearLayout passengerLayout = (LinearLayout) detailView
				.findViewById(R.id.user_list_lv);
		LinearLayout orderLayout = (LinearLayout) detailView
				.findViewById(R.id.schedule_order_info_layout);
		OperationView orderOperationView = (OperationView) detailView
				.findViewById(R.id.cts_opertion_view);

		titleTv.setText(model.airportLoungeCardModel.loungeName);

		// The order section shows only when hasOrderInfo is true. Otherwise it is hidden, and the
		// time, service and passenger fields are left unset.
		if (CardDeleteChecker.hasOrderInfo(model)) {
			orderLayout.setVisibility(View.VISIBLE);
			
			String beginTime = ScheduleDateUtil.getDateStrFromData3(
					model.airportLoungeCardModel.beginTime, "");
			String endTime = ScheduleDateUtil.getDateStrFromData3(
					model.airportLoungeCardModel.endTime, "");
			// For example, formatted times '10:00' and '14:00' with useDuration 4 give '10:00 -
			// 14:00，使用4小时'.
			String loungeTime = beginTime + " - " + endTime + "，使用"
					+ model.airportLoungeCardModel.useDuration + "小时";
			useTimeTv.setText(loungeTime);
			includeServiceTv.setText(model.airportLoungeCardModel.description);

			ArrayList<String> passengerList = new ArrayList<String>();
			ArrayList<SimplePassengerInformationModel> pModelList = model.airportLoungeCardModel.passengerList;
			// A null or empty passenger list yields an empty name list, which is still passed to
			// showPassengers.
			if (pModelList != null && !pModelList.isEmpty()) {
				for (SimplePassengerInformationModel item : pModelList) {
					passengerList.add(item.passengerName);
				}
			}
			airportLoungeHelper.showPassengers(passengerLayout, passengerList);

			orderOperationView.setBtnsNames("订单" + model.airportLoungeCardModel.orderStatusName);
			orderOperationView.setBtnsIcons(R.raw.cts_operation_order_svg);
			// Only style 1 switches to the warning color; other styles keep the view's default.
			if(model.airportLoungeCardModel.orderStatusStyle == 1){
				orderOperationView.setTextColor(CardDeleteChecker.getColor(R.color.cts_order_warning_color));
			}
		} else {
			orderLayout.setVisibility(View.GONE);
		}
		// The listener is attached even when the order section is hidden.
		orderOperationView.setOnOperatonClickLitener(operationClickListener);

		CardDetailMapView mapView = (CardDetailMapView) detailView
				.findViewById(R.id.cts_card_detail_map_view);
		String address = model.airportLoungeCardModel.address;
		// A legal latitude and longitude enables the map image and click handling; otherwise the
		// image is cleared and the listener removed. locationModel must be non-null.
		if (ScheduleUtil.isLegalLocation(
				model.airportLoungeCardModel.locationModel.latitude,
				model.airportLoungeCardModel.locationModel.longitude)) {
			mapView.setMapImage(model.airportLoungeCardModel.mapImage);
			mapView.setMapClickListener(new CardDetailMapView.MapClickListener() {

				@Override
				public void onNavigationClick() {
					airportLoungeHelper.logNavigation();
					airportLoungeHelper.gotoNavigation();
				}

				@Override
				public void onMapClick() {
					CtripActionLogUtil.logCode("c_airport_lounge_card_map_detail");
					TraceUtil.write("c_detail_airport_lounge_map_to_gs_click");
					// A one-element array holding the overseas flag, coordinates, coordinate type
					// and address is sent as a JSON string, together with districtId, to
					// destination/toScheduleMap.
					JSONArray _targetArray = new JSONArray();
				
					JSONObject targetJson = new JSONObject();
					targetJson.put("isOversea",model.airportLoungeCardModel.isOverseasOfGS);
					targetJson.put("lat", model.airportLoungeCardModel.locationModel.latitude);
					targetJson.put("lng", model.airportLoungeCardModel.locationModel.longitude);
					targetJson.put("type", model.airportLoungeCardModel.locationModel.coordinateEType.getValue());
					targetJson.put("name", address);
					_targetArray.add(targetJson);
					Bus.callData(FoundationContextHolder.context,
							"destination/toScheduleMap",
							model.airportLoungeCardModel.districtId,
							_targetArray.toJSONString());
				}

				@Override
				public void onScenicWayClick() {
				}
			});
		} else {
			mapView.setMapImage("");
			mapView.setMapClickListener(null);
		}
		// The address is shown whenever it is non-empty, even when the location check failed.
		if(!StringUtil.emptyOrNull(address)){
			mapView.setMapAddress(address);
		}
		loadAdditionalInfo();
		return detailView;
	}
	
	@Override
	public void configTitleView(View titleView) {
		// This class listens to the calendar and share buttons, and onViewClicked handles their
		// ids.
		titleView.findViewById(R.id.travel_schedule_add_calendar_view).setOnClickListener(this);
		titleView.findViewById(R.id.travel_schedule_share_view).setOnClickListener(this);
	}
	
	OperationClickListener operationClickListener = new OperationClickListener() {

		@Override
		protected void onOperationClick() {
			airportLoungeHelper.logOrderDetail();
			airportLoungeHelper.gotoOrderDetail();
		}

	};
	
	@Override
	protected void onViewClicked(View view) {
		// The superclass handles the click first. After that, the navigation, calendar and share
		// ids each log through the helper before acting.
		super.onViewClicked(view);
		int id = view.getId();
		if(id == R.id.schedule_card_detail_map_navigation){//导航
			airportLoungeHelper.logNavigation();
			airportLoungeHelper.gotoNavigation();
		}else if(id == R.id.travel_schedule_add_calendar_view){
			airportLoungeHelper.logCalender();
			airportLoungeHelper.addCalendar();
			
		}else if(id== R.id.travel_schedule_share_view){
			airportLoungeHelper.logShare();
			airportLoungeHelper.gotoShare();
		}
	}
	
	@Override
	public boolean isNeedLoadDiscovery() {
		return false;
	}
}
