/*
 * Acts as a nested-scrolling parent that joins a gesture only when the scrolling target is a
 * CTFlowViewRecyclerView, and otherwise behaves as a plain ExpandableListView. Accepted and
 * stopped scrolls go to a lazily created NestedScrollingParentHelper, which records the current
 * nested-scroll axes. The pre-scroll and scroll callbacks only log or do nothing, so the child
 * keeps the whole gesture and the list itself never moves because of nested scrolling.
 */
package ctrip.android.schedule.widget.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;

import ctrip.android.schedule.util.CtsLog;
import ctrip.base.ui.flowview.view.widget.CTFlowViewRecyclerView;

public class CtsNestedScrollExpandableListView extends ExpandableListView implements NestedScrollingParent2 {
    public CtsNestedScrollExpandableListView(Context context) {
        super(context);
    }

    public CtsNestedScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtsNestedScrollExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created on first use by getHelper, so none of the three constructors has to set it up.
     */
    private NestedScrollingParentHelper nestedScrollingHelper = null;

    private NestedScrollingParentHelper getHelper() {
        if (nestedScrollingHelper == null) {
            nestedScrollingHelper = new NestedScrollingParentHelper(this);
        }
        return nestedScrollingHelper;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Any other target gets false, and the framework then leaves this view out of the nested
        // callbacks for that gesture.
        boolean ret = target instanceof CTFlowViewRecyclerView;
        CtsLog.d("CtsNestedScrollExpandableListView", "onStartNestedScroll-->" + ret);
        return ret;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        CtsLog.d("CtsNestedScrollExpandableListView", "onNestedScrollAccepted");
        getHelper().onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        CtsLog.d("CtsNestedScrollExpandableListView", "onStopNestedScroll");
        getHelper().onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // consumed is left untouched, so the target scrolls by the full dx and dy itself.
        CtsLog.d("CtsNestedScrollExpandableListView", "onNestedPreScroll-->" + target.getClass().getSimpleName() + " dx:" + dx + " dy:" + dy + " type：" + type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }
}
