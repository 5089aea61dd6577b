package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the host app's page indicator: one dot per page in a row, the current page's dot
 * dark and the others light.
 */
public class CtripPageIndicator extends LinearLayout {
    private int currentPage;

    public CtripPageIndicator(Context context) {
        this(context, null);
    }

    public CtripPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtripPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPageCount(int pageCount) {
        removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(new View(getContext()), params);
        }
        setCurrentPage(currentPage);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == page ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
