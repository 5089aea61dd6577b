package ctrip.android.schedule.module.remind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.schedule.business.generate.TravelRemindResponse;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.FavoriteNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.NoDatesTravelPlanotifyInformationModel;
import ctrip.android.schedule.business.generate.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.sender.cachebean.OrderNotifyCacheBean;
import ctrip.android.schedule.common.CtsCache;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.preference.SchedulePreference;

/**
 * State of the schedule tab's red point: a set of reason bits kept in SchedulePreference
 * (0x1 push remind, 0x20 travel remind, 0x100 new order, 0x200 order change, 0x400 conflict,
 * 0x800 collection, 0x1000/0x2000 flight groups, 0x40 dated travel plan, 0x80 undated travel plan).
 * Every change asks the host, through the refresher it registered, to read the state again.
 */
public class CtsRedPointController {

    public static final String LOG_TAG = "CtsRedPoint";
    public static final String CTS_NO_DATE_TRAVEL_PLAN_NEW = "CTS_NO_DATE_TRAVEL_PLAN_NEW";
    public static final String CTS_NO_DATE_TRAVEL_PLAN_TAB_REDPOINT = "CTS_NO_DATE_TRAVEL_PLAN_TAB_REDPOINT";
    private static final String KEY_RED_POINT_FLAGS = "CTS_RED_POINT_FLAGS";
    private static final String KEY_TRAVEL_REMIND_DATE = "CTS_TRAVEL_REMIND_REQUEST_DATE";

    private static final int NEW_ORDER = 0x100;
    private static final int ORDER_CHANGE = 0x200;
    private static final int REMIND = 0x20;
    private static final int CONFLICT = 0x400;
    private static final int COLLECTION = 0x800;
    private static final int TRAVEL_PLAN = 0x40;
    private static final int NO_DATE_TRAVEL_PLAN = 0x80;

    private static CtsRedPointController instance;

    public boolean isShowAuthentictionPop = false;
    public boolean isShowPlanNew = false;
    private View.OnClickListener redPointRefresher;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CtsRedPointController() {
    }

    public static synchronized CtsRedPointController getInstance() {
        if (instance == null) {
            instance = new CtsRedPointController();
        }
        return instance;
    }

    public static CtsRedPointController getInstance(Context context) {
        return getInstance();
    }

    public static boolean isNewOrder(int reasons) {
        return (reasons & NEW_ORDER) != 0;
    }

    public static boolean isOrderChange(int reasons) {
        return (reasons & ORDER_CHANGE) != 0;
    }

    public void setRedPointRefresher(View.OnClickListener refresher) {
        redPointRefresher = refresher;
    }

    public int getPrivateFlags() {
        return SchedulePreference.getInstance().getInt(KEY_RED_POINT_FLAGS, 0);
    }

    public boolean isShowRed() {
        return getPrivateFlags() != 0;
    }

    /**
     * Sets (show true) or clears the given reason bits of the tab red point.
     */
    public void setOrClear(int type, boolean show) {
        int old = getPrivateFlags();
        int flags = show ? (old | type) : (old & ~type);
        if (flags == old) {
            return;
        }
        SchedulePreference.getInstance().setInt(KEY_RED_POINT_FLAGS, flags);
        CtsLog.d(LOG_TAG, "red point flags " + old + " -> " + flags);
        if (old == 0) {
            CtsRedPointRecordMgr.INSTANCE.o_schedule_red_point_display();
        }
        notifyRefresher();
    }

