/*
 * Supplies the share data for a ttd card: title, text, web URL and picture. It reads context,
 * urlsModel and cardModel from CardShareSource. The static make methods take a model directly, so
 * callers can build a title, short text or picture without creating a share source. makeBitmap
 * prefers a usable given picture and otherwise decodes a bundled default icon.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

public class ScheduleTtdShareHelper extends CardShareSource {
	/**
	 * Package-private, so instances are created only from this package.
	 */
	ScheduleTtdShareHelper(TravelCardInformationModel model,
			TravelCardUrlsModel urls, Bitmap bitmap) {
		super(model, urls, bitmap);
	}
	
	/**
	 * The text is the title, the travel label, a colon and the item name. A detail link is
	 * appended only when the share URL is non-empty, and the import tips only when the import URL
	 * is non-empty.
	 */
	public String getContent() { 
		StringBuilder sb = new StringBuilder();
		sb.append(getTitle())
			.append(context.getString(R.string.travel_schedule_travel))
			.append(context.getString(R.string.travel_schedule_colon))
			.append(getShortContent());
        String url = urlsModel.getShareURL();
        // Without braces, this if governs only the next line, which appends the comma, detail
        // label, colon and URL.
        if( !StringUtil.emptyOrNull( url ) )
        	sb.append(context.getString(R.string.travel_schedule_comma)).append(context.getString(R.string.travel_schedule_detail)).append(context.getString(R.string.travel_schedule_colon)).append(url);
        
        String urlForImport = urlsModel.getShareURLForImport();
        if(!StringUtil.emptyOrNull(urlForImport)){
            sb.append(context.getString(R.string.travel_schedule_share_tips,urlForImport ));
        }
		return sb.toString();
	}
	
	public String getTitle() { 
		return makeTitle(cardModel);
	}
	
	public static String makeTitle(TravelCardInformationModel model) {
		// The title is the departure date formatted by DateUtil with format code 9; the model must
		// carry ttdCardModel.
		return DateUtil.CalendarStrBySimpleDateFormat(model.ttdCardModel.departureDate, 9);
	}
	
	public String getShortContent() { 
		return makeShortContent(cardModel);
	}
	
	public static String makeShortContent(TravelCardInformationModel model) {
		return model.ttdCardModel.itemName;
	}
	
	public String getWebpageUrl() { 
		// Returns the H5 share URL, which is separate from the share URL used inside getContent.
		return urlsModel.getShareH5URL();
	}
	
	public static Bitmap makeBitmap(Context context, TravelCardInformationModel model, Bitmap picture) {
		Bitmap cardIcon;
		// A recycled bitmap can no longer be drawn, so it is treated like a missing picture and
		// replaced by the default icon.
		if(picture != null && picture.isRecycled() == false) {
			cardIcon = picture;
		} else {
			cardIcon = loadDefaultBitmap(context);
		}
		return cardIcon;
	}

	/**
	 * Decoding is tried at most twice, with System.gc between tries, when an Error such as
	 * OutOfMemoryError is thrown. If both tries fail, null is returned.
	 */
	private static Bitmap loadDefaultBitmap(Context context) {
		Bitmap cardIcon = null;
		try {
			cardIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_ttd_default_icon);
		} catch (Error e){
			System.gc();
			try {
				cardIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_ttd_default_icon);
			} catch (Error ex){
				System.gc();
			}
		}
		return cardIcon;
	}

}
