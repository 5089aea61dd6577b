package ctrip.android.schedule.card.cardimpl;

import ctrip.android.schedule.util.ScheduleUtil;
import android.graphics.Bitmap;
import android.content.Context;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.common.CtsBusMgr;

/**
 * The hotel card's actions on its detail page (ScheduleHotelDetail). isDetailCard tells the
 * shared dialogs (ScheduleHelper) that a hotel card is shown on its detail page, not in the list:
 * it is set once such a helper is made.
 */
public class CardDisplayFlags extends ScheduleCardHelper2 {

    public static boolean isDetailCard = false;

    public CardDisplayFlags(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
        isDetailCard = true;
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.hotelCardModel.orderDetailUrl);
    }

    /** A hotel of a flight and hotel package (subBizType 302/402). */
    public boolean isFlightHotelPackage() {
        return travelCardModel.subBizType == 302 || travelCardModel.subBizType == 402;
    }

    /** Whether the check-in voucher shows on the detail page (checkInVoucherFlag 2). */
    public boolean hasCheckInVoucher(int checkInVoucherFlag) {
        return checkInVoucherFlag == 2;
    }

    public void logCheckInVoucher() {
    }

    public void gotoCheckInVoucher() {
        CtsBusMgr.jump2Voucher(getActivity(), travelCardModel.smartTripId);
    }

    public void callHotel() {
        dialPhone(travelCardModel.hotelCardModel.hotelPhoneNumber);
    }

    /** Opens the booking of the hotel: its first booking route, else the hotel's page. */
    public void gotoBooking(boolean fromDetail) {
        if (!travelCardModel.hotelCardModel.bookingRouteList.isEmpty()) {
            jumpByUrl(travelCardModel.hotelCardModel.bookingRouteList.get(0).bookingUrl);
        } else {
            jumpByUrl(travelCardModel.hotelCardModel.hotelDetailUrl);
        }
    }

    /** Lets the user pick new check-in and check-out dates (see changeDates). */
    public void modifyDate(TextView checkInView, TextView checkOutView) {
        changeDates(checkInView, checkOutView, true, travelCardModel.hotelCardModel.cityTimeZone,
                travelCardModel.hotelCardModel.checkInDate, travelCardModel.hotelCardModel.checkOutDate);
    }

    @Override
    public void gotoShare() {
        Bitmap bitmap = ScheduleHotelShareHelper.makeBitmap(context, travelCardModel, null);
        shareCard(new ScheduleHotelShareHelper(travelCardModel, getTravelCardUrlsModel(), ScheduleUtil.fitBitmapToShare(bitmap)));
    }
}
