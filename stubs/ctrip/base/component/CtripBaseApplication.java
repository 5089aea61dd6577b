package ctrip.base.component;

import android.app.Activity;
import android.app.Application;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.Bundle;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.ScheduleHostProvider;
import ctrip.android.view.home.HomeBusObject;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.login.LoginBusObject;
import ctrip.foundation.FoundationContextHolder;

/**
 * Stand-in for the host app's Application (the manifest names it). It adds the host's own small
 * resource package (stubs/res, package 0x7f, built to target/host.ap_; surefire passes its path as
 * the system property schedule.hostRes) to the application's Resources, the way the host adds a
 * plug-in bundle's resources: a ResourcesLoader. It fills FoundationContextHolder and keeps the
 * current activity (the top one: the last created or resumed that is not finishing) through
 * activity life-cycle callbacks, and through them whether the host home activity is alive. At
 * start it registers the home's and the login module's bus objects, the flight,
 * train and hotel lookups (HostLookupBusObject), the chat module's unread counts (ChatBusObject)
 * and the module's bus objects
 * on the Bus, starts the module (onBundleCreate) and hands the module the host's provider
 * (ScheduleAppUtil.init).
 */
public class CtripBaseApplication extends Application {
    /** The bundles the host starts: bus object class and its host name. */
    private static final String[][] BUNDLES = {
            {"ctrip.android.schedule.ScheduleBusObject", "schedule"},
            {"ctrip.android.schedule.ScheduleJanBusObject", "ctsJan"},
    };
    /** The schedule bundle's class that takes the host's provider (init). */
    private static final String SCHEDULE_APP_UTIL = "ctrip.android.schedule.util.ScheduleAppUtil";
    private static CtripBaseApplication instance;

    /** Whether the host home activity is alive. */
    public boolean isHomeAlive;
    /** The live activities, the last created or resumed last. */
    private final List<CtripBaseActivity> activities = new ArrayList<>();

    public static CtripBaseApplication getInstance() {
        return instance;
    }

    public CtripBaseActivity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return null;
    }

    public void setCurrentActivity(CtripBaseActivity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FoundationContextHolder.context = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        addHostResources();
        Bus.register(new HomeBusObject());
        Bus.register(new LoginBusObject());
        // the flight, train and hotel bundles, as far as the schedule module asks them for data
        for (String host : new String[]{"flight", "train", "hotel"}) {
            Bus.register(new HostLookupBusObject(host));
        }
        // the chat bundle, as far as the schedule module asks it for unread counts
        Bus.register(new ChatBusObject());
        // the host loads its bundles' bus objects by class name, then starts each bundle
        for (String[] bundle : BUNDLES) {
            try {
                Class<?> type;
                try {
                    type = Class.forName(bundle[0]);
                } catch (ClassNotFoundException e) {
                    Log.w("CtripBaseApplication", "bundle not installed: " + bundle[0]);
                    continue;
                }
                BusObject busObject = (BusObject) type.getConstructor(String.class).newInstance(bundle[1]);
                Bus.register(busObject);
                busObject.onBundleCreate();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("bundle " + bundle[0], e);
            }
        }
        // the schedule bundle's older entry asks the host through a provider: hand it in
        try {
            Class.forName(SCHEDULE_APP_UTIL).getMethod("init", ScheduleHostProvider.class)
                    .invoke(null, new ScheduleHostProviderImpl());
        } catch (ClassNotFoundException e) {
            Log.w("CtripBaseApplication", "bundle not installed: " + SCHEDULE_APP_UTIL);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("bundle " + SCHEDULE_APP_UTIL, e);
        }
    }

    private void addHostResources() {
        String apk = System.getProperty("schedule.hostRes", "target/host.ap_");
        if (!new File(apk).isFile()) return;
        try {
            ResourcesLoader loader = new ResourcesLoader();
            // Robolectric reads a descriptor as a bare resources.arsc; loadFromDirectory opens the
            // path as an apk. On a device: loadFromApk(fd).
            loader.addProvider(ResourcesProvider.loadFromDirectory(apk, null));
            getResources().addLoaders(loader);
        } catch (IOException e) {
            throw new IllegalStateException("host resources " + apk, e);
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof CtripHomeActivity) {
                isHomeAlive = true;
            }
            if (activity instanceof CtripBaseActivity) {
                setCurrentActivity((CtripBaseActivity) activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof CtripBaseActivity) {
                setCurrentActivity((CtripBaseActivity) activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof CtripHomeActivity) {
                isHomeAlive = false;
            }
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
