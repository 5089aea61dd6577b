/*
 * Lets the user drag the content child down by up to a fixed distance and reports the pull
 * progress to a listener. Touch events pass through dispatchTouchEvent, which records the current
 * and previous positions. onInterceptTouchEvent uses those positions to take over a downward,
 * non-horizontal move when the content may be pulled, and then cancels the child's own touch. A
 * ViewDragHelper, fed from the intercept and touch callbacks, moves the view between the top
 * padding and that distance. On release the listener may start a refresh, and computeScroll
 * animates the view back to the top.
 */
package ctrip.android.schedule.widget.flexview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

public class PullRefreshLayout extends LinearLayout{

    /**
     * lastX and lastY hold the previous event's position and startX and startY hold the current
     * one. dispatchTouchEvent writes start before dispatching and last after, so inside
     * onInterceptTouchEvent they compare this event with the one before it.
     */
    private float lastX;
    private float lastY;
    private float startX;
    private float startY;
    int centerX = 0;//控制左右方向
    boolean needCenter = true;
    private final ViewDragHelper dragHelper;
    private View pullView;
    private View[] views;
    private OnPullListener pullListener;
    /**
     * The full pull range in pixels; it sets the lower clamp bound, the progress denominator and
     * the vertical drag range.
     */
    private int distance = 300;
    private float pullProgress = 0f;
    private CanDrag canDrag;
    private boolean suppressed = false;
    /**
     * Limits the synthetic cancel to one per gesture; it is cleared on each ACTION_DOWN.
     */
    private boolean cancelSent = false;

