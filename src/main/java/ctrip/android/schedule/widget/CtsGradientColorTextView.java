package ctrip.android.schedule.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CtsGradientColorTextView extends TextView {


    private int gradientOffset = 0;
    private Rect textBounds = new Rect();

    public CtsGradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilt only when the bounds change. Text stays opaque white up to 80% of the way from
        // the view's top-left to its bottom-right, then fades to transparent, repeating past the end.
        if (changed) {
            // 文字渐变着色
            LinearGradient linearGradient = new LinearGradient(
                    0, 0,
                    right - left, bottom - top,
                    // 颜色
                    new int[]{ 0xFFFFFFFF, 0x00FFFFFF},
                    // 位置
                    new float[]{0.8F, 1.0F},
                    // 瓦片模式(重复)
                    Shader.TileMode.REPEAT
            );
            // With a shader set, the gradient takes over from the text colour.
            getPaint().setShader(linearGradient);
        }
    }

}
