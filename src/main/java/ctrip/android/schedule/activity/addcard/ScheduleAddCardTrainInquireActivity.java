/*
 * Train variant of the search screen: it sets the search type to train and uses the train city
 * list and a ScheduleSearchResultFragment. startInquiry reads the raw text of both inputs and
 * sends a train-info request through AddCardSender and CtripServerManager, showing a
 * non-cancellable progress cover. serverCallback stores the filled cacheBean in ScheduleCacheUtil
 * and passes its key to handleResultBundle. A successful but empty train list also runs
 * checkCityNames to flag an input whose name matches no city. The result fragment can re-run the
 * inquiry through cityListListener.
 */
package ctrip.android.schedule.activity.addcard;

import android.annotation.TargetApi;
import android.os.Build;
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
import ctrip.android.schedule.fragment.addcard.ScheduleSearchResultFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleTrainCityListFragment;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.CityGroup;
import ctrip.android.schedule.util.ScheduleCacheUtil;
import ctrip.android.schedule.widget.SearchView.SearchType;
import ctrip.android.schedule.widget.SearchViewListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

public class ScheduleAddCardTrainInquireActivity extends ScheduleAddCardInquireActivity {
	
	/**
	 * Registered on the result fragment in initView. It re-runs the inquiry with the current
	 * cities and date.
	 */
	OnCityListReadyListener cityListListener = new OnCityListReadyListener() {
		
		@Override
		public void onCityListReady() {
			startInquiry(fromCity, toCity, CalendarUtil.formatDate(checkInDate));
		}
	};
	
	private ScheduleSearchResultFragment searchResultFragment;

	/**
	 * super.initView creates searchResultFragment through addSearchResultFragment, so it is
	 * non-null by the time setCallback runs.
	 */
	@Override
	protected void initView() {
		super.initView();
		searchView.setSearchType(SearchType.train);
		searchView.refreshViews();
		searchResultFragment.setCallback(cityListListener);
	}

	@Override
	void onSearchPrepare() {
	}

	@Override
	String getSameAddressMessage() {
		return getString(R.string.schedule_addcard_train_same_address);
	}
	
	/**
	 * Also used by checkCityNames to test whether typed text names a known city.
	 */
	@Override
	public ArrayList<CityModelForCityList> searchCities(String cityName) {
		return CityGroup.queryCities(this, cityName);
	}
	
	@Override
	public void addSearchResultFragment() {
		if (searchResultFragment == null) {
			searchResultFragment = ScheduleSearchResultFragment.newInstance(new Bundle());
			searchResultFragment.setSearchView(searchView);
			CtripFragmentExchangeController.addWithoutAnimFragment(getSupportFragmentManager(), searchResultFragment,
					R.id.add_card_search_result, searchResultFragment.getTagName());
		}
	}

	@Override
	protected void showResults(Bundle bundle) {
		searchResultFragment.refreshFromBundle(bundle);
		findViewById(R.id.add_card_search_result).setVisibility(View.VISIBLE);
	}

	@Override
	protected SearchViewListener getSearchListener() {
		return searchListener;
	}

	@Override
	public ScheduleCityListFragment createCityListFragment(
			Bundle args) {
		ScheduleCityListFragment fragment = ScheduleTrainCityListFragment.newInstance(args);
		fragment.setAdapter(this);
		return fragment;
	}

	@Override
	String getPromptText() {
		return getString(R.string.schedule_calendar_prompt_flight);
	}


	private SearchViewListener searchListener = new SearchViewListener() {

		@Override
		public void onBackClick() {
			finish();
		}

		@Override
		public void onDateClick() {
			showCalendar();
		}

		@Override
		public void onCalendarClose() {
			if (calendarFragment != null) {
				calendarFragment.dismissSelfAnim();				
			}
		}

		@Override
		public void onSwitchClick() {
			
		}

		@Override
		public void onSearchClick() {
			
		}
	};

	public void onDismiss() {
		
	}

	@Override
	public String getCityName(CityModel city) {
		return city.cityName;
	}

