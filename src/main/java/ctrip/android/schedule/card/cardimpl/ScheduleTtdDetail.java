/*
 * Builds the detail page of a ttd card. getDetailView first stores the title, passengers,
 * operation and map views in fields, then requestAdditionalInfo fills them from ttdCardModel. The
 * order matters, because the fill step reads those fields. An order button appears only for cards
 * whose cardSource is 1, and a map click sends every POI of the card to the schedule map. Calendar
 * and share clicks go straight to the helper.
 */
package ctrip.android.schedule.card.cardimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SimplePoiInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TtdCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.widget.CardDetailLabelView;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class ScheduleTtdDetail extends ScheduleCardDetailV2 {
	
	ScheduleTtdHelper helper;
	TextView titleView;
	CardDetailLabelView passengersView;
	OperationView operationView;
	CardDetailMapView mapView;
	
	public ScheduleTtdDetail(TravelCardInformationModel model, boolean isExpandedCard) {
		super(model, isExpandedCard);
		helper = new ScheduleTtdHelper(FoundationContextHolder.context, model, isExpandedCard);
	}
	
	@Override
	public void onCallbackSet() {
		helper.setCallback(callback);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getDetailView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.cts_travel_schedule_ttd_detail_layout, null, false);
		titleView = (TextView)view.findViewById(R.id.cts_ttd_title_tv);
		passengersView = (CardDetailLabelView)view.findViewById(R.id.cts_ttd_passengers_cdlV);
		operationView = (OperationView)view.findViewById(R.id.cts_opertion_view);
		mapView = (CardDetailMapView)view.findViewById(R.id.cts_card_detail_map_view); 
		// Must follow the findViewById calls above, since requestAdditionalInfo and bindMap use
		// the fields they set.
		requestAdditionalInfo();
		loadAdditionalInfo();
		return view;
	}
	
	/**
	 * Field initializers run as part of construction, so this listener exists before getDetailView
	 * can attach it.
	 */
	OperationClickListener orderClickListener = new OperationClickListener(){
		
		@Override
		protected void onFirstButtonClick() {
			helper.logOrderDetail();
			helper.gotoOrderDetail();
		}
	};
	
	private void requestAdditionalInfo(){
		// ttdCardModel is read without a null check, so a card given to this class must carry it.
		final TtdCardInformationModel ttdCard = model.ttdCardModel;
		ScheduleViewUtil.setGoneIfTextNone(titleView, ttdCard.itemName);
		// Passenger names are built from the tourists list and joined into one text under the
		// "出行人" label.
		ArrayList<String> passengerList = ScheduleUtil.makePassengerList(ttdCard.tourists);
		passengersView.setText("出行人", ScheduleUtil.makeAllPassenger(passengerList));
		// Only cardSource 1 configures the operation view; for any other value it is left as
		// inflated, with no listener.
		if(model.cardSource == 1) {
			operationView.setBtnsIcons(R.raw.cts_operation_order_svg);
			operationView.setBtnsNames("订单" + ttdCard.orderStatusName);
			operationView.setOnOperatonClickLitener(orderClickListener);
			// Style 1 recolors the status text with the warning color; any other value keeps the
			// default color.
			if(model.ttdCardModel.orderStatusStyle == 1) {
				operationView.setTextColor(CardDeleteChecker.getColor(R.color.cts_order_warning_color));
			}
		}
		
		bindMap(mapView);
	}
	
	private void bindMap(CardDetailMapView cardMap) {
		if(cardMap != null){
			final TtdCardInformationModel ttdCard = model.ttdCardModel;
			// The map bar is hidden, which fits the empty navigation and scenic-way callbacks
			// below.
			cardMap.setMapBarVisible(false);
			// With no map image, the map is hidden and no image is set.
			if(!StringUtil.emptyOrNull(ttdCard.mapImage)) {
				cardMap.setMapImage(ttdCard.mapImage);
			} else {
				cardMap.setVisibility(View.GONE);
			}
			// The click listener is set even when the map was just hidden.
			cardMap.setMapClickListener(new CardDetailMapView.MapClickListener() {
				
				@Override
				public void onScenicWayClick() {
				}
				
				@Override
				public void onNavigationClick() {
				}
				
				@Override
				public void onMapClick() {
					TraceUtil.write("c_detail_ttd_map_to_gs_click");
					JSONArray ja = new JSONArray();
					// Adds one entry per POI, so an empty poiList sends "[]". Each POI's
					// locationModel must be non-null.
					for (SimplePoiInformationModel poi : ttdCard.poiList) {
						JSONObject poiInfo = new JSONObject();
						poiInfo.put("isOversea",poi.isOverseasOfGS);
						poiInfo.put("lat", poi.locationModel.latitude);
						poiInfo.put("lng", poi.locationModel.longitude);
						poiInfo.put("type", poi.locationModel.coordinateEType.getValue());
						poiInfo.put("name", poi.poiName);
						ja.add(poiInfo);
					}
					// Unlike the other cards, no district id is passed; 0 is sent.
					Bus.callData(FoundationContextHolder.context,"destination/toScheduleMap",0 ,ja.toJSONString());
				}
			});
		}

	}

	@Override
	public void configTitleView(View titleHost) {
		View calendarView = titleHost.findViewById(R.id.travel_schedule_add_calendar_view);
		View shareView = titleHost.findViewById(R.id.travel_schedule_share_view);
		calendarView.setOnClickListener(this);
		shareView.setOnClickListener(this);
	}
	
	@Override
	protected void onViewClicked(View v) {
		// Unlike the other detail cards, this method does not call super.onViewClicked; it handles
		// only calendar and share.
		int id = v.getId();
		if (id == R.id.travel_schedule_add_calendar_view) {
			helper.logCalender();
			helper.addCalendar();

		} else if (id == R.id.travel_schedule_share_view) {

			helper.logShare();
			helper.gotoShare();
		} 
	}
	
	@Override
	public boolean isNeedLoadDiscovery() {
		// This card never loads the discovery section.
		return false;
	}

}
