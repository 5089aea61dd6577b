/*
 * A TextView that draws its text with the schedule icon font, loaded from the app's assets.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtsIconFont extends TextView {
    public CtsIconFont(Context context) {
        super(context);
        applyIconFont(null);
    }

    public CtsIconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont(attrs);
    }

    public CtsIconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconFont(attrs);
    }

    /**
     * Every constructor calls this, so each instance loads the asset typeface again when it is
     * built.
     */
    private void applyIconFont(AttributeSet attrs) {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ct_font_schedule.ttf"));
    }


}
