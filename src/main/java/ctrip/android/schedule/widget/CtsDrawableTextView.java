/*
 * A CtripTextView subclass with only the two standard constructors, so it adds no behavior of its
 * own.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;

import ctrip.android.basebusiness.ui.text.CtripTextView;

public class CtsDrawableTextView extends CtripTextView {


    public CtsDrawableTextView(Context context) {
        super(context);
    }

    public CtsDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



}
