package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the host app's web view: a plain WebView.
 */
public class CtripWebView extends WebView {

    public CtripWebView(Context context) {
        super(context);
    }

    public CtripWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
