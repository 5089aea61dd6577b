package ctrip.android.schedule.module.dailypath.popwindow;

/**
 * One item of a more menu: its text (label in a route's menu, title in a card's), its operation
 * type and its action.
 */
public class PopItem {
    public String title = "";
    public String label = "";
    public CtsMyPathOperationType type;
    public PopItemAction action;
}
