package ctrip.android.schedule.fragment;

import ctrip.android.schedule.module.addcard.view.CtsHotelPopView;

/**
 * The older pages' name for the add button's listener of the hotel pop-up.
 */
public interface AddClickListener extends CtsHotelPopView.AddClickListener {
}
