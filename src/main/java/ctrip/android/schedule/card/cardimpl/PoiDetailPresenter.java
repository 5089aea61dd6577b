package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.SchTicketInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;

import java.util.List;

/**
 * The ticket (POI) card's actions on its detail page (SchedulePOIDetail).
 */
public class PoiDetailPresenter extends ScheduleCardHelper2 {

    public PoiDetailPresenter(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.ticketCardModel.orderDetailUrl);
    }

    /** Opens the place's page to book its tickets (first the booking route's, else its detail). */
    public void gotoBooking(boolean fromDetail) {
        if (!travelCardModel.ticketCardModel.bookingRouteList.isEmpty()) {
            jumpByUrl(travelCardModel.ticketCardModel.bookingRouteList.get(0).bookingUrl);
        } else {
            jumpByUrl(travelCardModel.ticketCardModel.poiDetailUrl);
        }
    }

    /** One line per ordered ticket: its name and, when there is one, its voucher number. */
    public void showTicketList(LinearLayout layout, List<SchTicketInformationModel> tickets) {
        layout.removeAllViews();
        for (SchTicketInformationModel ticket : tickets) {
            TextView line = new TextView(layout.getContext());
            line.setText(ticket.voucherNo == null || ticket.voucherNo.isEmpty()
                    ? ticket.ticketName : ticket.ticketName + " " + ticket.voucherNo);
            layout.addView(line);
        }
    }

    /** Lets the user pick another day for the visit; the view shows it once the trip is updated. */
    public void showDatePicker(TextView dateView) {
        changeDates(dateView, null, false, ScheduleDateUtil.getCurrentTimeZone(),
                travelCardModel.ticketCardModel.usingDate, null);
    }

    @Override
    public void gotoShare() {
        Bitmap bitmap = SchedulePoiShareHelper.makeBitmap(context, travelCardModel,
                ScheduleUtil.getBitmapFromCache(travelCardModel.ticketCardModel.imageUrl));
        shareCard(new SchedulePoiShareHelper(travelCardModel, getTravelCardUrlsModel(), ScheduleUtil.fitBitmapToShare(bitmap)));
    }
}
