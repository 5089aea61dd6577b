/*
 * Builds the detail page of a train card. getDetailView keeps the views it finds in fields, fills
 * the station names, and then branches on the card state from CardDeleteChecker. An in-progress
 * card shows an order button, the e-ticket number and passengers; a completed or outdated card
 * hides the ticket, passenger and action sections. A cancelled card also swaps to the single-line
 * title. bindMap then wires the map to the departure point. isNeedLoadDiscovery narrows the base
 * rule by card state.
 */
package ctrip.android.schedule.card.cardimpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TrainCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;

public class ScheduleTrainDetail extends ScheduleCardDetailV2 {
	private ScheduleTrainHelper helper;
	private LinearLayout passengerLayout;
	private TextView ticketNumberView;
	private LinearLayout ticketLayout;
	private OperationView operationView;
	/**
	 * Two title variants: getDetailView hides titleView1 and shows singleTitleView only for
	 * cancelled cards.
	 */
	private View titleView1,singleTitleView;
	private LinearLayout ticketPassengerLayout ;
	private CardDetailMapView mapView;
	
	public ScheduleTrainDetail(TravelCardInformationModel model, boolean isExpandedCard) {
		super(model, isExpandedCard);
		helper = new ScheduleTrainHelper(FoundationContextHolder.context, model, isExpandedCard);
	}

	@Override
	public void onCallbackSet() {
		helper.setCallback(callback);
	}

