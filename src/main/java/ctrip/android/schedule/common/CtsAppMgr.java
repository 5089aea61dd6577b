/*
 * Static glue between the host home screen and the schedule module. notifyHomeOnCreate stores
 * appContext; the other entry points fill it only when it is still null. The travel-viewed log
 * reads and writes its SharedPreferences through appContext: getTravelViewedLogList rebuilds a
 * four-day window from the stored string and saveTravelRemindList writes it back, and both do
 * nothing with storage while appContext is null. notifyHomeOnResume posts a message to
 * homeHandler, which then sends the travel remind. A small synchronized LRU map passes objects
 * between screens, and removeChildFragment closes open overlay fragments by tag.
 */
package ctrip.android.schedule.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.View;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.generate.model.TravelViewedLogInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.remind.OrderNotifyPoller;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.share.ScheduleShareFragment;
import ctrip.android.schedule.util.CacheLRU;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.dialog.ScheduleBookingDialog;
import ctrip.android.schedule.widget.dialog.ScheduleCardAddCompleteFragment;
import ctrip.android.schedule.widget.dialog.ScheduleCouponGiveDialog;
import ctrip.android.schedule.widget.dialog.ScheduleMemoEditFragment;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.view.view.CtripBootActivity;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.appupdate.CtripAppUpdateManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

public class CtsAppMgr {

    public final static String TRAVEL_REMIND_LIST = "travel_remind_list";
    /**
     * Window length of the viewed log: the entries cover today and the three days before it,
     * oldest first, so index size-1 is always today.
     */
    public final static int TRAVEL_VIEW_LOG_SIZE = 4;

    /**
     * Reads of the viewed log return entries with default fields, and saves are skipped, until one
     * of the lifecycle or click methods assigns this.
     */
    private static Context appContext;
    /**
     * Produces the eight-digit year-month-day keys that identify each log entry. Stored records
     * are matched against these keys.
     */
    private static SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Result of the most recent travel-URL check made in notifyHomeOnCreate.
     */
    static boolean fromTravelUrls = false;

    public static Class getCtripBootActivityClass() {
        return CtripBootActivity.class;
    }

    public static Class getCtripHomeActivityClass() {
        // The home activity class is looked up through the Bus by string key, and the returned
        // object is cast to Class.
        return (Class) Bus.callData(null, "home/GET_HOME_CLASSNAME");
    }

    public static int getId_Home_switch_base() {
        return CtsCardsListShowDataMgr.getInstance().rootId;
    }

    public static Class getScheduleMainFragmentClass() {
        return ScheduleMainFragment.class;
    }

