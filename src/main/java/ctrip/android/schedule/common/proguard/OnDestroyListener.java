/*
 * Callback interface with a single OnDestroy method, called by its owner.
 */
package ctrip.android.schedule.common.proguard;

public interface OnDestroyListener {
    void OnDestroy();
}
