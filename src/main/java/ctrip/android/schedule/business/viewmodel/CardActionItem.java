package ctrip.android.schedule.business.viewmodel;

import android.view.View;

/**
 * A button at the bottom of a smart card: its text and what a tap does.
 */
public class CardActionItem {
    public String title = "";
    public View.OnClickListener clickListener;
}
