package ctrip.android.reactnative.manager;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;

/**
 * Stand-in for the host app's CRN plugin manager: keeps the registered plugins by name and calls
 * a plugin's function the way a CRN page does, on its {@link CRNPluginMethod} method for that
 * name (or for "*"), with (activity, functionName, params, callback).
 */
public class CRNPluginManager {
    private static final CRNPluginManager instance = new CRNPluginManager();

    private final Map<String, CRNPlugin> plugins = new ConcurrentHashMap<String, CRNPlugin>();

    public static CRNPluginManager get() {
        return instance;
    }

    public void registFunctions(List<CRNPlugin> pluginList) {
        for (CRNPlugin plugin : pluginList) {
            plugins.put(plugin.getPluginName(), plugin);
        }
    }

    /**
     * Returns false when no plugin or method takes the call.
     */
    public boolean callFunction(Activity activity, String pluginName, String functionName,
                                ReadableMap params, Callback callback) {
        CRNPlugin plugin = plugins.get(pluginName);
        if (plugin == null) {
            return false;
        }
        Method target = null;
        for (Method method : plugin.getClass().getMethods()) {
            CRNPluginMethod mark = method.getAnnotation(CRNPluginMethod.class);
            if (mark == null) {
                continue;
            }
            if (mark.value().equals(functionName)) {
                target = method;
                break;
            }
            if ("*".equals(mark.value())) {
                target = method;
            }
        }
        if (target == null) {
            return false;
        }
        try {
            target.invoke(plugin, activity, functionName, params, callback);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
