/*
 * Train card actions: the order link and the calendar event come from the train model. Passengers
 * are listed one line each in a given layout. A toast tells the user when a train's times cannot
 * go to the calendar. Sharing loads a default bitmap for the card and passes it with the share
 * links to shareCard.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.PassengerInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.base.core.util.CommonUtil;

import java.util.List;

/**
 * The train card's actions on its detail page (ScheduleTrainDetail).
 */
public class ScheduleTrainHelper extends ScheduleCardHelper2 {

    public ScheduleTrainHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.trainCardModel.orderDetailUrl);
    }

    @Override
    public void addCalendar() {
        // The title adds the train name to the base calendar title, and times are read in the
        // departure zone. An arrival that is not a legal date ends the event one hour after
        // departure. An illegal departure adds nothing.
        addCalendarEvent(calendarTitle + " " + travelCardModel.trainCardModel.trainName,
                travelCardModel.trainCardModel.departureTimeZone,
                travelCardModel.trainCardModel.departureTime, travelCardModel.trainCardModel.arrivalTime);
    }

    /** One line per passenger: the name and the seat. */
    public void showPassengers(LinearLayout layout, List<PassengerInformationModel> passengers) {
        // Clearing first lets each call rebuild the list without duplicate lines.
        layout.removeAllViews();
        for (PassengerInformationModel passenger : passengers) {
            TextView line = new TextView(layout.getContext());
            // A passenger A in a 二等座 seat with seat number 05A gives the line A 二等座 05A.
            line.setText(passenger.passengerName + " " + passenger.seatName + " " + passenger.seatNo);
            layout.addView(line);
        }
    }

    /** A train whose times are not fixed yet gets no calendar entry: the user is told so. */
    public void handleSpecialCalendar(Context context) {
        // Only shows the message; no calendar entry is attempted here.
        CommonUtil.showToast("车次时间未确定，暂不能添加到日历");
    }

    @Override
    public void gotoShare() {
        Bitmap bitmap = TrainCardShareInfo.loadDefaultBitmap(context, travelCardModel, null);
        shareCard(new TrainCardShareInfo(travelCardModel, getTravelCardUrlsModel(), ScheduleUtil.fitBitmapToShare(bitmap)));
    }
}
