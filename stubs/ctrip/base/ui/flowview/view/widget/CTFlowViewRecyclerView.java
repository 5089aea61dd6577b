package ctrip.base.ui.flowview.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewParent;

import ctrip.base.ui.flowview.view.nested.CTFlowRecyclerNestedScrollChild;
import ctrip.base.ui.flowview.view.nested.CTFlowRecyclerNestedScrollParent;

/**
 * Stand-in for the host app's flow-view list: a RecyclerView that is the nested-scroll child of its
 * CTFlowView. A downward fling that starts at its top is handed to the nearest
 * CTFlowRecyclerNestedScrollParent above it.
 */
public class CTFlowViewRecyclerView extends RecyclerView implements CTFlowRecyclerNestedScrollChild {
    private int customY;

    public CTFlowViewRecyclerView(Context context) {
        super(context);
    }

    public CTFlowViewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTFlowViewRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isOnTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean nestedFling(int velocityX, int velocityY) {
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void nestedScrollBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    @Override
    public int getCustomY() {
        return customY;
    }

    @Override
    public void setCustomY(int customY) {
        this.customY = customY;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (velocityY < 0 && isOnTop()) {
            for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof CTFlowRecyclerNestedScrollParent) {
                    return ((CTFlowRecyclerNestedScrollParent) parent).nestedFling(velocityX, velocityY);
                }
            }
        }
        return super.fling(velocityX, velocityY);
    }
}
