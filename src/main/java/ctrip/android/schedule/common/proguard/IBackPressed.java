/*
 * Callback interface for a component that handles the back press itself.
 */
package ctrip.android.schedule.common.proguard;

public interface IBackPressed {
    public void onIBackPressed();
}
