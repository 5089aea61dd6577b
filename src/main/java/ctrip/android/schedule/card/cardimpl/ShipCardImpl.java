/*
 * Gives ship cards their own behaviour on top of `BaseCard`. Sharing builds a `ShipCardShareModel`
 * around the default boat icon loaded by `ShipCardShareModel.loadShipIcon`. The calendar event
 * runs from departure to arrival, each parsed in its own time zone and converted to the device
 * zone. Card-detail clicks and shares log ship action codes, while calendar and navigation logging
 * are empty. The order detail opens from the ship order URL.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleShipCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;
import java.util.TimeZone;

public class ShipCardImpl extends BaseCard {
    public ShipCardImpl(Context ctx, ScheduleCardInformationModel cardInformationModel, boolean isInCardList) {
        super(ctx, cardInformationModel, isInCardList);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        CtsStatusSysMgr.isJumpByUrl(cardModel.shipCardModel.orderDetailUrl);
    }

    @Override
    public void gotoShare() {
        // Passing null makes `loadShipIcon` decode the default boat icon. The result can be null
        // if decoding fails twice.
        Bitmap bitmap = ShipCardShareModel.loadShipIcon(context, cardModel, null);
        bitmap = ScheduleUtilV2.fitBitmapToShare(bitmap);
        ScheduleShareModel tmpShare = buildShareModel(cardModel, bitmap);
        shareCard(tmpShare, tmpShare);
    }

    private ScheduleShareModel buildShareModel(final ScheduleCardInformationModel model, Bitmap b) {
        // The share model reads its links from `getTravelCardUrlsModel`, the same URLs the card
        // itself uses.
        return new CardShareModel(new ShipCardShareModel(model, getTravelCardUrlsModel(), b));
    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_ship_ticket_card_timeline_click");
    }

    @Override
    public void addCalendar() {
        ScheduleShipCardInformationModel info = cardModel.shipCardModel;

        String departureDate = info.departureTime;

        // An illegal departure string ends the method without adding an event.
        if (!CtsDateUtil.isLegalDateStr(departureDate)) {
            return;
        }

        TimeZone departTimezone = CtsDateUtil.makeTimeZone(info.departureTimeZone);
        Calendar calendarDepart = CtsDateUtil.getCalendarByDateTimeStr(departTimezone, departureDate);
        // The departure is parsed in the departure port's zone and then expressed in the device's
        // default zone.
        calendarDepart = CtsDateUtil.convertCalendar(calendarDepart, TimeZone.getDefault());
        calendarDepart.set(Calendar.HOUR_OF_DAY, calendarDepart.get(Calendar.HOUR_OF_DAY));

        // The arrival is parsed in its own zone, so a trip between zones gets the right length.
        // Example: 10:00 at UTC+8 and 12:00 at UTC+9 are 02:00 and 03:00 UTC, a one-hour event.
        TimeZone arrivalTimezone = CtsDateUtil.makeTimeZone(info.arrivalTimeZone);
        Calendar calendarArrival = CtsDateUtil
                .getCalendarByDateTimeStr(arrivalTimezone, info.arrivalTime);
        calendarArrival = CtsDateUtil.convertCalendar(calendarArrival, TimeZone.getDefault());
        calendarArrival.set(Calendar.HOUR_OF_DAY,
                calendarArrival.get(Calendar.HOUR_OF_DAY));

        StringBuilder builder = new StringBuilder();

        // The title joins the ship name and both ports with fixed Chinese words. A null field
        // appears as the text "null", because that is how `StringBuilder.append` treats a null
        // String.
        builder.append("乘坐轮船").append(info.shipName).append("从").append(info.departurePort).append("到").append(info.arrivalPort);

        String infoName = builder.toString();
        addCalendarEvent(infoName, calendarDepart.getTimeInMillis(), calendarArrival.getTimeInMillis());
    }

    /**
     * No action code is logged for adding a ship card to the calendar.
     */
    @Override
    public void logCalender() {

    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_ship_ticket_card_share");
    }

    /**
     * No action code is logged for navigation on ship cards.
     */
    @Override
    public void logNavigation() {

    }
}
