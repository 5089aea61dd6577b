/*
 * Runs the travel schedule main screen, switching between a grouped, pull-to-refresh list of trip
 * cards and a no-trip discovery page. Lifecycle callbacks, login and network receivers and
 * event-bus messages all funnel into startAction or tryStartSenderServe, which ask
 * MyTravelListSender for the list and report back through travelListCallback. A server result is
 * sorted on a background thread by postUpdateList, then MainUiRunnable pushes the groups into the
 * adapter on the main thread. Locating a card is staged through the shared CtsCardLocationMgr
 * fields and finished by delayed messages on uiHandler. cardDataMgr must be assigned in onCreate
 * before any other method runs.
 */
package ctrip.android.schedule.module.mainlist;

import ctrip.android.schedule.widget.CtsTitleIconView;
import ctrip.android.schedule.module.mainlist.smartspace.CtsSmartSpaceHeadView;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.eventmodel.UserAuthorizedEvent;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.TravelCardModelDataObserver;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.CardItemView;
import ctrip.android.schedule.card.DialogShower;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.CtsLoginRecever;
import ctrip.android.schedule.common.CtsNetStateRecever;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.common.ScheduleCardUtil2;
import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.discovery.CtsDiscoveryNoTripHelper;
import ctrip.android.schedule.module.discovery.CtsDiscoveryUBTMgr;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardShowHelper;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.remind.RemindTipController;
import ctrip.android.schedule.module.share.CardShareHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsResUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;
import ctrip.android.schedule.widget.pulltorefresh.CtsScheduleMorePullToRefreshExpandableListView;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the dialog callbacks so that the delete-confirmation dialog reports back here, and
 * PinnedHeaderUpdateListener so that the list can ask it to redraw the sticky date header.
 */
