/*
 * A search screen for places to add to a trip schedule. It opens on a list of recent cities taken
 * from the cached travel cards, or from defaults when there are none. As the user types, edits are
 * debounced on a Handler into one server suggestion request at a time, and each new request
 * cancels the previous one by its token. A successful reply is read back from the shared cache
 * bean and shown in the shared displayList as day-tour and attraction sections. Tapping a city
 * fills the box and starts a search, tapping a day tour opens its detail screen, and tapping an
 * attraction shows an add dialog fragment that the back key can dismiss.
 */
package ctrip.android.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripInputMethodManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.CityItem;
import ctrip.android.schedule.adapter.PoiSearchAdapter;
import ctrip.android.schedule.business.data.TravelDefaults;
import ctrip.android.schedule.business.generate.model.DayTourInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.TripPOISearchSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.SuggestPOISearchCacheBean;
import ctrip.android.schedule.widget.dialog.ScheduleAddPoiDetaiDialog;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * POI검색화면입니다.
 */

public class SchedulePoiSearchActivity extends CtripBaseActivityV2 {

    /**
     * Holds this activity so the anonymous listeners can use it as a Context for intents, server
     * calls and the add dialog.
     */
    CtripBaseActivityV2 activity;
    View cleanButton;
    EditText searchText;
    View progressView;
    private ListView listView;
    private View cancelButton;
    private LayoutInflater inflater;

    PoiSearchAdapter adapter;

    /**
     * The one list instance given to the adapter; each screen state clears and refills it rather
     * than replacing it.
     */
    final List<Object> displayList = new ArrayList<>();
    /**
     * Recent cities built once in onCreate; shown again whenever the search box is emptied.
     */
    final List<CityItem> cityItems = new ArrayList<>();
    /**
     * keyword and searchType are read by searchRunnable when it fires, so the request uses the
     * latest edit, not the one that scheduled it.
     */
    String keyword;
    int searchType;
    /**
     * lastKeyword stops repeat searches for the same trimmed text; lastKeywordLength decides the
     * 300 or 500 ms delay.
     */
    String lastKeyword;
    int lastKeywordLength;
    /**
     * Token of the request in flight, kept so a newer edit can cancel it through
     * ThreadStateManager.
     */
    String token;

    ScheduleAddPoiDetaiDialog detailDialog;
    /**
     * Replaced by each search; the server reply fills its lists, which showResult and its helpers
     * read.
     */
    SuggestPOISearchCacheBean cacheBean;

    /**
     * Created with the activity and used only to delay and drop pending searches.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);

        inflater = LayoutInflater.from(this);
        adapter = new PoiSearchAdapter(inflater);
        // Retry shows the progress view, empties the list and resends the last keyword and type.
        adapter.setRetryListener(new View.OnClickListener() { // 再试一次
            @Override
            public void onClick(View v) {
                progressView.setVisibility(View.VISIBLE);
                cleanButton.setVisibility(View.GONE);
                displayList.clear();
                adapter.setItems(displayList);
                search(keyword, searchType);
            }
        });
        // The layout must be set before findViews; the retry listener only touches views when
        // clicked, so registering it earlier is fine.
        this.setContentView(R.layout.cts_schedule_add_poi_layout);

        // Must run before setupList, which copies cityItems into the displayed list.
        loadCityItems(); // 加载最近的城市记录
        findViews();
        setupList();
        bindListeners();

        if (searchText != null) {
            CtripInputMethodManager.showSoftInput(searchText);
        }
    }

    /**
     * 加载最近的城市记录
     */
    private void loadCityItems() {
        // 加载常用城市数据
        cityItems.clear();
        // An empty card list falls back to the default cards, so the city list has entries even
        // with no trips.
        List<TravelOrderInformationModel> cardList = MyTravelListCacheBean.getInstance().getTravelCardList();
        if (cardList.isEmpty()) {
            // 没有行程
            cardList = TravelDefaults.getDefaultTravelCards();
        }


        {
            // Departure and arrival cities are merged in card order, deduplicated by trimmed name,
            // keeping the first id seen. Cards Shanghai to Beijing and Beijing to Shanghai give
            // two items: Shanghai, then Beijing. Blank names are skipped. Type -1 marks a history
            // city, which the item click handler checks for.
            List<String> names = new ArrayList<>();
            for (TravelOrderInformationModel card : cardList) {
                String name = card.departCityName.trim();
                long id = card.departCityId;
                if (!names.contains(name) && !TextUtils.isEmpty(name)) {
                    names.add(name);
                    CityItem cityItem = new CityItem();
                    cityItem.type = -1;
                    cityItem.name = name;
                    cityItem.cityId = id;
                    cityItems.add(cityItem);
                }

                name = card.arriveCityName.trim();
                id = card.arriveCityId;
                if (!names.contains(name) && !TextUtils.isEmpty(name)) {
                    names.add(name);
                    CityItem cityItem = new CityItem();
                    cityItem.type = -1;
                    cityItem.name = name;
                    cityItem.cityId = id;
                    cityItems.add(cityItem);
                }
            }

            names.clear();
        }

    }


