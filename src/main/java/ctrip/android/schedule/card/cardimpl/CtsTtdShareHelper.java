/*
 * Builds the share text, title, link and thumbnail from the card's ttdCardModel. getContent puts
 * the formatted usage date first, then a travel label, a colon and the item name, then the detail
 * URL and the import tips when each is set. The static makeTitle and makeShortContent read the
 * model directly, so they work without an instance. makeBitmap keeps the caller's bitmap unless it
 * is null or recycled.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

public class CtsTtdShareHelper extends BaseShareCard {

	CtsTtdShareHelper(ScheduleCardInformationModel cardModel,
			TravelCardUrlsModel urlsModel, Bitmap shareDefaultBitmap) {
		super(cardModel,urlsModel,shareDefaultBitmap);
	}
	
	@Override
	public String getContent(){
		StringBuilder sb = new StringBuilder();
		sb.append(getTitle()).append(context.getString(R.string.travel_schedule_travel)).append(context.getString(R.string.travel_schedule_colon)).append(getShortContent());                                    // 描述
		String shareURL = urlsModel.getShareURL();
		// The detail link is added only for a non-empty share URL, and the import tips likewise
		// need a non-empty import URL.
		if (!StringUtil.emptyOrNull(shareURL)) {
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
		return makeTitle(cardModel);
	}
	public static String makeTitle(ScheduleCardInformationModel cardModel) {
		// The title is only the usage date, formatted by DateUtil with style code 9 as given.
		String title=DateUtil.CalendarStrBySimpleDateFormat(cardModel.ttdCardModel.usingDate,9);
		return title;
	}

	@Override
	public String getShortContent() {
		return makeShortContent(cardModel);
	}
	
	public static String makeShortContent(ScheduleCardInformationModel cardModel) {
		return cardModel.ttdCardModel.itemName;
	}
	
	
	@Override
	public String getWebpageUrl() {
		return urlsModel.getShareH5URL();
	}
	
	
	public static Bitmap makeBitmap(Context mContext,Bitmap shareDefaultBitmap) {
		Bitmap bitmap = shareDefaultBitmap;
		if( bitmap == null || bitmap.isRecycled()){
			// The fallback goes through makeDefaultBitmap, inherited from the base class, with the
			// ttd default icon rather than decoding here.
			bitmap = makeDefaultBitmap(mContext,R.drawable.cts_travel_schedule_ttd_default_icon);
		}
		return bitmap;
	}
	
}
