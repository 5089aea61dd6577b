/*
 * Callback set for a city picker: text to show for a city, handlers for list-item, search-result
 * and search-view clicks, and the list's scroll listener.
 */
package ctrip.android.schedule.model;

import android.widget.AbsListView;

import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

public interface CitySelectActionListener {

    String getCityModelDisplayText(CityModel cityModel);

    void processListItemClick(CityModelForCityList cityModelForCityList);
    
    void processSearchItemClick(CityModel cityModel);
    
    void processSearchViewClick();

    AbsListView.OnScrollListener getOnScrollListener();
}
