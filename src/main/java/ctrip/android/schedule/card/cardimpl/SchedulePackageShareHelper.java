/*
 * Supplies the share text, title, web page URL and fallback image for a group tour card. The title
 * is the departure and return dates. The content joins the title, a short line with the tour
 * title, an optional detail link and an optional import tip. makeTitle, makeShortContent and
 * makeBitmap are static, so code that holds only a context and a card model can build the same
 * strings and image without an instance.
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

public class SchedulePackageShareHelper extends CardShareSource {

    SchedulePackageShareHelper(TravelCardInformationModel theModel, TravelCardUrlsModel theUrls, Bitmap theBitmap) {
        super(theModel, theUrls, theBitmap);
    }

    @Override
    public String getContent() {
        StringBuilder stringBuilder = new StringBuilder();
        // The title and the short content are appended directly, with no separator between them.
        stringBuilder.append(getTitle()).append(getShortContent());
        String shareURL = urlsModel.getShareURL();
        // The comma, the detail label, the colon and the link are added only when the share URL is
        // non-empty. The import tip below does not depend on it.
        if (!StringUtil.emptyOrNull(shareURL)) {
            stringBuilder.append(context.getString(R.string.travel_schedule_comma))
                    .append(context.getString(R.string.travel_schedule_detail))
                    .append(context.getString(R.string
                            .travel_schedule_colon)).append(shareURL);
        }
        String shareURLForImport = urlsModel.getShareURLForImport();
        if (!StringUtil.emptyOrNull(shareURLForImport)) {
            // travel_schedule_share_tips is a format string that takes the import URL as its
            // argument.
            stringBuilder.append(context.getString(R.string
                    .travel_schedule_share_tips, shareURLForImport));
        }
        return stringBuilder.toString();
    }

    @Override
    public String getTitle() {
        return makeTitle(context, cardModel);
    }

    public static String makeTitle(Context context, TravelCardInformationModel model) {
        TimeZone tzIn = ScheduleDateUtil.makeTimeZone(model.teamTourCardModel.departureTimeZone);
        TimeZone tzOut = ScheduleDateUtil.makeTimeZone(model.teamTourCardModel.returnTimeZone);

        // Both dates use the "yyyy年MM月dd日" pattern, each in its own zone built from the card's
        // departure or return time zone, with the travel_schedule_line string between them.
        return ScheduleDateUtil.getCalendarStrBySimpleDateFormat(tzIn, model.teamTourCardModel.departureDate, "yyyy年MM月dd日") +
                context.getString(R.string.travel_schedule_line) +
                ScheduleDateUtil.getCalendarStrBySimpleDateFormat(tzOut, model.teamTourCardModel.returnDate, "yyyy年MM月dd日");
    }

    @Override
    public String getShortContent() {
        return makeShortContent(context, cardModel);
    }

    public static String makeShortContent(Context context, TravelCardInformationModel model) {
        // The tour title sits between the team schedule label with its colon and a closing dot
        // string.
        return context.getString(R.string.travel_schedule_team_schedule) + context.getString(R.string.travel_schedule_colon) +
                model.teamTourCardModel.title + context.getString(R.string.travel_schedule_dot);
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    public static Bitmap makeBitmap(Context context, TravelCardInformationModel model, Bitmap resource) {
        // A missing or recycled bitmap cannot be drawn, so the bundled package icon is decoded in
        // its place.
        if (resource == null || resource.isRecycled()) {
            return loadDefaultBitmap(context);
        }
        return resource;
    }

    private static Bitmap loadDefaultBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            // Decoding can throw an Error such as OutOfMemoryError. In that case the code requests
            // a garbage collection and retries once, and returns null if the retry also fails.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_package_default_icon);
        } catch (Error error) {
            System.gc();

            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_package_default_icon);
            } catch (Error e) {
                System.gc();
            }
        }
        return bitmap;
    }
}
