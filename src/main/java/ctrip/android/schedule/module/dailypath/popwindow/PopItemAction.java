package ctrip.android.schedule.module.dailypath.popwindow;

/**
 * What a more-menu item does when it is tapped.
 */
public interface PopItemAction {
    void execute();
}
