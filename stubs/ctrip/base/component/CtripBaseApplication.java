package ctrip.base.component;

import android.app.Application;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the host app's Application (the manifest names it). It adds the host's own small
 * resource package (stubs/res, package 0x7f, built to target/host.ap_; surefire passes its path as
 * the system property schedule.hostRes) to the application's Resources, the way the host adds a
 * plug-in bundle's resources: a ResourcesLoader.
 */
public class CtripBaseApplication extends Application {
    private static CtripBaseApplication instance;

    public static CtripBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
}
