/*
 * Drives the no-trip discovery feed in a pull-to-refresh ListView. A pull asks for the location
 * first, and the location callback stores the coordinates and a city id, then fetches the first
 * page into the shared cacheBean through NoTravelScheduleDiscoverySender. On success or error the
 * cached list is rebuilt into adapter items, and the footer switches between its loading, end and
 * hidden states. An idle scroll that ends at the last row fetches the next page with the same city
 * id and the cached viewStats, and the loadingMore flag stops a second page request from starting
 * while one is pending. initViews must run first, because every other method uses the views,
 * adapter and cacheBean it creates.
 */
package ctrip.android.schedule.module.discovery;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generatesoa.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SkuBasicCoordinateModel;
import ctrip.android.schedule.business.sender.NoTravelScheduleDiscoverySender;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.card.CardActionListener;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.CtsLocationCallback;
import ctrip.android.schedule.common.model.CtsListItemModel;
import ctrip.android.schedule.module.mainlist.smartspace.CtsSmartSpaceV2HeadMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 无行程时的发现列表（ListView 实现）
 */
public class CtsNoTripHelperV1 extends CtsNoTripHelperBase {
    FrameLayout container;
    CtsPullToRefreshListView listView;
    protected View footerView;//添加一个footer
    protected View endView;//footer显示了底线
    private ScheduleDiscoveryNoTripAdapter adapter;
    /**
     * Sent with every discovery request. Only onCoordinateSuccess writes to it, so until a fix
     * arrives it keeps the values it was constructed with, and later fixes overwrite earlier ones.
     */
    private SkuBasicCoordinateModel coordinateModel = new SkuBasicCoordinateModel();
    /**
     * Stays -1 until a city result parses, or is set to 0 when location is unavailable. Load-more
     * requests reuse it, so later pages ask for the
     * same city as the first page.
     */
    private long cityId = -1L;
    private View loadingView;

    /**
     * Passed to the sender with every request. The response handlers then read discoveryList,
     * hasNext, viewStats and the RN fields back from it, so the paging state lives here and not in
     * this class.
     */
    private NoTravelScheduleDiscoveryCacheBean cacheBean;

