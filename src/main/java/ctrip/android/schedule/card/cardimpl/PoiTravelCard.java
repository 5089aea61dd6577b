/*
 * Drives the user actions on a point-of-interest travel card: booking, coupon claiming, date
 * changes, sharing, adding to the device calendar and action logging. Booking starts in
 * onBookingClick, which goes to a voucher URL, a single route's URL (after claiming a coupon when
 * the promotion allows it), or a booking dialog when there are several routes. showDatePicker
 * stores the date view and calendar popup in fields that serverCallback later reads, so a date
 * update must go through showDatePicker first. The subBizType codes choose the log codes, the card
 * style and the package, food and shopping checks.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.CouponInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.CouponGiveSender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.bizType.booking.BookingRouteTypeUtil;
import ctrip.android.schedule.common.CardNavigationHelper;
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
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class PoiTravelCard extends ScheduleCardBase {

    /**
     * Set by showDatePicker and dismissed from serverCallback once the date-update request
     * succeeds.
     */
    private ScheduleCalendarViewBase calendarView;
    private Calendar selectedCalendar;
    /**
     * The caller's date label; serverCallback rewrites it with the new using date after a
     * successful update.
     */
    private TextView dateTextView;

    /**
     * Handles the response to the date update sent from showDatePicker, so it relies on
     * calendarView already being assigned there.
     */
    private BaseServerInterface serverCallback = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel startModel) {
        }

        @Override
        public void bussinessSuccess(String extra, ResponseModel response, boolean isInCall) {
            // The sender's isUpdateDate flag decides success, not the callback itself; on success
            // the cached card model is refreshed before the label is re-rendered in the device's
            // default time zone.
            if (MyTravelListSender.getInstance().isUpdateDate) {
                TimeZone tz = TimeZone.getDefault();
                MyTravelListCacheBean.getInstance().refreshCardModel(cardModel);
                if (null != dateTextView)
                    dateTextView.setText(CtsDateUtil.getDateFromData(tz, cardModel.ticketCardModel.usingDate));
                CommonUtil.showToast("修改成功");
            } else {
                CommonUtil.showToast("修改失败");
            }
            // Dismissal happens here rather than when OK is pressed, because showDatePicker turns
            // off auto-cancel.
            calendarView.dismissSelf();

        }

        @Override
        public void bussinessFail(String extra, ResponseModel response, boolean isInCall) {
            // On a failed request the calendar stays open, so the user can pick another date.
            CommonUtil.showToast(response.getErrorInfo());
        }

        @Override
        public void bussinessCancel(String extra, ResponseModel response) {
        }
    };


    public PoiTravelCard(Context context, TravelCardInformationModel model, boolean isTripInDetail) {
        super(context, model, isTripInDetail);
    }

    /**
     * 领券后跳转预订页
     */
    public void giveCoupon(final Context context, final TravelCardInformationModel travelInfo) {
        // Without a coupon model there is nothing to claim, and the method returns without jumping
        // to any booking page.
        if (travelInfo.ticketCardModel.promotionModel == null || travelInfo.ticketCardModel.promotionModel.couponModel == null) {
            return;
        }
        CouponInformationModel couponModel = travelInfo.ticketCardModel.promotionModel.couponModel;
        SenderResultModel senderResultModel =
                CouponGiveSender.getInstance().sendGetCouponGive(couponModel.tokenId, couponModel.couponType);
        if (senderResultModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder =
                    new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            bussinessSendModelBuilder.setbIsCancleable(true).setJumpFirst(false).setbShowCover(true).setbShowProcess(true);
            CtripBussinessExchangeModel bussinessExchangeModel = bussinessSendModelBuilder.create();
            // Both success and failure jump to the first booking route's URL, so the list must be
            // non-empty; showBookingPanel only calls this when it holds exactly one route.
            // Cancelling does not jump.
            bussinessExchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String extra, ResponseModel response, boolean isInCall) {
                    CtsStatusSysMgr.isJumpByUrl(travelInfo.ticketCardModel.bookingRouteList.get(0).bookingUrl);
                }

                @Override
                public void bussinessFail(String extra, ResponseModel response, boolean isInCall) {
                    //领券失败，仍然跳转
                    CtsStatusSysMgr.isJumpByUrl(travelInfo.ticketCardModel.bookingRouteList.get(0).bookingUrl);
                }

                @Override
                public void bussinessCancel(String extra, ResponseModel response) {

                }
            });
            // The request is only sent from a CtripBaseActivity context; any other context skips
            // the claim and the jump.
            if (context instanceof CtripBaseActivity) {
                CtripServerManager.getTargetNow(bussinessExchangeModel, null, (CtripBaseActivity) context);
            }
        }

    }

    /**
     * Opens the card's map navigation, then logs a ticket code for order cards and a POI code for
     * others.
     */
    public void callPhone() {
        CardNavigationHelper.navigateToCard(getActivity(), cardModel.smartTripId, true);
        if (ScheduleUtilV2.isOrderCard(cardModel)) {
            CtsActionLogUtil.logCode("c_ticket_card_map_navigate");
        } else {
            CtsActionLogUtil.logCode("c_poi_card_map_navigate");
        }
    }

    public void onBookingClick() {

        // Without a network no log is written and no jump happens; the helper shows its own toast.
        if (!ScheduleUtilV2.isNetworkOkOrShowToast(context)) {
            return;
        }

        if ((cardModel.ticketCardModel.bookingRouteList == null
                || cardModel.ticketCardModel.bookingRouteList.isEmpty())) {
            // With no booking routes, only promotion type 3 with a voucher model leads anywhere,
            // to the voucher's jump URL; other cases do nothing.
            if (cardModel.ticketCardModel.promotionModel != null
                    && cardModel.ticketCardModel.promotionModel.promotionType == 3
                    && cardModel.ticketCardModel.promotionModel.voucherModel != null) {

                CtsActionLogUtil.logCode("c_shop_card_coupon_click");
                CtsStatusSysMgr.isJumpByUrl(cardModel.ticketCardModel.promotionModel.voucherModel.jumpUrl);
            }
        } else {
            CtsActionLogUtil.logCode("c_poi_card_timeline_order_click");
            showBookingPanel(cardModel);
        }
    }

    //PH poi卡预订点击
    private void showBookingPanel(TravelCardInformationModel travelCard) {

        ArrayList<BookingRouteModel> bookingRouteList = travelCard.ticketCardModel.bookingRouteList;
        // One route jumps directly (possibly after a coupon claim); two or more open a dialog so
        // the user can choose.
        if (bookingRouteList.size() == 1) {
            BookingRouteModel bookingRouteModel = bookingRouteList.get(0);
            if (BookingRouteTypeUtil.isTicketRoute(bookingRouteModel)) {
                CtsActionLogUtil.logCode("c_poi_card_timeline_order_panel_ticket");
            } else {
                CtsActionLogUtil.logCode("c_poi_card_timeline_order_panel_ph_package");
            }
            // Promotion type 1 is the coupon case; the coupon is claimed first and giveCoupon then
            // makes the jump, so the direct jump in the else branch is skipped.
            if (travelCard.ticketCardModel.promotionModel != null &&
                    travelCard.ticketCardModel.promotionModel.promotionType == 1 &&
                    ScheduleUtilV2.canSendCouponSever(travelCard.ticketCardModel.promotionModel)) {//针对领券特殊处理
                giveCoupon(FragmentHolder.getFragment().getActivity(), travelCard);
            } else {
                CtsStatusSysMgr.isJumpByUrl(bookingRouteModel.bookingUrl);
            }
        } else {
            // The dialog receives the whole card as a Serializable with booking type 2.
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_poi_booking_model", travelCard);
            bundle.putInt("key_booking_type", 2);
            ScheduleBookingDialog panel = ScheduleBookingDialog.newInstance(bundle);
            try {
                int container = CtsAppMgr.getId_Home_switch_base();
                FragmentManager supportFragmentManager = FragmentHolder.getFragment().getActivity().getSupportFragmentManager();
                CtsFragmentManager.showFragment(supportFragmentManager, panel, "SchedulePoiBookingDialog", container);
                // Runs the fragment transaction right away instead of waiting for the next
                // main-loop pass. Any exception from showing the panel goes to the debug manager
                // instead of propagating.
                supportFragmentManager.executePendingTransactions();
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }

    //poi卡日历选择
    public void showDatePicker(TextView dateTv) {
        this.dateTextView = dateTv;
        // The current using date is parsed in the current time zone, which is the baseline the
        // selection is compared against.
        TimeZone timeZone = CtsDateUtil.makeTimeZone(CtsDateUtil.getCurrentTimeZone());
        final Calendar usingCalendar = CtsDateUtil.getCalendarByDateTimeStr(timeZone, cardModel.ticketCardModel.usingDate);
        calendarView = showCalendar(false, usingCalendar, 0, new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendarSelected, int renderType) {
                selectedCalendar = calendarSelected;
                // Picking the same day sends no request and just closes the popup with an
                // animation; a different day is sent as both start and end of the updated trip.
                if (!CtsDateUtil.isDateEqual(usingCalendar, selectedCalendar)) {
                    sendUpdateSmartTrip(serverCallback, selectedCalendar, selectedCalendar);
                } else {
                    calendarView.dismissSelfAnim();
                }
            }
        });
        calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar a, Calendar b) {
                // Only the first calendar argument is used for the prompt; the toast ignores both.
                return getCalendarPrompt(a);
            }

            @Override
            public String getToast(Calendar a, Calendar b) {
                return getPoiPromptToast();
            }
        });
        calendarView.setPressOkAutoCancel(false);
    }

    private String getCalendarPrompt(Calendar selected) {
        if (null != selected) {
            // The pattern gives month and day without padding, for example March 5 becomes 3月5日,
            // inserted into the POI toast string. A null selection falls back to the generic POI
            // prompt.
            String friendlyDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(selected.getTimeZone(), selected, "M月d日");
            return context.getString(R.string.schedule_calendar_poi_toast, friendlyDate);
        } else {
            return getPoiPromptToast();
        }
    }

    private String getPoiPromptToast() {
        return context.getString(R.string.schedule_calendar_prompt_poi);
    }

    /**
     * 跳转订单详情
     *
     * @param travelCardModel 卡对象
     */
    @Override
    protected void gotoOrderDetail(TravelCardInformationModel travelCardModel) {
        CtsStatusSysMgr.isJumpByUrl(travelCardModel.ticketCardModel.orderDetailUrl);
    }

    /**
     * The first of the two subBizType codes that isPoiPackage treats as a package card; 903 is the
     * other, written inline.
     */
    int poiSubBizType = 902;

    /**
     * 是否是poi融合卡
     * */
    public boolean isPoiPackage() {

        // Unlike isFoodCard and isShoppingCard, this returns false when cardModel is null instead
        // of throwing.
        return cardModel != null && (cardModel.subBizType == poiSubBizType || cardModel.subBizType == 903);
    }

    /**
     * @return 是否是餐饮卡
     */
    public boolean isFoodCard() {

        return cardModel.subBizType == 12
                || cardModel.subBizType == 905;
    }

    /**
     * @return 是否是购物卡
     */
    public boolean isShoppingCard() {

        return cardModel.subBizType == 11
                || cardModel.subBizType == 904;
    }

    /**
     * Builds a share image from the cached cover bitmap plus the card data, scales it with
     * fitBitmapToShare, and wraps it with the card's URLs into a CardShareModel.
     */
    private ScheduleShareModel buildShareModel(Context context, TravelCardInformationModel travelCardInfoModel) {
        Bitmap poiBitmap = CtsPoiShareHelper.makeBitmap(context, travelCardInfoModel,
                ScheduleUtilV2.getBitmapFromCache(travelCardInfoModel.ticketCardModel.imageUrl));
        poiBitmap = ScheduleUtilV2.fitBitmapToShare(poiBitmap);
        return new CardShareModel(new CtsPoiShareHelper(travelCardInfoModel, getTravelCardUrlsModel(), poiBitmap));
    }

    @Override
    public void gotoShare() {


        ScheduleShareModel scheduleShareModel = buildShareModel(context, cardModel);

        doShare(scheduleShareModel, scheduleShareModel);
    }

    @Override
    public void addCalendar() {
        String usingDate = cardModel.ticketCardModel.usingDate;
        // A date string that fails the legality check adds no event.
        if (!CtsDateUtil.isLegalDateStr(usingDate)) {
            return;
        }
        // The using date is parsed in the card's own time zone and then converted to the device
        // zone, so the event lands at the same instant for a user in another zone.
        Calendar poiCalendar = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(cardModel.ticketCardModel.usingTimeZone), usingDate);
        Calendar calendar = CtsDateUtil.convertCalendar(poiCalendar, TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        String title = context.getString(R.string.travel_schedule_go_poi, cardModel.ticketCardModel.scenicSpotName);
        // Start and end are the same instant.
        addCalendarEvent(title, calendar.getTimeInMillis(), calendar.getTimeInMillis(), true);
    }

    @Override
    public void logClickToCardDetail() {

        // The checks run in order, so a food or shopping card logs its own code even when it is
        // also a package (904, 905) or an order card.
        if (isFoodCard()) {
            CtsActionLogUtil.logCode("c_food_card_click_to_card_detail");
        } else if (isShoppingCard()) {
            CtsActionLogUtil.logCode("c_shopping_card_click_to_card_detail");
        } else if (cardModel.subBizType == 902
                || cardModel.subBizType == 903) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_timeline_click");
        } else if (ScheduleUtilV2.isOrderCard(cardModel)) {
            CtsActionLogUtil.logCode("c_ticket_card_timeline_click");
        } else {
            CtsActionLogUtil.logCode("c_poi_card_click_to_card_detail");
        }
    }

    @Override
    public void logCalender() {
        if (isPoiPackage()) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_add_to_calendar");
        } else {
            CtsActionLogUtil.logCode("c_ticket_calander");
        }
    }

    @Override
    public void logShare() {
        if (isPoiPackage()) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_share");
        } else {
            CtsActionLogUtil.logCode("c_ticket_share");
        }
    }

    public int getCardStyle() {

        // Codes 902 to 905 give style 1; every other subBizType, including food 12 and shopping
        // 11, gives style 2.
        switch (cardModel.subBizType) {
            case 902:
            case 903:
            case 904:
            case 905:
                return 1;

            default:
                return 2;
        }
    }

    @Override
    public void logNavigation() {
        if (isPoiPackage()) {
            CtsActionLogUtil.logCode("c_ph_package_poi_card_map_navigate");
        } else {
            CtsActionLogUtil.logCode("c_poi_card_detail_click_to_navigation");
        }
    }

    /**
     * 获取poi卡优惠文案
     *
     * @return 优惠文案
     */
    public String getPromotionLabel() {
        // Types 1, 2 and 3 read the coupon, discount and voucher label; the matching sub-model
        // must be non-null. Type 0, a null promotion or any other type returns the empty string.
        String promotionLabel = "";
        PromotionInformationModel promotionModel = cardModel.ticketCardModel.promotionModel;
        if (promotionModel == null || promotionModel.promotionType == 0) {
            promotionLabel = "";
        } else if (promotionModel.promotionType == 1) {
            promotionLabel = promotionModel.couponModel.label;
        } else if (promotionModel.promotionType == 2) {
            promotionLabel = promotionModel.discountModel.label;
        } else if (promotionModel.promotionType == 3) {
            promotionLabel = promotionModel.voucherModel.label;
        }
        return promotionLabel;
    }

}
