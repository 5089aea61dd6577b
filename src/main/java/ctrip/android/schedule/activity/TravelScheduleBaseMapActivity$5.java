package ctrip.android.schedule.activity;

import android.content.DialogInterface;

import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.fragment.SchedulePoiDetailFragment;
import ctrip.android.schedule.map.AroundPoiItem;

/**
 * Resets isShowPOIDetial so the activity can open another detail view.
 */
class PoiDetailDialog extends SchedulePoiDetailFragment {
    final TravelScheduleBaseMapActivity activity;

    PoiDetailDialog(final TravelScheduleBaseMapActivity activity, final AroundPoiItem aroundPoiItem, final RecommendPoiModel recommendPoiModel, final String text) {
        super(aroundPoiItem, recommendPoiModel, text);
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        activity.isShowPOIDetial = false;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // This also clears the flag, whatever value is passed.
        super.setCancelable(cancelable);
        activity.isShowPOIDetial = false;
    }
}
