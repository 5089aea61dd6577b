/*
 * Relative layout with no behaviour of its own. Both constructors only pass their arguments on to
 * the base class.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LinearSlidingLayout extends RelativeLayout {

    public LinearSlidingLayout(Context context) {
        super(context);
    }

    public LinearSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }
}
