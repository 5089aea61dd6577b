/*
 * Callback contract for a city-selection screen: it supplies the display text for a city and the
 * list's scroll listener, and it handles taps on the search view, on list items and on search
 * results.
 */
package ctrip.android.schedule.common.model;

import android.widget.AbsListView;

import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;

public interface CitySelectActionListener {

    public String getCityModelDisplayText(CtsCityModel cityModel);

    public void processSearchViewClick();

    public void processListItemClick(CtsCityModelForCityList ctsCityModelForCityList);

    public void processSearchItemClick(CtsCityModel ctsCityModel);

    public AbsListView.OnScrollListener getOnScrollListener();

}
