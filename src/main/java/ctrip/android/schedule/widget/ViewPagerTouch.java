/*
 * ViewPager that calls refresh on the Refreshable set through setOnDownListener when a touch is
 * released more than 60 pixels below where it began. Normal paging is left to ViewPager.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ctrip.android.schedule.card.Refreshable;

/**
 * scheduleViewPager
 */
public class ViewPagerTouch extends ViewPager {

    private Refreshable downListener;

    private float downY;

    private float upY;

    public ViewPagerTouch(Context context) {
        super(context);
    }

    public ViewPagerTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                upY = event.getY();
                // Positive when the finger moved down: down at y 100 and up at 170 gives 70 > 60
                // and a refresh, while up at 160 gives 60 and no refresh.
                if(upY - downY > 60) {
                    downListener.refresh();
                }
                break;
            default:
                break;
        }
        // The super result is returned in every case, so a refresh does not stop ViewPager from
        // also handling the same gesture.
        return super.onTouchEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the start here as well: when a child takes the ACTION_DOWN, onTouchEvent
            // gets events only after the pager intercepts, and without this downY would be stale.
            downY = event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setOnDownListener(Refreshable listener) {
        this.downListener = listener;
    }
}
