/*
 * A ViewPager whose height is either a fixed value set from outside or the height the current page
 * measures to. Pages are found by the tag TAGKEY plus their position. If the tagged view is not
 * found, the adapter is asked to instantiate that page.
 */
package ctrip.android.schedule.widget.ctsviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.support.v4.view.ViewPager;

import ctrip.android.schedule.util.CtsLog;

/**
 * 根据内容修改高度的ViewPager
 */
public class CtsDynamicHeightViewPager extends ViewPager {

    /**
     * Adapters must tag each page view with this prefix plus its position, e.g. "viewTag2" for
     * page 2, or onMeasure cannot find it by tag.
     */
    public static String TAGKEY = "viewTag";
    //外部设置的固定高度，大于0时优先使用
    private float height = 0f;

    public CtsDynamicHeightViewPager(Context context) {
        super(context);
    }

    public CtsDynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value above 0 overrides content measuring; reset() or a value of 0 or less falls back to
     * the current page's height.
     */
    public void setHight(float height) {
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = 0;
        if (height > 0f) {
            // The float is truncated, so 300.7 gives 300 pixels.
            measuredHeight = (int) height;
        } else {
            int currentPostion = getCurrentItem();
            View currentView = this.findViewWithTag(TAGKEY + currentPostion);
            // The count check keeps instantiateItem from being asked for a position the adapter
            // does not have.
            if (currentView == null && getAdapter() != null && getAdapter().getCount() > currentPostion) {
                currentView = (View) getAdapter().instantiateItem(this, currentPostion);
            }
            if (currentView != null) {
                // An UNSPECIFIED height lets the page report its natural height, keeping the
                // incoming width constraint.
                currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = currentView.getMeasuredHeight();
                CtsLog.d("onMeasure", "widthMeasureSpec " + widthMeasureSpec + " postion " + currentPostion + " measuredHeight " + measuredHeight);
            }
        }
        // A page measuring 480 gives an EXACTLY 480 spec. When nothing was measured (0), the
        // parent's own height spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, measuredHeight > 0 ? MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    //清除固定高度，恢复按当前页内容测量
    public void reset() {
        height = 0f;
    }

}
