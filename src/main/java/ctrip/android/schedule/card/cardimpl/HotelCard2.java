/*
 * A hotel schedule card that sends taps to order detail, booking, voucher, share and calendar
 * actions, and lets the user change the stay dates in a calendar dialog. bindDateViews keeps the
 * two date TextViews and opens the calendar at the current check-in and night count. A changed
 * selection is sent with updateCallback. On success that callback refreshes the cached card model,
 * rewrites both TextViews and closes the card's own dialog. Card type picks the package kind, and
 * the kind picks jump targets and log codes; the static helpers need no card instance.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.bizType.RouteTypeUtil;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.mainlist.CtsBizHelper;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.dialog.ScheduleBookingDialog;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.foundation.util.CtripURLUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class HotelCard2 extends BaseCard {
    /**
     * Null until bindDateViews runs; updateCallback checks each for null before it writes the new
     * dates.
     */
    private TextView checkInView;
    private TextView checkOutView;
    /**
     * This is static and shared by every instance. Each bindDateViews call replaces it; each card
     * dismisses its own dialog held in ownCalendarDialog.
     */
    public static ScheduleCalendarViewBase calendarDialog;
    /**
     * This card's own dialog. Unlike the static calendarDialog, another card's bindDateViews never
     * replaces it, so the selection listener and updateCallback close the dialog this card opened.
     */
    private ScheduleCalendarViewBase ownCalendarDialog;
    public static boolean calendarShowing = false;
    /**
     * Last dates picked in the calendar. Check-out is always check-in plus the chosen number of
     * nights.
     */
    private Calendar selectedCheckIn;
    private Calendar selectedCheckOut;
    public static String pendingUrl = "";

    public HotelCard2(Context context, ScheduleCardInformationModel cardModel, boolean isDetail) {
        super(context, cardModel, isDetail);
    }

    /**
     * True when the booking route list has at least one entry; hotelCardModel and its list must be
     * non-null here.
     */
    public boolean hasBookingRoutes(ScheduleCardInformationModel cardModel) {
        return !cardModel.hotelCardModel.bookingRouteList.isEmpty();
    }

    public String getOrderDetailUrl(ScheduleCardInformationModel cardModel) {
        // Falls back to "" when the card model or its hotel model is null, so callers never
        // receive null from this method.
        return cardModel != null && cardModel.hotelCardModel != null ? cardModel.hotelCardModel.orderDetailUrl : "";
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        // Plain hotel orders open by order id. Both package kinds open through the order detail
        // URL instead.
        if (!this.isFhPackageHotel() && !this.isPackageHotel()) {
            CtsBizHelper.gotoHotelOrderDetail(this.getActivity2(), cardModel.hotelCardModel.orderId);
        } else {
            CtsStatusSysMgr.isJumpByUrl(this.getOrderDetailUrl(cardModel));
        }

    }

    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel cardModel, Bitmap imageFile) {
        // The share helper combines the card data, the travel card URL model and the rendered
        // image.
        return new CardShareModel(new CtsHotelShareHelper(cardModel, this.getTravelCardUrlsModel(), imageFile));
    }

    public void bindDateViews(TextView checkInView, TextView checkOutView) {
        this.checkInView = checkInView;
        this.checkOutView = checkOutView;
        // Both zones come from the same current zone id; each parsed date gets its own TimeZone
        // object.
        String current = CtsDateUtil.getCurrentTimeZone();
        TimeZone timeZone = CtsDateUtil.makeTimeZone(current);
        TimeZone timeZone2 = CtsDateUtil.makeTimeZone(current);
        Calendar checkInDate = CtsDateUtil.getCalendarByDateTimeStr(timeZone, this.cardModel.hotelCardModel.checkInDate);
        Calendar checkOutDate = CtsDateUtil.getCalendarByDateTimeStr(timeZone2, this.cardModel.hotelCardModel.checkOutDate);
        // If calcDays throws, the exception goes to testForceCrash, and if that returns, nights
        // stays 0 and the calendar opens with no night count.
        int nights = 0;
        try {
            nights = CtsDateUtil.calcDays(this.cardModel.hotelCardModel.checkInDate, this.cardModel.hotelCardModel.checkOutDate);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        // The dialog is stored in both the shared static field and ownCalendarDialog. In the
        // listener, check-out is the picked date plus nights days; for example, the 10th plus 2
        // nights gives the 12th. If both dates match the card's current ones, the dialog only
        // closes with its animation and no request is sent. Otherwise an update request goes out,
        // and updateCallback closes the dialog on success. On failure only a toast is shown.
        calendarDialog = this.ownCalendarDialog = this.showCalendar(true, checkInDate, nights, new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar date, int nights) {
                HotelCard2.this.selectedCheckIn = date;
                HotelCard2.this.selectedCheckOut = CtsDateUtil.calculateCalendar(date, Calendar.DAY_OF_MONTH, nights);
                if (CtsDateUtil.isDateEqual(checkInDate, date) && CtsDateUtil.isDateEqual(checkOutDate, HotelCard2.this.selectedCheckOut)) {
                    HotelCard2.this.ownCalendarDialog.dismissSelfAnim();
                } else {
                    HotelCard2.this.sendUpdateSmartTrip(HotelCard2.this.updateCallback, HotelCard2.this.selectedCheckIn, HotelCard2.this.selectedCheckOut);
                }

            }
        });
        // The dialog asks for prompt and toast text each time, and the text depends on which of
        // the two dates are already picked.
        calendarDialog.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar checkInData, Calendar checkOutData) {
                return HotelCard2.this.getPromptText(HotelCard2.this.context, checkInData, checkOutData);
            }

            @Override
            public String getToast(Calendar checkInData, Calendar checkOutData) {
                return HotelCard2.this.getToastText(HotelCard2.this.context, checkInData, checkOutData);
            }
        });
        calendarDialog.setPressOkAutoCancel(false);
    }

    /**
     * Three cases. With no check-in it returns the generic hotel prompt. With only a check-in it
     * returns a check-in prompt. With both it returns the check-in and check-out prompt. Dates use
     * the pattern "M月d日" in each calendar's own zone, so March 5 becomes "3月5日". A null context
     * gives "".
     */
    private String getPromptText(Context context, Calendar checkInData, Calendar checkOutData) {
        if (context == null) {
            return "";
        } else if (checkInData == null) {
            return context.getString(R.string.schedule_calendar_prompt_hotel);
        } else if (checkOutData == null) {
            String checkIn = CtsDateUtil.getCalendarStrBySimpleDateFormat(checkInData.getTimeZone(), checkInData, "M月d日");
            return context.getResources().getString(R.string.schedule_hotel_depart_no_arrive, checkIn);
        } else {
            String checkIn = CtsDateUtil.getCalendarStrBySimpleDateFormat(checkInData.getTimeZone(), checkInData, "M月d日");
            String checkOut = CtsDateUtil.getCalendarStrBySimpleDateFormat(checkOutData.getTimeZone(), checkOutData, "M月d日");
            return context.getResources().getString(R.string.schedule_hotel_depart_arrive, checkIn, checkOut);
        }
    }

    private String getToastText(Context context, Calendar checkInData, Calendar checkOutData) {
        // Asks for check-in first, then check-out, and returns "" once both are chosen. The
        // context must be non-null here.
        return checkInData == null ? context.getString(R.string.schedule_calendar_hotel_please_select_depart_date) : (checkOutData == null ? context.getString(R.string.schedule_calendar_hotel_please_select_arrive_date) : "");
    }

    /**
     * Card types 301 and 401 are treated as package hotels. Every other branch in this class is
     * decided by this check and by isFhPackageHotel.
     */
    protected boolean isPackageHotel() {
        return this.cardModel.cardType == 301 || this.cardModel.cardType == 401;
    }

    /**
     * Card types 302 and 402. The two type sets do not overlap, so a card is at most one package
     * kind, and the order of the two checks in the log methods does not change the result.
     */
    protected boolean isFhPackageHotel() {
        return this.cardModel.cardType == 302 || this.cardModel.cardType == 402;
    }

    /**
     * Does nothing if the activity or model is null. With exactly one route it jumps straight to
     * booking. With zero or several routes it shows the booking dialog, passing the promotion
     * string, the card model and booking type 1, in the container given by the activity's root id.
     */
    public static void showBookingDialog(CtripBaseActivity activity, ScheduleCardInformationModel cardModel, String promotionModelStr) {
        if (activity != null && cardModel != null) {
            int rootId = CtsAppMgr.getRootId(activity);
            ArrayList<BookingRouteModel> bookingRouteModels = cardModel.hotelCardModel.bookingRouteList;
            if (bookingRouteModels.size() == 1) {
                jumpToBooking(bookingRouteModels);
            } else {
                Bundle args = new Bundle();
                args.putSerializable("key_promotion_model", promotionModelStr);
                args.putSerializable("key_poi_booking_model", cardModel);
                args.putInt("key_booking_type", 1);
                ScheduleBookingDialog sbd = ScheduleBookingDialog.newInstance(args);

                try {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    CtsFragmentManager.showFragment(fm, sbd, "SchedulePoiBookingDialog", rootId);
                    // Runs the pending show transaction at once instead of later. Any exception
                    // from the show goes to the debug crash hook.
                    fm.executePendingTransactions();
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }

            }
        }
    }

    private static void jumpToBooking(ArrayList<BookingRouteModel> bookingRouteModels) {
        // Only the first route is used; the caller calls this only when the list holds exactly
        // one. The panel code is logged only for routes that are not round trips, but the jump to
        // the booking URL happens in both cases.
        BookingRouteModel model = bookingRouteModels.get(0);
        if (!RouteTypeUtil.BookingRouteCheck.isRoundTripRoute(model)) {
            CtsActionLogUtil.logCode("c_hotel_card_timeline_order_panel_ph_package");
        }

        CtsStatusSysMgr.isJumpByUrl(model.bookingUrl);
    }

    public void callPhone() {
        // Package hotels open the check-in voucher URL. Other cards open the voucher screen by
        // smart trip id, and do nothing when the host has no fragment.
        if (this.isPackageHotel()) {
            CtsStatusSysMgr.isJumpByUrl(this.cardModel.hotelCardModel.checkInVoucherUrl);
        } else {
            if (this.host.getFragment() != null) {
                CtsBusMgr.jump2Voucher(this.host.getFragment().getActivity(), this.cardModel.smartTripId);
            }
        }

    }

    @Override
    public void gotoShare() {
        // The rendered card bitmap is fitted for sharing before it is wrapped. The same share
        // model fills both arguments of shareCard.
        Bitmap bitmap = CtsHotelShareHelper.makeBitmap(this.context, this.cardModel, null);
        bitmap = ScheduleUtilV2.fitBitmapToShare(bitmap);
        ScheduleShareModel shareModel = this.buildShareModel(this.cardModel, bitmap);
        this.shareCard(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        String checkIn = this.cardModel.hotelCardModel.checkInDate;
        String checkOut = this.cardModel.hotelCardModel.checkOutDate;
        // No event is added unless the check-in string is a legal date. Unlike bindDateViews, the
        // times here use the hotel's city time zone.
        if (CtsDateUtil.isLegalDateStr(checkIn)) {
            TimeZone startTimeZone = CtsDateUtil.makeTimeZone(this.cardModel.hotelCardModel.cityTimeZone);
            Calendar calStart = CtsDateUtil.getCalendarByDateTimeStr(startTimeZone, checkIn);
            Calendar calStart2 = Calendar.getInstance(startTimeZone);
            calStart2.setTime(calStart.getTime());
            // The event runs from 14:00 to 23:59 on the check-in day. calStart2 uses the city zone,
            // so these times apply in the city zone.
            calStart2.set(Calendar.HOUR_OF_DAY, 14);
            calStart2.set(Calendar.MINUTE, 0);
            // The end is parsed again into its own calendar, so setting the start hour does not
            // move the end.
            Calendar calEnd = CtsDateUtil.getCalendarByDateTimeStr(startTimeZone, checkIn);
            Calendar calEnd2 = Calendar.getInstance(startTimeZone);
            calEnd2.setTime(calEnd.getTime());
            calEnd2.set(Calendar.HOUR_OF_DAY, 23);
            calEnd2.set(Calendar.MINUTE, 59);
            // The event title is the check-in string resource followed by the hotel name.
            this.addCalendarEvent(this.context.getString(R.string.travel_schedule_checkin) + this.cardModel.hotelCardModel.hotelName, calStart2.getTimeInMillis(), calEnd2.getTimeInMillis());
        }

    }

    public void logVoucherClick() {
        if (this.isFhPackageHotel()) {
            CtsActionLogUtil.logCode("c_fh_package_hotel_voucher_click");
        } else if (this.isPackageHotel()) {
            CtsActionLogUtil.logCode("c_ph_package_hotel_voucher_click");
        } else {
            CtsActionLogUtil.logCode("c_hotel_voucher_click");
        }

    }

    @Override
    public void logClickToCardDetail() {
        if (this.isPackageHotel()) {
            CtsActionLogUtil.logCode("c_ph_package_hotel_card_timeline_click");
        } else if (this.isFhPackageHotel()) {
            CtsActionLogUtil.logCode("c_fh_package_hotel_card_timeline_click");
        } else {
            CtsActionLogUtil.logCode("c_hotel_card_click_to_card_detail");
        }

    }

    /**
     * This card logs nothing for calendar actions.
     */
    @Override
    public void logCalender() {

    }

    @Override
    public void logShare() {
        if (this.isPackageHotel()) {
            CtsActionLogUtil.logCode("c_ph_package_hotel_card_share");
        } else if (this.isFhPackageHotel()) {
            CtsActionLogUtil.logCode("c_fh_package_hotel_card_share");
        } else {
            CtsActionLogUtil.logCode("c_hotel_share");
        }

    }

    /**
     * Returns 1 for a package hotel, 2 for the other package kind and 3 for a plain hotel; for
     * example, cardType 402 gives 2.
     */
    public int getPackageKind() {
        return this.isPackageHotel() ? 1 : (this.isFhPackageHotel() ? 2 : 3);
    }

    @Override
    public void logNavigation() {
        if (this.isPackageHotel()) {
            CtsActionLogUtil.logCode("c_ph_package_hotel_card_map_navigate");
        } else if (this.isFhPackageHotel()) {
            CtsActionLogUtil.logCode("c_fh_package_hotel_card_map_navigate");
        } else {
            CtsActionLogUtil.logCode("c_hotel_card_detail_click_to_navigation");
        }

    }

    /**
     * Handles the date update sent from the calendar listener. Start and cancel are ignored, and
     * failure shows the response's error text as a toast.
     */
    private BaseServerInterface updateCallback = new BaseServerInterface() {
        public void bussinessStar(SenderResultModel senderResultModel) {
        }

        public void bussinessSuccess(String tag, ResponseModel errorCode, boolean res) {
            TimeZone timeZone = TimeZone.getDefault();
            // The cache refresh comes first, because the dates shown next are read back from
            // cardModel. They are formatted in the device's default zone, not the zone used in
            // bindDateViews.
            MyTravelListCacheBean.getInstance().refreshCardModel(HotelCard2.this.cardModel);
            String inDateStr = CtsDateUtil.getDateFromData(timeZone, HotelCard2.this.cardModel.hotelCardModel.checkInDate);
            String outDateStr = CtsDateUtil.getDateFromData(timeZone, HotelCard2.this.cardModel.hotelCardModel.checkOutDate);
            if (HotelCard2.this.checkInView != null) {
                HotelCard2.this.checkInView.setText(inDateStr);
            }

            if (HotelCard2.this.checkOutView != null) {
                HotelCard2.this.checkOutView.setText(outDateStr);
            }

            // This closes the dialog that this card opened in bindDateViews.
            if (HotelCard2.this.ownCalendarDialog != null) {
                HotelCard2.this.ownCalendarDialog.dismissSelf();
            }

            CommonUtil.showToast(HotelCard2.this.context.getString(R.string.travel_schedule_card_detail_update_success));
        }

        public void bussinessFail(String tag, ResponseModel errorCode, boolean res) {
            CommonUtil.showToast(errorCode.getErrorInfo());
        }

        public void bussinessCancel(String tag, ResponseModel errorCode) {
        }
    };

    /**
     * 未读消息数接口
     */
    public static void fetchUnreadCount(String url, BusObject.AsyncCallResultListener companyGroupCntListener) {
        // Reads the query values of the URL and takes "groupId". A null map gives "", and a
        // missing key gives null. The count is requested asynchronously over the bus, and the
        // result goes to the given listener.
        HashMap queryMap = CtripURLUtil.getValueMap(Uri.parse(url));
        String companyGroupId = queryMap != null ? (String) queryMap.get("groupId") : "";
        Object[] company2unReadMsgCntParams = new Object[]{companyGroupId};
        Bus.asyncCallData(CtsAppMgr.getApp(), "chat/asyncGetUnReadCntForConversation", companyGroupCntListener, company2unReadMsgCntParams);
    }
}