public class ScheduleMainFragment extends ScheduleBaseFragment implements View.OnClickListener, DialogShower,
    CtsScheduleMorePullToRefreshExpandableListView.PinnedHeaderUpdateListener,
    CtripCustomerFragmentCallBack, CtripHandleDialogFragmentEvent {

    /**
     * Scroll state for scrollListener: the first visible adapter position and that row's top edge
     * from the previous callback, compared with each new callback to tell which way the list
     * moved.
     */
    private int lastFirstVisibleItem;
    private int lastScrollTop;

    /**
     * Page codes handed to logPage; changePageCode also uses them to set the shared has-cards
     * flag, true only for the list code.
     */
    public static final String SCHEDULE_LIST_PAGE_CODE = "schedule";
    public static final String SCHEDULE_NOTRIP_PAGE_CODE = "schedule_empty_trip";

    public static final String TAG = ScheduleMainFragment.class.getSimpleName();
    public static final String TAG_LIFE = TAG + "LIFE";
    public static final String TAG_EVENT = TAG + "EVENT";

    /**
     * Created in onCreateView after initViews succeeds, so it stays null if view creation fails;
     * card deletion and getCustomerView depend on it.
     */
    CtsBizHelper bizHelper;
    private CtsDiscoveryNoTripHelper noTripHelper;
    private CtsNetStateRecever netStateRecever;
    private CtsLoginRecever loginRecever;

    ScheduleViews viewHolder = new ScheduleViews();
    private CtsCardExpandableAdapter listAdapter;
    /**
     * Volatile because it is written in the server callbacks and read by cardHost.isReady and the
     * vice-card and recommend requests; updateSuccessOnUI clears it after each successful load.
     */
    private volatile boolean canRetryServer;
    /**
     * The CtsCardsListShowDataMgr singleton, assigned first thing in onCreate; every other method
     * reads it without a null check, except the event and network paths.
     */
    private CtsCardsListShowDataMgr cardDataMgr;

    /**
     * Set by login(true) from the add button; callLoginBack reads it, clears it and reopens
     * addCard, so the user lands on the add page once login completes.
     */
    private boolean isAddBtnLogin = false;

    private RemindTipController remindHelper;

    public static final String COMMON_TAG = "Travel_Schedule_Dlg";
    public static final String TAG_DEL_CARD_DIALOG = "tag_del_card_dialog";

    /**
     * Index into cardDataMgr.mCardList of the card awaiting deletion; -1 means none. It is
     * bounds-checked against the current list size before use and reset to -1 after a successful
     * delete.
     */
    private int deleteCardIndex = -1;
    /**
     * The first network-state callback after registration is skipped; only later changes call
     * refreshActualNetStatus.
     */
    private boolean isFirstNetChange = true;

    /**
     * Message codes handled by uiHandler; the two locate codes take the target card index in arg1.
     */
    private final int MSG_LOCATE_ACTION = 18;
    private final int MSG_LOCATE_BY_REFRESH = 17;
    private final int MSG_LOCATE_GROUP = 20;
    private final int MSG_FINISH_REFRESH = 19;

    /**
     * Main-looper handler that serialises refresh completion and every delayed card jump, so the
     * jumps run on the UI thread after the adapter has been updated.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH_REFRESH:
                    CtsLog.d(TAG_EVENT, "FINISH_END_REFRESH");
                    finishRefreshing();
                    break;
                case MSG_LOCATE_GROUP: {
                    CtsLog.d(TAG_EVENT, "MSG_OF_LOCATION_ACTION_GROUP");
                    // Filled with {group, child} by canTipsLocateV2. Each slot stays -1 when
                    // nothing matches, and positionCard then ignores the request.
                    int[] indexItems = new int[]{-1, -1};
                    if (cardDataMgr.canTipsLocateV2(indexItems)) {
                        positionCard(indexItems[0], indexItems[1]);
                        refreshHeader2();
                    }
                    break;
                }
                case MSG_LOCATE_ACTION: {
                    CtsLog.d(TAG_EVENT, "MSG_OF_LOCATION_ACTION");

                    // arg1 holds a flat card index such as mDefaultLocation; canLocateV2 turns it
                    // into a group/child pair. For example, index 5 could become group 1, child 2.
                    int position = msg.arg1;
                    int[] indexItems = new int[]{-1, -1};
                    if (cardDataMgr.canLocateV2(position, indexItems)) {
                        positionCard(indexItems[0], indexItems[1]);
                        refreshHeader2();
                    }
                    break;
                }
                // Handled the same way as MSG_LOCATE_ACTION; the two codes differ only in which
                // caller posts them (server-data position versus the stored default location).
                case MSG_LOCATE_BY_REFRESH: {
                    CtsLog.d(TAG_EVENT, "MSG_OF_LOCATION_ACTION_BY_REFRESH");

                    int position = msg.arg1;
                    int[] indexItems = new int[]{-1, -1};
                    if (cardDataMgr.canLocateV2(position, indexItems)) {
                        positionCard(indexItems[0], indexItems[1]);
                        refreshHeader2();
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Card callbacks handed to the adapter through setCardConfig. onBindCard is the path a card
     * uses to request its own deletion, and isReady mirrors canRetryServer.
     */
    private CardHostBase cardHost = new CardHostBase() {
        @Override
        public Fragment getFragment() {
            return getServiceFragment();
        }

        public CtripServiceFragment getServiceFragment() {
            return ScheduleMainFragment.this;
        }

        @Override
        public boolean isReady() {
            return canRetryServer;
        }

        @Override
        public void onBindCard(ScheduleCardInformationModel model) {
            if (model != null) {
                // indexOf gives -1 when the model is no longer in the list; onPositiveBtnClick
                // then skips deletion because of its index check.
                deleteCardIndex = cardDataMgr.mCardList.indexOf(model);
                // Non-order cards are deleted at once. An order card first shows a confirmation
                // dialog tagged TAG_DEL_CARD_DIALOG, and the deletion runs later from
                // onPositiveBtnClick using the stored deleteCardIndex.
                if (!ScheduleUtilV2.isOrderCard(model)) {
                    bizHelper.logDeleteCard(model);
                    bizHelper.deleteScheduleCard(model, deleteCardCallback);
                } else {
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                        TAG_DEL_CARD_DIALOG);
                    builder.setBackable(true).setSpaceable(true)
                        .setDialogContext("\u5361\u7247\u5220\u9664\u540e\u5c06\u65e0\u6cd5\u5728\u65c5\u884c\u65e5\u7a0b\u4e2d\u67e5\u770b\uff0c\u5bf9\u5e94\u8ba2\u5355\u4e0d\u4f1a\u53d6\u6d88\uff0c\u786e\u8ba4\u5220\u9664\uff1f");
                    builder.setNegativeText(CtsResUtil.getStringByRes(R.string.cancel))
                        .setPostiveText(CtsResUtil.getStringByRes(R.string.delete));
                    CtripDialogExchangeModel dialogModel = builder.creat();
                    // This fragment is passed as the callback, so the button presses come back to
                    // onPositiveBtnClick and onNegtiveBtnClick with the dialog tag.
                    CtripDialogManager.showDialogFragment(ScheduleMainFragment.this.getFragmentManager(), dialogModel,
                        ScheduleMainFragment.this, (CtripBaseActivity) getHostActivity());
                }
            }
        }

        @Override
        public int getPaddingHeight() {
            return CtsAppMgr.getId_Home_switch_base();
        }
    };

    /**
     * Posted by startAction for 30 seconds while auto-login is still pending; if it fires, the
     * loading entrance turns into the failure entrance. startAction and onDestroy remove it.
     */
    private Runnable entranceTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            change2ShowNoTripOnly();
            noTripHelper.showEntranceFailure();
        }
    };

    /**
     * Only non-negative indices are acted on, which drops the {-1, -1} result of a failed lookup.
     * When the list header is visible, the jump is posted to the list so it runs on a later
     * main-thread turn, after pending layout work.
     */
    private void positionCard(final int group, final int child) {
        CtsLog.d(TAG_EVENT, "positionCard");
        if (viewHolder.listView == null) {
            return;
        }
        if (group >= 0 && child >= 0) {
            if (viewHolder.listView.getListHeaderLayout().getVisibility() == View.VISIBLE) {
                viewHolder.listView.post(new Runnable() {
                    @Override
                    public void run() {
                        toPositionCard(group, child);
                    }
                });
            } else {
                toPositionCard(group, child);
            }
        }
    }

    /**
     * 选中目标位置
     *
     * @param group
     * @param child
     */
    private void toPositionCard(int group, int child) {
        CtsLog.d(TAG_EVENT, "toPositionCard");
        // Child 0 selects the whole group, so the group row is shown rather than the first card
        // below it. Any other child is turned into a flat list position and scrolled to the very
        // top with offset 0.
        if (child == 0) {
            viewHolder.listView.setSelectedGroup(group);
        } else {
            int flatPos = viewHolder.listView.getFlatListPosition(group, child);
            viewHolder.listView.setSelectionFromTop(flatPos, 0);
        }

        // After a jump, all pending location state is reset, so the same target is not applied
        // again on the next resume or refresh; a route that came after this jump was queued (it
        // asks for a refresh) keeps its target for that refresh.
        if (!cardDataMgr.bIsNeedRefreshData) {
            CtsCardLocationMgr.INSTANCE.mDefaultLocation = 0;
            CtsCardLocationMgr.INSTANCE.locateCardId = -1L;
            CtsCardLocationMgr.INSTANCE.locationPoiId = -1;
            CtsCardLocationMgr.INSTANCE.clearLocationSmartIdMap();
        }
    }

    /**
     * Two chained 100 ms delays: the adapter is notified about 100 ms after the call, and the
     * pinned header is rebuilt about 100 ms after that, so the header reads rows that were already
     * rebound.
     */
    private void refreshHeader2() {
        CtsLog.d(TAG_EVENT, "refreshHeader");
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.listView.refreshHeader();
                        }
                    }, 100);
                }
            }
        }, 100);
    }

    /**
     * Marks the card in the adapter and queues it as the pending target; the next doLocateCard
     * picks up locateCardId and scrolls to it.
     */
    public void postLocateCard(long smartId) {
        listAdapter.setLocateSmartTripId(smartId);
        CtsCardLocationMgr.INSTANCE.locateCardId = smartId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super, so a login for pending card locations can start as soon as the
        // activity exists.
        CtsLog.d(TAG_LIFE, "onActivityCreated");
        loginForPendingLocate();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        CtsLog.d(TAG_LIFE, "onHiddenChanged hidden:" + hidden + ", bINeedRefreshData:" + cardDataMgr.bIsNeedRefreshData);

        super.onHiddenChanged(hidden);

        // The small tip dot on the more button tracks whether a passenger filter is active, and
        // its display is logged.
        if (viewHolder.moreTipsView != null) {
            viewHolder.moreTipsView.setVisibility(CtsFilterHelper.isFilterCondition() ? View.VISIBLE : View.INVISIBLE);
        }
        if (viewHolder.moreTipsView.getVisibility() == View.VISIBLE) {
            CtsActionLogUtil.logTrace("o_topbar_tips_bubble_display", "");
        }

        // Becoming visible: the theme is refreshed by time of day, analytics and the authorization
        // check run, and checkNeedRefresh runs before tryStartSenderServe, which reads
        // bIsNeedRefreshData.
        if (!hidden) {

            CtsDayNightChangeMgr.getInstance().switchByTime(viewHolder, listAdapter);

            showNearestTripGuide();

            logPage(CtsStatusMemoryMgr.instance.isHasCards() ? SCHEDULE_LIST_PAGE_CODE : SCHEDULE_NOTRIP_PAGE_CODE);

            if (!CtsStatusSysMgr.isLogin()) {
                change2ShowNoTripWithServer();
            }

            CtsStatusMemoryMgr.instance.setIsInTravel(true);
            CtsLog.d("onEventMainThread", "ScheduleMainFragment.post-->GET_USER_AUTHORIZED");
            // The event comes back to onEventMainThread(UserAuthorizedEvent), which decides
            // whether to show the authorization flow.
            CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED"));

            if(!CtsStatusMemoryMgr.instance.isHasCards()) {
                noTripHelper.notifyNoTripList();
            }

            cardDataMgr.checkNeedRefresh();

            loginForPendingLocate();

            tryStartSenderServe();
        } else {
            noTripHelper.releaseVedio();

            // Hiding drops the pending jump target, so a card chosen for this visit is not
            // scrolled to the next time the page is shown.
            CtsCardLocationMgr.INSTANCE.mDefaultLocation = 0;
            CtsCardLocationMgr.INSTANCE.locateCardId = -1L;

            CtsStatusMemoryMgr.instance.setIsInTravel(false);
            cardDataMgr.setCanShowUserAuthorized(true);
            CtsDiscoveryUBTMgr.getInstance().logDisplayedUV();
            CtsDiscoveryUBTMgr.getInstance().clearDisplayedUVMap();

            // RemindTipController.obtain is handed the existing controller and the root view, and
            // the conflict tip is hidden on that controller.
            RemindTipController.obtain(remindHelper, viewHolder.rootView).hideConflictTip();

            if (listAdapter != null && listAdapter != null) {
                listAdapter.notifyDataSetChanged();
                if (viewHolder.rootView != null) {
                    CtsAppMgr.showTabHostIndexView(viewHolder.rootView.getRootView());
                }
            }

            if (noTripHelper != null) {
                noTripHelper.releaseVedio();
            }
        }
    }

    /**
     * Reads a comma-separated list of trip ids from preferences. The first id that parses and is
     * hidden by the current filter opens pop guide 7, and then the loop stops. The preference is
     * cleared afterwards, so the check runs once per stored value. For an empty string, split
     * gives one empty element, which the trim check skips. A malformed id goes to testForceCrash
     * and the loop moves on.
     */
    private void showNearestTripGuide() {
        String oldTripIdstrs = SchedulePreference.getInstance().getString("NEAREST_SMART_TRIPIDS", "");
        String[] oldTripIds = oldTripIdstrs.split(",");
        if (oldTripIds == null || oldTripIds.length == 0) {
            return;
        }
        for (String id : oldTripIds) {
            try {
                if (!TextUtils.isEmpty(id.toString().trim()) && CtsFilterHelper.isFilteredCard(Long.parseLong(id.toString().trim()))) {
                    CtsBusMgr.gotoPopGuide(CtsAppMgr.getCurrentActivity(), 7, "");
                    break;
                }
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        SchedulePreference.getInstance().setString("NEAREST_SMART_TRIPIDS", "");
    }

    @Override
    public void onResume() {
        CtsLog.d(TAG_LIFE, "onResume bIsNeedRefreshData:" + cardDataMgr.bIsNeedRefreshData);
        super.onResume();

        CtsDayNightChangeMgr.getInstance().switchByTime(viewHolder, listAdapter);

        // When the schedule page is not the one on screen, only the day/night switch is applied.
        if (!isInTraveller()) {
            CtsLog.d(TAG_LIFE, "onResume return");
            return;
        }

        CtsDiscoveryUBTMgr.getInstance().clearDisplayedUVMap();

        if (noTripHelper != null && !CtsStatusMemoryMgr.instance.isHasCards()) {
            noTripHelper.notifyNoTripList();
        }

        cardDataMgr.checkNeedRefresh();

        // A pending re-filter rebuilds the filtered list and redraws it before the refresh
        // decision below, and the stale city name in the title is cleared.
        if (cardDataMgr.isNeedReFilter()) {
            cardDataMgr.refillFilterListV2();
            viewHolder.titleAddressText.setText("");
            postUpdateList(false);
            cardDataMgr.setNeedReFilterData(false);
        }

        // Either a server reload or a local jump to the pending card runs, never both. The jump
        // waits for the reload to finish because MainUiRunnable performs it afterwards.
        if (cardDataMgr.bIsNeedRefreshData) {
            tryStartSenderServe();
        } else {
            doLocateCard();
        }

        if (viewHolder.moreTipsView != null) {
            viewHolder.moreTipsView.setVisibility(CtsFilterHelper.isFilterCondition() ? View.VISIBLE : View.INVISIBLE);
        }
        if (viewHolder.moreTipsView != null && viewHolder.moreTipsView.getVisibility() == View.VISIBLE) {
            CtsActionLogUtil.logTrace("o_topbar_tips_bubble_display", "");
        }
    }

    @Override
    public void onPause() {
        CtsLog.d(TAG_LIFE, "onPause");
        super.onPause();
        // Displayed-item UV is flushed only when the schedule page is the current one, matching
        // the clear done in onResume.
        if (isInTraveller()) {
            CtsDiscoveryUBTMgr.getInstance().logDisplayedUV();
        }

        RemindTipController.obtain(remindHelper, viewHolder.rootView).hideConflictTip();

        if (noTripHelper != null) {
            noTripHelper.releaseVedio();
        }
    }

    @Override
    public void onStop() {
        CtsLog.d(TAG_LIFE, "onStop");
        super.onStop();
        // The adapter is notified again so that the visible cards rebind when the fragment stops.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        CtsLog.d(TAG_LIFE, "onDestroy");
        super.onDestroy();
        // Clears the 30-second entrance timeout so that it cannot touch views after destruction.
        // The observer, event-bus and receiver removals pair with the registrations in
        // onCreateView and onCreate.
        uiHandler.removeCallbacks(entranceTimeoutRunnable);
        cardDataMgr.deleteCacheBeanObserver(cardModelObserver);
        CtripEventBus.unregister(this);
        if (noTripHelper != null) {
            noTripHelper.onDestroy();
        }
        if (loginRecever != null) {
            loginRecever.unregister(getActivity());
        }
        if (netStateRecever != null) {
            netStateRecever.unregister(getActivity());
        }
    }

    /**
     * A separate click code is logged depending on whether cards exist, and location starts so
     * that the add page can use it. When logged out, login(true) makes callLoginBack reopen this
     * method after login.
     */
    private void addCard() {

        if (!CtsStatusMemoryMgr.instance.isHasCards()) {
            CtsActionLogUtil.logCode("c_add_card_1");
        } else {
            CtsActionLogUtil.logCode("c_add_card_2");
        }

        CtsLocationMgr.INSTANCE.startLocatingByPermissions(getActivity());

        if (CtsStatusSysMgr.isLogin()) {

            CtsBusMgr.gotoAddCardPage(getActivity(), 0L);

        } else {
            login(true);
        }
    }

    /**
     * The success callback is empty. Follow-up work happens in callLoginBack, which reads the flag
     * stored here.
     */
    public void login(boolean isAddTrip) {
        CtsLog.d(TAG_EVENT, "login isAddBtnLogin-->" + isAddTrip);
        isAddBtnLogin = isAddTrip;

        CtsActionLogUtil.logCode("c_login");
        CtripLoginManager.loginAction((CtripBaseActivity) getActivity(), this, "just_login", new CtripLoginManager.OnLoginSucess() {

            @Override
            public void onLoginFinished() {
            }

        });
    }

    /**
     * The flag is cleared before startAction, so repeated triggers (resume, showing the page,
     * refresh events) start one request until something sets the flag again.
     */
    private void tryStartSenderServe() {
        CtsLog.d(TAG_EVENT, "tryStartSenderServe");
        if (cardDataMgr.bIsNeedRefreshData) {
            cardDataMgr.setNeedRefreshData(false);
            startAction();
        }
    }

    /**
     * 定位判断
     */
    private void doLocateCard() {
        CtsLog.d(TAG_EVENT, "doLocateCard");
        locateCardByPoi();
        if (CtsCardLocationMgr.INSTANCE.locateCardId >= 0) {
            CtsFilterHelper.showFilterPop();
            if (applyLocateCardIndex()) {
                cardDataMgr.refillCardListFromSenderCache();
                CtsCardLocationMgr.INSTANCE.isNeedCardLocation = true;
                postUpdateList(false);
                uiHandler.sendEmptyMessageDelayed(MSG_FINISH_REFRESH, 500);
            }
        }
    }

    // Turns a pending POI location into the id of the matching ticket card.
    private void locateCardByPoi() {
        int locationPoiId = CtsCardLocationMgr.INSTANCE.locationPoiId;
        // Only positive POI ids are matched, and the first ticket card with that POI in the
        // filtered list wins. locationPoiId itself is left as it is.
        if (locationPoiId > 0) {
            for (ScheduleCardInformationModel model : CtsCardsListShowDataMgr.getInstance().mFilterCardList) {
                if (model.ticketCardModel != null && model.ticketCardModel.poiId == locationPoiId) {
                    CtsCardLocationMgr.INSTANCE.locateCardId = model.smartTripId;
                    return;
                }
            }
        }
    }

    /**
     * Turns locateCardId into an index in the cached travel list and stores it as
     * mDefaultLocation. If the id is not found (for example, an id of 42 missing from the cache),
     * locateCardId becomes -1 and false is returned, so the same missing card is not searched for
     * again.
     */
    private boolean applyLocateCardIndex() {
        boolean reVal = false;
        if (CtsCardLocationMgr.INSTANCE.locateCardId >= 0) {
            MyTravelListCacheBean bean = MyTravelListCacheBean.getInstance();
            int index = bean.getTripTravelCardIndex(CtsCardLocationMgr.INSTANCE.locateCardId);
            if (index >= 0) {
                CtsCardLocationMgr.INSTANCE.mDefaultLocation = index;
                reVal = true;
            } else {
                CtsCardLocationMgr.INSTANCE.locateCardId = -1;
            }
        }
        return reVal;
    }

    /**
     * Both spinner helpers do nothing before initViews has found the list.
     */
    private void startRefreshing() {
        CtsLog.d("startRefreshing()");
        if (viewHolder.listView != null) {
            viewHolder.listView.setRefreshing(true);
        }
    }

    private void finishRefreshing() {
        CtsLog.d("finishRefreshing()");
        if (viewHolder.listView != null) {
            viewHolder.listView.onRefreshComplete();
        }
    }

    public boolean isRefreshing() {
        return viewHolder.listView == null ? false : viewHolder.listView.isRefreshing();
    }

    /**
     * Posted to the main thread; it is skipped when the fragment no longer has a fragment manager,
     * for example after it is detached.
     */
    private void removeAddingDialog() {
        CtsLog.d(TAG_EVENT, "removeAddingDialog");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getFragmentManager() == null) {
                    return;
                }
                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "tag_add_card_process_dialog");
            }
        });
    }

    /**
     * Fallback lookup for dialog custom views, consulted only when bizHelper has no view for the
     * tag; the map holds its String keys weakly.
     */
    final WeakHashMap<String, View> customerViews = new WeakHashMap<String, View>();

    public View getCustomerView(String tag) {
        View parent = bizHelper.getCustomerView(tag);
        if (parent == null) {
            parent = customerViews.get(tag);
        }
        return parent;
    }

    public void onPositiveBtnClick(String tag) {
        // The tag comparison ignores case. The stored index must still be inside the current list,
        // because the list may have shrunk while the dialog was open.
        if (TAG_DEL_CARD_DIALOG.equalsIgnoreCase(tag) && deleteCardIndex > -1 && cardDataMgr.mCardList != null
            && deleteCardIndex < cardDataMgr.getCardListSize()) {
            ScheduleCardInformationModel cardModel = cardDataMgr.getCardModel(deleteCardIndex);
            bizHelper.logDeleteCard(cardModel);
            bizHelper.deleteScheduleCard(cardModel, deleteCardCallback);
        }
    }

    public void onNegtiveBtnClick(String tag) {
    }

    @Override
    public CtripBaseDialogFragmentV2 showDialog(CtripDialogExchangeModel ctripDialogExchangeModel) {
        // Returns null when the fragment has no fragment manager, so callers must allow for a
        // dialog that was not shown.
        if (getFragmentManager() != null) {
            return CtripDialogManager.showDialogFragment(getFragmentManager(),
                ctripDialogExchangeModel, this, (CtripBaseActivity) getActivity());
        }
        return null;
    }

    public String getDialogTag() {
        return COMMON_TAG;
    }

    /**
     * Main-thread half of postUpdateList, run after the background sort. isAfterUpdate is true
     * only for a fresh server result; it gates the red-reason locate and the timing ticks.
     */
    private class MainUiRunnable implements Runnable {
        boolean isAfterUpdate;

        MainUiRunnable(boolean isAfterUpdate) {
            this.isAfterUpdate = isAfterUpdate;
        }

        @Override
        public void run() {
            CtsLog.d(TAG_EVENT, "MainUIRunnable--> onPostExecute");

            if (cardDataMgr.isFilterCardListEmpty()) {
                handleEmptyCardList();
                if (isAfterUpdate) {
                    CtsLog.endTick("o_travel_list_empty_first");
                }
            } else {
                change2ShowScheduleList();
                if (isAfterUpdate) {
                    cardDataMgr.setRedReasonLocateCard();
                }
                // Set before updateData so that the adapter rebuilds its recommendations for the
                // new groups.
                CtsCardsListShowDataMgr.getInstance().isResetRecmand = true;
                listAdapter.updateData(cardDataMgr.mSortedGroupList, cardDataMgr.mSortedCardsByGroupList, viewHolder.listView);

                // Both follow-up requests receive canRetryServer and use the adapter that was just
                // filled.
                ScheduleCardRequestUtil.sendViceCard(canRetryServer, cardDataMgr, listAdapter);
                ScheduleCardRequestUtil.sendTimeLineRecommend(canRetryServer, cardDataMgr, listAdapter);
                // A city-tips jump takes priority over a card jump. isNeedCardLocation is cleared
                // once its jump is scheduled, so it fires once per request.
                if (CtsCardLocationMgr.INSTANCE.isNeedCityTipsLocation) {
                    CtsCardLocationMgr.INSTANCE.isPushHeadTips = true;
                    Message msg = new Message();
                    msg.what = MSG_LOCATE_GROUP;
                    uiHandler.sendMessageDelayed(msg, 400);
                } else if (CtsCardLocationMgr.INSTANCE.isNeedCardLocation) {
                    doLocationCardAndLocate();
                    CtsCardLocationMgr.INSTANCE.isNeedCardLocation = false;
                }

                if (isAfterUpdate) {
                    CtsLog.endTick("o_travel_list_done_first");
                }
            }

            // Removes this runnable from ThreadUtils after it has run.
            ThreadUtils.removeCallback(this);
        }
    }

    /**
     * Prefers a position computed from the fresh server data and falls back to the stored
     * mDefaultLocation. Both jumps wait 400 ms so that the adapter update can settle first. The
     * handler reads only arg1.
     */
    private void doLocationCardAndLocate() {
        CtsLog.d(TAG_EVENT, "doLocationCardAndLocate");
        int[] locationIdx = new int[]{-1};
        //在接是服务前设置一个定位位置，如果没有新的位置则会到这里执行定位
        if (cardDataMgr.getLocationCardPositionAfterServerData(locationIdx, true)) {
            Message msg = new Message();
            msg.what = MSG_LOCATE_ACTION;
            msg.arg1 = locationIdx[0];
            msg.arg2 = locationIdx[0];
            uiHandler.sendMessageDelayed(msg, 400);
        } else {
            Message msg = new Message();
            msg.what = MSG_LOCATE_BY_REFRESH;
            msg.arg1 = CtsCardLocationMgr.INSTANCE.mDefaultLocation;

            uiHandler.sendMessageDelayed(msg, 400);
        }
    }

    private void updateSuccessOnUI() {
        CtsLog.d(TAG_EVENT, "updateSuccessOnUI");
        // Red points are cleared and the remind state is marked viewed, because the user is
        // looking at the refreshed list.
        CtsRedPointController.getInstance(FoundationContextHolder.context).clearAll();
        CtsAppMgr.setTravelRemindHasViewed();

        cardDataMgr.updatePullDownBackData();

        // Cleared on success so that cardHost.isReady reports false and the vice-card and
        // recommend requests see it.
        canRetryServer = false;

        // Queues the list rebuild before the top locate id and doLocateCard run below, so a
        // pending jump is applied to the new data.
        handleSuccessResponse(true);

        CtsCardLocationMgr.INSTANCE.setTopLocateId();

        doLocateCard();

        // Shows the authorization pop once: the flag is cleared here, and the pop is held back
        // while an authorization is in progress.
        if (CtsStatusSysMgr.isLogin() && CtsRedPointController.getInstance().isShowAuthentictionPop && !UserAuthorizedManager.getInstance().isShowAuthIng) {//正在授权的时候不让弹提示
            CtsRedPointController.getInstance().isShowAuthentictionPop = false;
            UserAuthorizedManager.getInstance().isFalsh = true;

            CtsBusMgr.gotoPopGuide(getActivity(), 0, CtsAppMgr.getApp().getResources().getString(R.string.cts_top_pop_text_auth));
        }

        if (!cardDataMgr.isCardListEmpty()) {
            cardDataMgr.tryShowDiscoveryFilter(getActivity());
        }
        // Written after the list decision, so the shared flag matches the latest server result.
        CtsStatusMemoryMgr.instance.setIsHasCards(!cardDataMgr.isCardListEmpty());

        RemindTipController.obtain(remindHelper, viewHolder.rootView).showPendingTip();
        RemindTipController.obtain(remindHelper, viewHolder.rootView).refreshRedPoint();

        viewHolder.titleAddressText.setVisibility(View.GONE);

        UserAuthorizedManager.getInstance().sendGetUserNameAuthorizedInfo4Main();

        // The filter guide waits 200 ms on a Handler bound to the calling thread, giving the list
        // rebuild time to start first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cardDataMgr.tryShowFilterGuide(getActivity());
            }
        }, 200);
    }

    private void handleSuccessResponse(boolean updateServer) {

        CtsLog.d(TAG_EVENT, "handleSuccessResponse isAfterUpdateServer" + updateServer);

        // A logged-out result always goes to the no-trip page. Otherwise handleSuccessPullDownBack
        // supplies the header tip text used when cards exist.
        if (!CtsStatusSysMgr.isLogin()) {
            CtsLog.endTick("");
            handleActionWithoutLogIn();
        } else {
            handleViewPageByScheduleList(cardDataMgr.handleSuccessPullDownBack(getActivity()), updateServer);
        }
    }

    /**
     * Shows the no-trip page at once, then loads discovery data and stops the spinner about 500 ms
     * later.
     */
    private void handleActionWithoutLogIn() {
        CtsLog.d(TAG_EVENT, "handleActionWithoutLogIn");

        change2ShowNoTripOnly();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noTripHelper.loadingDiscoveryDataOnly();
            }
        }, 500);
        uiHandler.sendEmptyMessageDelayed(MSG_FINISH_REFRESH, 500);
    }

    /**
     * A failure keeps the cached cards on screen when there are any, with a tip from getCacheTips.
     * With no cards the fixed network text is chosen and the failure entrance is shown instead.
     */
    private void handleFailureResponse(boolean updateServer) {
        CtsLog.d(TAG_EVENT, "handleFailureResponse isAfterUpdateServer" + updateServer);

        RemindTipController.obtain(remindHelper, viewHolder.rootView).showCollectionTipOnly();

        if (!CtsStatusSysMgr.isLogin()) {

            handleActionWithoutLogIn();

        } else {
            boolean hasCards = cardDataMgr.getCardListSize() > 0;
            String errorInfo = cardDataMgr.getCacheTips("网络不给力");
            if (!hasCards) {
                errorInfo = "网络不给力";
            }
            if (!hasCards) {
                handleFailurePage();
            } else {
                handleHaveCardList(errorInfo, updateServer);
            }
        }
    }

    //跳转到行程卡片列表页或空白页的方法
    public void change2ShowScheduleList() {
        CtsLog.d(TAG_EVENT, "change2ShowScheduleList");
        if (viewHolder.addButton == null || viewHolder.titleLayout == null || viewHolder.shadowView == null
            || viewHolder.travelListLayout == null) {
            CtsActionLogUtil.logTrace("cts_view_null", "change2ShowScheduleList");
            return;
        }

        CtsDayNightChangeMgr.getInstance().refreshTheme(viewHolder, listAdapter);

        if (viewHolder.moreLayout != null) {
            viewHolder.moreLayout.setVisibility(View.VISIBLE);
        }
        viewHolder.addButton.setVisibility(View.VISIBLE);

        changePageCode(SCHEDULE_LIST_PAGE_CODE);

        // A logged-out user sees no title bar or shadow even on the list page.
        if (CtsStatusSysMgr.isLogin()) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.shadowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.shadowView.setVisibility(View.GONE);
        }
        if (viewHolder.travelListLayout != null && viewHolder.travelListLayout.getVisibility() != View.VISIBLE) {

            if (noTripHelper != null) {
                noTripHelper.hideDiscoveryItem();
            }

            listAdapter.setLocateSmartTripId(-1L);
            if (cardDataMgr.getCanShowTripListAnim()) {
                cardDataMgr.setLastShowTripListAnimTime();
                CtsAnimHelper.showTripListAnim(viewHolder.noTripLayout, viewHolder.travelListLayout, viewHolder.titleLayout);
            }
        }
        if (noTripHelper != null) {
            noTripHelper.releaseVedio();
            noTripHelper.hideNoTrip();
        }
        if (viewHolder.timeTopLayout != null) {
            // The time bar is shown on a later main-thread turn through post, after the layout
            // changes above.
            viewHolder.timeTopLayout.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.timeTopLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    //跳转到无行程卡片列表页或空白页的方法
    public void change2ShowNoTripWithServer() {
        CtsLog.d(TAG_EVENT, "change2ShowNoTripWithServer");
        if (viewHolder.moreLayout != null) {
            viewHolder.moreLayout.setVisibility(View.GONE);
        }
        changePageCode(SCHEDULE_NOTRIP_PAGE_CODE);
        if (viewHolder.titleAddressText == null || viewHolder.addButton == null || viewHolder.titleLayout == null
            || viewHolder.shadowView == null) {
            CtsActionLogUtil.logTrace("cts_view_null", "change2ShowNoTripWithServer");
            return;
        }

        CtsDayNightChangeMgr.getInstance().setDayIcons(viewHolder);

        // Made visible here and then overridden by the login check just below, so only logged-in
        // users keep the title bar.
        viewHolder.titleLayout.setVisibility(View.VISIBLE);

        viewHolder.titleAddressText.setVisibility(View.GONE);
        viewHolder.addButton.setVisibility(View.GONE);

        if (CtsStatusSysMgr.isLogin()) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.shadowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.shadowView.setVisibility(View.GONE);
        }

        if (noTripHelper != null) {

            noTripHelper.showNoTrip();
            if (CtsStatusSysMgr.isLogin()) {
                noTripHelper.isHasCardServer = true;
            }
            noTripHelper.loadingDiscoveryData();
            // When the card list is on screen it is hidden and animated out, and the no-trip view
            // is animated in through the helper's listener.
            if (viewHolder.travelListLayout != null && viewHolder.travelListLayout.getVisibility() == View.VISIBLE) {
                if (noTripHelper != null) {
                    viewHolder.travelListLayout.setVisibility(View.GONE);
                    CtsAnimHelper.hideTripListAnim(viewHolder.travelListLayout, viewHolder.noTripLayout, noTripHelper.getNoTripShowListener());
                }
            }
        }
    }

    //跳转到无行程空白页的方法
    public void change2ShowNoTripOnly() {
        CtsLog.d(TAG_EVENT, "change2ShowNoTripOnly");
        if (viewHolder.moreLayout != null) {
            viewHolder.moreLayout.setVisibility(View.GONE);
        }

        changePageCode(SCHEDULE_NOTRIP_PAGE_CODE);

        if (viewHolder.titleAddressText == null || viewHolder.addButton == null || viewHolder.titleLayout == null
            || viewHolder.shadowView == null) {
            CtsActionLogUtil.logTrace("cts_view_null", "change2ShowNoTripOnly");
            return;
        }

        CtsDayNightChangeMgr.getInstance().setDayIcons(viewHolder);

        viewHolder.titleLayout.setVisibility(View.VISIBLE);

        viewHolder.titleAddressText.setVisibility(View.GONE);
        viewHolder.addButton.setVisibility(View.GONE);

        if (CtsStatusSysMgr.isLogin()) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.shadowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.shadowView.setVisibility(View.GONE);
        }

        if (noTripHelper != null) {
            noTripHelper.showNoTripOnly();

            if (viewHolder.travelListLayout != null && viewHolder.travelListLayout.getVisibility() == View.VISIBLE) {
                viewHolder.travelListLayout.setVisibility(View.GONE);
                CtsAnimHelper.hideTripListAnim(viewHolder.travelListLayout, viewHolder.noTripLayout, noTripHelper.getNoTripShowListener());
            }
        }
    }

    private void handleFailurePage() {
        CtsLog.d(TAG_EVENT, "handlFailurePage");
        // The offline toast appears only when the fragment is visible and there is no network; the
        // failure entrance is shown in either case.
        if (isVisible() && !CtsStatusSysMgr.isNetworkConnected()) { //没网
            CommonUtil.showToast(CtsStringUtil.getString(R.string.travel_schedule_no_network_connect));
        }
        change2ShowNoTripOnly();
        noTripHelper.showEntranceFailure();
    }


    /**
     * Chooses the empty page or the card list from the current card list. updateServer only
     * controls the first-load timing tick and the display code.
     */
    private void handleViewPageByScheduleList(String errorInfo, boolean updateServer) {
        CtsLog.d(TAG_EVENT, "handleViewPageByScheduleList");
        if (cardDataMgr.isCardListEmpty()) {//0 Trip
            handleEmptyCardList();
            if (updateServer) {
                CtsLog.endTick("o_travel_list_empty_first");
            }
        } else {
            if (updateServer)
                CtsActionLogUtil.logCode("c_travel_list_display");
            handleHaveCardList(errorInfo, updateServer);
        }
    }

    private void handleEmptyCardList() {
        CtsLog.d(TAG_EVENT, "handleEmptyCardList");
        change2ShowNoTripOnly();
        // Cleared because the server reported no cards. A pending no-trip pull refresh is consumed
        // once and restarts the helper's own refresh; otherwise discovery data loads after 500 ms.
        noTripHelper.isHasCardServer = false;
        if (cardDataMgr.getNotripRefresh()) {
            cardDataMgr.setNotripRefresh(false);
            noTripHelper.startRefreshing();
        } else {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    noTripHelper.loadingDiscoveryDataOnly();
                }
            }, 500);
        }
    }

    private void handleHaveCardList(String errorInfo, boolean updateServer) {

        CtsLog.d(TAG_EVENT, "handleHaveCardList");
        // The tip is set before the list rebuild, and the no-trip pull state is reset if one was
        // pending. The flag itself is not cleared here.
        updateHeaderTipView(errorInfo);
        if (cardDataMgr.getNotripRefresh()) {
            noTripHelper.resetPullRefresh();
        }
        postUpdateList(updateServer);
    }

    private void sendGetMyTravelListService(final BaseServerInterface callback) {
        CtsLog.d(TAG_EVENT, "sendGetMyTravelListService");
        CtsActionLogUtil.logCode("c_travel_list_send");
        CtsLog.traceTick("o_travel_list_send_first");

        // The city id is narrowed to int for the request, and getServerData2 refreshes it just
        // before this call.
        SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendGetMyTravelList((int) cardDataMgr.cityId);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        // The request runs with the given callback and this fragment as host; setJumpFirst is
        // false.
        builder.setJumpFirst(false);
        builder.addServerInterface(callback);

        CtripServerManager.getTargetNow(builder.create(),
            this,
            (CtripBaseActivity) getActivity());
    }

    /**
     * Sorting and the share step run on a background thread. Only the adapter update is posted
     * back to the main thread through MainUiRunnable.
     */
    private void postUpdateList(final boolean isAfterUpdate) {
        CtsLog.d(TAG_EVENT, "postUpdateList");
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                cardDataMgr.sortMainCardsList();

                // 获取主列表卡片后，执行分享
                CardShareHelper.executeShare();

                ThreadUtils.post(new MainUiRunnable(isAfterUpdate));
            }
        });
    }

    /**
     * Holds the views looked up by initViews, which replaces this holder; every field stays null
     * until then, which is why many methods null-check them. tipsCardView is the list header, and
     * cardContentView is its tip area.
     */
    public class ScheduleViews {

        public View rootView;

        public View historyLayout;

        public View moreLayout;
        public View moreTipsView;

        public View timeTopLayout;

        public View cardContentView;
        private View tipsCardView;
        public View titleLayout;
        public TextView titleAddressText;
        public View addButton;
        public View verticalLine;
        public View shadowView;
        public View travelListLayout;
        public View noTripLayout;
        public ImageView setImageView;
        public ImageView historyImageView;
        public ImageView moreIconView;
        public CtsScheduleMorePullToRefreshExpandableListView listView;
    }

    public boolean isInTraveller() {
        // Delegates to CtsStatusSysMgr with the host activity; onResume, onPause and several
        // dialogs and toasts depend on it.
        return CtsStatusSysMgr.isInTraveller(getActivity());
    }

    private void initViews(LayoutInflater inflater) {
        viewHolder = new ScheduleViews();
        viewHolder.rootView = inflater.inflate(R.layout.cts_travel_schedule_layout, null);

        // The id of the activity's first content child is stored in cardDataMgr; it is left
        // unchanged when there is no child.
        View content = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);

        if (content != null) {
            cardDataMgr.rootId = content.getId();
        }

        viewHolder.rootView.findViewById(R.id.cts_no_trip_add_image).setOnClickListener(this);
        viewHolder.rootView.findViewById(R.id.cts_set_lv).setOnClickListener(this);

        viewHolder.titleLayout = viewHolder.rootView.findViewById(R.id.list_title);
        viewHolder.titleAddressText = (TextView) viewHolder.rootView.findViewById(R.id.list_title_address);
        viewHolder.addButton = viewHolder.rootView.findViewById(R.id.cts_no_trip_add_image);

        viewHolder.verticalLine = viewHolder.rootView.findViewById(R.id.ctsVerticalLineView);
        viewHolder.shadowView = viewHolder.rootView.findViewById(R.id.cts_shadow);

        viewHolder.setImageView = (ImageView) viewHolder.rootView.findViewById(R.id.cts_set_iv);
        viewHolder.historyImageView = (ImageView) viewHolder.rootView.findViewById(R.id.cts_history_iv);
        viewHolder.moreIconView = (ImageView) viewHolder.rootView.findViewById(R.id.ctsTripMoreIconIv);

        viewHolder.travelListLayout = viewHolder.rootView.findViewById(R.id.schedule_travel_list_layout);
        viewHolder.noTripLayout = viewHolder.rootView.findViewById(R.id.schedule_no_trip_layout);

        noTripHelper = new CtsDiscoveryNoTripHelper();
        // The no-trip helper receives a CardItemView whose callbacks are used as hooks: the size
        // callback returns the root view's measured height, a visibility change starts
        // login(bVisible), reset reruns startAction, and createView hands back the shadow view.
        noTripHelper.onCreate(getActivity(), inflater, viewHolder, new CardItemView() {

            @Override
            public int getLayoutRes() { //作为适配尺寸
                return viewHolder.rootView.getMeasuredHeight();
            }

            @Override
            public void onVisibilityChanged(boolean bVisible) {
                super.onVisibilityChanged(bVisible);
                login(bVisible);
            }

            @Override
            public void reset() {
                startAction();
            }

            @Override
            public View createView() {
                return viewHolder.shadowView;
            }
        });

        viewHolder.timeTopLayout = viewHolder.rootView.findViewById(R.id.cts_time_top_layout);

        viewHolder.tipsCardView = inflater.inflate(R.layout.cts_travel_schedule_tips_card, null);
        viewHolder.cardContentView = viewHolder.tipsCardView.findViewById(R.id.travel_schedule_card_content);

        viewHolder.listView = (CtsScheduleMorePullToRefreshExpandableListView) viewHolder.rootView.findViewById(R.id.travel_schedule_listview);

        // The tip card header and a blank 66 dp footer spacer are added before setAdapter.
        viewHolder.listView.addHeaderView(viewHolder.tipsCardView);
        View footView = new View(getContext());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(66));
        footView.setLayoutParams(params);
        viewHolder.listView.addFooterView(footView);

        // The adapter starts from copies of the sorted group and card lists; later content arrives
        // through updateData.
        listAdapter = new CtsCardExpandableAdapter(getActivity(), new ArrayList<>(cardDataMgr.mSortedGroupList),
            new ArrayList<>(cardDataMgr.mSortedCardsByGroupList));

        listAdapter.setCardConfig(cardHost);
        viewHolder.listView.setAdapter(listAdapter);

        viewHolder.listView.setOnRefreshListener(new CtsPullToRefreshBase.RefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(CtsPullToRefreshBase<ExpandableListView> refreshView) {
                if (CtsStatusSysMgr.isLogin()) {
                    CtsActionLogUtil.logCode("c_pulltofresh");
                }
                pullDownToRefresh();
            }
        });

        viewHolder.listView.setOnHeaderUpdateListener(this);
        viewHolder.listView.setOnScrollListener(scrollListener);

        viewHolder.historyLayout = viewHolder.rootView.findViewById(R.id.cts_trip_history_layout);
        viewHolder.historyLayout.setOnClickListener(this);

        viewHolder.moreLayout = viewHolder.rootView.findViewById(R.id.cts_trip_more_layout);
        viewHolder.moreTipsView = viewHolder.rootView.findViewById(R.id.ctsTripMoreTipsIv);
        viewHolder.moreLayout.setOnClickListener(this);

        //red point show
        remindHelper = RemindTipController.obtain(remindHelper, viewHolder.rootView);

        // The theme is applied once the adapter exists, because refreshTheme receives both the
        // views and the adapter.
        CtsDayNightChangeMgr.getInstance().refreshTheme(viewHolder, listAdapter);
    }

    /**
     * When scrolling stops with the first row's top at 0, the list view itself is scrolled back to
     * 0,0.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (view != null && view.getChildAt(0) != null && view.getChildAt(0).getTop() == 0) {
                        viewHolder.listView.scrollTo(0, 0);
                    }
                    break;
            }
        }

        // Within one first-visible row, a move of more than 5 px updates the title. Example:
        // lastScrollTop -10 and scrollY -20 means the list moved up, so the city name from the
        // row's group or card holder is shown; a move back to -14 shows the name again, while a
        // top that rises hides and clears the title. When the first row changes, only the baseline
        // is reset.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                View v = view.getChildAt(0);
                if (v == null) {
                    return;
                }
                int scrollY = view.getChildAt(0).getTop();

                if (firstVisibleItem != lastFirstVisibleItem) {
                    if (firstVisibleItem > lastFirstVisibleItem) {
                        @SuppressWarnings("unused") int deltaY = lastScrollTop + view.getFirstVisiblePosition() - scrollY;
                    } else {
                        int deltaY = lastScrollTop - scrollY;
                    }
                    lastScrollTop = scrollY;
                } else {
                    int deltaY = view.getFirstVisiblePosition() - scrollY;
                    if (Math.abs(scrollY - lastScrollTop) > 5) {

                        if (scrollY > lastScrollTop) {
                            viewHolder.titleAddressText.setVisibility(View.GONE);
                            viewHolder.titleAddressText.setText("");
                        } else if (scrollY < lastScrollTop) {
                            viewHolder.titleAddressText.setVisibility(View.VISIBLE);
                            if (v.getTag() instanceof CtsCardExpandableAdapter.GroupViewHolder) {
                                CtsCardExpandableAdapter.GroupViewHolder holder = (CtsCardExpandableAdapter.GroupViewHolder) v.getTag();
                                if (holder.cityName instanceof String && CtsStringUtil.isNoEmpty(holder.cityName)) {
                                    viewHolder.titleAddressText.setText(holder.cityName);
                                }
                            } else if (v.getTag() instanceof ScheduleCardViewHolder) {
                                ScheduleCardViewHolder holder = (ScheduleCardViewHolder) v.getTag();
                                if (holder.cityName instanceof String && CtsStringUtil.isNoEmpty(holder.cityName)) {
                                    viewHolder.titleAddressText.setText(holder.cityName);
                                }
                            }
                        }
                        lastScrollTop = scrollY;
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    };

    /**
     * Standard factory: the bundle becomes the fragment's arguments.
     */
    public static ScheduleMainFragment newInstance(Bundle bundle) {
        ScheduleMainFragment fragment = new ScheduleMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CtsLog.d(TAG_LIFE, "onCreate");

        super.onCreate(savedInstanceState);

        // Assigned before anything else, because the receivers and the hand-over bundle below
        // already use it.
        cardDataMgr = CtsCardsListShowDataMgr.getInstance();

        CtripEventBus.register(this);

        netStateRecever = new CtsNetStateRecever();
        netStateRecever.register(getActivity(), netStateListener);

        loginRecever = new CtsLoginRecever();
        loginRecever.register(getActivity(), loginListener);

        // takeData returns the bundle that another screen left under "key_dataGoSchedule".
        Object dataMainFragment = CtsAppMgr.takeData("key_dataGoSchedule");
        if (null != dataMainFragment && dataMainFragment instanceof Bundle) {
            Bundle b = (Bundle) dataMainFragment;
            Long stamp = b.getLong("key_stamp");
            // The handed-over bundle is applied only if its "key_stamp" is at most 1000 ms old. A
            // missing stamp reads as 0, so it counts as stale. A stale bundle returns after the
            // network and login receivers are registered.
            if (null != stamp && System.currentTimeMillis() - stamp <= 1000L) {
                cardDataMgr.set(b);
            } else {
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CtsLog.d(TAG_LIFE, "onCreateView");
        // If building the views throws, a blank view is returned. bizHelper, the observer and
        // startAction are then skipped for this instance.
        try {
            initViews(inflater);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            return new View(inflater.getContext());
        }
        bizHelper = new CtsBizHelper(getActivity(), this, this, TAG);

        // Paired with deleteCacheBeanObserver in onDestroy.
        cardDataMgr.addCacheBeanObserver(cardModelObserver);

        // The no-trip layout is shown first, and startAction below switches to the list once data
        // is available.
        change2ShowNoTripWithServer();

        // When the new-guide switch is on and the schedule page is current, the filter and
        // authorization prompts are held back and install red-point reasons are recorded. The
        // guide opens after 500 ms only if the page is still current.
        if (CtsSwitchMgr.isOn(CtsSwitchMgr.KEY_CTS_NEW_GUIDE_SWITCH) && isInTraveller()) {
            cardDataMgr.setCanShowFilter(false);
            cardDataMgr.setCanShowUserAuthorized(false);
            //埋点第一次日程页红点展示
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_install_result();
            //日程页红点原因记录
            CtsRedPointRecordMgr.INSTANCE.setRedReasonVisit("install");
            CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("install");
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isInTraveller()) {
                        CtsLog.d("poporder", "showGuideDialog");
                        cardDataMgr.setCanShowFilter(false);
                        ScheduleWrapperActivity.startGuide(getActivity());
                    }
                }
            }, 500);
        } else {
            cardDataMgr.setCanShowUserAuthorized(true);
        }

        startAction();

        CtsBusMgr.loadLiveStream(getActivity());
        return viewHolder.rootView;
    }

    /**
     * When auto-login has finished without a logged-in user and cards are still waiting to be
     * located, login(false) is started so those cards can be fetched.
     */
    private void loginForPendingLocate() {
        if (!CtsStatusSysMgr.isLogin() && CtsStatusSysMgr.isAutoLoginFinish()) {
            if (CtsCardLocationMgr.INSTANCE.mPendingLocateCardCount > 0) {
                login(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // A global fast-click guard drops rapid repeat clicks on any of these buttons.
        if (CtsCheckFastClick.isFastDoubleClickGlobal()) {
            return;
        }

        if (v.getId() == R.id.cts_no_trip_add_image) {
            addCard();

        } else if (v.getId() == R.id.cts_set_lv) {

            // In debug-log mode the settings button toggles the day/night theme instead of opening
            // settings.
            if (CtsTestDebugMgr.isShowLog()) {
                CtsDayNightChangeMgr.getInstance().toggleDayNight(viewHolder, listAdapter);
            } else {
                CtsActionLogUtil.logCode(CtsStatusMemoryMgr.instance.isHasCards() ? "c_topbar_myself_click" : "c_empty_topbar_myself_click");

                CtsBusMgr.jump2Set(getActivity());
                UserAuthorizedManager.getInstance().setRedPointShowInMain(false);
            }

        } else if (v.getId() == R.id.cts_trip_history_layout) {
            CtsActionLogUtil.logCode(CtsStatusMemoryMgr.instance.isHasCards() ? "c_topbar_history_click" : "c_empty_topbar_history_click");

            //进入历史界面
            CtsBusMgr.jump2History(getActivity());

        } else if (v.getId() == R.id.cts_trip_more_layout) {

            CtsActionLogUtil.logCode("c_topbar_more_click");

            ScheduleWrapperActivity.startShareAndFilter(getContext(), CardShareHelper.hasShareSelection(), true);

        }
    }

    public void pullDownToRefresh() {

        CtsLog.d(TAG_EVENT, "pullDownToRefresh");
        CtsActionLogUtil.logCode("c_update");

        // When offline, the spinner stops at once. Existing cards get a header tip built from
        // getCacheTips; an empty list goes through the page chooser, which shows the empty page.
        if (!CtsStatusSysMgr.isNetworkConnected()) {

            uiHandler.sendEmptyMessage(MSG_FINISH_REFRESH);

            String errorInfo = cardDataMgr.getCacheTips(CtsStringUtil.getString(R.string.travel_schedule_net_wrong));

            if (!cardDataMgr.isCardListEmpty()) {
                updateHeaderTipView(errorInfo);
            } else {
                CtsActionLogUtil.logTrace("o_schedule_cache_list_display", "");
                handleViewPageByScheduleList(errorInfo, false);
            }
        } else {
            // Online, any old tip is hidden first. A logged-out user only gets the spinner
            // stopped, and only a logged-in user triggers a server request.
            if (viewHolder.cardContentView != null && viewHolder.cardContentView.getVisibility() == View.VISIBLE) {
                viewHolder.cardContentView.setVisibility(View.GONE);
            }

            if (!CtsStatusSysMgr.isLogin()) {
                uiHandler.sendEmptyMessage(MSG_FINISH_REFRESH);
            } else {
                getServerData2();
            }
        }
    }

    /**
     * Runs on network changes after the first. Logged out, it stops the spinner and shows the
     * no-trip page. Logged in and online with the sender accepting calls, the tip is cleared and
     * the list reloaded. Otherwise existing cards get the offline tip.
     */
    private void refreshActualNetStatus() {
        CtsLog.d(TAG_EVENT, "refreshActualNetStatus");

        if (!CtsStatusSysMgr.isLogin()) {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(MSG_FINISH_REFRESH);
                change2ShowNoTripWithServer();
            }

        } else if (cardDataMgr != null) {
            if (CtsStatusSysMgr.isNetworkConnected() && MyTravelListSender.getInstance().canBeCalledContinusly()) {
                updateHeaderTipView(null);

                getServerData2();

            } else {
                if (!cardDataMgr.isCardListEmpty()) {
                    String errorInfo = cardDataMgr.getOfflineCacheTips(getContext());
                    updateHeaderTipView(errorInfo);

                }
            }
        }
    }

    /**
     * Entry point for loading. Each call first removes the entrance timeout. While auto-login is
     * pending it shows loading and arms the 30-second timeout. Logged out, it shows the no-trip
     * page. Logged in with cards, it only starts the spinner. Logged in with an empty list, it
     * refills from the database and then fetches if online, shows the cached cards with a tip if
     * offline, or shows the failure page if nothing is cached.
     */
    public void startAction() {
        CtsLog.d(TAG_EVENT, "startAction");
        uiHandler.removeCallbacks(entranceTimeoutRunnable);
        if (CtsStatusSysMgr.isAutoLoginFinish()) {
            if (CtsStatusSysMgr.isLogin()) {
                if (cardDataMgr.isCardListEmpty()) {
                    cardDataMgr.refillCardListFromDB();
                    if (CtsStatusSysMgr.isNetworkConnected()) {
                        change2ShowNoTripOnly();
                        noTripHelper.showEntranceLoading();
                        getServerData2();
                    } else if (!cardDataMgr.isCardListEmpty()) {
                        updateHeaderTipView(cardDataMgr.getCacheTips(CtsStringUtil.getString(R.string.travel_schedule_net_wrong)));
                        postUpdateList(false);
                    } else {
                        handleFailurePage();
                    }
                } else {
                    CtsActionLogUtil.logTrace("o_schedule_cache_list_display", "");
                    startRefreshing();
                }
            } else {
                handleActionWithoutLogIn();
            }
        } else {
            change2ShowNoTripOnly();
            noTripHelper.showEntranceLoading();
            uiHandler.postDelayed(entranceTimeoutRunnable, 30000L);
        }
    }

    /**
     * A null or empty text hides the tip area, and any other text shows it with that title. The
     * change is posted to the view so it runs on the main thread.
     */
    private void updateHeaderTipView(final String errorInfo) {
        CtsLog.d(TAG_EVENT, "updateHeaderTipView");
        if (viewHolder.cardContentView != null) {
            viewHolder.cardContentView.post(new Runnable() {
                @Override
                public void run() {

                    if (TextUtils.isEmpty(errorInfo)) {
                        if (viewHolder.cardContentView.getVisibility() == View.VISIBLE) {
                            viewHolder.cardContentView.setVisibility(View.GONE);
                        }
                    } else {
                        if (viewHolder.cardContentView.getVisibility() != View.VISIBLE) {
                            viewHolder.cardContentView.setVisibility(View.VISIBLE);
                        }
                        ((TextView) viewHolder.cardContentView.findViewById(R.id.travel_schedule_tips_card_title)).setText(errorInfo);
                    }
                }
            });
        }
    }

    private void getServerData2() {
        CtsLog.d(TAG_EVENT, "getServerData");
        // When the sender refuses another call, no request is made. The no-trip list is built,
        // the spinner is stopped, and a pending card or order location is applied to the list held.
        if (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            noTripHelper.makeNoTripList();
            uiHandler.sendEmptyMessage(MSG_FINISH_REFRESH);
            cardDataMgr.setRedReasonLocateCard();
            if (CtsCardLocationMgr.INSTANCE.isNeedCardLocation) {
                postUpdateList(false);
            }
            doLocateCard();
            return;
        }

        // The city id is refreshed before the request, because sendGetMyTravelListService reads
        // cardDataMgr.cityId.
        cardDataMgr.updateCityId();

        sendGetMyTravelListService(travelListCallback);

        // Location starts alongside the request, and results go to cardDataMgr's listener.
        CtsLocationMgr.INSTANCE.startLocatingByPermissions(getActivity(), cardDataMgr.locationListener);
    }

    /**
     * Marks the data as stale so that the next resume or show reloads the list, resets
     * authorization state, and resumes an add-card flow that had to wait for login.
     */
    public void callLoginBack() {
        CtsLog.d(TAG_EVENT, "callLoginBack");

        cardDataMgr.setNeedRefreshData(true);

        UserAuthorizedManager.getInstance().reset();

        if (isAddBtnLogin) {
            isAddBtnLogin = false;
            addCard();
        }
    }

    /**
     * Handles messages posted by other screens. Each case is chosen by the message string, and
     * unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainFragmentEvent event) {
        CtsLog.d(TAG_EVENT, "onEventMainThread:" + event.getMsg());
        if (event != null) {
            if ("REFRESH_MY_TRAVEL_LIST".equals(event.getMsg())) {
                if (cardDataMgr != null) {
                    cardDataMgr.setNeedRefreshData(true);
                }
                // The refresh flag is set first, so tryStartSenderServe always starts a load for
                // this message.
                tryStartSenderServe();
            } else if ("SHOW_COLLECT_TOAST".equals(event.getMsg())) {
                RemindTipController.obtain(remindHelper, viewHolder.rootView).showCollectionTipOnly();
            } else if ("SERVIER_MANAGER_EVENT".equals(event.getMsg())) {
                listAdapter.notifyDataSetChanged();
            } else if ("VICE_CARD_LOCATION".equals(event.getMsg())) {
                // The payload only has to be a positive Long; the target comes from the current
                // locateCardId. A target hidden by the filter opens pop guide 7, and then
                // locateCardId becomes -1 before the index lookup. The jump runs as a refresh-type
                // locate after 400 ms.
                if (event.getData() instanceof Long && (Long) event.getData() > 0L) {
                    if (CtsFilterHelper.isFilteredCard(CtsCardLocationMgr.INSTANCE.locateCardId)) {
                        CtsBusMgr.gotoPopGuide(CtsAppMgr.getCurrentActivity(), 7, "");
                        CtsCardLocationMgr.INSTANCE.locateCardId = -1;
                    }
                    ViceCardShowHelper.isShowing = true;
                    MyTravelListCacheBean bean = MyTravelListCacheBean.getInstance();
                    int index = bean.getTripTravelCardIndex(CtsCardLocationMgr.INSTANCE.locateCardId);
                    CtsCardLocationMgr.INSTANCE.mDefaultLocation = index;
                    ViceCardShowHelper.lastShowTime = 0L;
                    Message msg = new Message();
                    msg.what = MSG_LOCATE_BY_REFRESH;
                    msg.arg1 = CtsCardLocationMgr.INSTANCE.mDefaultLocation;
                    uiHandler.sendMessageDelayed(msg, 400);
                }
            } else if ("ADD_RECOM_LOCATION".equals(event.getMsg())) {
                if (event.getData() instanceof Long) {
                    long l = (Long) event.getData();
                    if (l > 0) {
                        CtsCardLocationMgr.INSTANCE.locateCardId = l;
                        doLocateCard();
                    }
                }
            }else if("FAIL_DELETE_INFORM".equals(event.getMsg())){
                CtsToast.showToast(event.getData().toString());
            }else if ("CHANGE_DATE_LOCATION_INFORM".equals(event.getMsg())) {
                // The payload is cast to Long without a type check. Its index becomes
                // mDefaultLocation, and the jump is queued with no delay.
                long l = (Long) event.getData();
                if (l > 0) {
                    MyTravelListCacheBean bean = MyTravelListCacheBean.getInstance();
                    int index = bean.getTripTravelCardIndex(l);
                    CtsCardLocationMgr.INSTANCE.mDefaultLocation = index;
                    if (CtsFilterHelper.isFilteredCard(CtsCardLocationMgr.INSTANCE.locateCardId)) {
                        CtsBusMgr.gotoPopGuide(CtsAppMgr.getCurrentActivity(), 7, "");
                        CtsCardLocationMgr.INSTANCE.locateCardId = -1;
                    }
                    Message msg = new Message();
                    msg.what = MSG_LOCATE_ACTION;
                    msg.arg1 = CtsCardLocationMgr.INSTANCE.mDefaultLocation;
                    uiHandler.sendMessageDelayed(msg, 0);
                }
            } else if ("SUGGEST_ADD_INFORM".equals(event.getMsg())) {
                if (event.getData() instanceof String) {
                    CtsToast.showToast((String) event.getData());
                }
            } else if ("RESET_FILTER_INFORM".equals(event.getMsg()) && viewHolder.moreTipsView != null) {
                viewHolder.moreTipsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * GET_USER_AUTHORIZED, posted from onHiddenChanged, starts the authorization check with the
     * current resumed and page state. The _OVER message then shows the authorization guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserAuthorizedEvent event) {
        CtsLog.d(TAG_EVENT, "onEventMainThread:" + event.getMsg());
        if (event != null) {
            if ("GET_USER_AUTHORIZED".equals(event.getMsg())) {
                UserAuthorizedManager.getInstance().postAuthEvent(getActivity(), isResumed(), isInTraveller());
            } else if ("GET_USER_AUTHORIZED_OVER".equals(event.getMsg())) {
                ScheduleCardRequestUtil.showAuthorizationGuide(getActivity(), isInTraveller());
            }
        }
    }

    /**
     * Callback for the main travel-list request. It clears cardDataMgr.isLoading on every outcome
     * and broadcasts "ctsCardListLoading" on success and failure.
     */
    private BaseServerInterface travelListCallback = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
            cardDataMgr.isLoading = true;
            // Records when the last request started.
            CtsAppMgr.lastGetMyTravelListRequestStamp = System.currentTimeMillis();
        }

        @Override
        public void bussinessSuccess(String url, ResponseModel responseEntity, boolean fireNow) {

            CtsActionLogUtil.logCode("c_travel_list_success");
            CtsLog.traceTick("o_travel_list_success_first");

            cardDataMgr.isLoading = false;

            CtripEventCenter.getInstance().sendMessage("ctsCardListLoading", new JSONObject());

            // Returns early when the helper or handler is missing, before any view work.
            if (noTripHelper == null || uiHandler == null) {
                CtsActionLogUtil.logTrace("cts_view_null", "bussinessSuccess");
                return;
            }
            noTripHelper.isHasCardServer = false;
            uiHandler.sendEmptyMessage(MSG_FINISH_REFRESH);

            // The parsed result in the cache bean decides the outcome: 0 takes the success path,
            // and any other value is handled as a failure.
            if (MyTravelListCacheBean.getInstance().getResponse().result == 0) {

                updateSuccessOnUI();

            } else {

                handleFailureResponse(true);
            }
        }

        @Override
        public void bussinessFail(String url, ResponseModel responseEntity, boolean fireNow) {

            cardDataMgr.isLoading = false;
            CtripEventCenter.getInstance().sendMessage("ctsCardListLoading", new JSONObject());
            if (noTripHelper == null || uiHandler == null) {
                CtsActionLogUtil.logTrace("cts_view_null", "bussinessFail");
                return;
            }
            noTripHelper.isHasCardServer = false;
            int code = responseEntity.getErrorCode();

            // For error code 303002 only the timing tick ends; the spinner is not stopped here and
            // no failure page is shown.
            if (code == 303002) {
                CtsLog.endTick("");

            } else {
                CtsActionLogUtil.logCode("c_travel_list_fail");
                CtsLog.endTick("o_travel_list_fail_first");

                // canRetryServer mirrors whether the sender accepts another call.
                // cardHost.isReady and the vice-card and recommend requests read it.
                if (MyTravelListSender.getInstance().canBeCalledContinusly()) {
                    canRetryServer = true;
                } else {
                    canRetryServer = false;
                }

                uiHandler.sendEmptyMessage(MSG_FINISH_REFRESH);

                handleFailureResponse(false);
            }
        }

        @Override
        public void bussinessCancel(String url, ResponseModel responseEntity) {
            cardDataMgr.isLoading = false;
            CtsLog.endTick("");
            noTripHelper.isHasCardServer = false;
            // A cancelled request stops the spinner after 500 ms.
            uiHandler.sendEmptyMessageDelayed(MSG_FINISH_REFRESH, 500);
        }
    };

    /**
     * Handles an add-trip request. currentResult 1 shows a fixed failure toast and resets the
     * value to 0. Otherwise the list is refilled, the newly added card's index becomes
     * mDefaultLocation, and the page is redrawn.
     */
    private BaseServerInterface addTripCallback = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
        }

        @Override
        public void bussinessSuccess(String url, ResponseModel responseEntity, boolean fireNow) {
            removeAddingDialog();
            if (MyTravelListCacheBean.getInstance().currentResult == 1) {

                CtsToast.showToast("添加失败");
                MyTravelListCacheBean.getInstance().currentResult = 0;

            } else {

                cardDataMgr.refillCardListFromSenderCache();
                MyTravelListCacheBean bean = MyTravelListCacheBean.getInstance();
                int index = bean.getLastAddSmartTripTravelOrderInformationIndex();
                if (index >= 0) {
                    cardDataMgr.getLastAddSmartTripOrderFromCachBean();
                    CtsCardLocationMgr.INSTANCE.mDefaultLocation = index;
                }
                handleViewPageByScheduleList("", false);
            }
        }

        @Override
        public void bussinessFail(String url, ResponseModel responseEntity, boolean fireNow) {
            removeAddingDialog();

            if (isInTraveller()) {
                CommonUtil.showToast(responseEntity.getErrorInfo());
            }
        }

        @Override
        public void bussinessCancel(String s, ResponseModel responseModel) {

        }
    };

    /**
     * On success, the card at deleteCardIndex is removed if the index is still in range, dropped
     * from lastAddCardCache, and the list is refilled and redrawn. The index and the title city
     * are always reset afterwards.
     */
    private BaseServerInterface deleteCardCallback = new BaseServerInterface() {

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
        }

        @Override
        public void bussinessSuccess(String url, ResponseModel responseEntity, boolean fireNow) {

            if (deleteCardIndex > -1 && deleteCardIndex < cardDataMgr.getCardListSize()) {
                ScheduleCardInformationModel model = cardDataMgr.removeCardModel(deleteCardIndex);
                if (model != null && cardDataMgr.lastAddCardCache.containsKey(model)) {
                    cardDataMgr.lastAddCardCache.remove(model);
                }
                cardDataMgr.refillCardListFromSenderCache();
                handleViewPageByScheduleList("", false);
            }
            deleteCardIndex = -1;
            viewHolder.titleAddressText.setVisibility(View.GONE);
            viewHolder.titleAddressText.setText("");
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void bussinessFail(String url, ResponseModel responseEntity, boolean fireNow) {

            // The failure toast appears only while the schedule page is current.
            if (isInTraveller()) {
                CommonUtil.showToast(CtsStringUtil.getString(R.string.travel_schedule_delete_card_failed));
            }
        }

        @Override
        public void bussinessCancel(String s, ResponseModel responseModel) {
        }
    };

    CtsNetStateRecever.NetworkStateListener netStateListener = new CtsNetStateRecever.NetworkStateListener() {

        @Override
        public void onNetworkStateChanged(NetworkInfo networkInfoCurrent) {
            if (isFirstNetChange) {
                isFirstNetChange = false;
            } else {
                refreshActualNetStatus();
            }
        }
    };

    /**
     * On logout, the filter conditions are reset, the adapter is reattached to the list and all
     * card data is cleared.
     */
    CtsLoginRecever.LoginStateListener loginListener = new CtsLoginRecever.LoginStateListener() {
        @Override
        public void onLogout() {
            CtsLog.d(TAG_EVENT, "onConnectivity");

            if (viewHolder.listView != null && cardDataMgr != null) {
                cardDataMgr.resetCRNFilterCondition();
                viewHolder.listView.setAdapter(listAdapter);
                cardDataMgr.clearAllDataV2();
            }
        }

        @Override
        public void onLogin() {
            CtsLog.d(TAG_EVENT, "onLoginIn");
        }
    };

    /**
     * Receives card changes from the cache bean. An update marks the card, merges it, redraws and
     * stops the spinner after 500 ms. A change queues the card as the jump target. Every boolean
     * callback returns true.
     */
    TravelCardModelDataObserver cardModelObserver = new TravelCardModelDataObserver() {
        @Override
        public boolean onCardModelUpdated(ScheduleCardInformationModel modelReceived) {
            listAdapter.setLocateSmartTripId(modelReceived.smartTripId);
            cardDataMgr.cardModelReferUpdate(modelReceived);

            handleViewPageByScheduleList("", false);
            uiHandler.sendEmptyMessageDelayed(MSG_FINISH_REFRESH, 500);
            return true;
        }

        @Override
        public boolean onCardModelDeleted(long id) {
            // Deletions are applied here only while the fragment is not resumed, and the page is
            // redrawn only when cardModelReferDelete reports a change through the one-element
            // array.
            if (!isResumed()) {
                boolean[] hasChanged = new boolean[]{false};
                cardDataMgr.cardModelReferDelete(hasChanged, id);
                if (hasChanged[0]) {
                    handleViewPageByScheduleList("", false);
                }
            }
            return true;
        }

        @Override
        public void onCardModelChanged(final ScheduleCardInformationModel modelReceived) {
            postLocateCard(modelReceived.smartTripId);
        }
    };

    /**
     * The last page code sent to logPage; changePageCode compares against it.
     */
    String currentPageCode = "";

    /**
     * Keeps the per-row date tips consistent with the pinned date header. A negative group means
     * the list sits above the first group, so the first row with a tip is shown with the first
     * card's date. Otherwise the header shows the current card. The top row's tip is hidden, and
     * the next row's tip shows only when its card differs in date or city.
     */
    @Override
    public void updatePinnedHeader(View headerView, int groupPosition, int childPosition) {
        try {
            int index = 0;
            ExpandableListView refreshableView = viewHolder.listView.getRefreshableView();
            if (refreshableView != null) {
                if (groupPosition < 0) {
                    for (; index < refreshableView.getChildCount(); index++) {
                        View childAt = refreshableView.getChildAt(index);
                        if (childAt != null && childAt.findViewById(R.id.time_tip_lv) != null) {
                            childAt.findViewById(R.id.time_tip_lv).setVisibility(View.VISIBLE);
                            ScheduleCardInformationModel firstModel = cardDataMgr.getCardModelByGroupChildPos(0, 0);
                            if (firstModel != null) {
                                ScheduleCardRequestUtil.bindDateHeader(CtsDateUtil.makeTimeZone(ScheduleCardUtil2.getTimeZoneOfPoint(firstModel)),
                                    childAt, firstModel.timePoint,
                                    ScheduleCardUtil2.getDisplayedCityName(firstModel), getResources());
                            }
                            return;
                        }
                    }
                }
                if (headerView != null && groupPosition < cardDataMgr.getGroupTitleListSize()
                    && childPosition < cardDataMgr.getCardListSizeByGroup(groupPosition)) {
                    if (childPosition != -1) {
                        ScheduleCardInformationModel currentModel = cardDataMgr.getCardModelByGroupChildPos(groupPosition, childPosition);
                        if (currentModel != null) {
                            ScheduleCardRequestUtil.bindDateHeader(CtsDateUtil.makeTimeZone(ScheduleCardUtil2.getTimeZoneOfPoint(currentModel)),
                                headerView, currentModel.timePoint,
                                ScheduleCardUtil2.getDisplayedCityName(currentModel), getResources());
                        }
                    }
                    // The top row is covered by the pinned header, so its own tip is hidden.
                    View childAt = refreshableView.getChildAt(0);
                    if (childAt != null && childAt.findViewById(R.id.time_tip_lv) != null) {
                        childAt.findViewById(R.id.time_tip_lv).setVisibility(View.INVISIBLE);
                    }
                    View secondChild = refreshableView.getChildAt(1);
                    if (secondChild != null && secondChild.findViewById(R.id.time_tip_lv) != null) {
                        // When the second row has a tip, it is compared with the next card in the
                        // same group; a card with the same date and city keeps its tip hidden.
                        ScheduleCardInformationModel currentModel = cardDataMgr.getCardModelByGroupChildPos(groupPosition, childPosition);
                        ScheduleCardInformationModel nextModel = cardDataMgr.getCardModelByGroupChildPos(groupPosition,
                            childPosition + 1);
                        if (currentModel != null && childAt.findViewById(R.id.time_tip_lv) != null
                            && nextModel != null
                            && !ScheduleCardUtil2.isDifferentDateOrCity(currentModel, nextModel)) {
                            secondChild.findViewById(R.id.time_tip_lv).setVisibility(View.INVISIBLE);
                        } else if (nextModel != null) {
                            secondChild.findViewById(R.id.time_tip_lv).setVisibility(View.VISIBLE);
                            ScheduleCardRequestUtil.bindDateHeader(CtsDateUtil.makeTimeZone(ScheduleCardUtil2.getTimeZoneOfPoint(nextModel)),
                                secondChild, nextModel.timePoint,
                                ScheduleCardUtil2.getDisplayedCityName(nextModel), getResources());
                        }
                    } else {
                        // When the second row carries no tip, the third row is compared with the
                        // first card of the next group instead.
                        View thirdChild = refreshableView.getChildAt(2);
                        if (thirdChild != null && thirdChild.findViewById(R.id.time_tip_lv) != null) {
                            ScheduleCardInformationModel currentModel = cardDataMgr.getCardModelByGroupChildPos(groupPosition, childPosition);
                            ScheduleCardInformationModel nextModel = cardDataMgr.getCardModelByGroupChildPos(groupPosition + 1,
                                0);
                            if (nextModel != null
                                && ScheduleCardUtil2.isDifferentDateOrCity(currentModel, nextModel)) {
                                thirdChild.findViewById(R.id.time_tip_lv).setVisibility(View.VISIBLE);
                                ScheduleCardRequestUtil.bindDateHeader(CtsDateUtil.makeTimeZone(ScheduleCardUtil2.getTimeZoneOfPoint(nextModel)),
                                    thirdChild, nextModel.timePoint,
                                    ScheduleCardUtil2.getDisplayedCityName(nextModel), getResources());
                            } else {
                                thirdChild.findViewById(R.id.time_tip_lv).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * logPage is called only when the code differs from the last one, so repeated switches to the
     * same page log once. The has-cards flag is true only for the list code; any other code sets
     * it to false.
     */
    void changePageCode(String pageCode) {
        CtsLog.d(TAG_EVENT, "changePageCode");
        if (TextUtils.isEmpty(currentPageCode) || !currentPageCode.equals(pageCode)) {
            logPage(pageCode);
            currentPageCode = pageCode;
        }

        if (SCHEDULE_LIST_PAGE_CODE.equals(pageCode)) {
            CtsStatusMemoryMgr.instance.setIsHasCards(true);
        } else if (SCHEDULE_NOTRIP_PAGE_CODE.equals(pageCode)) {
            CtsStatusMemoryMgr.instance.setIsHasCards(false);
        } else {
            CtsStatusMemoryMgr.instance.setIsHasCards(false);
        }
    }

    /** Told when the discovery red point changes (the older home's discovery request). */
    public interface RedPointChangeListener {
        void onRedPointChanged();
    }

    // The head of the list in the smart-space version: title bar, weather background and head card.
    public static class HeadViews {
        public View titleBackgroundView;
        public ImageView titleImage;
        public CtsTitleIconView headIcon;
        public CtsTitleIconView planeIcon;
        public View titleDivider;
        public View headBackgroundLayout;
        public CtsSmartSpaceHeadView smartSpaceHeadView;
        public CtsScheduleMorePullToRefreshExpandableListView refreshListView;
        public View oldVersionView;
        public View animationView;
        public View t;
    }
}
