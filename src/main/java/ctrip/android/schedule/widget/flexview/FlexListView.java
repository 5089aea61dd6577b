/*
 * Drives a FlexBaseLayout from list scrolling. setFlexLayout adds a blank header of the top
 * height, tags it so the layout can recognise it, and sets the layout's max height. Every scroll
 * change asks the grandparent FlexBaseLayout to lay out again. On finger lift, or through
 * releaseDrag, a half-open header snaps: leesmed scrolls up by getDistance to collapse it, and
 * largemed scrolls back to position 0 to expand it.
 */
package ctrip.android.schedule.widget.flexview;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import ctrip.base.ui.list.CtripBaseCommonListView;

public class FlexListView extends CtripBaseCommonListView {

    FlexBaseLayout flexLayout;
    View headerView;

    public FlexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && flexLayout != null) {
                    if (flexLayout.getHeadState() == FlexBaseLayout.HeadState.leesmed) {
                        scrollToTop();
                    } else if (flexLayout.getHeadState() == FlexBaseLayout.HeadState.largemed) {
                        scrollToDown();
                    }
                }
                // Returns false so the list still scrolls and flings on the same events.
                return false;
            }
        });
    }


    public void scrollToTop() {
        scrollToTop(500);
    }

    public void scrollToTop(int duration) {
        // Needs a non-null flexLayout; the distance is read at call time from the last layout
        // pass.
        int offset = flexLayout.getDistance();
        smoothScrollBy(offset, duration);
    }

    public void scrollToDown() {
        smoothScrollToPosition(0);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getParent() != null && getParent().getParent() != null && getParent().getParent() instanceof FlexBaseLayout) {
            FlexBaseLayout fl = (FlexBaseLayout) getParent().getParent();
            // The call runs FlexBaseLayout.onLayout, which moves the block to follow the header's
            // new top; that onLayout does not read the passed bounds.
            fl.layout(0, 0, 0, 0);
        }
    }

    public void setFlexLayout(FlexBaseLayout flexLayout) {
        this.flexLayout = flexLayout;
        if(flexLayout!=null) {
            this.headerView = new View(getContext());
            // The layout matches list children against this hashCode to find the header.
            flexLayout.TAG = headerView.hashCode();
            float dimension = getResources().getDimension(R.dimen.cts_discovery_top_height);
            // heightMax equals the header's height, so the block starts fully expanded.
            flexLayout.setHeightMax(dimension);

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) dimension);
            headerView.setLayoutParams(layoutParams);
            addHeaderView(headerView);
        }
    }

    public void setBlankViewHeight(){
        float dimension = getResources().getDimension(R.dimen.cts_discovery_top_bar_height);
        // Shrinks both heightMax and the header to the top-bar height. This needs setFlexLayout to
        // have run with a non-null layout first.
        flexLayout.setHeightMax(dimension);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) dimension);
        headerView.setLayoutParams(layoutParams);
    }

    /**
     * The list stops moving the flex header: nothing snaps on release any more.
     */
    public void disableFlex() {
        // Once null, onTouch and releaseDrag skip snapping; scrollToTop still reads flexLayout.
        this.flexLayout = null;
    }

    /**
     * Settles a drag that ended outside the list: a half-open header snaps as on a finger lift.
     */
    public void releaseDrag() {
        if (flexLayout == null) {
            return;
        }
        if (flexLayout.getHeadState() == FlexBaseLayout.HeadState.leesmed) {
            scrollToTop();
        } else if (flexLayout.getHeadState() == FlexBaseLayout.HeadState.largemed) {
            scrollToDown();
        }
    }
}
