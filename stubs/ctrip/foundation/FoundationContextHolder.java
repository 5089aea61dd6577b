package ctrip.foundation;

import android.app.Application;
import android.content.Context;

import ctrip.base.component.CtripBaseApplication;

/**
 * Stand-in for the host app's holder of the application context; the host Application fills it
 * in its onCreate.
 */
public class FoundationContextHolder {
    public static Context context;

    public static Application getApplication() {
        return CtripBaseApplication.getInstance();
    }
}
