package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host app's old-framework round image view; the behaviour is that of
 * ctrip.base.ui.image.CtripCircleImageView.
 */
public class CtripCircleImageView extends ctrip.base.ui.image.CtripCircleImageView {

    public CtripCircleImageView(Context context) {
        super(context);
    }

    public CtripCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
