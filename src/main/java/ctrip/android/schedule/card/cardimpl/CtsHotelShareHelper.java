/*
 * Builds the share text, title, short text, link and image for a hotel card. getContent joins
 * several parts: the check-in date in the city's time zone, a check-in phrase with the hotel name,
 * the address, an optional detail URL and an import tip. The title is the hotel name, the short
 * text is the address, and the web page link is the H5 share URL. makeBitmap returns a default
 * hotel icon when the map bitmap is missing or recycled.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

public class CtsHotelShareHelper extends BaseShareCard{
	CtsHotelShareHelper(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
		super(cardModel, urlsModel,bitmap);
	}

	@Override
	public String getContent() {

		String dateStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(
				CtsDateUtil.makeTimeZone(cardModel.hotelCardModel.cityTimeZone),
				cardModel.hotelCardModel.checkInDate, "yyyy年MM月dd日");
		
		// A hotel named "A" with English name "B" becomes "A(B)"; without an English name, only
		// "A" is used.
		String hotelName = TextUtils.isEmpty(cardModel.hotelCardModel.hotelNameEN) ? (cardModel.hotelCardModel.hotelName)
				: (cardModel.hotelCardModel.hotelName + "(" + cardModel.hotelCardModel.hotelNameEN + ")");
		String checkInStr = context.getResources().getString(R.string.check_in, hotelName);

		// A non-empty address gets a trailing comma; an empty or null one adds nothing.
		String address = StringUtil.emptyOrNull(cardModel.hotelCardModel.hotelAddress) ? "" : (cardModel.hotelCardModel.hotelAddress + ",");

		String cardURL = urlsModel.getShareURL();
		// The detail segment, which starts with a comma, is added only when the share URL is
		// non-empty.
		String urlString = StringUtil.emptyOrNull(cardURL) ? "" : ("," + context.getResources().getString(R.string.travel_schedule_detail) + ":" + cardURL);

		String nameLink = " " + context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());

		return dateStr +checkInStr + address + urlString + nameLink;
	}

	@Override
	public String getTitle() {
		return makeTitle(cardModel);
	}

	public static String makeTitle(ScheduleCardInformationModel model){
		return StringUtil.emptyOrNull(model.hotelCardModel.hotelName) ? "" : (model.hotelCardModel.hotelName);
	}

	@Override
	public String getShortContent() {
		return StringUtil.emptyOrNull(cardModel.hotelCardModel.hotelAddress) ? ""
						: (cardModel.hotelCardModel.hotelAddress);
	}

	@Override
	public String getWebpageUrl() {
		return urlsModel.getShareH5URL();
	}

	public static Bitmap makeBitmap(Context context, ScheduleCardInformationModel model,Bitmap mapBitmap){
		// A null or recycled map bitmap is replaced by the decoded default icon.
		return (mapBitmap==null || mapBitmap.isRecycled()) ? decodeDefaultBitmap(context) : mapBitmap;
	}

	private static Bitmap decodeDefaultBitmap(Context context){
		Bitmap bitmap = null;
		try{
			// If decoding throws an Error, the code runs System.gc and retries once; if that fails
			// too, it returns null.
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_hotel_default_icon);
		}catch(Error error){
			System.gc();
			try{
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_hotel_default_icon);
			}catch(Error error2){
				System.gc();
			}
		}
		return bitmap;
	}

}
