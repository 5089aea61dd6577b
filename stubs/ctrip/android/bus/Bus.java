package ctrip.android.bus;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host app's Bus: the calls between business modules. A call "host/action" goes
 * to the BusObject registered under "host"; a host that nobody registered answers null (an async
 * call then gets no answer).
 */
public class Bus {
    private static final Map<String, BusObject> busObjects = new ConcurrentHashMap<String, BusObject>();

    public static void register(BusObject busObject) {
        busObjects.put(busObject.getHost(), busObject);
    }

    private static BusObject find(String code) {
        int slash = code.indexOf('/');
        return busObjects.get(slash < 0 ? code : code.substring(0, slash));
    }

    public static Object callData(Context context, String bizName, Object... params) {
        BusObject busObject = find(bizName);
        return busObject == null ? null : busObject.doDataJob(context, bizName, params);
    }

    public static void asyncCallData(Context context, String bizName,
                                     BusObject.AsyncCallResultListener listener, Object... params) {
        BusObject busObject = find(bizName);
        if (busObject != null) {
            busObject.doAsyncDataJob(context, bizName, listener, params);
        }
    }

    public static Object callURL(Context context, String url) {
        BusObject busObject = find(url);
        return busObject == null ? null : busObject.doURLJob(context, url);
    }

    public static void asyncCallURL(Context context, String url,
                                    BusObject.AsyncCallResultListener listener) {
        BusObject busObject = find(url);
        if (busObject != null) {
            busObject.doAsyncURLJob(context, url, listener);
        }
    }
}
