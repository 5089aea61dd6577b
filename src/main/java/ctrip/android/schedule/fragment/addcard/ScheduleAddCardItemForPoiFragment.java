/*
 * Sets the POI add type as soon as it is built, so showContent offers SchedulePoiSearchActivity
 * under the sights label.
 */
package ctrip.android.schedule.fragment.addcard;

import ctrip.android.schedule.activity.addcard.AddCardCallback;
import ctrip.android.schedule.activity.addcard.ScheduleAddCardActivity.AddType;

/**
 * The sights (POI) tab of the add-card picker.
 */
public class ScheduleAddCardItemForPoiFragment extends ScheduleAddCardItemFragment {

    public ScheduleAddCardItemForPoiFragment() {
        // The no-argument form passes no callback, so a tap then opens the search page without
        // telling the picker.
        this(null);
    }

    public ScheduleAddCardItemForPoiFragment(AddCardCallback callback) {
        super(callback);
        setAddType(AddType.POI);
    }
}
