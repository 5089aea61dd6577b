/*
 * A TextView that always reports itself as focused, so a marquee set on it keeps scrolling even
 * when the view has no real focus.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使文本无论是否具有焦点都滚动
 */
public class AlwaysMarqueeTextView extends TextView {

    /**
     * Read by isFocused. It starts true and nothing here changes it.
     */
    boolean focused = true;

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * TextView runs its marquee only while the view reports focus. Returning the field instead of
     * the real state keeps the marquee running, while onFocusChanged still passes real focus
     * changes to super.
     */
    @Override
    public boolean isFocused() {
        return focused;
    }
}
