package ctrip.android.schedule.widget.operationbar;

/**
 * One button of a card's operation bar: its texts, log code, red point and what a tap runs.
 */
public class OperationButtonItem {
    public String title = "";
    public String subTitle = "";
    public String logCode = "";
    public boolean showRedPoint;
    public ClickHandler clickHandler;

    public interface ClickHandler {
        void onClick();
    }
}
