/*
 * Helper card that carries out the cruise card's actions: jumping to the order detail URL,
 * sharing, and adding the voyage to the device calendar. Sharing takes the first cached image,
 * substitutes the default icon when it is missing, fits it for sharing, and wraps
 * CruiseCardContent in a CardShareModel. The calendar entry runs from departure to return, each
 * parsed in its own zone and re-expressed in the device's default zone. Only the card-click log
 * records an action code; the other log hooks are empty.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCruiseCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CruiseCardDetail extends BaseCard {

    public CruiseCardDetail(Context context, ScheduleCardInformationModel cardModel, boolean isCardHostReady) {
        super(context, cardModel, isCardHostReady);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        // Opens the cruise order detail URL through CtsStatusSysMgr; the boolean result is not
        // used here.
        CtsStatusSysMgr.isJumpByUrl(cardModel.cruiseCardModel.orderDetailUrl);
    }

    /** Build card share model. */
    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel cardModel,
                                               Bitmap shareBitmap) {
        // The share content pairs this card's data with the URLs from getTravelCardUrlsModel and
        // the already prepared bitmap.
        return new CardShareModel(new CruiseCardContent(cardModel, getTravelCardUrlsModel(), shareBitmap));
    }

    /** Event for card share. */
    @Override
    public void gotoShare() {
        // imageList is comma-separated, and its first entry is the cache key. Splitting a non-null
        // string yields at least one element, so "a,b" gives the key "a" and "" gives the key "".
        List<String> imgUrls = Arrays.asList(cardModel.cruiseCardModel.imageList.split(","));
        Bitmap imgBitmap = ScheduleUtilV2.getBitmapFromCache((imgUrls != null && imgUrls.size() > 0) ? imgUrls.get(0) : "");
        // A cache miss yields the cruise default icon, which is then scaled by fitBitmapToShare
        // before the share model is built.
        imgBitmap = CruiseCardContent.resolveBitmap(context, imgBitmap);
        imgBitmap = ScheduleUtilV2.fitBitmapToShare(imgBitmap);
        ScheduleShareModel shareModel = buildShareModel(cardModel, imgBitmap);
        // The same model is passed as both arguments of shareCard.
        shareCard(shareModel, shareModel);
    }

    /** Event for card add calendar. */
    @Override
    public void addCalendar() {
        ScheduleCruiseCardInformationModel cruiseCalendarInfo = cardModel.cruiseCardModel;
        String leaveDate = cruiseCalendarInfo.departureDate,
                leaveIanaTimeZone = cruiseCalendarInfo.departureTimeZone;
        // Only the departure string is checked; if it is not a legal date, no calendar entry is
        // added.
        if (CtsDateUtil.isLegalDateStr(leaveDate)) {
            // The date is parsed in the departure zone and then converted to the device's default
            // zone, so the event lands at the correct instant on the user's calendar.
            Calendar leaveCalender = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(leaveIanaTimeZone), leaveDate);
            leaveCalender = CtsDateUtil.convertCalendar(leaveCalender, TimeZone.getDefault());
            leaveCalender.set(Calendar.HOUR_OF_DAY, leaveCalender.get(Calendar.HOUR_OF_DAY));
            String endTime = cruiseCalendarInfo.returnDate,
                    endIanaTimeZone = cruiseCalendarInfo.returnTimeZone;
            Calendar endCalender = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(endIanaTimeZone), endTime);
            endCalender = CtsDateUtil.convertCalendar(endCalender, TimeZone.getDefault());
            endCalender.set(Calendar.HOUR_OF_DAY, endCalender.get(Calendar.HOUR_OF_DAY));
            String title = cruiseCalendarInfo.productName;
            // The event is titled with the cruise product name and spans from departure to return
            // in epoch milliseconds.
            addCalendarEvent(title, leaveCalender.getTimeInMillis(), endCalender.getTimeInMillis(), true);
        }
    }

    @Override
    public void logClickToCardDetail() {
        // Card clicks are logged under a fixed cruise action code.
        CtsActionLogUtil.logCode("c_cruise_ship_card_timeline_click");
    }

    @Override
    public void logCalender() {

    }

    @Override
    public void logShare() {

    }

    @Override
    public void logNavigation() {

    }
}
