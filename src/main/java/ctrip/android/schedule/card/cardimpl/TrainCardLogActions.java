/*
 * Train-card subclass of ScheduleCardBase whose order-detail, share, calendar and most logging
 * hooks have empty bodies; only logClickToCardDetail does work, sending one fixed timeline-click
 * code through CtsActionLogUtil.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;

public class TrainCardLogActions extends ScheduleCardBase{
    public TrainCardLogActions(Context context, TravelCardInformationModel cardModel, boolean showTransferButton) {
        super(context, cardModel, showTransferButton);
    }

    /**
     * Empty body, so whenever the base class calls this hook for order detail, nothing happens for
     * this card.
     */
    @Override
    protected void gotoOrderDetail(TravelCardInformationModel cardModel) {
    }

    @Override
    public void gotoShare() {

    }

    @Override
    public void addCalendar() {

    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_trips_card_timeline_click");
    }

    @Override
    public void logCalender() {}

    @Override
    public void logShare() {}

    @Override
    public void logNavigation() {}
}
