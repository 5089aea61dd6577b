/*
 * Callback contract for a component that handles a back-button press itself.
 */
package ctrip.android.schedule.common;

public interface IBackPressed {
    void onBackPressed();
}
