package ctrip.android.view.home;

import android.content.Context;
import ctrip.android.bus.BusObject;

/**
 * Stand-in for the host home's own bus object: home/GET_HOME_CLASSNAME answers the home activity
 * class, home/FLAG_HOME_INTRAVELLER whether the home shows the schedule tab now.
 */
public class HomeBusObject extends BusObject {
    public HomeBusObject() {
        super("home");
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... params) {
        if ("home/GET_HOME_CLASSNAME".equals(bizName)) return CtripHomeActivity.class;
        if ("home/FLAG_HOME_INTRAVELLER".equals(bizName)) return CtripHomeActivity.inTraveller;
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... params) {
    }

    @Override
    public Object doURLJob(Context context, String url) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }
}
