/*
 * Supplies the text, URL and logo used to share a self-drive car card. getContent joins a date
 * range, a title naming the pickup or return city, and share tips holding the import URL, while
 * getShortContent returns only the date range.
 */
package ctrip.android.schedule.card.cardimpl;

import android.graphics.Bitmap;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class SelfDriveShareContent extends CardShareSource {

    SelfDriveShareContent(TravelCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap logoBitmap) {
        super(cardModel, urlsModel, logoBitmap);
    }

    @Override
    public String getContent() {
        // The date range and title are joined by a comma, then the share-tips string formatted
        // with the import URL is appended.
        return getTimeRangeText(cardModel)
            + "," + getTitle() + context.getResources()
            .getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
    }

    @Override
    public String getTitle() {
        // The self-driving type names the pickup city and any other type names the return city,
        // using the same string template.
        return SelfDrivingCard.isSelfDrivingType(cardModel) ?
            context.getString(R.string.schedule_go_selfdrive, cardModel.selfDrivingCardModel.pickupCityName) :
            context.getString(R.string.schedule_go_selfdrive, cardModel.selfDrivingCardModel.returnCityName);
    }

    @Override
    public String getShortContent() {
        return getTimeRangeText(cardModel);
    }

    private static String getTimeRangeText(TravelCardInformationModel cardModel) {
        // Each date is formatted in its own time zone. A null or empty result becomes an empty
        // string, so with only the pickup date the text ends in a bare dash, and with neither date
        // it is just "-".
        TimeZone beginTimeZone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.pickupTimeZone);
        TimeZone endTimeZone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.returnTimeZone);
        String beginTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(beginTimeZone, cardModel.selfDrivingCardModel.pickupTime, "yyyy年MM月dd日");
        String startTime1 = StringUtil.emptyOrNull(beginTime) ? "" : beginTime;
        String endTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(endTimeZone, cardModel.selfDrivingCardModel.returnTime, "yyyy年MM月dd日");
        String endTime1 = StringUtil.emptyOrNull(endTime) ? "" : endTime;
        return startTime1 + "-" + endTime1;

    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    public static Bitmap getLogoBitmap(TravelCardInformationModel model) {
        // The vendor logo is read only from the image cache and drawn onto a square; a null or
        // recycled square bitmap yields null.
        Bitmap vendorBitmap = ScheduleUtilV2.getBitmapFromCache(model.selfDrivingCardModel.vendorLogo);
        Bitmap bitmap = ScheduleUtilV2.drawBitmap2Square(vendorBitmap);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }
}
