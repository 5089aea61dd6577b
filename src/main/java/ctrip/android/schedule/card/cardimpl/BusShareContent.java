/*
 * Supplies the text, link and fallback icon for sharing a bus card, through CardShareSource's
 * overridable getters. The title is the departure station name. Both content strings format the
 * departure date as yyyy年MM月dd日 and add a time string, both in the departure time zone. The
 * default icon is decoded from a drawable resource, with one retry after a garbage collection.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.CtsDateUtil;

import java.util.TimeZone;

public class BusShareContent extends CardShareSource {

    /**
     * Package-private, so code outside this package cannot construct it. BusCard builds it for
     * sharing.
     */
    BusShareContent(TravelCardInformationModel cardModel, TravelCardUrlsModel travelCardUrlsModel, Bitmap bitmap) {
        super(cardModel, travelCardUrlsModel, bitmap);
    }

    @Override
    public String getTitle() {
        return cardModel.busCardModel.departureStationName;
    }

    @Override
    public String getContent() {
        // The date, time and station are joined with no separators, giving
        // "汽车票<date><time><station>出发".
        TimeZone departTimezone = CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone);
        String date = CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimezone,
                cardModel.busCardModel.departureTime, "yyyy年MM月dd日");
        String time = CtsDateUtil.getTimeStrFromDateString(departTimezone, cardModel.busCardModel.departureTime);
        return "汽车票" + date + time + cardModel.busCardModel.departureStationName + "出发";
    }

    @Override
    public String  getShortContent() {
        TimeZone departTimezone = CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone);
        String date = CtsDateUtil.getCalendarStrBySimpleDateFormat(departTimezone,
                cardModel.busCardModel.departureTime, "yyyy年MM月dd日");
        String time = CtsDateUtil.getTimeStrFromDateString(departTimezone, cardModel.busCardModel.departureTime);
        // Unlike getContent, this ends with the fixed phrase "汽车站出发" instead of the station name.
        return date + time + "汽车站出发";
    }

    @Override
    public String getWebpageUrl() {
        // The link comes from the URLs model passed to the constructor, not from the card model.
        return urlsModel.getShareH5URL();
    }

    /**
     * A public entry point, so BusCard can fetch the icon before a share content object exists.
     */
    public static Bitmap getDefaultIcon(Context context) {
        return decodeDefaultIcon(context);
    }

    private static Bitmap decodeDefaultIcon(Context context) {
        Bitmap bmp = null;
        // decodeResource can throw an Error such as OutOfMemoryError. The Error is caught, a
        // garbage collection is requested and the decode is retried once. If the retry also fails,
        // the method returns null, so callers must accept a null bitmap.
        try {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_bus_default_icon);
        } catch (Error error) {
            System.gc();
            try {
                bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_bus_default_icon);
            } catch (Error e) {
                System.gc();
            }
        }
        return bmp;
    }
}
