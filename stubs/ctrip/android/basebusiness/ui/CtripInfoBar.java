/*
 * The label fills the row through weight 1, vertically centred.
 */
package ctrip.android.basebusiness.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's info bar: a clickable row that shows a label.
 */
public class CtripInfoBar extends LinearLayout {
    private final TextView labelView;

    public CtripInfoBar(Context context) {
        this(context, null);
    }

    public CtripInfoBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtripInfoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }
}
