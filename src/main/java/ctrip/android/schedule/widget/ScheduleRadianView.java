/*
 * Draws a downward bulge across the view: a quadratic curve from the top-left to the top-right
 * corner, with its control point below the middle, filled or stroked with a configurable paint.
 * The width starts as the window width and the curve height as a dimension resource. setWithHeight
 * changes both, while the paint setters also request a redraw.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.View;

import ctrip.foundation.util.DeviceUtil;

public class ScheduleRadianView extends View {
    /**
     * The default Paint style is FILL, so the open path is closed back along the top edge and the
     * area under the curve is filled.
     */
    private final Paint paint = new Paint();
    private int width;// 底部长度
    private int height;// 当前的Height
    private float curveHeight;// 底部弧线高度

    public ScheduleRadianView(Context context) {
        super(context);
        initView();
    }

    public ScheduleRadianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        width = DeviceUtil.getWindowWidth();
        height = (int) getContext().getResources().getDimension(R.dimen.cts_no_trip_entrance_radian_height);
        // Drawing uses curveHeight rather than height; init leaves it as is, so only this line and
        // setWithHeight set it.
        curveHeight = height;
        paint.setAntiAlias(true);// 抗锯齿
        paint.setFilterBitmap(false);
        paint.setDither(true);
        init(width, height);
    }

    /**
     * Changes width and height only, without invalidating; the curve depth stays at curveHeight.
     */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRadian(canvas, curveHeight);
    }

    /**
     * 绘制弧形
     */
    private void drawRadian(Canvas canvas, float curveHeight) {
        Path path = new Path();
        path.reset();
        path.moveTo(0, 0);
        // A quadratic curve reaches half its control point's depth at the middle, so a control y
        // of 2h - 1 puts the lowest point at h - 0.5. For example, h = 40 gives a control y of 79
        // and a dip to 39.5. Zero or negative heights draw a straight line along the top.
        if (curveHeight > 0) {
            path.quadTo(width / 2, 2 * curveHeight - 1, width, 0);
        } else {
            path.quadTo(width / 2, 0, width, 0);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 设置弧形颜色
     * 
     * @param color
     */
    public void setPaintColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    /**
     * 设置画笔样式
     * 
     * @param style
     */
    public void setPaintStyle(Paint.Style style) {
        this.paint.setStyle(style);
        invalidate();
    }

    /**
     * 设置画笔线宽
     * 
     * @param width
     */
    public void setStrokeWidth(int width) {
        this.paint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置弧形宽度和高度
     * 
     * @param width
     * @param height
     */
    public void setWithHeight(int width, int height) {
        // This also sets curveHeight to the new height but does not call invalidate, so the new
        // shape appears on the next redraw.
        this.width = width;
        this.height = height;
        this.curveHeight = height;
    }
}
