package ctrip.android.schedule.widget;

/**
 * The add-card tabs' listener: PageTabView hands each selected page on as onTabSelected.
 */
public interface TabSelectListener2 extends PageTabView.OnAddCardPageChangeListener {
    void onTabSelected(int position);

    @Override
    default void onPageSelected(int position) {
        onTabSelected(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
