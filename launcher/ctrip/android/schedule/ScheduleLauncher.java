package ctrip.android.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.service.notification.StatusBarNotification;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationManager;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.android.view.scan.CTScanner;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.LoginBusObject;
import ctrip.business.pic.picupload.ImagePicker;
import ctrip.base.core.util.MapNavigationUtil;
import ctrip.business.server.ScheduleServer;
import ctrip.business.share.CTShare;

/**
 * The program's start: runs the host's part (the Application stand-in registers the module; the
 * home activity hosts the schedule tab) under Robolectric, then the steps given on the command line:
 * mvn -q test -Dtest=ScheduleLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch='STEP;STEP'
 * After the start and after each step it prints the top screen, the notifications posted and the
 * addresses the host was asked to open since the last print, and writes target/launch-N.png (the
 * front window: a showing dialog over its activity). tap, longtap, type and drag reach only a view
 * shown in the front window with a visible area on the screen, as a finger does.
 * It runs on a phone-sized screen (360 x 780 dp). A permission request is answered as a user who
 * allows; the device's calendar is DeviceCalendarProvider.
 * Its name matches none of surefire's default includes, so a plain `mvn test` never runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ScheduleLauncher {
    private final List<Activity> stack = new ArrayList<>();
    private ActivityController<CtripHomeActivity> homeController;
    private int shot;
    private int toasts;
    /** Notifications already printed, and the last one printed (what tapnotify taps). */
    private final Set<Notification> seenNotifications = java.util.Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());
    private StatusBarNotification lastNotification;
    /** How many of the host's opened addresses (URL router, H5 container) are printed. */
    private int openedUrlsShown;
    private int openedPagesShown;
    /** Permission requests already answered. */
    private final Set<ShadowActivity.PermissionsRequest> answered = java.util.Collections.newSetFromMap(new IdentityHashMap<ShadowActivity.PermissionsRequest, Boolean>());
    private int hostCalls;
    private int navigations;
    private int shares;
    private int serverRequests;
    /** The app's task as the device reports it (ActivityManager.getRunningTasks): the home at its base, the top activity on top. */
    private final ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
    /** The activity the home key stopped, and whether the device's launcher is in front (until the app starts an activity). */
    private Activity stoppedByHome;
    private boolean backgrounded;
    private final HashMap<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Test
    public void launch() throws Exception {
        // the device: its calendar, and the connectivity broadcast the system keeps sticky
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        broadcastConnectivity(cm.getActiveNetworkInfo());
        Intent home = new Intent(RuntimeEnvironment.getApplication(), CtripHomeActivity.class)
                .putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB);
        task.baseActivity = task.topActivity = home.getComponent();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        homeController = Robolectric.buildActivity(CtripHomeActivity.class, home).setup().visible();
        stack.add(homeController.get());
        settle();
        // a first start: the home settles, and its new-user guide opens (500 ms in) before the first step
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        settle();
        print("start");
        for (String step : System.getProperty("launch", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            try {
                run(step.trim());
            } catch (Throwable e) {
                System.out.println("[launcher] step failed: " + e);
                e.printStackTrace(System.out);
            }
            settle();
            if (stack.isEmpty()) {
                System.out.println("[launcher] no activity left after " + step.trim());
                return;
            }
            print(step.trim());
        }
    }

    private void run(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String rest = colon < 0 ? "" : step.substring(colon + 1);
        Activity top = top();
        switch (verb) {
            case "url":
                Bus.callData(top, "schedule/handleURL", Uri.parse(rest));
                break;
            case "start": {
                String[] parts = rest.split("\\?", 2);
                Class<?> type;
                try {
                    type = Class.forName(parts[0]);
                } catch (ClassNotFoundException e) {
                    // a class of the module, named from ctrip.android.schedule
                    type = Class.forName("ctrip.android.schedule." + parts[0].replaceFirst("^\\.", ""));
                }
                Intent intent = new Intent(top, type);
                if (parts.length > 1) {
                    for (String kv : parts[1].split("&")) {
                        String[] p = kv.split("=", 2);
                        putExtra(intent, Uri.decode(p[0]), p.length > 1 ? Uri.decode(p[1]) : "");
                    }
                }
                top.startActivity(intent);
                break;
            }
            case "bus":
            case "busasync": {
                String[] parts = rest.split(" ", 2);
                Object[] args = parts.length > 1 ? toArgs(new JSONArray(parts[1])) : new Object[0];
                if (verb.equals("bus")) {
                    System.out.println("[launcher] bus returned: " + describe(Bus.callData(top, parts[0], args)));
                } else {
                    Bus.asyncCallData(top, parts[0], new BusObject.AsyncCallResultListener() {
                        @Override
                        public void asyncCallResult(String code, Object... results) {
                            System.out.println("[launcher] bus called back: " + code + " " + describe(results));
                        }
                    }, args);
                }
                break;
            }
            case "crn": {
                // METHOD, or PLUGIN/METHOD (the plugins register as "Schedule" and "ScheduleCalendar")
                String[] parts = rest.split(" ", 2);
                String[] name = parts[0].contains("/") ? parts[0].split("/", 2) : new String[]{"Schedule", parts[0]};
                boolean called = CRNPluginManager.get().callFunction(top, name[0], name[1],
                        toMap(new JSONObject(parts.length > 1 ? parts[1] : "{}")), new Callback() {
                            @Override
                            public void invoke(Object... results) {
                                System.out.println("[launcher] back to JS: " + describe(results));
                            }
                        });
                if (!called) System.out.println("[launcher] no CRN plugin takes " + parts[0]);
                break;
            }
            case "h5": {
                String[] parts = rest.split(" ", 2);
                H5BusinessJob job = (H5BusinessJob) Bus.callData(top, "schedule/hybridBusinessJob");
                job.mUseActivity = top;
                // as an H5 container does, hand the job its page's fragment, attached to the top activity
                android.support.v4.app.FragmentManager fm = ((FragmentActivity) top).getSupportFragmentManager();
                H5Fragment page = (H5Fragment) fm.findFragmentByTag("h5");
                if (page == null) fm.beginTransaction().add(page = new H5Fragment(), "h5").commitNow();
                job.doBusinessJob(parts[0], page, new JSONObject(parts.length > 1 ? parts[1] : "{}"),
                        new H5BusinessJob.BusinessResultListener() {
                            @Override
                            public void businessResult(H5BusinessJob.eBusinessResultCode code, JSONObject result, Object extra) {
                                System.out.println("[launcher] H5 callback: " + code + " " + result + " " + describe(extra));
                            }
                        });
                break;
            }
            case "push": {
                String[] parts = rest.split(" ", 2);
                Intent intent = new Intent(parts[0]).setPackage(top.getPackageName());
                JSONObject extras = new JSONObject(parts.length > 1 ? parts[1] : "{}");
                for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                    String key = it.next();
                    intent.putExtra(key, String.valueOf(extras.get(key)));
                }
                top.sendBroadcast(intent);
                break;
            }
            case "tap":
            case "longtap": {
                View view = shown(rest);
                View found = view;
                while (!(verb.equals("tap") ? view.isClickable() : view.isLongClickable()) && view.getParent() instanceof View) {
                    if (verb.equals("tap") && view.getParent() instanceof AdapterView) break;
                    view = (View) view.getParent();
                }
                if (verb.equals("tap") && !view.isClickable() && view.getParent() instanceof AdapterView) {
                    // a row of a list: the list's item click, as a touch on the row gives
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else if (verb.equals("tap")) {
                    // a finger on the middle of the view found: down, a moment, up, through the
                    // dispatchTouchEvent of the view that takes the tap (pressed while it clicks)
                    int[] at = new int[2], of = new int[2];
                    found.getLocationInWindow(at);
                    view.getLocationInWindow(of);
                    float x = at[0] - of[0] + found.getWidth() / 2f, y = at[1] - of[1] + found.getHeight() / 2f;
                    long downTime = SystemClock.uptimeMillis();
                    touch(view::dispatchTouchEvent, downTime, MotionEvent.ACTION_DOWN, x, y);
                    ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout(), TimeUnit.MILLISECONDS);
                    touch(view::dispatchTouchEvent, downTime, MotionEvent.ACTION_UP, x, y);
                } else view.performLongClick();
                break;
            }
            case "type": {
                String[] p = rest.split("=", 2);
                ((EditText) shown(p[0])).setText(p.length > 1 ? p[1] : "");
                break;
            }
            case "back": {
                // as the system does: KEYCODE_BACK down and up through the focused window (a showing
                // dialog's, else the top activity's); what nothing consumes ends in onBackPressed
                Dialog dialog = frontDialog();
                Window.Callback window = dialog != null ? dialog : top;
                long now = SystemClock.uptimeMillis();
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                window.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                break;
            }
            case "home":
                // the home key: the top activity leaves (paused, stopped) and the device's launcher comes in front
                (top == homeController.get() ? homeController : controllers.get(top)).userLeaving().pause().stop();
                stoppedByHome = top;
                backgrounded = true;
                break;
            case "wait": {
                // the main looper runs while the time passes (20 ms at a time), so what worker
                // threads post back to it within the wait is delivered within the wait
                long ms = Long.parseLong(rest), sleep = Math.min(ms, 10000);
                for (long done = 0; done < ms; done += 20) {
                    Thread.sleep(Math.max(0, Math.min(20, sleep - done)));
                    ShadowLooper.idleMainLooper(Math.min(20, ms - done), TimeUnit.MILLISECONDS);
                }
                break;
            }
            case "login":
            case "logout":
                CtripLoginManager.setUser(verb.equals("login") ? rest : null);
                if (verb.equals("login")) CtripLoginManager.loginAction(top, null, "login", null);
                top.sendBroadcast(new Intent(verb.equals("login") ? "GLOABLE_LOGIN_SUCCESS_NOTIFICATION"
                        : "GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
                break;
            case "pick": {
                // what the user will pick in the host's pickers; KIND= (empty) makes that picker cancel
                String[] p = rest.split("=", 2);
                String[] f = p.length > 1 && !p[1].isEmpty() ? (p[1] + ",,").split(",", -1) : new String[3];
                if (p[0].equals("image") || p[0].equals("camera")) ImagePicker.setPickedImage(f[0], p[0].equals("camera"));
                else if (p[0].equals("passport")) CTScanner.setPassport(f[0], f[1], f[2]);
                else if (p[0].equals("country")) LoginBusObject.setPickedCountry(f[0], f[1]);
                else throw new IllegalArgumentException("unknown picker " + p[0]);
                break;
            }
            case "locate": {
                String[] p = rest.split(",");
                CTCoordinate2D coordinate = new CTCoordinate2D(Double.parseDouble(p[1]), Double.parseDouble(p[0]));
                CTGeoAddress address = new CTGeoAddress();
                address.coordinate = coordinate;
                CTCtripCity city = new CTCtripCity();
                if (p.length > 2) {
                    CTCtripCity.CityEntity entity = new CTCtripCity.CityEntity();
                    entity.CityID = p[2];
                    city.CityEntities.add(entity);
                }
                CTLocationManager.setFix(coordinate, address, p.length > 2 ? city : null);
                break;
            }
            case "net": {
                ConnectivityManager cm = (ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean on = rest.equals("on");
                // time passes between two network changes (receivers debounce them)
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                NetworkInfo wifi = on
                        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
                shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
                shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
                broadcastConnectivity(wifi);
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                break;
            }
            case "scroll": {
                // scroll:ID scrolls the view down by its own height (a page), scroll:ID=N by N pages
                // (negative: up); a list lays out the rows that come into view
                String[] p = rest.split("=", 2);
                View view = find(p[0]);
                if (view == null) throw new IllegalArgumentException("no view " + p[0]);
                int by = (int) (Float.parseFloat(p.length > 1 ? p[1] : "1") * view.getHeight());
                if (view instanceof android.widget.AbsListView) ((android.widget.AbsListView) view).scrollListBy(by);
                else view.scrollBy(0, by);
                break;
            }
            case "tapnotify": {
                // taps the last notification printed (or the last whose title or text holds the
                // argument): sends its content intent; an auto-cancel one goes away
                StatusBarNotification tapped = null;
                for (StatusBarNotification n : activeNotifications()) {
                    if (rest.isEmpty() ? lastNotification != null && n.getNotification() == lastNotification.getNotification()
                            : String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)).contains(rest)
                            || String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).contains(rest)) tapped = n;
                }
                if (tapped == null) throw new IllegalArgumentException("no notification in the status bar" + (rest.isEmpty() ? "" : " holding " + rest));
                System.out.println("[launcher] tapped notification \""
                        + tapped.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + "\"");
                if (tapped.getNotification().contentIntent != null) tapped.getNotification().contentIntent.send();
                if ((tapped.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    ((NotificationManager) top.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(tapped.getTag(), tapped.getId());
                }
                break;
            }
            case "event": {
                // an event the user puts in the device's calendar:
                // {"title":T,"begin":"yyyy-MM-dd HH:mm","end":..., "location":L,"allDay":false,"account":A,"type":T}
                JSONObject event = new JSONObject(rest);
                boolean allDay = event.optBoolean("allDay");
                long begin = time(event.get("begin"), allDay);
                long end = event.has("end") ? time(event.get("end"), allDay) : begin + (allDay ? 86400000L : 3600000L);
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId(top, event.optString("account", DeviceCalendarProvider.LOCAL_ACCOUNT),
                        event.optString("type", DeviceCalendarProvider.LOCAL_TYPE)));
                values.put(CalendarContract.Events.TITLE, event.getString("title"));
                values.put(CalendarContract.Events.EVENT_LOCATION, event.optString("location", null));
                values.put(CalendarContract.Events.DTSTART, begin);
                values.put(CalendarContract.Events.DTEND, end);
                values.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, allDay ? "UTC" : java.util.TimeZone.getDefault().getID());
                System.out.println("[launcher] calendar event added: "
                        + top.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values));
                break;
            }
            case "book":
                book(top, rest);
                break;
            case "pull":
                pull(rest);
                break;
            case "drag": {
                // drag:ID=DY: a finger down on the middle of the view, moved DY dp (positive down) in
                // 10 moves a moment apart, and lifted, through the front window's dispatchTouchEvent
                String[] p = rest.split("=", 2);
                View view = shown(p[0]);
                Dialog dialog = frontDialog();
                Window.Callback window = dialog != null ? dialog : top;
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
                float dy = Float.parseFloat(p[1]) * view.getResources().getDisplayMetrics().density;
                swipe(window::dispatchTouchEvent, x, y, dy, 10);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * book:CARDTYPE {json}: another module of the host books an order: the server stand-in stores a
     * card of that type with the fields given (ScheduleCardInformationModel's and its sub-models'),
     * and the booking module tells the schedule bus (schedule/order_complete). book:vice SMARTTRIPID
     * {json}: vice cards booked under that trip (SupplementInformationModel's fields: orderId,
     * cardList of cardId, cardType, templateType, template1 {icon, title, subtitle, jumpUrl}).
     */
    private static void book(Activity top, String rest) {
        String[] parts = rest.split(" ", 2);
        if (parts[0].equals("vice")) {
            String[] p = parts[1].split(" ", 2);
            SupplementInformationModel info = com.alibaba.fastjson.JSON.parseObject(p.length > 1 ? p[1] : "{}", SupplementInformationModel.class);
            System.out.println("[launcher] vice cards under trip " + p[0] + ": " + ScheduleServer.bookViceCards(Long.parseLong(p[0]), info));
            return;
        }
        ScheduleCardInformationModel card = com.alibaba.fastjson.JSON.parseObject(parts.length > 1 ? parts[1] : "{}", ScheduleCardInformationModel.class);
        card.cardType = Integer.parseInt(parts[0]);
        System.out.println("[launcher] booked card " + ScheduleServer.book(card) + " of type " + card.cardType);
        Bus.callData(top, "schedule/order_complete");
    }

    /**
     * pull:ID drags the view of that id name down as a finger would (down near its top left, moves
     * to the bottom of the window, up), through its dispatchTouchEvent. The list loads at most
     * once every 2 s: the finger first waits that out.
     */
    private void pull(String id) throws Exception {
        View view = find(id);
        if (view == null) throw new IllegalArgumentException("no view " + id);
        for (int i = 0; i < 50 && !MyTravelListSender.getInstance().canBeCalledContinusly(); i++) {
            Thread.sleep(50);
        }
        // near the left edge: a layout that takes a drag only when it moves more down than across
        // from the last touch sees this one as a pull
        float x = Math.min(10f, view.getWidth() / 10f);
        float y = Math.max(20f, view.getHeight() / 10f);
        // down to the bottom of the window
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float distance = view.getRootView().getHeight() - at[1] - y - 1;
        swipe(view::dispatchTouchEvent, x, y, distance, 20);
    }

    /** A finger down at x, y, moved dy down in that many moves 16 ms apart, and lifted, through the target's dispatchTouchEvent. */
    private static void swipe(java.util.function.Predicate<MotionEvent> target, float x, float y, float dy, int moves) {
        long downTime = SystemClock.uptimeMillis();
        touch(target, downTime, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= moves; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            touch(target, downTime, MotionEvent.ACTION_MOVE, x, y + dy * i / moves);
        }
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        touch(target, downTime, MotionEvent.ACTION_UP, x, y + dy);
    }

    private static void touch(java.util.function.Predicate<MotionEvent> target, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        target.test(event);
        event.recycle();
    }

    /**
     * A start extra: KEY=TEXT is a string; KEY:int, KEY:long, KEY:bool take the value so typed;
     * KEY:CLASS (a bean class, named as in start:) takes a JSON object of that class.
     */
    private static void putExtra(Intent intent, String key, String value) throws Exception {
        String[] k = key.split(":", 2);
        if (k.length == 1) {
            intent.putExtra(key, value);
        } else if (k[1].equals("int")) {
            intent.putExtra(k[0], Integer.parseInt(value));
        } else if (k[1].equals("long")) {
            intent.putExtra(k[0], Long.parseLong(value));
        } else if (k[1].equals("bool")) {
            intent.putExtra(k[0], Boolean.parseBoolean(value));
        } else {
            Class<?> type;
            try {
                type = Class.forName(k[1]);
            } catch (ClassNotFoundException e) {
                type = Class.forName("ctrip.android.schedule." + k[1]);
            }
            intent.putExtra(k[0], (java.io.Serializable) com.alibaba.fastjson.JSON.parseObject(value, type));
        }
    }

    /**
     * Sends CONNECTIVITY_ACTION as the system does: sticky, with the network that changed (absent
     * when none), its type, and whether no network is left.
     */
    private static void broadcastConnectivity(NetworkInfo changed) {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        if (changed != null) {
            intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, changed);
            intent.putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, changed.getType());
        }
        if (changed == null || !changed.isConnected()) intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
    }

    /** A time of the event: step, "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or epoch milliseconds; all-day ones at UTC midnight. */
    private static long time(Object value, boolean allDay) throws Exception {
        if (value instanceof Number) return ((Number) value).longValue();
        String text = String.valueOf(value);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        if (allDay) {
            format = new java.text.SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }
        return format.parse(text).getTime();
    }

    /** The device calendar of the account, added as a calendar account is added when there is none. */
    private static long calendarId(Activity top, String account, String type) {
        try (android.database.Cursor c = top.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + "=? AND "
                        + CalendarContract.Calendars.ACCOUNT_TYPE + "=?", new String[]{account, type}, null)) {
            if (c != null && c.moveToFirst()) return c.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, type);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account);
        return android.content.ContentUris.parseId(top.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, values));
    }

    /** The notifications in the status bar, oldest first. */
    private static List<StatusBarNotification> activeNotifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<StatusBarNotification> active = new ArrayList<>(java.util.Arrays.asList(shadowOf(manager).getActiveNotifications()));
        active.sort(java.util.Comparator.comparingLong(StatusBarNotification::getPostTime));
        return active;
    }

    /**
     * Answers a permission request (the system's request screen, started by an activity) as a user
     * who allows all it asks for: the permissions are granted and the asking activity gets the
     * screen's result, as the system hands it back.
     */
    private void answerPermissions(Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (names == null) names = new String[0];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        for (Activity a : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            if (asked == null || !answered.add(asked)) continue;
            System.out.println("[launcher] permission asked by " + a.getClass().getSimpleName() + ": "
                    + String.join(", ", names) + " -> allowed");
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, answer);
            return;
        }
        System.out.println("[launcher] permission asked: " + String.join(", ", names) + " -> allowed (no activity waits)");
    }

    /** Idles the main looper (background threads get a moment) and follows started activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            reportTask();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                for (Activity a : stack) {
                    Intent more = shadowOf(a).getNextStartedActivity();
                    if (more != null) { next = more; break; }
                }
            }
            if (next == null) {
                reportTask();
                if (round > 3) return;
                continue;
            }
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                answerPermissions(next);
                continue;
            }
            System.out.println("[launcher] intent started: " + next + " " + describe(next.getExtras()));
            Class<?> type = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
            if (type != null && Activity.class.isAssignableFrom(type)) {
                backgrounded = false;
                if (type == CtripHomeActivity.class && !stack.isEmpty() && stack.get(0) instanceof CtripHomeActivity) {
                    while (stack.size() > 1) stack.remove(stack.size() - 1).finish();
                    // as Android delivers an intent to a resumed activity: paused, the intent, resumed (a stopped one restarts)
                    if (stoppedByHome == homeController.get()) homeController.restart(); else homeController.pause();
                    stoppedByHome = null;
                    homeController.newIntent(next);
                    homeController.resume();
                } else {
                    // as Android does, an activity that finishes in onCreate goes no further
                    // the task's top from the start on, as the device reports it
                    task.topActivity = next.getComponent();
                    task.numActivities = stack.size() + 1;
                    ActivityController<? extends Activity> started = Robolectric.buildActivity(type.asSubclass(Activity.class), next).create();
                    if (!started.get().isFinishing()) {
                        stack.add(started.start().postCreate(null).resume().visible().get());
                        controllers.put(started.get(), started);
                    } else {
                        started.destroy();
                    }
                }
            }
        }
    }

    /** The task's top: the last activity of the stack that is not finishing. */
    private void reportTask() {
        stack.removeIf(Activity::isFinishing);
        if (stack.isEmpty()) return;
        task.topActivity = backgrounded ? new android.content.ComponentName("com.android.launcher3", "com.android.launcher3.Launcher")
                : stack.get(stack.size() - 1).getComponentName();
        task.numActivities = stack.size();
    }

    private Activity top() {
        stack.removeIf(Activity::isFinishing);
        return stack.get(stack.size() - 1);
    }

    /** The front window's dialog: the last one shown (a dialog fragment's too) that still shows over the top activity, else null. */
    private Dialog frontDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == top())) return dialog;
        }
        return null;
    }

    /** What a finger reaches (tap, longtap, type, drag): the view of KEY in the front window with a visible area on the screen. */
    private View shown(String key) {
        View view = find(key, true);
        if (view == null) throw new IllegalArgumentException((find(key) == null ? "no view " : "not on screen: ") + key);
        return view;
    }

    private View find(String key) {
        return find(key, false);
    }

    private View find(String key, boolean shown) {
        // ID>TEXT: the view of that text (or id) inside the view of that id
        if (key.contains(">")) {
            String[] scope = key.split(">", 2);
            View within = find(scope[0], shown);
            return within == null ? null : find(within, scope[1], shown);
        }
        List<View> roots = new ArrayList<>();
        Dialog dialog = frontDialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        // a dialog in front covers the activity's window from the finger
        if (dialog == null || !shown) roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, key, shown);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View view, String key, boolean shown) {
        if (view.getVisibility() != View.VISIBLE) return null;
        boolean named = key.equals(idName(view)) || view instanceof TextView && key.contentEquals(((TextView) view).getText())
                // an empty field by its hint
                || view instanceof EditText && ((EditText) view).length() == 0 && ((EditText) view).getHint() != null
                && key.contentEquals(((EditText) view).getHint());
        // shown: with a visible area on the screen (clipped by its parents, the scrolled lists and scroll views)
        Rect onScreen = new Rect();
        if (named && (!shown || view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), key, shown);
                if (v != null) return v;
            }
        }
        return null;
    }

    private void print(String step) throws Exception {
        Activity top = top();
        System.out.println("[launcher] ==== " + step + " ====");
        System.out.println("[launcher] activity " + top.getClass().getName());
        if (top instanceof FragmentActivity) {
            printFragments(((FragmentActivity) top).getSupportFragmentManager().getFragments(), "  ");
        }
        Dialog dialog = frontDialog();
        if (dialog != null) {
            System.out.println("[launcher] dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        dump(top.getWindow().getDecorView(), "  ");
        for (StatusBarNotification n : activeNotifications()) {
            if (!seenNotifications.add(n.getNotification())) continue;
            lastNotification = n;
            System.out.println("[launcher] notification \"" + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\": \"" + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
        for (; openedUrlsShown < IntentHandlerUtil.openedUrls.size(); openedUrlsShown++) {
            System.out.println("[launcher] host asked to open " + IntentHandlerUtil.openedUrls.get(openedUrlsShown));
        }
        for (; openedPagesShown < CtripH5Manager.openedPages.size(); openedPagesShown++) {
            System.out.println("[launcher] host asked to open H5 " + CtripH5Manager.openedPages.get(openedPagesShown));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[launcher] toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        printHostCalls();
        View decor = top.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // a view animation starts on its first frame: one pass starts it, the next draws it a second on, as it ends
            long now = SystemClock.uptimeMillis();
            for (long time : new long[]{now, now + 1000}) {
                drawingTime = time;
                bitmap.eraseColor(Color.TRANSPARENT);
                canvas.save();
                // under a top activity whose window is translucent, the activities below it show, as the screen shows them
                int under = stack.size() - 1;
                while (under > 0 && stack.get(under).obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false)) under--;
                for (; under < stack.size() - 1; under++) draw(stack.get(under).getWindow().getDecorView(), canvas);
                draw(decor, canvas);
                if (dialog != null) {
                    // the front window: the dialog's, over the activity, where its gravity sets it on the
                    // screen (under Robolectric a dialog's decor reports 0,0 on the screen whatever its size)
                    View front = dialog.getWindow().getDecorView();
                    WindowManager.LayoutParams a = dialog.getWindow().getAttributes();
                    Rect at = new Rect();
                    Gravity.apply(a.gravity, front.getWidth(), front.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()), a.x, a.y, at);
                    // the system dims the windows behind one that asks it
                    if ((a.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (a.dimAmount * 255), 0, 0, 0));
                    canvas.translate(at.left, at.top);
                    draw(front, canvas);
                }
                canvas.restore();
            }
            File png = new File(System.getProperty("basedir", "."), "target/launch-" + (shot++) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[launcher] screenshot " + png);
        }
    }

    private long drawingTime;

    /** Draws a window's view at {@link #drawingTime}, the time its view animations are drawn at. */
    private void draw(View window, Canvas canvas) {
        Object info = ReflectionHelpers.getField(window, "mAttachInfo");
        if (info != null) ReflectionHelpers.setField(info, "mDrawingTime", drawingTime);
        window.draw(canvas);
    }

    /** What the stand-ins recorded since the last print: bus calls to other modules, server requests, navigation, shares. */
    private void printHostCalls() {
        for (; hostCalls < Bus.calls.size(); hostCalls++) {
            System.out.println("[launcher] host call " + Bus.calls.get(hostCalls));
        }
        for (; serverRequests < ScheduleServer.requests.size(); serverRequests++) {
            System.out.println("[launcher] server request " + ScheduleServer.requests.get(serverRequests));
        }
        for (; navigations < MapNavigationUtil.requests.size(); navigations++) {
            System.out.println("[launcher] navigation " + describe(MapNavigationUtil.requests.get(navigations)));
        }
        for (; shares < CTShare.shared.size(); shares++) {
            System.out.println("[launcher] share " + describe(CTShare.shared.get(shares)));
        }
    }

    private void printFragments(List<Fragment> fragments, String indent) {
        for (Fragment f : fragments) {
            if (f == null) continue;
            System.out.println("[launcher]" + indent + (f instanceof DialogFragment ? "dialog fragment " : "fragment ")
                    + f.getClass().getName() + (f.getTag() != null ? " tag=" + f.getTag() : "") + (f.isVisible() ? "" : " (hidden)"));
            if (f.isAdded()) printFragments(f.getChildFragmentManager().getFragments(), indent + "  ");
        }
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) return;
        String id = idName(view);
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (id != null || !text.isEmpty() || !(view instanceof ViewGroup)) {
            System.out.println("[launcher]" + indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "") + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        // ids made at run time (View.generateViewId) belong to no resource package and have no name
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static WritableNativeMap toMap(JSONObject object) throws Exception {
        WritableNativeMap map = new WritableNativeMap();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = object.get(key);
            if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof JSONArray) {
                WritableNativeArray array = new WritableNativeArray();
                JSONArray items = (JSONArray) value;
                for (int i = 0; i < items.length(); i++) {
                    Object item = items.get(i);
                    if (item instanceof JSONObject) array.pushMap(toMap((JSONObject) item));
                    else if (item instanceof Number) array.pushDouble(((Number) item).doubleValue());
                    else array.pushString(String.valueOf(item));
                }
                map.putArray(key, array);
            } else map.putString(key, value == JSONObject.NULL ? null : String.valueOf(value));
        }
        return map;
    }

    private static Object[] toArgs(JSONArray array) throws Exception {
        Object[] args = new Object[array.length()];
        for (int i = 0; i < args.length; i++) args[i] = plain(array.get(i));
        return args;
    }

    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) return new ArrayList<>(java.util.Arrays.asList(toArgs((JSONArray) value)));
        return value == JSONObject.NULL ? null : value;
    }

    static String describe(Object value) {
        if (value instanceof Object[]) {
            StringBuilder b = new StringBuilder("[");
            for (Object o : (Object[]) value) b.append(b.length() > 1 ? ", " : "").append(describe(o));
            return b.append("]").toString();
        }
        if (value instanceof android.os.Bundle) {
            android.os.Bundle bundle = (android.os.Bundle) value;
            StringBuilder b = new StringBuilder("{");
            for (String key : bundle.keySet()) b.append(b.length() > 1 ? ", " : "").append(key).append("=").append(bundle.get(key));
            return b.append("}").toString();
        }
        return String.valueOf(value);
    }
}
