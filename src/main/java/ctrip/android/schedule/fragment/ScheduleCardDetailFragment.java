/*
 * Shows the detail page for one travel card, with a list of recommendations and nearby POIs below
 * the card's own detail view. onCreate reads the card model and offline flag from the arguments,
 * picks a card-detail implementation by bizType and subBizType, and loads the stored per-poiType
 * click records. onCreateView builds the list and hands the card's detail view to the
 * recommendation adapter. It then starts the login-gated discovery request, asks for location
 * permission, and starts a background thread that waits for the adapter's find view before running
 * the entrance animation. Scrolling to the end pages in more POIs from
 * discoveryCache.nextPoiIndex; the discoveryLoaded and poiLoading flags gate this. Item taps
 * either open a source recommendation, possibly granting a coupon first, or open a POI dialog and
 * count the click. The back button, drag-back and pull-to-refresh all end by finishing the
 * activity.
 */
package ctrip.android.schedule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripCustomerFragmentCallBack;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.schedule.DialogHost;
import ctrip.android.schedule.DiscoveryDataSource;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.RecommendListAdapter;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.CouponArgumentsModel;
import ctrip.android.schedule.business.generate.model.DetailRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.SourceRecommendInfoItemModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.CouponGiveSender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.GetDiscoveryListCacheBean;
import ctrip.android.schedule.business.viewmodel.DiscoveryPoiViewModel;
import ctrip.android.schedule.card.CardActionCallback;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.card.cardimpl.ScheduleAirportLoungeDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleBusDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleCarDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleCustomerHotelDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleFlightDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleHotelDetail;
import ctrip.android.schedule.card.cardimpl.SchedulePOIDetail;
import ctrip.android.schedule.card.cardimpl.SchedulePackageDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleSelfDriveDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleTrainDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleTtdDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleWifiDetail;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.CardJumpSwitch;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.ScheduleHelper;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.dialog.ScheduleAddPoiDetaiDialog;
import ctrip.android.schedule.widget.dialog.ScheduleCardAddCompleteFragment;
import ctrip.android.schedule.widget.dialog.ScheduleCouponGiveDialog;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.core.util.permission.PermissionsDispatcher;
import ctrip.base.logical.component.widget.pulltorefresh.PullToRefreshBase;
import ctrip.base.logical.component.widget.pulltorefresh.PullToRefreshListView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.bus.Bus;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * 行程卡片详情页面
 */
