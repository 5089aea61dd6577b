package ctrip.android.schedule.activity;

import android.view.View;

/**
 * Hides the view passed to SchedulePoiLineUrlClickListener when its delayed post runs.
 */
class SchedulePoiLineHideViewRunnable
  implements Runnable
{
  final SchedulePoiLineUrlClickListener clickListener;
  
  SchedulePoiLineHideViewRunnable(SchedulePoiLineUrlClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void run()
  {
    this.clickListener.targetView.setVisibility(View.GONE);
  }
}
