/*
 * Shows the discovery feed as a pull-to-refresh list that loads page by page. On creation it
 * checks the location permission: with permission it locates the device to fill coordinateModel
 * and cityId, and without it the first page is requested with cityId -1. Each response lands in
 * cacheBean, after which onDataLoaded rebuilds the adapter rows from cacheBean.discoveryList.
 * Stopping at the end of the list asks for the next page with cacheBean.viewStats, guarded by
 * isLoadingMore. Display UV is cleared on create and resume and flushed on stop through
 * CtsDiscoveryUBTMgr, and video is released on pause and destroy.
 */
package ctrip.android.schedule.module.discovery;

import android.Manifest;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.sender.NoTravelScheduleDiscoverySender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.android.schedule.common.CtsNetStateRecever;
import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshListView;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDiscoveryHasTripActivity extends ScheduleBaseActivity implements View.OnClickListener {
    private CtripBaseActivity activity;
    private LayoutInflater inflater;
    private CtsPullToRefreshListView listView;
    private View footerView, footerLoadingView, footerErrorView, footerEndView;
    private ScheduleDiscoveryHasTripAdapter adapter;
    /**
     * Rows handed to the adapter; always cleared and refilled from cacheBean.discoveryList through
     * makeNoTripList, never appended to.
     */
    private final List<Object> discoverylist = new ArrayList<>();
    /**
     * Holds -1 when no city is known: permission refused, location failed, no city entity or an
     * unparsable CityID.
     */
    private long cityId;
    /**
     * Sent as it stands with every request; only onCoordinateSuccess fills it.
     */
    private BasicCoordinateModel coordinateModel = new BasicCoordinateModel();
    /**
     * True while a next-page request is in flight; it blocks more next-page requests from the
     * scroll listener and tells the result handlers whether the response was a page load or a
     * refresh.
     */
    private boolean isLoadingMore = false;
    private NoTravelScheduleDiscoveryCacheBean cacheBean;
    /**
     * An empty token makes every request use cityType 2 instead of 1.
     */
    private String token;
    private View loadingLy, gifited, retrylv;
    private CtsAnimHelper animHelper;
    /**
     * Matched in each permission callback so that results for other request codes are ignored.
     */
    private final int LOCATION_PERMISSION_REQUEST_CODE = 62;
    private CtsNetStateRecever netStateRecever = null;

    CtsNetStateRecever.NetworkStateListener netStateListener = new CtsNetStateRecever.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(NetworkInfo networkInfo) {
            CtsLog.e("ctstest", "info.getType()-->" + networkInfo.getType());
            // The toast shows only after a video has loaded and the new network is mobile data,
            // since type 0 is ConnectivityManager.TYPE_MOBILE.
            if (adapter.isLoadedVedio()) {
                if (networkInfo.isAvailable() && networkInfo.getType() == 0) {// 流量
                    CtsToast.showToast("当前正在使用流量播放");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logPage("schedule_topbar_weekend");
        activity = this;
        inflater = LayoutInflater.from(activity);
        animHelper = new CtsAnimHelper();
        cacheBean = new NoTravelScheduleDiscoveryCacheBean();
        // Queues a clear of the shared displayed-UV list, so items seen on an earlier visit count
        // again.
        CtsDiscoveryUBTMgr.getInstance().clearDisplayedUVMap();
        super.onCreate(savedInstanceState);
        CtripStatusBarUtil.setStatusBarForWhiteTitleBar(this);
        setContentView(R.layout.cts_no_trip_discovery_layout);
        loadingLy = findViewById(R.id.cts_discovery_loading);
        gifited = findViewById(R.id.gif_iv_load);
        retrylv = findViewById(R.id.cts_retry_lv);
        listView = (CtsPullToRefreshListView) findViewById(R.id.schedule_no_trip_listview);
        // Set true here and reset to false in onDestroy.
        CtsDayNightChangeMgr.getInstance().isManualSwitch = true;

        // The footer is wrapped in a centring LinearLayout and starts GONE; the footer helpers
        // later switch it between loading, error and end.
        footerView = inflater.inflate(R.layout.cts_no_trip_next_item, null);
        footerErrorView = footerView.findViewById(R.id.next_error_tv);
        footerLoadingView = footerView.findViewById(R.id.cts_next_loading_gif);
        footerEndView = footerView.findViewById(R.id.end_lv);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.addView(footerView);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(layout);
        adapter = new ScheduleDiscoveryHasTripAdapter(inflater, false);
        adapter.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnRefreshListener(new CtsPullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(CtsPullToRefreshBase<ListView> refreshView) {
                refreshData();
            }
        });
        animHelper.startAnimInDown(findViewById(R.id.cts_no_trip_discovery_header));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtsActionLogUtil.logCode("c_topbar_explore_back_click");
                closePage();
            }
        });

        findViewById(R.id.cts_retry_tv).setOnClickListener(this);
        // Read before checkLocationPermission, because every request built from there uses it to
        // pick cityType.
        token = MyTravelListCacheBean.getInstance().getCurrentToken();
        // Every path ends in a first-page request. Without permission, no location is taken and
        // cityId -1 is sent.
        checkLocationPermission();
        netStateRecever = new CtsNetStateRecever();
        // Registered here and unregistered in onDestroy.
        netStateRecever.register(activity, netStateListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != adapter) {
            // Video is released each time the page leaves the foreground.
            adapter.releaseVedio();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CtsLog.d("ScheduleNoTripDiscoveryActivity onResume");
        // Clearing on every resume means rows visible after returning count as new UV again.
        CtsDiscoveryUBTMgr.getInstance().clearDisplayedUVMap();
        adapter.notifyDataSetChanged();
    }

    private void checkLocationPermission() {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, LOCATION_PERMISSION_REQUEST_CODE,
                new PermissionListener() {

                    @Override
                    public void onPermissionsGranted(int requestCode, int[] grantResults, String... data) {
                        // When granted, the request is not sent here; it goes out from the
                        // location listener once locating ends.
                        if (LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
                            loadingDiscoveryData();
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] grantResults, String... data) {
                        if (LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
                            cityId = -1;
                            requestDiscoveryList(cityId, true);
                        }
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int requestCode, boolean needShow, String... data) {
                        // Asks again only when a rationale is due; otherwise this callback
                        // requests nothing.
                        if (needShow) {
                            PermissionsDispatcher.requestPermissions(ScheduleDiscoveryHasTripActivity.this,
                                    LOCATION_PERMISSION_REQUEST_CODE, new String[]{Manifest.permission
                                            .ACCESS_FINE_LOCATION});
                        }
                    }

                    @Override
                    public void onPermissionsError(int requestCode, int[] grantResults, String s, String... data) {
                        if (LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
                            // An error is handled like a denial: no location, cityId -1.
                            cityId = -1;
                            requestDiscoveryList(cityId, true);
                        }
                    }
                });
    }

    /**
     * Full-screen loading: the overlay and animation show, while the retry view and the list are
     * hidden.
     */
    private void showLoadingState() {
        loadingLy.setVisibility(View.VISIBLE);
        gifited.setVisibility(View.VISIBLE);
        retrylv.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Keeps the overlay but swaps the animation for the retry view; the list's visibility is left
     * as it was.
     */
    private void showRetryState() {
        loadingLy.setVisibility(View.VISIBLE);
        gifited.setVisibility(View.GONE);
        retrylv.setVisibility(View.VISIBLE);
    }

    private void refreshData() {
        // 检查网络状态
        if (CtsStatusSysMgr.isNetworkConnected()) {
            // A refresh reuses the last cityId and coordinates without locating again.
            requestDiscoveryList(cityId, true);
        } else {
            // When offline, only the pull indicator is closed and no request is made.
            listView.onRefreshComplete();
        }
    }

    public void loadingDiscoveryData() {
        showLoadingState();
        // Locating is started with a 15000 timeout and isAddress true; the request itself is sent
        // from the listener, not here.
        CTLocationManager mLocationManager = CTLocationManager.getInstance(activity);
        int timeout = 15000;
        boolean isAddress = true;
        mLocationManager.startLocating(timeout, locationListener, isAddress);
    }


    private CTLocationListener locationListener = new CTLocationListener() {
        @Override
        public void onCoordinateSuccess(CTCoordinate2D ctCoordinate2D) {
            super.onCoordinateSuccess(ctCoordinate2D);
            super.onCoordinateSuccess(ctCoordinate2D);
            // WGS84 maps to GG and GCJ02 to GD; any other type leaves coordinateEType unchanged,
            // while latitude and longitude are still overwritten.
            if (ctCoordinate2D != null) {
                if (ctCoordinate2D.coordinateType == CTCoordinateType.WGS84) {
                    coordinateModel.coordinateEType = BasicCoordinateTypeEnum.GG;
                } else if (ctCoordinate2D.coordinateType == CTCoordinateType.GCJ02) {
                    coordinateModel.coordinateEType = BasicCoordinateTypeEnum.GD;
                }
                coordinateModel.latitude = String.valueOf(ctCoordinate2D.latitude);
                coordinateModel.longitude = String.valueOf(ctCoordinate2D.longitude);
            }
        }

        @Override
        public void onLocationCtripCity(CTCtripCity ctCtripCity) {
            super.onLocationCtripCity(ctCtripCity);
            // Starts at -1, so a null or empty city list still requests with -1.
            cityId = -1;
            if (ctCtripCity != null) {
                if (null != ctCtripCity.CityEntities && ctCtripCity.CityEntities.size() > 0) {
                    try {
                        // Only the first city entity is used; a CityID of "2" gives 2, and if
                        // parsing fails cityId stays -1 once the debug hook returns.
                        cityId = Integer.valueOf(ctCtripCity.CityEntities.get(0).CityID);
                    } catch (NumberFormatException e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
            }
            // The first-page request goes out from here, so coordinates reach it only if
            // onCoordinateSuccess ran earlier.
            requestDiscoveryList(cityId, true);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            super.onLocationFail(failType);
            // A location failure still loads the feed, with cityId -1.
            cityId = -1;
            requestDiscoveryList(cityId, true);
        }
    };


    private void requestDiscoveryList(final long cityId, final boolean isRefresh) {
        // cityType is 2 with an empty token and 1 otherwise.
        int cityType = TextUtils.isEmpty(token) ? 2 : 1;
        // A refresh sends an empty viewStats to restart from the first page; a next-page request
        // sends the viewStats currently held in cacheBean.
        String viewStats = isRefresh ? "" : cacheBean.viewStats;
        final SenderResultModel sender = NoTravelScheduleDiscoverySender.getInstance().sendGetNoTravelScheduleDiscoveryV3(
                cacheBean, cityId, cityType, token, viewStats, coordinateModel);
        // With a null sender nothing is sent, and none of the callbacks below run.
        if (sender != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            builder.setJumpFirst(false).setViewData(cacheBean);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel callBackSenderResultModel) {

                }

                @Override
                public void bussinessSuccess(String businessType, ResponseModel responseModel, boolean isFromCache) {
                    // isRefresh is captured so the success path knows whether to show the update
                    // toast.
                    onDataLoaded(isRefresh);
                }

                @Override
                public void bussinessFail(String businessType, ResponseModel responseModel, boolean isFromCache) {
                    onDataLoadFailed(responseModel);
                }

                @Override
                public void bussinessCancel(String businessType, ResponseModel responseModel) {
                    // A cancel only closes the pull indicator; isLoadingMore and the footer stay
                    // as they were.
                    listView.onRefreshComplete();
                }
            });

            if (activity != null)
                CtripServerManager.getTargetNow(exchangeModel, null, activity);
        }
    }

    private void onDataLoaded(boolean isRefresh) {
        listView.setVisibility(View.VISIBLE);
        // Updated-item count under the discovery_ids key; with 3 updates a pull-to-refresh shows
        // one toast, and a next-page load shows none.
        int redShowCount = cacheBean.getUpdateItemCount("discovery_ids");
        if (isRefresh && redShowCount > 0) {
            CtsToast.showToastTop(getString(R.string.cts_discovery_update_str, redShowCount), 0, ScheduleUtilV2.dip2px(75.0F));
        }
        listView.onRefreshComplete();
        hideFooter();

        ArrayList<DiscoveryItemInformationModel> discoveryList = cacheBean.discoveryList;
        // Read before isLoadingMore is reset, so the slide-in animation plays after refreshes but
        // not after next-page loads.
        boolean showLoadAnim = !isLoadingMore;
        isLoadingMore = false;
        discoverylist.clear();
        // The whole row list is rebuilt from cacheBean.discoveryList, and the video ad position is
        // recomputed from the new rows.
        discoverylist.addAll(adapter.makeNoTripList(discoveryList));
        adapter.setItemList(discoverylist);
        videoAdPosition = CtsDiscoveryNoTripHelper.getVideoAdPosition(discoverylist);
        loadingLy.setVisibility(View.GONE);
        if (showLoadAnim)
            animHelper.startAnimInUp(findViewById(R.id.dragback_layout));
        // Saves under the same discovery_ids key that the update count is read from.
        cacheBean.postSaveOfflineCache("discovery_ids");
        // An empty page with more to come requests the next page at once, so requests chain until
        // a non-empty page arrives or hasNext turns false.
        if (discoveryList.isEmpty() && cacheBean.hasNext) {
            showFooterLoading();
            isLoadingMore = true;
            requestDiscoveryList(cityId, false);
        }
    }

    private void onDataLoadFailed(ResponseModel responseModel) {
        listView.onRefreshComplete();
        ArrayList<DiscoveryItemInformationModel> discoveryList = cacheBean.discoveryList;
        // With no rows at all, the retry view shows and paging state is reset, so the next load
        // starts from an empty viewStats with no next page assumed.
        if (null == discoveryList || discoveryList.size() <= 0) {
            showRetryState();
            discoverylist.clear();
            isLoadingMore = false;
            cacheBean.viewStats = "";
            cacheBean.hasNext = false;
        } else {
            // A failed next page keeps the current rows and shows the footer error; a failed
            // refresh redraws the rows still held in cacheBean.
            if (isLoadingMore) {
                showFooterError();
            } else {
                discoverylist.clear();
                discoverylist.addAll(adapter.makeNoTripList(discoveryList));
                videoAdPosition = CtsDiscoveryNoTripHelper.getVideoAdPosition(discoverylist);
                adapter.setItemList(discoverylist);
            }
            isLoadingMore = false;
        }

    }

    private void closePage() {
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: an open calendar fragment tagged ScheduleCalendarViewBase is
        // dismissed with its animation, otherwise the page closes without a transition.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (getSupportFragmentManager() != null) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ScheduleCalendarViewBase");
                        if (fragment != null && fragment instanceof ScheduleCalendarViewBase) {
                            ScheduleCalendarViewBase view = (ScheduleCalendarViewBase) fragment;
                            view.dismissSelfAnim();
                            return true;
                        }
                    }
                    closePage();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Retry starts again from locating, not only from the request.
        if (v.getId() == R.id.cts_retry_tv) {
            CtsActionLogUtil.logCode("c_topbar_fresh_click");
            loadingDiscoveryData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the flag set in onCreate.
        CtsDayNightChangeMgr.getInstance().isManualSwitch = false;
        if (null != adapter) {
            adapter.releaseVedio();
        }
        if (netStateRecever != null) {
            netStateRecever.unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending display UV is sent when the page stops; the flush itself runs later on the
        // manager's handler.
        CtsDiscoveryUBTMgr.getInstance().logDisplayedUV();
    }

    public interface OnRedPointChangeListener {
        void onRedPointChange();
    }

    private DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout.OnDragBackListener() {
        @Override
        public void onBack() {
            // The same finish without a transition as closePage.
            ScheduleDiscoveryHasTripActivity.this.finish();
            ScheduleDiscoveryHasTripActivity.this.overridePendingTransition(0, 0);
        }

        @Override
        public void onPreBackAnim() {

        }
    };

    private void showFooterLoading() {
        if (footerView != null) {
            // The pull-up code is logged only when another page exists.
            if (cacheBean.hasNext)
                CtsActionLogUtil.logCode("c_topbar_explore_pullup");
            footerView.setVisibility(View.VISIBLE);
            footerLoadingView.setVisibility(View.VISIBLE);
            // The error view is INVISIBLE rather than GONE, so it keeps its space while loading
            // shows.
            footerErrorView.setVisibility(View.INVISIBLE);
            footerEndView.setVisibility(View.GONE);
        }
    }

    private void showFooterError() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerLoadingView.setVisibility(View.INVISIBLE);
            footerErrorView.setVisibility(View.VISIBLE);
            footerEndView.setVisibility(View.GONE);
        }
    }

    private void hideFooter() {
        if (footerView != null) {
            // INVISIBLE keeps the footer's height after it has been shown once, unlike the GONE it
            // starts with.
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    private void showFooterEnd() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerLoadingView.setVisibility(View.GONE);
            footerErrorView.setVisibility(View.GONE);
            footerEndView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Index of the video ad row in discoverylist, or -1 when there is none; recomputed whenever
     * the rows are rebuilt.
     */
    private int videoAdPosition = -1;
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // Runs only once scrolling stops with the last adapter position visible.
                int lastVisibleItemPosition = absListView.getLastVisiblePosition();
                if (lastVisibleItemPosition == absListView.getCount() - 1) {
                    if (null == cacheBean) {
                        return;
                    }
                    ArrayList<DiscoveryItemInformationModel> _tmpList = cacheBean.discoveryList;
                    // isLoadingMore prevents a second request while one is in flight; the next
                    // page uses the current cityId.
                    if (cacheBean.hasNext && !isLoadingMore) {
                        showFooterLoading();
                        isLoadingMore = true;
                        requestDiscoveryList(cityId, false);
                    }
                    // With no more pages, each idle stop at the end shows the end footer and logs
                    // again.
                    if (!cacheBean.hasNext) {
                        showFooterEnd();
                        CtsActionLogUtil.logCode("c_topbar_pulltoend_click");
                    }

                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int firstVis = absListView.getFirstVisiblePosition();

            // 视频广告移出可见区域后暂停播放
            if (videoAdPosition != -1) {
                // Pauses only when the first visible position equals videoAdPosition + 2 exactly;
                // with the ad at 3, the video pauses when position 5 becomes the first visible
                // row.
                if (firstVis == videoAdPosition + 2) {
                    if (adapter != null) {
                        adapter.pauseVedio();
                    }
                }
            }
        }
    };
}
