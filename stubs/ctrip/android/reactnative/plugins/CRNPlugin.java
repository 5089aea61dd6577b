package ctrip.android.reactnative.plugins;

/**
 * Stand-in for the host app's CRN plugin type: a native object that CRN (React Native) pages call
 * by plugin name; its callable methods carry {@link CRNPluginMethod}.
 */
public interface CRNPlugin {
    String getPluginName();
}
