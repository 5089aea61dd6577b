package ctrip.android.schedule.util;

/**
 * Told when a page's exit animation has finished, so the page can close.
 */
public interface BackListener {
    void onBackFinish();
}
