package ctrip.android.schedule.activity;

/**
 * Hides the view passed to SchedulePoiLineDetailActivity$6 when its delayed post runs.
 */
class SchedulePoiLineDetailActivity$6$1
  implements Runnable
{
  final SchedulePoiLineDetailActivity$6 clickListener;
  
  SchedulePoiLineDetailActivity$6$1(SchedulePoiLineDetailActivity$6 paramClickListener)
  {
    this.clickListener = paramClickListener;
  }
  
  @Override
  public void run()
  {
    this.clickListener.targetView.setVisibility(8);
  }
}
