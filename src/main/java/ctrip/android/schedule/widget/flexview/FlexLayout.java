/*
 * Crossfades two title/subtitle pairs as the flexible block collapses. titleText and subTitleText
 * fade out and titleText2 and subTitleText2 fade in, with alphas taken from the block's bottom
 * whenever the base onLayout positions it. heightMin is the top-bar height dimension. titleText2
 * and subTitleText2 are centred horizontally in that bar, and their vertical spots depend on
 * noSubtitleFlag.
 */
package ctrip.android.schedule.widget.flexview;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FlexLayout extends FlexBaseLayout {

    TextView titleText;
    TextView titleText2;
    TextView subTitleText;
    TextView subTitleText2;

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.textTitle);
        titleText2 = (TextView) findViewById(R.id.textTitle2);

        subTitleText = (TextView) findViewById(R.id.textSubTitle);
        subTitleText2 = (TextView) findViewById(R.id.textSubTitle2);
    }

    @Override
    protected float getHeightMin() {
        return getResources().getDimension(R.dimen.cts_discovery_top_bar_height);
    }


    @Override
    protected void onInterceptLayout(View child) {
        // The base class calls this before laying out the child, so getBottom() is the bottom from
        // the previous pass.
        updateTitleAlpha(child.getBottom());
    }

    @Override
    protected void onOtherViewLayout(View child) {
        if (child == titleText2) {
            if (isNoSubtitle()) {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // Centred in the bar: heightMin 120 and text height 40 give top 40.
                float centerTop = (heightMin - child.getMeasuredHeight()) / 2;
                int top = (int) (centerTop);
                int left = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // Centred in the upper two-thirds to leave room for the subtitle: (80 - 40) / 2 =
                // 20.
                float centerTop = (heightMin * 2 / 3 - child.getMeasuredHeight()) / 2;
                int top = (int) (centerTop);
                int left = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        } else if (child == subTitleText2) {
            if (!isNoSubtitle()) {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // The subtitle starts at three quarters of the bar. With heightMin 120 and height
                // 40, 90 + 40 overflows 120, so its bottom moves to 110.
                float largeBottom = heightMin * 3 / 4;
                int top = (int) (largeBottom);
                int left = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
                if (top + child.getMeasuredHeight() > heightMin) {
                    int bottom = (int) (heightMin - 10);
                    child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
                } else {
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                }
            }
        }
    }


    private void updateTitleAlpha(float headBottom) {
        if (titleText != null && subTitleText != null && titleText2 != null && subTitleText2 != null) {
            float value = 1.0f - getRate(headBottom);
            // The fade-out alpha is floored at 0; value2 is passed to setAlpha unclamped.
            value = value < 0 ? 0 : value;
            float value2 = getRate2(headBottom);
            titleText.setAlpha(value);
            titleText2.setAlpha(value2);

            subTitleText.setAlpha(value);
            if (!isNoSubtitle()) {
                // subTitleText2 is made visible only in subtitle mode; otherwise its visibility is
                // left as it is.
                subTitleText2.setVisibility(VISIBLE);
                subTitleText2.setAlpha(value2);
            }
        }

    }

    /**
     * Starts in no-subtitle mode until noSubtitle(false) is called.
     */
    boolean noSubtitleFlag = true;

    public void noSubtitle(boolean b) {
        this.noSubtitleFlag = b;
    }

    public boolean isNoSubtitle() {
        return noSubtitleFlag;
    }

    /**
     * Example: heightMin 100, heightMax 500, thirdLine 200. headBottom 400 gives 100 / 300 = 0.33,
     * so alpha 0.67; headBottom 200 gives 1, so alpha 0.
     */
    public float getRate(float headBottom) {
        if (heightMax <= heightMin) {
            return 0;
        } else {
            if (heightMax > headBottom) {
                float thirdLine = heightMin + (heightMax - heightMin) / 4;
                return (heightMax - headBottom) / (heightMax - thirdLine);
            }
            return 0;
        }

    }

    public float getRate2(float headBottom) {
        if (heightMax <= heightMin) {
            return 0;
        } else {
            if (heightMax > headBottom) {
                // With heightMin 100 and heightMax 500, thirdLine = 500 - 300 = 200. headBottom
                // 150 gives 0.5, headBottom 100 gives 1, and values above 200 give negative
                // results.
                float thirdLine = heightMax - (heightMax - heightMin) / 4 * 3;
                return (thirdLine - headBottom) / (thirdLine - heightMin);
            }
            return 0;
        }
    }

    //返回操作按钮底线高度
    private float getBackbottomHeight() {
        if (backButton != null) {
            // Bottom of the vertically centred back button: heightMin 120 and button 40 give 80.
            float height = heightMin - (heightMin - backButton.getMeasuredHeight()) / 2;
            return height;
        } else {
            return 0;
        }
    }
}
