/*
 * Static glue between the host home screen and the schedule module: the host calls the notifyHome*
 * methods and the tab and login hooks, and these record the context and home fragment and turn
 * incoming intents into a card-location bundle. It keeps a rolling four-day "viewed" log in
 * SharedPreferences, sends the travel-remind and no-travel discovery requests, and derives a
 * red-point flag from the discovery response. State is shared through static fields: appContext is
 * set by notifyHomeOnCreate or filled lazily by the resume, tab and login hooks; discoveryCache is
 * replaced on each discovery request and read by the red-point checks; dataCache hands bundles
 * between screens. init must run before getScheduleHotelSearchActivityClass is used.
 */
package ctrip.android.schedule.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.ScheduleHostProvider;
import ctrip.android.schedule.module.passengerfilter.ScheduleFilterPersonalActivity;
import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;
import ctrip.android.schedule.business.generate.model.TravelViewedLogInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.android.schedule.business.sender.DiscoverySender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.NoTravelScheduleDiscoverySender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.business.sender.cachebean.TravelRemindModelCacheBean;
import ctrip.android.schedule.business.viewmodel.TravelCardLocationViewModel;
import ctrip.android.schedule.common.model.CardLocationParameter;
import ctrip.android.schedule.widget.dialog.ScheduleAddPoiDetaiDialog;
import ctrip.android.schedule.widget.dialog.ScheduleBookingDialog;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.widget.dialog.ScheduleCardAddCompleteFragment;
import ctrip.android.schedule.widget.dialog.ScheduleCouponGiveDialog;
import ctrip.android.schedule.fragment.ScheduleCouponTripPopDialog;
import ctrip.android.schedule.fragment.ScheduleFragmentData;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.widget.dialog.ScheduleMemoEditFragment;
import ctrip.android.schedule.module.share.ScheduleShareFragment;
import ctrip.android.schedule.fragment.ScheduleTopicFragment;
import ctrip.android.schedule.fragment.ScheduleWeekendListFragment;
import ctrip.android.schedule.module.remind.OrderNotifyPoller;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.receiver.ScheduleReceiverManager;
import ctrip.android.schedule.util.preference.DiscoveryRedPointPreference;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.util.preference.TravelRedPointPreference;
import ctrip.android.view.utils.IHomeRefreshBtnNumber;
import ctrip.android.view.view.CtripBootActivity;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.core.util.permission.PermissionUtils;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CtripConfig;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schedule模块的工具类。
 */
public class ScheduleAppUtil {
    /**
     * Number of day slots in the viewed log; slot 0 is three days before today and slot
     * TRAVEL_VIEW_LOG_SIZE - 1 is today.
     */
    public static final int TRAVEL_VIEW_LOG_SIZE = 4;
    /**
     * Name of the SharedPreferences file that holds the viewed log under the key "travel_List".
     */
    public static final String TRAVEL_REMIND_LIST = "travel_remind_list";

    private static int initialState = 1;
    /**
     * Formats each slot's date key as yyyyMMdd; stored entries are matched against these keys by
     * exact string equality.
     */
    private static SimpleDateFormat dateKeyFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Set only by init; getScheduleHotelSearchActivityClass dereferences it.
     */
    static ScheduleHostProvider activityProvider;
    /**
     * Stays null until notifyHomeOnCreate, or until notifyHomeOnResume, callLoginBack or
     * tableOnClick fill it; while null, the viewed log reads as all-default and
     * saveTravelRemindList writes nothing.
     */
    private static Context appContext;
    private static Fragment homeFragment;
    /**
     * Replaced by each sendNoTravelDiscoveryRequest before the request is sent, and read by the
     * red-point checks once the response arrives.
     */
    static NoTravelScheduleDiscoveryCacheBean discoveryCache;

    /**
     * Result of the intent check made in notifyHomeOnCreate; notifyHomeOnNewIntent does not update
     * it.
     */
    static boolean homeCreateFromSchedule = false;

    public static long lastGetMyTravelListRequestStamp = 0;
    public static volatile int pendingGetMyTravelListRequestCnt = 0;

    /**
     * Must run before getScheduleHotelSearchActivityClass, which calls through the stored
     * provider.
     */
    public static void init(ScheduleHostProvider provider) {
        activityProvider = provider;
    }

    public static Class getCtripBootActivityClass() {
        return CtripBootActivity.class;
    }

    public static Class getCtripHomeActivityClass() {
        // The bus returns a plain Object, so a missing home module yields null here rather than an
        // exception.
        return (Class) Bus.callData(null, "home/GET_HOME_CLASSNAME");
    }

    public static int getId_card_detail_base() {
        return R.id.detail_footer;
    }

    public static int getId_Home_switch_base() {
        return CtsAppMgr.getId_Home_switch_base();
    }

    public static Class getScheduleHotelSearchActivityClass() {
        // Throws NullPointerException if init has not been called.
        return activityProvider.getHotelSearchActivityClass();
    }

    public static Class getScheduleMainFragmentClass() {
        return ScheduleMainFragment.class;
    }

    /**
     * 告知Home启动，Schedule发生的生命周期变化
     *
     * @param context
     * @param intent
     * @param fragment
     * @param homeRefreshListener 广播表里数字的接口
     * @return true if intent points to schedule.
     */
    public static boolean notifyHomeOnCreate(Context context, Intent intent, Fragment fragment, IHomeRefreshBtnNumber homeRefreshListener) {
        // Stored first so the static helpers called later on this screen can reach the context and
        // fragment.
        homeFragment = fragment;
        appContext = context;

        // Use this receiver to notify HomeActivity SchedulePage any refresh event.
        ScheduleReceiverManager.getInstance(context).setHomeRefreshListener(homeRefreshListener);
        // Cached so isHomeCreateForSchedule can report it later without the intent.
        homeCreateFromSchedule = checkIsFromTravelUrls(context, intent, fragment);
        return homeCreateFromSchedule;
    }

