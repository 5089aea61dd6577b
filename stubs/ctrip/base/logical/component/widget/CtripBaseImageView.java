package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host app's old-framework base image view; the behaviour is that of
 * ctrip.android.basebusiness.ui.image.CtripBaseImageView.
 */
public class CtripBaseImageView extends ctrip.android.basebusiness.ui.image.CtripBaseImageView {

    public CtripBaseImageView(Context context) {
        super(context);
    }

    public CtripBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripBaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
