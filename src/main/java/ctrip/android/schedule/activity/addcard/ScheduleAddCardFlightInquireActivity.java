/*
 * Runs the flight search screen used when adding a schedule card, in two modes: a route search by
 * departure and arrival city, and a search by flight number. Search view events reach the activity
 * through the nested listener classes, and startInquiry picks the query for the current mode. Each
 * query puts a fresh addCardCache into a request through AddCardSender and CtripServerManager. The
 * matching callback saves that cache with ScheduleCacheUtil and passes a bundle to
 * handleResultBundle. showResults puts one of two result fragments into the shared
 * add_card_search_result container, and always removes the other one first.
 */
package ctrip.android.schedule.activity.addcard;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.sender.AddCardSender;
import ctrip.android.schedule.business.sender.cachebean.AddCardCahcheBean;
import ctrip.android.schedule.fragment.addcard.OnCityListReadyListener;
import ctrip.android.schedule.fragment.addcard.ScheduleCityListFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleFlightCityListFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleSearchResultForFlightFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleSearchResultFragment;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.CityGroup;
import ctrip.android.schedule.util.ScheduleCacheUtil;
import ctrip.android.schedule.widget.FlightNoChangeListener;
import ctrip.android.schedule.widget.SearchView.SearchType;
import ctrip.android.schedule.widget.SearchViewListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Set;

/**
 * 航班搜索
 */
public class ScheduleAddCardFlightInquireActivity extends ScheduleAddCardInquireActivity {

    /**
     * Replaced by a new bean on each query before sending. The callbacks read flightSegmentList
     * from it and hand it to ScheduleCacheUtil.saveCache.
     */
    AddCardCahcheBean addCardCache;
    /**
     * Set by FlightNoInputListener on every edit. An empty value hides the results instead of
     * scheduling a search.
     */
    String            flightNo;

    private FlightNoChangeListener  flightNoChangeListener  = new FlightNoInputListener(this);

    /**
     * Posted one second after a flight number edit. Each new edit first removes the pending post,
     * so only the last edit within a second schedules it.
     */
    FlightNoSearchRunnable          flightNoSearchRunnable  = new FlightNoSearchRunnable(this);

    /**
     * Recorded only when queryFlightRoute actually builds a request, which means the sender
     * returned a model.
     */
    String                          departureCode           = "", arrivalCode = "";

    /**
     * This fragment and the flight fragment below share the add_card_search_result container, and
     * at most one of them is kept at a time.
     */
    private ScheduleSearchResultFragment searchResultFragment;

    private ScheduleSearchResultForFlightFragment flightSearchResultFragment;

    private SearchViewListener      searchViewListener      = new SearchViewCallbacks(this);
    OnCityListReadyListener         searchRequestListener   = new SearchRequestListener(this);

