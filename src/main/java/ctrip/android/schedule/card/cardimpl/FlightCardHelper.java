/*
 * Holds the flight-card logic shared by the schedule screens. Static predicates read flags and
 * pipe-separated strings from the order and card models. Instance methods build JSONObject
 * payloads keyed p1 to p6 and pass them through Bus.callData to flight routes such as order
 * detail, check-in, seat booking and flight-status detail. Instance methods work on the cardModel,
 * context and actionHelper inherited from BaseCardHelper. Several of them first check the network
 * and show a toast instead when offline. The log methods and openOrderDetailOrJump both branch on
 * whether subBizType is 101 or 201.
 */
package ctrip.android.schedule.card.cardimpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.CheckInInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票卡片帮助类
 */
public class FlightCardHelper extends BaseCardHelper {

	public static final int FLIGHT_FLAG_CHECKIN = 0;
	public static final int FLIGHT_FLAG_REBOOK = 1;
	public static final int FLIGHT_FLAG_REFUND = 2;
	/**
	 * These labels are added to the option list by gotoFlightReBookReFund, rebook first and refund
	 * second.
	 */
	public static final String FLIGHT_REBOOK_STRING = "改签";
	public static final String FLIGHT_REFUND_STRING = "退票";
	
	public FlightCardHelper(Context context, TravelCardInformationModel cardModel,
			boolean isDetail) {
		// The context, card model and flag go to BaseCardHelper, and the instance methods below
		// read them back as context and cardModel.
		super(context, cardModel, isDetail);
	}

	/**
	 *  根据主单的乘机人，从字符串中解析出departInfoModel.passengerName的下标
	 * @param itemPassengerName
	 * @param departInfoModel
	 * @return
	 */
	public static int getPassengerIndexByPassengerName(
			TravelOrderInformationModel departInfoModel, String itemPassengerName) {
		// The method returns -1 for a null model, an empty name, an empty passenger string or no
		// match.
		if(departInfoModel == null || StringUtil.emptyOrNull(itemPassengerName)) {
			return -1;
		}
		
		String allPassengerName = departInfoModel.passengerName;
		if(StringUtil.emptyOrNull(allPassengerName)){
			return -1;
		}
		
		// passengerName holds names separated by '|', so 'A|B|C' searched for 'B' returns 1. The
		// first exact, case-sensitive match wins, and the index lines up with the seat list that
		// getSeatByIndex splits the same way.
		String[] allPassengerArray = allPassengerName.split("\\|");
		if(allPassengerArray != null && allPassengerArray.length > 0) {
			for(int i=0;i < allPassengerArray.length; i ++) {
				if(allPassengerArray[i].equals(itemPassengerName)) {
					return i;
				}
			}
		}
		return -1;
	}
	
	public static String getSeatByIndex(TravelOrderInformationModel departInfoModel, int passengerIndex){
		if(departInfoModel == null){
			return null;
		}
		
		String seatStr = departInfoModel.seat;
		if(StringUtil.emptyOrNull(seatStr)){
			return null;
		}
		
		// With seat '12A|12B' and index 1 the result is '12B'. An index of -1 from a failed name
		// lookup gives null, and so does an index past the end. split drops trailing empty
		// entries, so '12A|' with index 1 also gives null.
		String[] seatArray = seatStr.split("\\|");
		if(seatArray != null && seatArray.length > 0
				&& passengerIndex >= 0 && passengerIndex < seatArray.length){
			return seatArray[passengerIndex];
		}
		return null;
	}
	
	public static String getAirLineName(String airlineCode) {
		return ScheduleAppUtil.getAirLineName(airlineCode);
	}
	
	public static boolean isActualDateEmpty(TravelOrderInformationModel subItem){
		// The result is true only when both the actual departure and arrival times are empty.
		// subItem, flightInfoModel and slaveCardInfoModel must all be non-null.
		return StringUtil.isDateTimeEmpty(subItem.flightInfoModel.slaveCardInfoModel.actualDepartDate)
				&& StringUtil.isDateTimeEmpty(subItem.flightInfoModel.slaveCardInfoModel.actualArriveDate);
	}
	
	public static boolean isEstimateDateEmpty(TravelOrderInformationModel subItem){
		// This applies the same rule to the estimated times, so one non-empty estimate makes it
		// false.
		return StringUtil.isDateTimeEmpty(subItem.flightInfoModel.slaveCardInfoModel.estimateDepartDate)
				&& StringUtil.isDateTimeEmpty(subItem.flightInfoModel.slaveCardInfoModel.estimateArriveDate);
	}
	
