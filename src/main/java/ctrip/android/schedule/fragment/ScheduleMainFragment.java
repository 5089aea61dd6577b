/*
 * Runs the trip schedule home screen: a pull-to-refresh expandable list of travel cards grouped by
 * trip, plus a no-trip view for the cases where the user is logged out, auto-login is still
 * running, the device is offline or there are no cards. Lifecycle callbacks, login callbacks and
 * connectivity broadcasts decide whether to show locally cached cards or send a travel-list
 * request. A successful response reaches onDataLoaded, which rebuilds the card groups on an
 * AsyncTask and then switches between the list and the no-trip view. List state lives in the
 * shared ScheduleFragmentData singleton, and a main-looper Handler carries the locate, end-refresh
 * and init-done messages. Scrolling sends batched recommendation requests for the visible groups
 * and keeps the pinned time header up to date.
 */
package ctrip.android.schedule.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.activity.manager.CtripLoginManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.task.TaskController;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripCustomerFragmentCallBack;
import ctrip.android.fragment.dialog.CtripHandleDialogFragmentEvent;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.DialogHost;
import ctrip.android.schedule.NoTripActionListener;
import ctrip.android.schedule.R;
import ctrip.android.schedule.activity.ScheduleFilterGuideActivity;
import ctrip.android.schedule.activity.ScheduleNoTripDiscoveryActivity;
import ctrip.android.schedule.adapter.TravelListAdapter;
import ctrip.android.schedule.business.event.ScheduleRefreshEvent;
import ctrip.android.schedule.business.generate.model.GroupParameterInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.TravelCardModelDataObserver;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.card.CardActionCallback;
import ctrip.android.schedule.guide.ScheduleGuideHelper;
import ctrip.android.schedule.receiver.ScheduleReceiverManager;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CacheLRU;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.NoTripViewHelper;
import ctrip.android.schedule.util.RedPointCallback;
import ctrip.android.schedule.util.RedPointManager;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleHelper;
import ctrip.android.schedule.util.ScheduleScrollHelper;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.TLog;
import ctrip.android.schedule.util.TimeTipUtil;
import ctrip.android.schedule.util.TripHeaderHelper;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshExpandableListView;
import ctrip.android.schedule.widget.pulltorefresh.internal.CtsLoadingLayout;
import ctrip.base.core.eventbus.CtripEventBus;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.component.controler.AutoLoginChangeListener;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程中心首页
 */
