package ctrip.business.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host app's NotificationUtil: shows a push message as a real Android
 * notification that opens the given intent when tapped.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "push";

    /**
     * The display parameters a push carries in its ext JSON.
     */
    public static class ParamModel {
        public String titleColor = "";
    }

    /**
     * The parameters from the push's ext JSON; empty ones when ext is no JSON object.
     */
    public static ParamModel getParamModelfromJson(String ext) {
        ParamModel model = new ParamModel();
        if (ext == null) {
            return model;
        }
        try {
            model.titleColor = new JSONObject(ext).optString("titleColor", "");
        } catch (JSONException e) {
            // no parameters
        }
        return model;
    }

    /**
     * Posts a notification with title and body. One ext gives one notification: a push with the
     * same ext replaces it. titleColor and the last four arguments (the module passes null) only
     * style the host's notification and are not used here.
     */
    public static void executeNotification(Context context, String ext, String title, String titleColor, String body,
            Intent intent, Object arg6, Object arg7, Object arg8, Object arg9) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);
        int id = String.valueOf(ext).hashCode();
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        }
        manager.notify(id, builder.build());
    }
}