	/**
	 * Both success and failure build the same bundle shape, differing only in KEY_IS_SUCCESS.
	 */
	private BaseServerInterface serverCallback = new BaseServerInterface() {
	
	@Override
	public void bussinessStar(SenderResultModel bussinessResultModel) {
		
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void bussinessSuccess(String bussinessType, ResponseModel responseModel,
			boolean isNeedRepeat) {
		// With no bean or a null train list, nothing is shown.
		if (cacheBean == null || cacheBean.trainInfoList == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// The bundle carries the key returned by putCache, not the bean itself.
		bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.putCache("KEY_LIST_DATA_KEY", cacheBean));
		bundle.putBoolean("KEY_IS_SUCCESS", true);
		handleResultBundle(bundle);
		if (cacheBean.trainInfoList == null || cacheBean.trainInfoList.isEmpty()) {
			checkCityNames();
		}
	}
	
	@Override
	public void bussinessFail(String bussinessType, ResponseModel responseModel,
			boolean isNeedRepeat) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.putCache("KEY_LIST_DATA_KEY", cacheBean));
		bundle.putBoolean("KEY_IS_SUCCESS", false);
		handleResultBundle(bundle);
	}
	
	@Override
	public void bussinessCancel(String bussinessType, ResponseModel responseModel) {
	}
};

	/**
	 * Replaced by a fresh bean for every request. The callbacks read this field rather than a
	 * captured copy.
	 */
	AddCardCahcheBean cacheBean;
	/**
	 * Inputs of the last request actually sent. checkCityNames compares against them to ignore
	 * results for inputs the user has since edited.
	 */
	String lastFrom = "";
	String lastTo = "";
	
	/**
	 * Ignores the fromCity and toCity arguments and queries with the input texts. Typed names
	 * therefore work without picking from the list. It stops if search is disabled or either input
	 * is empty.
	 */
	void startInquiry(CityModel fromCity, CityModel toCity, String dateTime) {
		if (searchView.isSearchDisabled()) return;
		String from = searchView.getTextFrom();
		String to = searchView.getTextTo();
		if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) return;
		sendTrainInquiry(from, to, dateTime);
	}

	private void sendTrainInquiry(String from, String to, String dateTime) {
		cacheBean = new AddCardCahcheBean();
		SenderResultModel senderResult = AddCardSender.getInstance().sendGetTrainInfo(cacheBean, from, to, dateTime);
		// lastFrom and lastTo are only updated when the sender produced a request.
		if (senderResult != null) {
			lastFrom = from;
			lastTo = to;
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					senderResult);
			// The request cannot be cancelled by the user, covers the screen with a progress text,
			// and leaves error display to the framework.
			builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false).setProcessText("查询中，请稍候...")
					.setbShowCover(true).setbShowProcess(true).setViewData(cacheBean);
			CtripBussinessExchangeModel model = builder.create();
			model.addServerInterface(serverCallback);
			CtripServerManager.getTargetNow(model, null, this);
		}

	}

	// Shows an error on the input whose city name matches no known station city
	final void checkCityNames() {
		String fromText = searchView.getTextFrom();
		String toText = searchView.getTextTo();
		// The comparison uses the untrimmed texts, before trimming.
		if (lastFrom != null && !lastFrom.equals(fromText)) return;
		if (lastTo != null && !lastTo.equals(toText)) return;
		if (fromText != null) fromText = fromText.trim();
		if (toText != null) toText = toText.trim();
		if (TextUtils.isEmpty(fromText)) return;
		if (TextUtils.isEmpty(toText)) return;
		// An input counts as exact when the stored city's name equals the trimmed text and has a
		// positive cityID. When both are exact, no lookup happens.
		boolean fromExact = fromCity != null && fromCity.cityName != null && fromCity.cityName.equals(fromText) && fromCity.cityID > 0;
		boolean toExact = toCity != null && toCity.cityName != null && toCity.cityName.equals(toText) && toCity.cityID > 0;
		if (!fromExact || !toExact) {
			// The departure text is checked first. If it finds no city, only the departure error
			// is shown and the arrival text is never searched. For example, an unknown departure
			// with an unknown arrival flags only departure.
			ArrayList<CityModelForCityList> fromCityList = searchCities(fromText);
			if (fromCityList != null && !fromCityList.isEmpty()) {
				ArrayList<CityModelForCityList> toCityList = searchCities(toText);
				if (toCityList == null || toCityList.isEmpty()) {
					searchView.showToCityError();
				}
			} else {
				searchView.showFromCityError();
			}
		}
	}
	
}
