package ctrip.base.ui.flowview.view.nested;

/**
 * Stand-in for the host app's flow-view nested-scroll parent: the outer list, which takes over a
 * fling that the inner list (the CTFlowRecyclerNestedScrollChild) hands up at its top.
 */
public interface CTFlowRecyclerNestedScrollParent {

    boolean nestedFling(int velocityX, int velocityY);
}
