/*
 * Drives a two-city-and-date search screen whose actual inquiry and result display are supplied by
 * subclasses. The screen has three frames: the city list, the search hint and the results.
 * onCreate builds the layout and adds a fragment to each frame, then shows or hides the frames as
 * inputs gain focus, are cleared or receive results. Picking a city fills the focused input,
 * stores it in fromCity or toCity and moves focus on. Picking a date in the calendar fragment
 * stores checkInDate. Either path calls startInquiry, whose outcome comes back through
 * handleResultBundle and is handed to the subclass's showResults.
 */
package ctrip.android.schedule.activity.addcard;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.R;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.fragment.addcard.ScheduleCityListFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleFromHintFragment;
import ctrip.android.schedule.model.CityHintSource;
import ctrip.android.schedule.model.CityListAdapter;
import ctrip.android.schedule.util.CacheLRU;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.widget.SearchView;
import ctrip.android.schedule.widget.SearchView.FocusType;
import ctrip.android.schedule.widget.SearchView.SearchType;
import ctrip.android.schedule.widget.SearchViewListener;
import ctrip.base.core.util.CommonUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.Calendar;

public abstract class ScheduleAddCardInquireActivity extends CtripBaseActivityV2 implements CityListAdapter, CityHintSource {

	protected CityModel fromCity;
	protected CityModel toCity;
	protected Calendar checkInDate;
	protected SearchView searchView;
	protected View selectFrame;
	private ScheduleFromHintFragment searchHintFragment;
	private View searchHintFrame;
	private ScheduleCityListFragment cityListFragment = null;
	
	Handler handler = new Handler();
	ScheduleCalendarViewBase calendarFragment;
	
