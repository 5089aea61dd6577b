/*
 * Lists discovery items in a pull-to-refresh list that pages forward as the user scrolls. onCreate
 * builds the views and a footer, reads the current token, and checks location permission. Granted
 * permission leads to a location fix that sets cityId from the first matching city. A denial,
 * error or failed fix sets it to -1. Either path then calls loadDiscovery as a refresh. Each
 * request fills cacheBean. On success the adapter's items are rebuilt from
 * cacheBean.discoveryList. On failure the page shows either a full-screen retry or a footer error.
 * isLoadingMore tells a next-page request apart from a refresh. DiscoveryStatusMgr is told when
 * the page starts and stops.
 */
package ctrip.android.schedule.module.discovery;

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
import ctrip.android.schedule.business.viewmodel.BasicCoordinateTypeEnum;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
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

public class ScheduleHasTripDiscoveryActivity extends ScheduleBaseActivity implements View.OnClickListener {
    private CtsPullToRefreshListView listView;
    private DiscoveryListAdapter adapter;
    private CtsAnimHelper animHelper;
    private CtripBaseActivity activity;
    private NoTravelScheduleDiscoveryCacheBean cacheBean;
    private LayoutInflater inflater;
    /**
     * Cleared and rebuilt from cacheBean.discoveryList on every success or refresh failure, not
     * appended to, so the list always mirrors what the cache bean holds.
     */
    private final List discoveryItems = new ArrayList();
    private View loadingView;
    private View loadingGifView;
    private View retryView;
    /**
     * Filled by locationListener when a fix arrives. It is sent as-is with every request, so it
     * stays at its initial values when no fix is available.
     */
    private BasicCoordinateModel coordinateModel = new BasicCoordinateModel();
    /**
     * Set to -1 whenever no city could be determined. The same value is reused for refreshes and
     * next pages.
     */
    private long cityId;
    //加载更多数据的view
    private View nextView;
    private View nextLoadingView;
    private View nextErrorView;
    private View endView;
    /**
     * True only while a next-page request is in flight. Success and failure read it to choose
     * between page handling and first-page handling, then clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * From the launching intent. Red-point update logging runs only when it is true.
     */
    private boolean hasStar = false;

    /**
     * Read once at creation. An empty token sends source type 2, otherwise 1.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already in place while the base class's onCreate
        // runs.
        PageCode = "schedule_topbar_weekend";
        activity = this;
        inflater = LayoutInflater.from(this);
        animHelper = new CtsAnimHelper();
        cacheBean = new NoTravelScheduleDiscoveryCacheBean();
        // Called here and again in every onResume, paired with onPageStop in onStop.
        DiscoveryStatusMgr.getInstance().onPageStart();
        super.onCreate(savedInstanceState);
        hasStar = getIntent().getBooleanExtra("hasStar", false);
        setContentView(R.layout.cts_no_trip_discovery_layout);
        loadingView = findViewById(R.id.cts_discovery_loading);
        loadingGifView = findViewById(R.id.gif_iv_load);
        retryView = findViewById(R.id.cts_retry_lv);
        listView = (CtsPullToRefreshListView) findViewById(R.id.schedule_no_trip_listview);
        //加载更多的view
        nextView = inflater.inflate(R.layout.cts_no_trip_next_item,null);
        nextErrorView = nextView.findViewById(R.id.next_error_tv);
        nextLoadingView = nextView.findViewById(R.id.cts_next_loading_gif);
        endView = nextView.findViewById(R.id.end_lv);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(nextView);
        nextView.setVisibility(View.GONE);
        // The footer is added before setAdapter so the list wraps the adapter with the footer
        // included.
        listView.addFooterView(linearLayout);
        adapter = new DiscoveryListAdapter(inflater, false);
        adapter.setOnClickListener(this);
        listView.setAdapter(adapter);
        //显示"加载下一个"
        listView.setOnScrollListener(scrollListener);
        //下拉刷新
        listView.setOnRefreshListener(new CtsPullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(CtsPullToRefreshBase<ListView> refreshView) {
                ScheduleHasTripDiscoveryActivity.this.onRefresh();
            }
        });
        animHelper.startAnimInDown(findViewById(R.id.cts_no_trip_discovery_header));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtsActionLogUtil.logCode("c_topbar_explore_back_click");
                exitPage();
            }
        });
        findViewById(R.id.cts_retry_tv).setOnClickListener(this);
        token = MyTravelListCacheBean.getInstance().getCurrentToken();
        // No loading starts here directly. The first request comes only from a permission or
        // location callback.
        checkLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CtsLog.d("ScheduleNoTripDiscoveryActivity onResume");
        DiscoveryStatusMgr.getInstance().onPageStart();
        adapter.notifyDataSetChanged();
        DiscoveryPopupManager popupView = DiscoveryPopupManager.getInstance();
        // The popup shows only when the adapter allows it, the manager exists and it reports
        // itself showable for this activity.
        if (adapter.canShowPopup() && popupView != null && popupView.isShowable(activity)) {
            popupView.show(activity, 2);
        }
        adapter.onPageResume();
    }

    /**
     * Each permission callback compares against this code, so results for other requests are
     * ignored.
     */
    private final int locationRequestCode = 62;

