/*
 * Draws an image with any chosen set of its four corners rounded. When the drawable is a bitmap,
 * onDraw renders the image into an offscreen layer. For each enabled corner it then paints a small
 * shape between the corner point and an elliptical arc, using a shared paint in DST_OUT mode,
 * which erases those pixels before the layer is merged back. Radii and corner flags come from XML
 * attributes or, for views built in code, from density-scaled defaults with every corner off; null
 * or other drawables draw unchanged.
 */
package ctrip.android.schedule.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import ctrip.android.basebusiness.ui.image.CtripBaseImageView;
import ctrip.android.schedule.R;

/**
 * 可分别设置四个圆角的图片组件<br>
 * 
 */
public class RoundAngleImageView extends CtripBaseImageView {

	/**
	 * Half the width and height of the ellipse used for each corner arc, in pixels once
	 * initAttributes has run.
	 */
	private int radiusX = 5; // 圆角x方向半径
	private int radiusY = 5; // 圆角y方向半径

	private boolean leftUp;
	private boolean rightUp;
	private boolean leftDown;
	private boolean rightDown;

	public boolean debug = false;

	private Paint clipPaint;

	/**
	 * DST_OUT keeps the destination only where the source is transparent, so whatever this paint
	 * fills becomes transparent in the layer.
	 */
	private static final Xfermode xfermode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_OUT);
	/**
	 * One static paint is shared by all instances and is only read while drawing.
	 */
	private static final Paint paint = new Paint();
	static {
		paint.setAntiAlias(true);
		paint.setFilterBitmap(false);
		paint.setDither(true);
		paint.setXfermode(xfermode);
		paint.setColor(Color.WHITE);
	}

	public RoundAngleImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	/**
	 * The corner setters do not call invalidate, so a change shows on the next redraw.
	 */
	public void setLeftUp(boolean leftUp) {
		this.leftUp = leftUp;
	}

	public void setLeftDown(boolean leftDown) {
		this.leftDown = leftDown;
	}

	public void setRightUp(boolean rightUp) {
		this.rightUp = rightUp;
	}

	public void setRightDown(boolean rightDown) {
		this.rightDown = rightDown;
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
			// With attributes present, a missing radius falls back to 5 taken as raw pixels, while
			// the code-only path scales that 5 by density.
			radiusX = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_ctsRoundAngle0RadiusX, radiusX);
			radiusY = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_ctsRoundAngle1RadiusY, radiusY);

			leftUp = a.getBoolean(R.styleable.RoundAngleImageView_ctsRoundAngle2LeftUp, false);
			rightUp = a.getBoolean(R.styleable.RoundAngleImageView_ctsRoundAngle3RightUp, false);
			leftDown = a.getBoolean(R.styleable.RoundAngleImageView_ctsRoundAngle4LeftDown, false);
			rightDown = a.getBoolean(R.styleable.RoundAngleImageView_ctsRoundAngle5RightDown, false);

			a.recycle();
		} else {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Example: at density 2.0 the default 5 becomes 10 pixels; the cast truncates, so
			// density 1.5 gives 7.
			radiusX = (int) (radiusX * dm.density);
			radiusY = (int) (radiusY * dm.density);

			leftUp = false;
			rightUp = false;
			leftDown = false;
			rightDown = false;
		}

		clipPaint = new Paint();
		clipPaint.setXfermode(null);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Only BitmapDrawable images get rounded; null or other drawables draw normally with no
		// layer.
		if (drawable == null)
			super.onDraw(canvas);
		else if (!(drawable instanceof BitmapDrawable)) {
			super.onDraw(canvas);
		} else {
			// The offscreen layer limits the erasing to this view's own pixels; painted straight
			// onto the canvas, DST_OUT would also clear what lies beneath.
			final int sc = canvas.saveLayer(new RectF(0, 0, getWidth(),
					getHeight()), null, Canvas.MATRIX_SAVE_FLAG
					| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
					| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
					| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			super.onDraw(canvas);
			if (leftUp)
				drawLeftUpCorner(canvas);
			if (rightUp)
				drawRightUpCorner(canvas);
			if (leftDown)
				drawLeftDownCorner(canvas);
			if (rightDown)
				drawRightDownCorner(canvas);
			// Restoring composites the layer, with its erased corners, back onto the canvas.
			canvas.restoreToCount(sc);
		}
	}

	private void drawLeftUpCorner(Canvas canvas) {
		// The path goes from (0, radiusY) up to the corner, across to (radiusX, 0), then along the
		// arc from the top of the ellipse counterclockwise to its left side. For example, a radius
		// of 10 gives ellipse bounds 0 to 20, and the region outside the quarter curve is erased.
		Path path = new Path();
		path.moveTo(0, radiusY);
		path.lineTo(0, 0);
		path.lineTo(radiusX, 0);
		RectF rect = new RectF(0, 0, radiusX * 2, radiusY * 2);
		path.arcTo(rect, -90, -90);
		path.close();
		canvas.drawPath(path, paint);
	}

	private void drawLeftDownCorner(Canvas canvas) {
		Path path = new Path();
		// This mirrors the top-left case at the bottom edge: the arc starts at 90 degrees (bottom
		// of the ellipse) and sweeps to 180 (its left side).
		path.moveTo(0, getHeight() - radiusY);
		path.lineTo(0, getHeight());
		path.lineTo(radiusX, getHeight());
		RectF rect = new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2,
				getHeight());
		path.arcTo(rect, 90, 90);
		path.close();
		canvas.drawPath(path, paint);
	}

	private void drawRightDownCorner(Canvas canvas) {
		Path path = new Path();
		// The arc runs from 0 degrees (right side of the ellipse) to 90 (its bottom), closing the
		// region in the bottom-right corner.
		path.moveTo(getWidth() - radiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - radiusY);
		RectF rect = new RectF(getWidth() - radiusX * 2, getHeight() - radiusY
				* 2, getWidth(), getHeight());
		path.arcTo(rect, 0, 90);
		path.close();
		canvas.drawPath(path, paint);
	}

	private void drawRightUpCorner(Canvas canvas) {
		Path path = new Path();
		// The arc starts at -90 degrees (top of the ellipse) and sweeps clockwise to 0 (its right
		// side).
		path.moveTo(getWidth(), radiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - radiusX, 0);
		RectF rect = new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0
				+ radiusY * 2);
		path.arcTo(rect, -90, 90);
		path.close();
		canvas.drawPath(path, paint);
	}

}
