/*
 * Produces what is shared for a train card: title, long and short text, web URL, and a fallback
 * thumbnail. Texts read cardModel.trainCardModel and format each time in the departure or arrival
 * time zone. A station name is preferred, with the city name used when the station is empty.
 * getContent handles a simple card and a full card with an arrival time, and returns empty
 * otherwise. getShortContent delegates to two static builders that can also be called with a model
 * directly.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.TimeZone;

public class TrainCardShareContent extends BaseShareCard {

    TrainCardShareContent(ScheduleCardInformationModel card, TravelCardUrlsModel cardUrls, Bitmap bitmap) {
        super(card, cardUrls, bitmap);
    }

    @Override
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        // Separate zones let each end's clock time be shown in its own local zone.
        TimeZone departureTZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.departureTimeZone); //出发地时区
        TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.arrivalTimeZone);   //目的地时区
        // Simple card: train name, departure date and time, departure place and 出发, then the share
        // tips with the import URL.
        if (ScheduleUtilV2.isSimpleCard(cardModel)) {
            sb.append(cardModel.trainCardModel.trainName + ",");
            sb.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTZone, cardModel.trainCardModel.departureTime,
                    "yyyy年MM月dd日")
                    + CtsDateUtil.getTimeFromData(departureTZone, cardModel.trainCardModel.departureTime));
            sb.append((TextUtils.isEmpty(cardModel.trainCardModel.departureStationName)) ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName);
            sb.append("出发。");
            sb.append(context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport()));
        } else if (!TextUtils.isEmpty(cardModel.trainCardModel.arrivalTime)) {
            sb.append(cardModel.trainCardModel.trainName);
            String departureCircStr = (TextUtils.isEmpty(cardModel.trainCardModel.departureStationName)) ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName;
            String arrivalCircStr = (TextUtils.isEmpty(cardModel.trainCardModel.arrivalStationName)) ? cardModel.trainCardModel.arrivalCityName : cardModel.trainCardModel.arrivalStationName;
            // The route in parentheses appears only when both ends resolve to a non-empty name.
            if (!TextUtils.isEmpty(departureCircStr) && !TextUtils.isEmpty(arrivalCircStr)) {
                sb.append("(").append(departureCircStr + "-" + arrivalCircStr + "),");
            }
            sb.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTZone, cardModel.trainCardModel.departureTime,
                    "yyyy年MM月dd日"));
            String startTime = CtsDateUtil.getTimeFromData(departureTZone, cardModel.trainCardModel.departureTime);

            String endTime = CtsDateUtil.getTimeFromData(arrivalTimeZone, cardModel.trainCardModel.arrivalTime);

            // Day offset between departure and arrival. A diff of 1 appends "+1" and the day
            // string to the arrival time. A diff of -1 appends "-1", since the number already
            // carries its sign. 0 adds nothing.
            long dateDiff = CtsDateUtil.getDateDelta(cardModel.trainCardModel.departureTime,
                    cardModel.trainCardModel.arrivalTime);
            if (dateDiff > 0) {
                endTime += ("+" + dateDiff + context.getResources().getString(R.string.travel_schedule_day));

            }
            // The negative-offset check below only changes endTime, so appending the start time
            // first does not alter the output.
            sb.append(startTime + "-");
            if (dateDiff < 0) {
                endTime += (dateDiff + context.getResources().getString(R.string.travel_schedule_day));
            }
            sb.append(endTime + "。");
            sb.append(context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport()));
        } else {
            return "";
        }
        return sb.toString();
    }

    @Override
    public String getTitle() {
        return cardModel.trainCardModel.trainName;
    }

    @Override
    public String getShortContent() {
        String shortContent = "";
        // Simple cards summarise the departure only. Other cards summarise the route with both
        // times.
        if (ScheduleUtilV2.isSimpleCard(cardModel)) {
            shortContent = buildDepartureSummary(context, cardModel);
        } else {
            shortContent = buildRouteSummary(cardModel);
        }
        return shortContent;
    }

    /**
     * Joins the departure date, time, place and the depart string, all in the departure zone. The
     * context is needed only for the string resource.
     */
    public static String buildDepartureSummary(Context context, ScheduleCardInformationModel cardModel) {
        StringBuilder sb = new StringBuilder();
        TimeZone departureTZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.departureTimeZone); //出发地时区
        sb.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTZone, cardModel.trainCardModel.departureTime,
                "yyyy年MM月dd日")
                + CtsDateUtil.getTimeFromData(departureTZone, cardModel.trainCardModel.departureTime));
        String departureCircStr = (TextUtils.isEmpty(cardModel.trainCardModel.departureStationName))
                ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName;
        sb.append(departureCircStr);
        sb.append(context.getString(R.string.travel_schedule_depart));
        return sb.toString();
    }

    /**
     * Builds "from-to,date start-end". Unlike getContent it adds no day offset, so an overnight
     * trip shows only the two clock times.
     */
    public static String buildRouteSummary(ScheduleCardInformationModel cardModel) {
        StringBuilder sb = new StringBuilder();
        TimeZone departureTZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.departureTimeZone); //出发地时区
        TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.arrivalTimeZone);   //目的地时区

        String departureCircStr = (TextUtils.isEmpty(cardModel.trainCardModel.departureStationName))
                ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName;
        String arrivalCircStr = (TextUtils.isEmpty(cardModel.trainCardModel.arrivalStationName))
                ? cardModel.trainCardModel.arrivalCityName : cardModel.trainCardModel.arrivalStationName;
        sb.append(departureCircStr + "-" + arrivalCircStr);

        sb.append("," + CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTZone, cardModel.trainCardModel.departureTime,
                "yyyy年MM月dd日"));
        String startTime = CtsDateUtil.getTimeFromData(departureTZone, cardModel.trainCardModel.departureTime);
        String endTime = CtsDateUtil.getTimeFromData(arrivalTimeZone, cardModel.trainCardModel.arrivalTime);
        sb.append(startTime + "-" + endTime);
        return sb.toString();
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    /**
     * Returns the given bitmap when it is usable. A null or recycled bitmap is replaced by the
     * default train icon.
     */
    public static Bitmap loadBitmapOrDefault(Context context, ScheduleCardInformationModel cardModel, Bitmap bitmap) {
        if (null == bitmap || bitmap.isRecycled()) {
            try {
                // Error rather than Exception is caught, so a failure such as OutOfMemoryError
                // while decoding requests a GC and retries once. If the retry also fails, null is
                // returned.
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.cts_travel_schedule_train_default_icon);

            } catch (Error error) {
                System.gc();
                try {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.cts_travel_schedule_train_default_icon);
                } catch (Error retryError) {
                    System.gc();
                    bitmap = null;
                }
            }
        }

        return bitmap;
    }
}
