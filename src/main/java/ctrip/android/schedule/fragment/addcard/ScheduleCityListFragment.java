/*
 * Holds city pick lists in named groups; subclasses define the group keys, data, location use and
 * input field. onCreate reads the selection arguments and makes an empty CityGroup per key. It
 * then either asks for location permission and locates, or starts a CityLoadTask directly.
 * refreshCityGroup rebuilds a group from getCityMap plus hot, history and current-location
 * sections. A group reaches the screen only once a CityListView has been registered for its key
 * through putCityView; until then needRefresh defers the redraw to onStart. History sections are
 * edited by addHistoryCity and persisted per key in onDestroy.
 */
package ctrip.android.schedule.fragment.addcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import ctrip.android.activity.manager.CtripInputMethodManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.model.CityListAdapter;
import ctrip.android.schedule.util.CityGroup;
import ctrip.android.schedule.util.CityUtil2;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.widget.CityListView;
import ctrip.android.schedule.widget.SearchView;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.FoundationContextHolder;
import ctrip.position.CtripCityModelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ScheduleCityListFragment extends CtripServiceFragment {

    protected CityModel locationCity;
    protected int selectCityType;
    protected CityListAdapter adapter;

    protected SearchView searchView;
    protected CityModelForCityList singleCity;
    protected boolean selectLeft;
    protected ArrayList<String> cityNames = new ArrayList<>();
    /**
     * One CityGroup per key from getGroupKeys, created in onCreate; later lookups rely on the same
     * keys being returned each time.
     */
    private final Map<String, CityGroup> cityGroups = new HashMap<>();
    /**
     * Filled only through putCityView; a key without a view cannot be shown yet.
     */
    private final Map<String, CityListView> cityViews = new HashMap<>();
    protected final Map<String, String> selectedCities = new HashMap<>();
    protected boolean needRefresh = false;
    /**
     * Tags this instance's permission request so callbacks carrying another code are ignored.
     */
    final int requestCode = hashCode();

    ScheduleCityListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (null != bundle.getParcelable("CtripBussinessExchangeModel")) {
                // When the arguments carry an exchange model, the selection values are read from
                // mExtraData instead of the plain arguments.
                bundle = mExtraData;
            }
            selectCityType = bundle.getInt("SELECT_CITY_TYPE", -1);
            singleCity = (CityModelForCityList) bundle.getSerializable("SELECT_CITY_SINGLE");
            selectLeft = bundle.getBoolean("SELECT_CITY_TYPE_LEFT", false);
        }
        String[] groupKeys = getGroupKeys();
        if (null != groupKeys) {
            for (String key : groupKeys) {
                cityGroups.put(key, new CityGroup());
            }
        }

        initData();
        // Without location, cities load at once and a redraw is attempted. With location, loading
        // waits for the permission and locating callbacks below.
        if (isLocationEnabled()) {
            requestLocationPermission();
        } else {
            new CityLoadTask(this, false).execute();
            markPendingRefresh();
        }
    }

    private void requestLocationPermission() {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, requestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int i, int[] ints, String... strings) {
                if (i == requestCode) {
                    startLocation();
                }
            }

            @Override
            public void onPermissionsDenied(int i, int[] ints, String... strings) {
                // A denied permission still loads the list, just without a located city. The error
                // and rationale callbacks start no load.
                if (i == requestCode) {
                    new CityLoadTask(ScheduleCityListFragment.this, false).execute();
                }
            }

            @Override
            public void onPermissionsError(int i, int[] ints, String s, String... strings) {

            }

            @Override
            public void onShowRequestPermissionRationale(int i, boolean b, String... strings) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retries groups whose views were not yet registered. The flag is cleared after the
        // attempt whatever the outcome.
        if (needRefresh) {
            markPendingRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (searchView != null) {
            // The search field's keyboard is hidden only when a search view was set.
            CtripInputMethodManager.hideSoftInput(getInputEditText());
        }
        // Persists each group's history section before the fragment goes away.
        saveHistory();
        super.onDestroy();
    }

    protected void initData() {
    }

    protected void refreshCities(boolean fromLocation) {
        String[] groupKeys = getGroupKeys();
        if (null != groupKeys) {
            for (String key : groupKeys) {
                refreshCityGroup(fromLocation, key);
            }
        }
    }

    protected void refreshCityGroup(boolean fromLocation, String key) {
        Context ctx = FoundationContextHolder.context;
        String titleCurrent = ctx.getString(R.string.schedule_current);
        String titleHistory = ctx.getString(R.string.schedule_history);

        // A null map leaves this group's previous sections and cityNames untouched.
        Map<String, ArrayList<CityModelForCityList>> cityMap = getCityMap(key);
        if (null == cityMap) {
            return;
        }

        // The "-1" entry holds the hot cities and is removed from the returned map, so it is not
        // also added among the ordinary sections.
        ArrayList<CityModelForCityList> hotCities = cityMap.remove("-1");
        CityGroup group = cityGroups.get(key);
        group.clear();
        group.addSections(CityGroup.DEFAULT_POSITION, cityMap);
        // Sections are added in the order hot, history, current, each at position 0.
        group.addSection(0, ctx.getString(R.string.schedule_hot), hotCities);

        // 添加历史城市
        ArrayList<CityModelForCityList> history = CityGroup.loadHistory(key);
        if (null != history && !history.isEmpty()) {
            group.addSection(0, titleHistory, history);
        }

        ArrayList<CityModelForCityList> positionList = new ArrayList<>();
        // The current-location section is skipped when location is disabled or fromLocation is
        // true. With no located city, a placeholder "locating" entry is shown only while boot-time
        // location has not finished; after that no current section appears.
        if (isLocationEnabled() && !fromLocation) {
            if (null == locationCity) {
                if (!CtripAppController.isBOOT_LOCATION_FINISH()) {
                    positionList.clear();
                    positionList.add(CityUtil2.createLocatingCity());
                    group.addSection(0, titleCurrent, positionList);
                }
            } else {
                positionList.clear();
                positionList.add(CityUtil2.toCityListModel(locationCity));
                group.addSection(0, titleCurrent, positionList);
            }
        }
        // cityNames is replaced with this group's titles, so after refreshCities it holds the
        // titles of the last key.
        cityNames.clear();
        cityNames.addAll(group.getTitles());
    }

    protected void startLocation() {
        CTLocationManager.getInstance(getActivity()).startLocating(new CTLocationListener() {
            @Override
            public void onCoordinateSuccess(CTCoordinate2D ctCoordinate2D) {
                // 不处理
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType ctLocationFailType) {
                new CityLoadTask(ScheduleCityListFragment.this, true).execute();
            }

            @Override
            public void onGeoAddressSuccess(CTGeoAddress ctGeoAddress) {
                // The cached location city is looked up under "flightLlocation". If found, it is
                // adjusted and loaded with false; otherwise the load runs with true, as it does on
                // a location failure.
                if (CtripCityModelUtil.getLocationCityModel("flightLlocation") != null) {
                    locationCity = CtripCityModelUtil.getLocationCityModel("flightLlocation");
                    // Copies the plain city name into cityName_Combine and clears airportCode
                    // before the model is shown.
                    locationCity.cityName_Combine = locationCity.cityName;
                    locationCity.airportCode = "";
                    new CityLoadTask(ScheduleCityListFragment.this, false).execute();
                } else {
                    new CityLoadTask(ScheduleCityListFragment.this, true).execute();
                }
            }
        });
    }

    void markPendingRefresh() {
        String[] groupKeys = getGroupKeys();
        if (null != groupKeys) {
            for (String key : groupKeys) {
                // Pushes each group to its view; any key without a registered view sets
                // needRefresh so onStart retries.
                if (!showCityGroup(key)) {
                    needRefresh = true;
                }
            }
        }
    }

    boolean showCityGroup(String key) {
        CityListView view = cityViews.get(key);
        if (null == view) {
            return false;
        }
        CityGroup group = cityGroups.get(key);
        // selectedCities is passed with the data so the view can mark chosen cities.
        view.setData(group.getTitles(), group.getSections(), selectedCities);
        return true;
    }

    /**
     * Shows only the view registered for key and hides the rest; unknown keys hide every view.
     */
    protected void selectGroup(String key) {
        Set<String> keys = cityViews.keySet();
        if (null == keys || keys.isEmpty()) {
            return;
        }

        CityListView cvTarget = cityViews.get(key);
        for (String k : keys) {
            CityListView cv = cityViews.get(k);
            if (null == cv) {
                continue;
            }
            if (key.equals(k)) {
                cv.setVisibility(View.VISIBLE);
            } else {
                cv.setVisibility(View.GONE);
            }
        }
    }

    public void setAdapter(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    abstract String getCurrentGroupKey();

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    void saveHistory() {
        String[] groupKeys = getGroupKeys();
        if (null != groupKeys) {
            for (String key : groupKeys) {
                String titleHistory = getString(R.string.schedule_history);
                // Uses the section titled with the history string; the group must exist for every
                // key, which onCreate guarantees.
                ArrayList<CityModelForCityList> history = cityGroups.get(key).getSection(titleHistory);
                CityGroup.saveHistory(history, key);
            }
        }
    }

    /**
     * Moves the chosen city to the front of the current group's history, drops any earlier entry
     * with the same cityName and keeps at most three. Example: [A, B, C] plus D gives [D, A, B,
     * C], trimmed to [D, A, B]; choosing B from [A, B, C] gives [B, A, C].
     */
    public void addHistoryCity(CityModelForCityList cityModelForCityList) {
        CityModel cityModel = cityModelForCityList.cityModel;
        String key = getCurrentGroupKey();
        CityGroup group = cityGroups.get(key);
        String titleHistory = getString(R.string.schedule_history);
        ArrayList<CityModelForCityList> history = group.getSection(titleHistory);
        String titleCurrent = getString(R.string.schedule_current);
        if (null == history || history.isEmpty()) {
            ArrayList<CityModelForCityList> newHistory = new ArrayList<>();
            newHistory.add(cityModelForCityList);
            // A new history section goes to position 1 when a current-location section exists, so
            // it stays below it; otherwise it goes to 0.
            group.addSection(group.hasSection(titleCurrent)? 1: 0, titleHistory, newHistory);
        } else {
            for (int i = 0; i < history.size(); i++) {
                CityModelForCityList cmfc = history.get(i);
                if (cmfc.cityModel.cityName.equals(cityModel.cityName)) {
                    history.remove(cmfc);
                    break;
                }
            }
            history.add(0, cityModelForCityList);
            // Removes the last entry until three remain.
            for (int m = history.size(); m > 3; m = history.size()) {
                history.remove(m - 1);
            }
            group.setSection(titleHistory, history);
        }
        CityListView cityListView = cityViews.get(key);
        // Requires a view registered for the current group key; the redraw happens immediately.
        cityListView.setData(group.getTitles(), group.getSections(), selectedCities);
    }

    protected void putCityView(String key, CityListView cityListView) {
        // Registering a view lets showCityGroup and the onStart retry draw that group.
        cityViews.put(key, cityListView);
    }

    protected abstract EditText getInputEditText();
    public abstract Map<String, ArrayList<CityModelForCityList>> getCityMap(String key);
    abstract boolean isLocationEnabled();
    abstract String[] getGroupKeys();

}
