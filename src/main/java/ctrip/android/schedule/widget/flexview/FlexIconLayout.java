/*
 * Weather header for a flexible-height layout whose base class decides when these hooks run: they
 * record the largest and smallest header heights, set the header's height once, and on each layout
 * fade the temperature view by how far the header's bottom has moved between those two heights.
 */
package ctrip.android.schedule.widget.flexview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import ctrip.android.schedule.R;

public class FlexIconLayout extends FlexBaseLayout {
    private TextView dayText;
    private View temperatureView;
    private boolean heightPending = true;

    public FlexIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dayText = (TextView) findViewById(R.id.weather_day_tv);
        temperatureView = findViewById(R.id.weather_temperature_view);
    }

    @Override
    protected float getHeightMin() {
        return getResources().getDimension(R.dimen.cts_discovery_top_bar_height);
    }

    @Override
    protected boolean needCalcMaxHeight(View view) {
        newheightMax = view.getMeasuredHeight()+(int)getResources().getDimension(R.dimen.cts_discovery_top_bar_height);
        return true;
    }

    @Override
    protected void needCalcMinHeight(View view) {
        View viewbg = view.findViewById(R.id.weather_icon_view);
        newheightMin = viewbg.getMeasuredHeight()+(int)getResources().getDimension(R.dimen.cts_discovery_top_bar_height)+getResources().getDimension(R.dimen.cts_weather_margin_bottom);
    }

    /**
     * Applies only the first requested height; later calls are ignored for the life of this
     * layout.
     */
    @Override
    protected void needSetHeight(int height, View view) {
        if (heightPending) {
            view.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    height));
            heightPending = false;
        }
    }

    @Override
    protected void onInterceptLayout(View view) {
        int top = view.getBottom();
        applyAlpha(top);
    }

    @Override
    protected void onOtherViewLayout(View view) {

    }

    private void applyAlpha(float top) {
        float rate = 1.0f-getRate(top);
        temperatureView.setAlpha(rate);
    }

    /**
     * Returns 0 when top is at or beyond the maximum or the range is empty; otherwise the fraction
     * moved times 1.5. Example: max 300, min 100, top 200 gives 100/200*1.5 = 0.75, so alpha is
     * 0.25; the rate reaches 1 at top 166.7.
     */
    public float getRate(float top) {

        if (newheightMax<=top||newheightMax<=newheightMin) {
            return 0.0f;
        }else{
            return (newheightMax-top)/(newheightMax-newheightMin)*1.5f;
        }
    }
}
