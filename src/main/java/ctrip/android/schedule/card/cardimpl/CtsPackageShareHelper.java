/*
 * Builds the share text, title, link and thumbnail for a package tour card. getContent joins the
 * date-range title and the tour name, then adds the detail URL and the import tips when each URL
 * is present. The static makeTitle and makeShortContent take a context and a model directly, so
 * they work without an instance; the instance methods pass in the inherited context and cardModel.
 * makeBitmap prefers the caller's bitmap and falls back to a bundled default icon.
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

import java.util.TimeZone;

public class CtsPackageShareHelper extends BaseShareCard {

	CtsPackageShareHelper(ScheduleCardInformationModel model,
			TravelCardUrlsModel urlsModel, Bitmap shareDefaultBitmap) {
		super(model,urlsModel,shareDefaultBitmap);
	}
	
	@Override
	public String getContent(){
		StringBuilder sb = new StringBuilder();
		// Title and short content are joined with no separator between them.
		sb.append(getTitle()).append(getShortContent());                                    // 描述
		String shareURL = urlsModel.getShareURL();
		if (!StringUtil.emptyOrNull(shareURL)) {
			// A non-empty share URL adds a comma, the detail label, a colon and the URL; a null or
			// empty URL adds nothing.
			sb.append(context.getString(R.string.travel_schedule_comma)).append(context.getString(R.string.travel_schedule_detail)).append(context.getString(R.string.travel_schedule_colon)).append(shareURL);
		}
		String shareURLForImport = urlsModel.getShareURLForImport();
		if (!StringUtil.emptyOrNull(shareURLForImport)) {
			sb.append(context.getString(R.string.travel_schedule_share_tips,shareURLForImport));
		}
		return sb.toString();
	}

	@Override
	public String getTitle() {
		
		return makeTitle(context, cardModel);
	}
	public static String makeTitle(Context context,ScheduleCardInformationModel cardModel) {
		// Each date is formatted in its own time zone, so departure and return each show the
		// calendar day local to that end of the trip. The two dates are joined by the line string.
		TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(cardModel.teamTourCardModel.departureTimeZone);
		TimeZone returnTimeZone = CtsDateUtil.makeTimeZone(cardModel.teamTourCardModel.returnTimeZone);
		return CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTimeZone , cardModel.teamTourCardModel.departureDate, "yyyy年MM月dd日")
				+ context.getString(R.string.travel_schedule_line)
				+ CtsDateUtil.getCalendarStrBySimpleDateFormat(returnTimeZone , cardModel.teamTourCardModel.returnDate, "yyyy年MM月dd日");
	}

	@Override
	public String getShortContent() {
		return makeShortContent(context, cardModel);
	}
	public static String makeShortContent(Context context,ScheduleCardInformationModel cardModel) {
		return context.getString(R.string.travel_schedule_team_schedule) + context.getString(R.string.travel_schedule_colon) + cardModel.teamTourCardModel.title + context.getString(R.string.travel_schedule_dot);
	}
	
	@Override
	public String getWebpageUrl() {
		return urlsModel.getShareH5URL();
	}
	
	
    public static Bitmap makeBitmap(Context context,ScheduleCardInformationModel cardModel, Bitmap shareDefaultBitmap) {
		Bitmap bitmap = shareDefaultBitmap;
		// A null or recycled bitmap can't be drawn, so the bundled default is decoded instead, and
		// that decode may still yield null.
		if (bitmap == null 	|| bitmap.isRecycled()) {
			bitmap = loadDefaultBitmap(context);
		}
		return bitmap;
	}
    private static Bitmap loadDefaultBitmap(Context context) {
    	Bitmap bitmap = null;
    	try {
    		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_package_default_icon);
		} catch (Error e) {// catch OOM Error
			System.gc();
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_package_default_icon);
			} catch (Error ee) {// catch OOM Error again
				System.gc();
			}
			
		}
    	return bitmap;
    	
    }
	
	
}
