/*
 * Builds the detail page of a self-drive car rental card. The constructor creates a
 * ScheduleSelfDriveHelper and shares it with the base class, and onCallbackSet passes the callback
 * to it. getDetailView takes the pick-up or return values for the current stage, then fills the
 * vendor, voucher, time, address, action buttons and map. It also sets hasOrderDetail, which the
 * button listener reads, so button clicks act as intended only after getDetailView has run.
 * Title-bar calendar and share clicks come back through onViewClicked and go to the helper.
 */
package ctrip.android.schedule.card.cardimpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SelfDrivingCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.base.logical.pic.support.TraceUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

public class ScheduleSelfDriveDetail extends ScheduleCardDetailV2 {

	/**
	 * Button roles follow the layout chosen in getDetailView. With an order-detail URL, the first
	 * button is the order and the second is the phone. Without one, the phone button is the only
	 * and therefore first button.
	 */
	OperationClickListener operationListener = new OperationClickListener() {

		@Override
		protected void onFirstButtonClick() {
			 if (hasOrderDetail) {
				helper.logOrderDetail();
				helper.gotoOrderDetail(); 
			} else {
				helper.callStorePhone(model);
			}
		}

		@Override
		protected void onSecondButtonClick() {
			// A second button exists only when both an order-detail URL and a store phone for the
			// current stage are present.
			helper.callStorePhone(model);
		}
		
	};
	
	ScheduleSelfDriveHelper helper;
	/**
	 * Written in getDetailView and read by operationListener. Until getDetailView runs it stays
	 * false, so a first-button click would call the store.
	 */
	boolean hasOrderDetail = false; 

	public ScheduleSelfDriveDetail(TravelCardInformationModel model, boolean isExpandedCard) {
		super(model, isExpandedCard);
		helper = new ScheduleSelfDriveHelper(FoundationContextHolder.context, model, isExpandedCard);
		// Points the base class's helper field at this same instance, so base and subclass work
		// through one helper.
		mScheduleCardHelper = helper;
	}
	
	@Override
	public void onCallbackSet() {
		helper.setCallback(callback);
	}

