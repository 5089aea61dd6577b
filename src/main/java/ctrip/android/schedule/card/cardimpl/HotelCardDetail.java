/*
 * Lets the user change a hotel card's check-in and check-out dates through a calendar dialog, and
 * also handles sharing, adding a phone calendar event and action logging for the card.
 * bindDateViews opens the dialog and keeps the two date text views and the dialog in fields.
 * updateCallback later reads those fields to show the new dates and close the dialog, so it only
 * touches the views once bindDateViews has run. A changed date range goes to sendUpdateSmartTrip
 * with updateCallback, whose success path refreshes the cached card and then redraws the dates
 * from cardModel.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;

import java.util.Calendar;
import java.util.TimeZone;

public class HotelCardDetail extends BaseCard {

    private TextView checkInView;
    private TextView checkOutView;
    private Calendar selectedCheckIn;
    private Calendar selectedCheckOut;
    private ScheduleCalendarViewBase calendarView;

    /**
     * Passed to sendUpdateSmartTrip. The views and the dialog are null-checked because they are
     * only set once bindDateViews has run.
     */
    private BaseServerInterface updateCallback = new BaseServerInterface() {
        @Override
        public void bussinessSuccess(String token, ResponseModel model, boolean isAcrossPage) {
            // Dates here are formatted in the device default zone, while bindDateViews parses them
            // with CtsDateUtil.getCurrentTimeZone() and addCalendar uses the city zone.
            TimeZone timeZone = TimeZone.getDefault();

            //更新缓存数据
            MyTravelListCacheBean.getInstance().refreshCardModel(cardModel);
            String checkInStr = CtsDateUtil.getDateFromData(timeZone, cardModel.customizedHotelCardModel.checkInDate);
            String checkOutStr = CtsDateUtil.getDateFromData(timeZone, cardModel.customizedHotelCardModel.checkOutDate);
            if (checkInView != null) {
                checkInView.setText(checkInStr);
            }
            if (checkOutView != null) {
                checkOutView.setText(checkOutStr);
            }
            if (calendarView != null) {
                calendarView.dismissSelf();
            }
            CommonUtil.showToast(context.getString(R.string.travel_schedule_card_detail_update_success));
        }

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessFail(String token, ResponseModel model, boolean isAcrossPage) {
            // The dialog is not dismissed on failure, so the user can pick again after the error
            // toast.
            CommonUtil.showToast(model.getErrorInfo());
        }

        @Override
        public void bussinessCancel(String token, ResponseModel model) {

        }
    };

    public HotelCardDetail(Context context, ScheduleCardInformationModel model, boolean canSwipeLeft) {
        super(context, model, canSwipeLeft);
    }


    /**
     * Parses the current stay, counts its days, and opens the calendar at the check-in date with
     * that span preselected. A pick yields a check-in calendar plus a day count, and check-out is
     * derived as check-in plus dayCount days: check-in on the 10th with dayCount 3 gives check-out
     * on the 13th.
     */
    public void bindDateViews(TextView checkInView, TextView checkOutView) {
        this.checkInView = checkInView;
        this.checkOutView = checkOutView;
        String timeZoneStr = CtsDateUtil.getCurrentTimeZone();
        TimeZone timeZone = CtsDateUtil.makeTimeZone(timeZoneStr);
        // Each parsed calendar gets its own TimeZone object built from the same zone string.
        TimeZone checkOutTimeZone = CtsDateUtil.makeTimeZone(timeZoneStr);
        final Calendar checkInCal = CtsDateUtil.getCalendarByDateTimeStr(timeZone, cardModel.customizedHotelCardModel.checkInDate);
        final Calendar checkOutCal = CtsDateUtil.getCalendarByDateTimeStr(checkOutTimeZone, cardModel.customizedHotelCardModel.checkOutDate);
        // Stays 0 when calcDays throws; the exception is only handed to testForceCrash, and the
        // dialog still opens.
        int days = 0;
        try {
            days = CtsDateUtil.calcDays(cardModel.customizedHotelCardModel.checkInDate, cardModel.customizedHotelCardModel.checkOutDate);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        // Kept in the field so the listener and updateCallback can close the dialog.
        calendarView = showCalendar(true, checkInCal, days, new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendar, int dayCount) {
                selectedCheckIn = calendar;
                selectedCheckOut = CtsDateUtil.calculateCalendar(calendar, Calendar.DATE, dayCount);
                // If both picked dates match the original ones, no request is sent and the dialog
                // just closes with animation.
                if (CtsDateUtil.isDateEqual(checkInCal, selectedCheckIn) && CtsDateUtil.isDateEqual(checkOutCal, selectedCheckOut)) {
                    calendarView.dismissSelfAnim();  //没有更新日期，直接关闭
                } else {
                    sendUpdateSmartTrip(updateCallback, selectedCheckIn, selectedCheckOut);
                }
            }
        });
        calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {

            @Override
            public String getPrompt(Calendar calendar, Calendar calendarE) {
                return getPromptText(context, calendar, calendarE);
            }

            @Override
            public String getToast(Calendar calendar, Calendar calendarE) {
                return getToastText(context, calendar, calendarE);
            }
        });
        // With auto-cancel off, pressing OK leaves closing to the unchanged-dates branch above or
        // to updateCallback on success.
        calendarView.setPressOkAutoCancel(false);
    }

    /**
     * Returns an empty string when context is null. Otherwise there are three cases: no start date
     * gives the generic hotel prompt, a start date alone gives the depart-only text, and both
     * dates give the range text. Dates are formatted as "M月d日" in each calendar's own zone, so
     * March 5 becomes "3月5日".
     */
    private String getPromptText(Context context, Calendar calendar, Calendar calendarE) {

        String promptMsg = "";
        if (context == null) {
            return promptMsg;
        }

        if (calendar == null) {
            promptMsg = context.getString(R.string.schedule_calendar_prompt_hotel);
        } else {
            String leaveDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(calendar.getTimeZone(), calendar, "M月d日");
            if (calendarE == null) {
                promptMsg = context.getResources().getString(R.string.schedule_hotel_depart_no_arrive, leaveDate);
            } else {
                String calendarEStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(calendarE.getTimeZone(), calendarE, "M月d日");
                promptMsg = context.getResources().getString(R.string.schedule_hotel_depart_arrive, leaveDate, calendarEStr);
            }

        }
        return promptMsg;
    }

    /**
     * Names the first date still missing and returns an empty string once both are set. Unlike
     * getPromptText, it does not check context for null.
     */
    private String getToastText(Context context, Calendar calendar, Calendar calendarE) {

        if (calendar == null) {
            return context.getString(R.string.schedule_calendar_hotel_please_select_depart_date);
        }
        if (calendarE == null) {
            return context.getString(R.string.schedule_calendar_hotel_please_select_arrive_date);
        }
        return "";
    }

    @Override
    public void gotoShare() {
        // The third argument is passed as null, and the bitmap is then resized to the share width.
        Bitmap cardBitmap = CtsCustomerHotelShareHelper.makeBitmap(context, cardModel, null);
        //截图适应宽度
        cardBitmap = ScheduleUtilV2.fitBitmapToShare(cardBitmap);
        ScheduleShareModel shareModel = createShareModel(cardModel, cardBitmap);
        // The same model is passed for both parameters.
        shareCard(shareModel, shareModel);
    }

    private ScheduleShareModel createShareModel(ScheduleCardInformationModel cardModel, Bitmap bitmap) {
        CtsCustomerHotelShareHelper hotelShareHelper = new CtsCustomerHotelShareHelper(cardModel, getTravelCardUrlsModel(), bitmap);
        return new CardShareModel(hotelShareHelper);
    }

    /**
     * Does nothing unless the check-in string passes isLegalDateStr. The title is the check-in
     * label followed by the hotel name, and the zone comes from the card's cityTimeZone.
     */
    @Override
    public void addCalendar() {
        String checkInStr = cardModel.customizedHotelCardModel.checkInDate;
        if (CtsDateUtil.isLegalDateStr(checkInStr)) {
            String timeZoneStr = cardModel.customizedHotelCardModel.cityTimeZone;
            TimeZone timeZone = CtsDateUtil.makeTimeZone(timeZoneStr);
            Calendar checkInForStart = CtsDateUtil.getCalendarByDateTimeStr(timeZone, checkInStr);
            // The event runs from 14:00 to 23:59 on the check-in day. Start and end use the city
            // zone, so those hours apply in the city's time zone.
            Calendar start = Calendar.getInstance(timeZone);
            start.setTime(checkInForStart.getTime());
            // Only hour and minute are overwritten, so seconds and milliseconds stay as parsed; a
            // check-in parsed at 00:00:00 gives a start of 14:00:00.
            start.set(Calendar.HOUR_OF_DAY, 14);
            start.set(Calendar.MINUTE, 0);
            Calendar checkInForEnd = CtsDateUtil.getCalendarByDateTimeStr(timeZone, checkInStr);
            Calendar end = Calendar.getInstance(timeZone);
            end.setTime(checkInForEnd.getTime());
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            addCalendarEvent(context.getString(R.string.travel_schedule_checkin) + cardModel.customizedHotelCardModel.hotelName, start.getTimeInMillis(), end.getTimeInMillis());
        }
    }

    @Override
    public void logNavigation() {

    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_hotel_card_click_to_card_detail");
    }

    @Override
    public void logCalender() {
        CtsActionLogUtil.logCode("c_customer_hotel_calander");
    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_customer_hotel_share");
    }
}
