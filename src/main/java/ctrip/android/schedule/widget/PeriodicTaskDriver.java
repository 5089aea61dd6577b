/*
 * Runs a listener callback over and over on a Handler. start records the listener and interval and
 * builds the polling Runnable, and startNow posts it at once. Each run reports the tick count,
 * increments it and posts itself again after the interval, until stop removes it. Only onTick is
 * called from here.
 */
package ctrip.android.schedule.widget;

import android.os.Handler;

import ctrip.android.schedule.util.CtsLog;

import java.util.ArrayList;

/**
 * 周期任务
 */
public class PeriodicTaskDriver {

    /**
     * Never reset by start or stop, so counting carries on after a restart; the first run reports
     * 0 and the next reports 1.
     */
    private long tickCount = 0;

    private long intervalMillis = 1000 * 5;

    private Runnable pollTask;

    private Handler handler;

    private TickListener listener;

    public PeriodicTaskDriver() {
        // A Handler built with no Looper argument posts to the Looper of the thread that
        // constructs it, so onTick runs on that thread.
        handler = new Handler();
    }

    public PeriodicTaskDriver start(TickListener tl, long intervalMillis) {
        this.intervalMillis = intervalMillis;
        this.listener = tl;
        this.pollTask  = new Runnable() {

            @Override
            public void run() {
                if (listener!=null) {
                    listener.onTick(tickCount);
                }
                ++tickCount;
                CtsLog.d("JobDriver","runnable-->"+PeriodicTaskDriver.this.intervalMillis);
                handler.postDelayed(this, PeriodicTaskDriver.this.intervalMillis);

            }
        };
        return this;
    }

    public PeriodicTaskDriver startNow() {
        handler.post(pollTask);
        return this;
    }

    /**
     * Removes only the Runnable currently held in pollTask, so call it before start replaces that
     * Runnable.
     */
    public PeriodicTaskDriver stop() {
        handler.removeCallbacks(pollTask);
        return this;
    }

    public interface TickListener {
        public void onTick(long tickCount);

        public void onCardsUpdated(ArrayList<CardItemData> cards);
    }
}
