/*
 * Carries out the airport lounge card's actions: opening the order detail URL, building a share
 * model, adding a calendar entry and logging clicks under fixed event codes. AirportLoungeCardImpl
 * builds one instance and calls into it while binding and handling clicks. All lounge data comes
 * from the card model given to the constructor.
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

import java.util.Calendar;
import java.util.TimeZone;

public class AirportLoungeCardPresenter extends BaseCard {

    public AirportLoungeCardPresenter(Context context, ScheduleCardInformationModel model, boolean useCache) {
        super(context, model, useCache);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel model) {
        CtsStatusSysMgr.isJumpByUrl(model.airportLoungeCardModel.orderDetailUrl);
    }

    /**
     * Wraps an AirportLoungeCardShare in a CardShareModel. The share object is built from the
     * card, the travel card URLs model and the thumbnail.
     */
    public ScheduleShareModel createShareModel(ScheduleCardInformationModel cardModel, Bitmap thumbnail) {
        return new CardShareModel(new AirportLoungeCardShare(cardModel, getTravelCardUrlsModel(), thumbnail));
    }

    @Override
    public void gotoShare() {
        // The share image is the lounge image taken from the bitmap cache, made square by
        // getShareBitmap and then fitted by fitBitmapToShare. The same model is passed as both
        // arguments to shareCard.
        Bitmap bitmap = ScheduleUtilV2.fitBitmapToShare(AirportLoungeCardShare.getShareBitmap(cardModel));
        ScheduleShareModel shareModel = createShareModel(cardModel, bitmap);
        shareCard(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        String startTime = cardModel.airportLoungeCardModel.beginTime;
        String endTime = cardModel.airportLoungeCardModel.endTime;
        // Nothing is added unless beginTime passes isLegalDateStr. Both times are read in the
        // city's time zone, and the end gets one extra hour, so an end of 18:00 gives an event
        // ending at 19:00.
        if (CtsDateUtil.isLegalDateStr(startTime)) {
            TimeZone timeZone = CtsDateUtil.makeTimeZone(cardModel.airportLoungeCardModel.cityTimeZone);
            Calendar startTime1 = CtsDateUtil.getCalendarByDateTimeStr(timeZone, startTime);

            Calendar endTime1 = CtsDateUtil.getCalendarByDateTimeStr(timeZone, endTime);
            endTime1.add(Calendar.HOUR, 1);
            addCalendarEvent(cardModel.airportLoungeCardModel.loungeName, startTime1.getTimeInMillis(), endTime1.getTimeInMillis());
        }
    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_airport_lounge_card_timeline_click");
    }

    @Override
    public void logCalender() {
        CtsActionLogUtil.logCode("c_airport_lounge_card_add_to_calendar");
    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_airport_lounge_card_share");
    }

    @Override
    public void logNavigation() {
        CtsActionLogUtil.logCode("c_airport_lounge_card_map_navigate");
    }
}
