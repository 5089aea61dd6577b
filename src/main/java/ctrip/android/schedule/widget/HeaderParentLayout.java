/*
 * Frame layout whose layout pass looks up the time title child and then lays out its children as
 * FrameLayout does, whether or not that child is found.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class HeaderParentLayout extends FrameLayout {

    public HeaderParentLayout(Context context) {
        super(context);
    }

    public HeaderParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // findViewById searches this view and all of its descendants, not only its direct
        // children.
        View childView = findViewById(R.id.travel_schedule_time_title_layout);
        if(childView==null){
            super.onLayout(changed, left, top, right, bottom);
        }else{
            super.onLayout(changed, left, top, right, bottom);
        }

    }
}
