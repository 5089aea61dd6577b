/*
 * Picks the popup to show on the main list and handles the red-point toast on entering it.
 * showMainlistDialog checks its candidates in this fixed order and shows only the first that
 * qualifies: activity dialog, authorization dialog, filter guide, authentication pop guide.
 * handleToastRedPoint refreshes red-point reasons, forwards conflict reminders, clears the order
 * count, then shows, refreshes and records the toast.
 */
package ctrip.android.schedule.module.mainlist;

import android.app.Activity;

import ctrip.android.schedule.R;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.passengerfilter.CtsFilterMgr;
import ctrip.android.schedule.module.remind.ConflictReminderMgr;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.remind.RedPointToastHandler;
import ctrip.android.schedule.util.CtsStatusSysMgr;

// 将Dialog的状态收敛，有优先级的展示在主页面

public enum CtsMainListDailogStatusMgr {
    INSTANCE;

    public static String CTS_NEW_ADD = "CTS_NEW_ADD";

    public void sendDailogServer() {

    }

    public void showMainlistDialog(Activity mContext) {
        // Nothing is shown unless the user is in the traveller state, the context is non-null and
        // the user is logged in.
        if (!CtsStatusSysMgr.isInTraveller(mContext) || mContext == null || !CtsStatusSysMgr.isLogin()) {
            return;
        }

        if (CtsAcitivityMgr.instance.isShowActivityDialog()) {
            CtsAcitivityMgr.instance.showActivityDialog(mContext);
        }else if (UserAuthorizedManager.getInstance().canShowAuthorizedDialog()) {
            UserAuthorizedManager.getInstance().showAuthDailog(mContext);
        }else if(CtsFilterMgr.INSTANCE.tryShowFilterGuide(mContext)){
            CtsFilterMgr.INSTANCE.showFilterGuide(mContext);
        }else if(CtsRedPointController.getInstance().isShowAuthentictionPop){
            // The flag is cleared before navigating, so this pop appears once per time the flag is
            // set.
            CtsRedPointController.getInstance().isShowAuthentictionPop = false;
            UserAuthorizedManager.getInstance().isFalsh = true;
            // Pop type 0 with the auth text; ScheduleNewFilterGuide compares its pop text with
            // this same string resource to log its close event.
            CtsBusMgr.gotoPopGuide(mContext, 0, CtsAppMgr.getApp().getResources().getString(R.string.cts_top_pop_text_auth));
        }
    }

    public void handleToastRedPoint(RedPointToastHandler redPointToastHandler,
                                    final ScheduleMainFragment.FragmentParams p,
                                    Activity mContext) {

        if (redPointToastHandler == null || p == null || mContext == null) {
            return;
        }

        CtsRedPointRecordMgr.INSTANCE.updateRedReasonMap();

        // The feed reason "conflict" is set only when the record reports a conflict and the
        // response also has a non-empty conflict list.
        if (CtsRedPointRecordMgr.INSTANCE.isHasConflic()) {
            if (CtsDataCenterMgr.INSTANCE.getResponse().conflictReminderList != null && CtsDataCenterMgr.INSTANCE.getResponse().conflictReminderList.size() > 0) {
                CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("conflict");

            }
        }

        // The visit reason is set unconditionally, even when there is no conflict.
        CtsRedPointRecordMgr.INSTANCE.setRedReasonVisit("conflict");

        if (CtsRedPointRecordMgr.INSTANCE.isHasConflic()) {
            ConflictReminderMgr.handleConflictReminders(CtsDataCenterMgr.INSTANCE.getResponse().conflictReminderList);
        }

        //清楚订单红点
        CtsRedPointController.getInstance().clearOrderNum();
        // Three separate handlers are built for the same target, called in the order show,
        // refresh, record.
        RedPointToastHandler.of(redPointToastHandler, p.toastTarget).show();
        RedPointToastHandler.of(redPointToastHandler, p.toastTarget).refresh();
        RedPointToastHandler.of(redPointToastHandler, p.toastTarget).record();
    }
}
