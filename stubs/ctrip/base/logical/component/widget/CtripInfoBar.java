package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host app's old-framework info bar; the behaviour is that of
 * ctrip.android.basebusiness.ui.CtripInfoBar.
 */
public class CtripInfoBar extends ctrip.android.basebusiness.ui.CtripInfoBar {

    public CtripInfoBar(Context context) {
        super(context);
    }

    public CtripInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripInfoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