public class ScheduleCardDetailFragment extends CtripServiceFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CtripCustomerFragmentCallBack, RecommendListAdapter.RecommendItemListener, DialogHost, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Besides logging, TAG is returned by getDialogTag and passed to ScheduleHelper in
     * onCreateView.
     */
    public static String TAG = "ScheduleCardDetailFragment";
    /**
     * Read from the "isOffLineData" argument, and true when that key is absent; it is passed to
     * every card-detail constructor and reported through the callback's isOffLine.
     */
    private boolean offLineData;
    /**
     * Shared so the footer spinner turns at a constant speed instead of easing in and out on each
     * cycle.
     */
    static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Stays null when the card's bizType matches no case in createCardDetail; onCreateView then
     * finishes the activity instead of building the page.
     */
    private ScheduleCardDetailV2 scheduleCardDetail;
    /**
     * Only assigned in onCreateView, so getCustomerView and the callback's showModifyDialog need
     * the view to have been created first.
     */
    ScheduleHelper scheduleHelper;
    private DiscoveryDataSource<DetailRecommendInformationModel, DiscoveryPoiModel> listDataSource;
    private ListView listView;
    private DragBackLayout dragBackLayout;
    /**
     * Holds latitude and longitude as strings; it is seeded from the cached fix in loadDiscovery
     * and overwritten by a live fix in startLocating.
     */
    private BasicCoordinateModel coordinate = new BasicCoordinateModel();
    /**
     * -1 means unknown; both parse sites reset it to -1 first, so an unparsable CityID leaves -1
     * rather than an older city.
     */
    private int cityId = -1;
    /**
     * Keyed by poiType. It is filled from the database in init and extended on the first tap of a
     * new poiType in onItemClick, and the clickCount values are the ones poiComparator weighs.
     */
    private SparseArray<DiscoveryPoiViewModel> poiViewModels;
    /**
     * A fresh bean is made by each loadDiscoveryList; the senders fill it and the callbacks and
     * scroll listener read its recommendInfoList, discoveryPoiList and nextPoiIndex, and page
     * requests write into the same bean.
     */
    private GetDiscoveryListCacheBean discoveryCache = new GetDiscoveryListCacheBean();
    private View titleView;
    private View loadingFooter;
    private Animation loadingAnimation;
    private View titleLine;
    /**
     * Makes the pull-up log event fire only on the first touch scroll of this fragment.
     */
    private boolean pullUpLogPending = true;
    private RecommendListAdapter<DetailRecommendInformationModel, DiscoveryPoiModel> recommendAdapter;
    /**
     * Cleared while a coupon request is in flight, so taps on source items are ignored until
     * jumpToSource or a cancel sets it back.
     */
    private boolean sourceClickable = true;
    /**
     * True from just before a page request is dispatched until any of its callbacks runs; the
     * scroll listener will not start another page while it is set.
     */
    private boolean poiLoading = false;

    // orders by weighted click count plus ranking points, highest first
    private Comparator<DiscoveryPoiModel> poiComparator = new Comparator<DiscoveryPoiModel>() {
        @Override
        public int compare(DiscoveryPoiModel lhs, DiscoveryPoiModel rhs) {
            // Example: lhs has 3 clicks and ranking "2.5", scoring 3 * 0.4 + 2.5 = 3.7; rhs has no
            // view model, so 0 clicks, and ranking "4", scoring 4.0. The diff is 0.3 > 0, so 1 is
            // returned and rhs sorts before lhs. Equal scores return 0.
            int result = 0;
            DiscoveryPoiViewModel lhsViewModel = poiViewModels.get(lhs.poiType);
            int lhsClicks = lhsViewModel != null ? lhsViewModel.clickCount : 0;
            DiscoveryPoiViewModel rhsViewModel = poiViewModels.get(rhs.poiType);
            int rhsClicks = rhsViewModel != null ? rhsViewModel.clickCount : 0;
            float lhsScore = lhsClicks * 0.4F + Float.valueOf(lhs.rankingPoints);
            float diff = rhsClicks * 0.4F + Float.valueOf(rhs.rankingPoints) - lhsScore;
            if (diff > 0.0F) {
                result = 1;
            } else if (diff < 0.0F) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Delegates to scheduleHelper, which exists only after onCreateView.
     */
    public View getCustomerView(String Tag) {
        return scheduleHelper.getCustomerView(Tag);
    }

    /**
     * Installed on the card detail in init. It gives card implementations this fragment, its
     * fragment manager, the modify-order dialog, the offline flag and the footer container id that
     * dialogs are shown into. Card updates reported through onCardUpdated are ignored.
     */
    protected CardActionCallback scheduleCardDetailCallback = new CardActionCallback() {
        @Override
        public FragmentManager getManager() {
            return ScheduleCardDetailFragment.this.getFragmentManager();
        }

        @Override
        public Fragment getFragment() {
            return ScheduleCardDetailFragment.this;
        }

        @Override
        public void showModifyDialog(String textResId, String[] items, TravelCardInformationModel modelInfo) {
            scheduleHelper.showModifyOrderDialog(textResId, items, modelInfo);
        }

        @Override
        public boolean isOffLine() {
            return offLineData;
        }

        @Override
        public void onCardUpdated(TravelCardInformationModel newModel) {
        }

        @Override
        public int getFooterId() {
            return R.id.detail_footer;
        }
    };

    /**
     * The bundle is expected to carry "orderInformationModel" and optionally "isOffLineData", both
     * read in onCreate.
     */
    public static ScheduleCardDetailFragment newInstance(Bundle bundle) {
        ScheduleCardDetailFragment f = new ScheduleCardDetailFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Must run before the view is built, because onCreateView and the click handlers use
     * scheduleCardDetail and poiViewModels. When stored records share a poiType, the later one
     * replaces the earlier one in the map.
     */
    public void init(ScheduleCardDetailV2 scheduleCardDetail) {
        this.scheduleCardDetail = scheduleCardDetail;
        this.scheduleCardDetail.setCallBack(this.scheduleCardDetailCallback);
        this.poiViewModels = new SparseArray<>();
        ArrayList<DiscoveryPoiViewModel> discoveryPoiViewModles = ScheduleDBUtils.getDiscoveryDBModles(this.scheduleCardDetail.model.smartTripId);
        if (discoveryPoiViewModles != null && !discoveryPoiViewModles.isEmpty()) {
            for (DiscoveryPoiViewModel viewModel : discoveryPoiViewModles) {
                this.poiViewModels.put(viewModel.poiType, viewModel);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Assumes arguments were set, as newInstance does; a missing or non-card model only leads
        // to a null card detail.
        TravelCardInformationModel orderInformationModel = (TravelCardInformationModel) bundle.getSerializable("orderInformationModel");
        offLineData = bundle.getBoolean("isOffLineData", true);
        // offLineData must be read before this call, because createCardDetail passes it to the
        // constructor it picks.
        ScheduleCardDetailV2 scheduleCardDetail = createCardDetail(orderInformationModel);
        if (scheduleCardDetail != null) {
            init(scheduleCardDetail);
        }
    }

    /**
     * Mapping: 1 or 2 flight, 3 or 4 hotel, 5 train, 7 self-drive for subtypes 701 and 702 and car
     * rental otherwise, 9 POI, 19 package, 20 ScheduleWifiDetail for 2001 and ScheduleTtdDetail
     * otherwise, 21 customer hotel for 2101 and train otherwise, 22 bus, 23 airport lounge. Any
     * other bizType, or a null model, gives null.
     */
    private ScheduleCardDetailV2 createCardDetail(TravelCardInformationModel cardModel) {
        ScheduleCardDetailV2 scheduleCardDetail = null;
        if (cardModel != null) {
            switch (cardModel.bizType) {
                case 1:
                case 2:
                    scheduleCardDetail = new ScheduleFlightDetail(cardModel, offLineData);
                    break;
                case 3:
                case 4:
                    scheduleCardDetail = new ScheduleHotelDetail(cardModel, offLineData);
                    break;
                case 5:
                    scheduleCardDetail = new ScheduleTrainDetail(cardModel, offLineData);
                    break;
                case 7:
                    if (cardModel.subBizType == 701 || cardModel.subBizType == 702) {
                        //自驾车
                        scheduleCardDetail = new ScheduleSelfDriveDetail(cardModel, offLineData);
                    } else {
                        //租车
                        scheduleCardDetail = new ScheduleCarDetail(cardModel, offLineData);
                    }
                    break;
                case 19:
                    scheduleCardDetail = new SchedulePackageDetail(cardModel, offLineData);
                    break;
                case 22:
                    scheduleCardDetail = new ScheduleBusDetail(cardModel, offLineData);
                    break;
                case 9:
                    scheduleCardDetail = new SchedulePOIDetail(cardModel, offLineData);
                    break;
                case 20:
                    if (cardModel.subBizType == 2001) {
                        scheduleCardDetail = new ScheduleWifiDetail(cardModel, offLineData);
                    } else {
                        scheduleCardDetail = new ScheduleTtdDetail(cardModel, offLineData);
                    }
                    break;
                case 21:
                    if (cardModel.subBizType == 2101) {
                        scheduleCardDetail = new ScheduleCustomerHotelDetail(cardModel, offLineData);
                    } else {
                        scheduleCardDetail = new ScheduleTrainDetail(cardModel, offLineData);
                    }
                    break;
                case 23:
                    scheduleCardDetail = new ScheduleAirportLoungeDetail(cardModel, offLineData);
                    break;
            }
        }
        return scheduleCardDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate found no card implementation, so the host activity is closed and no view is
        // returned.
        if (scheduleCardDetail == null) {
            getActivity().finish();
            return null;
        }
        CtripActionLogUtil.logPage("schedule_card_detail_page");
        View view = inflater.inflate(R.layout.cts_travel_schedule_card_detail_layout, container, false);
        // A clickable root consumes touches on empty areas so they do not reach views beneath this
        // page.
        view.setClickable(true);
        // init footer
        View footer = inflater.inflate(R.layout.cts_poi_loading_footer, null);
        loadingFooter = footer.findViewById(R.id.loading_lv);

        listView = (ListView) view.findViewById(R.id.detail_listview);
        // title and dragbacklayout
        titleView = view.findViewById(R.id.detail_title_view);
        titleView.findViewById(R.id.travel_schedule_back_btn).setOnClickListener(this);
        // The title starts hidden and its line gone; animateEntrance reveals the title, and the
        // line appears when the find view's animation ends.
        titleView.setVisibility(View.INVISIBLE);
        titleLine = view.findViewById(R.id.detail_title_line);
        titleLine.setVisibility(View.GONE);
        scheduleCardDetail.configTitleView(view);
        dragBackLayout = (DragBackLayout) view.findViewById(R.id.dragback_layout);
        // The layout gets the list id plus the title and its line; when a drag-back completes,
        // dragBackListener finishes the activity.
        dragBackLayout.setViews(R.id.detail_listview, titleView, titleLine);
        dragBackLayout.setOnDragBackListener(dragBackListener);
        recommendAdapter = new RecommendListAdapter<>(this);
        // The same adapter serves as the list adapter and as the data source. This fragment is its
        // callback for onRetry, needLoadingDiscovery and getModel, and its item listener.
        listDataSource = recommendAdapter;
        listDataSource.setCallback(this);
        // The footer is added before setAdapter, which older Android versions require for footer
        // views.
        listView.addFooterView(footer);
        loadingFooter.setVisibility(View.GONE);
        listView.setAdapter((BaseAdapter) listDataSource);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(scrollListener);
        listDataSource.setDetailView(scheduleCardDetail.getDetailView(inflater));
        // discover
        loadDiscovery();
        // locating
        requestLocationPermission();

        // The thread polls until the adapter has created findView, then posts to handler so the
        // entrance animation runs on the main thread.
        new AdapterReadyThread().start();
        scheduleHelper = new ScheduleHelper(getActivity(), this, this, TAG);
        initRotateAnimation();

        // The share guide is requested through Bus whenever the "share_guide_show" preference is
        // false; this fragment never sets that preference.
        if (!SchedulePreference.getInstance().getBoolean("share_guide_show", false))
            // show share guide
            Bus.callData(getContext(), "ctsJan/show_share_guide");
        return view;
    }

    private void initRotateAnimation() {
        // Two full turns (0 to 720 degrees) about the view's centre every 1200 ms, which is 600
        // degrees per second, restarting forever until hideLoading clears it.
        loadingAnimation = new RotateAnimation(0.0f,
                720.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setInterpolator(linearInterpolator);
        loadingAnimation.setDuration(1200);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setRepeatMode(Animation.RESTART);
    }

    private void requestLocationPermission() {
        // The request code is this instance's hashCode, so only results for this request start
        // locating. Denial, rationale and errors do nothing, and discovery keeps whatever location
        // was cached.
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, permissionRequestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... mPermissions) {
                if (requestCode == permissionRequestCode) {
                    startLocating();
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... mPermissions) {
                if (requestCode == permissionRequestCode) {
                    // do nothing anymore
                }
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean retry, String... mPermissions) {

            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String errorMsg, String... mPermissions) {

            }
        });
    }

    @Override
    public void dismissSelf() {
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), this);
    }

    /**
     * Fixed when the instance is constructed, so the code used for the request matches the one
     * checked in the listener.
     */
    private final int permissionRequestCode = hashCode();

    /**
     * Locating only happens when the card wants discovery; the fix is awaited for up to 15000 ms.
     * Results go only into coordinate and cityId, and each override still calls the base listener.
     */
    private void startLocating() {
        if (scheduleCardDetail.isNeedLoadDiscovery()) {
            CTLocationManager.getInstance(getActivity().getApplicationContext()).startLocating(15000, new CTLocationListener() {
                @Override
                public void onCoordinateSuccess(CTCoordinate2D ctCoordinate2D) {
                    if (ctCoordinate2D != null) {
                        coordinate.latitude = String.valueOf(ctCoordinate2D.latitude);
                        coordinate.longitude = String.valueOf(ctCoordinate2D.longitude);
                    }
                    super.onCoordinateSuccess(ctCoordinate2D);
                }

                @Override
                public void onLocationCtripCity(CTCtripCity ctCtripCity) {
                    if (ctCtripCity != null && ctCtripCity.CityEntities != null && ctCtripCity.CityEntities.size() > 0) {
                        cityId = -1;
                        try {
                            // Only the first city entity is used; an unparsable CityID leaves
                            // cityId at -1.
                            cityId = Integer.valueOf(ctCtripCity.CityEntities.get(0).CityID);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    super.onLocationCtripCity(ctCtripCity);
                }

                @Override
                public void onLocationFail(CTLocation.CTLocationFailType failType) {
                    super.onLocationFail(failType);
                }
            }, true);
        }
    }

    private void loadDiscovery() {
        // Without a login no request is made and the list shows its failed state instead.
        if (!ScheduleWrapperApi.isLogin()) {
            if (listDataSource != null) {
                listDataSource.showDiscoveryFailed();
            }
            return;
        }
        // try get cached data
        CTCoordinate2D ctCoordinate2D = CTLocationUtil.getCachedCoordinate();
        if (ctCoordinate2D != null) {
            coordinate.latitude = String.valueOf(ctCoordinate2D.latitude);
            coordinate.longitude = String.valueOf(ctCoordinate2D.longitude);
        }
        CTCtripCity ctCtripCity = CTLocationUtil.getCachedCtripCity();
        if (ctCtripCity != null && ctCtripCity.CityEntities != null && ctCtripCity.CityEntities.size() > 0) {
            cityId = -1;
            try {
                cityId = Integer.valueOf(ctCtripCity.CityEntities.get(0).CityID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        loadDiscoveryList(scheduleCardDetail.model.smartTripId);
    }

    private void loadDiscoveryList(long tripId) {
        // A detached fragment has no activity, and the request below needs one cast to
        // CtripBaseActivityV2.
        if (getActivity() == null) {
            return;
        }
        // A new bean per call drops any data from an earlier load or retry.
        discoveryCache = new GetDiscoveryListCacheBean();
        SenderResultModel sendModel = MyTravelListSender.getInstance().sendGetDiscoveryList(discoveryCache, tripId);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        builder.setJumpFirst(false);
        builder.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String tag, ResponseModel returnModel, boolean isFromCasheDB) {
                if (discoveryCache != null) {
                    // Marks the first load done, which the scroll listener requires before paging;
                    // it is never reset.
                    discoveryLoaded = true;
                    listDataSource.setData(discoveryCache.recommendInfoList, discoveryCache.discoveryPoiList);
                    // A positive nextPoiIndex means the server has more POIs, so the spinner shows
                    // at once; 0 or -1 leaves it hidden.
                    if (discoveryCache.nextPoiIndex > 0) {
                        showLoading();
                    }
                }
            }

            @Override
            public void bussinessStar(SenderResultModel sender) {

            }

            @Override
            public void bussinessFail(String tag, ResponseModel returnModel, boolean isFromCacheDB) {
                // The adapter shows a failed state, and its retry comes back through onRetry.
                listDataSource.showDiscoveryFailed();
            }

            @Override
            public void bussinessCancel(String tag, ResponseModel returnModel) {

            }
        });
        CtripServerManager.getTargetNow(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Every early return hides the spinner the scroll listener just showed. The checks run in
     * order: login, attached activity and existing cache, then network, where only the last shows
     * a toast.
     */
    private void loadPoiList(long tripId, int startIndex) {
        if (!ScheduleWrapperApi.isLogin()) {
            hideLoading();
            return;
        }
        if (getActivity() == null || discoveryCache == null) {
            hideLoading();
            return;
        }
        if (!ScheduleWrapperApi.isNetworkConnected()) {
            CommonUtil.showToast(getResources().getString(R.string.travel_schedule_no_network_connect));
            hideLoading();
            return;
        }
        // The page is fetched from startIndex into the same discoveryCache bean, and on success
        // its full lists are handed to the adapter again.
        SenderResultModel sendModel = MyTravelListSender.getInstance().sendGetPoiList(discoveryCache, tripId, startIndex);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        builder.setJumpFirst(false);
        builder.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String tag, ResponseModel returnModel, boolean isFromCasheDB) {
                if (discoveryCache != null) {
                    listDataSource.setData(discoveryCache.recommendInfoList, discoveryCache.discoveryPoiList);
                }
                // The spinner is hidden and poiLoading cleared on success and on failure; on
                // cancel only poiLoading is cleared.
                hideLoading();
                poiLoading = false;
            }

            @Override
            public void bussinessStar(SenderResultModel sender) {

            }

            @Override
            public void bussinessFail(String tag, ResponseModel returnModel, boolean isFromCacheDB) {
                poiLoading = false;
                CommonUtil.showToast(getResources().getString(R.string.travel_schedule_load_failed_please_retry));
                hideLoading();
            }

            @Override
            public void bussinessCancel(String tag, ResponseModel returnModel) {
                poiLoading = false;
            }
        });
        // Set before dispatch so an idle scroll event during the request cannot start a second
        // page.
        poiLoading = true;
        CtripServerManager.getTargetNow(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    private void hideLoading() {
        // Clearing the animation stops the endless rotation that showLoading started.
        loadingFooter.findViewById(R.id.loadingCircleIv).clearAnimation();
        loadingFooter.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingFooter.setVisibility(View.VISIBLE);
        loadingFooter.findViewById(R.id.loadingCircleIv).startAnimation(loadingAnimation);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A second tap within the global fast-click window is dropped.
        if (!CheckFastClick.isFastDoubleClickGlobal()) {
            Object item = listDataSource.getItemAt(position);
            if (item != null) {
                if (item instanceof SourceRecommendInfoItemModel) {
                    // Source taps are ignored while a coupon request from an earlier tap is
                    // running.
                    if (sourceClickable) {
                        handleSourceClick(parent, (SourceRecommendInfoItemModel) item);
                    }
                } else if (item instanceof DiscoveryPoiModel) {
                    DiscoveryPoiModel discoveryPoiModel = (DiscoveryPoiModel) item;
                    // The first tap on a poiType creates a record with the trip and user ids and
                    // inserts it (createNew true). Later taps update it; for example, a second tap
                    // on poiType 3 makes clickCount 2 and updates the row.
                    DiscoveryPoiViewModel poiViewModel = poiViewModels.get(discoveryPoiModel.poiType);
                    boolean createNew = false;
                    if (poiViewModel == null) {
                        poiViewModel = new DiscoveryPoiViewModel();
                        poiViewModel.poiType = discoveryPoiModel.poiType;
                        poiViewModel.smartTripId = scheduleCardDetail.model.smartTripId;
                        poiViewModel.userId = ScheduleDBUtils.getUserID();
                        poiViewModels.put(discoveryPoiModel.poiType, poiViewModel);
                        createNew = true;
                    }
                    poiViewModel.clickCount++;
                    ScheduleDBUtils.insertOrUpdateDiscoveryDB(poiViewModel, createNew);
                    showAddPoiDialog(discoveryPoiModel);
                    // The click is counted and stored before the dialog opens, and the card-delete
                    // checker records it afterwards.
                    CardDeleteChecker.recordPoiClick(scheduleCardDetail.model, discoveryPoiModel);
                }
            }
        }
    }

    /**
     * Only type 2 items whose couponModel says to give a coupon go through the coupon path, which
     * assumes couponModel is present for them. The first time the promotion shows, a dialog
     * appears and its completion requests the coupon; later taps request it directly. All other
     * items jump immediately.
     */
    void handleSourceClick(final View view, final SourceRecommendInfoItemModel sourceRecommendInfoItemModel) {
        if (sourceRecommendInfoItemModel == null || view == null) {
            return;
        }
        if (sourceRecommendInfoItemModel.type == 2
                && sourceRecommendInfoItemModel.couponModel.shouldGiveCoupon) {
            if (ScheduleUtil.isPromotionFirstShow(view.getContext())) {
                ScheduleCouponGiveDialog dialog = ScheduleCouponGiveDialog.newInstance(new Bundle());
                dialog.setOnCompleteListener(new ScheduleCouponGiveDialog.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        giveCouponThenJump(view.getContext(), sourceRecommendInfoItemModel);
                    }
                });
                // The view's context must be a FragmentActivity. Any exception while showing the
                // dialog is swallowed, so the tap then has no visible effect.
                try {
                    FragmentManager fragmentManager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
                    ScheduleFragmentManager.showFragment(fragmentManager, dialog, "ScheduleCouponGiveDialog", R.id.detail_footer);
                    // Forces the dialog transaction to run now instead of on a later frame.
                    fragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    // do nothing
                }
            } else {
                giveCouponThenJump(view.getContext(), sourceRecommendInfoItemModel);
            }
        } else {
            jumpToSource(sourceRecommendInfoItemModel);
        }
    }

    /**
     * If the sender returns null nothing is sent and sourceClickable is left unchanged. Otherwise
     * taps are blocked until the request finishes: success and failure both jump to the source,
     * and a cancel only re-enables taps.
     */
    private void giveCouponThenJump(Context context, final SourceRecommendInfoItemModel sourceRecommendInfoItemModel) {
        CouponArgumentsModel couponArguments = sourceRecommendInfoItemModel.couponModel.couponArgumentsModel;
        CouponGiveSender couponGiveSender = CouponGiveSender.getInstance();
        SenderResultModel sender = couponGiveSender.sendGetCouponGive(couponArguments.tokenId, couponArguments.couponType);

        if (sender != null) {
            sourceClickable = false;
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            // The request can be cancelled by the user and shows a cover and a progress indicator
            // while it runs.
            builder.setbIsCancleable(true).setJumpFirst(false).setbShowCover(true).setbShowProcess(true);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String tag, ResponseModel returnModel, boolean isFromCasheDB) {
                    jumpToSource(sourceRecommendInfoItemModel);
                }

                @Override
                public void bussinessFail(String tag, ResponseModel returnModel, boolean isFromCacheDB) {
                    jumpToSource(sourceRecommendInfoItemModel);
                }

                @Override
                public void bussinessCancel(String tag, ResponseModel returnModel) {
                    sourceClickable = true;
                }
            });
            // The request is only sent when the context is a CtripBaseActivityV2.
            if (context instanceof CtripBaseActivityV2) {
                CtripServerManager.getTargetNow(exchangeModel, null, (CtripBaseActivityV2) context);
            }
        }

    }

    /**
     * Records the source click, then opens jumpUrl, ignoring whether the jump happened, and always
     * re-enables source taps; a null item only re-enables them.
     */
    void jumpToSource(SourceRecommendInfoItemModel sourceRecommendInfoItemModel) {
        if (sourceRecommendInfoItemModel == null) {
            sourceClickable = true;
            return;
        }
        CardDeleteChecker.recordSourceClick(scheduleCardDetail.model, sourceRecommendInfoItemModel);
        ScheduleWrapperApi.isJumpByUrl(sourceRecommendInfoItemModel.jumpUrl);
        sourceClickable = true;
    }

    /**
     * With the POI dialog switched off the POI's detailUrl opens directly. Otherwise a dialog gets
     * the POI and a check-in date taken from the card; its add button runs the dialog's add flow
     * and the other buttons only log.
     */
    private void showAddPoiDialog(DiscoveryPoiModel model) {
        if (!CardJumpSwitch.isPoiDialogEnabled()) {
            // jump web page
            ScheduleWrapperApi.isJumpByUrl(model.detailUrl);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("poi_info_model", model);
        // The card's date string from getDiscoveryDate is turned into a Calendar; that string is
        // empty when the card lacks the model the date would come from.
        bundle.putSerializable("CHECK_IN_DATE", ScheduleDateUtil.getCalendarByDateTimeStr(getDiscoveryDate(scheduleCardDetail.model)));
        final ScheduleAddPoiDetaiDialog addDialog = ScheduleAddPoiDetaiDialog.returnInstance(bundle);
        addDialog.setOnButtonClick(new ScheduleAddPoiDetaiDialog.OnAddButtonClick() {
            @Override
            public void onAddClick() {
                CtripActionLogUtil.logCode("c_card_detail_suggest_poi_panel_add_schedule");
                addDialog.handleAdd((CtripBaseActivityV2) getActivity(), R.id.detail_footer, "c_card_detail_suggest_poi_panel_add_schedule_calender_ok", "c_card_detail_suggest_poi_panel_add_schedule_calender_cancel");
            }

            @Override
            public void onBookingClick() {
                CtripActionLogUtil.logCode("c_card_detail_suggest_poi_panel_order");
            }

            @Override
            public void onDetailClick() {
                CtripActionLogUtil.logCode("c_card_detail_suggest_poi_panel_detail");
            }

            @Override
            public void onDetailImageClick() {
                CtripActionLogUtil.logCode("c_card_detail_suggest_poi_panel_pic_click");
            }
        });
        addDialog.setCloseLogAction("c_card_detail_suggest_poi_panel_close");
        if (getFragmentManager() != null) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                ScheduleFragmentManager.showFragment(fragmentManager, addDialog, "ScheduleAddPoiDetailDialog", R.id.detail_footer);
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Picks the date POIs should be suggested for. Hotel (3, 4), package (19) and self-drive (7
     * with 701 or 702) use timePoint. Flights (1, 2) and trains (5) use arrival time when it is a
     * legal date string and departure otherwise. Bus (22) uses trainCardModel's departure time.
     * Everything else uses timePoint. A null model or missing sub-model gives "". Example: a
     * flight with an illegal mainArrivalTime yields mainDepartureTime.
     */
    private String getDiscoveryDate(TravelCardInformationModel model) {
        if (model == null) {
            return "";
        }
        if (model.bizType == 4
                || model.bizType == 3 || model.bizType == 19) {
            return model.timePoint;
        } else if (model.bizType == 7
                && (model.subBizType == 702
                || model.subBizType == 701)) {
            return model.timePoint;
        } else if (model.bizType == 2 || model.bizType == 1) {
            if (model.flightCardModel == null) {
                return "";
            }
            return ScheduleDateUtil.isLegalDateStr(model.flightCardModel.mainArrivalTime) ?
                    model.flightCardModel.mainArrivalTime : model.flightCardModel.mainDepartureTime;
        } else if (model.bizType == 5) {
            if (model.trainCardModel == null) {
                return "";
            }
            return ScheduleDateUtil.isLegalDateStr(model.trainCardModel.arrivalTime) ?
                    model.trainCardModel.arrivalTime :
                    model.trainCardModel.departureTime;
        } else if (model.bizType == 22) {
            if (model.trainCardModel == null) {
                return "";
            }
            return model.trainCardModel.departureTime;
        } else {
            return model.timePoint;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.travel_schedule_back_btn) {
            // hide complete footer
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(ScheduleCardAddCompleteFragment.TAG);
                if (fragment != null && fragment instanceof ScheduleCardAddCompleteFragment) {
                    ((ScheduleCardAddCompleteFragment) fragment).dismissSelf();
                }
            }
            dismissSelfAnim(titleView, listView);
        }
    }

    @Override
    public void onRetry() {
        // The retry re-sends the request without the login check or the cached-location seeding
        // done in loadDiscovery.
        loadDiscoveryList(scheduleCardDetail.model.smartTripId);
    }

    @Override
    public boolean needLoadingDiscovery() {
        return scheduleCardDetail.isNeedLoadDiscovery();
    }

    @Override
    public TravelCardInformationModel getModel() {
        return scheduleCardDetail.model;
    }

    private boolean isCtripActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }

    @Override
    public CtripBaseDialogFragmentV2 showDialog(CtripDialogExchangeModel model) {
        // Dialogs are shown only when the host is a CtripBaseActivityV2 and a fragment manager
        // exists; otherwise null is returned.
        if (isCtripActivity() && getFragmentManager() != null) {
            return CtripDialogManager.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
        }
        return null;
    }

    public String getDialogTag() {
        return TAG;
    }

    public void dismissSelfAnim() {
        dismissSelfAnim(titleView, listView);
    }

    /**
     * Set once the exit animations start and cleared when they end, so repeated back taps or drags
     * during the exit do nothing.
     */
    private boolean dismissing = false;

    /**
     * Dismiss animation
     */
    public void dismissSelfAnim(View header, View container) {
        if (dismissing) {
            return;
        }

        // Without both views there is nothing to animate, so the activity closes at once.
        if (header == null || container == null) {
            getActivity().finish();
        } else {
            Context context = header.getContext();
            Animation headerAnim = AnimationUtils.loadAnimation(context, R.anim.cts_travel_schedule_card_detail_slide_up_relative_self);
            Animation containerAnim = AnimationUtils.loadAnimation(context, R.anim.cts_travel_schedule_card_detail_slide_down_relative_parent);
            header.startAnimation(headerAnim);
            // The list is forced visible so its slide-down can be seen even if it had been hidden.
            container.setVisibility(View.VISIBLE);
            container.startAnimation(containerAnim);
            // The title line is hidden so it does not hang in place while the header slides up.
            titleLine.setVisibility(View.GONE);
            containerAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissing = false;
                    getActivity().finish();
                }
            });
            dismissing = true;
        }
    }

    /**
     * findAnimed becomes true when the find view's entrance animation ends.
     */
    private boolean findAnimed = false;
    private boolean detailAnimed = false;

    public boolean hasDetailAnimed() {
        return findAnimed;
    }

    public boolean hasFindAnimed() {
        return findAnimed;
    }

    /**
     * Replays the slide-up on the adapter's detail view and starts locating when it ends. Nothing
     * happens if the fragment is detached or the adapter has no detail view yet.
     */
    public void animFind() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Animation find = AnimationUtils.loadAnimation(activity,
                    R.anim.cts_travel_schedule_card_detail_slide_up_relative_parent);
            find.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startLocating();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (recommendAdapter.detailView != null) {
                recommendAdapter.detailView.startAnimation(find);
            }
        }
    }

    // waits until the adapter has created its view, then starts the entrance animation
    class AdapterReadyThread extends Thread {
        @Override
        public void run() {
            // Checks every 100 ms; an interrupt is only logged and the wait goes on.
            while (recommendAdapter.findView == null) {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Views may only be animated on the main thread, so the thread posts an empty message
            // to handler.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Created with the constructing thread's looper, the main thread here; the message content is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            animateEntrance(titleView, recommendAdapter.findView, recommendAdapter.detailView);
        }
    };

    /**
     * do entrance animation
     */
    private void animateEntrance(final View title, final View find, final View detail) {
        // Nothing happens if the fragment is detached. The title slides down while the find view
        // slides up. When the find view's animation ends, the title line appears and the detail
        // view slides up, or, with no detail view, the adapter is told the entrance has ended. The
        // adapter is also told when the detail animation ends.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            final Animation findAnim = AnimationUtils.loadAnimation(activity, R.anim.cts_travel_schedule_card_detail_slide_up_relative_parent);
            final Animation detailAnim = AnimationUtils.loadAnimation(activity, R.anim.cts_travel_schedule_card_detail_slide_up_relative_parent);
            final Animation titleAnim = AnimationUtils.loadAnimation(activity, R.anim.cts_travel_schedule_card_detail_slide_down_relative_self);
            title.setVisibility(View.VISIBLE);
            title.startAnimation(titleAnim);
            find.setVisibility(View.VISIBLE);
            find.startAnimation(findAnim);
            findAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findAnimed = true;
                    // When no detail view exists the sequence stops here, so isFindNeverAnimed is
                    // set and the adapter is told the entrance has ended.
                    if (animation != findAnim || detail == null) {
                        isFindNeverAnimed = true;
                        recommendAdapter.onEntranceAnimationEnd();
                    } else {
                        detail.setVisibility(View.VISIBLE);
                        detail.startAnimation(detailAnim);
                    }
                    // show title line
                    titleLine.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            detailAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    detailAnimed = true;
                    recommendAdapter.onEntranceAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Public flag that is set when the entrance ends after the find animation without a detail
     * animation.
     */
    public boolean isFindNeverAnimed = false;

    /**
     * Pull-to-refresh is used as pull-to-dismiss: the refresh is completed at once and the exit
     * animation runs.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.onRefreshComplete();
        dismissSelfAnim(titleView, listView);
    }

    /**
     * The pull header's progress drawable and texts are cleared, so pulling shows no refresh
     * indicator and only triggers onRefresh.
     */
    public static class PullBackView extends PullToRefreshListView {

        public PullBackView(Context context, AttributeSet attrs) {
            super(context, attrs);

            ProgressBar pb = (ProgressBar) getHeaderLayout().findViewById(R.id.pull_to_refresh_progress);
            pb.setIndeterminateDrawable(null);
            TextView t1 = (TextView) getHeaderLayout().findViewById(R.id.pull_to_refresh_sub_text);
            t1.setText("");
            TextView t2 = (TextView) getHeaderLayout().findViewById(R.id.pull_to_refresh_text);
            t2.setText("");
        }
    }

    /**
     * Asks the main schedule fragment, found by its tag, to locate this card before this fragment is
     * torn down.
     */
    @Override
    public void onDestroy() {
        // notify main to request locate card
        FragmentManager fragmentManager = getFragmentManager();
        // Skipped when no card was built, because the locate request needs its smartTripId.
        if (fragmentManager != null && scheduleCardDetail != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("TravelScheduleFragment");
            if (fragment != null && fragment instanceof ScheduleMainFragment) {
                ((ScheduleMainFragment) fragment).postLocateCard(scheduleCardDetail.model.smartTripId);
            }
        }
        super.onDestroy();
    }

    /**
     * Becomes true on the first successful discovery response and stays true; the scroll listener
     * pages only after it.
     */
    private boolean discoveryLoaded = false;

    /**
     * The drag-back gesture finishes the activity when done; nothing runs before its animation.
     */
    DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout.OnDragBackListener() {
        @Override
        public void onPreBackAnim() {

        }

        @Override
        public void onBack() {
            getActivity().finish();
        }
    };

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The first touch scroll sends one pull-up log event, then the flag turns it off.
            if (pullUpLogPending && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                CtripActionLogUtil.logCode("c_card_detail_explore_pull_up");
                pullUpLogPending = false;
            }
            // Paging starts when the list is idle with its last item in view, discovery has
            // loaded, either list in the cache has entries, nextPoiIndex is not -1 and no page is
            // loading. getCount includes the footer. For example, with getCount 21 and last
            // visible position 20, the spinner shows and POIs are requested from nextPoiIndex.
            final int lastItem = view.getLastVisiblePosition();
            if (scrollState == SCROLL_STATE_IDLE && lastItem >= view.getCount() - 1 && discoveryLoaded && discoveryCache != null && (discoveryCache.discoveryPoiList != null&&!discoveryCache.discoveryPoiList.isEmpty() || discoveryCache.recommendInfoList!=null&&!discoveryCache.recommendInfoList.isEmpty())&& discoveryCache.nextPoiIndex != -1&&!poiLoading) {
                showLoading();
                loadPoiList(scheduleCardDetail.model.smartTripId, discoveryCache.nextPoiIndex);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Permission results go to the card helper's listener; they are dropped when the card or its
     * helper is missing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (scheduleCardDetail == null || scheduleCardDetail.mScheduleCardHelper == null) {
            return;
        }
        PermissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, scheduleCardDetail.mScheduleCardHelper.getPerListener());
    }

}
