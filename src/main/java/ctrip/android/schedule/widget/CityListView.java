/*
 * A ListView whose single adapter flattens sections into one list of mixed rows: a String is a
 * section header and a CityModelForCityList is a city. setData rebuilds the rows from the titles
 * and a title-to-cities map, and the adapter draws every row as a plain TextView. Taps on city
 * rows go to the CityListAdapter action listener, which also supplies each city's display name and
 * the scroll listener. setCurrentModel marks which city is drawn as selected.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.schedule.model.CityListAdapter;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sectioned city list of the old add-card pages: each section title as a header row (shown by
 * its display title when it has one), then its cities. Tapping a city hands it to the action
 * listener, which also names the cities and listens to the scrolling.
 */
public class CityListView extends ListView {

    /**
     * Header titles and cities in display order. Each row's type decides whether it is drawn as a
     * header or a city, so only these two types may be added.
     */
    private final List<Object> rows = new ArrayList<Object>();
    /**
     * Maps a section title to the text shown in its place; an absent or empty entry falls back to
     * the title itself.
     */
    private final Map<String, String> displayTitles = new HashMap<String, String>();
    private CityListAdapter actionListener;
    private CityModelForCityList currentModel;

    private final BaseAdapter rowAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows report disabled, so the list does not make them clickable.
            return rows.get(position) instanceof CityModelForCityList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused. Every branch sets its typeface, text and selected
            // state, so nothing from its previous row remains.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            text.setPadding(24, 16, 24, 16);
            Object row = rows.get(position);
            if (row instanceof CityModelForCityList) {
                CityModelForCityList city = (CityModelForCityList) row;
                text.setTypeface(Typeface.DEFAULT);
                // Without an action listener the raw city name is shown.
                text.setText(actionListener != null ? actionListener.getCityName(city) : city.cityModel.cityName);
                // A city is selected only when both id and name match the current model, so the
                // same id 2 with a different name stays unselected.
                text.setSelected(currentModel != null && currentModel.cityModel != null
                        && currentModel.cityModel.cityID == city.cityModel.cityID
                        && currentModel.cityModel.cityName.equals(city.cityModel.cityName));
            } else {
                String title = (String) row;
                String display = displayTitles.get(title);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setText(display != null && display.length() > 0 ? display : title);
                text.setSelected(false);
            }
            return text;
        }
    };

    public CityListView(Context context) {
        this(context, null);
    }

    public CityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(rowAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are disabled and should not arrive here; the type and listener
                // checks still guard the cast and the call.
                Object row = rows.get(position);
                if (row instanceof CityModelForCityList && actionListener != null) {
                    actionListener.onCitySelected((CityModelForCityList) row);
                }
            }
        });
    }

    /** Shows the sections in the order of titles; a title without cities shows nothing. */
    public void setData(List<String> titles, Map<String, ArrayList<CityModelForCityList>> sections,
                        Map<String, String> displayTitleMap) {
        rows.clear();
        displayTitles.clear();
        if (displayTitleMap != null) {
            displayTitles.putAll(displayTitleMap);
        }
        if (titles != null && sections != null) {
            for (String title : titles) {
                ArrayList<CityModelForCityList> cities = sections.get(title);
                // For example, titles [A, B] with B mapped to an empty list give the rows [A,
                // cityA1, cityA2] and no B header.
                if (cities != null && !cities.isEmpty()) {
                    rows.add(title);
                    rows.addAll(cities);
                }
            }
        }
        // The adapter reads rows directly, so it must be told after every change for the list to
        // redraw.
        rowAdapter.notifyDataSetChanged();
    }

    public void setActionListener(CityListAdapter listener) {
        this.actionListener = listener;
        // Replacing or clearing the listener also replaces or removes the scroll listener.
        setOnScrollListener(listener != null ? listener.getScrollListener() : null);
    }

    public void setCurrentModel(CityModelForCityList currentModel) {
        // No redraw is requested here, so the new selection shows only when rows are next bound,
        // for example after setData.
        this.currentModel = currentModel;
    }

    /** Cities per row of a section, by title: this list shows one city per row, so it is not kept. */
    public void setMultiplyDisplayConfig(Map<String, Integer> config) {
    }
}
