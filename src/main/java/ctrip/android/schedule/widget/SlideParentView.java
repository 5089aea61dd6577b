/*
 * LinearLayout that takes over a touch gesture on release when more than 300 ms passed between the
 * ACTION_DOWN and the ACTION_UP it sees while intercepting. Time is measured with the wall clock.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 按下超过300毫秒后抬起时拦截触摸事件
 */
public class SlideParentView extends LinearLayout {
    public SlideParentView(Context context) {
        super(context);
    }

    public SlideParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private long downTime;
    private long upTime;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // Example: down at 1000 ms and up at 1400 ms gives 400 > 300, so the layout
                // intercepts and the child gets ACTION_CANCEL instead of ACTION_UP, which stops
                // its click. At exactly 300 ms the child still gets the release.
                if ((upTime - downTime) > 300) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
