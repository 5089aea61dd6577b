/*
 * Posts schedule notifications as a template: sendNotification creates a NotificationCompat
 * builder on mContext and lets the subclass fill it through parseJason. showNotification then
 * posts it only when the user's push setting is "T". mContext must be non-null before
 * sendNotification, since the builder and the system services come from it.
 */
package ctrip.android.schedule.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import ctrip.business.database.UserSettingUtil;

import java.util.List;

public abstract class ScheduleNotificationController {

    protected Context mContext;

    protected abstract void parseJason(Intent intent, NotificationCompat.Builder builder);

    protected ScheduleNotificationController(Context context) {
        mContext = context;
    }

    public void sendNotification(Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);

        parseJason(intent, builder);

        showNotification(builder);
    }

    private void showNotification(NotificationCompat.Builder builder) {

        // Nothing is posted unless parseJason set a small icon, which leaves the built icon
        // non-zero.
        if (builder != null && builder.build().icon != 0) {
            // Each setting counts as on only when its stored value is exactly "T"; with push off,
            // neither sound nor vibration is applied.
            boolean isOpenPush = "T".equals(UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_PUSH_OPEN));
            boolean isSound = "T".equals(UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_MSG_ENABLE_SOUND_NOTIFY));
            boolean isVibrate = "T".equals(UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_MSG_ENABLE_VIBRATE_NOTIFY));
            if (isOpenPush) {
                // setDefaults replaces any defaults parseJason set, leaving only the default sound
                // or none.
                builder.setDefaults(isSound ? Notification.DEFAULT_SOUND : 0);
                NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The current milliseconds modulo Integer.MAX_VALUE give a non-negative id that
                // changes per call, so each notification is posted separately instead of replacing
                // the last; for example, 1700000000000 ms gives 1340435223.
                final int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                nm.notify(id, builder.build());
                if (isVibrate) {
                    //震动
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
                    // After a 100 ms wait the device vibrates for 500 ms, three times; the repeat
                    // index -1 plays the pattern once.
                    long[] patter = {100, 500, 100, 500, 100, 500};
                    vibrator.vibrate(patter, -1);
                }
            }
        }
    }

    /**
     * Returns false when the top activity of the most recent task belongs to this app's package,
     * and true otherwise, including when no task is reported.
     */
    public boolean isSendNotification(Context context) {
        boolean ifSendNotif = true;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
                .getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName runningActivity = runningTaskInfos.get(0).topActivity;
            String activityPackage = runningActivity.getPackageName();
            if (context.getPackageName().equals(activityPackage)) {
                ifSendNotif = false;
            }
        }
        return ifSendNotif;
    }
}
