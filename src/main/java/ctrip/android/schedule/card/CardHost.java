package ctrip.android.schedule.card;

import android.support.v4.app.Fragment;

import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;

/**
 * The screen that shows SOA trip cards, as the cards and their dialogs see it (CardHostBase is the
 * same role for the cards of the other model).
 */
public interface CardHost {

    Fragment getFragment();

    void onCardChanged(ScheduleCardInformationModel card);

    boolean isEditMode();
}
