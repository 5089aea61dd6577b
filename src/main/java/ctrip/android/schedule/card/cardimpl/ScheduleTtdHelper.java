package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

/**
 * The day tour (ttd) card's actions on its detail page (ScheduleTtdDetail).
 */
public class ScheduleTtdHelper extends ScheduleCardHelper2 {

    public ScheduleTtdHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.ttdCardModel.orderDetailUrl);
    }
}
