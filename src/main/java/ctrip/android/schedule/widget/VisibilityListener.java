package ctrip.android.schedule.widget;

/**
 * Told when a panel over the page is shown or hidden.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean show);
}
