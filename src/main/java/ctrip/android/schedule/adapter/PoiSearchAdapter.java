/*
 * Keeps its own copy of the mixed rows and draws each one as a plain TextView chosen by the item's
 * class. Only the CityItem of type -5 reads the state: it shows the error text with the retry
 * listener when the state is 1, and the no-result text for every other value. setState does not
 * redraw, so the page sets the state before setItems or before it notifies the list.
 */
package ctrip.android.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.DayTourInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the POI search page: CityItem rows (recent cities, group headers, the status row) and
 * the day tours and POIs found. The status row reads the state: 1 the search failed (tap retries),
 * 3 nothing found.
 */
public class PoiSearchAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Object> items = new ArrayList<Object>();
    private View.OnClickListener retryListener;
    private int state;

    public PoiSearchAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * A copy is kept, so changes to the caller's list do not reach the screen, and null clears
     * every row.
     */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * A new search starts: the status of the last one no longer applies.
     */
    public void resetSearch() {
        // Only the field is reset. The status row keeps its old text until the list next draws it.
        state = 0;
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
        // A fresh TextView on every call means a retry listener can never stay on a recycled view
        // that now shows another row.
        TextView view = new TextView(inflater.getContext());
        Object item = items.get(position);
        if (item instanceof CityItem) {
            CityItem cityItem = (CityItem) item;
            // For example, after setState(1) the -5 row becomes the tappable error row, while
            // state 0 after resetSearch, or state 3, shows the no-result text with no listener.
            if (cityItem.type == -5 && state == 1) {
                view.setText(R.string.schedule_load_poi_error);
                view.setOnClickListener(retryListener);
            } else if (cityItem.type == -5) {
                view.setText(R.string.cts_poi_search_no_result);
            } else {
                // Recent cities (-1), headers (-2) and any other type show the name, which is an
                // empty string unless it was set.
                view.setText(cityItem.name);
            }
        } else if (item instanceof DayTourInformationModel) {
            view.setText(((DayTourInformationModel) item).title);
        } else if (item instanceof DiscoveryPoiInformationModel) {
            view.setText(((DiscoveryPoiInformationModel) item).poiName);
        }
        // An item of any other class gives an empty row.
        return view;
    }
}
