/*
 * Receives schedule push broadcasts, reads the message fields from the intent extras and records
 * the ext payload with the red-point manager before branching on the action. For the notification
 * action, a system notification is posted only when the push setting is "T" and both ext and body
 * are non-empty. Tapping it opens CtripBootActivity with action TRAVEL_SCHEDULE_CARD_LOCATING and
 * the ext string as the Addition extra. Any other action hands the whole intent to
 * ScheduleNotificationDispatcher.
 */
package ctrip.android.schedule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.view.view.CtripBootActivity;
import ctrip.business.database.UserSettingUtil;
import ctrip.business.notification.NotificationUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * Handles schedule push broadcasts. Only the action "ctrip.business.push.receiver.1.1024" can show
 * a notification; every other action goes to ScheduleNotificationDispatcher.
 */
public class ScheduleReceiver extends BroadcastReceiver
{
  public ScheduleReceiver()
  {
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // A null intent is ignored entirely: nothing is logged, recorded or dispatched.
    if (intent != null)
    {
      String mid = intent.getStringExtra("PARAM_PUSH_MSG_MID");
      String expired = intent.getStringExtra("PARAM_PUSH_MSG_EXPIRED");
      String msgTitle = intent.getStringExtra("PARAM_PUSH_MSG_TITLE");
      String msgBody = intent.getStringExtra("PARAM_PUSH_MSG_BODY");
      String ext = intent.getStringExtra("PARAM_PUSH_MSG_EXT");
      String action = intent.getAction();
      CtsLog.d("ScheduleReceiver", "mid:" + mid + " expired:" + expired + " title:" + msgTitle + " message:"
          + msgBody + " ext:" + ext + "  action：" + action);
      // The record happens before the action check, so every non-null broadcast is passed to the
      // red-point manager, including those later sent to the dispatcher.
      CtsRedPointRecordMgr.INSTANCE.o_android_push_receive(ext);
      if ("ctrip.business.push.receiver.1.1024".equals(action))
      {
        Intent tapIntent = null;
        // tapIntent stays null unless both ext and body are non-empty, and a null tapIntent blocks
        // the notification further down.
        if (!StringUtil.emptyOrNull(ext) && !StringUtil.emptyOrNull(msgBody))
        {
          tapIntent = new Intent(context, CtripBootActivity.class);
          tapIntent.setAction("TRAVEL_SCHEDULE_CARD_LOCATING");
          tapIntent.putExtra("FromPushIntent", true);
          tapIntent.putExtra("Addition", ext);

        }
        // Only the exact setting value "T" allows a notification; any other value, including null,
        // drops it silently.
        if ("T".equals(UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_PUSH_OPEN)))
        {
          if ((!StringUtil.emptyOrNull(msgBody)) && (tapIntent != null))
          {
            LogUtil.d("此推送将被弹出！ " + msgBody);
            // An empty title falls back to the built-in default title.
            String title = StringUtil.emptyOrNull(msgTitle) ? "日程提醒" : msgTitle;
            // The title colour is read from the ext JSON through NotificationUtil and may be
            // overridden just below.
            String color = NotificationUtil.getParamModelfromJson(ext).titleColor;
            if (StringUtil.emptyOrNull(msgTitle)) // 标题为空时忽略titleColor，使用默认颜色
            {
              color = "3";
            }

            // The application context is passed rather than the receiver's context.
            NotificationUtil.executeNotification(context.getApplicationContext(), ext, title, color, msgBody,
                tapIntent, null, null, null, null);
          }
        }
      }
      else
      {
        ScheduleNotificationDispatcher.getInstance(context).dispatchIntent(intent);
      }
    }
  }
}
