package ctrip.android.schedule.activity;

import ctrip.android.schedule.R;
import ctrip.base.core.util.CommonUtil;

class TravelScheduleBaseMapActivity$3$1
  implements Runnable
{
  final TravelScheduleBaseMapActivity$3 listener;

  TravelScheduleBaseMapActivity$3$1(TravelScheduleBaseMapActivity$3 param3)
  {
    this.listener = param3;
  }
  
  public void run()
  {
    // Shown on the UI thread because the toast is triggered from a location callback.
    CommonUtil.showToast(this.listener.activity.getString(R.string.travel_schedule_map_get_position_failed));
  }
}
