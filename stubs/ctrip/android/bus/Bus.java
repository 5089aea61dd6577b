package ctrip.android.bus;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host app's Bus: the calls between business modules. A call "host/action" goes
 * to the BusObject registered under "host"; a host that nobody registered answers null (an async
 * call then gets no answer). The calls to hosts other than the module's own (other modules of the
 * app, which are not here, and the host's home) are recorded in {@link #calls}, as "code [params]".
 */
public class Bus {
    private static final Map<String, BusObject> busObjects = new ConcurrentHashMap<String, BusObject>();
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void register(BusObject busObject) {
        busObjects.put(busObject.getHost(), busObject);
    }

    private static BusObject find(String code) {
        int slash = code.indexOf('/');
        return busObjects.get(slash < 0 ? code : code.substring(0, slash));
    }

    /** Records a call unless the module's own bus objects (its package's) take it; returns its bus object. */
    private static BusObject record(String code, Object... params) {
        BusObject busObject = find(code);
        if (busObject == null || !busObject.getClass().getName().startsWith("ctrip.android.schedule.")) {
            calls.add(code + (params != null && params.length > 0 ? " " + Arrays.deepToString(params) : ""));
        }
        return busObject;
    }

    public static Object callData(Context context, String bizName, Object... params) {
        BusObject busObject = record(bizName, params);
        return busObject == null ? null : busObject.doDataJob(context, bizName, params);
    }

    public static void asyncCallData(Context context, String bizName,
                                     BusObject.AsyncCallResultListener listener, Object... params) {
        BusObject busObject = record(bizName, params);
        if (busObject != null) {
            busObject.doAsyncDataJob(context, bizName, listener, params);
        }
    }

    public static Object callURL(Context context, String url) {
        BusObject busObject = record(url);
        return busObject == null ? null : busObject.doURLJob(context, url);
    }

    public static void asyncCallURL(Context context, String url,
                                    BusObject.AsyncCallResultListener listener) {
        BusObject busObject = record(url);
        if (busObject != null) {
            busObject.doAsyncURLJob(context, url, listener);
        }
    }
}
