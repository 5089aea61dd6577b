/*
 * Car-order specialisation of ScheduleCardHelper2 that fills in sharing, calendar, phone, order
 * detail and action logging for car cards. Sharing wraps a CarCardShare in a CardShareModel with
 * the vendor logo as default image. The calendar entry starts at the card's usingTime in its own
 * time zone and lasts two hours. subBizType picks the behaviour: 6 and 7 are the inland types, 703
 * and 704 the outland types, and 8 the rental type, which also changes the product name and log
 * code.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class CarCardHelper extends ScheduleCardHelper2 {

    public CarCardHelper(Context context, TravelCardInformationModel information, boolean isOffline) {
        super(context, information, isOffline);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel information) {
        // Only the order detail URL on the car model is used; the boolean result of the jump is
        // ignored.
        ScheduleWrapperApi.isJumpByUrl(information.carCardModel.orderDetailUrl);
    }

    public void makePhoneCall(TravelCardInformationModel information) {
        String phonenumber = information.carCardModel.driverPhoneNumber;
        // A missing or empty driver number makes this a no-op.
        if (!StringUtil.emptyOrNull(phonenumber))
            dialPhone(phonenumber);
    }

    public static String makeCarProductName(TravelCardInformationModel information) {
        // For subBizType 8 the name is usingCityName followed by duration and a fixed suffix; any
        // other type uses the car model's title.
        return information.subBizType == 8
                ? information.carCardModel.usingCityName + information.carCardModel.duration + "租车"
                : information.carCardModel.title;
    }

    public static String makeProductName(Context context, TravelCardInformationModel information) {
        // Same rule as makeCarProductName, but the suffix comes from a string resource.
        return information.subBizType == 8
                ? information.carCardModel.usingCityName + information.carCardModel.duration + context.getString(R.string.travel_schedule_rent)
                : information.carCardModel.title;
    }

    private ScheduleShareModel buildShareModel(TravelCardInformationModel information, Bitmap defBmp) {
        // The share source gets the card, the cached URL model and the default bitmap, so
        // CardShareModel reads all share fields through it.
        return new CardShareModel(
                new CarCardShare(information, getTravelCardUrlsModel(), defBmp));
    }

    public boolean isOutlandCar(TravelCardInformationModel model) {
        return (model.subBizType == 703 || model.subBizType == 704);
    }

    public boolean isInlandCar(TravelCardInformationModel model) {
        return (model.subBizType == 6 || model.subBizType == 7);
    }

    public boolean isRental(TravelCardInformationModel model) {
        return model.subBizType == 8;
    }

    @Override
    public void gotoShare() {
        // The vendor logo is taken from the bitmap cache by its URL and resized for sharing before
        // it becomes the default share image.
        Bitmap icon = ScheduleUtil.fitBitmapToShare((ScheduleUtil.getBitmapFromCache(travelCardModel.carCardModel.vendorLogo)));
        ScheduleShareModel shareModel = buildShareModel(travelCardModel, icon);
        // The same model is passed for both share arguments.
        doShare(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        String usingTime = travelCardModel.carCardModel.usingTime;
        // Nothing is added when usingTime fails the date check.
        if (ScheduleDateUtil.isLegalDateStr(usingTime)) {
            TimeZone zoneId = ScheduleDateUtil.makeTimeZone(travelCardModel.carCardModel.usingTimeZone);
            Calendar calendar;
            calendar = ScheduleDateUtil.getCalendarByDateTimeStr(zoneId,
                    usingTime);
            // Cloned so that adding hours to the end time leaves the start untouched, e.g. a 10:00
            // start gives a 10:00 to 12:00 event.
            Calendar endCalendar = (Calendar) calendar.clone();
            endCalendar.add(Calendar.HOUR_OF_DAY, 2);
            String location = travelCardModel.carCardModel.usingCityName;
            addCalendarEvent(calendarTitle, location,
                    calendar.getTimeInMillis(), endCalendar.getTimeInMillis());
        }
    }

    @Override
    public void logClickToCardDetail() {
        CtripActionLogUtil.logCode("c_car_card_click_to_card_detail");
    }

    @Override
    public void logCalender() {
        CtripActionLogUtil.logCode("c_car_calander");
    }

    @Override
    public void logShare() {
        CtripActionLogUtil.logCode("c_car_share");
    }

    @Override
    public void logOrderDetail() {
        CtripActionLogUtil.logCode("c_car_detail");
    }

    /**
     * No event is logged for navigation on car cards.
     */
    @Override
    public void logNavigation() {
    }

    @Override
    public void logOrderServer() {
        // Types 7, 6 and 8 each log their own order-service code; any other subBizType logs
        // nothing.
        if (travelCardModel.subBizType == 7) {
            CtripActionLogUtil.logCode("c_car_send_plane_order_service_click");
        } else if (travelCardModel.subBizType == 6) {
            CtripActionLogUtil.logCode("c_car_pickup_plane_order_service_click");
        } else if (travelCardModel.subBizType == 8) {
            CtripActionLogUtil.logCode("c_timedriving_order_service_click");
        }
    }
}
