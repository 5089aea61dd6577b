package ctrip.android.basebusiness.ui.svg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host app's SVG icon view. SVG rendering is the host's engine and is not
 * rebuilt: the view keeps the raw SVG resource it was given and shows a solid oval in the paint
 * colour as the icon's placeholder.
 */
public class SVGImageView extends ImageView {
    private int svgPaintColor = Color.DKGRAY;
    private int svgSrc;

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSvgSrc(int rawResId, Context context) {
        svgSrc = rawResId;
        showIcon();
    }

    public void setSvgPaintColor(int color) {
        svgPaintColor = color;
        if (svgSrc != 0) {
            showIcon();
        }
    }

    private void showIcon() {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(svgPaintColor);
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        icon.setSize(size, size);
        setImageDrawable(icon);
    }
}
