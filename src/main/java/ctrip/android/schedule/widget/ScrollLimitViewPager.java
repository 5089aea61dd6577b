/*
 * ViewPager whose swiping can be switched off. While scanScroll is false it neither handles nor
 * intercepts touches and ignores scrollTo, so events pass through to the children and the pages
 * keep their current offset.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollLimitViewPager extends ViewPager {

    public ScrollLimitViewPager(Context context) {
        super(context);
    }

    public ScrollLimitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许滑动
     */
    private boolean scanScroll = true;

    public void setScanScroll(boolean isCan) {
        this.scanScroll = isCan;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!scanScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * Any scrollTo is dropped while scrolling is off, including ViewPager's own calls.
     */
    public void scrollTo(int x, int y) {
        if (scanScroll) super.scrollTo(x,y);
    }
}
