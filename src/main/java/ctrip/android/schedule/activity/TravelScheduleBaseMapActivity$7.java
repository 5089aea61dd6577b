package ctrip.android.schedule.activity;

import android.widget.PopupWindow;

import ctrip.android.schedule.util.CtsLog;

class PopDismissListenerAlt implements PopupWindow.OnDismissListener {
    final TravelScheduleBaseMapActivity activity;

    PopDismissListenerAlt(final TravelScheduleBaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        CtsLog.d("mTravelMarkPopWindow::onDismiss");
        activity.cancelPoiSearchService();
    }
}
