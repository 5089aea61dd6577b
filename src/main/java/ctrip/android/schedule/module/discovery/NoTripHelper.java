/*
 * Runs the discovery list shown when the user has no trips. It wires a ListView, its
 * NoTripListAdapter, a paging footer and a pull-to-refresh layout, then fetches discovery items
 * for the user's city. Control runs from retryLoad or a pull refresh, through the location
 * permission check and CTLocationManager, into requestDiscovery, whose server callbacks rebuild
 * the shared items list and hand it to the adapter. cacheBean is the shared state: the sender
 * fills discoveryList, hasNext and viewStats, and paging reads them back. init must run first,
 * since every other method uses the views and callback it stores.
 */
package ctrip.android.schedule.module.discovery;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import ctrip.android.schedule.R;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.sender.NoTravelScheduleDiscoverySender;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateTypeEnum;
import ctrip.android.schedule.card.HeaderCallback;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.model.RangeInfo;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.flexview.PullRefreshLayout;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for adapter rows, set in init. It routes the discovery header,
 * login and retry views.
 */
public class NoTripHelper implements View.OnClickListener {
    private FragmentActivity activity;
    private View container;

    private HeaderCallback callback;
    private ListView listView;

    private NoTripListAdapter adapter;

    private View footerView;
    private View loadingView;
    private View errorView;
    private View endView;

    private View backgroundView;

    private int targetPosition = 0;
    /**
     * One list reused for every adapter state. Each loader clears it, refills it from an adapter
     * builder and passes it to setItemList.
     */
    private final List items = new ArrayList();

    private CtsCardsListShowDataMgr dataMgr;

    /**
     * Main-thread handler, used only to post list scrolls ahead of other queued messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When set, the next successful load builds the header list through loadDefaultItems instead
     * of loadDiscoveryItems, and the flag is cleared.
     */
    public boolean refreshPending = false;

    /**
     * Filled by onCoordinateSuccess and sent with every request. Latitude and longitude stay unset
     * until a coordinate arrives.
     */
    private BasicCoordinateModel coordinate = new BasicCoordinateModel();
    /**
     * Set to -1 when permission is denied, locating fails or no city parses. refresh and paging
     * reuse the last value.
     */
    private long cityId;

    /**
     * Request code passed to the permission check. The denied, granted and error callbacks ignore
     * results carrying any other code.
     */
    private final int locationRequestCode = 62;
    private NoTravelScheduleDiscoveryCacheBean cacheBean;
    /**
     * Blocks overlapping next-page requests. It is set before a paging request and reset in both
     * result handlers.
     */
    private boolean loadingMore = false;
    private PullRefreshLayout refreshLayout;

    /**
     * Maps an adapter position to the ItemOffset recorded when that row was the first visible
     * child. computeScrollOffset reads it.
     */
    private SparseArray offsets = new SparseArray(0);
    private int firstVisibleIndex = 0;

    /**
     * If any argument is null, init returns before storing anything except backgroundView. The
     * other fields stay null, so later calls would fail.
     */
    public void init(FragmentActivity activity, LayoutInflater inflater, ScheduleMainFragment.ScheduleViewHolder holder, final HeaderCallback callback) {
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "CtsBizNoTripHelper onCreate:");
        View container = holder.noTripLayout;
        backgroundView = holder.listTitleView;
        if (null == activity || null == inflater || null == container || null == callback) {
            return;
        }
        this.activity = activity;
        this.container = container;
        this.callback = callback;

        //-----------------initViews
        listView = (ListView) container.findViewById(R.id.schedule_no_trip_listview);
        refreshLayout = (PullRefreshLayout) container.findViewById(R.id.schedule_no_trip_pull_layout);
        // Wraps the caller's callback: state and title view are forwarded unchanged. Retry,
        // though, logs and calls this helper's retryLoad instead.
        adapter = new NoTripListAdapter(inflater, new HeaderCallback() {
            @Override
            public int getState() {
                return callback.getState();
            }

            @Override
            public View getTitleView() {
                return callback.getTitleView();
            }

            @Override
            public void onRetry() {
                CtsActionLogUtil.logCode("c_empty_fresh_click");
                retryLoad();
            }
        }, true);
        // Inflated with no parent and placed inside a centered LinearLayout, so the inner footer
        // can be hidden while the wrapper stays attached as the list footer.
        footerView = inflater.inflate(R.layout.cts_no_trip_next_item, null);

