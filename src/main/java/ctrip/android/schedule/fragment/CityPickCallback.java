package ctrip.android.schedule.fragment;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Told of the city picked in the city picker or its search pane, with the tab it was picked on.
 * The picker names the call onCitySelected; it leads to onCityPicked, which the pages override.
 */
public interface CityPickCallback {

    void onCityPicked(int selectedTab, CityModelForCityList city);

    default void onCitySelected(int selectedTab, CityModelForCityList city) {
        onCityPicked(selectedTab, city);
    }
}
