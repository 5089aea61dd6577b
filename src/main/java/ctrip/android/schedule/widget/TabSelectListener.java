package ctrip.android.schedule.widget;

/**
 * The tab listener of the old city list pages: ScheduleTabGroupButton hands its clicks on as
 * onTabItemSelected.
 */
public interface TabSelectListener extends ScheduleTabGroupButton.OnTabItemSelectedListener {
    void onTabItemSelected(int position);

    @Override
    default void onTabItemClicked(int tabIndex) {
        onTabItemSelected(tabIndex);
    }
}
