/*
 * Builds share content for a customized hotel card. The title is the hotel name, the short content
 * is the check-in date plus check-in text, and the full content adds a detail link when a share
 * URL exists, followed by an import tip. makeBitmap supplies the share image and falls back to a
 * bundled default hotel icon. The content methods read customizedHotelCardModel along with the
 * inherited context and urlsModel fields.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

public class CtsCustomerHotelShareHelper extends BaseShareCard {
	CtsCustomerHotelShareHelper(ScheduleCardInformationModel cardModel,
			TravelCardUrlsModel urlsModel, Bitmap bitmap) {
		super(cardModel, urlsModel, bitmap);
	}

	@Override
	public String getContent() {
		String shareContent = buildCheckInText(context, cardModel);
		String url = this.urlsModel.getShareURL();
		// An empty or null share URL adds nothing; otherwise a comma, the detail label and the URL
		// follow the check-in text.
		shareContent += (StringUtil.emptyOrNull(url) ? "" : ("," + context.getResources().getString(
				R.string.travel_schedule_detail) + ":" + url));
		String tips2 = context.getResources().getString(
				R.string.travel_schedule_share_tips,this.urlsModel.getShareURLForImport());
		shareContent += " " + tips2;
		return shareContent;
	}

	@Override
	public String getTitle() {
		return cardModel.customizedHotelCardModel.hotelName;
	}

	@Override
	public String getShortContent() {
		return buildCheckInText(context, cardModel);
	}

	private static String buildCheckInText(Context context,
			ScheduleCardInformationModel cardModel) {
		// The check-in date is formatted in the hotel city's time zone with a year-month-day
		// pattern, so the day shown does not depend on the device's time zone.
		String checkInDateStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(
				CtsDateUtil.makeTimeZone(cardModel.customizedHotelCardModel.cityTimeZone), 
				cardModel.customizedHotelCardModel.checkInDate, "yyyy年MM月dd日");
		String checkInString = context.getResources().getString(
				R.string.check_in, cardModel.customizedHotelCardModel.hotelName);
		return checkInDateStr + checkInString;
	}

	@Override
	public String getWebpageUrl() {
		return this.urlsModel.getShareH5URL();
	}
	
	public static Bitmap makeBitmap(Context context,ScheduleCardInformationModel cardModel,Bitmap targetImageBitmap){
		Bitmap hotelCardBitmap =  targetImageBitmap;
		// A recycled bitmap cannot be drawn, so it is handled like a missing one and replaced by
		// the default icon.
		if(null == hotelCardBitmap || hotelCardBitmap.isRecycled()){
			hotelCardBitmap =  loadDefaultIcon(context);
		}
		return hotelCardBitmap;
	}
	
	private static Bitmap loadDefaultIcon(Context context){
		Bitmap defaultIcon = null;
		// Decoding is tried twice: catching Error covers an OutOfMemoryError, after which
		// System.gc is requested before the retry. If both attempts fail, null is returned, so
		// makeBitmap can also return null.
		try {
			defaultIcon = BitmapFactory.decodeResource(
					context.getResources(),
					R.drawable.cts_travel_schedule_hotel_default_icon);
		} catch (Error e) {
			System.gc();
			try {
				defaultIcon = BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.cts_travel_schedule_hotel_default_icon);
			} catch (Error error) {
				System.gc();
			}
		}
		return defaultIcon;
	}
}
