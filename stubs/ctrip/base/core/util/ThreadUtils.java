package ctrip.base.core.util;

/**
 * Stand-in for the host app's older ThreadUtils; delegates to ctrip.foundation.util.threadUtils.
 */
public class ThreadUtils {

    public static void runOnUiThread(Runnable runnable, int delay) {
        ctrip.foundation.util.threadUtils.ThreadUtils.runOnUiThread(runnable, delay);
    }
}
