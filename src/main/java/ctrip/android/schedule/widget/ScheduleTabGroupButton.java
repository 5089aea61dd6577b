/*
 * Builds a vertical bar whose first child is a horizontal row of text tabs and whose second is a
 * thin grey line. The tab list is rebuilt from a list of strings, and each tab's click handler
 * marks it through setDefaultTab before reporting the index. Selection lives only in each tab's
 * selected flag and text colour, so a rebuild clears it.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs over a bottom line. A click selects the tab and tells the listener;
 * setDefaultTab only marks the tab.
 */
public class ScheduleTabGroupButton extends LinearLayout {

    public interface OnTabItemSelectedListener {
        void onTabItemClicked(int tabIndex);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#099FDE");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private LinearLayout tabRow;
    private View bottomLine;
    private final List<TextView> tabs = new ArrayList<>();
    private OnTabItemSelectedListener listener;

    public ScheduleTabGroupButton(Context context) {
        super(context);
        init();
    }

    public ScheduleTabGroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Public and called by both constructors; the null check on the tab row makes every later call
     * return at once, so the row and line are never added twice.
     */
    public void init() {
        if (tabRow != null) {
            return;
        }
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomLine = new View(getContext());
        bottomLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The height of 2 is in pixels, not scaled by density.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
    }

    public void hineBottomLine() {
        bottomLine.setVisibility(View.GONE);
    }

    /**
     * Replaces all tabs; the new ones all start unselected in the normal colour, so call
     * setDefaultTab afterwards to mark one.
     */
    public void setTabItemArrayText(List<String> items) {
        tabRow.removeAllViews();
        tabs.clear();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so that each click handler keeps its own position.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setTextColor(COLOR_NORMAL);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultTab(index);
                    if (listener != null) {
                        listener.onTabItemClicked(index);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab at index and resets all the others; an index outside 0..size-1, such as -1,
     * leaves every tab unselected.
     */
    public void setDefaultTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
