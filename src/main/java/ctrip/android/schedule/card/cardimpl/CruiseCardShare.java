/*
 * Builds the share text for a cruise card, with the cruise name as its title. getContent joins the
 * title, a date range and the departure city, then appends a share tip that holds the H5 URL.
 * getShortContent starts with a stay-length tip and the via-city names, followed by the same date
 * range and departure city, and has no URL. In both methods the departure date is formatted in
 * departureTimeZone with a year, and the return date in returnTimeZone without one.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.CruiseCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.CtsDateUtil;

import java.util.TimeZone;

public class CruiseCardShare extends CardShareSource {
    CruiseCardShare(TravelCardInformationModel travelCardInformationModel, TravelCardUrlsModel travelCardUrlsModel, Bitmap bitmap) {
        super(travelCardInformationModel, travelCardUrlsModel, bitmap);
    }

    @Override
    public String getContent() {
        CruiseCardInformationModel cruiseCardInformationModel = this.cardModel.cruiseCardModel;
        TimeZone timeZone = CtsDateUtil.makeTimeZone(cruiseCardInformationModel.departureTimeZone);
        TimeZone timeZone2 = CtsDateUtil.makeTimeZone(cruiseCardInformationModel.returnTimeZone);
        StringBuilder sb = new StringBuilder();
        sb.append(getTitle());
        // append() returns the same StringBuilder, so `append` and `sb` are one builder and every
        // write below lands in call order. The result reads: title, ",", departure date, "-",
        // return date, ",", departure city plus "出发", then the share tip.
        StringBuilder append = sb.append(",");
        sb.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, cruiseCardInformationModel.departureDate, "yyyy年MM月dd日")).append("-");
        append.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone2, cruiseCardInformationModel.returnDate, "MM月dd日"));
        sb.append(",");
        sb.append(cruiseCardInformationModel.departureCityName).append("出发");
        sb.append(this.context.getResources().getString(R.string.travel_schedule_share_tips, this.urlsModel.getShareH5URL()));
        return sb.toString();
    }

    @Override
    public String getTitle() {
        return getCruiseName(this.cardModel);
    }

    public static String getCruiseName(TravelCardInformationModel travelCardInformationModel) {
        return travelCardInformationModel.cruiseCardModel.cruiseName;
    }

    @Override
    public String getShortContent() {
        CruiseCardInformationModel cruiseCardInformationModel = this.cardModel.cruiseCardModel;
        TimeZone timeZone = CtsDateUtil.makeTimeZone(cruiseCardInformationModel.departureTimeZone);
        TimeZone timeZone2 = CtsDateUtil.makeTimeZone(cruiseCardInformationModel.returnTimeZone);
        StringBuilder sb = new StringBuilder();
        // The tip format receives nights + 1 and nights as its arguments. For example, nights = 4
        // passes 5 and 4. The via-city names and a comma follow.
        sb.append(this.context.getResources().getString(R.string.cts_cruise_share_time_tips, Integer.valueOf(cruiseCardInformationModel.nights + 1), Integer.valueOf(cruiseCardInformationModel.nights))).append(cruiseCardInformationModel.viaCityNames).append(",");
        StringBuilder append = sb.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, cruiseCardInformationModel.departureDate, "yyyy年MM月dd日")).append("-");
        sb.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone2, cruiseCardInformationModel.returnDate, "MM月dd日"));
        sb.append(",");
        append.append(cruiseCardInformationModel.departureCityName).append("出发");
        return sb.toString();
    }

    @Override
    public String getWebpageUrl() {
        return this.urlsModel.getShareH5URL();
    }

    /**
     * A null or recycled bitmap is replaced by the cruise default icon through the inherited
     * makeDefaultBitmap. Any other bitmap is returned unchanged.
     */
    public static Bitmap chooseBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return makeDefaultBitmap(context, R.drawable.cts_cruise_default_icon);
        }
        return bitmap;
    }
}