    @Override
    public ArrayList<CityModelForCityList> searchCities(String content) {

        // Falls back to an exact match on cityName_Combine in the inherited cityCache, but only
        // when the normal lookup finds nothing and the text is longer than 3 characters. For
        // example, a 4-character name that is missing from CityGroup can still match, while a
        // 3-character one cannot.
        ArrayList<CityModelForCityList> list = CityGroup.searchCityList(
                ScheduleAddCardFlightInquireActivity.this, content);
        if (list == null) {
            // A null result becomes an empty list, so callers never get null.
            list = new ArrayList<CityModelForCityList>();
        }
        if (list.isEmpty() && content != null && content.length() > 3) {
            Set<String> keys = cityCache.keySet();
            if (keys == null || keys.isEmpty()) {
                return list;
            }
            for (String key : keys) {
                if (key != null) {
                    CityModelForCityList cityModel = cityCache.get(key);
                    if (cityModel != null && cityModel.cityModel != null
                            && content.equals(cityModel.cityModel.cityName_Combine)) {
                        list.add(cityModel);
                        // Only the first exact cache match is returned.
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the search result whose cityName_Combine exactly equals the keyword, or null. A
     * keyword shorter than 3 characters always gives null, and a 3-character keyword can only
     * match through CityGroup, because the cache fallback needs more than 3.
     */
    public CityModelForCityList findCityByName(String keyword) {

        CityModelForCityList ret = null;
        if (!TextUtils.isEmpty(keyword) && keyword.length() >= 3) {
            ArrayList<CityModelForCityList> result = searchCities(keyword);
            if (result != null) {
                int length = result.size();
                // Only the first 10 results are checked, so an exact match in 11th place or later
                // is missed.
                for (int i = 0; i < length && i < 10; i++) {
                    CityModelForCityList city = result.get(i);
                    if (city.cityModel != null && keyword.equals(city.cityModel.cityName_Combine)) {
                        ret = city;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    String getPromptText() {
        return getString(R.string.schedule_calendar_prompt_flight);
    }

    public void onSearchCleared2() {

    }

    /**
     * Prefers the combined name. The plain cityName is used when the combined name is null or
     * empty.
     */
    @Override
    public String getCityName(CityModel city) {
        if (!TextUtils.isEmpty(city.cityName_Combine)) {
            return city.cityName_Combine;
        }
        return city.cityName;
    }

    /**
     * Deliberately empty, because the result fragments are added lazily by
     * showSearchResultFragment and showFlightSearchResultFragment.
     */
    @Override
    public void addSearchResultFragment() {
        //航旅中直接在原布局中填充 flightSearchResultFragment
    }

    
    /**
     * Called from onHideHint: it hides selectFrame instead of adding a fragment.
     */
    public void addSearchHintFragment() {

        selectFrame.setVisibility(View.GONE);
        dismissHint();
    }

    
    /**
     * Called from onShowHint to make selectFrame visible again.
     */
    public void showSearchHint() {

        selectFrame.setVisibility(View.VISIBLE);
        dismissHint();
    }

    @Override
    protected void showResults(Bundle bundle) {
        // Any type other than takeoff is treated as a flight number search.
        if (getSearchType() == SearchType.takeoff) {
            showTakeoffResult(bundle);
        } else {
            showFlightNoResult(bundle);
        }
    }

    @Override
    protected SearchViewListener getSearchListener() {
        return searchViewListener;
    }

    @Override
    public ScheduleCityListFragment createCityListFragment(Bundle bundle) {
        ScheduleCityListFragment fragment = ScheduleFlightCityListFragment.newInstance(bundle);
        // The activity itself becomes the list fragment's adapter.
        fragment.setAdapter(ScheduleAddCardFlightInquireActivity.this);
        return fragment;
    }

    /**
     * Creates and adds the fragment only once. While it exists this does nothing and the bundle is
     * ignored, so showTakeoffResult refreshes an existing fragment instead.
     */
    public void showSearchResultFragment(Bundle bundle) {

        if (searchResultFragment == null) {
            searchResultFragment = ScheduleSearchResultFragment.newInstance(bundle);
            searchResultFragment.setSearchView(searchView);
            searchResultFragment.setCallback(searchRequestListener);
            CtripFragmentExchangeController.addWithoutAnimFragment(
                    getSupportFragmentManager(), searchResultFragment,
                    R.id.add_card_search_result, searchResultFragment.getTagName());
        }

    }

    public void removeSearchResultFragment() {
        if (searchResultFragment != null) {
            CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(),
                    searchResultFragment.getTagName());
            // Clearing the field makes the next takeoff result build a new fragment.
            searchResultFragment = null;
        }
    }

    public void showFlightSearchResultFragment(Bundle bundle) {

        if (flightSearchResultFragment == null) {
            flightSearchResultFragment = ScheduleSearchResultForFlightFragment.newInstance(bundle);
            flightSearchResultFragment.setSearchView(searchView);
            // A retry from this fragment goes to searchRequestListener, which runs startInquiry
            // again with the current cities.
            flightSearchResultFragment.setRetryListener(searchRequestListener);
            CtripFragmentExchangeController.addWithoutAnimFragment(
                    getSupportFragmentManager(), flightSearchResultFragment,
                    R.id.add_card_search_result, flightSearchResultFragment.getTagName());
        }

    }

    /**
     * Removes the flight number result fragment so that a route result can take over the
     * container.
     */
    public void initContent() {
        if (flightSearchResultFragment != null) {
            CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(),
                    flightSearchResultFragment.getTagName());
            flightSearchResultFragment = null;
        }
    }

    public void showTakeoffResult(Bundle bundle) {
        // The other mode's fragment is removed first so the two never share the container. The
        // container is made visible only after the fragment is created or refreshed.
        initContent();
        if (searchResultFragment == null) {
            showSearchResultFragment(bundle);
        } else {
            searchResultFragment.refreshFromBundle(bundle);
        }
        findViewById(R.id.add_card_search_result).setVisibility(View.VISIBLE);
    }

    public void showFlightNoResult(Bundle bundle) {

        // Same order as showTakeoffResult, with the roles swapped.
        removeSearchResultFragment();
        if (flightSearchResultFragment == null) {
            showFlightSearchResultFragment(bundle);
        } else {
            flightSearchResultFragment.showResults(bundle);
        }
        findViewById(R.id.add_card_search_result).setVisibility(View.VISIBLE);
    }

    @Override
    void startInquiry(CityModel fromCity, CityModel toCity, String date) {
        if (searchView.getSearchType() == SearchType.takeoff) {
            if (!searchView.isSearching()) {
                // An array lets resolveCityModels return corrected models as well as its boolean
                // result.
                CityModel[] cities = new CityModel[] {fromCity, toCity};
                boolean result = resolveCityModels(cities);
                fromCity = cities[0];
                toCity = cities[1];
                // A query is sent only when both cities resolve and both text fields are
                // non-empty.
                if (result && fromCity != null && toCity != null
                        && !TextUtils.isEmpty(searchView.getTextFrom())
                        && !TextUtils.isEmpty(searchView.getTextTo())) {
                    queryFlightRoute(fromCity.airportCode, toCity.airportCode,
                            CalendarUtil.formatDate(checkInDate));
                }
            }
        } else if (searchView.getSearchType() == SearchType.flightNum) {
            if (!searchView.isSearching()) {
                // This mode skips city resolution and needs only the flight number text and a
                // date.
                queryFlightNo(searchView.getTextFlightNo(), CalendarUtil.formatDate(checkInDate));
            }
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // The screen opens in route mode. The flight number listener is registered here, so
        // debounced searches start only after initView.
        searchView.setSearchType(SearchType.takeoff);
        searchView.setFlightNoChangeListener(flightNoChangeListener);
        
    }

    @Override
    void onSearchPrepare() {

        // Logs an action code before each search.
        CtripActionLogUtil.logCode("c_flight_date");
    }

    /**
     * Both server callbacks are static nested classes that hold the activity. They read
     * addCardCache and searchView when the response arrives.
     */
    private BaseServerInterface        routeQueryCallback    = new RouteQueryCallback(this);

    private BaseServerInterface        flightNoQueryCallback = new FlightNoQueryCallback(this);

    @Override
    String getSameAddressMessage() {
        return getString(R.string.schedule_addcard_flight_same_address);
    }

    private void queryFlightRoute(String departCode, String arrivalCode, String date) {

        String text = searchView.getTextFrom();
        String textTo = searchView.getTextTo();
        String dateS = searchView.getDate();
        // Returns silently, with no request and no error, if either city text or the date is
        // empty.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(textTo) || TextUtils.isEmpty(dateS)) {
            return;
        }
        addCardCache = new AddCardCahcheBean();
        SenderResultModel senderModel = AddCardSender.getInstance().sendGetFlightInfo(addCardCache,
                departCode, arrivalCode, date);
        if (senderModel != null) {
            this.departureCode = departCode;
            this.arrivalCode = arrivalCode;

            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
            // The request cannot be cancelled and shows a cover, a progress text and error info.
            // The response is delivered to routeQueryCallback.
            builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false)
                    .setProcessText("查询中，请稍后...").setbShowCover(true).setbShowProcess(true)
                    .setViewData(addCardCache);

            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(routeQueryCallback);
            CtripServerManager.getTargetNow(exchangeModel, null, this);
        }
    }

    public void queryFlightNo(String flightNo, String date) {
        String text = searchView.getTextFlightNo();
        String dateS = searchView.getDate();
        // The emptiness check uses the field text, but the flightNo argument is what gets sent.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(dateS)) {
            return;
        }
        addCardCache = new AddCardCahcheBean();
        SenderResultModel senderModel = AddCardSender.getInstance().sendGetFlightInfo(addCardCache,
                flightNo.toUpperCase(), date);
        if (senderModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
            builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false)
                    .setProcessText("查询中，请稍后...").setbShowCover(true).setbShowProcess(true)
                    .setViewData(addCardCache);

            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(flightNoQueryCallback);
            CtripServerManager.getTargetNow(exchangeModel, null, this);
        }
    }

    /**
     * Fails at once if either model is null or both share an airport code. TextUtils.equals counts
     * two null codes as equal, so two models with no code are also rejected.
     */
    private boolean resolveCityModels(CityModel[] models) {
        CityModel cityModelFrom = models[0];
        CityModel cityModelTo = models[1];
        if (cityModelFrom == null || cityModelTo == null
                || TextUtils.equals(cityModelFrom.airportCode, cityModelTo.airportCode)) {
            return false;
        }
        String textFrom = searchView.getTextFrom();
        String textTo = searchView.getTextTo();
        // Trimming means a name with trailing spaces still matches cityName_Combine.
        textFrom = textFrom != null ? textFrom.trim() : textFrom;
        textTo = textTo != null ? textTo.trim() : textTo;
        if (!TextUtils.isEmpty(textFrom) && !TextUtils.isEmpty(textTo)) {
            // A model stays as it is only if its combined name equals the current text and it has
            // an airport code. Otherwise the text was edited after the model was chosen.
            boolean isFromCorrect = cityModelFrom != null && cityModelFrom.cityName_Combine != null
                    && cityModelFrom.cityName_Combine.equals(textFrom)
                    && !TextUtils.isEmpty(cityModelFrom.airportCode);
            boolean isToCorrect = cityModelTo != null && cityModelTo.cityName_Combine != null
                    && cityModelTo.cityName_Combine.equals(textTo)
                    && !TextUtils.isEmpty(cityModelTo.airportCode);
            if (isFromCorrect && isToCorrect) {
                return true;
            } else {
                if (!isFromCorrect) {
                    // A from text that cannot be resolved marks that field as an error and stops.
                    // This includes any text shorter than 3 characters.
                    CityModelForCityList city = findCityByName(textFrom);
                    if (city == null) {
                        searchView.showFromCityError();
                        return false;
                    } else {
                        cityModelFrom = city.cityModel;
                    }
                }
                if (!isToCorrect) {
                    CityModelForCityList city = findCityByName(textTo);
                    if (city == null) {
                        searchView.showToCityError();
                        return false;
                    } else {
                        cityModelTo = city.cityModel;
                    }
                }
            }
        } else {
            return false;
        }
        // The array is written back only on success, so on failure the caller keeps the original
        // models.
        models[0] = cityModelFrom;
        models[1] = cityModelTo;
        return true;
    }

    /**
     * Debounces typing. With edits at 0, 400 and 900 ms, the runnable runs once, at about 1900 ms.
     */
    static class FlightNoInputListener implements FlightNoChangeListener {

        FlightNoInputListener(ScheduleAddCardFlightInquireActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFlightNoChanged(String flightNoTxt) {
            activity.flightNo = flightNoTxt;
            if (TextUtils.isEmpty(activity.flightNo)) {
                activity.hideSearchResult();
            } else {
                // The progress indicator is shown as soon as the user types, before the delayed
                // search runs.
                activity.searchView.setFlightNoPbVisibility(true);
                activity.searchView.removeCallbacks(activity.flightNoSearchRunnable);
                activity.searchView.postDelayed(activity.flightNoSearchRunnable, 1000L);
            }
        }

        final ScheduleAddCardFlightInquireActivity activity;
    }

    /**
     * Shared by the route result fragment callback and the flight fragment retry listener, so both
     * rerun startInquiry with the activity's current fromCity, toCity and checkInDate.
     */
    static class SearchRequestListener implements OnCityListReadyListener {

        SearchRequestListener(ScheduleAddCardFlightInquireActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSearchRequested() {
            activity.startInquiry(activity.fromCity, activity.toCity, CalendarUtil.formatDate(activity.checkInDate));
        }

        final ScheduleAddCardFlightInquireActivity activity;
    }

    /**
     * Connects search view events to the activity. Closing finishes the activity, and showing
     * results opens the calendar.
     */
    static class SearchViewCallbacks implements SearchViewListener {

        SearchViewCallbacks(ScheduleAddCardFlightInquireActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClose() {
            activity.finish();
        }

        @Override
        public void onShowResults() {
            activity.showCalendar();
        }

        @Override
        public void onClearClick() {
            // The calendar fragment may not exist yet, so clearing is skipped when it is null.
            if (activity.calendarFragment != null) {
                activity.calendarFragment.clearSelection();
            }
        }

        @Override
        public void onShowHint() {
            activity.showSearchHint();
        }

        @Override
        public void onHideHint() {
            activity.addSearchHintFragment();
        }

        final ScheduleAddCardFlightInquireActivity activity;
    }

    /**
     * Turns route query responses into the result bundle that handleResultBundle expects.
     */
    static class RouteQueryCallback implements BaseServerInterface {

        RouteQueryCallback(ScheduleAddCardFlightInquireActivity activity) {
            this.activity = activity;
        }

        public void bussinessStar(SenderResultModel senderModel) {

        }

        public void bussinessCancel(String serverTag, ResponseModel responseModel) {

        }

        @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void bussinessSuccess(String serverTag, ResponseModel responseModel, boolean isShowMessage) {
            // On success, results are forwarded only when a segment list is present. If it is
            // missing, nothing is forwarded and the screen does not change.
            if (activity.addCardCache != null && activity.addCardCache.flightSegmentList != null) {
                Bundle bundle = new Bundle();
                // saveCache returns a string that is stored under the key, so the result fragments
                // receive that key instead of the bean itself.
                bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.saveCache("KEY_LIST_DATA_KEY", activity.addCardCache));
                bundle.putBoolean("KEY_IS_SUCCESS", true);
                activity.handleResultBundle(bundle);
            }
        }

        /**
         * A failure is always forwarded with KEY_IS_SUCCESS false, and the current cache is saved
         * even if it holds nothing.
         */
        public void bussinessFail(String serverTag, ResponseModel responseModel, boolean isShowMessage) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.saveCache("KEY_LIST_DATA_KEY", activity.addCardCache));
            bundle.putBoolean("KEY_IS_SUCCESS", false);
            activity.handleResultBundle(bundle);
        }

        final ScheduleAddCardFlightInquireActivity activity;
    }

    /**
     * Same as RouteQueryCallback, but it also passes the searched word for the result fragment.
     */
    static class FlightNoQueryCallback implements BaseServerInterface {

        FlightNoQueryCallback(ScheduleAddCardFlightInquireActivity activity) {
            this.activity = activity;
        }

        public void bussinessStar(SenderResultModel senderModel) {
        }

        public void bussinessCancel(String serverTag, ResponseModel responseModel) {
        }

        @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void bussinessSuccess(String serverTag, ResponseModel responseModel, boolean isShowMessage) {
            if (activity.addCardCache != null && activity.addCardCache.flightSegmentList != null) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.saveCache("KEY_LIST_DATA_KEY", activity.addCardCache));
                // The keyword is read from the search view when the response arrives, so it
                // reflects any edits made while the request was running.
                bundle.putString("KEY_LIST_KEY_WORD", activity.searchView.getTextFlightNo().toUpperCase());
                bundle.putBoolean("KEY_IS_SUCCESS", true);
                activity.handleResultBundle(bundle);
            }
        }

        public void bussinessFail(String serverTag, ResponseModel responseModel, boolean isShowMessage) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.saveCache("KEY_LIST_DATA_KEY", activity.addCardCache));
            // The failure bundle carries the same keyword, so the fragment can show which flight
            // number failed.
            bundle.putString("KEY_LIST_KEY_WORD", activity.searchView.getTextFlightNo().toUpperCase());
            bundle.putBoolean("KEY_IS_SUCCESS", false);
            activity.handleResultBundle(bundle);
        }

        final ScheduleAddCardFlightInquireActivity activity;
    }
}
