/*
 * Train-station picker for adding a card: it gives the base city-list fragment a single group,
 * domestic train stations, and registers one list view for it. Station rows are pulled through the
 * bus when the base asks for that group's map. The picker has no text input and keeps location
 * enabled.
 */
package ctrip.android.schedule.fragment.addcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ctrip.android.schedule.R;
import ctrip.android.schedule.widget.CityListView;
import ctrip.android.schedule.widget.ScheduleTrainCityView;
import ctrip.business.bus.Bus;
import ctrip.android.schedule.util.CityGroup;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScheduleTrainCityListFragment extends ScheduleCityListFragment
{
	CityListView cityView;
	static final String[] cityTypes = new String[] { "train_domestic" };
	
	/**
	 * Runs before the fragment is attached, so labels are read through the global context; the
	 * three entries map the history, current and hot section titles to their shown labels in the
	 * inherited selectedCities map.
	 */
	public ScheduleTrainCityListFragment(){
		Context context = FoundationContextHolder.context;
		selectedCities.put(context.getString(R.string.schedule_history), context.getString(R.string.schedule_history_select));
		selectedCities.put(context.getString(R.string.schedule_current), context.getString(R.string.schedule_current_city));
		selectedCities.put(context.getString(R.string.schedule_hot), context.getString(R.string.schedule_hot_city));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageCode = "widget_city_list";
		View view = inflater.inflate(R.layout.cts_schedule_addcard_train_city_list_layout, null);
		cityView = (CityListView) view.findViewById(R.id.city_list_inner_train);

		Map<String, Integer> displayConfig = new HashMap<String, Integer>();
		// The hot section is given a display value of 3 in the view's config.
		displayConfig.put(getString(R.string.schedule_hot), 3);
		cityView.setMultiplyDisplayConfig(displayConfig);
		cityView.setActionListener(adapter);
		cityView.setCurrentModel(singleCity);
		
		// Registers the view under the only group key so the base can look it up by that key.
		putCityView(cityTypes[0], cityView);
		return view;
	}
	
	@Override
	public Map<String, ArrayList<CityModelForCityList>> getCityMap(String type) {
		if ("train_domestic".equals(type)) {
			Context context = FoundationContextHolder.context;
			// Only the domestic train group has data, fetched through the bus. The host answers
			// its stations as JSON rows (as the CRN city list reads them); CityGroup makes them
			// city-list rows.
			Object trainCities = Bus.callData(context, "train/get_station_list");
			return CityGroup.stationCities(trainCities);
		}
		// Any other group key has no data.
		return null;
	}

	@Override
	protected EditText getInputEditText() {
		// Returns no input field, so this picker offers no text search.
		return null;
	}

	public static ScheduleTrainCityListFragment newInstance(Bundle bundle) {
		ScheduleTrainCityListFragment fragment = new ScheduleTrainCityListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	String[] getGroupKeys() {
		return cityTypes;
	}

	@Override
	String getCurrentGroupKey() {
		return cityTypes[0];
	}

	@Override
	boolean isLocationEnabled() {
		return true;
	}
}
