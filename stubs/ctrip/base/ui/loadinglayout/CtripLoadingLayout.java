package ctrip.base.ui.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host app's loading layout. The module hands this one to code that expects the
 * old-framework ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout, so it
 * extends that class, which holds the behaviour.
 */
public class CtripLoadingLayout extends ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout {

    public CtripLoadingLayout(Context context) {
        super(context);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
