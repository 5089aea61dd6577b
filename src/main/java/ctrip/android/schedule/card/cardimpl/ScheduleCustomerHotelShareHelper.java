/*
 * Supplies the text, title, link and image used when a customized hotel card is shared. getContent
 * and getShortContent both start from a check-in sentence built from the card's date, in the hotel
 * city's time zone, and the hotel name. getContent adds the detail URL when one exists and always
 * appends tips carrying the import URL. makeBitmap reuses an already loaded image and otherwise
 * falls back to a bundled default drawable.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.foundation.util.StringUtil;

public class ScheduleCustomerHotelShareHelper extends CardShareSource {

	ScheduleCustomerHotelShareHelper(TravelCardInformationModel model, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
		super(model, urlsModel, bitmap);
	}

	@Override
	public String getContent() {
		// The result is the check-in text, then a comma, the detail label and the URL only when a
		// share URL exists, then a space and the tips string.
		String result = getCheckInDateText(context, cardModel);
		String detailURL = urlsModel.getShareURL();
		if (!StringUtil.emptyOrNull(detailURL)) {
			result += "," + context.getResources().getString(R.string.travel_schedule_detail) + ":" + detailURL;
		}
		result += " " + context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
		return result;
	}

	@Override
	public String getTitle() {
		return cardModel.customizedHotelCardModel.hotelName;
	}

	@Override
	public String getShortContent() {
		return getCheckInDateText(context, cardModel);
	}
	
	private static String getCheckInDateText(Context context, TravelCardInformationModel model) {
		String dateStr = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(ScheduleDateUtil.makeTimeZone(model.customizedHotelCardModel.cityTimeZone),
				model.customizedHotelCardModel.checkInDate, "yyyy年MM月dd日");
		// The formatted date is placed before the check_in string resource, which receives the
		// hotel name as its format argument.
		return dateStr + context.getResources().getString(R.string.check_in, model.customizedHotelCardModel.hotelName);
	}

	@Override
	public String getWebpageUrl() {
		return urlsModel.getShareH5URL();
	}

	public static Bitmap makeBitmap(Context context, TravelCardInformationModel model, Bitmap mOldLoadedBitmap) {
		Bitmap bitmap = mOldLoadedBitmap;
		// A recycled bitmap can no longer be drawn, so it is handled the same way as a missing
		// one.
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = loadDefaultBitmap(context);
		}
		return bitmap;
	}

	private static Bitmap loadDefaultBitmap(Context context) {
		Bitmap bitmap = null;
		// Decoding can throw an Error such as OutOfMemoryError. The code then requests garbage
		// collection and retries once, returning null if the second try also fails.
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_hotel_default_icon);
		} catch (Error e) {
			System.gc();
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_hotel_default_icon);
			} catch (Error e2) {
				System.gc();
			}
		}
		return bitmap;
	}
}
