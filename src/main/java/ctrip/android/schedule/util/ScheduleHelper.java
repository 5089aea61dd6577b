/*
 * Carries out a trip card's order actions for one activity, service fragment and dialog host. It
 * builds a list dialog whose row taps log an action code and route to hotel or flight pages. It
 * also logs a delete code chosen by the card's business types and sends the delete request for a
 * card. showModifyOrderDialog keeps the list view and the dialog fragment in fields, so
 * getCustomerView can hand out the list by tag and a tap can dismiss the dialog. The session token
 * given at construction is passed with each new delete request's token to cancelOtherSession.
 */
package ctrip.android.schedule.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.schedule.DialogHost;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.card.cardimpl.CardDisplayFlags;
import ctrip.android.schedule.widget.dialog.ScheduleDialogContentListView;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.component.widget.CtripBaseListView;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleHelper {
	final Activity activity;
	final CtripServiceFragment serviceFragment;
	final DialogHost dialogHost;
	final String sessionToken;
	CtripBaseDialogFragmentV2 dialogFragment = null;
	/**
	 * Replaced on each showModifyOrderDialog call; null until the first one.
	 */
	ScheduleDialogContentListView customerListView;

	public ScheduleHelper(
			Activity activity,CtripServiceFragment serviceFragment,
			DialogHost dialogHost,
			String sessionToken) {
				this.activity = activity;
				this.serviceFragment = serviceFragment;
				this.dialogHost = dialogHost;
				this.sessionToken=sessionToken;
	}

	/**
	 * Matching ignores case and expects the same tag the dialog is built with below. Any other
	 * tag, including null or empty, gives null.
	 */
	public View getCustomerView(String tag) {
		return StringUtil.emptyOrNull(tag) || !tag.equalsIgnoreCase("REBOOKANDREFUND_LISTVIEW_TAG")
				? null : customerListView;
	}

	public void showModifyOrderDialog(final String leftInfoText,final String[] rightInfoText, final TravelCardInformationModel travelCardInfo) {
		// The dialog needs a CtripBaseActivityV2 host; with any other activity, or none, nothing
		// is built.
		if (!isCtripActivityAvailable()) {
			return;
		}

		customerListView = new ScheduleDialogContentListView(getActivity(), leftInfoText,rightInfoText);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		customerListView.setLayoutParams(layoutParams);
		customerListView.setOnItemClickListener(new CtripBaseListView.OnItemClickListener() {
			@Override
			public void onItemClick(View parent) {
				// Rows are CtripInfoBar views whose tag holds the action label compared below.
				CtripInfoBar temp=(CtripInfoBar)parent;
				if (temp == null) {
					return;
				}
				String tag = (String) temp.getTag();
				if(!StringUtil.emptyOrNull(tag)) {

					if ("取消订单".equals(tag)) {
						// Each action logs a detail-card or timeline code, depending on the shared
						// CardDisplayFlags.isDetailCard flag at tap time.
						if(CardDisplayFlags.isDetailCard){
							CtripActionLogUtil.logCode("c_hotel_card_detail_cancel_click");
						}else{
							CtripActionLogUtil.logCode("c_hotel_card_timeline_cancel_click");
						}

						// Only sub types 3 and 4 open the hotel order detail; other cards just log
						// the tap. The hotel tags need travelCardInfo.hotelCardModel set, and the
						// flight tags need flightCardModel.
						if(travelCardInfo.subBizType == 3
								||travelCardInfo.subBizType == 4){
							gotoHotelOrderDetail(getActivity(), travelCardInfo.hotelCardModel.orderId);
						}
					} else if ("修改订单".equals(tag)) {
						if(CardDisplayFlags.isDetailCard){
							CtripActionLogUtil.logCode("c_hotel_card_detail_change_click");
						}else{
							CtripActionLogUtil.logCode("c_hotel_card_timeline_change_click");
						}

						String modifyUrl = travelCardInfo.hotelCardModel.orderModifyUrl;
						// An empty modify URL leaves only the log code.
						if(!TextUtils.isEmpty(modifyUrl)){
							IntentHandlerUtil.isJumpByUrl(modifyUrl);
						}
					}else if ("改签".equals(tag)) {
						CtripActionLogUtil.logCode("c_card_detail_flight_change_click");
						startFlightChange(travelCardInfo.flightCardModel.orderId,travelCardInfo.bizType);
					} else if ("退票".equals(tag)) {
						CtripActionLogUtil.logCode("c_flight_click_endorse_refund");
						startFlightRefund(travelCardInfo.flightCardModel.orderId,travelCardInfo.bizType);
					}

					// The dialog closes after any non-empty tag, even one that matches no action.
					// The null check covers a tap before the fragment is assigned.
					if (dialogFragment != null) {
						dialogFragment.dismiss();
					}
				}
			}
		});

		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER,
				"REBOOKANDREFUND_LISTVIEW_TAG");
		dialogModelBuilder.setHasTitle(false).setBackable(true);
		// The fragment returned by the host is kept so the click handler can dismiss it.
		dialogFragment = showDialog(dialogModelBuilder.creat());
	}

	private void startFlightChange(long orderID,int bizType) {
		// bizType 1 and 2 pick separate change routes; any other value does nothing.
		if(bizType==1) {
			Bus.callData(getActivity(), "flight/FLIGHT_CHANGE_FROM_SCHE", orderID);
		} else if (bizType == 2) {
			Bus.callData(getActivity(), "flight/FLIGHT_REBOOK_GLOBAL_FROM_SCHE", orderID);
		}
	}

	private void startFlightRefund(long orderID,int bizType) {
		// Same bizType split as startFlightChange, with refund routes.
		if(bizType==1) {
			Bus.callData(getActivity(), "flight/FLIGHT_REFUND_FROM_SCHE", orderID);
		} else if (bizType == 2) {
			Bus.callData(getActivity(), "flight/FLIGHT_REFUND_GLOBAL_FROM_SCHE", orderID);
		}
	}

	public void logDeleteCard(TravelCardInformationModel cardInformation) {
		if(cardInformation!=null) {
			// A null card or an unlisted bizType logs nothing. Example: bizType 3 with subBizType
			// 302 logs "c_fh_package_hotel_delete", while 301 logs "c_ph_package_hotel_delete".
			switch (cardInformation.bizType) {
				case 1:
				case 2:
					if (cardInformation.subBizType == 101
							|| cardInformation.subBizType == 201) {
						CtripActionLogUtil.logCode("c_fh_package_flight_delete");
					} else {

						CtripActionLogUtil.logCode("c_flight_delete");
					}

					break;
				case 3:
				case 4:
				case 21:
					if (cardInformation.subBizType == 302
							|| cardInformation.subBizType == 402) {
						CtripActionLogUtil.logCode("c_fh_package_hotel_delete");
					} else if (cardInformation.subBizType == 301
							|| cardInformation.subBizType == 401) {
						CtripActionLogUtil.logCode("c_ph_package_hotel_delete");
					} else {
						CtripActionLogUtil.logCode("c_hotel_delete");
					}
					break;
				case 5:
					if (cardInformation.subBizType == 501
							|| cardInformation.subBizType == 502) {
						CtripActionLogUtil.logCode("c_ft_package_train_delete");
					} else {
						CtripActionLogUtil.logCode("c_train_delete");
					}
					break;
				case 7:
					// Under bizType 7, a sub type not listed here logs nothing.
					if (cardInformation.subBizType == 701
							|| cardInformation.subBizType == 702) {
						CtripActionLogUtil.logCode("c_selfdriving_delete");
					} else if (cardInformation.subBizType == 703) {
						CtripActionLogUtil.logCode("c_oversea_car_pickup_plane_delete");
					} else if (cardInformation.subBizType == 704) {
						CtripActionLogUtil.logCode("c_oversea_car_send_plane_delete");
					} else if (cardInformation.subBizType == 6) {
						CtripActionLogUtil.logCode("c_car_pickup_plane_delete");
					} else if (cardInformation.subBizType == 7) {
						CtripActionLogUtil.logCode("c_car_send_plane_delete");
					} else if (cardInformation.subBizType == 8) {
						CtripActionLogUtil.logCode("c_daydriving_delete");
					}
					break;
				case 9:
					if (cardInformation.subBizType == 906) {
						CtripActionLogUtil.logCode("c_gstrip_delete");
					} else if (CardTypeChecker.isTicketCardType(cardInformation.subBizType)) {
						CtripActionLogUtil.logCode("c_ticket_delete");
					} else {
						CtripActionLogUtil.logCode("c_poi_delete");
					}
					break;
				case 15:
					CtripActionLogUtil.logCode("c_memo_delete");
					break;
				case 19:
					CtripActionLogUtil.logCode("c_package_delete");
					break;
				case 20:
					if (cardInformation.subBizType == 2001) {
						// Sub type 2001 needs wiFiCardModel set. A cardType of 0 logs the pickup
						// code, and any other value logs the send code.
						if (cardInformation.wiFiCardModel.cardType == 0) {
							CtripActionLogUtil.logCode("c_pickup_wifi_delete");
						} else
							CtripActionLogUtil.logCode("c_send_wifi_delete");
					} else {
						CtripActionLogUtil.logCode("c_ttd_delete");
					}
					break;
				case 22:
					CtripActionLogUtil.logCode("c_bus_delete");
					break;
				case 23:
					CtripActionLogUtil.logCode("c_airport_lounge_delete");
					break;
			}
		}
	}
	public void deleteScheduleCard(TravelCardInformationModel travelCardInfo,BaseServerInterface serverInterface) {
		// 网络不可用，提示网络问题后，返回
		if(!ScheduleWrapperApi.isNetworkConnected()){
			CommonUtil.showToast("当前未连接网络");
			return;
		}
		// The trip list sender deletes by the card's smart trip id.
		ScheduleCardInformationModel card = new ScheduleCardInformationModel();
		card.smartTripId = travelCardInfo.smartTripId;
		SenderResultModel tmpSenderResultModel = MyTravelListSender.getInstance().sendDeleteMyTravelCard(card);
		// Other sessions are cancelled with this helper's token and the new request's token before
		// the request is dispatched.
		cancelOtherSession(sessionToken,tmpSenderResultModel.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder = new
				CtripBussinessExchangeModel.BussinessSendModelBuilder(tmpSenderResultModel);
		// The request can be cancelled, and it shows a cover and the progress text while it runs.
		bussinessSendModelBuilder.setbIsCancleable(true).setJumpFirst(false).setbShowCover(true).setbShowProcess(true).setProcessText("删除中");
		CtripBussinessExchangeModel exchangeModel = bussinessSendModelBuilder.create();
		exchangeModel.addServerInterface(serverInterface);
		// The cast requires the activity to be a CtripBaseActivityV2. Unlike
		// showModifyOrderDialog, this method does not check that first.
		CtripServerManager.getTargetNow(exchangeModel, getFragment(), (CtripBaseActivityV2) getActivity());
	}

	public static void gotoHotelOrderDetail(Activity activity,long orderId){
		JSONObject gotoOrderDetailParams = new JSONObject();

		try {
			// JSONObject.put declares JSONException, so it is caught here; on failure the object
			// is still sent, without order_id.
			gotoOrderDetailParams.put("order_id",orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bus.callData(activity, "hotel/order_detail_action", gotoOrderDetailParams);
	}


	private CtripBaseDialogFragmentV2 showDialog(CtripDialogExchangeModel dialogModel) {
		// The host's returned fragment becomes dialogFragment in showModifyOrderDialog.
		return dialogHost.showDialog(dialogModel);
	}

	private Activity getActivity() {
		return activity;
	}

	private final Fragment getFragment() {
		return serviceFragment;
	}

	private boolean isCtripActivityAvailable() {
		return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
	}

	public void cancelOtherSession(String fromToken,String sourceToken) {
		// Delegates to the service fragment, which holds the session handling.
		serviceFragment.cancelOtherSession(fromToken,sourceToken);
	}
}
