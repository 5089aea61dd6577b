/*
 * Keeps this RelativeLayout at a fixed height of MAX_HEIGHT dp converted to pixels, whatever its
 * children need or the height spec allows. Its width is taken from the width spec's size.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 备忘录类型的view
 */
public class AddCardMemoControlLayout extends RelativeLayout
{
    public static final float MAX_HEIGHT = 269;

    int heightPx;

    public AddCardMemoControlLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The dp value is rounded to the nearest pixel: at density 2.0 it is 269*2+0.5 = 538.5,
        // truncated to 538; at 1.5 it is 404.
        heightPx = (int) (MAX_HEIGHT * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        @SuppressWarnings("unused")
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        @SuppressWarnings("unused")
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        @SuppressWarnings("unused")
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Children are still measured with the parent's original specs before the size is
        // overridden.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        widthMeasureSpec = widthSize;
        heightMeasureSpec = heightPx;

        // Raw pixel sizes, not encoded specs, are passed here, so the mode parts are ignored.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

}