    public static boolean isHomeCreateForSchedule() {
        return homeCreateFromSchedule;
    }


    public static boolean isHomeInTraveller(Activity activity) {
        Boolean isInTraveller = (Boolean) Bus.callData(null, "home/FLAG_HOME_INTRAVELLER", activity);
        // A null answer from the bus counts as "not in traveller".
        return (isInTraveller == null) ? false : isInTraveller;
    }

    /**
     * 获取近4天订单提醒查看信息列表
     *
     * @return
     */
    public static ArrayList<TravelViewedLogInformationModel> getTravelViewedLogList() {
        // Builds one model per day slot, walking forward from three days ago, and fills each from
        // the stored string. That string holds ";"-separated entries of the form
        // date,hasViewed,nearestCardDate. Each slot scans every stored entry, so if a date appears
        // twice the later entry wins. Slots with no match keep hasViewed false and a null
        // nearestCardDate.
        ArrayList<TravelViewedLogInformationModel> list = new ArrayList<>();
        String[] allLogs = null;
        if (appContext != null) {
            SharedPreferences sp = appContext.getSharedPreferences(TRAVEL_REMIND_LIST, Context.MODE_PRIVATE);
            allLogs = StringUtil.getStringArray(sp.getString("travel_List", ""), ";");
        }
        Calendar cal = DateUtil.getCurrentCalendar();
        // Starts the window three days back so that four slots end on today: slot 0 is today minus
        // 3 and slot 3 is today.
        cal.add(Calendar.DATE, -3);
        for (int i = 0; i < TRAVEL_VIEW_LOG_SIZE; i++) {
            TravelViewedLogInformationModel model = new TravelViewedLogInformationModel();
            model.logDate = dateKeyFormat.format(cal.getTime());
            if (null != allLogs) {
                for (String log : allLogs) {
                    String[] logInfo = StringUtil.getStringArray(log, ",");
                    // Needs at least the date and the viewed flag; the third field is read only
                    // when exactly three fields are present.
                    if (logInfo != null && logInfo.length > 1) {
                        if (model.logDate.equals(logInfo[0])) {
                            model.hasViewed = Boolean.parseBoolean(logInfo[1]);
                            if (logInfo.length == 3) {
                                model.nearestCardDate = logInfo[2];
                            }
                        }
                    }
                }
            }
            list.add(model);
            // Moves to the next day only after the model is added, so the slot dates stay strictly
            // consecutive.
            cal.add(Calendar.DATE, 1);
        }
        // Every read writes the list back, which drops stored entries that have fallen out of the
        // four-day window. An entry from five days ago is gone after this call.
        saveTravelRemindList(list);
        return list;
    }

    /**
     * An empty or null date is ignored. Otherwise the date goes into today's slot (index 3), but
     * only when isAlwaysCover is true or the slot has no date yet. This makes the first date of
     * the day stick unless the caller forces a cover.
     */
    public static void setTravelRemindNearestCardDate(String date, boolean isAlwaysCover) {
        if (StringUtil.emptyOrNull(date)) {
            return;
        }
        // Reading the list here already persists the trimmed window, so the save below runs only
        // when today's slot actually changes.
        ArrayList<TravelViewedLogInformationModel> list = getTravelViewedLogList();
        if (isAlwaysCover || StringUtil.emptyOrNull(list.get(TRAVEL_VIEW_LOG_SIZE - 1).nearestCardDate)) {
            list.get(TRAVEL_VIEW_LOG_SIZE - 1).nearestCardDate = date;
            saveTravelRemindList(list);
        }
    }

    /**
     * Marks today's slot as viewed and saves only when the flag flips from false to true, so
     * repeated calls write nothing new.
     */
    public static void setTravelRemindHasViewed() {
        ArrayList<TravelViewedLogInformationModel> list = getTravelViewedLogList();
        if (list != null && list.size() == TRAVEL_VIEW_LOG_SIZE) {
            if (!list.get(TRAVEL_VIEW_LOG_SIZE - 1).hasViewed) {
                list.get(TRAVEL_VIEW_LOG_SIZE - 1).hasViewed = true;
                saveTravelRemindList(list);
            }

        }
    }

