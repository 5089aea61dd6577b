package ctrip.android.schedule;

/**
 * What the host app provides to the schedule module: the host hands its implementation to
 * ScheduleAppUtil.init.
 */
public interface ScheduleHostProvider {
    /** The activity that searches hotels. */
    Class getHotelSearchActivityClass();
}