    private void findViews() {
        searchText = (EditText) findViewById(R.id.schedule_search_text);
        cleanButton = findViewById(R.id.schedule_clean_text);
        progressView = findViewById(R.id.schedule_search_progress);
        listView = (ListView) findViewById(R.id.schedule_search_list);
        cancelButton = findViewById(R.id.schedule_search_cancel);
    }

    /**
     * List설정
     */
    private void setupList() {
        // The first screen shows the recent cities until the user types.
        displayList.clear();
        displayList.addAll(cityItems);
        adapter.setItems(displayList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The keyboard is hidden when the user drags or flings the list, but not when
                // scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    CtripInputMethodManager.hideSoftInput(searchText);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay up over the next screen.
        if (searchText != null) {
            CtripInputMethodManager.hideSoftInput(searchText);
        }
    }

    private void bindListeners() {
        // 监听文本
        searchText.addTextChangedListener(textWatcher);
        cleanButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        listView.setOnItemClickListener(itemClickListener);

    }

    /**
     * 检索开始
     *
     * @param keyword  키워드
     * @param type     Type
     */
    final void search(String keyword, int type) {
        // 保存bean
        cacheBean = SuggestPOISearchCacheBean.newInstance();
        // Each search gets a fresh bean, so lists from an older reply are not mixed into this one.
        SenderResultModel result = TripPOISearchSender.getInstance().sendGetPOISuggestList(cacheBean, keyword, 0, "", type);
        if (result != null) {
            // Stored so the next edit can cancel this request before it sends its own.
            token = result.getToken();
            // 1. Bussiness Request
            CtripBussinessExchangeModel.BussinessSendModelBuilder moduleBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
            // The bean given as view data is the same one the callbacks read through the field.
            moduleBuilder.setJumpFirst(false).setViewData(cacheBean);
            CtripBussinessExchangeModel exchangeModel = moduleBuilder.create();
            exchangeModel.addServerInterface(serverListener);
            CtripServerManager.getTargetNow(exchangeModel, null, activity);
        }

    }

    private BaseServerInterface serverListener = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String s, ResponseModel responseModel, boolean b) {
            // Success goes to showResult when a bean is set; otherwise it shows the same empty
            // state as a failure.
            if (null != cacheBean) {
                // 데이터 반환
                showResult();
            } else {
                showNoResult(null);
            }

        }

        @Override
        public void bussinessFail(String s, ResponseModel responseModel, boolean b) {
            // 데이터 얻을 수 없음
            showNoResult(responseModel);

        }