public class ScheduleMainFragment extends CtripServiceFragment
        implements
        View.OnClickListener,
        CtripCustomerFragmentCallBack,
        CtripHandleDialogFragmentEvent,
        DialogHost,
        CtsPullToRefreshExpandableListView.OnHeaderUpdateListener {

    /**
     * Passed to ScheduleHelper in onCreateView as its tag.
     */
    public static final String TAG = "TravelScheduleFragment";
    /**
     * Returned by getDialogTag as the tag of the dialogs this fragment hosts.
     */
    public static final String COMMON_TAG = "Travel_Schedule_Dlg";
    /**
     * The two values PageCode takes. changePageCode switches between them, and onClick reads
     * PageCode to decide how the add-card tap is handled.
     */
    public static final String SCHEDULE_LIST_PAGE_CODE = "schedule";
    public static final String SCHEDULE_NOTRIP_PAGE_CODE = "schedule_empty_trip";
    /**
     * Preference keys that showFilterGuide reads to check whether the before-filter or
     * after-filter guide has already been shown.
     */
    public static final String FILTER_GUIDE_BEFORE = "filter_guide_before";
    public static final String FILTER_GUIDE_AFTER = "filter_guide_after";
    /**
     * Tag of the delete confirmation dialog. onPositiveBtnClick compares it case-insensitively to
     * know which dialog was confirmed.
     */
    public static final String TAG_DEL_CARD_DIALOG = "tag_del_card_dialog";
    /**
     * Tag of the add-card progress dialog, used both to show it and to remove it.
     */
    public static final String TAG_ADD_CARD_PROCESS_DIALOG = "tag_add_card_process_dialog";

    /**
     * Shared data singleton taken in onCreate. onCreateView reads its groupList and childList, so
     * onCreate must run first.
     */
    private ScheduleFragmentData scheduleDataManager;

    private CtsPullToRefreshExpandableListView pullRefreshList;

    private TravelListAdapter travelListAdapter;
    private TripHeaderHelper tripHeaderHelper;

    /**
     * Last visible list position, recorded when a touch scroll starts.
     */
    private int lastVisiblePosition;

    /**
     * Created in onCreateView. Card deletion, the modify-order dialog and custom dialog views go
     * through it.
     */
    ScheduleHelper scheduleHelper;

    /**
     * Created only when a list response arrives before onCreateView has finished. onCreateView
     * counts it down, which wakes the worker thread waiting in bussinessSuccess before its 500 ms
     * timeout.
     */
    CountDownLatch initLatch;

    private View rootView;
    /**
     * Header layout of the pull-to-refresh list. While it is visible, scrollToCardPosition defers
     * the scroll.
     */
    private CtsLoadingLayout loadingLayout;

    private View historyLayout;
    private View discoveryLayout;
    private View discoveryRedPoint;
    private View timeTopLayout;
    private View tipsCard;

    private NoTripViewHelper noTripHelper;

    private View travelListLayout;
    private View noTripLayout;

    /**
     * True while a list request is pending. Cards read it through CardActionCallback.isLoading,
     * and logVisibleGroups does nothing while it is set. It is volatile so a read on another
     * thread sees the latest write.
     */
    private volatile boolean isLoading;

    /**
     * Message codes for handler: scroll to a located card, end the pull-to-refresh animation, and
     * finish a response that arrived before the view existed.
     */
    private final int msgLocate = 18;
    private final int msgEndRefresh = 19;
    private final int msgInitDone = 20;// 数据初始化完成

    /**
     * Set by startLoginForAddCard. callLoginBack consumes it once to open the add-card page after
     * login.
     */
    private boolean needAddCardAfterLogin = false;
    /**
     * Index into scheduleDataManager.cardList of the card waiting to be deleted, or -1 when none
     * is. Set by onDeleteCard, checked on dialog confirm, and reset after a successful delete.
     */
    private int deleteCardIndex = -1;
    /**
     * The connectivity receiver ignores the first broadcast that carries network info. Only later
     * changes reach onNetworkRestored.
     */
    private boolean skipFirstNetworkChange = true;
    /**
     * While true, refreshIfNeeded clears the refresh flag without calling refreshData.
     * onDataLoaded and the fail and cancel callbacks reset it to false.
     */
    private boolean fromLoginBackRefresh = false;
    /**
     * Timeout in milliseconds (2 s) passed to startLocating.
     */
    public static final int LOCATION_TIME_OUT = 2*1000;

    /**
     * Set at the end of onCreateView. Until then refreshData, requestLocateCard, the auto-login
     * listener, the connectivity receiver and the list callbacks do nothing or defer their work.
     */
    private boolean initialized = false;
    public boolean isInited() {
        return initialized;
    }

    /**
     * Ignores negative positions and a missing list. While the refresh header is visible the
     * scroll is posted, so it runs after the pending layout pass instead of during the refresh
     * animation.
     */
    private void scrollToCardPosition(final int groupPosition, final int childPosition) {
        if (pullRefreshList == null || groupPosition < 0 || childPosition < 0) {
            return;
        }
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            pullRefreshList.post(new Runnable() {

                @Override
                public void run() {
                    applyScrollPosition(groupPosition, childPosition);
                }
            });
        } else {
            applyScrollPosition(groupPosition, childPosition);
        }
    }

    /**
     * Child 0 selects the group header, so the card's group title stays in view. For any other
     * child, the (group, child) pair is turned into a flat list index and that row is placed at
     * the top with a zero offset. For example, (2, 3) becomes the flat index of group 2's fourth
     * child.
     */
    private void applyScrollPosition(int groupPosition, int childPosition) {
        if (childPosition == 0) {
            pullRefreshList.setSelectedGroup(groupPosition);
        } else {
            int flatPosition = pullRefreshList.getFlatListPosition(groupPosition, childPosition);
            pullRefreshList.setSelectionFromTop(flatPosition, 0);
        }
    }

    /**
     * Bound to the main looper, so messages and runnables sent from the worker thread in
     * bussinessSuccess run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgLocate:
                    // arg1 is the locate index from locateTripIndex. findCardPosition writes
                    // [group, child] into indexes and returns false when the index can't be
                    // mapped, in which case no scroll happens.
                    int position = msg.arg1;
                    int[] indexes = new int[]{-1, -1};
                    boolean suc = scheduleDataManager.findCardPosition(position, indexes);
                    if (suc) {
                        scrollToCardPosition(indexes[0], indexes[1]);
                        refreshListDelayed();
                    }
                    break;
                case msgEndRefresh:
                    TLog.d("cts_refresh", "MSG_OF_END_REFRESH");
                    finishRefresh();
                    break;
                case msgInitDone:
                    // Balances the extra increment made in bussinessSuccess while waiting for the
                    // view. If the view is still not initialized, the response is dropped and
                    // super is skipped.
                    ScheduleAppUtil.pendingGetMyTravelListRequestCnt--;
                    if (isInited()) {
                        onDataLoaded();
                    } else {
                        return;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Two chained 100 ms delays: the adapter is notified 100 ms after the scroll, and the pinned
     * header is refreshed 100 ms later, about 200 ms in total, so the header reads rows the
     * adapter has already rebound.
     */
    private void refreshListDelayed() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                travelListAdapter.notifyDataSetChanged();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullRefreshList.refreshHeader();
                    }
                }, 100);
            }
        }, 100);
    }

    /**
     * Stores the trip id on both the adapter and the data. locateCardAfterRequest turns it into a
     * scroll on the next resume or requestLocateCard.
     */
    public void postLocateCard(long smartTripId) {
        travelListAdapter.setLocateTripId(smartTripId);
        scheduleDataManager.locateTripId = smartTripId;
    }

    @Override
    public void onClick(View view) {
        // The global fast-click check drops a repeated tap on any of these views.
        if (CheckFastClick.isFastDoubleClickGlobal()) {
            return;
        }
        // On the no-trip page a logged-in user starts adding a card through a bus call. On the
        // list page the header helper is notified first and the add-card page opens. A user who is
        // not logged in is sent to login with addCardAfter true, so callLoginBack opens the
        // add-card page afterwards.
        if (view.getId() == R.id.cts_no_trip_add_image) {
            FragmentActivity activity = getActivity();
            if (PageCode.equals(SCHEDULE_NOTRIP_PAGE_CODE)) {
                CtripActionLogUtil.logCode("c_add_card_1");
                if (ScheduleWrapperApi.isLogin()) {
                    Bus.callData(activity, "ctsJan/add_card");
                } else {
                    startLoginForAddCard(true);
                }
            } else {
                CtripActionLogUtil.logCode("c_add_card_2");
                if (tripHeaderHelper != null)
                    tripHeaderHelper.onAddCard();
                if (ScheduleWrapperApi.isLogin()) {
                    ScheduleAppUtil.gotoAddCardPage(activity);
                } else {
                    startLoginForAddCard(true);
                }
            }
        } else if (view.getId() == R.id.cts_trip_dicovery_layout) {
            // Opens discovery only when the network check passes; otherwise that helper shows its
            // toast. The visible-card check is turned off before the activity starts, and
            // overridePendingTransition(0, 0) turns off the transition animation.
            if (ScheduleUtil.isNetworkOkOrShowToast(view.getContext())) {
                Activity hostActivity = getActivity();
                if (hostActivity instanceof Activity) {
                    CtripActionLogUtil.logCode("c_topbar_explore_click");
                    ScheduleScrollHelper.checkEnabled = false;
                    hostActivity.startActivity(new Intent(hostActivity, ScheduleNoTripDiscoveryActivity.class));
                    hostActivity.overridePendingTransition(0, 0);
                }
            }
        } else if (view.getId() == R.id.cts_header_history_layout) {
            CtripActionLogUtil.logCode("c_topbar_history_click");
            ScheduleAppUtil.jump2History(getActivity());
        } else if (view.getId() == R.id.cts_trip_filter_layout) {
            CtripActionLogUtil.logCode("c_topbar_filter_click");
            ScheduleAppUtil.jump2Filter(getActivity());
        }
    }

    /**
     * 确认删除按钮回调
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        // The index is checked again against the current card count because the list can be
        // reloaded while the dialog is open. Only an index in [0, getCardCount()) is deleted.
        if (TAG_DEL_CARD_DIALOG.equalsIgnoreCase(tag)) {
            if (deleteCardIndex > -1 && scheduleDataManager.cardList != null
                    && deleteCardIndex < scheduleDataManager.getCardCount()) {
                TravelCardInformationModel model = scheduleDataManager.getCard(deleteCardIndex);
                scheduleHelper.logDeleteCard(model);
                scheduleHelper.deleteScheduleCard(model, deleteCardCallback);
            }
        }
    }

    /**
     * 取消按钮回调
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    /**
     * Delayed 400 ms so the scroll runs after the adapter update that onLoadFinished makes just
     * before calling locateTripIndex.
     */
    private void sendLocateMessage(int index) {
        Message msg = new Message();
        msg.what = msgLocate;
        msg.arg1 = index;
        msg.arg2 = index;
        handler.sendMessageDelayed(msg, 400);
    }

    /**
     * 进入有行程列表状态
     */
    public void change2ShowScheduleList() {
        // The show animation runs only when the list is hidden, and the adapter's locate id is
        // cleared before it runs. timeTopLayout is made visible in a posted runnable so it appears
        // after the current layout pass.
        changePageCode(SCHEDULE_LIST_PAGE_CODE);
        if (travelListLayout != null && travelListLayout.getVisibility() != View.VISIBLE) {
            if (noTripHelper != null)
                noTripHelper.hideNoTrip();
            travelListAdapter.setLocateTripId(-1L);
            AnimHelper.showTripListAnim(noTripLayout, travelListLayout);
        }
        if (noTripHelper != null) {
            noTripHelper.onScheduleListShown();
        }
        if (timeTopLayout != null) {
            timeTopLayout.post(new Runnable() {

                @Override
                public void run() {
                    timeTopLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 进入无行程状态，可展示下拉刷新
     */
    public void change2ShowNoTrip() {
        changePageCode(SCHEDULE_NOTRIP_PAGE_CODE);
        // The list is hidden at once and then given its hide animation. The no-trip view used here
        // allows pull-to-refresh, unlike change2ShowNoTripOnly.
        if (travelListLayout != null && travelListLayout.getVisibility() == View.VISIBLE) {
            travelListLayout.setVisibility(View.GONE);
            AnimHelper.hideTripListAnim(travelListLayout);
        }
        if (noTripHelper != null) {
            noTripHelper.showNoTrip();
        }
    }

    /**
     * 进入无行程状态，不可展示下拉刷新
     */
    public void change2ShowNoTripOnly() {
        // Same switch as change2ShowNoTrip, but the no-trip view is shown before the list is
        // hidden.
        changePageCode(SCHEDULE_NOTRIP_PAGE_CODE);
        if (noTripHelper != null) {
            noTripHelper.showNoTripOnly();
        }
        if (travelListLayout != null && travelListLayout.getVisibility() == View.VISIBLE) {
            travelListLayout.setVisibility(View.GONE);
            AnimHelper.hideTripListAnim(travelListLayout);
        }
    }

    /**
     * EventBus delivers this on the main thread. Only the send_server type is acted on; other
     * types are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScheduleRefreshEvent event) {
        TLog.e("ScheduleMainFragment onEventMainThread:"+event.getType());
        if (event != null && scheduleDataManager != null) {
            if ("send_server".equals(event.getType())) {
                scheduleDataManager.processServerMessage();
            }
        }
    }

    /**
     * Order matters. isLoading is cleared before the refresh ends and the cards are rebuilt, so
     * logVisibleGroups and the cards no longer treat the list as loading. Card stamps are applied
     * before refreshCards, so the rebuilt groups include them. The data post-processing and
     * pending server messages run last.
     */
    private void onDataLoaded() {
        fromLoginBackRefresh = false;
        ScheduleReceiverManager.getInstance(FoundationContextHolder.context).clearReminders();
        ScheduleAppUtil.setTravelRemindHasViewed();
        scheduleDataManager.updateCardStamps(cardStampCache);
        isLoading = false;

        handler.sendEmptyMessage(msgEndRefresh);
        refreshCards(true);
        scheduleDataManager.afterDataLoaded();
        scheduleDataManager.processServerMessage();
    }

    /**
     * A logged-out user gets the logged-out state. Otherwise the list is updated with the data's
     * tip, and the before-filter guide is checked.
     */
    private void refreshCards(boolean fromRefresh) {
        if (!ScheduleWrapperApi.isLogin()) {
            TLog.endTick("");
            showLoggedOutState();
        } else {
            updateListState(scheduleDataManager.getListTip(getActivity()), fromRefresh);
            showFilterGuide(true);
        }
    }

    /**
     * isBefore chooses both the preference key and the condition. The before guide needs
     * canShowFilterGuide; the after guide needs an active filter. Both also need this activity on
     * top and the traveller tab showing. The guide activity opens only when its key is still
     * false. Callers pass literal values, so the Boolean is never null when unboxed.
     */
    private void showFilterGuide(Boolean isBefore) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String className = activity.getClass().getName();
        SchedulePreference schedulePreference = SchedulePreference.getInstance();
        // 引导是否已显示
        boolean guideShown;
        boolean showGuide;
        if (isBefore) {
            guideShown = schedulePreference.getBoolean(FILTER_GUIDE_BEFORE, false);
            showGuide = scheduleDataManager.canShowFilterGuide() && ScheduleUtil.isTopActivity(getActivity(), className) && isInTraveller();
        } else {
            guideShown = schedulePreference.getBoolean(FILTER_GUIDE_AFTER, false);
            showGuide = scheduleDataManager.isFiltered()&& ScheduleUtil.isTopActivity(getActivity(), className) && isInTraveller();
        }
        if (!guideShown && showGuide) {
            // 显示引导
            Activity hostActivity = getActivity();
            Intent intent = new Intent(hostActivity, ScheduleFilterGuideActivity.class);
            Bundle data = new Bundle();
            data.putBoolean("is_before_filter", isBefore);
            intent.putExtras(data);
            hostActivity.startActivity(intent);
            hostActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Used after a failed request. With no cards, the offline state is shown. With cards, the
     * cached list stays and getErrorTip's text (the network default when it has none) goes into
     * the tips card.
     */
    private void refreshTravelList(boolean fromRefresh) {
        if (!ScheduleWrapperApi.isLogin()) {
            showLoggedOutState();
        } else {
            boolean hasTrip = scheduleDataManager.getCardCount() > 0;
            String errorCodeTip = getString(R.string.travel_schedule_net_unniubiless);
            errorCodeTip = scheduleDataManager.getErrorTip(errorCodeTip);
            if (!hasTrip) {
                errorCodeTip = getString(R.string.travel_schedule_net_unniubiless);
            }
            if (!hasTrip) {
                showOfflineState();
            } else {
                showTipsAndBuildList(errorCodeTip, fromRefresh);
            }
        }
    }

    public static ScheduleMainFragment newInstance(Bundle args) {
        ScheduleMainFragment fragment = new ScheduleMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts on the list page code. The id of the activity content's first child
        // is stored in a static field of ScheduleFragmentData.
        PageCode = SCHEDULE_LIST_PAGE_CODE;
        rootView = inflater.inflate(R.layout.cts_travel_schedule_layout, null);
             /* 获取根view */
        ViewGroup content = (ViewGroup) getActivity().findViewById(android.R.id.content);
        View contentChild = content.getChildAt(0);
        if (contentChild != null) {
            ScheduleFragmentData.rootViewId = contentChild.getId();
        }
        rootView.findViewById(R.id.cts_no_trip_add_image).setOnClickListener(this);
        travelListLayout = rootView.findViewById(R.id.schedule_travel_list_layout);
        noTripLayout = rootView.findViewById(R.id.schedule_no_trip_layout);
        // Actions from the no-trip view: login goes through startLoginForAddCard, refresh reloads
        // by login state, and history opens the history page.
        noTripHelper = new NoTripViewHelper();
        noTripHelper.init(getActivity(), inflater, noTripLayout, new NoTripActionListener() {

            @Override
            public int getRootHeight() {
                return rootView.getMeasuredHeight();
            }

            @Override
            public void onLoginClick(boolean success) {
                super.onLoginClick(success);
                startLoginForAddCard(success);
            }

            @Override
            public void onRefreshClick() {
                loadDataByLoginState();
            }

            @Override
            public void onHistoryClick() {
                ScheduleAppUtil.jump2History(getActivity());
            }
        });
        // Keeps PageCode in step when the no-trip helper changes page code, and lets the helper
        // read the current one.
        noTripHelper.setStateCallback(new NoTripViewHelper.NoTripStateCallback() {

            @Override
            public void onPageCodeChanged(String pageCode) {
                changePageCode(pageCode);
            }


            @Override
            public String getPageCode() {
                return PageCode;
            }
        });
        timeTopLayout = rootView.findViewById(R.id.cts_time_top_layout);

        // The tips card is inflated on its own and added as a list header, so error tips scroll
        // with the list.
        View tipsCardContainer = inflater.inflate(R.layout.cts_travel_schedule_tips_card, null);
        tipsCard = tipsCardContainer.findViewById(R.id.travel_schedule_card_content);
        pullRefreshList = (CtsPullToRefreshExpandableListView) rootView.findViewById(R.id.travel_schedule_listview);


//      listview添加headerview
        pullRefreshList.addHeaderView(tipsCardContainer);

//      listview添加尾部viewpadding
        View padding = new View(getContext());
        // A 66 dp footer view leaves blank space below the last card.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DeviceInfoUtil.getPixelFromDip(66));
        padding.setLayoutParams(layoutParams);
        pullRefreshList.addFooterView(padding);

        pullRefreshList.setTimeTipView();

        // The adapter starts on the shared groupList and childList. Later updateData calls swap in
        // filteredGroupList.
        travelListAdapter = new TravelListAdapter(getActivity(),
                scheduleDataManager.groupList, scheduleDataManager.childList);
        travelListAdapter.setCardActionCallback(cardActionCallback);
        pullRefreshList.setAdapter(travelListAdapter);
        pullRefreshList.setOnRefreshListener(new CtsPullToRefreshBase.OnRefreshListener<ExpandableListView>() {

            @Override
            public void onRefresh(final CtsPullToRefreshBase<ExpandableListView> refreshView) {
                CtripActionLogUtil.logCode("c_pulltofresh");
                onPullRefresh();
            }
        });

        pullRefreshList.setOnHeaderUpdateListener(this);
        pullRefreshList.setOnScrollListener(scrollListener);
        // Each global layout pass schedules a visible-card check 1300 ms later, so the check runs
        // on rows that have settled.
        pullRefreshList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                pullRefreshList.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ScheduleScrollHelper.checkVisibleCards(getActivity(), pullRefreshList.getRefreshableView());

                    }
                }, 1300);
            }
        });
        // Views reached through travelListLayout must exist in the inflated layout; a missing id
        // would throw when its click listener is set.
        loadingLayout = pullRefreshList.getListHeaderLayout();
        discoveryLayout = travelListLayout.findViewById(R.id.cts_trip_dicovery_layout);
        discoveryRedPoint = travelListLayout.findViewById(R.id.cts_trip_header_discovery_red_point);
        discoveryLayout.setOnClickListener(this);
        historyLayout = travelListLayout.findViewById(R.id.cts_header_history_layout);
        historyLayout.setOnClickListener(this);
        travelListLayout.findViewById(R.id.cts_trip_filter_layout).setOnClickListener(this);
        scheduleHelper = new ScheduleHelper(getActivity(), this, this, TAG);
        // Registered here and unregistered in onDestroy, so card updates and deletes reach this
        // fragment while it exists.
        scheduleDataManager.registerObserver(cardModelObserver);

        // The no-trip view is shown until the loaded data decides between the list and the empty
        // state.
        change2ShowNoTrip();
        loadDiscoveryData();
        TLog.dlog("tag_redpoint", "onCreateView");
        // Resetting loadedOnResume makes the next onResume skip updateRedPoint. Setting
        // initialized and then counting down the latch wakes a worker waiting in bussinessSuccess,
        // which then finds the fragment initialized.
        loadedOnResume = false;
        initialized = true;
        if (initLatch != null) {
            initLatch.countDown();
        }
        tripHeaderHelper = new TripHeaderHelper().bind(rootView);
        // The guide is shown only on the first launch after install.
        if (CtripAppController.isFirstLaunchAfterInstalled()) {
            new ScheduleGuideHelper().show(this.getActivity(), this);
        }
        return rootView;
    }

    /**
     * 添加卡片时登陆，登陆成功对卡片操作
     */
    private void startLoginForAddCard(boolean addCardAfter) {
        // The host activity must be the base activity type this casts to. After login, discovery
        // data is reloaded, the next resume again skips the red point, a locate is requested, and
        // the list is requested if allowed.
        needAddCardAfterLogin = addCardAfter;
        CtripActionLogUtil.logCode("c_login");
        CtripLoginManager.loginAction((CtripBaseActivityV2) getActivity(), this, "just_login", new CtripLoginManager.OnLoginSucess() {

            @Override
            public void onLoginFinished() {
                loadDiscoveryData();
                loadedOnResume = false;
                scheduleDataManager.needLocate = true;
                requestIfNeeded();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data singleton is taken before anything else, because the receiver, event handlers
        // and onCreateView all use it.
        scheduleDataManager = ScheduleFragmentData.getInstance();
        CtripEventBus.register(this);
        // The listener is registered only while auto-login is still running; onDestroy unregisters
        // it either way.
        if (!CtripAppController.isAUTO_LOGIN_FINISH()) {
            CtripAppController.registerAutoLoginChangeListener(autoLoginListener);
        }
        // 注册网络恢复receiver
        registerNetworkReceiver();

        // A go-schedule bundle is applied only if its stamp is within 1000 ms of now. For example,
        // stamp 10 000 and now 11 500 gives 1500 > 1000, so onCreate returns here and skips the
        // request below as well.
        Object dataObject = ScheduleAppUtil.takeData("key_dataGoSchedule");
        if (dataObject != null && (dataObject instanceof Bundle)) {
            Bundle bundle = (Bundle) dataObject;
            Long stamp = bundle.getLong("key_stamp");
            if (stamp == null || System.currentTimeMillis() - stamp > 1000) {
                return;
            }
            scheduleDataManager.handleGoScheduleData(bundle);
        }
        //已经登录，并且列表可以重新请求时，拉取列表
        if (ScheduleWrapperApi.isLogin() && ScheduleWrapperApi.isScheduleListCanBeRequest()) {
            requestServerData(false);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes each registration made in onCreate and onCreateView. unregisterNetworkReceiver
        // needs the activity to still be attached.
        super.onDestroy();
        CtripAppController.unregisterAutoLoginChangeListener(autoLoginListener);
        unregisterNetworkReceiver();
        scheduleDataManager.unregisterObserver(cardModelObserver);
        CtripEventBus.unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The login check runs first, so a pending login is started before the data is loaded by
        // login state.
        TLog.d("onActivityCreated");
        loginIfNeeded();
        loadDataByLoginState();
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time visibility changes, the login edge is checked. When shown, the fragment may
        // log in, refresh, send a pending URL card and refresh the header, creating the helper if
        // it is missing. When hidden, the adapter is notified and the tab host index view is shown
        // on the window root.
        TLog.d("onHiddenChanged hidden:" + hidden + ", bIsNeedRefreshData:"
                + (scheduleDataManager.needRefreshData) + ", mIsFromLoginBackRefresh:" + fromLoginBackRefresh);
        super.onHiddenChanged(hidden);
        refreshLoginState();
        if (!hidden) {
            loginIfNeeded();
            refreshIfNeeded();
            sendPendingUrlCard();
            if (tripHeaderHelper != null) {
                tripHeaderHelper.refresh();
            } else if (rootView != null) {
                tripHeaderHelper = new TripHeaderHelper().bind(rootView);
                tripHeaderHelper.refresh();
            }

        } else {
            if (travelListAdapter == null) {
                return;
            }
            if (travelListAdapter != null) {
                travelListAdapter.notifyDataSetChanged();
                if (rootView != null) {
                    ScheduleAppUtil.showTabHostIndexView(rootView.getRootView());
                }
            }
        }
    }

    private void loginIfNeeded() {
        // Starts a login only when the user is logged out, auto-login has finished, and at least
        // one login request is pending in the data. addCardAfter is false, so no add-card page
        // follows.
        int count = scheduleDataManager.loginRequiredCount;
        if (!ScheduleWrapperApi.isLogin() && ScheduleWrapperApi.isAutoLoginFinish() && count > 0) {
            startLoginForAddCard(false);
        }
    }

    /**
     * False for the first onResume after onCreateView or a login, so updateRedPoint is skipped
     * that once. Each later resume updates the red point.
     */
    private boolean loadedOnResume;

    @Override
    public void onResume() {
        TLog.dlog("onResume bIsNeedRefreshData:"
                + (scheduleDataManager.needRefreshData));
        super.onResume();
        // Everything here runs only when the home screen shows the traveller tab. The steps run in
        // order: red point callback and header, red point, login edge, refresh, pending URL card,
        // card locate, and then a reload requested by the data followed by the after-filter guide
        // check.
        if (isInTraveller()) {
            ScheduleAppUtil.setRedPointCallBack(redPointCallback);
            if (tripHeaderHelper != null) {
                tripHeaderHelper.refresh();
            } else if (rootView != null) {
                tripHeaderHelper = new TripHeaderHelper().bind(rootView);
                tripHeaderHelper.refresh();
            }
            TLog.dlog("tag_redpoint", "onResume");
            if (loadedOnResume) {
                TLog.dlog("tag_redpoint", "isLoadedOnResume-->" + loadedOnResume);
                updateRedPoint();
            }
            loadedOnResume = true;
            refreshLoginState();
            refreshIfNeeded();
            sendPendingUrlCard();
            locateCardAfterRequest();
            if (scheduleDataManager.needReloadOnResume()) {
                scheduleDataManager.prepareReload();
                buildCardListAsync(false);
                scheduleDataManager.setNeedReloadOnResume(false);
                showFilterGuide(false);
            }
        }
    }


    public boolean isInTraveller() {
        // False when the data singleton is not set yet, which happens before onCreate runs.
        return scheduleDataManager != null ? ScheduleAppUtil.isHomeInTraveller(getActivity()) : false;
    }

    /**
     * 需要在onHiddenChanged和onResume中都调用，检查和处理登录状态变化
     */
    boolean loginRefreshDone = false;

    private void refreshLoginState() {
        if (ScheduleWrapperApi.isLogin()) {
            if (!loginRefreshDone) {
                loginRefreshDone = true;
                scheduleDataManager.setNeedRefreshData(true);
            }
        } else {
            loginRefreshDone = false;
        }
    }

    /**
     * 记录页面
     */
    @Override
    public void logPage() {
        // Logs the current PageCode with PageDescription under the Description key.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Description",
                (PageDescription));
        CtripActionLogUtil.logPage(PageCode, hashMap);
    }


    private void refreshIfNeeded() {
        // The flag is cleared even when fromLoginBackRefresh suppresses the reload, so one request
        // never leads to more than one refresh.
        if (scheduleDataManager.needRefreshData) {
            scheduleDataManager.setNeedRefreshData(false);
            if (!fromLoginBackRefresh) {
                refreshData();
            }
        }
    }

    /**
     * 定位新添加的卡片
     */
    public void requestLocateCard() {
        // Runs 100 ms later and does nothing before onCreateView. While the coupon trip pop dialog
        // is showing it returns and leaves locateTripId set for a later locate.
        if (initialized) {
            Runnable locateRun = new Runnable() {

                @Override
                public void run() {
                    if (getFragmentManager() != null) {
                        Fragment popDialog = getFragmentManager().findFragmentByTag("ScheduleCouponTripPopDialog");
                        if (popDialog != null && popDialog instanceof ScheduleCouponTripPopDialog) {
                            return;
                        }
                    }
                    locateCardAfterRequest();
                }
            };
            handler.postDelayed(locateRun, 100);
        }
    }

    private void locateCardAfterRequest() {
        // A locateTripId of 0 or more means a locate is pending. If the trip is in the cache, the
        // list is rebuilt with the locate flag set and the refresh ends after 500 ms. The id is
        // reset to -1 whether or not the trip was found, so each request is used once.
        if (scheduleDataManager.locateTripId >= 0) {
            int index = MyTravelListCacheBean.getInstance().getTripTravelCardIndex(scheduleDataManager.locateTripId);
            if (index >= 0) {
                scheduleDataManager.locateIndex = index;
                scheduleDataManager.needLocate = true;
                scheduleDataManager.reloadFromCache();
                buildCardListAsync(false);
                handler.sendEmptyMessageDelayed(msgEndRefresh, 500);
            }
            scheduleDataManager.locateTripId = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TLog.dlog("onPause");
        // Notifies the adapter when the fragment pauses.
        travelListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        TLog.dlog("onStop");
    }


    public void refreshData() {
        TLog.d("refreshData()");
        // Ends any running pull-to-refresh before reloading. Does nothing until onCreateView has
        // finished.
        if (isInited()) {
            stopRefreshing();
            loadDataByLoginState();
        }
    }

    private void stopRefreshing() {
        if (pullRefreshList != null) {
            pullRefreshList.setRefreshing(false);
        }
    }

    private void finishRefresh() {
        if (pullRefreshList != null) {
            pullRefreshList.onRefreshComplete();
        }
    }

    /**
     * Marks the next load to locate a card and to refresh. Opens the add-card page once if the
     * login was started by an add-card tap.
     */
    public void callLoginBack() {
        scheduleDataManager.needLocate = true;
        scheduleDataManager.setNeedRefreshData(true);
        if (needAddCardAfterLogin) {
            needAddCardAfterLogin = false;
            ScheduleAppUtil.gotoAddCardPage(getActivity());
        }
    }

    /**
     * 下拉刷新去刷新数据
     */
    private void onPullRefresh() {
        CtripActionLogUtil.logCode("c_update");
        // Offline: the spinner stops, and the tip goes into the tips card when cards exist, or
        // through updateListState for an empty list. Online: any visible tip is hidden, and a
        // logged-in user gets a forced request in refresh mode; otherwise the spinner simply
        // stops.
        if (!ScheduleWrapperApi.isNetworkConnected()) {
            handler.sendEmptyMessage(msgEndRefresh);
            String errorCodeTip = getString(R.string.travel_schedule_net_wrong);
            errorCodeTip = scheduleDataManager.getErrorTip(errorCodeTip);
            if (!scheduleDataManager.isListEmpty()) {
                showTipsCard(errorCodeTip);
            } else {
                updateListState(errorCodeTip, false);
            }
        } else {
            if (tipsCard != null && tipsCard.getVisibility() == View.VISIBLE) {
                tipsCard.setVisibility(View.GONE);
            }

            if (ScheduleWrapperApi.isLogin()) {
                scheduleDataManager.forceRequest = true;
                requestServerData(true);
            } else {
                handler.sendEmptyMessage(msgEndRefresh);
            }

        }
    }

    /**
     * Callback for discovery data loading. redPointListener reads a static flag to show or hide
     * the discovery red point.
     */
    public interface RedPointChangeListener {
        void onRedPointChanged();
    }

    RedPointChangeListener redPointListener = new RedPointChangeListener() {

        @Override
        public void onRedPointChanged() {
            if (ScheduleAppUtil.isHasRedPoint) {
                TLog.dlog("tag_redpoint", "readPointListener-->showRedPoint");
                if (discoveryRedPoint != null) {
                    discoveryRedPoint.setVisibility(View.VISIBLE);
                }
            } else {
                TLog.dlog("tag_redpoint", "readPointListener-->hideRedPoint");
                if (discoveryRedPoint != null) {
                    discoveryRedPoint.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Used once: after the first result it refreshes the header and clears itself from
     * ScheduleAppUtil. onResume registers it again.
     */
    RedPointCallback redPointCallback = new RedPointCallback() {

        @Override
        public void onError(Object results) {
        }

        @Override
        public void onResult(Object args, Object response) {
            if (tripHeaderHelper != null) {
                tripHeaderHelper.refresh();
            }
            ScheduleAppUtil.setRedPointCallBack(null);
        }
    };

    private void updateRedPoint() {
        // Shows or hides the discovery red point from the red point manager's new-pressed state.
        if (RedPointManager.getInstance().isHasNewPressed()) {
            TLog.dlog("tag_redpoint", "isHasNewPressed-->showRedPoint");
            if (discoveryRedPoint != null) {
                discoveryRedPoint.setVisibility(View.VISIBLE);
            }
        } else {
            TLog.dlog("tag_redpoint", "isHasNewPressed-->hideRedPoint");
            if (discoveryRedPoint != null) {
                discoveryRedPoint.setVisibility(View.GONE);
            }
        }
    }

    private void updateFilterRedPoint() {
        // The filter red point is visible only while a filter is active.
        if (travelListLayout != null) {
            if (scheduleDataManager.isFiltered()) {
                travelListLayout.findViewById(R.id.cts_trip_filter_red_point).setVisibility(View.VISIBLE);
            } else {
                travelListLayout.findViewById(R.id.cts_trip_filter_red_point).setVisibility(View.GONE);
            }
        }
    }


    private void registerNetworkReceiver() {
        // Needs an attached activity, since it is called from onCreate and registers through
        // getActivity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Handled only after the view exists and only when the broadcast carries network info.
            // The first such broadcast is skipped.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && isInited()) {
                NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    // 忽略第一次网络变化
                    if (skipFirstNetworkChange) {
                        skipFirstNetworkChange = false;
                    } else {
                        onNetworkRestored();
                    }
                }
            }
        }
    };


    /**
     * Runs on every later connectivity broadcast, whether the network came back or was lost.
     * Logged out: the refresh ends and the no-trip view shows. Logged in and able to request: the
     * tips card is cleared and a forced request is sent. Otherwise a non-empty list is redrawn
     * with the data's tip.
     */
    private void onNetworkRestored() {
        if (!ScheduleWrapperApi.isLogin()) {
            handler.sendEmptyMessage(msgEndRefresh);
            change2ShowNoTrip();
        } else {
//          已登录的情况，网络可用且列表可以重新请求时，则重新请求列表
            if (ScheduleWrapperApi.isNetworkConnected() && ScheduleWrapperApi.isScheduleListCanBeRequest()) {
                showTipsCard(null);
                scheduleDataManager.forceRequest = true;
                requestServerData(false);
            } else if (!scheduleDataManager.isListEmpty()) {
                showTipsCard(null);
                String errorCodeTip = scheduleDataManager.getListTip(getContext());
                updateListState(errorCodeTip, false);
            }
        }

    }

    private void loadDataByLoginState() {
        // While auto-login is still running, a loading view with a 30 s timeout is shown.
        // autoLoginListener cancels the timeout and calls this again once auto-login finishes.
        if (ScheduleWrapperApi.isAutoLoginFinish()) {
            loadWhenLoggedIn();
        } else {
            showNoTripWhileLoading();
        }
    }

    private void loadWhenLoggedIn() {
        if (ScheduleWrapperApi.isLogin()) {
            loadLoggedInList();
        } else {
            showLoggedOutState();
        }
    }

    /**
     * The loading view stays up to 30 s; if auto-login has not finished by then, noTripTimeoutTask
     * switches it to the load-failed view.
     */
    private void showNoTripWhileLoading() {
        change2ShowNoTripOnly();
        noTripHelper.showLoading();
        handler.postDelayed(noTripTimeoutTask, 30 * 1000);
    }

    private void loadLoggedInList() {
        // The adapter is refreshed and local data loaded first. With no cached cards, the request
        // depends on network state. With cached cards, the list shows at once and a request
        // follows.
        refreshAdapterState();
        scheduleDataManager.loadLocalData();
        if (scheduleDataManager.isListEmpty()) {
            refreshWithNetwork();
        } else {
            stopRefreshing();
            change2ShowScheduleList();
            requestListOrError();
        }
    }

    /**
     * Rebuilds the display lists and swaps the filtered groups into the adapter. The filter red
     * point is updated only once the adapter exists.
     */
    private void refreshAdapterState() {
        scheduleDataManager.refreshDisplayData();
        if (travelListAdapter != null) {
            updateFilterRedPoint();
            travelListAdapter.updateData(scheduleDataManager.filteredGroupList, scheduleDataManager.childList, pullRefreshList);
        }
    }

    /**
     * Both the empty state and the end of the refresh run 500 ms later, after the no-trip view has
     * switched in.
     */
    private void showLoggedOutState() {
        change2ShowNoTripOnly();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                noTripHelper.showEmptyState();
            }
        }, 500);
        handler.sendEmptyMessageDelayed(msgEndRefresh, 500);
    }

    private Runnable noTripTimeoutTask = new Runnable() {
        @Override
        public void run() {
            change2ShowNoTripOnly();
            noTripHelper.showLoadFailed();
        }
    };

    /**
     * Without a network the load-failed view and a toast are shown instead of a request.
     */
    private void refreshWithNetwork() {
        if (ScheduleWrapperApi.isNetworkConnected()) {
            showNoTripAndRequest();
        } else {
            showOfflineState();
        }
    }

    private void requestListOrError() {
        // isLoading is set before updateListState, so the cards built from the cache see the list
        // as loading. The empty tip hides the tips card. When offline, the refresh ends and the
        // network error tip is shown.
        isLoading = true;
        updateListState("", false);
        if (ScheduleWrapperApi.isNetworkConnected()) {
            requestIfNeeded();
        } else {
            handler.sendEmptyMessage(msgEndRefresh);
            showTipsCard(scheduleDataManager.getErrorTip(getString(R.string.travel_schedule_net_wrong)));
        }
    }

    private void showNoTripAndRequest() {
        change2ShowNoTripOnly();
        noTripHelper.showLoading();
        requestIfNeeded();
    }

    private void showOfflineState() {
        // The toast is shown only while the fragment is visible and the network is down; the
        // load-failed view is shown in every case.
        if (isVisible()) {
            if (!ScheduleWrapperApi.isNetworkConnected()) {
                CommonUtil.showToast(getString(R.string.travel_schedule_no_network_connect));
            }
        }
        change2ShowNoTripOnly();
        noTripHelper.showLoadFailed();
    }

    private void requestIfNeeded() {
        // 强制请求或列表可以重新请求时才请求
        if (scheduleDataManager.forceRequest || ScheduleWrapperApi.isScheduleListCanBeRequest()) {
            requestServerData(false);
        }

    }

    /**
     * A duplicate request is skipped when another list request is pending and the last one started
     * less than 2000 ms ago. For example, with one pending request started at 10 000, a call at 11
     * 500 (1500 ms) is skipped and a call at 12 100 (2100 ms) is sent. A location permission check
     * follows each sent request.
     */
    private void requestServerData(boolean refresh) {
        TLog.e("ScheduleMainFragment getServerData:" + refresh);
        if (ScheduleAppUtil.pendingGetMyTravelListRequestCnt > 0
                && System.currentTimeMillis() - ScheduleAppUtil.lastGetMyTravelListRequestStamp < 2000) {
            TLog.e("skip ScheduleMainFragment getServerData:"+refresh);
            return;
        }
        scheduleDataManager.onRequestStart();
        sendTravelListRequest(myTravelListCallback);
        if (getActivity() != null) {
            checkLocationPermission();
        }
    }

    /**
     * This fragment's hashCode is the request code, so permission results for other requests are
     * ignored.
     */
    private final int permissionRequestCode = hashCode();

    private void checkLocationPermission() {
        // Granted: locating starts with the 2 s timeout and reports to the data's location
        // listener. Denied: locationCityId becomes -1, and sendRecommendRequest passes that as the
        // city.
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, permissionRequestCode, new PermissionListener() {

            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                if (requestCode == permissionRequestCode) {
                    CTLocationManager.getInstance(getActivity())
                            .startLocating(LOCATION_TIME_OUT, scheduleDataManager.locationListener, true);
                }
            }

            public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                if (requestCode == permissionRequestCode) {
                    scheduleDataManager.locationCityId = -1;
                }
            }

            public void onShowRequestPermissionRationale(int requestCode, boolean results, String... permissions) {

            }

            public void onPermissionsError(int requestCode, int[] grantResults, String error, String... permissions) {

            }
        });
    }

    /**
     * 提示栏显示错误
     */
    private void showTipsCard(final String tip) {
        // Posted to the tips card, so the change runs on the UI thread after pending layout. A
        // null or empty tip hides the card; any other tip shows it and sets its title.
        if (tipsCard != null) {
            tipsCard.post(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(tip)) {
                        if (tipsCard.getVisibility() == View.VISIBLE) {
                            tipsCard.setVisibility(View.GONE);
                        }
                    } else {
                        if (tipsCard.getVisibility() != View.VISIBLE) {
                            tipsCard.setVisibility(View.VISIBLE);
                        }
                        TextView errorTip = (TextView) tipsCard.findViewById(R.id.travel_schedule_tips_card_title);
                        errorTip.setText(tip);
                    }
                }
            });
        }
    }


    private void updateListState(String tip, boolean fromRefresh) {
        // An empty list switches to the no-trip empty state after 500 ms. Otherwise the tip is
        // shown and the cards are rebuilt. fromRefresh only changes which trace or log codes are
        // recorded.
        if (scheduleDataManager.isListEmpty()) {
            showEmptyStateDelayed();
            if (fromRefresh) {
                TLog.endTick("o_travel_list_empty_first");
            }
        } else {
            if (fromRefresh) {
                CtripActionLogUtil.logCode("c_travel_list_display");
            }
            showTipsAndBuildList(tip, fromRefresh);
        }
    }

    private void showTipsAndBuildList(String tip, boolean fromRefresh) {
        showTipsCard(tip);
        buildCardListAsync(fromRefresh);
    }

    private void showEmptyStateDelayed() {
        // The empty state is set 500 ms after the switch to the no-trip view, the same delay as
        // showLoggedOutState.
        change2ShowNoTripOnly();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                noTripHelper.showEmptyState();
            }
        }, 500);
    }

    private void postUpdateList(final String errorTip) {
        // Posted to the main-looper handler, so updateListState runs on the UI thread whichever
        // thread the observer calls from.
        handler.post(new Runnable() {

            @Override
            public void run() {
                updateListState(errorTip, false);
            }
        });
    }

    /**
     * Maps a card model to the time it was added from a URL. onDataLoaded passes it to
     * updateCardStamps, and a successful delete removes that card's entry.
     */
    final CacheLRU<TravelCardInformationModel, Long> cardStampCache = new CacheLRU<TravelCardInformationModel, Long>(1, 1);


    /**
     * The first-send trace tick is recorded only when no list request is pending. The request goes
     * through the server manager with jump-first off, and the host activity must be the base
     * activity type it is cast to.
     */
    private void sendTravelListRequest(BaseServerInterface callback) {
        CtripActionLogUtil.logCode("c_travel_list_send");
        if(ScheduleAppUtil.pendingGetMyTravelListRequestCnt==0){
            TLog.traceTick("o_travel_list_send_first");
        }
        SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendGetMyTravelList();
        CtripBussinessExchangeModel model =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).setJumpFirst(
                        false).addServerInterface(callback).create();
        CtripServerManager.getTargetNow(model, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Keeps the shared pending count: start clamps a negative count to 0, increments it and
     * records the start time, and success, fail and cancel each decrement it. requestServerData
     * reads both the count and the time to skip duplicates.
     */
    private BaseServerInterface myTravelListCallback = new BaseServerInterface() {

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
            if(ScheduleAppUtil.pendingGetMyTravelListRequestCnt<0){
                ScheduleAppUtil.pendingGetMyTravelListRequestCnt = 0;
            }
            ScheduleAppUtil.pendingGetMyTravelListRequestCnt++;
            ScheduleAppUtil.lastGetMyTravelListRequestStamp=System.currentTimeMillis();
        }

        @Override
        public void bussinessSuccess(String operateTag, ResponseModel responseModel, boolean fromCache) {
            // If the view does not exist yet, the count goes back up, so the response still counts
            // as pending while a worker thread waits up to 500 ms for onCreateView to count the
            // latch down. The worker then posts msgInitDone, which decrements the count and loads
            // only if the view is ready.
            ScheduleAppUtil.pendingGetMyTravelListRequestCnt--;
            CtripActionLogUtil.logCode("c_travel_list_success");
            TLog.traceTick("o_travel_list_success_first");
            TLog.e("ScheduleMainFragment bussinessSuccess");
            if (!isInited()) {
                ScheduleAppUtil.pendingGetMyTravelListRequestCnt++;
                initLatch = new CountDownLatch(1);
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (initLatch != null) {
                            try {
                                initLatch.await(500, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        handler.sendEmptyMessage(msgInitDone);
                        initLatch = null;
                    }
                });
            } else {
                // Once initialized, the data is applied directly and recommendations are requested
                // for the groups on screen.
                onDataLoaded();
                logVisibleGroups(pullRefreshList.getRefreshableView());
            }
            // Runs for every success, including the deferred case.
            scheduleDataManager.onListRequestSuccess();
        }

        @Override
        public void bussinessFail(String operateTag, ResponseModel responseModel, boolean fromCache) {
            // After the decrement, a failure with the error code checked here is dropped while
            // another list request is still pending, so the later response decides the state.
            ScheduleAppUtil.pendingGetMyTravelListRequestCnt--;
            //仍有请求未完成时，不按失败处理
            if(responseModel.getErrorCode() == 303002&&ScheduleAppUtil.pendingGetMyTravelListRequestCnt>0){
                TLog.endTick("");
                return;
            }
            CtripActionLogUtil.logCode("c_travel_list_fail");
            TLog.endTick("o_travel_list_fail_first");
            TLog.e("ScheduleMainFragment bussinessFail");
            // isLoading follows whether the list may be requested again. The refresh ends and the
            // current cards stay, or the offline state is shown. Before the view exists, a failure
            // is ignored.
            if (isInited()) {
                fromLoginBackRefresh = false;
                if(ScheduleWrapperApi.isScheduleListCanBeRequest()){
                    isLoading =true;
                }else {
                    isLoading = false;
                }
                handler.sendEmptyMessage(msgEndRefresh);
                refreshTravelList(false);
            } else {
                return;
            }
        }

        @Override
        public void bussinessCancel(String operateTag, ResponseModel responseModel) {
            // A cancel only decrements the count, clears fromLoginBackRefresh and ends the refresh
            // after 500 ms; the list is left as it is.
            ScheduleAppUtil.pendingGetMyTravelListRequestCnt--;
            TLog.e("ScheduleMainFragment bussinessCancel");
            fromLoginBackRefresh = false;
            TLog.endTick("");
            handler.sendEmptyMessageDelayed(msgEndRefresh, 500);
        }
    };

    /**
     * Each call creates a new task. AsyncTask.execute runs tasks one at a time on the shared
     * serial executor, so rebuilds run in the order they were started.
     */
    private void buildCardListAsync(boolean fromRefresh) {
        new CardListLoadTask(fromRefresh).execute();
    }

    /**
     * Builds the card groups into its own list on a background thread. onPostExecute then applies
     * them on the UI thread, so the shared display lists change only on the main thread.
     */
    private class CardListLoadTask extends AsyncTask<Void, Void, Boolean> {

        boolean fromRefresh;

        CardListLoadTask(boolean fromRefresh) {
            this.fromRefresh = fromRefresh;
        }

        /**
         * Per-task buffer filled by buildCardGroups and read by applyCardGroups.
         */
        private final ArrayList<List<TravelCardInformationModel>> cardList = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... params) {
            return loadCardsInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onLoadFinished(result);
        }

        protected Boolean loadCardsInBackground(Void... params) {
            scheduleDataManager.buildCardGroups(cardList);
            return Boolean.TRUE;
        }

        /**
         * 刷卡片列表显示
         */
        protected void onLoadFinished(Boolean result) {
            // After applying the groups, an empty display shows the no-trip view. Otherwise the
            // list shows, the filter point updates, the data is marked refreshed when the task
            // came from a refresh, the adapter gets the new groups, and a pending locate is sent.
            scheduleDataManager.applyCardGroups(cardList);
            if (scheduleDataManager.isDisplayEmpty()) {
                change2ShowNoTrip();
                if (fromRefresh) {
                    TLog.endTick("o_travel_list_empty_first");
                }
            } else {
                change2ShowScheduleList();
                updateFilterRedPoint();
                if (fromRefresh) {
                    scheduleDataManager.onListRefreshed();
                }
                travelListAdapter.updateData(scheduleDataManager.filteredGroupList, scheduleDataManager.childList, pullRefreshList);
                locateTripIndex(fromRefresh);
                if(fromRefresh){
                    TLog.endTick("o_travel_list_done_first");
                }
            }
        }

    }

    private void locateTripIndex(boolean fromRefresh) {
        // A one-element array carries the found index back. After a refresh the refresh locate
        // rule is used, otherwise the regular one; if neither finds an index, nothing scrolls.
        int[] index = new int[]{-1};
        if (fromRefresh && scheduleDataManager.findLocateIndexAfterRefresh(index)) {
            sendLocateMessage(index[0]);
        } else if (!fromRefresh && scheduleDataManager.findLocateIndex(index)) {
            sendLocateMessage(index[0]);
        }
    }

    private void sendPendingUrlCard() {
        // Needs both a network connection and a logged-in user. At most one card is handled per
        // call: only the first cached analysis model, and only if it came from a URL.
        boolean isConnected = ScheduleWrapperApi.isNetworkConnected();
        boolean isLogin = ScheduleWrapperApi.isLogin();
        boolean canSend = isConnected && isLogin;
        if (canSend) {
            ArrayList<AnalysisTravelViewModel> urlCardList = ScheduleWrapperApi
                    .getAnalysisScheduleListFromSenderCache();
            if (!urlCardList.isEmpty()) {
                AnalysisTravelViewModel travelViewModel = urlCardList.get(0);
                if (travelViewModel != null && travelViewModel.isFromUrl) {
                    String timeZoneId = ScheduleDateUtil.getLocalTimeZoneID();
                    SenderResultModel sender = MyTravelListSender.getInstance().sendAddMyTravelCard(timeZoneId,
                            travelViewModel);
                    // Other sessions with the ADD_URL_CARD tag are cancelled using the new
                    // request's token. The progress dialog is shown, and the first entry is
                    // removed from the list.
                    cancelOtherSession("ADD_URL_CARD", sender.getToken());
                    CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                            sender).setJumpFirst(false).addServerInterface(smartTripAddCallback)
                            .create();
                    CtripServerManager.getTargetNow(model, this, (CtripBaseActivityV2) getActivity());
                    showAddCardProgress();
                    urlCardList.remove(0);
                }
            }
        }
    }

    /**
     * On success the cache is reloaded. When the last added card's index is 0 or more, its add
     * time is stored and the list is set to locate it; updateListState then rebuilds the list. A
     * failure shows the server's error text, but only on the traveller tab.
     */
    private BaseServerInterface smartTripAddCallback = new BaseServerInterface() {

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String operateTag, ResponseModel responseModel, boolean fromCache) {
            dismissAddCardProgress();
            scheduleDataManager.reloadFromCache();
            int lastAddSmartTripTravelOrderInformationIndex = MyTravelListCacheBean.getInstance().getLastAddSmartTripTravelOrderInformationIndex();
            if (lastAddSmartTripTravelOrderInformationIndex >= 0) {
                // 获取list中新增的卡片，并记录缓存
                cardStampCache.put(scheduleDataManager.getLastAddedCard(),
                        System.currentTimeMillis());
                // 页面定位到该卡片
                scheduleDataManager.needLocate = true;
                scheduleDataManager.locateIndex = lastAddSmartTripTravelOrderInformationIndex;
            }
            updateListState("", false);
        }

        @Override
        public void bussinessFail(String operateTag, ResponseModel responseModel, boolean fromCache) {
            dismissAddCardProgress();
            if (isInTraveller()) {
                CommonUtil.showToast(responseModel.getErrorInfo());
            }

        }

        @Override
        public void bussinessCancel(String operateTag, ResponseModel responseModel) {
        }
    };

    private void showAddCardProgress() {
        // The progress dialog can't be cancelled by the user; it stays until
        // dismissAddCardProgress removes it by tag.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, TAG_ADD_CARD_PROCESS_DIALOG);
        builder.setBussinessCancleable(false).setDialogContext("添加中");
        CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
    }

    private void dismissAddCardProgress() {
        // Posted to the main looper, and skipped when getFragmentManager returns null because the
        // fragment has been detached.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (getFragmentManager() != null) {
                    CtripFragmentExchangeController.removeFragment(getFragmentManager(), TAG_ADD_CARD_PROCESS_DIALOG);
                }
            }
        });
    }

    /**
     * 加载发现数据
     */
    private void loadDiscoveryData() {
        ScheduleAppUtil.loadingDiscoveryData(getActivity(), redPointListener, 2);
    }

    @Override
    public View getCustomerView(String tag) {
        // Delegates custom dialog content to ScheduleHelper, which must already be created in
        // onCreateView.
        return scheduleHelper.getCustomerView(tag);
    }

    @Override
    public CtripBaseDialogFragmentV2 showDialog(CtripDialogExchangeModel dialogModel) {
        // A dialog is shown only when the host is the base activity type and a fragment manager
        // exists; otherwise null is returned.
        if (isBaseActivity()) {
            if (getFragmentManager() != null) {
                return CtripDialogManager.showDialogFragment(getFragmentManager(), dialogModel, this,
                        (CtripBaseActivityV2) getActivity());
            }
        }
        return null;
    }


    private String getStringOrEmpty(int res) {
        // A negative resource id gives an empty string. For example, getStringOrEmpty(-1) returns
        // "".
        Resources resources = getActivity().getResources();
        return resources == null || res < 0 ? "" : resources.getString(res);
    }

    private boolean isBaseActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }

    public String getDialogTag() {
        return COMMON_TAG;
    }

    private AutoLoginChangeListener autoLoginListener = new AutoLoginChangeListener() {

        @Override
        public void autoLoginFinish(boolean isLogin) {
            handler.removeCallbacks(noTripTimeoutTask);
            if (initialized) {
                loadDataByLoginState();
            }
            if (getFragmentManager() != null) {
                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "auto_login_process");
            }
        }
    };

    private CardActionCallback cardActionCallback = new CardActionCallback() {

        @Override
        public FragmentManager getHostFragmentManager() {
            return ScheduleMainFragment.this.getFragmentManager();
        }

        @Override
        public Fragment getFragment() {
            return ScheduleMainFragment.this;
        }

        @Override
        public void onDeleteCard(TravelCardInformationModel tripCardModel) {
            if (tripCardModel != null) {
                ScheduleUtil.makeDeleteActionCode(tripCardModel.subBizType);
                deleteCardIndex = scheduleDataManager.cardList.indexOf(tripCardModel);
                if (!CardDeleteChecker.needConfirm(tripCardModel)) {
                    scheduleHelper.logDeleteCard(tripCardModel);
                    scheduleHelper.deleteScheduleCard(tripCardModel, deleteCardCallback);
                } else {
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                            CtripDialogType.EXCUTE, TAG_DEL_CARD_DIALOG);
                    builder.setBackable(true)
                            .setSpaceable(true).setDialogContext("卡片删除后将无法在旅行日程中查看，对应订单不会取消，确认删除？");
                    builder.setNegativeText(getStringOrEmpty(2131296538)).setPostiveText(getStringOrEmpty(R
                                    .string.delete));
                    CtripDialogExchangeModel dialogModel = builder.creat();
                    CtripDialogManager.showDialogFragment(ScheduleMainFragment.this.getFragmentManager(), dialogModel,
                            ScheduleMainFragment.this, (CtripBaseActivityV2) getActivity());
                }
            }
        }

        @Override
        public boolean isLoading() {
            // Tells cards whether a list request is still pending.
            return isLoading;
        }

        @Override
        public void showModifyOrderDialog(String operateTag, String[] cardIds, TravelCardInformationModel tripCardModel) {
            scheduleHelper.showModifyOrderDialog(operateTag, cardIds, tripCardModel);
        }

        @Override
        public int getHomeSwitchId() {
            return ScheduleAppUtil.getId_Home_switch_base();
        }
    };


    private BaseServerInterface deleteCardCallback = new BaseServerInterface() {

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String operateTag, ResponseModel responseModel, boolean fromCache) {
            if (deleteCardIndex > -1 && (deleteCardIndex < scheduleDataManager.getCardCount())) {
                TravelCardInformationModel removedCard = scheduleDataManager.getDisplayedCard(deleteCardIndex);
                if (removedCard != null && cardStampCache.containsKey(removedCard)) {
                    cardStampCache.remove(removedCard);
                }
                scheduleDataManager.reloadFromCache();
                updateListState("", false);
            }
            deleteCardIndex = -1;
        }

        @Override
        public void bussinessFail(String operateTag, ResponseModel responseModel, boolean fromCache) {
            // The failure toast is shown only on the traveller tab; deleteCardIndex keeps its
            // value.
            if (isInTraveller()) {
                CommonUtil.showToast(getString(R.string.travel_schedule_delete_card_failed));
            }

        }

        @Override
        public void bussinessCancel(String operateTag, ResponseModel responseModel) {
        }
    };

    TravelCardModelDataObserver cardModelObserver = new TravelCardModelDataObserver() {

        @Override
        public boolean onCardModelUpdated(TravelCardInformationModel cardmodel) {
            travelListAdapter.setLocateTripId(cardmodel.smartTripId);
            scheduleDataManager.updateCard(cardmodel);
            postUpdateList("");
            handler.sendEmptyMessageDelayed(msgEndRefresh, 500);
            return true;
        }


        @Override
        public boolean onCardModelDeleted(long stripId) {
            if (!ScheduleMainFragment.this.isResumed()) {
                boolean[] isUpdated = new boolean[]{false};
                scheduleDataManager.removeCard(isUpdated, stripId);
                if (isUpdated[0]) {
                    postUpdateList("");
                }
            }
            return true;

        }

        @Override
        public void onCardModelChanged(TravelCardInformationModel cardModel) {
            // A changed card becomes the locate target for the next resume or requestLocateCard.
            postLocateCard(cardModel.smartTripId);
        }
    };

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroup, int firstVisibleChild) {
        // A negative firstVisibleGroup means rows above the first group, such as the tips header,
        // are on screen. The first row that has a time tip shows the first card's time, and the
        // method returns.
        ExpandableListView expandableListView = pullRefreshList.getRefreshableView();
        if (expandableListView != null) {
            if (firstVisibleGroup < 0) {
                for (int i = 0; i < expandableListView.getChildCount(); i++) {
                    View headChild = expandableListView.getChildAt(i);
                    if (headChild != null && headChild.findViewById(R.id.time_tip_lv) != null) {
                        headChild.findViewById(R.id.time_tip_lv).setVisibility(View.VISIBLE);
                        TravelCardInformationModel cardModel = scheduleDataManager.getChildCard(0, 0);
                        if (cardModel != null) {
                            TimeZone timeZone = ScheduleDateUtil.makeTimeZone(TimeTipUtil.getTimeZoneId(cardModel));
                            updateTimeTip(timeZone, headChild, cardModel.timePoint, TimeTipUtil.getTimeTip(cardModel));
                        }
                        return;
                    }
                }
            }
            // The group and child must be inside the data's bounds. A child of -1 means the first
            // row is a group header, so the pinned header is not updated. The time tip of row 0 is
            // then hidden.
            if (headerView != null && firstVisibleGroup < scheduleDataManager.getGroupCount()
                    && firstVisibleChild < scheduleDataManager.getGroupChildCount(firstVisibleGroup)) {
                if (firstVisibleChild != -1) {
                    TravelCardInformationModel cardModel = scheduleDataManager.getChildCard(firstVisibleGroup,
                            firstVisibleChild);
                    if (cardModel != null) {
                        TimeZone timeZone = ScheduleDateUtil.makeTimeZone(TimeTipUtil.getTimeZoneId(cardModel));
                        updateTimeTip(timeZone, headerView, cardModel.timePoint, TimeTipUtil.getTimeTip(cardModel));
                    }
                }
//              更新timetip，然后判断下一个view是组头还是孩子
                View firstHead = expandableListView.getChildAt(0);
                if (firstHead != null && firstHead.findViewById(R.id.time_tip_lv) != null) {
                    firstHead.findViewById(R.id.time_tip_lv).setVisibility(View.INVISIBLE);
                }
                // If row 1 has a time tip, it is hidden when the first two cards' tips differ and
                // otherwise shown with the second card's time. If row 1 has none, row 2 is filled
                // from the first card of the next group.
                View nextHead = expandableListView.getChildAt(1);
                if (nextHead != null && nextHead.findViewById(R.id.time_tip_lv) != null) {
                    TravelCardInformationModel fristCardModel = scheduleDataManager.getChildCard(firstVisibleGroup,
                            firstVisibleChild);
                    TravelCardInformationModel secondCardModel = scheduleDataManager.getChildCard(firstVisibleGroup,
                            firstVisibleChild + 1);
                    if (fristCardModel != null && firstHead.findViewById(R.id.time_tip_lv) != null
                            && secondCardModel != null && !TimeTipUtil.isSameTimeTip(fristCardModel, secondCardModel)) {
                        nextHead.findViewById(R.id.time_tip_lv).setVisibility(View.INVISIBLE);

                    } else if (secondCardModel != null) {
                        nextHead.findViewById(R.id.time_tip_lv).setVisibility(View.VISIBLE);
                        TimeZone timeZone = ScheduleDateUtil.makeTimeZone(TimeTipUtil.getTimeZoneId(secondCardModel));
                        updateTimeTip(timeZone, nextHead, secondCardModel.timePoint,
                                TimeTipUtil.getTimeTip(secondCardModel));
                    }


                } else {
//						组头后是品类,第三个view是组头更新第三个view的time
                    View thirdHead = expandableListView.getChildAt(2);
                    if (thirdHead != null && thirdHead.findViewById(R.id.time_tip_lv) != null) {
                        TravelCardInformationModel cardModel = scheduleDataManager.getChildCard(firstVisibleGroup + 1,
                                0);
                        if (cardModel != null) {
                            thirdHead.findViewById(R.id.time_tip_lv).setVisibility(View.VISIBLE);
                            TimeZone timeZone = ScheduleDateUtil.makeTimeZone(TimeTipUtil.getTimeZoneId(cardModel));
                            updateTimeTip(timeZone, thirdHead, cardModel.timePoint, TimeTipUtil.getTimeTip(cardModel));
                        }

                    }
                }
            }
        }
    }

    private void updateTimeTip(TimeZone timeZone, View child, String timePoint, String errorTip) {
        // The date is parsed twice: without a zone for the month, day and weekday text, and in the
        // card's zone for the today and tomorrow checks. It returns early if parsing fails, the
        // time point is empty, or any of the four text views is missing.
        Calendar now = ScheduleDateUtil.getCalendarByDateTimeStr(timePoint);
        Calendar calendar = ScheduleDateUtil.getCalendarByDateTimeStr(timeZone, timePoint);
        if (now == null || StringUtil.emptyOrNull(timePoint)) {
            return;
        }
        int monthInt = DateUtil.getMonth(now);
        int dayInt = DateUtil.getDay(now);
        String week = DateUtil.getShowWeekByCalendar2(now);
        TextView timeTip = (TextView) child.findViewById(R.id.book_category_lv);
        TextView monthTv = (TextView) child.findViewById(R.id.month_tv);
        TextView dayTv = (TextView) child.findViewById(R.id.day_tv);
        TextView weekTv = (TextView) child.findViewById(R.id.week_tv);
        if (monthTv == null || dayTv == null || weekTv == null || timeTip == null) {
            return;
        }
        timeTip.setText(errorTip);
        monthTv.setText(getString(R.string.cts_month, monthInt));
        dayTv.setText(Integer.toString(dayInt));
        // Today and tomorrow get a yellow or gray badge in 11 sp; any other day shows its weekday
        // in 13 sp with no background.
        if (ScheduleDateUtil.isDateEqual(calendar)) {
            weekTv.setText("今天");
            weekTv.setBackground(getResources().getDrawable(R.drawable.cts_time_tip_bg_yellow));
            weekTv.setTextColor(getResources().getColor(2131558881));
            weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        } else if (ScheduleDateUtil.isNextDate(calendar)) {
            weekTv.setBackground(getResources().getDrawable(R.drawable.cts_time_tip_bg_gray));
            weekTv.setTextColor(getResources().getColor(2131558881));
            weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            weekTv.setText("明天");
        } else {
            weekTv.setBackground(null);
            weekTv.setTextColor(getResources().getColor(R.color.cts_color_e64c4c4c));
            weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekTv.setText(week);
        }
    }

    /**
     * When scrolling stops, visible cards are checked and recommendations are requested for the
     * visible groups. When a touch scroll starts, the last visible position is recorded.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (absListView.getLastVisiblePosition() > lastVisiblePosition) {
                        //向下滚动
                    }
                    //滚动停止
                    ScheduleScrollHelper.checkVisibleCards(getActivity(),
                            pullRefreshList.getRefreshableView());
                    logVisibleGroups(absListView);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    //触摸滚动
                    lastVisiblePosition = absListView.getLastVisiblePosition();
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private void logVisibleGroups(View view) {
        // Does nothing while a list request is pending. Flat first and last visible positions
        // become packed positions, and their group parts give the range of visible groups.
        if (view != null && view instanceof ExpandableListView && !isLoading) {
            ExpandableListView listView = (ExpandableListView) view;
//      当前可见第一项
            long firstViewGroup = listView.getExpandableListPosition(listView.getFirstVisiblePosition());
//      当前可见最后一项
            long lastViewGroup = listView.getExpandableListPosition(listView.getLastVisiblePosition());
//  当前可见第一组
            int firstGroup = ExpandableListView.getPackedPositionGroup(firstViewGroup);
//  当前可见最后一组
            int lastGroup = ExpandableListView.getPackedPositionGroup(lastViewGroup);
            // Header and footer rows give a negative group. The first is clamped to 0 and the last
            // to the page size minus one; for example, with a page size of 5 the range becomes
            // groups 0 to 4.
            if (firstGroup < 0) {
                firstGroup = 0;
            }
            if (lastGroup < 0) {
                lastGroup = scheduleDataManager.recommendConfig.maxRecommendRequestGroupCount - 1;
            }
//          检测未获取推荐团组信息团组，并请求
            ArrayList<GroupParameterInformationModel> list = new ArrayList<>();
            // Only groups that exist and still need recommendations are collected; their group ids
            // are sent.
            for (int i = firstGroup; i <= lastGroup; i++) {
                UserTravelGroupInformationModel beans = scheduleDataManager.getGroup(i);
                if (beans != null && scheduleDataManager.needRecommend(i)) {
                    GroupParameterInformationModel groupParam = new GroupParameterInformationModel();
                    groupParam.groupId = beans.groupId;
                    list.add(groupParam);
                }
            }
            requestRecommendGroups(MyTravelListCacheBean.getInstance().getCurrentToken(), list, firstGroup, lastGroup);
        }
    }

    private void requestRecommendGroups(String token, ArrayList<GroupParameterInformationModel> list,
                                        int firstGroup, int lastGroup) {
        // Returns without a request when the token is empty or no group is collected, and again if
        // filterRecommendGroups leaves the list empty.
        if (StringUtil.emptyOrNull(token) || list == null || list.isEmpty()) {
            return;
        }
        scheduleDataManager.filterRecommendGroups(list);
        if (list == null || list.isEmpty()) {
            return;
        }
        int maxRecommendRequestGroupCount = scheduleDataManager.recommendConfig.maxRecommendRequestGroupCount;
        // More groups than the page size are split into pages, with the page count rounded up. For
        // example, 7 groups with a page size of 3 give 2 + 1 = 3 requests: [0,3), [3,6) and [6,7).
        // With a page size of 0 or less, no request is sent.
        if (list.size() > maxRecommendRequestGroupCount && maxRecommendRequestGroupCount > 0) {
//			分页
            int count = (list.size() / maxRecommendRequestGroupCount
                    + (list.size() % maxRecommendRequestGroupCount > 0 ? 1 : 0));
            for (int i = 0; i < count; i++) {
                int start = i * maxRecommendRequestGroupCount;
                int end = (i + 1) * maxRecommendRequestGroupCount;
                end = end >= list.size() ? list.size() : end;
                sendRecommendRequest(token,
                        new ArrayList<GroupParameterInformationModel>(list.subList(start, end)));
            }
            return;
        } else if (maxRecommendRequestGroupCount > 0) {
//			补齐参数
            if (list.size() < maxRecommendRequestGroupCount) {
                scheduleDataManager.fillRecommendGroups(maxRecommendRequestGroupCount - list.size(), list, firstGroup,
                        lastGroup);
            }
            sendRecommendRequest(token, list);
        }

    }

    /**
     * Groups are marked as queued when the request starts and marked finished on success, failure
     * or cancel. A failure also returns them to their default state. Success and failure notify
     * the adapter to redraw.
     */
    private void sendRecommendRequest(String token, final ArrayList<GroupParameterInformationModel> groups) {
        SenderResultModel sender = MyTravelListSender.getInstance().sendGetTimeLineRecommend(token,
                (int) scheduleDataManager.locationCityId, groups);
        if (sender != null) {
            CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender)
                    .create();
            model.addServerInterface(new BaseServerInterface() {

                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {
                    //置为队列中
                    scheduleDataManager.markGroupsRequesting(groups);
                }

                @Override
                public void bussinessSuccess(String operateTag, ResponseModel responseModel, boolean fromCache) {
                    scheduleDataManager.markGroupsFinished(groups);
                    travelListAdapter.notifyDataSetChanged();
                }

                @Override
                public void bussinessFail(String operateTag, ResponseModel responseModel, boolean fromCache) {
                    scheduleDataManager.markGroupsFinished(groups);
                    //置为默认
                    scheduleDataManager.resetGroupsState(groups);
                    travelListAdapter.notifyDataSetChanged();
                }

                @Override
                public void bussinessCancel(String operateTag, ResponseModel responseModel) {
                    scheduleDataManager.markGroupsFinished(groups);
                }
            });
            // Sent without a fragment or activity.
            CtripServerManager.getTargetNow(model, null, null);
        }
    }

    /**
     * 改变当前的PageCode
     */
    void changePageCode(String pageCode) {
        // Compares String references; the constants are always passed as the same literals. The
        // new code is logged only when the current PageCode is not empty, and is then stored.
        if (PageCode != pageCode) {
            if (!TextUtils.isEmpty(PageCode)) {
                CtripActionLogUtil.logPage(pageCode);
            }
            PageCode = pageCode;
        }
    }

}
