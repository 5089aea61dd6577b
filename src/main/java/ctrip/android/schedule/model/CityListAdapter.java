package ctrip.android.schedule.model;

import android.widget.AbsListView;

import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * The page behind a city list: how a city is named, what picking one does, and the list's scroll
 * listener.
 */
public interface CityListAdapter {

    String getCityName(CityModel city);

    String getCityName(CityModelForCityList city);

    void onCitySelected(CityModelForCityList city);

    AbsListView.OnScrollListener getScrollListener();
}
