/*
 * Holds the one-day-tour card's non-view actions for TtdCardImpl: opening the order detail url,
 * sharing the card with its first photo, adding a calendar event on the using date, and emitting
 * log codes. Each action reads cardModel.ttdCardModel. Calendar and navigation logging do nothing.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class TtdCardPresenter extends BaseCard {
    public TtdCardPresenter(Context context, ScheduleCardInformationModel model, boolean dataReady) {
        super(context, model, dataReady);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel infoModel) {
        // Opens the order detail url of the infoModel passed in.
        CtsStatusSysMgr.isJumpByUrl(infoModel.ttdCardModel.orderDetailUrl);
    }

    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel cardModel, Bitmap attachImage) {
        // CtsTtdShareHelper builds the share content from the card, the travel card urls and the
        // prepared bitmap.
        return new CardShareModel(new CtsTtdShareHelper(cardModel, getTravelCardUrlsModel(), attachImage));
    }

    @Override
    public void gotoShare() {
        String photoUrl = "";
        // A non-null list splits into at least one element unless it is made only of commas, e.g.
        // "a.jpg,b.jpg" shares "a.jpg"; with a null list the photo url stays empty.
        List<String> images = cardModel.ttdCardModel.imageList != null
                ? Arrays.asList(cardModel.ttdCardModel.imageList.split(","))
                : Collections.<String>emptyList();
        if (cardModel.ttdCardModel.imageList != null && images.size() > 0) {
            photoUrl = images.get(0);
            Bitmap photo = ScheduleUtilV2.getBitmapFromCache(photoUrl);
            // The cached bitmap goes through makeBitmap and then fitBitmapToShare before it
            // becomes the share image, and the same model is passed to shareCard twice.
            photo = CtsTtdShareHelper.makeBitmap(context, photo);
            photo = ScheduleUtilV2.fitBitmapToShare(photo);
            ScheduleShareModel shareModel = buildShareModel(cardModel, photo);
            shareCard(shareModel, shareModel);
        } else {
            // Same steps as the branch above, with the empty url as the cache key; only that key
            // differs.
            Bitmap photo = ScheduleUtilV2.getBitmapFromCache(photoUrl);
            photo = CtsTtdShareHelper.makeBitmap(context, photo);
            photo = ScheduleUtilV2.fitBitmapToShare(photo);
            ScheduleShareModel shareModel = buildShareModel(cardModel, photo);
            shareCard(shareModel, shareModel);
        }
    }

    @Override
    public void addCalendar() {
        String startDateStr = cardModel.ttdCardModel.usingDate;
        // No event is added when usingDate is not a legal date string.
        if (CtsDateUtil.isLegalDateStr(startDateStr)) {
            // The date is read in the card's usingTimeZone and then converted to the device's
            // default zone, so the event keeps the same instant shown in local time.
            Calendar beijingCalendar = CtsDateUtil.getCalendarByDateTimeStr(
                    CtsDateUtil.makeTimeZone(cardModel.ttdCardModel.usingTimeZone), startDateStr);
            Calendar calendar = CtsDateUtil.convertCalendar(beijingCalendar, TimeZone.getDefault());
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
            // Start and end are the same instant, and the event is titled with itemName.
            addCalendarEvent(cardModel.ttdCardModel.itemName, calendar.getTimeInMillis(), calendar.getTimeInMillis(), true);
        }
    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_ttd_card_timeline_click");
    }

    @Override
    public void logCalender() {
        // do nothing
    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_click_ttd_share");
    }

    @Override
    public void logNavigation() {
        // do nothing
    }
}
