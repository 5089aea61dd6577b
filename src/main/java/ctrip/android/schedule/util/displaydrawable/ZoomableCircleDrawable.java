/*
 * Draws a bitmap cropped to a circle, optionally enlarged by zoomFactor and set on a solid square
 * background. A BitmapShader fills the circle with the unscaled bitmap. The circle's diameter is
 * the bitmap's shorter side times the zoom, and the intrinsic size matches it, so the view
 * reserves exactly that room.
 */
package ctrip.android.schedule.util.displaydrawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class ZoomableCircleDrawable extends Drawable {
    private final String TAG = ZoomableCircleDrawable.class.getCanonicalName();
    private Paint mPaint;
    private int mWidth;
    /**
     * A background square is drawn only when bgPaint exists. bgPaint is created only by the
     * three-argument constructor.
     */
    private int color = -1;
    private float zoomFactor = 1;
    private Paint bgPaint;

    public ZoomableCircleDrawable(Bitmap bitmap) {
        init(bitmap);
    }

    /**
     * 自定义compoundDrawable，使图片可以根据外部调用者改变其放大缩小
     *
     * @param bitmap     图片资源
     * @param zoomFactor 放缩因子 原图为1
     */
    public ZoomableCircleDrawable(Bitmap bitmap, float zoomFactor) {
        this.zoomFactor = zoomFactor;
        init(bitmap);

    }

    public ZoomableCircleDrawable(Bitmap bitmap, float zoomFactor, int color) {
        init(bitmap);
        this.zoomFactor = zoomFactor;
        this.color = color;
        bgPaint = new Paint();
        bgPaint.setColor(this.color);

    }

    private void init(Bitmap bitmap) {
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(bitmapShader);

        // The shorter side is the base diameter, so a non-square bitmap is cut to a circle from
        // its top-left square.
        mWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bgPaint != null) {
            canvas.drawRect(0, 0, getIntrinsicWidth(), getIntrinsicWidth(), bgPaint);
        }
        // Shifting by half the growth centers the unscaled bitmap in the enlarged circle. Example:
        // mWidth 100 with zoom 1.2 shifts by 10, giving radius 60 centered at (60, 60), spanning 0
        // to 120, the intrinsic size; CLAMP repeats edge pixels beyond the bitmap.
        canvas.translate(mWidth * (zoomFactor - 1) / 2, mWidth * (zoomFactor - 1) / 2);
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth * zoomFactor / 2, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (mWidth * zoomFactor);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (mWidth * zoomFactor);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter apply only to the circle's paint, not to the background
        // square.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
