/*
 * Produces the share text for a cruise card. The title is the cruise product name. The content
 * joins that title, the departure date in the departure time zone, the return month and day in the
 * return time zone, the departure city, and a share tip built from the H5 URL. Short content is an
 * empty string. resolveBitmap falls back to the cruise default icon when no usable bitmap is
 * supplied.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCruiseCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;

import java.util.TimeZone;

public class CruiseCardContent extends BaseShareCard {

    CruiseCardContent(ScheduleCardInformationModel cartCardInfo, TravelCardUrlsModel urlsModel, Bitmap shareBitmap) {
        super(cartCardInfo, urlsModel, shareBitmap);
    }

    @Override
    public String getContent() {
        ScheduleCruiseCardInformationModel cruiseCalendarInfo = cardModel.cruiseCardModel;
        // Departure and return each carry their own zone, so each date is rendered as local time
        // where that leg happens.
        TimeZone leaveTimeZone = CtsDateUtil.makeTimeZone(cruiseCalendarInfo.departureTimeZone),
                endTimeZone = CtsDateUtil.makeTimeZone(cruiseCalendarInfo.returnTimeZone);
        StringBuilder builder = new StringBuilder();
        // The departure date uses a full year-month-day pattern and the return date a month-day
        // pattern, so the range shows the year only once.
        builder.append(getTitle()).append(",")
                .append(CtsDateUtil.getCalendarStrBySimpleDateFormat(leaveTimeZone, cruiseCalendarInfo.departureDate, "yyyy年MM月dd日"))
                .append("-")
                .append(CtsDateUtil.getCalendarStrBySimpleDateFormat(endTimeZone, cruiseCalendarInfo.returnDate, "MM月dd日"))
                .append(",").append(cruiseCalendarInfo.departureCityName).append("出发")
                .append(this.context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareH5URL()));
        return builder.toString();
    }

    @Override
    public String getTitle() {
        return getProductName(cardModel);
    }

    public static String getProductName(ScheduleCardInformationModel cardInformationModel) {
        return cardInformationModel.cruiseCardModel.productName;
    }

    @Override
    public String getShortContent() {
        // Nothing is appended, so the short content is always an empty string.
        StringBuilder builder = new StringBuilder();
        return builder.toString();
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    /**
     * A null or recycled bitmap is swapped for the cruise default icon through makeDefaultBitmap.
     */
    public static Bitmap resolveBitmap(Context context, Bitmap shareBitmap) {
        return ((null == shareBitmap) || shareBitmap.isRecycled()) ? makeDefaultBitmap(context,
                        R.drawable.cts_cruise_default_icon)
                : shareBitmap;
    }
}
