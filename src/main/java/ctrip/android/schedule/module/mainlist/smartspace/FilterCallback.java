package ctrip.android.schedule.module.mainlist.smartspace;

/**
 * Told whether a smart recommendation card was filtered out of the head list.
 */
public interface FilterCallback {
    void onFilterResult(boolean isSuccess);
}
