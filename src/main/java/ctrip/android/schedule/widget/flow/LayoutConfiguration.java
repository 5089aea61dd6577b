/*
 * Stores the settings of a flow layout: orientation, line breaking, spacing, gravity and reverse.
 * Each setter forces its value into a supported range, and the constructor applies the defaults
 * without reading attrs.
 */
package ctrip.android.schedule.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/* package */
class LayoutConfiguration {

    private int orientation = LinearLayout.HORIZONTAL;
    private boolean lineBreak = false;
    private float spacing = 0;
    private int gravity = Gravity.LEFT | Gravity.TOP;
    private int reverse = 0; // 0：不反转，1：反转


    public LayoutConfiguration(Context context, AttributeSet attrs) {

        setOrientation(LinearLayout.HORIZONTAL);
        setLineBreak(false);
        setSpacing(0);
        setGravity(Gravity.NO_GRAVITY);
        setReverse(0);

    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Any value other than VERTICAL, including invalid ones, becomes HORIZONTAL.
        if (orientation == LinearLayout.VERTICAL) {
            this.orientation = orientation;
        } else {
            this.orientation = LinearLayout.HORIZONTAL;
        }
    }

    public boolean isLineBreak() {
        return lineBreak;
    }

    public void setLineBreak(boolean lineBreak) {
        this.lineBreak = lineBreak;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        // Negative spacing is clamped to 0.
        this.spacing = Math.max(0, spacing);
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {

        // 水平对齐方式。如果没有指定，默认水平居左。
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            // For example, NO_GRAVITY ends up as LEFT | TOP, as the constructor relies on.
            gravity |= Gravity.LEFT;
        }

        // 垂直对齐方式。如果没有指定，默认垂直居顶。
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.TOP;
        }

        this.gravity = gravity;
    }

    public int getReverse() {
        return reverse;
    }

    public void setReverse(int reverse) {
        // Only 1 is kept; any other value becomes 0.
        if (reverse == 1) {
            this.reverse = reverse;
        } else {
            this.reverse = 0;
        }
    }
}
