/*
 * Adapts the fragment's hotel list to two-line rows, name over address. It keeps no list of its
 * own: count and items are read live from fragment.hotelList, and rows are inflated with the
 * fragment's inflater and reused. Only the row with hotelId -1 gets a click listener, and it
 * carries its position as tag for that listener.
 */
package ctrip.android.schedule.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.SuggestHotelModel;

/**
 * The rows of ScheduleHotelSearchFragment: one hotel of its list each, name over address. The
 * typed-name row (hotelId -1) is picked through the fragment's tag listener, which checks the city.
 */
public class HotelSearchAdapter extends BaseAdapter {

    private final ScheduleHotelSearchFragment fragment;

    public HotelSearchAdapter(ScheduleHotelSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list on every call, so after the fragment changes hotelList the
        // list view needs notifyDataSetChanged to match it.
        return fragment.hotelList.size();
    }

    @Override
    public SuggestHotelModel getItem(int position) {
        return fragment.hotelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = fragment.inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SuggestHotelModel hotel = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(hotel.hotelName);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(hotel.address);
        // A recycled row may still hold the tag listener from an earlier -1 row. Other rows clear
        // it, then turn clicking off, because setOnClickListener makes a view clickable even when
        // given null.
        if (hotel.hotelId == -1) {
            convertView.setTag(position);
            convertView.setOnClickListener(fragment.itemTagClickListener);
        } else {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }
}
