/*
 * Handles an incoming push intent by logging its extras, recording that it arrived, and reading
 * the integer "typ" field from the JSON in the ext extra to choose a route. Type 1024 shows a
 * notification directly through NotificationUtil, and only when the user's push option is "T" and
 * the message body is present. Type 2032 passes the whole intent to the
 * ScheduleNotificationDispatcher singleton. Any other value does nothing further, including the
 * default 0 used when ext is missing or unparsable.
 */
package ctrip.android.schedule.receiver;

import android.content.Context;
import android.content.Intent;

import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.view.view.CtripBootActivity;
import ctrip.business.database.UserSettingUtil;
import ctrip.business.notification.NotificationUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler {
    public static void handlePushMessage(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String mid = intent.getStringExtra("PARAM_PUSH_MSG_MID");
        String expried = intent.getStringExtra("PARAM_PUSH_MSG_EXPIRED");
        String title = intent.getStringExtra("PARAM_PUSH_MSG_TITLE");
        String message = intent.getStringExtra("PARAM_PUSH_MSG_BODY");
        String ext = intent.getStringExtra("PARAM_PUSH_MSG_EXT");

        CtsLog.d("ScheduleReceiver", "mid:" + mid + " expired:" + expried + " title:" + title + " message:" + message
                + " ext:" + ext + "  action：" + intent.getAction());

        //记录收到推送的埋点与LogCode
        CtsRedPointRecordMgr.INSTANCE.o_android_push_receive(ext);

        // typ stays 0 when ext is null, is not valid JSON, or has no integer "typ" key, because
        // getInt throws JSONException in those cases; 0 matches neither branch below.
        int typ = 0;
        try {
            if (ext != null) {
                typ = new JSONObject(ext).getInt("typ");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        //行程卡片提醒的推送
        if(1024 == typ) {
            // clickIntent stays null unless both ext and message are non-empty, and a null
            // clickIntent also blocks the notification below.
            Intent clickIntent = null;
            if (!StringUtil.emptyOrNull(ext) && !StringUtil.emptyOrNull(message)) {
                clickIntent = new Intent(context, CtripBootActivity.class);
                clickIntent.setAction("TRAVEL_SCHEDULE_CARD_LOCATING");
                clickIntent.putExtra("FromPushIntent", true);
                clickIntent.putExtra("Addition", ext);
            }

            String openPush = UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_PUSH_OPEN);
            if ("T".equals(openPush) && !StringUtil.emptyOrNull(message) && null != clickIntent) {
                LogUtil.d("此推送将被弹出！ " + message);
                // A missing title switches both values: the fixed title is used and type "3" is
                // passed instead of the titleColor from ext. For example, title "" gives type "3",
                // while title "Trip" gives the parsed titleColor.
                String finalTitle = StringUtil.emptyOrNull(title) ? "携程旅行" : title;
                String titleColor = NotificationUtil.getParamModelfromJson(ext).titleColor;
                String finalType = StringUtil.emptyOrNull(title) ? "3" : titleColor;
                NotificationUtil.executeNotification(context.getApplicationContext(), ext, finalTitle,
                        finalType, message, clickIntent, null, null, null, null);
            }
        }
        else if(2032 == typ) {
            // The dispatcher gets the original intent unchanged and reads ext from it again.
            ScheduleNotificationDispatcher.getInstance(context).dispatchIntent(intent);
        }
    }
}
