/*
 * Drives the marquee tip banner shown over the schedule list. showPendingTip asks
 * collectTipMessage to pick one message from preference flags, with a pending trip reminder
 * overriding a new-collection notice, and to report the matching red-point events. It then clears
 * the notification flags so the message appears once, and showConflictTip animates the banner in
 * and starts it scrolling. refreshRedPoint and showCollectionTipOnly are separate entry points:
 * the first shows a plain trip-adjusted notice when a red flag is pending without feedback, and
 * the second shows only the collection notice. All views are looked up from the root view passed
 * when the controller was first created.
 */
package ctrip.android.schedule.module.remind;

import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.MarqueeTextView;

import java.util.ArrayList;

/**
 * 游游蓝条控制模块
 */
public class RemindTipController {

    String logTag = RemindTipController.class.getSimpleName();

    /**
     * Kind of tip last chosen, one of the TYPE_ constants. collectTipMessage uses it to pick which
     * display result to report, and it goes back to 0 once a conflict tip has animated in.
     */
    private int tipType = TYPE_DEFAULT;

    /**
     * Root view given on creation; every banner lookup by ID starts here.
     */
    private View rootView;

    /**
     * Holds the collection text while the new-collection preference flag is set and is empty
     * otherwise; it is refreshed from preferences before use and emptied once the tip is consumed.
     */
    private String collectionTip;

    private static final int TYPE_COLLECTION = 1;

    private static final int TYPE_REMIND = 2;

    private static final int TYPE_REASON = 3;

    private static final int TYPE_DEFAULT = 0;


    private RemindTipController(View view) {
        rootView = view;
    }

    /**
     * Returns the given controller unchanged when it exists and ignores view in that case, so a
     * caller keeps the first root view; a new controller is made only for null.
     */
    public static RemindTipController obtain(RemindTipController controller, View view) {
        if (controller == null) {
            controller = new RemindTipController(view);
        }
        return controller;
    }


    /**
     * tmp receives the display and disappear event names when a collection or remind tip is
     * chosen; if it does not hold exactly two entries, empty names are passed on.
     */
    public void showPendingTip() {
        ArrayList<String> tmp = new ArrayList<>();
        String pendingTip = collectTipMessage(tmp);
        //说明弹过一次以后就不再弹了
        resetNotifications();
        if (!TextUtils.isEmpty(pendingTip)) {
            String pendingDisplayEventPrefix = "";
            String pendingDisappearEventPrefix = "";
            if (tmp != null && tmp.size() == 2) {
                pendingDisplayEventPrefix = tmp.get(0);
                pendingDisappearEventPrefix = tmp.get(1);
            }
            showConflictTip(pendingTip, pendingDisplayEventPrefix, pendingDisappearEventPrefix);
        }
    }

    /**
     * Runs only while a red flag is pending and clears the flag first, so a second call does
     * nothing until it is set again. Without feedback, it reports the schedule-change event and
     * result 2 and shows a plain notice whose text depends on whether cards exist. With feedback,
     * it only reports result 1.
     */
    public void refreshRedPoint() {
        if (CtsRedPointRecordMgr.INSTANCE.hasRedFlag()) {

            CtsRedPointRecordMgr.INSTANCE.setRedFlag(0);
            if (!CtsRedPointRecordMgr.INSTANCE.isHasFeedBack()) {
                CtsRedPointRecordMgr.INSTANCE.o_schedule_red_point_schedule_change();
                CtsRedPointRecordMgr.INSTANCE.o_schedule_red_point_result(2);
                //展示普通文字提示
                tipType = TYPE_REASON;
                String simpleTip;
                if (CtsStatusMemoryMgr.instance.isHasCards()) {
                    simpleTip = "游游提示:" + "行程发生调整";
                } else {
                    simpleTip = "游游提示:" + "行程已调整,目前暂无行程";
                }

                showSimpleTip(simpleTip);
            } else {
                CtsRedPointRecordMgr.INSTANCE.o_schedule_red_point_result(1);
            }
        }
    }

