/*
 * Travel card model extended with an isNewAdd flag.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

public class AddTravelCardViewModel extends ScheduleCardInformationModel{
    public boolean isNewAdd;

    /**
     * Copies only smartTripId and cardType, and every other field keeps its default. A null item
     * yields a blank instance with isNewAdd false.
     */
    public static AddTravelCardViewModel cloneTravelCardViewModel(ScheduleCardInformationModel item) {
        AddTravelCardViewModel ret = new AddTravelCardViewModel();
        if (item != null) {
            ret.smartTripId = item.smartTripId;
            ret.cardType = item.cardType;
        }
        return ret;
    }

}
