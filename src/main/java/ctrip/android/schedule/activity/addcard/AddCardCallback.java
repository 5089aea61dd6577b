package ctrip.android.schedule.activity.addcard;

import ctrip.android.schedule.activity.addcard.ScheduleAddCardActivity.AddType;

/**
 * Told by the add-card tabs what the user chose: an add type, or a card already added from a tab
 * (which ends the choice the same way).
 */
public interface AddCardCallback {

    void onAddTypeSelected(AddType addType);

    default void onCardAdded(AddType addType) {
        onAddTypeSelected(addType);
    }
}