	/** 判断是否为国际机票 **/
	public static boolean isInternationalFlight(
			TravelCardInformationModel cardModel) {
		// Only cardSource 2 counts as international, and a null card returns false.
		return cardModel != null && cardModel.cardSource == 2;
	}
	
	/** 判断当前是否可以值机 **/
	public static boolean isCheckingFlag(TravelCardInformationModel cardModel) {
		// A null card returns false, but a non-null card must carry a non-null flightCardModel
		// because it is read without a check.
		return cardModel != null && cardModel.flightCardModel.checkinFlag == 0;
	}
	/** 判断当前是否可以选座 **/
	public static boolean canBookingSeat(TravelOrderInformationModel subItem){
		return subItem != null && subItem.flightInfoModel.bookSeatFlag == 0;
	}
	
	/** 判断是否可以显示值机信息 **/
	public static boolean canShowCheckInTime(TravelOrderInformationModel subItem){
		// Only checkinFlag 2 allows showing the check-in time, unlike the card-level test in
		// isCheckingFlag, where 0 is the value checked.
		return subItem != null && subItem.flightInfoModel.checkinFlag == 2;
	}
	
	/** 判断行程单是否改变 **/
	public boolean hasFlightChange(){
		return cardModel != null ? cardModel.flightCardModel.hasFlightChange : false;
	}
	
	/** 判断是否正常的航班状态 **/
	public static boolean isFlightStatusNormal(String statusStr) {
		// A null or empty status counts as normal, and so do 'NA' and the four listed words. Any
		// other string makes the result false.
		return TextUtils.isEmpty(statusStr)
				|| "NA".equals(statusStr)
				|| "计划".equals(statusStr)
				|| "正常".equals(statusStr)
				|| "起飞".equals(statusStr)
				|| "到达".equals(statusStr);
	}
	
	/** 判断是否可延误转直航 **/
	public static boolean isCanDelayToDirect(int timeNeed) {
		return timeNeed == 1;
	}
	
	/** 判断是否可以改签 **/
	public static boolean isFlightCanRebook(int operationFlag) {
		// operationFlag is a bitmask whose bit value 1 allows rebooking. For example, 3 allows
		// both rebook and refund, and 2 allows refund only.
		int cFlag = 1 & operationFlag;
		return cFlag != 0;
	}
	
	/** 判断是否可以退票 **/
	public static boolean isFlightCanRefund(int operationFlag) {
		// Bit value 2 allows refund, so flags 2 and 3 pass while 0 and 1 do not.
		int tFlag = 2 & operationFlag;
		return tFlag != 0;
	}
	
	/** 判断是否是国内单人单程的机票 **/
	public static boolean isInchinaSinglePersonSingleWay(TravelCardInformationModel cardModel){
		// A null card fails the one-way test, so the combined result is false.
		return !isInternationalFlight(cardModel) && isFlightSingleWay(cardModel) && isFlightSinglePerson(cardModel);
	}
	/** 判断是不是单程 **/
	public static boolean isFlightSingleWay(TravelCardInformationModel cardModel){
		return cardModel != null && cardModel.flightCardModel != null
				&& cardModel.flightCardModel.flightWay == 0;
	}
	/** 判断是不是单人 **/
	public static boolean isFlightSinglePerson(TravelCardInformationModel cardModel){
		return cardModel != null && cardModel.flightCardModel != null
				&& cardModel.flightCardModel.passengerList.size() == 1;
	}
	
	/** 判断是否可以值机 **/
	public static boolean isFlightCanCheckin(int checkIn) {
		return checkIn == 0;
	}
	
	/** 判断是否已经值机 **/
	public static boolean hasCheckIn(CheckInInformationModel checkInInfo) {
		// hasCheckIn 0 is the value treated as checked in, and checkInInfo must be non-null.
		return checkInInfo.hasCheckIn == 0;
	}
	
