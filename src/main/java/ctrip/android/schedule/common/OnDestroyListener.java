/*
 * Callback contract with a single method called on destruction.
 */
package ctrip.android.schedule.common;

public interface OnDestroyListener {
    void OnDestroy();
}
