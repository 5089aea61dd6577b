/*
 * Text field that can place one compound drawable on a chosen side, sized from XML attributes or
 * from the drawable itself. Attributes are read once at construction and passed to the same
 * setCompoundDrawable that callers use. Direction codes 0 to 3 therefore mean left, top, right and
 * bottom on both paths.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import ctrip.android.schedule.R;

public class DrawableEditText extends EditText {
	
	public DrawableEditText(Context context) {
		this(context, null);
	}

	public DrawableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DrawableEditText);
		// attribute indices: 0 drawable, 1 direction, 2 width, 3 height
		Drawable drawable = typedArray.getDrawable(R.styleable.DrawableEditText_ctsDrawableEdit0Drawable);
		if (drawable != null) {
			int direction = typedArray.getInt(R.styleable.DrawableEditText_ctsDrawableEdit1Direction, 0);
			// Out-of-range directions fall back to 0 (left), so the switch in setCompoundDrawable
			// always matches a case for XML input.
			if (direction < 0 || direction > 3) {
				direction = 0;
			}
			int width = typedArray.getDimensionPixelSize(R.styleable.DrawableEditText_ctsDrawableEdit2Width, 0);
			int height = typedArray.getDimensionPixelSize(R.styleable.DrawableEditText_ctsDrawableEdit3Height, 0);
			setCompoundDrawable(drawable, direction, width, height);
		}
		// Recycling must come last, because the typed array can't be read after it.
		typedArray.recycle();
	}

	public void setCompoundDrawable(final Drawable drawable) {
		setCompoundDrawable(drawable, 0, 0, 0);
	}

	public void setCompoundDrawable(final Drawable drawable,
			final int direction, int width, int height) {
		if (drawable != null) {
			// A size of 0 means the intrinsic size is used. For example, width 0 and height 40 on
			// a 24 by 24 drawable gives bounds of 24 by 40.
			width = width == 0 ? drawable.getIntrinsicWidth() : width;
			height = height == 0 ? drawable.getIntrinsicHeight() : height;
			drawable.setBounds(0, 0, width, height);
		}
		// A direction outside 0 to 3 matches no case, so the field's compound drawables stay
		// unchanged. With a null drawable, a valid direction clears all four sides.
		switch (direction) {
		case 0:
			setCompoundDrawables(drawable, null, null, null);
			break;
		case 1:
			setCompoundDrawables(null, drawable, null, null);
			break;
		case 2:
			setCompoundDrawables(null, null, drawable, null);
			break;
		case 3:
			setCompoundDrawables(null, null, null, drawable);
			break;
		}
	}
	
}
