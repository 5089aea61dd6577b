package ctrip.android.schedule.util;

import ctrip.android.schedule.fragment.ScheduleFragmentData;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.receiver.ScheduleReceiverManager;

/**
 * What the older trip list does on the tab's events: a pending card event or a card to locate
 * makes the list reload when it shows; new discovery items raise the tab red point.
 */
public class ScheduleCardActionHelper {

    private static final ScheduleCardActionHelper instance = new ScheduleCardActionHelper();

    public static ScheduleCardActionHelper getInstance() {
        return instance;
    }

    public void onHomeResume() {
        ScheduleFragmentData.getInstance().setNeedRefresh(true);
    }

    public void onTabClick() {
        ScheduleFragmentData.getInstance().setNeedRefresh(true);
    }

    public void onCardLocating() {
        ScheduleFragmentData.getInstance().setNeedRefresh(true);
    }

    public void onNewDiscovery() {
        CtsRedPointController.getInstance().setOrClear(ScheduleReceiverManager.EVENT_DISCOVERY, true);
    }
}
