/*
 * Builds the share title, texts, link and default thumbnail for a bus trip card from its
 * busCardModel, formatting dates in the departure time zone.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;

import java.util.TimeZone;

public class BusCardShareInfo extends BaseShareCard {
    /**
     * Package-private, so instances are created only from within this package.
     */
    BusCardShareInfo(ScheduleCardInformationModel cardModel, TravelCardUrlsModel travelCardUrlsModel, Bitmap defaultBitmap) {
        super(cardModel, travelCardUrlsModel, defaultBitmap);

    }

    @Override
    public String getTitle() {
        return cardModel.busCardModel.departureStationName;
    }

    @Override
    public String getContent() {
        TimeZone zone = CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone);
        // Concatenates, with no separators: "汽车票", the date in yyyy年MM月dd日, the time string, the
        // departure station name and "出发".
        return "汽车票"
                + CtsDateUtil.getCalendarStrBySimpleDateFormat(zone, cardModel.busCardModel.departureTime, "yyyy年MM月dd日")
                + CtsDateUtil.getTimeStrFromDateString(zone, cardModel.busCardModel.departureTime)
                + cardModel.busCardModel.departureStationName + "出发";
    }

    @Override
    public String getShortContent() {

        TimeZone zone = CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone);
        // Same date and time as getContent, but ends with the fixed text "汽车站出发" instead of the
        // station name.
        return CtsDateUtil.getCalendarStrBySimpleDateFormat(zone, cardModel.busCardModel.departureTime, "yyyy年MM月dd日")
                + CtsDateUtil.getTimeStrFromDateString(zone, cardModel.busCardModel.departureTime) + "汽车站出发";
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    public static Bitmap getDefaultBitmap(Context context) {
        return loadDefaultBitmap(context);
    }

    private static Bitmap loadDefaultBitmap(Context context) {
        Bitmap bitmap;
        // If decoding throws an Error such as OutOfMemoryError, it requests garbage collection and
        // tries once more; a second Error yields null, so callers of getDefaultBitmap must accept
        // a null bitmap.
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_bus_default_icon);
        } catch (Error e) {
            System.gc();
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_bus_default_icon);
            } catch (Error f) {
                System.gc();
                bitmap = null;
            }
        }
        return bitmap;
    }

}
