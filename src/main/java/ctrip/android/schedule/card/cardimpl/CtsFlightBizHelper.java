/*
 * Supports the flight card of a schedule, working on the inherited cardModel and context.
 * Order-detail taps go one of two ways: cardType 101 or 201 opens the order's H5 URL, and types 1
 * and 2 each send the order id over Bus to their own flight route. Sharing renders the card to a
 * bitmap and wraps it in a share model. Adding to the calendar turns departure and arrival times
 * into instants in their own time zones. Click, share and navigation logging pick action-log codes
 * by whether the card is a flight-hotel card, and static string helpers format day offsets and
 * HTML-styled notices.
 */
package ctrip.android.schedule.card.cardimpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class CtsFlightBizHelper extends BaseCard {
	public static final String FLIGHT_REFUND_STRING = "退票";
	public static final String FLIGHT_REBOOK_STRING = "改签";

	public static boolean isInternationalFlight(
			ScheduleCardInformationModel model) {
		// Only cardType 2 counts here, and a null model gives false.
		return model != null && model.cardType == 2;
	}

	public static boolean isCheckingFlag(ScheduleCardInformationModel model) {
		// A checkinFlag of 0 gives true, and a null model gives false.
		return model != null && model.flightCardModel.checkinFlag == 0;
	}

	public CtsFlightBizHelper(Context context,
			ScheduleCardInformationModel cardModel, boolean formCtrip) {
		super(context, cardModel, formCtrip);
	}

	public static String getAirLineName(String airLineCode) {
		return CtsBusMgr.getAirLineName(airLineCode);
	}

	public boolean isFlightHotelCard() {
		return isFlightHotelCard(cardModel);
	}

	public static boolean isFlightHotelCard(
			ScheduleCardInformationModel model) {
		// These two values are also tested directly in jumpToOrderDetail, so the two checks must
		// change together.
		return (model.cardType == 101 || model.cardType == 201);
	}

	/**
	 * Builds a JSON payload with p1 set to the order id and p2 empty, then dispatches it over Bus.
	 * If put throws, testForceCrash gets the exception and dispatch still goes ahead with whatever
	 * was already put.
	 */
	public static void goOrderDetail(Activity activity,
			ScheduleCardInformationModel model) {
		int cardType = model.cardType;
		JSONObject orderDetailInfo = new JSONObject();
		try {
			orderDetailInfo.put("p1", model.flightCardModel.orderId);
			orderDetailInfo.put("p2", "");
		} catch (Exception e) {
			CtsTestDebugMgr.testForceCrash(e);
		}
		// Only types 1 and 2 make a Bus call; any other cardType falls through without opening
		// anything.
		switch (cardType) {
		case 1: {
			Bus.callData(activity,
					"flight/ORDERDETAIL_FROM_SCHE", orderDetailInfo);
		}
			break;
		case 2: {
			Bus.callData(activity, "flight/ORDERDETAIL_GLOBAL_FROM_SCHE", orderDetailInfo);
		}
			break;
		}

	}

	@Override
	protected void jumpToOrderDetail(ScheduleCardInformationModel model) {
		Activity activity = getActivity2();
		// With no activity to start from, nothing is opened.
		if (activity == null) {
			return;
		}
		// Flight-hotel cards open the order's H5 URL and return early, so goOrderDetail never sees
		// types 101 or 201.
		if (model.cardType == 101
				|| model.cardType == 201) {
			// 酒+机跳转H5詳情
			CtsStatusSysMgr
					.isJumpByUrl(model.flightCardModel.orderDetailUrl);

			return;
		}
		goOrderDetail(activity, model);
	}

	@Override
	public void gotoShare() {
		// The card is rendered with a null third argument, then scaled by fitBitmapToShare before
		// going into the share model.
		final Bitmap bitmapOld = CtsFlightShareCard.getCardBitmap(context,
				cardModel, null);
		final Bitmap bitmap = ScheduleUtilV2.fitBitmapToShare(bitmapOld);
		final ScheduleShareModel scheduleShareModel = createShareModel(
				cardModel, bitmap);
		shareCard(scheduleShareModel, scheduleShareModel);
	}

	private ScheduleShareModel createShareModel(
			ScheduleCardInformationModel cardModel, Bitmap bitmap) {
		// The share card carries the card model, the travel-card URLs and the already scaled
		// bitmap.
		return new CardShareModel(new CtsFlightShareCard(cardModel,
				getTravelCardUrlsModel(), bitmap));
	}

	public void gotoFlightCounter() {
		// The trip's smart reasons and conflict tokens are cleared before the network check, so
		// they are removed even when offline and no page opens.
		RemindReasonStore.removeSmartReason(String.valueOf(cardModel.smartTripId));
		//移除撞点告知模块所有信息
		ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
		if (!CtsStatusSysMgr.isNetworkConnected()) {
			CommonUtil.showToast("当前未连接到网络");
		} else {
			// Builds the check-in list deep link with the order id as oid, e.g. orderId 123 gives
			// "...pagetype=checkinlist&oid=123".
			StringBuffer buffer = new StringBuffer(
					"ctrip://wireless/flight_h5_rn_handle?pagetype=checkinlist");
			buffer.append("&oid=").append(
					String.valueOf(cardModel.flightCardModel.orderId));
			CtsStatusSysMgr.isJumpByUrl(buffer.toString());
		}
	}

	@Override
	public void addCalendar() {
		String startTimeStr = cardModel.flightCardModel.mainDepartureTime;
		String endTimeStr = cardModel.flightCardModel.mainArrivalTime;
		// Both times must pass isLegalDateStr, or no calendar event is added.
		if (!CtsDateUtil.isLegalDateStr(endTimeStr)
				|| !CtsDateUtil.isLegalDateStr(startTimeStr)) {
			return;
		}
		// Each end is parsed in its own airport zone, so a 10:00 departure at UTC+8 (02:00 UTC)
		// and a 12:00 arrival at UTC+9 (03:00 UTC) give a one-hour event, not two.
		TimeZone timeZoneStart = CtsDateUtil
				.makeTimeZone(cardModel.flightCardModel.departureTimeZone);
		Calendar calendarStart = CtsDateUtil
				.getCalendarByDateTimeStr(timeZoneStart, startTimeStr);
		long startTimeInMillis = calendarStart.getTimeInMillis();

		TimeZone timeZoneEnd = CtsDateUtil
				.makeTimeZone(cardModel.flightCardModel.arrivalTimeZone);
		Calendar calendarEnd = CtsDateUtil.getCalendarByDateTimeStr(
				timeZoneEnd, endTimeStr);
		long endTimeInMillis = calendarEnd.getTimeInMillis();
		String airLineName = getAirLineName(cardModel.flightCardModel.airlineCode);
		String flightNo = cardModel.flightCardModel.flightNo;
		// The title fills the string resource with airline name, flight number, departure city and
		// arrival city, in that order.
		String title = context.getString(R.string.travel_schedule_go_by_plane,
				airLineName, flightNo, cardModel.flightCardModel.departureCityName, 
				cardModel.flightCardModel.arrivalCityName);
		addCalendarEvent(title, startTimeInMillis, endTimeInMillis);
	}

	/**
	 * Counts days with getDistanceFromData, which takes each time's zone, and adds '+' only to a
	 * positive count, e.g. 2 gives "+2".
	 */
	public static String getDistanceStr(String depature, String arrive,
			String timeZone1, String timeZone2) {
		String distanceStr = "";
		// The sign is kept, so an arrival one day earlier shows "-1". A gap of zero days
		// gives "".
		int acrossDay = CtsDateUtil.getDistanceFromData(depature,
				arrive, timeZone1, timeZone2);
		if (acrossDay > 0) {
			distanceStr = String.valueOf(acrossDay);
			distanceStr = '+' + distanceStr;
		} else if (acrossDay < 0) {
			distanceStr = String.valueOf(acrossDay);
		}
		return distanceStr;
	}

	/**
	 * Like getDistanceStr, this keeps the sign: 2 gives "+2", -1 gives "-1" and 0 gives "".
	 * Empty or illegal dates give "".
	 */
	public static String getDistanceStrV2(String start, String end){
		if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && 
				CtsDateUtil.isLegalDateStr(start) && CtsDateUtil.isLegalDateStr(end)){
			String distanceStr = "";
			// Unlike getDistanceStr, this passes no time zones, so the delta comes from the two
			// strings alone.
			long acrossDay = CtsDateUtil.getDateDelta(start, end);
			if (acrossDay > 0) {
				distanceStr = "+" + acrossDay;
			}
			if (acrossDay < 0){
				distanceStr = "" + acrossDay;
			}
			return distanceStr;
		}
		return "";
	}
	@Override
	public void logClickToCardDetail() {
		// The trade-order check comes first, so a card that is both a trade-order card and a
		// flight-hotel card logs the business-trip code.
		if (ScheduleUtilV2.isTradeOrderCard(cardModel)) {
			CtsActionLogUtil.logCode("c_businesstrip_flight_card_click_to_card_detail");
		}else if (isFlightHotelCard()) {
			CtsActionLogUtil.logCode("c_fh_package_flight_card_timeline_click");
		} else {
			CtsActionLogUtil.logCode("c_flight_card_click_to_card_detail");
		}
	}

	@Override
	public void logCalender() {
		// nothing to do
	}

	@Override
	public void logShare() {
		if (isFlightHotelCard()) {
			CtsActionLogUtil.logCode("c_fh_package_flight_card_share");
		} else {
			CtsActionLogUtil.logCode("c_flight_share");
		}

	}

	public int obtainLogType() {
		// 1 for flight-hotel cards and 2 for every other card.
		return isFlightHotelCard() ? 1 : 2;
	}

	@Override
	public void logNavigation() {
		if (isFlightHotelCard()) {
			CtsActionLogUtil.logCode("c_fh_package_flight_card_map_navigate");
		} else {
			CtsActionLogUtil.logCode("c_flight_card_detail_click_to_navigation");
		}
	}

	public String obtainFlightStr() {
		String flightDefaultString = "";
		// Maps cardSource to a button label resource; 10 and 11 share one label, and any other
		// source returns "".
		if (cardModel.cardSource == 13) {
			flightDefaultString = context
					.getString(R.string.cts_btns_name_trade);
		} else if (cardModel.cardSource == 8) {
			flightDefaultString = context
					.getString(R.string.flight_notice);
		} else if (cardModel.cardSource == 7) {
			flightDefaultString = context
					.getString(R.string.flight_online_seat_selection);
        } else if (cardModel.cardSource == 10 ||
                cardModel.cardSource == 11){
            flightDefaultString = context.getString(R.string.cts_train_real_name_authentication);
        }
		return flightDefaultString;
	}

	public boolean needShowActualCarrierAirline() {
		// True only when the card has a flight model with a non-empty actual carrier flight
		// number.
		return cardModel != null && cardModel.flightCardModel != null
				&& !TextUtils.isEmpty(cardModel.flightCardModel.actualCarrierFlightNo) ;
	}
	/**
	 * Rejects null or empty strings, strings shorter than four characters and strings beginning
	 * with "0001"; e.g. "0001xxxx" gives false and "12:30" gives true.
	 */
	public boolean isTimeValid(String timeStr) {
		if (TextUtils.isEmpty(timeStr)) {
			return false;
		}
		if (timeStr.length() < 4) {
			return false;
		}
		if ("0001".equals(timeStr.substring(0, 4))) {
			return false;
		}
		return true;
	}

	public String obtainFlightChanges(String content){
		// Returns two font spans: a fixed label in red, then the content in grey, with the content
		// appended as given.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<font color=\"#ED494B\">").append("接航司通知：").append("</font>")
				.append("<font color=\"#666666\">").append(content).append("</font>");
		return buffer.toString();
	}

	public String obtainFlightTips(String title, String content){
		// The title is bold grey with a full-width colon after it, followed by the content in
		// plain grey.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<strong><font color=\"#666666\">")
				.append(title+"：")
				.append("</font></strong>")
				.append("<font color=\"#666666\">")
				.append(content)
				.append("</font>");

		return buffer.toString();
	}
}
