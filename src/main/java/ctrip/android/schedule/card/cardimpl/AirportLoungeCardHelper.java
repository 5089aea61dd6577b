/*
 * Extends ScheduleCardHelper2 with the lounge part of the card model: order detail and share use
 * that part, and showPassengers fills a layout with one text line per name.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.ScheduleUtil;

import java.util.List;

/**
 * The airport lounge card's actions on its detail page (ScheduleAirportLoungeDetail).
 */
public class AirportLoungeCardHelper extends ScheduleCardHelper2 {

    public AirportLoungeCardHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        // Opens the order detail url held in the lounge part of the card.
        jumpByUrl(cardModel.airportLoungeCardModel.orderDetailUrl);
    }

    /** One line per passenger's name in the layout. */
    public void showPassengers(LinearLayout layout, List<String> names) {
        // Clears the layout first, so repeated calls replace the lines rather than add to them; an
        // empty list leaves the layout empty.
        layout.removeAllViews();
        for (String name : names) {
            TextView line = new TextView(layout.getContext());
            line.setText(name);
            layout.addView(line);
        }
    }

    @Override
    public void gotoShare() {
        // Draws a share bitmap from the current card model, fits it for sharing, and wraps it with
        // the card's urls before passing it to shareCard.
        shareCard(new AirportLoungeShareModel(travelCardModel, getTravelCardUrlsModel(),
                ScheduleUtil.fitBitmapToShare(AirportLoungeShareModel.createShareBitmap(travelCardModel))));
    }
}
