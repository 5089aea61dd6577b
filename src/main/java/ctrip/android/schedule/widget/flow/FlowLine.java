/*
 * Holds the views of one line of a flow layout along with its running main-axis positions and
 * cross-axis size. Each added view advances startPos and endPos using its layout params, and
 * canFit compares endPos plus a measured size with maxSize. The setters later shift or resize the
 * line while keeping its length and its spacing share.
 */
package ctrip.android.schedule.widget.flow;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/* package */
class FlowLine {

    private final List<View> views = new ArrayList<View>();
    private int mainSpace = 0;
    private int crossSpace = 0;
    private int crossSize;
    private int maxChildHeight;
    /**
     * startPos is where the most recently added view begins and endPos is where it ends, both
     * along the main axis.
     */
    private int startPos;
    private int endPos;
    private final int maxSize;
    private final LayoutConfiguration configuration;

    public FlowLine(int maxSize, LayoutConfiguration configuration) {
        this.maxSize = maxSize;
        this.configuration = configuration;
    }

    public void addView(View view) {
        insertView(views.size(), view);
    }

    public void insertView(int index, View view) {
        CtsFlowLayout.LayoutParams lp = (CtsFlowLayout.LayoutParams) view.getLayoutParams();
        views.add(index, view);
        // The new view is placed after endPos regardless of index, so positions follow insertion
        // order, not list order.
        startPos = endPos + lp.getMainSpacing();
        endPos = startPos + lp.getMainLength();
        // crossSize includes the spacing while maxChildHeight does not; their difference is the
        // spacing share that setCrossSize keeps.
        crossSize = Math.max(crossSize, lp.getCrossLength() + lp.getCrossSpacing());
        maxChildHeight = Math.max(maxChildHeight, lp.getCrossLength());
    }

    public boolean canFit(View view) {
        int size = configuration.getOrientation() == LinearLayout.HORIZONTAL
                ? view.getMeasuredWidth()
                : view.getMeasuredHeight();
        // Spacing is not added here. For example, endPos 100, width 50 and maxSize 150 fit
        // exactly.
        return endPos + size <= maxSize;
    }

    public int getMainSpace() {
        return mainSpace;
    }

    public int getCrossSize() {
        return crossSize;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getCrossSpace() {
        return crossSpace;
    }

    public void setCrossSize(int crossSize) {
        // For example, crossSize 40 and maxChildHeight 30 leave 10; setting 60 makes
        // maxChildHeight 50.
        int heightWithoutMargin = this.crossSize - maxChildHeight;
        this.crossSize = crossSize;
        maxChildHeight = crossSize - heightWithoutMargin;
    }

    public void setStartPos(int startPos) {
        // Keeps the line length. For example, start 80 and end 100 moved to 10 give end 30.
        int mainSize = endPos - this.startPos;
        this.startPos = startPos;
        endPos = mainSize + startPos;
    }

    public void addMainSpace(int space) {
        mainSpace += space;
    }

    public List<View> getViews() {
        return views;
    }

    public void addCrossSpace(int space) {
        this.crossSpace += space;
    }
}