    /**
     * Persists the list only when it has exactly TRAVEL_VIEW_LOG_SIZE entries and appContext is
     * set; otherwise the call does nothing. Entries are written as date,viewed,cardDate and joined
     * by ";" with no trailing separator.
     */
    public static void saveTravelRemindList(ArrayList<TravelViewedLogInformationModel> list) {
        if (list != null && list.size() == TRAVEL_VIEW_LOG_SIZE && appContext != null) {
            SharedPreferences sp = appContext.getSharedPreferences(TRAVEL_REMIND_LIST, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            StringBuilder allDate = new StringBuilder();
            for (int i = 0; i < TRAVEL_VIEW_LOG_SIZE; i++) {
                TravelViewedLogInformationModel model = list.get(i);
                if (model != null) {
                    // A null nearestCardDate is written as an empty third field, never as the text
                    // "null".
                    allDate.append(model.logDate).append(",").append(model.hasViewed).append(",").append(model.nearestCardDate == null ? "" : model.nearestCardDate);
                    if (i < TRAVEL_VIEW_LOG_SIZE - 1) {
                        allDate.append(";");
                    }
                }
            }
            editor.putString("travel_List", allDate.toString());
            // commit writes synchronously, so a following getTravelViewedLogList in the same
            // thread sees this value.
            editor.commit();
        }
    }

    public static void notifyHomeOnStop(Context context) {

    }

    public static void notifyHomeOnDestroy(Context context) {
    }


    /**
     * When Home's onResume() is called, also onResume() of its fragment get called.
     */
    public static void notifyHomeOnResume(Context context) {
        //防止后台问题【HomeAlive意味着Context的有效的】
        if (ScheduleWrapperApi.isHomeAlive()) {

            // Only sends when the receiver manager reports that discovery is needed.
            trySendDiscoveryByABTest(context);
            // 发送一个 event to trigger the travel remind request.
            Message msg = Message.obtain();
            // The message code 65536 is the one homeHandler matches. Queuing the remind check,
            // rather than calling it, makes it run after this method returns when the handler's
            // looper is this thread. By then appContext has been filled in below.
            msg.what = 65536;
            homeHandler.sendMessage(msg);

            if (appContext == null) {
                appContext = context;
            }

            // Polls order notifications on every resume while the home screen is alive.
            OrderNotifyPoller.getInstance(context).poll();

            ScheduleReceiverManager receiverManager = ScheduleReceiverManager.getInstance(context);
            // Pending card refreshes are handed to the action helper only when the receiver
            // manager has one queued.
            if (receiverManager.hasPendingRefresh()) {
                ScheduleCardActionHelper.getInstance().onHomeResume();
            }
        }
    }

    /**
     * Sends discovery only when the receiver manager asks for it. With fine-location permission
     * granted, it locates the device first. Without that permission it sends with city -1. The
     * null listener sends the success callback down its no-listener branch, which updates
     * TravelRedPointPreference.
     */
    public static void trySendDiscoveryByABTest(Context context) {
        // check situation for sending the no-travel discovery request.
        ScheduleReceiverManager receiverManager = ScheduleReceiverManager.getInstance(context);
        if (receiverManager.needSendDiscovery()) {
            List<String> authPermissions = PermissionUtils.getGrantedPermissions();
            if (authPermissions != null && authPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
                loadingDiscoveryData(context, null, 1);
            } else {
                sendNoTravelDiscoveryRequest(-1, null, 1);
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that initializes this
     * class; it dispatches only the 65536 code to the remind check.
     */
    private static Handler homeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65536:
                    TLog.d("travel_remind", "notifyHomeOnResume");
                    trySendTravelRemindRequest();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Guards the check-and-set of ScheduleReceiverManager.travelRemindSent, so the resume message
     * and the login callback cannot both send a remind request.
     */
    static final Lock travelRemindLock = new ReentrantLock();

    /**
     * Sends the remind request only when CardJumpSwitch is enabled, the user is logged in, the
     * receiver manager wants a remind, and none has been sent yet. The sent flag is set before
     * sending and this method never clears it, so later calls send nothing while it stays true.
     */
    public static void trySendTravelRemindRequest() {
        if (CardJumpSwitch.isEnabled()) {
            // Uses appContext, which may still be null if none of the hooks that set it has run
            // yet.
            ScheduleReceiverManager receiverManager = ScheduleReceiverManager.getInstance(appContext);
            travelRemindLock.lock();
            try {
                if (ScheduleWrapperApi.isLogin() && receiverManager.needSendTravelRemind() && !ScheduleReceiverManager.travelRemindSent) {
                    TLog.d("travel_remind", "sendTravelRemind");
                    ScheduleReceiverManager.travelRemindSent = true;
                    // 重置 flag
                    ScheduleReceiverManager.getInstance(FoundationContextHolder.context).setEventFlag(32, false);
                    // This read also rewrites the stored log to the current four-day window before
                    // the list is sent.
                    ArrayList<TravelViewedLogInformationModel> list = getTravelViewedLogList();
                    sendTravelRemindRequest(list);
                }
            } finally {
                travelRemindLock.unlock();
            }
        }
    }


    /**
     * Closes open overlays without animation (calledOnRotation true) before parsing the new
     * intent, so the schedule page is uncovered if the intent targets it.
     */
    public static boolean notifyHomeOnNewIntent(Context context, Intent intent, Fragment fragment) {

        dismissChildFragments(fragment);

        // If this intent points to schedule, returns true and let Home dispatch it to main fragment.
        return checkIsFromTravelUrls(context, intent, fragment);
    }

    /**
     * Fills appContext if it is still unset, then lets the main fragment handle the login.
     */
    public static void callLoginBack(Context context, Fragment fragment) {
        if (appContext == null) {
            appContext = context;
        }

        if (fragment != null && fragment instanceof ScheduleMainFragment) {
            ScheduleMainFragment mainFragment = (ScheduleMainFragment) fragment;
            mainFragment.callLoginBack();
            // The remind request is tried only when the main fragment is not in traveller mode.
            if (!mainFragment.isInTraveller()) {
                TLog.d("travel_remind", "callLoginBack");
                trySendTravelRemindRequest();
            }
        }
    }

    /**
     * Returns true when the intent targets the schedule. The intent can do this in three ways: the
     * card-locating action, the locateCard action, or a data URI with the schedule prefix. When a
     * location model is found, a bundle with the card type, keyword, id, extra and trip id is
     * built. The bundle goes straight to ScheduleFragmentData if the fragment is the main
     * fragment. Otherwise it is parked in dataCache under "key_dataGoSchedule" with a timestamp.
     */
    public static boolean checkIsFromTravelUrls(Context context, Intent intent, Fragment fragment) {
        // 中文接口或其他模块跳行程详情
        boolean containWebSchedule = false;
        TravelCardLocationViewModel model = null;
        if (null != intent) {
            String action = intent.getAction();
            if ("TRAVEL_SCHEDULE_CARD_LOCATING".equals(action)) {
                // For this action the result becomes true only if the cache holds a location
                // model, and it is set to true further down.
                model = MyTravelListCacheBean.getInstance().getTravelCardLocation();
                if (null != model) {
                    ScheduleCardActionHelper.getInstance().onCardLocating();
                }
            } else if ("ctrip.android.schedule.action.locateCard".equals(action)) {
                // A missing or non-positive smartTripID is not forwarded, yet the method still
                // returns true. The model stays null here, so no location bundle is built.
                long smartTripID = intent.getLongExtra("smartTripID", -1L);
                if (smartTripID > 0) {
                    if (null != fragment && fragment instanceof ScheduleMainFragment) {
                        ScheduleMainFragment mainFragment = (ScheduleMainFragment) fragment;
                        mainFragment.postLocateCard(smartTripID);
                    }
                }
                containWebSchedule = true;

            } else {
                Uri uri = intent.getData();
                if (null != uri) {
                    String uriString = uri.toString();
                    // Only URIs that start with the schedule prefix load the location model and
                    // count as schedule targets.
                    if (!TextUtils.isEmpty(uriString) && uriString.startsWith("ctrip://wireless/schedule")) {
                        model = MyTravelListCacheBean.getInstance().getTravelCardLocation();
                        containWebSchedule = true;
                    }

                    // Checked independently of the prefix, so a homepage push URI also stores its
                    // payload while the method returns false. Everything after the last '=' is
                    // URI-decoded and saved under global_pocket_push_notification.
                    if (uriString.contains("gs_pocket_push")) {
                        // uri mode: ctrip://wireless/homepage?arg_key=gs_pocket_push&arg_value={%22DepCity%22:%22%E7%A6%8F%E5%B7%9E%22,%22DepCityID%22:13,%22ArrCity%22:%22%E5%8C%97%E4%BA%AC%22,%22ArrCityID%22:2,%22DepTime%22:%222017-04-11%22,%22TrafficId%22:%22CA123%22,%22Price%22:588,%22TotalRoom%22:0,%22FlightDepTime%22:%223.10%22,%22FlightArrTime%22:%227.50%22,%22CombinePrize%22:0,%22CancelPrize%22:0,%22Discount%22:0,%22TicketType%22:1,%22PageCode%22:212034,%22poolId%22:%229974781%22,%22requestId%22:%2255398151%22,%22TicketId%22:0}
                        String pocketData = uriString.substring(uriString.lastIndexOf("=") + 1, uriString.length());
                        pocketData = Uri.decode(pocketData);
                        SchedulePreference.getInstance().setString("global_pocket_push_notification", pocketData);
                    }
                }

                // Source logging happens only in this data-URI branch. A non-empty sourceCode
                // takes priority. Otherwise order types 1 to 5 each log their own code, and any
                // other type logs nothing.
                if (model != null) {
                    if (!StringUtil.emptyOrNull(model.sourceCode)) {
                        ScheduleUtil.logSchedulePageSource(model.sourceCode);
                    } else {
                        switch (model.orderType) {
                            case 1:
                                CtripActionLogUtil.logCode("c_jump_from_plane_order_completion_page");
                                break;
                            case 2:
                                CtripActionLogUtil.logCode("c_jump_from_hotel_order_completion_page");
                                break;
                            case 3:
                                CtripActionLogUtil.logCode("c_jump_from_train_order_completion_page");
                                break;
                            case 4:
                                CtripActionLogUtil.logCode("c_jump_from_car_order_completion_page");
                                break;
                            case 5:
                                CtripActionLogUtil.logCode("c_jump_from_ticket_order_completion_page");
                                break;
                        }
                    }
                }
            }
        }

        // Any location model, including one from the locating action, makes the intent count as a
        // schedule target.
        if (model != null) {
            containWebSchedule = true;
            Bundle bundleToFragment = new Bundle();
            CardLocationParameter cardLocationParameter = new CardLocationParameter();
            CardLocationParameter.CardType cardType = null;
            // Maps order types 1 to 10 and 100 to card types; any other value leaves cardType null
            // in the parameter.
            switch (model.orderType) {
                case 1:
                    cardType = CardLocationParameter.CardType.FLIGHT;
                    break;
                case 2:
                    cardType = CardLocationParameter.CardType.HOTEL;
                    break;
                case 3:
                    cardType = CardLocationParameter.CardType.TRAIN;
                    break;
                case 4:
                    cardType = CardLocationParameter.CardType.CAR;
                    break;
                case 5:
                    cardType = CardLocationParameter.CardType.TICKET;
                    break;
                case 6:
                    cardType = CardLocationParameter.CardType.BUS;
                    break;
                case 7:
                    cardType = CardLocationParameter.CardType.PACKGE;
                    break;
                case 8:
                    cardType = CardLocationParameter.CardType.FREEDOM_RIDE;
                    break;
                case 9:
                    cardType = CardLocationParameter.CardType.POI_HOTEL;
                    break;
                case 10:
                    cardType = CardLocationParameter.CardType.TTD;
                    break;
                case 100:
                    cardType = CardLocationParameter.CardType.UNSPECIA;
                    break;
            }
            cardLocationParameter.setCardType(cardType);
            cardLocationParameter.setKeyword(model.keyword);
            cardLocationParameter.setID(model.orderID);
            cardLocationParameter.setExtra(model.extra);
            cardLocationParameter.setSmartTipId(model.smartTripId);
            bundleToFragment.putSerializable("key_of_data_for_travel_location", cardLocationParameter);
            bundleToFragment.putBoolean("key_is_from_travel_urls", true);
            // No main fragment to deliver to yet, so the bundle is stored with the current time
            // for later pickup and the method returns early.
            if (fragment == null || !(fragment instanceof ScheduleMainFragment)) {
                bundleToFragment.putLong("key_stamp", System.currentTimeMillis());
                ScheduleAppUtil.putData("key_dataGoSchedule", bundleToFragment);
                return containWebSchedule;
            }
            // The main fragment exists, so the bundle goes directly into the shared fragment data.
            ScheduleFragmentData.getInstance().setLocationBundle(bundleToFragment);
        }
        return containWebSchedule;
    }

    /**
     * Only a ScheduleMainFragment has its overlays closed, and they are closed without animation.
     */
    private static void dismissChildFragments(Fragment fragment) {
        if (fragment != null && fragment instanceof ScheduleMainFragment) {
            removeChildFragment(true, ((ScheduleMainFragment) fragment).getFragmentManager());
        }
    }

    /**
     * Fills appContext if unset, starts the first-load timer when applicable, then applies refresh
     * and reason-expiry bookkeeping. enable true means the tab is being entered; false means it is
     * being left.
     */
    public static void tableOnClick(Context context, boolean enable, Fragment fragment) {
        if (appContext == null) {
            appContext = context;
        }

        // True when logged in and the main fragment's view is not created yet, or when the
        // fragment is not the main fragment at all. False whenever logged out.
        boolean systemFirst = ScheduleWrapperApi.isLogin() ? (null != fragment && fragment instanceof ScheduleMainFragment ? ((ScheduleMainFragment) fragment).getView() == null : true) : false;

        // The timer starts only if the page is on its first load and the network is connected.
        if (systemFirst & ScheduleWrapperApi.isNetworkConnected()) {
            TLog.startTick("o_vacation_schedule_first");
        }

        ScheduleReceiverManager receiverManager = ScheduleReceiverManager.getInstance(context);
        if (receiverManager.hasPendingRefresh()) {
            ScheduleCardActionHelper.getInstance().onTabClick();
        }
        // When the card reason has expired, flags 768 are removed and the stamp is renewed, so the
        // check passes again only after the next expiry.
        if (RemindReasonStore.isCardReasonExpired()) {
            RemindReasonStore.removeSmartReasonFlags(768);
            RemindReasonStore.updateCardReasonStamp();
        }

        if (enable) {
            if (null != fragment && fragment instanceof ScheduleMainFragment) {
                MyTravelListSender sender = MyTravelListSender.getInstance();
                // The list is refreshed on entry only when the sender allows another call.
                if (sender.canBeCalledContinusly()) {
                    ((ScheduleMainFragment) fragment).startAction();
                }
            }
        } else {
            if (null != fragment && fragment instanceof ScheduleMainFragment) {
                MyTravelListSender sender = MyTravelListSender.getInstance();
                // On leaving the tab the refresh is deferred by setting needRefresh, which happens
                // if a call is allowed or a refresh is pending.
                if (sender.canBeCalledContinusly() || receiverManager.hasPendingRefresh()) {
                    ScheduleFragmentData.getInstance().setNeedRefresh(true);
                }
            }

            // Clears event flags 35936 whenever the tab is left, whatever the fragment type.
            receiverManager.setEventFlag(35936, false);
        }
    }

    /**
     * Animated variant: passes calledOnRotation false, and returns false for null or non-main
     * fragments.
     */
    public static boolean removeChildFragment(Fragment fragment) {
        if (null != fragment) {
            if (fragment instanceof ScheduleMainFragment) {
                return removeChildFragment(false, fragment.getFragmentManager());
            }
        }
        return false;
    }

    /**
     * Checks overlays in a fixed order. The calendar, coupon-give and add-POI dialogs each return
     * true as soon as one is dismissed. The other overlays set removed and the check continues. So
     * if the memo and the coupon-give dialog are both open, both close and the method returns
     * true, while an open topic fragment stays. calledOnRotation true picks dismissSelf over
     * dismissSelfAnim.
     */
    public static boolean removeChildFragment(boolean calledOnRotation, FragmentManager fm) {

        //日历
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag("ScheduleCalendarViewBase");
            if (null != fragment && fragment instanceof ScheduleCalendarViewBase) {
                ((ScheduleCalendarViewBase) fragment).dismissSelf();
                // Returns before any later overlay is looked at.
                return true;
            }
        }

        //备忘录
        boolean removed = false;
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag("TravelMemorandumEdit");
            if (null != fragment && fragment instanceof ScheduleMemoEditFragment) {
                ((ScheduleMemoEditFragment) fragment).dismissSelf();
                removed = true;
            }
        }

        //赠送优惠券
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag("ScheduleCouponGiveDialog");
            if (null != fragment && fragment instanceof ScheduleCouponGiveDialog) {
                if (calledOnRotation) {
                    ((ScheduleCouponGiveDialog) fragment).dismissSelf();
                } else {
                    ((ScheduleCouponGiveDialog) fragment).dismissSelfAnim();
                }
                return true;
            }
        }

        //添加卡片中的选择poi浮层
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag("ScheduleAddPoiDetailDialog");
            if (null != fragment && fragment instanceof ScheduleAddPoiDetaiDialog) {
                ((ScheduleAddPoiDetaiDialog) fragment).dismissSelfAnim();
                CtripActionLogUtil.logCode("c_card_detail_suggest_poi_panel_close");
                return true;
            }
        }

        //添加卡片成功后浮层
        if (fm != null) {
            // Dismissed but not counted, so closing only this overlay returns false.
            Fragment fragment = fm.findFragmentByTag(ScheduleCardAddCompleteFragment.TAG);
            if (null != fragment && fragment instanceof ScheduleCardAddCompleteFragment) {
                ((ScheduleCardAddCompleteFragment) fragment).dismissSelf();
            }
        }

        //评论
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(ScheduleTopicFragment.TAG);
            if (null != fragment && fragment instanceof ScheduleTopicFragment) {
                if (calledOnRotation) {
                    ((ScheduleTopicFragment) fragment).dismissSelf();
                } else {
                    ((ScheduleTopicFragment) fragment).dismissSelfAnim();
                }
                removed = true;
            }
        }

