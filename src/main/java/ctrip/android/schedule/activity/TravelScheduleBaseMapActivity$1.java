package ctrip.android.schedule.activity;

import ctrip.android.fragment.helper.CtripFragmentExchangeController;

class TravelScheduleBaseMapActivity$1
  implements Runnable
{
  final TravelScheduleBaseMapActivity activity;

  TravelScheduleBaseMapActivity$1(TravelScheduleBaseMapActivity paramTravelScheduleBaseMapActivity)
  {
    this.activity = paramTravelScheduleBaseMapActivity;
  }
  
  public void run()
  {
    // Skips the fragment removal once the activity is finishing, because by then the activity is
    // being torn down.
    if (!this.activity.isFinishing()) {
      CtripFragmentExchangeController.removeFragment(this.activity.getSupportFragmentManager(), "location_info_dialog");
    }
  }
}
