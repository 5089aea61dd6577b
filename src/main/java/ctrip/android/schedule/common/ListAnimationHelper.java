package ctrip.android.schedule.common;

import android.view.View;

/**
 * Stops the main list's running view animation (the head scroll must not run alongside it).
 */
public class ListAnimationHelper {

    public static void stopAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
