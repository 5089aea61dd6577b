/*
 * Wraps one event name string, such as EVENT_TRAVEL_PLAN_RECMIND, which is fixed at construction
 * because msg has no setter.
 */
package ctrip.android.schedule.business.eventmodel;

public class CtsCommonEvent {

    public static final String EVENT_TRAVEL_PLAN_RECMIND = "EVENT_TRAVEL_PLAN_RECMIND";

    private String msg;

    public CtsCommonEvent(String event) {
        msg = event;
    }

    public String getMsg() {
        return msg;
    }
}
