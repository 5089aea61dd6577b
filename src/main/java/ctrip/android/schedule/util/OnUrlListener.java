package ctrip.android.schedule.util;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface OnUrlListener {
    /**
     * 对外回调，是否可以处理
     * @param isUse
     */
    void onResult(boolean isUse);
}
