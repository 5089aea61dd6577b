/*
 * Scroll listener that, each time the first visible row changes, measures the time since the
 * previous change and stores its inverse as a rate.
 */
package ctrip.android.schedule.widget;

import android.widget.AbsListView;

public class ScrollSpeedTracker implements AbsListView.OnScrollListener {

    private int lastFirstVisible = 0;

    private long lastTime = 0;

    private double speed = 0;

    private long currentTime;

    private long timeDelta;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (lastFirstVisible != firstVisibleItem) {
            currentTime = System.currentTimeMillis();
            timeDelta = currentTime - lastTime; // 时间间隔
            // Rows per second from a single change: changes 250 ms apart give 1000/250 = 4.0. On
            // the first change lastTime is 0, so the delta is the full clock value and the rate is
            // near zero.
            speed = 1d / (double) timeDelta * 1000d;

            lastFirstVisible = firstVisibleItem;
            lastTime = currentTime;
        }
    }
}
