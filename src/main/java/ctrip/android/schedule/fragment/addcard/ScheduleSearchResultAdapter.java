/*
 * Binds route-search results to TextViews, one line each from the train or flight name, its
 * stations or cities, and its times. The selection is held in the fragment's selectedItem. A row's
 * click stores its item there, shows the fragment's add button and redraws, so the activated state
 * moves to that row.
 */
package ctrip.android.schedule.fragment.addcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.model.TravelListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The flights or trains a route search found, by departure time. Tapping one selects it and shows
 * the add button.
 */
class ScheduleSearchResultAdapter extends BaseAdapter {

    private final ScheduleSearchResultFragment fragment;
    private List<TravelListItem> items;

    ScheduleSearchResultAdapter(ScheduleSearchResultFragment fragment, List<TravelListItem> items) {
        this.fragment = fragment;
        this.items = items != null ? items : new ArrayList<TravelListItem>();
    }

    public void setData(List<TravelListItem> data) {
        // Null becomes an empty list, so getCount and getView never see null.
        items = data != null ? data : new ArrayList<TravelListItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        text.setPadding(24, 16, 24, 16);
        text.setBackgroundResource(R.drawable.cts_schedule_search_result_item_bg);
        final TravelListItem item = items.get(position);
        String name;
        String from;
        String to;
        // Every item not marked FLIGHT is read as a train and must carry a trainModel; a null
        // model makes the bind fail.
        if (item.itemType == TravelListItem.Type.FLIGHT) {
            name = item.flightModel.flightNo;
            from = item.flightModel.departCityName;
            to = item.flightModel.arriveCityName;
        } else {
            name = item.trainModel.trainName;
            from = item.trainModel.departureStationName;
            to = item.trainModel.arrivalStationName;
        }
        text.setText(name + "  " + from + " " + item.departureTime + " - " + to + " " + item.arriveTime);
        // Reference comparison: only the exact object stored as selectedItem shows activated.
        // After setData with new objects, no row does until one is tapped.
        text.setActivated(item == fragment.selectedItem);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button is shown only once something is picked, and the redraw moves the
                // activated look from the old row to this one.
                fragment.selectedItem = item;
                fragment.addCardTextView.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        return text;
    }
}
