/*
 * Builds the share text for a self-driving card from cardModel.selfDrivingCardModel and the card
 * URLs model. getContent joins the formatted pickup and return dates, a comma, the title and a
 * tips string that embeds the import URL. getShortContent gives only the dates, and getWebpageUrl
 * returns the H5 share URL. The title and the vendor-logo bitmap follow the presenter's pickup
 * rule and the image cache.
 */
package ctrip.android.schedule.card.cardimpl;

import android.graphics.Bitmap;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class SelfDrivingCardShare extends BaseShareCard {


    /**
     * The constructor is package-private; SelfDrivingCardPresenter.buildShareModel creates
     * instances with the cached vendor bitmap.
     */
    SelfDrivingCardShare(ScheduleCardInformationModel cardInformationModel,
                         TravelCardUrlsModel cardUrlsModel,
                         Bitmap bitmap) {
        super(cardInformationModel, cardUrlsModel, bitmap);
    }

    @Override
    public String getContent() {
        // The result has the shape "start-end,title" followed directly by the tips text, with no
        // separator between the title and the tips.
        return formatTravelDates(cardModel)
                + ","
                + getTitle()
                + context.getResources()
                .getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
    }

    @Override
    public String getTitle() {

        if (SelfDrivingCardPresenter.isPickupCard(cardModel)) {
            return context.getString(R.string.schedule_go_selfdrive,cardModel.selfDrivingCardModel.pickupCityName);
        } else {
            return context.getString(R.string.schedule_go_selfdrive,cardModel.selfDrivingCardModel.returnCityName);
        }


    }

    @Override
    public String getShortContent() {
        return formatTravelDates(cardModel);

    }

    /**
     * Each date is formatted in its own time zone with a year-month-day pattern in Chinese units.
     * A null or empty result becomes "", so a missing return date yields just "start-".
     */
    private static String formatTravelDates(ScheduleCardInformationModel cardModel) {
        TimeZone pickup_time_zone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.pickupTimeZone);
        TimeZone return_time_zone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.returnTimeZone);

        String start = CtsDateUtil.getCalendarStrBySimpleDateFormat(pickup_time_zone,cardModel.selfDrivingCardModel.pickupTime,
                "yyyy年MM月dd日");
        if (StringUtil.emptyOrNull(start)) {
            start = "";
        }
        String end = CtsDateUtil.getCalendarStrBySimpleDateFormat(return_time_zone,cardModel.selfDrivingCardModel.returnTime,
                "yyyy年MM月dd日");
        if (StringUtil.emptyOrNull(end)) {
            end = "";
        }
        return start + "-" + end;
    }

    @Override
    public String getWebpageUrl() {

        return urlsModel.getShareH5URL();
    }

    public static Bitmap getVendorLogoBitmap(ScheduleCardInformationModel cardModel) {
        // The cached logo is squared first. The method returns null unless a squared bitmap exists
        // and has not been recycled, so callers must accept null.
        Bitmap vendorBitmap = ScheduleUtilV2.drawBitmap2Square(
                ScheduleUtilV2.getBitmapFromCache(cardModel.selfDrivingCardModel.vendorLogo));
        if (vendorBitmap != null && !vendorBitmap.isRecycled()) {
            return vendorBitmap;
        }
        return null;
    }




}
