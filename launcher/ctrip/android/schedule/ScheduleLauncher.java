package ctrip.android.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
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
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.login.CtripLoginManager;

/**
 * The program's start: runs the host's part (the Application stand-in registers the module; the
 * home activity hosts the schedule tab) under Robolectric, then the steps given on the command line:
 * mvn -q test -Dtest=ScheduleLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch='STEP;STEP'
 * After the start and after each step it prints the top screen and writes target/launch-N.png.
 * Its name matches none of surefire's default includes, so a plain `mvn test` never runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleLauncher {
    private final List<Activity> stack = new ArrayList<>();
    private ActivityController<CtripHomeActivity> homeController;
    private int shot;
    private int toasts;

    @Test
    public void launch() throws Exception {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), CtripHomeActivity.class)
                .putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB);
        homeController = Robolectric.buildActivity(CtripHomeActivity.class, home).setup().visible();
        stack.add(homeController.get());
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
                job.doBusinessJob(parts[0], null, new JSONObject(parts.length > 1 ? parts[1] : "{}"),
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
                View view = find(rest);
                if (view == null) throw new IllegalArgumentException("no view " + rest);
                while (!(verb.equals("tap") ? view.isClickable() : view.isLongClickable()) && view.getParent() instanceof View) {
                    // a row of a list: tapping it clicks that item
                    if (verb.equals("tap") && view.getParent() instanceof android.widget.AdapterView) {
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        view = null;
                        break;
                    }
                    view = (View) view.getParent();
                }
                if (view == null) break;
                if (verb.equals("tap")) view.performClick(); else view.performLongClick();
                break;
            }
            case "type": {
                String[] p = rest.split("=", 2);
                ((EditText) find(p[0])).setText(p.length > 1 ? p[1] : "");
                break;
            }
            case "scroll": {
                // scroll:ID=N brings row N of that list to the top
                String[] p = rest.split("=", 2);
                ((android.widget.AdapterView<?>) find(p[0])).setSelection(Integer.parseInt(p[1]));
                break;
            }
            case "grant":
                // grant:PERMISSION (e.g. ACCESS_FINE_LOCATION) holds from now on
                shadowOf(top.getApplication()).grantPermissions(rest.contains(".") ? rest : "android.permission." + rest);
                break;
            case "back":
                top.onBackPressed();
                break;
            case "wait":
                Thread.sleep(Math.min(Long.parseLong(rest), 10000));
                ShadowLooper.idleMainLooper(Long.parseLong(rest), TimeUnit.MILLISECONDS);
                break;
            case "login":
            case "logout":
                CtripLoginManager.setUser(verb.equals("login") ? rest : null);
                if (verb.equals("login")) CtripLoginManager.loginAction(top, null, "login", null);
                top.sendBroadcast(new Intent(verb.equals("login") ? "GLOABLE_LOGIN_SUCCESS_NOTIFICATION"
                        : "GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
                break;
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
                ConnectivityManager cm = (ConnectivityManager) top.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                boolean on = rest.equals("on");
                shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
                top.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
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

    /** Idles the main looper (background threads get a moment) and follows started activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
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
                stack.removeIf(Activity::isFinishing);
                if (round > 3) return;
                continue;
            }
            System.out.println("[launcher] intent started: " + next + " " + describe(next.getExtras()));
            Class<?> type = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
            if (type != null && Activity.class.isAssignableFrom(type)) {
                if (type == CtripHomeActivity.class && !stack.isEmpty() && stack.get(0) instanceof CtripHomeActivity) {
                    while (stack.size() > 1) stack.remove(stack.size() - 1).finish();
                    homeController.newIntent(next);
                } else {
                    // as Android does, an activity that finishes in onCreate goes no further
                    ActivityController<? extends Activity> started = Robolectric.buildActivity(type.asSubclass(Activity.class), next).create();
                    if (!started.get().isFinishing()) {
                        stack.add(started.start().postCreate(null).resume().visible().get());
                    } else {
                        started.destroy();
                    }
                }
            }
        }
    }

    private Activity top() {
        stack.removeIf(Activity::isFinishing);
        return stack.get(stack.size() - 1);
    }

    private View find(String key) {
        // ID>TEXT: the view of that text (or id) inside the view of that id
        if (key.contains(">")) {
            String[] scope = key.split(">", 2);
            View within = find(scope[0]);
            return within == null ? null : find(within, scope[1]);
        }
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, key);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(view)) || view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        // an empty field by its hint
        if (view instanceof EditText && ((EditText) view).length() == 0 && ((EditText) view).getHint() != null
                && key.contentEquals(((EditText) view).getHint())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), key);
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[launcher] dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        dump(top.getWindow().getDecorView(), "  ");
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[launcher] toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        View decor = top.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("basedir", "."), "target/launch-" + (shot++) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[launcher] screenshot " + png);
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
        if (view.getVisibility() != View.VISIBLE) return;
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
        if (view.getId() == View.NO_ID) return null;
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
