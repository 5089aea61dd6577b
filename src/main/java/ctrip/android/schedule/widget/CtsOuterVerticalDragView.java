/*
 * Outer RelativeLayout that lets the child with id cts_main_layout be dragged vertically with a
 * ViewDragHelper. On release the child either springs back or the listener is told to exit.
 * onInterceptTouchEvent decides whether to take a gesture. Over needDragView it follows the
 * helper's verdict; over the listener's special view it waits until the listener reports an edge
 * and the finger has moved toward it. onTouchEvent then feeds events to the helper while over
 * needDragView or while a drag or settle runs. computeScroll keeps a settle animation going. The
 * layout needs a child with id cts_need_drag_view, because onSizeChanged measures it.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

/**
 * 用于最外层容器，进行方向拖拽等响应
 */

public class CtsOuterVerticalDragView extends RelativeLayout {

    private View needDragView;
    private ViewDragHelper dragHelper;

    /**
     * Mirrors the helper's state so isMoving can tell when a drag or settle is in progress.
     */
    private int dragState = ViewDragHelper.STATE_IDLE;
    private int currentTop;
    private int dragRange;//最大拖拽的距离
    private int exitThreshold;//退出界面的临界值
    /**
     * Gate read by tryCaptureView. It is turned off on each ACTION_DOWN over the special view,
     * until a pull in a ready direction is seen.
     */
    private boolean canDrag = true;

    /**
     * Sticky within one gesture: pullStart marks movement below the down point and pullEnd
     * movement above it.
     */
    private boolean pullStart;
    private boolean pullEnd;
    private float downY;
    private float moveY;

    private OnVerticalDragListener dragListener;
    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        // Where the captured child started. The horizontal clamp keeps it at this left, and a
        // release settles it back here.
        int capturedLeft = 0;
        int capturedTop = 0;

        @Override
        public boolean tryCaptureView( View child, int pointerId ) {
            boolean canCapture = false;

            // Only cts_main_layout can be captured, and only while canDrag is true.
            canCapture = child.getId() == R.id.cts_main_layout;

            if ( canCapture ) {
                canCapture = canDrag;
            }

            if ( canCapture ) {
                capturedLeft = child.getLeft();
                capturedTop = child.getTop();
            }
            return canCapture;
        }

        @Override
        public int clampViewPositionVertical( View child, int top, int dy ) {

            // Vertical movement is not clamped, so the child may also be dragged upward past its
            // start.
            return top;
        }

        @Override
        public int clampViewPositionHorizontal( View child, int left, int dx ) {
            return capturedLeft;
        }

        @Override
        public int getViewVerticalDragRange( View child ) {
            // A nonzero range is what lets ViewDragHelper treat vertical moves past the touch slop
            // as a drag.
            return dragRange;
        }

        @Override
        public void onViewPositionChanged( View changedView, int left, int top, int dx, int dy ) {
            super.onViewPositionChanged( changedView, left, top, dx, dy );
            // The last top is stored so onViewReleased can compare it with exitThreshold.
            currentTop = top;
        }

        @Override
        public void onViewDragStateChanged( int state ) {
            if ( state != dragState ) {
                dragState = state;
            }
        }

