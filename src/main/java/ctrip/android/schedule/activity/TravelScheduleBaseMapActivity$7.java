package ctrip.android.schedule.activity;

import android.widget.PopupWindow;

import ctrip.android.schedule.util.ScheduleLogUtil;

class PopDismissListenerAlt implements PopupWindow.OnDismissListener {
    final TravelScheduleBaseMapActivity activity;

    PopDismissListenerAlt(final TravelScheduleBaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ScheduleLogUtil.logDebug("mTravelMarkPopWindow::onDismiss");
        activity.cancelPoiSearchService();
    }
}