    public PullRefreshLayout(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper uses sensitivity 1.0 and routes capture, clamping and release through
        // DragCallback.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }
    public PullRefreshLayout(Context context) {
        this(context, null);
    }
    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public boolean dispatchTouchEvent(MotionEvent ev){
        startX = ev.getX();
        startY = ev.getY();
        int action = MotionEventCompat.getActionMasked(ev);
        if(action == MotionEvent.ACTION_DOWN){
            cancelSent = false;
        }
        boolean result = super.dispatchTouchEvent(ev);
        lastX = ev.getX();
        lastY = ev.getY();
        return result;
    }


    /**
     * 判断当前是否可以下拉
     */
    protected boolean shouldInterceptMotionDown(){
        return canPullDown();
    }

    /**
     * 是否往下拉
     */
    private final boolean isPullingDown(){
        // True when the current Y is below the previous Y, that is, the finger moved down since
        // the last event.
        return startY > lastY;
    }
    /**
     * 是否往水平方向移动
     */
    private final boolean isHorizontalDrag(){
        float dy = Math.abs(startY - lastY);
        float dx = Math.abs(startX - lastX);
        // With dy at zero the float division gives Infinity (true) when dx is positive and NaN
        // (false) when both are zero. For example, dx 10 and dy 4 give 2.5, which counts as
        // horizontal.
        return dx/dy > 1;
    }

    private void cancelChildTouch(MotionEvent ev) {
        if (!cancelSent) {
            cancelSent = true;
            // The copy keeps the current event's coordinates and time; it is recycled after
            // dispatch because obtain draws from a pool.
            MotionEvent e = MotionEvent.obtain(ev);
            e.setAction(MotionEvent.ACTION_CANCEL);
            // Ends the gesture for pullView before this layout takes over the event stream.
            pullView.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Called for every event so the helper keeps tracking pointers even when this method
        // returns false.
        dragHelper.shouldInterceptTouchEvent(ev);

        boolean intercept = false;
        // Horizontal moves are never intercepted and go on to the children.
        if(isHorizontalDrag()){
            intercept = false;
        }else{
            if(action == ev.ACTION_DOWN){
                // 由于之前的down事件我们需要触摸拖拽，但用系统判断的结果是不拦截，
                // 所以这里需要将down事件传递给dragHelper，否则拖拽无效
                dragHelper.processTouchEvent(ev);
            }else{//非down事件，这时判断的结果需要拦截才生效
                // Once this returns true, later events arrive in onTouchEvent, where the helper
                // drags pullView.
                if(isPullingDown() && shouldInterceptMotionDown()){
                    cancelChildTouch(ev);
                    intercept = true;
                }else{
                    intercept = super.onInterceptTouchEvent(ev);
                }
            }
        }
        return intercept;
    }

    private boolean canPullDown() {
        boolean isAtTop = false;
        // Only a ListView can report being at the top; any other pullView relies on canDrag alone.
        if(pullView instanceof ListView)
        {
            ListView contentListView = (ListView) pullView;
            View child = contentListView.getChildAt(0);
            if (child == null) {
                // An empty list has no first child and counts as pullable.
                return true;
            }
            int top = child.getTop();
            int padding = contentListView.getPaddingTop();
            // At the top means the first item is position 0 and its top edge is not above the
            // list's top padding. For example, padding 8 and top 8 give 0, which is allowed.
            isAtTop = (contentListView.getFirstVisiblePosition() == 0 && child != null && top - padding >= 0);
        }

        boolean isForceDrag = canDrag == null ? false : canDrag.isForceDrag();
        return isAtTop || isForceDrag;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);

        }catch(Exception e){
            CtsTestDebugMgr.testNoCrash(e);
        }
        // Returning true claims the whole gesture, so later move and up events keep reaching the
        // helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the settle started in onViewReleased; posting another
        // animation frame repeats this until the view comes to rest.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback{

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only pullView can be captured; other children never move.
            return child == pullView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left,
                                          int top, int dx, int dy) {
            // 根据拖动位置计算下拉进度，限制在0到1之间
            int pullDis = getDistance();
            int pos = top - getPositionUp();
            // For example, with distance 300 and top padding 0, a top of 150 gives 0.5; values
            // outside the range are clamped to 0 or 1.
            pullProgress = (float)pos / (float)pullDis;
            if(pullProgress < 0){
                pullProgress = 0;
            }else if(pullProgress > 1){
                pullProgress = 1;
            }
            if(pullListener != null){
                pullListener.onScroll(pullProgress);
            }

            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if(pullProgress > 0.5f){
            }
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            int up = getPositionUp();
            int down = getPositionDown();
            // 限制在上下边界之间
            return Math.min(Math.max(top, up), down);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 抬起手指时，进度足够则开始刷新，然后回到顶部
            if(pullProgress > 0.8f && pullListener != null){
                // With distance 300, the threshold of 0.8 means a pull of more than 240 px.
                pullListener.onStartRefresh();
            }
            // The view settles back to the upper position whether or not a refresh started.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), getPositionUp());
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            //根据view的父容器宽度居中
            if(needCenter)
            {
                // The centred left edge is computed on the first call only, so later size changes
                // keep the first value. For example, widths 1080 and 1000 give 40.
                centerX = (getMeasuredWidth()-child.getMeasuredWidth())/2;
                needCenter = false;
            }
            return centerX;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A zero horizontal range keeps the helper from treating horizontal motion as a drag.
            return 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // 我们最多只能移动distance这个距离。
            return getDistance();
        }
    }

    protected int getPositionUp(){
        // The drag rests at the layout's top padding; subclasses may override both bounds.
        return getPaddingTop();
    }
    protected int getPositionDown(){
        int down = getPositionUp() + getDistance();
        return down;
    }
    private int getDistance(){
        return distance;
    }

    public void setViews(int contentLayoutId, View... views){
        // findViewById searches this layout's descendants, so this must run after the children
        // exist and before touches arrive; the views array is stored as given.
        this.pullView = findViewById(contentLayoutId);
        this.views = views;
    }

    public void setOnPullRefreshListener(OnPullListener pullListener){
        this.pullListener = pullListener;
    }

    public void setCanDrag(CanDrag canDrag){
        this.canDrag = canDrag;
    }

    /**
     * onScroll receives progress in the range 0 to 1 on each position change; onStartRefresh fires
     * on a release past 0.8.
     */
    public static interface OnPullListener{
        void onScroll(float progress);
        void onStartRefresh();
    }

    public static interface CanDrag{
        /**
         * Returning true allows pulling even when pullView is not a ListView at its top.
         */
        boolean isForceDrag();
    }
}