	@Override
	public View getDetailView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.cts_selfdrive_detail_layout, null);
		// The card holds a pick-up and a return place; the page shows the one of the current stage.
		final boolean pickupStage = ScheduleSelfDriveHelper.isPickupStage(model);
		// The drive model is read without a null check, so a card given to this class must carry
		// selfDrivingCardModel.
		final SelfDrivingCardInformationModel drive = model.selfDrivingCardModel;
		final String stageAddress = pickupStage ? drive.pickupAddress : drive.returnAddress;
		final String stageTel = pickupStage ? drive.pickupStoreTel : drive.returnStoreTel;
		// Dereferenced later when the coordinates are checked, so the location for the current
		// stage must be non-null.
		final BasicCoordinateModel stageLocation = pickupStage ? drive.pickupLocationModel : drive.returnLocationModel;
		final boolean stageOversea = pickupStage ? drive.isOverseasPickupOfGS : drive.isOverseasReturnOfGS;
		
		TextView vendorNameTV = (TextView) view.findViewById(R.id.vendor_name);
		ImageView vendorLogoImage = (ImageView) view.findViewById(R.id.vendor_logo);
		TextView carTypeTV = (TextView) view.findViewById(R.id.car_type_tv);
		OperationView opertionView = (OperationView) view.findViewById(R.id.cts_opertion_view);
		
		View lineBtnView = view.findViewById(R.id.cts_line_btn_view);
		TextView voucherTV = (TextView) view.findViewById(R.id.cts_voucher_tv);
		
		vendorNameTV.setText(model.selfDrivingCardModel.vendorName);
		carTypeTV.setText(model.selfDrivingCardModel.vehicleType);
		String vendorLogo = model.selfDrivingCardModel.vendorLogo;
		// An empty logo URL hides the image view instead of loading an empty image.
		if (TextUtils.isEmpty(vendorLogo)) {
			vendorLogoImage.setVisibility(View.GONE);
		} else {
			vendorLogoImage.setVisibility(View.VISIBLE);
			helper.loadImage(vendorLogoImage, vendorLogo);
		}
		
		// The voucher row shows only in the pick-up stage and only when a confirmation number
		// exists; in the return stage it is always hidden.
		if (ScheduleSelfDriveHelper.isPickupStage(model)){
			if(TextUtils.isEmpty(model.selfDrivingCardModel.confirmationNo)) {
				lineBtnView.setVisibility(View.GONE);
			} else {
				lineBtnView.setVisibility(View.VISIBLE);
				voucherTV.setText(model.selfDrivingCardModel.confirmationNo);
			}
		} else {
			lineBtnView.setVisibility(View.GONE);
		}
		
		//pickUpTime container
		LinearLayout pickUpTimeContainerLL = (LinearLayout) view.findViewById(R.id.cts_date_lt);
		TextView pickUpTimeTitleTV = (TextView) view.findViewById(R.id.date_tittle_tv);
		TextView pickUpTimeTV = (TextView) view.findViewById(R.id.date_value_tv);
		//pickUp or return address container
		LinearLayout pickUpOrReturnAddressContainerLL = (LinearLayout) view.findViewById(R.id.cts_address_lt);
		TextView pickUpOrReturnAddressTitleTV = (TextView) view.findViewById(R.id.address_tittle_tv);
		TextView pickUpOrReturnAddressTV = (TextView) view.findViewById(R.id.address_content_tv);
		
		// The time row is titled as the pick-up time in both stages. It is hidden when the helper
		// returns empty or null text; the helper is asked twice, once to test and once to display.
		if (StringUtil.emptyOrNull(helper.getPickupTimeText(model))) {
			pickUpTimeContainerLL.setVisibility(View.GONE);
		} else {
			pickUpTimeContainerLL.setVisibility(View.VISIBLE);
			pickUpTimeTitleTV.setText(view.getContext().getString(R.string.schedule_pick_time));
			pickUpTimeTV.setText(helper.getPickupTimeText(model));
		}
		
		// Only the title differs between stages; the content is always the current stage's address
		// chosen above.
		if(!ScheduleSelfDriveHelper.isPickupStage(model)){
			pickUpOrReturnAddressContainerLL.setVisibility(View.VISIBLE);
			pickUpOrReturnAddressTitleTV.setText(view.getContext().getString(R.string.schedule_return_address));
			pickUpOrReturnAddressTV.setText(stageAddress);
		} else {
			pickUpOrReturnAddressContainerLL.setVisibility(View.VISIBLE);
			pickUpOrReturnAddressTitleTV.setText(view.getContext().getString(R.string.schedule_pick_address));
			pickUpOrReturnAddressTV.setText(stageAddress);
		}
		
		// This must come after the branch above, because it overrides the VISIBLE set there when
		// the address is empty.
		if (StringUtil.emptyOrNull(stageAddress)) {
			pickUpOrReturnAddressContainerLL.setVisibility(View.GONE);
		}
		
		// Sets the field that operationListener reads to choose what the first button does.
		hasOrderDetail = !StringUtil.emptyOrNull(model.selfDrivingCardModel.orderDetailUrl);
		// URL and phone give order plus phone buttons; URL only gives the order button; phone only
		// gives the phone button; with neither, no icons or names are set. The order label is "订单"
		// followed by the status name.
		if (hasOrderDetail) {
			if (StringUtil.emptyOrNull(stageTel)) {
				opertionView.setBtnsIcons(R.raw.cts_operation_order_svg);
				opertionView.setBtnsNames("订单" + model.selfDrivingCardModel.orderStatusName);
			} else {
				opertionView.setBtnsIcons(R.raw.cts_operation_order_svg,R.raw.cts_operation_phone_svg);
				opertionView.setBtnsNames("订单" + model.selfDrivingCardModel.orderStatusName, view.getContext().getString(R.string.cts_car_contact_phone));	
			}
		} else if (!StringUtil.emptyOrNull(stageTel)) {
			opertionView.setBtnsIcons(R.raw.cts_operation_phone_svg);
			opertionView.setBtnsNames(view.getContext().getString(R.string.cts_car_contact_phone));
		}
		
		// The listener is attached in every case, including when no buttons were configured.
		opertionView.setOnOperatonClickLitener(operationListener);
		
		CardDetailMapView mapView = (CardDetailMapView) view.findViewById(R.id.cts_card_detail_map_view);
		mapView.setMapImage(model.selfDrivingCardModel.mapImage);
		String scenicWayName = stageAddress;
		if (!StringUtil.emptyOrNull(scenicWayName)) {
			mapView.setMapAddress(scenicWayName);
		}
		// Map clicks are wired only for coordinates that ScheduleUtil accepts; otherwise the
		// view's plain click listener is cleared and no map listener is set.
		if(ScheduleUtil.isLegalLocation(stageLocation.latitude, stageLocation.longitude)) {
			mapView.setMapClickListener(new CardDetailMapView.MapClickListener() {
				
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
					TraceUtil.write("c_detail_selfdriving_map_to_gs_click");
					// Sends a one-item POI array for the current stage. The district id always
					// comes from the pick-up side, even in the return stage.
					JSONArray ja = new JSONArray();
					JSONObject poiInfo = new JSONObject();
					poiInfo.put("isOversea",stageOversea);
					poiInfo.put("lat",stageLocation.latitude);
					poiInfo.put("lng", stageLocation.longitude);
					poiInfo.put("type", stageLocation.coordinateEType.getValue());
					poiInfo.put("name", stageAddress);
					ja.add(poiInfo);
					Bus.callData(FoundationContextHolder.context,"destination/toScheduleMap",model.selfDrivingCardModel.pickupDistrictId ,ja.toJSONString());
				}
			});
		} else {
			mapView.setOnClickListener(null);
		}
		// Runs after every field of the view is filled and before the view is returned.
		loadAdditionalInfo();
		return view;
	}
	

	@Override
	public void configTitleView(View titleHost) {
		View calendarView = titleHost.findViewById(R.id.travel_schedule_add_calendar_view);
		// Both title views route clicks to this object, where onViewClicked tells them apart by
		// id.
		calendarView.setOnClickListener(this);
		View shareView = titleHost.findViewById(R.id.travel_schedule_share_view);
		shareView.setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		// The base handling runs first, then the calendar or share action; the log call always
		// comes before its action.
		super.onViewClicked(v);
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
