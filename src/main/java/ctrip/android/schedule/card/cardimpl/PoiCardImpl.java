/*
 * Runs the actions behind a point-of-interest ticket card: changing its date, booking, sharing,
 * adding it to the system calendar, and logging what the user does. A date change starts in
 * bindCalendarView, which opens a calendar set to the card's usingDate. Picking a different day
 * calls sendUpdateSmartTrip with serverCallback. On success, the callback refreshes the cached
 * card and the bound date label, then closes the calendar. serverCallback reads calendarView and
 * dateTextView, so bindCalendarView must run before any response arrives. The card-type checks
 * group numeric cardType values and decide which log code each action records.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.dialog.ScheduleBookingDialog;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class PoiCardImpl extends BaseCard {
    /**
     * The day last picked in the calendar. It is overwritten on each selection and sent as both
     * the start and the end of the update.
     */
    private Calendar selectedDate;
    /**
     * Assigned by bindCalendarView and dismissed by serverCallback after a success response. It
     * stays null until bindCalendarView has run.
     */
    private ScheduleCalendarViewBase calendarView;
    /**
     * The label rewritten after a successful date change. It may be null: PoiCardView passes null
     * when it opens the date picker, which is why the callback checks it.
     */
    private TextView dateTextView;
    /**
     * Receives the result of the trip-date update that the calendar listener sends.
     */
    private BaseServerInterface serverCallback = new BaseServerInterface() {
        @Override
        public void bussinessSuccess(String funName, ResponseModel responseModel, boolean isCache) {
            // A success response is not enough on its own. The sender's isUpdateDate flag picks
            // between refreshing the card and showing the failure toast. The calendar is dismissed
            // in both branches.
            if (MyTravelListSender.getInstance().isUpdateDate) {
                TimeZone usingTimeZone = TimeZone.getDefault();
                // Reloads cardModel from the cache so that usingDate holds the new day before the
                // label is formatted from it.
                MyTravelListCacheBean.getInstance().refreshCardModel(cardModel);
                if (dateTextView != null) {
                    dateTextView.setText(CtsDateUtil.getDateFromData(usingTimeZone, cardModel.ticketCardModel.usingDate));
                }
                CommonUtil.showToast("修改成功");
            } else {
                CommonUtil.showToast("修改失败");
            }
            calendarView.dismissSelf();
        }

        @Override
        public void bussinessStar(SenderResultModel resultModel) {

        }

        @Override
        public void bussinessFail(String funName, ResponseModel responseModel, boolean isCache) {
            // On failure the calendar is left open, so the user can pick again or cancel.
            CommonUtil.showToast(responseModel.getErrorInfo());
        }

        @Override
        public void bussinessCancel(String funName, ResponseModel responseModel) {

        }
    };

    public PoiCardImpl(Context context,
                       ScheduleCardInformationModel cardInformationModel, boolean calendarEnable) {
        super(context, cardInformationModel, calendarEnable);
    }


    public void callPhone() {
        // Opens the travel-card screen for smartTripId, then logs the map-navigate code: the
        // ticket variant for order cards, the poi variant otherwise. PoiCardView wires this to its
        // navigation button.
        ctrip.android.schedule.common.CtsCardCalendarUtil.showTravelCards(getActivity2(), cardModel.smartTripId, true);
        if (ScheduleUtilV2.isOrderCard(cardModel)) {
            CtsActionLogUtil.logCode("c_ticket_card_map_navigate");
        } else {
            CtsActionLogUtil.logCode("c_poi_card_map_navigate");
        }
    }

    public void gotoBooking() {
        // Returns quietly when the network check fails (after its toast) or when the route list is
        // null or empty. Nothing is logged in those cases.
        if (!ScheduleUtilV2.isNetworkOkOrShowToast(context)) return;

        if (cardModel.ticketCardModel.bookingRouteList == null || cardModel.ticketCardModel.bookingRouteList.isEmpty())
            return;

        CtsActionLogUtil.logCode("c_poi_card_timeline_order_click");

        showBookingDialog(cardModel);
    }

    private void showBookingDialog(ScheduleCardInformationModel cardModel) {
        ArrayList<BookingRouteModel> bookingRouteList = cardModel.ticketCardModel.bookingRouteList;
        // A single route jumps straight to its URL. Two or more open ScheduleBookingDialog so the
        // user can choose. The list is non-empty here because gotoBooking checked it.
        if (bookingRouteList.size() == 1) {
            CtsStatusSysMgr.isJumpByUrl(bookingRouteList.get(0).bookingUrl);
        } else {
            Bundle arguments = new Bundle();
            // The dialog gets the whole card model and booking type 2 through its arguments
            // bundle.
            arguments.putSerializable("key_poi_booking_model", cardModel);
            arguments.putInt("key_booking_type", 2);
            ScheduleBookingDialog dialog = ScheduleBookingDialog.newInstance(arguments);

            try {
                int containerId = CtsAppMgr.getId_Home_switch_base();
                FragmentManager fragmentManager = host.getFragment().getActivity().getSupportFragmentManager();
                CtsFragmentManager.showFragment(fragmentManager, dialog, "SchedulePoiBookingDialog", containerId);
                // Runs the pending transaction at once so the dialog is attached before this
                // method returns. Any exception from the host lookup or the transaction goes to
                // CtsTestDebugMgr instead of propagating.
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }

    public void bindCalendarView(TextView dateTextView) {
        this.dateTextView = dateTextView;

        // Parses usingDate in the current time zone. The listener captures this Calendar as the
        // baseline for spotting a pick of the same day.
        final Calendar originalDate = CtsDateUtil.getCalendarByDateTimeStr(
                CtsDateUtil.makeTimeZone(CtsDateUtil.getCurrentTimeZone()), cardModel.ticketCardModel.usingDate);

        calendarView = showCalendar(false, originalDate, 0,
                new ScheduleCalendarViewBase.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarSelected(Calendar calendar, int position) {
                        selectedDate = calendar;

                        // Picking the same day sends nothing and just closes the calendar. A
                        // different day is sent as both start and end, and serverCallback then
                        // handles the dismissal.
                        if (!CtsDateUtil.isDateEqual(originalDate, selectedDate)) {
                            sendUpdateSmartTrip(serverCallback, selectedDate, selectedDate);
                        } else {
                            calendarView.dismissSelfAnim();
                        }
                    }
                });

        calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar startDate, Calendar endDate) {
                return getDatePrompt(startDate);
            }

            @Override
            public String getToast(Calendar startDate, Calendar endDate) {
                return getDefaultPrompt();
            }
        });

        // Pressing OK does not close the calendar by itself; closing is left to the listener and
        // to serverCallback.
        calendarView.setPressOkAutoCancel(false);
    }

    /**
     * Formats the start date with pattern "M月d日" in the calendar's own time zone (March 5 becomes
     * "3月5日") and inserts it into the poi toast string. A null date falls back to the default
     * prompt.
     */
    private String getDatePrompt(Calendar startCal) {
        if (startCal != null) {
            String startStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(
                    startCal.getTimeZone(), startCal, "M月d日");
            return context.getString(R.string.schedule_calendar_poi_toast, startStr);
        } else {
            return getDefaultPrompt();
        }
    }

    private String getDefaultPrompt() {
        return context.getString(R.string.schedule_calendar_prompt_poi);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        CtsStatusSysMgr.isJumpByUrl(cardModel.ticketCardModel.orderDetailUrl);
    }

    public boolean isPackageCard() {
        // Returns false for a null cardModel; otherwise true only for types 902 and 903.
        return cardModel != null && (cardModel.cardType == 902 || cardModel.cardType == 903);
    }

    public boolean isFoodCard() {
        // Food and shopping each match one plain type and one 90x type. The switch in
        // PoiCardView.bindContent groups the same pairs.
        return cardModel.cardType == 12 || cardModel.cardType == 905;
    }

    public boolean isShoppingCard() {
        return cardModel.cardType == 11 || cardModel.cardType == 904;
    }

    private ScheduleShareModel buildShareModel(Context context, ScheduleCardInformationModel cardModel) {
        // Builds the share image from the cached cover bitmap and scales it to share size. The
        // result is wrapped with the travel-card URLs in a CardShareModel.
        Bitmap bgBitmap = CtsPoiShareHelper
                .makeBitmap(context, cardModel, ScheduleUtilV2.getBitmapFromCache(cardModel.ticketCardModel.imageUrl));
        bgBitmap = ScheduleUtilV2.fitBitmapToShare(bgBitmap);

        CardShareModel shareModel = new CardShareModel(
                new CtsPoiShareHelper(cardModel, getTravelCardUrlsModel(), bgBitmap));
        return shareModel;
    }

    @Override
    public void gotoShare() {
        ScheduleShareModel shareModel = buildShareModel(context, cardModel);
        // The same model is passed as both share arguments.
        shareCard(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        String startTimeStr = cardModel.ticketCardModel.usingDate;
        // Does nothing when usingDate is not a legal date string.
        if (CtsDateUtil.isLegalDateStr(startTimeStr)) {
            // usingDate is read in the card's own usingTimeZone and then converted to the device
            // zone, so the event is placed at the same instant the card shows.
            TimeZone timeZone = CtsDateUtil.makeTimeZone(cardModel.ticketCardModel.usingTimeZone);
            Calendar startTime = CtsDateUtil.getCalendarByDateTimeStr(timeZone, startTimeStr);

            startTime = CtsDateUtil.convertCalendar(startTime, TimeZone.getDefault());
            startTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
            // Start and end are the same instant. The trailing true is passed through to
            // addCalendarEvent.
            long time1 = startTime.getTimeInMillis();
            long time2 = time1;

            String title = context.getString(R.string.travel_schedule_go_poi,
                    cardModel.ticketCardModel.scenicSpotName);

            addCalendarEvent(title, time1, time2, true);
        }
    }

    @Override
    public void logClickToCardDetail() {
        // The order of checks decides the code. Food and shopping are tested first, so a type 12
        // order card logs the food code, not the ticket code.
        if (isFoodCard()) {
            CtsActionLogUtil.logCode("c_food_card_click_to_card_detail");
        } else if (isShoppingCard()) {
            CtsActionLogUtil.logCode("c_shopping_card_click_to_card_detail");
        } else if (cardModel.cardType == 902
                || cardModel.cardType == 903) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_timeline_click");
        } else if (ScheduleUtilV2.isOrderCard(cardModel)) {
            CtsActionLogUtil.logCode("c_ticket_card_timeline_click");
        } else {
            CtsActionLogUtil.logCode("c_poi_card_click_to_card_detail");
        }
    }

    @Override
    public void logCalender() {
        if (isPackageCard()) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_add_to_calendar");
        } else {
            CtsActionLogUtil.logCode("c_ticket_calander");
        }
    }

    @Override
    public void logShare() {
        if (isPackageCard()) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_share");
        } else {
            CtsActionLogUtil.logCode("c_ticket_share");
        }
    }

    /**
     * Types 902 to 905 give subtype 1 and every other type gives 2. PoiCardView stores this value
     * in the operation bar bean's position.
     */
    public int getCardSubType() {
        if (cardModel.cardType == 902
                || cardModel.cardType == 903
                || cardModel.cardType == 904
                || cardModel.cardType == 905) {
            return 1;
        }
        return 2;
    }

    @Override
    public void logNavigation() {
        if (isPackageCard()) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_map_navigate");
        } else {
            CtsActionLogUtil.logCode("c_poi_card_detail_click_to_navigation");
        }
    }
}
