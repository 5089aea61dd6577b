/*
 * Sends push intents to ScheduleReceiver, either directly through onReceive or as a broadcast
 * scoped to the app's package, and inspects the posted notification through the shadowed
 * NotificationManager. push builds an intent with fixed title and body extras and the raw ext
 * string. tapIntentOfTheOnlyNotification requires exactly one notification and returns the intent
 * saved in its content PendingIntent. The cases are a 1024 push that opens the boot screen, a card
 * push and a weather push on 2032, and a 2032 push whose ext is not JSON and leaves no
 * notification.
 */
package ctrip.android.schedule.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.schedule.activity.ScheduleWeatherRecommendActivity;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.view.view.CtripBootActivity;

/**
 * Push broadcasts reach the module's manifest receiver ScheduleReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The action names the push channel; ext is passed unchanged under PARAM_PUSH_MSG_EXT.
     */
    private Intent push(String action, String ext) {
        Intent intent = new Intent(action);
        intent.putExtra("PARAM_PUSH_MSG_TITLE", "行程提醒");
        intent.putExtra("PARAM_PUSH_MSG_BODY", "航班即将起飞");
        intent.putExtra("PARAM_PUSH_MSG_EXT", ext);
        return intent;
    }

    private Intent tapIntentOfTheOnlyNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is required, so a second notification posted in the same test
        // fails here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent returns the intent the PendingIntent was made from, which is the intent a
        // tap would send.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void schedulePushIsShownAndItsTapLandsOnTheBootScreen() {
        String ext = "{\"oid\":\"7\",\"key\":\"k\",\"biz\":1}";
        new ScheduleReceiver().onReceive(app, push("ctrip.business.push.receiver.1.1024", ext));

        Intent tap = tapIntentOfTheOnlyNotification();
        assertEquals(CtripBootActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("TRAVEL_SCHEDULE_CARD_LOCATING", tap.getAction());
        // The push's ext reaches the boot screen unchanged under Addition.
        assertEquals(ext, tap.getStringExtra("Addition"));
    }

    @Test
    public void cardPushSetsTheRemindAndNotifiesWithTheCardToLocate() throws Exception {
        String ext = "{\"act\":\"1\",\"scheduleurl\":\"ctrip://wireless/schedule?c1=5&c2=k&c3=1&c5=CA981\"}";
        new ScheduleReceiver().onReceive(app, push("ctrip.business.push.receiver.1.2032", ext));

        // Masking with 1 checks only the lowest bit of the private flags.
        assertEquals(1, CtsRedPointController.getInstance().getPrivateFlags() & 1);
        // The reason is stored under the flight number that c5 carries in scheduleurl.
        assertEquals(1, RemindReasonStore.getOrderReasons().get("CA981"));
        // Addition holds JSON built from the URL's parameters: c1=5 becomes oid "5" and c3=1
        // becomes biz 1.
        JSONObject addition = new JSONObject(tapIntentOfTheOnlyNotification().getStringExtra("Addition"));
        assertEquals("5", addition.getString("oid"));
        assertEquals(1, addition.getInt("biz"));
    }

    @Test
    public void weatherPushNotifiesAndItsTapOpensTheWeatherScreen() {
        String ext = "{\"act\":\"4\",\"cityId\":\"2\",\"weatherTime\":\"20261217\"}";
        // The broadcast is scoped to the app's package so it reaches the receiver through the
        // manifest; idling the main looper delivers it.
        app.sendBroadcast(push("ctrip.business.push.receiver.1.2032", ext).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent tap = tapIntentOfTheOnlyNotification();
        assertEquals(ScheduleWeatherRecommendActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("FromPushIntent", false));
        // The tap marks the screen as opened from a push and passes the ext unchanged under
        // WEATHER.
        assertEquals(ext, tap.getStringExtra("WEATHER"));
    }

    @Test
    public void aPushWhoseExtIsNotJsonIsLeftWithoutANotification() {
        // ext "act=1" is not JSON, so no notification is posted for it.
        new ScheduleReceiver().onReceive(app, push("ctrip.business.push.receiver.1.2032", "act=1"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