    private void notifyRefresher() {
        final View.OnClickListener refresher = redPointRefresher;
        if (refresher == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refresher.onClick(null);
            }
        });
    }

    /**
     * What the host shows on the tab: null when no red point, else redPointStatus and the reason
     * bits as redPointType.
     */
    public Map<String, Object> getRedPointTipsValue() {
        int flags = getPrivateFlags();
        if (flags == 0) {
            return null;
        }
        Map<String, Object> value = new HashMap<>();
        value.put("redPointStatus", true);
        value.put("redPointType", flags);
        return value;
    }

    /**
     * The tab was tapped: the click is logged and the tab red point goes away.
     */
    public void clearTabClickRedPoint() {
        CtsRedPointRecordMgr.INSTANCE.o_schedule_red_point_click();
        setOrClear(getPrivateFlags(), false);
    }

    /**
     * Logged out: every red point and reason of the user is dropped.
     */
    public void clearAll() {
        clearAppointRed();
        clearOrderNum();
        isShowAuthentictionPop = false;
        isShowPlanNew = false;
    }

    /**
     * Clears the red points that belong to a logged-in user (all reason bits and order reasons).
     */
    public void clearAppointRed() {
        RemindReasonStore.clearOrderReasons();
        setOrClear(getPrivateFlags(), false);
    }

    public void addAnOrder() {
        CtsCache.getInstance().put(CtsCache.CtsCacheEnum.newOrderNumForTravleList,
            CtsCache.getInstance().getNewOrderNumForTravelList() + 1);
    }

    public void clearOrderNum() {
        CtsCache.getInstance().put(CtsCache.CtsCacheEnum.newOrderNumForTravleList, 0);
    }

    /**
     * Debug: with the test toasts on, shows the current reason bits.
     */
    public void testRedPointText() {
        if (CtsTestDebugMgr.isTestAllToastOn()) {
            CtsTestDebugMgr.show("red point flags: " + getPrivateFlags());
        }
    }

    public void setAddCollection(OrderNotifyCacheBean cacheBean) {
        if (cacheBean == null || cacheBean.favoriteNotifyList == null || cacheBean.favoriteNotifyList.isEmpty()) {
            return;
        }
        for (FavoriteNotifyInformationModel model : cacheBean.favoriteNotifyList) {
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_collection(model);
        }
        setOrClear(COLLECTION, true);
    }

    public void judgeCollectionRedPoint(OrderNotifyCacheBean cacheBean, boolean isInTravel) {
        if (!isInTravel && cacheBean != null && cacheBean.favoriteNotifyList != null
            && !cacheBean.favoriteNotifyList.isEmpty()) {
            setOrClear(COLLECTION, true);
        }
    }

    /**
     * New and changed orders are stored as order reasons (the list shows them on their cards);
     * the tab red point is set while the user is not on the schedule tab.
     */
    public void judgeNewOrderOrChangeRedPoint(OrderNotifyCacheBean cacheBean, boolean isInTravel) {
        if (cacheBean == null || cacheBean.orderNotifyList == null) {
            return;
        }
        int flags = 0;
        HashMap<String, Integer> reasons = new HashMap<>();
        for (OrderNotifyInformationModel model : cacheBean.orderNotifyList) {
            int reason = model.notifyType == 1 ? NEW_ORDER : model.notifyType == 2 ? ORDER_CHANGE : 0;
            if (reason != 0) {
                reasons.put(String.valueOf(model.orderId), reason);
                flags |= reason;
            }
        }
        RemindReasonStore.mergeOrderReasons(reasons);
        if (!isInTravel && flags != 0) {
            setOrClear(flags, true);
        }
    }

    public void judgeHasDateTravelPlanRedPoint(OrderNotifyCacheBean cacheBean, boolean isInTravel) {
        if (!isInTravel && cacheBean != null && cacheBean.travelPlanNotifyList != null
            && !cacheBean.travelPlanNotifyList.isEmpty()) {
            setOrClear(TRAVEL_PLAN, true);
        }
    }

    /**
     * An undated travel plan marks the add page's plan entry as new, and the tab while the user is
     * elsewhere.
     */
    public void judgeNoDateTravelPlanRedPoint(OrderNotifyCacheBean cacheBean, boolean isInTravel) {
        if (cacheBean == null || cacheBean.noDatesTravelPlanNotifyList == null
            || cacheBean.noDatesTravelPlanNotifyList.isEmpty()) {
            return;
        }
        NoDatesTravelPlanotifyInformationModel model = cacheBean.noDatesTravelPlanNotifyList.get(0);
        String planId = String.valueOf(model.myTravelPlanId);
        SchedulePreference.getInstance().setString(CTS_NO_DATE_TRAVEL_PLAN_NEW, planId);
        isShowPlanNew = true;
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_addtrip_trips(model);
        if (!isInTravel) {
            SchedulePreference.getInstance().setString(CTS_NO_DATE_TRAVEL_PLAN_TAB_REDPOINT, planId);
            setOrClear(NO_DATE_TRAVEL_PLAN, true);
        }
    }

    /**
     * A document (certificate) notification asks the home to show the authentication pop.
     */
    public void judgeAuthenticationRedPoint(OrderNotifyCacheBean cacheBean, boolean isInTravel) {
        if (cacheBean != null && cacheBean.docNotifyList != null && !cacheBean.docNotifyList.isEmpty()) {
            isShowAuthentictionPop = true;
        }
    }

    public void judgeReminder(TravelRemindResponse response) {
        if (response != null && response.redDotFlag == 1) {
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_remind(response);
            setOrClear(REMIND, true);
        }
    }

    /**
     * Reports the earlier conflicts, then shows the first conflict not yet seen and not expired.
     */
    public void judgeConflict(TravelRemindResponse response) {
        if (response == null) {
            return;
        }
        ConflictReminderHelper.reportConflictRedPoints(response.conflictReminderTokenList);
        ConflictReminderInformationModel shown = ConflictReminderHelper.filterConflictReminders(
            "CONFLICT_REMINDER_KEY", response.conflictReminderTokenList);
        if (shown != null && shown.token != null && shown.token.length() > 0) {
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_conflict(shown);
            RemindReasonStore.addSmartReason(String.valueOf(shown.attachedSmartTripId), CONFLICT);
            setOrClear(CONFLICT, true);
        }
    }

    /**
     * The travel remind is asked for once a day.
     */
    public boolean isLastRequestTravelRemindDataTimeExpired() {
        String saved = SchedulePreference.getInstance().getString(KEY_TRAVEL_REMIND_DATE, "");
        return !saved.equals(CtsDateUtil.getCurrentDate());
    }

    public void saveRequestTravelRemindDataTime() {
        SchedulePreference.getInstance().setString(KEY_TRAVEL_REMIND_DATE, CtsDateUtil.getCurrentDate());
    }
}