        @Override
        public void bussinessCancel(String s, ResponseModel responseModel) {

        }
    };

    /**
     * 데이터 반환
     */
    final void showResult() {
        // 设置一日游数据
        final List<Object> items = new ArrayList<>();
        // Day tours come first, then attractions, each under a type -2 header. Two tours and three
        // attractions give seven rows: header, 2 tours, header, 3 attractions.
        addDayTours(items);
        // 设置景点数据
        addDiscoveryPois(items);
        // 无结果时显示空提示
        if (items.isEmpty()) {
            // With neither list filled, only a type -5 placeholder row is shown, and adapter state
            // 3 marks it as an empty successful reply.
            CityItem title = new CityItem();
            title.type = -5;
            title.name = "";
            items.add(0, title);

            adapter.setState(3);
        }

        // 用列表显示搜索结果
        displayList.clear();
        displayList.addAll(items);
        adapter.setItems(displayList);
        // The search is done, so the spinner goes and the clear button comes back.
        progressView.setVisibility(View.GONE);
        cleanButton.setVisibility(View.VISIBLE);
    }

    private void addDayTours(List<Object> data) {
        if (null != cacheBean) {
            List<DayTourInformationModel> sources = cacheBean.dayTourModelList;
            if (sources != null && !sources.isEmpty()) {
                CityItem header = new CityItem();
                header.type = -2;
                header.name = "一日游";
                data.add(header);
                data.addAll(sources);
            }

        }

    }

    private void addDiscoveryPois(List<Object> data) {
        if (null != cacheBean) {
            List<DiscoveryPoiInformationModel> sources = cacheBean.discoveryPoiModelList;
            if (sources != null && !sources.isEmpty()) {
                CityItem header = new CityItem();
                header.type = -2;
                header.name = "景点";
                data.add(header);
                data.addAll(sources);
            }
        }
    }

    /**
     * 데이터 얻을 수 없음
     */
    private void showNoResult(ResponseModel responseModel) {
        progressView.setVisibility(View.GONE);
        cleanButton.setVisibility(View.VISIBLE);

        // The list is replaced by a single type -5 placeholder row, with adapter state 1 marking
        // the reply as failed.
        displayList.clear();
        CityItem title = new CityItem();
        title.type = -5;
        title.name = "";
        displayList.add(0, title);

        adapter.setState(1);
        adapter.setItems(displayList);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s and trims it, so text of only spaces is treated as an
            // empty box.
            String after = searchText.getText().toString().trim();
            if (!"".equals(after)) {
                keyword = after;
                searchType = -1;
                progressView.setVisibility(View.VISIBLE);
                cleanButton.setVisibility(View.GONE);
                // Adding a trailing space trims to the same keyword, so no new request is made.
                if (!after.equals(lastKeyword)) {
                    lastKeyword = after;
                    // 取消之前的请求
                    ThreadStateManager.setThreadState(token, ThreadStateEnum.cancel);
                    token = "";
                    // 이전의 업무가 종료되지 않은 상태면 업무를 종료해 주세요.
                    handler.removeCallbacks(searchRunnable);
                    // The search is debounced by text length: typing more waits 300 ms, deleting
                    // or replacing waits 500 ms. Each keystroke removes the pending runnable first, so only the
                    // last edit in a burst runs.
                    if (lastKeyword.length() > lastKeywordLength) {
                        // 지연 300ms
                        handler.postDelayed(searchRunnable, 300);
                        // Example: "sh" then "sha" raises the length from 2 to 3, so the wait is
                        // 300 ms; going back to "sh" waits 500 ms.
                        lastKeywordLength = lastKeyword.length();
                    } else if (lastKeyword.length() <= lastKeywordLength) {
                        // 지연 500ms
                        handler.postDelayed(searchRunnable, 500);
                        lastKeywordLength = lastKeyword.length();
                    }
                }
            } else {
                // An empty box stops any pending or running search and hides both the spinner and
                // the clear button.
                progressView.setVisibility(View.GONE);
                cleanButton.setVisibility(View.GONE);
                // 이전 업무가 종료되지 않은 경우는 업무를 종료해 주세요.
                if (!after.equals(lastKeyword)) {
                    // Reset so that typing the same word again after clearing counts as new and
                    // searches again.
                    lastKeyword = "";
                    lastKeywordLength = 0;
                    handler.removeCallbacks(searchRunnable);
                    // 取消之前的请求
                    ThreadStateManager.setThreadState(token, ThreadStateEnum.cancel);
                    token = "";
                    // 列表显示搜索常用的数据
                    displayList.clear();
                    displayList.addAll(cityItems);
                    // Restores the recent-city list shown at start.
                    adapter.setItems(cityItems);
                }
            }
        }
    };

    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler's thread once the debounce delay ends without a newer edit.
            search(keyword, searchType);
        }
    };


    /**
     * 클릭 이벤트
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel closes the screen; clear empties the box, which makes the text watcher
            // restore the city list.
            if (v.getId() == R.id.schedule_search_cancel) {
                finish();
            } else if (v.getId() == R.id.schedule_clean_text) {
                searchText.setText("");
            }
        }
    };

    /**
     * List表 Item 클릭 이벤트
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows are handled by their runtime type; headers (-2) and the placeholder (-5) are
            // CityItems of other types and do nothing.
            Object item = adapter.getItem(position);
            if (item instanceof CityItem) {
                CityItem cityItem = (CityItem) item;
                if (cityItem.type == -1) {
                    // 历史城市点击
                    searchText.setText(cityItem.name);
                    searchText.setSelection(cityItem.name.length());
                    // 데이터 재설정
                    adapter.resetSearch();
                }

            } else if (item instanceof DayTourInformationModel) {
                // 一日游详情
                CtripActionLogUtil.logCode("c_click_poisearch_ttd_detail");
                DayTourInformationModel djModel = (DayTourInformationModel) item;
                // A day tour opens its detail screen by line id, with the transition animation
                // turned off.
                Intent intent = new Intent(activity, SchedulePoiLineDetailActivity.class);
                intent.putExtra("line_id", djModel.id);
                activity.startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (item instanceof DiscoveryPoiInformationModel) {

                // 隐藏键盘
                CtripInputMethodManager.hideSoftInput(searchText);

                // The booking flag and url are changed on the object returned by clone() before it
                // goes into the dialog's bundle.
                DiscoveryPoiInformationModel djPOI = ((DiscoveryPoiInformationModel) item).clone();
                // 不能直接预订
                djPOI.isCanBooking = false;
                // url置空，不能跳转
                djPOI.url = null;

                Bundle bundle = new Bundle();
                bundle.putSerializable("poi_info_model", djPOI);
                detailDialog = ScheduleAddPoiDetaiDialog.returnInstance(bundle);
                detailDialog.setOnButtonClick(new ScheduleAddPoiDetaiDialog.OnAddButtonClick() {
                    @Override
                    public void onAddClick() {
                        CtripActionLogUtil.logCode("c_click_poisearch_add_poicard");


                        // Adding hands over to the dialog, using the same container id the dialog
                        // fragment is placed in.
                        detailDialog.handleAdd(activity, R.id.schedule_add_poi_layout, "", "");
                    }

                    @Override
                    public void onBookingClick() {
                    }

                    @Override
                    public void onDetailClick() {

                    }

                    @Override
                    public void onDetailImageClick() {

                    }

                });


                if (getSupportFragmentManager() != null) {
                    CtripActionLogUtil.logCode("c_click_poisearch_ttd_detail");

                    try {
                        FragmentManager fm = getSupportFragmentManager();
                        // The fragment is added under the tag that onKeyDown looks up, and
                        // executePendingTransactions applies it right away; any exception during
                        // the add is ignored.
                        CtripFragmentExchangeController.addWithoutAnimFragment(fm, detailDialog, R.id.schedule_add_poi_layout, "ScheduleAddPoiDetailDialog");
                        fm.executePendingTransactions();
                    } catch (Exception e) {
                    }

                }

            }
        }

    };




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 键盘返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back first closes a calendar fragment if one is shown and uses up the key; otherwise
            // it tries the add dialog.
            if (getFragmentManager() != null) {
                boolean isBlock = false;
                Fragment f = getSupportFragmentManager().findFragmentByTag("ScheduleCalendarViewBase");
                if (f != null && f instanceof ScheduleCalendarViewBase) {
                    ((ScheduleCalendarViewBase) f).dismissSelfAnim();
                    isBlock = true;
                }
                if (isBlock) {
                    return true;
                }
            }

            if (getFragmentManager() != null) {
                boolean isBlock = false;
                // An open add dialog is dismissed with its own animation, and the key is used up
                // so the activity stays open.
                Fragment f = getSupportFragmentManager().findFragmentByTag("ScheduleAddPoiDetailDialog");
                if (f != null && f instanceof ScheduleAddPoiDetaiDialog) {
                    ((ScheduleAddPoiDetaiDialog) f).dismissSelfAnim();
                    isBlock = true;
                }
                if (isBlock) {
                    return true;
                }
            }

        }

        // With no dialog open, or for any other key, the default handling runs.
        return super.onKeyDown(keyCode, event);
    }
}
