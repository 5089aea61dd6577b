package ctrip.android.schedule.activity;

import android.text.TextUtils;
import android.view.View;

import ctrip.android.view.urihandle.IntentHandlerUtil;

class SchedulePoiLineUrlClickListener
  implements View.OnClickListener
{
  final SchedulePoiLineDetailActivity activity;
  final View targetView;
  final String url;
  
  SchedulePoiLineUrlClickListener(SchedulePoiLineDetailActivity paramSchedulePoiLineDetailActivity, View paramView, String paramString)
  {
    this.activity = paramSchedulePoiLineDetailActivity;
    this.targetView = paramView;
    this.url = paramString;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Drop the pending hide first, so a repeated tap restarts the full delay instead of being cut
    // short by the earlier timer.
    if (this.activity.hideRunnable != null) {
      this.activity.handler.removeCallbacks(this.activity.hideRunnable);
    }
    // Show the target view and hide it again after the delay
    this.targetView.setVisibility(View.VISIBLE);
    this.activity.hideRunnable = new SchedulePoiLineHideViewRunnable(this);
    this.activity.handler.postDelayed(this.activity.hideRunnable, this.activity.hideDelay);
    // An empty URL only shows the view and does not jump anywhere.
    if (!TextUtils.isEmpty(this.url)) {
      IntentHandlerUtil.isJumpByUrl(this.url);
    }
  }
}
