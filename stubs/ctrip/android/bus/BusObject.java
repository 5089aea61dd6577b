package ctrip.android.bus;

import android.content.Context;

/**
 * Stand-in for the host app's BusObject: one business module's entry on the {@link Bus}, found by
 * its host name (the part of a bus code before "/", e.g. "schedule").
 */
public abstract class BusObject {
    private final String host;

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * Called by the host once the module is registered.
     */
    public void onBundleCreate() {
    }

    public abstract Object doDataJob(Context context, String bizName, Object... params);

    public abstract void doAsyncDataJob(Context context, String bizName,
                                        AsyncCallResultListener listener, Object... params);

    public abstract Object doURLJob(Context context, String url);

    public abstract void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener);

    public interface AsyncCallResultListener {
        void asyncCallResult(String errorCode, Object... results);
    }
}
