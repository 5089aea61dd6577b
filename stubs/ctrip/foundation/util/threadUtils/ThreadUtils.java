package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host app's ThreadUtils: posts to the main looper, and background work through
 * TaskController.
 */
public class ThreadUtils {
    private static Handler mainHandler;

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    /**
     * Runs runnable on the main thread after delay milliseconds.
     */
    public static void runOnUiThread(Runnable runnable, int delay) {
        mainHandler().postDelayed(runnable, delay);
    }

    /**
     * Drops runnable where it waits on the main looper.
     */
    public static void removeCallback(Runnable runnable) {
        mainHandler().removeCallbacks(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        TaskController.get().executeRunnableOnThread(runnable);
    }
}
