/*
 * Builds the share text, title, short text, web page link and picture for a hotel card on top of
 * CtsCardShareBase, reading the hotel fields of cardModel and the links of urlsModel held by the
 * base class. getContent joins the check-in date, a formatted hotel name, the address and two
 * links into one string. makeTitle and makeBitmap are static and need no instance. makeBitmap
 * falls back to a bundled picture when the given bitmap is missing or recycled.
 */
package ctrip.android.schedule.card.cardimpl.CtsHotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.share.CtsCardShareBase;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

public class CtsHotelShareHelper extends CtsCardShareBase {

    CtsHotelShareHelper(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        super(cardModel, urlsModel, bitmap);
    }

    @Override
    public String getContent() {
        // The check-in date is formatted in the city's time zone with the pattern "yyyy年MM月dd日".
        String timeDesc = CtsDateUtil.getCalendarStrBySimpleDateFormat(
                CtsDateUtil.makeTimeZone(cardModel.hotelCard.cityTimeZone),
                cardModel.hotelCard.checkInDate,
                "yyyy年MM月dd日");
        // For example, hotelName "A" with hotelNameEN "B" gives "A(B)"; with an empty English name
        // only "A" is used.
        String hotelNameEN = TextUtils.isEmpty(cardModel.hotelCard.hotelNameEN) ?
                cardModel.hotelCard.hotelName : cardModel.hotelCard.hotelName + "(" +
                cardModel.hotelCard.hotelNameEN + ")";
        // The address carries a trailing comma and the detail part a leading comma, so a missing
        // piece drops out without leaving a doubled separator.
        String address = StringUtil.emptyOrNull(cardModel.hotelCard.hotelAddress) ?
                "" : cardModel.hotelCard.hotelAddress + ",";
        String url = urlsModel.getShareURL();
        String detailUrl = StringUtil.emptyOrNull(url) ?
                "" : ("," + context.getResources().getString(R.string.cts_share_see_details) + ":" + url);
        // The import text is always added, even when the share URL is empty and the detail part is
        // left out.
        String importUrl = context.getResources().getString(R.string.cts_share_import, urlsModel.getShareURLForImport());
        return timeDesc + context.getResources().getString(R.string.cts_share_hotel_content, hotelNameEN) + address + detailUrl + " " + importUrl;
    }

    @Override
    public String getTitle() {
        return makeTitle(cardModel);
    }

    public static String makeTitle(ScheduleCardInformationModel model) {
        return StringUtil.emptyOrNull(model.hotelCard.hotelName) ?
                "" : model.hotelCard.hotelName;
    }

    @Override
    public String getShortContent() {
        return StringUtil.emptyOrNull(cardModel.hotelCard.hotelAddress) ?
                "" : cardModel.hotelCard.hotelAddress;
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    public static Bitmap makeBitmap(Context context, ScheduleCardInformationModel model, Bitmap bitmap) {
        // A recycled bitmap cannot be drawn, so it is handled like a missing one.
        if (bitmap == null || bitmap.isRecycled()) {
            return loadFallbackBitmap(context);
        } else {
            return bitmap;
        }
    }

    /**
     * When decoding throws an Error such as OutOfMemoryError, it asks for a garbage collection and
     * retries once; if the retry also fails it returns null, so makeBitmap can return null too.
     */
    private static Bitmap loadFallbackBitmap(Context context) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_share_def_pic);
        } catch (Error er) {
            System.gc();
            try {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_share_def_pic);
            } catch (Error e) {
                System.gc();
                return null;
            }
        }
    }
}
