package ctrip.android.schedule.activity;

import ctrip.android.schedule.util.AnimHelper;

/**
 * Back from the screen's back handler closes the activity right away.
 */
class SchedulePoiLineDetailActivity$7
  implements AnimHelper.OnAnimEndListener
{
  final SchedulePoiLineDetailActivity activity;
  
  SchedulePoiLineDetailActivity$7(SchedulePoiLineDetailActivity paramSchedulePoiLineDetailActivity)
  {
    this.activity = paramSchedulePoiLineDetailActivity;
  }
  
  @Override
  public void onEnd()
  {
    this.activity.finish();
  }
}
