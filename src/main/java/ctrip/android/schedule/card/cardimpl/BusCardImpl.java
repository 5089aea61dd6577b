/*
 * Gives bus cards their own behaviour on top of `BaseCard`. Sharing wraps a `BusCardShareInfo`
 * with a default bitmap, and adding to the calendar creates a one-hour event starting at
 * departure. The order detail opens from the bus order URL. Card-detail, calendar, share and
 * map-navigation actions each log their own bus action code.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;
import java.util.TimeZone;

public class BusCardImpl extends BaseCard {
    public BusCardImpl(Context ctx, ScheduleCardInformationModel cardInformationModel, boolean isInCardList) {
        super(ctx, cardInformationModel, isInCardList);
    }

    /**
     * The share info takes the card's travel URLs from `getTravelCardUrlsModel`, so its links
     * match this card.
     */
    public ScheduleShareModel buildShareModel(final ScheduleCardInformationModel model, Bitmap b) {
        return new CardShareModel(new BusCardShareInfo(model, getTravelCardUrlsModel(), b));
    }

    @Override
    public void gotoShare() {
        // The default bitmap is resized by `fitBitmapToShare` before it goes into the share model.
        Bitmap defBitmap = BusCardShareInfo.getDefaultBitmap(context);
        defBitmap = ScheduleUtilV2.fitBitmapToShare(defBitmap);

        ScheduleShareModel tmpShare = buildShareModel(cardModel, defBitmap);
        // The same share model is passed as both arguments of `shareCard`.
        shareCard(tmpShare, tmpShare);
    }

    @Override
    public void addCalendar() {
        String departureDate = cardModel.busCardModel.departureTime;
        // An illegal departure string ends the method quietly, without adding a calendar event.
        if (!CtsDateUtil.isLegalDateStr(departureDate)) {
            return;
        }
        TimeZone departTimezone = CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone);
        Calendar calendarDepart = CtsDateUtil
                .getCalendarByDateTimeStr(departTimezone, departureDate);
        // The end time is a clone, so adding the hour moves only the end. For example, a 08:30
        // departure gives an event from 08:30 to 09:30.
        Calendar calendarArrival = (Calendar) calendarDepart.clone();

        //需要加一个时间  来计算结束时间
        calendarArrival.add(Calendar.HOUR, 1);
        String infoDepart = cardModel.busCardModel.departureCityName;
        String infoArrival = cardModel.busCardModel.arrivalCityName;
        // The event title comes from the `schedule_go_by_bus` resource, filled with the departure
        // and arrival city names.
        String infoName = context.getString(R.string.schedule_go_by_bus, infoDepart, infoArrival);
        // Both values are absolute instants in milliseconds, so the departure time zone matters
        // only while the string is parsed.
        addCalendarEvent(infoName, calendarDepart.getTimeInMillis(), calendarArrival.getTimeInMillis());
    }


    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        // The boolean returned by `isJumpByUrl` is not used.
        CtsStatusSysMgr.isJumpByUrl(cardModel.busCardModel.orderDetailUrl);
    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_bus_card_timeline_click");
    }

    @Override
    public void logCalender() {
        CtsActionLogUtil.logCode("c_bus_card_add_to_calendar");
    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_bus_card_share");
    }

    @Override
    public void logNavigation() {
        CtsActionLogUtil.logCode("c_bus_card_map_navigate");
    }
}
