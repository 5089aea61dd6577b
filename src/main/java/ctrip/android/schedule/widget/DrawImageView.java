/*
 * An image view that draws a stroked arc over its image as a progress ring. drawCircle stores a
 * sweep angle and requests a redraw, onDraw draws the arc from 0 degrees by that angle, and reset
 * sets the angle back to zero.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import ctrip.android.schedule.R;
import ctrip.base.logical.component.widget.CtripBaseImageView;

public class DrawImageView extends CtripBaseImageView {

    private final Paint paint;
    private final Context context;
    private float strokeWidth = 4.0f;
    private float sweepAngle = 0;

    public DrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4.0f default is overwritten here by a dimension resource in pixels, and the paint
        // below uses this value.
        strokeWidth = getResources().getDimension(R.dimen.cts_trip_header_loading_round_width);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.cts_color_loading_head));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2;
        // The radius is inset by half the stroke so the ring stays inside the view. For a width of
        // 100 and a stroke of 4, centre is 50, radius 48, and the oval runs from 2 to 98. Both
        // axes use the width, so the ring assumes a square view.
        int radius = (int) (centre - strokeWidth / 2);
        RectF oval = new RectF(centre - radius, centre - radius,
                centre + radius, centre + radius);
        // In Android, 0 degrees is at three o'clock and a positive sweep goes clockwise; useCenter
        // false draws only the arc, with no wedge.
        canvas.drawArc(oval, 0, sweepAngle, false, paint);
    }

    // 设置圆弧扫过的角度并重绘
    public void drawCircle(final float count) {
        final float drawCount = count;
        // The value is used directly as degrees, so 360 draws a full ring and 0 draws nothing.
        sweepAngle = drawCount;
        invalidate();
    }

    public void reset() {
        sweepAngle = 0;
        invalidate();
    }
}