        @Override
        public void onViewReleased( View releasedChild, float xvel, float yvel ) {
            //判断拖拽的距离是否已经超过临界值
            if ( currentTop <= exitThreshold ) {
                //回弹到最初的位置
                if ( dragHelper.settleCapturedViewAt( capturedLeft, capturedTop ) ) {
                    ViewCompat.postInvalidateOnAnimation( CtsOuterVerticalDragView.this );
                }
            } else {
                //执行退出方法
                if ( dragListener != null ) {
                    // No spring-back is started on this path, so the view stays where it was
                    // released.
                    dragListener.onVerticalDragExit();
                } else {
                    //回弹到最初的位置
                    if ( dragHelper.settleCapturedViewAt( capturedLeft, capturedTop ) ) {
                        ViewCompat.postInvalidateOnAnimation( CtsOuterVerticalDragView.this );
                    }
                }
            }
        }
    };

    public void setOnVerticalDragListener( OnVerticalDragListener dragListener ) {
        this.dragListener = dragListener;
    }

    public CtsOuterVerticalDragView( Context context ) {
        this( context, null );
    }

    public CtsOuterVerticalDragView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public CtsOuterVerticalDragView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        needDragView = findViewById( R.id.cts_need_drag_view );
        // Sensitivity 1.0 keeps the helper's default touch slop. The callback must exist before
        // the first touch reaches the helper.
        dragHelper = ViewDragHelper.create( this, 1, dragCallback );
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
        // For example a height of 2000 gives a range of 1400.
        dragRange = (int) ( h * 0.7 );
        // Uses needDragView's measured height, which is a fifth of it: 1000 gives 200.
        exitThreshold = needDragView.getMeasuredHeight() / 5;
        super.onSizeChanged( w, h, oldw, oldh );
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev ) {
        boolean isDrag = false;
        boolean isTargetView = ScheduleUtilV2.isTargetView( needDragView, ev );

        //判断拖拽滑动区域的响应
        boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent( ev );
        boolean shouldHandle = isTargetView && shouldIntercept;
        boolean isSpecial = isSpecailView( ev );
        // Over the special view the helper's verdict is ignored. The gesture is taken only after
        // checkPullState finds a ready pull, which also re-enables capture.
        if ( isSpecial ) {
            boolean ready2Pull = checkPullState( ev );
            if ( ready2Pull ) {
                canDrag = true;
            }
            shouldHandle = isTargetView && ready2Pull;
            isDrag = shouldHandle;
        } else {
            // Any touch outside the special view turns capture back on.
            canDrag = true;
            isDrag = shouldHandle;
        }
        return isDrag;
    }

    /**
     * ACTION_DOWN resets both flags, disables capture and records the raw Y. Later moves set a
     * flag for each direction seen and stop changing once both are set. For example, down at 500
     * and a move to 520 sets pullStart.
     */
    private boolean checkPullState( MotionEvent ev ) {
        switch ( ev.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                pullStart = false;
                pullEnd = false;
                canDrag = false;
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = ev.getRawY();
                if ( pullStart && pullEnd ) {
                    break;
                }
                if ( ( moveY - downY ) > 0 ) {
                    pullStart = true;
                }

                if ( ( moveY - downY ) < 0 ) {
                    pullEnd = true;
                }
                break;
            default:
                break;

        }
        // True when the listener is ready at the start and the finger went down, or ready at the
        // end and it went up.
        return isReadyForPull( pullStart, pullEnd );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        boolean isDrag = false;
        boolean isTargetView = ScheduleUtilV2.isTargetView( needDragView, event );
        // While a drag or settle is running, events keep going to the helper even after the finger
        // leaves needDragView.
        boolean isMove = isMoving();

        isDrag = isTargetView || isMove;

        if ( isDrag ) {
            try {
                //判断拖拽滑动事件的处理
                dragHelper.processTouchEvent( event );
            } catch ( Exception exp ) {
                // An exception from the helper is passed to CtsTestDebugMgr.testForceCrash instead
                // of being thrown from onTouchEvent.
                CtsTestDebugMgr.testForceCrash( exp );
            }
        } else {
            isDrag = super.onTouchEvent( event );
        }
        return isDrag;
    }

    public boolean isMoving() {
        return dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING;
    }

    public boolean isSpecailView( MotionEvent ev ) {
        // With no listener, no touch counts as the special view.
        return dragListener != null ? ScheduleUtilV2.isTargetView( dragListener.obtainSpecialView(), ev ) : false;
    }

    public boolean isReadyForPull( boolean pullStart, boolean pullEnd ) {
        final OnVerticalDragListener listener = dragListener;
        return listener != null &&
                ( ( listener.isReadyForPullStart() && pullStart ) || ( listener.isReadyForPullEnd() && pullEnd ) );
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the child one step. Invalidating again repeats this until
        // the settle ends.
        if ( dragHelper.continueSettling( true ) ) {
            ViewCompat.postInvalidateOnAnimation( this );
        }
    }

    /**
     * Only onVerticalDragExit must be given. By default there is no special view and the listener
     * is never ready to pull.
     */
    abstract public static class OnVerticalDragListener {
        public abstract void onVerticalDragExit();

        public View obtainSpecialView() {
            return null;
        }

        public boolean isReadyForPullStart() {
            return false;
        }

        public boolean isReadyForPullEnd() {
            return false;
        }
    }
}
