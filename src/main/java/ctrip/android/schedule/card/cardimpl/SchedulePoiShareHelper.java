/*
 * Supplies the share title, text, web page URL and fallback image for a sightseeing ticket card.
 * The title is the scenic spot name and the short content is its address. getContent builds one
 * sentence from the visit date, the spot name and the address, then adds the import tip. The
 * static makeTitle and makeBitmap let other code build the same title and image from a model
 * alone.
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

import java.util.TimeZone;

public class SchedulePoiShareHelper extends CardShareSource {

    SchedulePoiShareHelper(TravelCardInformationModel theModel, TravelCardUrlsModel theUrls, Bitmap theBitmap) {
        super(theModel, theUrls, theBitmap);
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    @Override
    public String getContent() {
        // The visit date is formatted in the card's own usingTimeZone with the "yyyy年MM月dd日"
        // pattern.
        TimeZone tz = ScheduleDateUtil.makeTimeZone(cardModel.ticketCardModel.usingTimeZone);
        String scenicSpotName = cardModel.ticketCardModel.scenicSpotName;
        String date = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(tz, cardModel.ticketCardModel.usingDate, "yyyy年MM月dd日");
        String address = cardModel.ticketCardModel.address;

        // The address clause, ",地址:" plus the address, is omitted entirely when the address is
        // null or empty. The import tip is appended only when the import share URL is present.
        return date + "到" + scenicSpotName + "游玩" + (StringUtil.emptyOrNull(address) ? "" : ",地址:" + address) + "。" +
                (StringUtil.emptyOrNull(urlsModel.getShareURLForImport()) ? "" :
                context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport()));
    }

    @Override
    public String getTitle() {
        return makeTitle(cardModel);
    }

    public static String makeTitle(TravelCardInformationModel model) {
        return model.ticketCardModel.scenicSpotName;
    }

    @Override
    public String getShortContent() {
        // Returns the address unchanged, so it may be null or empty. getContent checks for this
        // itself; this method does not.
        return cardModel.ticketCardModel.address;
    }

    public static Bitmap makeBitmap(Context context, TravelCardInformationModel model, Bitmap defaultBitmap) {
        // A null or recycled bitmap is replaced by the decoded cts_image_ticket drawable;
        // otherwise the given bitmap is returned unchanged.
        if (defaultBitmap == null || defaultBitmap.isRecycled()) {
            return loadDefaultBitmap(context);
        }

        return defaultBitmap;
    }

    private static Bitmap loadDefaultBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            // On an Error the code requests a garbage collection and retries the decode once. If
            // the retry also fails, null is returned.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_image_ticket);
        } catch (Error error) {
            System.gc();
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_image_ticket);
            } catch (Error e) {
                System.gc();
            }
        }
        return bitmap;
    }
}
