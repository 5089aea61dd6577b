/*
 * Shows the city hint list as plain padded TextViews, reusing a recycled row only if it is a
 * TextView. The constructor and setData both swap a null list for an empty one, so getCount and
 * getItem never see null.
 */
package ctrip.android.schedule.fragment.addcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities the city hint found for the typed text. A null entry stands for "nothing matched":
 * it shows that text and can't be tapped.
 */
class HintAdapter extends BaseAdapter {

    private List<CityModelForCityList> cities;

    HintAdapter(ScheduleFromHintFragment fragment, List<CityModelForCityList> cities) {
        this.cities = cities != null ? cities : new ArrayList<CityModelForCityList>();
    }

    public void setData(List<CityModelForCityList> data) {
        // Keeps the given list itself, not a copy, so later changes to it show after the next
        // notifyDataSetChanged.
        cities = data != null ? data : new ArrayList<CityModelForCityList>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // A ListView gives no clicks to disabled rows, which is how the null "nothing matched"
        // entry can't be tapped.
        return cities.get(position) != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        text.setPadding(24, 16, 24, 16);
        CityModelForCityList city = cities.get(position);
        // A null entry, or one without a cityModel, shows the no-hint text instead of a city.
        if (city == null || city.cityModel == null) {
            text.setText(R.string.schedule_addcard_no_hint);
        } else {
            CityModel model = city.cityModel;
            // The combined name wins when it is non-empty; an empty or null cityName_Combine falls
            // back to the plain cityName.
            text.setText(model.cityName_Combine != null && model.cityName_Combine.length() > 0 ? model.cityName_Combine : model.cityName);
        }
        return text;
    }
}
