package ctrip.android.schedule.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the content hidden while the animation plays. It is shown only once the animation ends,
 * and start and repeat are ignored.
 */
class SchedulePoiLineContentRevealListener
  implements Animation.AnimationListener
{
  final SchedulePoiLineDetailActivity activity;
  
  SchedulePoiLineContentRevealListener(SchedulePoiLineDetailActivity paramSchedulePoiLineDetailActivity)
  {
    this.activity = paramSchedulePoiLineDetailActivity;
  }
  
  @Override
  public void onAnimationStart(Animation paramAnimation) {}
  
  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    this.activity.contentView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onAnimationRepeat(Animation paramAnimation) {}
}