    /**
     * The collection toast time is stamped and collection result 1 is reported only when the flag
     * is set; the flag and collectionTip are cleared either way.
     */
    public void showCollectionTipOnly() {
        refreshCollectionFlag();
        if (!TextUtils.isEmpty(collectionTip)) {
            CtsLog.d(logTag, "showCollectionGlobalTipOnly :" );
            SchedulePreference.getInstance().setString("CTS_TIRP_COLLECTION_TOAST_TIME", CtsDateUtil.getFormatedDateString(8.0F, "yyyyMMddHHmmss"));
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_collection_result(1);
            showConflictTip(collectionTip, "o_schedule_collection_tips_display", "o_schedule_collection_tips_disappear");
        }
        //将收藏的蓝条清理
        clearCollectionNotification();
    }

    private void refreshCollectionFlag() {
        boolean isHasNewCollection = SchedulePreference.getInstance().getBoolean("global_collection_notification", false);
        CtsLog.d(logTag, "isHasNewCollection : " + isHasNewCollection );
        if (isHasNewCollection) {
            collectionTip = "游游提示：您有新的收藏，点击“+”查看";
        } else {
            collectionTip = "";
        }
    }

    /**
     * Clears all five notification preferences that collectTipMessage and showDebugToast read, so
     * a later showPendingTip finds nothing until new flags are written.
     */
    private void resetNotifications() {
        SchedulePreference.getInstance().setBoolean("global_discovery_notification", false);
        SchedulePreference.getInstance().setString("global_trip_notification", "");
        SchedulePreference.getInstance().setBoolean("global_collection_notification", false);
        SchedulePreference.getInstance().setBoolean("global_taravel_plan_has_date_notification", false);
        SchedulePreference.getInstance().setBoolean("global_taravel_plan_no_date_notification", false);
        collectionTip = "";
    }

    private void clearCollectionNotification() {
        SchedulePreference.getInstance().setBoolean("global_collection_notification", false);
        collectionTip = "";
    }

    /**
     * Fills identities with the event-name pair of the chosen tip and returns its text, or null
     * when nothing is pending. The collection notice is checked first, and a trip notification,
     * when cards exist, then overwrites both the message and the event names, so trip reminders
     * take priority.
     */
    private String collectTipMessage(ArrayList<String> identities) {
        showDebugToast();
        String msg = null;

        collectionTip = "";
        if (!TextUtils.isEmpty(collectionTip)) {
            tipType = 0;
            msg = collectionTip;
        }
        refreshCollectionFlag();
        if (!TextUtils.isEmpty(collectionTip)) {
            tipType = TYPE_COLLECTION;
            msg = collectionTip;
            identities.clear();
            identities.add("o_schedule_collection_tips_display");
            identities.add("o_schedule_collection_tips_disappear");
            CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("collection");
        }
        collectionTip = "";
        if (!TextUtils.isEmpty(collectionTip) && !CtsCardsListShowDataMgr.getInstance().isFromTravelPlan) {
            tipType = 0;
            msg = collectionTip;
        } else {
            // The travel-plan origin flag is reset on each call.
            CtsCardsListShowDataMgr.getInstance().isFromTravelPlan = false;
        }

        String tripNotification = SchedulePreference.getInstance().getString("global_trip_notification", "");
        if (!TextUtils.isEmpty(tripNotification) && CtsStatusMemoryMgr.instance.isHasCards()) {
            tipType = TYPE_REMIND;

            identities.clear();
            identities.add("o_schedule_remind_tips_display");
            identities.add("o_schedule_remind_tips_disappear");
            CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("remind");
            msg = tripNotification;
        }

        // A discovery notification only records its feed reason here and never supplies the
        // message.
        boolean hasDiscoveryNotification = SchedulePreference.getInstance().getBoolean("global_discovery_notification", false);
        if (hasDiscoveryNotification) {
            CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("discovery");
        }


        // Reports the display result for the chosen type: collection result 1 for a collection
        // tip, and the remind result for a trip tip.
        if (tipType == TYPE_COLLECTION) {
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_collection_result(1);
        } else if (tipType == TYPE_REMIND) {
            if (!TextUtils.isEmpty(collectionTip)) { //有收藏一起显示
                CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_collection_result(2);
            }

            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_red_point_remind_result();
        }
        // Both feeds are marked as visited on every call, whether or not a tip was chosen.
        CtsRedPointRecordMgr.INSTANCE.setRedReasonVisit("remind");
        CtsRedPointRecordMgr.INSTANCE.setRedReasonVisit("collection");

        //显示收藏蓝条时更新时间
        String COLLECTION_TOAST = "游游提示：您有新的收藏，点击“+”查看";
        // The collection toast time is stamped only when the returned text is exactly the
        // collection notice set in refreshCollectionFlag.
        if (COLLECTION_TOAST.equals(msg)) {
            SchedulePreference.getInstance().setString("CTS_TIRP_COLLECTION_TOAST_TIME", CtsDateUtil.getFormatedDateString(8.0F, "yyyyMMddHHmmss"));
        }
        return msg;
    }


