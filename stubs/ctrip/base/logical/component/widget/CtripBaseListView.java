package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host app's old-framework simple list; the behaviour is that of
 * ctrip.base.ui.list.CtripBaseListView.
 */
public class CtripBaseListView extends ctrip.base.ui.list.CtripBaseListView {

    public CtripBaseListView(Context context) {
        super(context);
    }

    public CtripBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The old-framework listener type; it is a new-framework listener, so either can be set.
     */
    public abstract static class OnItemClickListener extends ctrip.base.ui.list.CtripBaseListView.OnItemClickListener {
    }
}
