package ctrip.android.schedule.widget;

import android.view.View;

/**
 * The older pages' drag-to-close listener of CtsOuterVerticalDragView, under their names: a drag
 * out closes (onDragClose, or onDragDismiss), and the scrollable child decides when a pull may
 * start (scrolled to its top) or end (scrolled to its bottom).
 */
public abstract class VerticalDragCallback extends CtsOuterVerticalDragView.OnVerticalDragListener {

    @Override
    public void onVerticalDragExit() {
        onDragClose();
    }

    public void onDragClose() {
        onDragDismiss();
    }

    public void onDragDismiss() {
    }

    @Override
    public View obtainSpecialView() {
        return getScrollableView();
    }

    @Override
    public boolean isReadyForPullStart() {
        return isScrolledToTop();
    }

    @Override
    public boolean isReadyForPullEnd() {
        return isScrolledToBottom();
    }

    public View getScrollableView() {
        return null;
    }

    public boolean isScrolledToTop() {
        return false;
    }

    public boolean isScrolledToBottom() {
        return false;
    }
}