	/**
	 * Filled in onCitySelected, keyed by the selected entry's toString().
	 */
	final CacheLRU<String, CityModelForCityList> cityCache = new CacheLRU<String, CityModelForCityList>(5, 10);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListeners();
	}
	
	/**
	 * Order matters: searchView and searchHintFrame must be looked up before the hint fragment is
	 * built, since its constructor takes both. Subclasses overriding this call super first and
	 * then rely on the fragments it created.
	 */
	protected void initView() {
		setContentView(R.layout.cts_travel_schedule_add_card_inquire_activity_layout);
		selectFrame = findViewById(R.id.add_card_frame_select);
		
		searchHintFrame = findViewById(R.id.add_card_frame_search_hint);
		searchView = (SearchView)findViewById(R.id.search_view);
		if (searchView != null) {
			searchView.setOnSearchTextListener(getSearchListener());
		}
		// The result fragment is added before initContent so that initContent's hideSearchResult
		// acts on a frame that already holds it.
		addSearchHintFragment();
		addSearchResultFragment();
		initContent();
	}
	
	private void addSearchHintFragment() {
		// The null guard keeps repeated calls from adding a second hint fragment to the same
		// frame.
		if (searchHintFragment == null) {
			searchHintFragment = new ScheduleFromHintFragment(searchView, searchHintFrame, this);
		CtripFragmentExchangeController.addWithoutAnimFragment(getSupportFragmentManager(), searchHintFragment,
				R.id.add_card_frame_search_hint, searchHintFragment.getTagName());
		}
	}
	
	private void showSearchHint() {
		findViewById(R.id.add_card_frame_search_hint).setVisibility(View.VISIBLE);
	}
	
	private void hideSearchHint() {
		findViewById(R.id.add_card_frame_search_hint).setVisibility(View.GONE);
	}
	
	/**
	 * Focusing an input swaps the results frame for the hint frame and leaves the select frame as
	 * it is.
	 */
	@Override
	public void onInputFocused() {
		hideSearchResult();
		showSearchHint();
	}
	
	public void dismissHint() {
		hideSearchHint();
	}
	
	private void initContent() {
		hideSearchResult();
		addCityListFragment();
		showSelectFrame();
	}
	
	/**
	 * Clearing the search returns to the initial layout, with only the city-list frame visible.
	 */
	@Override
	public void onSearchCleared() {
		hideSearchResult();
		hideSearchHint();
		showSelectFrame();
		
	}
	
	private void addCityListFragment() {
		if (cityListFragment == null) {
			cityListFragment = createCityListFragment(null);
			cityListFragment.setSearchView(searchView);
			CtripFragmentExchangeController.addWithoutAnimFragment(getSupportFragmentManager(), cityListFragment,
					R.id.add_card_frame_select, cityListFragment.getTagName());
		}
	}
	
	protected void showSelectFrame() {
		findViewById(R.id.add_card_frame_select).setVisibility(View.VISIBLE);
	}
	
	protected void hideSelectFrame() {
		findViewById(R.id.add_card_frame_select).setVisibility(View.GONE);
	}
	
	protected void hideSearchResult() {
		findViewById(R.id.add_card_search_result).setVisibility(View.GONE);
	}
	
	protected abstract void showResults(Bundle bundle);
	
	/**
	 * May be called from a server callback thread, so the view changes are posted with
	 * runOnUiThread. The hint is dismissed before the subclass shows the results.
	 */
	public void handleResultBundle(final Bundle bundle) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissHint();
				showResults(bundle);
			}
		});
	}
	
	abstract String getPromptText();
	
	/**
	 * Delegates to the CityModel overload implemented by each subclass.
	 */
	@Override
	public String getCityName(CityModelForCityList data) {
		CityModel model = data.cityModel;
		return getCityName(model);
	}
	
	/**
	 * Runs the subclass's onSearchPrepare hook first. A flightNum search passes no arrival city to
	 * the calendar. CHECK_IN_DATE is null until a date has been picked once.
	 */
	protected void showCalendar(){
		onSearchPrepare();
		
		String arriveCity;
		if (getSearchType() == SearchType.flightNum) {
			arriveCity = "";
		} else {
			arriveCity = toCity != null ? toCity.cityName : "";
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("NEED_CALCU_TRIP", true);
		bundle.putString("ARRIVE_CITY", arriveCity);
		bundle.putSerializable("CHECK_IN_DATE", checkInDate);
		calendarFragment = ScheduleCalendarViewBase.newInstance(bundle);
		// Calendar.MONTH is zero-based, hence the +1. For example, MONTH 0 with DATE 5 shows as
		// 1月5日. The date is also stored as the searchView's tag before onDateChanged may start an
		// inquiry.
		calendarFragment.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
			@Override
			public void onCalendarSelected(Calendar calendar, int timeType) {
				checkInDate = calendar;
				searchView.setTag(checkInDate);
				searchView.setDateText(String.format("%d月%d日", calendar.get(Calendar.MONTH) + 1,
						calendar.get(Calendar.DATE)));
				onDateChanged(calendar);
			}
		});
		// The prompt shows the chosen start date, or the subclass's prompt text when no start date
		// is given.
		calendarFragment.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
			@Override
			public String getPrompt(Calendar startDate, Calendar endDate) {
				return formatDateLabel(startDate);
			}
			
			@Override
			public String getToast(Calendar startDate, Calendar endDate) {
				return getPromptText();
			}
		});
		// Any exception from showing the fragment is swallowed, and the select and hint frames are
		// hidden either way.
		try {
		ScheduleCalendarViewBase.showFragmentAnim(
				getSupportFragmentManager(), calendarFragment, "ScheduleCalendarViewBase", R.id.addcard_root_layout);
		} catch (Exception e) {
			
		}
		hideSelectFrame();
		hideSearchHint();
	}
	
	/**
	 * For example, a calendar on March 8 yields "3月8日 出发". Null falls back to getPromptText().
	 */
	private String formatDateLabel(Calendar calendar) {
		return calendar != null ? String.format("%d月%d日 出发", calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DATE)) : getPromptText();
	}
	
	/**
	 * The date is stored even when offline, but an inquiry is only started when checkNetwork
	 * passes. The cities may still be null here, so the subclass's startInquiry must cope with
	 * that.
	 */
	void onDateChanged(Calendar dateTime) {
		checkInDate = dateTime;
		if (ErrorUtil.checkNetwork(this)) {
			startInquiry(fromCity, toCity, CalendarUtil.formatDate(checkInDate));			
		}
	}
	
	/**
	 * fillFocusedText writes the name into the focused input and returns which input that was.
	 */
	@Override
	public void onCitySelected(CityModelForCityList data) {
		cityCache.put(data.toString(), data);
		CityModel model = data.cityModel;
		FocusType oldFocused = searchView.fillFocusedText(getCityName(model));
		String fromText = searchView.getTextFrom();
		String toText = searchView.getTextTo();
		// When both inputs end up with the same name, the just-filled input is cleared and the
		// method returns. The city is then neither stored nor added to history.
		if (!TextUtils.isEmpty(fromText) && !TextUtils.isEmpty(toText) && fromText.equals(toText)) {
			CommonUtil.showToast(getSameAddressMessage());
			searchView.setText(oldFocused, "");
			return;
		}
		// With no focused input, neither fromCity nor toCity changes.
		if (oldFocused != null) {
			switch (oldFocused) {
			case from:
				fromCity = model;
				break;
			case to:
				toCity = model;
				break;
			}
		}
		// Focus is read again after filling and advances from the departure input to the arrival
		// input, then to the date input.
		FocusType tmpFocused = searchView.getFocuseEditTextType();
		if (tmpFocused == FocusType.from) {
			searchView.setFocus(searchView.getToEditText());
		} else if (tmpFocused == FocusType.to) {
			searchView.setFocus(searchView.getDateEditText());			
		}
		cityListFragment.addHistoryCity(data);
		// The inquiry starts automatically only once both cities and a date are set and the
		// network check passes.
		if (toCity != null && fromCity != null && checkInDate != null && ErrorUtil.checkNetwork(this)) {
			startInquiry(fromCity, toCity, CalendarUtil.formatDate(checkInDate));
			searchView.hideKeyboard();
		}
	}
	
	abstract String getSameAddressMessage();
	
	private void initListeners(){
	}
	
	protected SearchType getSearchType() {
		return searchView.getSearchType();
	}
	
	abstract void addSearchResultFragment();
	
	abstract void onSearchPrepare();
	
	@Override
	public void onCityConfirmed(CityModelForCityList data) {
		onCitySelected(data);
		dismissHint();
	}
	
	abstract void startInquiry(CityModel fromCity, CityModel toCity, String dateTime);
	
	/**
	 * Back first closes a visible calendar. Otherwise, with three or fewer fragment back-stack
	 * entries, the activity finishes instead of popping a fragment.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (calendarFragment != null && calendarFragment.isVisible()) {
				calendarFragment.dismissSelfAnim();
				return true;
			}
			if (getSupportFragmentManager().getBackStackEntryCount() <= 3) {
				finishCurrentActivity();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public abstract ScheduleCityListFragment createCityListFragment(Bundle args);
	
	/**
	 * Hides the keyboard as soon as the user drags or flings a list. It is handed out through
	 * getScrollListener.
	 */
	protected OnScrollListener scrollListener = new OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
					 && searchView != null) {
				searchView.hideKeyboard();
			}
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {

		}
	};

	protected abstract SearchViewListener getSearchListener();
	
	@Override
	public OnScrollListener getScrollListener() {
		return scrollListener;
	}

}