        errorView = footerView.findViewById(R.id.next_error_tv);
        loadingView = footerView.findViewById(R.id.cts_next_loading_gif);
        endView = footerView.findViewById(R.id.end_lv);

        LinearLayout temp = new LinearLayout(activity);
        temp.setGravity(Gravity.CENTER);
        temp.setBackgroundColor(activity.getResources().getColor(R.color.cts_card_detail_bk_color));
        temp.addView(footerView);
        // Added before setAdapter below; older platform versions require footers to be added
        // before an adapter is set.
        listView.addFooterView(temp);

        // Starts GONE. The footer state methods later switch it between VISIBLE and INVISIBLE.
        footerView.setVisibility(View.GONE);


        adapter.setOnClickListener(this);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(scrollListener);

        // A fresh cache bean per init. The discovery sender fills it, and its fields drive paging.
        cacheBean = new NoTravelScheduleDiscoveryCacheBean();


        //-----------------setListeners
        refreshLayout.setViews(R.id.schedule_no_trip_listview, new View[]{null});
        refreshLayout.setOnPullRefreshListener(pullListener);

        // Shows only the loading footer list. No request is sent here; one starts from retryLoad,
        // refresh or startLocating2.
        loadItems();
        // Assigned after the first list is built. Only pullListener reads it.
        dataMgr = CtsCardsListShowDataMgr.getInstance();

    }

    /**
     * Requests the first page again with the last known cityId, without locating again.
     */
    public void refresh() {
        requestDiscovery(cityId, true);
    }


    /**
     * Picks adapter process type 3 for an empty cached list and 2 otherwise, then rebuilds rows
     * from the cache without any request.
     */
    public void showDiscoveryList() {
        if (CtsCollectionUtil.isEmpty(cacheBean.discoveryList)) {
            adapter.setProcessType(3);
        } else {
            adapter.setProcessType(2);
            CtsActionLogUtil.logCode("c_empty_explore_list_display");
        }
        loadDiscoveryItems();
    }

    /**
     * When logged in, the refresh is handed to each ScheduleMainFragment in the activity, and the
     * header list is rebuilt for each match. When logged out, the discovery request is sent
     * directly. Both paths flush the UV tracker and clear its shown cache.
     */
    private PullRefreshLayout.OnPullListener pullListener = new PullRefreshLayout.OnPullListener() {
        @Override
        public void onStartRefresh() {
            CtsActionLogUtil.logCode("c_empty_explore_fresh");
            if (CtsStatusSysMgr.isLogin()) {
                dataMgr.setNotripRefresh(true);
                final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                if (null != fragments && !fragments.isEmpty())
                    for (final Fragment m : fragments) {
                        if (m instanceof ScheduleMainFragment) {
                            loadDefaultItems();
                            ((ScheduleMainFragment) m).pullDownToRefresh();
                        }

                    }
            } else {
                refresh();
                loadDefaultItems();
            }
            DiscoveryUvTracker.getInstance().flush();
            DiscoveryUvTracker.getInstance().clearShownCache();
        }

        @Override
        public void onScroll(float percent) {
            if (isCardsReady()) {
                View view = listView.getChildAt(0);
                // Stops when the first visible child is not the header holding the pull view, for
                // example once it has scrolled away.
                if (view == null || view.findViewById(R.id.pull_loading_rv) == null) {
                    return;
                }
                View pullRv = view.findViewById(R.id.pull_loading_rv);
                TextView loginView = (TextView) view.findViewById(R.id.ctsNoTripLoginTv);
                View loginRlView;
                if (CtsStatusSysMgr.isLogin()) {
                    loginRlView = view.findViewById(R.id.cts_no_trip_already_login);
                } else {
                    loginRlView = view.findViewById(R.id.cts_no_trip_login);
                }
                if (null != loginRlView) {
                    pullRv.setAlpha(5 * percent);
                    loginRlView.setAlpha(1 - percent * 5);
                    loginView.setAlpha(1 - percent * 5);
                }
            }
        }
    };


    // True when the first item is a range of type 0 (not in states 1-4) and the third item is not a range of type 11
    private boolean isCardsReady() {
        // Needs at least three items. For example, a first RangeInfo with start 0 and end 5, and a
        // third item that is not a RangeInfo with start 11, gives true. Pull fades and scroll
        // paging are skipped while this is false.
        List list = adapter.getItemList();
        if (list == null || list.size() <= 2) {
            return false;
        }
        Object firstItem = list.get(0);
        Object thirdItem = list.get(2);

        boolean firstItemReady;
        boolean thirdItemReady;
        if (firstItem instanceof RangeInfo
                && ((RangeInfo) firstItem).start == 0
                && ((RangeInfo) firstItem).end != 1
                && ((RangeInfo) firstItem).end != 2
                && ((RangeInfo) firstItem).end != 3
                && ((RangeInfo) firstItem).end != 4) {
            firstItemReady = true;
        } else {
            firstItemReady = false;
        }
        if (!(thirdItem instanceof RangeInfo
                && ((RangeInfo) thirdItem).start == 11)) {
            thirdItemReady = true;
        } else {
            thirdItemReady = false;
        }

        return firstItemReady && thirdItemReady;
    }

    /**
     * Height and top of a row, captured while it was the first visible child. top is zero or
     * negative once the row is partly scrolled off.
     */
    class ItemOffset {
        int height = 0;
        int top = 0;
    }

    /**
     * Only a GONE container skips the notification; an INVISIBLE one is still notified.
     */
    public void notifyIfVisible() {
        if (container.getVisibility() != View.GONE) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadItems() {
        items.clear();
        items.addAll(adapter.buildLoadingFooterList());
        adapter.setItemList(items);
    }

    /**
     * Resets the adapter to process type 0 and shows the loading footer. The permission check then
     * leads to a first-page request through one of its callbacks.
     */
    public void retryLoad() {
        adapter.setProcessType(0);
        items.clear();
        items.addAll(adapter.buildLoadingFooterList());
        adapter.setItemList(items);
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        // If granted, locating starts and locationListener sends the request. If denied, or on
        // an error, the request goes out at once with city -1. The rationale case asks again
        // only when always is true.
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(activity, locationRequestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permission) {
                if (locationRequestCode == requestCode) {
                    // Uses the same arguments as startLocating2. The result arrives in
                    // locationListener, which sends the request.
                    CTLocationManager.getInstance(activity).startLocating(15 * 1000, locationListener, true);
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... permission) {
                if (locationRequestCode == requestCode) {
                    cityId = -1;
                    requestDiscovery(cityId, true);
                }
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean always, String... permission) {
                if (always) {
                    PermissionsDispatcher.requestPermissions(activity, locationRequestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                }
            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String string, String... permission) {
                if (locationRequestCode == requestCode) {
                    cityId = -1;
                    requestDiscovery(cityId, true);
                }
            }
        });
    }

    /**
     * Replaces all rows with the entrance loading list. onDiscoveryFailed later asks the adapter
     * whether the entrance failure list is showing.
     */
    public void showLoading() {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showEntranceLoading");

        items.clear();
        items.addAll(adapter.buildEntranceLoadingList());
        adapter.setItemList(items);
    }

    public void showFailure() {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showEntranceFailure");
        items.clear();
        items.addAll(adapter.buildEntranceFailureList());
        adapter.setItemList(items);
    }


    /**
     * Starts locating without the permission check. The city result or the failure still ends in
     * requestDiscovery through locationListener.
     */
    public void startLocating2() {
        CTLocationManager.getInstance(activity).startLocating(15 * 1000, locationListener, true);
    }

    /**
     * onCoordinateSuccess only stores the coordinate. The request is sent from onLocationCtripCity
     * or onLocationFail.
     */
    private CTLocationListener locationListener = new CTLocationListener() {
        @Override
        public void onCoordinateSuccess(CTCoordinate2D coordinate) {
            super.onCoordinateSuccess(coordinate);
            if (coordinate != null) {
                // WGS84 maps to GG and GCJ02 to GD. Any other type keeps the previous enum value,
                // while latitude and longitude are still overwritten.
                if (coordinate.coordinateType == CTCoordinateType.WGS84) {
                    NoTripHelper.this.coordinate.coordinateEType = BasicCoordinateTypeEnum.GG;
                } else if (coordinate.coordinateType == CTCoordinateType.GCJ02) {
                    NoTripHelper.this.coordinate.coordinateEType = BasicCoordinateTypeEnum.GD;
                }
                NoTripHelper.this.coordinate.latitude = String.valueOf(coordinate.latitude);
                NoTripHelper.this.coordinate.longitude = String.valueOf(coordinate.longitude);
            }
        }

        @Override
        public void onLocationCtripCity(CTCtripCity ctripCity) {
            super.onLocationCtripCity(ctripCity);
            // Reset before parsing, so a missing city list or a NumberFormatException still sends
            // -1. A CityID of "2" parses to 2 and widens to the long field.
            cityId = -1;
            if (ctripCity != null && ctripCity.CityEntities != null && ctripCity.CityEntities.size() > 0) {
                try {
                    cityId = Integer.valueOf(ctripCity.CityEntities.get(0).CityID).intValue();
                } catch (NumberFormatException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
            requestDiscovery(cityId, true);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            super.onLocationFail(failType);
            cityId = -1;
            requestDiscovery(cityId, true);
        }
    };

    /**
     * Sums the recorded heights of rows before the first visible one, then subtracts the first
     * row's top. With heights 300 and 200 recorded and index 2 at top -50, the result is 500 -
     * (-50) = 550. Rows never recorded add nothing.
     */
    private int computeScrollOffset() {
        int offset = 0;
        int height = 0;
        for (int i = 0; i < firstVisibleIndex; ++i) {
            ItemOffset itemOffset = (ItemOffset) offsets.get(i);
            if (null != itemOffset) {
                height += itemOffset.height;
            }
        }
        ItemOffset item = (ItemOffset) offsets.get(firstVisibleIndex);
        if (null == item) {
            item = new ItemOffset();
        }
        offset = height - item.top;
        return offset;
    }

    /**
     * Makes the rows hidden by hideListItems visible again when the animation ends. It is exposed
     * through getAnimationListener.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showListItems();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Acts only when scrolling stops with the last row, counting the footer wrapper, in
            // view and isCardsReady true. If more pages exist and none is loading, the next page
            // is requested; with no next page, the end footer is shown.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (null != cacheBean && view.getLastVisiblePosition() == view.getCount() - 1 && isCardsReady()) {
                    List<DiscoveryItemInformationModel> discoveryList = cacheBean.discoveryList;
                    if (cacheBean.hasNext && !loadingMore) {
                        showLoadingMore();
                        CtsActionLogUtil.logCode("c_empty_explore_pullup");
                        loadingMore = true;
                        requestDiscovery(cityId, false);
                    }
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && !cacheBean.hasNext) {
                        showEndOfList();
                        CtsActionLogUtil.logCode("c_empty_pulltoend_click");

                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The title bar shows only when scrolled past the first row while logged in.
            if ((0 < view.getFirstVisiblePosition()) &&
                    (CtsStatusSysMgr.isLogin())) {
                callback.getTitleView().setVisibility(View.VISIBLE);
            } else {
                callback.getTitleView().setVisibility(View.INVISIBLE);
            }
            firstVisibleIndex = firstVisibleItem;
            float scrollHeight = 0;
            View firstChild = view.getChildAt(0);
            if (null != firstChild) {
                // Records the current first child's size. append replaces an existing entry for
                // the same key.
                ItemOffset itemOffset = (ItemOffset) offsets.get(firstVisibleItem);
                if (itemOffset == null) {
                    itemOffset = new ItemOffset();
                }
                itemOffset.height = firstChild.getHeight();
                itemOffset.top = firstChild.getTop();
                offsets.append(firstVisibleItem, itemOffset);

                scrollHeight = computeScrollOffset();
            }
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            // The offset is scaled over 500 pixels. At 250 the background is halfway between the
            // begin and end colors; below 0 or above 500 it is white.
            float percentage = (float) scrollHeight / 500f;
            int colorBegin1 = ContextCompat.getColor(view.getContext(), R.color.cts_no_trip_title_begin);
            int colorEnd1 = ContextCompat.getColor(view.getContext(), R.color.cts_no_trip_title_end);
            if (0 <= scrollHeight && scrollHeight <= 500) {
                backgroundView.setBackgroundColor(0x9bd4eb);
                int bgColor = (int) argbEvaluator.evaluate(percentage, colorBegin1, colorEnd1);
                backgroundView.setBackgroundColor(bgColor);
            } else {
                backgroundView.setBackgroundColor(Color.WHITE);
            }
        }
    };


    /**
     * Scrolls smoothly over 250 ms.
     */
    private void scrollTo(int position) {
        int duration = 250;
        scrollToPositionFromTop(position, duration);
    }

    /**
     * Retry calls the outer callback's onRetry, not the adapter wrapper that calls retryLoad.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cts_no_trip_discovery_header) {
            scrollTo(1);
        } else if (v.getId() == R.id.cts_no_trip_login) {
            CtsActionLogUtil.logCode("c_to_login");
            callback.login(false);
        } else if (v.getId() == R.id.cts_retry_layout) {
            callback.onRetry();
        }
    }

    /**
     * Position 1 stops 20 dp below the list top; every other position stops at 0. On API 11 and
     * later the scroll is smooth with the given duration; earlier versions jump with setSelection.
     */
    private void scrollToPositionFromTop(final int position, final int duration) {
        targetPosition = position;
        int offset = 0;
        if (position == 1) {
            offset = DeviceInfoUtil.getPixelFromDip(20);
        }
        final int offset_f = offset;
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    listView.smoothScrollToPositionFromTop(position, offset_f, duration);
                } else {
                    listView.setSelection(position);
                }
            }
        });

    }

    /**
     * Skips child 0, so the header row stays visible. Only children attached now are changed.
     */
    public void hideListItems() {
        int count = listView.getChildCount();
        for (int i = 1; i < count; ++i) {
            View v = listView.getChildAt(i);
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showListItems() {
        int count = listView.getChildCount();
        for (int i = 1; i < count; ++i) {
            View v = listView.getChildAt(i);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike showNoTripOnly, this notifies the adapter. It applies the same title rule as onScroll
     * and sets the footer to INVISIBLE, which keeps its space.
     */
    public void showNoTrip() {
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_v2();
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showNoTrip");

        if (adapter != null)
            adapter.notifyDataSetChanged();
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();
        {
            if ((null != listView) && (0 < listView.getFirstVisiblePosition()) &&
                    (CtsStatusSysMgr.isLogin())) {
                callback.getTitleView().setVisibility(View.VISIBLE);
            } else {
                callback.getTitleView().setVisibility(View.INVISIBLE);
            }
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    public void showNoTripOnly() {
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_v2();
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showNoTripOnly");
        // Unlike showNoTrip, the adapter is not notified.
        if ((null != listView) && (0 < listView.getFirstVisiblePosition()) &&
                (CtsStatusSysMgr.isLogin())) {
            callback.getTitleView().setVisibility(View.VISIBLE);
        } else {
            callback.getTitleView().setVisibility(View.INVISIBLE);
        }
        footerView.setVisibility(View.INVISIBLE);
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();

    }

    public Animation.AnimationListener getAnimationListener() {
        return animationListener;
    }

    /**
     * Hides only the container. notifyIfVisible then skips adapter updates until it is shown
     * again.
     */
    public void hideNoTrip() {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "hideNoTrip");
        container.setVisibility(View.GONE);
    }

    /**
     * A first load sends empty stats so the server starts again; paging sends the viewStats from
     * the previous response. Results come back through the server interface as onDiscoveryLoaded
     * or onDiscoveryFailed. Nothing is sent when senderModel is null or the activity is not a
     * CtripBaseActivity.
     */
    private void requestDiscovery(long cityId, boolean firstLoading) {

        String stats = firstLoading ? "" : cacheBean.viewStats;
        SenderResultModel senderModel = NoTravelScheduleDiscoverySender.getInstance().sendGetNoTravelScheduleDiscoveryV3(cacheBean, cityId, 2, "", stats, coordinate);
        if (senderModel != null) {
            CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel)
                    .setJumpFirst(false).setViewData(cacheBean).create();
            model.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel sender) {

                }

                @Override
                public void bussinessSuccess(String result, ResponseModel source, boolean isQuickCall) {
                    onDiscoveryLoaded(firstLoading);
                }

                @Override
                public void bussinessFail(String result, ResponseModel source, boolean isQuickCall) {
                    onDiscoveryFailed(source);
                }

                @Override
                public void bussinessCancel(String reason, ResponseModel manager) {

                }
            });

            if (activity instanceof CtripBaseActivity) {
                CtripServerManager.getTargetNow(model, null, activity);
            }
        }

    }

    /**
     * showNewToast is true only for first-page loads. The new-item toast appears when the count is
     * positive and no cards exist.
     */
    private void onDiscoveryLoaded(boolean showNewToast) {
        hideFooter();
        int newItemCount = cacheBean.getUpdateItemCount("discovery_ids");
        if (showNewToast && newItemCount > 0 && null != activity && !CtsStatusMemoryMgr.instance.isHasCards()) {
            try {
                CtsToast.showToastTop(activity.getString(R.string.cts_discovery_update_str, newItemCount), 0, ScheduleUtilV2.dip2px(400));
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        loadingMore = false;

        List<DiscoveryItemInformationModel> discoveryList = cacheBean.discoveryList;
        // A non-empty list with result other than 1 gets process type 2; anything else gets 3.
        if (!discoveryList.isEmpty() && cacheBean.result != 1) {
            adapter.setProcessType(2);
            // 连续点击发的uetype
            if (!CtsCheckFastClick.isFastDoubleClickGlobal(100)) {
                CtsActionLogUtil.logCode("c_empty_explore_list_display");
            }
        } else {
            adapter.setProcessType(3);
        }
        if (refreshPending) {
            refreshPending = false;
            loadDefaultItems();
        } else {
            loadDiscoveryItems();
        }
        // An empty page that still reports hasNext triggers the next page at once, with the
        // loading footer shown.
        if (discoveryList.isEmpty() && cacheBean.hasNext) {
            showLoadingMore();
            loadingMore = true;
            requestDiscovery(cityId, false);
        }
        cacheBean.postSaveOfflineCache("discovery_ids");
    }

    /**
     * If the entrance failure list is showing, it is left in place. Otherwise, with cached items,
     * a failed page shows the error footer and a failed first load redraws the cache.
     */
    private void onDiscoveryFailed(ResponseModel source) {
        hideFooter();
        if (adapter.isEntranceFailure()) {
            loadingMore = false;
            return;
        }

        List<DiscoveryItemInformationModel> discoveryList = cacheBean.discoveryList;
        if (discoveryList != null && discoveryList.size() > 0) {
            if (loadingMore) {
                showLoadError();
            } else {
                loadDiscoveryItems();
            }
            loadingMore = false;
        } else {
            // With nothing cached, the error list replaces all rows. Clearing viewStats and
            // hasNext stops scroll paging, and the next request starts from the first page.
            items.clear();
            items.addAll(adapter.buildErrorFooterList());
            adapter.setItemList(items);
            loadingMore = false;
            cacheBean.viewStats = "";
            cacheBean.hasNext = false;
        }
    }


    /**
     * Loading state: spinner visible, error text INVISIBLE, end marker GONE.
     */
    private void showLoadingMore() {
        if (null != footerView) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            endView.setVisibility(View.GONE);
        }
    }

    /**
     * Error state: the spinner is INVISIBLE and only the error text shows; onDiscoveryFailed uses
     * it for failed pages.
     */
    private void showLoadError() {
        if (null != footerView) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.GONE);
        }
    }

    private void hideFooter() {
        if (null != footerView) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * End state: only the end marker shows; it is used when the list bottom is reached with no
     * next page.
     */
    private void showEndOfList() {
        if (null != footerView) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds every row from the cached discovery list through the adapter's card builder.
     */
    public void loadDiscoveryItems() {
        items.clear();
        items.addAll(adapter.buildCardList(cacheBean.discoveryList));
        adapter.setItemList(items);
    }

    /**
     * Same source list as loadDiscoveryItems, built through buildListWithHeader with type 3. Pull
     * refresh and a pending refresh use it.
     */
    public void loadDefaultItems() {
        items.clear();
        items.addAll(adapter.buildListWithHeader(3, cacheBean.discoveryList));
        adapter.setItemList(items);
    }
}
