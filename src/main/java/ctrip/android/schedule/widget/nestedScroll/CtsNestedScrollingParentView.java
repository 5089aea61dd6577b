/*
 * Decides whether a drag inside this RelativeLayout is taken from its children, using scroll state
 * pushed in through onScroll. onInterceptTouchEvent records the down point, and on each move
 * compares the offset from it: a mostly vertical drag is intercepted only while the last reported
 * scroll position was above zero. Other drags and all other actions go to the RelativeLayout
 * default.
 */
package ctrip.android.schedule.widget.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import android.support.annotation.Nullable;

import ctrip.android.schedule.util.CtsLog;

public class CtsNestedScrollingParentView extends RelativeLayout {

    /**
     * True while the last value passed to onScroll was positive; read on every ACTION_MOVE.
     */
    private boolean topScrolled = false;

    public CtsNestedScrollingParentView(Context context) {
        super(context);
        init();
    }

    public CtsNestedScrollingParentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CtsNestedScrollingParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }


    public void onScroll(int scrolledY) {
        CtsLog.d("ScheduleFlowView2", "onScroll top-->" + scrolledY);
        topScrolled = (scrolledY > 0);
    }


    private int downX, downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                CtsLog.d("ScheduleFlowView2", "ACTION_DOWN");
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                CtsLog.d("ScheduleFlowView2", "ACTION_MOVE-->" + topScrolled);
                int dx = x - downX;
                int dy = y - downY;
                // Example: down at (10, 10) and move to (14, 40) gives dx 4 and dy 30, a vertical
                // drag. When abs(dx) is equal or larger, control falls through into default and
                // reaches super.
                if (Math.abs(dx) < Math.abs(dy)) {
                    if (topScrolled) {
                        return true;
                    } else {
                        return false;
                    }
                }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