        //发现监听
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(ScheduleWeekendListFragment.TAG);
            if (null != fragment && fragment instanceof ScheduleWeekendListFragment) {
                if (calledOnRotation) {
                    ((ScheduleWeekendListFragment) fragment).dismissSelf();
                } else {
                    ((ScheduleWeekendListFragment) fragment).dismissSelfAnim();
                }
                removed = true;
            }
        }

        //日历酒店预约
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag("SchedulePoiBookingDialog");
            if (null != fragment && fragment instanceof ScheduleBookingDialog) {
                if (calledOnRotation) {
                    ((ScheduleBookingDialog) fragment).dismissSelf();
                } else {
                    ((ScheduleBookingDialog) fragment).dismissSelfAnim();
                }
                removed = true;
            }
        }

        //me推广
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag("ScheduleCouponTripPopDialog");
            if (null != fragment && fragment instanceof ScheduleCouponTripPopDialog) {
                if (calledOnRotation) {
                    ((ScheduleCouponTripPopDialog) fragment).dismissSelf();
                } else {
                    ((ScheduleCouponTripPopDialog) fragment).dismissSelfAnim();
                }
                removed = true;
            }
        }

        //me订单分享
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(ScheduleShareFragment.TAG);
            if (null != fragment && fragment instanceof ScheduleShareFragment) {
                if (calledOnRotation) {
                    ((ScheduleShareFragment) fragment).dismissSelf();
                } else {
                    ((ScheduleShareFragment) fragment).dismissSelf();
                }
                removed = true;
            }
        }

        return removed;
    }


    /**
     * Reads the shared cache, where a cleared key returns null.
     */
    public static Object get(String key) {
        return dataCache.get(key);
    }

    /**
     * A one-shot read: the value is returned and its key is then set to null.
     */
    public static Object takeData(String key) {
        Object data = get(key);
        clearData(key);
        return data;
    }

    public static void putData(String key, Object obj) {
        dataCache.put(key, obj);
    }

    /**
     * Returns identity if that key is free. Otherwise it appends the current millisecond count and
     * retries while the key exists. After the eleventh taken key the loop stops and the last key
     * is overwritten; a count above 5 is logged. Retries in the same millisecond produce the same
     * key. Synchronizing on the synchronized map makes this check-and-put atomic with respect to
     * every other call on the map.
     */
    public static String putDataAndGenerateKey(String identity, Object obj) {
        synchronized (dataCache) {
            String key = identity;
            int count = 0;
            while (dataCache.containsKey(key) && count++ < 10) {
                key = identity + System.currentTimeMillis();
            }
            dataCache.put(key, obj);
            if (count > 5) {
                LogUtil.e("too much loop when saving data");
            }
            return key;
        }
    }

    /**
     * Stores null instead of removing the key, so putDataAndGenerateKey still sees the key as
     * taken.
     */
    public static void clearData(String key) {
        dataCache.put(key, null);
    }

    /**
     * Synchronized wrapper, so single gets and puts from any thread are serialized on the map
     * itself.
     */
    private static final Map<String, Object> dataCache = Collections.synchronizedMap(new CacheLRU<String, Object>(5, 100));

    public static View getTabHostIndexView(View view) {
        return view.findViewById(R.id.hometabwidget_index);
    }

    public static View getNoTripEarthBgView(View view) {
        return view.findViewById(R.id.schedule_earth_bg_layout);
    }

    /**
     * The root must contain the earth background view, which is used without a null check. Hiding
     * the tab index adds 50dp of bottom padding to it.
     */
    public static void hideTabHostIndexView(View rootView) {
        View indexView = getTabHostIndexView(rootView);
        View earthBgView = getNoTripEarthBgView(rootView);
        earthBgView.setPadding(0, DeviceInfoUtil.getPixelFromDip(50), 0, DeviceInfoUtil.getPixelFromDip(50));
        if (null != indexView) {
            indexView.setVisibility(View.GONE);
        }
    }

    public static void showTabHostIndexView(View rootView) {
        View indexView = getTabHostIndexView(rootView);
        View earthBgView = getNoTripEarthBgView(rootView);
        // With the tab index shown, only the 50dp top padding remains.
        earthBgView.setPadding(0, DeviceInfoUtil.getPixelFromDip(50), 0, 0);
        if (null != indexView) {
            indexView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Environment chosen by getEnv; jump2History maps each value to its own history page.
     */
    enum Env {fat, uat, prd}

    /**
     * 获取航班名称
     *
     * @param airlineCode 航班代码，例如CZ3456
     * @return 航班名称
     */
    public static String getAirLineName(String airlineCode) {
        // The bus answers with a JSON string. Its airlineName field is returned, or "" when the
        // field is absent. A non-string answer or a JSON parse failure also returns "".
        Object airLineName = Bus.callData(null, "flight/GET_AIRLINE_INFO", airlineCode);
        if (airLineName instanceof String) {
            try {
                JSONObject json = new JSONObject((String) airLineName);
                return json.optString("airlineName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Locates the device, passing 15000 and true to startLocating, then sends the discovery
     * request. The city id comes from the first city entity and falls back to -1 when there is
     * none or its id is not numeric. Both callbacks send nothing once the home screen is no longer
     * alive.
     */
    public static void loadingDiscoveryData(Context context, final ScheduleMainFragment.RedPointChangeListener onRedPointChangeListener, final int clientTypeFlag) {
        CTLocationManager.getInstance(context).startLocating(15000, new CTLocationListener() {
            @Override
            public void onLocationCtripCity(CTCtripCity location) {
                super.onLocationCtripCity(location);
                //防止后台问题【HomeAlive意味着Context的有效的】
                if (ScheduleWrapperApi.isHomeAlive()) {
                    int cityID = -1;
                    if (null != location && null != location.CityEntities && location.CityEntities.size() > 0) {
                        try {
                            cityID = Integer.valueOf(location.CityEntities.get(0).CityID);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    ScheduleAppUtil.sendNoTravelDiscoveryRequest(cityID, onRedPointChangeListener, clientTypeFlag);
                }
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType locationFailType) {
                super.onLocationFail(locationFailType);
                //防止后台问题【HomeAlive意味着Context的有效的】
                if (ScheduleWrapperApi.isHomeAlive()) {
                    ScheduleAppUtil.sendNoTravelDiscoveryRequest(-1, onRedPointChangeListener, clientTypeFlag);
                }
            }
        }, true);
    }


    /**
     * Each call replaces discoveryCache with a fresh bean that the response fills, so the
     * red-point checks read the latest response. No exchange model is built or dispatched when the
     * sender returns null.
     */
    private static void sendNoTravelDiscoveryRequest(long cityID, final ScheduleMainFragment.RedPointChangeListener onRedPointChangeListener, final int clientTypeFlag) {
        discoveryCache = new NoTravelScheduleDiscoveryCacheBean();
        SenderResultModel senderResultModel = NoTravelScheduleDiscoverySender.getInstance().sendGetNoTravelScheduleDiscovery(discoveryCache, cityID, clientTypeFlag);
        if (senderResultModel != null) {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel)
                    .setJumpFirst(false)
                    .setViewData(discoveryCache)
                    .create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String code, ResponseModel returnModel, boolean isDataFromNetwork) {
                    TLog.dlog("lastRequestExpired-->bussinessSuccess");

                    // With a listener, newness is judged by DiscoveryRedPointPreference, the
                    // result is forced false when that preference has red points disabled, and the
                    // listener is told afterwards.
                    if (onRedPointChangeListener != null) {
                        if (isHasNewPressed()) {
                            TLog.dlog("lastRequestExpired-->isHasNew");
                            isHasRedPoint = true;
                        } else {
                            isHasRedPoint = false;
                        }
                        if (!DiscoveryRedPointPreference.getInstance().isRedPointEnabled()) {
                            isHasRedPoint = false;
                        }
                        onRedPointChangeListener.onRedPointChanged();
                    } else {
                        // Without a listener, newness is judged by TravelRedPointPreference. The
                        // action helper is notified once per needSendDiscovery flag, which is then
                        // cleared. All items are recorded in the same preference that
                        // hasNewDiscoveryItems queries.
                        if (hasNewDiscoveryItems()) {
                            TLog.dlog("lastRequestExpired-->isHasNew");
                            isHasRedPoint = true;
                            ScheduleReceiverManager receiverManager = ScheduleReceiverManager.getInstance(CtripBaseApplication.getInstance());
                            if (receiverManager.needSendDiscovery()) {
                                ScheduleCardActionHelper.getInstance().onNewDiscovery();
                                receiverManager.clearDiscoveryFlag();
                            }
                            markDiscoveryItemsViewed();
                        } else {
                            isHasRedPoint = false;
                        }

                    }
                }

                @Override
                public void bussinessFail(String code, ResponseModel returnModel, boolean isDataFromNetwork) {

                }

                @Override
                public void bussinessCancel(String code, ResponseModel returnModel) {

                }
            });
            CtripServerManager.getTargetNow(exchangeModel, null, null);
        }
    }

    /**
     * Sends the viewed log with the remind request and dispatches it with default exchange
     * options. Nothing is sent when the sender returns null.
     */
    private static void sendTravelRemindRequest(ArrayList<TravelViewedLogInformationModel> travelViewLogList) {
        TravelRemindModelCacheBean cacheBean = new TravelRemindModelCacheBean();
        SenderResultModel senderResultModel = DiscoverySender.getInstance().sendGetTravelRemind(cacheBean, travelViewLogList);
        if (senderResultModel != null) {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String code, ResponseModel returnModel, boolean isDataFromNetwork) {
                }

                @Override
                public void bussinessFail(String code, ResponseModel returnModel, boolean isDataFromNetwork) {

                }

                @Override
                public void bussinessCancel(String code, ResponseModel returnModel) {

                }
            });
            CtripServerManager.getTargetNow(exchangeModel, null, null);
        }
    }

    /**
     * Written by the discovery success callbacks; a failed or cancelled request leaves it
     * unchanged.
     */
    public static boolean isHasRedPoint = false;

    /**
     * Holds whatever setRedPointCallBack last stored; null until then.
     */
    static RedPointCallback redPointCallback;

    /**
     * Returns false before any discovery request has run. Otherwise it returns true at the first
     * item that DiscoveryRedPointPreference reports as new, checking weekend items, then
     * destination topics, then discovery items.
     */
    public static boolean isHasNewPressed() {
        if (discoveryCache == null) {
            return false;
        }
        if (discoveryCache.weekendTravelList != null && discoveryCache.weekendTravelList.size() > 0) {
            for (WeekendTravelSummaryModel model : discoveryCache.weekendTravelList) {
                if (DiscoveryRedPointPreference.getInstance().isNewItem(String.valueOf(model.discoveryItemId), model.timestamp)) {
                    return true;
                }
            }
        }
        if (discoveryCache.destinationTopicList != null && discoveryCache.destinationTopicList.size() > 0) {
            for (DestinationTopicSummaryModel model : discoveryCache.destinationTopicList) {
                if (DiscoveryRedPointPreference.getInstance().isNewItem(String.valueOf(model.discoveryItemId), model.timestamp)) {
                    return true;
                }
            }
        }
        if (discoveryCache.discoveryItemList != null && discoveryCache.discoveryItemList.size() > 0) {
            for (NoTravelScheduleDiscoveryItemModel model : discoveryCache.discoveryItemList) {
                if (DiscoveryRedPointPreference.getInstance().isNewItem(String.valueOf(model.discoveryItemId), model.timestamp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isHasNewPressed but against TravelRedPointPreference. It has no null check on
     * discoveryCache, so it relies on being called after a request has assigned the cache.
     */
    private static boolean hasNewDiscoveryItems() {
        if (discoveryCache.weekendTravelList != null && discoveryCache.weekendTravelList.size() > 0) {
            for (WeekendTravelSummaryModel model : discoveryCache.weekendTravelList) {
                if (TravelRedPointPreference.getInstance().isNewItem(String.valueOf(model.discoveryItemId), model.timestamp)) {
                    return true;
                }
            }
        }

        if (discoveryCache.destinationTopicList != null && discoveryCache.destinationTopicList.size() > 0) {
            for (DestinationTopicSummaryModel model : discoveryCache.destinationTopicList) {
                if (TravelRedPointPreference.getInstance().isNewItem(String.valueOf(model.discoveryItemId), model.timestamp)) {
                    return true;
                }
            }
        }

        if (discoveryCache.discoveryItemList != null && discoveryCache.discoveryItemList.size() > 0) {
            for (NoTravelScheduleDiscoveryItemModel model : discoveryCache.discoveryItemList) {
                if (TravelRedPointPreference.getInstance().isNewItem(String.valueOf(model.discoveryItemId), model.timestamp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records every item of all three lists in TravelRedPointPreference by id and timestamp.
     */
    private static boolean markDiscoveryItemsViewed() {
        if (discoveryCache.weekendTravelList != null && discoveryCache.weekendTravelList.size() > 0) {
            for (WeekendTravelSummaryModel model : discoveryCache.weekendTravelList) {
                TravelRedPointPreference.getInstance().markItemViewed(String.valueOf(model.discoveryItemId), model.timestamp);
            }
        }

        if (discoveryCache.destinationTopicList != null && discoveryCache.destinationTopicList.size() > 0) {
            for (DestinationTopicSummaryModel model : discoveryCache.destinationTopicList) {
                TravelRedPointPreference.getInstance().markItemViewed(String.valueOf(model.discoveryItemId), model.timestamp);
            }
        }

        if (discoveryCache.discoveryItemList != null && discoveryCache.discoveryItemList.size() > 0) {
            for (NoTravelScheduleDiscoveryItemModel model : discoveryCache.discoveryItemList) {
                TravelRedPointPreference.getInstance().markItemViewed(String.valueOf(model.discoveryItemId), model.timestamp);
            }
        }

        return false;
    }


    /** 历史H5 跳转链接 */
    private static final String FAT_HISTORY_URL = "http://m.fat.schedule-test.example/webapp/schedule/historyschedulelist.html"; //FAT
    private static final String UAT_HISTORY_URL = "http://m.uat.schedule-test.example/webapp/schedule/historyschedulelist.html";
    private static final String PRD_HISTORY_URL = "http://m.schedule-site.example/webapp/schedule/historyschedulelist.html";

    /**
     * 进入历史行程页面
     */
    public static void jump2History(Activity context) {
        // Picks the history page for the current environment, falling back to the production page.
        // In a test build it shows the chosen address and environment as a toast, then opens the
        // page through the wrapper.
        CtripActionLogUtil.logCode("c_topbar_explore_click");
        Env evn = getEnv();
        String hitoryH5Url;
        switch (evn) {
            case fat:
                hitoryH5Url = FAT_HISTORY_URL;
                break;
            case uat:
                hitoryH5Url = UAT_HISTORY_URL;
                break;
            case prd:
                hitoryH5Url = PRD_HISTORY_URL;
                break;
            default:
                hitoryH5Url = PRD_HISTORY_URL;
                break;
        }
        String debugMsg = "hitoryH5url-->" + hitoryH5Url + "  evn-->" + evn;
        TLog.d("historyH5url", debugMsg);
        if (CtripConfig.isTestEnv()) {
            CommonUtil.showToast(debugMsg);
        }
        ScheduleWrapperApi.isJumpByUrl(hitoryH5Url);
    }

    /**
     * Outside a test build this is always prd. In a test build the ConfigSetting value envType
     * decides, defaulting to "UAT". The match is case-sensitive, so "FAT" gives fat, "fat" gives
     * prd, and any unknown value gives prd.
     */
    public static Env getEnv() {
        Env env;
        if (CtripConfig.isTestEnv()) {
            Context context = BusinessController.getApplication();
            SharedPreferences sp = context.getSharedPreferences("ConfigSetting", Context.MODE_PRIVATE);
            String evnType = sp.getString("envType", "UAT");
            if (evnType.equals("FAT")) {
                env = Env.fat;
            } else if (evnType.equals("UAT")) {
                env = Env.uat;
            } else {
                env = Env.prd;
            }
        } else {
            env = Env.prd;
        }
        return env;
    }

    /**
     * 进入个性化定制页面
     */
    public static void jump2Filter(Activity mSourceActivity) {
        // A null source activity opens nothing.
        if (null == mSourceActivity) {
            return;
        }

        try {
            Intent intent = new Intent(mSourceActivity, ScheduleFilterPersonalActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<String> tempList = new ArrayList<String>();
            // Copies the shared filter list, so the bundle does not hold the live list. Any
            // exception here, including a null list, is printed and swallowed.
            tempList.addAll(ScheduleFragmentData.getInstance().personalFilterList);
            bundle.putStringArrayList(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST, tempList);
            intent.putExtras(bundle);
            mSourceActivity.startActivity(intent);
            // Zero resources turn off the activity transition animation.
            mSourceActivity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入浏览历史页面
     */
    public static void jump2BrowseHistory(Activity activity) {
        // The host's browse-history page has no address or bus code in the module: nothing opens.
    }

    /**
     * 去添加卡片页面
     */
    public static void gotoAddCardPage(Activity mSourceActivity) {
        // Delegates to the bus code that opens the add-card page.
        Bus.callData(mSourceActivity, "ctsJan/add_card");
    }

    /**
     * Replaces any earlier callback; getRedPointCallBack returns the stored one.
     */
    public static void setRedPointCallBack(RedPointCallback callback) {
        redPointCallback = callback;
    }

    public static RedPointCallback getRedPointCallBack() {
        return redPointCallback;
    }

}
