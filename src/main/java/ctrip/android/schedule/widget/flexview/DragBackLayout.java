/*
 * Lets the user drag a chosen child (backView) downward with ViewDragHelper; past half the drag
 * distance it plays a slide animation and tells a listener to go back. setViews must run after
 * inflation to supply backView and the otherViews to animate. dispatchTouchEvent records the
 * previous and current pointer positions. onInterceptTouchEvent uses them to take a downward,
 * mostly vertical move from the children, but only when canDragFromTop allows it. ViewDragCallback
 * turns the captured view's top into dragProgress, snaps the view on release, and starts
 * animateBack; backAnimating stops a second run from overlapping.
 */
package ctrip.android.schedule.widget.flexview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;

public class DragBackLayout extends LinearLayout {

    /**
     * back view
     */
    private View backView;
    /**
     * child views
     */
    private View[] otherViews;
    /**
     * Vertical drag range in pixels: backView moves between paddingTop and paddingTop + 500.
     */
    private int distance = 500;
    /**
     * Fraction of distance that backView has moved, clamped to 0..1; 0.5 is both the snap point
     * and the trigger for animateBack.
     */
    private float dragProgress = 0;
    private final ViewDragHelper dragHelper;

    /**
     * callback for back action
     */
    private OnDragBackListener backListener;

    /**
     * back view can drag
     */
    private CanDrag dragChecker;

    /**
     * last* hold the previous event's position and cur* the current one, so during interception
     * cur - last is the movement of one event.
     */
    private float lastX, lastY, curX, curY;
    /**
     * horizontalOffset is computed once, on the first horizontal clamp, and needCenter then stays
     * false, so a later width change keeps the old offset.
     */
    int horizontalOffset = 0;
    boolean needCenter = true;

    public DragBackLayout(Context context) {
        this(context, null);
    }

