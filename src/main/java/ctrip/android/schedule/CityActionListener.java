/*
 * Declares eight callbacks with no shared state: an adapter getter, a layout refresh, a
 * service-data hook, handlers for list-item, search-view and search-item clicks, and touch-index
 * to position to label lookups.
 */
package ctrip.android.schedule;

import android.widget.BaseAdapter;

import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

public interface CityActionListener {
	
	public BaseAdapter getListAdapter();
	
	public void refreshLayout();
	
	public void processListItemClick(CityModelForCityList cityModelForCityList);
	
	public void prepareDataForService();
	
	public void processSearchViewClick();
	
	public void processSearchItemClick(CityModel cityModel);
	
	public int getPosByTouchIndex(int touchIndex);
	
	public String getShowTextByPos(int pos);
}
