/*
 * Shows the flights found for a search and lets the user add the first one as a trip card. The
 * results come from a cache entry whose key is in the argument bundle. showResults loads them into
 * travelItems, a list the adapter also holds, and updateState makes exactly one of the success,
 * no-result and retry layouts visible. Tapping add builds an AnalysisTravelViewModel from
 * firstItem and the date kept as the SearchView's tag, and sends it through MyTravelListSender
 * behind a progress cover. On success it opens the home activity on the new card. showResults
 * needs the views from onCreateView, and setSearchView must be called before add is tapped.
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
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.AddCardCahcheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.model.TravelListItem;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.ScheduleCacheUtil;
import ctrip.android.schedule.widget.SearchView;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 航班添加行程查询结果列表
 *
 */
public class ScheduleSearchResultForFlightFragment extends CtripServiceFragment {

    /**
     * 结果状态
     *
     */
    enum ResultState {
        /**
         * success shows the result list, noSearchResult shows the empty-search layout, and
         * failureLoad shows the retry layout.
         */
        success, noSearchResult, failureLoad
    }

    private ListView resultListView;
    private TextView addButton;
    private TextView headerText;
    private ResultAdapter resultAdapter;

    /**
     * Holds the item at index 0 of the last non-empty load. addFlightCard uses it and does nothing
     * while it is null.
     */
    TravelListItem firstItem;

