/*
 * Shows the flight or train results of an add-card search in a list, with an hour strip beside it
 * that jumps to the first departure in a time band. It also turns the picked row into a travel
 * card and sends it to the server. Results come from a cached bean whose key arrives in the
 * fragment arguments. loadFromBundle fills the shared items list and the band start indexes, and
 * updateResultState then picks which of the list, the empty view or the retry view is shown.
 * addCardToTravel reads selectedItem, itemType and the date kept as the search view's tag, so
 * setSearchView must be called before a card is added.
 */
package ctrip.android.schedule.fragment.addcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SchTrainItemInformationModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.AddCardCahcheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.model.TravelListItem;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.ScheduleCacheUtil;
import ctrip.android.schedule.widget.HourLineTouchListener;
import ctrip.android.schedule.widget.HourLineView;
import ctrip.android.schedule.widget.SearchView;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ScheduleSearchResultFragment extends CtripServiceFragment
{
	/**
	 * Shared with the adapter: the same list object goes to its constructor and to setData, so
	 * loadFromBundle clears and refills it in place instead of replacing it.
	 */
	public List<TravelListItem> items = new ArrayList<TravelListItem >();
	private ScheduleSearchResultAdapter adapter;
	ListView listView;
	View loadingRetryView;
	View noResultView;
	private HourLineView hourLineView;
	private SearchView searchView;
	TextView addCardTextView;
	/**
	 * Row chosen for adding; addCardToTravel does nothing while it is null. itemType comes from
	 * the first loaded row and decides whether flight or train fields are read.
	 */
	TravelListItem selectedItem;
	TravelListItem.Type itemType;
	/**
	 * Entry k holds the list position of the first row departing at or after hourBoundaries[k];
	 * bands after the last departure repeat the last filled position.
	 */
	final int[] sectionIndexes = new int[5]; // 分割点为0,6,12,18,24，共4个区间
	private final int[] hourBoundaries = new int[]{0, 6, 12, 18, 24}; // 小时分界数组
	OnCityListReadyListener callback;
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.search_loading_retry) {
				if (callback != null) {
					callback.onRetry();
				}
			} else if (v.getId() == R.id.addcard_tv) {
				CtripActionLogUtil.logCode("c_click_trainsearch_add_traincard");
				addCardToTravel();
			}
		}
	};
	
	/** 分割点时的监听器 */
	private HourLineTouchListener hourLineTouchListener = new HourLineTouchListener() {
		@Override
		public void onHourTouched(int whichHour) {
			// Only strip indexes 0 to 4 map into sectionIndexes; any other touch is ignored.
			if (whichHour >= 0 && whichHour <= 4) {
				int firstVisibleIndex = sectionIndexes[whichHour + 0];
				listView.setSelection(firstVisibleIndex);
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	void loadFromBundle(Bundle b) {
		if (b == null) {
			return ;
		}
		String cacheKey = b.getString("KEY_LIST_DATA_KEY");
		AddCardCahcheBean cacheBean = (AddCardCahcheBean) ScheduleCacheUtil.getCachedObject(cacheKey);
		if (cacheBean != null) {
			// Cleared only when the cache holds a bean, so an unknown key keeps the previous
			// results on screen.
			items.clear();	
			items.addAll(cacheBean.makeTravelList());
			if (!items.isEmpty()) itemType = items.get(0).itemType;
			
			// 计算分割点，便于点击右侧时段快速定位
			Arrays.fill(sectionIndexes, 0);
			// j walks the boundaries once over the whole list, which relies on rows being sorted
			// by departure hour; each departureTime must start with the hour followed by a colon.
			// Example: hours 7, 8, 13, 20 set entries 0 and 1 to row 0 (7 passes both 0 and 6),
			// row 1 sets nothing, row 2 sets entry 2, row 3 sets entry 3, and entry 4 is left to
			// the fill loop below.
			int j = 0;
			for (int i = 0; i < items.size(); i += 1) {
				String hourStr = items.get(i).departureTime.substring(0, items.get(i).departureTime.indexOf(":"));
				int time = Integer.parseInt(hourStr);
				while (time >= hourBoundaries[j]) { // 找到具体时间段
					sectionIndexes[j] = i;
					j += 1;
				}
			}
			// Boundaries never reached copy the entry before them, so in the example entry 4
			// becomes 3 and the array ends as {0,0,2,3,3}; with no rows j stays 0 and this loop
			// does not run.
			for (; j > 0 && j < sectionIndexes.length; j++) {
				if (sectionIndexes[j] != 0)
					break;
				sectionIndexes[j] = sectionIndexes[j - 1];
			}
		}
	}
	
	/**
	 * Expects a non-null bundle, because the success flag is read from it directly after loading.
	 */
	public void refreshFromBundle(Bundle b) {
		loadFromBundle(b);
		updateResultState(b.getBoolean("KEY_IS_SUCCESS"));
	}
	
	public void updateResultState(boolean isSearchSuccess) {
        // The add button is hidden on every refresh.
        addCardTextView.setVisibility(View.GONE);
        
        // Loaded rows win over the flag; with no rows the flag separates an empty search from a
        // failed one.
        if (!items.isEmpty()) {
        	setResultState(ResultState.success);
        } else if (isSearchSuccess) {
        	setResultState(ResultState.noSearchResult);
        } else {
        	setResultState(ResultState.failureLoad);
        }
        adapter.setData(items);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.cts_schedule_addcard_searchresult_layout, null);
		
		listView = (ListView) view.findViewById(R.id.addcard_searchresult_listview);
		loadingRetryView = view.findViewById(R.id.search_loading_retry);
		noResultView = view.findViewById(R.id.search_no_result);
		hourLineView = (HourLineView) view.findViewById(R.id.addcard_timeline_view);
		addCardTextView = (TextView) view.findViewById(R.id.addcard_tv);
		
		adapter = new ScheduleSearchResultAdapter(this, items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		addCardTextView.setOnClickListener(clickListener);
		loadingRetryView.setOnClickListener(clickListener); // 点击重试
		hourLineView.setOnHourLineTouchListener(hourLineTouchListener);
		
		Bundle b = getArguments();
		loadFromBundle(b);
		// Without arguments the search counts as successful, so an empty list shows the no-result
		// view rather than retry.
		boolean isSuccess = b == null ? true : b.getBoolean("KEY_IS_SUCCESS");
		updateResultState(isSuccess);
		
		return view;
	}
	
	enum ResultState {
		success,
		noSearchResult,
		failureLoad
	}

	/**
	 * success shows the list with its hour strip; the other two states hide both and show only
	 * their own message view.
	 */
	public void setResultState(ResultState state) {
		switch (state) {
		case success:
			loadingRetryView.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			hourLineView.setVisibility(View.VISIBLE);
			break;
		case noSearchResult:
			loadingRetryView.setVisibility(View.GONE);
			noResultView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			hourLineView.setVisibility(View.GONE);
			break;
		case failureLoad:
			loadingRetryView.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			hourLineView.setVisibility(View.GONE);
			break;
		}
	}
	
	public static ScheduleSearchResultFragment newInstance(Bundle bundle) {
		ScheduleSearchResultFragment fragment = new ScheduleSearchResultFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public void setSearchView(SearchView searchView) {
		this.searchView = searchView;
	}
	
	final void addCardToTravel() {
		if (selectedItem == null)
			return ;
		
		TimeZone tz = TimeZone.getDefault();
		// The search date travels as a Calendar on the search view's tag; if the tag is empty, a
		// null date is passed to formatDate.
		Calendar calendar = (Calendar) searchView.getTag();
		Date date = calendar != null ? calendar.getTime() : null;
		
		AnalysisTravelViewModel trip = new AnalysisTravelViewModel();
		if ( itemType == TravelListItem.Type.FLIGHT ) {
			TravelFlightSegmentInformationModel flightInfo = selectedItem.flightModel;
			
			trip.bizType = 1;
			trip.subBizType = 1;
			trip.departDate = CalendarUtil.formatDate(tz, date, "yyyyMMddHHmmss");
			trip.itemIdentity = flightInfo.flightNo;
			trip.departCityName = flightInfo.departCityName;
			trip.arriveCityName = flightInfo.arriveCityName;
			trip.departCityId = (int) flightInfo.departCityID;
			trip.arriveCityId = (int) flightInfo.arriveCityID;
		}
		else if ( itemType == TravelListItem.Type.TRAIN ){
			SchTrainItemInformationModel trainInfo = selectedItem.trainModel;
			
			trip.bizType = 5;
			trip.subBizType = 5;
			trip.departDate = CalendarUtil.formatDate(tz, date, "yyyyMMddHHmmss");
			trip.itemIdentity = trainInfo.trainName;
			trip.departCityName = trainInfo.departureStationName;
			trip.arriveCityName = trainInfo.arrivalStationName;
		}

		// The card is sent with the device's default time zone, the same one used to format
		// departDate above.
		String timezoneId = CalendarUtil.getTimeZoneString(tz);
		SenderResultModel result = MyTravelListSender.getInstance().sendAddMyTravelCard(timezoneId, trip);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
		// The request cannot be cancelled and runs behind a cover showing progress text.
		builder.setbIsCancleable(false).setbIsShowErrorInfo(true)
			.setJumpFirst(false).setProcessText("添加中").setbShowCover(true).setbShowProcess(true);
		CtripBussinessExchangeModel model = builder.create();
		model.addServerInterface(new BaseServerInterface() {
			@Override
			public void bussinessStar(SenderResultModel resultModel) {
			}
			@Override
			public void bussinessSuccess(String serverCode, ResponseModel resultModel, boolean isLastTime) {
				// Opens the home screen with the locate action and the id of the card just added,
				// read from the travel-list cache.
				Intent intent = new Intent(getActivity(), CtripHomeActivity.class);
				intent.setAction("ctrip.android.schedule.action.locateCard");
				intent.putExtra("smartTripID", MyTravelListCacheBean.getInstance().getLastAddSmartTripId());
				startActivity(intent);
			}
			@Override
			public void bussinessFail(String serverCode, ResponseModel resultModel, boolean isLastTime) {
				ErrorUtil.showError(getActivity(), resultModel);
			}
			@Override
			public void bussinessCancel(String serverCode, ResponseModel resultModel) {
			}
		});
		// Starts the request right away with this fragment and its activity as host; the activity
		// must be a CtripBaseActivityV2 for the cast.
		CtripServerManager.getTargetNow(model, this, ( CtripBaseActivityV2 ) getActivity());
	}

	public void setCallback(OnCityListReadyListener callback) {
		this.callback = callback;
	}
	
}