    /**
     * Runs only in test mode. It toasts the first pending kind in the order trip, collection,
     * dated plan, undated plan, or only the header line when none is set.
     */
    private void showDebugToast() { //调试模式下显示蓝条提示
        if (CtsTestDebugMgr.isTestAllToastOn()) {

            StringBuffer sbToast = new StringBuffer("蓝条开始了\n");

            String tripnotification = SchedulePreference.getInstance().getString("global_trip_notification", "");
            if (CtsStringUtil.isNoEmpty(tripnotification)) {
                sbToast.append("提醒\n");
            } else if (SchedulePreference.getInstance().getBoolean("global_collection_notification", false)) {
                sbToast.append("收藏\n");
            } else if (SchedulePreference.getInstance().getBoolean("global_taravel_plan_has_date_notification", false)) {
                sbToast.append("旅行计划（有日期）\n");
            } else if (SchedulePreference.getInstance().getBoolean("global_taravel_plan_no_date_notification", false)) {
                sbToast.append("旅行计划（无日期）\n");
            }

            CtsToast.showToast(sbToast.toString());
        }
    }

    /**
     * Hides the tip view if it is present; nothing else is reset.
     */
    public void hideConflictTip() {
        if (rootView.findViewById(R.id.conflict_tip) != null) {
            rootView.findViewById(R.id.conflict_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text at once, then after 1000 ms slides the container in and, 1300 ms after that,
     * starts the marquee, so scrolling begins about 2.3 seconds after the call. The two event
     * names are passed through to the animation helper.
     */
    private void showConflictTip(String toastMsg, final String eventLabelPrefix, final String disappearEventPrefix) {
        final View container = rootView.findViewById(R.id.cts_no_trip_add_image_fl);

        if (container != null) {
            if (container.findViewById(R.id.conflict_tip) != null) {
                // The empty listener makes the tip clickable, so taps on it are consumed instead
                // of reaching the views underneath.
                container.findViewById(R.id.conflict_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            final MarqueeTextView marqueeView = (MarqueeTextView) container.findViewById(R.id.conflict_tv);
            marqueeView.reset();
            marqueeView.setText(toastMsg);

            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CtsAnimHelper.showConflictAnimIn(container, eventLabelPrefix, disappearEventPrefix);

                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            marqueeView.startScroll();
                        }
                    }, 1300L);

                    // tipType returns to 0 only once the banner has been animated in, not when the
                    // tip is hidden.
                    tipType = 0;
                }
            }, 1000L);

        }

    }

    /**
     * Uses the same delayed slide-in as showConflictTip, but through the one-argument animation,
     * with no click listener, no marquee start and no reset of tipType, so the TYPE_REASON set by
     * refreshRedPoint stays.
     */
    private void showSimpleTip(String simpleTip) {

        final View container = rootView.findViewById(R.id.cts_no_trip_add_image_fl);

        if (container != null) {
            final MarqueeTextView conflictTv = (MarqueeTextView) container.findViewById(R.id.conflict_tv);
            conflictTv.reset();

            conflictTv.setText(simpleTip);

            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CtsAnimHelper.showConflictAnimIn(container);

                }
            }, 1000L);

        }

    }


}
