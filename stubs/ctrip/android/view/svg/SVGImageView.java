package ctrip.android.view.svg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host app's old-framework SVG icon view; the behaviour is that of
 * ctrip.android.basebusiness.ui.svg.SVGImageView.
 */
public class SVGImageView extends ctrip.android.basebusiness.ui.svg.SVGImageView {

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
