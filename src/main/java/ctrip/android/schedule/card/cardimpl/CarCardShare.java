/*
 * Builds the text, title and link shared for a car-service card, and picks a bitmap with a bundled
 * fallback. getContent formats the usage time in the card's own time zone and adds the pickup
 * address. When any driver detail exists it adds a driver-info section, and it ends with a share
 * tip that holds the import URL. getShortContent uses the same time and pickup text without the
 * product name or any URL. getWebpageUrl returns the H5 share URL, which is a different URL from
 * the import URL placed in the content.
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
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class CarCardShare extends CardShareSource {
    CarCardShare(TravelCardInformationModel cardModel, TravelCardUrlsModel travelCardUrlsModel, Bitmap bitmap) {
        super(cardModel, travelCardUrlsModel, bitmap);
    }

    @Override
    public String getContent() {
        TimeZone timeZone = CtsDateUtil.makeTimeZone(this.cardModel.carCardModel.usingTimeZone);
        String productName = CarCardHelper.makeCarProductName(this.cardModel);
        // The date and the clock time are joined with no separator. Both are formatted in
        // usingTimeZone, so the device's own zone does not shift the time shown.
        String usingTimeText = CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, this.cardModel.carCardModel.usingTime, "yyyy年MM月dd日") + CtsDateUtil.getTimeFromData(timeZone, this.cardModel.carCardModel.usingTime);
        String pickupText = this.cardModel.carCardModel.pickupAddress + this.context.getResources().getString(R.string.travel_schedule_geton) + "。";
        String driverName = this.cardModel.carCardModel.driverName;
        String driverPhone = this.cardModel.carCardModel.driverPhoneNumber;
        String carNumber = this.cardModel.carCardModel.carNumber;
        // Only when the name, phone and plate are all empty is the driver-info label left out
        // entirely, along with the three fields.
        if (StringUtil.emptyOrNull(driverName) && StringUtil.emptyOrNull(driverPhone) && StringUtil.emptyOrNull(carNumber)) {
            return productName + "," + usingTimeText + pickupText + this.context.getResources().getString(R.string.travel_schedule_share_tips, this.urlsModel.getShareURLForImport());
        }
        // Each present field gets its own trailing punctuation: the name and plate get a comma,
        // and the phone gets a call label in front and "。" after. Absent fields become "". For
        // example, name "N", empty phone and plate "P" produce "N,P," after the driver-info label.
        if (StringUtil.emptyOrNull(driverName)) {
            driverName = "";
        } else {
            driverName = driverName + ",";
        }
        if (!StringUtil.emptyOrNull(driverPhone)) {
            driverPhone = this.context.getResources().getString(R.string.hotel_order_call) + driverPhone + "。";
        } else {
            driverPhone = "";
        }
        if (StringUtil.emptyOrNull(carNumber)) {
            carNumber = "";
        } else {
            carNumber = carNumber + ",";
        }
        // The fields are appended as name, plate, phone, which is not the order they are declared
        // in.
        return productName + "," + usingTimeText + pickupText + this.context.getResources().getString(R.string.travel_schedule_driver_info) + driverName + carNumber + driverPhone + this.context.getResources().getString(R.string.travel_schedule_share_tips, this.urlsModel.getShareURLForImport());
    }

    @Override
    public String getTitle() {
        return CarCardHelper.makeProductName(this.context, this.cardModel);
    }

    @Override
    public String getShortContent() {
        TimeZone timeZone = CtsDateUtil.makeTimeZone(this.cardModel.carCardModel.usingTimeZone);
        return CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, this.cardModel.carCardModel.usingTime, "yyyy年MM月dd日") + CtsDateUtil.getTimeFromData(timeZone, this.cardModel.carCardModel.usingTime) + this.cardModel.carCardModel.pickupAddress + this.context.getString(R.string.travel_schedule_getin);
    }

    @Override
    public String getWebpageUrl() {
        return this.urlsModel.getShareH5URL();
    }

    /**
     * Returns the given bitmap unless it is null or already recycled, in which case the bundled
     * loading image is decoded instead.
     */
    public static Bitmap chooseBitmap(Context context, TravelCardInformationModel travelCardInformationModel, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return loadDefaultBitmap(context);
        }
        return bitmap;
    }

    /**
     * An Error while decoding, such as running out of memory, triggers a GC and one retry. If the
     * retry also fails, it runs GC again and returns null, so callers of chooseBitmap can receive
     * null.
     */
    private static Bitmap loadDefaultBitmap(Context context) {
        try {
            try {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.common_pic_loading_s);
            } catch (Error e) {
                System.gc();
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.common_pic_loading_s);
            }
        } catch (Error e2) {
            System.gc();
            return null;
        }
    }
}
