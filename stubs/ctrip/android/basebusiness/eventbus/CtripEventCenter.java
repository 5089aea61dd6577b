/*
 * Listeners are kept per name in registration order, duplicates included; sendMessage calls a copy
 * outside the lock, so listeners may unregister meanwhile.
 */
package ctrip.android.basebusiness.eventbus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's named-message center: a message sent under a name is delivered,
 * on the sender's thread, to the listeners registered under that name.
 */
public class CtripEventCenter {
    private static final CtripEventCenter instance = new CtripEventCenter();

    private final Map<String, List<OnMessageListener>> listeners = new HashMap<String, List<OnMessageListener>>();

    public static CtripEventCenter getInstance() {
        return instance;
    }

    public synchronized void register(String eventName, OnMessageListener listener) {
        List<OnMessageListener> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<OnMessageListener>();
            listeners.put(eventName, list);
        }
        list.add(listener);
    }

    public synchronized void unregister(String eventName, OnMessageListener listener) {
        List<OnMessageListener> list = listeners.get(eventName);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void sendMessage(String eventName, JSONObject message) {
        List<OnMessageListener> targets;
        synchronized (this) {
            List<OnMessageListener> list = listeners.get(eventName);
            targets = list == null ? new ArrayList<OnMessageListener>() : new ArrayList<OnMessageListener>(list);
        }
        for (OnMessageListener listener : targets) {
            listener.onMessage(eventName, message);
        }
    }

    public interface OnMessageListener {
        void onMessage(String eventName, JSONObject message);
    }
}
