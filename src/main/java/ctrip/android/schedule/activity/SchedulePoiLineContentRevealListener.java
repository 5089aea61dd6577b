/*
 * Animation listener that makes the activity's content view visible when the animation it is
 * attached to ends. Start and repeat events do nothing.
 */
package ctrip.android.schedule.activity;

import android.view.View;
import android.view.animation.Animation;

class SchedulePoiLineContentRevealListener
  implements Animation.AnimationListener
{
  final SchedulePoiLineDetailActivity activity;
  
  SchedulePoiLineContentRevealListener(SchedulePoiLineDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAnimationStart(Animation animation) {}
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.activity.contentView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
}
