/*
 * A LinearLayout subclass with no behaviour of its own; its three constructors pass the context,
 * XML attributes and default style attribute straight to LinearLayout, so it works from code or
 * from a layout.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import android.support.annotation.Nullable;

public class CtsInstanceLinearLayout extends LinearLayout {

    public CtsInstanceLinearLayout(Context context) {
        super(context);
    }

    public CtsInstanceLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CtsInstanceLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
