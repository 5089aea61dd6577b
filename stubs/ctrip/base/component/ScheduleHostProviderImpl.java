package ctrip.base.component;

import ctrip.android.schedule.ScheduleHostProvider;

/**
 * Stand-in for the host app's answers to the schedule bundle (its ScheduleHostProvider, handed
 * in at start by CtripBaseApplication): the activities of the bundle that the host registers. The
 * host names them, so a class the bundle does not hold answers null.
 */
public class ScheduleHostProviderImpl implements ScheduleHostProvider {

    @Override
    public Class getHotelSearchActivityClass() {
        try {
            return Class.forName("ctrip.android.schedule.activity.ScheduleHotelSearchActivity");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
