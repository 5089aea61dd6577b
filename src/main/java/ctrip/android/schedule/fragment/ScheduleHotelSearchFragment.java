/*
 * Suggests hotels in a chosen city for the text a user types, and hands the picked hotel to a
 * listener. Text changes enter through onKeywordChanged, which cancels any pending or in-flight
 * search and posts searchRunnable on the handler after a delay. The runnable sends a suggestion
 * request that fills searchCache, and serverCallback copies the result into hotelList and
 * refreshes the adapter. keyword, lastKeywordLength, requestToken and hotelList are shared by
 * these steps. onCreateView must run before setupListeners or the clear button, and bindViews
 * before any keyword change, because showLoading and hideLoading dereference the views that
 * bindViews assigns.
 */
package ctrip.android.schedule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.android.schedule.business.sender.SuggestHotelSearchSender;
import ctrip.android.schedule.business.sender.cachebean.SuggestHotelSearchCacheBean;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleHotelSearchFragment extends CtripServiceFragment {

    protected View rootView;
    protected ListView listView;
    protected EditText searchEditText;
    protected LayoutInflater inflater;
    protected BaseAdapter adapter;

    /**
     * A fresh bean is created for each search; bussinessSuccess reads the result code, list and
     * messages from whichever bean is current.
     */
    SuggestHotelSearchCacheBean searchCache;

    /**
     * Receives clones of the chosen hotel, so its edits never reach hotelList.
     */
    protected HotelSelectListener listener;

    /**
     * Read only in bindViews, where a non-empty value prefills the search field.
     */
    protected String initialHotelName;

    protected ImageView clearImage;
    protected ProgressBar progressBar;

    public final String tagName = "HotelSearchFragment";

    @Override
    public String getTagName() {
        return tagName;
    }

    /**
     * Holds the previously set name, so setCityName can compare against it; it also appears in the
     * toast when no valid city is set.
     */
    String cityName;

    /**
     * The debounced search is posted to and removed from this handler; removal works only because
     * the same searchRunnable instance is always used.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.cts_travel_schedule_hotel_name_search_layout, null);
        searchHint = CtripBaseApplication.getInstance().getString(2131298394);
        emptyHint = CtripBaseApplication.getInstance().getString(2131298390);
        listView = (ListView) rootView
                .findViewById(R.id.schedule_hotel_name_search_list);
        listView.setOnScrollListener(scrollListener);
        adapter = new HotelSearchAdapter(this);
        listView.setAdapter(adapter);
        setupListeners();
        return rootView;
    }

    public void setSelectedHotel(SuggestHotelModel selectedHotel) {
        this.selectedHotel = selectedHotel;
    }

    public ScheduleHotelSearchFragment() {
    }

    /**
     * Only the city and the preselected hotel are stored, so cityName stays unset until
     * setCityName is called.
     */
    public ScheduleHotelSearchFragment(SuggestHotelModel hotel, String hotelName, CityModel city, String cityName) {
        this.city = city;
        this.selectedHotel = hotel;
    }

    /**
     * When text is already typed and the city name differs from the stored one (or either is
     * empty), this forces a fresh search. Example: "Hilton" is typed and the city changes from A
     * to B; keyword becomes "" and lastKeywordLength 0, so onKeywordChanged sees a new keyword
     * growing from 0 to 6 characters and posts a search after 300 ms.
     */
    public void setCityName(String cityName) {
        if (searchEditText != null) {
            String key = searchEditText.getText().toString();
            boolean changed = true;
            if (!TextUtils.isEmpty(key)) {
                String storedCityName = this.cityName;
                if (!TextUtils.isEmpty(storedCityName) && (!TextUtils.isEmpty(cityName) && storedCityName.equals(cityName))) {
                    changed = false;
                }
                if (changed) {
                    keyword = "";
                    lastKeywordLength = 0;
                    onKeywordChanged(key);
                }
            }
        }

        // Stored only after the comparison, so the check sees the previous name.
        this.cityName = cityName;
    }

    public void setCity(CityModel city) {
        this.city = city;
    }

    /**
     * Clears the field and the rows; setupListeners then resets keyword to "", so the next text
     * typed counts as a change.
     */
    protected View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchEditText.setText("");
            searchEditText.requestFocus();
            hotelList.clear();
            adapter.notifyDataSetChanged();
            setupListeners();
        }
    };

    /**
     * Without a usable city (null or negative id), no request is sent and the list shows only the
     * typed-text entry. Otherwise the request token is kept so the next keystroke can cancel this
     * request.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (city == null || city.cityID < 0) {
                refreshList();
                return;
            }
            searchCache = new SuggestHotelSearchCacheBean();
            SenderResultModel senderResultModel = SuggestHotelSearchSender.getInstance().sendGetRecommendPOIListWithType(searchCache,
                    truncateKeyword(keyword), city == null ? -1 : city.cityID);
            if (senderResultModel != null) {
                requestToken = senderResultModel.getToken();
                showLoading();
                CtripBussinessExchangeModel.BussinessSendModelBuilder seb = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
                seb.setJumpFirst(false).setViewData(searchCache);
                CtripBussinessExchangeModel exchangeModel = seb.create();
                exchangeModel.addServerInterface(serverCallback);
                // The host activity must be that base activity type, or this cast throws
                // ClassCastException.
                CtripServerManager.getTargetNow(exchangeModel, ScheduleHotelSearchFragment.this, (CtripBaseActivityV2) getActivity());
            }
        }
    };

    /**
     * Swaps the clear icon for the spinner while a request is running.
     */
    final void showLoading() {
        clearImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        clearImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Example: with keyword "abc" and no city, the list becomes a single custom entry "abc" with
     * id -1.
     */
    final void refreshList() {
        hotelList.clear();
        addFallbackItem(hotelList, keyword);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only keys longer than 100 characters after trimming are cut, to their first 100 trimmed
     * characters. Shorter keys come back unchanged, surrounding spaces included, and a null key
     * throws NullPointerException.
     */
    final String truncateKeyword(String key) {
        String keyWord = key;
        if (keyWord.trim().length() > 100) {
            keyWord = keyWord.trim().substring(0, 100);
        }

        return keyWord;
    }

    /**
     * Views come from the given parent rather than rootView, so the caller must supply the view
     * that holds the search field before any keyword change arrives.
     */
    public void bindViews(View parentView) {
        searchEditText = (EditText) parentView
                .findViewById(R.id.schedule_hotel_search_name);
        progressBar = (ProgressBar) parentView.findViewById(R.id.name_search_progress);
        clearImage = (ImageView) parentView.findViewById(R.id.clean_name_search_text);

        clearImage.setOnClickListener(clearClickListener);

        if (!StringUtil.emptyOrNull(this.initialHotelName)) {
            searchEditText.setText(this.initialHotelName);
            searchEditText.setSelection(this.initialHotelName.length());
            hideLoading();
        }
    }

    protected String searchHint = "";
    protected String emptyText = "";
    protected String emptyHint = "";

    /**
     * Empty text hides both icons and, only if the previous keyword was non-empty, cancels the
     * pending search and the in-flight request, then empties the list. Repeated empty calls
     * therefore do nothing.
     */
    public void onKeywordChanged(String key) {

        if (TextUtils.isEmpty(key)) {
            progressBar.setVisibility(View.INVISIBLE);
            clearImage.setVisibility(View.INVISIBLE);

            if (!keyword.equals(key)) {
                keyword = key;
                lastKeywordLength = 0;
                handler.removeCallbacks(searchRunnable);
                LogUtil.e("cancel 1 token==" + requestToken);
                ThreadStateManager.setThreadState(requestToken, ThreadStateEnum.cancel);
                requestToken = "";

                hotelList.clear();
                resetSearch();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // Typing the same text again changes nothing, so the debounce timer is not restarted.
        // Example: "ab" to "abc" waits 300 ms; "abc" to "ab" waits 500 ms.
        hideLoading();
        // Growth posts a search after 300 ms; shrinkage or a change that keeps the same length,
        // such as replacing one character, posts one after 500 ms.
        if (!keyword.equals(key)) {
            keyword = key;
            LogUtil.e("cancel 2 token==" + requestToken);
            // Marks the previous request cancelled by its token before the next one is scheduled.
            ThreadStateManager.setThreadState(requestToken, ThreadStateEnum.cancel);
            requestToken = "";
            handler.removeCallbacks(searchRunnable);
            // debounce the search; wait longer while characters are being deleted
            if (keyword.length() > lastKeywordLength) {
                handler.postDelayed(searchRunnable, 300);
                lastKeywordLength = keyword.length();
            } else {
                handler.postDelayed(searchRunnable, 500);
                lastKeywordLength = keyword.length();
            }
        }
    }

    /**
     * Hides the keyboard when the user drags or flings the list. Idle state is ignored, and
     * getActivity requires the fragment to be attached.
     */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Failure hides the spinner and toasts the server's error text, or a fixed message when there
     * is none. Success is applied only while the fragment is visible; result 0 replaces the rows
     * with the server list, plus the typed-text entry if that list is empty, and any other result
     * toasts resultMessages.
     */
    BaseServerInterface serverCallback = new BaseServerInterface() {

        @Override
        public void bussinessFail(String token, ResponseModel response, boolean jump) {
            hideLoading();
            if (response != null && !StringUtil.emptyOrNull(response.getErrorInfo())) {
                CommonUtil.showToast(response.getErrorInfo());
            } else {
                CommonUtil.showToast("加载失败，请稍候再试");
            }
        }

        @Override
        public void bussinessCancel(String token, ResponseModel response) {
        }

        @Override
        public void bussinessSuccess(String token, ResponseModel response, boolean jump) {
            if (isVisible() && searchCache != null) {
                if (searchCache.result == 0) {
                    List<SuggestHotelModel> hotels = searchCache.suggestHotelList;
                    hotelList.clear();
                    for (SuggestHotelModel h : hotels) {
                        hotelList.add(h);
                    }

                    addFallbackItem(hotelList, keyword);

                    adapter.notifyDataSetChanged();

                    hideLoading();
                } else {
                    hideLoading();
                    Toast.makeText(getActivity(), searchCache.resultMessages, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
        }
    };

    /**
     * An empty string means no request is outstanding; it is set when a request is sent and
     * cleared on each cancel.
     */
    String requestToken = "";

    /**
     * Handles views whose tag holds a list index and requires a valid city first, naming cityName
     * in the toast when known. Unlike a row click, it accepts the id -1 custom entry, so typed
     * text can be chosen. The name is truncated in place in hotelList before a clone is passed on.
     */
    View.OnClickListener itemTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (city == null || city.cityID < 0) {
                if (!TextUtils.isEmpty(cityName)) {
                    CommonUtil.showToast(getString(R.string.schedule_please_select_city_again, cityName));
                } else {
                    CommonUtil.showToast(getString(R.string.schedule_please_select_city));
                }
                return;
            }

            Object tag = v.getTag();
            if (tag != null) {
                int index = (Integer) tag;
                selectedHotel = hotelList.get(index);
                selectedHotel.hotelName = truncateKeyword(selectedHotel.hotelName);
                if (listener != null) {
                    listener.onHotelSelected(selectedHotel.clone());
                }
            }
        }
    };

    /**
     * Adds an entry only when the list is empty and the keyword is non-empty. Its id of -1 marks
     * it as custom, and row clicks ignore it.
     */
    final void addFallbackItem(List<SuggestHotelModel> hotels, String keyword) {
        if (hotels != null && hotels.size() == 0 &&
                !TextUtils.isEmpty(keyword)) {
            // add the typed keyword as a custom entry into the hotel list
            SuggestHotelModel hotel = new SuggestHotelModel();
            hotel.hotelName = keyword;
            hotel.hotelId = -1;
            hotels.add(hotel);
        }
    }

    /**
     * Rows with id -1 are skipped, so the custom entry can be chosen only through
     * itemTagClickListener.
     */
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (-1 != hotelList.get(position).hotelId) {
                CtripActionLogUtil.logCode("c_click_hotelsearch_hotel_info");
                selectedHotel = hotelList.get(position);
                if (listener != null) {
                    listener.onHotelSelected(selectedHotel.clone());
                }
            }
        }
    };

    /**
     * Does not notify the adapter or reset lastKeywordLength; callers refresh the view themselves.
     */
    public void resetSearch() {
        keyword = "";
        hotelList.clear();
    }

    public void setupListeners() {
        listView.setOnItemClickListener(listItemClickListener);
        resetSearch();
    }


    /**
     * Rows change only through this list, and each change is followed by notifyDataSetChanged.
     */
    protected ArrayList<SuggestHotelModel> hotelList = new ArrayList<>();

    public CityModel city;
    /**
     * The last accepted text; each new text is compared with it to detect a real change.
     */
    public String keyword = "";

    /**
     * The keyword length when the last search was scheduled; growth beyond it selects the 300 ms
     * delay, anything else 500 ms.
     */
    private int lastKeywordLength = 0;
    public SuggestHotelModel selectedHotel;

    public void setListener(HotelSelectListener listener) {
        this.listener = listener;
    }

}
