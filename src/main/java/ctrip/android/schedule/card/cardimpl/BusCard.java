/*
 * Supplies the bus-ticket card's actions on top of ScheduleCardBase: sharing, adding the departure
 * to the device calendar, opening the order detail page and logging user actions under
 * bus-specific codes. Every method reads its data from cardModel.busCardModel. gotoShare decodes
 * BusShareContent's default icon, scales it with fitBitmapToShare, wraps it with the card text and
 * share URL in a CardShareModel, and hands that to doShare. addCalendar turns the departure time
 * and time zone into a one-hour event.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;

/**
 * 汽车票卡片
 */
public class BusCard extends ScheduleCardBase {
    public BusCard(Context context, TravelCardInformationModel cardModel, boolean hasPendingAction) {
        super(context, cardModel, hasPendingAction);
    }

    /**
     * Builds the share payload from the given model, the card's URLs model from
     * getTravelCardUrlsModel, and the bitmap exactly as passed in.
     */
    public ScheduleShareModel createShareModel(TravelCardInformationModel model, Bitmap bitmap) {
        return new CardShareModel(new BusShareContent(model, getTravelCardUrlsModel(), bitmap));
    }

    @Override
    public void gotoShare() {
        Bitmap defaultIcon = ScheduleUtilV2.fitBitmapToShare(BusShareContent.getDefaultIcon(context));
        ScheduleShareModel shareContent = createShareModel(cardModel, defaultIcon);
        doShare(shareContent, shareContent);
    }

    @Override
    public void addCalendar() {
        String departureTimeStr = cardModel.busCardModel.departureTime;
        // When the departure string is not a legal date, no calendar event is added and nothing is
        // reported.
        if (CtsDateUtil.isLegalDateStr(departureTimeStr)) {
            Calendar departCal = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(cardModel.busCardModel.departureTimeZone), departureTimeStr);
            // The end time is a clone, so adding the hour does not move the start as well. A
            // departure at 08:30 gives an event from 08:30 to 09:30.
            Calendar endCal = (Calendar) departCal.clone();
            endCal.add(Calendar.HOUR, 1);
            String startCity = cardModel.busCardModel.departureCityName;
            String arrCity = cardModel.busCardModel.arrivalCityName;
            // The title fills the string resource with both city names, even when the arrival city
            // is empty.
            String title = context.getString(R.string.schedule_go_by_bus, startCity, arrCity);
            addCalendarEvent(title, departCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
    }

    /**
     * Returns false for null or empty input, and for any string that contains the characters
     * "0001" at any position, not only as a whole field.
     */
    public boolean isValidArrivalTime(String arrivalTime) {
        return !TextUtils.isEmpty(arrivalTime) && arrivalTime.indexOf("0001") == -1;
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel cardModel) {
        // Only orderDetailUrl is used from the model, and the boolean that isJumpByUrl returns is
        // discarded.
        CtsStatusSysMgr.isJumpByUrl(cardModel.busCardModel.orderDetailUrl);
    }

    /**
     * Each logging override sends one fixed action code.
     */
    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_bus_card_timeline_click");
    }

    @Override
    public void logCalender() {
        CtsActionLogUtil.logCode("c_bus_card_add_to_calendar");
    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_bus_card_share");
    }

    @Override
    public void logNavigation() {
        CtsActionLogUtil.logCode("c_bus_card_map_navigate");
    }
}
