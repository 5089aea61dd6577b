package ctrip.base.logical.component.commonview.citylist.util;

import android.view.View;
import android.widget.BaseAdapter;

import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Stand-in for the host app's city-list callbacks: what a city-list screen answers to its list,
 * search box and index bar.
 */
public interface CityActionListener {

    void prepareDataForService();

    void refreshLayout();

    BaseAdapter getListAdapter();

    void processListItemClick(CityModelForCityList cityModelForCityList);

    void processSearchItemClick(CityModel cityModel);

    void processSearchViewClick();

    int getPosByTouchIndex(int touchIndex);

    String getShowTextByPos(int pos);

    void processIndexActionDown(View indexView, int selectPosition);

    void processIndexActionUp(View indexView, int selectPosition);
}
