/*
 * Lists the found flight segments as one TextView each, built from flight number, depart and
 * arrive cities and times. The chosen segment is held in the fragment's firstItem, which this
 * adapter both reads and writes. A row's click stores its item there and redraws, so the selected
 * look moves to the row holding that item.
 */
package ctrip.android.schedule.fragment.addcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.schedule.model.TravelListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The segments a flight-number search found. Tapping one makes it the segment to add (the start
 * of a multi-segment flight).
 */
class ResultAdapter extends BaseAdapter {

    private final ScheduleSearchResultForFlightFragment fragment;
    private List<TravelListItem> items;

    ResultAdapter(ScheduleSearchResultForFlightFragment fragment, List<TravelListItem> items) {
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
        final TravelListItem item = items.get(position);
        // Every item is read as a flight, so each must carry a flightModel or the text on the next
        // line fails.
        TravelFlightSegmentInformationModel flight = item.flightModel;
        text.setText(flight.flightNo + "  " + flight.departCityName + " " + item.departureTime
                + " - " + flight.arriveCityName + " " + item.arriveTime);
        // Compared by reference: a row shows selected only when it holds the very object stored in
        // firstItem. After setData with fresh but equal items, no row shows selected until one is
        // tapped.
        text.setSelected(item == fragment.firstItem);
        // A new listener is set on every bind, replacing the one the recycled row had for its
        // earlier item.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.firstItem = item;
                notifyDataSetChanged();
            }
        });
        return text;
    }
}
