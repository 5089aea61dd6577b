/*
 * Measures the visible children, stores each one's measured width and height in its own
 * LayoutParams, and wraps them into lines against the available width; onLayout replays the same
 * wrapping with those stored sizes to place them. Each line is as tall as its tallest child plus
 * that child's vertical margins, and the measured width is that of the widest line. GONE children
 * are skipped in both passes, and the layout-params overrides give every child this class's
 * LayoutParams, to which both passes cast.
 */
package ctrip.android.schedule.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child doesn't fit.
 */
public class CtsFlowLayout extends ViewGroup {

    public CtsFlowLayout(Context context) {
        super(context);
    }

    public CtsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit nothing wraps and all children share one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // This call needs MarginLayoutParams, which the nested LayoutParams extends; no width
            // is counted as used, so each child may take the full width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Stored for onLayout, which reads them instead of measuring again, so layout relies
            // on a measure pass having run first.
            lp.mainLength = child.getMeasuredWidth();
            lp.crossLength = child.getMeasuredHeight();
            int childWidth = lp.getMainSpacing() + lp.mainLength;
            // The lineWidth > 0 test gives a child wider than maxWidth a line of its own instead
            // of leaving an empty one. Example: maxWidth 300 and widths 120, 120, 100 with no
            // margins give 120, then 240, then 340 > 300, so the 100 starts line two.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, lp.crossLength + lp.getCrossSpacing());
            width = Math.max(width, lineWidth);
        }
        // Adds the last line, which the loop never closes.
        height += lineHeight;
        // resolveSize keeps the spec size under EXACTLY and caps the wanted size at it under
        // AT_MOST.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Taken from the bounds given here, which may differ from the width measured against.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = lp.getMainSpacing() + lp.mainLength;
            if (x > 0 && x + childWidth > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            // The left and top margins offset the child, while all four margins count in the
            // advance and the line height.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + lp.mainLength, top + lp.crossLength);
            x += childWidth;
            lineHeight = Math.max(lineHeight, lp.crossLength + lp.getCrossSpacing());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * A child's margins and its measured size along the line (main) and across it (cross).
     */
    public static class LayoutParams extends MarginLayoutParams {
        private int mainLength;
        private int crossLength;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getMainLength() {
            return mainLength;
        }

        public int getCrossLength() {
            return crossLength;
        }

        public int getMainSpacing() {
            return leftMargin + rightMargin;
        }

        public int getCrossSpacing() {
            return topMargin + bottomMargin;
        }
    }
}