    /**
     *  是不是在加载更多
     */
    private boolean loadingMore = false;
    /**
     * The same list instance is cleared, refilled and handed to adapter.setItemList on every
     * rebuild, so the adapter always receives this one reference.
     */
    private final List noTripList = new ArrayList();
    @Override
    protected void initViews() {
        topView.setVisibility(View.GONE);

        container = (FrameLayout) rootView.findViewById(R.id.c_schedule_no_trip_list_view_container);
        listView = (CtsPullToRefreshListView) inflater.inflate(R.layout.c_schedule_common_pull_list_view, null);
        listView.addHeaderView(headerView);
        container.addView(listView);

        cacheBean = new NoTravelScheduleDiscoveryCacheBean();

        // The adapter's refresh card reuses the normal pull-to-refresh path: a click logs an event
        // and calls startRefresh.
        adapter = new ScheduleDiscoveryNoTripAdapter(context, owner, inflater, new CardActionListener() {
            @Override
            public int getPageType() {
                return pageHost.getPageType();
            }

            @Override
            public void onRefreshClick() {
                //点击刷新
                CtsActionLogUtil.logCode("c_empty_fresh_click");
                startRefresh();
            }
        },true);
        footerView = inflater.inflate(R.layout.c_schedule_no_trip_list_view_footer,null);
        loadingView = (View) footerView.findViewById(R.id.c_schedule_no_trip_list_view_footer_loadingView);
        endView = (View) footerView.findViewById(R.id.c_schedule_no_trip_list_view_footer_endView);
        // The list holds this centered wrapper, painted with schedule_main_bg, and not footerView
        // itself. The footer helpers only toggle footerView and its two children inside the
        // wrapper.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.schedule_main_bg));
        linearLayout.addView(footerView);
        listView.addFooterView(linearLayout);
        footerView.setVisibility(View.GONE);
        adapter.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        // A pull does not fetch the list directly. It starts location, and locationCallback then
        // calls loadDiscovery. The display counters are flushed and cleared at the same time, so
        // items count again after the refresh.
        listView.setOnRefreshListener(new CtsPullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(CtsPullToRefreshBase<ListView> refreshBase) {
                CtsActionLogUtil.logCode("c_empty_explore_fresh");
                requestLocation();

                if (CtsStatusSysMgr.isLogin()) {
                    CtripEventBus.post(new MainFragmentEvent("REFRESH_MY_TRAVEL_LIST"));
                }

                //同步一下列表曝光队列
                //清空已曝光检查队列
                CtsDiscoveryUBTMgr.getInstance().logDisplayedUV();
                CtsDiscoveryUBTMgr.getInstance().clearDisplayedUVMap();
            }
        });
    }

    @Override
    protected void finishRefresh(final boolean success) {
        if(listView != null) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(listView != null) {
                        listView.onRefreshComplete(success);
                    }
                }
            }, 10);
        }
    }

    @Override
    protected void startRefresh() {
        if(listView != null) {
            listView.setRefreshing();
        }
    }

    @Override
    protected void onPrepareHead() {
        super.onPrepareHead();
        setHeadView(true);
    }

    @Override
    protected void onRestoreHead() {
        super.onRestoreHead();
        setHeadView(true);
    }

    //region 滑动监听

    boolean isScrollingDown = false;
    /**
     * Top of the first visible child at the last change onScroll recorded; the next movement is
     * measured against it.
     */
    private int scrollTop;
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://当屏幕静止，滚动停止时。
                    if (view != null && view.getChildAt(0) != null) {
                        if (view.getChildAt(0).getTop() == 0) {
                            if (null != listView) {
                                listView.scrollTo(0, 0);
                                setAtTop(true);
                            }
                        }
                    }

                    //可能可以加载更多
                    if(cacheBean != null) {
                        //上拉加载
                        if (view.getLastVisiblePosition() == view.getCount() - 1
                                && hasEnoughItems()) {
                            ArrayList<DiscoveryItemInformationModel> array = cacheBean.discoveryList;
                            //有下一页并且此时没在加载中
                            if (cacheBean.hasNext && !loadingMore) {
                                //加载loading
                                showLoadingFooter();
                                //加载下一页
                                CtsActionLogUtil.logCode("c_empty_explore_pullup");
                                loadingMore = true;
                                loadDiscovery(cityId,false);
                            }
                            // This runs on every idle stop at the bottom while hasNext is false,
                            // so the end-footer log fires each time the user settles there.
                            if (view.getLastVisiblePosition() == view.getCount() - 1 && !cacheBean.hasNext) {
                                showEndFooter();
                                CtsActionLogUtil.logCode("c_empty_pulltoend_click");
                            }
                        }
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸后滚动
                    CtsLog.d("scrollListener", "SCROLL_STATE_TOUCH_SCROLL");
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING://反映开始滑动
                    CtsLog.d("scrollListener", "SCROLL_STATE_FLING  isDown-->" + isScrollingDown);
                    if(isScrollingDown)
                        setAtTop(false);
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (view == null) {
                return;
            }

            try {
                View firstChildView = view.getChildAt(0);
                if (firstChildView == null) {
                    return;
                }

                int currentTop = firstChildView.getTop();

                if (Math.abs(currentTop - scrollTop) > 5) {
                    if (currentTop > scrollTop) {
                        isScrollingDown = false;
                    } else if (currentTop < scrollTop){
                        isScrollingDown = true;
                    }
                    scrollTop = currentTop;

                    setNearTop(Math.abs(currentTop) < 100);
                    CtsLog.d("currentTop",  "currentTop-->" + currentTop +"  firstVisibleItem-->" + firstVisibleItem +"  visibleItemCount-->" + visibleItemCount
                    + "  totalItemCount-->" + totalItemCount + "  firstChildView-->" + firstChildView.getClass().getSimpleName()
                    + "  isDown-->" + isScrollingDown);
                    CtsSmartSpaceV2HeadMgr.INSTANCE.doNotripTranslateAnimal(firstChildView,animateView);
                }

            } catch (Exception e) {
                //捕获异常
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    };
    //endregion

    private CtsLocationCallback locationCallback = new CtsLocationCallback() {
        @Override
        public void onCoordinateSuccess(CTCoordinate2D coordinate2D) {
            super.onCoordinateSuccess(coordinate2D);
            //定位成功 填充坐标
            if(coordinate2D != null) {
                // WGS84 maps to "GG" and GCJ02 to "GD". Any other type leaves coordinateType as it
                // was, while latitude and longitude are still overwritten.
                if(coordinate2D.coordinateType == CTCoordinateType.WGS84) {
                    coordinateModel.coordinateType = "GG";
                } else if(coordinate2D.coordinateType == CTCoordinateType.GCJ02) {
                    coordinateModel.coordinateType = "GD";
                }

                coordinateModel.latitude = String.valueOf(coordinate2D.latitude);
                coordinateModel.longitude = String.valueOf(coordinate2D.longitude);
            }
        }

        @Override
        public void onCityResult(CTCtripCity ctCtripCity) {
            super.onCityResult(ctCtripCity);

            // Only the first city entity is used. If its CityID fails to parse, cityId keeps its
            // previous value (-1 the first time, or the last good city) and the request still goes
            // out.
            if(ctCtripCity != null && ctCtripCity.CityEntities != null && ctCtripCity.CityEntities.size() > 0) {
                try {
                    cityId = Integer.valueOf(ctCtripCity.CityEntities.get(0).CityID);
                } catch (NumberFormatException ex) {
                    CtsTestDebugMgr.testForceCrash(ex);
                }
            }

            //先刷新逆地理编码 后刷新列表
            loadDiscovery(cityId,true);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType locationFailType) {
            super.onLocationFail(locationFailType);

            //定位失败
            CtsToast.showToast("定位失败");
        }

        @Override
        public void onLocationUnavailable() {
            super.onLocationUnavailable();

            //没有城市信息时按城市 0 请求
            cityId = 0;
            loadDiscovery(cityId,true);
        }
    };


    @Override
    public void onShowNoTrip(boolean fromRn) {
        super.onShowNoTrip(fromRn);
        if(footerView != null) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void release() {
        if(adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void pause() {
        if(adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public void resume() {
        if(adapter != null) {
            adapter.resume();
        }
    }

    private void requestLocation() {
        CtsLocationMgr.INSTANCE.startLocatingByPermissions(context,locationCallback);
    }

    /**
     * A refresh sends an empty viewStats, which starts paging over. A load-more sends the
     * viewStats cached from the last response, so the server continues from there. Both outcomes
     * return to this class through onDataLoaded or onDataError.
     */
    private void loadDiscovery(long cityId,final boolean isRefresh) {
        String viewStats = "";
        if(!isRefresh) {
            viewStats = cacheBean.viewStats;
        }
        CtsLog.e("scheduleGetNewData","sendDiscovery!!!!!");
        NoTravelScheduleDiscoverySender.getInstance().sendGetNoTravelScheduleDiscoveryV3(cacheBean, cityId, 2, "", viewStats, coordinateModel, new ResponseCallback2() {
            @Override
            public void onSuccess(Object o) {
                onDataLoaded();
            }

            @Override
            public void onError(ApiError apiError) {
                onDataError();
            }
        });
    }

    /**
     * The RN content is reset when it has not yet been shown successfully or the response flagged
     * it as changed. The flag is cleared before setRNContentView, so the same response does not
     * reset it twice.
     */
    public void makeNoTripList() {
        //每次刷新请求回来，都需要检测一下 新版 rn配置数据
        if(!isSuccessShowRN || cacheBean.isRNChange) {
            cacheBean.isRNChange = false;
            setRNContentView(cacheBean.discoveryRNContentItem);
        }

        noTripList.clear();
        noTripList.addAll(adapter.makeNoTripList(cacheBean.discoveryList));
        adapter.setItemList(noTripList);
    }

    /**
     * Ends the refresh, hides the footer and clears loadingMore before rebuilding. If a page comes
     * back empty while hasNext is true, the next page is requested at once, and this repeats until
     * a non-empty page or hasNext false.
     */
    private void onDataLoaded() {
        finishRefresh(true);
        hideFooter();
        loadingMore = false;
        makeNoTripList();

        //列表为空且有下一页时 自动加载更多
        if(cacheBean.discoveryList.isEmpty() && cacheBean.hasNext) {
            showLoadingFooter();
            loadingMore = true;
            loadDiscovery(cityId,false);
        }
    }

    /**
     * If the adapter reports its entrance item failed, this returns right after hiding the footer,
     * leaving the list, loadingMore and cacheBean as they are.
     */
    private void onDataError() {
        finishRefresh(false);
        hideFooter();

        if(adapter.isEntranceItemFail()) {
            return;
        }

        // When earlier data exists, it stays. A failed load-more shows the footer with loadingView
        // visible, and a failed refresh rebuilds from the cache.
        if(cacheBean.discoveryList != null && cacheBean.discoveryList.size() > 0) {//结果报错操作
            if (loadingMore) {
                showPullUpLoading();
            } else {
                makeNoTripList();
            }
            loadingMore = false;
        } else {
            //重置列表
            noTripList.clear();
            //重设头部
            setHeadView(false);
            //重设rn显示
            setRNContentView(null);
            //添加报错卡片
            noTripList.addAll(adapter.makeNoTripListWithDiscoveryError());
            adapter.setItemList(noTripList);
            loadingMore = false;
            cacheBean.viewStats = "";//重刷 清空viewStats
            cacheBean.hasNext = false;//服务报错 固定给个hasNext=0
        }
    }



    /**
     * Returns false with fewer than 2 items or while CtsDataCenterMgr is loading. Otherwise it
     * returns true unless the item at index 0 (the one read into thirdItem) is a CtsListItemModel
     * with uiType 11. For example, [uiType 11, x] gives false and [uiType 12, x] gives true.
     */
    private boolean hasEnoughItems() {
        List items = adapter.getItemList();
        if (items == null || items.size() < 2) {
            return false;
        }
        Object firstItem = items.get(0);
        Object thirdItem = items.get(0);

        if (firstItem instanceof CtsListItemModel &&
                ((CtsListItemModel) firstItem).uiType == 12 &&
                ((CtsListItemModel) firstItem).subType != 1 &&
                ((CtsListItemModel) firstItem).subType != 2 &&
                ((CtsListItemModel) firstItem).subType != 3
                ) {
            int firstItemNoScheduleType = ((CtsListItemModel) firstItem).subType;
        }

        if (CtsDataCenterMgr.INSTANCE.isLoading) {
            return false;
        }

        if (!(thirdItem instanceof CtsListItemModel && ((CtsListItemModel) thirdItem).uiType == 11)) {
            return true;
        }

        return false;


    }

    /**
     * Shows the footer's space with loadingView INVISIBLE and endView GONE. showPullUpLoading is
     * the variant that makes loadingView visible.
     */
    private void showLoadingFooter() {
        if (footerView == null) {
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        endView.setVisibility(View.GONE);
    }

    /**
     * Used by onDataError when a load-more fails while earlier items are still shown.
     */
    private void showPullUpLoading() {
        if (footerView == null) {
            return;
        } else {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the footer's height, so the list does not jump when it is hidden.
     */
    private void hideFooter() {
        if (footerView == null) {
            return;
        } else {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only reached when cacheBean.hasNext is false at the bottom of the list.
     */
    private void showEndFooter() {
        if (footerView == null) {
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        endView.setVisibility(View.VISIBLE);
    }
}