    /**
     * Granted leads to startLocating. Denied or errored loads with city -1. When the rationale
     * callback reports true, the request is made again.
     */
    private void checkLocationPermission() {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, locationRequestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                if (requestCode == locationRequestCode) {
                    startLocating();
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                if (requestCode == locationRequestCode) {
                    cityId = -1;
                    loadDiscovery(cityId, true);
                }
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean denyShowRequestPermissionRationale, String... permissions) {
                if (denyShowRequestPermissionRationale) {
                    PermissionsDispatcher.requestPermissions(ScheduleHasTripDiscoveryActivity.this, locationRequestCode, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                }
            }

            @Override
            public void onPermissionsError(int requestCode, int[] errorCodes, String errorCase, String... permissions) {
                if (requestCode == locationRequestCode) {
                    cityId = -1;
                    loadDiscovery(cityId, true);
                }
            }

        });
    }

    /**
     * Hides both the retry view and the list, so only the loading indicator shows until a result
     * arrives.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingGifView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Leaves the list's visibility unchanged. On a first load the list is still hidden from
     * showLoading, so only the retry view is seen.
     */
    private void showLoadFail() {
        loadingView.setVisibility(View.VISIBLE);
        loadingGifView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(){
        // With no network the spinner is closed and no request is sent. Otherwise the last known
        // cityId is reused without locating again.
        if (!CtsStatusSysMgr.isNetworkConnected()){
            listView.onRefreshComplete();
            return;
        }
        loadDiscovery(cityId,true);
    }

    private CTLocationListener locationListener = new CTLocationListener() {
        @Override
        public void onCoordinateSuccess(CTCoordinate2D coordinate) {
            super.onCoordinateSuccess(coordinate);
            super.onCoordinateSuccess(coordinate);
            if (coordinate != null) {
                // WGS84 maps to GG and GCJ02 to GD. Any other type keeps the previous enum value
                // while latitude and longitude are still overwritten.
                if (coordinate.coordinateType == CTCoordinateType.WGS84) {
                    coordinateModel.coordinateEType = BasicCoordinateTypeEnum.GG;
                } else if (coordinate.coordinateType == CTCoordinateType.GCJ02) {
                    coordinateModel.coordinateEType = BasicCoordinateTypeEnum.GD;
                }
                coordinateModel.latitude = String.valueOf(coordinate.latitude);
                coordinateModel.longitude = String.valueOf(coordinate.longitude);
            }
        }

        @Override
        public void onLocationCtripCity(CTCtripCity cityList) {
            super.onLocationCtripCity(cityList);
            // Reset first, so a missing or unparsable city leaves -1. An entity ID of "2" gives
            // cityId 2, while a non-numeric ID stays -1 and goes to testForceCrash.
            cityId = -1;
            if (null != cityList && null != cityList.CityEntities
                    && cityList.CityEntities.size() > 0) {
                try {
                    cityId = Integer.valueOf(cityList.CityEntities.get(0).CityID);
                } catch (NumberFormatException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
            loadDiscovery(cityId, true);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType reason) {
            super.onLocationFail(reason);
            cityId = -1;
            loadDiscovery(cityId, true);
        }
    };

    /**
     * Also called by the retry button. It shows the loading screen and waits up to 15000 ms. Every
     * outcome from the listener ends in a refresh load.
     */
    public void startLocating() {
        showLoading();
        CTLocationManager.getInstance(activity).startLocating(15000, locationListener, true);
    }

    /**
     * 向服务端请求发现数据
     */
    private void loadDiscovery(long cityId, final boolean isRefresh) {
        int sourceType = TextUtils.isEmpty(token) ? 2 : 1;
        // A refresh sends an empty viewStats to restart from the first page. A next page sends the
        // viewStats left in cacheBean by the previous response.
        String viewStats = isRefresh ? "" : cacheBean.viewStats;
        SenderResultModel sender = NoTravelScheduleDiscoverySender.getInstance()
                .sendGetNoTravelScheduleDiscoveryV3(cacheBean, cityId, sourceType,
                        token, viewStats, coordinateModel);
        // When no sender model is returned, no request goes out and the current loading or footer
        // state stays as it is.
        if (sender != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                    new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            // Passing cacheBean as the view data lets the response fill it, and onDiscoverySuccess
            // reads that result from cacheBean.
            builder.setJumpFirst(false).setViewData(cacheBean);
            CtripBussinessExchangeModel ex = builder.create();
            ex.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel item) {

                }

                @Override
                public void bussinessSuccess(String tag, ResponseModel responseModel,
                                             boolean isCacheResponseModel) {
                    onDiscoverySuccess(isRefresh);
                }

                @Override
                public void bussinessFail(String tag, ResponseModel responseModel,
                                          boolean isCacheResponseModel) {
                    onDiscoveryFail(responseModel);
                }

                @Override
                public void bussinessCancel(String tag, ResponseModel requestModel) {
                    // A cancelled request only closes the pull-to-refresh spinner. isLoadingMore
                    // and the footer are left unchanged.
                    listView.onRefreshComplete();
                }
            });
            if (activity != null){
                CtripServerManager.getTargetNow(ex, null, activity);
            }
        }
    }

    /**
     * 数据成功
     */
    private void onDiscoverySuccess(boolean isRefresh) {
        listView.setVisibility(View.VISIBLE);
        // Toast and logging happen only on a refresh. With 3 updated items hasStar logs (2, 1, 3)
        // and a toast shows 75 dp from the top. With 0 updated items it logs (2, 2, 0) and shows
        // no toast.
        int updateSize = cacheBean.getUpdateItemCount("discovery_ids");
        if (isRefresh) {
            if (updateSize > 0) {
                if(hasStar) {
                    CtsRedPointRecordMgr.INSTANCE
                            .o_schedule_display_discovery_update(2, 1, updateSize);
                }
              CtsToast.showToastTop(getString(R.string.cts_discovery_update_str,
                        updateSize), 0, ScheduleUtilV2.dip2px(75));
            }else {
                if(hasStar) {
                    CtsRedPointRecordMgr.INSTANCE
                            .o_schedule_display_discovery_update(2, 2, updateSize);
                }
            }
        }
        listView.onRefreshComplete();
        hideFooter();
        List<DiscoveryItemInformationModel> models = cacheBean.discoveryList;
        // Read before the flag is cleared. It is true for a refresh or first load, and only then
        // does the list play its enter animation.
        boolean isFirstPageReload = !isLoadingMore;
        isLoadingMore = false;
        discoveryItems.clear();
        List discoveryList = adapter.buildItemList(models);
        discoveryItems.addAll(discoveryList);
        adapter.setItemList(discoveryItems);
        loadingView.setVisibility(View.GONE);
        if (isFirstPageReload) {
            animHelper.startAnimInUp(findViewById(R.id.dragback_layout));
        }
        cacheBean.postSaveOfflineCache("discovery_ids");

        // A page with no items but more to come fetches the next page at once. This repeats until
        // a page has items or hasNext is false.
        if(models.isEmpty()&&cacheBean.hasNext){
            //自动加载
            showFooterLoading();
            isLoadingMore = true;
            loadDiscovery(cityId,false);
        }
    }


    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final AbsListView view, int scrollState) {
            //ListView的最后一个条目是否显示出来
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                    view.getLastVisiblePosition() == view.getCount() - 1 && cacheBean != null) {
                ArrayList<DiscoveryItemInformationModel> models = cacheBean.discoveryList;
                //加载下一页
                if (cacheBean.hasNext && !isLoadingMore) {
                    showFooterLoading();
                    isLoadingMore = true;
                    loadDiscovery(cityId, false);
                }
                //看到底了

                if (!cacheBean.hasNext) {
                    showFooterEnd();
                    CtsActionLogUtil.logCode("c_topbar_pulltoend_click");
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            int lastItem = firstVisibleItem + visibleItemCount;

        }
    };

    private void onDiscoveryFail(ResponseModel responseModel) {
        listView.onRefreshComplete();
        List<DiscoveryItemInformationModel> models = cacheBean.discoveryList;
        // With nothing cached, the full-screen retry is shown and paging is reset. An empty
        // viewStats and hasNext false keep scrolling from requesting further pages.
        if (models == null || models.size() <= 0) {
            showLoadFail();
            discoveryItems.clear();
            isLoadingMore = false;
            cacheBean.viewStats = "";
            cacheBean.hasNext = false;
        } else {
            // A failed next page keeps the shown items and puts the error in the footer. A failed
            // refresh redraws the list from the cached items.
            if (isLoadingMore) {
                showFooterError();
            } else {
                discoveryItems.clear();
                List discoveryList = adapter.buildItemList(models);
                discoveryItems.addAll(discoveryList);
                adapter.setItemList(discoveryItems);
            }
            isLoadingMore = false;
        }
    }


    private void exitPage() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the calendar fragment tagged "ScheduleCalendarViewBase" if one is
        // present. Otherwise it leaves the page with no transition animation. Both cases consume
        // the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager() != null) {
                Fragment calendarViewFragment = getSupportFragmentManager().findFragmentByTag("ScheduleCalendarViewBase");
                if (calendarViewFragment != null && calendarViewFragment instanceof ScheduleCalendarViewBase) {
                    ((ScheduleCalendarViewBase) calendarViewFragment).dismissSelfAnim();
                    return true;
                }
            }
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cts_retry_tv:
                CtsActionLogUtil.logCode("c_topbar_fresh_click");
                // Retry goes straight to locating without checking permission again.
                startLocating();
                break;
            default:
        }
    }

    private DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout
            .OnDragBackListener() {
        @Override
        public void onPreBackAnim() {

        }

        @Override
        public void onBack() {
            // Ends the page the same way exitPage does, with no transition animation.
            finish();
            overridePendingTransition(0, 0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the onPageStart calls in onCreate and onResume.
        DiscoveryStatusMgr.getInstance().onPageStop();
    }

    //显示加载中
    private void showFooterLoading(){
        if (nextView != null) {
            nextView.setVisibility(View.VISIBLE);
            nextLoadingView.setVisibility(View.VISIBLE);
            // The error text is made INVISIBLE rather than GONE, so it keeps its space while the
            // spinner shows.
            nextErrorView.setVisibility(View.INVISIBLE);
            endView.setVisibility(View.GONE);
        }
    }

    //显示加载错误
    private void showFooterError() {
        if (nextView != null) {
            nextView.setVisibility(View.VISIBLE);
            nextLoadingView.setVisibility(View.INVISIBLE);
            nextErrorView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.GONE);

        }
    }

    //隐藏更多加载的View
    private void hideFooter() {
        if (nextView != null) {
            // INVISIBLE keeps the footer's height in the list, so content does not shift when it
            // hides.
            nextView.setVisibility(View.INVISIBLE);
        }
    }
    //本地看见底了
    private void showFooterEnd() {
        // Shows only the end marker, hiding the spinner and the error text.
        if (nextView != null) {
            nextView.setVisibility(View.VISIBLE);
            nextLoadingView.setVisibility(View.GONE);
            nextErrorView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
        }
    }
}
