/*
 * Builds the share text, title, link and thumbnail for a scenic-spot ticket card. getContent
 * formats the usage date and its weekday in the ticket's own time zone, then adds a sentence about
 * visiting the spot. The import tips are added only when an import URL exists. The title is the
 * spot name alone and the short content is always empty. makeBitmap falls back to a bundled ticket
 * image when the caller's bitmap is missing or recycled.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;

import java.util.TimeZone;

public class CtsPoiShareHelper extends BaseShareCard {

	CtsPoiShareHelper(ScheduleCardInformationModel model,
			TravelCardUrlsModel urlsModel, Bitmap shareDefaultBitmap) {
		super(model,urlsModel,shareDefaultBitmap);
	}
	
	@Override
	public String getContent() {
		TimeZone usingTimeZone=CtsDateUtil.makeTimeZone(cardModel.ticketCardModel.usingTimeZone);
		String title=cardModel.ticketCardModel.scenicSpotName;
		// The date and weekday strings are joined directly, and fixed text around the spot name
		// follows them.
		String strDate=CtsDateUtil.getCalendarStrBySimpleDateFormat(usingTimeZone, cardModel.ticketCardModel.usingDate, "yyyy年MM月dd日")+CtsDateUtil.getWeekStrFromData(usingTimeZone, cardModel.ticketCardModel.usingDate);
		// The share tips are appended only when the import URL is not empty.
		String importUrl=urlsModel.getShareURLForImport();
		if (TextUtils.isEmpty(importUrl)) {
			return strDate+"到"+title+"游玩。";
		}
		return strDate+"到"+title+"游玩。"+context.getResources().getString(R.string.travel_schedule_share_tips, importUrl);
	}

	@Override
	public String getTitle() {
		return makeTitle(cardModel);
	}
	public static String makeTitle(ScheduleCardInformationModel cardModel) {
		String title=cardModel.ticketCardModel.scenicSpotName;
		return title;
	}

	@Override
	public String getShortContent() {
		// Always empty, so anything built from the short content gets nothing for this card type.
		return "";
	}
	
	
	@Override
	public String getWebpageUrl() {
		return urlsModel.getShareH5URL();
	}
	
	
    public static Bitmap makeBitmap(Context context,ScheduleCardInformationModel cardModel, Bitmap shareDefaultBitmap) {
		Bitmap bitmap = shareDefaultBitmap;
		if (bitmap == null 	|| bitmap.isRecycled()) {
			bitmap = loadDefaultBitmap(context);
		}
		return bitmap;
	}
    private static Bitmap loadDefaultBitmap(Context context) {
    	Bitmap bitmap = null;
    	try {
    		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_image_ticket);
		} catch (Error e) {// catch OOM Error
			System.gc();
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_image_ticket);
			} catch (Error ee) {// catch OOM Error again
				System.gc();
			}
			
		}
    	return bitmap;
    	
    }
	
	
}
