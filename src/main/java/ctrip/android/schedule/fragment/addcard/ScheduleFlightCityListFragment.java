/*
 * Shows a flight city picker with two airport lists, domestic and overseas, and a two-tab header
 * that switches between them. The list views, the adapter and the group switching come from
 * ScheduleCityListFragment. onCreateView binds one CityListView for each key in cityTypes and then
 * builds the tabs. Each tab tap stores its index in selectedIndex and asks the parent to show the
 * group for that key. Airport data for a key is fetched through the Bus call
 * "flight/getAirportList", and location lookup is turned off.
 */
package ctrip.android.schedule.fragment.addcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import ctrip.android.schedule.R;
import ctrip.android.schedule.widget.ScheduleTabGroupButton;
import ctrip.android.schedule.widget.TabSelectListener;
import ctrip.android.schedule.widget.CityListView;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.citylist.util.CityListEntity;
import ctrip.business.bus.Bus;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScheduleFlightCityListFragment extends ScheduleCityListFragment {
    private LinearLayout tabContainer;
    private ScheduleTabGroupButton tabGroupButton;

    /**
     * Index into cityTypes of the group on screen. Only the tab listener changes it, to 0 or 1,
     * and setupTabs passes it on as the default tab.
     */
    int selectedIndex = 0;
    private CityListEntity cityListEntity = new CityListEntity();
    /**
     * Tab positions map straight onto cityTypes indexes, so tapping position 1 sets selectedIndex
     * to 1 and shows the "flight_overseas" group. Any other position is ignored and the current
     * group stays.
     */
    private TabSelectListener tabSelectListener = new TabSelectListener() {

        @Override
        public void onTabItemSelected(int position) {
            if (position == 0) {
                selectedIndex = 0;
                selectGroup(getCurrentGroupKey());
            }
            else if (position == 1) {
                selectedIndex = 1;
                selectGroup(getCurrentGroupKey());
            }
        }
    };

    /**
     * Group keys. Their order must match viewIds in onCreateView and the tab labels in setupTabs,
     * because index i ties a key, its list view and its tab together.
     */
    final String[] cityTypes = new String[] { "flight_domestic", "flight_overseas" };

    public ScheduleFlightCityListFragment() {
        // The fragment has no Context of its own while it is being constructed, so the labels come
        // from the app-wide context, which must already be set or this line throws. The two
        // entries map the history and hot section titles to the texts kept for them in the
        // inherited selectedCities.
        final Context c = FoundationContextHolder.context;
        selectedCities.put(c.getString(R.string.schedule_history), c.getString(R.string.schedule_history_select));
        selectedCities.put(c.getString(R.string.schedule_hot), c.getString(R.string.schedule_hot_airport));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "widget_city_list";
        View view = inflater.inflate(R.layout.cts_schedule_addcard_flight_city_list_layout, null);

        tabContainer = (LinearLayout) view.findViewById(R.id.top_select_layout_flight);

        final int[] viewIds = new int[] { R.id.citylist_view1, R.id.citylist_view2 };
        // Each view gets the parent's adapter as its action listener and the current single-city
        // model, and is registered under its key so that selectGroup can find it.
        for (int i = 0; i < cityTypes.length; i++) {
            CityListView v = (CityListView) view.findViewById(viewIds[i]);
            v.setActionListener(adapter);
            v.setCurrentModel(singleCity);
            putCityView(cityTypes[i], v);
        }

        // Must run after tabContainer is assigned above, because setupTabs returns at once while
        // it is null.
        setupTabs();
        return view;
    }

    public void setupTabs() {
        if (tabContainer == null) {
            return;
        }

        tabContainer.setVisibility(View.VISIBLE);

        View tab = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_city_select_tap, null);
        tabGroupButton = (ScheduleTabGroupButton) tab.findViewById(R.id.city_top_tabbutton);
        tabGroupButton.init();
        if (cityListEntity.getmTopLayoutType() == 4097) {
            tabGroupButton.setVisibility(View.GONE);
        }
        else if (cityListEntity.getmTopLayoutType() == 4098) {

        }
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.schedule_domestic_airport));
        list.add(getString(R.string.schedule_overseas_airport));
        tabGroupButton.setTabItemArrayText(list);
        tabGroupButton.setOnTabItemSelectedListener(tabSelectListener);

        // Clearing first stops a repeated setupTabs call from stacking a second tab bar in the
        // container.
        tabContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tabContainer.addView(tab, params);

        // Selects the tab that matches selectedIndex, which is the domestic tab (0) until a tab
        // has been tapped.
        tabGroupButton.setDefaultTab(selectedIndex);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, ArrayList<CityModelForCityList>> getCityMap(final String key) {
        // Any key other than "flight_domestic", null included, asks the provider for type 1. The
        // Bus result is cast without a check to the map type the parent expects.
        int type = "flight_domestic".equals(key) ? 0 : 1;
        return (Map<String, ArrayList<CityModelForCityList>>) Bus.callData(FoundationContextHolder.context,
                "flight/getAirportList", type);
    }

    @Override
    protected EditText getInputEditText() {
        return null;
    }

    @Override
    String[] getGroupKeys() {
        return cityTypes;
    }

    @Override
    String getCurrentGroupKey() {
        return cityTypes[selectedIndex];
    }

    @Override
    boolean isLocationEnabled() {
        return false;
    }

    /**
     * The arguments are attached to the fragment, so they survive when the system recreates it
     * through the empty constructor.
     */
    public static ScheduleFlightCityListFragment newInstance(Bundle bundle) {
        ScheduleFlightCityListFragment fragment = new ScheduleFlightCityListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
