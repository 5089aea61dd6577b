package ctrip.android.schedule.widget;

/**
 * The pager listener that moves a PageTabView's tab line and colours with the page.
 */
public class TabPageChangeListener extends PageTabView.MyOnPageChangeListener {

    public TabPageChangeListener(PageTabView tabView) {
        tabView.super();
    }
}
