package ctrip.android.schedule.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.schedule.adapter.CityPickerAdapter;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * The rows of ScheduleCitySearchFragment: one city name each; group headers (cityID 0) and the
 * no-result row (cityID -1) show their text the same way.
 */
public class ScheduleCityListAdapter extends CityPickerAdapter<CityModelForCityList> {

    private final LayoutInflater inflater;

    public ScheduleCityListAdapter(ScheduleCitySearchFragment fragment, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).cityModel.cityName);
        return convertView;
    }
}
