/*
 * Text view that draws its own text scrolling from right to left, advancing a fixed distance per
 * frame and looping while started. The geometry is computed lazily on the first onDraw after
 * construction or reset, from the current text, paint and width. startScroll and stopScroll toggle
 * only the running flag and the offset. The offset and the flag survive state saving through
 * SavedState.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

public class MarqueeTextView extends TextView {

	private float textWidth = 0;

	private float viewWidth = 0;

	/**
	 * Scroll offset in pixels. The text is drawn at x = startX - currentX, so it begins at x 0 and
	 * moves left as the offset grows.
	 */
	private float currentX = 0;

	private float baselineY = 0;

	private float startX = 0;

	private float endX = 0;

	public boolean isStarting = false;

	private Paint paint = null;

	private CharSequence text = "";

	/**
	 * Pixels advanced per onDraw call.
	 */
	private float speed = 0.5f;

	/**
	 * Applied to the paint only in init, so a later change shows only after reset forces a new
	 * init.
	 */
	private int textColor = Color.WHITE;

	private boolean initialized = false;

	private boolean restored = false;

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	public int getTextColor() {
		return textColor;
	}

	@Override
	public void setTextColor(int color) {
		this.textColor = color;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/**
	 * Reads getWidth, so it gives a usable width only after layout; onDraw calls it lazily for
	 * that reason. For example, a width of 300 and a text width of 500 give startX 800 and endX
	 * 1300. The baseline is taken as the text size plus the top padding.
	 */
	public void init() {
		text = super.getText();
		paint = super.getPaint();
		text = getText().toString();
		textWidth = paint.measureText(text.toString());
		viewWidth = this.getWidth();
		startX = viewWidth + textWidth;
		endX = viewWidth + textWidth * 2;
		currentX = startX;
		baselineY = getTextSize() + getPaddingTop();
		paint.setColor(textColor);
	}

	// save states
	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.step = currentX;
		ss.isStarting = isStarting;
		return ss;
	}

	// recover states
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Any other state type goes straight to the base class.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		currentX = ss.step;
		// Tells the next lazy init to keep the restored offset instead of resetting it to startX.
		restored = true;
		isStarting = ss.isStarting;
	}

	public void startScroll() {
		// Scrolls only when the text is wider than the view, and otherwise returns to the start
		// position and draws still. Both widths come from the last init and are 0 before the first
		// draw, so calling this before then takes the else branch.
		if (textWidth > viewWidth) {
			isStarting = true;
			invalidate();
		} else {
			currentX = startX;
			isStarting = false;
			invalidate();
		}
	}

	public void stopScroll() {
		isStarting = false;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (!initialized) {
			float restoredX = currentX;
			init();
			if (restored) {
				currentX = restoredX;
				restored = false;
			}
			initialized = true;
		}

		// With the example numbers, the text moves from x 0 (offset 800) to x -500 (offset 1300),
		// where it has just left the left edge.
		canvas.drawText(text, 0, text.length(), startX - currentX, baselineY,
				paint);
		currentX += speed;

		// Resetting the offset to textWidth puts the text at startX - textWidth = viewWidth, just
		// past the right edge. With the example numbers, that is offset 500 and x 300.
		if (currentX >= endX) {
			currentX = textWidth;
		}

		// While started, each draw schedules the next one, which forms the animation loop.
		// stopScroll breaks the loop by clearing the flag.
		if (isStarting) {
			invalidate();
		}
	}

	/**
	 * The next onDraw recomputes the geometry from the current text and width, and restarts from
	 * startX unless a restored offset is pending.
	 */
	public void reset() {
		this.initialized = false;
	}

	/**
	 * Parcels the running flag and then the offset, after the base state.
	 */
	public static class SavedState extends View.BaseSavedState {

		public boolean isStarting = false;

		public float step = 0.0f;

		private SavedState(Parcel in) {
			super(in);
			try {
				// The flag is read as a one-element array to match the order writeToParcel uses:
				// the array first, then the float.
				boolean[] flags = new boolean[1];
				in.readBooleanArray(flags);
				if (flags != null && flags.length > 0) {
					this.isStarting = flags[0];
				}
				step = in.readFloat();
			} catch (Exception e) {
				// A failed read is passed to CtsTestDebugMgr.testForceCrash, and the fields keep
				// their defaults.
				CtsTestDebugMgr.testForceCrash(e);
			}
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeBooleanArray(new boolean[] { this.isStarting });
			out.writeFloat(step);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
