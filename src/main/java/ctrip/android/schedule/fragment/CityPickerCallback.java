package ctrip.android.schedule.fragment;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Told by the city search pane of the city picked in it (the city picker hears it).
 */
public interface CityPickerCallback {

    void onCitySelected(CityModelForCityList city);
}