    public DragBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sensitivity 1.0 keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1, new ViewDragCallback());
    }

    private boolean backAnimating = false;

    /**
     * 暂时手动控制执行完确定动画，控制布局是否显示
     */
    private void animateBack() {
        // Returns early when setViews has not supplied the views or when an animation is already
        // running.
        if (otherViews == null || backView == null || backAnimating) {
            return;
        }

        if (backListener != null) {
            backListener.onPreBackAnim();
        }

        Animation slideUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cts_travel_schedule_card_detail_slide_up_relative_self);
        Animation slideDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cts_travel_schedule_card_detail_slide_down_relative_parent);

        // Start the child animation
        if (otherViews == null || otherViews.length == 0) {
            return;
        }

        // Only the first otherView is shown and slides up; every other one is hidden at once.
        int index = 0;
        for (View view : otherViews) {
            if (index == 0) {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(slideUpAnim);
            } else {
                view.setVisibility(View.INVISIBLE);
            }

            index++;
        }

        for (View view : otherViews) {
            // nothing...
        }

        backView.setVisibility(View.VISIBLE);
        backView.startAnimation(slideDownAnim);
        // AnimationListener
        slideDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // nothing...
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //nothing...
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On end, every otherView and backView is hidden before onBack runs, so the
                // listener sees the layout already cleared.
                if (otherViews == null || otherViews.length == 0) {
                    return;
                }
                for (View view : otherViews) {
                    view.setVisibility(View.INVISIBLE);
                }
                backView.setVisibility(View.INVISIBLE);
                if (backListener != null) {
                    backListener.onBack();
                }

                // Cleared only here, so a new back animation can start only after the previous one
                // ends.
                backAnimating = false;
            }
        });

        // Set after the animations start, so further drag-state callbacks during the run hit the
        // guard at the top.
        backAnimating = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        curX = ev.getX();
        curY = ev.getY();
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN) {
            // Reset on each new gesture, so cancelChildTouch sends at most one cancel per gesture.
            cancelSent = false;
            // A new gesture's down is not measured against where the last gesture ended.
            lastX = curX;
            lastY = curY;
        }
        boolean dispatchResult = super.dispatchTouchEvent(ev);
        // Runs after the children and onInterceptTouchEvent have seen the event, so the next event
        // measures its delta from this one.
        lastX = ev.getX();
        lastY = ev.getY();
        return dispatchResult;
    }

    protected boolean shouldInterceptMotionDown() {
        return canDragFromTop();
    }

    private final boolean isMovingDown() {
        return curY > lastY;
    }

    private final boolean isHorizontalDrag() {
        // Ratio of horizontal to vertical movement. Float division means dy = 0 with dx = 5 gives
        // Infinity (horizontal), and dx = dy = 0 gives NaN, which compares false, so an
        // ACTION_DOWN is never rejected here.
        return Math.abs(curX - lastX) / Math.abs(curY - lastY) > 1;
    }

    private boolean cancelSent;

    /**
     * A copy of the event marked ACTION_CANCEL is sent to backView, so its list stops handling a
     * gesture the parent has taken over. The copy is recycled afterwards.
     */
    private void cancelChildTouch(final MotionEvent event) {
        if (!cancelSent) {
            cancelSent = true;
            final MotionEvent ev = MotionEvent.obtain(event);
            ev.setAction(MotionEvent.ACTION_CANCEL);

            backView.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        boolean ret = false;
        // The helper sees every event so its state stays current, whatever this method returns.
        dragHelper.shouldInterceptTouchEvent(ev);
        if (isHorizontalDrag()) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // The down goes to the helper so it records the start point and can capture backView
            // on a later move.
            dragHelper.processTouchEvent(ev);
        } else {
            // Intercepts only a downward move while backView is at its top. Returning true routes
            // the rest of the gesture to onTouchEvent.
            if (isMovingDown() && shouldInterceptMotionDown()) {
                ret = true;
                cancelChildTouch(ev);
            } else {
                ret = super.onInterceptTouchEvent(ev);
            }
        }
        return ret;
    }

    /**
     * A ListView is at its top when position 0 is first and its first child is not above the top
     * padding; an empty list counts as at top. A pull-to-refresh backView is read by its list. Any
     * other backView drags only when isForceDrag() is true.
     */
    private boolean canDragFromTop() {
        boolean canDragFromTop = false;
        // A pull-to-refresh wrapper is judged by its inner refreshable view.
        View list = backView instanceof CtsPullToRefreshBase ? ((CtsPullToRefreshBase<?>) backView).getRefreshableView() : backView;
        if (list instanceof ListView) {
            ListView listView = (ListView) list;
            View view = listView.getChildAt(0);
            if (view == null) {
                // An empty list returns here at once, before the dragChecker override is read.
                return true;
            }
            int top = view.getTop();
            // Example: first visible position 0, child top 0, paddingTop 0 gives true. After a 10
            // px scroll the top is -10, which gives false.
            canDragFromTop = listView.getFirstVisiblePosition() == 0
                    && view != null
                    && (top - listView.getPaddingTop()) >= 0;
        }
        // isForceDrag() allows the drag even when the list is scrolled or backView is not a list.
        canDragFromTop = (dragChecker != null ? dragChecker.isForceDrag() : false) || canDragFromTop;
        return canDragFromTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Any exception from the helper is caught and handed to CtsTestDebugMgr.testForceCrash
            // instead of propagating.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps posting animation frames while settleCapturedViewAt moves the view to its snap
        // position.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    protected int getPositionUp() {
        return getPaddingTop();
    }

    protected int getPositionDown() {
        // Lower drag bound: with paddingTop 0, backView can move down to 500.
        return getPositionUp() + getDistance();
    }

    private int getDistance() {
        return distance;
    }

    /**
     * 设置{@link #backView} 以及 {@link #otherViews}
     *
     * @param childResId 以下View的父View id
     */
    public void setViews(int childResId, View... views) {
        // backView is found among the descendants by id; the other views are stored as passed.
        backView = findViewById(childResId);
        this.otherViews = views;
    }

    public void setOnDragBackListener(OnDragBackListener listener) {
        this.backListener = listener;
    }

    public void setCanDrag(CanDrag dragChecker) {
        this.dragChecker = dragChecker;
    }

    /**
     * 拖拽控制
     */
    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only backView can be captured; touches on other children never start a drag.
            return view == backView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top,
                                          int dx, int dy) {
            float range = getDistance();
            float startHeight = top - getPositionUp();
            // Example: paddingTop 0 and top 300 give 300 / 500 = 0.6.
            dragProgress = startHeight / range;
            if (dragProgress < 0) {
                dragProgress = 0;
            } else if (dragProgress > 1) {
                dragProgress = 1;
            }

            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Called on every state change, including when settling ends. Repeat calls are ignored
            // by the guard in animateBack.
            if (dragProgress > 0.5f) {
                animateBack();
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = getPositionUp();
            final int bottomBound = getPositionDown();
            // Restrict top and bottom
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 自动完成移动
            int finalTop = dragProgress > 0.5f ? getPositionDown() : getPositionUp();
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalTop);
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The view is held centred horizontally, so sideways drags have no effect.
            if (needCenter) {
                horizontalOffset = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
                needCenter = false;
            }
            return horizontalOffset;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A horizontal range of 0 tells the helper this view cannot be dragged sideways.
            return 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getDistance();
        }
    }

    /**
     * Lets the owner force a drag even when canDragFromTop finds the list not at its top.
     */
    public interface CanDrag {
        boolean isForceDrag();
    }

    /**
     * onPreBackAnim runs before the back animations start; onBack runs after the slide-down ends
     * and the views are hidden.
     */
    public interface OnDragBackListener {
        void onPreBackAnim();

        void onBack();
    }

}