	//跳转到订单详情
	public static void goOrderDetail(Activity activity,
			TravelCardInformationModel cardModel){
		
		// subBizType picks the route: 1 uses ORDERDETAIL_FROM_SCHE and 2 uses
		// ORDERDETAIL_GLOBAL_FROM_SCHE. Any other value, including 101 and 201, sends nothing.
		int bizType = cardModel.subBizType;
		
		JSONObject json = new JSONObject();
		// A failure in put is ignored, and the route is still called with whatever keys were set.
		try {
			json.put("p1", cardModel.flightCardModel.orderId); //订单号
			json.put("p2", ""); //联系人id
		} catch (Exception e) {
		}
		switch (bizType) {
		case 1:
			Bus.callData(activity, "flight/ORDERDETAIL_FROM_SCHE", json);
			break;
		case 2:
			Bus.callData(activity, "flight/ORDERDETAIL_GLOBAL_FROM_SCHE", json);
			break;
		default:
			break;
		}
	}
    
    /**
	 * 是否机+酒卡片
	 */
    public boolean isFlightHotelCard(){
    	// This delegates to the static form with the inherited cardModel, which must be non-null.
    	return isFlightHotelCard(cardModel);
    }
    
    public static boolean isFlightHotelCard(TravelCardInformationModel cm){
    	// Both 101 and 201 count, and openOrderDetailOrJump repeats this same test inline.
    	return cm.subBizType == 101
    			|| cm.subBizType == 201;
    }
	
    /**
     * 处理改签退票弹层
     */
    public void gotoFlightReBookReFund(){
    	if(!ScheduleWrapperApi.isNetworkConnected()){
			CommonUtil.showToast("当前未连接到网络");
			return ;
		}
    	
    	// Flag 3 yields both labels and flag 1 only the rebook label. With flag 0, an empty array
    	// still reaches showOptions.
    	List<String> options = new ArrayList<String>();
    	if(isFlightCanRebook(cardModel.flightCardModel.operationFlag)){
    		options.add(FLIGHT_REBOOK_STRING);
    	}
    	if(isFlightCanRefund(cardModel.flightCardModel.operationFlag)){
    		options.add(FLIGHT_REFUND_STRING);
    	}
    	String[] optionStr = new String[options.size()];
    	options.toArray(optionStr);
    	// The airline name looked up from the code becomes the title passed to
    	// actionHelper.showOptions together with the card.
    	String airInfoStr = getAirLineName(cardModel.flightCardModel.airlineCode);
    	actionHelper.showOptions(airInfoStr, optionStr, cardModel);
    }

    /**
     * 去值机
     */
	public void gotoFlightCounter() {
		if (!ScheduleWrapperApi.isNetworkConnected()) {
			CommonUtil.showToast("当前未连接到网络");
			return;
		}

		// p1 tells whether the card is non-international, one-way and single-passenger, and p2
		// carries the order id.
		boolean canTransfer_hasAd = isInchinaSinglePersonSingleWay(cardModel);
		// Without an attached activity, nothing is sent and no message is shown.
		if (getActivity() != null) {
			final JSONObject json = new JSONObject();
			try {
				json.put("p1", canTransfer_hasAd);
				json.put("p2", cardModel.flightCardModel.orderId);
			} catch (Exception ex) {

			}
			Bus.callData(getActivity(), "flight/CHECKIN_FROM_SCHE", json);
		}
	}
    
    /**
     * 去选座
     */
    public void gotoPickSeat(){
		
    	if(!ScheduleWrapperApi.isNetworkConnected()){
			CommonUtil.showToast("当前未连接到网络");
			return ;
		}
    	
    	JSONObject json = new JSONObject();

    	Activity activity = getActivity();
    	// The route is called only when an activity is available, and the payload carries no keys.
    	if(activity != null){
    		Bus.callData(activity, "flight/BOOKSEAT_FROM_SCHE", json);
    	}
    }

    /**
     * 换签
     */
    public void gotoFlightChange() {
        // This delegates to the overridden openOrderDetailOrJump below with this helper's own
        // card.
        openOrderDetailOrJump(cardModel);
    }
    
    /**
     * 看板
     */
    public void gotoFlightKanBan(){
    	if(!ScheduleWrapperApi.isNetworkConnected()){
			CommonUtil.showToast("当前未连接到网络");
		}
    }
    
