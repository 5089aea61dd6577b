package ctrip.android.schedule.activity;

import ctrip.android.schedule.util.BackListener;

/**
 * Back from the screen's back handler closes the activity right away.
 */
class SchedulePoiLineDetailActivity$7
  implements BackListener
{
  final SchedulePoiLineDetailActivity activity;
  
  SchedulePoiLineDetailActivity$7(SchedulePoiLineDetailActivity paramSchedulePoiLineDetailActivity)
  {
    this.activity = paramSchedulePoiLineDetailActivity;
  }
  
  @Override
  public void onBack()
  {
    this.activity.finish();
  }
}
