/*
 * Supplies the behaviour of a package-tour card, reading everything from
 * cardModel.teamTourCardModel. Sharing takes the first listed image from the bitmap cache, has
 * SchedulePackageShareHelper compose a share bitmap from it, resizes that bitmap for sharing, and
 * wraps it in a CardShareModel passed to doShare. Adding to the calendar creates a two-hour event
 * starting at the departure time. Share and detail clicks are logged under fixed codes.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.ImageInfoModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.Calendar;

public class PackageCardPresenter extends ScheduleCardBase {
    public PackageCardPresenter(Context context, TravelCardInformationModel travelCardInformationModel, boolean hasPendingAction) {
        super(context, travelCardInformationModel, hasPendingAction);
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel cardModel) {
        CtsStatusSysMgr.isJumpByUrl(cardModel.teamTourCardModel.orderDetailUrl);
    }

    /**
     * Returns an empty string when there are no images, so the cache lookup in gotoShare still
     * gets a non-null key.
     */
    private String getFirstImageUrl() {
        ArrayList<ImageInfoModel> imageList = this.cardModel.teamTourCardModel.imageList;
        if (imageList == null || imageList.isEmpty()) {
            return "";
        }
        return imageList.get(0).imageUrl;
    }

    /**
     * The same bitmap is given to the share helper and also set on the share model's bitmap field.
     */
    private ScheduleShareModel buildShareModel(TravelCardInformationModel shareModel, Bitmap sharedBitmap) {
        CardShareModel tmpCardShare = new CardShareModel(new SchedulePackageShareHelper(shareModel, getTravelCardUrlsModel(), sharedBitmap));
        tmpCardShare.bitmap = sharedBitmap;
        return tmpCardShare;
    }

    @Override
    public void gotoShare() {
        Bitmap rawBitmap = ScheduleUtilV2.getBitmapFromCache(getFirstImageUrl());
        Bitmap sharedBitmap = SchedulePackageShareHelper.makeBitmap(this.context, this.cardModel, rawBitmap);
        sharedBitmap = ScheduleUtilV2.fitBitmapToShare(sharedBitmap);
        ScheduleShareModel tmpCardShare = buildShareModel(this.cardModel, sharedBitmap);
        // The share model is passed as both arguments to doShare.
        doShare(tmpCardShare, tmpCardShare);
    }

    @Override
    public void addCalendar() {
        String depDate = this.cardModel.teamTourCardModel.departureDate;
        String timeZoneID = this.cardModel.teamTourCardModel.departureTimeZone;
        // Nothing is added when the departure date fails the format check. Otherwise the start is
        // read in the departure time zone and the end is a clone two hours later, for example
        // 09:00 to 11:00.
        if (CtsDateUtil.isLegalDateStr(depDate)) {
            Calendar dtStart = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(timeZoneID), depDate);
            Calendar dtEnd = (Calendar) dtStart.clone();
            dtEnd.add(Calendar.HOUR_OF_DAY, 2);
            addCalendarEvent(this.cardModel.teamTourCardModel.title, dtStart.getTimeInMillis(), dtEnd.getTimeInMillis());
        }
    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_click_package_share");
    }

    @Override
    public void logCalender() {
    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_package_card_click_to_card_detail");
    }

    @Override
    public void logNavigation() {
    }
}
