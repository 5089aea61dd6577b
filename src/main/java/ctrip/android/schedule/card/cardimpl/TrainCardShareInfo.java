/*
 * Builds the share texts, title, web URL and fallback image for a train schedule card, reading all
 * values from cardModel.trainCardModel. getContent and getShortContent both split on
 * ScheduleUtilV2.isSimpleCard. Simple cards describe only the departure. Other cards describe the
 * route and the departure-to-arrival span. Every place name prefers the station name and falls
 * back to the city name when the station name is empty. The two static builders and
 * loadDefaultBitmap take the context and model as arguments, so they can be used without an
 * instance.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.TimeZone;

public class TrainCardShareInfo extends CardShareSource {
    /**
     * Package-private, so only code in this package can create the share source.
     */
    TrainCardShareInfo(TravelCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        super(cardModel, urlsModel, bitmap);
    }

    @Override
    public String getContent() {
        // Departure and arrival get separate zones, so each time is formatted in its own local
        // zone rather than the device's.
        TimeZone departTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.departureTimeZone);
        TimeZone arriveTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.arrivalTimeZone);

        String mContent;
        // Simple form is the train name and a comma, then departure date, time, origin and "出发。",
        // followed by the share tip filled with the import URL.
        if (ScheduleUtilV2.isSimpleCard(cardModel)) {
            mContent = cardModel.trainCardModel.trainName + ",";
            String isDepartCityShow = TextUtils.isEmpty(cardModel.trainCardModel.departureStationName) ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName;
            String departCityStr = isDepartCityShow + "出发。";
            mContent += CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimeZone, cardModel.trainCardModel.departureTime, "yyyy年MM月dd日");
            mContent += CtsDateUtil.getTimeFromData(departTimeZone, cardModel.trainCardModel.departureTime);
            mContent += departCityStr;
            mContent += context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
        } else {
            // With no arrival time the span can't be formed, so the full form returns an empty
            // string instead of partial text.
            if (TextUtils.isEmpty(cardModel.trainCardModel.arrivalTime)) {
                return "";
            }
            String cityName = cardModel.trainCardModel.trainName;
            String departCityName = TextUtils.isEmpty(cardModel.trainCardModel.departureStationName) ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName;
            String nextOneCityName = TextUtils.isEmpty(cardModel.trainCardModel.arrivalStationName) ? cardModel.trainCardModel.arrivalCityName : cardModel.trainCardModel.arrivalStationName;
            String cityStr;
            // If either end is missing, the parenthesised route is dropped entirely and the train
            // name runs straight into the date.
            if (TextUtils.isEmpty(departCityName) || TextUtils.isEmpty(nextOneCityName)) {
                cityStr = "";
            } else {
                cityStr = "(" + departCityName + "-" + nextOneCityName + "),";
            }
            mContent = cityName + cityStr;
            String calendarDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimeZone, cardModel.trainCardModel.departureTime, "yyyy年MM月dd日");
            String time = CtsDateUtil.getTimeFromData(departTimeZone, cardModel.trainCardModel.departureTime);
            String timeZone = CtsDateUtil.getTimeFromData(arriveTimeZone, cardModel.trainCardModel.arrivalTime);
            // A day difference of 0 leaves the arrival time bare. Positive and negative
            // differences are marked below.
            long dateDelta =  CtsDateUtil.getDateDelta(cardModel.trainCardModel.departureTime, cardModel.trainCardModel.arrivalTime);

            // Example: with a difference of 2, the arrival text gets "+2" followed by the
            // day-suffix string.
            if (dateDelta > 0) {
                timeZone += "+" + dateDelta + context.getResources().getString(R.string.travel_schedule_day);
            }

            // A negative difference is appended as a number, so its own minus sign shows. For -1
            // the result is the arrival text, then "-1", then the day suffix. A positive value was
            // already added above, so it passes through unchanged here.
            String mTimeZone = time + "-" + (dateDelta < 0 ? (timeZone + dateDelta + context.getResources().getString(R.string.travel_schedule_day)) : timeZone) + "。";
            mContent += calendarDate + mTimeZone;
            mContent += context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
        }
        return mContent;
    }

    @Override
    public String getTitle() {
        return cardModel.trainCardModel.trainName;
    }

    /**
     * Short text follows the same simple/full split as getContent but leaves out the train name
     * and the share tip.
     */
    @Override
    public String getShortContent() {
        if (ScheduleUtilV2.isSimpleCard(cardModel)) {
            return buildDepartText(context, cardModel);
        } else {
            return buildRouteText(cardModel);
        }
    }

    /**
     * Joins date, time, origin and the depart suffix with no separators between them.
     */
    public static String buildDepartText(Context context, TravelCardInformationModel cardModel) {
        StringBuilder shortDesc = new StringBuilder();
        TimeZone mTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.departureTimeZone);
        shortDesc.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(mTimeZone, cardModel.trainCardModel.departureTime, "yyyy年MM月dd日"));
        shortDesc.append(CtsDateUtil.getTimeFromData(mTimeZone, cardModel.trainCardModel.departureTime));
        shortDesc.append(TextUtils.isEmpty(cardModel.trainCardModel.departureStationName) ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName);
        shortDesc.append(context.getString(R.string.travel_schedule_depart));
        return shortDesc.toString();
    }

    /**
     * Unlike getContent, this shows no day offset and does not check for an empty arrival time, so
     * an overnight trip shows only the two clock times.
     */
    public static String buildRouteText(TravelCardInformationModel cardModel) {
        StringBuilder shortDesc = new StringBuilder();
        TimeZone mTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.departureTimeZone);
        TimeZone anotherTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.arrivalTimeZone);

        shortDesc.append(TextUtils.isEmpty(cardModel.trainCardModel.departureStationName) ? cardModel.trainCardModel.departureCityName : cardModel.trainCardModel.departureStationName);
        shortDesc.append("-");
        shortDesc.append(TextUtils.isEmpty(cardModel.trainCardModel.arrivalStationName) ? cardModel.trainCardModel.arrivalCityName : cardModel.trainCardModel.arrivalStationName);
        shortDesc.append(",");
        shortDesc.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(mTimeZone, cardModel.trainCardModel.departureTime, "yyyy年MM月dd日"));
        shortDesc.append(CtsDateUtil.getTimeFromData(mTimeZone, cardModel.trainCardModel.departureTime));
        shortDesc.append("-");
        shortDesc.append(CtsDateUtil.getTimeFromData(anotherTimeZone, cardModel.trainCardModel.arrivalTime));

        return shortDesc.toString();
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    public static Bitmap loadDefaultBitmap(Context context, TravelCardInformationModel cardModel, Bitmap bitmap) {
        // A recycled bitmap can no longer be drawn, so it is handled the same way as a missing one
        // and replaced by the default train icon.
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                // Catching Error, not Exception, is what lets a failure such as OutOfMemoryError
                // during decoding reach the retry path.
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_train_default_icon);
            } catch (Error e) {
                // 解码失败时回收内存后重试一次
                System.gc();
                try {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_train_default_icon);
                } catch (Error e1) {
                    // A second failure gives up and returns null, so callers must handle a null
                    // bitmap.
                    System.gc();
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }
}