    /**
     * The adapter is built on this same list, so a load replaces the contents in place and the
     * adapter sees the new items.
     */
    public final List<TravelListItem> travelItems = new ArrayList<TravelListItem>();
    private SearchView searchView;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The retry tap only forwards to retryListener. With no listener set, it does nothing.
            if (view.getId() == R.id.search_loading_retry) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            } else if (view.getId() == R.id.addcard_tv) {
                CtripActionLogUtil.logCode("c_add_flight_card");
                addFlightCard();
            }
        }
    };

    View successLayout;
    View retryLayout;
    View noResultLayout;

    OnCityListReadyListener retryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The bundle holds only a cache key, and the items are rebuilt from the cached bean. With a
     * null bundle, or no bean for the key, travelItems and firstItem keep what an earlier load
     * left.
     */
    void loadItemsFromBundle(Bundle args) {
        if (args != null) {
            String key = args.getString("KEY_LIST_DATA_KEY");
            AddCardCahcheBean bean = (AddCardCahcheBean) ScheduleCacheUtil.load(key);
            if (bean != null) {
                travelItems.clear();
                travelItems.addAll(bean.makeTravelList());
            }

            if (!travelItems.isEmpty()) {
                firstItem = travelItems.get(0);
            }
        }
    }

    public void showResults(Bundle bundle) {
        loadItemsFromBundle(bundle);

        // Must be called after onCreateView, because both branches dereference the layouts and
        // addButton.
        if (travelItems.size() > 0) {
            updateState(ResultState.success);
            if (resultAdapter != null) {
                resultAdapter.setData(travelItems);
                // The header appears only when there is more than one segment, and it quotes the
                // search word: keyword X with two items gives "“X”包含多段航程，请选择起始点". With a null
                // bundle the header text stays as it was.
                if (travelItems != null && travelItems.size() > 1) {
                    if (bundle != null) {
                        String result = bundle.getString("KEY_LIST_KEY_WORD");
                        result = String.format("“%s”包含多段航程，请选择起始点", result);
                        headerText.setText(result);
                        headerText.setVisibility(View.VISIBLE);
                    }
                } else {
                    headerText.setVisibility(View.GONE);
                }
                addButton.setVisibility(View.VISIBLE);
            }
        } else {
            // With no items the bundle must be non-null. KEY_IS_SUCCESS true means the search ran
            // and found nothing. False, or a missing key, means loading failed and the retry
            // layout is shown.
            if (bundle.getBoolean("KEY_IS_SUCCESS")) {
                updateState(ResultState.noSearchResult);
            } else {
                updateState(ResultState.failureLoad);
            }
        }

        // Runs on both paths, so the add button is hidden in the no-result and failure states and
        // shown whenever items exist.
        addButton.setVisibility(!travelItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cts_schedule_addcard_searchresult_for_flight_layout, null);

        resultListView = (ListView) view.findViewById(R.id.addcard_searchresult_listview);
        successLayout = view.findViewById(R.id.successLayout);
        retryLayout = view.findViewById(R.id.search_loading_retry);
        noResultLayout = view.findViewById(R.id.search_no_result);
        addButton = (TextView) view.findViewById(R.id.addcard_tv);
        headerText = (TextView) view.findViewById(R.id.flight_head_tv);
        resultAdapter = new ResultAdapter(this, travelItems);
        resultListView.setAdapter(resultAdapter);

        addButton.setOnClickListener(clickListener);
        retryLayout.setOnClickListener(clickListener);

        // The arguments from newInstance are shown as soon as the views exist. Later results can
        // be pushed through the public showResults.
        showResults(getArguments());

        return view;
    }

    public void setRetryListener(OnCityListReadyListener listener) {
        this.retryListener = listener;
    }

    public void updateState(ResultState newState) {
        // Each state shows one layout and hides the other two, so the last call alone decides what
        // is visible.
        switch (newState) {
            case success:
                retryLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                break;
            case noSearchResult:
                retryLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);

                break;
            case failureLoad:
                retryLayout.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);

                break;
        }
    }

    final void addFlightCard() {
        if (firstItem == null) {
            return;
        }

        TimeZone tz = TimeZone.getDefault();
        // The flight date is carried as the SearchView's tag and must be a Calendar. With no tag,
        // the date passed to formatDate is null.
        Calendar flightCalendar = (Calendar) searchView.getTag();
        Date flightDate = flightCalendar != null ? flightCalendar.getTime() : null;

        //1.封装请求
        AnalysisTravelViewModel analysisModel = new AnalysisTravelViewModel();
        TravelFlightSegmentInformationModel flightModel = firstItem.flightModel;
        analysisModel.bizType = 1;
        analysisModel.subBizType = 1;
        // The date is formatted in the device's default time zone, the same zone that is sent
        // alongside it as timeZone.
        analysisModel.departDate = CalendarUtil.formatDate(tz, flightDate, "yyyyMMddHHmmss");
        analysisModel.itemIdentity = flightModel.flightNo;

        // City IDs are sent only when the result has several segments, and they tie the request to
        // firstItem's leg. A single result sends just the flight number and the date.
        if (firstItem != null && travelItems.size() > 1) {
            analysisModel.departCityId = (int) firstItem.flightModel.departCityID;
            analysisModel.arriveCityId = (int) firstItem.flightModel.arriveCityID;
        }

        //2.发送请求
        final String timeZone = CalendarUtil.formatTimeZone(tz);
        SenderResultModel sendModel = MyTravelListSender.getInstance()
            .sendAddMyTravelCard(timeZone, analysisModel);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        // The request cannot be cancelled, shows its errors itself, and covers the screen with the
        // progress text while it runs.
        builder.setbIsCancleable(false).setbIsShowErrorInfo(true)
                .setJumpFirst(false).setProcessText("添加中")
                .setbShowCover(true).setbShowProcess(true);
        CtripBussinessExchangeModel model = builder.create();

        model.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String senderTag, ResponseModel responseModel,
                                         boolean isFromCache) {
                // On success, the home activity opens with the locate-card action and the smart
                // trip id read from MyTravelListCacheBean at that moment.
                Intent intent = new Intent(getActivity(), CtripHomeActivity.class);
                intent.setAction("ctrip.android.schedule.action.locateCard");
                intent.putExtra("smartTripID", MyTravelListCacheBean.getInstance().getLastAddSmartTripId());
                ScheduleSearchResultForFlightFragment.this.startActivity(intent);
            }

            @Override
            public void bussinessStar(SenderResultModel sender) {

            }

            @Override
            public void bussinessFail(String senderTag, ResponseModel errMsgModel, boolean isFromCache) {
                // A failure shows the error and leaves this page open, so add can be tapped again.
                ErrorUtil.showError(getActivity(), errMsgModel);
            }

            @Override
            public void bussinessCancel(String senderTag, ResponseModel packageModel) {

            }
        });
        // The host activity must be a CtripBaseActivityV2, or this cast throws ClassCastException.
        CtripServerManager.getTargetNow(model, this, (CtripBaseActivityV2) getActivity());
    }

    public static ScheduleSearchResultForFlightFragment newInstance(Bundle bundle) {
        ScheduleSearchResultForFlightFragment fragment = new ScheduleSearchResultForFlightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be set before addFlightCard runs, because it reads the flight date from this view's
     * tag.
     */
    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }
}
