/*
 * Implements card behaviour for car cards: opening the order detail by URL, building share content
 * with a car image, logging timeline clicks, mapping cardType to a numeric log type, building
 * titles and adding a calendar event. Most methods read the card's carCardModel, so they need the
 * card to carry one. logClickToCardDetail and obtainLogType test the same cardType codes (6, 7, 8,
 * 703 to 706) in the same order.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.ScheduleCarCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;

public class CtsCarBizHelper extends BaseCard{

	public CtsCarBizHelper(Context context,
			ScheduleCardInformationModel cardModel, boolean isMine) {
		super(context, cardModel, isMine);
	}

	@Override
	protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
		CtsStatusSysMgr.isJumpByUrl(cardModel.carCardModel.orderDetailUrl);
	}

	public static String makeCarProductName(ScheduleCardInformationModel cardModel){
		if(cardModel.cardType == 8){
			return cardModel.carCardModel.usingCityName + "租车";
		}
		return cardModel.carCardModel.usingCityName + "租车";
	}
	
	public static String makeProductName(Context context,ScheduleCardInformationModel cardModel){
		if(cardModel.cardType == 8){
			// The city-name suffix is taken from the travel_schedule_rent string resource instead
			// of being hard-coded as in makeCarProductName.
			return cardModel.carCardModel.usingCityName + context.getString(R.string.travel_schedule_rent);
		}
		return cardModel.carCardModel.usingCityName + context.getString(R.string.travel_schedule_rent);
	}
	
	private ScheduleShareModel makeShareModel(ScheduleCardInformationModel cardModel,Bitmap targetBitmap){
		// The share model wraps a CarCardContent built from the card, the share URLs from
		// getTravelCardUrlsModel and the bitmap that was already prepared.
		ScheduleShareModel shareModel= new CardShareModel(new CarCardContent(cardModel, getTravelCardUrlsModel(), targetBitmap));
		return shareModel;
	}
	
	/**
	 * 判断出境定制包车
	 * 
	 * @param cardModel
	 * @return
	 */
	public boolean isOutlandChartered(ScheduleCardInformationModel cardModel) {
		return 705 == cardModel.cardType;

	}

	@Override
	public void gotoShare() {
		// The logo is looked up in the bitmap cache by its vehicleTypeLogo key and passed to
		// CarCardContent.resolveBitmap; the result is fitted for sharing before the share model is
		// built.
		Bitmap carLogo = ScheduleUtilV2.getBitmapFromCache(cardModel.carCardModel.vehicleTypeLogo);
		Bitmap carShareBitmap = null;
		carShareBitmap=CarCardContent.resolveBitmap(context, cardModel, carLogo);
		Bitmap showMap = ScheduleUtilV2.fitBitmapToShare(carShareBitmap);
		ScheduleShareModel model = makeShareModel( cardModel,showMap);
		// The same model is passed as both share arguments.
		shareCard(model, model);
	}

	@Override
	public void logNavigation() {
		//车没有导航展示
	}

	@Override
	public void logShare() {
		CtsActionLogUtil.logCode("c_car_share");
	}

	@Override
	public void logCalender() {
		// do nothing
	}

	@Override
	public void logClickToCardDetail() {
		
		// Codes are tested in a fixed order and only the first match logs; 705 is reached through
		// isOutlandChartered, and other car codes such as 701 or 702 log nothing.
		if(cardModel.cardType == 706){
			CtsActionLogUtil.logCode("c_car_fastcall_card_timeline_click");
		}else if(cardModel.cardType == 6){
			CtsActionLogUtil.logCode("c_car_pickup_plane_card_timeline_click");
		}else if(cardModel.cardType == 703){
			CtsActionLogUtil.logCode("c_oversea_car_pickup_plane_card_timeline_click");
		}else if(cardModel.cardType == 7){
			CtsActionLogUtil.logCode("c_car_send_plane_card_timeline_click");
		}else if(cardModel.cardType == 704){
			CtsActionLogUtil.logCode("c_oversea_car_send_plane_card_timeline_click");
		}else if(cardModel.cardType == 8){
			CtsActionLogUtil.logCode("c_daydriving_card_timeline_click");
		}else if(isOutlandChartered(cardModel)){
			CtsActionLogUtil.logCode("c_oversea_daydriving_card_timeline_click");
		}
	}

	public int obtainLogType(){
		// Starts at -1, which is returned for any cardType outside the seven tested codes, such as
		// 701; otherwise it follows the click-logging order from 1 to 7, with 705 giving 7.
		int carType = -1;
		if(cardModel.cardType == 706){
			carType = 1;
		}else if(cardModel.cardType == 6){
			carType = 2;
		}else if(cardModel.cardType == 703){
			carType = 3;
		}else if(cardModel.cardType == 7){
			carType = 4;
		}else if(cardModel.cardType == 704){
			carType = 5;
		}else if(cardModel.cardType == 8){
			carType = 6;
		}else if(isOutlandChartered(cardModel)){
			carType = 7;
		}
		return carType;
	}

    public String obtainCarTitle(ScheduleCarCardInformationModel carCardInfo){
    	String title = "";
    	// The switch reads carCardModel.type, a separate code from cardType; pairs such as 1 and 6
    	// share a title, and any unlisted type returns an empty string.
    	switch (carCardInfo.type) {
		case 1:
		case 6:
			title = carCardInfo.usingCityName + "送机";
			break;
		case 2:
		case 7:
			title = carCardInfo.usingCityName + "接机";
			break;
		case 3:
		case 8:
			title = carCardInfo.usingCityName + "送火车";
			break;
		case 4:
		case 9:
			title = carCardInfo.usingCityName + "接火车";
			break;
		case 11:
			title = carCardInfo.usingCityName + "打车";
			break;
		case 12:
			title = carCardInfo.usingCityName + "超级巴士";
			break;
		case 5:
		case 10:
			// For types 5 and 10, duration sits between the city and the suffix only when it is
			// non-empty; a city X with duration D gives X, then D, then the suffix.
			if(TextUtils.isEmpty(carCardInfo.duration)){
				title = carCardInfo.usingCityName + "包车";
			}else{
				title = carCardInfo.usingCityName + carCardInfo.duration + "包车";
			}
			break;
		}
    	return title;
    }

	@Override
	public void addCalendar() {
		String usingTimeStr = cardModel.carCardModel.usingTime;
		// Nothing is added when usingTime is not a legal date string, so a missing or malformed
		// time creates no calendar entry.
		if(CtsDateUtil.isLegalDateStr(usingTimeStr)){
			// The time is parsed in the card's usingTimeZone. The end is a clone moved two hours
			// on, so startCalendar is left unchanged; a 10:00 start gives a 12:00 end.
			Calendar startCalendar = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(cardModel.carCardModel.usingTimeZone), usingTimeStr);
			Calendar endCalendar = (Calendar)startCalendar.clone();
			endCalendar.add(Calendar.HOUR_OF_DAY,2);
			String detail;
    		// Card 705 uses the chartered string resource with the computed title and the pickup
    		// address; all other cards use a fixed format with the city and the pickup address.
    		if(isOutlandChartered(cardModel)){
    			detail = context.getString(R.string.cts_chartered_add_calender,obtainCarTitle(cardModel.carCardModel),cardModel.carCardModel.pickupAddress);
    		}else{
    			detail = String.format("%s用车,上车地点：%s", cardModel.carCardModel.usingCityName,cardModel.carCardModel.pickupAddress);
    		}
			addCalendarEvent(detail, startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
		}
	}

}