    /**
     * 根据行程子项打开航班动态详情
     */
    public void sendFlightKanBan(TravelOrderInformationModel subItem){
    	// The same zone parses departDate and formats it back as yyyyMMdd, so p2 is the date as
    	// seen in the departure time zone.
    	TimeZone departTimeZone = ScheduleDateUtil.makeTimeZone(subItem.departTimeZone);
    	
    	JSONObject json = new JSONObject();
    	try {
			// p1 is fixed at 2, and p3 to p6 carry the item name, the two airport codes and the
			// status from slaveCardInfoModel.
			json.put("p1", 2);
			json.put(
					"p2",
					ScheduleDateUtil.getCalendarStrBySimpleDateFormat(
							departTimeZone,
							ScheduleDateUtil
									.getCalendarByDateTimeStr(
											departTimeZone,
											subItem.departDate),
							"yyyyMMdd"));
			json.put("p3", subItem.itemName);
			json.put("p4", subItem.flightInfoModel.departAirportCode);
			json.put("p5", subItem.flightInfoModel.arriveAirportCode);
			json.put("p6",
					subItem.flightInfoModel.slaveCardInfoModel.flightStatus);
		} catch (JSONException e2) {
		}
    	
    	// Unlike the goto methods, this does no network check. Without an activity nothing is
    	// sent.
    	Activity activity = getActivity();
    	if(activity != null){
    		Bus.callData(activity, "flight/DYNAMIC_DETAIL_FROM_SCHE", json);
    	}
    	
    }
    
    /**
     * 根据卡片模型打开航班动态详情
     */
    public void sendFlightKanBanV2(TravelCardInformationModel cardModel){
    	// The payload keys match sendFlightKanBan, but the date comes from mainDepartureTime in
    	// the card's departure zone and p3 is flightNo.
    	TimeZone departTimeZone = ScheduleDateUtil.makeTimeZone(cardModel.flightCardModel.departureTimeZone);
    	
    	JSONObject json = new JSONObject();
    	try {
			json.put("p1", 2);
			json.put(
					"p2",
					ScheduleDateUtil.getCalendarStrBySimpleDateFormat(
							departTimeZone,
							ScheduleDateUtil.getCalendarByDateTimeStr(departTimeZone,cardModel.flightCardModel.mainDepartureTime),
							"yyyyMMdd"));
			json.put("p3", cardModel.flightCardModel.flightNo);
			json.put("p4", cardModel.flightCardModel.departureAirportCode);
			json.put("p5", cardModel.flightCardModel.arrivalAirportCode);
			json.put("p6", cardModel.flightCardModel.flightStatus);
		} catch (JSONException e2) {
		}
    	
    	Activity activity = getActivity();
    	if(activity != null){
    		Bus.callData(activity, "flight/DYNAMIC_DETAIL_FROM_SCHE", json);
    	}
    	
    }
	
	/** 加入日历 **/
	@Override
	public void addCalendar() {
		String departDate;
		String arriveDate;
		departDate = cardModel.flightCardModel.mainDepartureTime;
		arriveDate = cardModel.flightCardModel.mainArrivalTime;

		// Both times must pass isLegalDateStr; otherwise no event is added and nothing is shown.
		boolean flag = ScheduleDateUtil.isLegalDateStr(arriveDate)
				&& ScheduleDateUtil.isLegalDateStr(departDate);
		if (flag) {
			// Begin and end are each parsed in their own zone. A flight leaving 10:00 in one zone
			// and landing 14:00 in a zone two hours behind therefore spans 6 hours of millis, not
			// 4.
			long paramsBegin = ScheduleDateUtil.getCalendarByDateTimeStr(ScheduleDateUtil.makeTimeZone(cardModel.flightCardModel.departureTimeZone),departDate).getTimeInMillis();
			long paramsEnd = ScheduleDateUtil.getCalendarByDateTimeStr(ScheduleDateUtil.makeTimeZone(cardModel.flightCardModel.arrivalTimeZone),arriveDate).getTimeInMillis();
			String title = getAirLineName(cardModel.flightCardModel.airlineCode);
			String flightNo = cardModel.flightCardModel.flightNo;
			// The event title fills the travel_schedule_go_by_plane resource with the airline
			// name, flight number, departure city and arrival city.
			String time = context.getString(R.string.travel_schedule_go_by_plane, title, flightNo , cardModel.flightCardModel.departureCityName, cardModel.flightCardModel.arrivalCityName);
			addCalendarEvent(actionHelper, time, paramsBegin, paramsEnd);
		}
	}