    /**
     * Call this first from the home activity's onCreate: it is the only place that overwrites
     * appContext, and it registers the red-point refresher. On the first launch after install it
     * also turns on the new-guide switch. Returns whether the intent came from travel URLs.
     */
    public static boolean notifyHomeOnCreate(Context mcontext, Intent intent, Fragment parentFb,
            View.OnClickListener redPointRefresher) {
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "onCreate HomeActivity");
        appContext = mcontext;
        CtsRedPointController.getInstance(mcontext).setRedPointRefresher(redPointRefresher);
        fromTravelUrls = CtsBusMgr.checkIsFromTravelUrls(mcontext, intent, parentFb);
        if (CtripAppUpdateManager.isFirstLaunchAfterInstalled()) {
            CtsLog.d(ScheduleMainFragment.TAG_LIFE, "isFirstLaunchAfterInstalled");
            CtsSwitchMgr.trunOn(CtsSwitchMgr.KEY_CTS_NEW_GUIDE_SWITCH);
        }
        return fromTravelUrls;
    }

    /**
     * Builds a fresh list of TRAVEL_VIEW_LOG_SIZE entries and fills each one from the stored
     * records. Stored records have the form "date,viewed[,nearestDate]" and are separated by ';'.
     * Every record is scanned for every day, so when two records share a date, the later one wins.
     */
    public static ArrayList<TravelViewedLogInformationModel> getTravelViewedLogList() {
        ArrayList<TravelViewedLogInformationModel> list = new ArrayList<TravelViewedLogInformationModel>();
        String[] strings = null;
        if (appContext != null) {
            SharedPreferences preferences = appContext.getSharedPreferences(TRAVEL_REMIND_LIST,
                    Context.MODE_PRIVATE);
            String tmpStr = preferences.getString("travel_List", "");
            strings = StringUtil.getStringArray(tmpStr, ";");
        }
        Calendar calendar = DateUtil.getCurrentCalendar();
        // The calendar starts three days back and steps forward one day per entry. For a size of
        // 4, the days are -3, -2, -1 and 0.
        calendar.add(Calendar.DATE, -(TRAVEL_VIEW_LOG_SIZE - 1));
        for (int i = 0; i < TRAVEL_VIEW_LOG_SIZE; i++) {
            TravelViewedLogInformationModel info = new TravelViewedLogInformationModel();
            info.logDate = logDateFormat.format(calendar.getTime());
            if (strings != null) {
                int len = strings.length;
                for (int j = 0; j < len; j++) {
                    String tmp = strings[j];
                    String inner_strings[] = StringUtil.getStringArray(tmp, ",");
                    // Records with fewer than two fields are ignored. The nearest card date is
                    // taken only when a record has exactly three fields.
                    if (inner_strings != null && inner_strings.length > 1 && info.logDate.equals(inner_strings[0])) {
                        info.hasViewed = Boolean.parseBoolean(inner_strings[1]);
                        if (inner_strings.length == 3) {
                            info.nearestCardDate = inner_strings[2];
                        }
                    }
                }
            }

            list.add(info);
            calendar.add(Calendar.DATE, 1);
        }
        // Writing the window back drops records for days that have left it. A record from five
        // days ago, for example, does not survive this call.
        saveTravelRemindList(list);
        return list;
    }

    /**
     * Sets the nearest card date on today's entry. Empty or null input is ignored. Without
     * can_be_override, an existing date for today is kept and nothing is saved.
     */
    public static void setTravelRemindNearestCardDate(String date, boolean can_be_override) {
        if (StringUtil.emptyOrNull(date)) {
            return;
        }
        ArrayList<TravelViewedLogInformationModel> list = getTravelViewedLogList();
        if (can_be_override || StringUtil.emptyOrNull(list.get(list.size() - 1).nearestCardDate)) {
            list.get(list.size() - 1).nearestCardDate = date;
            saveTravelRemindList(list);
        }
    }

    /**
     * Marks today's entry as viewed. Storage is written only when the flag actually changes from
     * false to true.
     */
    public static void setTravelRemindHasViewed() {
        ArrayList<TravelViewedLogInformationModel> list = getTravelViewedLogList();
        if (list != null && list.size() == TRAVEL_VIEW_LOG_SIZE) {
            if (!list.get(list.size() - 1).hasViewed) {
                list.get(list.size() - 1).hasViewed = true;
                saveTravelRemindList(list);
            }
        }
    }

    /**
     * Serialises the list as "date,viewed,nearest" records joined by ';', with no separator after
     * the last record. A list that does not have exactly TRAVEL_VIEW_LOG_SIZE entries is rejected.
     * commit() writes synchronously.
     */
    public static void saveTravelRemindList(ArrayList<TravelViewedLogInformationModel> list) {
        if (list == null || list.size() != TRAVEL_VIEW_LOG_SIZE) {
            return;
        }
        if (appContext != null) {
            SharedPreferences preferences = appContext.getSharedPreferences(TRAVEL_REMIND_LIST,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < TRAVEL_VIEW_LOG_SIZE; i++) {
                TravelViewedLogInformationModel info = list.get(i);
                if (info != null) {
                    sb.append(info.logDate).append(",").append(info.hasViewed).append(",")
                            .append(info.nearestCardDate);
                    if (i < TRAVEL_VIEW_LOG_SIZE - 1) {
                        sb.append(";");
                    }
                }
            }
            editor.putString("travel_List", sb.toString());
            editor.commit();
        }
    }

    public static void notifyHomeOnStop(Context context) {
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "onStop HomeActivity");
    }

    public static void notifyHomeOnDestroy(Context context) {
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "onDestroy HomeActivity");
    }

    /**
     * Runs only while the home screen is alive. If homeHandler is bound to the calling thread, the
     * posted message is handled after this method returns, so the appContext assigned below is
     * already set when TravelRemindSender runs.
     */
    public static void notifyHomeOnResume(Context context) {
        CtsRedPointController.getInstance().testRedPointText();
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "onResume HomeActivity");
        if (CtsStatusSysMgr.isHomeAlive()) {
            Message msg = Message.obtain();
            msg.what = 65536;
            homeHandler.sendMessage(msg);
            if (appContext == null) {
                appContext = context;
            }
            // Starts one order-notify poll for each resume of a live home screen.
            OrderNotifyPoller.getInstance(context).poll();
        }
    }

    /**
     * Closes open overlays the non-animated way (isFromNotify true) before the new intent is
     * checked for travel URLs.
     */
    public static boolean notifyHomeOnNewIntent(Context context, Intent intent, Fragment homeFragment) {
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "onNewIntent HomeActivity");
        dismissChildFragments(homeFragment);
        return CtsBusMgr.checkIsFromTravelUrls(context, intent, homeFragment);
    }

    /**
     * Forwards the login callback only to a ScheduleMainFragment. The travel remind is sent only
     * when that fragment reports it is not in the traveller view.
     */
    public static void callLoginBack(Context context, Fragment fragment) {
        if (appContext == null) {
            appContext = context;
        }
        if (fragment != null && fragment instanceof ScheduleMainFragment) {
            ScheduleMainFragment scheduleFragment = (ScheduleMainFragment) fragment;
            scheduleFragment.callLoginBack();
            if (!scheduleFragment.isInTraveller()) {
                CtsLog.d("travel_remind", "callLoginBack");
                TravelRemindSender.sendTravelRemindIfNeeded(appContext);
            }
        }
    }

    private static void dismissChildFragments(Fragment fragment) {
        if (fragment != null && fragment instanceof ScheduleMainFragment) {
            // Passes true, so coupon and booking dialogs close without animation.
            removeChildFragment(true, ((ScheduleMainFragment) fragment).getFragmentManager());
        }
    }

    /**
     * Handles a tap on the schedule tab. It records the tap time, marks the app as in travel,
     * starts the first-load timer and refreshes expired card reasons. Then it either starts the
     * fragment's action or schedules a data refresh and clears the tab red point.
     */
    public static void tableOnClick(Context context, boolean isStartAction, Fragment fragment) {
        SchedulePreference.getInstance().setString("CTS_TIRP_TABCLICK_TIME",
                CtsDateUtil.getFormatedDateString(8.0f, "yyyyMMddHHmmss"));
        CtsStatusMemoryMgr.instance.setIsInTravel(true);
        if (appContext == null) {
            appContext = context;
        }
        CtsLog.startTick("o_vacation_schedule_first");
        // Once the card reason has expired, the flags in the mask are cleared and the stamp is
        // renewed, so the next expiry is measured from this tap.
        if (RemindReasonStore.isCardReasonExpired()) {
            RemindReasonStore.removeSmartReasonFlags(768);
            RemindReasonStore.updateCardReasonStamp();
        }
        // Start action: the fragment runs startAction only if MyTravelListSender allows another
        // call.
        if (isStartAction) {
            if (fragment != null && fragment instanceof ScheduleMainFragment
                    && MyTravelListSender.getInstance().canBeCalledContinusly()) {
                ((ScheduleMainFragment) fragment).startAction();
            }
        } else {
            // Repeat tap: data is marked for refresh when the sender allows it or a red point is
            // showing, and only if the fragment is not already refreshing.
            if (fragment != null && fragment instanceof ScheduleMainFragment
                    && (MyTravelListSender.getInstance().canBeCalledContinusly()
                            || CtsRedPointController.getInstance(context).isShowRed())
                    && !((ScheduleMainFragment) fragment).isRefreshing()) {
                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
            }
            SchedulePreference.getInstance().setString(CtsRedPointController.CTS_NO_DATE_TRAVEL_PLAN_TAB_REDPOINT, "");
            CtsRedPointController contPointController = CtsRedPointController.getInstance(context);
            // The controller's private flags are recorded before clearTabClickRedPoint runs, so
            // the record reflects the state at the time of the tap.
            CtsRedPointRecordMgr.INSTANCE.setRedReasonFlag(contPointController.getPrivateFlags());
            contPointController.clearTabClickRedPoint();
        }
    }

    public static boolean removeChildFragment(Fragment fragment) {
        if (fragment != null && fragment instanceof ScheduleMainFragment) {
            // Uses the animated dismissal path (isFromNotify false). Returns false for any
            // fragment that is not a ScheduleMainFragment.
            return removeChildFragment(false, fragment.getFragmentManager());
        }
        return false;
    }

    /**
     * Thread-safe map used to hand objects between screens. Old entries are evicted by CacheLRU.
     */
    private final static Map<String, Object> dataCache = Collections
            .synchronizedMap(new CacheLRU<String, Object>(5, 100));

    public static Object get(String key) {
        return dataCache.get(key);
    }

    /**
     * Reads a value and then clears it. The two steps are separate calls on the map, so they are
     * not atomic as a pair.
     */
    public static Object takeData(String key) {
        Object data = get(key);
        clearData(key);
        return data;
    }

    public static void putData(String key, Object value) {
        dataCache.put(key, value);
    }

    public static void clearData(String key) {
        // Clears a key by storing null instead of removing it. get returns null in both cases, but
        // the key still occupies a cache slot.
        dataCache.put(key, null);
    }

    public static View getTabHostIndexView(View container) {
        // Returns null when the container does not hold tab_host_index; showTabHostIndexView
        // checks for that.
        return container.findViewById(R.id.tab_host_index);
    }

    public static void showTabHostIndexView(View container) {
        View view = getTabHostIndexView(container);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** 关闭已打开的页面 */
    public static boolean removeChildFragment(boolean isFromNotify, FragmentManager fragmentManager) {
        // Checks the tags in a fixed order. The calendar, coupon and share fragments each end the
        // search as soon as one is found. A memo editor or booking dialog counts as removed, and
        // the search goes on. Example: with a memo editor and a coupon dialog both open, both are
        // dismissed and the method returns true. With the calendar open, only the calendar is
        // closed.
        boolean isRemoved = false;
        Fragment destFragment;
        if (fragmentManager != null) {
            destFragment = fragmentManager.findFragmentByTag("ScheduleCalendarViewBase");
            if (destFragment != null && destFragment instanceof ScheduleCalendarViewBase) {
                ((ScheduleCalendarViewBase) destFragment).dismissSelf();
                isRemoved = true;
                return isRemoved;
            }
        }
        if (fragmentManager != null) {
            destFragment = fragmentManager.findFragmentByTag("TravelMemorandumEdit");
            if (destFragment != null && destFragment instanceof ScheduleMemoEditFragment) {
                ((ScheduleMemoEditFragment) destFragment).dismissSelf();
                isRemoved = true;
            }
        }
        if (fragmentManager != null) {
            destFragment = fragmentManager.findFragmentByTag("ScheduleCouponGiveDialog");
            if (destFragment != null && destFragment instanceof ScheduleCouponGiveDialog) {
                // The notify path closes the dialog directly; a user-initiated close uses the
                // animated variant.
                if (isFromNotify) {
                    ((ScheduleCouponGiveDialog) destFragment).dismissSelf();
                } else {
                    ((ScheduleCouponGiveDialog) destFragment).dismissSelfAnim();
                }
                isRemoved = true;
                return isRemoved;
            }
        }
        if (fragmentManager != null) {
            destFragment = fragmentManager.findFragmentByTag(ScheduleCardAddCompleteFragment.TAG);
            // The card-add-complete fragment is dismissed without affecting the return value.
            if (destFragment != null && destFragment instanceof ScheduleCardAddCompleteFragment) {
                ((ScheduleCardAddCompleteFragment) destFragment).dismissSelf();
            }
        }
        if (fragmentManager != null) {
            destFragment = fragmentManager.findFragmentByTag("SchedulePoiBookingDialog");
            if (destFragment != null && destFragment instanceof ScheduleBookingDialog) {
                if (isFromNotify) {
                    ((ScheduleBookingDialog) destFragment).dismissSelf();
                } else {
                    ((ScheduleBookingDialog) destFragment).dismissSelfAnim();
                }
                isRemoved = true;
            }
        }
        if (fragmentManager != null) {
            destFragment = fragmentManager.findFragmentByTag(ScheduleShareFragment.TAG);
            if (destFragment != null && destFragment instanceof ScheduleShareFragment) {
                // Both branches call the same dismissSelf, so isFromNotify makes no difference for
                // the share fragment.
                if (isFromNotify) {
                    ((ScheduleShareFragment) destFragment).dismissSelf();
                } else {
                    ((ScheduleShareFragment) destFragment).dismissSelf();
                }
                isRemoved = true;
                return isRemoved;
            }
        }
        return isRemoved;
    }

    /**
     * @return CtripBaseApplication的实例
     */
    public static CtripBaseApplication getApp() {
        return CtripBaseApplication.getInstance();
    }

    /**
     * @return 获取当前Activity
     */
    public static CtripBaseActivity getCurrentActivity() {
        return getApp().getCurrentActivity();
    }

    /**
     * 获取传入的activity相应的根view id, 若出错，则返回0
     */
    public static int getRootId(CtripBaseActivity act) {
        // Returns 0 when act is null or when any step of the lookup throws. Otherwise returns the
        // id of the window's content view.
        int rootId = 0;
        if (act != null) {
            try {
                rootId = act.getWindow().getDecorView().findViewById(android.R.id.content).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootId;
    }

    public static long lastGetMyTravelListRequestStamp = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that first initialises this class.
     * Only message 65536, posted by notifyHomeOnResume, is acted on.
     */
    private static Handler homeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65536: {
                    CtsLog.d("travel_remind", "notifyHomeOnResume");
                    // Uses whatever appContext holds when the message is handled.
                    TravelRemindSender.sendTravelRemindIfNeeded(appContext);
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
}
