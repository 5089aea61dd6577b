/*
 * Runs a keyword search for cities and shows the hits in a list, then passes a tapped row on to
 * the callbacks. onKeywordChanged drives the search: searchCities queries the local store through
 * Bus, and for keywords of two or more bytes it also sends a server request whose callbacks
 * rebuild the list with mergeCities. Results land in the shared resultList, which is handed to the
 * adapter built in onCreateView. bindViews must run before any keyword or clear-button event,
 * because those paths use searchInput, progressView and clearButton, and only bindViews assigns
 * them.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.CtripServerInterfaceNormal;
import ctrip.android.activity.manager.CtripInputMethodManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.CityPickerAdapter;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.bus.Bus;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.widget.CitySearchWidgetCacheBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleCitySearchFragment extends CtripServiceFragment implements View.OnClickListener{

    private ListView listView;
    CityPickerAdapter<CityModelForCityList> adapter;
    EditText searchInput;
    private View progressView, clearButton;
    /**
     * Holds the server search state; the success callback merges its overSeasCityList, and
     * mergeCities removes entries from that list in place.
     */
    CitySearchWidgetCacheBean cacheBean = new CitySearchWidgetCacheBean();

    /**
     * When true, mergeCities puts the overseas block, with its header, ahead of the domestic
     * block; it stays false unless set from outside.
     */
    public boolean overseasFirst = false;
    /**
     * Last keyword handled by onKeywordChanged; a call with the same text skips the search and
     * only redraws the adapter.
     */
    public String lastKeyword = "";
    /**
     * Cleared and refilled in place, never reassigned, so callers holding the list from
     * getResultList see later updates.
     */
    final ArrayList<CityModelForCityList> resultList = new ArrayList<CityModelForCityList>();
    /**
     * Passed unchanged to cityCallback on every pick; it stays 0 when the no-argument constructor
     * is used.
     */
    private int cityType;
    private CityPickCallback cityCallback;
    private CityPickerCallback selectListener;

    /**
     * Leaves cityType at 0 and selectListener null, so picks only reach a callback set through
     * setCallback.
     */
    public ScheduleCitySearchFragment() {
    }

    public ScheduleCitySearchFragment(int cityType,CityPickerCallback selectListener) {
        this.cityType = cityType;
        this.selectListener=selectListener;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_layout_back_img_id) {
            dismissSelf();
        } else if (v.getId() == R.id.jp_cts_schedule_city_search_input_clear_id) {
            // Clearing empties the field and the shown list at once, without waiting for a new
            // search.
            searchInput.setText("");
            searchInput.requestFocus();
            resultList.clear();
            adapter.setData(resultList);
        }
    }
    public void setCallback(CityPickCallback cityCallback) {
        this.cityCallback = cityCallback;
    }
    public ArrayList<CityModelForCityList> getResultList() {
        return resultList;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.cts_travel_schedule_hotel_city_picker_layout, null);
        listView = (ListView) rootView.findViewById(R.id.hotel_city_list);
        listView.setOnScrollListener(scrollListener);
        // The adapter exists only after this runs, so any later setData call needs the view
        // created first.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return rootView;
    }
    public void bindViews(View parentView) {
        searchInput = (EditText) parentView.findViewById(R.id.schedule_hotel_search_city);
        progressView = parentView.findViewById(R.id.schedule_hotel_city_loading);
        clearButton = parentView.findViewById(R.id.jp_cts_schedule_city_search_input_clear_id);
        clearButton.setOnClickListener(this);
    }
    /**
     * Returns the rows to show right away. For short keywords these are the local domestic
     * matches, under a header row when any exist; for longer keywords the returned list is empty
     * and the request callbacks fill resultList later.
     */
    public ArrayList<CityModelForCityList> searchCities(String keyWord) {
        FragmentActivity context = getActivity();
        ArrayList<CityModelForCityList> data = new ArrayList<CityModelForCityList>();
        ArrayList<CityModelForCityList> cities = new ArrayList<CityModelForCityList>();
        ArrayList<CityModelForCityList> cityResult = queryCities(keyWord,
                4128);
        // 国内
        if (cityResult != null) {
            cities.addAll(cityResult);
        }
        if (cities.size() > 0) {
            cities.add(0, makeHeaderCity("国内城市"));
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android: a single ASCII
        // letter is 1 byte and stays local, while one Chinese character is 3 bytes and goes to the
        // server.
        if (keyWord.getBytes().length >= 2) {  // data with service
            SenderResultModel result = MyTravelListSender.getInstance().sendGetHotelCityListSearch(this.cacheBean, keyWord,2);

            String token = result.getToken();
            // cancelOtherSession gets this request's token here, and an empty token in the
            // short-keyword branch and in onKeywordChanged, so all three act on the same
            // GET_GLOBAL_CITY session name.
            this.cancelOtherSession("GET_GLOBAL_CITY", token);
            CtripBussinessExchangeModel.BussinessSendModelBuilder holder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
            holder.setbIsCancleable(true).setJumpFirst(false).addServerInterface(new CtripServerInterfaceNormal() {
                @Override
                public void bussinessSuccess(String requestID, ResponseModel responseData, boolean fromCache) {
                    // Uses the text in the field at callback time rather than keyWord, so the
                    // local part of the merge follows whatever the user has typed since.
                    ArrayList<CityModelForCityList> cityList = mergeCities(searchInput.getText().toString(), true, cacheBean.overSeasCityList);
                    resultList.clear();
                    if (cityList != null) {
                        resultList.addAll(cityList);
                    }
                    // An empty merge shows the single placeholder row with adapter status 3; the
                    // failure path below uses status 1 instead.
                    if (resultList.isEmpty()) {
                        resultList.add(ScheduleCitySearchFragment.noResultCity());
                        adapter.setStatus(3);
                    }
                    adapter.setData(resultList);
                    // hideLoading swaps the progress view for the clear button, ending the loading
                    // state that onKeywordChanged started.
                    hideLoading();
                }

                @Override
                public void bussinessFail(String requestID, ResponseModel responseData, boolean fromCache) {
                    resultList.clear();
                    resultList.add(ScheduleCitySearchFragment.noResultCity());
                    adapter.setStatus(1);
                    adapter.setData(resultList);
                    hideLoading();
                }
            });
            CtripServerManager.getTargetNow(holder.create(), this, (CtripBaseActivityV2) getActivity());
        } else { // no data with service
            this.cancelOtherSession("GET_GLOBAL_CITY", "");
            // data only receives local results here; in the server branch it is returned empty.
            data.addAll(cities);
            // With no local match, the placeholder row (cityID -1) stands in so this branch never
            // returns an empty list.
            if (data.size() <= 0) {
                data.add(ScheduleCitySearchFragment.noResultCity());
            }
            hideLoading();
        }

        return data;
    }

    final void hideLoading() {
        this.progressView.setVisibility(View.GONE);
        this.clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the hotel database route of Bus for cities matching keywords in the group given by the
     * cityType parameter, which hides the field of the same name; callers pass 4128 or 4151.
     */
    public ArrayList<CityModelForCityList> queryCities(String keywords, int cityType) {
        FragmentActivity context = this.getActivity();
        JSONObject conditions = new JSONObject();
        try {
            conditions.put("keyword", keywords);
            conditions.put("type", cityType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The unchecked cast needs the route to return CityModelForCityList rows or null; every
        // caller checks for null.
        return (ArrayList<CityModelForCityList>) Bus
                .callData(context, "hotel/db/get_result_cities",
                        conditions);
    }

    /**
     * Builds the full result: a domestic block, then an overseas block made of local overseas
     * matches plus cached overseas cities with no local twin, each block headed by a header row
     * only when it is non-empty. For local overseas IDs 10 and 20 and cacheList IDs 20 and 30,
     * cached 20 is dropped and the overseas block becomes header, 10, 20, 30.
     */
    final ArrayList<CityModelForCityList> mergeCities(
            String searchKey, boolean needSearchService,
            ArrayList<CityModelForCityList> cacheList) {
        FragmentActivity context = this.getActivity();
        ArrayList<CityModelForCityList> data = new ArrayList<CityModelForCityList>();
        ArrayList<CityModelForCityList> domestic = new ArrayList<CityModelForCityList>();
        ArrayList<CityModelForCityList> overseas = new ArrayList<CityModelForCityList>();
        ArrayList<CityModelForCityList> retained = new ArrayList<CityModelForCityList>();
        // 国内
        ArrayList<CityModelForCityList> domesticResult = queryCities(searchKey,
                4128);
        if (domesticResult != null) {
            domestic.addAll(domesticResult);
        }
        if (domestic.size() > 0) {
            domestic.add(0, makeHeaderCity("国内城市"));
        }
        // 海外
        ArrayList<CityModelForCityList> overseasResult = queryCities(searchKey,
                4151);
        if (overseasResult != null) {
            overseas.addAll(overseasResult);
        }
        // Matching is by cityID; the local hit is kept and a cached city with the same ID is
        // dropped, so no city is listed twice.
        for (CityModelForCityList city : overseas) {
            for (CityModelForCityList cachedCity : cacheList) {
                if (cachedCity.cityModel.cityID == city.cityModel.cityID) {
                    retained.add(cachedCity);
                }
            }
        }
        // This removes the matched entries from the caller's list itself, so the cache bean's list
        // shrinks across calls; cacheList must be non-null.
        cacheList.removeAll(retained);
        overseas.addAll(cacheList);

        if (overseas.size() > 0) {
            overseas.add(0, makeHeaderCity("海外城市"));
        }
        if (overseasFirst) {
            data.addAll(overseas);
            data.addAll(domestic);
        } else {
            data.addAll(domestic);
            data.addAll(overseas);
        }
        return data;
    }

    /**
     * cityID -1 marks the placeholder row, which selectCity leaves unchanged and reports to no
     * listener.
     */
    static CityModelForCityList noResultCity()  {
        CityModelForCityList city = new CityModelForCityList();
        city.cityModel = new CityModel();
        city.cityModel.cityName_Combine = "没有结果";
        city.cityModel.cityID = -1;
        city.cityModel.cityName ="没有结果";
        return city;
    }

    /**
     * Header rows use cityID 0, which selectCity neither clones nor reports to selectListener.
     */
    private static CityModelForCityList makeHeaderCity(String header) {
        CityModelForCityList city = new CityModelForCityList();
        city.cityModel = new CityModel();
        city.cityModel.cityName_Combine = header;
        city.cityModel.cityID = 0;
        city.cityModel.cityName =header;
        return city;
    }

    public CityPickerAdapter createAdapter() {
        // The inflater is taken from the application context rather than from the activity.
        return new ScheduleCityListAdapter(this,LayoutInflater.from(CtripBaseApplication
                .getInstance()));
    }

    /**
     * position indexes the adapter's current data, so header and placeholder rows reach
     * selectCity, which filters them.
     */
    protected void selectItem(int position) {
        selectCity(this.adapter.getItem(position));
    }

    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    };

    public AbsListView.OnScrollListener  scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView listView, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollstate) {
            // TOUCH_SCROLL falls through to FLING, so both hide the keyboard; the idle state does
            // nothing.
            switch (scrollstate) {
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    CtripInputMethodManager.hideSoftInput(searchInput);
            }
        }

    };



    /**
     * Called with the current keyword text. Empty text hides both the progress view and the clear
     * button; any other text shows progress and hides the clear button until a search path calls
     * hideLoading.
     */
    public void onKeywordChanged(String keyWord) {
        if ("".equals(keyWord)) {
            this.progressView.setVisibility(View.GONE);
            this.clearButton.setVisibility(View.GONE);
            // Only a change from non-empty to empty text clears the results and cancels the
            // pending server search.
            if (!this.lastKeyword.equals(keyWord)) {
                this.lastKeyword = keyWord;
                resultList.clear();
                this.cancelOtherSession("GET_GLOBAL_CITY", "");
            }
        } else {
            this.progressView.setVisibility(View.VISIBLE);
            this.clearButton.setVisibility(View.GONE);
            if (!this.lastKeyword.equals(keyWord)) {
                this.lastKeyword = keyWord;
                // For keywords of two or more bytes this is the empty list, so the view stays
                // blank until the server callback refills resultList.
                ArrayList<CityModelForCityList> searchResult = searchCities(keyWord);
                resultList.clear();
                if (searchResult != null) {
                    resultList.addAll(searchResult);
                }
            }
        }
        adapter.setData(resultList);
    }


    /**
     * For a real city, the row's cityModel is replaced by a clone before the row is passed on;
     * rows whose countryEnum is neither Domestic nor Global also get selectTab set to
     * Integer.MIN_VALUE. Rows with ID 0, -1 or -2 keep their model.
     */
    protected void selectCity(CityModelForCityList city) {
        int groupType = 4128;
        if (city.cityModel != null && city.cityModel.cityID != 0
                && city.cityModel.cityID != -2 && city.cityModel.cityID != -1) {
            CityModel cityModel = city.cityModel.clone();
            if (city.cityModel.countryEnum == CityModel.CountryEnum.Domestic) {
                city.cityModel = cityModel;
            } else if (city.cityModel.countryEnum == CityModel.CountryEnum.Global) {
                groupType = 4151;
                city.cityModel = cityModel;
            } else {
                city.cityModel = cityModel;
                city.selectTab = Integer.MIN_VALUE;
            }
        }
        // selectListener receives neither placeholder (-1) nor header (0) rows; -2 rows still
        // reach it, uncloned.
        if (city != null && city.cityModel.cityID != -1 && city.cityModel.cityID != 0&&selectListener!=null) {
            selectListener.onCitySelected(city);
        }

        // Called for every tapped row but the placeholder, headers included, with the cityType
        // given to the constructor.
        if (cityCallback != null && city.cityModel.cityID != -1)
            cityCallback.onCityPicked(cityType, city);

    }



}
