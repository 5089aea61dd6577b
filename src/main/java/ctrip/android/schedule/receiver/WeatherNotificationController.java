package ctrip.android.schedule.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import ctrip.android.schedule.R;

import ctrip.android.schedule.activity.ScheduleWeatherRecommendActivity;
import ctrip.foundation.util.StringUtil;

/**
 * The push of the day's weather (act 4), which ScheduleNotificationDispatcher gets from bus
 * ctsJan/get_weather_notify_controller. A tap opens the weather screen with the push flag and the
 * push's ext as WEATHER, from which the screen reads weatherTime and cityId for its query.
 */
public class WeatherNotificationController extends ScheduleNotificationController {

    public WeatherNotificationController(Context context) {
        super(context);
    }

    /**
     * The builder is filled only when the body and ext are both non-empty and the app is not in
     * front, as for the trip card pushes.
     */
    @Override
    protected void parseJason(Intent data, NotificationCompat.Builder builder) {
        if (null == data) {
            return;
        }
        String title = data.getStringExtra("PARAM_PUSH_MSG_TITLE");
        String pushMsg = data.getStringExtra("PARAM_PUSH_MSG_BODY");
        String ext = data.getStringExtra("PARAM_PUSH_MSG_EXT");
        if (StringUtil.emptyOrNull(pushMsg) || StringUtil.emptyOrNull(ext) || !isSendNotification(mContext)) {
            return;
        }
        if (StringUtil.emptyOrNull(title)) {
            title = mContext.getResources().getString(R.string.schedule_notification_title);
        }

        //跳转至天气页
        Intent actonIntent = new Intent(mContext, ScheduleWeatherRecommendActivity.class);
        actonIntent.putExtra("FromPushIntent", true);
        actonIntent.putExtra("WEATHER", ext);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext,
                (int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                actonIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setSmallIcon(R.drawable.common_ic_notification)
                .setTicker(pushMsg)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(pushMsg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMsg))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
    }
}
