package ctrip.android.schedule.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

/**
 * The weather page's list when there are no suggestions: one row with the city's name, none
 * without a city.
 */
class CityListAdapter extends ArrayAdapter<String> {

    CityListAdapter(Context context, String cityName) {
        super(context, android.R.layout.simple_list_item_1);
        if (!TextUtils.isEmpty(cityName)) {
            add(cityName);
        }
    }
}