	/** 分享 **/
	@Override
	public void gotoShare() {
		// The image from FlightShareContent is resized by fitBitmapToShare before wrapping, and
		// the same share model is passed as both arguments of shareCard.
		Bitmap qrcode = FlightShareContent.getBitmapOrStatusIcon(context, cardModel, null);
		qrcode = ScheduleUtil.fitBitmapToShare(qrcode);
		ScheduleShareModel scheduleShareModel = createShareModel(cardModel, qrcode);
		
		shareCard(scheduleShareModel, scheduleShareModel);
	}
	
	/**
	 * 构造分享model
	 * @param cardModel 
	 * @param bitmap
	 * @return
	 */
	private ScheduleShareModel createShareModel(TravelCardInformationModel cardModel,
			Bitmap bitmap){
		// The card, the inherited share source and the bitmap go into a FlightShareContent, which
		// is wrapped in a CardShareModel.
		ScheduleShareModel scheduleShareModel = new CardShareModel(new FlightShareContent(
				cardModel, getShareSource(), bitmap));
		return scheduleShareModel;
	}

	/** 跳转订单详情 **/
	@Override
	protected void openOrderDetailOrJump(
			TravelCardInformationModel cardModel) {
		// Nothing happens without an activity. For subBizType 101 or 201 the orderDetailUrl goes
		// to isJumpByUrl, and other types fall through to goOrderDetail.
		Activity activity = getActivity();
		if (activity != null) {
			if (cardModel.subBizType == 101
					|| cardModel.subBizType == 201) {
				String orderDetailUrl = cardModel.flightCardModel.orderDetailUrl;
				ScheduleWrapperApi.isJumpByUrl(orderDetailUrl);
			} else {
				goOrderDetail(activity, cardModel);
			}
		}
	}
	
	/**
	 * 差异化日期和出发日期的天数格式获取
	 * @param departDate 出发日期
	 * @param arriveDate 到达日期
	 * @param departTimeZone 出发时区
	 * @param arriveTimeZone 到达时区
	 */
	public static String getDistanceStr(String departDate, String arriveDate,String departTimeZone,String arriveTimeZone){
    	// The sign follows the direction, and 0 days gives an empty string. For example, arriving
    	// a day later gives "+1天" and a day earlier gives "-1天".
    	int distanceDay = ScheduleDateUtil.getDistanceFromData(departDate, arriveDate,
    			departTimeZone, arriveTimeZone);
		String dateStr = distanceDay > 0 ? "+" + String.valueOf(distanceDay) + "天"
				: distanceDay < 0 ? String.valueOf(distanceDay) + "天" : "";
		return dateStr;
	}
	 
	/** 日志 **/
	
	@Override
	public void logClickToCardDetail() {
		// Each log method logs the package code when isFlightHotelCard is true and the plain
		// flight code otherwise.
		if(isFlightHotelCard()){
			CtripActionLogUtil.logCode("c_fh_package_flight_card_timeline_click");
		}else{
			CtripActionLogUtil.logCode("c_flight_card_click_to_card_detail");
		}
	}

	@Override
	public void logCalender() {
		if(isFlightHotelCard()){
			CtripActionLogUtil.logCode("c_fh_package_flight_card_add_to_calendar");
		}else{
			CtripActionLogUtil.logCode("c_flight_calender");
		}
	}

	@Override
	public void logShare() {
		if(isFlightHotelCard()){
			CtripActionLogUtil.logCode("c_fh_package_flight_card_share");
		}else{
			CtripActionLogUtil.logCode("c_flight_share");
		}
	}

	@Override
	public void logOrderDetail() {
		// Passing cardModel explicitly gives the same result as the no-argument form used by the
		// other log methods.
		if(isFlightHotelCard(cardModel)){
			CtripActionLogUtil.logCode("c_fh_package_flight_card_order_detail");
		}else{
			CtripActionLogUtil.logCode("c_flight_detail");
		}
	}
	@Override
	public void logNavigation() {
		if(isFlightHotelCard()){
			CtripActionLogUtil.logCode("c_fh_package_flight_card_map_navigate");
		}else{
			CtripActionLogUtil.logCode("c_flight_card_detail_click_to_navigation");
		}
	}

	@Override
	public void logOrderServer() {
		if(isFlightHotelCard()){
			CtripActionLogUtil.logCode("c_fh_package_flight_order_service_click");
		}else{
			CtripActionLogUtil.logCode("c_flight_order_service_click");
		}
	}
}
