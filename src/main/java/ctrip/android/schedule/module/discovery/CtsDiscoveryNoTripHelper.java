/*
 * Drives the no-trip discovery list: onCreate wires the list view, adapter, footer,
 * pull-to-refresh layout and network listener, then shows a loading placeholder. A load goes from
 * loadingDiscoveryData through the location permission check and the locating callbacks to a city
 * id, then to requestDiscoveryData, whose server exchange fills discoveryCacheBean before
 * onDiscoveryLoaded or onDiscoveryLoadFailed rebuilds itemList through the adapter. Scrolling to
 * the footer requests the next page with the last viewStats value, and the summed scroll offset
 * drives the title bar colour. The listeners share cityId, coordinateModel, loadingMore,
 * videoAdPosition and the cache bean. onCreate must run before any other call, and onDestroy
 * unregisters the network receiver it registered.
 */
package ctrip.android.schedule.module.discovery;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import android.widget.Toast;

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
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.android.schedule.card.CardItemView;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsNetStateRecever;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.model.LoadingItemModel;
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
 *
 * 发现页帮助类
 */
public class CtsDiscoveryNoTripHelper implements View.OnClickListener {

    /**
     * Set in onCreate and used for the permission check, locating, fragment lookup and server
     * dispatch; stays null if onCreate returns early.
     */
    private FragmentActivity activity;
    private View rootView;
    private View titleView;
    private ListView listView;
    private PullRefreshLayout pullLayout;

    private ScheduleDiscoveryNoTripAdapter adapter;


    /**
     * Records the target of the last smooth scroll request.
     */
    private int pendingScrollPosition = 0;

    /**
     * The one row list handed to the adapter; every rebuild clears and refills this same instance
     * and then passes it to setItemList.
     */
    private final List itemList = new ArrayList();

    /**
     * Bound to the main looper so scroll runnables run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The CardItemView given to onCreate; its createView() result is shown or hidden as the
     * floating card entry, and onClick calls its reset and onVisibilityChanged directly.
     */
    private CardItemView cardListener;

    //发现页数据
    private View footerView;
    /**
     * Created in onCreate and written by the server exchange (discoveryList, hasNext, viewStats,
     * result); it holds paging state between requests.
     */
    private NoTravelScheduleDiscoveryCacheBean discoveryCacheBean;
    /**
     * One-shot flag: when set, the next successful load rebuilds with the entrance loading row and
     * clears it.
     */
    public boolean isHasCardServer = false;
    /**
     * -1 when permission is refused, locating fails or no city can be parsed; paging requests
     * reuse the last value.
     */
    private long cityId;
    /**
     * Filled by onCoordinateSuccess and sent with every request, so a request made before any fix
     * sends the empty model.
     */
    private BasicCoordinateModel coordinateModel = new BasicCoordinateModel();
    /**
     * True while a next-page request is in flight; blocks a second page request from the scroll
     * listener and is cleared on success or failure.
     */
    private boolean loadingMore = false;
    private CtsCardsListShowDataMgr showDataMgr;


    /**
     * Wires all views and listeners, shows the loading placeholder and registers the network
     * receiver. titleView is taken before the null check, but if any argument is null the method
     * returns with the list, adapter and receiver left null. No request is sent here; loading
     * starts from loadingDiscoveryData or startRefreshing.
     */
    public void onCreate(FragmentActivity activity, LayoutInflater layoutInflater,
                             ScheduleMainFragment.ScheduleViews scheduleViews, final CardItemView cardItemView) {
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "CtsBizNoTripHelper onCreate:");

        View view = scheduleViews.noTripLayout;
        this.titleView = scheduleViews.titleLayout;

        if (activity == null || layoutInflater == null || view == null || cardItemView == null) {
            return;
        }

        this.activity = activity;
        this.rootView = view;
        this.cardListener = cardItemView;

        listView = view.findViewById(R.id.schedule_no_trip_listview);
        pullLayout = view.findViewById(R.id.schedule_no_trip_pull_layout);

        // The adapter gets a wrapper that delegates layout and view creation to cardItemView but
        // turns reset into a logged discovery reload instead of the card's own reset.
        adapter = new ScheduleDiscoveryNoTripAdapter(layoutInflater,
                new CardItemView() {
                    @Override
                    public int getLayoutRes() {
                        return cardItemView.getLayoutRes();
                    }

                    @Override
                    public View createView() {
                        return cardItemView.createView();
                    }

                    @Override
                    public void reset() {
                        CtsActionLogUtil.logCode("c_empty_fresh_click");
                        loadingDiscoveryData();
                    }
                }, true);

