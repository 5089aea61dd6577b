/*
 * Click handler that shows a target view for a limited time and, when its URL is not empty, passes
 * it to the app's URL handler.
 */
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
  
  SchedulePoiLineUrlClickListener(SchedulePoiLineDetailActivity activity, View targetView, String url)
  {
    this.activity = activity;
    this.targetView = targetView;
    this.url = url;
  }
  
  @Override
  public void onClick(View v)
  {
    // Cancelling the pending hide first means repeated clicks keep the view shown until hideDelay
    // after the last click.
    if (this.activity.hideRunnable != null) {
      this.activity.handler.removeCallbacks(this.activity.hideRunnable);
    }
    // Show the target view and hide it again after the delay
    this.targetView.setVisibility(View.VISIBLE);
    // Keeping the runnable on the activity lets the next click, from any of these listeners,
    // cancel it.
    this.activity.hideRunnable = new SchedulePoiLineHideViewRunnable(this);
    this.activity.handler.postDelayed(this.activity.hideRunnable, this.activity.hideDelay);
    if (!TextUtils.isEmpty(this.url)) {
      IntentHandlerUtil.isJumpByUrl(this.url);
    }
  }
}
