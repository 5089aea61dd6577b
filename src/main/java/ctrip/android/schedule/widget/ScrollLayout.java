/*
 * List view that snaps to one of its first two positions when the finger lifts. The touch listener
 * records the down point and notes on each move whether the finger is travelling up. On release it
 * compares the first child's top offset with fractions of screenHeight to choose a direction.
 * autoScroll then calls scrollToTop or scrollToDown, and each of those flips scrollingDown.
 * screenHeight stays 0 until setScreenHeight is called.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import ctrip.base.ui.list.CtripBaseCommonListView;

public class ScrollLayout extends CtripBaseCommonListView {

    int screenHeight = 0;

    float downY;

    boolean scrollingDown = true;

    public int TAG=0;

    boolean touchingDown = false;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof ScrollLayout) {
                    final float y = event.getRawY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveY = y - downY;
                            // finger moving up (or not moving) counts as touching down
                            touchingDown = !(moveY > 0);
                            break;
                        case MotionEvent.ACTION_UP:
                            final View view =((ScrollLayout) v).getChildAt(0);
                            // Snapping happens only when the first visible child's hashCode equals
                            // TAG.
                            if(view!=null&&view.hashCode()==TAG) {
                                final int top = view.getTop();
                                if (touchingDown) {
                                    // Example with screenHeight 2000 and the finger moved up: top
                                    // -600 (at or past -500) sets scrollingDown, so autoScroll
                                    // goes to position 1, while top -300 clears it and goes back
                                    // to position 0. With the finger moved down the cut is -1500:
                                    // top -1600 goes to position 1 and top -1000 to position 0. A
                                    // top of 0, or one past -screenHeight, matches no range and
                                    // keeps the previous flag.
                                    if (top <= -screenHeight / 4 && top > -screenHeight) {
                                        scrollingDown = true;
                                    }else if(top<0&&top>-screenHeight / 4){
                                        scrollingDown = false;
                                    }
                                }else{
                                    if (top >= -screenHeight && top <= -screenHeight*3 / 4) {
                                        scrollingDown = true;
                                    }else if(top<0&&top>-screenHeight*3 / 4){
                                        scrollingDown = false;
                                    }
                                }
                                // scrollToTop and scrollToDown each set scrollingDown to the
                                // opposite of their own direction, so when no range matches, the
                                // list goes the other way from its last snap.
                                autoScroll();
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the event to the list's own handling, so normal scrolling
                // carries on alongside the snap.
                return false;
            }
        });
    }
    private void autoScroll() {
        if(!scrollingDown){
            scrollToTop();
        }else{
            scrollToDown();
        }
    }
    public void scrollToTop(){
        this.scrollingDown = true;
        this.smoothScrollToPosition(0);
    }
    public void scrollToDown(){
        this.scrollingDown = false;
        this.smoothScrollToPosition(1);
    }
    public void notifyDataSetChanged(){
        BaseAdapter adapter = (BaseAdapter)this.getAdapter();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    public void setScreenHeight(int height){
        this.screenHeight=height;
    }
}
