/*
 * Builds the share text and share image for a car-service schedule card. getContent joins the
 * product name, the date and time of use (in the card's own time zone), the pickup address,
 * optional driver and car details, and a share tip that embeds the import URL. getShortContent
 * keeps only the date, time and pickup part, and getTitle comes from CtsCarBizHelper.
 * resolveBitmap returns the given bitmap while it is usable and otherwise decodes a loading
 * placeholder drawable.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCarCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class CarCardContent extends BaseShareCard {
    CarCardContent(ScheduleCardInformationModel cartCardInfo, TravelCardUrlsModel urlsModel, Bitmap shareBitmap) {
        super(cartCardInfo, urlsModel, shareBitmap);
    }

    @Override
    public String getContent() {
        ScheduleCarCardInformationModel carCardModel = cardModel.carCardModel;
        // The zone comes from the card's usingTimeZone rather than the device default, so the date
        // and time read as local time at the place of use.
        TimeZone usingTimeZone = CtsDateUtil.makeTimeZone(this.cardModel.carCardModel.usingTimeZone);
        String productName = CtsCarBizHelper.makeCarProductName(this.cardModel);
        // The date is formatted with a year-month-day pattern, and the clock time from
        // getTimeFromData is then appended directly, with no separator.
        String content = CtsDateUtil.getCalendarStrBySimpleDateFormat(usingTimeZone, carCardModel.usingTime, "yyyy年MM月dd日");
        String timeStr = CtsDateUtil.getTimeFromData(usingTimeZone, carCardModel.usingTime);
        content += timeStr;
        String time_pickupLocation = carCardModel.pickupAddress
                + this.context.getResources().getString(R.string.travel_schedule_geton)
                + "。";
        // This branch is taken only when driverName and carNumber are both empty or null. The text
        // it returns has no driver-info label, so no empty driver section appears.
        if (StringUtil.emptyOrNull(carCardModel.driverName) && StringUtil.emptyOrNull("") && StringUtil.emptyOrNull(carCardModel.carNumber)) {
            return productName + ","
                    + content
                    + time_pickupLocation
                    + this.context.getResources().getString(R.string.travel_schedule_share_tips, this.urlsModel.getShareURLForImport());
        }

        // Each driver fragment carries its own trailing comma, so an absent part drops out
        // cleanly. For example, a name "N" with an empty car number adds only "N,".
        String driverName = StringUtil.emptyOrNull(carCardModel.driverName) ? ""
                : (carCardModel.driverName + ",");
        String driverNumber = StringUtil.emptyOrNull("") ? ""
                : (this.context.getResources().getString(R.string.hotel_order_call) + "。");
        String carNumber = StringUtil.emptyOrNull(carCardModel.carNumber) ? "" : (carCardModel.carNumber + ",") ;
        // Order of the full text: product name, date and time, pickup, driver-info label, driver
        // name, car number, phone fragment, then the share tip with the import URL.
        return productName + ","
                + content
                + time_pickupLocation
                + this.context.getResources().getString(R.string.travel_schedule_driver_info)
                + driverName
                + carNumber
                + driverNumber
                + this.context.getResources().getString(R.string.travel_schedule_share_tips, this.urlsModel.getShareURLForImport());
    }

    @Override
    public String getTitle() {
        return CtsCarBizHelper.makeProductName(this.context, this.cardModel);
    }

    @Override
    public String getShortContent() {
        ScheduleCarCardInformationModel carCardModel = cardModel.carCardModel;
        // This uses the same time-zone handling as getContent, but the pickup suffix comes from
        // travel_schedule_getin, and there is no product name or share tip.
        TimeZone usingTimeZone = CtsDateUtil.makeTimeZone(this.cardModel.carCardModel.usingTimeZone);
        String content = CtsDateUtil.getCalendarStrBySimpleDateFormat(usingTimeZone, carCardModel.usingTime, "yyyy年MM月dd日");
        String timeStr = CtsDateUtil.getTimeFromData(usingTimeZone, carCardModel.usingTime);
        content += timeStr;
        String time_pickupLocation = carCardModel.pickupAddress
                + this.context.getString(R.string.travel_schedule_getin);
        return content + time_pickupLocation;
    }

    @Override
    public String getWebpageUrl() {
        // The shared web page is the H5 URL, while getContent's tip text embeds the separate
        // import URL.
        return this.urlsModel.getShareH5URL();
    }

    /**
     * A null or recycled shareBitmap is replaced by the decoded placeholder. The result can still
     * be null if both decode attempts fail.
     */
    public static Bitmap resolveBitmap(Context context, ScheduleCardInformationModel cardInformation, Bitmap shareBitmap) {
        return ((null == shareBitmap) || shareBitmap.isRecycled()) ? loadDefaultBitmap(context)
                : shareBitmap;
    }

    /**
     * Decodes the loading placeholder, retrying once after a GC; null if both attempts fail.
     */
    private static Bitmap loadDefaultBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.common_pic_loading_s);
        } catch (Error e) {
            // Catching Error covers a failed decode such as running out of memory. A collection is
            // requested so the single retry has a better chance.
            System.gc();
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.common_pic_loading_s);
            } catch (Error ee) {
                // A second failure is swallowed and bitmap stays null, so callers must handle a
                // null return.
                System.gc();
            }
        }
        return bitmap;
    }
}