	@Override
	public View getDetailView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.cts_travel_schedule_train_detail_layout, null);
		TextView departStationTV = (TextView) view.findViewById(R.id.cts_depart_station);
		TextView arriveStationTV = (TextView) view.findViewById(R.id.cts_arrive_station);
		
		ticketNumberView = (TextView)view.findViewById(R.id.quPiaoTV);
		ticketLayout = (LinearLayout) view.findViewById(R.id.quPiaoLayout);
		ticketPassengerLayout = (LinearLayout) view.findViewById(R.id.quPiaoChengkeLayout);
		titleView1 = view.findViewById(R.id.cts_title_view_1);
		singleTitleView = view.findViewById(R.id.cts_title_view_1_single);
		passengerLayout = (LinearLayout)view.findViewById(R.id.cts_passenger_layout_ll);
		operationView = (OperationView)view.findViewById(R.id.cts_opertion_view);
		mapView = (CardDetailMapView)view.findViewById(R.id.cts_card_detail_map_view);
		
		TrainCardInformationModel trainCardModel = model.trainCardModel;
		// The train model may be null here; the state branches below still run, but every field
		// read stays behind this check.
		if(trainCardModel != null){
			departStationTV.setText(trainCardModel.departureStationName);
			arriveStationTV.setText(trainCardModel.arrivalStationName);
		}
		
		// The states are checked in this order, and the first match wins. A card matching none
		// keeps the layout as inflated.
		if(CardDeleteChecker.isInProgress(model) ){
			operationView.setBtnsIcons(R.raw.cts_operation_order_svg); 
			// Only the first button is used, so only that callback is overridden.
			operationView.setOnOperatonClickLitener(new OperationClickListener() {
				@Override
				protected void onFirstButtonClick() {
					helper.gotoOrderDetail();
				}
			});
			if(trainCardModel != null){
				operationView.setBtnsNames(trainCardModel.orderStatusName);
				ticketNumberView.setText(trainCardModel.electronicOrderNo);
				// The ticket row is hidden when the e-ticket number is empty, even though the text
				// was set just above.
				ticketLayout.setVisibility(TextUtils.isEmpty(trainCardModel.electronicOrderNo)?View.GONE:View.VISIBLE);
				helper.showPassengers(passengerLayout, trainCardModel.passengerList);
			}
		}else if(CardDeleteChecker.isCompleted(model) || CardDeleteChecker.isOutdated(model)){
			ticketPassengerLayout.setVisibility(View.GONE);
			operationView.setVisibility(View.GONE);
		}else if(CardDeleteChecker.isCancelled(model)){
			titleView1.setVisibility(View.GONE);
			singleTitleView.setVisibility(View.VISIBLE);
			ticketPassengerLayout.setVisibility(View.GONE);
			operationView.setVisibility(View.GONE);
		}
		// The map is bound in every state, after the branches, and before the additional info
		// loads.
		bindMap(mapView);
		loadAdditionalInfo();
		return view;
	}
	
	/**
	 * Does nothing when model.trainCardModel is null. Like getDetailView, this method checks it
	 * before reading it.
	 */
	private void bindMap(CardDetailMapView cardMap) {
		if(cardMap != null && model.trainCardModel != null){
			final TrainCardInformationModel trainCard = model.trainCardModel;
			String foreScenicWay;
			// An empty departure address falls back to the station name. That value is used both
			// as the map label and as the POI name sent on map click.
			if(TextUtils.isEmpty(trainCard.departureAddress)) {
				foreScenicWay = trainCard.departureStationName;
			}else {
				foreScenicWay = trainCard.departureAddress;
			}
			
			cardMap.setMapAddress(foreScenicWay);
			final String stationName = foreScenicWay;
			// departureLocationModel is dereferenced without a null check, so it must be present
			// whenever trainCardModel is.
			if(ScheduleUtil.isLegalLocation(trainCard.departureLocationModel.latitude, trainCard.departureLocationModel.longitude)) {
				// The map image and click handling are set only for accepted coordinates; the else
				// branch clears both, leaving only the address label.
				cardMap.setMapImage(trainCard.mapImage);
				cardMap.setMapClickListener(new CardDetailMapView.MapClickListener() {
					
					@Override
					public void onScenicWayClick() {
					}
					
					@Override
					public void onNavigationClick() {
						helper.logNavigation();
						helper.gotoNavigation();
					}
					
					@Override
					public void onMapClick() {
						TraceUtil.write("c_detail_train_map_to_gs_click");
						JSONArray ja = new JSONArray();
						JSONObject poiInfo = new JSONObject();
						poiInfo.put("isOversea",trainCard.departureLocationIsOverseasOfGS);
						poiInfo.put("lat",trainCard.departureLocationModel.latitude);
						poiInfo.put("lng",trainCard.departureLocationModel.longitude);
						poiInfo.put("type", trainCard.departureLocationModel.coordinateEType.getValue());
						poiInfo.put("name", stationName);
						ja.add(poiInfo);
						Bus.callData(FoundationContextHolder.context,"destination/toScheduleMap",trainCard.departureDistrictId ,ja.toJSONString());
					}
				});
			} else {
				cardMap.setMapImage("");
				cardMap.setMapClickListener(null);
			}

		}
	}

	@Override
	public void configTitleView(View titleHost) {
		View calendarView = titleHost.findViewById(R.id.travel_schedule_add_calendar_view);
		calendarView.setOnClickListener(this);

		View shareView = titleHost.findViewById(R.id.travel_schedule_share_view);
		shareView.setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		super.onViewClicked(v);
		int id = v.getId();
		if (id == R.id.travel_schedule_add_calendar_view) {
			// Special calendar cards go to a separate handler and skip the calendar log call.
			if( CardDeleteChecker.isSpecialCalendar(model) ){
				helper.handleSpecialCalendar( FoundationContextHolder.context);
			} else {
				helper.logCalender();
				helper.addCalendar();
			}
			
		} else if (id == R.id.travel_schedule_share_view) {
			helper.logShare();
			helper.gotoShare();
		} 
	}
	
	@Override
	public boolean isNeedLoadDiscovery() {
		// True only when the base allows it and the card is not completed, cancelled or closed.
		// Outdated cards are not excluded here.
		return super.isNeedLoadDiscovery() && !CardDeleteChecker.isCompleted(model) && !CardDeleteChecker.isCancelled(model) && !CardDeleteChecker.isClosed(model);
	}
}
