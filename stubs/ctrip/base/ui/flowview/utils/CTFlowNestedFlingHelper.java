package ctrip.base.ui.flowview.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;

/**
 * Stand-in for the host app's fling calculator: converts between a fling velocity and the distance
 * it travels, with the spline deceleration model of Android's OverScroller (same friction and
 * physical coefficient), so a list can hand the rest of a fling to another list.
 */
public class CTFlowNestedFlingHelper {
    private static final float INFLEXION = 0.35f;
    private static final double DECELERATION_RATE = Math.log(0.78) / Math.log(0.9);
    private final double friction = ViewConfiguration.getScrollFriction();
    private final double physicalCoeff;

    public CTFlowNestedFlingHelper(Context context) {
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f;
    }

    /** The distance in pixels that a fling at this velocity (pixels per second) travels. */
    public double getSplineFlingDistance(int velocity) {
        double l = Math.log(INFLEXION * Math.abs(velocity) / (friction * physicalCoeff));
        return friction * physicalCoeff * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l);
    }

    /** The fling velocity that travels this distance: the inverse of getSplineFlingDistance. */
    public int getVelocityByDistance(double distance) {
        double l = Math.log(distance / (friction * physicalCoeff)) * (DECELERATION_RATE - 1.0) / DECELERATION_RATE;
        return (int) Math.abs(Math.exp(l) * friction * physicalCoeff / INFLEXION);
    }

    public int getVelocityByDistance(int distance) {
        return getVelocityByDistance((double) distance);
    }
}
