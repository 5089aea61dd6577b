/*
 * Tells whether a click comes too soon after the previous one, judged against either one static
 * timestamp shared by all callers or a timestamp held by each instance. Every check stores the
 * current time before comparing, so a run of rapid clicks keeps being reported as fast.
 */
package ctrip.android.schedule.util;

/**
 * 判断是否短期内多次点击控件事件，以返回true or false
 */
public class CtsCheckFastClick {
    private static final int INTERVAL_TIME = 500;
    private static long lastClickTimeGlobal = 0;
    /**
     * Used only by isFastDoubleClick, so each instance from newInstance tracks its clicks apart
     * from the global timestamp.
     */
    long lastClickTime = 0;

    /**
     * 使用全局变量检测，不以类为单位
     */
    public static boolean isValidClickGlobal() {
        return !isFastDoubleClickGlobal();
    }

    /**
     * 使用全局变量检测，不以类为单位
     */
    public static boolean isFastDoubleClickGlobal() {
        return isFastDoubleClickGlobal(INTERVAL_TIME);
    }

    /**
     * 使用全局变量检测，不以类为单位
     */
    public static boolean isFastDoubleClickGlobal(int vTime) {
        long vLastClickTimeGlobal = lastClickTimeGlobal;
        lastClickTimeGlobal = System.currentTimeMillis();
        // Example with 500 ms: calls at 1000 and 1300 give 300, a fast click; the first call
        // compares against 0 and passes.
        long vClickTime = lastClickTimeGlobal - vLastClickTimeGlobal;
        // A gap of 0 ms is not counted as fast.
        if (0 < vClickTime && vClickTime < vTime) {
            return true;
        }
        return false;
    }

    public static CtsCheckFastClick newInstance() {
        return new CtsCheckFastClick();
    }

    /**
     * @param vTime vTime <br> ms
     */
    public boolean isFastDoubleClick(int vTime) {
        long vLastClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();
        long vClickTime = lastClickTime - vLastClickTime;
        if (0 < vClickTime && vClickTime < vTime) {
            return true;
        }
        return false;
    }
}
