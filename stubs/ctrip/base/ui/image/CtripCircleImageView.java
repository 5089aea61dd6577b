package ctrip.base.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host app's round image view: an ImageView that draws its image clipped to the
 * largest circle that fits.
 */
public class CtripCircleImageView extends ImageView {
    private final Path circle = new Path();

    public CtripCircleImageView(Context context) {
        super(context);
    }

    public CtripCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
