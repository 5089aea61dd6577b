/*
 * Turns overscroll that is not from touch, such as a fling past the top, into header scrolling and
 * state changes on a CtsPullToRefreshBase. The two shorter methods pass a scroll range of 0, a
 * fuzzy threshold of 0 and a scale of 1.0.
 */
package ctrip.android.schedule.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class OverScrollHelper {

    public static void handleOverScroll(CtsPullToRefreshBase<?> view, int deltaX, int scrollX,
            int deltaY, int scrollY, boolean isTouchEvent) {
        handleOverScrollWithOffset(view, deltaX, scrollX, deltaY, scrollY, 0,
                isTouchEvent);
    }

    public static void handleOverScrollWithOffset(CtsPullToRefreshBase<?> view, int deltaX, int scrollX,
            int deltaY, int scrollY, int scrollRange, boolean isTouchEvent) {
        handleOverScrollDetailed(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 1.0f,
                isTouchEvent);
    }

    public static void handleOverScrollDetailed(CtsPullToRefreshBase<?> view, int deltaX, int scrollX,
            int deltaY, int scrollY, int scrollRange, int fuzzyThreshold,
            float maxScrollFactor, boolean isTouchEvent) {

        // Read before the refreshing check; nothing changes while refreshing.
        final int oldScrollValue = view.getScrollY();
        if (view.isRefreshing()) {
            return;
        }

        // A fling whose new value is below -fuzzyThreshold scrolls the header. With old 0, scrollY
        // 0 and deltaY -30, the state becomes OVERSCROLLING and the header scrolls to -30. Ending
        // within the threshold of 0 or scrollRange resets the state.
        if (!isTouchEvent && deltaY != 0) {
            int newScrollValue = deltaY + scrollY;

            if (newScrollValue < 0 - fuzzyThreshold) {
                if (oldScrollValue == 0) {
                    view.setState(CtsPullToRefreshBase.State.OVERSCROLLING);
                }
                view.setHeaderScroll((int) ((oldScrollValue + newScrollValue) * maxScrollFactor));
            } else if (Math.abs(newScrollValue) <= fuzzyThreshold
                    || Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
                view.setState(CtsPullToRefreshBase.State.RESET);
            }
        } else if (isTouchEvent && CtsPullToRefreshBase.State.OVERSCROLLING == view.getState()) {
            view.setState(CtsPullToRefreshBase.State.RESET);
        }
    }
}
