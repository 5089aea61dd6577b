/*
 * Callbacks for a city picker: preparing data, mapping a touched index to a list position and its
 * label, refreshing, supplying the adapter, and handling list, search-result and search-box
 * clicks.
 */
package ctrip.android.schedule.card;

import android.widget.BaseAdapter;

import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;

public interface CityActionListener {
	void prepareDataForService();
	int getPosByTouchIndex(int touchIndex);
	String getShowTextByPos(int iPos);
	void refreshLayout();
	BaseAdapter getListAdapter();
	void processListItemClick(CtsCityModelForCityList cityRes);
	void processSearchItemClick(CtsCityModel cityRes);
    void processSearchViewClick();
}
