/*
 * Clips drawing to a rounded rectangle covering the whole view when any corner radius is positive;
 * setCornerRadius fills the radii, and onDraw applies the clip before the image draws.
 */
package ctrip.android.schedule.widget.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that clips its content to rounded corners.
 */
public class CtsRoundedImageView extends ImageView {

    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect expects:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private boolean rounded;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public CtsRoundedImageView(Context context) {
        super(context);
    }

    public CtsRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // The parameters list bottom-left before bottom-right, so they are reordered here; for
        // example, (8, 8, 0, 0) gives {8,8,8,8,0,0,0,0}, which rounds only the top corners.
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        rounded = false;
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = corners[i];
            // If every radius is zero, rounded stays false and onDraw skips clipping.
            rounded |= corners[i] > 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rounded) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
