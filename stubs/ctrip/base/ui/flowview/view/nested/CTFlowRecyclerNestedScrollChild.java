package ctrip.base.ui.flowview.view.nested;

/**
 * Stand-in for the host app's flow-view nested-scroll child: the inner list of a CTFlowView, which
 * an outer list (a CTFlowRecyclerNestedScrollParent) scrolls and flings once the outer list is at
 * its end. customY is an offset the outer list takes off its next scroll step and then clears.
 */
public interface CTFlowRecyclerNestedScrollChild {

    boolean isOnTop();

    boolean nestedFling(int velocityX, int velocityY);

    void nestedScrollBy(int dx, int dy);

    int getCustomY();

    void setCustomY(int customY);
}
