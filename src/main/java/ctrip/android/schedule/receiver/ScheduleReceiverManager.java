package ctrip.android.schedule.receiver;

import android.content.Context;

import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.view.utils.IHomeRefreshBtnNumber;

/**
 * The older pages' view of the schedule tab's events: the event bits are the tab red point's
 * reason bits kept by CtsRedPointController (the discovery bit among them); the travel remind and
 * the no-trip discovery are each asked for once a day.
 */
public class ScheduleReceiverManager {

    /** The tab red point bit raised by new discovery items. */
    public static final int EVENT_DISCOVERY = 0x8000;
    private static final String KEY_DISCOVERY_DATE = "schedule_discovery_request_date";

    /** Whether the travel remind has been sent since the process started. */
    public static volatile boolean travelRemindSent = false;

    private static ScheduleReceiverManager instance;
    private final CtsRedPointController redPoint;
    private IHomeRefreshBtnNumber homeRefreshListener;

    private ScheduleReceiverManager(Context context) {
        redPoint = CtsRedPointController.getInstance(context);
    }

    public static synchronized ScheduleReceiverManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScheduleReceiverManager(context);
        }
        return instance;
    }

    /** The host home's listener for the number on the tab button. */
    public void setHomeRefreshListener(IHomeRefreshBtnNumber listener) {
        homeRefreshListener = listener;
    }

    /** Whether a card event (any reason bit but discovery) waits for the list to refresh. */
    public boolean hasPendingRefresh() {
        return (redPoint.getPrivateFlags() & ~EVENT_DISCOVERY) != 0;
    }

    public void setEventFlag(int flags, boolean on) {
        redPoint.setOrClear(flags, on);
    }

    public boolean needSendTravelRemind() {
        return redPoint.isLastRequestTravelRemindDataTimeExpired();
    }

    public boolean needSendDiscovery() {
        return !CtsDateUtil.getCurrentDate().equals(SchedulePreference.getInstance().getString(KEY_DISCOVERY_DATE, ""));
    }

    /** The discovery has been fetched and shown for today. */
    public void clearDiscoveryFlag() {
        SchedulePreference.getInstance().setString(KEY_DISCOVERY_DATE, CtsDateUtil.getCurrentDate());
    }
}