        // Inflated without a parent and wrapped in a centred container, so the footer row itself
        // can be hidden while the list keeps its footer slot.
        footerView = layoutInflater.inflate(R.layout.cts_no_trip_next_item, null);
        footerErrorView = footerView.findViewById(R.id.next_error_tv);
        footerLoadingView = footerView.findViewById(R.id.cts_next_loading_gif);
        footerEndView = footerView.findViewById(R.id.end_lv);

        LinearLayout lyt = new LinearLayout(activity);
        lyt.setGravity(Gravity.CENTER);
        lyt.setBackgroundColor(activity.getResources().getColor(R.color.cts_card_detail_bk_color));
        lyt.addView(footerView);

        listView.addFooterView(lyt);
        // Hidden until a page load, error or end state shows it.
        footerView.setVisibility(View.GONE);
        adapter.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);

        //发现页
        discoveryCacheBean = new NoTravelScheduleDiscoveryCacheBean();

        pullLayout.setViews(R.id.schedule_no_trip_listview, new View[]{null});
        pullLayout.setOnPullRefreshListener(pullListener);

        // Only puts the loading rows in place; the data request comes later.
        loadingTrip();

        showDataMgr = CtsCardsListShowDataMgr.getInstance();

        //注册网络监听
        netStateReceiver = new CtsNetStateRecever();
        // Paired with unregister in onDestroy.
        netStateReceiver.register(activity, netStateListener);

    }

    /***
     * 网络状态的监听
     */
    private CtsNetStateRecever netStateReceiver = null;
    /**
     * Shows a toast only when the adapter reports a loaded video and the new network is available
     * and of mobile type; other changes are only logged.
     */
    CtsNetStateRecever.NetworkStateListener netStateListener = new CtsNetStateRecever.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(NetworkInfo networkInfo) {

            CtsLog.e("ctstest", "info.getType()-->" + networkInfo.getType());
            if (adapter.isLoadedVedio()) {
                if (networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    CtsToast.showToast("\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u64ad\u653e");
                }
            }
        }
    };


    /**
     * Refreshes with the last known cityId and does not locate again.
     */
    public void startRefreshing() {
        requestDiscoveryData(cityId, true);
    }

    /**
     * Process type 3 marks an empty list and 2 a list with data, then the rows are rebuilt from
     * the cached list.
     */
    public void resetPullRefresh() {
        if (CtsCollectionUtil.isEmpty(discoveryCacheBean.discoveryList)) { // 没有数据
            adapter.setProcessType(3);
        } else {
            adapter.setProcessType(2);
            CtsActionLogUtil.logCode("c_empty_explore_list_display");
        }
        makeNoTripList();
    }

    /**
     * True only when the adapter list has more than two rows, row 0 is a LoadingItemModel with
     * first == 11 and second outside 1..4, and row 2 is not a LoadingItemModel with first == 10.
     * For example, rows [LoadingItemModel(11,5), x, discovery item] give true, while second == 2
     * gives false.
     */
    private boolean isHeaderCardShown() {
        //下滑刷新时 判断当前显示的是否是卡片
        List itemList = adapter.getItemList();
        if (itemList != null && itemList.size() > 2) {
            Object header = itemList.get(0);
            Object discoveryItem = itemList.get(2);
            boolean isCardHeader;
            if (header instanceof LoadingItemModel
                    && ((LoadingItemModel) header).first == 11
                    && ((LoadingItemModel) header).second != 1
                    && ((LoadingItemModel) header).second != 2
                    && ((LoadingItemModel) header).second != 3
                    && ((LoadingItemModel) header).second != 4) {
                isCardHeader = true;
            } else {
                isCardHeader = false;
            }

            boolean isNotDiscoveryHeader;
            if (discoveryItem instanceof LoadingItemModel
                    && ((LoadingItemModel) discoveryItem).first == 10) {
                isNotDiscoveryHeader = false;
            } else {
                isNotDiscoveryHeader = true;
            }

            return isCardHeader && isNotDiscoveryHeader;
        }
        return false;
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

            // Paging is checked only once scrolling stops, not on every scroll frame.
            if (i == SCROLL_STATE_IDLE) {
                if (discoveryCacheBean != null) {
                    // The last position includes the footer container, so this holds only when the
                    // footer row is in view.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && isHeaderCardShown()) {
                        List list = discoveryCacheBean.discoveryList;
                        if (discoveryCacheBean.hasNext) {   // 还有下一页
                            // A page already in flight is not requested again.
                            if (!loadingMore) {
                                showFooterLoading();
                                CtsActionLogUtil.logCode("c_empty_explore_pullup");
                                loadingMore = true;
                                requestDiscoveryData(cityId, false);
                            }
                        }
                        // With no next page, reaching the footer shows the end marker.
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && !discoveryCacheBean.hasNext) {
                            showFooterEnd();
                            CtsActionLogUtil.logCode("c_empty_pulltoend_click");
                        }
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Local name shadows the field. When the ad row scrolls just off the top, first
            // visible becomes ad index + 1 and the video pauses; for an ad at index 4 this fires
            // while row 5 is first visible.
            int videoAdPosition = view.getFirstVisiblePosition();

            if (CtsDiscoveryNoTripHelper.this.videoAdPosition != -1 && videoAdPosition == CtsDiscoveryNoTripHelper.this.videoAdPosition + 1) {
                pauseVedio();
            }

            // The floating card shows only when the first row has scrolled away and the user is
            // logged in.
            if (videoAdPosition > 0 && CtsStatusSysMgr.isLogin()) {
                cardListener.createView().setVisibility(View.VISIBLE);
            } else {
                cardListener.createView().setVisibility(View.INVISIBLE);
            }


            // The first visible child's height and top are stored under its adapter position so
            // computeScrollOffset can sum rows scrolled past.
            CtsDiscoveryNoTripHelper.this.firstVisiblePos = firstVisibleItem;
            float p = 0;
            View fc = view.getChildAt(0);
            if (fc != null) {
                ItemScrollInfo itemScrollInfo = (ItemScrollInfo) itemOffsets.get(firstVisibleItem);
                if (itemScrollInfo == null) {
                    itemScrollInfo = new ItemScrollInfo();
                }
                itemScrollInfo.height = fc.getHeight();
                itemScrollInfo.top = fc.getTop();
                itemOffsets.append(firstVisibleItem, itemScrollInfo);
                p = computeScrollOffset();
            }
            ArgbEvaluator colorEvaluator = new ArgbEvaluator();

            // Over 0..500 pixels the title fades from the begin colour to the end colour; for p =
            // 250 the fraction is 0.5, halfway between them. Outside that range the title is
            // white.
            float fraction = p / 500;
            int color1 = ContextCompat.getColor(view.getContext(), R.color.cts_no_trip_title_begin);
            int color2 = ContextCompat.getColor(view.getContext(), R.color.cts_no_trip_title_end);

            if (0 <= p && p <= 500) {
                titleView.setBackgroundColor(10212587);
                int color = (int) colorEvaluator.evaluate(fraction, color1, color2);
                titleView.setBackgroundColor(color);
            } else {
                titleView.setBackgroundColor(Color.WHITE);
            }

        }
    };

    /**
     * Skips the refresh while the view is GONE, as after hideNoTrip.
     */
    public void notifyNoTripList() {
        if (rootView.getVisibility() != View.GONE) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the rows with the discovery loading list without touching the process type or
     * making a request.
     */
    public void loadingTrip() {
        itemList.clear();
        itemList.addAll(adapter.makeNoTripListWithDiscoveryLoading());
        adapter.setItemList(itemList);
    }

    /**
     * Resets the process type to 0, shows loading rows, then the permission callbacks lead to
     * locating or a direct request.
     */
    public void loadingDiscoveryData() {

        adapter.setProcessType(0);

        itemList.clear();
        itemList.addAll(adapter.makeNoTripListWithDiscoveryLoading());
        adapter.setItemList(itemList);
        checkLocationPermissionAndLocate();
    }

    /**
     * The permission callbacks act only on this code.
     */
    private final int locationRequestCode = 62;

    /**
     * Granted starts locating with 15000 and the shared locationListener; denied or error requests
     * data at once with city -1; a rationale callback with isDenied asks for fine location again
     * with the same code.
     */
    private void checkLocationPermissionAndLocate() {
        CTSPermissionsDispatcher.
                checkPermissionsAccessFineLocation(activity, locationRequestCode, new PermissionListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, int[] ints, String... strings) {
                        if (requestCode == locationRequestCode) {
                            CTLocationManager.getInstance(activity).startLocating(15000, locationListener, true);
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] ints, String... strings) {
                        if (requestCode == locationRequestCode) {
                            cityId = -1L;
                            requestDiscoveryData(cityId, true);
                        }
                    }

                    @Override
                    public void onPermissionsError(int requestCode, int[] ints, String errorString, String... strings) {
                        if (requestCode == locationRequestCode) {
                            cityId = -1L;
                            requestDiscoveryData(cityId, true);
                        }
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int requestCode, boolean isDenied, String... strings) {
                        if (isDenied) {
                            String[] permission = new String[1];
                            permission[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                            PermissionsDispatcher.requestPermissions(activity, locationRequestCode, permission);
                        }
                    }
                });

    }

    /**
     * Rows switch to the entrance loading list built by the adapter.
     */
    public void showEntranceLoading() {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showEntranceLoading");
        itemList.clear();
        itemList.addAll(adapter.makeNoTripListWithEntranceLoading());
        adapter.setItemList(itemList);
    }

    /**
     * Rows switch to the entrance failure list built by the adapter.
     */
    public void showEntranceFailure() {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showEntranceFailure");
        itemList.clear();
        itemList.addAll(adapter.makeNoTripListWithEntranceFailure());
        adapter.setItemList(itemList);
    }

    /**
     * Skips the permission check and loading rows; the request is made from locationListener once
     * locating reports a city or fails.
     */
    public void loadingDiscoveryDataOnly() {
        CTLocationManager.getInstance(activity).startLocating(15000, locationListener, true);
    }

    /**
     * Only the city and failure callbacks send a request; the coordinate callback just records
     * position for later requests.
     */
    private CTLocationListener locationListener = new CTLocationListener() {
        @Override
        public void onCoordinateSuccess(CTCoordinate2D ctCoordinate2D) {
            super.onCoordinateSuccess(ctCoordinate2D);
            if (ctCoordinate2D != null) {
                // WGS84 maps to GG and GCJ02 to GD; any other type keeps the previous enum value
                // while latitude and longitude are still overwritten.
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
            // Reset first so a missing city or a bad id leaves -1; a CityID of "2" gives cityId 2.
            cityId = -1L;
            if (ctCtripCity != null && ctCtripCity.CityEntities != null && ctCtripCity.CityEntities.size() > 0) {

                CTCtripCity.CityEntity cityEntity = ctCtripCity.CityEntities.get(0);
                try {
                    cityId = Integer.valueOf(cityEntity.CityID);
                } catch (NumberFormatException e) {
                    // A non-numeric id goes to the debug helper and cityId stays -1.
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
            requestDiscoveryData(cityId, true);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType ctLocationFailType) {
            super.onLocationFail(ctLocationFailType);
            // A failed fix still loads data, using city -1.
            cityId = -1L;
            requestDiscoveryData(cityId, true);
        }

    };

    /**
     * Starts at child 1 so the first attached child stays as it is; only rows currently attached
     * to the list are affected.
     */
    public void showDiscoveryItem() {
        int size = listView.getChildCount();
        for (int i = 1; i < size; i++) {
            View child = listView.getChildAt(i);
            if (child != null) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same range as showDiscoveryItem; INVISIBLE keeps the rows' space so showing them again does
     * not shift the list.
     */
    public void hideDiscoveryItem() {
        int size = listView.getChildCount();
        for (int i = 1; i < size; i++) {
            View child = listView.getChildAt(i);
            if (child != null) {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Refreshes the adapter, applies the same floating card rule as onScroll and hides the footer,
     * between the two display log calls.
     */
    public void showNoTrip() {
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_v2();
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showNoTrip");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();
        if (listView != null && listView.getFirstVisiblePosition() > 0 && CtsStatusSysMgr.isLogin()) {
            cardListener.createView().setVisibility(View.VISIBLE);
        } else {
            cardListener.createView().setVisibility(View.INVISIBLE);
        }
        footerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as showNoTrip but without notifying the adapter, so the rows are not redrawn.
     */
    public void showNoTripOnly() {
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_v2();
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "showNoTripOnly");
        if (listView != null && listView.getFirstVisiblePosition() > 0 && CtsStatusSysMgr.isLogin()) {
            cardListener.createView().setVisibility(View.VISIBLE);
        } else {
            cardListener.createView().setVisibility(View.INVISIBLE);
        }
        footerView.setVisibility(View.INVISIBLE);
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();
    }

    /**
     * Once the show animation ends, rows hidden by hideDiscoveryItem become visible again.
     */
    private Animation.AnimationListener noTripShowListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showDiscoveryItem();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public Animation.AnimationListener getNoTripShowListener() {
        return noTripShowListener;
    }

    /**
     * GONE also makes notifyNoTripList skip adapter refreshes.
     */
    public void hideNoTrip() {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "hideNoTrip");
        rootView.setVisibility(View.GONE);
    }

    /**
     * The header scrolls to row 1; the login view logs and tells the card listener it is not
     * visible; retry calls reset on the card listener given to onCreate, not on the adapter's
     * wrapper.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cts_no_trip_discovery_header) {
            scrollToPosition(1);
        } else if (view.getId() == R.id.cts_no_trip_login) {
            CtsActionLogUtil.logCode("c_to_login");
            cardListener.onVisibilityChanged(false);
        } else if (view.getId() == R.id.cts_retry_layout) {
            cardListener.reset();
        }
    }

    /**
     * A refresh sends an empty version and paging sends viewStats from the last response; 2 and
     * the empty string are passed as they stand. The cache bean is set as the view data so the
     * response fills it before the callbacks run. The request is dispatched only when the activity
     * is the base activity type.
     */
    private void requestDiscoveryData(final long cityId, final boolean isRefresh) {

        String version = isRefresh ? "" : discoveryCacheBean.viewStats;
        SenderResultModel senderResultModel = NoTravelScheduleDiscoverySender.getInstance().sendGetNoTravelScheduleDiscoveryV3(discoveryCacheBean, cityId, 2, "", version, coordinateModel);
        if (senderResultModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            builder.setJumpFirst(false).setViewData(discoveryCacheBean);

            CtripBussinessExchangeModel bussinessExchangeModel = builder.create();
            bussinessExchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String s, ResponseModel sender, boolean b) {
                    onDiscoveryLoaded(isRefresh);
                }

                @Override
                public void bussinessFail(String s, ResponseModel sender, boolean b) {
                    onDiscoveryLoadFailed(sender);
                }

                @Override
                public void bussinessCancel(String s, ResponseModel sender) {

                }
            });
            if (activity instanceof CtripBaseActivity) {
                CtripServerManager.getTargetNow(bussinessExchangeModel, null, activity);
            }
        }
    }

    /**
     * Handles a successful page or refresh: hides the footer, may toast the update count, sets the
     * process type, rebuilds the rows, chains a request if the page was empty, and saves the
     * cache.
     */
    private void onDiscoveryLoaded(boolean isRefresh) {
        hideFooter();

        int count = discoveryCacheBean.getUpdateItemCount("discovery_ids");
        // The update toast appears only on refresh, with a positive count and no cards in memory;
        // for a count of 3 the string resource is formatted with 3 and shown 400dp from the top.
        if (isRefresh && count > 0 && activity != null && !CtsStatusMemoryMgr.instance.isHasCards()) {
            try {
                CtsToast.showToastTop(activity.getString(R.string.cts_discovery_update_str, count), Toast.LENGTH_SHORT, ScheduleUtilV2.dip2px(400));
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

        loadingMore = false;

        final List discoveryList = discoveryCacheBean.discoveryList;
        // A result of 1 is treated like an empty list.
        if (discoveryList.isEmpty() || discoveryCacheBean.result == 1) {
            adapter.setProcessType(3);
        } else {
            adapter.setProcessType(2);
            // The display log is skipped when another global click fell within the 100 window.
            if (!CtsCheckFastClick.isFastDoubleClickGlobal(100))
                CtsActionLogUtil.logCode("c_empty_explore_list_display");
        }

        // The one-shot entrance-loading rebuild replaces the plain rebuild only once.
        if (isHasCardServer) {
            isHasCardServer = false;
            makeNoTripPullWithEntranceLoading();
        } else {
            makeNoTripList();
        }

        // An empty page that still has a next page requests the next one at once, repeating until
        // a page has items or hasNext is false.
        if (discoveryList.isEmpty() && discoveryCacheBean.hasNext) {
            showFooterLoading();
            loadingMore = true;
            requestDiscoveryData(cityId, false);
        }

        // Saved under the same key used for the update count.
        discoveryCacheBean.postSaveOfflineCache("discovery_ids");
    }

    /**
     * A failure while the entrance item is already in its failed state returns early and only
     * clears the paging flag.
     */
    private void onDiscoveryLoadFailed(ResponseModel sender) {
        // Hidden first so neither the loading spinner nor the end marker remains.
        hideFooter();

        if (adapter.isEntranceItemFaile()) {
            loadingMore = false;
            return;
        }

        // Without cached items the whole list becomes the error list and paging state is reset;
        // with items, a failed page shows the footer error, otherwise the rows are rebuilt from
        // the cache.
        List discoveryList = discoveryCacheBean.discoveryList;
        if (discoveryList == null || discoveryList.size() <= 0) {
            itemList.clear();
            itemList.addAll(adapter.makeNoTripListWithDiscoveryError());
            adapter.setItemList(itemList);
            loadingMore = false;
            // With viewStats empty, a later paging request sends the same version as a refresh.
            discoveryCacheBean.viewStats = "";
            discoveryCacheBean.hasNext = false;
        } else {
            if (loadingMore) {
                showFooterError();
            } else {
                makeNoTripList();
            }
            loadingMore = false;
        }

    }

    /**
     * Loading spinner, error text and end marker inside footerView; exactly one is shown per
     * footer state.
     */
    private View footerLoadingView, footerErrorView, footerEndView;

    /**
     * Loading state: spinner visible, error invisible, end marker removed from layout.
     */
    private void showFooterLoading() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerLoadingView.setVisibility(View.VISIBLE);
            footerErrorView.setVisibility(View.INVISIBLE);
            footerEndView.setVisibility(View.GONE);
        }
    }

    /**
     * Error state: error text visible, spinner invisible, end marker removed from layout.
     */
    private void showFooterError() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerLoadingView.setVisibility(View.INVISIBLE);
            footerErrorView.setVisibility(View.VISIBLE);
            footerEndView.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE, not GONE, so the footer keeps its height.
     */
    private void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * End state: only the end marker is shown.
     */
    private void showFooterEnd() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerLoadingView.setVisibility(View.GONE);
            footerErrorView.setVisibility(View.GONE);
            footerEndView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Last observed height and top of a row, stored by adapter position.
     */
    class ItemScrollInfo {
        int height = 0;
        int top = 0;
    }

    private int firstVisiblePos = 0;
    /**
     * Entries are kept and overwritten, so positions scrolled past earlier stay available for
     * summing.
     */
    private SparseArray itemOffsets = new SparseArray(0);

    /**
     * Sums stored heights of rows before the first visible one and subtracts its top. Rows 0 and 1
     * at 300 and 200 with row 2 first visible at top -50 give 500 + 50 = 550. Rows never measured
     * count as 0.
     */
    private int computeScrollOffset() {
        int h = 0;
        int i = 0;
        while (i < firstVisiblePos) {
            ItemScrollInfo info = (ItemScrollInfo) itemOffsets.get(i);
            if (info != null) {
                h += info.height;
            }
            i++;
        }
        ItemScrollInfo scrollInfo = (ItemScrollInfo) itemOffsets.get(firstVisiblePos);
        if (scrollInfo == null) {
            scrollInfo = new ItemScrollInfo();
        }
        int rel = h - scrollInfo.top;
        return rel;
    }

    private void scrollToPosition(int position) {
        smoothScrollToPosition(position, 250);
    }

    private void smoothScrollToPosition(final int position, final int duration) {
        pendingScrollPosition = position;
        // Row 1 lands 20dp below the top; other positions land flush.
        final int offset = position == 1 ? DeviceInfoUtil.getPixelFromDip(20) : 0;
        // Posted at the front of the queue so the scroll runs before already queued messages.
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Older platforms jump straight to the row without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    listView.smoothScrollToPositionFromTop(position, offset, duration);
                } else {
                    listView.setSelection(position);
                }
            }
        });
    }

    /**
     * Pull-to-refresh start and drag callbacks for the list.
     */
    private PullRefreshLayout.OnPullListener pullListener = new PullRefreshLayout.OnPullListener() {
        @Override
        public void onStartRefresh() {
            CtsActionLogUtil.logCode("c_empty_explore_fresh");

            // Logged in: the refresh flag is set and each ScheduleMainFragment found triggers an
            // entrance-loading rebuild and its own pull refresh. Logged out: discovery is
            // refreshed directly and the rows rebuilt.
            if (CtsStatusSysMgr.isLogin()) {
                showDataMgr.setNotripRefresh(true);
                FragmentManager fm = activity.getSupportFragmentManager();
                List<Fragment> fragmentList = fm.getFragments();
                if (fragmentList != null && !fragmentList.isEmpty()) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof ScheduleMainFragment) {
                            makeNoTripPullWithEntranceLoading();
                            ((ScheduleMainFragment) fragment).pullDownToRefresh();
                        }
                    }
                }
            } else {
                startRefreshing();
                makeNoTripPullWithEntranceLoading();
            }

            //下拉刷新开始记录显示数量
            CtsDiscoveryUBTMgr.getInstance().logDisplayedUV();
            // Displayed counts are logged before the map is cleared, so each refresh starts
            // counting anew.
            CtsDiscoveryUBTMgr.getInstance().clearDisplayedUVMap();
        }

        @Override
        public void onScroll(float dragPercent) {
            //如果头卡存在 再执行动画
            if (isHeaderCardShown()) {
                View headerLayout = listView.getChildAt(0);
                if (headerLayout != null && headerLayout.findViewById(R.id.pull_loading_rv) != null) {
                    View pullLoadingRv = headerLayout.findViewById(R.id.pull_loading_rv);
                    TextView cloginTv = (TextView) headerLayout.findViewById(R.id.ctsNoTripLoginTv);
                    View vlogin = null;
                    if (CtsStatusSysMgr.isLogin()) {
                        vlogin = headerLayout.findViewById(R.id.cts_no_trip_already_login);
                    } else {
                        vlogin = headerLayout.findViewById(R.id.cts_no_trip_login);
                    }

                    if (vlogin != null) {
                        // Times 5, so the cross-fade completes at 20% drag; at 0.1 the loading
                        // view and the login views each get alpha 0.5.
                        pullLoadingRv.setAlpha(dragPercent * 5);
                        vlogin.setAlpha(1 - dragPercent * 5);
                        cloginTv.setAlpha(1 - dragPercent * 5);
                    }
                }
            }
        }
    };

    /**
     * Rebuilds rows from the cached list and recomputes the ad index that onScroll uses.
     */
    public void makeNoTripList() {
        itemList.clear();
        itemList.addAll(adapter.makeNoTripList(discoveryCacheBean.discoveryList));
        adapter.setItemList(itemList);

        videoAdPosition = getVideoAdPosition(itemList);

    }

    /**
     * Same as makeNoTripList but through the entrance-loading builder with 3.
     */
    public void makeNoTripPullWithEntranceLoading() {
        itemList.clear();
        itemList.addAll(adapter.makeNoTripPullWithEntranceLoading(3, discoveryCacheBean.discoveryList));
        adapter.setItemList(itemList);

        videoAdPosition = getVideoAdPosition(itemList);
    }

    /**
     * Returns the index of the first DiscoveryItemInformationModel with a non-null activityModel,
     * moduleType 405 and activityModel.type 1; for rows [header, header, model(405, type 1)] it
     * returns 2. An empty or null list, or no match, gives -1.
     */
    public static int getVideoAdPosition(List itemList) {

        if (CtsCollectionUtil.isEmpty(itemList)) return -1;

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) instanceof DiscoveryItemInformationModel) {
                DiscoveryItemInformationModel informationModel = (DiscoveryItemInformationModel) itemList.get(i);
                if (informationModel.activityModel != null && informationModel.moduleType == 405 &&
                        informationModel.activityModel.type == 1) {
                    return i;
                }
            }
        }

        return -1;
    }


    //记录广告条广告视频的位置 -1表示没有广告条

    private int videoAdPosition = -1;

    /**
     * Null check covers calls before onCreate has built the adapter.
     */
    public void releaseVedio() {
        if (adapter != null) {
            adapter.releaseVedio();
        }
    }

    /**
     * Called from onScroll when the ad row leaves the top.
     */
    public void pauseVedio() {
        if (adapter != null) {
            adapter.pauseVedio();
        }
    }

    /**
     * Resume is delegated to the adapter; nothing happens before onCreate has built it.
     */
    public void resumeVedio() {
        if (adapter != null) {
            adapter.resumeVedio();
        }
    }

    /**
     * Releases video first, then unregisters the receiver registered in onCreate.
     */
    public void onDestroy() {
        releaseVedio();
        netStateReceiver.unregister(activity);
    }
}
