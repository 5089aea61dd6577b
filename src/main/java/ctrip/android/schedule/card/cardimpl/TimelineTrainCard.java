/*
 * Defines a train card for the timeline that passes its constructor arguments straight to
 * BaseCard. Of the overridden action and logging hooks, only logClickToCardDetail has a body,
 * which logs a fixed click code. Order-detail, share, calendar and navigation hooks do nothing for
 * this card.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;

public class TimelineTrainCard extends BaseCard {
    public TimelineTrainCard(Context context, ScheduleCardInformationModel model, boolean shouldRecoverFromBackground) {
        super(context, model, shouldRecoverFromBackground);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel model) {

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
    public void logCalender() {

    }

    @Override
    public void logShare() {

    }

    @Override
    public void logNavigation() {

    }
}
