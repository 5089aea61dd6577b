/*
 * Builds the share text, title and link for a customized hotel card, with a share image that falls
 * back to a bundled default hotel icon. The subtitle joins the check-in date, formatted in the
 * city's time zone, to a localized check-in phrase holding the hotel name. Both the short and the
 * full share text start from it.
 */
package ctrip.android.schedule.card.cardimpl.CtsCustomerHotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.share.CtsCardShareBase;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

public class CtsCustomerHotelShareHelper extends CtsCardShareBase {

    CtsCustomerHotelShareHelper(ScheduleCardInformationModel model, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        super(model, urlsModel, bitmap);
    }

    /**
     * Appends ", detail label:URL" only when a share URL exists, then always appends a space and
     * the import tip filled with the import URL.
     */
    @Override
    public String getContent() {
        String result = buildSubtitle(context, model);
        String shareURL = urlsModel.getShareURL();
        if (!StringUtil.emptyOrNull(shareURL)) {
            result += "," + context.getResources().getString(R.string.travel_schedule_detail) + ":" + shareURL;
        }
        result += " " + context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
        return result;
    }

    @Override
    public String getTitle() {
        return model.customizedHotelCard.hotelName;
    }// 酒店名称

    @Override
    public String getShortContent() {
        return buildSubtitle(context, model);
    }

    /**
     * For a check-in on the first of March the date part reads as "yyyy年03月01日", followed by the
     * check_in resource text formatted with the hotel name.
     */
    private static String buildSubtitle(Context context, ScheduleCardInformationModel model) {
        return CtsDateUtil.getCalendarStrBySimpleDateFormat(CtsDateUtil.makeTimeZone(model.customizedHotelCard.cityTimeZone), model.customizedHotelCard.checkInDate, "yyyy年MM月dd日")
                + context.getResources().getString(R.string.check_in, model.customizedHotelCard.hotelName);
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    /**
     * Uses the given image only if it is non-null and not recycled; otherwise it decodes the
     * default icon, which may yield null.
     */
    public static Bitmap makeBitmap(Context context, ScheduleCardInformationModel model, Bitmap bigImage) {
        Bitmap result = null;
        if (bigImage != null && !bigImage.isRecycled()) {
            result = bigImage;
        } else {
            result = loadDefaultBitmap(context);
        }
        return result;
    }

    /**
     * Catches Error, such as an out-of-memory failure while decoding, then requests garbage
     * collection and retries once; a second failure returns null.
     */
    private static Bitmap loadDefaultBitmap(Context context) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_hotel_default_icon);
        } catch (Error e) {
            System.gc();
            try {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_hotel_default_icon);
            } catch (Error e1) {
                System.gc();
                return null;
            }
        }
    }
}
