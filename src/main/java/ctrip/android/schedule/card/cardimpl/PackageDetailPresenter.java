package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

/**
 * The team tour card's actions on its detail page (SchedulePackageDetail).
 */
public class PackageDetailPresenter extends ScheduleCardHelper2 {

    public PackageDetailPresenter(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.teamTourCardModel.orderDetailUrl);
    }
}
