/*
 * Actions of a hotel card that the user entered. The stay's check-in and check-out dates change
 * through ScheduleCardHelper2.changeDates, and sharing uses a bitmap built from the card with no
 * cached image. jumpToOrderDetail is not overridden, so it keeps the base class's empty body.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.ScheduleUtil;

/**
 * The user's own hotel card's actions on its detail page (ScheduleCustomerHotelDetail).
 */
public class ScheduleCustomerHotelController extends ScheduleCardHelper2 {

    public ScheduleCustomerHotelController(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    /** Lets the user pick new check-in and check-out dates (see changeDates). */
    public void modifyStayDates(TextView checkInView, TextView checkOutView) {
        // isDouble is true, so the calendar offers a range. changeDates counts the days from
        // check-out minus check-in, so dates three days apart give 3, and it rewrites both views
        // only after the server update succeeds.
        changeDates(checkInView, checkOutView, true, travelCardModel.customizedHotelCardModel.cityTimeZone,
                travelCardModel.customizedHotelCardModel.checkInDate, travelCardModel.customizedHotelCardModel.checkOutDate);
    }

    @Override
    public void gotoShare() {
        Bitmap bitmap = ScheduleCustomerHotelShareHelper.makeBitmap(context, travelCardModel, null);
        shareCard(new ScheduleCustomerHotelShareHelper(travelCardModel, getTravelCardUrlsModel(), ScheduleUtil.fitBitmapToShare(bitmap)));
    }
}
