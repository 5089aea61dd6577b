package ctrip.android.schedule.module.dailypath.popwindow;

/**
 * Told when the route shown by a my-path view has been deleted.
 */
public interface OnPathDeletedListener {
    void onPathDeleted();
}
