/*
 * Carries an event name and an optional payload. Each of the nine constants holds a string equal
 * to its own name, so a receiver can compare getMsg against them. Both fields are set only in the
 * constructors.
 */
package ctrip.android.schedule.business.eventmodel;

public class MainFragmentEvent {

    public static final String ADD_RECOM_LOCATION = "ADD_RECOM_LOCATION";
    public static final String RESET_FILTER_INFORM = "RESET_FILTER_INFORM";
    public static final String CHANGE_DATE_LOCATION_INFORM = "CHANGE_DATE_LOCATION_INFORM";
    public static final String SHOW_COLLECT_TOAST = "SHOW_COLLECT_TOAST";
    public static final String VICE_CARD_LOCATION = "VICE_CARD_LOCATION";
    public static final String SUGGEST_ADD_INFORM = "SUGGEST_ADD_INFORM";
    public static final String FAIL_DELETE_INFORM = "FAIL_DELETE_INFORM";
    public static final String REFRESH_MY_TRAVEL_LIST = "REFRESH_MY_TRAVEL_LIST";
    public static final String SERVIER_MANAGER_EVENT = "SERVIER_MANAGER_EVENT";

    private String msg;
    private Object data;

    /**
     * Leaves data null, so getData returns null for any event built with this constructor.
     */
    public MainFragmentEvent(String event) {
        msg = event;
    }

    public MainFragmentEvent(String event, Object obj) {
        msg = event;
        data = obj;
    }


    public String getMsg() {
        return msg;
    }

    /**
     * Returns a plain Object, so the receiver must cast it to whatever type the sender passed for
     * that message name.
     */
    public Object getData() {
        return data;
    }
}
