package ctrip.base.ui.flowview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ctrip.base.ui.flowview.view.nested.CTFlowRecyclerNestedScrollChild;
import ctrip.base.ui.flowview.view.widget.CTFlowViewRecyclerView;

/**
 * Stand-in for the host app's content-feed view. The feed and its server are the host's and are
 * not rebuilt: the view holds its list (a CTFlowViewRecyclerView, empty) as the nested-scroll
 * child of an outer list. setOnTop tells it whether it has reached the top of the screen (the outer
 * list's end); until then its list leaves touch scrolling to the outer list.
 */
public class CTFlowView extends FrameLayout {
    private final CTFlowViewRecyclerView recyclerView;
    private boolean onTop;

    public CTFlowView(Context context) {
        this(context, null);
    }

    public CTFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new CTFlowViewRecyclerView(context) {
            @Override
            public boolean onTouchEvent(android.view.MotionEvent e) {
                return onTop && super.onTouchEvent(e);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CTFlowRecyclerNestedScrollChild getRecyclerNestedScrollChild() {
        return recyclerView;
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }
}
