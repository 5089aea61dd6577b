package ctrip.android.schedule.activity;

import ctrip.android.schedule.widget.flexview.DragBackLayout;

/**
 * A finished drag-back closes the activity. A cancelled drag leaves the screen as it is.
 */
class SchedulePoiLineDetailActivity$9
  implements DragBackLayout.OnDragBackListener
{
  final SchedulePoiLineDetailActivity activity;
  
  SchedulePoiLineDetailActivity$9(SchedulePoiLineDetailActivity paramSchedulePoiLineDetailActivity)
  {
    this.activity = paramSchedulePoiLineDetailActivity;
  }
  
  @Override
  public void onBack()
  {
    this.activity.finish();
  }
  
  @Override
  public void onPreBackAnim() {}
}
